package com.facebook;

import com.facebook.model.GraphUser;

/**
 * Stand-in for Facebook sign-in, which cannot be had here: it signs the device's player in and
 * out in memory, with no dialog and no network.
 */
public class Login {
	public static final GraphUser DevicePlayer = new GraphUser("100001", "Device Player");

	private static GraphUser player;

	public static void signIn() {
		player = DevicePlayer;
	}

	public static void signOut() {
		player = null;
	}

	/** The signed-in player, or null when signed out. */
	public static GraphUser player() {
		return player;
	}
}
