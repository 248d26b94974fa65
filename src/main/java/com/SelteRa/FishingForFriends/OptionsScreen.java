package com.SelteRa.FishingForFriends;

public class OptionsScreen {
	public void OnEnterOptionsMenu() {}
	void RenderOptionsMenu() {}
	public void InputOptionsMenu(int positionx, int positiony) {}
	public void SlideOptionsMenu(int positionx, int positiony) {}
}
