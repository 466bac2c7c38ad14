package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import elroLio.CalendarTables;
import elroLio.ElroLio;

/**
 * Shows the count for an omer day.
 */
public final class SefiraForm extends Form implements CommandListener {
	private ElroLio midlet;
	private boolean fromReminder;

	/**
	 * With reminder true the form sits on top of the reminder alert, so closing it pops that alert
	 * as well as going back.
	 */
	public SefiraForm(int day, ElroLio m, boolean reminder) {
		super(CalendarTables.sefiratHaomerLabel);
		midlet = m;
		fromReminder = reminder;
		// The day goes between the two label parts, e.g. 12 reads "Day 12 of the Omer" in English.
		append(CalendarTables.omerLabelParts[0] + day + CalendarTables.omerLabelParts[1]);
		addCommand(new Command(CalendarTables.backLabel, Command.BACK, 1));
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		// from the reminder, the alert beneath is dropped and the calendar view shown
		if (fromReminder)
			midlet.displayMgr.pop();
		midlet.displayMgr.goBack();
	}
}
