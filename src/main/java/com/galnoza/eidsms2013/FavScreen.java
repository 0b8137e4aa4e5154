/*
 * Lists the messages marked as favourites and opens FavSMSView for the tapped one. initListView
 * loads rows with fav='1' through getFavourites. That method opens its own DBAdapter, copies each
 * row into a DataModelSms, and closes the cursor and helper before returning. Tapping an item
 * toasts its title and passes its text as "SMS_DATA". refreshList removes one entry from the
 * loaded list and tells the adapter to redraw.
 */
package com.galnoza.eidsms2013;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syvafen.funnysms.R;

import data.DataModelSms;

import dataadapers.FavListDataAdapter;

import database.DBAdapter;

import java.util.ArrayList;

import utilis.AdvertisingHelper;

public class FavScreen extends BaseActivity {

	ArrayList<DataModelSms> dataList;
	FavListDataAdapter dataAdapter ;
	Intent intent;
	ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fav_screen);

		initListView();
		
		
		AdvertisingHelper.attachAdViewOnRelative(this,
				(RelativeLayout) findViewById(R.id.adHolder), false);

	}

	public void initListView() {

		// Loaded once here; onResume does not reload, so favourites changed on other screens
		// appear only when this screen is created again.
		dataList = getFavourites();

		listView = (ListView) findViewById(R.id.listView);

		dataAdapter = new FavListDataAdapter(this, dataList, this);
		
	
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The click position indexes dataList directly, so list rows and dataList must
				// stay in the same order.
				Toast.makeText(getApplicationContext(), dataList.get(position).get_smsTitle(), Toast.LENGTH_SHORT).show();

				intent = new Intent();

				intent.setClass(getApplicationContext(), FavSMSView.class);
				intent.putExtra("SMS_DATA", dataList.get(position).get_smsData());
				startActivity(intent);
				
			}
		});

		listView.setAdapter(dataAdapter);

	}

	public ArrayList<DataModelSms> getFavourites() {

		ArrayList<DataModelSms> dataList = new ArrayList<DataModelSms>();

		DBAdapter mDbHelper = new DBAdapter(this);
		mDbHelper.createDatabase();
		mDbHelper.open();

		Cursor newCursor = mDbHelper
				.doQuery("SELECT * FROM eidsms WHERE fav='1'");
		
		Log.e("FAVOURITE CURSOR - ROWS COUNT", String.valueOf(newCursor.getCount()));

		// An empty result leaves the list empty; otherwise columns are read by position: 0 id, 1
		// fav flag, 2 title, 3 text.
		if (newCursor.moveToFirst()) {
			do {
				// populate sms object
				DataModelSms data1 = new DataModelSms();
				// The id is read as a string and parsed, so a non-numeric id throws
				// NumberFormatException.
				data1.set_id(Integer.parseInt(newCursor.getString(0)));
				data1.set_fav(newCursor.getString(1));
				data1.set_smsTitle(newCursor.getString(2));
				data1.set_smsData(newCursor.getString(3));

				// add sms to list
				dataList.add(data1);
			} while (newCursor.moveToNext());

		}
		newCursor.close();

		mDbHelper.close();

		return dataList;
	}

	public void refreshList(int postion) {
		// The position must be a valid index into dataList; the adapter is notified after removal
		// so the view matches.
		dataList.remove(postion);
		dataAdapter.notifyDataSetChanged();
		
	}

	@Override
	public void onResume() {

		super.onResume();

		AdvertisingHelper.adControl("RESUME");

	}

	@Override
	public void onPause() {

		AdvertisingHelper.adControl("PAUSE");
		super.onPause();

	}

	@Override
	public void onDestroy() {

		AdvertisingHelper.adControl("DESTROY");
		super.onDestroy();

	}

}
