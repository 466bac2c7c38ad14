package dormerix.career;

/**
 * A car's engine: running or off, and its revs.
 */
final class Engine {
    static final int IDLE_RPM = 900;
    static final int MAX_RPM = 7000;

    boolean running;
    int rpm;

    void start() {
        running = true;
    }

    /**
     * Sets the revs from how far the car is into its gear, 0 to 1; an engine that is off has 0.
     */
    void update(float load) {
        // At load 0.5 this gives 900 + 3050 = 3950 rpm.
        rpm = running ? IDLE_RPM + (int)(load * (MAX_RPM - IDLE_RPM)) : 0;
    }
}
