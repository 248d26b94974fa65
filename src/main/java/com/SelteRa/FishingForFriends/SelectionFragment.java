package com.SelteRa.FishingForFriends;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SelectionFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.selection, container, false);
	}
	public void ShowInterface() {}
	public void HideInterface() {}
	public void postScore(int score) {}
	public void publishFeedDialog(Bundle params) {}
}
