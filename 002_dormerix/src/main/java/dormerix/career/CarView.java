/*
 * Holds the layout and running state of one car in a race. setup picks one of twelve sprite sets
 * and pixel layouts by car number and creates a fresh CarPhysics. Each update then advances that
 * physics by the frame time, adds the result to distance, derives a speed level and two wheel
 * angles, and checks the finish line against GameScreen.trackLength. The getters and input methods
 * pass straight through to the same CarPhysics, so setup must run before any of them, or the
 * physics field is still null.
 */
package dormerix.career;

import dormerix.graphics.ImageLoader;
import dormerix.graphics.Sprite;

public final class CarView {
	
    /**
     * Body image for the chosen car, loaded in setup.
     */
    Sprite body;
    /**
     * Three wheel frames per side, loaded in every case from the same three shared paths; left and
     * right hold separate loads of those paths.
     */
    Sprite[] wheelLeft;
    Sprite[] wheelRight;
    /**
     * bodyOffsetX through wheelBaseY start at 0 and grow by += in setup. bodyOffsetX is also the
     * divisor for the rear wheel angle step in update.
     */
    float bodyOffsetX = 0.0f;
    float bodyOffsetY = 0.0f;
    float wheelBaseX = 0.0f;
    /**
     * Divisor for the front wheel angle step in update. It equals bodyOffsetX in ten of the twelve
     * cases; it differs only for car 4 (70 against 80) and car 6 (70 against 75).
     */
    float wheelSpacing = 0.0f;
    float wheelBaseY = 0.0f;
    /**
     * Copied from the already incremented wheelBaseX in every case except car 6, which adds 173 to
     * its own value instead.
     */
    float frontAxleX = 0.0f;
    /**
     * Unlike the offsets above, these two are assigned with = in setup, so a repeated setup
     * replaces them rather than adding to them.
     */
    private float wheelOffsetX;
    private float wheelOffsetY;
    /**
     * Sum of deltaTimeMs since the last reset; setup does not clear it.
     */
    private int elapsedMs;
    CarPhysics physics;
    /**
     * Distance passed to setup; update measures finish progress as distance minus this value.
     */
    private float startDistance;
    /**
     * Starts at the setup distance and grows on each update by the value advance returns.
     */
    float distance;
    float speedTarget;
    /**
     * 0 or 1 by car number: cars 3, 4, 7 and 8 get 1, the rest 0.
     */
    int tier;
    /**
     * 512 by 256 for every car number that setup handles.
     */
    float textureWidth;
    float textureHeight;
    /**
     * 0, 1 or 2, recomputed from the latest speed on each update.
     */
    int speedLevel;
    /**
     * Rotation angles in degrees; setup and reset set them to 0 and update wraps them at 360.
     */
    private float wheelAngleFront;
    private float wheelAngleRear;

