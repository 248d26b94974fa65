package com.SelteRa.FishingForFriends;

public class Records {
	public void OnEnterRecords() {}
	void RenderRecords() {}
	public void InputRecords(int positionx, int positiony) {}
}
