/*
 * Plain data for one on-screen button, with no methods.
 */
package com.SelteRa.FishingForFriends;

public class GameButton {
	public int	PositionX;
	public int PositionY;
	public float Scale;
	public int Texture;
	public int TextureHi;
	public boolean Visible;
	public int ButtonNumber;
}
