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

import org.junit.Test;

/**
 * The racing MIDlet started headless, raced in real time with its one key.
 */
public class RaceStartTest {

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

    @Test
    public void quickStartWinsAndAKeyOnTheResultStartsANewRace() throws Exception {
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--quiet", "dormerix.system.Application"});
        waitUntil(5000, new Condition() {
            public boolean holds() {
                return Application.instance != null;
            }
        });
        AppCanvas canvas = Application.instance;
        // The countdown runs 5 s; the key held after GO launches, the next press starts the engine.
        Thread.sleep(5500);
        canvas.keyPressed(Canvas.KEY_NUM5);
        waitUntil(1000, new Condition() {
            public boolean holds() {
                return !GameScreen.getPlayer().isStopped();
            }
        });
        canvas.keyReleased(Canvas.KEY_NUM5);
        canvas.keyPressed(Canvas.KEY_NUM5);
        waitUntil(30000, new Condition() {
            public boolean holds() {
                return SceneManager.getScene() instanceof ResultScene;
            }
        });
        assertEquals(1, CareerState.lastRace);
        CarView raced = GameScreen.getPlayer();
        canvas.keyPressed(Canvas.KEY_NUM5);
        assertNull(SceneManager.getScene());
        assertNotSame(raced, GameScreen.getPlayer());
        assertTrue(GameScreen.getPlayer().isStopped());
        Application.instance = null;
    }
}
