/*
 * Shows unlocked achievements one at a time as a popup at the bottom of the screen, each in a
 * three-second slot. enqueue shows an id at once when idle, or appends it to a FIFO queue while a
 * popup is active. update, run every frame, draws the current popup and, when its slot ends, shows
 * the next queued id or goes idle. start must run before the first show, which reads the popup
 * image height.
 */
package dormerix.career;

import dormerix.game.GameContext;
import dormerix.ui.TextLabel;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.graphics.Sprite;
import dormerix.system.Resources;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AchievementPopup {
    private static Vector queue = new Vector();
    /**
     * Time the current popup began; 0 means idle, which is what enqueue and update test.
     */
    private static long startTime = 0;
    private static Sprite popupSprite = null;
    private static String text = "";
    private static TextLabel label;

    public AchievementPopup() {
    }

    public static void start() {
        startTime = 0;
        popupSprite = ImageLoader.load("/achi_popup_bg.png");
    }

    public static void update() {
        if(startTime > 0) {
            long elapsed = GameContext.now() - startTime;
            if(elapsed > 3000) {
                if(queue.size() > 0) {
                    int id = ((PendingAchievement)queue.elementAt(0)).id;
                    queue.removeElementAt(0);
                    show(id);
                } else {
                    startTime = 0;
                }
            } else {
                // fade factor in 1/4096 units; the popup is drawn only while fully shown
                long alpha = 0;
                // Nothing is drawn unless alpha is exactly 4096, which holds from 300 ms to 1800
                // ms; e.g. at 150 ms alpha is 2048 and nothing shows.
                if(elapsed <= 300) {
                    alpha = 4096 * elapsed / 300;
                } else if(elapsed <= 1800) {
                    alpha = 4096;
                } else if(elapsed <= 2200) {
                    alpha = 4096 - (4096 * elapsed - 1500) / 300;
                } else if(elapsed <= 3000) {
                    alpha = 0;
                }
                if(alpha == 4096) {
                    int yPos = GameContext.screenHeight;
                    int xPos = GameContext.screenWidth / 2;
                    // pinned to the bottom centre of the screen
                    Painter.drawSprite(popupSprite, xPos, yPos, Graphics.HCENTER | Graphics.BOTTOM);
                    label.draw();
                }
            }
        }
    }

    public static void enqueue(int id) {
        if(startTime > 0) {
            PendingAchievement pending = new PendingAchievement();
            pending.id = id;
            queue.addElement(pending);
        } else {
            show(id);
        }
    }

    private static void show(int id) {
        startTime = GameContext.now();
        // For id 100 and above, text and label stay as the previous popup left them; id n reads
        // key TID_ACHIEVEMENT_(n+1), e.g. id 0 reads TID_ACHIEVEMENT_1.
        if(id < 100) {
            String key = "TID_ACHIEVEMENT_" + (id + 1);
            text = GameContext.strings.getText(Resources.TEXT_TABLE, key);
            // Inset 5% of the screen width on each side and centred vertically on the popup image,
            // e.g. a 240 px screen gives x 12 and width 216.
            label = new TextLabel(text, (int)(GameContext.screenWidth * 0.05f), GameContext.screenHeight - popupSprite.getHeight() / 2 - GameContext.font.getHeight() / 2, GameContext.screenWidth - ((int)(GameContext.screenWidth * 0.05f) << 1), GameContext.font.getHeight(), 3, 0);
        }
    }
}
