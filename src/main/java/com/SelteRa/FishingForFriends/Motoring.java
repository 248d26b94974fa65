package com.SelteRa.FishingForFriends;

import javax.microedition.khronos.opengles.GL10;

import com.SelteRa.FishingForFriends.Common.Sounds;
import com.SelteRa.FishingForFriends.Common.States;
import com.SelteRa.FishingForFriends.Common.Textures;

/**
 * Driving the boat on the lake map. The map fills the screen with the boat in the middle; the
 * menu and cast buttons sit in the top corners (where Fishing has its menu and motor buttons),
 * the fish finder under them, and the dash at the bottom with the wheel on the left and the
 * throttle on the right. Drawing positions are GL (y up); touches are y down.
 */
public class Motoring {
	static final float kMaxThrust = 60.0f;		// world units per second at full throttle
	static final float kTurnRate = 0.5f;		// degrees per second of turn per degree of wheel
	static final float kBowLength = 20.0f;		// how far ahead of the boat land stops it
	static final float kFinderStep = 4.0f;		// boat travel per fish finder column
	static final int kThrottleX = 280, kThrottleMin = 22, kThrottleMax = 148;	// handle travel
	static final int kWheelX = 60, kWheelY = 60;
	static final int kFinderBottom = 352, kFinderHeight = 64;

	// Fish finder marks (FishFinderData): none, little, medium, big, the legendary fish.
	int[] MarkTextures = { 0, Textures.kTexture_FishFinderLittleFish.ordinal(), Textures.kTexture_FishFinderMediumFish.ordinal(),
			Textures.kTexture_FishFinderBigFish.ordinal(), Textures.kTexture_FishFinderMonsterFish.ordinal() };

	float FinderTravel;

	public void OnEnterMotoring()
	{
		MyApp._state = States.kState_Motoring;
		MyApp.LastCastMode = false;

		MyApp.LoadTexture(Textures.kTexture_Tiles.ordinal(), R.drawable.fishtiles);
		MyApp.LoadTexture(Textures.kTexture_Dash.ordinal(), R.drawable.dash);
		MyApp.LoadTexture(Textures.kTexture_ThrottleBase.ordinal(), R.drawable.throttlebase);
		MyApp.LoadTexture(Textures.kTexture_ThrottleHandle.ordinal(), R.drawable.throttlehandle);
		MyApp.LoadTexture(Textures.kTexture_SteerButton.ordinal(), R.drawable.steerbutton);
		MyApp.LoadTexture(Textures.kTexture_SteeringWheel.ordinal(), R.drawable.boatwheel);
		MyApp.LoadTexture(Textures.kTexture_CastButton.ordinal(), R.drawable.cast);
		MyApp.LoadTexture(Textures.kTexture_BackButton.ordinal(), R.drawable.smallmenu);
		MyApp.LoadTexture(Textures.kTexture_FishFinderTop.ordinal(), R.drawable.fishfindertop);
		MyApp.LoadTexture(Textures.kTexture_FishFinderBottom.ordinal(), R.drawable.fishfinderbottom);
		MyApp.LoadTexture(Textures.kTexture_FishFinderDepth.ordinal(), R.drawable.fishfinderdepth);
		MyApp.LoadTexture(Textures.kTexture_FishFinderLittleFish.ordinal(), R.drawable.littlefish);
		MyApp.LoadTexture(Textures.kTexture_FishFinderMediumFish.ordinal(), R.drawable.mediumfish);
		MyApp.LoadTexture(Textures.kTexture_FishFinderBigFish.ordinal(), R.drawable.bigfish);
		MyApp.LoadTexture(Textures.kTexture_FishFinderMonsterFish.ordinal(), R.drawable.monsterfish);
		MyApp.LoadTexture(Textures.kTexture_Bubbles.ordinal(), R.drawable.bubbles);
		MyApp.LoadTexture(Textures.kTexture_TimeBack.ordinal(), R.drawable.timeback);

		// fishtiles is an 8x8 sheet of 32-pixel tiles; tile i is background picture i, tile 40
		// land. Textures draw at half their pixel size, so this scale makes a tile cover one
		// 40-unit cell.
		Texture2D t = MyApp._textures[Textures.kTexture_Tiles.ordinal()];
		t.tilewidth = 32;
		t.tileheight = 32;
		t.tilescale = 80.0f / 32.0f;
		t.tileW = 0.125f;
		t.tileH = 0.125f;
		t.numTilesX = 8;
		t.numTilesY = 8;

		// The boat starts every visit at rest with the wheel centred.
		MyApp.MyShip.Texture = Textures.kTexture_Boat.ordinal();
		MyApp.MyShip.DesiredThrust = 0;
		MyApp.MyShip.SetThrust(0);
		MyApp.MyShip.Velocityx = 0;
		MyApp.MyShip.Velocityy = 0;
		MyApp.MyShip.RotationVelocity = 0;
		MyApp.WheelRotation = 0;
		MyApp.CurrentWheelRotation = 0;

		MyApp.MotorStream = MyApp.SoundEngine.playLoopedSound(Sounds.kSound_Motor.ordinal());

		MyApp.Buttons.RemoveAllButtons();
		// Ids 0 (menu) and 1 (cast) match the cases in RenderMotoring.
		MyApp.Buttons.CreateButton(Textures.kTexture_BackButton.ordinal(), Textures.kTexture_BackButton.ordinal(), 20, 2, 0);
		MyApp.Buttons.CreateButton(Textures.kTexture_CastButton.ordinal(), Textures.kTexture_CastButton.ordinal(), 220, 2, 1);

		MyApp._lastTime = System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();
	}

