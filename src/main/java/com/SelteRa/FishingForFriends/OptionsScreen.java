/*
 * Runs the options screen inside the shared MyApp state loop. Entering loads its textures and
 * makes the back button (id 0) and the luck toggle (id 1). Each frame draws the volumes and knobs,
 * and taps and drags arrive through InputOptionsMenu and SlideOptionsMenu. Volume and ShowLuck
 * changes go straight into MyApp's fields while the screen is open, and they are written to the
 * save only when the back button's fade-out finishes.
 */
package com.SelteRa.FishingForFriends;

import javax.microedition.khronos.opengles.GL10;

import com.SelteRa.FishingForFriends.Common.Sounds;
import com.SelteRa.FishingForFriends.Common.States;
import com.SelteRa.FishingForFriends.Common.Textures;

/**
 * Options: sound and music volume sliders and the show-luck switch.
 */
public class OptionsScreen {
	
	// The sliders' tracks run from x 60 (value 0) to x 260 (value 1), on rows at touch y 180 and
	// 260. A finger within 24 of a row moves that knob.
	static final int kTrackLeft = 60;
	static final int kTrackRight = 260;
	static final int kSoundRow = 180;
	static final int kMusicRow = 260;
	
	GameButton luckbutton;
	
	public void OnEnterOptionsMenu()
	{
		MyApp._state = States.kState_OptionsMenu;
		
		MyApp.LoadTexture(Textures.kTexture_Title.ordinal(), R.drawable.optionsback);
		MyApp.LoadTexture(Textures.kTexture_BackButton.ordinal(), R.drawable.back);
		MyApp.LoadTexture(Textures.kTexture_Slider.ordinal(), R.drawable.slider);
		MyApp.LoadTexture(Textures.kTexture_Yes.ordinal(), R.drawable.yes);
		MyApp.LoadTexture(Textures.kTexture_No.ordinal(), R.drawable.no);
		
		MyApp.Buttons.RemoveAllButtons();
		MyApp.Buttons.CreateButton(Textures.kTexture_BackButton.ordinal(), Textures.kTexture_BackButton.ordinal(), 20, 0, 0);
		// Kept so each frame can swap its picture between yes and no to match ShowLuck.
		luckbutton = MyApp.Buttons.CreateButton(Textures.kTexture_Yes.ordinal(), Textures.kTexture_Yes.ordinal(), 200, 320, 1);
		
		MyApp._lastTime = System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();
	}
	
	public void OnLeaveOptionsMenu()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.DeleteTexture(Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_Slider.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_Yes.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_No.ordinal());
	}
	
	void RenderOptionsMenu()
	{
		long time = System.nanoTime();
		float dTime = (float)(time - MyApp._lastTime) / 1000000000.0f;
		MyApp._lastTime = time;
		
		// Only the back button starts a fade-out, so a finished fade with PressedMenu 0 is the way
		// out, and the settings are saved before the main menu is entered.
		if (MyApp.FadeFinished)
		{
			MyApp.FadeFinished = false;
			switch (MyApp.PressedMenu)
			{
			case 0:
				MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
				OnLeaveOptionsMenu();
				MyApp.MySaveGame.writeGame();
				MyApp.MyMainMenu.OnEnterMainMenu();
				return;
			}
		}
		
		MyApp.Mygl.glDisable(GL10.GL_BLEND);
		MyApp._textures[Textures.kTexture_Title.ordinal()].drawInRect(0, 0, 320, 480);
		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		
		// Labels sit above each row; rows are in touch coordinates, drawing is y up.
		MyApp.GameFont.DrawString(kTrackLeft, 480 - kSoundRow + 30, String.format("Sound %d%%", (int)(MyApp.SoundVolume * 100)), 0.85f, 12);
		MyApp.GameFont.DrawString(kTrackLeft, 480 - kMusicRow + 30, String.format("Music %d%%", (int)(MyApp.MusicVolume * 100)), 0.85f, 12);
		MyApp.GameFont.DrawString(kTrackLeft, 480 - 340, "Show luck", 0.85f, 12);
		
		Texture2D knob = MyApp._textures[Textures.kTexture_Slider.ordinal()];
		// Knob x is linear along the track, so volume 0.5 gives 60 + 200 × 0.5 = 160, and y turns
		// the touch row 180 into drawn height 300.
		knob.drawAtPoint(kTrackLeft + (kTrackRight - kTrackLeft) * MyApp.SoundVolume, 480 - kSoundRow);
		knob.drawAtPoint(kTrackLeft + (kTrackRight - kTrackLeft) * MyApp.MusicVolume, 480 - kMusicRow);
		
		if (MyApp.ShowLuck == 1)
			luckbutton.Texture = Textures.kTexture_Yes.ordinal();
		else
			luckbutton.Texture = Textures.kTexture_No.ordinal();
		// Matching TextureHi keeps the pressed look the same picture as the resting one.
		luckbutton.TextureHi = luckbutton.Texture;
		
		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();
		MyApp.UpdateFade(dTime);
	}
	
	public void InputOptionsMenu(int positionx, int positiony)
	{
		if (MyApp.Fading == false)
		{
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			if (MyApp.PressedMenu == 0)
				MyApp.FadeOut();
			// The luck toggle takes effect at once, with no fade, and the screen stays open.
			if (MyApp.PressedMenu == 1)
			{
				MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
				if (MyApp.ShowLuck == 1)
					MyApp.ShowLuck = 0;
				else
					MyApp.ShowLuck = 1;
			}
			MyApp.Buttons.SelectedButton = -1;
		}
	}
	
	public void SlideOptionsMenu(int positionx, int positiony)
	{
		// The rows are 80 apart and each band reaches 24 either side, so one touch moves at most
		// one knob.
		if (Math.abs(positiony - kSoundRow) < 24)
		{
			MyApp.SoundVolume = SliderValue(positionx);
		}
		if (Math.abs(positiony - kMusicRow) < 24)
		{
			MyApp.MusicVolume = SliderValue(positionx);
			// Playing music follows the slider at once, at half the slider's value.
			if (MyApp.mediaPlayer != null)
				MyApp.mediaPlayer.setVolume(MyApp.MusicVolume * 0.5f, MyApp.MusicVolume * 0.5f);
		}
	}
	
	/** The value 0 to 1 at x along a track, clamped at its ends. */
	float SliderValue(int x)
	{
		if (x < kTrackLeft)
			x = kTrackLeft;
		if (x > kTrackRight)
			x = kTrackRight;
		// For example x 110 gives 50 / 200 = 0.25, and x 300 is clamped to 260 and gives 1.
		return (float)(x - kTrackLeft) / (kTrackRight - kTrackLeft);
	}
}
