/*
 * Runs the lake selection screen. OnEnterLakeSelection loads the textures, creates four buttons
 * with ids 0 to 3 and rebuilds which lakes are locked from the unlocked packs. InputLakeSelection
 * reads the selected button into PressedMenu: prev and next step CurrentLake right away, while
 * back and go only start a fade out. On each call, RenderLakeSelection first acts on PressedMenu
 * once the fade has finished, then draws the current lake's background, trophies, texts and
 * buttons. OnLeaveLakeSelection frees the buttons and textures loaded on entry. All state is
 * shared through MyApp statics and MyApp.MyShip.
 */
package com.SelteRa.FishingForFriends;

import javax.microedition.khronos.opengles.GL10;

public class LakeSelection {
	
	/**
	 * Kept so RenderLakeSelection can swap this button's textures to the locked image while the
	 * current lake is locked.
	 */
	GameButton gobutton;
	
	/**
	 * LakeNames, LakeGoal and LakeFishType are parallel arrays of 15 entries, all indexed by
	 * MyShip.CurrentLake.
	 */
	String[] LakeNames = new String[] {
		"Practice Pond",
		"Turtle Lake",
		"Boomerang Lake",
		"Three Island Lake",
		"Wild Lake",
		"Industrial Lake",
		"Forgotten Lake",
		"Treasure Lake",
		"Sweet Lake",
		"Love Lake",
		"Harpoon Lake",
		"Anchor Lake",
		"Island Lake",
		"Princess Lake",
		"Musky Lake"};
	
	int[] LakeGoal = new int[] {
		20000,
		25000,
		30000,
		35000,
		40000,
		45000,
		50000,
		55000,
		60000,
		65000,
		70000,
		75000,
		80000,
		85000,
		90000};
	
	/**
	 * Each value indexes FishName, e.g. lake 0 gives 3, which is "Largemouth Bass".
	 */
	int[] LakeFishType = new int[] {
		3,
		6,
		7,
		5,
		4,
		3,
		6,
		7,
		5,
		4,
		3,
		6,
		7,
		5,
		4};
	
	String[] FishName = new String[] {
			"Black Crappie",
			"Bluegill",
			"Perch",
			"Largemouth Bass",
			"Muskellunge",
			"Pike",
			"Smallmouth Bass",
			"Walleye",
			"Carp",
			"Catfish",
			"Rock Bass",
			"Sheephead"
	};
	
	public void InputLakeSelection(int positionx, int positiony)
	{
		// Presses are ignored during a fade, so a second press cannot overwrite PressedMenu before
		// RenderLakeSelection has acted on it.
		if(!MyApp.Fading)
		{
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			// Back (0) and go (1) only start the fade; RenderLakeSelection leaves the screen once
			// FadeFinished is set.
			if(MyApp.PressedMenu == 0)
				MyApp.FadeOut();
			if(MyApp.PressedMenu == 1)
				MyApp.FadeOut();
			if(MyApp.PressedMenu == 2) //prev
			{
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
				if(MyApp.MyShip.CurrentLake > 0)
					MyApp.MyShip.CurrentLake--;
			}
			if(MyApp.PressedMenu == 3) //next
			{
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
				// Next stops at index 12, the highest lake the packs in OnEnterLakeSelection can
				// unlock.
				if(MyApp.MyShip.CurrentLake < 12)
					MyApp.MyShip.CurrentLake++;
			}
			
			// Cleared so the same press is not handled again on the next input.
			MyApp.Buttons.SelectedButton = -1;
		}
	}
	
	public void OnEnterLakeSelection()
	{
		MyApp._state = Common.States.kState_LakeSelection;
		
		MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.lakeselectionback);
		MyApp.LoadTexture(Common.Textures.kTexture_BackButton.ordinal(), R.drawable.back);
		MyApp.LoadTexture(Common.Textures.kTexture_GoButton.ordinal(), R.drawable.go);
		MyApp.LoadTexture(Common.Textures.kTexture_PrevButton.ordinal(), R.drawable.prev);
		MyApp.LoadTexture(Common.Textures.kTexture_NextButton.ordinal(), R.drawable.next);
		MyApp.LoadTexture(Common.Textures.kTexture_GoldTrophy.ordinal(), R.drawable.goldtrophy);
		MyApp.LoadTexture(Common.Textures.kTexture_SilverTrophy.ordinal(), R.drawable.silvertrophy);
		MyApp.LoadTexture(Common.Textures.kTexture_BronzeTrophy.ordinal(), R.drawable.bronzetrophy);
		MyApp.LoadTexture(Common.Textures.kTexture_BigFishAward.ordinal(), R.drawable.biggestfish);
		MyApp.LoadTexture(Common.Textures.kTexture_Locked.ordinal(), R.drawable.locked);

