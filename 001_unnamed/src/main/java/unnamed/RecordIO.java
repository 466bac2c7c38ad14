package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Reads and writes the single record of a record store, as the calendar's stores keep them.
 */
final class RecordIO {
	// record 1 of the store as a stream, or null when the store has no record
	static DataInputStream read(String name) throws RecordStoreException {
		// With create true a missing store is made empty, so a store that never existed reads as
		// null.
		RecordStore rs = RecordStore.openRecordStore(name, true);
		try {
			if (rs.getNumRecords() == 0)
				return null;
			// getRecord returns a copy of the bytes, so the stream is still readable after the
			// store is closed.
			return new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
		} finally {
			// Closed even when reading throws.
			rs.closeRecordStore();
		}
	}

	// writes the bytes as record 1 of the store, creating it when needed
	static void write(String name, ByteArrayOutputStream bytes) throws RecordStoreException {
		byte[] data = bytes.toByteArray();
		RecordStore rs = RecordStore.openRecordStore(name, true);
		try {
			// A store that has no record gets its first one added; after that record 1 is
			// overwritten.
			if (rs.getNumRecords() == 0)
				rs.addRecord(data, 0, data.length);
			else
				rs.setRecord(1, data, 0, data.length);
		} finally {
			rs.closeRecordStore();
		}
	}
}
