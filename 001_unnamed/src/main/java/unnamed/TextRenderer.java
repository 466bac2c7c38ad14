package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text wrapped at spaces to a width in pixels.
 */
public final class TextRenderer {

	/**
	 * Draws one line per font height from y, each at x with the given horizontal anchor, and
	 * returns the y below the last line. A word wider than the width gets a line of its own.
	 */
	public static int drawWrapped(Graphics g, String text, int x, int y, int width, Font font, int anchor) {
		g.setFont(font);
		TokenEnumeration words = new TokenEnumeration(text, " ");
		String line = "";
		while (words.hasMoreElements()) {
			String word = words.nextToken();
			// The first word of a line is taken whatever its width, so a word wider than the line
			// is drawn on its own instead of looping.
			if (line.length() == 0) {
				line = word;
			} else if (font.stringWidth(line + " " + word) > width) {
				g.drawString(line, x, y, anchor | Graphics.TOP);
				y += font.getHeight();
				line = word;
			} else {
				line = line + " " + word;
			}
		}
		// Empty text draws nothing and returns y unchanged.
		if (line.length() > 0) {
			g.drawString(line, x, y, anchor | Graphics.TOP);
			y += font.getHeight();
		}
		return y;
	}
}
