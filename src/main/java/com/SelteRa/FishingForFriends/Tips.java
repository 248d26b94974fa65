/*
 * Runs the help screen, a 15-page picture viewer with Back, Previous and Next buttons. OnEnterTips
 * loads the button textures, shows the page held in CurrentHelpPage and registers buttons with ids
 * 0, 1 and 2. InputTips only records which button was pressed and starts a fade-out. Once the fade
 * finishes, RenderTips acts on that id: it leaves for the main menu, or it steps the page and
 * reloads the Title texture slot through LoadHelpPage.
 */
package com.SelteRa.FishingForFriends;

import javax.microedition.khronos.opengles.GL10;

public class Tips
{

	
	/**
	 * Zero-based page index, valid from 0 to 14. OnEnterTips does not reset it, so reopening the
	 * screen returns to the last page viewed.
	 */
	public int CurrentHelpPage;
	
	public void OnEnterTips()
	{
		MyApp._state = Common.States.kState_Tips;
		MyApp.LoadTexture( Common.Textures.kTexture_Title.ordinal(), R.drawable.tips1);
		MyApp.LoadTexture( Common.Textures.kTexture_BackButton.ordinal(), R.drawable.back);	
		MyApp.LoadTexture( Common.Textures.kTexture_PrevButton.ordinal(), R.drawable.prev);
		MyApp.LoadTexture( Common.Textures.kTexture_NextButton.ordinal(), R.drawable.next);
		LoadHelpPage();
		 
		MyApp.Buttons.RemoveAllButtons();
		int x = 13;
		int y = 2;
		MyApp.Buttons.CreateButton( Common.Textures.kTexture_BackButton.ordinal(), Common.Textures.kTexture_BackButton.ordinal(), x, y, 0);
		x = 13;
		y = 423;
		MyApp.Buttons.CreateButton( Common.Textures.kTexture_PrevButton.ordinal(), Common.Textures.kTexture_PrevButton.ordinal(), x, y, 1);
		x = 229;
		y = 423;
		MyApp.Buttons.CreateButton( Common.Textures.kTexture_NextButton.ordinal(), Common.Textures.kTexture_NextButton.ordinal(), x, y, 2);
		
		// Restarting the clock keeps the first frame's dTime from including the time spent loading
		// textures.
		MyApp._lastTime = System.nanoTime();
		
		// Clearing the pressed id keeps a selection left over from the previous screen from being
		// acted on when this screen's fade finishes.
		MyApp.PressedMenu = -1;		
		MyApp.FadeIn();
	}
	
