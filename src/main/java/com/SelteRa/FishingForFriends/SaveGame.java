/*
 * Saves game progress to Android SharedPreferences and loads it back into the static fields of
 * MyApp. readGame and writeGame use the same key names, loop counts and defaults. A key added to
 * one must be added to the other with the same type, or the saved value reads back as its default.
 * Global settings, achievements and caught species are always handled. The per-boat block (lure,
 * lake, tournament, position, lake progress, live well, records) is read and written only while
 * MyApp.MyShip exists, so calling readGame before MyShip is created restores only the global part.
 */
package com.SelteRa.FishingForFriends;

import android.content.SharedPreferences;

import java.io.File;

public class SaveGame {
	public void readGame() {
		// Mode 0 is Context.MODE_PRIVATE. A missing key returns the default passed to each getter,
		// so a fresh install starts with full volumes, zero fish and no achievements.
		SharedPreferences settings = MyApp.context.getSharedPreferences(PREFS_NAME, 0);
		
	    MyApp.ShowLuck = settings.getInt("ShowLuck", 1);
	    
	    MyApp.MusicVolume = settings.getFloat("MusicVolume", 1.0f);
	    MyApp.SoundVolume = settings.getFloat("SoundVolume", 1.0f);
	    
	    MyApp.AllFish = settings.getFloat("AllFish", 0.0f);
	    
	    // Achievements
	    MyApp.AchievementSmallmouth = settings.getBoolean("AchievementSmallmouth", false);
	    MyApp.AchievementLargemouth = settings.getBoolean("AchievementLargemouth", false);
	    MyApp.AchievementPike = settings.getBoolean("AchievementPike", false);
	    MyApp.AchievementWalleye = settings.getBoolean("AchievementWalleye", false);
	    MyApp.AchievementMusky = settings.getBoolean("AchievementMusky", false);
	    MyApp.AchievementFirst = settings.getBoolean("AchievementFirst", false);
	    MyApp.AchievementEverySpecies = settings.getBoolean("AchievementEverySpecies", false);
	    MyApp.Achievement60lbMusky = settings.getBoolean("Achievement60lbMusky", false);
	    MyApp.Achievement1000lbs = settings.getBoolean("Achievement1000lbs", false);
	    MyApp.Achievement10000lbs = settings.getBoolean("Achievement10000lbs", false);
	    
	    // Uses keys SpeciesCaught0 to SpeciesCaught11, so SpeciesCaught must hold at least 12
	    // entries, and this count must match the one in writeGame.
	    for (int i = 0; i < 12; i++) {
			String sz = String.format("SpeciesCaught%d", i);
			MyApp.SpeciesCaught[i] = settings.getBoolean(sz, false);
	    }
	    
	   	if (MyApp.MyShip != null) {
		   	MyApp.MyShip.PlayedGuide = settings.getInt("PlayedGuide", 0);
		   	// The enum is stored as its ordinal, so reordering or removing Common.FishType
		   	// constants changes what old saves load as. A stored ordinal past the end throws
		   	// ArrayIndexOutOfBoundsException.
		   	MyApp.MyShip.LiveWellFishType = Common.FishType.values()[settings.getInt("LiveWellFishType", 0)];
		   	MyApp.MyShip.CurrentLure = settings.getInt("CurrentLure", 0);
		   	MyApp.MyShip.CurrentLake = settings.getInt("CurrentLake", 0);
		   	MyApp.GameMode = settings.getInt("GameMode", 0);
		   	MyApp.MyShip.TournamentInProgress = settings.getInt("TournamentInProgress", 0);
		   	MyApp.MyShip.FishAPhotoInProgress = settings.getInt("FishAPhotoInProgress", 0);
		   	MyApp.MyShip.ReturningFromAd = settings.getInt("ReturningFromAd", 0);
		   	MyApp.FishAPhotoPic = settings.getString("FishAPhoto", "");
		   	
		   	// Both the empty default path and a photo file deleted since the last save fail
		   	// exists(). Either case cancels the photo challenge and nulls the path, so later code
		   	// sees no photo.
		   	File ftest = new File(MyApp.FishAPhotoPic);
			
			boolean fileexists = ftest.exists();
			
			if (fileexists == false) {
				MyApp.MyShip.FishAPhotoInProgress = 0;
				MyApp.FishAPhotoPic = null;
			}
		   	
		   	// Defaults to 300 seconds when no time was saved.
		   	MyApp.MyShip.Stat_TimeLeft = settings.getFloat("Stat_TimeLeft", 300);
		   	MyApp.MyShip.Positionx = settings.getFloat("Positionx", 0.0f);
		   	MyApp.MyShip.Positiony = settings.getFloat("Positiony", 0.0f);
		   	MyApp.MyShip.Rotation = settings.getFloat("Rotation", 0.0f);
		
		   	
		   	// Reads six keys per lake for lakes 0 to 14; for example, lake 3 uses LakeWinnings3,
		   	// LakeLocked3 and LakeTrophy1_3 to LakeTrophy4_3. Lakes default to locked with no
		   	// trophies.
		   	for (int i = 0; i < 15; i++) {
		   		String sz = String.format("LakeWinnings%d", i);
		   		String sz2 = String.format("LakeLocked%d", i);
		   		String sz3 = String.format("LakeTrophy1_%d", i);
		   		String sz4 = String.format("LakeTrophy2_%d", i);
		   		String sz5 = String.format("LakeTrophy3_%d", i);
		   		String sz6 = String.format("LakeTrophy4_%d", i);
		   		MyApp.MyShip.LakeWinnings[i] = settings.getInt(sz, 0);
		   		MyApp.MyShip.LakeLocked[i] = settings.getBoolean(sz2, true);
		   		MyApp.MyShip.LakeTrophy1[i] = settings.getBoolean(sz3, false);
		   		MyApp.MyShip.LakeTrophy2[i] = settings.getBoolean(sz4, false);
		   		MyApp.MyShip.LakeTrophy3[i] = settings.getBoolean(sz5, false);
		   		MyApp.MyShip.LakeTrophy4[i] = settings.getBoolean(sz6, false);
		   	}
		   	
		   	// Applied after the loop so the first lake is playable even if a save or the locked
		   	// default says otherwise.
		   	MyApp.MyShip.LakeLocked[0] = false;
		   	
		   	// Three live-well slots, each with a weight and an occupied flag.
		   	for (int i = 0; i < 3; i++) {
		   		String sz = String.format("LiveWellFishWeight%d", i);
		   		MyApp.MyShip.LiveWellFishWeight[i] = settings.getFloat(sz, 0);
		   		sz = String.format("LiveWellSlot%d", i);
		   		MyApp.MyShip.LiveWellSlot[i] = settings.getBoolean(sz, false);
		   	}
		   	
		   	for (int i = 0; i < 5; i++) {
		   		String sz = String.format("RecordFish%d", i);
		   		MyApp.MyShip.RecordFish[i] = settings.getFloat(sz, 0);
		   	}
	   	}
	}
	
