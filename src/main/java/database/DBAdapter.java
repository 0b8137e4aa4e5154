/*
 * Wraps a SQLite file holding two tables. The eidsms table is filled from the messages asset when
 * the file is first created. Message members (doQuery, markFav, favCheck) go through mDb, so
 * open() has to run before them. Recipient members ask the helper for a database on each call.
 * close() shuts whatever connection the helper holds.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import data.SavedContactModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The app's database: the shipped messages (table eidsms, filled from assets/messages.txt on
 * first creation) and the recipients ticked on the contact picker (table contacts).
 */
public class DBAdapter {

	private static final String DATABASE_NAME = "eidsms.db";
	private static final String MESSAGES_FILE = "messages.txt";

	private final DatabaseHelper mDbHelper;
	/**
	 * Stays null until open() runs, so doQuery, markFav and favCheck fail if they are called
	 * first.
	 */
	private SQLiteDatabase mDb;

	public DBAdapter(Context context) {
		mDbHelper = new DatabaseHelper(context);
	}

	/**
	 * Makes the database with its messages when it does not exist yet.
	 */
	public void createDatabase() {
		// The first call to getWritableDatabase runs DatabaseHelper.onCreate, which builds both
		// tables and loads the messages.
		mDbHelper.getWritableDatabase();
	}

	public void open() {
		mDb = mDbHelper.getWritableDatabase();
	}

	public void close() {
		mDbHelper.close();
	}

	public Cursor doQuery(String sql) {
		return mDb.rawQuery(sql, null);
	}

	public void markFav(String fav, int id) {
		ContentValues values = new ContentValues();
		values.put("fav", fav);
		// The id is passed as a bound argument; an id with no row updates nothing.
		mDb.update("eidsms", values, "id=?", new String[] { String.valueOf(id) });
	}

	public boolean favCheck(int id) {
		Cursor cursor = mDb.rawQuery("SELECT fav FROM eidsms WHERE id=?",
				new String[] { String.valueOf(id) });
		// A missing row makes moveToFirst return false, so the result is false. Only the exact
		// text "1" counts as a favourite.
		boolean fav = cursor.moveToFirst() && "1".equals(cursor.getString(0));
		cursor.close();
		return fav;
	}

	// The recipient members below need no open().

	public ArrayList<SavedContactModel> getContactInfo() {
		ArrayList<SavedContactModel> contacts = new ArrayList<SavedContactModel>();
		Cursor cursor = mDbHelper.getReadableDatabase().rawQuery(
				"SELECT number FROM contacts", null);
		while (cursor.moveToNext()) {
			SavedContactModel contact = new SavedContactModel();
			contact.set_contactNumber(cursor.getString(0));
			contacts.add(contact);
		}
		cursor.close();
		return contacts;
	}

	public void saveContact(String number) {
		ContentValues values = new ContentValues();
		values.put("number", number);
		// The contacts table has no unique constraint, so saving the same number twice stores two
		// rows; deleteContact removes every row with that number.
		mDbHelper.getWritableDatabase().insert("contacts", null, values);
	}

	public void deleteContact(String number) {
		mDbHelper.getWritableDatabase().delete("contacts", "number=?",
				new String[] { number });
	}

	public void deleteAllContacts() {
		mDbHelper.getWritableDatabase().delete("contacts", null, null);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		private final Context mContext;

		DatabaseHelper(Context context) {
			// Version 1 with an empty onUpgrade: raising this number would leave existing tables
			// unchanged.
			super(context, DATABASE_NAME, null, 1);
			mContext = context;
		}

		/**
		 * Each line of the messages file is a title and a text, separated by a tab.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			// INTEGER PRIMARY KEY numbers rows 1, 2, 3 in file order, and fav defaults to '0', so
			// every loaded message starts unmarked.
			db.execSQL("CREATE TABLE eidsms (id INTEGER PRIMARY KEY, fav TEXT NOT NULL DEFAULT '0', title TEXT, text TEXT)");
			db.execSQL("CREATE TABLE contacts (number TEXT)");
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						mContext.getAssets().open(MESSAGES_FILE), "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					// Limit 2 keeps later tabs inside the text: "T\ta\tb" gives title "T" and text
					// "a\tb". A line with no tab yields one part, and parts[1] then throws.
					String[] parts = line.split("\t", 2);
					ContentValues values = new ContentValues();
					values.put("title", parts[0]);
					values.put("text", parts[1]);
					db.insert("eidsms", null, values);
				}
				reader.close();
			} catch (IOException e) {
				// Rethrowing unchecked makes database creation fail instead of continuing with a
				// partly loaded table.
				throw new RuntimeException(e);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
