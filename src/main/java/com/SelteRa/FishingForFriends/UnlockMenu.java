/*
 * Runs the unlock shop screen, which offers seven items: three lake packs, worm scent, stronger
 * line, fish food and ad removal. On entry it loads a normal texture and a purchased texture for
 * each item, saves the game, and starts the looping theme music if no player exists.
 * MakeUnlockMenuButtons reads the ownership flags in MyApp and gives each item id 1 to 7 if not
 * owned, or 10 to 16 if owned. After a tap and its fade-out, RenderUnlockMenu returns to the main
 * menu for id 0. For ids 1 to 7 it posts a purchase request with the item's product string.
 * Setting MyApp.RecreateButtons makes the next frame rebuild the buttons, so changed ownership
 * flags show up.
 */
package com.SelteRa.FishingForFriends;

import android.media.MediaPlayer;

import javax.microedition.khronos.opengles.GL10;

public class UnlockMenu
{

	public void OnEnterUnlockMenu()
	{
		MyApp._state = Common.States.kState_UnlockMenu;
							
		MyApp.LoadTexture( Common.Textures.kTexture_Title.ordinal(), R.drawable.mainbackground);		
		MyApp.LoadTexture( Common.Textures.kTexture_LakePack1.ordinal(), R.drawable.lakepack1);
		MyApp.LoadTexture( Common.Textures.kTexture_LakePack1Purch.ordinal(), R.drawable.lakepack1purch);		
		MyApp.LoadTexture( Common.Textures.kTexture_LakePack2.ordinal(), R.drawable.lakepack2);
		MyApp.LoadTexture( Common.Textures.kTexture_LakePack2Purch.ordinal(), R.drawable.lakepack2purch);		
		MyApp.LoadTexture( Common.Textures.kTexture_LakePack3.ordinal(), R.drawable.lakepack3);	
		MyApp.LoadTexture( Common.Textures.kTexture_LakePack3Purch.ordinal(), R.drawable.lakepack3purch);		
		MyApp.LoadTexture( Common.Textures.kTexture_WormScent.ordinal(), R.drawable.wormscent);
		MyApp.LoadTexture( Common.Textures.kTexture_WormScentPurch.ordinal(), R.drawable.wormscentpurch);		
		MyApp.LoadTexture( Common.Textures.kTexture_StrongerLine.ordinal(), R.drawable.strongerline);
		MyApp.LoadTexture( Common.Textures.kTexture_StrongerLinePurch.ordinal(), R.drawable.strongerlinepurch);
		MyApp.LoadTexture( Common.Textures.kTexture_BiggerFish.ordinal(), R.drawable.fishfood);
		MyApp.LoadTexture( Common.Textures.kTexture_BiggerFishPurch.ordinal(), R.drawable.fishfoodpurch);		
		MyApp.LoadTexture( Common.Textures.kTexture_RemoveAds.ordinal(), R.drawable.removeads);
		MyApp.LoadTexture( Common.Textures.kTexture_RemoveAdsPurch.ordinal(), R.drawable.removeadspurch);
		
		MyApp.LoadTexture( Common.Textures.kTexture_BackButton.ordinal(), R.drawable.back);
						
		MakeUnlockMenuButtons();
		
		MyApp.PressedMenu = -1;		
		MyApp.FadeIn();
		MyApp.MySaveGame.writeGame();
		// The music starts only when no player exists yet, so returning to this screen does not
		// stack a second player. MediaPlayer.create returns null if it cannot create the player,
		// hence the second check.
		if (MyApp.mediaPlayer == null)
		{
			MyApp.mediaPlayer = MediaPlayer.create(MyApp.context, R.raw.fishingtheme);
			if( MyApp.mediaPlayer != null )
			{
				MyApp.mediaPlayer.setLooping(true); // Set looping

				// Plays at half the music setting, so a MusicVolume of 0.8 gives 0.4 on each
				// channel.
				MyApp.mediaPlayer.setVolume(MyApp.MusicVolume * 0.5f, MyApp.MusicVolume * 0.5f);
				MyApp.mediaPlayer.start();
			}
		}
		MyApp._lastTime = System.nanoTime();
	}

