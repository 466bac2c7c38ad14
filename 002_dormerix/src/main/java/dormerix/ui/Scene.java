package dormerix.ui;

/**
 * A screen that runs instead of the race while SceneManager holds it.
 */
public interface Scene {
    void draw();

    /**
     * AppCanvas calls this while holding its lock, between race updates.
     */
    void keyPressed(int keyCode);
}
