package com.SelteRa.FishingForFriends;

public class Results {
	public void OnEnterResults() {}
	void RenderResults() {}
	public void InputResults(int positionx, int positiony) {}
}
