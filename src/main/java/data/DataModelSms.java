/*
 * Carries one stored message: the id that markFav uses to find its row, and the title and text
 * that the favourites rows display.
 */
package data;

/**
 * One row of the eidsms table.
 */
public class DataModelSms {
	private int _id;
	private String _fav;
	private String _smsTitle;
	private String _smsData;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public void set_fav(String _fav) {
		this._fav = _fav;
	}

	public String get_smsTitle() {
		return _smsTitle;
	}

	public void set_smsTitle(String _smsTitle) {
		this._smsTitle = _smsTitle;
	}

	public String get_smsData() {
		return _smsData;
	}

	public void set_smsData(String _smsData) {
		this._smsData = _smsData;
	}
}
