/*
 * Checks, under Robolectric, how the game starts: the splash timing and its texture loading,
 * opening the resume screen for a saved tournament, a full save-and-read round trip through shared
 * preferences, and keeping the screen and tips page across activity re-creation. Every test except
 * the round trip starts its device through startAt, which picks the first screen by setting
 * MyApp._state before the activity is built. The round trip also calls startAt but drives
 * MySaveGame directly instead of the device.
 */
package com.SelteRa.FishingForFriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.SelteRa.FishingForFriends.Common.States;

/** The start (splash, main menu or resume screen), the save file and activity re-creation. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Opens the same preferences file that SaveGame uses, in private mode 0, so a test can seed it
	 * before start and read what the game wrote.
	 */
	private static SharedPreferences save() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(SaveGame.PREFS_NAME, 0);
	}

	private static Device startAt(States state) {
		// Clearing the stream flag and the sound engine lets a test see whether this start creates
		// them again.
		MyApp._state = state;
		MyApp.StreamsStarted = false;
		MyApp.SoundEngine = null;
		return new Device().start();
	}

	@Test
	public void splashShowsThenLoadsEverythingAndOpensTheMainMenu() {
		Device d = startAt(States.kState_SplashMenu);
		assertEquals(States.kState_SplashMenu, MyApp._state);
		assertNull("sounds wait for the splash", MyApp.SoundEngine);
		assertEquals("only the splash picture", 1, d.driver.LiveTextures);

		// At 16 ms a frame this is 50 frames, then 6 and 75 more, so about 2.1 s in all pass
		// before the main menu check.
		d.run(0.8);
		assertEquals(States.kState_SplashMenu, MyApp._state);
		d.tap(10, 410).run(0.1);
		assertEquals("the splash takes no input", States.kState_SplashMenu, MyApp._state);

		d.run(1.2);
		assertEquals(States.kState_MainMenu, MyApp._state);
		assertNotNull(MyApp.SoundEngine);
		assertTrue(MyApp.StreamsStarted);
		// LoadTextures' 37 and the main menu's 10; the splash picture is gone.
		assertEquals(47, d.driver.LiveTextures);
		// A width above zero shows the font's bitmap really loaded, not just that a texture name
		// was handed out.
		assertTrue(MyApp._textures[Common.Textures.kFont_Regular.ordinal()]._width > 0);
	}

	@Test
	public void savedTournamentOpensTheResumeScreenAndAbandonClearsIt() {
		// Seeded before start, so the splash's load reads it and routes to the resume screen
		// instead of the main menu.
		save().edit().putInt("TournamentInProgress", 1).commit();
		Device d = startAt(States.kState_SplashMenu);
		d.run(3);
		assertEquals(States.kState_InProgress, MyApp._state);

		// Checking both the field and the preferences shows that abandoning also writes the save.
		d.tap(10, 340).run(0.5); // abandon
		assertEquals(States.kState_MainMenu, MyApp._state);
		assertEquals(0, MyApp.MyShip.TournamentInProgress);
		assertEquals(0, save().getInt("TournamentInProgress", -1));
	}

	@Test
	public void saveGameRoundTrip() {
		// Starting at the main menu makes MyShip and MySaveGame exist without going through the
		// splash.
		startAt(States.kState_MainMenu);
		Craft s = MyApp.MyShip;
		s.CurrentLake = 3;
		s.CurrentLure = 4;
		s.LakeWinnings[2] = 1234;
		s.LakeTrophy3[2] = true;
		s.LakeLocked[5] = false;
		s.RecordFish[4] = 12.5f;
		s.LiveWellSlot[1] = true;
		s.LiveWellFishWeight[1] = 3.5f;
		s.LiveWellFishType = Common.FishType.kFish_Pike;
		s.Stat_TimeLeft = 420;
		s.TournamentInProgress = 1;
		MyApp.GameMode = 1;
		MyApp.AchievementMusky = true;
		MyApp.SpeciesCaught[7] = true;
		MyApp.MusicVolume = 0.25f;
		MyApp.MySaveGame.writeGame();

		// Every field is set to a value different from the saved one, so each later assertion can
		// only pass if readGame restored it.
		s.CurrentLake = 0;
		s.CurrentLure = 0;
		s.LakeWinnings[2] = 0;
		s.LakeTrophy3[2] = false;
		s.LakeLocked[5] = true;
		// Locked here on purpose; the assertion after the read shows readGame reopens lake 0.
		s.LakeLocked[0] = true;
		s.RecordFish[4] = 0;
		s.LiveWellSlot[1] = false;
		s.LiveWellFishWeight[1] = 0;
		s.LiveWellFishType = Common.FishType.kFish_Perch;
		s.Stat_TimeLeft = 0;
		s.TournamentInProgress = 0;
		MyApp.GameMode = 0;
		MyApp.AchievementMusky = false;
		MyApp.SpeciesCaught[7] = false;
		MyApp.MusicVolume = 1;
		MyApp.MySaveGame.readGame();

		assertEquals(3, s.CurrentLake);
		assertEquals(4, s.CurrentLure);
		assertEquals(1234, s.LakeWinnings[2]);
		assertTrue(s.LakeTrophy3[2]);
		assertFalse(s.LakeLocked[5]);
		assertFalse("lake 0 is always open", s.LakeLocked[0]);
		assertEquals(12.5f, s.RecordFish[4], 0);
		assertTrue(s.LiveWellSlot[1]);
		assertEquals(3.5f, s.LiveWellFishWeight[1], 0);
		assertEquals(Common.FishType.kFish_Pike, s.LiveWellFishType);
		assertEquals(420, s.Stat_TimeLeft, 0);
		assertEquals(1, s.TournamentInProgress);
		assertEquals(1, MyApp.GameMode);
		assertTrue(MyApp.AchievementMusky);
		assertTrue(MyApp.SpeciesCaught[7]);
		assertEquals(0.25f, MyApp.MusicVolume, 0);
	}

	@Test
	public void screenAndTipsPageSurviveActivityRecreation() {
		Device d = startAt(States.kState_Tips);
		d.run(0.5);
		// Each tap on this point moves the tips one page on, so after two taps the page is 2.
		d.tap(240, 433).run(0.5);
		d.tap(240, 433).run(0.5);
		assertEquals(2, MyApp.MyTips.CurrentHelpPage);

		// Re-creation builds a new activity and view; the static state and page must come through
		// it.
		d.recreate();
		assertEquals(States.kState_Tips, MyApp._state);
		assertEquals(2, MyApp.MyTips.CurrentHelpPage);
		d.run(0.5).tap(240, 433).run(0.5);
		assertEquals("the re-entered screen works", 3, MyApp.MyTips.CurrentHelpPage);
	}
}
