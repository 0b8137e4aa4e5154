/*
 * Lets the user pick recipients for a message passed in the "SMS_DATA" extra, then hands both to
 * the device's messaging app. onCreate starts a FetchContactListTask with this activity.
 * initListView sorts a contact list by name and binds it to the list view through
 * ContactListDataAdapter. The send button reads the chosen contacts back from
 * DBAdapter.getContactInfo, so at send time the database, not the list view, supplies the
 * recipients. The DBAdapter created in onCreate is closed in onDestroy.
 */
package com.galnoza.eidsms2013;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.syvafen.funnysms.R;

import data.ContactDataModel;
import data.SavedContactModel;

import dataadapers.ContactListDataAdapter;

import database.DBAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import tasks.FetchContactListTask;

public class ContactListScreen extends BaseActivity {

	// Database Object
	DBAdapter mDbHelper;
	public ArrayList<SavedContactModel> selContactsData;
	StringBuilder builder;
	
	static final String BREAK = "; ";

	// Tasks
	FetchContactListTask fetchContactListTask;

	// Controls
	ListView lv;
	ImageButton btnSend;
	ContactListDataAdapter contactListDataAdapter;
	String strSMS;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_list_screen);

		final Intent i = getIntent();

		// Callers must supply extras containing "SMS_DATA"; getExtras() returns null when the
		// intent carries none.
		strSMS = i.getExtras().getString("SMS_DATA");

		mDbHelper = new DBAdapter(this);

		btnSend = (ImageButton) findViewById(R.id.btnSend);

		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Re-read on every click, so the recipients match whatever is stored in the
				// database at that moment.
				selContactsData = mDbHelper.getContactInfo();

	String text = "";
				
				 builder = new StringBuilder();
				
				 // Recipient numbers separated by ";"
				 for (SavedContactModel value : selContactsData) {
				     // Each number is followed by ";", so numbers 111 and 222 give "111;222;" with
				     // a trailing separator.
				     builder.append( value.get_contactNumber() + ";");
				  
				 }
				
				 
								  
				  text =builder.toString();
				
				System.out.println(String.valueOf(selContactsData.size()) + " ---> " + text);
				
				// An empty selection keeps the user here with a toast instead of opening the
				// messaging app.
				if (selContactsData.size() > 0) {
					
					Intent sendIntent = new Intent(Intent.ACTION_VIEW);
					sendIntent.putExtra("address", text);
					sendIntent.putExtra("sms_body", strSMS);
					sendIntent.setType("vnd.android-dir/mms-sms");
					startActivity(sendIntent);
					// Finishing means Back from the messaging app skips this screen.
					finish();
				} else {
					Toast.makeText(getApplicationContext(), "Please select a Contact", Toast.LENGTH_LONG).show();
				}
			
			}
		});
		
		fetchContactListTask = new FetchContactListTask(this,
				this.getContentResolver(), this);
		fetchContactListTask.execute();
	}

	public void initListView(ArrayList<ContactDataModel> data) {

		// Sorts in place with a case-insensitive name compare, so "bob" comes before "Carl".
		Collections.sort(data,
				new Comparator<ContactDataModel>() {
					@Override
					public int compare(ContactDataModel lhs,
							ContactDataModel rhs) {
						return lhs.get_contactName().compareToIgnoreCase(
								rhs.get_contactName());
					}
				});

		lv = (ListView) findViewById(R.id.lv);
		contactListDataAdapter = new ContactListDataAdapter(this, data,
				this);
		lv.setAdapter(contactListDataAdapter);

	}

	// ---sends an SMS message to another device---
	// For Background SMS Send
	private void sendSMS(String phoneNumber, String message) {
		
		Log.v("phoneNumber",phoneNumber);
		Log.v("MEssage",message);
		
		PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(this,
				ContactListScreen.class), 0);
		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(phoneNumber, null, message, pi, null);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Closes the helper before the base class teardown.
		mDbHelper.close();
		super.onDestroy();
	

	}

}
