/*
 * Fills each favourites row with a message's title and text, inflating a new row only when the
 * list offers none to reuse. Pressing Remove opens a database connection of its own, writes fav
 * "0" for that message's id, closes the connection, and then calls FavScreen.refreshList with the
 * row's position so the list can drop it.
 */
package dataadapers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galnoza.eidsms2013.FavScreen;
import com.syvafen.funnysms.R;

import data.DataModelSms;

import database.DBAdapter;

import java.util.ArrayList;

/**
 * Rows of the favourites list. Each row's Remove button unmarks its message and takes it off the
 * list.
 */
public class FavListDataAdapter extends ArrayAdapter<DataModelSms> {

	private final Activity activity;
	private final FavScreen favScreen;

	public FavListDataAdapter(Activity activity, ArrayList<DataModelSms> data,
			FavScreen favScreen) {
		super(activity, R.layout.row_fav, data);
		this.activity = activity;
		this.favScreen = favScreen;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.row_fav,
					parent, false);
		}

		final DataModelSms sms = getItem(position);
		((TextView) convertView.findViewById(R.id.txtTitle)).setText(sms.get_smsTitle());
		((TextView) convertView.findViewById(R.id.txtSms)).setText(sms.get_smsData());

		Button btnRemove = (Button) convertView.findViewById(R.id.btnRemove);
		btnRemove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DBAdapter mDbHelper = new DBAdapter(activity);
				// open() must come first, because markFav writes through the connection that
				// open() stores.
				mDbHelper.open();
				mDbHelper.markFav("0", sms.get_id());
				mDbHelper.close();
				// The position is captured when the row is bound, so refreshList gets the index
				// the row showed at that time.
				favScreen.refreshList(position);
			}
		});

		return convertView;
	}
}
