/*
 * Pause menu shown during a trip. OnEnterInGameMenu saves the game, loads four textures and builds
 * the Resume, Tackle Box and End Trip buttons. A touch records the chosen button number and starts
 * a fade-out. Each RenderInGameMenu frame, once that fade finishes, acts on the number, calling
 * OnLeaveInGameMenu to free this screen's buttons and textures before entering the next screen.
 */
package com.SelteRa.FishingForFriends;

import javax.microedition.khronos.opengles.GL10;

public class InGameMenu {
	public void InputInGameMenu(int positionx, int positiony)
	{
		if (MyApp.Fading == false)
		{
			// Input is ignored while fading, so a choice cannot change mid-fade; -1 means no
			// button, and SelectedButton is cleared so the next touch starts fresh.
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			if (MyApp.PressedMenu != -1)
			{
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Select.ordinal());
				MyApp.FadeOut();
			}
			MyApp.Buttons.SelectedButton = -1;
		}
	}
	public void OnEnterInGameMenu()
	{
		MyApp._state = Common.States.kState_InGameMenu;
		MyApp.MySaveGame.writeGame();
		MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.gamemenuback);
		MyApp.LoadTexture(Common.Textures.kTexture_Menu1.ordinal(), R.drawable.endtrip);
		MyApp.LoadTexture(Common.Textures.kTexture_Menu4.ordinal(), R.drawable.tacklebox);
		MyApp.LoadTexture(Common.Textures.kTexture_Menu5.ordinal(), R.drawable.resume);

		
	    MyApp.Buttons.RemoveAllButtons();
	    
	    // Buttons stack 80 apart: Resume at y 210 (number 4), Tackle Box at 290 (3), End Trip at
	    // 370 (0); these numbers are the cases in RenderInGameMenu.
	    int x = 69;
	    int y = 210;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_Menu5.ordinal(), Common.Textures.kTexture_Menu5.ordinal(), x, y, 4);
		y += 80;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_Menu4.ordinal(), Common.Textures.kTexture_Menu4.ordinal(), x, y, 3);
		y += 80;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_Menu1.ordinal(), Common.Textures.kTexture_Menu1.ordinal(), x, y, 0);
	    // Resetting the clock keeps texture loading time out of the first frame's dTime.
	    MyApp._lastTime = System.nanoTime();
	    MyApp.PressedMenu = -1;
		MyApp.FadeIn();
	}

	public void OnLeaveInGameMenu()
	{
	    MyApp.Buttons.RemoveAllButtons();
	    MyApp.DeleteTexture(Common.Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_Menu1.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_Menu4.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_Menu5.ordinal());
	}
	void RenderInGameMenu()
	{
	    long time = System.nanoTime();
	    // Nanoseconds to seconds: 16,666,667 ns gives about 0.0167.
	    float dTime = (float)(time - MyApp._lastTime) / (float)(1000000000L);
	    MyApp._lastTime = time;
	    if (MyApp.FadeFinished == true){
	    	// Clearing the flag first makes each finished fade dispatch once.
	    	MyApp.FadeFinished = false;
	    	switch (MyApp.PressedMenu){
	    		case 4://RESUME FISHING/MOTORING/AIMING
	    			OnLeaveInGameMenu();
					// LastCastMode picks which trip screen to return to.
					if (MyApp.LastCastMode)
						MyApp.MyFishing.OnEnterFishing();
					else
						MyApp.MyMotoring.OnEnterMotoring();
	    			return;
	    		case 0://END TRIP
		    		MyApp.MyShip.TournamentInProgress = 0;
	    			OnLeaveInGameMenu();
	    			// In GameMode 1 results follow directly; other modes clear the photo flag,
	    			// save, and free the level unless GameMode is 2.
	    			if (MyApp.GameMode == 1){//Tournament requires showing results even though 'quit'
	    				MyApp.MyResults.OnEnterResults();
	    			}else{
	    				MyApp.MyShip.FishAPhotoInProgress = 0;
		    			MyApp.MySaveGame.writeGame();
		    			if (MyApp.GameMode != 2){
		    				MyApp.Level.Free();
		    			}

		    			MyApp.MyMainMenu.OnEnterMainMenu();
	    			}
	    			return;
	    		case 3://TACKLE BOX 
					OnLeaveInGameMenu();
	    			MyApp.MyTackleBox.OnEnterTackleBox();
	    			return;
	    		// Numbers 1 and 2 are not created on this screen; any other value, including -1,
	    		// falls through to drawing.
	    		case 1:
	    		case 2:
	    			return;
	    		}

	    }
	    
	   
	    
	    	MyApp.Mygl.glDisable(GL10.GL_BLEND);
			
			
		
		// The background fills 320 by 480, half of 640 by 960.
		MyApp._textures[Common.Textures.kTexture_Title.ordinal()].drawInRect(0, 0, 640/2, 960/2);
		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();
		MyApp.UpdateFade(dTime);
	}
}
