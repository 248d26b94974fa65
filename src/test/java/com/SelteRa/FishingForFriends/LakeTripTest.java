/*
 * Drives whole lake trips through a Device under Robolectric, reading the results back from the
 * static fields on MyApp. The first test loads each lake's TiledMap by itself and checks the
 * picture, depth and chance tables the trip relies on. The other tests start a trip through
 * Trip.start or the resume screen, then steer it with drags and taps. Each test waits a set time
 * with run(seconds) or steps one frame at a time, then reads the boat, camera, fish-finder, sound
 * and save state. Because MyApp is shared static state, each test sets every field it reads before
 * it starts.
 */
package com.SelteRa.FishingForFriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Point;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.SelteRa.FishingForFriends.Common.FishType;
import com.SelteRa.FishingForFriends.Common.States;

/** The lake maps and driving the boat on them (Motoring), with the ways into and out of a trip. */
@RunWith(RobolectricTestRunner.class)
public class LakeTripTest {
	// Lake 1 (index 0): the start cell (5,2) is beside the dock, (5,5) is open water of depth 6.
	static final int[] kFamilies = { 0, 14, 17, 18, 20, 23, 25, 33, 35, 38, 40 };

	/**
	 * Returns the index of the last kFamilies entry that is not above picture, so values under
	 * kFamilies[1] give 0 and anything from kFamilies[10] upward gives 10. For example, picture 19
	 * passes 18 (index 3) and stops at 20, giving family 3.
	 */
	static int family(int picture) {
		int f = 0;
		while (f + 1 < kFamilies.length && picture >= kFamilies[f + 1])
			f++;
		return f;
	}

	@Test
	public void everyLakeHasAWaterStartEveryPictureAndFishWhereTheyBelong() {
		// TiledMap loads through MyApp.context, so it must be set before Load. The seeded Random
		// makes CreateMonsterFishLocation choose the same cell on every run.
		MyApp.context = RuntimeEnvironment.getApplication();
		MyApp.RANDOM = new Random(1);
		TiledMap map = new TiledMap();
		for (int lake = 0; lake < 15; lake++) {
			map.Load(MyApp.LakeFilenames[lake]);
			map.CreateBackgrounds();
			int species = MyApp.LakeFishType[lake].ordinal();
			map.CreateMonsterFishLocation(species);
			map.CreateFishProbability(species);
			String name = MyApp.LakeFilenames[lake];

			Point start = map.FindStartingPoint();
			// A value under 40 is how these tests tell water from land, so both the start cell and
			// the legendary cell must be water, and the legendary cell must hold a chance of at
			// least 80.
			assertTrue(name, map.GetDamage(start.x, start.y) < 40);
			assertTrue(name, map.GetDamage(MyApp.MonsterFishX, MyApp.MonsterFishY) < 40);
			assertTrue(name, map.GetProbability(MyApp.MonsterFishX, MyApp.MonsterFishY) >= 80);
			// Lookups outside the map return 40 for the picture and 0 for the chance rather than
			// throwing, so code near an edge can read its neighbours without a bounds check.
			assertEquals(name, 40, map.GetDamage(-1, 0));
			assertEquals(name, 40, map.GetDamage(0, map.Height));
			assertEquals(name, 0, map.GetProbability(map.Width, 0));

			boolean[] seen = new boolean[kFamilies.length];
			for (int y = 0; y < map.Height; y++)
				for (int x = 0; x < map.Width; x++) {
					int b = map.GetDamage(x, y);
					seen[family(b)] = true;
					// Each water cell must get a chance from 10 to 100, and each land cell exactly
					// 0.
					if (b < 40)
						assertTrue(name + " " + x + "," + y, map.GetProbability(x, y) >= 10 && map.GetProbability(x, y) <= 100);
					else
						assertEquals(0, map.GetProbability(x, y));
				}
			// Each lake must use at least one picture from every family range, so a map that lacks
			// a whole range of pictures fails here.
			for (int f = 0; f < kFamilies.length; f++)
				assertTrue(name + " has no picture from " + kFamilies[f], seen[f]);
		}

		// Depth and cover decide the chance: on lake 1 the dock beats open water for largemouth,
		// open deep water beats the dock for walleye.
		map.Load(MyApp.LakeFilenames[0]);
		map.CreateBackgrounds();
		map.CreateFishProbability(FishType.kFish_LargemouthBass.ordinal());
		assertTrue(map.GetProbability(5, 2) > map.GetProbability(5, 5));
		map.CreateFishProbability(FishType.kFish_Walleye.ordinal());
		assertTrue(map.GetProbability(5, 5) > map.GetProbability(5, 2));

		// After Free, a cell that was water reads like an off-map cell.
		map.Free();
		assertEquals(40, map.GetDamage(5, 5));
		assertEquals(0, map.GetProbability(5, 5));
	}

