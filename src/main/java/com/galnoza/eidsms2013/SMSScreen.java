/*
 * Steps through every message in the eidsms table one at a time and lets the user favourite, send,
 * share or copy the one shown. onCreate opens a DBAdapter kept for the activity's life and wires
 * the buttons and text switcher. It then loads data when the "TYPE" extra contains "fromSMS".
 * mCounter is the index into dataList used by every action. next and previous move it with
 * wrap-around and call updateCounter, which shows the text and sets the favourite checkbox from
 * the database. Favourite toggles write straight to the database through the same helper, and
 * onDestroy closes it.
 */
package com.galnoza.eidsms2013;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.syvafen.funnysms.R;

import data.DataModelSms;

import database.DBAdapter;

import java.util.ArrayList;

import utilis.AdvertisingHelper;

public class SMSScreen extends BaseActivity
		implements View.OnClickListener, ViewSwitcher.ViewFactory {

	DBAdapter mDbHelper;
	// Intent
	Intent helperIntent;
	ArrayList<DataModelSms> dataList;
	CheckBox btnFav;
	// Controls
	ImageButton btnNext, btnPrev, btnSend, btnShare, btnCopy;

	/**
	 * Number of loaded messages, fixed at load time and used as the wrap bound.
	 */
	private int messageCount;
	/**
	 * Index of the shown message in dataList; starts at the first message.
	 */
	private int mCounter = 0;
	private TextSwitcher mSwitcher;
	boolean chkState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smsscreen);

		// Opened before initData because updateCounter queries favourite state through this
		// helper.
		mDbHelper = new DBAdapter(this);
		mDbHelper.createDatabase();
		mDbHelper.open();

		initView();
		initData();

		AdvertisingHelper.attachAdViewOnRelative(this,
				(RelativeLayout) findViewById(R.id.adHolder), false);

	}

	private void initView() {
		btnNext = (ImageButton) findViewById(R.id.btnNext);
		btnPrev = (ImageButton) findViewById(R.id.btnPrev);
		btnSend = (ImageButton) findViewById(R.id.btnSendSMS);
		btnShare = (ImageButton) findViewById(R.id.btnShare);
		btnFav = (CheckBox) findViewById(R.id.btnFav);
		btnCopy = (ImageButton) findViewById(R.id.btnCopyToClipBoard);

		btnNext.setOnClickListener(this);
		btnPrev.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnFav.setOnClickListener(this);
		btnCopy.setOnClickListener(this);

		mSwitcher = (TextSwitcher) findViewById(R.id.textSwitcher);

		// Each view the switcher creates is a centred, scrollable, black size-15 text view.
		mSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {
				TextView myText = new TextView(SMSScreen.this);
				myText.setGravity(Gravity.CENTER);
				myText.setMovementMethod(new ScrollingMovementMethod());
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
				myText.setLayoutParams(params);
				myText.setTextSize(15);
				myText.setTextColor(Color.BLACK);
				return myText;
			}
		});

		// Fade in and fade out crossfade from one message to the next.
		Animation in = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in);
		Animation out = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out);

		mSwitcher.setInAnimation(in);
		mSwitcher.setOutAnimation(out);
	
	}

	private void initData() {


		// Screen type passed in by the caller
		String strScreenType = getIntent().getStringExtra("TYPE");
		
		if (strScreenType.contains("fromSMS")) 
		{
			dataList = getSMSData();
			
			System.out.println(dataList.size());
			if (dataList.size() > 3)
				System.out.println(dataList.get(3).get_smsData());
		
			messageCount = dataList.size();
			// Shows the first message, since mCounter starts at 0.
			updateCounter();
		
		}
		else if (strScreenType.contains("fromFAVS")) {

			

		}
	}

	@Override
	public void onClick(View target) {
		if (target == btnNext) {

			next();
		}

		else if (target == btnPrev) {

			previous();

		} else if (target == btnSend) {

			helperIntent = new Intent();

			helperIntent.setClass(getApplicationContext(),
					ContactListScreen.class);
			// Carries the shown message to the contact picker and finishes this screen.
			helperIntent.putExtra("SMS_DATA", dataList.get(mCounter).get_smsData());
			startActivity(helperIntent);
			finish();
		}

		else if (target == btnShare) {
			helperIntent = new Intent(android.content.Intent.ACTION_SEND);
			helperIntent.setType("text/plain");
			helperIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Eid Mubarak");
			helperIntent.putExtra(android.content.Intent.EXTRA_TEXT, dataList.get(mCounter).get_smsData());
			startActivity(Intent.createChooser(helperIntent, "Share via"));
		}

		else if (target == btnFav) {

			// The checkbox has already toggled when the click listener runs, so checked marks the
			// message as favourite ("1") and unchecked clears it ("0").
			if (btnFav.isChecked()) {
				
				mDbHelper.markFav("1", dataList.get(mCounter).get_id());
				

			}

			else {
				
				mDbHelper.markFav("0", dataList.get(mCounter).get_id());
				
				
			}

		}

		else if (target == btnCopy) {
			copy(dataList.get(mCounter).get_smsData());
		}
	}

	public void next() {
		// With five messages, index 4 advances to 5, which equals messageCount and wraps to 0.
		mCounter++;

		if (mCounter == messageCount)
			mCounter = 0;

		updateCounter();
	}

	public void previous() {

		// Wrap around to the last message
		if (mCounter == 0) {
			mCounter = messageCount;
		}

		// From index 0 with five messages, the counter becomes 5 and then 4, the last message;
		// with no messages it stays 0 and nothing is redrawn.
		if (mCounter != 0) {
			mCounter--;
			updateCounter();
		}
	}

	
	public ArrayList<DataModelSms> getSMSData() {

		ArrayList<DataModelSms> dataList = new ArrayList<DataModelSms>();

		// A separate local helper is opened and closed here, independent of the field helper that
		// stays open.
		DBAdapter mDbHelper = new DBAdapter(this);
		mDbHelper.createDatabase();
		mDbHelper.open();

		// There is no ORDER BY, so messages appear in the order the query returns them.
		Cursor dataCursor = mDbHelper.doQuery("SELECT * FROM eidsms");
		
		Log.e("CURSOR - ROWS COUNT", String.valueOf(dataCursor.getCount()));
		
		if (dataCursor.moveToFirst()) {
			do {
				// populate sms object
				DataModelSms data1 = new DataModelSms();
				// Columns are read by position: 0 id parsed to int, 1 fav flag, 2 title, 3 text.
				data1.set_id(Integer.parseInt(dataCursor.getString(0)));
				data1.set_fav(dataCursor.getString(1));
				data1.set_smsTitle(dataCursor.getString(2));
				data1.set_smsData(dataCursor.getString(3));
				

				// add sms to list
				dataList.add(data1);
			} while (dataCursor.moveToNext());

		}
		dataCursor.close();

		mDbHelper.close();

		return dataList;
	}
	
	private void updateCounter() {
	
		mSwitcher.setText(dataList.get(mCounter).get_smsData());
		
		// Favourite state is read from the database, not from the fav value copied into dataList,
		// so toggles made after loading are shown.
		if (mDbHelper.favCheck(dataList.get(mCounter).get_id())) {
			System.out.println("CHK SUCCES "+dataList.get(mCounter).get_id());
			chkState = true;

			
		} else {
			chkState = false;
		}
		// Setting the state in code does not fire the OnClickListener, so this does not write back
		// through markFav.
		btnFav.setChecked(chkState);
	}

	@Override
	public View makeView() {
		TextView t = new TextView(this);
		t.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		t.setTextSize(20);
		t.setTextColor(Color.WHITE);
		return t;
	}

	// [ Copy String To Clip Board, using the API Level 11+ clipboard where available ]
		@SuppressLint("NewApi")
		private void copy(String text) {

			Toast.makeText(getApplicationContext(), "SMS Copied",
					Toast.LENGTH_SHORT).show();

			// Below API 11 only the text-only clipboard manager exists; newer levels use ClipData.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipboard.setText(text);

			} else {

				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				android.content.ClipData clip = android.content.ClipData
						.newPlainText("SMS", text);
				clipboard.setPrimaryClip(clip);
			}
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
		// The shared helper is closed only here, after the ad is destroyed.
		mDbHelper.close();
		super.onDestroy();

	}

}
