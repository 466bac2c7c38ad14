/*
 * Runs one drag race between the player's car and an opponent. startRace builds both cars and
 * resets counters; update then drives a phase machine each frame, and render draws the scene.
 * Phase 0 is a five-second countdown with timed messages, phase 1 moves both cars with the view
 * following the player, and phase 2 waits two seconds after both pass the finish before switching
 * to the result scene. finishRace records the outcome and unlocks achievements. Both update and
 * render read the shared static camera, cars and counters, so startRace must run first.
 */
package dormerix.career;

import dormerix.game.GameContext;
import dormerix.ui.SceneManager;
import dormerix.view.Camera;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.graphics.Sprite;
import dormerix.screens.ResultScene;
import dormerix.screens.Stage;

import javax.microedition.lcdui.Graphics;

public final class GameScreen {
    public static float trackLength = 18000.0f;
    /**
     * Fractions of the track length that scale the view position for progress bars 1 to 4, e.g.
     * index 1 is 4000/18000, about 0.22. They are computed once, from the initial trackLength.
     */
    private static float[] tierScales = {100.0f / trackLength, 4000.0f / trackLength, 15000.0f / trackLength, 1.0f, 1.0f};
    public static int tier = 1;
    public static int mode = CareerState.STATUS_OWNED;
    public static int level = 0;
    public static int stage = 0;
    public static int lap = 0;
    public static float zoom = 1.0f;
    public static int nextIndex = 1;
    public static boolean paused = false;
    /**
     * 0 countdown, 1 racing, 2 finished; startRace sets it to 0.
     */
    private static int phase = 1;
    private static int phaseTime = 0;
    public static int lastDelta = 0;
    public static Stage track = null;
    private static boolean finished = false;
    public static ProgressBars bars = null;
    /**
     * World x that the view follows; render subtracts 240, half the 480-wide virtual area, so the
     * player sits mid-screen.
     */
    private static float cameraX = 400.0f;
    public static CarView player = null;
    public static CarView opponent = null;
    public static int goodHits = 0;
    public static int perfectHits = 0;
    public static int streak = 0;
    public static int bestStreak = 0;
    public static boolean running = true;
    private static Sprite background = null;

    public GameScreen() {
    }

    public static CarView getPlayer() {
        return player;
    }

    /**
     * Fits a 480x800 virtual area at scale 0.4 centred across and bottom-aligned, where the cars
     * are, e.g. a 240 px wide screen gets offsetX 24.
     */
    public static void initCamera() {
        Camera.scale = 0.4f;
        Camera.offsetX = (GameContext.screenWidth - Camera.scale * 480.0f) / 2.0f;
        Camera.offsetY = GameContext.screenHeight - Camera.scale * 800.0f;
        ImageLoader.loadImage("/gameplay/black.png");
    }

