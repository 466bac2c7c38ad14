package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import elroLio.CalendarTables;
import elroLio.ElroLio;

/**
 * The user's locations; choosing one makes it current. The Manage locations command turns the
 * list into the four actions, and the action forms refill it when they return.
 */
public final class LocationChooserForm extends List
implements CommandListener {
	private ElroLio midlet;
	private LocationStore store;
	private Command manageCommand;
	private Command backCommand;
	/**
	 * The one List shows either the user's locations or the four actions; this tells commandAction
	 * which one is showing.
	 */
	private boolean managing;

	public LocationChooserForm(ElroLio midlet) {
		super(CalendarTables.selectLocationLabel, List.IMPLICIT);
		this.midlet = midlet;
		store = LocationStore.getInstance();
		manageCommand = new Command(CalendarTables.manageLocationsLabel, Command.SCREEN, 1);
		backCommand = new Command(CalendarTables.backLabel, Command.BACK, 2);
		addCommand(backCommand);
		setCommandListener(this);
		reload();
	}

	void reload() {
		managing = false;
		deleteAll();
		setTitle(CalendarTables.selectLocationLabel);
		for (int i = 0; i < store.count(); i++)
			append(store.getLocation(i).getName(), null);
		// The current index must be below count(), or setSelectedIndex throws.
		setSelectedIndex(store.getCurrentIndex(), true);
		addCommand(manageCommand);
	}

	private void manage() {
		managing = true;
		deleteAll();
		setTitle(CalendarTables.manageLocationsLabel);
		append(CalendarTables.addIsraelLocationHint, null);
		append(CalendarTables.addDiasporaLocationHint, null);
		append(CalendarTables.editCurrentLocationHint, null);
		append(CalendarTables.deleteLocationHint, null);
		// Removed so Manage cannot be chosen again while the actions are showing; reload adds it
		// back.
		removeCommand(manageCommand);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == manageCommand) {
			manage();
		} else if (c == backCommand) {
			// Back from the actions returns to the location list instead of leaving the screen.
			if (managing)
				reload();
			else
				midlet.displayMgr.goBack();
		} else if (!managing) {
			// In the location list the selected index is the store index, as both were filled in
			// store order.
			store.setCurrent(getSelectedIndex());
			midlet.setLoc();
			midlet.displayMgr.goBack();
			midlet.setView();
		} else {
			int i = getSelectedIndex();
			// 0 adds an Israel location, 1 a diaspora one
			if (i < 2)
				midlet.callListLocAdd(i);
			else if (i == 2)
				midlet.callFormLoc();
			else
				midlet.callListLocDelete();
		}
	}

	/**
	 * Returns from an action form; the chooser under it is refilled first, as the action may
	 * have changed the list.
	 */
	static void goBack(ElroLio midlet) {
		// peek gives the screen under the action form, the chooser when the form was opened from
		// it.
		Object under = midlet.displayMgr.peek();
		if (under instanceof LocationChooserForm)
			((LocationChooserForm) under).reload();
		midlet.displayMgr.goBack();
	}
}