		// Drops the previous screen's buttons; the last argument of each CreateButton below
		// matches the PressedMenu values handled in InputLakeSelection.
		MyApp.Buttons.RemoveAllButtons();
	
		int x = 20;
		int y = 0;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_BackButton.ordinal(), Common.Textures.kTexture_BackButton.ordinal(), x, y, 0);
		x = 125;
		y = 403;
		gobutton = MyApp.Buttons.CreateButton(Common.Textures.kTexture_GoButton.ordinal(), Common.Textures.kTexture_GoButton.ordinal(), x, y, 1);
		x = 20;
		y = 403;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_PrevButton.ordinal(), Common.Textures.kTexture_PrevButton.ordinal(), x, y, 2);
		x = 229;
		y = 403;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_NextButton.ordinal(), Common.Textures.kTexture_NextButton.ordinal(), x, y, 3);
		
		// Reset so the first frame's dTime does not include the time spent loading textures.
		MyApp._lastTime = System.nanoTime();
		MyApp.PressedMenu = -1;
		
		MyApp.FadeIn();
			
		// Lock state is rebuilt on every entry: all lakes start locked and lake 0 is always
		// opened. Each pack opens four lakes (1–4, 5–8, 9–12), and lakes 13 and 14 stay locked.
		for(int i=0;i<15;i++)
			MyApp.MyShip.LakeLocked[i] = true;
		MyApp.MyShip.LakeLocked[0] = false;
		if(MyApp.UnlockedPack1) {
			MyApp.MyShip.LakeLocked[1] = false;
			MyApp.MyShip.LakeLocked[2] = false;
			MyApp.MyShip.LakeLocked[3] = false;
			MyApp.MyShip.LakeLocked[4] = false;
		}
		if(MyApp.UnlockedPack2) {
			MyApp.MyShip.LakeLocked[5] = false;
			MyApp.MyShip.LakeLocked[6] = false;
			MyApp.MyShip.LakeLocked[7] = false;			
			MyApp.MyShip.LakeLocked[8] = false;
		}
		if(MyApp.UnlockedPack3) {
			MyApp.MyShip.LakeLocked[9] = false;
			MyApp.MyShip.LakeLocked[10] = false;
			MyApp.MyShip.LakeLocked[11] = false;
			MyApp.MyShip.LakeLocked[12] = false;
		}
		
	}
	
	public void OnLeaveLakeSelection()
	{
		//Free resources
		MyApp.Buttons.RemoveAllButtons();
		
		// Deletes the same ten textures that OnEnterLakeSelection loads.
		MyApp.DeleteTexture(Common.Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_GoldTrophy.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_SilverTrophy.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_BronzeTrophy.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_BigFishAward.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_Locked.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_GoButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_PrevButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_NextButton.ordinal());
	}
	
	void RenderLakeSelection()
	{
		long time = System.nanoTime();
		// Converts nanoseconds to seconds, e.g. 16,666,667 ns gives about 0.0167 s.
		float dTime = (float)(time - MyApp._lastTime) / 1000000000.0f;
		MyApp._lastTime = time;
		int len;
		
		if(MyApp.FadeFinished)
		{
			// Cleared so the chosen action runs only once per finished fade.
			MyApp.FadeFinished = false;
			switch(MyApp.PressedMenu)
			{
			case 0:
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
				OnLeaveLakeSelection();
				MyApp.MyModeSelection.OnEnterModeSelection();
				return;
			case 1:
				// Only an unlocked lake starts fishing; either way the frame returns without
				// drawing.
				if(!MyApp.MyShip.LakeLocked[MyApp.MyShip.CurrentLake])
				{
					MyApp.SoundEngine.playSound(Common.Sounds.kSound_Select.ordinal());
					OnLeaveLakeSelection();
					MyApp.StartFishing(true);
				}
				return;
			case 2:
				return;
			}
		}
		
		// The full-screen background is drawn without blending, then blending is turned back on
		// for the trophies, text and buttons drawn over it.
		MyApp.Mygl.glDisable(GL10.GL_BLEND);
		MyApp._textures[Common.Textures.kTexture_Title.ordinal()].drawInRect(0,  0, 320, 480);
		MyApp.Mygl.glEnable(GL10.GL_BLEND);

		if(MyApp.MyShip.LakeTrophy1[MyApp.MyShip.CurrentLake])
		{
			MyApp._textures[Common.Textures.kTexture_GoldTrophy.ordinal()].drawAtPoint(42, 152);
		}
		
		if(MyApp.MyShip.LakeTrophy2[MyApp.MyShip.CurrentLake])
		{
			MyApp._textures[Common.Textures.kTexture_SilverTrophy.ordinal()].drawAtPoint(122, 152);
		}
		
		if(MyApp.MyShip.LakeTrophy3[MyApp.MyShip.CurrentLake])
		{
			MyApp._textures[Common.Textures.kTexture_BronzeTrophy.ordinal()].drawAtPoint(202, 152);
		}
		
		if(MyApp.MyShip.LakeTrophy4[MyApp.MyShip.CurrentLake])
		{
			MyApp._textures[Common.Textures.kTexture_BigFishAward.ordinal()].drawAtPoint(280, 152);
		}
		
		//name
		String s1 = String.format("%s", LakeNames[MyApp.MyShip.CurrentLake]);
		len = s1.length() - 1;
		// Centres the text on x = 160, half of the 320-wide background, using len*12*scale as its
		// width. Example: "Turtle Lake" has 11 characters, so len is 10 and x is 160 −
		// 10*12*0.85/2 = 109.
		MyApp.GameFont.DrawString((int)(160 - len*12*0.85f/2), 310, s1, 0.85f, 12);
		//target type
		String s2 = String.format("Target Fish: %s", FishName[LakeFishType[MyApp.MyShip.CurrentLake]]);
		len = s2.length() - 1;
		MyApp.GameFont.DrawString((int)(160 - len*12*0.85f/2), 290, s2, 0.85f, 12);
		//winnings
		String s4 = String.format("Winnings: $%d", MyApp.MyShip.LakeWinnings[MyApp.MyShip.CurrentLake]);
		len = s4.length() - 1;
		MyApp.GameFont.DrawString((int)(160 - len*12*0.85f/2), 270, s4, 0.85f, 12);
		//Trophies
		String s5 = "Trophies:";
		len = s5.length() - 1;
		MyApp.GameFont.DrawString((int)(160 - len*12*1.0f/2), 220, s5, 1.0f, 12);
	
		//Lake lock
		if(MyApp.MyShip.CurrentLake > 0 && MyApp.MyShip.LakeLocked[MyApp.MyShip.CurrentLake])
		{
			// Not shown for lake 0, since OnEnterLakeSelection always unlocks it.
			String s3 = String.format("Buy lake packs to visit this lake!");
			// Unlike the lines above, this one uses the full length and centres on 175 with an
			// 11-pixel step.
			len = s3.length();
			MyApp.GameFont.DrawString((int)(175 - len*11*0.75f/2), 85, s3, 0.75f, 11);
		}
		
		// Pressing the locked image still fades out, but case 1 above refuses to start fishing.
		if(MyApp.MyShip.LakeLocked[MyApp.MyShip.CurrentLake])
		{
			gobutton.Texture = Common.Textures.kTexture_Locked.ordinal();
			gobutton.TextureHi = Common.Textures.kTexture_Locked.ordinal();
		}
		else
		{
			gobutton.Texture = Common.Textures.kTexture_GoButton.ordinal();
			gobutton.TextureHi = Common.Textures.kTexture_GoButton.ordinal();
		}
	
		// Buttons and the fade advance by the same dTime, after everything else has been drawn.
		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();
		MyApp.UpdateFade(dTime);
	};
}
