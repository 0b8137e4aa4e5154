package data;

/**
 * A recipient saved in the database by the contact picker.
 */
public class SavedContactModel {
	private String _contactNumber;

	public String get_contactNumber() {
		return _contactNumber;
	}

	public void set_contactNumber(String _contactNumber) {
		this._contactNumber = _contactNumber;
	}
}
