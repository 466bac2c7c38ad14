package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The version of the suite last started, kept in the record store "AppSettings"; load tells a
 * first run and an upgrade apart.
 */
public final class AppSettings {
	private static final String STORE_NAME = "AppSettings";
	private static AppSettings instance;

	private String version = "";
	private boolean firstRun;
	private boolean upgraded;

	public static AppSettings getInstance() {
		if (instance == null)
			instance = new AppSettings();
		return instance;
	}

	// null when the MIDlet is started without a manifest
	public void setVersion(String v) {
		version = v == null ? "" : v;
	}

	public void load() {
		firstRun = true;
		upgraded = false;
		try {
			RecordStore rs = RecordStore.openRecordStore(STORE_NAME, true);
			if (rs.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
				firstRun = false;
				upgraded = !in.readUTF().equals(version);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}

	public void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new DataOutputStream(bytes).writeUTF(version);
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

	public boolean isFirstRun() {
		return firstRun;
	}

	public boolean isUpgraded() {
		return upgraded;
	}
}
