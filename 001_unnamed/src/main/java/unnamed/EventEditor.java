package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import elroLio.ElroLio;

public final class EventEditor extends Form implements CommandListener {
	
	private Command saveCommand;
	private Command cancelCommand;
	private ElroLio midlet;
	private TextField titleField;
	private ChoiceGroup observanceGroup;
	private ChoiceGroup typeGroup;
	private EventListScreen eventList;
	private EventRecord event;

	public EventEditor(ElroLio m, EventRecord event, EventListScreen eventList) {
		super(m.ks.editEventTitle);
		this.event = event;
		this.eventList = eventList;
		midlet = m;

		saveCommand = new Command(m.ks.saveLabel, Command.SCREEN, 1);
		cancelCommand = new Command(m.ks.cancelLabel, Command.BACK, 2);

		titleField = new TextField(m.ks.eventTitleLabel, event.name, 20, TextField.ANY);
		append(titleField);
		observanceGroup = new ChoiceGroup(m.ks.calendarObservanceLabel, ChoiceGroup.POPUP);
		observanceGroup.append(m.ks.hebrewLabel, null);
		observanceGroup.append(m.ks.civilLabel, null);
		observanceGroup.append(m.ks.bothLabel, null);
		// observance is 1-based while ChoiceGroup indices are 0-based, so observance 1 selects the
		// Hebrew entry. A value outside 1..3 makes setSelectedIndex throw.
		observanceGroup.setSelectedIndex(event.observance - 1, true);
		append(observanceGroup);
		typeGroup = new ChoiceGroup(m.ks.eventTypeLabel, ChoiceGroup.POPUP);

		// Entry 0 is skipped and the list ends at the first empty name, so the array must contain
		// an empty entry after the last name. List entry k shows eventTypeNames[k+1].
		for (int i = 1; m.ks.eventTypeNames[i].length() > 0; i++)
			typeGroup.append(m.ks.eventTypeNames[i], null);

		// type is stored 1-based like observance, so it must be between 1 and the number
		// of names appended.
		typeGroup.setSelectedIndex(event.type - 1, true);
		append(typeGroup);

		addCommand(cancelCommand);
		addCommand(saveCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == saveCommand) {
			// An empty title leaves the event unchanged.
			if (titleField.getString().length() != 0) {
				event.name = titleField.getString();
				event.observance = observanceGroup.getSelectedIndex() + 1;
				event.type = typeGroup.getSelectedIndex() + 1;
				EventStore store = EventStore.getInstance();
				store.openStore();
				store.closeStore();
			}
			eventList.reload();
			midlet.displayMgr.goBack();
		} else if (c == cancelCommand) {
			SefiraReminderAlert discardAlert = new SefiraReminderAlert(midlet, midlet.ks.changesMadeLabel, midlet.ks.discardChangesLabel);
			// The alert's commands are sent back here and handled by the type checks below.
			discardAlert.setCommandListener(this);
			discardAlert.addCommand(c);
			discardAlert.removeCommand(cancelCommand);
			discardAlert.addCommand(new Command(midlet.ks.noLabel, Command.CANCEL, 1));
			discardAlert.addCommand(new Command(midlet.ks.yesLabel, Command.OK, 1));
			midlet.displayMgr.pushAndShow(discardAlert);
		} else if (c.getCommandType() == Command.OK) {
			midlet.displayMgr.goBack();
			midlet.displayMgr.goBack();
		} else if (c.getCommandType() == Command.CANCEL) {
			midlet.displayMgr.goBack();
		}

	} // end commandAction(Command, Displayable)


}
