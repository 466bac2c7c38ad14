package dormerix.career;

/**
 * The track progress bars; render sets the visible tick range of bars 1 to 4.
 */
public final class ProgressBars {
    /**
     * All five bars are created up front, so bar(i) never returns null for 0 to 4. Other indexes
     * throw.
     */
    private final ProgressBar[] bars = new ProgressBar[5];

    public ProgressBars() {
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new ProgressBar();
        }
    }

    public ProgressBar bar(int i) {
        return bars[i];
    }

    /**
     * One bar: the range of ticks it shows.
     */
    public static final class ProgressBar {
        int min;
        int max;

        public void setRange(int min, int max) {
            this.min = min;
            this.max = max;
        }
    }
}
