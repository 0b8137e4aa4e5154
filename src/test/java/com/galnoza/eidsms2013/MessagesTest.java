/*
 * Robolectric tests of the message screen opened with TYPE "fromSMS". They cover stepping through
 * messages with wrap-around, storing the favourite tick, and the share, copy and send buttons.
 * FIRST to LAST are the texts expected for the first, second, third and last stored messages. The
 * static assert helpers are also used by FavouritesTest.
 */
package com.galnoza.eidsms2013;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CheckBox;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.syvafen.funnysms.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	static final String FIRST = "May this Eid fill your home with joy, your heart with peace and your days with blessings. Eid Mubarak!";
	static final String SECOND = "Sending you warm wishes on Eid. May Allah accept your prayers and fasts.";
	static final String THIRD = "The moon is out and the feast is near. Happy Eid to you and all your family!";
	static final String LAST = "Though we are far apart, my prayers are with you this Eid. Have a wonderful celebration!";

	/**
	 * Holds the screen opened last, so that destroy acts on it; tests that reopen the screen
	 * replace it.
	 */
	private ActivityController<SMSScreen> controller;

	/** Opens the message screen as the main menu's all-messages button does. */
	private SMSScreen open() {
		controller = Robolectric.buildActivity(SMSScreen.class,
				new Intent().putExtra("TYPE", "fromSMS")).setup();
		return controller.get();
	}

	@After
	public void destroy() {
		controller.pause().stop().destroy();
	}

	static String shown(SMSScreen screen) {
		TextSwitcher switcher = (TextSwitcher) screen.findViewById(R.id.textSwitcher);
		// Robolectric's ViewAnimator shadow moves only its own current child, so setText always
		// fills the view that the real animator still calls the next one.
		return ((TextView) switcher.getNextView()).getText().toString();
	}

	@Test
	public void nextAndPrevWrapAroundAtBothEnds() {
		SMSScreen screen = open();
		// Trace: Next from FIRST gives SECOND; Prev twice goes to FIRST and then wraps to LAST;
		// Next from LAST wraps back to FIRST.
		assertEquals(FIRST, shown(screen));
		screen.findViewById(R.id.btnNext).performClick();
		assertEquals(SECOND, shown(screen));
		screen.findViewById(R.id.btnPrev).performClick();
		screen.findViewById(R.id.btnPrev).performClick();
		assertEquals(LAST, shown(screen));
		screen.findViewById(R.id.btnNext).performClick();
		assertEquals(FIRST, shown(screen));
	}

	@Test
	public void screenOpensWithFewerThanFourMessages() {
		open();
		// The screen is destroyed before the file is edited, so its connection is closed.
		destroy();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
				.getDatabasePath("eidsms.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// Rows with id above 3 are removed, leaving three messages.
		db.delete("eidsms", "id>?", new String[] { "3" });
		db.close();
		SMSScreen screen = open();
		assertEquals(FIRST, shown(screen));
		screen.findViewById(R.id.btnPrev).performClick();
		// Prev from the first message lands on THIRD, so the wrap follows the actual row count
		// rather than a fixed size.
		assertEquals(THIRD, shown(screen));
	}

	@Test
	public void favouriteIsStoredAndReadBack() {
		SMSScreen screen = open();
		CheckBox btnFav = (CheckBox) screen.findViewById(R.id.btnFav);
		btnFav.performClick();
		screen.findViewById(R.id.btnNext).performClick();
		// The box follows each message: unticked on the second, ticked again back on the first.
		assertFalse(btnFav.isChecked());
		screen.findViewById(R.id.btnPrev).performClick();
		assertTrue(btnFav.isChecked());
		// The tick reaches the database, where the favourites screen counts one message.
		assertEquals(1, FavouritesTest.listed().size());

		btnFav.performClick();
		destroy();
		// After unticking, a reopened screen shows the box clear and the favourites list is empty.
		assertFalse(((CheckBox) open().findViewById(R.id.btnFav)).isChecked());
		assertEquals(0, FavouritesTest.listed().size());
	}

	@Test
	public void shareStartsAChooserWithTheMessage() {
		SMSScreen screen = open();
		screen.findViewById(R.id.btnShare).performClick();
		assertShared(shadowOf(screen).getNextStartedActivity(), FIRST);
	}

	static void assertShared(Intent chooser, String text) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent in its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Eid Mubarak", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void copyPutsTheMessageOnTheClipboard() {
		SMSScreen screen = open();
		screen.findViewById(R.id.btnNext).performClick();
		screen.findViewById(R.id.btnCopyToClipBoard).performClick();
		assertCopied(screen, SECOND);
	}

	static void assertCopied(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied text is the first item of the primary clip.
		assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("SMS Copied", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sendOpensTheContactPicker() {
		SMSScreen screen = open();
		screen.findViewById(R.id.btnSendSMS).performClick();
		assertSentToPicker(screen, FIRST);
	}

	/**
	 * Takes a plain Activity so that FavSMSView's send button can be checked too.
	 */
	static void assertSentToPicker(android.app.Activity screen, String text) {
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(ContactListScreen.class.getName(), intent.getComponent().getClassName());
		assertEquals(text, intent.getStringExtra("SMS_DATA"));
		// The sending screen finishes after starting the picker.
		assertTrue(screen.isFinishing());
	}
}