    /**
     * The offset fields start at 0 and are increased with +=. Calling setup twice on the same
     * instance adds the offsets again instead of replacing them. A car outside 0 to 11 matches no
     * case, so the sprites stay null and the offsets stay 0. The single autoEngine flag sets both
     * physics.automatic and whether the engine starts out running.
     */
    public final void setup(int car, float distance, float speedTarget, boolean autoEngine) {
        // A new CarPhysics on each setup, so physics state from an earlier race on this object is
        // dropped. The two flags are set after init, so they override whatever init leaves in
        // those fields.
        this.physics = new CarPhysics();
        this.physics.init();
        this.physics.automatic = autoEngine;
        this.physics.engine.running = autoEngine;

        // Each case loads the body from its own folder plus the shared wheel frames, and sets a
        // fixed group of layout numbers; car number n uses folder car(n+1), so case 0 loads car1.
        switch (car) {
            case 0:
                this.body = ImageLoader.load("/gameplay/cars/car1/body.png");
                this.wheelLeft = new Sprite[3];
                this.wheelLeft[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelLeft[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelLeft[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.wheelRight = new Sprite[3];
                this.wheelRight[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelRight[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelRight[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.textureWidth = 512.0f;
                this.textureHeight = 256.0f;
                this.bodyOffsetX += 64.0f;
                this.bodyOffsetY += 86.0f;
                this.wheelBaseX += 174.0f;
                this.wheelSpacing += 64.0f;
                this.wheelBaseY += 383.0f;
                // On a first setup wheelBaseX is already 174 here, so frontAxleX becomes 174 too.
                this.frontAxleX = this.wheelBaseX;
                this.wheelOffsetX = 17.0f;
                this.wheelOffsetY = 208.0f;
                this.tier = 0;
                break;
            case 1:
                this.body = ImageLoader.load("/gameplay/cars/car2/body.png");
                this.wheelLeft = new Sprite[3];
                this.wheelLeft[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelLeft[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelLeft[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.wheelRight = new Sprite[3];
                this.wheelRight[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelRight[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelRight[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.textureWidth = 512.0f;
                this.textureHeight = 256.0f;
                this.bodyOffsetX += 74.0f;
                this.bodyOffsetY += 80.0f;
                this.wheelBaseX += 162.0f;
                this.wheelSpacing += 74.0f;
                this.wheelBaseY += 386.0f;
                this.frontAxleX = this.wheelBaseX;
                this.wheelOffsetX = -5.0f;
                this.wheelOffsetY = 213.0f;
                this.tier = 0;
                break;
            case 2:
                this.body = ImageLoader.load("/gameplay/cars/car3/body.png");
                this.wheelLeft = new Sprite[3];
                this.wheelLeft[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelLeft[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelLeft[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.wheelRight = new Sprite[3];
                this.wheelRight[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelRight[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelRight[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.textureWidth = 512.0f;
                this.textureHeight = 256.0f;
                this.bodyOffsetX += 64.0f;
                this.bodyOffsetY += 97.0f;
                this.wheelBaseX += 174.0f;
                this.wheelSpacing += 64.0f;
                this.wheelBaseY += 376.0f;
                this.frontAxleX = this.wheelBaseX;
                this.wheelOffsetX = 19.0f;
                this.wheelOffsetY = 206.0f;
                this.tier = 0;
                break;
            case 3:
                this.body = ImageLoader.load("/gameplay/cars/car4/body.png");
                this.wheelLeft = new Sprite[3];
                this.wheelLeft[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelLeft[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelLeft[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.wheelRight = new Sprite[3];
                this.wheelRight[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelRight[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelRight[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.textureWidth = 512.0f;
                this.textureHeight = 256.0f;
                this.bodyOffsetX += 92.0f;
                this.bodyOffsetY += 67.0f;
                this.wheelBaseX += 155.0f;
                this.wheelSpacing += 92.0f;
                this.wheelBaseY += 344.0f;
                this.frontAxleX = this.wheelBaseX;
                this.wheelOffsetX = 26.0f;
                this.wheelOffsetY = 204.0f;
                this.tier = 1;
                break;
            case 4:
                this.body = ImageLoader.load("/gameplay/cars/car5/body.png");
                this.wheelLeft = new Sprite[3];
                this.wheelLeft[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelLeft[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelLeft[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.wheelRight = new Sprite[3];
                this.wheelRight[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelRight[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelRight[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.textureWidth = 512.0f;
                this.textureHeight = 256.0f;
                this.bodyOffsetX += 80.0f;
                this.bodyOffsetY += 78.0f;
                this.wheelBaseX += 156.0f;
                this.wheelSpacing += 70.0f;
                this.wheelBaseY += 375.0f;
                this.frontAxleX = this.wheelBaseX;
                this.wheelOffsetX = 2.0f;
                this.wheelOffsetY = 210.0f;
                this.tier = 1;
                break;
            case 5:
                this.body = ImageLoader.load("/gameplay/cars/car6/body.png");
                this.wheelLeft = new Sprite[3];
                this.wheelLeft[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelLeft[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelLeft[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.wheelRight = new Sprite[3];
                this.wheelRight[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelRight[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelRight[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.textureWidth = 512.0f;
                this.textureHeight = 256.0f;
                this.bodyOffsetX += 66.0f;
                this.bodyOffsetY += 85.0f;
                this.wheelBaseX += 180.0f;
                this.wheelSpacing += 66.0f;
                this.wheelBaseY += 370.0f;
                this.frontAxleX = this.wheelBaseX;
                this.wheelOffsetX = 150.0f;
                this.wheelOffsetY = 108.0f;
                this.tier = 0;
                break;
            case 6:
                this.body = ImageLoader.load("/gameplay/cars/car7/body.png");
                this.wheelLeft = new Sprite[3];
                this.wheelLeft[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelLeft[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelLeft[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.wheelRight = new Sprite[3];
                this.wheelRight[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelRight[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelRight[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.textureWidth = 512.0f;
                this.textureHeight = 256.0f;
                this.bodyOffsetX += 75.0f;
                this.bodyOffsetY += 84.0f;
                this.wheelBaseX += 170.0f;
                this.wheelSpacing += 70.0f;
                this.wheelBaseY += 372.0f;
                // Car 6 adds 173 rather than copying wheelBaseX, so on a first setup the front
                // axle sits 3 pixels past wheelBaseX (173 against 170).
                this.frontAxleX += 173.0f;
                this.wheelOffsetX = -5.0f;
                this.wheelOffsetY = 202.0f;
                this.tier = 0;
                break;
            case 7:
                this.body = ImageLoader.load("/gameplay/cars/car8/body.png");
                this.wheelLeft = new Sprite[3];
                this.wheelLeft[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelLeft[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelLeft[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.wheelRight = new Sprite[3];
                this.wheelRight[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelRight[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelRight[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.textureWidth = 512.0f;
                this.textureHeight = 256.0f;
                this.bodyOffsetX += 95.0f;
                this.bodyOffsetY += 68.0f;
                this.wheelBaseX += 157.0f;
                this.wheelSpacing += 95.0f;
                this.wheelBaseY += 362.0f;
                this.frontAxleX = this.wheelBaseX;
                this.wheelOffsetX = 12.0f;
                this.wheelOffsetY = 186.0f;
                this.tier = 1;
                break;
            case 8:
                this.body = ImageLoader.load("/gameplay/cars/car9/body.png");
                this.wheelLeft = new Sprite[3];
                this.wheelLeft[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelLeft[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelLeft[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.wheelRight = new Sprite[3];
                this.wheelRight[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelRight[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelRight[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.textureWidth = 512.0f;
                this.textureHeight = 256.0f;
                this.bodyOffsetX += 103.0f;
                this.bodyOffsetY += 62.0f;
                this.wheelBaseX += 155.0f;
                this.wheelSpacing += 103.0f;
                this.wheelBaseY += 370.0f;
                this.frontAxleX = this.wheelBaseX;
                this.wheelOffsetX = 2.0f;
                this.wheelOffsetY = 178.0f;
                this.tier = 1;
                break;
            case 9:
                this.body = ImageLoader.load("/gameplay/cars/car10/body.png");
                this.wheelLeft = new Sprite[3];
                this.wheelLeft[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelLeft[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelLeft[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.wheelRight = new Sprite[3];
                this.wheelRight[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelRight[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelRight[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.textureWidth = 512.0f;
                this.textureHeight = 256.0f;
                this.bodyOffsetX += 75.0f;
                this.bodyOffsetY += 60.0f;
                this.wheelBaseX += 161.0f;
                this.wheelSpacing += 75.0f;
                this.wheelBaseY += 372.0f;
                this.frontAxleX = this.wheelBaseX;
                this.wheelOffsetX = 34.0f;
                this.wheelOffsetY = 209.0f;
                this.tier = 0;
                break;
            case 10:
                this.body = ImageLoader.load("/gameplay/cars/car11/body.png");
                this.wheelLeft = new Sprite[3];
                this.wheelLeft[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelLeft[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelLeft[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.wheelRight = new Sprite[3];
                this.wheelRight[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelRight[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelRight[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.textureWidth = 512.0f;
                this.textureHeight = 256.0f;
                this.bodyOffsetX += 60.0f;
                this.bodyOffsetY += 88.0f;
                this.wheelBaseX += 177.0f;
                this.wheelSpacing += 60.0f;
                this.wheelBaseY += 374.0f;
                this.frontAxleX = this.wheelBaseX;
                this.wheelOffsetX = -5.0f;
                this.wheelOffsetY = 220.0f;
                this.tier = 0;
                break;
            case 11:
                this.body = ImageLoader.load("/gameplay/cars/car12/body.png");
                this.wheelLeft = new Sprite[3];
                this.wheelLeft[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelLeft[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelLeft[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.wheelRight = new Sprite[3];
                this.wheelRight[0] = ImageLoader.load("/gameplay/cars/wheel_1.png");
                this.wheelRight[1] = ImageLoader.load("/gameplay/cars/wheel_2.png");
                this.wheelRight[2] = ImageLoader.load("/gameplay/cars/wheel_3.png");
                this.textureWidth = 512.0f;
                this.textureHeight = 256.0f;
                this.bodyOffsetX += 72.0f;
                this.bodyOffsetY += 91.0f;
                this.wheelBaseX += 164.0f;
                this.wheelSpacing += 72.0f;
                this.wheelBaseY += 349.0f;
                this.frontAxleX = this.wheelBaseX;
                this.wheelOffsetX = 0.0f;
                this.wheelOffsetY = 206.0f;
                this.tier = 0;
                break;
        }

        // Both distance fields start equal, so finish progress starts at 0 whatever starting
        // distance is passed.
        this.startDistance = distance;
        this.distance = distance;
        this.speedTarget = speedTarget;
        this.wheelAngleFront = 0.0f;
        this.wheelAngleRear = 0.0f;
    }

    /**
     * The cast truncates toward zero, so a physics speed of 59.9 reads as 59.
     */
    public final int getSpeed() {
        return (int)this.physics.getSpeed();
    }

    /**
     * The transmission gear is cast to int on every call.
     */
    public final int getGear() {
        return (int)this.physics.transmission.gear;
    }

    public final int getRpm() {
        return this.physics.engine.rpm;
    }

    /**
     * Restarts race state without reloading sprites. Physics is reset in place and the timer and
     * wheel angles are cleared, while distance, startDistance, speedLevel and the layout keep
     * their values.
     */
    public final void reset() {
        this.elapsedMs = 0;
        this.physics.reset();

        this.wheelAngleFront = 0.0f;
        this.wheelAngleRear = 0.0f;
    }

    public final int getFuel() {
        return this.physics.getFuel();
    }

    /**
     * Acts only when the car is moving and its engine is not running, and then starts the engine;
     * in any other state the call does nothing.
     */
    public final void brake() {
        if (this.physics.isMoving() && !this.physics.engine.running) {
            this.physics.engine.start();
        }
    }

    public final boolean isStopped() {
        return !this.physics.isMoving();
    }

    /**
     * Throttle input reaches physics only while the car is not moving; while it moves, calls are
     * ignored.
     */
    public final void setThrottle(boolean isPressed) {
        if (!this.physics.isMoving()) {
            this.physics.setThrottle(isPressed);
        }
    }

    /**
     * Returns the progress value from physics as an int, not a boolean.
     */
    public final int isFinished() {
        return this.physics.getProgress();
    }

    /**
     * deltaTimeMs is converted to seconds for physics; for example, 16 ms becomes 0.016.
     */
    public final void update(int deltaTimeMs) {
        this.elapsedMs += deltaTimeMs;
        // The value advance returns is added to distance without scaling by the time step, so
        // distance grows per call, not per second.
        float speedKmh = this.physics.advance((float)deltaTimeMs / 1000.0f);
        this.distance += speedKmh;

        // For example, 2.5 gives level 2 and 1.5 gives level 1; anything under 1, negative values
        // included, gives 0.
        if (speedKmh >= 2.0f) {
            this.speedLevel = 2;
        } else if (speedKmh >= 1.0f) {
            this.speedLevel = 1;
        } else {
            this.speedLevel = 0;
        }

        // Car 0 example: a speed of 2 over wheelSpacing 64, times 3, adds 0.09375 degrees. One
        // subtraction of 360 keeps the angle under 360 only while each step is under 360, and a
        // negative step is never wrapped.
        this.wheelAngleFront += speedKmh / this.wheelSpacing * 3.0f;
        if (this.wheelAngleFront >= 360.0f) {
            this.wheelAngleFront -= 360.0f;
        }

        // The rear wheel angle is scaled by bodyOffsetX. For a car that matched no case in setup,
        // that field is 0 and the division yields infinity or NaN.
        this.wheelAngleRear += speedKmh / this.bodyOffsetX * 3.0f;
        if (this.wheelAngleRear >= 360.0f) {
            this.wheelAngleRear -= 360.0f;
        }

        // Progress counts from the setup distance; with start 100 and trackLength 5000, the car
        // finishes once distance reaches 5100.
        if (this.distance - this.startDistance >= GameScreen.trackLength) {
            // finishRace is called only for the player's car, the first time it gets here. Any
            // other car is just stopped.
            if (!this.physics.automatic && !this.physics.isDone()) {
                // Reached only after the isDone check above, which runs before the stop below in
                // the same call.
                GameScreen.finishRace();
            }
            
            // Runs for every car on each update once past the line, not just the first time.
            this.physics.stop();
        }
    }

    
}
