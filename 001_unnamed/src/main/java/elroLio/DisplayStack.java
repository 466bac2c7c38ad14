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
        // A setCurrent may still be pending: the fallback is read once the display has applied it.
        if (fallbackDisplayable == null)
            display.callSerially(this);
    }

    public final void run() {
        fallbackDisplayable = display.getCurrent();
    }

    public final void pushAndShow(Displayable nextDisplayable) {
    // Saves whatever is current before switching, so goBack restores exactly that screen.
    push(display.getCurrent());
        display.setCurrent(nextDisplayable);
    }
    
    public final void goBack() {
    if (! empty() ) {
        // null was pushed while the first screen was still pending
        Displayable previous = (Displayable)pop();
        display.setCurrent(previous != null ? previous : fallbackDisplayable);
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
