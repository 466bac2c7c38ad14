package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The user's preferences, kept in one record of the record store "Settings": the language
 * (0 device locale, 1 English, 2 Hebrew), the view shown at start (1..4) and the sefirat haomer
 * reminder (0 off, 1 Ashkenazi, 2 Eidot Mizrach).
 */
public final class SettingsStore {
	private static final String STORE_NAME = "Settings";
	private static SettingsStore instance;

	private int language;
	private int view = 1;
	private int sefiraReminder;

	public static SettingsStore getInstance() {
		if (instance == null)
			instance = new SettingsStore();
		return instance;
	}

	/**
	 * The three ints are read in the order save writes them. With no store the defaults stay:
	 * language 0, view 1, reminder 0. If a read fails partway, the fields already read keep their
	 * new values.
	 */
	public void load() {
		try {
			DataInputStream in = RecordIO.read(STORE_NAME);
			if (in != null) {
				language = in.readInt();
				view = in.readInt();
				sefiraReminder = in.readInt();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The setters change memory only; this writes all three fields as one record, in the order
	 * load expects.
	 */
	public void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(language);
			out.writeInt(view);
			out.writeInt(sefiraReminder);
			RecordIO.write(STORE_NAME, bytes);
		} catch (Exception e) {
		}
	}

	public int getLanguage() {
		return language;
	}

	public void setLanguage(int lang) {
		language = lang;
	}

	public int getView() {
		return view;
	}

	public void setView(int v) {
		view = v;
	}

	public int getSefiraReminder() {
		return sefiraReminder;
	}

	public void setSefiraReminder(int reminder) {
		sefiraReminder = reminder;
	}
}
