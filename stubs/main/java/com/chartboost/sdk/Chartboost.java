package com.chartboost.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Chartboost ad SDK, which is not rebuilt here: it records each more-apps page
 * it was asked to show, by location, and contacts nothing.
 */
public class Chartboost {
	public static final List<String> MoreAppsShown = new ArrayList<String>();

	public static void showMoreApps(String location) {
		MoreAppsShown.add(location);
	}
}
