package com.SelteRa.FishingForFriends;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.GraphServer;
import com.facebook.Login;
import com.facebook.model.GraphUser;

/**
 * The Facebook interface over the game: a login button and the signed-in player's name. The main
 * menu shows it; scores and stories go out only while a player is signed in.
 */
public class SelectionFragment extends Fragment {

	private Button loginButton;
	private TextView userNameView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.selection, container, false);
		loginButton = (Button) view.findViewById(R.id.login_button);
		userNameView = (TextView) view.findViewById(R.id.selection_user_name);
		loginButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Login.player() == null)
					Login.signIn();
				else
					Login.signOut();
				UpdateView();
			}
		});
		// Hidden until the main menu shows it, so it never covers the other screens.
		view.setVisibility(View.GONE);
		UpdateView();
		return view;
	}

	void UpdateView() {
		GraphUser player = Login.player();
		if (player == null) {
			loginButton.setText(R.string.com_facebook_loginview_log_in_button);
			userNameView.setVisibility(View.GONE);
		} else {
			loginButton.setText(R.string.com_facebook_loginview_log_out_button);
			userNameView.setText(player.getName());
			userNameView.setVisibility(View.VISIBLE);
		}
	}

	// getView() is the frame the fragment manager wraps around the inflated layout, so the
	// layout itself, the button's parent, is shown and hidden.
	public void ShowInterface() {
		UpdateView();
		((View) loginButton.getParent()).setVisibility(View.VISIBLE);
	}

	public void HideInterface() {
		((View) loginButton.getParent()).setVisibility(View.GONE);
	}

	public void postScore(int score) {
		GraphUser player = Login.player();
		if (player == null)
			return;
		myApplication app = (myApplication) getActivity().getApplication();
		GraphServer.postScore(app.getFBAppID(), player, score);
		// The cached scoreboard lacks this score, so the next scoreboard asks again.
		app.clearScoreboardEntriesList();
	}

	public void publishFeedDialog(Bundle params) {
		GraphUser player = Login.player();
		if (player == null)
			return;
		GraphServer.publishStory(player, params);
	}
}
