package com.SelteRa.FishingForFriends;

import javax.microedition.khronos.opengles.GL10;

import com.SelteRa.FishingForFriends.Common.States;
import com.SelteRa.FishingForFriends.Common.Textures;

/**
 * The start screen: shows the studio splash for about a second, then loads the textures and
 * sounds that onSurfaceCreated skips in this state and goes on to the main menu, or to the resume
 * screen when a tournament was saved in progress. It takes no input.
 */
public class RPGSplash {
	float SplashTime;

	public void OnEnterSplashMenu()
	{
		MyApp._state = States.kState_SplashMenu;
		MyApp.LoadTexture(Textures.kTexture_Title.ordinal(), R.drawable.rpgsplash);
		MyApp.Buttons.RemoveAllButtons();
		SplashTime = 1.0f;
		MyApp._lastTime = System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();
	}

	void RenderSplashMenu()
	{
		long time = System.nanoTime();
		float dTime = (float)(time - MyApp._lastTime) / 1000000000.0f;
		MyApp._lastTime = time;

		// PressedMenu 0 marks the fade-out that ends the splash; the fade-in's end finds -1.
		if (MyApp.FadeFinished)
		{
			MyApp.FadeFinished = false;
			if (MyApp.PressedMenu == 0)
			{
				MyApp.DeleteTexture(Textures.kTexture_Title.ordinal());
				MyApp.LoadTextures();
				MyApp.LoadSounds();
				if (MyApp.MyShip.TournamentInProgress == 1)
					MyApp.MyInProgress.OnEnterInProgress();
				else
					MyApp.MyMainMenu.OnEnterMainMenu();
				return;
			}
		}

		SplashTime -= dTime;
		if (SplashTime < 0 && MyApp.Fading == false && MyApp.PressedMenu == -1)
		{
			MyApp.PressedMenu = 0;
			MyApp.FadeOut();
		}

		MyApp.Mygl.glDisable(GL10.GL_BLEND);
		MyApp._textures[Textures.kTexture_Title.ordinal()].drawInRect(0, 0, 320, 480);
		MyApp.UpdateFade(dTime);
	}
}
