/*
 * Keeps 19 achievement flags in memory and persists them in a record named Achievements as 19
 * booleans in index order. unlock sets a flag and queues its popup only the first time, so
 * repeated unlocks are silent. save does nothing until load has run.
 */
package dormerix.career;

import dormerix.system.RecordStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class AchievementStore {
    private static boolean[] unlocked = new boolean[19];
    private static boolean loaded = false;

    public AchievementStore() {
    }

    public static void reset() {
        for(int i = 0; i < 19; ++i) {
            unlocked[i] = false;
        }
    }

    /**
     * id must be in 0..18, or the array access throws.
     */
    public static void unlock(int id) {
        if(!unlocked[id]) {
            unlocked[id] = true;
            AchievementPopup.enqueue(id);
        }
    }

    public static boolean isUnlocked(int id) {
        return unlocked[id];
    }

    public static void load() {
        RecordStore store = RecordStore.open("Achievements");
        if(store == null) {
            System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
            // A missing store still counts as loaded, so a later save may try to write it.
            loaded = true;
            return;
        }
        try {
            DataInputStream input = store.getInputStream();
            // A missing or empty stream keeps the flags already in memory.
            if(input != null && input.available() > 0) {
                for(int i = 0; i < 19; ++i) {
                    unlocked[i] = input.readBoolean();
                }
            }
            store.close();
            loaded = true;
        } catch(Exception e) {
            reset();
            store.close();
            loaded = true;
        }
    }

    public static void save() {
        if(!loaded) {
            System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
            return;
        }
        RecordStore store = RecordStore.openForWrite("Achievements");
        if(store == null) {
            return;
        }
        try {
            DataOutputStream output = store.getOutputStream();
            for(int i = 0; i < 19; ++i) {
                output.writeBoolean(unlocked[i]);
            }
            store.close();
        } catch(IOException e) {
            return;
        }
    }

    public static void init() {
    }
}
