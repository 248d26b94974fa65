/*
 * Shows the app's posted scores, highest first. If the application object already holds a list, it
 * is drawn at once. Otherwise the scores are requested from the Graph server, and each is turned
 * into a ScoreboardEntry. The list is then sorted, stored on the application object and drawn if
 * the screen is still open. ShowEntries hides the progress view and rebuilds the container with
 * one text row per entry, or one message row when there are none.
 */
package com.SelteRa.FishingForFriends;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.GraphServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the scores posted for the app, highest first. The list is kept in myApplication and used
 * while it is set; posting a score clears it.
 */
public class ScoreboardFragment extends Fragment {

	/**
	 * Emptied and refilled by each ShowEntries call, so drawing twice does not duplicate rows.
	 */
	private LinearLayout scoreboardContainer;
	private View progressContainer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_scoreboard, container, false);
		scoreboardContainer = (LinearLayout) view.findViewById(R.id.scoreboardContainer);
		progressContainer = view.findViewById(R.id.progressContainer);

		// Final so the anonymous callback below can reach it when the scores arrive.
		final myApplication app = (myApplication) getActivity().getApplication();
		if (app.getScoreboardEntriesList() != null) {
			ShowEntries(app.getScoreboardEntriesList());
		} else {
			// The progress bar shows until the answer comes.
			GraphServer.requestScores(app.getFBAppID(), new GraphServer.ScoresCallback() {
				public void onScores(List<GraphServer.Score> scores) {
					ArrayList<ScoreboardEntry> entries = new ArrayList<ScoreboardEntry>();
					for (GraphServer.Score s : scores) {
						entries.add(new ScoreboardEntry(s.user.getId(), s.user.getName(), s.score));
					}
					Collections.sort(entries, new Comparator<ScoreboardEntry>() {
						public int compare(ScoreboardEntry a, ScoreboardEntry b) {
							// Subtracting a from b sorts descending: for scores 5 and 9,
							// compare(5, 9) is 4, so the 9 goes first.
							return b.score - a.score;
						}
					});
					// Stored before the view check, so an answer that arrives after the screen has
					// closed still spares the next open a request.
					app.setScoreboardEntriesList(entries);
					// The answer may come after the screen has closed.
					if (getView() != null)
						ShowEntries(entries);
				}
			});
		}
		return view;
	}

	void ShowEntries(List<ScoreboardEntry> entries) {
		progressContainer.setVisibility(View.GONE);
		scoreboardContainer.removeAllViews();
		// An empty list still hides the progress view and shows a single message in place of rows.
		if (entries.isEmpty()) {
			TextView text = new TextView(getActivity());
			text.setText(R.string.error_no_scores);
			scoreboardContainer.addView(text);
			return;
		}
		for (int i = 0; i < entries.size(); i++) {
			ScoreboardEntry entry = entries.get(i);
			TextView row = new TextView(getActivity());
			// The rank is i + 1, so the first entry reads like "1. name - 12 lbs".
			row.setText(String.format("%d. %s - %d lbs", i + 1, entry.name, entry.score));
			scoreboardContainer.addView(row);
		}
	}
}
