/*
 * Saves and reads string values, each key naming its own record store, which keeps the value as
 * record 1. Both methods create the store if it is missing and close it in a finally block even
 * when the record access throws. Any failure is printed, and read then falls back to "".
 */
package MyGame;

import javax.microedition.rms.RecordStore;

/**
 * Saved values, one RMS record store per key.
 */
public final class Storage {

    /**
     * The value saved under key, or "" when none was saved.
     */
    public static String read(String key) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            try {
                // An empty store means nothing was saved; the first record added gets ID 1, which
                // both methods rely on.
                if (store.getNumRecords() > 0) {
                    return new String(store.getRecord(1));
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void save(String key, String value) {
        // The default encoding is used here and in read, so a value reads back as it was saved on
        // the same device.
        byte[] data = value.getBytes();
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            try {
                if (store.getNumRecords() > 0) {
                    store.setRecord(1, data, 0, data.length);
                } else {
                    store.addRecord(data, 0, data.length);
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
