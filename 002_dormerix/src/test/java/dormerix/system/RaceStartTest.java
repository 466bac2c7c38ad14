/*
 * Runs the whole MIDlet headless in real time. It waits for the first race, holds the key through
 * the countdown, then presses again to start the engine. It waits for the result scene and checks
 * the win was recorded. It then checks that one more key swaps in a new, stopped player car.
 */
package dormerix.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dormerix.career.CarView;
import dormerix.career.CareerState;
import dormerix.career.GameScreen;
import dormerix.screens.ResultScene;
import dormerix.ui.SceneManager;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

/**
 * The racing MIDlet started headless, raced in real time with its one key.
 */
public class RaceStartTest {

    /**
     * Polls every 20 ms and fails the test once timeoutMs passes without the condition holding.
     */
    private static void waitUntil(long timeoutMs, Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while(!condition.holds()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private interface Condition {
        boolean holds();
    }

    @After
    public void restoreTrack() {
        // trackLength is static and this test shortens it, so it is set back to 18000 for later
        // tests.
        GameScreen.trackLength = 18000.0f;
    }

    @Test
    public void quickStartWinsAndAKeyOnTheResultStartsANewRace() throws Exception {
        // A shorter track keeps the real-time race short; the tuning is CarRaceTest's.
        GameScreen.trackLength = 3000.0f;
        // A different player car afterwards shows that startApp's startRace has run.
        final CarView before = GameScreen.getPlayer();
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--quiet", "dormerix.system.Application"});
        waitUntil(5000, new Condition() {
            public boolean holds() {
                return Application.instance != null && GameScreen.getPlayer() != before;
            }
        });
        AppCanvas canvas = Application.instance;
        // The key held in the countdown launches at GO; the next press starts the engine.
        canvas.keyPressed(Canvas.KEY_NUM5);
        waitUntil(7000, new Condition() {
            public boolean holds() {
                return !GameScreen.getPlayer().isStopped();
            }
        });
        canvas.keyReleased(Canvas.KEY_NUM5);
        canvas.keyPressed(Canvas.KEY_NUM5);
        waitUntil(15000, new Condition() {
            public boolean holds() {
                return SceneManager.getScene() instanceof ResultScene;
            }
        });
        assertEquals(1, CareerState.lastRace);
        CarView raced = GameScreen.getPlayer();
        // The key goes to the result scene on this thread, and that scene starts the race before
        // clearing itself, so the checks below need no wait.
        canvas.keyPressed(Canvas.KEY_NUM5);
        assertNull(SceneManager.getScene());
        assertNotSame(raced, GameScreen.getPlayer());
        assertTrue(GameScreen.getPlayer().isStopped());
        // Ends the canvas loop so nothing keeps driving the race after the test.
        Application.instance = null;
    }
}
