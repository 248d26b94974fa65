package com.SelteRa.FishingForFriends;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import com.SelteRa.FishingForFriends.Common.Sounds;
import com.SelteRa.FishingForFriends.Common.States;
import com.SelteRa.FishingForFriends.Common.Textures;

/**
 * Tournament results: the live well is weighed against a field of other anglers on the current
 * lake, and the place, trophies and prize money are written to that lake's results.
 */
public class Results {
	
	static final int kNumAnglers = 9;
	/** Prize money for places 1, 2 and 3. */
	static final int[] PlacePrize = {1000, 500, 250};
	
	// The outcome is static, like MyApp's fields, so that it outlives the activity re-creation
	// that builds a new Results and re-enters this screen through onSurfaceCreated.
	static boolean Settled;
	static float PlayerTotal;
	static int Place;
	static boolean WonBigFish;
	static float[] FieldTotal = new float[kNumAnglers];
	
	public void OnEnterResults()
	{
		MyApp._state = States.kState_Results;
		
		MyApp.LoadTexture(Textures.kTexture_Title.ordinal(), R.drawable.resultsback);
		MyApp.LoadTexture(Textures.kTexture_GoldTrophy.ordinal(), R.drawable.goldtrophy);
		MyApp.LoadTexture(Textures.kTexture_SilverTrophy.ordinal(), R.drawable.silvertrophy);
		MyApp.LoadTexture(Textures.kTexture_BronzeTrophy.ordinal(), R.drawable.bronzetrophy);
		MyApp.LoadTexture(Textures.kTexture_BigFishAward.ordinal(), R.drawable.biggestfish);
		MyApp.LoadTexture(Textures.kTexture_BackButton.ordinal(), R.drawable.back);
		
		MyApp.Buttons.RemoveAllButtons();
		MyApp.Buttons.CreateButton(Textures.kTexture_BackButton.ordinal(), Textures.kTexture_BackButton.ordinal(), 20, 0, 0);
		
		// Settling empties the live well, so fish in it always mean a tournament not yet settled.
		if (Settled == false || MyApp.CalculateTotalWeight() > 0)
		{
			Settle();
		}
		
		MyApp._lastTime = System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();
	}
	
	/**
	 * Pays the tournament once. The prize is saved together with the emptied live well, so a
	 * re-entry, which reads MyShip back from the save after a re-creation, finds nothing to pay.
	 */
	void Settle()
	{
		int lake = MyApp.MyShip.CurrentLake;
		FishInfo f = MyApp.FishDatabase[MyApp.MyShip.LiveWellFishType.ordinal()];
		float fieldbiggest = 0;
		float playerbiggest = 0;
		int i, j;
		
		PlayerTotal = MyApp.CalculateTotalWeight();
		for (i=0; i<3; i++)
		{
			if (MyApp.MyShip.LiveWellSlot[i] && MyApp.MyShip.LiveWellFishWeight[i] > playerbiggest)
				playerbiggest = MyApp.MyShip.LiveWellFishWeight[i];
		}
		
		// Each angler keeps up to three of the lake's target fish, weighed as FishStrike weighs one.
		Place = 1;
		for (i=0; i<kNumAnglers; i++)
		{
			FieldTotal[i] = 0;
			int fish = MyApp.RANDOM.nextInt(4);
			for (j=0; j<fish; j++)
			{
				float w = f.MinWeight + (f.MaxWeight - f.MinWeight) * MyApp.RANDOM.nextFloat() + MyApp.RANDOM.nextFloat();
				FieldTotal[i] += w;
				if (w > fieldbiggest)
					fieldbiggest = w;
			}
			if (FieldTotal[i] > PlayerTotal)
				Place++;
		}
		
		WonBigFish = playerbiggest > fieldbiggest;
		if (WonBigFish)
			MyApp.MyShip.LakeTrophy4[lake] = true;
		
		// Without a fish kept there is no place to award.
		if (PlayerTotal > 0 && Place <= 3)
		{
			if (Place == 1)
				MyApp.MyShip.LakeTrophy1[lake] = true;
			if (Place == 2)
				MyApp.MyShip.LakeTrophy2[lake] = true;
			if (Place == 3)
				MyApp.MyShip.LakeTrophy3[lake] = true;
			MyApp.MyShip.LakeWinnings[lake] += PlacePrize[Place-1];
			MyApp.SoundEngine.playSound(Sounds.kSound_Results1.ordinal() + Place - 1);
		}
		else
			MyApp.SoundEngine.playSound(Sounds.kSound_Results4.ordinal());
		
		for (i=0; i<3; i++)
		{
			MyApp.MyShip.LiveWellSlot[i] = false;
			MyApp.MyShip.LiveWellFishWeight[i] = 0;
		}
		MyApp.MyShip.TournamentInProgress = 0;
		MyApp.MySaveGame.writeGame();
		Settled = true;
	}
	
