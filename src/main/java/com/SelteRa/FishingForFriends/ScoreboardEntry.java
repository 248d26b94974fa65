package com.SelteRa.FishingForFriends;

/**
 * One row of the scoreboard: a player's id, name and posted score in pounds.
 */
public class ScoreboardEntry {
	public final String id;
	public final String name;
	public final int score;

	public ScoreboardEntry(String id, String name, int score) {
		this.id = id;
		this.name = name;
		this.score = score;
	}
}
