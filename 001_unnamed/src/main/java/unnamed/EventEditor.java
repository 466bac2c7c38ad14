package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import elroLio.ElroLio;

public final class EventEditor extends Form implements CommandListener {
	
	private Command okCommand;
	private Command helpCommand;
	private ElroLio midlet;
	private TextField locationField;
	private ChoiceGroup viewGroup;
	private ChoiceGroup listGroup;
	private EventListScreen handler;
	private EventRecord settings;

	public EventEditor(ElroLio m, EventRecord firstSetting, EventListScreen firsthandler) {
		super(m.ks.title);
		settings = firstSetting;
		handler = firsthandler;
		midlet = m;

		okCommand = new Command(m.ks.okLabel, Command.SCREEN, 1);
		helpCommand = new Command(m.ks.cancelLabel, Command.BACK, 2);

		locationField = new TextField(m.ks.locationLabel, settings.location, 20, TextField.ANY);
		append(locationField);
		viewGroup = new ChoiceGroup(m.ks.viewLabel, ChoiceGroup.POPUP);
		viewGroup.append(m.ks.monthLabel, null);
		viewGroup.append(m.ks.listLabel, null);
		viewGroup.append(m.ks.yearLabel, null);
		// viewIndex is 1-based while ChoiceGroup indices are 0-based, so viewIndex 1 selects the
		// month entry. A value outside 1..3 makes setSelectedIndex throw.
		viewGroup.setSelectedIndex(settings.viewIndex - 1, true);
		append(viewGroup);
		listGroup = new ChoiceGroup(m.ks.locationsLabel, ChoiceGroup.POPUP);

		// Entry 0 is skipped and the list ends at the first empty name, so the array must contain
		// an empty entry after the last name. List entry k shows locationNames[k+1].
		for (int i = 1; m.ks.locationNames[i].length() > 0; i++)
			listGroup.append(m.ks.locationNames[i], null);

		// locationIndex is stored 1-based like viewIndex, so it must be between 1 and the number
		// of names appended.
		listGroup.setSelectedIndex(settings.locationIndex - 1, true);
		append(listGroup);

		addCommand(helpCommand);
		addCommand(okCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == okCommand) {
			settings.location = locationField.getString();

			// An empty location leaves both indices unchanged, but the empty string has already
			// been written to settings.location.
			if (settings.location.length() != 0) {
				settings.viewIndex = viewGroup.getSelectedIndex() + 1;
				settings.locationIndex = listGroup.getSelectedIndex() + 1;
				EventStore store = EventStore.getInstance();
				store.openStore();
				store.closeStore();
			}
			handler.reload();
			midlet.displayMgr.goBack();
		} else if (c == helpCommand) {
			SefiraReminderAlert temp = new SefiraReminderAlert(midlet, midlet.ks.sefiraTitle, midlet.ks.sefiraMessage);
			// The alert's commands are sent back here and handled by the type checks below.
			temp.setCommandListener(this);
			temp.addCommand(c);
			temp.removeCommand(helpCommand);
			temp.addCommand(new Command(midlet.ks.sefiraConfirmLabel, Command.CANCEL, 1));
			temp.addCommand(new Command(midlet.ks.sefiraCancelLabel, Command.OK, 1));
			midlet.displayMgr.show(temp);
		} else if ((c.getCommandType() == Command.OK)) {
			midlet.displayMgr.goBack();
			midlet.displayMgr.goBack();
		} else if (c.getCommandType() == Command.CANCEL) {
			midlet.displayMgr.goBack();
		}

	} // end commandAction(Command, Displayable)


}
