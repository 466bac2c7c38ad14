/*
 * Lists the user's locations in store order, so a list index is also a store index. Choosing one
 * deletes it, while Back leaves the list unchanged. Both paths return through
 * LocationChooserForm.goBack, so the chooser below shows the changed list.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import elroLio.CalendarTables;
import elroLio.ElroLio;

/**
 * The user's locations; the chosen one is removed from the list.
 */
public final class LocationDeleteForm extends List
implements CommandListener {
	private ElroLio midlet;
	private Command backCommand;

	public LocationDeleteForm(ElroLio midlet) {
		super(CalendarTables.deleteLocationHint, List.IMPLICIT);
		this.midlet = midlet;
		LocationStore store = LocationStore.getInstance();
		for (int i = 0; i < store.count(); i++)
			append(store.getLocation(i).getName(), null);
		backCommand = new Command(CalendarTables.backLabel, Command.BACK, 1);
		addCommand(backCommand);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c != backCommand) {
			LocationStore store = LocationStore.getInstance();
			int index = getSelectedIndex();
			// This is read before deleting, since deleteLocation then moves current. Removing an
			// earlier entry only shifts current, for example from 3 to 2 when index 1 goes, and it
			// still names the same place, so no refresh is needed.
			boolean wasCurrent = index == store.getCurrentIndex();
			store.deleteLocation(index);
			// another location is now current, so the views follow it
			if (wasCurrent) {
				midlet.setLoc();
				midlet.setView();
			}
		}
		LocationChooserForm.goBack(midlet);
	}
}
