/*
 * Robolectric tests of favourites. A message is marked from the message screen, and the favourites
 * screen is then checked to list it, open it in FavSMSView, and unmark it with Remove. listed and
 * markSecond are shared helpers, and MessagesTest also calls listed to count marked messages.
 */
package com.galnoza.eidsms2013;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.syvafen.funnysms.R;

import data.DataModelSms;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	/** The messages that a new favourites screen lists. */
	static ArrayList<DataModelSms> listed() {
		ActivityController<FavScreen> controller = Robolectric.buildActivity(FavScreen.class).setup();
		// FavScreen's dataList is read directly and kept after the activity is destroyed.
		ArrayList<DataModelSms> list = controller.get().dataList;
		controller.pause().stop().destroy();
		return list;
	}

	/** Ticks the favourite box of the second message on the message screen. */
	private void markSecond() {
		ActivityController<SMSScreen> controller = Robolectric.buildActivity(SMSScreen.class,
				new Intent().putExtra("TYPE", "fromSMS")).setup();
		// Next moves to the second message before the fav box is clicked, so SECOND is the one
		// marked.
		controller.get().findViewById(R.id.btnNext).performClick();
		controller.get().findViewById(R.id.btnFav).performClick();
		controller.pause().stop().destroy();
	}

	@Test
	public void listShowsFavouritesAndOpensOne() {
		// Each test starts with a new database, so nothing is marked yet.
		assertEquals(0, listed().size());
		markSecond();

		ActivityController<FavScreen> controller = Robolectric.buildActivity(FavScreen.class).setup();
		ListView listView = (ListView) controller.get().findViewById(R.id.listView);
		assertEquals(1, listView.getAdapter().getCount());
		// Clicking the row toasts its title and starts FavSMSView with the message text as
		// SMS_DATA.
		shadowOf(listView).performItemClick(0);

		assertEquals("Warm Wishes", ShadowToast.getTextOfLatestToast());
		Intent intent = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(FavSMSView.class.getName(), intent.getComponent().getClassName());
		assertEquals(MessagesTest.SECOND, intent.getStringExtra("SMS_DATA"));
		controller.pause().stop().destroy();
	}

	@Test
	public void removingAFavouriteUnmarksIt() {
		markSecond();
		ActivityController<FavScreen> controller = Robolectric.buildActivity(FavScreen.class).setup();
		ListView listView = (ListView) controller.get().findViewById(R.id.listView);
		View row = listView.getAdapter().getView(0, null, listView);
		// The Remove button is not focusable, so the row itself can still receive item clicks.
		assertFalse(row.findViewById(R.id.btnRemove).isFocusable());
		row.findViewById(R.id.btnRemove).performClick();
		// refreshList has taken the row out of the adapter.
		assertEquals(0, listView.getAdapter().getCount());
		controller.pause().stop().destroy();

		ActivityController<SMSScreen> sms = Robolectric.buildActivity(SMSScreen.class,
				new Intent().putExtra("TYPE", "fromSMS")).setup();
		sms.get().findViewById(R.id.btnNext).performClick();
		// On the message screen the second message now shows unticked, so fav "0" was written.
		assertFalse(((CheckBox) sms.get().findViewById(R.id.btnFav)).isChecked());
		sms.pause().stop().destroy();
		assertEquals(0, listed().size());
	}

	@Test
	public void favouriteViewShowsSharesCopiesAndSends() {
		ActivityController<FavSMSView> controller = Robolectric.buildActivity(FavSMSView.class,
				new Intent().putExtra("SMS_DATA", MessagesTest.FIRST)).setup();
		FavSMSView view = controller.get();
		TextView txtFavSms = (TextView) view.findViewById(R.id.txtFavSms);
		assertEquals(MessagesTest.FIRST, txtFavSms.getText().toString());

		// A new intent delivered to the same activity replaces the shown text.
		controller.newIntent(new Intent().putExtra("SMS_DATA", MessagesTest.SECOND));
		assertEquals(MessagesTest.SECOND, txtFavSms.getText().toString());

		view.findViewById(R.id.btnShare).performClick();
		// Share, copy and send reuse MessagesTest's checks, all against SECOND.
		MessagesTest.assertShared(shadowOf(view).getNextStartedActivity(), MessagesTest.SECOND);
		view.findViewById(R.id.btnCopyToClipBoard).performClick();
		MessagesTest.assertCopied(view, MessagesTest.SECOND);
		view.findViewById(R.id.btnSendSMS).performClick();
		MessagesTest.assertSentToPicker(view, MessagesTest.SECOND);
	}
}
