/*
 * Robolectric tests of startup. They check the splash screen's hand-off to MainMenu around its
 * interstitial ad, the main menu's buttons and banner, and the rate prompt that MainMenu shows
 * through AppRater. Preferences persist within a test, so every launchMenu call counts one launch.
 */
package com.galnoza.eidsms2013;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syvafen.funnysms.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void splashShowsTheAdThenOpensTheMenu() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
		assertEquals("Please wait Loading..",
				((TextView) splash.findViewById(R.id.txtLoad)).getText().toString());
		// A touch must not start the menu early; nothing has been started yet.
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Running the main looper for 10 ms lets the splash's scheduled check fire, start MainMenu
		// and finish the splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));

		assertEquals(MainMenu.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void adThatLeavesTheAppAndThenClosesOpensOneMenu() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
		// The listener is read out of the splash's interstitialAd field by reflection, so the test
		// can fire ad callbacks directly.
		AdListener listener = ReflectionHelpers.getField(
				ReflectionHelpers.getField(splash, "interstitialAd"), "listener");
		listener.onAdLeftApplication();
		listener.onAdClosed();
		assertNotNull(shadowOf(splash).getNextStartedActivity());
		// The second read is null, so leaving the app and then closing the ad starts exactly one
		// menu.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void backBeforeTheAdShowsStopsPolling() {
		ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class)
				.create();
		SplashScreen splash = controller.get();
		// Finishing and destroying before the looper runs: the ad is loaded, yet no activity may
		// be started.
		splash.finish();
		controller.destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertTrue(((InterstitialAd) ReflectionHelpers.getField(splash, "interstitialAd")).isLoaded());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void menuButtonsOpenTheirScreensWithBanner() {
		// setup runs the activity through resume, so the banner is already attached to adHolder.
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		RelativeLayout adHolder = (RelativeLayout) menu.findViewById(R.id.adHolder);
		assertTrue(adHolder.getChildAt(0) instanceof AdView);
		ImageView mascot = (ImageView) menu.findViewById(R.id.imgMonstor);

		// Each button swaps the mascot drawable and starts its screen with a TYPE extra naming the
		// source.
		menu.findViewById(R.id.btnEnglishSMS).performClick();
		assertEquals(R.drawable.menu_monster_view_all_active,
				shadowOf(mascot.getDrawable()).getCreatedFromResId());
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(SMSScreen.class.getName(), intent.getComponent().getClassName());
		assertEquals("fromSMS", intent.getStringExtra("TYPE"));

		menu.findViewById(R.id.btnFavs).performClick();
		assertEquals(R.drawable.menu_monster_fav_active,
				shadowOf(mascot.getDrawable()).getCreatedFromResId());
		intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(FavScreen.class.getName(), intent.getComponent().getClassName());
		assertEquals("fromFAVS", intent.getStringExtra("TYPE"));
	}

	/** Opens the main menu and returns the rate prompt it shows, or null. */
	private AlertDialog launchMenu() {
		// Reset so that getLatestAlertDialog returns only a dialog from this launch; null means no
		// prompt.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(MainMenu.class).setup();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Opens the main menu until the prompt shows, then gives it the answer. */
	private void answerPrompt(int which) {
		// Launches 1 to 4 must show no prompt; the fifth launch in the next line must.
		for (int i = 1; i < 5; i++) {
			assertNull(launchMenu());
		}
		launchMenu().getButton(which).performClick();
		// Idling runs whatever the button click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void ratePromptOpensTheStorePageAndNeverAsksAgain() {
		answerPrompt(DialogInterface.BUTTON_POSITIVE);

		// The store intent is read through the application, which records starts from any
		// activity.
		Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.syvafen.funnysms", rate.getDataString());
		// The flag set by Rate suppresses the prompt well past another five launches.
		for (int i = 0; i < 6; i++) {
			assertNull(launchMenu());
		}
	}

	@Test
	public void ratePromptLaterAsksAgainAfterTheCount() {
		// Two rounds show that Later resets the count: each round again needs four silent launches
		// before the fifth prompts.
		answerPrompt(DialogInterface.BUTTON_NEUTRAL);
		answerPrompt(DialogInterface.BUTTON_NEUTRAL);
	}

	@Test
	public void ratePromptNoThanksNeverAsksAgain() {
		answerPrompt(DialogInterface.BUTTON_NEGATIVE);
		for (int i = 0; i < 6; i++) {
			assertNull(launchMenu());
		}
	}
}
