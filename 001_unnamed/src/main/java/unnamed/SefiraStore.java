package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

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

	/**
	 * Without a record the value stays as it was (0 on a fresh instance), and any read error is
	 * swallowed the same way.
	 */
	public void load() {
		try {
			DataInputStream in = RecordIO.read(STORE_NAME);
			if (in != null)
				lastCounted = in.readInt();
		} catch (Exception e) {
		}
	}

	public int getLastCounted() {
		return lastCounted;
	}

	// stored at once
	public void setLastCounted(int day) {
		lastCounted = day;
		// The field is set before writing, so the day holds in memory even if the record cannot be
		// written.
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new DataOutputStream(bytes).writeInt(day);
			RecordIO.write(STORE_NAME, bytes);
		} catch (Exception e) {
		}
	}
}
