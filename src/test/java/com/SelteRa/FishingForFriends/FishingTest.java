/*
 * Runs whole fishing trips on lake 1 through simulated touches, tilts and frames. It covers
 * casting and reeling, hooking or missing a strike, fighting a fish to the boat, keeping or
 * releasing it, the legendary fish, the missing-lake fallback and a broken line. fishFrom sets up
 * each trip and places the boat. It then presses cast and reseeds MyApp.RANDOM before the fish
 * logic runs, so bites and weights repeat from run to run. It also clears the sound record, so
 * played() reports only sounds from the test's own steps.
 */
package com.SelteRa.FishingForFriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.SelteRa.FishingForFriends.Common.FishState;
import com.SelteRa.FishingForFriends.Common.FishType;
import com.SelteRa.FishingForFriends.Common.States;

/** Fishing from the boat on the lake map, through touches and tilts, from the cast to the catch. */
@RunWith(RobolectricTestRunner.class)
public class FishingTest {
	/** A trip on lake 1 in the given mode, fishing from cell (cx, cy) with a seeded RANDOM. */
	private static Device fishFrom(int gameMode, int cx, int cy, long seed) {
		Device d = Trip.start(gameMode);
		// A negative cx asks for the map's best cell instead of a fixed one.
		if (cx < 0)
			Trip.putBoatOnBestCell();
		else
			Trip.putBoatAt(cx, cy);
		Trip.press(d, 230, 12); // cast button
		assertEquals(States.kState_Fishing, MyApp._state);
		// Seeded after the cast button, so the set-up steps do not use up any of the seeded draws.
		MyApp.RANDOM = new Random(seed);
		Trip.clearPlayed();
		return d;
	}

	@Test
	public void castWindsUpOnTheReelFliesWithTheTiltAndTheReelBringsItIn() {
		// Seed 1 at cell (5, 5): few bites, so the lure can be moved without a fish taking it.
		Device d = fishFrom(0, 5, 5, 1); // open water: few bites
		d.tilt(0.1f, 0, 1).frame();
		// A tap away from the reel must neither wind up nor cast.
		d.tap(160, 300); // off the reel: no wind-up, no cast
		assertFalse(MyApp.WoundUp);
		assertFalse(MyApp.Casting);

		// Pressing the reel winds up; lifting off releases the cast.
		d.touch(MotionEvent.ACTION_DOWN, 160, 450);
		assertTrue(MyApp.WoundUp);
		d.touch(MotionEvent.ACTION_UP, 160, 450);
		assertTrue(MyApp.Casting);
		assertEquals(1.0f, MyApp.CastDistance, 0); // phone flat: the longest cast
		assertTrue(Trip.played(R.raw.cast));
		// Long enough for the cast to land before its position is checked.
		d.run(1.2);
		assertTrue(MyApp.LureInWater);
		assertTrue(MyApp.FishPosition[1] > 190);
		assertTrue("tilted right, landed right", MyApp.FishPosition[0] > 170);

		float y = MyApp.FishPosition[1];
		// A press and a move at the reel's right edge start reeling.
		d.touch(MotionEvent.ACTION_DOWN, 320, 450);
		d.touch(MotionEvent.ACTION_MOVE, 320, 450);
		assertTrue(MyApp.Reeling);
		assertTrue(Trip.played(R.raw.reeling));
		d.run(1);
		assertEquals(y - 20, MyApp.FishPosition[1], 1.5); // full speed: 20 a second
		d.touch(MotionEvent.ACTION_UP, 320, 450);
		assertFalse(MyApp.Reeling);
		y = MyApp.FishPosition[1];
		// With the reel released, the lure holds still.
		d.run(1);
		assertEquals(y, MyApp.FishPosition[1], 0.5);

		// Reels the lure all the way in so a fresh cast can be made.
		Trip.reel(d, 320, 10);
		assertFalse(MyApp.LureInWater);
		d.tilt(0, 0, 0.1f).frame(); // phone raised: a short cast
		d.tap(160, 450).run(2);
		assertEquals(0.4f, MyApp.CastDistance, 0.001);
		assertTrue(MyApp.LureInWater);
		assertTrue(MyApp.FishPosition[1] < 100);
	}

	@Test
	public void aStrikeIsHookedByRaisingThePhoneAndMissedWithoutIt() {
		Device d = fishFrom(0, -1, -1, 1);
		Trip.castAndWaitForStrike(d);
		assertTrue(MyApp.FishOn);
		assertFalse(MyApp.HookSet);
		assertEquals(FishState.kFishState_Nibbling, MyApp.FishAction);
		// A strike starts the line at half tension.
		assertEquals(50, MyApp.LineTension, 0.01);
		assertTrue(Trip.played(R.raw.strike));

		// Without raising the phone, the fish is lost but the lure stays in the water.
		d.run(1.6); // phone kept flat: the fish lets go
		assertFalse(MyApp.FishOn);
		assertFalse(MyApp.HookSet);
		assertTrue(MyApp.LureInWater);

		// Waits up to 3600 frames for the next strike.
		for (int i = 0; i < 60 * 60 && !MyApp.FishOn; i++)
			d.frame();
		assertTrue(MyApp.FishOn);
		// Raising the phone from flat to upright sets the hook, and the fish starts diving.
		d.tilt(0, 1, 0).run(0.2); // flat to upright
		assertTrue(MyApp.HookSet);
		assertEquals(FishState.kFishState_Diving, MyApp.FishAction);
	}

