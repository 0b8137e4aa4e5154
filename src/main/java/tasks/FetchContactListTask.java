/*
 * Queries every phone entry's display name and number off the main thread and builds one unticked
 * ContactDataModel per row. Back on the main thread, it passes the finished list to
 * ContactListScreen.initListView.
 */
package tasks;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.galnoza.eidsms2013.ContactListScreen;

import data.ContactDataModel;

import java.util.ArrayList;

/**
 * Reads the name and number of every phone entry in the background, then hands the list to
 * ContactListScreen.initListView.
 */
public class FetchContactListTask extends
		AsyncTask<Void, Void, ArrayList<ContactDataModel>> {

	private final ContentResolver contentResolver;
	private final ContactListScreen contactListScreen;

	public FetchContactListTask(Activity activity,
			ContentResolver contentResolver, ContactListScreen contactListScreen) {
		this.contentResolver = contentResolver;
		this.contactListScreen = contactListScreen;
	}

	@Override
	protected ArrayList<ContactDataModel> doInBackground(Void... params) {

		ArrayList<ContactDataModel> contacts = new ArrayList<ContactDataModel>();
		// No selection and no sort order are given, so every phone row comes back in the
		// provider's order. A contact with two numbers therefore yields two entries.
		Cursor cursor = contentResolver.query(Phone.CONTENT_URI, new String[] {
				Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
		while (cursor.moveToNext()) {
			ContactDataModel contact = new ContactDataModel();
			// Columns are looked up by name because the projection order alone does not fix their
			// indexes in the cursor.
			contact.set_contactName(cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME)));
			contact.set_contactNumber(cursor.getString(cursor.getColumnIndex(Phone.NUMBER)));
			contacts.add(contact);
		}
		cursor.close();
		return contacts;
	}

	@Override
	protected void onPostExecute(ArrayList<ContactDataModel> contacts) {
		// onPostExecute runs on the main thread, so initListView can build views from the list.
		contactListScreen.initListView(contacts);
	}
}
