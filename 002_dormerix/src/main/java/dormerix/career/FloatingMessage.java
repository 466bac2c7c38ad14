/*
 * Pooled, short-lived images drawn centred at a screen point, such as the race countdown.
 * loadImages fills the image table and preallocates ten messages, so at most ten are active and
 * spawn does nothing when the pool is empty. It must run before spawn, update or draw, and calling
 * it again drops any active messages. update ages each active message by dt and returns it to the
 * pool once its life passes its duration; draw paints every active one.
 */
package dormerix.career;

import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.graphics.Sprite;

import java.util.Vector;

public final class FloatingMessage {
    private float x;
    private float y;
    /**
     * Milliseconds since spawn, starting at 1; -1 marks an expired message.
     */
    private int life = -1;
    private int duration = 700;
    private int frame;
    private int imageIndex = -1;
    private static Sprite[] images = null;
    private static Vector pool = null;
    private static Vector active = null;

    public static void loadImages() {
        // Twelve slots, but only indexes 0 to 10 are loaded; draw skips an index whose sprite is
        // null.
        images = new Sprite[12];
        images[0] = ImageLoader.load("/3.png");
        images[1] = ImageLoader.load("/2.png");
        images[2] = ImageLoader.load("/1.png");
        images[3] = ImageLoader.load("/go.png");
        images[4] = ImageLoader.load("/perfect_start.png");
        images[5] = ImageLoader.load("/good_start.png");
        images[6] = ImageLoader.load("/perfect_shift.png");
        images[7] = ImageLoader.load("/good_shift.png");
        images[8] = ImageLoader.load("/too_late.png");
        images[9] = ImageLoader.load("/you_win.png");
        images[10] = ImageLoader.load("/you_lost.png");
        pool = new Vector();
        active = new Vector();
        for(int i = 0; i < 10; ++i) {
            pool.addElement(new FloatingMessage());
        }
    }

    public static void spawn(int imageIndex, int duration, float x, float y) {
        int size = pool.size();
        if(size <= 0) {
            return;
        }
        // Taking from the end avoids shifting the other pooled elements.
        FloatingMessage msg = (FloatingMessage)pool.elementAt(size - 1);
        pool.removeElementAt(size - 1);
        msg.imageIndex = imageIndex;
        msg.life = 1;
        msg.frame = 0;
        msg.x = x;
        msg.y = y;
        msg.duration = duration;
        active.addElement(msg);
    }

    public static void update(int dt) {
        int k = active.size() - 1;
        // Walking backwards means removing index k never skips the element that would shift into
        // it.
        while(k >= 0) {
            FloatingMessage msg = (FloatingMessage)active.elementAt(k);
            msg.life += dt;
            if(msg.life > msg.duration) {
                msg.life = -1;
            }
            // Splits the duration into eight frames; duration must be at least 8, or step is 0 and
            // the division throws. E.g. duration 800 gives step 100, and life 350 gives frame 3.
            int step = msg.duration / 8;
            msg.frame = msg.life / step;
            msg.frame = msg.frame % 8;
            if(msg.life < 0) {
                active.removeElementAt(k);
                pool.addElement(msg);
            }
            --k;
        }
    }

    public static void draw() {
        int k = active.size() - 1;
        while(k >= 0) {
            FloatingMessage msg = (FloatingMessage)active.elementAt(k);
            if(msg.life >= 0) {
                Sprite sprite = images[msg.imageIndex];
                if(sprite != null) {
                    int worldX = (int)msg.x;
                    int worldY = (int)msg.y;
                    Painter.drawSpriteCentered(sprite, worldX, worldY);
                }

            }
            --k;
        }
    }
}
