/*
 * Stores a launch count and a "dontshowagain" flag in the "apprater" preferences. Each
 * initAppRater call adds one launch and, from the fifth launch on, shows a three-button dialog.
 * Rate and No thanks set the flag, so later calls return immediately. Later resets the count to 0,
 * so five more launches are needed before the next prompt.
 */
package popups;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts main menu launches and, once LAUNCHES_UNTIL_PROMPT is reached, asks the user to rate
 * the app.
 */
public class AppRater {

	private final static int LAUNCHES_UNTIL_PROMPT = 5;

	public static void initAppRater(Activity activity) {

		final SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		// Example: a stored 4 becomes 5, which is committed and meets the limit, so the dialog
		// shows.
		long launchCount = prefs.getLong("launch_count", 0) + 1;
		prefs.edit().putLong("launch_count", launchCount).commit();

		// The test is >= rather than ==, so a dialog closed without pressing any button leaves the
		// count at 5 or more, and the prompt returns on every later launch.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
			showRateDialog(activity, prefs);
		}
	}

	private static void showRateDialog(final Activity activity,
			final SharedPreferences prefs) {

		new AlertDialog.Builder(activity)
				.setTitle("Rate this app")
				.setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean("dontshowagain", true).commit();
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + activity.getPackageName())));
					}
				})
				.setNeutralButton("Later", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the count is reset, not the flag; the next launch stores 1.
						prefs.edit().putLong("launch_count", 0).commit();
					}
				})
				.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean("dontshowagain", true).commit();
					}
				}).show();
	}
}
