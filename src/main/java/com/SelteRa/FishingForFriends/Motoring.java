package com.SelteRa.FishingForFriends;

public class Motoring {
	public void OnEnterMotoring() {}
	public void OnLeaveMotoring() {}
	void RenderMotoring() {}
	public void InputMotoring(int positionx, int positiony) {}
	public void InputHoldMotoring(int positionx, int positiony) {}
}
