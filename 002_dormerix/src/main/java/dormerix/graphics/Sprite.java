/*
 * Wraps one Image and reports its size; it has a single frame, so there is nothing to animate.
 */
package dormerix.graphics;

import javax.microedition.lcdui.Image;

/**
 * A single-frame image.
 */
public final class Sprite {
    public Image image;

    public Sprite(Image image) {
        this.image = image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /**
     * Always false, so callers never need advanceFrame.
     */
    public boolean needsFrameUpdate() {
        return false;
    }

    public void advanceFrame() {
    }
}
