/*
 * Runs the achievements screen. Entering sets the shared state and loads the background, a plain
 * and a highlighted texture for each badge, and the back button. It also saves the game, starts
 * looping theme music if no player exists, and resets the frame clock. Each frame, rendering draws
 * one badge per achievement flag on MyApp, using the highlighted texture when the flag is set,
 * then updates the buttons and the fade. Input only records the chosen button and starts a
 * fade-out. The transition happens in a later render, once the fade reports it has finished: it
 * leaves this menu, deleting the same textures it loaded, and enters the main menu.
 */
package com.SelteRa.FishingForFriends;

import android.media.MediaPlayer;

import javax.microedition.khronos.opengles.GL10;

import com.SelteRa.FishingForFriends.Common.Sounds;
import com.SelteRa.FishingForFriends.Common.States;
import com.SelteRa.FishingForFriends.Common.Textures;

/**
 * Holds no fields; every method reads and writes static fields on MyApp, so one instance can serve
 * repeated visits.
 */
public class AchievementsMenu 
{

	public AchievementsMenu()
	{
	}
	
	
	//**********************************************************************
	  public void MakeAchievementsMenuButtons()
	  {
		  // Clears whatever buttons the previous screen left, so only the back button remains
		  // selectable.
		  MyApp.Buttons.RemoveAllButtons();
		  
		  // The back button sits at (20, 0) with number 0, matching case 0 in
		  // RenderAchievementsMenu. It uses the same texture as its highlight, so selection shows
		  // only as the scale growth in ButtonSystem.Update.
		  MyApp.Buttons.CreateButton(Textures.kTexture_BackButton.ordinal(), Textures.kTexture_BackButton.ordinal(), 20, 0, 0);
		  
		  
		  MyApp.RecreateButtons = false;
	  }


