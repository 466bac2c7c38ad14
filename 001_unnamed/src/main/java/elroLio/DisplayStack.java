package elroLio;

import java.util.Stack;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Back-stack of displayables: pushAndShow remembers the screen being left, and goBack returns to
 * it.
 */
public final class DisplayStack
extends Stack implements Runnable {
    private Display display;
    private Displayable fallbackDisplayable;
    private Alert errorAlert;
    
    public DisplayStack(Display display,
                        Displayable fallbackDisplayable) {
        super();
        this.display = display;
        this.fallbackDisplayable = fallbackDisplayable;
        this.errorAlert = new Alert("Displayable Stack Error");
        this.errorAlert.setTimeout(Alert.FOREVER);
    }

    // Saves the screen shown once the setCurrent calls before it are applied: until then
    // getCurrent gives null in startApp, or the device's menu of commands.
    public final void run() {
        push(display.getCurrent());
    }

    public final void pushAndShow(Displayable nextDisplayable) {
        display.callSerially(this);
        display.setCurrent(nextDisplayable);
    }
    
    public final void goBack() {
    if (! empty() ) {
        display.setCurrent( (Displayable)pop() );
    } else {
        // An empty stack shows a modal error alert, then the fallback screen given at
        // construction.
        display.setCurrent(errorAlert,fallbackDisplayable);
    }
    }

    // The saved screens are dropped once a calendar view has been shown directly.
    public final void refresh() {
        removeAllElements();
    }
}
