/*
 * A form of title, type and observance. Save turns these into an EventRecord, appends it through
 * EventStore, which writes the list at once, and returns to the previous screen; Cancel only
 * returns.
 */
package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import elroLio.ElroLio;

/**
 * Adds an event on the browsing civil date (midlet.cd).
 */
public final class EventEditForm extends Form implements CommandListener {

	private Command saveCommand;
	private ElroLio midlet;
	private TextField titleField;
	private ChoiceGroup typeGroup;
	private ChoiceGroup observanceGroup;

	public EventEditForm(ElroLio m) {
		super(m.ks.addEventLabel);
		midlet = m;

		saveCommand = new Command(m.ks.saveLabel, Command.SCREEN, 1);

		titleField = new TextField(m.ks.eventTitleLabel, "", 20, TextField.ANY);
		append(titleField);
		typeGroup = new ChoiceGroup(m.ks.eventTypeLabel, ChoiceGroup.POPUP);
		// Starts at name 1 and stops at the first empty name, so eventTypeNames needs an empty
		// entry after the last type; choice index 0 is type 1.
		for (int i = 1; m.ks.eventTypeNames[i].length() > 0; i++)
			typeGroup.append(m.ks.eventTypeNames[i], null);
		append(typeGroup);
		observanceGroup = new ChoiceGroup(m.ks.calendarObservanceLabel, ChoiceGroup.POPUP);
		observanceGroup.append(m.ks.hebrewLabel, null);
		observanceGroup.append(m.ks.civilLabel, null);
		observanceGroup.append(m.ks.bothLabel, null);
		append(observanceGroup);

		addCommand(new Command(m.ks.cancelLabel, Command.BACK, 2));
		addCommand(saveCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		// Like EventEditor, an empty title stores nothing.
		if (c == saveCommand && titleField.getString().length() != 0) {
			EventRecord event = new EventRecord();
			event.name = titleField.getString();
			event.type = typeGroup.getSelectedIndex() + 1;
			// Choice indexes are 0-based while the stored codes are 1-based: Hebrew 1, civil 2,
			// both 3.
			event.observance = observanceGroup.getSelectedIndex() + 1;
			event.date = midlet.cd.time;
			// Both the instant and the day number of the browsed date are kept; the next-date
			// methods of EventRecord read stamp.
			event.stamp = midlet.cd.stamp;
			EventStore.getInstance().addEvent(event);
		}
		midlet.displayMgr.goBack();
	}
}
