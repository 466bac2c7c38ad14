package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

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

	/**
	 * setVersion must come first. A null stream counts as a first run, and a stored version unlike
	 * the current one counts as an upgrade.
	 */
	public void load() {
		firstRun = true;
		upgraded = false;
		try {
			DataInputStream in = RecordIO.read(STORE_NAME);
			if (in != null) {
				firstRun = false;
				upgraded = !in.readUTF().equals(version);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Errors are dropped, so the next start may again report a first run or an upgrade.
	 */
	public void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new DataOutputStream(bytes).writeUTF(version);
			RecordIO.write(STORE_NAME, bytes);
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
