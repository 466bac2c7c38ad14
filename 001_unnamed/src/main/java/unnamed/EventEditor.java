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

		locationField = new TextField(m.ks.eventTitleLabel, settings.name, 20, TextField.ANY);
		append(locationField);
		viewGroup = new ChoiceGroup(m.ks.calendarObservanceLabel, ChoiceGroup.POPUP);
		viewGroup.append(m.ks.hebrewLabel, null);
		viewGroup.append(m.ks.civilLabel, null);
		viewGroup.append(m.ks.bothLabel, null);
		// observance is 1-based while ChoiceGroup indices are 0-based, so observance 1 selects the
		// Hebrew entry. A value outside 1..3 makes setSelectedIndex throw.
		viewGroup.setSelectedIndex(settings.observance - 1, true);
		append(viewGroup);
		listGroup = new ChoiceGroup(m.ks.eventTypeLabel, ChoiceGroup.POPUP);

		// Entry 0 is skipped and the list ends at the first empty name, so the array must contain
		// an empty entry after the last name. List entry k shows eventTypeNames[k+1].
		for (int i = 1; m.ks.eventTypeNames[i].length() > 0; i++)
			listGroup.append(m.ks.eventTypeNames[i], null);

		// type is stored 1-based like observance, so it must be between 1 and the number
		// of names appended.
		listGroup.setSelectedIndex(settings.type - 1, true);
		append(listGroup);

		addCommand(helpCommand);
		addCommand(okCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == okCommand) {
			// An empty title leaves the event unchanged.
			if (locationField.getString().length() != 0) {
				settings.name = locationField.getString();
				settings.observance = viewGroup.getSelectedIndex() + 1;
				settings.type = listGroup.getSelectedIndex() + 1;
				EventStore store = EventStore.getInstance();
				store.openStore();
				store.closeStore();
			}
			handler.reload();
			midlet.displayMgr.goBack();
		} else if (c == helpCommand) {
			SefiraReminderAlert temp = new SefiraReminderAlert(midlet, midlet.ks.changesMadeLabel, midlet.ks.discardChangesLabel);
			// The alert's commands are sent back here and handled by the type checks below.
			temp.setCommandListener(this);
			temp.addCommand(c);
			temp.removeCommand(helpCommand);
			temp.addCommand(new Command(midlet.ks.noLabel, Command.CANCEL, 1));
			temp.addCommand(new Command(midlet.ks.yesLabel, Command.OK, 1));
			midlet.displayMgr.pushAndShow(temp);
		} else if ((c.getCommandType() == Command.OK)) {
			midlet.displayMgr.goBack();
			midlet.displayMgr.goBack();
		} else if (c.getCommandType() == Command.CANCEL) {
			midlet.displayMgr.goBack();
		}

	} // end commandAction(Command, Displayable)


}