	@Test
	public void goOnLakeSelectionReachesMotoringWithTheBoatOnTheStartCell() {
		// Lake index 0 is the first map, whose start cell is (5,2) beside the dock.
		Device d = Trip.start(0);
		assertEquals(States.kState_Motoring, MyApp._state);
		assertFalse(MyApp.LastCastMode);
		Point start = MyApp.Level.FindStartingPoint();
		assertEquals(new Point(5, 2), start);
		// Starting at cell (5,2) puts the boat on the cell's corner at (200,80). Trip.putBoatAt
		// places it at the cell's centre instead.
		assertEquals(start.x * 40, MyApp.MyShip.Positionx, 0);
		assertEquals(start.y * 40, MyApp.MyShip.Positiony, 0);
		assertEquals(FishType.kFish_LargemouthBass, MyApp.MyShip.LiveWellFishType);
		assertNotEquals(-1, MyApp.MotorStream);
		assertTrue(Trip.played(R.raw.motor));
		// The camera keeps the boat mid-screen.
		d.frame();
		// The camera sits 160 right of the boat and 720 below it, in the same units as the boat
		// position.
		assertEquals((int)MyApp.MyShip.Positionx + 160, MyApp.CameraPositionX);
		assertEquals((int)MyApp.MyShip.Positiony - 720, MyApp.CameraPositionY);
	}

	@Test
	public void throttleAndWheelDragsMoveAndTurnTheBoat() {
		Device d = Trip.start(0);
		// An upward drag on the throttle, held for two seconds, is enough for ThrustSpeed to pass
		// 30.
		d.drag(280, 470, 280, 320).run(2); // throttle full, heading north
		assertEquals(Motoring.kMaxThrust, MyApp.MyShip.DesiredThrust, 0.001);
		assertTrue(MyApp.MyShip.ThrustSpeed > 30);
		assertTrue(MyApp.MyShip.Positiony > 120);
		// With heading north unchanged, x stays exactly at 200 while y grows past the start row's
		// 80.
		assertEquals(200, MyApp.MyShip.Positionx, 0.001);

		float x = MyApp.MyShip.Positionx;
		d.drag(60, 420, 120, 420).run(0.5); // wheel hard right
		// A 60-unit drag to the right sets the wheel to its full 90. CurrentWheelRotation then
		// follows it over time, and a right turn shows as a negative boat Rotation.
		assertEquals(90, MyApp.WheelRotation, 0.001);
		assertTrue(MyApp.CurrentWheelRotation > 45);
		assertTrue(MyApp.MyShip.Rotation < -5);
		assertTrue(MyApp.MyShip.Positionx > x);
	}

	@Test
	public void landStopsTheBoatOnItsWaterCell() {
		Device d = Trip.start(0);
		Trip.putBoatAt(5, 3);
		MyApp.MyShip.Rotation = 180; // toward the dock
		// Clears the sound log so that played() below sees only sounds from this drive.
		Trip.clearPlayed();
		d.drag(280, 470, 280, 320).run(3);
		// The integer division must give row 2, which means 80 ≤ y < 120. The boat stays on the
		// dock's water row instead of entering the land beyond it.
		assertTrue(MyApp.MyShip.Positiony < 140);
		assertEquals(2, (int)(MyApp.MyShip.Positiony / 40));
		assertTrue(MyApp.Level.GetDamage(5, 2) < 40);
		assertEquals(0, MyApp.MyShip.ThrustSpeed, 0);
		assertEquals(0, MyApp.MyShip.DesiredThrust, 0);
		assertEquals(0, MyApp.MyShip.Velocityy, 0);
		assertTrue(Trip.played(R.raw.boathit));
	}