	public void writeGame() {
		SharedPreferences settings = MyApp.context.getSharedPreferences(PREFS_NAME, 0);
	    SharedPreferences.Editor editor = settings.edit();
	    
	    // Each put mirrors a get in readGame with the same key and type. Writing a key with a
	    // different type than it is read with makes that getter throw ClassCastException.
	    editor.putInt("ShowLuck", MyApp.ShowLuck);
	    
	    editor.putFloat("MusicVolume", MyApp.MusicVolume);
	    editor.putFloat("SoundVolume", MyApp.SoundVolume);
	   
	    editor.putFloat("AllFish", MyApp.AllFish);
	    
	    // Achievements
	    editor.putBoolean("AchievementSmallmouth", MyApp.AchievementSmallmouth);
	    editor.putBoolean("AchievementLargemouth", MyApp.AchievementLargemouth);
	    editor.putBoolean("AchievementPike", MyApp.AchievementPike);
	    editor.putBoolean("AchievementWalleye", MyApp.AchievementWalleye);
	    editor.putBoolean("AchievementMusky", MyApp.AchievementMusky);
	    editor.putBoolean("AchievementFirst", MyApp.AchievementFirst);
	    editor.putBoolean("AchievementEverySpecies", MyApp.AchievementEverySpecies);
	    editor.putBoolean("Achievement60lbMusky", MyApp.Achievement60lbMusky);
	    editor.putBoolean("Achievement1000lbs", MyApp.Achievement1000lbs);
	    editor.putBoolean("Achievement10000lbs", MyApp.Achievement10000lbs);
	    
	    for (int i = 0; i < 12; i++) {
			String sz = String.format("SpeciesCaught%d", i);
			editor.putBoolean(sz, MyApp.SpeciesCaught[i]);
	    }
	    
	    if (MyApp.MyShip != null) {
		    editor.putInt("PlayedGuide", MyApp.MyShip.PlayedGuide);
		    // Saved as the ordinal that readGame indexes into Common.FishType.values(). A null
		    // LiveWellFishType throws here.
		    editor.putInt("LiveWellFishType", MyApp.MyShip.LiveWellFishType.ordinal());
		    editor.putInt("CurrentLure", MyApp.MyShip.CurrentLure);
		    editor.putInt("CurrentLake", MyApp.MyShip.CurrentLake);
		    editor.putInt("GameMode", MyApp.GameMode);
		    editor.putInt("TournamentInProgress", MyApp.MyShip.TournamentInProgress);
		    editor.putInt("FishAPhotoInProgress", MyApp.MyShip.FishAPhotoInProgress);
		    editor.putInt("ReturningFromAd", MyApp.MyShip.ReturningFromAd);

		    // A null path writes nothing, so the key keeps the previously stored path; readGame
		    // drops it again if that file no longer exists.
		    if (MyApp.FishAPhotoPic != null) {
			    editor.putString("FishAPhoto", MyApp.FishAPhotoPic);
		    }
		    
		    editor.putFloat("Stat_TimeLeft", MyApp.MyShip.Stat_TimeLeft);
		    editor.putFloat("Positionx", MyApp.MyShip.Positionx);
		    editor.putFloat("Positiony", MyApp.MyShip.Positiony);
		    editor.putFloat("Rotation", MyApp.MyShip.Rotation);
		    
		    for (int i = 0; i < 15; i++) {
		   		String sz = String.format("LakeWinnings%d", i);
		   		String sz2 = String.format("LakeLocked%d", i);
		   		String sz3 = String.format("LakeTrophy1_%d", i);
		   		String sz4 = String.format("LakeTrophy2_%d", i);
		   		String sz5 = String.format("LakeTrophy3_%d", i);
		   		String sz6 = String.format("LakeTrophy4_%d", i);
		   		editor.putInt(sz, MyApp.MyShip.LakeWinnings[i]);
		   		editor.putBoolean(sz2, MyApp.MyShip.LakeLocked[i]);
		   		editor.putBoolean(sz3, MyApp.MyShip.LakeTrophy1[i]);
		   		editor.putBoolean(sz4, MyApp.MyShip.LakeTrophy2[i]);
		   		editor.putBoolean(sz5, MyApp.MyShip.LakeTrophy3[i]);
		   		editor.putBoolean(sz6, MyApp.MyShip.LakeTrophy4[i]);
		   	}
		    
		    for (int i = 0; i < 3; i++) {
		   		String sz = String.format("LiveWellFishWeight%d", i);
		   		editor.putFloat(sz, MyApp.MyShip.LiveWellFishWeight[i]);
		   		sz = String.format("LiveWellSlot%d", i);
		   		editor.putBoolean(sz, MyApp.MyShip.LiveWellSlot[i]);
		   	}
		   	
		   	for (int i = 0; i < 5; i++) {
		   		String sz = String.format("RecordFish%d", i);
		   		editor.putFloat(sz, MyApp.MyShip.RecordFish[i]);
		   	}
	    }
	    
	    // commit writes all queued values synchronously, so nothing is saved if the method exits
	    // before this line.
	    editor.commit();
	}
	
	public static final String PREFS_NAME = "FishingForFriendsSav";
}