	//**********************************************************************
	  public void OnEnterAchievementsMenu()
	  {
		  MyApp._state = States.kState_AchievementsMenu;
		   
		  // The background shares the kTexture_Title slot and is drawn full screen at 320x480.
		  MyApp.LoadTexture(Textures.kTexture_Title.ordinal(), R.drawable.achievementsback);
		  // Each achievement has a plain and a Hi texture; RenderAchievementsMenu picks Hi when
		  // that achievement's MyApp flag is true.
		  MyApp.LoadTexture(Textures.kTexture_AchievementSmallmouth.ordinal(), R.drawable.achievement_smallmouth);
		  MyApp.LoadTexture(Textures.kTexture_AchievementSmallmouthHi.ordinal(), R.drawable.achievement_smallmouthhi);
		  MyApp.LoadTexture(Textures.kTexture_AchievementLargemouth.ordinal(), R.drawable.achievement_largemouth);
		  MyApp.LoadTexture(Textures.kTexture_AchievementLargemouthHi.ordinal(), R.drawable.achievement_largemouthhi);
		  MyApp.LoadTexture(Textures.kTexture_AchievementPike.ordinal(), R.drawable.achievement_pike);
		  MyApp.LoadTexture(Textures.kTexture_AchievementPikeHi.ordinal(), R.drawable.achievement_pikehi);
		  MyApp.LoadTexture(Textures.kTexture_AchievementWalleye.ordinal(), R.drawable.achievement_walleye);
		  MyApp.LoadTexture(Textures.kTexture_AchievementWalleyeHi.ordinal(), R.drawable.achievement_walleyehi);
		  MyApp.LoadTexture(Textures.kTexture_AchievementMusky.ordinal(), R.drawable.achievement_muskellunge);
		  MyApp.LoadTexture(Textures.kTexture_AchievementMuskyHi.ordinal(), R.drawable.achievement_muskellungehi);

		  MyApp.LoadTexture(Textures.kTexture_AchievementFirst.ordinal(), R.drawable.achievement_first);
		  MyApp.LoadTexture(Textures.kTexture_AchievementFirstHi.ordinal(), R.drawable.achievement_firsthi);
		  MyApp.LoadTexture(Textures.kTexture_AchievementEverySpecies.ordinal(), R.drawable.achievement_everyspecies);
		  MyApp.LoadTexture(Textures.kTexture_AchievementEverySpeciesHi.ordinal(), R.drawable.achievement_everyspecieshi);
		  MyApp.LoadTexture(Textures.kTexture_Achievement60lbMusky.ordinal(), R.drawable.achievement_60musky);
		  MyApp.LoadTexture(Textures.kTexture_Achievement60lbMuskyHi.ordinal(), R.drawable.achievement_60muskyhi);
		  MyApp.LoadTexture(Textures.kTexture_Achievement1000lbs.ordinal(), R.drawable.achievement_1000lbs);
		  MyApp.LoadTexture(Textures.kTexture_Achievement1000lbsHi.ordinal(), R.drawable.achievement_1000lbshi);
		  MyApp.LoadTexture(Textures.kTexture_Achievement10000lbs.ordinal(), R.drawable.achievement_10000lbs);
		  MyApp.LoadTexture(Textures.kTexture_Achievement10000lbsHi.ordinal(), R.drawable.achievement_10000lbshi);
		  		  
		  // This texture must be loaded before the first ButtonSystem.Draw or CheckHighlight,
		  // which read its width and height from _textures.
		  MyApp.LoadTexture(Textures.kTexture_BackButton.ordinal(), R.drawable.back);
		  MakeAchievementsMenuButtons();
		  // -1 means no choice is pending, so when the entry fade finishes the switch in
		  // RenderAchievementsMenu matches nothing and the screen stays.
		  MyApp.PressedMenu = -1;
		  
		  MyApp.FadeIn();

		  MyApp.MySaveGame.writeGame();

		  // A player is only created when none exists, so music already playing carries on.
		  // MediaPlayer.create returns null on failure, which is why the result is checked again
		  // before use.
		  if(MyApp.mediaPlayer == null)
		  {
			  MyApp.mediaPlayer = MediaPlayer.create(MyApp.context, R.raw.fishingtheme);
			  if(MyApp.mediaPlayer != null)
			  {
				  MyApp.mediaPlayer.setLooping(true);
				  // Music plays at half the user's MusicVolume: for example, a MusicVolume of 0.8
				  // gives 0.4 on both channels.
				  MyApp.mediaPlayer.setVolume(0.5f*MyApp.MusicVolume, 0.5f*MyApp.MusicVolume);
				  MyApp.mediaPlayer.start();
			  }
		  }
		  
		  // Resets the frame clock so the first render's dTime does not include the time spent
		  // loading textures.
		  MyApp._lastTime = System.nanoTime();
		  
	  }

