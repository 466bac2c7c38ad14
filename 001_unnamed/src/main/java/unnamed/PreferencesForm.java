/*
 * Builds its choice groups from SettingsStore, and on Save writes them back, saves, and has the
 * midlet apply the language and rebuild its menu before returning. Two groups share one stored
 * reminder value: 0 is off, 1 Ashkenazi and 2 Eidot Mizrach.
 */
package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import elroLio.CalendarTables;
import elroLio.ElroLio;

/**
 * Edits the language and the sefirat haomer reminder kept in SettingsStore.
 */
public final class PreferencesForm extends Form implements CommandListener {
	private ElroLio midlet;
	private SettingsStore settings;
	private ChoiceGroup languageGroup;
	private ChoiceGroup reminderGroup;
	private ChoiceGroup nusachGroup;
	private Command saveCommand;

	public PreferencesForm(ElroLio m) {
		super(CalendarTables.preferencesLabel);
		midlet = m;
		settings = SettingsStore.getInstance();

		// entry index = language: 0 device locale, 1 English, 2 Hebrew
		languageGroup = new ChoiceGroup(CalendarTables.languageLabel, ChoiceGroup.EXCLUSIVE);
		languageGroup.append(CalendarTables.deviceLocaleLabel, null);
		languageGroup.append(CalendarTables.englishLabel, null);
		languageGroup.append(CalendarTables.hebrewLanguageLabel, null);
		// The stored language must be 0 to 2, or setSelectedIndex throws.
		languageGroup.setSelectedIndex(settings.getLanguage(), true);
		append(languageGroup);

		int reminder = settings.getSefiraReminder();
		reminderGroup = new ChoiceGroup(CalendarTables.sefiratHaomerRemindersLabel, ChoiceGroup.MULTIPLE);
		reminderGroup.append(CalendarTables.enabledLabel, null);
		// Any positive value ticks the Enabled box.
		reminderGroup.setSelectedIndex(0, reminder > 0);
		append(reminderGroup);
		nusachGroup = new ChoiceGroup(null, ChoiceGroup.EXCLUSIVE);
		nusachGroup.append(CalendarTables.ashkenaziLabel, null);
		nusachGroup.append(CalendarTables.eidotMizrachLabel, null);
		// Only 2 selects Eidot Mizrach. A stored 0 shows Ashkenazi, so ticking Enabled without
		// touching the nusach saves 1.
		nusachGroup.setSelectedIndex(reminder == 2 ? 1 : 0, true);
		append(nusachGroup);

		saveCommand = new Command(CalendarTables.saveLabel, Command.OK, 1);
		addCommand(saveCommand);
		addCommand(new Command(CalendarTables.cancelLabel, Command.CANCEL, 2));
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == saveCommand) {
			settings.setLanguage(languageGroup.getSelectedIndex());
			// For example, with Enabled ticked and Eidot Mizrach at index 1, this saves 2; with
			// Enabled unticked it saves 0, whatever the nusach.
			settings.setSefiraReminder(reminderGroup.isSelected(0) ? nusachGroup.getSelectedIndex() + 1 : 0);
			settings.save();
			// The language and menu are applied before goBack, and setView runs after it, so the
			// redraw happens on the screen shown again.
			midlet.setLanguage();
			midlet.CreateMenu();
			midlet.displayMgr.goBack();
			// redraws the view in the new language
			midlet.setView();
		} else {
			// Cancel drops the group choices, since nothing has been written to settings yet.
			midlet.displayMgr.goBack();
		}
	}
}
