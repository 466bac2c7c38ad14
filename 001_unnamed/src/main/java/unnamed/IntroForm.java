/*
 * Builds the About form from label strings, each ending its own line. The version is read at run
 * time from the MIDlet-Version attribute, and the Back command returns to the previous screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import elroLio.CalendarTables;
import elroLio.ElroLio;

/**
 * The About form: name, version, copyright, thanks and the Fairware license.
 */
public final class IntroForm extends Form implements CommandListener {
	private ElroLio midlet;

	public IntroForm(ElroLio m) {
		super(CalendarTables.aboutLabel);
		midlet = m;
		append(CalendarTables.appNameLabel + "\n");
		// getAppProperty returns null when the attribute is absent, and the concatenation would
		// then show the word null.
		append(CalendarTables.versionLabel + " " + m.getAppProperty("MIDlet-Version") + "\n");
		append(CalendarTables.copyrightLabel + "\n");
		append(CalendarTables.allRightsReservedLabel + "\n");
		append(CalendarTables.websiteLabel + "\n");
		append(CalendarTables.thanksLabel + "\n");
		// As in the help form, an empty name ends the list, so authorNames needs one after its
		// last entry.
		for (int i = 0; CalendarTables.authorNames[i].length() > 0; i++)
			append(CalendarTables.authorNames[i] + "\n");
		append(CalendarTables.fairwareLicenseLabel + "\n");
		// The license text comes last, with no newline after it.
		append(CalendarTables.fairwareText);
		addCommand(new Command(CalendarTables.backLabel, Command.BACK, 1));
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		midlet.displayMgr.goBack();
	}
}
