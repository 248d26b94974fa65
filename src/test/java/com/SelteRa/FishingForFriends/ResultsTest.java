/*
 * Ends a lake-1 tournament from the in-game menu with chosen live-well fish and a chosen Random,
 * then reads the place, the trophies, the winnings, the drawn text and the saved preferences. The
 * Random set before End Trip produces the other anglers' totals, so a fixed seed gives a known
 * field.
 */
package com.SelteRa.FishingForFriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Context;
import android.content.SharedPreferences;

import com.SelteRa.FishingForFriends.Common.States;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

	/**
	 * The in-game menu of a tournament on lake 1 (smallmouth: a fish weighs 2 to under 13 lb) with
	 * the given fish in the live well.
	 */
	static Device tournament(float... fish) {
		MyApp._state = States.kState_InGameMenu;
		Results.Settled = false; // static, so an earlier test may have left it set
		Device d = new Device().start();
		MyApp.GameMode = 1;
		MyApp.MyShip.TournamentInProgress = 1;
		MyApp.MyShip.CurrentLake = 1;
		MyApp.MyShip.LiveWellFishType = Common.FishType.kFish_SmallmouthBass;
		// Fills slots from 0 upward, one per weight. With no weights the live well stays empty.
		for (int i = 0; i < fish.length; i++) {
			MyApp.MyShip.LiveWellSlot[i] = true;
			MyApp.MyShip.LiveWellFishWeight[i] = fish[i];
		}
		return d.run(0.5);
	}

	static Device endTrip(Device d, Random random) {
		// Set before the tap so that the field is made from this Random.
		MyApp.RANDOM = random;
		d.tap(79, 380).run(1);
		assertEquals(States.kState_Results, MyApp._state);
		return d;
	}

	static List<String> drawnText(Device d) {
		final List<String> drawn = new ArrayList<String>();
		// Replaces the font so that the next frame's strings are recorded, in drawing order.
		MyApp.GameFont = new GLFont() {
			void DrawString(int x, int y, String s, float scale, float spacing) {
				drawn.add(s);
			}
		};
		d.frame();
		return drawn;
	}

	@Test
	public void aWonTournamentShowsOnTheLakeSelection() {
		// Over 39 lb and a fish over 13: ahead of any field.
		Device d = endTrip(tournament(13.5f, 13.5f, 13.5f), new Random());
		assertTrue(drawnText(d).contains("Place: 1 of 10"));
		d.tap(30, 10).run(1);      // back
		assertEquals(States.kState_MainMenu, MyApp._state);

		d.tap(10, 410).run(1);     // play
		d.tap(79, 300).run(1);     // tournament
		d.tap(130, 413).run(1);    // go
		assertEquals(States.kState_LakeSelection, MyApp._state);
		assertTrue(drawnText(d).contains("Winnings: $1000"));
		assertTrue(MyApp.MyShip.LakeTrophy1[1]);
		assertTrue(MyApp.MyShip.LakeTrophy4[1]);
	}

	@Test
	public void noFishKeptWinsNothingEvenWhenNoAnglerIsAhead() {
		// Every angler catches nothing.
		endTrip(tournament(), new Random() {
			public int nextInt(int n) {
				return 0;
			}
		});
		// A Random that returns 0 gives every angler nothing, so no one is ahead and the place is
		// 1, yet a player with no fish gets no trophy or prize.
		assertEquals(1, Results.Place);
		assertFalse(MyApp.MyShip.LakeTrophy1[1]);
		assertFalse(MyApp.MyShip.LakeTrophy4[1]);
		assertEquals(0, MyApp.MyShip.LakeWinnings[1]);
	}

	@Test
	public void aPlaceIsOneMoreThanTheAnglersAheadAndAddsItsTrophyAndPrize() {
		Device d = tournament(8, 8, 8);
		MyApp.MyShip.LakeWinnings[1] = 100;
		endTrip(d, new Random(5)); // this field: 27.8, 24.1, 23.6, 12.5 ... lb
		int ahead = 0;
		for (float t : Results.FieldTotal)
			if (t > 24)
				ahead++;
		// 3×8 = 24 lb; only 27.8 and 24.1 beat it, so the place is 2+1 = 3.
		assertEquals(2, ahead);
		assertEquals(3, Results.Place);
		assertTrue(MyApp.MyShip.LakeTrophy3[1]);
		assertFalse(MyApp.MyShip.LakeTrophy1[1] || MyApp.MyShip.LakeTrophy2[1]);
		// The 100 already won plus third place's 250 gives 350.
		assertEquals(350, MyApp.MyShip.LakeWinnings[1]);
		// 27.8 lb in three fish holds one over 8.
		assertFalse(MyApp.MyShip.LakeTrophy4[1]);
	}

	@Test
	public void theBiggestFishIsAwardedApartFromThePlace() {
		endTrip(tournament(13.2f), new Random(5));
		// A 13.2 lb total trails the field's 27.8, 24.1 and 23.6, giving place 4 with no prize.
		// The single 13.2 lb fish still earns trophy 4.
		assertEquals(4, Results.Place);
		assertTrue(MyApp.MyShip.LakeTrophy4[1]);
		assertFalse(MyApp.MyShip.LakeTrophy3[1]);
		assertEquals(0, MyApp.MyShip.LakeWinnings[1]);
	}

	@Test
	public void aReCreatedResultsScreenDoesNotPayTwiceAndLeavingSaves() {
		Device d = endTrip(tournament(13.5f, 13.5f, 13.5f), new Random());
		d.recreate().run(1);
		d.view.onSurfaceCreated(d.driver.gl, null); // a lost GL context, without re-creation
		d.run(1);
		assertEquals(States.kState_Results, MyApp._state);
		// Recreating the screen and losing the GL context do not pay the 1000 a second time.
		assertEquals(1000, MyApp.MyShip.LakeWinnings[1]);
		assertTrue(drawnText(d).contains("Place: 1 of 10"));
		d.tap(30, 10).run(1);
		assertEquals(States.kState_MainMenu, MyApp._state);

		SharedPreferences save = MyApp.context.getSharedPreferences("FishingForFriendsSav", Context.MODE_PRIVATE);
		assertEquals(1000, save.getInt("LakeWinnings1", 0));
		assertTrue(save.getBoolean("LakeTrophy1_1", false));
		assertTrue(save.getBoolean("LakeTrophy4_1", false));
		// Leaving the results clears the live well and ends the tournament in the save.
		assertFalse(save.getBoolean("LiveWellSlot0", true));
		assertEquals(0, save.getInt("TournamentInProgress", 1));
	}
}
