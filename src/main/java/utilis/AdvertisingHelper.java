package utilis;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner ad into a screen's holder. adControl acts on the banner attached last.
 */
public class AdvertisingHelper {

	private static final String BANNER_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

	private static AdView adView;

	public static void attachAdViewOnRelative(Activity activity,
			RelativeLayout adHolder, boolean isDebug) {

		adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(BANNER_UNIT_ID);
		adHolder.addView(adView);

		AdRequest.Builder builder = new AdRequest.Builder();
		if (isDebug)
			builder.addTestDevice("YOUR_TEST_DEVICE_ID");
		adView.loadAd(builder.build());
	}

	/**
	 * "RESUME", "PAUSE" or "DESTROY"; any other command is ignored.
	 */
	public static void adControl(String command) {

		if (command.equals("RESUME")) {
			adView.resume();
		} else if (command.equals("PAUSE")) {
			adView.pause();
		} else if (command.equals("DESTROY")) {
			adView.destroy();
		}
	}
}
