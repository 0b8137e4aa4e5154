/*
 * Shows one stored message, received in the "SMS_DATA" extra, and offers send, share and copy
 * actions on it. Both onCreate and onNewIntent go through examineIntent, so a new intent delivered
 * to a running instance replaces the shown text and the field the buttons act on. Send forwards
 * the text to ContactListScreen, share opens a plain-text chooser, and copy writes it to the
 * clipboard. The ad view attached in onCreate is resumed, paused and destroyed along with the
 * activity.
 */
package com.galnoza.eidsms2013;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvafen.funnysms.R;

import utilis.AdvertisingHelper;

public class FavSMSView extends BaseActivity implements View.OnClickListener {
	ImageButton btnSend, btnShare, btnCopy;
	String sms;
	Intent helperIntent;
	TextView txtSms;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fav_smsview);

		Intent intent = getIntent();
		examineIntent(intent);
		
		AdvertisingHelper.attachAdViewOnRelative(this,
				(RelativeLayout) findViewById(R.id.adHolder), false);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		examineIntent(intent);
		

	}

	private void examineIntent(Intent intent) {
	
		// The intent must carry extras with "SMS_DATA"; this stored field is what all three
		// buttons use later.
		sms = intent.getExtras().getString("SMS_DATA");
		
		initViews(sms);
	}

	private void initViews(String sms) {
		
		btnSend = (ImageButton) findViewById(R.id.btnSendSMS);
		btnShare = (ImageButton) findViewById(R.id.btnShare);
		btnCopy = (ImageButton) findViewById(R.id.btnCopyToClipBoard);

		btnSend.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnCopy.setOnClickListener(this);

		txtSms = (TextView) findViewById(R.id.txtFavSms);
		txtSms.setText(sms);
		// Makes long messages scrollable inside the text view.
		txtSms.setMovementMethod(new ScrollingMovementMethod());
		
	}

	

	@Override
	public void onClick(View target) {
		
		// Buttons are matched by object identity against the fields set in initViews.
		if(target == btnSend)
		{

			helperIntent = new Intent();

			helperIntent.setClass(getApplicationContext(),
					ContactListScreen.class);
			helperIntent.putExtra("SMS_DATA", sms);
			startActivity(helperIntent);
			// Finishes so that returning from the contact picker does not land back here.
			finish();
	
		}

		else if (target == btnShare) {

			helperIntent = new Intent(android.content.Intent.ACTION_SEND);
			helperIntent.setType("text/plain");
			helperIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Eid Mubarak");
			helperIntent.putExtra(android.content.Intent.EXTRA_TEXT, sms);
			startActivity(Intent.createChooser(helperIntent, "Share via"));

		}

		// Copy to Clip Board
		else if (target == btnCopy) {
			copy(sms);

		}

	}

	// [ Copy String To Clip Board, using the API Level 11+ clipboard where available ]
	@SuppressLint("NewApi")
	private void copy(String text) {

		Toast.makeText(getApplicationContext(), "SMS Copied",
				Toast.LENGTH_SHORT).show();

		// Below API 11 only the older text-only clipboard manager exists; from API 11 the
		// ClipData-based one is used.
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

		// The ad is paused before the base class pause.
		AdvertisingHelper.adControl("PAUSE");
		super.onPause();

	}

	@Override
	public void onDestroy() {

		AdvertisingHelper.adControl("DESTROY");
		super.onDestroy();

	}
}
