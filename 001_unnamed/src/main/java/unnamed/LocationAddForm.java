/*
 * Lists the built-in places of one region and adds the selected one to the user's stored
 * locations. Index 0 gives Israel and any other value the diaspora. Either way it returns through
 * LocationChooserForm.goBack, which refills the chooser underneath.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import elroLio.CalendarTables;
import elroLio.ElroLio;

/**
 * The built-in Israel (index 0) or diaspora (index 1) places; the chosen one joins the user's
 * list.
 */
public final class LocationAddForm extends List
implements CommandListener {
	private ElroLio midlet;
	private LocationInfo[] places;
	private Command backCommand;

	public LocationAddForm(ElroLio midlet, int index) {
		super(index == 0 ? CalendarTables.addIsraelLocationHint : CalendarTables.addDiasporaLocationHint, List.IMPLICIT);
		this.midlet = midlet;
		// getBuiltIn makes new objects on each call, so the added entry can be edited later
		// without touching this list.
		places = LocationStore.getBuiltIn(index);
		for (int i = 0; i < places.length; i++)
			append(places[i].getName(), null);
		backCommand = new Command(CalendarTables.backLabel, Command.BACK, 1);
		addCommand(backCommand);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		// An IMPLICIT list reports a selection as a command of its own, so any command other than
		// Back picks the selected place; addLocation also saves the store.
		if (c != backCommand)
			LocationStore.getInstance().addLocation(places[getSelectedIndex()]);
		LocationChooserForm.goBack(midlet);
	}
}
