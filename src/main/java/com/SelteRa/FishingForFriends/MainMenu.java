/*
 * Runs the title screen. Entering it loads its textures, builds eight buttons, resets timing and
 * fade state, saves the game and starts looping music if none is playing. Each frame,
 * RenderMainMenu measures elapsed time and acts on the button InputMainMenu recorded, once the
 * fade-out that input started has finished. It then draws the background, a rocking logo and the
 * buttons. Every transition to another screen runs OnLeaveMainMenu before that screen's enter
 * method, so the texture slots it frees can be reloaded there.
 */
package com.SelteRa.FishingForFriends;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import javax.microedition.khronos.opengles.GL10;

import com.SelteRa.FishingForFriends.Common.Sounds;
import com.SelteRa.FishingForFriends.Common.States;
import com.SelteRa.FishingForFriends.Common.Textures;
import com.chartboost.sdk.Chartboost;

public class MainMenu {
	
	static float SlideTime;
	/**
	 * Grows by 30 per second and drives the logo's rocking angle.
	 */
	float floatRotater;
	/**
	 * Counter stepped every five seconds from 0 to 10 and wrapped back to 0; it is seeded randomly
	 * on entry.
	 */
	float adnumber;
	/**
	 * Seconds left until adnumber next steps; it starts at 0, so the first rendered frame steps it
	 * at once.
	 */
	float adtime;
	/**
	 * Read when id 101 is handled: Amazon is checked before Playbook, and with both at 0 a market
	 * URI is used.
	 */
	static int Amazon = 0;
	static int Playbook = 0;
	
