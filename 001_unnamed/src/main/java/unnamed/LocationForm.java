/*
 * Edits the current location in place. The constructor copies each field of the store's current
 * LocationInfo into text fields and choice groups, and Save writes them back into that same object
 * before saving the whole store. Both commands leave through LocationChooserForm.goBack, which
 * refills the chooser under this form, so a renamed place shows its new name. The three popup
 * groups leave out the first and last names of their arrays, so a group index is one less than the
 * stored value.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import elroLio.CalendarTables;
import elroLio.ElroLio;

/**
 * Edits the current location. Save stores it and redraws the view; Cancel leaves it unchanged.
 */
public final class LocationForm extends Form
implements CommandListener {
	private ElroLio midlet;
	private TextField cityField;
	private TextField countryField;
	private ChoiceGroup placeGroup;
	private TextField latDegreesField;
	private TextField latMinutesField;
	private ChoiceGroup latHemisphereGroup;
	private TextField lonDegreesField;
	private TextField lonMinutesField;
	private ChoiceGroup lonHemisphereGroup;
	private ChoiceGroup timeZoneGroup;
	private ChoiceGroup dstGroup;
	private ChoiceGroup shitaGroup;
	private Command saveCommand;

	public LocationForm(ElroLio midlet) {
		super(CalendarTables.editCurrentLocationHint);
		this.midlet = midlet;
		LocationInfo loc = LocationStore.getInstance().getCurrentLocation();

		cityField = new TextField(CalendarTables.cityLabel, loc.city, 32, TextField.ANY);
		countryField = new TextField(CalendarTables.countryLabel, loc.country, 32, TextField.ANY);
		placeGroup = new ChoiceGroup(null, Choice.EXCLUSIVE,
				new String[] { CalendarTables.israelLabel, CalendarTables.diasporaLabel }, null);
		// Index 0 is Israel and 1 diaspora; commandAction reads the choice back with the same
		// mapping.
		placeGroup.setSelectedIndex(loc.israelMode ? 0 : 1, true);
		// The hemisphere groups carry the sign, so these fields hold magnitudes only. Latitude and
		// minutes are capped at two digits and longitude degrees at three.
		latDegreesField = new TextField(CalendarTables.latitudeDegreesLabel, "" + loc.latDegrees, 2, TextField.NUMERIC);
		latMinutesField = new TextField(CalendarTables.latitudeMinutesLabel, "" + loc.latMinutes, 2, TextField.NUMERIC);
		latHemisphereGroup = new ChoiceGroup(CalendarTables.latitudeHemisphereLabel, Choice.EXCLUSIVE,
				new String[] { CalendarTables.northLabel, CalendarTables.southLabel }, null);
		// North is index 0 and south 1, matching loc.south; east and west below follow the same
		// pattern.
		latHemisphereGroup.setSelectedIndex(loc.south ? 1 : 0, true);
		lonDegreesField = new TextField(CalendarTables.longitudeDegreesLabel, "" + loc.lonDegrees, 3, TextField.NUMERIC);
		lonMinutesField = new TextField(CalendarTables.longitudeMinutesLabel, "" + loc.lonMinutes, 2, TextField.NUMERIC);
		lonHemisphereGroup = new ChoiceGroup(CalendarTables.longitudeHemisphereLabel, Choice.EXCLUSIVE,
				new String[] { CalendarTables.eastLabel, CalendarTables.westLabel }, null);
		lonHemisphereGroup.setSelectedIndex(loc.west ? 1 : 0, true);
		timeZoneGroup = popup(CalendarTables.timeZoneLabel, CalendarTables.timeZoneNames, loc.timeZone);
		dstGroup = popup(CalendarTables.daylightSavingLabel, CalendarTables.daylightSavingRuleNames, loc.dstRule);
		shitaGroup = popup(CalendarTables.shitaLabel, CalendarTables.calculationMethodNames, loc.shita);

		append(cityField);
		append(countryField);
		append(placeGroup);
		append(latDegreesField);
		append(latMinutesField);
		append(latHemisphereGroup);
		append(lonDegreesField);
		append(lonMinutesField);
		append(lonHemisphereGroup);
		append(timeZoneGroup);
		append(dstGroup);
		append(shitaGroup);

		saveCommand = new Command(CalendarTables.saveLabel, Command.OK, 1);
		addCommand(saveCommand);
		addCommand(new Command(CalendarTables.cancelLabel, Command.CANCEL, 2));
		setCommandListener(this);
	}

	// The name arrays start and end with "", which are left out, so entry i is index i + 1.
	private static ChoiceGroup popup(String label, String[] names, int selected) {
		ChoiceGroup group = new ChoiceGroup(label, Choice.POPUP);
		for (int i = 1; i < names.length - 1; i++)
			group.append(names[i], null);
		// Stored values count from 1, so a time zone of 18 selects entry 17, which shows
		// names[18]. The value must lie between 1 and names.length - 2, or setSelectedIndex
		// throws.
		group.setSelectedIndex(selected - 1, true);
		return group;
	}

	private static int number(TextField field) {
		String s = field.getString();
		// An empty field counts as 0, so clearing the minutes saves 0 rather than keeping the old
		// value.
		return s.length() == 0 ? 0 : Integer.parseInt(s);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == saveCommand) {
			LocationStore store = LocationStore.getInstance();
			LocationInfo loc = store.getCurrentLocation();
			loc.city = cityField.getString();
			loc.country = countryField.getString();
			loc.israelMode = placeGroup.getSelectedIndex() == 0;
			loc.latDegrees = number(latDegreesField);
			loc.latMinutes = number(latMinutesField);
			loc.south = latHemisphereGroup.getSelectedIndex() == 1;
			loc.lonDegrees = number(lonDegreesField);
			loc.lonMinutes = number(lonMinutesField);
			loc.west = lonHemisphereGroup.getSelectedIndex() == 1;
			// Adding 1 undoes popup's offset, so entry 17 saves timeZone 18 again.
			loc.timeZone = timeZoneGroup.getSelectedIndex() + 1;
			loc.dstRule = dstGroup.getSelectedIndex() + 1;
			loc.shita = shitaGroup.getSelectedIndex() + 1;
			// The whole list is saved, because the edited object is the one the store holds.
			store.save();
			midlet.setLoc();
			midlet.setView();
		}
		LocationChooserForm.goBack(midlet);
	}
}