	@Test
	public void aFishFoughtToTheBoatIsLandedAndKeepFillsTheLiveWell() {
		Device d = fishFrom(0, -1, -1, 2);
		// Starting just under 1000, any fish landed crosses the 1000 lbs mark.
		MyApp.AllFish = 999.5f;
		Trip.catchFish(d);
		assertTrue(MyApp.ShowingCatch);
		assertTrue("landed only once tired", MyApp.FishEnergy <= 0);
		float weight = MyApp.FishWeight;
		assertEquals(999.5f + weight, MyApp.AllFish, 0.01);
		assertTrue(MyApp.SpeciesCaught[MyApp.CurrentFishType.ordinal()]);
		assertTrue(MyApp.Achievement1000lbs);
		assertTrue(Trip.played(R.raw.catchfish));
		// Button 4 is present while the catch is shown.
		assertNotNull(MyApp.Buttons.GetButton(4));

		// The keep tap puts the fish in the first live-well slot, and its weight becomes the
		// boat's total.
		d.tap(31, 10).run(0.2); // keep
		assertFalse(MyApp.ShowingCatch);
		assertTrue(MyApp.MyShip.LiveWellSlot[0]);
		assertEquals(weight, MyApp.MyShip.LiveWellFishWeight[0], 0);
		assertEquals(weight, MyApp.MyShip.TotalWeight, 0);
		assertTrue(Trip.played(R.raw.livewell));
		// Button 3 is present again once fishing resumes.
		assertNotNull(MyApp.Buttons.GetButton(3)); // back to fishing: the motor button
	}

	@Test
	public void releaseLetsTheFishGoAndLeavesTheLiveWell() {
		Device d = fishFrom(0, -1, -1, 3);
		Trip.catchFish(d);
		assertTrue(MyApp.ShowingCatch);
		// The release tap leaves the live well empty and the total weight at zero.
		d.tap(219, 10).run(0.2); // release
		assertFalse(MyApp.ShowingCatch);
		assertFalse(MyApp.MyShip.LiveWellSlot[0]);
		assertEquals(0, MyApp.MyShip.TotalWeight, 0);
		assertTrue(Trip.played(R.raw.releasefish));
		assertNotNull(MyApp.Buttons.GetButton(3));
	}

	@Test
	public void theLegendaryFishBitesInItsCellAndSetsTheRecordSpeciesAndAchievement() {
		Device d = Trip.start(1);
		MyApp.MyShip.Stat_TimeLeft = 3000;
		// Casts from the cell where the map hid the legendary fish.
		Trip.putBoatAt(MyApp.MonsterFishX, MyApp.MonsterFishY);
		Trip.press(d, 230, 12);
		MyApp.RANDOM = new Random(4);
		Trip.catchFish(d);
		assertTrue(MyApp.ShowingCatch);
		assertEquals(FishType.kFish_MonsterLargemouthBass, MyApp.CurrentFishType);
		assertEquals(MyApp.FishWeight, MyApp.MyShip.RecordFish[3], 0);
		assertTrue(MyApp.SpeciesCaught[FishType.kFish_LargemouthBass.ordinal()]);
		assertTrue(MyApp.AchievementLargemouth);
		// Landing it sets MonsterFishX to -1, so the legendary fish can be landed only once.
		assertEquals(-1, MyApp.MonsterFishX); // landed once only
	}

	@Test
	public void enteringWithoutALakeGoesBackToTheMainMenu() {
		MyApp._state = States.kState_MainMenu;
		Device d = new Device().start().run(0.5);
		MyApp.GameMode = 0;
		// With no level set, entering fishing must fall back to the main menu.
		MyApp.Level = null;
		MyApp.MyFishing.OnEnterFishing();
		d.run(0.5);
		assertEquals(States.kState_MainMenu, MyApp._state);
		// Button 99 is present only with the main menu's buttons.
		assertNotNull("the main menu's buttons", MyApp.Buttons.GetButton(99));
	}

	@Test
	public void theLineBreaksAboveFullTension() {
		Device d = fishFrom(0, -1, -1, 5);
		// Up to five strikes are tried, stopping once the line breaks.
		for (int tries = 0; tries < 5 && !Trip.played(R.raw.brokeline); tries++) {
			Trip.castAndWaitForStrike(d);
			// Hooks the fish before reeling against it.
			d.tilt(0, 1, 0).run(0.3);
			// Reeling without a rest through the fish's runs.
			d.touch(MotionEvent.ACTION_DOWN, 319, 450);
			d.touch(MotionEvent.ACTION_MOVE, 319, 450);
			// Reels for up to 7200 frames, or until the fish is off.
			for (int i = 0; i < 60 * 120 && MyApp.FishOn; i++)
				d.frame();
			d.touch(MotionEvent.ACTION_UP, 319, 450);
			// If the line held, the lure is brought in for the next try.
			if (MyApp.LureInWater)
				Trip.reel(d, 319, 12);
			// Clearing a landed fish's catch screen lets the next try start from fishing.
			MyApp.ShowingCatch = false;
		}
		assertTrue(Trip.played(R.raw.brokeline));
		assertFalse(MyApp.FishOn);
		assertFalse(MyApp.LureInWater);
		// A break ends the fight, takes the lure out of the water and drops the tension to zero.
		assertEquals(0, MyApp.LineTension, 0);
	}
}
