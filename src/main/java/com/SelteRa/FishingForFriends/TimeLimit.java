/*
 * Runs the screen that sets the session time limit in MyApp.TimeLimit, in minutes.
 * OnEnterTimeLimit resets the limit to 15 and builds buttons 0 (Back), 1 (Go), 2 (Prev) and 3
 * (Next). InputTimeLimit changes the limit at once for Prev and Next but only starts a fade-out
 * for Back and Go. RenderTimeLimit acts on Back and Go after that fade ends.
 */
package com.SelteRa.FishingForFriends;

import javax.microedition.khronos.opengles.GL10;

public class TimeLimit {
	public void InputTimeLimit(int positionx, int positiony) {
		if (MyApp.Fading == false) {
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;

			if (MyApp.PressedMenu == 0) {
				MyApp.FadeOut();
			}

			if (MyApp.PressedMenu == 1) {
				MyApp.FadeOut();
			}
			
			// Steps of 5 with these guards keep the limit, which starts at 15, within 5 to 60.
			if (MyApp.PressedMenu == 2) {
				if (MyApp.TimeLimit > 5)
					MyApp.TimeLimit -= 5;
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
			}
			
			if (MyApp.PressedMenu == 3) {
				if (MyApp.TimeLimit < 60)
					MyApp.TimeLimit += 5;
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
			}

			MyApp.Buttons.SelectedButton = -1;
		}
	}

	public void OnEnterTimeLimit() {
		MyApp._state = Common.States.kState_TimeLimit;

		MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(),
				R.drawable.timelimitback);
		MyApp.LoadTexture(Common.Textures.kTexture_BackButton.ordinal(),
				R.drawable.back);
		MyApp.LoadTexture(Common.Textures.kTexture_GoButton.ordinal(),
				R.drawable.go);
		MyApp.LoadTexture(Common.Textures.kTexture_PrevButton.ordinal(),
				R.drawable.prev);
		MyApp.LoadTexture(Common.Textures.kTexture_NextButton.ordinal(),
				R.drawable.next);

		MyApp.Buttons.RemoveAllButtons();
		int x = 20, y = 0;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_BackButton.ordinal(),
				Common.Textures.kTexture_BackButton.ordinal(), x, y, 0);
		x = 120;
		y = 403;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_GoButton.ordinal(),
				Common.Textures.kTexture_GoButton.ordinal(), x, y, 1);
		x = 60;
		y = 270;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_PrevButton.ordinal(),
				Common.Textures.kTexture_PrevButton.ordinal(), x, y, 2);
		x = 180;
		y = 270;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_NextButton.ordinal(),
				Common.Textures.kTexture_NextButton.ordinal(), x, y, 3);

		MyApp._lastTime = System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();
		
		// Set after FadeIn, so every visit starts at 15 minutes whatever was chosen before.
		MyApp.TimeLimit = 15;
	}

	public void OnLeaveTimeLimit() {
		MyApp.Buttons.RemoveAllButtons();

		MyApp.DeleteTexture(Common.Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_GoButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_PrevButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_NextButton.ordinal());
	}

	void RenderTimeLimit() {
		final long time = System.nanoTime();
		float dTime = (float) (time - MyApp._lastTime) / 1000000000.0f;
		MyApp._lastTime = time;

		if (MyApp.FadeFinished) {
			MyApp.FadeFinished = false;

			switch (MyApp.PressedMenu) {
			case 0:
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
				OnLeaveTimeLimit();
				MyApp.MyModeSelection.OnEnterModeSelection();
				return;
			case 1:
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Select.ordinal());
				OnLeaveTimeLimit();
				// Converts minutes to seconds; for example, 15 becomes 900 in Stat_TimeLeft.
				MyApp.MyShip.Stat_TimeLeft = MyApp.TimeLimit * 60;
				MyApp.MyLakeSelection.OnEnterLakeSelection();
				return;
			case 2:
				return;
			}
		}

		// The background is drawn with blending off, and blending is turned back on for the text.
		MyApp.Mygl.glDisable(GL10.GL_BLEND);
		MyApp._textures[Common.Textures.kTexture_Title.ordinal()].drawInRect(0, 0,
				320, 480);
		
		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		String text = String.format("%d minutes", MyApp.TimeLimit);
		int len = text.length();
		// Centres the text about x 160 by treating each character as 10 units wide at scale 1.5.
		// For example, "15 minutes" has 10 characters, giving 160 - 75 = 85.
		MyApp.GameFont.DrawString((int)(160.0f - (float)len * 10.0f * 1.5f / 2.0f), 240, text, 1.5f, 12.0f);

		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();

		MyApp.UpdateFade(dTime);
	}
}