	public void OnLeaveTips()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.DeleteTexture( Common.Textures.kTexture_Title.ordinal() );
		MyApp.DeleteTexture( Common.Textures.kTexture_BackButton.ordinal() );
		MyApp.DeleteTexture( Common.Textures.kTexture_PrevButton.ordinal() );
		MyApp.DeleteTexture( Common.Textures.kTexture_NextButton.ordinal() );
	}
	
	/**
	 * The touch coordinates are unused; the button system has already resolved the touch into
	 * SelectedButton. Input is ignored while a fade is running, so a second tap cannot replace the
	 * pending action.
	 */
	public void InputTips( int positionx, int positiony )
	{
		if( !MyApp.Fading )
		{
		    MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
		   
			if( MyApp.PressedMenu != -1 )
			{
			    MyApp.SoundEngine.playSound( Common.Sounds.kSound_Click.ordinal() );
				MyApp.FadeOut();
			}
			// Resetting the selection keeps the same press from being read again on the next input
			// event.
			MyApp.Buttons.SelectedButton = -1;
		}
	}
	
	/**
	 * The texture in the Title slot is deleted before the page image is loaded into it. An index
	 * outside 0 to 14 matches no case, which leaves the slot empty.
	 */
	public void LoadHelpPage()
	{
		MyApp.DeleteTexture( Common.Textures.kTexture_Title.ordinal() );
		switch( CurrentHelpPage )
		{
			case 0:				
				MyApp.LoadTexture( Common.Textures.kTexture_Title.ordinal(), R.drawable.tips1);
				break;
			case 1:
				MyApp.LoadTexture( Common.Textures.kTexture_Title.ordinal(), R.drawable.tips2);
				break;
			case 2:
				MyApp.LoadTexture( Common.Textures.kTexture_Title.ordinal(), R.drawable.tips3);
				break;
			case 3:
				MyApp.LoadTexture( Common.Textures.kTexture_Title.ordinal(), R.drawable.tips4);
				break;
			case 4:
				MyApp.LoadTexture( Common.Textures.kTexture_Title.ordinal(), R.drawable.tips5);
				break;
			case 5:
				MyApp.LoadTexture( Common.Textures.kTexture_Title.ordinal(), R.drawable.tips6);
				break;
			case 6:
				MyApp.LoadTexture( Common.Textures.kTexture_Title.ordinal(), R.drawable.tips7);
				break;
			case 7:
				MyApp.LoadTexture( Common.Textures.kTexture_Title.ordinal(), R.drawable.tips8);
				break;
			case 8:
				MyApp.LoadTexture( Common.Textures.kTexture_Title.ordinal(), R.drawable.tips9);
				break;
			case 9:
				MyApp.LoadTexture( Common.Textures.kTexture_Title.ordinal(), R.drawable.tips10);
				break;
			case 10:
				MyApp.LoadTexture( Common.Textures.kTexture_Title.ordinal(), R.drawable.tips11);
				break; 
			case 11:
				MyApp.LoadTexture( Common.Textures.kTexture_Title.ordinal(), R.drawable.tips12);
				break;
			case 12:
				MyApp.LoadTexture( Common.Textures.kTexture_Title.ordinal(), R.drawable.tips13);
				break;
			case 13:
				MyApp.LoadTexture( Common.Textures.kTexture_Title.ordinal(), R.drawable.tips14);
				break;
			case 14:
				MyApp.LoadTexture( Common.Textures.kTexture_Title.ordinal(), R.drawable.tips15);
				break;				
		}
	}
	
	
	void RenderTips()
	{		
		final long time = System.nanoTime();
	    // Converts nanoseconds to seconds: a gap of 16,666,667 ns gives about 0.0167 s.
	    final float dTime = (time - MyApp._lastTime) / 1000000000.0f;
	    MyApp._lastTime = time;
	    
		if( MyApp.FadeFinished)
		{
			MyApp.FadeFinished = false;
			switch( MyApp.PressedMenu)
			{
				case 0:
					OnLeaveTips();
					MyApp.MyMainMenu.OnEnterMainMenu();
					return;
				case 2:
					CurrentHelpPage++;
					// Next wraps from the last page to the first: 14 + 1 becomes 0.
					if( CurrentHelpPage > 14 )
						CurrentHelpPage = 0;
					LoadHelpPage();
					return;
				case 1:
					CurrentHelpPage--;
					// Previous wraps from the first page to the last: 0 - 1 becomes 14.
					if( CurrentHelpPage < 0 )
						CurrentHelpPage = 14;
					LoadHelpPage();
					return;
			}
		}
		
		MyApp.Mygl.glDisable( GL10.GL_BLEND );
		
		// (160, 240) is the midpoint of the 320 by 480 area that the other screens fill with
		// drawInRect.
		MyApp._textures[Common.Textures.kTexture_Title.ordinal()].drawAtPoint(160, 240);
		
		MyApp.Buttons.Update( dTime );
		MyApp.Buttons.Draw();
		
		// The displayed number is one-based, so index 14 shows "15 / 15".
		int Pagenumber = CurrentHelpPage + 1;
		String s1 = String.format("%d / 15",Pagenumber);
		MyApp.GameFont.DrawString( 140, 35, s1, 0.75f, 12.0f);
		MyApp.UpdateFade( dTime );
	}
}
