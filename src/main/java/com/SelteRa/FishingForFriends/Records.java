/*
 * Shows the records screen. Entering loads the background and a single back button (id 0), and
 * each frame prints the five record weights from MyShip.RecordFish and the total from
 * MyApp.AllFish. A tap on the button fades out and returns to the main menu.
 */
package com.SelteRa.FishingForFriends;

import javax.microedition.khronos.opengles.GL10;

import com.SelteRa.FishingForFriends.Common.Sounds;
import com.SelteRa.FishingForFriends.Common.States;
import com.SelteRa.FishingForFriends.Common.Textures;

/**
 * Records: the heaviest fish landed of each record species and the lifetime weight.
 */
public class Records {
	
	/** In the order of MyShip.RecordFish's slots, as Fishing writes them. */
	static final String[] RecordNames = {"Musky", "Pike", "Walleye", "Largemouth", "Smallmouth"};
	
	public void OnEnterRecords()
	{
		MyApp._state = States.kState_Records;
		
		MyApp.LoadTexture(Textures.kTexture_Title.ordinal(), R.drawable.recordsback);
		MyApp.LoadTexture(Textures.kTexture_BackButton.ordinal(), R.drawable.back);
		
		MyApp.Buttons.RemoveAllButtons();
		MyApp.Buttons.CreateButton(Textures.kTexture_BackButton.ordinal(), Textures.kTexture_BackButton.ordinal(), 20, 0, 0);
		
		MyApp._lastTime = System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();
	}
	
	public void OnLeaveRecords()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.DeleteTexture(Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_BackButton.ordinal());
	}
	
	void RenderRecords()
	{
		long time = System.nanoTime();
		float dTime = (float)(time - MyApp._lastTime) / 1000000000.0f;
		MyApp._lastTime = time;
		
		// Back is the only button, so a finished fade with PressedMenu 0 means leaving, while the
		// fade-in's end finds -1 and falls through.
		if (MyApp.FadeFinished)
		{
			MyApp.FadeFinished = false;
			switch (MyApp.PressedMenu)
			{
			case 0:
				MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
				OnLeaveRecords();
				MyApp.MyMainMenu.OnEnterMainMenu();
				return;
			}
		}
		
		MyApp.Mygl.glDisable(GL10.GL_BLEND);
		MyApp._textures[Textures.kTexture_Title.ordinal()].drawInRect(0, 0, 320, 480);
		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		
		// Rows step down 30 from 340, so the five species sit at 340 to 220 and the total line at
		// 190 - 20 = 170.
		int y = 340;
		for (int i=0; i<5; i++)
		{
			MyApp.GameFont.DrawString(40, y, String.format("%s: %.2f lbs", RecordNames[i], MyApp.MyShip.RecordFish[i]), 0.85f, 12);
			y -= 30;
		}
		MyApp.GameFont.DrawString(40, y - 20, String.format("All fish: %.2f lbs", MyApp.AllFish), 0.85f, 12);
		
		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();
		MyApp.UpdateFade(dTime);
	}
	
	public void InputRecords(int positionx, int positiony)
	{
		if (MyApp.Fading == false)
		{
			// Any selected button starts the fade, and the choice is acted on only once the fade
			// finishes in RenderRecords.
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			if (MyApp.PressedMenu != -1)
				MyApp.FadeOut();
			MyApp.Buttons.SelectedButton = -1;
		}
	}
}
