/*
 * Two-button screen that either continues a trip or abandons it. OnEnterInProgress loads textures
 * and places Continue (number 0) at y 250 and Abandon (1) at 330. A touch records the button and
 * starts a fade-out; once the fade finishes, RenderInProgress plays a click, frees this screen's
 * buttons and textures and moves on.
 */
package com.SelteRa.FishingForFriends;

import javax.microedition.khronos.opengles.GL10;

public class InProgress {
	public void InputInProgress(int positionx, int positiony)
	{
		if (MyApp.Fading == false)
		{
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			if (MyApp.PressedMenu != -1)
				MyApp.FadeOut();
			MyApp.Buttons.SelectedButton = -1;
		}
	}
	public void OnEnterInProgress()
	{
		MyApp._state = Common.States.kState_InProgress;
		
		MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.inprogressback);
		MyApp.LoadTexture(Common.Textures.kTexture_Menu1.ordinal(), R.drawable.continuegame);
		MyApp.LoadTexture(Common.Textures.kTexture_Menu2.ordinal(), R.drawable.abandon);
	    MyApp.Buttons.RemoveAllButtons();
	    
	    int x = 0;
	    int y = 250;
	    MyApp.Buttons.CreateButton(Common.Textures.kTexture_Menu1.ordinal(), Common.Textures.kTexture_Menu1.ordinal(), x, y, 0);
	    x = 0;
		y = 330;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_Menu2.ordinal(), Common.Textures.kTexture_Menu2.ordinal(), x, y, 1);
	    MyApp._lastTime = System.nanoTime();
	    MyApp.PressedMenu = -1;
		MyApp.FadeIn();
	}

	public void OnLeaveInProgress()
	{
	    MyApp.Buttons.RemoveAllButtons();
	    MyApp.DeleteTexture(Common.Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_Menu1.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_Menu2.ordinal());
	}
	void RenderInProgress()
	{
	    long time = System.nanoTime();
	    // Elapsed seconds since the last frame, for button animation and fading.
	    float dTime = (float)(time - MyApp._lastTime) / (float)(1000000000L);
	    MyApp._lastTime = time;
	    if (MyApp.FadeFinished == true){
	    	MyApp.FadeFinished = false;
	    	switch (MyApp.PressedMenu){
	    		case 0://continue
					MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
	    			OnLeaveInProgress();
	    			// Continue hands control to StartFishing with false.
	    			MyApp.StartFishing(false);
	    			return;
	    		case 1://abandon
					MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
	    			// Abandon clears the tournament flag and saves before leaving, so the choice
	    			// survives a restart.
	    			MyApp.MyShip.TournamentInProgress = 0;
	    			MyApp.MySaveGame.writeGame();
	    			OnLeaveInProgress();
					MyApp.MyMainMenu.OnEnterMainMenu();
	    			return;
	    	}
	    }
	    
	   
	    
	   	MyApp.Mygl.glDisable(GL10.GL_BLEND);
	
		// The background fills 320 by 480, half of 640 by 960, drawn with blending off.
		MyApp._textures[Common.Textures.kTexture_Title.ordinal()].drawInRect(0, 0, 640/2, 960/2);
		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();
		MyApp.UpdateFade(dTime);
	}
}
