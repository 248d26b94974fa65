package com.SelteRa.FishingForFriends;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.MotionEvent;

import java.lang.reflect.Field;

import com.SelteRa.FishingForFriends.Common.States;

/** Steps of a lake trip shared by the trip tests: start, drive, fish, fight. */
class Trip {
	/** Lake selection's Go on lake 0, in the given mode; ends in motoring with the fade done. */
	static Device start(int gameMode) {
		MyApp._state = States.kState_LakeSelection;
		MyApp.RemoveAds = true;
		MyApp.ShowingCatch = MyApp.Casting = MyApp.WoundUp = MyApp.Reeling = false;
		MyApp.StrongerLine = MyApp.FishFood = false;
		Device d = new Device().start();
		MyApp.GameMode = gameMode;
		MyApp.MyShip.CurrentLake = 0;
		return d.run(0.5).tap(135, 413).run(0.7);
	}

	/** A button press, then the fade-out and the next screen's fade-in. */
	static void press(Device d, int x, int y) {
		d.tap(x, y).run(0.7);
	}

	static void putBoatAt(int cx, int cy) {
		MyApp.MyShip.Positionx = cx * 40 + 20;
		MyApp.MyShip.Positiony = cy * 40 + 20;
	}

	/** The boat on the lake's best cell for its target species, the legendary cell aside. */
	static void putBoatOnBestCell() {
		int best = -1, bx = 0, by = 0;
		for (int y = 0; y < MyApp.Level.Height; y++)
			for (int x = 0; x < MyApp.Level.Width; x++)
				if (MyApp.Level.GetProbability(x, y) > best && !(x == MyApp.MonsterFishX && y == MyApp.MonsterFishY)) {
					best = MyApp.Level.GetProbability(x, y);
					bx = x;
					by = y;
				}
		putBoatAt(bx, by);
	}

	/** A finger held on the reel (y > 400) at x for the given time. */
	static void reel(Device d, int x, double seconds) {
		d.down(x, 450).run(seconds);
		d.touch(MotionEvent.ACTION_UP, x, 450);
	}

	/** Cast with the phone flat, reel into the strike zone, then wait (up to 30 s) for a bite. */
	static void castAndWaitForStrike(Device d) {
		d.tilt(0, 0, 1).frame();
		d.tap(160, 450).run(1.2);
		reel(d, 160, 1.0);
		for (int i = 0; i < 60 * 30 && !MyApp.FishOn; i++)
			d.frame();
	}

	/** Plays a hooked fish: reels while the line is slack enough, rests when it is tight. */
	static void fight(Device d) {
		boolean reeling = false;
		for (int i = 0; i < 60 * 150 && MyApp.FishOn; i++) {
			if (!reeling && MyApp.LineTension < 60) {
				d.down(319, 450);
				reeling = true;
			} else if (reeling && MyApp.LineTension > 85) {
				d.touch(MotionEvent.ACTION_UP, 319, 450);
				reeling = false;
			}
			d.frame();
		}
		if (reeling)
			d.touch(MotionEvent.ACTION_UP, 319, 450);
	}

	/** Casts, hooks and fights until a fish is landed; a lost fish means another cast. */
	static void catchFish(Device d) {
		for (int tries = 0; tries < 8 && !MyApp.ShowingCatch; tries++) {
			castAndWaitForStrike(d);
			d.tilt(0, 1, 0).run(0.3);
			fight(d);
			if (MyApp.LureInWater)
				reel(d, 319, 12);
		}
	}

	static boolean played(int rawId) {
		return shadowOf(soundPool()).wasResourcePlayed(rawId);
	}

	static void clearPlayed() {
		shadowOf(soundPool()).clearPlayed();
	}

	private static SoundPool soundPool() {
		try {
			Field f = SoundManager.class.getDeclaredField("mSoundPool");
			f.setAccessible(true);
			return (SoundPool) f.get(MyApp.SoundEngine);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