	  //**********************************************************************
	  public void OnLeaveAchievementsMenu()
	  {
		  // Removes the back button and frees every texture that OnEnterAchievementsMenu loaded,
		  // so each visit reloads them.
		  MyApp.Buttons.RemoveAllButtons();
		  
		  MyApp.DeleteTexture(Textures.kTexture_Title.ordinal());

		  MyApp.DeleteTexture(Textures.kTexture_AchievementSmallmouth.ordinal());
		  MyApp.DeleteTexture(Textures.kTexture_AchievementSmallmouthHi.ordinal()); 
		  MyApp.DeleteTexture(Textures.kTexture_AchievementLargemouth.ordinal());  
		  MyApp.DeleteTexture(Textures.kTexture_AchievementLargemouthHi.ordinal());
		  MyApp.DeleteTexture(Textures.kTexture_AchievementPike.ordinal());        
		  MyApp.DeleteTexture(Textures.kTexture_AchievementPikeHi.ordinal());
		  MyApp.DeleteTexture(Textures.kTexture_AchievementWalleye.ordinal());     
		  MyApp.DeleteTexture(Textures.kTexture_AchievementWalleyeHi.ordinal());
		  MyApp.DeleteTexture(Textures.kTexture_AchievementMusky.ordinal());       
		  MyApp.DeleteTexture(Textures.kTexture_AchievementMuskyHi.ordinal());     
		  MyApp.DeleteTexture(Textures.kTexture_AchievementFirst.ordinal());       
		  MyApp.DeleteTexture(Textures.kTexture_AchievementFirstHi.ordinal());     
		  MyApp.DeleteTexture(Textures.kTexture_AchievementEverySpecies.ordinal());           
		  MyApp.DeleteTexture(Textures.kTexture_AchievementEverySpeciesHi.ordinal());         
		  MyApp.DeleteTexture(Textures.kTexture_Achievement60lbMusky.ordinal());              
		  MyApp.DeleteTexture(Textures.kTexture_Achievement60lbMuskyHi.ordinal());            
		  MyApp.DeleteTexture(Textures.kTexture_Achievement1000lbs.ordinal());                
		  MyApp.DeleteTexture(Textures.kTexture_Achievement1000lbsHi.ordinal());              
		  MyApp.DeleteTexture(Textures.kTexture_Achievement10000lbs.ordinal());               
		  MyApp.DeleteTexture(Textures.kTexture_Achievement10000lbsHi.ordinal()); 

		  
		  MyApp.DeleteTexture(Textures.kTexture_BackButton.ordinal());
	  }
	  
