package com.SelteRa.FishingForFriends;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import ads.AdService;
import billing.BillingService;

/**
 * The launcher activity: shows the game fragment with the Facebook interface over it, feeds the
 * accelerometer to the game, and connects the store, ads and scoreboard.
 */
public class MainActivity extends FragmentActivity implements SensorEventListener, AccelerometerListener, BillingService.PurchaseListener {

	static SelectionFragment InterfaceFragment;

	BillingService Billing;
	AdService Ads;
	private SensorManager sensorManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApp.MyMainActivity = this;
		setContentView(R.layout.main);
		InterfaceFragment = (SelectionFragment) getSupportFragmentManager().findFragmentById(R.id.selectionFragment);

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		Ads = new AdService();
		Billing = new BillingService();
		// Items bought earlier are restored from the store at every start.
		for (String sku : Billing.queryOwnedItems()) {
			onPurchaseFinished(sku, true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	protected void onPause() {
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	public void onSensorChanged(SensorEvent event) {
		onAccelerationChanged(event.values[0], event.values[1], event.values[2]);
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Readings are stored in g units: a phone lying flat reads 1 on z.
	 */
	public void onAccelerationChanged(float x, float y, float z) {
		MyApp._accelerometer[0] = x / SensorManager.GRAVITY_EARTH;
		MyApp._accelerometer[1] = y / SensorManager.GRAVITY_EARTH;
		MyApp._accelerometer[2] = z / SensorManager.GRAVITY_EARTH;
	}

	public void onShake(float force) {
	}

	public void PurchaseItem(String sku) {
		Billing.purchase(sku, this);
	}

	/**
	 * A paid answer unlocks what the item names; the store rebuilds its buttons to show it owned.
	 */
	public void onPurchaseFinished(String sku, boolean paid) {
		if (!paid) {
			return;
		}
		if (sku.equals("lakepack1")) MyApp.UnlockedPack1 = true;
		else if (sku.equals("lakepack2")) MyApp.UnlockedPack2 = true;
		else if (sku.equals("lakepack3")) MyApp.UnlockedPack3 = true;
		else if (sku.equals("wormscent")) MyApp.WormScent = true;
		else if (sku.equals("strongerline")) MyApp.StrongerLine = true;
		else if (sku.equals("fishfood")) MyApp.FishFood = true;
		else if (sku.equals("removeads")) MyApp.RemoveAds = true;
		MyApp.RecreateButtons = true;
	}

	public void showAd() {
		MyApp.ShowingAd = true;
		Ads.showBanner();
	}

	public void hideAd() {
		MyApp.ShowingAd = false;
		Ads.hideBanner();
	}

	public void showFullAd() {
		Ads.showFullScreenAd();
	}

	public void showScoreboardFragment() {
		startActivity(new Intent(this, ScoreboardActivity.class));
	}
}
