package dormerix.ui;

import dormerix.game.GameContext;

import javax.microedition.lcdui.Graphics;

/**
 * One line of text in a box, drawn in GameContext.font. The align bits are 1 centre horizontally
 * and 2 centre vertically (3 centres both ways); color is 0xRRGGBB.
 */
public final class TextLabel {
    private String text;
    private int x;
    private int y;
    private int width;
    private int height;
    private int align;
    private int color;

    public TextLabel(String text, int x, int y, int width, int height, int align, int color) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.align = align;
        this.color = color;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void draw() {
        // Set by paint, so draw only works during a frame.
        Graphics g = GameContext.graphics;
        g.setColor(color);
        g.setFont(GameContext.font);
        // With HCENTER, the text centres on the box's middle.
        int textX = (align & 1) != 0 ? x + width / 2 : x;
        // A box 20 high with a font 14 high draws the text 3 below y.
        int textY = (align & 2) != 0 ? y + (height - GameContext.font.getHeight()) / 2 : y;
        g.drawString(text, textX, textY, ((align & 1) != 0 ? Graphics.HCENTER : Graphics.LEFT) | Graphics.TOP);
    }
}
