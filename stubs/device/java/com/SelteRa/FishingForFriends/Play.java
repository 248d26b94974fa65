package com.SelteRa.FishingForFriends;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start runner, not one of the tests: starts the game on the device stand-in and plays the
 * script given as -Dplay, printing after each step the state and the text that the last frame
 * drew with the game font. Steps, separated by ';': wait SECONDS, tap X Y, drag X1 Y1 X2 Y2,
 * down X Y (a finger held there through the following steps), up X Y, tilt X Y Z (in g). For
 * example:
 * mvn -q test -Dtest=Play -Dplay="wait 2; tap 40 430; wait 1"
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		Device device = new Device();
		DrawRecorder screen = new DrawRecorder();
		device.driver = screen;
		device.RealTime = true;
		device.start();
		System.out.println("start: " + MyApp._state);
		String script = System.getProperty("play", "wait 2");
		for (String step : script.split(";")) {
			String[] w = step.trim().split("\\s+");
			if (w[0].isEmpty()) {
				continue;
			}
			switch (w[0]) {
			case "wait": device.run(Double.parseDouble(w[1])); break;
			case "tap": device.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); device.frame(); break;
			case "drag": device.drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])); device.frame(); break;
			case "down": device.down(Integer.parseInt(w[1]), Integer.parseInt(w[2])); device.frame(); break;
			case "up": device.touch(MotionEvent.ACTION_UP, Integer.parseInt(w[1]), Integer.parseInt(w[2])); device.frame(); break;
			case "tilt": device.tilt(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3])); device.frame(); break;
			default: throw new IllegalArgumentException("unknown step: " + step);
			}
			System.out.println(step.trim() + ": " + MyApp._state + " | " + screen.text);
		}
	}
}
