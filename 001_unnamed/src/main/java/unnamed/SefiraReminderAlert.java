/*
 * Canvas that paints a centred rounded box holding a bold title and a message wrapped by
 * TextRenderer.drawWrapped.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import elroLio.ElroLio;

// dialog box showing a title and a wrapped message
public final class SefiraReminderAlert
  extends Canvas {
    private String title, message;
    private int boxHeight, boxWidth, boxX, boxY;
    private int textOffsetX = 0;
    private Font titleFont, messageFont;


  public SefiraReminderAlert(ElroLio midlet, String t, String m) {
    super();
    title = t;
    message = m;
    // Box size and position are computed once from the canvas size: two thirds of the width and
    // half the height, offset by a sixth and a quarter, so a 240x320 canvas gets a 160x160 box at
    // (40, 80).
    boxHeight = getHeight()/2;
    boxWidth = ((getWidth() / 3) << 1);
    textOffsetX = boxWidth / 2;
    boxX = getWidth()/6;
    boxY = getHeight()/4;
    titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    messageFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
  }

  protected final void paint(Graphics g) {
    // The incoming colour is saved so the border is drawn in it after the fixed fill colour.
    int color = g.getColor();
    g.setColor(208, 192, 255);
    g.fillRoundRect(boxX, boxY, boxWidth, boxHeight, 5, 5);
    g.setColor(color);
    g.drawRoundRect(boxX, boxY, boxWidth, boxHeight, 5, 5);
    g.setFont(titleFont);
    g.drawString(title, boxX + textOffsetX, boxY + 20, Graphics.TOP|Graphics.HCENTER);
    TextRenderer.drawWrapped(g, message, boxX + textOffsetX, boxY + 60, boxWidth, messageFont, Graphics.HCENTER);
  }

  } // end class SefiraReminderAlert
