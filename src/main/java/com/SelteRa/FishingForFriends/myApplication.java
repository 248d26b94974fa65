/*
 * Keeps application-wide state that activities share: the selected social-graph users and place, a
 * list of scoreboard entries, and the Facebook app id. onCreate reads the app id from a string
 * resource, so getFBAppID returns null before then.
 */
package com.SelteRa.FishingForFriends;

import android.app.Application;

import com.facebook.model.GraphPlace;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

public class myApplication extends Application {
	
	private List<GraphUser> selectedUsers;
	private GraphPlace selectedPlace;
	
	private String fbAppID = null;
	
	/**
	 * Null until a list is set; clearScoreboardEntriesList sets it back to null rather than
	 * emptying it, so callers of the getter must handle null.
	 */
	private ArrayList<ScoreboardEntry> scoreboardEntriesList = null;
	
	public List<GraphUser> getSelectedUsers()
	{
		return this.selectedUsers;
	}
	
	public void setSelectedUsers(List<GraphUser> users)
	{
		this.selectedUsers = users;
	}
	
	public GraphPlace getSelectedPlace()
	{
		return this.selectedPlace;
	}
	
	public void setSelectedPlace(GraphPlace place)
	{
		this.selectedPlace = place;
	}
	
	public ArrayList<ScoreboardEntry> getScoreboardEntriesList()
	{
		return this.scoreboardEntriesList;
	}
	
	public void clearScoreboardEntriesList()
	{
		this.scoreboardEntriesList = null;
	}
	
	public void setScoreboardEntriesList(ArrayList<ScoreboardEntry> scoreboardEntriesList)
	{
		this.scoreboardEntriesList = scoreboardEntriesList;
	}
	
	public String getFBAppID()
	{
		return this.fbAppID;
	}

	   @Override
	   public void onCreate()
	   {
	      super.onCreate();
	      this.fbAppID = this.getString(R.string.facebook_app_id);
	   }
	
	   @Override
	   public void onTerminate()
	   {
	      super.onTerminate();
	   }
	
	
}
