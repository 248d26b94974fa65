package com.facebook.model;

/**
 * Stand-in for a Facebook account, which cannot be had here: a player's id and name, held in
 * memory.
 */
public class GraphUser {
	private final String id;
	private final String name;

	public GraphUser(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
