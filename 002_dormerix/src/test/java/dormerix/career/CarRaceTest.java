package dormerix.career;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The race between the player's car and the opponent, frame by frame as GameScreen runs it.
 */
public class CarRaceTest {

    @BeforeClass
    public static void startMidlet() throws InterruptedException {
        // Shared with CareerStoreTest; only the first call starts the MIDlet.
        CareerStoreTest.startMidlet();
    }

    /**
     * The key goes down in the countdown and is pressed again engineMs after GO to start the
     * engine. Returns the player's lead when the leader is 500 short of the line.
     */
    private static float lead(int engineMs) {
        CarView player = new CarView();
        // Player starts at 400, the opponent at 280. Leads subtract these, so each car is measured
        // from its own start.
        player.setup(0, 400.0f, 470.0f, false);
        player.physics.configure(0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f);
        CarView opponent = new CarView();
        opponent.setup(1, 280.0f, 430.0f, true);
        player.setThrottle(true);
        player.brake();
        // This is the countdown before reset. The car must not move whatever the key does, so the
        // distance stays 400.
        for (int t = 0; t < 5000; t += 33) {
            player.update(33);
        }
        assertEquals(400.0f, player.distance, 0.0f);
        player.reset();
        opponent.reset();
        // Ends when the leader is 500 short of the line.
        for (int t = 0; Math.max(player.distance - 400.0f, opponent.distance - 280.0f) < GameScreen.trackLength - 500.0f; t += 33) {
            // Fires once, in the frame that crosses engineMs.
            if (t < engineMs && t + 33 >= engineMs) {
                // Release then press makes a second key press.
                player.setThrottle(false);
                player.setThrottle(true);
                player.brake();
            }
            player.update(33);
            opponent.update(33);
        }
        return (player.distance - 400.0f) - (opponent.distance - 280.0f);
    }

    @Test
    public void quickEngineStartWinsAndLateOneLoses() {
        // An engine start 300 ms after GO must win; one at 1500 ms must lose.
        assertTrue(lead(300) > 0.0f);
        assertTrue(lead(1500) < 0.0f);
    }

    @Test
    public void stoppedCarRollsOnAndReportsDoneFromStop() {
        CarPhysics car = new CarPhysics();
        car.init();
        car.automatic = true;
        // Forces the engine on, so advance uses full power with no key.
        car.engine.running = true;
        car.reset();
        // About 9.9 s of driving brings it close to its top speed of 2262.
        for (int i = 0; i < 300; i++) {
            car.advance(0.033f);
        }
        assertFalse(car.isDone());
        car.stop();
        float rolled = 0.0f;
        for (int i = 0; i < 300; i++) {
            rolled += car.advance(0.033f);
        }
        assertTrue(car.isDone());
        // Drag of 400 per second brings it down to ROLL_SPEED in about 4 s, and it holds there.
        assertEquals(CarPhysics.ROLL_SPEED, car.getSpeed(), 1.0f);
        // A flat ROLL_SPEED over 9.9 s gives 5940, so more than 6000 shows it coasted down from a
        // higher speed.
        assertTrue(rolled > 6000.0f);
    }
}
