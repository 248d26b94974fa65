/*
 * A Sprite with the Life and vertical acceleration that ParticleSystem ages and moves.
 */
package com.SelteRa.FishingForFriends;

public class Particle extends Sprite {
	public float Life;
	public float GravityY;
}
