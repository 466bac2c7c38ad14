package dormerix.ui;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.control.ToneControl;

/**
 * Holds the scene shown instead of the race (none while racing) and plays race events.
 */
public final class SceneManager {
    private static SceneManager instance = new SceneManager();
    private static Scene scene = null;

    public static SceneManager getInstance() {
        return instance;
    }

    public static void setScene(Scene next) {
        // null goes back to the race, which AppCanvas then updates and draws again.
        scene = next;
    }

    public static Scene getScene() {
        return scene;
    }

    /**
     * Plays a short beep, its pitch set by the event id.
     */
    public void playEvent(int id) {
        try {
            // Each id step is one semitone above middle C, for 150 ms at volume 80. A
            // MediaException leaves the event silent.
            Manager.playTone(ToneControl.C4 + id, 150, 80);
        } catch(MediaException e) {
        }
    }
}