	  //**********************************************************************
	  void RenderAchievementsMenu()
	  {
		  // dTime is in seconds since the previous frame: a gap of 16,666,667 ns gives about
		  // 0.0167 s. It drives button scaling and the fade.
		  long time = System.nanoTime();
		  float dTime = (float)(time-MyApp._lastTime) / 1000000000.f;
		  MyApp._lastTime = time;
		  
		  // Transitions wait for the fade-out started by InputAchievementsMenu; clearing
		  // FadeFinished here makes the choice act only once.
		  if(MyApp.FadeFinished)
		  {
			  MyApp.FadeFinished = false;	
			  switch(MyApp.PressedMenu)
			  {
				  case 0:
					  //Back
					  MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
					  // Leaving first frees this screen's textures and buttons; the return then
					  // skips drawing with the freed textures.
					  OnLeaveAchievementsMenu();
					  MyApp.MyMainMenu.OnEnterMainMenu();
					  return;
			  }
		  }
		  
		  // The background and badges are drawn with blending off; ButtonSystem.Draw turns
		  // blending back on for the buttons.
		  MyApp.Mygl.glDisable(GL10.GL_BLEND);
		  
		  MyApp._textures[Textures.kTexture_Title.ordinal()].drawInRect(0, 0, 320, 480);

		  int x, y;
		  
		  // Badges sit in two columns, at x 80 and 240, in rows at y 300, 245, 190, 135 and 80,
		  // each 55 lower.
		  x = 80;
		  y = 300;
		  // The top row pairs the every-species and 60 lb musky badges.
		  if(MyApp.AchievementEverySpecies)
		  {
			  MyApp._textures[Textures.kTexture_AchievementEverySpeciesHi.ordinal()].drawAtPoint(x, y);
		  }
		  else
		  {
			  MyApp._textures[Textures.kTexture_AchievementEverySpecies.ordinal()].drawAtPoint(x, y);
		  }

		  x = 240;
		  if(MyApp.Achievement60lbMusky)
		  {
			  MyApp._textures[Textures.kTexture_Achievement60lbMuskyHi.ordinal()].drawAtPoint(x, y);
		  }
		  else
		  {
			  MyApp._textures[Textures.kTexture_Achievement60lbMusky.ordinal()].drawAtPoint(x, y);
		  }
		  
		  x = 80;
		  // Second row, y 245: the 1000 lb and 10000 lb badges.
		  y -= 55;
		  if(MyApp.Achievement1000lbs)
		  {
			  MyApp._textures[Textures.kTexture_Achievement1000lbsHi.ordinal()].drawAtPoint(x, y);
		  }
		  else
		  {
			  MyApp._textures[Textures.kTexture_Achievement1000lbs.ordinal()].drawAtPoint(x, y);
		  }
		  
		  x = 240;
		  if(MyApp.Achievement10000lbs)
		  {
			  MyApp._textures[Textures.kTexture_Achievement10000lbsHi.ordinal()].drawAtPoint(x, y);
		  }
		  else
		  {
			  MyApp._textures[Textures.kTexture_Achievement10000lbs.ordinal()].drawAtPoint(x, y);
		  }
		  
		  x = 80;
		  // Third row, y 190: the smallmouth and largemouth badges.
		  y -= 55;
		  if(MyApp.AchievementSmallmouth)
		  {
			  MyApp._textures[Textures.kTexture_AchievementSmallmouthHi.ordinal()].drawAtPoint(x, y);
		  }
		  else
		  {
			  MyApp._textures[Textures.kTexture_AchievementSmallmouth.ordinal()].drawAtPoint(x, y);
		  }

		  x = 240;
		  if(MyApp.AchievementLargemouth)
		  {
			  MyApp._textures[Textures.kTexture_AchievementLargemouthHi.ordinal()].drawAtPoint(x, y);
		  }
		  else
		  {
			  MyApp._textures[Textures.kTexture_AchievementLargemouth.ordinal()].drawAtPoint(x, y);
		  }
		  
		  x = 80;
		  // Fourth row, y 135: the pike and walleye badges.
		  y -= 55;
		  if(MyApp.AchievementPike)
		  {
			  MyApp._textures[Textures.kTexture_AchievementPikeHi.ordinal()].drawAtPoint(x, y);
		  }
		  else
		  {
			  MyApp._textures[Textures.kTexture_AchievementPike.ordinal()].drawAtPoint(x, y);
		  }

		  x = 240;
		  if(MyApp.AchievementWalleye)
		  {
			  MyApp._textures[Textures.kTexture_AchievementWalleyeHi.ordinal()].drawAtPoint(x, y);
		  }
		  else
		  {
			  MyApp._textures[Textures.kTexture_AchievementWalleye.ordinal()].drawAtPoint(x, y);
		  }
		  
		  x = 80;
		  // Bottom row, y 80: the musky badge and the AchievementFirst badge.
		  y -= 55;
		  if(MyApp.AchievementMusky)
		  {
			  MyApp._textures[Textures.kTexture_AchievementMuskyHi.ordinal()].drawAtPoint(x, y);
		  }
		  else
		  {
			  MyApp._textures[Textures.kTexture_AchievementMusky.ordinal()].drawAtPoint(x, y);
		  }

		  x = 240;
		  if(MyApp.AchievementFirst)
		  {
			  MyApp._textures[Textures.kTexture_AchievementFirstHi.ordinal()].drawAtPoint(x, y);
		  }
		  else
		  {
			  MyApp._textures[Textures.kTexture_AchievementFirst.ordinal()].drawAtPoint(x, y);
		  }
		  
		  // Buttons are updated and drawn after the badges, so they appear on top of them.
		  MyApp.Buttons.Update(dTime);
		  MyApp.Buttons.Draw();	  
		  
		  MyApp.UpdateFade(dTime);   
	  }

	  //**********************************************************************
	  public void InputAchievementsMenu(int positionx, int positiony)
		{
		  // Taps during a fade are ignored, so a second press cannot replace PressedMenu
		  // mid-transition.
		  if(!MyApp.Fading)
		  {
			  // The touch position is unused here; the choice comes from SelectedButton, which
			  // ButtonSystem.CheckHighlight sets from touch coordinates.
			  MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			  if(MyApp.PressedMenu != -1)
			  {
				  MyApp.FadeOut();
			  }
			  // Clearing the selection drops the highlight and lets Update shrink the button back
			  // to scale 1.
			  MyApp.Buttons.SelectedButton = -1;
		  }
		}

}
