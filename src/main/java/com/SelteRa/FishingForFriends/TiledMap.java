package com.SelteRa.FishingForFriends;

import android.graphics.Point;

public class TiledMap {
	public void Load(String filename) {}
	public void CreateBackgrounds() {}
	public void CreateMonsterFishLocation(int fishType) {}
	public void CreateFishProbability(int fishType) {}
	public Point FindStartingPoint() { return new Point(0, 0); }
	public byte GetDamage(int x, int y) { return 0; }
	public int GetProbability(int x, int y) { return 0; }
	public void SetProbability(int x, int y, byte value) {}
	public void Free() {}
}
