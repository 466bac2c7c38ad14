/*
 * Starts the racing game once. startApp sizes the shared context from the canvas, loads the saved
 * career and achievements, and sets up the camera and the first race. It then shows the canvas and
 * runs its loop on a new thread, and Exit saves both before quitting.
 */
package dormerix.system;

import dormerix.career.AchievementPopup;
import dormerix.career.AchievementStore;
import dormerix.career.CareerState;
import dormerix.career.GameScreen;
import dormerix.game.GameContext;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

/**
 * The racing MIDlet: on first start loads the career and achievements, sets up the race and
 * starts the canvas loop; saves both when destroyed.
 */
public final class Application extends MIDlet implements CommandListener {
    /**
     * The canvas loop runs only while this field still points at it, so setting it to null, as
     * destroyApp does, ends the loop.
     */
    public static AppCanvas instance = null;

    protected void startApp() {
        // MIDP calls startApp again on resume; this guard keeps a resume from building a second
        // canvas and loop.
        if(instance != null) {
            return;
        }
        instance = new AppCanvas();
        GameContext.screenWidth = instance.getWidth();
        GameContext.screenHeight = instance.getHeight();
        GameContext.font = Font.getDefaultFont();
        CareerState.load();
        AchievementStore.load();
        AchievementPopup.start();
        GameScreen.initCamera();
        GameScreen.startRace();
        instance.addCommand(new Command("Exit", Command.EXIT, 1));
        instance.setCommandListener(this);
        Display.getDisplay(this).setCurrent(instance);
        // The loop thread starts last, after the screen size and race are set, so its first update
        // sees them.
        new Thread(instance).start();
    }

    protected void pauseApp() {
    }

    /**
     * Clearing instance ends the canvas loop.
     */
    protected void destroyApp(boolean unconditional) {
        instance = null;
        CareerState.save();
        AchievementStore.save();
    }

    public void commandAction(Command c, Displayable d) {
        destroyApp(true);
        notifyDestroyed();
    }
}
