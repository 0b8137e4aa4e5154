/*
 * Top-level menu with two buttons: one opens SMSScreen to browse all messages, the other opens
 * FavScreen for favourites. Each click swaps the monster image to the matching highlighted picture
 * and tags the launch intent with a "TYPE" extra. onCreate also starts the app rater and attaches
 * the banner ad, whose lifecycle follows the activity's.
 */
package com.galnoza.eidsms2013;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvafen.funnysms.R;

import popups.AppRater;

import utilis.AdvertisingHelper;

public class MainMenu extends BaseActivity implements View.OnClickListener {

	ImageButton btnEnglishSMS;
	ImageButton btnFavs;
	ImageView monstorImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);

		initViews();

		AppRater.initAppRater(this);

		AdvertisingHelper.attachAdViewOnRelative(this,
				(RelativeLayout) findViewById(R.id.adHolder), false);

	}

	private void initViews() {

		btnEnglishSMS = (ImageButton) findViewById(R.id.btnEnglishSMS);
		btnFavs = (ImageButton) findViewById(R.id.btnFavs);
		monstorImg = (ImageView) findViewById(R.id.imgMonstor);

		btnEnglishSMS.setOnClickListener(this);
		btnFavs.setOnClickListener(this);
	}

	@Override
	public void onClick(View target) {

		Intent i = new Intent();

		if (target == btnEnglishSMS) {
			
			monstorImg
					.setImageResource(R.drawable.menu_monster_view_all_active);
			i.setClass(getApplicationContext(), SMSScreen.class);
			// SMSScreen loads messages only when this value contains "fromSMS".
			i.putExtra("TYPE", "fromSMS");
			
		}
		else if (target == btnFavs) {
			
			monstorImg.setImageResource(R.drawable.menu_monster_fav_active);
			i.setClass(getApplicationContext(), FavScreen.class);
			// FavScreen does not read TYPE; it always loads favourites.
			i.putExtra("TYPE", "fromFAVS");
		}

		// Both branches share this single launch; the intent is filled in by whichever branch
		// matched.
		startActivity(i);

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
