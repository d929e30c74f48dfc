package utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Saves and restores a serializable bean, under a key (a file of that name in
 * the user's home) or in a given file.
 */
public class PreferencesUtils {
	private final File file;

	public PreferencesUtils(String key) {
		file = new File(SystemUtils.getUserHome(), "." + key + ".ser");
	}

	public void save(Serializable o) {
		save(o, file);
	}

	public Object restore() {
		return restore(file);
	}

	public static void save(Serializable o, File f) {
		try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(f))) {
			oos.writeObject(o);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** @return the saved object, or null if the file is missing or unreadable */
	public static Object restore(File f) {
		if (!f.exists()) return null;
		try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(f))) {
			return ois.readObject();
		} catch (Exception e) {
			return null;
		}
	}
}
