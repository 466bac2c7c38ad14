package dormerix.screens;

import dormerix.career.AchievementStore;
import dormerix.career.CareerState;
import dormerix.career.GameScreen;
import dormerix.game.GameContext;
import dormerix.system.Resources;
import dormerix.ui.Scene;
import dormerix.ui.SceneManager;
import dormerix.ui.TextLabel;

/**
 * Shown when a race is over: saves the career and achievements, shows whether the player won and
 * the car's name; a key starts a new race.
 */
public final class ResultScene implements Scene {
    private TextLabel outcome;
    private TextLabel car;
    private TextLabel hint;

    public ResultScene() {
        // Saving happens once, when the scene is built, before a key can restart the race.
        CareerState.save();
        AchievementStore.save();
        int width = GameContext.screenWidth;
        int lineHeight = GameContext.font.getHeight();
        // The block starts two lines above centre: the result, the car, a blank line, then the
        // hint.
        int y = GameContext.screenHeight / 2 - lineHeight * 2;
        // Only lastRace 1 counts as a win. Any other value shows the loss text.
        outcome = new TextLabel(GameContext.strings.getText(Resources.TEXT_TABLE, CareerState.lastRace == 1 ? "TID_YOU_WIN" : "TID_YOU_LOST"), 0, y, width, lineHeight, 3, 0xFFFFFF);
        // The car's name is the text key. With no entry, the name itself is shown.
        car = new TextLabel(GameContext.strings.getText(Resources.TEXT_TABLE, CareerState.getCurrentCar().name), 0, y + lineHeight, width, lineHeight, 3, 0xFFFFFF);
        hint = new TextLabel(GameContext.strings.getText(Resources.TEXT_TABLE, "TID_RACE_AGAIN"), 0, y + lineHeight * 3, width, lineHeight, 3, 0xFFFFFF);
    }

    public void draw() {
        outcome.draw();
        car.draw();
        hint.draw();
    }

    /**
     * The race is set up before the scene goes, so paint never renders a half-built race.
     */
    public void keyPressed(int keyCode) {
        GameScreen.startRace();
        SceneManager.setScene(null);
    }
}
