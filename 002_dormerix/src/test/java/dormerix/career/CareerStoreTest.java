package dormerix.career;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.system.Application;

import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Career and achievements saved to and loaded from the emulator's record stores.
 */
public class CareerStoreTest {
    private static boolean started;

    /**
     * Starts the racing MIDlet headless (the record stores and images need the emulator), then
     * ends its race loop so that nothing else drives the race state.
     */
    @BeforeClass
    public static void startMidlet() throws InterruptedException {
        // CarRaceTest calls this too, so the MIDlet starts only once per run.
        if (started) {
            return;
        }
        started = true;
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--quiet", "dormerix.system.Application"});
        while (Application.instance == null) {
            Thread.sleep(20);
        }
        // Clearing instance ends the canvas loop. The sleep gives it time to leave.
        Application.instance = null;
        Thread.sleep(100);
    }

    @Test
    public void careerAndAchievementsComeBackFromTheirStores() throws Exception {
        try {
            // With the store gone, load must fall back to a bonusCount of 0.
            javax.microedition.rms.RecordStore.deleteRecordStore("UserCareer");
        } catch (RecordStoreNotFoundException e) {
        }
        // Set before load to show that load overwrites it.
        CareerState.bonusCount = 3;
        CareerState.load();
        assertEquals(0, CareerState.bonusCount);
        CareerState.save();
        CareerState.bonusCount = 3;
        CareerState.getCar(2).levels[CarRecord.LEVEL_SPEED] = 4;
        CareerState.getCar(2).ratings[CarRecord.RATING] = 0.5f;
        CareerState.save();
        // Clears memory, so the values checked next must come from the store.
        CareerState.reset();
        CareerState.load();
        assertEquals(3, CareerState.bonusCount);
        assertEquals(4, CareerState.getCar(2).getLevel(CarRecord.LEVEL_SPEED));
        assertEquals(0.5f, CareerState.getCar(2).getRating(CarRecord.RATING), 0.0f);

        AchievementStore.unlock(5);
        AchievementStore.save();
        AchievementStore.reset();
        AchievementStore.load();
        assertTrue(AchievementStore.isUnlocked(5));
    }
}
