/*
 * Exercises LocationStore directly and through the location forms of the running MIDlet: the list
 * and current place must survive being read back by a new LocationStore, deletion must keep or
 * fall back to a current place, and form commands must change midlet.loc. Before each test the
 * user locations are cleared and the MIDlet's location is reset, so every test starts from
 * Jerusalem alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import elroLio.ElroLio;

public class LocationTest {
	private static ElroLio midlet;
	private static LocationStore store;

	@BeforeClass
	public static void start() {
		// Starts the MIDlet only if another test class has not already done so in this run.
		if (!(MIDletBridge.getCurrentMIDlet() instanceof ElroLio))
			Headless.main(new String[] { "--usesystemclassloader", "--quiet", "elroLio.ElroLio" });
		midlet = (ElroLio) MIDletBridge.getCurrentMIDlet();
		store = LocationStore.getInstance();
	}

	@Before
	public void clear() {
		// Clearing leaves only Jerusalem, and setLoc puts it back on the MIDlet.
		store.clearUserLocations();
		midlet.setLoc();
	}

	private static Displayable shown(Class type) throws InterruptedException {
		return SettingsTest.current(type);
	}

	@Test
	public void listAndCurrentSurviveAReloadWithTheirHemispheres() {
		// Buenos Aires lies south and west, so the reloaded coordinates check that both negative
		// signs are stored.
		store.addLocation(LocationStore.getBuiltIn(1)[5]);
		store.setCurrent(1);
		LocationStore loaded = new LocationStore();
		LocationInfo loc = loaded.getCurrentLocation();
		assertEquals(2, loaded.count());
		assertEquals("Buenos Aires", loc.city);
		assertEquals(-34.6, loc.getLatitude(), 1e-9);
		// 58 degrees 23 minutes west is -58.3833 degrees.
		assertEquals(-58 - 23 / 60.0, loc.getLongitude(), 1e-9);
	}

	@Test
	public void clearingLeavesJerusalemCurrent() {
		store.addLocation(LocationStore.getBuiltIn(1)[0]);
		store.setCurrent(1);
		store.clearUserLocations();
		LocationInfo loc = new LocationStore().getCurrentLocation();
		assertEquals(1, store.count());
		assertEquals("Jerusalem", store.getCurrentLocation().city);
		assertEquals("Jerusalem", loc.city);
		assertTrue(loc.israelMode);
	}

	@Test
	public void deletingKeepsTheCurrentPlaceOrFallsBack() {
		// The list becomes Jerusalem, New York and London, with London current at index 2.
		store.addLocation(LocationStore.getBuiltIn(1)[0]);
		store.addLocation(LocationStore.getBuiltIn(1)[2]);
		store.setCurrent(2);
		// Deleting Jerusalem at index 0 keeps London current at its new index.
		store.deleteLocation(0);
		assertEquals("London", store.getCurrentLocation().city);
		// Deleting London, the current place at index 1, makes New York current.
		store.deleteLocation(1);
		assertEquals("New York", store.getCurrentLocation().city);
		// Deleting the last entry brings Jerusalem back.
		store.deleteLocation(0);
		assertEquals("Jerusalem", store.getCurrentLocation().city);
	}

	@Test
	public void addChooseEditAndDeleteThroughTheForms() throws Exception {
		midlet.callListLocs();
		LocationChooserForm chooser = (LocationChooserForm) shown(LocationChooserForm.class);
		// The add form's SELECT with its default selection adds New York, and the chooser then
		// lists two places.
		midlet.callListLocAdd(1);
		LocationAddForm add = (LocationAddForm) shown(LocationAddForm.class);
		add.commandAction(List.SELECT_COMMAND, add);
		shown(LocationChooserForm.class);
		assertEquals(2, chooser.size());
		// Choosing index 1 makes New York the MIDlet's location, with Israel mode off.
		chooser.setSelectedIndex(1, true);
		chooser.commandAction(List.SELECT_COMMAND, chooser);
		assertEquals("New York", midlet.loc.city);
		assertFalse(midlet.loc.israelMode);

		midlet.callFormLoc();
		LocationForm form = (LocationForm) shown(LocationForm.class);
		((TextField) form.get(6)).setString("73");
		((ChoiceGroup) form.get(8)).setSelectedIndex(0, true);
		((ChoiceGroup) form.get(9)).setSelectedIndex(15, true);
		// Saves through the form's private Save command; the longitude and the time zone read back
		// from a new store confirm the edit was written, selection 15 coming back as zone 16.
		Field save = LocationForm.class.getDeclaredField("saveCommand");
		save.setAccessible(true);
		form.commandAction((Command) save.get(form), form);
		assertEquals(73.0, midlet.loc.getLongitude(), 1e-9);
		assertEquals(16, new LocationStore().getCurrentLocation().timeZone);

		midlet.callListLocDelete();
		LocationDeleteForm delete = (LocationDeleteForm) shown(LocationDeleteForm.class);
		// Deleting New York, the current place, falls back to Jerusalem and leaves one stored
		// entry.
		delete.setSelectedIndex(1, true);
		delete.commandAction(List.SELECT_COMMAND, delete);
		assertEquals("Jerusalem", midlet.loc.city);
		assertEquals(1, new LocationStore().count());
	}
}