    public static void startRace() {
        Camera.cameraX = 0.0f;
        Camera.cameraY = -250.0f;
        phase = 0;
        phaseTime = 0;
        Score.value = 0;
        GameContext.getLabel(1).setText("0");
        Camera.frozen = false;
        finished = false;
        cameraX = 400.0f;
        player = new CarView();
        player.setup(CareerState.currentCar, cameraX, 470.0f, false);
        // This local shadows the static level field, which startRace leaves unchanged.
        int level = CareerState.getCurrentCar().getLevel(0);
        int levelSpeed = CareerState.getCurrentCar().getLevel(CarRecord.LEVEL_SPEED);
        int levelAccel = CareerState.getCurrentCar().getLevel(CarRecord.LEVEL_ACCEL);
        int levelGrip = CareerState.getCurrentCar().getLevel(CarRecord.LEVEL_GRIP);
        // E.g. a car rating of 2 gives 2.0.
        float rating = 1.0f + CareerState.getCurrentCar().getRating(CarRecord.RATING) / 2.0f;
        player.physics.configure(level, levelGrip, levelSpeed, levelAccel, 1.0f, rating);
        // The opponent is the next car in a cycle of 12, e.g. car 11 races car 0; it starts 120
        // units behind the player, at y 430 instead of 470.
        nextIndex = (CareerState.currentCar + 1) % 12;
        opponent = new CarView();
        opponent.setup(nextIndex, cameraX - 120.0f, 430.0f, true);
        // With zoom 1.0 the arguments are 1, 0, 0, 0, 0, 0.
        opponent.physics.setTint(zoom, 1.0f - zoom, 1.0f - zoom, 1.0f - zoom, 0.0f, 0.0f);
        AchievementStore.init();
        // A tier outside 0 to 2 keeps the background from before, and render needs it to be
        // non-null.
        if(tier == 0) {
            background = ImageLoader.load("/gameplay/bg_1_1.png");
        } else if(tier == 1) {
            background = ImageLoader.load("/gameplay/trasa2/bg.png");
        } else if(tier == 2) {
            background = ImageLoader.load("/gameplay/trasa3/bg.png");
        }
        running = true;
        goodHits = 0;
        perfectHits = 0;
        streak = 0;
        bestStreak = 0;
        // Reloads the images and rebuilds the message pool every race, which drops messages left
        // from the previous race.
        FloatingMessage.loadImages();
        System.out.println("LOAD 2 OK !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
    }

    public static int isReady() {
        return 1;
    }

    /**
     * Any finish unlocks achievement 0. The race counts as lost when the opponent's physics
     * reports done: lastRace becomes 0 and image 10 shows. Otherwise lastRace becomes 1,
     * achievement 1 unlocks and image 9 shows.
     */
    public static void finishRace() {
        AchievementStore.unlock(0);
        System.out.println("m_nCurrentTier" + tier);
        if(opponent.physics.isDone()) {
            CareerState.lastRace = 0;
            FloatingMessage.spawn(10, 1000, GameContext.screenWidth / 2, GameContext.screenHeight / 2);
            return;
        }
        CareerState.lastRace = 1;
        AchievementStore.unlock(1);
        // In mode 0 a win adds achievement 9, and a win at the last level also adds 10 plus one of
        // 11 to 13 for tiers 0 to 2. In open mode at the last stage, a win adds 14 to 16 by tier
        // instead.
        if(mode == 0) {
            AchievementStore.unlock(9);
            if(level == CareerState.TIER_COUNT - 1) {
                AchievementStore.unlock(10);
                if(tier == 0) {
                    AchievementStore.unlock(11);
                } else if(tier == 1) {
                    AchievementStore.unlock(12);
                } else if(tier == 2) {
                    AchievementStore.unlock(13);
                }
            }
        } else if(mode == CareerState.STATUS_OPEN && stage == CareerState.UPGRADE_LIMIT - 1) {
            if(tier == 0) {
                AchievementStore.unlock(14);
            } else if(tier == 1) {
                AchievementStore.unlock(15);
            } else if(tier == 2) {
                AchievementStore.unlock(16);
            }
        }
        FloatingMessage.spawn(9, 1000, GameContext.screenWidth / 2, GameContext.screenHeight / 2);
    }

    public static void update(int dt) {
        // While frozen nothing advances, message lifetimes included, so every timer pauses.
        if(Camera.frozen) {
            return;
        }
        lastDelta = dt;
        phaseTime += dt;
        if(phase == 0) {
            player.update(lastDelta);
            // Each threshold fires once, on the frame whose step crosses it: e.g. phaseTime 1950
            // plus dt 100 gives 2050, and 1950 < 2000 <= 2050.
            if(CareerState.bonusCount == 0 && phaseTime - lastDelta < 900 && phaseTime >= 900) {
                SceneManager.getInstance().playEvent(5);
                CareerState.bonusCount = 1;
            }
            // The else-if chain spawns at most one countdown digit per frame, so a step spanning
            // two thresholds shows only the earlier digit.
            if(phaseTime - lastDelta < 2000 && phaseTime >= 2000) {
                FloatingMessage.spawn(0, 800, GameContext.screenWidth / 2, GameContext.screenHeight / 2);
            } else if(phaseTime - lastDelta < 3000 && phaseTime >= 3000) {
                FloatingMessage.spawn(1, 800, GameContext.screenWidth / 2, GameContext.screenHeight / 2);
            } else if(phaseTime - lastDelta < 4000 && phaseTime >= 4000) {
                FloatingMessage.spawn(2, 800, GameContext.screenWidth / 2, GameContext.screenHeight / 2);
            }
            // A plain >= is enough here because the phase change stops this branch from running
            // again.
            if(phaseTime >= 5000) {
                FloatingMessage.spawn(3, 800, GameContext.screenWidth / 2, GameContext.screenHeight / 2);
                phase = 1;
                phaseTime = 0;
                player.reset();
                opponent.reset();
                SceneManager.getInstance().playEvent(1);
            }
        } else if(phase == 1) {
            // bonusCount goes from 0 to 1 at 900 ms of countdown, from 1 to 2 at 500 ms of racing,
            // and from 2 to 3 at 7000 ms while running. Each event plays only when the count is at
            // its step.
            if(CareerState.bonusCount == 1) {
                if(phaseTime - lastDelta < 500 && phaseTime >= 500) {
                    SceneManager.getInstance().playEvent(6);
                    CareerState.bonusCount = 2;
                }
            } else if(running && CareerState.bonusCount == 2 && phaseTime - lastDelta < 7000 && phaseTime >= 7000) {
                SceneManager.getInstance().playEvent(7);
                CareerState.bonusCount = 3;
            }
            player.update(lastDelta);
            opponent.update(lastDelta);
            cameraX = player.distance;
            // Phase 2 begins once the player is 2000 units past the track length and the opponent
            // 1000 past, e.g. 20000 and 19000 for the default 18000.
            if(player.distance > trackLength + 2000.0f) {
                if(opponent.distance > trackLength + 1000.0f && phase != 2) {
                    phase = 2;
                    phaseTime = 0;
                }
            }
        } else if(phase == 2 && phaseTime >= 2000 && !finished) {
            finished = true;
            GameContext.resultState = 3;
            SceneManager.setScene(new ResultScene());
        }
        FloatingMessage.update(dt);
    }

    public static void render() {
        if(Camera.frozen) {
            return;
        }
        // Tiles the background across the screen width; its width must be positive, or the loop
        // never ends.
        int stepX = background.getWidth();
        for(int x = 0; x < GameContext.screenWidth; x += stepX) {
            Painter.drawSprite(background, x, 0, Graphics.TOP | Graphics.LEFT);
        }
        if(bars != null) {
            // Camera.cameraX is used as scratch for each bar and reset below. E.g. cameraX 9240
            // gives 9000: bar 1 scales that to 2000, giving tick 7 and range 3 to 11, while bars 3
            // and 4 use 9000 directly, giving tick 35 and range 31 to 39.
            for(int b = 1; b < 5; ++b) {
                Camera.cameraX = cameraX - 240.0f;
                if(Camera.cameraX > trackLength) {
                    Camera.cameraX = trackLength;
                }
                float scale = tierScales[b];
                Camera.cameraX *= scale;
                int tickMin = (int)Camera.cameraX;
                int tick = tickMin / 256;
                int min = Math.max(tick - 4, 0);
                int max = Math.min(tick + 4, 99);
                bars.bar(b).setRange(min, max);
            }
        }
        // Restores the real view offset; without this the cars would be placed using the last
        // bar's scaled value.
        Camera.cameraX = cameraX - 240.0f;
        if(Camera.cameraX > trackLength) {
            Camera.cameraX = trackLength;
        }
        // Screen position is offset plus (world minus camera) times 0.4, e.g. on a 240 px screen a
        // car 240 units past the camera lands at 24 + 96 = 120, mid-screen. speedTarget serves as
        // each car's world y.
        CarView opp = opponent;
        float opponentDistance = opp.distance - Camera.cameraX;
        float opponentY = opp.speedTarget - Camera.cameraY;
        // The body is drawn only for tier 0 or 1, centred half its 0.8-scaled height above the
        // car's y; wheels are drawn for any tier.
        if(opp.tier == 1) {
            float carHeightScaled = opp.textureHeight * 0.8f;
            float drawY = opponentY - carHeightScaled / 2.0f;
            int screenX = (int)(Camera.offsetX + opponentDistance * Camera.scale);
            int screenY = (int)(Camera.offsetY + drawY * Camera.scale);
            Painter.drawSpriteCentered(opp.body, screenX, screenY);
        }
        if(opp.tier == 0) {
            float carHeightScaled = opp.textureHeight * 0.8f;
            float drawY = opponentY - carHeightScaled / 2.0f;
            int screenX = (int)(Camera.offsetX + opponentDistance * Camera.scale);
            int screenY = (int)(Camera.offsetY + drawY * Camera.scale);
            Painter.drawSpriteCentered(opp.body, screenX, screenY);
        }
        // Wheel positions come from the 0.8-scaled texture and axle fields plus fixed pixel
        // nudges, which differ between opponent and player.
        float wheelX = opponentDistance - opp.textureWidth / 2.0f * 0.8f + (opp.bodyOffsetX + opp.wheelSpacing / 2.0f) * 0.8f - 15.0f;
        float wheelY = opponentY - opp.textureHeight * 0.8f + (opp.wheelBaseX + opp.wheelSpacing / 2.0f) * 0.8f - 1.0f;
        int rearWheelX = (int)(Camera.offsetX + wheelX * Camera.scale);
        int rearWheelY = (int)(Camera.offsetY + wheelY * Camera.scale);
        // speedLevel picks the wheel image and must be within the wheelLeft and wheelRight
        // arrays.
        Painter.drawSpriteCentered(opp.wheelLeft[opp.speedLevel], rearWheelX, rearWheelY);
        float frontWheelX = opponentDistance - opp.textureWidth / 2.0f * 0.8f + (opp.wheelBaseY + opp.bodyOffsetY / 2.0f) * 0.8f - 72.0f;
        float frontWheelY = opponentY - opp.textureHeight * 0.8f + (opp.frontAxleX + opp.bodyOffsetY / 2.0f) * 0.8f - 1.0f;
        int frontWheelScreenX = (int)(Camera.offsetX + frontWheelX * Camera.scale);
        int frontWheelScreenY = (int)(Camera.offsetY + frontWheelY * Camera.scale);
        Painter.drawSpriteCentered(opp.wheelRight[opp.speedLevel], frontWheelScreenX, frontWheelScreenY);
        // The player is drawn after the opponent so it appears in front, and the messages are
        // drawn last, over both.
        CarView playerCar = player;
        float playerDistance = playerCar.distance - Camera.cameraX;
        float playerY = playerCar.speedTarget - Camera.cameraY;
        if(playerCar.tier == 1) {
            float carHeightScaled = playerCar.textureHeight * 0.8f;
            float drawY = playerY - carHeightScaled / 2.0f;
            int screenX = (int)(Camera.offsetX + playerDistance * Camera.scale);
            int screenY = (int)(Camera.offsetY + drawY * Camera.scale);
            Painter.drawSpriteCentered(playerCar.body, screenX, screenY);
        }
        if(playerCar.tier == 0) {
            float carHeightScaled = playerCar.textureHeight * 0.8f;
            float drawY = playerY - carHeightScaled / 2.0f;
            int screenX = (int)(Camera.offsetX + playerDistance * Camera.scale);
            int screenY = (int)(Camera.offsetY + drawY * Camera.scale);
            Painter.drawSpriteCentered(playerCar.body, screenX, screenY);
        }
        float playerWheelX = playerDistance - playerCar.textureWidth / 2.0f * 0.8f + (playerCar.bodyOffsetX + playerCar.wheelSpacing / 2.0f) * 0.8f - 15.0f;
        float playerWheelY = playerY - playerCar.textureHeight * 0.8f + (playerCar.wheelBaseX + playerCar.wheelSpacing / 2.0f) * 0.8f - 7.0f;
        int playerRearWheelX = (int)(Camera.offsetX + playerWheelX * Camera.scale);
        int playerRearWheelY = (int)(Camera.offsetY + playerWheelY * Camera.scale);
        Painter.drawSpriteCentered(playerCar.wheelLeft[playerCar.speedLevel], playerRearWheelX, playerRearWheelY);
        float playerFrontWheelX = playerDistance - playerCar.textureWidth / 2.0f * 0.8f + (playerCar.wheelBaseY + playerCar.bodyOffsetY / 2.0f) * 0.8f - 65.0f;
        float playerFrontWheelY = playerY - playerCar.textureHeight * 0.8f + (playerCar.frontAxleX + playerCar.bodyOffsetY / 2.0f) * 0.8f - 7.0f;
        int playerFrontWheelScreenX = (int)(Camera.offsetX + playerFrontWheelX * Camera.scale);
        int playerFrontWheelScreenY = (int)(Camera.offsetY + playerFrontWheelY * Camera.scale);
        Painter.drawSpriteCentered(playerCar.wheelRight[playerCar.speedLevel], playerFrontWheelScreenX, playerFrontWheelScreenY);
        FloatingMessage.draw();
    }
}
