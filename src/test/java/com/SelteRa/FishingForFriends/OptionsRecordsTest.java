/*
 * Covers the options screen's two volume sliders and its luck toggle, then the records screen's
 * list of heaviest fish. Each test opens its screen by setting MyApp._state before the Device
 * starts, then checks MyApp fields, saved preferences or the strings passed to the font.
 */
package com.SelteRa.FishingForFriends;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Context;
import android.content.SharedPreferences;

import com.SelteRa.FishingForFriends.Common.States;

@RunWith(RobolectricTestRunner.class)
public class OptionsRecordsTest {

	static Device startAt(States state) {
		MyApp._state = state;
		// Half a second lets the first screen fade in before any input.
		return new Device().start().run(0.5);
	}

	@Test
	public void aSliderDragSetsItsVolumeWithinTheTrack() {
		Device d = startAt(States.kState_OptionsMenu);
		d.drag(160, 180, 210, 185).run(0.1);   // sound row, track 60..260
		// Only the end point of a drag counts: 210 on the 60 to 260 track gives (210−60)/200 =
		// 0.75. The other slider keeps its 1.0.
		assertEquals(0.75f, MyApp.SoundVolume, 0.001f);
		assertEquals(1.0f, MyApp.MusicVolume, 0.001f);
		// Ends left of the track are held at 0, and ends right of it at 1.
		d.drag(100, 180, 5, 180).run(0.1);
		assertEquals(0.0f, MyApp.SoundVolume, 0.001f);
		d.drag(100, 260, 60, 262).run(0.1);    // music row, to the track's left end
		assertEquals(0.0f, MyApp.MusicVolume, 0.001f);
		d.drag(200, 255, 315, 260).run(0.1);
		assertEquals(1.0f, MyApp.MusicVolume, 0.001f);
		assertEquals(0.0f, MyApp.SoundVolume, 0.001f);
	}

	@Test
	public void showLuckTogglesAndBackSavesAndReturns() {
		Device d = startAt(States.kState_OptionsMenu);
		d.tap(210, 330).run(0.1);
		assertEquals(0, MyApp.ShowLuck);
		d.tap(210, 330).run(0.1);
		assertEquals(1, MyApp.ShowLuck);
		d.tap(210, 330).run(0.1);
		// The third tap turns ShowLuck back to 0. Dragging to 110 gives a sound volume of
		// (110−60)/200 = 0.25, which Back must save.
		d.drag(160, 180, 110, 180).run(0.1);
		d.tap(30, 10).run(1);
		assertEquals(States.kState_MainMenu, MyApp._state);
		SharedPreferences save = MyApp.context.getSharedPreferences("FishingForFriendsSav", Context.MODE_PRIVATE);
		assertEquals(0, save.getInt("ShowLuck", 1));
		assertEquals(0.25f, save.getFloat("SoundVolume", 1), 0.001f);
	}

	@Test
	public void recordsShowTheLandedFishAndGoBack() {
		Device d = startAt(States.kState_MainMenu);
		// As Fishing writes them on landing a 12.5 lb pike and a 3.25 lb smallmouth.
		MyApp.MyShip.RecordFish[1] = 12.5f;
		MyApp.MyShip.RecordFish[4] = 3.25f;
		MyApp.AllFish = 15.75f;
		d.tap(170, 410).run(1);
		assertEquals(States.kState_Records, MyApp._state);

		final List<String> drawn = new ArrayList<String>();
		// The font is swapped only after the records screen is reached, so the list holds the
		// strings of exactly one frame, in drawing order.
		MyApp.GameFont = new GLFont() {
			void DrawString(int x, int y, String s, float scale, float spacing) {
				drawn.add(s);
			}
		};
		d.frame();
		assertEquals("[Musky: 0.00 lbs, Pike: 12.50 lbs, Walleye: 0.00 lbs, Largemouth: 0.00 lbs, "
				+ "Smallmouth: 3.25 lbs, All fish: 15.75 lbs]", drawn.toString());

		d.tap(30, 10).run(1);
		assertEquals(States.kState_MainMenu, MyApp._state);
	}
}
