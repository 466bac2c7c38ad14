package dormerix.career;

/**
 * The score of the current race; startRace sets it to 0.
 */
public final class Score {
    /**
     * Static, so the whole game shares one score.
     */
    public static int value;
}
