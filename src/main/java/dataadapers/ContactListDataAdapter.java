package dataadapers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galnoza.eidsms2013.ContactListScreen;
import com.syvafen.funnysms.R;

import data.ContactDataModel;

import database.DBAdapter;

import java.util.ArrayList;

/**
 * Rows of the contact picker. Ticking a contact saves it as a recipient in the database,
 * unticking removes it. A new picker starts with no saved recipients.
 */
public class ContactListDataAdapter extends ArrayAdapter<ContactDataModel> {

	private final Activity activity;
	private final DBAdapter mDbHelper;

	public ContactListDataAdapter(Activity activity,
			ArrayList<ContactDataModel> data, ContactListScreen contactListScreen) {
		super(activity, R.layout.row_contact, data);
		this.activity = activity;
		mDbHelper = new DBAdapter(activity);
		mDbHelper.deleteAllContacts();
		mDbHelper.close();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.row_contact, parent, false);
		}

		final ContactDataModel contact = getItem(position);
		((TextView) convertView.findViewById(R.id.txtName)).setText(contact.get_contactName());
		((TextView) convertView.findViewById(R.id.txtNumber)).setText(contact.get_contactNumber());

		CheckBox chkContact = (CheckBox) convertView.findViewById(R.id.chkContact);
		// A reused row still has the last contact's listener, so drop it before setting the tick.
		chkContact.setOnCheckedChangeListener(null);
		chkContact.setChecked(contact.is_selected());
		chkContact.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				contact.set_selected(isChecked);
				if (isChecked) {
					mDbHelper.saveContact(contact.get_contactNumber());
				} else {
					mDbHelper.deleteContact(contact.get_contactNumber());
				}
				mDbHelper.close();
			}
		});

		return convertView;
	}
}
