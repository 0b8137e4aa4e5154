/*
 * Robolectric tests of the contact picker. A fake phone cursor feeds FetchContactListTask, rows
 * are ticked by clicking checkboxes through the adapter, and Send is checked for the messaging
 * intent it starts or the toast it shows. Each test opens the picker through openPicker, and the
 * @After method destroys the last one opened.
 */
package com.galnoza.eidsms2013;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvafen.funnysms.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	private ActivityController<ContactListScreen> controller;
	private ListView lv;

	@Before
	public void phoneContacts() {
		// Running AsyncTasks inline means the contact list is already filled when setup returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER));
		// The rows are fed unsorted. The tests expect alice at position 0 and Bob at 1, an order
		// that a case-sensitive sort would not give.
		cursor.setResults(new Object[][] { { "carl", "333" }, { "Bob", "222" }, { "alice", "111" } });
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.setCursor(Phone.CONTENT_URI, cursor);
	}

	@After
	public void destroy() {
		controller.pause().stop().destroy();
	}

	/** Opens the picker as Send on the message screen does. */
	private ContactListScreen openPicker() {
		controller = Robolectric.buildActivity(ContactListScreen.class,
				new Intent().putExtra("SMS_DATA", MessagesTest.FIRST)).setup();
		lv = (ListView) controller.get().findViewById(R.id.lv);
		return controller.get();
	}

	/**
	 * Clicking the checkbox fires the adapter's listener, which saves or deletes the number in the
	 * contacts table.
	 */
	private View tick(int position, View convertView) {
		View row = lv.getAdapter().getView(position, convertView, lv);
		row.findViewById(R.id.chkContact).performClick();
		return row;
	}

	@Test
	public void sendHandsTheTickedContactsToTheMessagingApp() {
		ContactListScreen picker = openPicker();
		ListAdapter adapter = lv.getAdapter();
		View row = adapter.getView(1, null, lv);
		assertEquals("Bob", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
		assertEquals("222", ((TextView) row.findViewById(R.id.txtNumber)).getText().toString());
		assertEquals("alice", ((TextView) adapter.getView(0, null, lv).findViewById(R.id.txtName)).getText().toString());

		tick(0, null);
		tick(1, null);
		picker.findViewById(R.id.btnSend).performClick();

		Intent intent = shadowOf(picker).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("vnd.android-dir/mms-sms", intent.getType());
		// The ticked numbers come back in list order, each followed by ";": 111 then 222 gives
		// "111;222;".
		assertEquals("111;222;", intent.getStringExtra("address"));
		assertEquals(MessagesTest.FIRST, intent.getStringExtra("sms_body"));
		assertTrue(picker.isFinishing());
	}

	@Test
	public void sendWithNoneTickedOnANewPickerStays() {
		openPicker();
		// The tick from the first picker is gone after reopening, because a new adapter clears
		// every saved recipient.
		tick(0, null);
		destroy();

		ContactListScreen picker = openPicker();
		picker.findViewById(R.id.btnSend).performClick();
		// With nothing ticked, Send shows a toast, starts nothing and leaves the picker open.
		assertEquals("Please select a Contact", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(picker).getNextStartedActivity());
		assertFalse(picker.isFinishing());
	}

	@Test
	public void untickingRemovesTheContactAndReusedRowsKeepTheirTicks() {
		ContactListScreen picker = openPicker();
		View row = tick(0, null);
		tick(1, null);
		// Passing the first row back as convertView unticks alice through a reused view.
		tick(0, row);
		// The same view rebound to Bob must show ticked and to the third entry unticked, so the
		// tick comes from the model rather than the recycled checkbox.
		row = lv.getAdapter().getView(1, row, lv);
		assertTrue(((CheckBox) row.findViewById(R.id.chkContact)).isChecked());
		row = lv.getAdapter().getView(2, row, lv);
		assertFalse(((CheckBox) row.findViewById(R.id.chkContact)).isChecked());

		picker.findViewById(R.id.btnSend).performClick();
		// Only Bob is still saved after alice was unticked.
		assertEquals("222;", shadowOf(picker).getNextStartedActivity().getStringExtra("address"));
	}
}
