/*
 * Holds one phone entry's name and number as read from the contacts provider, plus a tick flag
 * that starts false; the picker adapter reads and writes the flag so that a reused row shows the
 * right tick.
 */
package data;

/**
 * One phone entry of the contact picker, with its tick state.
 */
public class ContactDataModel {
	private String _contactName;
	private String _contactNumber;
	private boolean _selected;

	public String get_contactName() {
		return _contactName;
	}

	public void set_contactName(String _contactName) {
		this._contactName = _contactName;
	}

	public String get_contactNumber() {
		return _contactNumber;
	}

	public void set_contactNumber(String _contactNumber) {
		this._contactNumber = _contactNumber;
	}

	public boolean is_selected() {
		return _selected;
	}

	public void set_selected(boolean _selected) {
		this._selected = _selected;
	}
}
