/*
 * Holds the first screen while an interstitial ad loads, then moves on to MainMenu.
 * initInterstital sets the ad listener, requests an ad and starts the displayAd runnable. That
 * runnable reposts itself on a main-looper Handler about every millisecond until the ad is loaded,
 * then shows it. A failed load, a closed ad, or leaving the app through the ad all lead to
 * gotoMenu, which stops the polling, opens the menu and finishes.
 */
package com.galnoza.eidsms2013;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import com.syvafen.funnysms.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreen extends BaseActivity {
	private TextView txtLoad;

	// Advertisement
	private String INTERSTITIAL_UNIT_ID;
	private InterstitialAd interstitialAd;
	private Handler mHandler;
	private Runnable displayAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);

		INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
		
		initInterstital();

		txtLoad = (TextView) findViewById(R.id.txtLoad);
		txtLoad.setText("Please wait Loading..");
		

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
			Log.v(":", "touch");
		}
		// Returning true consumes every touch, so the splash ignores taps.
		return true;
	}

	private void initInterstital() {

		Log.e("SPLASH", "initInterstital");
		interstitialAd = new InterstitialAd(getApplicationContext());
		interstitialAd.setAdUnitId(INTERSTITIAL_UNIT_ID);

		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {

				gotoMenu();
				super.onAdFailedToLoad(errorCode);

			}

			@Override
			public void onAdLeftApplication() {

				gotoMenu();
				super.onAdLeftApplication();

			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}

			@Override
			public void onAdClosed() {

				gotoMenu();

			}

		});

		// Bound to the main looper so polling and ad calls run on the UI thread.
		mHandler = new Handler(Looper.getMainLooper());

		// Polls until the interstitial is loaded, then shows it
		displayAd = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
						} else {
							mHandler.postDelayed(displayAd, 1);
						}
					}
				});
			}
		};

		// The request goes out before polling begins.
		requestNewInterstitial(false);
		displayInterstitial();

	}

	private void requestNewInterstitial(boolean isDebug) {
		
		AdRequest adRequest;
		// Only the debug path adds a test device; this screen passes false.
		if(isDebug)
		 adRequest = new AdRequest.Builder()
		.addTestDevice("YOUR_TEST_DEVICE_ID").build();
		else
		 adRequest = new AdRequest.Builder()	.build();
		
		interstitialAd.loadAd(adRequest);
		
		

	}

	public void displayInterstitial() {
		mHandler.postDelayed(displayAd, 1);
	}

	private void gotoMenu() {
		// More than one listener callback can reach here, such as leaving the app and later
		// closing the ad; the isFinishing check turns repeat calls into no-ops.
		if (isFinishing())
			return;

		// Stop polling for the ad once leaving the splash screen
		mHandler.removeCallbacks(displayAd);

		Intent i = new Intent();
		i.setClass(this, MainMenu.class);
		startActivity(i);
		finish();

	}

	@Override
	protected void onDestroy() {
		// Removes any queued poll so it cannot run after the activity is gone.
		mHandler.removeCallbacks(displayAd);
		super.onDestroy();
	}

}
