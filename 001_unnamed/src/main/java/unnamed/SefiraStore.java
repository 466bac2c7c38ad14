package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The last omer day counted or dismissed, kept in the record store "Sefira"; 0 when none.
 */
public final class SefiraStore {
	private static final String STORE_NAME = "Sefira";
	private static SefiraStore instance;

	private int lastCounted;

	public static SefiraStore getInstance() {
		if (instance == null)
			instance = new SefiraStore();
		return instance;
	}

	public void load() {
		try {
			RecordStore rs = RecordStore.openRecordStore(STORE_NAME, true);
			if (rs.getNumRecords() > 0)
				lastCounted = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1))).readInt();
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}

	public int getLastCounted() {
		return lastCounted;
	}

	// stored at once
	public void setLastCounted(int day) {
		lastCounted = day;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new DataOutputStream(bytes).writeInt(day);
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
}
