package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves.
 * Every callback does nothing unless overridden.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}
}
