/*
 * Checks the game's social layer through the login button, the in-game buttons and the scoreboard
 * activity. GraphServer's Scores and Stories lists record what the app sends, and reset clears
 * them before each test. Scores are posted when the player leaves a trip or calls postScore. Brags
 * and achievements post stories. The scoreboard is read from the TextView rows of a
 * ScoreboardActivity built from the intent the main menu starts. Nothing may be posted while the
 * player is signed out.
 */
package com.SelteRa.FishingForFriends;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SelteRa.FishingForFriends.Common.FishType;
import com.SelteRa.FishingForFriends.Common.States;
import com.facebook.GraphServer;
import com.facebook.Login;
import com.facebook.model.GraphUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the Facebook interface, score posting, stories and the scoreboard. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	@Before
	public void reset() {
		// Signs out and clears both lists so that each test starts signed out with nothing posted.
		Login.signOut();
		GraphServer.Scores.clear();
		GraphServer.Stories.clear();
		MyApp.GameMode = 0;
		MyApp.RemoveAds = false;
		// Resets the catch and screenshot flags, which are static, so an earlier test cannot leave
		// a catch on screen.
		MyApp.ShowingCatch = MyApp.screenshot = false;
	}

	/** Starts on the fishing screen, showing a caught 6.3 lb pike when catch is set. */
	private Device startFishing(boolean catchShown) {
		MyApp._state = States.kState_Fishing;
		MyApp.ShowingCatch = catchShown;
		MyApp.CurrentFishType = FishType.kFish_Pike;
		MyApp.FishWeight = 6.3f;
		return new Device().start().run(0.5);
	}

	private static void clickLogin(Device d) {
		d.activity.findViewById(R.id.login_button).performClick();
	}

	/** Taps the main menu's scoreboard button and shows the scoreboard it opens; returns its rows. */
	private static List<String> openScoreboard(Device d) {
		d.tap(10, 330);
		// The tap only records the started intent. The activity is then built from that same
		// intent, so it sees the extras the game put in it.
		Intent started = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(ScoreboardActivity.class.getName(), started.getComponent().getClassName());
		return rows(Robolectric.buildActivity(ScoreboardActivity.class, started).setup().get());
	}

	private static List<String> rows(ScoreboardActivity board) {
		// A hidden progress view means the list has finished loading. Each child of the container
		// is one row.
		assertEquals(View.GONE, board.findViewById(R.id.progressContainer).getVisibility());
		ViewGroup container = (ViewGroup) board.findViewById(R.id.scoreboardContainer);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < container.getChildCount(); i++)
			rows.add(((TextView) container.getChildAt(i)).getText().toString());
		return rows;
	}

	@Test
	public void leavingATripPostsThePoundsAndTheScoreboardListsThemHighestFirst() {
		Device d = startFishing(false);
		clickLogin(d);
		MyApp.AllFish = 123.9f;
		// On-screen buttons sit below the ad space, so their y is offset by AdSpace.
		d.tap(30, 2 + MyApp.AdSpace + 10).run(0.5);
		assertEquals(States.kState_InGameMenu, MyApp._state);

		String app = ((myApplication) d.activity.getApplication()).getFBAppID();
		GraphServer.postScore(app, new GraphUser("2", "Rival"), 500);
		GraphServer.postScore(app, new GraphUser("3", "Novice"), 40);
		// The menu needs half a second to fade in before End Trip at (79,380) acts. The player's
		// pounds are posted on the way out.
		d.run(0.5).tap(79, 380).run(1);  // end trip, once the menu has faded in
		assertEquals(States.kState_MainMenu, MyApp._state);
		// Rows are sorted highest first and show whole pounds, so 123.9 appears as 123.
		assertEquals(Arrays.asList("1. Rival - 500 lbs", "2. Device Player - 123 lbs", "3. Novice - 40 lbs"),
				openScoreboard(d));
	}

	@Test
	public void theScoreboardKeepsItsListUntilThePlayerPostsAgain() {
		MyApp._state = States.kState_MainMenu;
		Device d = new Device().start().run(0.5);
		clickLogin(d);
		String app = ((myApplication) d.activity.getApplication()).getFBAppID();
		GraphUser rival = new GraphUser("2", "Rival");
		GraphServer.postScore(app, rival, 500);
		assertEquals(Arrays.asList("1. Rival - 500 lbs"), openScoreboard(d));

		GraphServer.postScore(app, rival, 900);
		// Rival's new 900 does not show: the list stays as it was fetched until the player posts
		// again.
		assertEquals(Arrays.asList("1. Rival - 500 lbs"), openScoreboard(d));

		MainActivity.InterfaceFragment.postScore(130);
		// Posting 130 for the player refreshes the list, which now shows Rival's 900.
		assertEquals(Arrays.asList("1. Rival - 900 lbs", "2. Device Player - 130 lbs"), openScoreboard(d));
	}

	@Test
	public void bragAndAnAchievementPublishTheirStories() {
		Device d = startFishing(true);
		clickLogin(d);
		// The brag button on the catch screen is at (31, 70 below the ad space). It posts the
		// first story, and the legendary pike achievement posts the second.
		d.tap(31, 70 + MyApp.AdSpace + 10);
		MyApp.CurrentFishType = FishType.kFish_MonsterPike;
		MyApp.MyFishing.CheckAchievements();

		assertEquals(2, GraphServer.Stories.size());
		GraphServer.Story brag = GraphServer.Stories.get(0);
		assertEquals(Login.DevicePlayer, brag.user);
		assertEquals("Fishing For Friends", brag.name);
		assertEquals("The social fishing app", brag.caption);
		// The description formats the weight as %6.2f, so the expected text is built with the same
		// format rather than written out.
		assertEquals(String.format("I caught a %6.2f lb Pike!", 6.3f), brag.description);
		assertEquals("http://www.game-studio.example", brag.link);
		assertEquals("http://www.game-studio.example/FishingForFriends/FishingForFriendsIcon256.png", brag.picture);
		GraphServer.Story achievement = GraphServer.Stories.get(1);
		assertEquals("I unlocked the legendary pike achievement!", achievement.description);
		assertEquals(brag.picture, achievement.picture);
	}

	@Test
	public void theCameraSharesAScreenshotOfTheCatchAndTheCatchScreenGoesOn() throws IOException {
		Device d = startFishing(true);
		// The camera button shares the shown catch as a screen capture, offered through a chooser
		// wrapping ACTION_SEND.
		d.tap(219, 70 + MyApp.AdSpace + 10).frame(); // camera
		Intent chooser = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		// Reads the saved image back from the file path in EXTRA_STREAM and checks that it is the
		// full 320×480 screen.
		Bitmap shot = BitmapFactory.decodeStream(new FileInputStream(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
		assertEquals(320, shot.getWidth());
		assertEquals(480, shot.getHeight());

		// Keep leaves the catch screen and puts the fish in one of the three live-well slots.
		d.tap(31, MyApp.AdSpace + 10).run(0.2); // keep
		assertFalse(MyApp.ShowingCatch);
		assertTrue(MyApp.MyShip.LiveWellSlot[0] || MyApp.MyShip.LiveWellSlot[1] || MyApp.MyShip.LiveWellSlot[2]);
	}

	@Test
	public void signedOutNothingIsPosted() {
		Device d = startFishing(true);
		clickLogin(d);
		// A second click signs out and hides the user name.
		clickLogin(d); // signs out again
		assertEquals(View.GONE, d.activity.findViewById(R.id.selection_user_name).getVisibility());
		MyApp.AllFish = 50;
		d.tap(31, 70 + MyApp.AdSpace + 10);
		MyApp.CurrentFishType = FishType.kFish_MonsterPike;
		MyApp.MyFishing.CheckAchievements();
		d.tap(219, MyApp.AdSpace + 10).run(0.1); // release
		d.tap(30, 2 + MyApp.AdSpace + 10).run(0.5);

		assertEquals(States.kState_InGameMenu, MyApp._state);
		assertTrue(GraphServer.Stories.isEmpty());
		// Brag, the achievement, release and leaving through the menu all happened while signed
		// out, and none of them reached the lists.
		assertTrue(GraphServer.Scores.isEmpty());
	}

	@Test
	public void theInterfaceShowsOnTheMainMenuAndHidesOnLeavingIt() {
		MyApp._state = States.kState_SplashMenu;
		Device d = new Device().start().run(0.5);
		View button = d.activity.findViewById(R.id.login_button);
		assertFalse(button.isShown());
		// Half a second on the splash screen plus 1.5 s more reaches the main menu, where the
		// login button becomes visible.
		d.run(1.5);
		assertEquals(States.kState_MainMenu, MyApp._state);
		assertTrue(button.isShown());
		clickLogin(d);
		TextView name = (TextView) d.activity.findViewById(R.id.selection_user_name);
		assertEquals(View.VISIBLE, name.getVisibility());
		assertEquals("Device Player", name.getText().toString());
		assertEquals("Log out", ((TextView) d.activity.findViewById(R.id.login_button)).getText().toString());

		d.tap(10, 410).run(0.7); // play
		assertEquals(States.kState_ModeSelection, MyApp._state);
		// The login button shows only on the main menu: it hides on ModeSelection and shows again
		// after Back.
		assertFalse(button.isShown());
		d.tap(30, 12).run(0.7); // back
		assertEquals(States.kState_MainMenu, MyApp._state);
		assertTrue(button.isShown());
	}

	@Test
	public void anEmptyScoreboardShowsTheNoScoresText() {
		ScoreboardActivity board = Robolectric.buildActivity(ScoreboardActivity.class).setup().get();
		// With no scores, the board shows the no-scores string as its only row.
		assertEquals(Arrays.asList(board.getString(R.string.error_no_scores)), rows(board));
	}
}
