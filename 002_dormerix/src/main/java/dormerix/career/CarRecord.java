/*
 * Holds one car's four upgrade levels and one rating, and moves them through a data stream. Read
 * and write share one layout, the levels as ints and then the rating as a float, so the two must
 * change together.
 */
package dormerix.career;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One car of the career: its upgrade levels and rating, stored by CareerState as levels then
 * rating.
 */
public final class CarRecord {
    public static final int LEVEL_SPEED = 1;
    public static final int LEVEL_ACCEL = 2;
    public static final int LEVEL_GRIP = 3;
    public static final int RATING = 0;

    int index;
    int tier;
    public String name;
    /**
     * Slots 1 to 3 are named by LEVEL_SPEED, LEVEL_ACCEL and LEVEL_GRIP. Both array lengths fix
     * the stream layout, so resizing either one misreads records saved before.
     */
    int[] levels = new int[4];
    float[] ratings = new float[1];

    public void setResource(String path) {
    }

    public int getLevel(int which) {
        return levels[which];
    }

    public float getRating(int which) {
        return ratings[which];
    }

    /**
     * Reads four ints then one float, 20 bytes in all; a shorter stream ends in an EOFException
     * from DataInputStream.
     */
    public void read(DataInputStream in) throws IOException {
        for (int i = 0; i < levels.length; i++) {
            levels[i] = in.readInt();
        }
        for (int i = 0; i < ratings.length; i++) {
            ratings[i] = in.readFloat();
        }
    }

    public void write(DataOutputStream out) throws IOException {
        for (int i = 0; i < levels.length; i++) {
            out.writeInt(levels[i]);
        }
        for (int i = 0; i < ratings.length; i++) {
            out.writeFloat(ratings[i]);
        }
    }
}
