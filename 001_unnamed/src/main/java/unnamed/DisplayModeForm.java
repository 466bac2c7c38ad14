/*
 * Builds two exclusive choices from the saved view. On Save it folds them back into a view number
 * that is stored in SettingsStore and applied to the midlet at once; either command first returns
 * to the previous screen.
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
 * Chooses the view: day details (1), or the civil (2) or Hebrew (3) month grid. The choice is
 * shown and stored as the view at the next start.
 */
public final class DisplayModeForm extends Form implements CommandListener {
	private ElroLio midlet;
	private SettingsStore settings;
	private ChoiceGroup viewGroup;
	private ChoiceGroup monthGroup;
	private Command saveCommand;

	public DisplayModeForm(ElroLio m) {
		super(CalendarTables.displayModeLabel);
		midlet = m;
		settings = SettingsStore.getInstance();
		int view = settings.getView();

		// the zmanim view (4) counts as day
		viewGroup = new ChoiceGroup(CalendarTables.viewLabel, ChoiceGroup.EXCLUSIVE);
		viewGroup.append(CalendarTables.dayLabel, null);
		viewGroup.append(CalendarTables.monthLabel, null);
		// Views 1 and 4 select Day here; 2 and 3 select Month.
		viewGroup.setSelectedIndex(view == 2 || view == 3 ? 1 : 0, true);
		append(viewGroup);
		monthGroup = new ChoiceGroup(CalendarTables.monthLabel, ChoiceGroup.EXCLUSIVE);
		monthGroup.append(CalendarTables.civilMonthLabel, null);
		monthGroup.append(CalendarTables.hebrewMonthLabel, null);
		// Only view 3 selects the Hebrew month; any other view leaves the civil one selected.
		monthGroup.setSelectedIndex(view == 3 ? 1 : 0, true);
		append(monthGroup);

		saveCommand = new Command(CalendarTables.saveLabel, Command.OK, 1);
		addCommand(saveCommand);
		addCommand(new Command(CalendarTables.cancelLabel, Command.CANCEL, 2));
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		midlet.displayMgr.goBack();
		if (c == saveCommand) {
			// Day gives 1, and Month gives 2 for civil or 3 for Hebrew, so saving with Day turns
			// the zmanim view 4 into 1.
			int view = viewGroup.getSelectedIndex() == 0 ? 1 : monthGroup.getSelectedIndex() + 2;
			settings.setView(view);
			settings.save();
			midlet.setView(view);
		}
	}
}