	/**
	 * Layout in screen units: Back sits at (20, 0) and the three lake packs at x 9, y 80, 140 and
	 * 200. Worm scent and stronger line share y 290 at x -1 and 161, and fish food and remove ads
	 * share y 350. An owned item's id is its unowned id plus 9, for example pack 1 moves from 1 to
	 * 10.
	 */
	public void MakeUnlockMenuButtons()
	{
		MyApp.Buttons.RemoveAllButtons();
		int x = 20;
		int y = 0;
		MyApp.Buttons.CreateButton( Common.Textures.kTexture_BackButton.ordinal(), Common.Textures.kTexture_BackButton.ordinal(), x, y, 0);
		
		x = 9;
		y = 80;
		if( MyApp.UnlockedPack1 )		
			MyApp.Buttons.CreateButton(Common.Textures.kTexture_LakePack1Purch.ordinal(), Common.Textures.kTexture_LakePack1Purch.ordinal(), x, y, 10);
		else
			MyApp.Buttons.CreateButton( Common.Textures.kTexture_LakePack1.ordinal(), Common.Textures.kTexture_LakePack1.ordinal(), x, y, 1);
		y += 60;
		if( MyApp.UnlockedPack2 )
			MyApp.Buttons.CreateButton(Common.Textures.kTexture_LakePack2Purch.ordinal(), Common.Textures.kTexture_LakePack2Purch.ordinal(), x, y, 11);
		else
			MyApp.Buttons.CreateButton( Common.Textures.kTexture_LakePack2.ordinal(), Common.Textures.kTexture_LakePack2.ordinal(), x, y, 2);
		y += 60;
		if( MyApp.UnlockedPack3 )
			MyApp.Buttons.CreateButton(Common.Textures.kTexture_LakePack3Purch.ordinal(), Common.Textures.kTexture_LakePack3Purch.ordinal(), x, y, 12);
		else
			MyApp.Buttons.CreateButton( Common.Textures.kTexture_LakePack3.ordinal(), Common.Textures.kTexture_LakePack3.ordinal(), x, y, 3);
		y += 90;
		x = -1;
		if( MyApp.WormScent )
			MyApp.Buttons.CreateButton(Common.Textures.kTexture_WormScentPurch.ordinal(), Common.Textures.kTexture_WormScentPurch.ordinal(), x, y, 13);
		else
			MyApp.Buttons.CreateButton( Common.Textures.kTexture_WormScent.ordinal(), Common.Textures.kTexture_WormScent.ordinal(), x, y, 4);		
		x = 161;
		if( MyApp.StrongerLine )
			MyApp.Buttons.CreateButton(Common.Textures.kTexture_StrongerLinePurch.ordinal(), Common.Textures.kTexture_StrongerLinePurch.ordinal(), x, y, 14);
		else
			MyApp.Buttons.CreateButton( Common.Textures.kTexture_StrongerLine.ordinal(), Common.Textures.kTexture_StrongerLine.ordinal(), x, y, 5);
		x = -1;
		y += 60;
		if( MyApp.FishFood )
			MyApp.Buttons.CreateButton(Common.Textures.kTexture_BiggerFishPurch.ordinal(), Common.Textures.kTexture_BiggerFishPurch.ordinal(), x, y, 15);
		else
			MyApp.Buttons.CreateButton( Common.Textures.kTexture_BiggerFish.ordinal(), Common.Textures.kTexture_BiggerFish.ordinal(), x, y, 6);
		x = 161;		
		if( MyApp.RemoveAds )
			MyApp.Buttons.CreateButton(Common.Textures.kTexture_RemoveAdsPurch.ordinal(), Common.Textures.kTexture_RemoveAdsPurch.ordinal(), x, y, 16);
		else
			MyApp.Buttons.CreateButton( Common.Textures.kTexture_RemoveAds.ordinal(), Common.Textures.kTexture_RemoveAds.ordinal(), x, y, 7);
		
		// Clearing the flag stops RenderUnlockMenu from rebuilding the buttons on every frame.
		MyApp.RecreateButtons = false;
	}
	
