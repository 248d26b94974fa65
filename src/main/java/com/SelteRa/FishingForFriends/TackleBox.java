/*
 * Runs the lure selection screen. OnEnterTackleBox loads the screen's textures, creates buttons 0
 * (Back), 1 (Use), 2 (Prev) and 3 (Next), and fades in. InputTackleBox records the pressed button
 * in MyApp.PressedMenu and starts a fade-out. RenderTackleBox runs each frame and, once the fade
 * ends, either leaves for the in-game menu or steps to another lure. The chosen lure lives in
 * MyApp.MyShip.CurrentLure, and this screen keeps only that lure's texture loaded.
 */
package com.SelteRa.FishingForFriends;

import javax.microedition.khronos.opengles.GL10;

public class TackleBox {
	
	/**
	 * Must run before CurrentLure changes, because it picks the texture to free from the current
	 * value. Values outside 0 to 5 free nothing.
	 */
	void FreeLure() {
		switch (MyApp.MyShip.CurrentLure) {
		case 0:
			MyApp.DeleteTexture(Common.Textures.kTexture_Lure1.ordinal());
			break;
		case 1:
			MyApp.DeleteTexture(Common.Textures.kTexture_Lure2.ordinal());
			break;
		case 2:
			MyApp.DeleteTexture(Common.Textures.kTexture_Lure3.ordinal());
			break;
		case 3:
			MyApp.DeleteTexture(Common.Textures.kTexture_Lure4.ordinal());
			break;
		case 4:
			MyApp.DeleteTexture(Common.Textures.kTexture_Lure5.ordinal());
			break;
		case 5:
			MyApp.DeleteTexture(Common.Textures.kTexture_Lure6.ordinal());
			break;
		}
	}
	
	/**
	 * Loads the texture for the current CurrentLure into its own lure slot. Values outside 0 to 5
	 * load nothing.
	 */
	void LoadLure() {
		switch (MyApp.MyShip.CurrentLure) {
		case 0:
			MyApp.LoadTexture(Common.Textures.kTexture_Lure1.ordinal(), R.drawable.lure1);
			break;
		case 1:
			MyApp.LoadTexture(Common.Textures.kTexture_Lure2.ordinal(), R.drawable.lure2);
			break;
		case 2:
			MyApp.LoadTexture(Common.Textures.kTexture_Lure3.ordinal(), R.drawable.lure3);
			break;
		case 3:
			MyApp.LoadTexture(Common.Textures.kTexture_Lure4.ordinal(), R.drawable.lure4);
			break;
		case 4:
			MyApp.LoadTexture(Common.Textures.kTexture_Lure5.ordinal(), R.drawable.lure5);
			break;
		case 5:
			MyApp.LoadTexture(Common.Textures.kTexture_Lure6.ordinal(), R.drawable.lure6);
			break;
		}
	}
	
	public void InputTackleBox(int positionx, int positiony) {
		if (MyApp.Fading == false) {
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			
			// A press only starts the fade-out; RenderTackleBox acts on PressedMenu once the fade
			// finishes. Prev and Next click here, Back and Use below.
			if (MyApp.PressedMenu == 2 || MyApp.PressedMenu == 3) {
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
				MyApp.FadeOut();
			}
			
			if (MyApp.PressedMenu == 0) {
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
				MyApp.FadeOut();
			}
			
			if (MyApp.PressedMenu == 1) {
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_SpinnerRattle.ordinal());
				MyApp.FadeOut();
			}
			
			// Clearing the selection stops the same press from being handled again on the next
			// input.
			MyApp.Buttons.SelectedButton = -1;
		}
	}
	
	public void OnEnterTackleBox() {
		MyApp._state = Common.States.kState_TackleBox;
		
		LoadLure();
		MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.gamemenuback);
		MyApp.LoadTexture(Common.Textures.kTexture_BackButton.ordinal(), R.drawable.back);
		MyApp.LoadTexture(Common.Textures.kTexture_GoButton.ordinal(), R.drawable.use);
		MyApp.LoadTexture(Common.Textures.kTexture_PrevButton.ordinal(), R.drawable.prev);
		MyApp.LoadTexture(Common.Textures.kTexture_NextButton.ordinal(), R.drawable.next);
		
		MyApp.Buttons.RemoveAllButtons();
		int x = 20, y = 0;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_BackButton.ordinal(), Common.Textures.kTexture_BackButton.ordinal(), x, y, 0);
		x = 125; y = 413;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_GoButton.ordinal(), Common.Textures.kTexture_GoButton.ordinal(), x, y, 1);
		x = 20; y = 413;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_PrevButton.ordinal(), Common.Textures.kTexture_PrevButton.ordinal(), x, y, 2);
		x = 229; y = 413;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_NextButton.ordinal(), Common.Textures.kTexture_NextButton.ordinal(), x, y, 3);
	
		// Resetting the clock keeps the first frame's dTime from spanning the time spent on the
		// previous screen.
		MyApp._lastTime = System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();
	}
	
	public void OnLeaveTackleBox() {
		MyApp.Buttons.RemoveAllButtons();
		
		MyApp.DeleteTexture(Common.Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_GoButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_PrevButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_NextButton.ordinal());
	}
	
	void RenderTackleBox() {
		final long time = System.nanoTime();
		// Converts nanoseconds to seconds; for example, a 16,000,000 ns gap gives a dTime of
		// 0.016.
		float dTime = (float)(time - MyApp._lastTime) / 1000000000.0f;
		MyApp._lastTime = time;
		
		if (MyApp.FadeFinished) {
			MyApp.FadeFinished = false;
			
			switch (MyApp.PressedMenu) {
			// Back and Use both return to the in-game menu. Use needs no extra step because Prev
			// and Next have already stored the choice in CurrentLure.
			case 0:
				OnLeaveTackleBox();
				MyApp.MyInGameMenu.OnEnterInGameMenu();
				return;
			case 1:
				OnLeaveTackleBox();
				MyApp.MyInGameMenu.OnEnterInGameMenu();
				return;
			case 2:
				// InputTackleBox ignores presses while Fading is true, which covers the texture
				// swap. The index wraps, so Prev from 0 gives -1, which becomes 5.
				MyApp.Fading = true;
				FreeLure();
				MyApp.MyShip.CurrentLure--;
				if (MyApp.MyShip.CurrentLure < 0)
					MyApp.MyShip.CurrentLure = 5;
				LoadLure();
				MyApp.Fading = false;
				return;
			case 3:
				MyApp.Fading = true;
				FreeLure();
				// Next wraps the other way: 5 becomes 6, which becomes 0.
				MyApp.MyShip.CurrentLure++;
				if (MyApp.MyShip.CurrentLure > 5)
					MyApp.MyShip.CurrentLure = 0;
				LoadLure();
				MyApp.Fading = false;
				return;
			}
		}
		
		MyApp.Mygl.glDisable(GL10.GL_BLEND);
		
		// Lure textures are consecutive, so the current lure offsets from the first one
		int pos = Common.Textures.kTexture_Lure1.ordinal();
		pos += MyApp.MyShip.CurrentLure;
		MyApp._textures[pos].drawInRect(0, 0, 320, 480);
		
		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();
		
		MyApp.UpdateFade(dTime);
	}
}
