package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK class of this name. There is no ad network here, so a
 * request carries nothing.
 */
public class AdRequest {

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
