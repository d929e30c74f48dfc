package telvevik.JAddressBook;

import java.io.File;
import java.io.Serializable;
import java.util.Vector;

import utils.PreferencesUtils;
import utils.SystemUtils;

/**
 * The address book: a list of records kept in a file in the user's home. Every added record is
 * saved at once, so a later restore finds it.
 */
public class AddressDataBase implements Serializable {
	private static File saveFile = new File(SystemUtils.getUserHome(), ".AddressDataBase");
	private Vector<AddressRecord> records = new Vector<AddressRecord>();

	/** @return the saved database, or an empty one if none was saved */
	public static AddressDataBase restore() {
		Object o = PreferencesUtils.restore(saveFile);
		return o instanceof AddressDataBase ? (AddressDataBase) o : new AddressDataBase();
	}

	public void save() {
		PreferencesUtils.save(this, saveFile);
	}

	public void addRecord(AddressRecord ar) {
		records.add(ar);
		save();
	}

	public int getSize() {
		return records.size();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (AddressRecord ar : records)
			sb.append(ar).append("\n\n");
		return sb.toString();
	}
}
