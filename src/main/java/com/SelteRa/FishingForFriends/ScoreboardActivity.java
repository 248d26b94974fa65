/*
 * Hosts a ScoreboardFragment as the single fragment of a SingleFragmentActivity.
 */
package com.SelteRa.FishingForFriends;

import android.support.v4.app.Fragment;

public class ScoreboardActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		return new ScoreboardFragment();
	}
	
}
