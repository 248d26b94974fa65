package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Facebook's server, which cannot be reached here: it keeps in memory, per app id,
 * the latest score each player posted, and the stories players published. A score list is
 * answered later on the main looper, as a network answer would be.
 */
public class GraphServer {

	public static class Score {
		public final GraphUser user;
		public final int score;

		Score(GraphUser user, int score) {
			this.user = user;
			this.score = score;
		}
	}

	public static class Story {
		public final GraphUser user;
		public final String name, caption, description, link, picture;

		Story(GraphUser user, Bundle params) {
			this.user = user;
			name = params.getString("name");
			caption = params.getString("caption");
			description = params.getString("description");
			link = params.getString("link");
			picture = params.getString("picture");
		}
	}

	public interface ScoresCallback {
		void onScores(List<Score> scores);
	}

	/** App id to (player id to that player's latest score), in the order players first posted. */
	public static final Map<String, Map<String, Score>> Scores = new HashMap<String, Map<String, Score>>();
	public static final List<Story> Stories = new ArrayList<Story>();

	public static void postScore(String appId, GraphUser user, int score) {
		Map<String, Score> app = Scores.get(appId);
		if (app == null) {
			app = new LinkedHashMap<String, Score>();
			Scores.put(appId, app);
		}
		app.put(user.getId(), new Score(user, score));
	}

	/** Answers the scores posted for the app id up to now. */
	public static void requestScores(String appId, final ScoresCallback callback) {
		Map<String, Score> app = Scores.get(appId);
		final List<Score> answer = app == null ? new ArrayList<Score>() : new ArrayList<Score>(app.values());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onScores(answer);
			}
		});
	}

	public static void publishStory(GraphUser user, Bundle params) {
		Stories.add(new Story(user, params));
	}
}
