package com.SelteRa.FishingForFriends;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the device under Robolectric: it starts MainActivity, plays the GL thread's part
 * (surface created, surface changed at 320x480, a frame every 1/60 s of the clock), and feeds
 * touches and accelerometer readings the way the device would.
 */
public class Device {
	public static final long FRAME_MS = 16;

	public ActivityController<MainActivity> controller;
	public MainActivity activity;
	public MyApp view;
	public DeviceGL driver = new DeviceGL();
	/** When set, each frame also waits its 1/60 s of real time (the start runner uses it). */
	public boolean RealTime;

	public Device start() {
		controller = Robolectric.buildActivity(MainActivity.class);
		controller.create();
		SensorManager sensors = (SensorManager) controller.get().getSystemService(android.content.Context.SENSOR_SERVICE);
		if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
			shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		}
		controller.start().postCreate(null).resume().visible();
		attach();
		return this;
	}

	/** Destroys and re-creates the activity with its saved state, as a rotation would. */
	public Device recreate() {
		controller.recreate();
		attach();
		return this;
	}

	private void attach() {
		activity = controller.get();
		view = (MyApp) activity.findViewById(R.id.gl);
		ShadowLooper.idleMainLooper();
		view.onSurfaceCreated(driver.gl, null);
		view.onSurfaceChanged(driver.gl, 320, 480);
	}

	/** Runs frames for the given seconds of game time. */
	public Device run(double seconds) {
		long frames = Math.max(1, Math.round(seconds * 1000 / FRAME_MS));
		for (long i = 0; i < frames; i++) {
			frame();
		}
		return this;
	}

	public Device frame() {
		ShadowLooper.idleMainLooper(FRAME_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
		if (RealTime) {
			try {
				Thread.sleep(FRAME_MS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		view.onDrawFrame(driver.gl);
		ShadowLooper.idleMainLooper();
		return this;
	}

	/** A finger down then up at touch coordinates (320x480, y from the top). */
	public Device tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		return this;
	}

	/** A finger down at the first point, moved in steps to the second, then lifted. */
	public Device drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		return this;
	}

	/** A finger put down and held on the point: down, then a move there, as a held finger reports. */
	public Device down(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x, y);
		return this;
	}

	public void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		view.onTouchEvent(e);
		e.recycle();
	}

	/** An accelerometer reading in g units, sent to the activity's sensor listener. */
	public Device tilt(float x, float y, float z) {
		SensorManager sensors = (SensorManager) activity.getSystemService(android.content.Context.SENSOR_SERVICE);
		float g = SensorManager.GRAVITY_EARTH;
		SensorEvent event = SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x * g, y * g, z * g }).build();
		shadowOf(sensors).sendSensorEventToListeners(event);
		return this;
	}
}
