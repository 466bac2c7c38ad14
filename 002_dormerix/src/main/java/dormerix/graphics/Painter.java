/*
 * Static drawing helpers over one MIDP Graphics, set by setGraphics, which must happen before any
 * draw call because every drawing method uses that field. The sprite methods first let an animated
 * sprite step its frame, then draw its current image. scaleImage resizes an image with fixed-point
 * bilinear filtering of the colour channels.
 */
package dormerix.graphics;

import dormerix.system.Application;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter {
    private static Graphics graphics = null;

    public Painter() {
    }

    public static void setGraphics(Graphics g) {
        graphics = g;
    }

    public static void repaint() {
        Application.instance.repaintCanvas();
    }

    public static void setColor(int color) {
        graphics.setColor(color);
    }

    public static void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    public static void drawLine(int x1, int y1, int x2, int y2) {
        graphics.drawLine(x1, y1, x2, y2);
    }

    public static void setClip(int x, int y, int width, int height) {
        graphics.setClip(x, y, width, height);
    }

    /**
     * Anchor 0 means top-left in MIDP, so subtracting half the image size centres it on x, y; e.g.
     * a 40x20 image at 100, 50 is drawn from 80, 40.
     */
    public static void drawSpriteCentered(Sprite sprite, int x, int y) {
        if(sprite.needsFrameUpdate()) {
            sprite.advanceFrame();
        }
        graphics.drawImage(sprite.image, x - sprite.image.getWidth() / 2, y - sprite.image.getHeight() / 2, 0);
    }

    public static void drawSprite(Sprite sprite, int x, int y, int anchor) {
        if(sprite.needsFrameUpdate()) {
            sprite.advanceFrame();
        }
        graphics.drawImage(sprite.image, x, y, anchor);
    }

    public static void drawSpriteRegion(Sprite sprite, int srcX, int srcY, int width, int height, int transform, int destX, int destY, int anchor) {
        if(sprite.needsFrameUpdate()) {
            sprite.advanceFrame();
        }
        graphics.drawRegion(sprite.image, srcX, srcY, width, height, 0, destX, destY, 0);
    }

    public static Image scaleImage(Image src, int width, int height) {
        return resampleImage(src, width, height, true);
    }

    /**
     * Returns src itself when the size already matches, and null if its pixels cannot be read;
     * otherwise returns a new image with alpha processing on. The destination sizes must be
     * positive because they are divisors.
     */
    private static Image resampleImage(Image src, int destWidth, int destHeight, boolean bilinear) {
        int[] dstPixels = new int[destWidth * destHeight];
        int[] srcPixels = new int[src.getWidth() * src.getHeight()];
        if(src.getWidth() == destWidth && src.getHeight() == destHeight) {
            return src;
        }
        try {
            src.getRGB(srcPixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        } catch(Exception e) {
            return null;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        
        // source step per destination pixel, fixed point with 12 fractional bits
        long xRatio = ((long)(srcWidth << 12)) / destWidth;
        long yRatio = ((long)(srcHeight << 12)) / destHeight;
        
        // E.g. shrinking width 3 to 2 gives xRatio 6144: dest x 1 maps to 6144, so x0 is column 1
        // with fraction 2048, and columns 1 and 2 are mixed half and half.
        for(int x = 0; x < destWidth; ++x) {
            for(int y = 0; y < destHeight; ++y) {
                long srcX = x * xRatio;
                long srcY = y * yRatio;
                long x0 = (srcX / 4096) << 12;
                long y0 = (srcY / 4096) << 12;
                long fracX = srcX - x0;
                long fracY = srcY - y0;
                long invFracX = 4096 - fracX;
                long invFracY = 4096 - fracY;
                // At the last column or row the second neighbour is the same pixel, so reads stay
                // inside the array.
                long x1 = (x0 + 4096 >= srcWidth * 4096) ? x0 : (x0 + 4096);
                long y1 = (y0 + 4096 >= srcHeight * 4096) ? y0 : (y0 + 4096);
                // Dividing the 4096-scaled offset by 4096 gives column plus row times width as a
                // plain array index.
                long b00 = srcPixels[(int)((x0 + y0 * srcWidth) / 4096)] & 255;
                long g00 = srcPixels[(int)((x0 + y0 * srcWidth) / 4096)] >> 8 & 255;
                long r00 = srcPixels[(int)((x0 + y0 * srcWidth) / 4096)] >> 16 & 255;
                // Alpha comes from the top-left neighbour only and is not blended.
                long a00 = srcPixels[(int)((x0 + y0 * srcWidth) / 4096)] >> 24;
                
                long b10 = srcPixels[(int)(x1 + y0 * srcWidth) / 4096] & 255;
                long g10 = srcPixels[(int)(x1 + y0 * srcWidth) / 4096] >> 8 & 255;
                long r10 = srcPixels[(int)(x1 + y0 * srcWidth) / 4096] >> 16 & 255;
                
                long b11 = srcPixels[(int)(x1 + y1 * srcWidth) / 4096] & 255;
                long g11 = srcPixels[(int)(x1 + y1 * srcWidth) / 4096] >> 8 & 255;
                long r11 = srcPixels[(int)(x1 + y1 * srcWidth) / 4096] >> 16 & 255;
                
                long b01 = srcPixels[(int)(x0 + y1 * srcWidth) / 4096] & 255;
                long g01 = srcPixels[(int)(x0 + y1 * srcWidth) / 4096] >> 8 & 255;
                long r01 = srcPixels[(int)(x0 + y1 * srcWidth) / 4096] >> 16 & 255;
                
                // blend the neighbouring pixels per channel, weights in 1/4096 units
                dstPixels[x + y * destWidth] = (int)(((b00 * invFracX + b10 * fracX) / 4096 * invFracY + (b01 * invFracX + b11 * fracX) / 4096 * fracY) / 4096) + ((int)(((g00 * invFracX + g10 * fracX) / 4096 * invFracY + (g01 * invFracX + g11 * fracX) / 4096 * fracY) / 4096) << 8) + ((int)(((r00 * invFracX + r10 * fracX) / 4096 * invFracY + (r01 * invFracX + r11 * fracX) / 4096 * fracY) / 4096) << 16) + ((int)a00 << 24);
            }
        }
        return Image.createRGBImage(dstPixels, destWidth, destHeight, true);
    }
}
