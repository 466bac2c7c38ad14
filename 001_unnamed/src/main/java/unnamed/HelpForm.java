/*
 * Shows the help texts one after another on a form titled with the help label, and its one Back
 * command returns to the previous screen through the midlet's display manager.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import elroLio.CalendarTables;
import elroLio.ElroLio;

/**
 * Lists the keys of the calendar screens.
 */
public final class HelpForm extends Form implements CommandListener {
	private ElroLio midlet;

	public HelpForm(ElroLio m) {
		super(CalendarTables.helpLabel);
		midlet = m;
		// Entries are appended until the first empty string, so helpTexts needs one after its last
		// text; without it the loop would read past the array's end.
		for (int i = 0; CalendarTables.helpTexts[i].length() > 0; i++)
			append(CalendarTables.helpTexts[i]);
		addCommand(new Command(CalendarTables.backLabel, Command.BACK, 1));
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		// Back is the only command added, so every command goes back.
		midlet.displayMgr.goBack();
	}
}