	/**
	 * Rebuilds the whole button set from scratch, so it can run again whenever RecreateButtons is
	 * raised without duplicating buttons. Both texture arguments use the highlighted image, and
	 * the last argument is the id InputMainMenu copies into PressedMenu.
	 */
	public void MakeMainMenuButtons()
	{
		MyApp.Buttons.RemoveAllButtons();
		
		int x, y;
		
		x = 0;
		// The top row at y 400 holds ids 0 to 3 at x 0, 80, 160 and 240, spanning the 320-wide
		// screen.
		y = 400;
	    
		MyApp.Buttons.CreateButton(Textures.kTexture_MainButton1Hi.ordinal(),Textures.kTexture_MainButton1Hi.ordinal(),x,y,0);
	    x += 80;
	    MyApp.Buttons.CreateButton(Textures.kTexture_MainButton2Hi.ordinal(),Textures.kTexture_MainButton2Hi.ordinal(),x,y,1);
	    x += 80;
	    MyApp.Buttons.CreateButton(Textures.kTexture_MainButton3Hi.ordinal(),Textures.kTexture_MainButton3Hi.ordinal(),x,y,2);
	    x += 80;
	    MyApp.Buttons.CreateButton(Textures.kTexture_MainButton4Hi.ordinal(),Textures.kTexture_MainButton4Hi.ordinal(),x,y,3);
	    
	    x = 0;
		y = 320;
	    // Id 99 is handled in InputMainMenu straight away rather than after a fade.
	    MyApp.Buttons.CreateButton(Textures.kTexture_MainButton5Hi.ordinal(),Textures.kTexture_MainButton5Hi.ordinal(),x,y,99);
	    x += 80;
	    MyApp.Buttons.CreateButton(Textures.kTexture_MainButton7Hi.ordinal(),Textures.kTexture_MainButton7Hi.ordinal(),x,y,5);
	    x += 80;
	    MyApp.Buttons.CreateButton(Textures.kTexture_MainButton8Hi.ordinal(),Textures.kTexture_MainButton8Hi.ordinal(),x,y,6);
	    
	    // Id 4 fills the last slot of the second row, at x 240 beside the slots at 0, 80 and 160.
	    x = 240;
		y = 320;
	    MyApp.Buttons.CreateButton(Textures.kTexture_MainButton6Hi.ordinal(),Textures.kTexture_MainButton6Hi.ordinal(),x,y,4);

	    		
	    // Clearing the flag stops RenderMainMenu from rebuilding again on the next frame.
	    MyApp.RecreateButtons = false;
	}
	
	
	public void OnEnterMainMenu(){
		
		MyApp.ShowInterface();
		
		MyApp._state = States.kState_MainMenu;
		
		MyApp.LoadTexture(Textures.kTexture_Title.ordinal(), R.drawable.mainbackground);
		MyApp.LoadTexture(Textures.kTexture_Yes.ordinal(), R.drawable.floatinglogo);
		
		MyApp.LoadTexture(Textures.kTexture_MainButton1Hi.ordinal(), R.drawable.menu1hi);
		MyApp.LoadTexture(Textures.kTexture_MainButton2Hi.ordinal(), R.drawable.menu2hi);
		MyApp.LoadTexture(Textures.kTexture_MainButton3Hi.ordinal(), R.drawable.menu3hi);
		MyApp.LoadTexture(Textures.kTexture_MainButton4Hi.ordinal(), R.drawable.menu4hi);
		MyApp.LoadTexture(Textures.kTexture_MainButton5Hi.ordinal(), R.drawable.menu5hi);
		MyApp.LoadTexture(Textures.kTexture_MainButton6Hi.ordinal(), R.drawable.menu6hi);
		MyApp.LoadTexture(Textures.kTexture_MainButton7Hi.ordinal(), R.drawable.menu7hi);
		MyApp.LoadTexture(Textures.kTexture_MainButton8Hi.ordinal(), R.drawable.menu8hi);
		
		MakeMainMenuButtons();

		MyApp.RecreateButtons = false;
		
		SlideTime = 200.0f;
		// -1 matches no case in RenderMainMenu's switch, so a choice left over from an earlier
		// visit cannot trigger a transition.
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();
		
		MyApp.MySaveGame.writeGame();
		
		// Music is created only when no player exists, so returning to the menu keeps a running
		// track instead of restarting it. Volume is half the music setting; for example, 0.8 gives
		// 0.4 per channel.
		if(MyApp.mediaPlayer==null)
		{
			MyApp.mediaPlayer = MediaPlayer.create(MyApp.context, R.raw.fishingtheme);
			// MediaPlayer.create returns null on failure, so the player is configured only when it
			// exists.
			if(MyApp.mediaPlayer!=null)
			{
				MyApp.mediaPlayer.setLooping(true);
				MyApp.mediaPlayer.setVolume(0.5f*MyApp.MusicVolume, 0.5f*MyApp.MusicVolume);
				MyApp.mediaPlayer.start();
			}
		}
		
		
		// nextInt(11) yields 0 to 10 inclusive, the same range the render loop cycles through.
		adnumber = MyApp.RANDOM.nextInt(11);
		
		
		// Resetting the clock keeps the first frame's dTime from including the time spent loading
		// textures.
		MyApp._lastTime = System.nanoTime();
		
		MyApp.ShowInterface();	
	}

	
	/**
	 * Frees the buttons and the ten textures loaded on entry. It runs before the next screen's
	 * enter method, which may load into the same slots; ModeSelection, for example, reuses
	 * kTexture_Title.
	 */
	public void OnLeaveMainMenu(){
	
		MyApp.Buttons.RemoveAllButtons();
		
		MyApp.DeleteTexture(Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_Yes.ordinal());
		
		MyApp.DeleteTexture(Textures.kTexture_MainButton1Hi.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_MainButton2Hi.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_MainButton3Hi.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_MainButton4Hi.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_MainButton5Hi.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_MainButton6Hi.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_MainButton7Hi.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_MainButton8Hi.ordinal());
		
		
	}
	
	
	void RenderMainMenu(){
		long newTime = System.nanoTime();
		// Converts elapsed nanoseconds to seconds; for example, 16,666,667 ns gives about 0.0167
		// s.
		float dTime = (float)(newTime - MyApp._lastTime) / 1000000000.0f;	
		MyApp._lastTime = newTime;
		
		// Set by the five-second timer below, so the buttons are rebuilt at the start of the
		// following frame.
		if (MyApp.RecreateButtons) {
			MakeMainMenuButtons();
		}

		// The flag is cleared before acting, so each choice is handled once. The cases that change
		// screen return right after OnLeaveMainMenu, so nothing is drawn with freed textures.
		if (MyApp.FadeFinished) {
			MyApp.FadeFinished = false;
			Uri uriUrl;
			switch (MyApp.PressedMenu) {
			case 0:
				MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
				MyApp.HideInterface();
				OnLeaveMainMenu();
				MyApp.MyModeSelection.OnEnterModeSelection();
				return;
			case 1:
				MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
				MyApp.HideInterface();
				OnLeaveMainMenu();
				MyApp.MyOptions.OnEnterOptionsMenu();
				return;
			case 2:
				MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
				MyApp.HideInterface();
				OnLeaveMainMenu();
				MyApp.MyRecords.OnEnterRecords();
				return;
			case 3:
				MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
				MyApp.HideInterface();
				OnLeaveMainMenu();
				MyApp.MyTips.OnEnterTips();
				return;
			
			case 4:

				MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
				MyApp.HideInterface();
				OnLeaveMainMenu();
				MyApp.MyUnlockMenu.OnEnterUnlockMenu();
				return;
			case 5:
				MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
				MyApp.HideInterface();
				OnLeaveMainMenu();
				MyApp.MyAchievementsMenu.OnEnterAchievementsMenu();
				return;
			case 6:
				// The menu stays open here, so break lets this frame draw normally.
				Chartboost.showMoreApps("Default");
				break;
			case 99:
				MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
				// Releasing the player and setting it to null lets OnEnterMainMenu create a fresh
				// one later.
				if(MyApp.mediaPlayer!=null)
				{
					MyApp.mediaPlayer.stop();
					MyApp.mediaPlayer.release();
					MyApp.mediaPlayer = null;
				}
		
				return;
			case 101:
				MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
				if(MyApp.mediaPlayer!=null)
				{
					MyApp.mediaPlayer.stop();
					MyApp.mediaPlayer.release();
					MyApp.mediaPlayer = null;
				}
	
				if(Amazon==1)
				{
					uriUrl = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.SelteRa.iFishing");
				}
				else if(Playbook==1)
				{
					uriUrl = Uri.parse("http://www.gamestudio.example/playbookapps.htm");
				}
				else
				{
					uriUrl = Uri.parse("market://details?id=com.SelteRa.iFishing");
				}
				Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            	// FLAG_ACTIVITY_NEW_TASK lets startActivity launch from a context that is not an
            	// Activity.
            	launchBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	MyApp.context.startActivity(launchBrowser);
				break;
			default:
				break;
			}
		}


		
		// The background is opaque, so blending is off while it fills the 320 by 480 screen.
		MyApp.Mygl.glDisable(GL10.GL_BLEND);								

		MyApp._textures[Textures.kTexture_Title.ordinal()]
				.drawInRect(0, 0, 320, 480);					

		MyApp.Mygl.glPushMatrix();												
		{

			floatRotater += 30.0f*dTime;
			// The angle in degrees swings between -5 and 5. After the 0.1 factor, the phase
			// advances 3 radians per second, so a full sway takes about 2.1 seconds.
			float floatval = (float) Math.sin(floatRotater*0.1f) * 5.0f;

			// Translating first makes the rotation pivot at (160, 340) rather than at the screen
			// origin.
			MyApp.Mygl.glTranslatef(160.0f, 340.0f, 0.0f);					
			MyApp.Mygl.glRotatef(floatval, 0.0f, 0.0f, 1.0f);							
			MyApp.Mygl.glScalef(1.0f, 1.0f, 1.0f);							
			MyApp.Mygl.glEnable(GL10.GL_BLEND);													
			// This blend function expects colours premultiplied by alpha.
			MyApp.Mygl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);	
			
			MyApp._textures[Textures.kTexture_Yes.ordinal()]							
					.drawAtPoint(0, 0);	

		}
		// Popping restores the matrix so the buttons draw untransformed; blending stays enabled
		// for them.
		MyApp.Mygl.glPopMatrix();												

		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();

		
		MyApp.UpdateFade(dTime);
		
		
		// Every five seconds adnumber steps by one, wrapping from 10 to 0, and the buttons are
		// flagged for a rebuild.
		adtime -= dTime;
        if(adtime<0.0f)
        {
        	adtime = 5.0f;
        	adnumber += 1.0f;
        	
        	if(adnumber>10.0f)
        	{
        		adnumber = 0.0f;
        	}
        	
        	MyApp.RecreateButtons = true;
        	
        }
		
		
		// This call runs on every frame for as long as the screenshot flag stays set.
		if(MyApp.screenshot)
    	{
    		MyApp.SharePicture("iFishing");
    	}
		
	}
	
	/**
	 * Acts only while no fade is running, so presses during a transition are dropped.
	 * SelectedButton is copied and then reset to -1, so each press is consumed once. Id 99 opens
	 * the scoreboard immediately; any other valid id starts a fade-out that RenderMainMenu
	 * completes.
	 */
	public void InputMainMenu(int positionx, int positiony){
		
		if(MyApp.Fading==false)
		{
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			if(MyApp.PressedMenu==99)
			{
				MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
				MyApp.MyMainActivity.showScoreboardFragment();
			}
			else if(MyApp.PressedMenu!=-1)
			{
				MyApp.FadeOut();
			}
			MyApp.Buttons.SelectedButton = -1;
		}
		
		
	}
	
	
}
