package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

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

	public void load() {
		try {
			RecordStore rs = RecordStore.openRecordStore(STORE_NAME, true);
			if (rs.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
				language = in.readInt();
				view = in.readInt();
				sefiraReminder = in.readInt();
			}
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}

	public void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(language);
			out.writeInt(view);
			out.writeInt(sefiraReminder);
			byte[] data = bytes.toByteArray();
			RecordStore rs = RecordStore.openRecordStore(STORE_NAME, true);
			if (rs.getNumRecords() == 0)
				rs.addRecord(data, 0, data.length);
			else
				rs.setRecord(1, data, 0, data.length);
			rs.closeRecordStore();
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
