package dormerix.career;

/**
 * An automatic gearbox: five gears, each over an equal share of the top speed.
 */
final class Transmission {
    static final int GEARS = 5;

    int gear = 1;

    /**
     * Picks the gear for the speed given as a share of top speed and returns how far into that
     * gear the car is, 0 to 1.
     */
    float shift(float share) {
        // A share of 0.5 gives a band of 2.5, so gear 3 and a return of 0.5. At or above top
        // speed, the gear stays 5 and the return is 1.
        float band = share * GEARS;
        gear = Math.min(GEARS, 1 + (int)band);
        return Math.min(1.0f, band - (gear - 1));
    }
}
