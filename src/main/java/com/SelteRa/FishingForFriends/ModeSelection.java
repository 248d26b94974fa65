/*
 * Runs the game-mode screen with the same enter, input, render and leave pattern as the main menu.
 * Entering loads its textures, builds a back button (id 0) and two mode buttons (ids 1 and 2), and
 * fades in. Input stores the touched id and fades out. Once the fade ends, the render method
 * leaves the screen and either returns to the main menu or sets GameMode and moves to the
 * time-limit screen. Case 3 instead sets GameMode 2, flags a photo round on MyShip and asks the
 * activity to pick a picture.
 */
package com.SelteRa.FishingForFriends;

import javax.microedition.khronos.opengles.GL10;

import com.SelteRa.FishingForFriends.Common.Sounds;
import com.SelteRa.FishingForFriends.Common.States;
import com.SelteRa.FishingForFriends.Common.Textures;

public class ModeSelection {
	
	/**
	 * Same rule as the main menu: presses are ignored during a fade, and each selected id is
	 * consumed once by resetting SelectedButton to -1.
	 */
	public void InputModeSelection(int positionx, int positiony){
		if(MyApp.Fading==false)
		{
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			if(MyApp.PressedMenu!=-1)
			{
				MyApp.FadeOut();
			}
			MyApp.Buttons.SelectedButton = -1;
		}
	}

	public void OnEnterModeSelection(){
		
		MyApp._state = States.kState_ModeSelection;
		
		MyApp.LoadTexture(Textures.kTexture_Title.ordinal(), R.drawable.modeselectionback);

		MyApp.LoadTexture(Textures.kTexture_BackButton.ordinal(), R.drawable.back);
		MyApp.LoadTexture(Textures.kTexture_GoButton.ordinal(), R.drawable.justforfun);
		MyApp.LoadTexture(Textures.kTexture_PrevButton.ordinal(), R.drawable.tournament);
		MyApp.LoadTexture(Textures.kTexture_Menu1.ordinal(), R.drawable.fishaphoto);

		
		MyApp.Buttons.RemoveAllButtons();
		// The back button sits at the top-left; the two mode buttons share x 69 and stack at y 220
		// and 290.
		int x = 20, y = 0;
		MyApp.Buttons.CreateButton(Textures.kTexture_BackButton.ordinal(),Textures.kTexture_BackButton.ordinal(), x, y, 0);	
		
		x = 69;
		y = 220;
		MyApp.Buttons.CreateButton(Textures.kTexture_GoButton.ordinal(),Textures.kTexture_GoButton.ordinal(), x, y, 1);	
		y = 290;

		MyApp.Buttons.CreateButton(Textures.kTexture_PrevButton.ordinal(),Textures.kTexture_PrevButton.ordinal(), x, y, 2);	
		

		
		// The clock reset keeps load time out of the first dTime, and -1 keeps a stale choice from
		// firing when a fade completes.
		MyApp._lastTime = System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();
		
		// When a photo round is flagged and a picture has been set, the screen passes straight on
		// to fishing after its own setup.
		if(MyApp.MyShip.FishAPhotoInProgress==1)
		{
			if(MyApp.FishAPhotoPic!=null)
			{
				MyApp.MyFishing.OnEnterFishing();
			}
		}	
	}

	
	/**
	 * Undoes OnEnterModeSelection by freeing its buttons and all five textures it loaded.
	 */
	public void OnLeaveModeSelection(){
	
		MyApp.Buttons.RemoveAllButtons();
		
		MyApp.DeleteTexture(Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_GoButton.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_PrevButton.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_Menu1.ordinal());
	
	}
	
	
	void RenderModeSelection(){
		long newTime = System.nanoTime();
		float dTime = (float)(newTime - MyApp._lastTime) / 1000000000.0f;	
		MyApp._lastTime = newTime;

		// As in the main menu, the choice is acted on once after the fade-out finishes, and each
		// leaving case returns so no freed texture is drawn.
		if (MyApp.FadeFinished) {
			MyApp.FadeFinished = false;
			switch (MyApp.PressedMenu) {
			case 0:
				MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
				OnLeaveModeSelection();
				MyApp.MyMainMenu.OnEnterMainMenu();
				return;
			
			case 1:
				MyApp.SoundEngine.playSound(Sounds.kSound_Select.ordinal());
				// GameMode is set before the time-limit screen is entered.
				MyApp.GameMode = 0;
				OnLeaveModeSelection();
				MyApp.MyTimeLimit.OnEnterTimeLimit();
				return;
			case 2:
				MyApp.SoundEngine.playSound(Sounds.kSound_Select.ordinal());
				MyApp.GameMode = 1;
				OnLeaveModeSelection();
				MyApp.MyTimeLimit.OnEnterTimeLimit();
				return;
			case 3:
				MyApp.SoundEngine.playSound(Sounds.kSound_Select.ordinal());
				MyApp.GameMode = 2;
				OnLeaveModeSelection();
				
				// No enter method follows here; this flag is what OnEnterModeSelection checks
				// before going straight to fishing.
				MyApp.MyShip.FishAPhotoInProgress = 1;
				
				MyApp.MyActivity.PickAPicture();	
				return;
			default:
				break;
			}
		}



		// Blending is off while the opaque background fills the 320 by 480 screen; the buttons
		// then update and draw, and the fade is advanced last.
		MyApp.Mygl.glDisable(GL10.GL_BLEND);								

		MyApp._textures[Textures.kTexture_Title.ordinal()]
				.drawInRect(0, 0, 320, 480);
		

		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();
		
		MyApp.UpdateFade(dTime);
	}
	
	
	
}
