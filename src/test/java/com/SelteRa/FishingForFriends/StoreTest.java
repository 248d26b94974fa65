/*
 * Checks that the unlock menu, the in-game menu and the main menu reach the billing, ad and
 * more-apps services, and what changes once a purchase is reported paid. The billing service
 * records each item and answers it unpaid, so a paid purchase is sent straight to the activity's
 * onPurchaseFinished. Before each test, reset clears the purchase flags, the game mode and
 * Chartboost's static list of more-apps locations.
 */
package com.SelteRa.FishingForFriends;

import com.SelteRa.FishingForFriends.Common.States;
import com.chartboost.sdk.Chartboost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Issue 7: store purchases through the billing stand-in, ads and more apps. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	@Before
	public void reset() {
		Chartboost.MoreAppsShown.clear();
		MyApp.RemoveAds = false;
		MyApp.UnlockedPack1 = false;
		MyApp.UnlockedPack2 = false;
		MyApp.UnlockedPack3 = false;
		MyApp.WormScent = false;
		MyApp.StrongerLine = false;
		MyApp.FishFood = false;
		MyApp.GameMode = 0;
	}

	/**
	 * Button numbers of the current screen in list order; a bought item's button is rebuilt under
	 * another number.
	 */
	private static List<Integer> buttonIds() {
		List<Integer> ids = new ArrayList<Integer>();
		for (GameButton b : MyApp.Buttons.ButtonList)
			ids.add(b.ButtonNumber);
		return ids;
	}

	@Test
	public void buyButtonsReachBillingAndLeaveTheItemsUnbought() {
		MyApp._state = States.kState_UnlockMenu;
		Device d = new Device().start().run(0.5);
		// Seven buy buttons, tapped in the order the expected request list gives.
		int[][] buy = { { 19, 90 }, { 19, 150 }, { 19, 210 }, { 9, 300 }, { 171, 300 }, { 9, 360 }, { 171, 360 } };
		for (int[] at : buy)
			d.tap(at[0], at[1]).run(0.5);

		assertEquals(Arrays.asList("lakepack1", "lakepack2", "lakepack3", "wormscent", "strongerline", "fishfood", "removeads"),
				d.activity.Billing.Requested);
		// Every purchase comes back unpaid, so no flag may be set and the screen stays put.
		assertFalse(MyApp.UnlockedPack1 || MyApp.UnlockedPack2 || MyApp.UnlockedPack3 || MyApp.WormScent
				|| MyApp.StrongerLine || MyApp.FishFood || MyApp.RemoveAds);
		assertEquals(States.kState_UnlockMenu, MyApp._state);
		assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7), buttonIds());
	}

	@Test
	public void aPaidLakePackShowsPurchasedAndOpensItsFourLakes() {
		MyApp._state = States.kState_UnlockMenu;
		Device d = new Device().start().run(0.5);
		// One frame lets the menu rebuild; lakepack1's button changes from 1 to 10.
		d.activity.onPurchaseFinished("lakepack1", true);
		d.frame();
		assertEquals(Arrays.asList(0, 10, 2, 3, 4, 5, 6, 7), buttonIds());

		// These taps walk from the menu to lake selection, where pack 1 leaves lakes 1 to 4 open
		// and 5 to 12 locked.
		d.tap(30, 10).run(1);    // back to the main menu
		d.tap(10, 410).run(1);   // play
		d.tap(79, 230).run(1);   // just for fun
		d.tap(130, 413).run(1);  // time limit: go
		assertEquals(States.kState_LakeSelection, MyApp._state);
		for (int lake = 1; lake <= 12; lake++)
			assertEquals("lake " + lake, lake > 4, MyApp.MyShip.LakeLocked[lake]);
	}

	@Test
	public void withAdsRemovedFishingAsksForNoAd() {
		MyApp._state = States.kState_InGameMenu;
		Device d = new Device().start().run(0.5);
		d.activity.onPurchaseFinished("removeads", true);
		MyApp.LastCastMode = true;
		d.tap(79, 220).run(1);   // resume fishing
		assertEquals(States.kState_Fishing, MyApp._state);
		// With ads removed, fishing keeps no ad space, shows no banner and asks for no full-screen
		// ad.
		assertEquals(0, MyApp.AdSpace);
		assertFalse(d.activity.Ads.BannerShown);
		assertEquals(0, d.activity.Ads.FullScreenAdsShown);
	}

	@Test
	public void moreAppsReachesChartboost() {
		MyApp._state = States.kState_MainMenu;
		Device d = new Device().start().run(0.5);
		d.tap(170, 330).run(1);
		// The more-apps button asks for the "Default" location and leaves the main menu showing.
		assertEquals(Arrays.asList("Default"), Chartboost.MoreAppsShown);
		assertEquals(States.kState_MainMenu, MyApp._state);
	}
}
