package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.rms.RecordStoreException;

/**
 * One rms record store holding a single record (id 1), read or written as a data stream.
 */
public final class RecordStore {
    private javax.microedition.rms.RecordStore store;
    private ByteArrayOutputStream bytes;

    private RecordStore(javax.microedition.rms.RecordStore store) {
        this.store = store;
    }

    /**
     * Returns null when there is no store of that name.
     */
    public static RecordStore open(String name) {
        try {
            // With false, a missing store is not created. openRecordStore then throws
            // RecordStoreNotFoundException, a RecordStoreException.
            return new RecordStore(javax.microedition.rms.RecordStore.openRecordStore(name, false));
        } catch (RecordStoreException e) {
            return null;
        }
    }

    /**
     * Creates the store if needed; close writes what was written to getOutputStream.
     */
    public static RecordStore openForWrite(String name) {
        try {
            RecordStore result = new RecordStore(javax.microedition.rms.RecordStore.openRecordStore(name, true));
            // Only write handles hold bytes. close on a read handle just closes the store.
            result.bytes = new ByteArrayOutputStream();
            return result;
        } catch (RecordStoreException e) {
            return null;
        }
    }

    /**
     * Returns null when the store has no record.
     */
    public DataInputStream getInputStream() {
        try {
            // A store with no record 1 throws InvalidRecordIDException, also a
            // RecordStoreException. A record of zero bytes gives null from getRecord.
            byte[] data = store.getRecord(1);
            return data == null ? null : new DataInputStream(new ByteArrayInputStream(data));
        } catch (RecordStoreException e) {
            return null;
        }
    }

    public DataOutputStream getOutputStream() {
        return new DataOutputStream(bytes);
    }

    public void close() {
        try {
            // Written data stays in memory until close. Without close, nothing reaches the store.
            if (bytes != null) {
                byte[] data = bytes.toByteArray();
                // In a new store the first record added gets id 1, the id that setRecord and
                // getInputStream use.
                if (store.getNumRecords() == 0) {
                    store.addRecord(data, 0, data.length);
                } else {
                    store.setRecord(1, data, 0, data.length);
                }
            }
        } catch (RecordStoreException e) {
        }
        // Closing is attempted even when writing the record failed.
        try {
            store.closeRecordStore();
        } catch (RecordStoreException e) {
        }
    }
}
