/*
 * Shows the image already loaded in the Title texture slot at full screen. Any touch sets the
 * pressed id to 0, and once the fade has finished the screen frees that texture and moves to the
 * main menu.
 */
package com.SelteRa.FishingForFriends;

import javax.microedition.khronos.opengles.GL10;

public class UnlockedLake {
	
	public void OnEnterUnlockedLake()
	{
		MyApp._state = Common.States.kState_UnlockedLake;
													
		MyApp._lastTime = System.nanoTime();
	
		
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();
	}
	
	public void OnLeaveUnlockedLake()
	{		
		MyApp.DeleteTexture( Common.Textures.kTexture_Title.ordinal() );		
	}
	
	public void InputUnlockedLake( int positionx, int positiony )
	{				
		MyApp.PressedMenu = 0;
	}
			
	void RenderUnlockedLake()
	{	
		final long time = System.nanoTime();
	    // _lastTime is not advanced here, so dTime is measured from the moment of entry.
	    final float dTime = (time - MyApp._lastTime) / 1000000000.0f;
	    
	    if( MyApp.FadeFinished  && MyApp.PressedMenu == 0)
		{
			MyApp.FadeFinished = false;
			OnLeaveUnlockedLake();
			MyApp.MyMainMenu.OnEnterMainMenu();		
		}
		else
		{
			MyApp.Mygl.glDisable( GL10.GL_BLEND );
			
			MyApp._textures[Common.Textures.kTexture_Title.ordinal()].drawInRect(0, 0, 320, 480);
		
			MyApp.UpdateFade( dTime );
		}
	}
}