	public void OnLeaveResults()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.DeleteTexture(Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_GoldTrophy.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_SilverTrophy.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_BronzeTrophy.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_BigFishAward.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_BackButton.ordinal());
	}
	
	void RenderResults()
	{
		long time = System.nanoTime();
		float dTime = (float)(time - MyApp._lastTime) / 1000000000.0f;
		MyApp._lastTime = time;
		
		if (MyApp.FadeFinished)
		{
			MyApp.FadeFinished = false;
			switch (MyApp.PressedMenu)
			{
			case 0:
				MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
				OnLeaveResults();
				// The live well was emptied and the tournament closed when it was settled.
				Settled = false;
				MyApp.Level.Free();
				MyApp.MySaveGame.writeGame();
				MyApp.MyMainMenu.OnEnterMainMenu();
				return;
			}
		}
		
		MyApp.Mygl.glDisable(GL10.GL_BLEND);
		MyApp._textures[Textures.kTexture_Title.ordinal()].drawInRect(0, 0, 320, 480);
		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		
		String s = String.format("Your catch: %.2f lbs", PlayerTotal);
		MyApp.GameFont.DrawString(40, 400, s, 0.85f, 12);
		if (PlayerTotal > 0)
			s = String.format("Place: %d of %d", Place, kNumAnglers + 1);
		else
			s = "No fish kept";
		MyApp.GameFont.DrawString(40, 378, s, 0.85f, 12);
		if (PlayerTotal > 0 && Place <= 3)
			s = String.format("Prize: $%d", PlacePrize[Place-1]);
		else
			s = "Prize: $0";
		MyApp.GameFont.DrawString(40, 356, s, 0.85f, 12);
		
		// Standings, heaviest first, with the player on its place's row.
		float[] field = FieldTotal.clone();
		Arrays.sort(field);
		int next = kNumAnglers - 1;
		int y = 320;
		for (int row=1; row<=kNumAnglers+1; row++)
		{
			if (row == Place)
				s = String.format("%2d. You    %6.2f lbs", row, PlayerTotal);
			else
				s = String.format("%2d. Angler %6.2f lbs", row, field[next--]);
			MyApp.GameFont.DrawString(50, y, s, 0.75f, 12);
			y -= 18;
		}
		
		// Only the trophies won in this tournament, where the lake selection shows them.
		if (PlayerTotal > 0 && Place == 1)
			MyApp._textures[Textures.kTexture_GoldTrophy.ordinal()].drawAtPoint(42, 100);
		if (PlayerTotal > 0 && Place == 2)
			MyApp._textures[Textures.kTexture_SilverTrophy.ordinal()].drawAtPoint(122, 100);
		if (PlayerTotal > 0 && Place == 3)
			MyApp._textures[Textures.kTexture_BronzeTrophy.ordinal()].drawAtPoint(202, 100);
		if (WonBigFish)
			MyApp._textures[Textures.kTexture_BigFishAward.ordinal()].drawAtPoint(280, 100);
		
		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();
		MyApp.UpdateFade(dTime);
	}
	
	public void InputResults(int positionx, int positiony)
	{
		if (MyApp.Fading == false)
		{
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			if (MyApp.PressedMenu != -1)
				MyApp.FadeOut();
			MyApp.Buttons.SelectedButton = -1;
		}
	}
}
