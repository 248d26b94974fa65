package com.SelteRa.FishingForFriends;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
