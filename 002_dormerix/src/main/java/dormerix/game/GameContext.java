package dormerix.game;

import dormerix.system.TextTable;
import dormerix.ui.TextLabel;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Shared state of the racing game: screen size, font, texts and labels, set up by Application.
 */
public final class GameContext {
    public static int screenWidth;
    public static int screenHeight;
    public static Font font;
    public static TextTable strings = new TextTable();
    public static int resultState;
    /** The frame's Graphics, set by AppCanvas.paint; TextLabel draws with it. */
    public static Graphics graphics;
    /**
     * Two shared labels, centred both ways, with empty text and a zero box until they are set.
     */
    private static TextLabel[] labels = {new TextLabel("", 0, 0, 0, 0, 3, 0), new TextLabel("", 0, 0, 0, 0, 3, 0)};

    /**
     * Wall-clock milliseconds. The loop uses only differences between readings, as frame time.
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    public static TextLabel getLabel(int i) {
        return labels[i];
    }
}