	public void OnLeaveMotoring()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.Particles.RemoveAllParticles();
		MyApp.SoundEngine.stop(MyApp.MotorStream);
		MyApp.MotorStream = -1;

		MyApp.DeleteTexture(Textures.kTexture_Tiles.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_Dash.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_ThrottleBase.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_ThrottleHandle.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_SteerButton.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_SteeringWheel.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_CastButton.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_FishFinderTop.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_FishFinderBottom.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_FishFinderDepth.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_FishFinderLittleFish.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_FishFinderMediumFish.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_FishFinderBigFish.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_FishFinderMonsterFish.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_Bubbles.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_TimeBack.ordinal());
	}

	public void InputMotoring(int positionx, int positiony)
	{
		if (MyApp.Fading == false)
		{
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			if (MyApp.PressedMenu != -1)
			{
				MyApp.SoundEngine.playSound(Sounds.kSound_Select.ordinal());
				MyApp.FadeOut();
			}
			MyApp.Buttons.SelectedButton = -1;
		}
	}

	/**
	 * A finger moving on the throttle sets the thrust by its height; on the wheel it turns the
	 * wheel by how far right or left of the centre it is. Both stay where the finger leaves them.
	 */
	public void InputHoldMotoring(int positionx, int positiony)
	{
		if (positionx > 240 && positiony > 300)
		{
			float y = 480 - positiony;
			if (y < kThrottleMin)
				y = kThrottleMin;
			if (y > kThrottleMax)
				y = kThrottleMax;
			MyApp.MyShip.DesiredThrust = (y - kThrottleMin) / (kThrottleMax - kThrottleMin) * kMaxThrust;
		}
		else if (positionx < 140 && positiony > 320)
		{
			MyApp.WheelRotation = (positionx - kWheelX) * 1.5f;
			if (MyApp.WheelRotation > 90)
				MyApp.WheelRotation = 90;
			if (MyApp.WheelRotation < -90)
				MyApp.WheelRotation = -90;
		}
	}

	/**
	 * Eases thrust and wheel toward the controls and moves the boat. A move that would put the
	 * boat or its bow on land is undone and the boat stops there.
	 */
	void MoveBoat(float dTime)
	{
		Craft s = MyApp.MyShip;
		float ease = Math.min(1.0f, dTime);
		s.SetThrust(s.ThrustSpeed + (s.DesiredThrust - s.ThrustSpeed) * ease);
		MyApp.CurrentWheelRotation += (MyApp.WheelRotation - MyApp.CurrentWheelRotation) * Math.min(1.0f, 4.0f * dTime);
		// A wheel turned right (positive) turns the boat clockwise, which is negative Rotation.
		s.RotationVelocity = -MyApp.CurrentWheelRotation * kTurnRate;

		float oldx = s.Positionx;
		float oldy = s.Positiony;
		s.Move(dTime);
		if (s.Positionx == oldx && s.Positiony == oldy)
			return;

		float r = (float)Math.toRadians(s.Rotation);
		float bowx = s.Positionx - (float)Math.sin(r) * kBowLength;
		float bowy = s.Positiony + (float)Math.cos(r) * kBowLength;
		if (MyApp.Level.IsLand((int)Math.floor(s.Positionx / 40), (int)Math.floor(s.Positiony / 40))
				|| MyApp.Level.IsLand((int)Math.floor(bowx / 40), (int)Math.floor(bowy / 40)))
		{
			s.Positionx = oldx;
			s.Positiony = oldy;
			s.DesiredThrust = 0;
			s.SetThrust(0);
			s.Velocityx = 0;
			s.Velocityy = 0;
			MyApp.SoundEngine.playSound(Sounds.kSound_BoatHit.ordinal());
			return;
		}
		FinderTravel += (float)Math.hypot(s.Positionx - oldx, s.Positiony - oldy);

		// Bubbles trail from the stern of a moving boat, one every few frames.
		MyApp.BubbleDelay--;
		if (MyApp.BubbleDelay <= 0)
		{
			MyApp.BubbleDelay = 3;
			int sx = (int)(s.Positionx + (float)Math.sin(r) * kBowLength);
			int sy = (int)(s.Positiony - (float)Math.cos(r) * kBowLength);
			Particle p = MyApp.Particles.CreateParticle(Textures.kTexture_Bubbles.ordinal(), sx, sy, 0, 0);
			p.Life = 100.0f;
			p.Scale = 1.0f;
			p.Rotation = 0.0f;
			p.Alpha = 255;
			p.GravityY = 0;
		}
	}

	/**
	 * Column 84 always reads the cell under the boat: its depth and a fish mark from its strike
	 * chance, or the legendary mark. The columns scroll left once per kFinderStep of travel.
	 */
	void UpdateFishFinder()
	{
		int cx = (int)(MyApp.MyShip.Positionx / 40);
		int cy = (int)(MyApp.MyShip.Positiony / 40);

		if (FinderTravel >= kFinderStep)
		{
			FinderTravel = 0;
			System.arraycopy(MyApp.FishFinderDepth, 1, MyApp.FishFinderDepth, 0, 84);
			System.arraycopy(MyApp.FishFinderData, 1, MyApp.FishFinderData, 0, 84);
		}

		int prob = MyApp.Level.GetProbability(cx, cy);
		int mark = 0;
		if (cx == MyApp.MonsterFishX && cy == MyApp.MonsterFishY)
			mark = 4;
		else if (prob >= 70)
			mark = 3;
		else if (prob >= 40)
			mark = 2;
		else if (prob >= 10)
			mark = 1;
		MyApp.FishFinderDepth[84] = MyApp.Level.GetDepth(cx, cy);
		MyApp.FishFinderData[84] = mark;

		int step = (MyApp.FishFinderDepth[84] - MyApp.FishFinderActualDepth) / 4;
		if (step == 0)
			step = Integer.signum(MyApp.FishFinderDepth[84] - MyApp.FishFinderActualDepth);
		MyApp.FishFinderActualDepth += step;
	}

	void RenderFishFinder()
	{
		MyApp._textures[Textures.kTexture_FishFinderTop.ordinal()].drawInRect(0, kFinderBottom, 320, kFinderHeight);
		float colw = 320.0f / 85.0f;
		float top = kFinderBottom + kFinderHeight;
		for (int i = 0; i < 85; i++)
		{
			int depth = MyApp.FishFinderDepth[i];
			if (depth == 0)
				continue;	// no reading there yet
			float ground = depth * kFinderHeight / 100.0f;
			MyApp._textures[Textures.kTexture_FishFinderDepth.ordinal()].drawInRect(i * colw, kFinderBottom, colw, kFinderHeight - ground);
			// One mark where a run of equal marks begins, not one per column.
			int mark = MyApp.FishFinderData[i];
			if (mark != 0 && (i == 0 || MyApp.FishFinderData[i - 1] != mark))
				MyApp._textures[MarkTextures[mark]].drawAtPoint(i * colw, top - ground / 2);
		}
		MyApp._textures[Textures.kTexture_FishFinderBottom.ordinal()].drawInRect(0, kFinderBottom - 24, 320, 24);
		String s1 = String.format("Depth %2d ft", MyApp.FishFinderActualDepth / 3);
		MyApp.GameFont.DrawString(94, kFinderBottom - 12, s1, 1.0f, 12.0f);
	}

	void RenderMotoring()
	{
		long time = System.nanoTime();
		float dTime = (float)(time - MyApp._lastTime) / 1000000000.0f;
		MyApp._lastTime = time;

		if (MyApp.GameMode == 1 || MyApp.GameMode == 3)
		{
			// The tournament clock runs here as in Fishing.
			MyApp.MyShip.Stat_TimeLeft -= dTime;
			if (MyApp.MyShip.Stat_TimeLeft < 0)
				MyApp.MyShip.Stat_TimeLeft = 0;
			if (MyApp.PlayedTimesUp == false && MyApp.MyShip.Stat_TimeLeft < 60)
			{
				MyApp.SoundEngine.playSound(Sounds.kSound_TimesUp.ordinal());
				MyApp.PlayedTimesUp = true;
			}
			if (MyApp.MyShip.Stat_TimeLeft < 1)
			{
				OnLeaveMotoring();
				MyApp.MyResults.OnEnterResults();
				return;
			}
		}

		if (MyApp.FadeFinished == true)
		{
			MyApp.FadeFinished = false;
			switch (MyApp.PressedMenu)
			{
				case 0:
					OnLeaveMotoring();
					MyApp.MyInGameMenu.OnEnterInGameMenu();
					return;
				case 1:
					OnLeaveMotoring();
					MyApp.MyFishing.OnEnterFishing();
					return;
			}
		}

		MoveBoat(dTime);
		UpdateFishFinder();
		MyApp.SoundEngine.setPitch(MyApp.MotorStream, 0.6f + MyApp.MyShip.ThrustSpeed / kMaxThrust);

		// The camera keeps the boat mid-screen: Craft.Draw shows a world point at
		// (x - CameraPositionX + 320, y - CameraPositionY - 480).
		MyApp.CameraPositionX = (int)MyApp.MyShip.Positionx + 160;
		MyApp.CameraPositionY = (int)MyApp.MyShip.Positiony - 720;

		MyApp.Mygl.glDisable(GL10.GL_BLEND);
		Texture2D tiles = MyApp._textures[Textures.kTexture_Tiles.ordinal()];
		int x0 = (int)Math.floor((MyApp.CameraPositionX - 320) / 40.0f);
		int y0 = (int)Math.floor((MyApp.CameraPositionY + 480) / 40.0f);
		for (int cy = y0; cy <= y0 + 12; cy++)
			for (int cx = x0; cx <= x0 + 8; cx++)
				tiles.drawSheet(cx * 40 + 20 - MyApp.CameraPositionX + 320, cy * 40 + 20 - MyApp.CameraPositionY - 480, MyApp.Level.GetDamage(cx, cy), 1.0f);

		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		MyApp.Particles.Update(dTime);
		MyApp.Particles.Draw();
		MyApp.MyShip.Draw();

		MyApp._textures[Textures.kTexture_Dash.ordinal()].drawInRect(0, 0, 320, 100);
		MyApp._textures[Textures.kTexture_ThrottleBase.ordinal()].drawAtPoint(kThrottleX, 85);
		MyApp._textures[Textures.kTexture_ThrottleHandle.ordinal()].drawAtPoint(kThrottleX,
				kThrottleMin + MyApp.MyShip.DesiredThrust / kMaxThrust * (kThrottleMax - kThrottleMin));
		MyApp._textures[Textures.kTexture_SteerButton.ordinal()].drawAtPoint(kWheelX, kWheelY);
		MyApp.Mygl.glPushMatrix();
		MyApp.Mygl.glTranslatef(kWheelX, kWheelY, 0);
		MyApp.Mygl.glRotatef(-MyApp.CurrentWheelRotation, 0.0f, 0.0f, 1.0f);
		MyApp._textures[Textures.kTexture_SteeringWheel.ordinal()].drawAtPoint(0, 0);
		MyApp.Mygl.glPopMatrix();

		RenderFishFinder();

		if (MyApp.GameMode == 1 || MyApp.GameMode == 3)
			MyApp.RenderTimeLeft();

		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();
		MyApp.UpdateFade(dTime);
	}
}
