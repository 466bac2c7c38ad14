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
extends Stack {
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

    public final void pushAndShow(Displayable nextDisplayable) {
    // Saves whatever is current before switching, so goBack restores exactly that screen.
    push(display.getCurrent());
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
}
