package com.SelteRa.FishingForFriends;

public class RPGSplash {
	public void OnEnterSplashMenu() {}
	void RenderSplashMenu() {}
}
