package dormerix.career;

/**
 * Speed and distance of one car. The player's car rolls off slowly on the throttle alone and gets
 * full power once its engine is started; the opponent (automatic) drives by itself from reset.
 * After stop the car coasts on, slowing down to ROLL_SPEED.
 */
public final class CarPhysics {
    static final float LAUNCH_POWER = 300.0f;
    static final float LAUNCH_SPEED = 400.0f;
    static final float TOP_SPEED = 2600.0f;
    static final float POWER = 1400.0f;
    /** The opponent's share of the base top speed and power. */
    static final float OPPONENT_SHARE = 0.87f;
    /** Each upgrade level adds this share to top speed or power. */
    static final float LEVEL_BONUS = 0.05f;
    static final float ROLL_SPEED = 600.0f;
    static final float ROLL_DRAG = 400.0f;

    boolean automatic;
    Engine engine;
    Transmission transmission;
    private float speed;
    private float distance;
    private float topSpeed;
    private float power;
    private boolean throttle;
    private boolean started;
    private boolean stopped;

    /**
     * Leaves the car not started: advance moves it only after reset.
     */
    public void init() {
        engine = new Engine();
        transmission = new Transmission();
        // Until configure runs, the car has the opponent's tuning: top speed 2600 × 0.87 = 2262,
        // power 1400 × 0.87 = 1218.
        topSpeed = TOP_SPEED * OPPONENT_SHARE;
        power = POWER * OPPONENT_SHARE;
    }

    public void reset() {
        speed = 0.0f;
        distance = 0.0f;
        // advance does nothing until this flag is set.
        started = true;
        stopped = false;
        transmission.gear = 1;
        engine.update(0.0f);
    }

    public float getSpeed() {
        return speed;
    }

    public int getFuel() {
        // Fuel is the share of the track still ahead: 100 at the start, 0 at the line.
        return 100 - getProgress();
    }

    public boolean isMoving() {
        return speed > 0.0f;
    }

    public void setThrottle(boolean pressed) {
        throttle = pressed;
    }

    /**
     * Distance covered in percent of the track, 0 to 100.
     */
    public int getProgress() {
        // The int cast truncates: on a track of 18000, a distance of 8999 gives 49. The cap keeps
        // a car past the line at 100.
        return Math.min(100, (int)(distance * 100.0f / GameScreen.trackLength));
    }

    /**
     * Returns the distance covered in this step.
     */
    public float advance(float seconds) {
        if (!started) {
            return 0.0f;
        }
        if (stopped) {
            // Coasting slows only a car faster than ROLL_SPEED, by ROLL_DRAG per second, and
            // clamps at ROLL_SPEED. A slower car keeps its speed.
            if (speed > ROLL_SPEED) {
                speed = Math.max(ROLL_SPEED, speed - ROLL_DRAG * seconds);
            }
        } else if (engine.running && (throttle || automatic)) {
            // The gain shrinks as speed nears topSpeed: at half of topSpeed it is power / 2 per
            // second.
            speed += power * (1.0f - speed / topSpeed) * seconds;
        } else if (throttle) {
            // With no engine, the throttle pulls toward LAUNCH_SPEED: 300 per second from rest,
            // 150 at a speed of 200.
            speed += LAUNCH_POWER * (1.0f - speed / LAUNCH_SPEED) * seconds;
        }
        // Distance uses the speed after this step's change.
        float step = speed * seconds;
        distance += step;
        engine.update(transmission.shift(speed / topSpeed));
        return step;
    }

    public void stop() {
        stopped = true;
    }

    public boolean isDone() {
        return stopped;
    }

    /**
     * Sets top speed from the base level and the speed level, power from the accel and grip
     * levels, both scaled by rating and factor.
     */
    public void configure(float baseLevel, float grip, float speed, float accel, float factor, float rating) {
        // Each level adds 5%: base level 2 plus speed level 3 gives 1.25 × TOP_SPEED × factor ×
        // rating.
        topSpeed = TOP_SPEED * factor * rating * (1.0f + LEVEL_BONUS * (baseLevel + speed));
        power = POWER * factor * rating * (1.0f + LEVEL_BONUS * (accel + grip));
    }

    public void setTint(float a, float b, float c, float d, float e, float f) {
    }
}
