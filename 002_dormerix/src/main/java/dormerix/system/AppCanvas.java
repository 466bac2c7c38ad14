package dormerix.system;

import dormerix.career.AchievementPopup;
import dormerix.career.GameScreen;
import dormerix.game.GameContext;
import dormerix.graphics.Painter;
import dormerix.ui.Scene;
import dormerix.ui.SceneManager;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game loop: each frame updates the race unless SceneManager holds a scene, then paints the
 * race or that scene with the achievement popup on top. Keys go to the scene, else to the player's
 * car.
 */
public final class AppCanvas extends Canvas implements Runnable {

    public void run() {
        long last = GameContext.now();
        while(Application.instance == this) {
            long now = GameContext.now();
            // Updates and keys are serialized, since a key on the result scene restarts the race.
            synchronized(this) {
                if(SceneManager.getScene() == null) {
                    // last advances even while a scene is held, so the race does not jump ahead
                    // when the scene ends.
                    GameScreen.update((int)(now - last));
                }
            }
            last = now;
            repaintCanvas();
            try {
                // Each loop lasts 30 ms plus its work, so update receives the measured gap, not a
                // fixed step.
                Thread.sleep(30);
            } catch(InterruptedException e) {
            }
        }
    }

    public void repaintCanvas() {
        repaint();
        // serviceRepaints returns only after paint has run, so painting never overlaps the next
        // update.
        serviceRepaints();
    }

    protected void paint(Graphics g) {
        Painter.setGraphics(g);
        // This is set before anything draws, since TextLabel reads it during scene.draw.
        GameContext.graphics = g;
        Painter.setColor(0);
        Painter.fillRect(0, 0, getWidth(), getHeight());
        Scene scene = SceneManager.getScene();
        if(scene != null) {
            scene.draw();
        } else {
            GameScreen.render();
        }
        // Drawn last, so the popup sits over the race or the scene.
        AchievementPopup.update();
    }

    /**
     * Locks the same monitor as the update in run, so a key never lands mid-update.
     */
    protected synchronized void keyPressed(int keyCode) {
        Scene scene = SceneManager.getScene();
        if(scene != null) {
            scene.keyPressed(keyCode);
        } else {
            // The one key sets the throttle and calls brake. Releasing it only drops the throttle.
            GameScreen.getPlayer().setThrottle(true);
            GameScreen.getPlayer().brake();
        }
    }

    protected synchronized void keyReleased(int keyCode) {
        if(SceneManager.getScene() == null) {
            GameScreen.getPlayer().setThrottle(false);
        }
    }
}
