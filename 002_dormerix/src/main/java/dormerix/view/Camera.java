package dormerix.view;

/**
 * The race view: scale and screen offsets of the virtual area, the camera position in track
 * units, and frozen to stop updating and drawing the race.
 */
public final class Camera {
    public static float scale;
    public static float offsetX;
    public static float offsetY;
    public static float cameraX;
    public static float cameraY;
    /**
     * Static fields, so the whole game shares one camera.
     */
    public static boolean frozen;
}