	public void OnLeaveUnlockMenu()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.DeleteTexture( Common.Textures.kTexture_Title.ordinal() );
		MyApp.DeleteTexture( Common.Textures.kTexture_LakePack1.ordinal() );
		MyApp.DeleteTexture( Common.Textures.kTexture_LakePack1Purch.ordinal() );
		MyApp.DeleteTexture( Common.Textures.kTexture_LakePack2.ordinal() );
		MyApp.DeleteTexture( Common.Textures.kTexture_LakePack2Purch.ordinal() );
		MyApp.DeleteTexture( Common.Textures.kTexture_LakePack3.ordinal() );
		MyApp.DeleteTexture( Common.Textures.kTexture_LakePack3Purch.ordinal() );
		MyApp.DeleteTexture( Common.Textures.kTexture_WormScent.ordinal() );
		MyApp.DeleteTexture( Common.Textures.kTexture_WormScentPurch.ordinal() );
		MyApp.DeleteTexture( Common.Textures.kTexture_StrongerLine.ordinal() );
		MyApp.DeleteTexture( Common.Textures.kTexture_StrongerLinePurch.ordinal() );
		MyApp.DeleteTexture( Common.Textures.kTexture_BiggerFish.ordinal() );
		MyApp.DeleteTexture( Common.Textures.kTexture_BiggerFishPurch.ordinal() );
		MyApp.DeleteTexture( Common.Textures.kTexture_RemoveAds.ordinal() );
		MyApp.DeleteTexture( Common.Textures.kTexture_RemoveAdsPurch.ordinal() );
		MyApp.DeleteTexture( Common.Textures.kTexture_BackButton.ordinal() );
	}
	
	void RenderUnlockMenu()
	{	
		final long time = System.nanoTime();
	    final float dTime = (time - MyApp._lastTime) / 1000000000.0f;	    
	    MyApp._lastTime = time;
	    
	    // This rebuild runs before the fade check so a change of ownership is drawn in the same
	    // frame.
	    if(MyApp.RecreateButtons)
	    	MakeUnlockMenuButtons();
	    
	    if( MyApp.FadeFinished)
		{
			MyApp.FadeFinished = false;
			switch( MyApp.PressedMenu)
			{
				case 0:
					MyApp.SoundEngine.playSound( Common.Sounds.kSound_Click.ordinal() );
		    		OnLeaveUnlockMenu();
					MyApp.MyMainMenu.OnEnterMainMenu();
					return;
				// Owned items only leave the switch: no sound is played and no request is made,
				// and the frame is drawn as usual.
				case 10:break;// already purchased
				case 1:
					MyApp.SoundEngine.playSound( Common.Sounds.kSound_Click.ordinal() );
					// The click sound is played here, after the fade, because InputUnlockMenu
					// plays none. PurchaseItem is posted to the activity's UI thread rather than
					// called from this thread. The return skips drawing for this one frame.
					MyApp.MyMainActivity.runOnUiThread(new Runnable()
					{
						public void run() 
				         {
							MyApp.MyMainActivity.PurchaseItem("lakepack1");				            
						 }});
					return;
				case 11:break;// already purchased
				case 2:
					MyApp.SoundEngine.playSound( Common.Sounds.kSound_Click.ordinal() );
					MyApp.MyMainActivity.runOnUiThread(new Runnable() 
					{
						public void run() 
				         {
							MyApp.MyMainActivity.PurchaseItem("lakepack2");				            
						 }});
					return;	
				case 12:break;// already purchased
				case 3:
					MyApp.SoundEngine.playSound( Common.Sounds.kSound_Click.ordinal() );
					MyApp.MyMainActivity.runOnUiThread(new Runnable() 
					{
						public void run() 
				         {
							MyApp.MyMainActivity.PurchaseItem("lakepack3");				            
						 }});
					return;
				case 13:break;// already purchased
				case 4:
					MyApp.SoundEngine.playSound( Common.Sounds.kSound_Click.ordinal() );
					MyApp.MyMainActivity.runOnUiThread(new Runnable() 
					{
						public void run() 
				         {
							MyApp.MyMainActivity.PurchaseItem("wormscent");				            
						 }});
					return;
				case 14:break;// already purchased
				case 5:
					MyApp.SoundEngine.playSound( Common.Sounds.kSound_Click.ordinal() );
					MyApp.MyMainActivity.runOnUiThread(new Runnable() 
					{
						public void run() 
				         {
							MyApp.MyMainActivity.PurchaseItem("strongerline");				            
						 }});
					return;
				case 15:break;// already purchased
				case 6:
					MyApp.SoundEngine.playSound( Common.Sounds.kSound_Click.ordinal() );
					MyApp.MyMainActivity.runOnUiThread(new Runnable() 
					{
						public void run() 
				         {
							MyApp.MyMainActivity.PurchaseItem("fishfood");				            
						 }});
					return;
				case 16:break;// already purchased
				case 7:
					MyApp.SoundEngine.playSound( Common.Sounds.kSound_Click.ordinal() );
					MyApp.MyMainActivity.runOnUiThread(new Runnable() 
					{
						public void run() 
				         {
							MyApp.MyMainActivity.PurchaseItem("removeads");				            
						 }});
					return;
			}
		}
	    
	    MyApp.Mygl.glDisable( GL10.GL_BLEND );
		
		// The background fills the whole 320 by 480 area, behind the buttons drawn next.
		MyApp._textures[Common.Textures.kTexture_Title.ordinal()].drawInRect(0, 0, 320, 480);
		
		MyApp.Buttons.Update( dTime );
		MyApp.Buttons.Draw();
	
		MyApp.UpdateFade( dTime );
	}
	
	public void InputUnlockMenu( int positionx, int positiony )
	{
		if( !MyApp.Fading )
		{
		    MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
		    // Id 99 opens the scoreboard at once, without a fade-out, so RenderUnlockMenu takes no
		    // action for it.
		    if (MyApp.PressedMenu == 99) // scoreboards button
		    {
		    	MyApp.MyMainActivity.showScoreboardFragment();
		    }
		    else
			if( MyApp.PressedMenu != -1 )
				MyApp.FadeOut();
			MyApp.Buttons.SelectedButton = -1;
		}
	}

}
