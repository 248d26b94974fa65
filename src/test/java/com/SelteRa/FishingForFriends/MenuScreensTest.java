/*
 * Opens each pre-trip menu screen directly by setting MyApp._state before the Device starts, then
 * taps its buttons. Screens that change state are waited on with press, which covers both fades.
 * Taps that stay on the same screen only need one frame. What a screen shows is checked through
 * the DrawRecorder installed as the device's driver: look empties it, then draws one frame into
 * it.
 */
package com.SelteRa.FishingForFriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.SelteRa.FishingForFriends.Common.States;
import com.SelteRa.FishingForFriends.Common.Textures;

/** The menu screens reached before a lake trip: taps in, what they change and what they show. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
	private DrawRecorder screen;

	/**
	 * Locks all three lake packs so that the locked-lake check does not depend on an earlier test,
	 * and runs half a second so the first screen has faded in before any tap.
	 */
	private Device startAt(States state) {
		MyApp._state = state;
		MyApp.UnlockedPack1 = MyApp.UnlockedPack2 = MyApp.UnlockedPack3 = false;
		Device d = new Device();
		d.driver = screen = new DrawRecorder();
		d.start();
		return d.run(0.5);
	}

	/** A press acts after the fade-out; the next screen has faded in by the end. */
	private static void press(Device d, int x, int y) {
		d.tap(x, y).run(0.7);
	}

	/** Draws one frame and leaves what it showed in screen. */
	private void look(Device d) {
		screen.clear();
		d.frame();
	}

	@Test
	public void mainMenuButtonsReachTheirScreensAndBackReturns() {
		Device d = startAt(States.kState_MainMenu);
		// Coordinates and screens pair by index: Play, Tips, Unlock and Achievements. The back
		// button at (30,12) is shared by each of them.
		int[][] buttons = { { 10, 410 }, { 250, 410 }, { 250, 330 }, { 90, 330 } };
		States[] screens = { States.kState_ModeSelection, States.kState_Tips, States.kState_UnlockMenu, States.kState_AchievementsMenu };
		for (int i = 0; i < buttons.length; i++) {
			press(d, buttons[i][0], buttons[i][1]);
			assertEquals(screens[i], MyApp._state);
			press(d, 30, 12); // back
			assertEquals(States.kState_MainMenu, MyApp._state);
		}
	}

	@Test
	public void modeAndTimeLimit() {
		Device d = startAt(States.kState_ModeSelection);
		press(d, 80, 230); // just for fun
		assertEquals(States.kState_TimeLimit, MyApp._state);
		assertEquals(0, MyApp.GameMode);
		assertEquals(15, MyApp.TimeLimit);

		for (int i = 0; i < 3; i++) {
			// The screen does not change here, so one frame after each tap is enough and no fade
			// is waited on.
			d.tap(70, 280).frame(); // prev
		}
		// Three prev taps from the default 15 stop at 5, and twelve next taps stop at 60. The
		// extra taps show that the value is held at both ends.
		assertEquals(5, MyApp.TimeLimit);
		for (int i = 0; i < 12; i++) {
			d.tap(190, 280).frame(); // next
		}
		assertEquals(60, MyApp.TimeLimit);
		look(d);
		assertTrue(screen.text.toString(), screen.text.toString().contains("60 minutes"));

		press(d, 130, 413); // go
		assertEquals(States.kState_LakeSelection, MyApp._state);
		// Go turns the 60-minute limit into seconds on the trip clock: 60×60 = 3600.
		assertEquals(3600, MyApp.MyShip.Stat_TimeLeft, 0);

		press(d, 30, 12); // back to the modes
		assertEquals(States.kState_ModeSelection, MyApp._state);
		press(d, 80, 300); // tournament
		assertEquals(States.kState_TimeLimit, MyApp._state);
		assertEquals(1, MyApp.GameMode);
	}

	@Test
	public void lakeSelectionBoundsLocksAndShownLakesRecords() {
		Device d = startAt(States.kState_LakeSelection);
		MyApp.MyShip.CurrentLake = 0;
		MyApp.MyShip.LakeWinnings[1] = 500;
		MyApp.MyShip.LakeTrophy1[1] = true;

		// Prev on the first lake keeps index 0.
		d.tap(30, 413).frame(); // prev
		assertEquals(0, MyApp.MyShip.CurrentLake);
		look(d);
		assertTrue(screen.text.toString().contains("Winnings: $0"));
		assertFalse(screen.drew(Textures.kTexture_GoldTrophy));

		d.tap(240, 413).frame(); // next
		assertEquals(1, MyApp.MyShip.CurrentLake);
		look(d);
		assertTrue(screen.text.toString().contains("Winnings: $500"));
		assertTrue(screen.drew(Textures.kTexture_GoldTrophy));

		for (int i = 0; i < 15; i++) {
			d.tap(240, 413).frame();
		}
		// Fifteen next taps from lake 1 stop at index 12, the last lake.
		assertEquals(12, MyApp.MyShip.CurrentLake);
		look(d);
		assertTrue(screen.text.toString().contains("Buy lake packs"));
		assertTrue("Go shows the lock", screen.drew(Textures.kTexture_Locked));

		// Counts the textures loaded before Go. An unchanged count after pressing Go on a locked
		// lake shows that no lake was loaded.
		int live = screen.LiveTextures;
		press(d, 135, 413); // go on a locked lake
		assertEquals(States.kState_LakeSelection, MyApp._state);
		assertEquals(live, screen.LiveTextures);
	}

	@Test
	public void tipsPagingWrapsBothWays() {
		Device d = startAt(States.kState_Tips);
		// There are 15 tip pages, indexed 0 to 14, and paging wraps in both directions. The page
		// label counts from 1.
		press(d, 23, 433); // prev from the first page
		assertEquals(14, MyApp.MyTips.CurrentHelpPage);
		look(d);
		assertTrue(screen.text.toString().contains("15 / 15"));
		press(d, 240, 433); // next from the last page
		assertEquals(0, MyApp.MyTips.CurrentHelpPage);
		press(d, 240, 433);
		assertEquals(1, MyApp.MyTips.CurrentHelpPage);
	}

	@Test
	public void achievementsShowTheirFlags() {
		Device d = startAt(States.kState_AchievementsMenu);
		MyApp.AchievementPike = true;
		MyApp.AchievementWalleye = false;
		MyApp.AchievementMusky = true;
		MyApp.AchievementFirst = false;
		look(d);
		// A set flag draws the Hi texture in place of the plain one.
		assertTrue(screen.drew(Textures.kTexture_AchievementPikeHi));
		assertFalse(screen.drew(Textures.kTexture_AchievementPike));
		assertTrue(screen.drew(Textures.kTexture_AchievementWalleye));
		assertFalse(screen.drew(Textures.kTexture_AchievementWalleyeHi));
		assertTrue(screen.drew(Textures.kTexture_AchievementMuskyHi));
		assertTrue(screen.drew(Textures.kTexture_AchievementFirst));
	}

	@Test
	public void tackleBoxLureCyclingWraps() {
		Device d = startAt(States.kState_TackleBox);
		assertEquals(0, MyApp.MyShip.CurrentLure);
		press(d, 30, 423); // prev
		// There are six lures, indexed 0 to 5. Prev from 0 wraps to 5, drawn as Lure6, and next
		// from 5 wraps back to 0.
		assertEquals(5, MyApp.MyShip.CurrentLure);
		look(d);
		assertTrue(screen.drew(Textures.kTexture_Lure6));
		press(d, 240, 423); // next
		assertEquals(0, MyApp.MyShip.CurrentLure);
		press(d, 240, 423);
		assertEquals(1, MyApp.MyShip.CurrentLure);
	}
}
