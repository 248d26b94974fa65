package com.SelteRa.FishingForFriends;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * An activity that shows one fragment, made by the subclass, in R.id.fragmentContainer.
 */
public abstract class SingleFragmentActivity extends FragmentActivity {

	protected abstract Fragment createFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);

		FragmentManager fm = getSupportFragmentManager();
		// After a re-creation the fragment manager has restored the fragment already.
		if (fm.findFragmentById(R.id.fragmentContainer) == null) {
			fm.beginTransaction().add(R.id.fragmentContainer, createFragment()).commit();
		}
	}
}