	@Test
	public void castEntersFishingWithTheBackgroundOfTheBoatsCellAndTheMotorComesBack() {
		Device d = Trip.start(0);
		// The cast button and Fishing's motor button share the spot (230,12), so the same tap
		// switches back and forth between the two states.
		Trip.press(d, 230, 12); // cast
		assertEquals(States.kState_Fishing, MyApp._state);
		assertTrue(MyApp.LastCastMode);
		// Fishing draws the picture value of the boat's cell, here (5,2), as its background.
		assertEquals(MyApp.Level.GetDamage(5, 2), MyApp.MyFishing.BackgroundNumber);
		assertEquals(-1, MyApp.MotorStream);

		Trip.press(d, 230, 12); // Fishing's motor button
		assertEquals(States.kState_Motoring, MyApp._state);
		assertNotEquals(-1, MyApp.MotorStream);
	}

	@Test
	public void fishFinderLastColumnFollowsTheCellUnderTheBoat() {
		Device d = Trip.start(0);
		// The legendary cell is drawn among the best cells, the dock's (5,2) too: keep it off.
		while (MyApp.MonsterFishX == 5 && MyApp.MonsterFishY == 2)
			MyApp.Level.CreateMonsterFishLocation(FishType.kFish_LargemouthBass.ordinal());
		d.frame();
		// At the dock: depth 3 (33 finder units), a big mark for largemouth.
		assertEquals(33, MyApp.FishFinderDepth[84]);
		assertEquals(3, MyApp.FishFinderData[84]);
		assertEquals(33, MyApp.FishFinderActualDepth);

		Trip.putBoatAt(5, 5); // open water, depth 6: a little mark
		d.frame();
		assertEquals(66, MyApp.FishFinderDepth[84]);
		assertEquals(1, MyApp.FishFinderData[84]);
		// FishFinderActualDepth moves toward the new 66 over several frames rather than jumping,
		// and it gets there within half a second.
		assertTrue(MyApp.FishFinderActualDepth < 66);
		d.run(0.5);
		assertEquals(66, MyApp.FishFinderActualDepth);

		Trip.putBoatAt(MyApp.MonsterFishX, MyApp.MonsterFishY);
		d.frame();
		// The legendary cell shows mark 4, the biggest of the marks seen here.
		assertEquals(4, MyApp.FishFinderData[84]);

		Trip.putBoatAt(5, 3);
		// Column 70 is still empty before the boat moves, so a non-zero value there after driving
		// shows the older columns scrolled left.
		assertEquals(0, MyApp.FishFinderDepth[70]);
		d.drag(280, 470, 280, 320).run(2); // north, over deeper water
		assertEquals(MyApp.Level.GetDepth(5, (int)(MyApp.MyShip.Positiony / 40)), MyApp.FishFinderDepth[84]);
		assertTrue("the columns scrolled", MyApp.FishFinderDepth[70] > 0);
	}

	@Test
	public void recreatedWhileMotoringTheLakeTheBoatTheClockAndTheLiveWellStay() {
		Device d = Trip.start(1);
		Trip.putBoatAt(5, 5); // open water, depth 6
		MyApp.MyShip.LiveWellSlot[1] = true;
		MyApp.MyShip.LiveWellFishWeight[1] = 2.5f;
		d.run(0.5);
		float clock = MyApp.MyShip.Stat_TimeLeft;

		// recreate rebuilds the activity, and the boat, clock, live well and finder must come back
		// from the saved state.
		d.recreate().frame();
		assertEquals(States.kState_Motoring, MyApp._state);
		// Trip.putBoatAt(5,5) placed the boat at the cell centre, 5×40+20 = 220, and the recreated
		// trip keeps that exact point.
		assertEquals(5 * 40 + 20, MyApp.MyShip.Positionx, 0);
		assertEquals(5 * 40 + 20, MyApp.MyShip.Positiony, 0);
		assertEquals(clock, MyApp.MyShip.Stat_TimeLeft, 0.1);
		assertTrue(MyApp.MyShip.LiveWellSlot[1]);
		assertEquals(2.5f, MyApp.MyShip.LiveWellFishWeight[1], 0);
		assertEquals(66, MyApp.FishFinderDepth[84]);
		d.drag(280, 470, 280, 320).run(1); // throttle, north
		assertTrue(MyApp.MyShip.Positiony > 5 * 40 + 40);
	}

