package dormerix.graphics;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads images from the suite's resources; a missing one throws with its path.
 */
public final class ImageLoader {

    public static Sprite load(String path) {
        return new Sprite(loadImage(path));
    }

    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch(IOException e) {
            // The path becomes the message, so callers need no throws clause.
            throw new RuntimeException(path);
        }
    }
}