	@Test
	public void tournamentClockRunsOutIntoResults() {
		Device d = Trip.start(1);
		final int[] results = { 0 };
		MyApp.MyResults = new Results() {
			@Override
			public void OnEnterResults() {
				results[0]++;
			}
		};
		// 61 seconds leaves time for the times-up cue to play after 1.5 s, while the clock has not
		// yet run out.
		MyApp.MyShip.Stat_TimeLeft = 61;
		Trip.clearPlayed();
		d.run(1.5);
		assertTrue(MyApp.PlayedTimesUp);
		assertTrue(Trip.played(R.raw.timesup));
		// The times-up cue comes before the results: OnEnterResults is not called yet.
		assertEquals(0, results[0]);

		// Steps single frames, at most 4200 of them, stopping as soon as the counting Results is
		// entered.
		for (int i = 0; i < 60 * 70 && results[0] == 0; i++)
			d.frame();
		assertEquals(1, results[0]);
		assertTrue(MyApp.MyShip.Stat_TimeLeft < 1);
		// Entering results stops the motor sound and clears every on-screen button.
		assertEquals(-1, MyApp.MotorStream);
		assertEquals(0, MyApp.Buttons.GetNumButtons());
	}

	@Test
	public void inGameMenuResumeReturnsToMotoringOrFishingByLastCastMode() {
		Device d = Trip.start(0);
		// Opening the menu stops the motor sound. Resume at (79,220) goes back by LastCastMode,
		// which is false while motoring.
		Trip.press(d, 30, 12); // menu
		assertEquals(States.kState_InGameMenu, MyApp._state);
		assertEquals(-1, MyApp.MotorStream);
		Trip.press(d, 79, 220); // resume
		assertEquals(States.kState_Motoring, MyApp._state);

		// After a cast, LastCastMode is true, so the same resume button returns to Fishing.
		Trip.press(d, 230, 12); // cast
		Trip.press(d, 30, 12); // Fishing's menu
		assertEquals(States.kState_InGameMenu, MyApp._state);
		Trip.press(d, 79, 220);
		assertEquals(States.kState_Fishing, MyApp._state);
	}

	@Test
	public void continueOnTheResumeScreenRestartsTheSavedTripWhereTheBoatWas() {
		// Setting the state before start opens the resume screen. The trip fields are set after
		// start, so the values the game loads or sets at startup are overwritten before Continue
		// is pressed.
		MyApp._state = States.kState_InProgress;
		Device d = new Device().start();
		MyApp.GameMode = 1;
		MyApp.MyShip.CurrentLake = 0;
		MyApp.MyShip.TournamentInProgress = 1;
		Trip.putBoatAt(9, 6);
		d.run(0.5);
		// Continue reloads lake 0 and puts the boat at the centre of cell (9,6), at (380,260).
		Trip.press(d, 10, 260); // continue
		assertEquals(States.kState_Motoring, MyApp._state);
		assertEquals(9 * 40 + 20, MyApp.MyShip.Positionx, 0);
		assertEquals(6 * 40 + 20, MyApp.MyShip.Positiony, 0);
		assertTrue(MyApp.Level.GetDamage(9, 6) < 40);
		// The saved preferences already hold the running tournament and the boat's x of 380.
		SharedPreferences saved = MyApp.context.getSharedPreferences(SaveGame.PREFS_NAME, 0);
		assertEquals(1, saved.getInt("TournamentInProgress", 0));
		assertEquals(9 * 40 + 20, saved.getFloat("Positionx", 0), 0);
	}

	@Test
	public void endTripOutOfAJustForFunTripSavesAndReturnsToTheMainMenu() {
		Device d = Trip.start(0);
		// Drive north for one second so that the saved y is clearly past the start row's 80.
		d.drag(280, 470, 280, 320).run(1);
		Trip.press(d, 30, 12); // menu
		Trip.press(d, 79, 380); // end trip
		assertEquals(States.kState_MainMenu, MyApp._state);
		SharedPreferences saved = MyApp.context.getSharedPreferences(SaveGame.PREFS_NAME, 0);
		assertEquals(MyApp.MyShip.Positiony, saved.getFloat("Positiony", 0), 0);
		assertTrue(saved.getFloat("Positiony", 0) > 80);
		assertEquals(0, saved.getInt("TournamentInProgress", -1));
		// A water cell reading 40 shows the map was freed on the way to the main menu.
		assertEquals(40, MyApp.Level.GetDamage(5, 2)); // the map is dropped
	}
}
