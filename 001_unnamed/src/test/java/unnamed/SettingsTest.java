/*
 * Holds the shared startup and helpers the other screen tests use, and checks the first-run intro,
 * help opened from the device menu, the stored-version upgrade test, and that the preferences and
 * display-mode forms store their values and change what is shown. Settings changed here are set
 * back at the end of each test so later tests start from the defaults.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import elroLio.ElroLio;

public class SettingsTest {
	static ElroLio midlet;

	@BeforeClass
	public static void start() {
		// Starts the MIDlet only when no ElroLio is running yet.
		if (!(MIDletBridge.getCurrentMIDlet() instanceof ElroLio))
			Headless.main(new String[] { "--usesystemclassloader", "--quiet", "elroLio.ElroLio" });
		midlet = (ElroLio) MIDletBridge.getCurrentMIDlet();
	}

	// Display.setCurrent is applied later: a runnable queued after it runs once it is applied.
	static Displayable current(Class type) throws InterruptedException {
		final Object done = new Object();
		// The lock is held while the runnable is queued, so its notify cannot run before wait
		// releases the lock and be lost.
		synchronized (done) {
			Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(new Runnable() {
				public void run() {
					synchronized (done) {
						done.notify();
					}
				}
			});
			// Gives up after 20 seconds, and the type check below then reports whatever is
			// current.
			done.wait(20000);
		}
		Displayable d = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
		assertTrue("current " + d, type.isInstance(d));
		return d;
	}

	// the form's first command is Save
	static void save(Form f) throws Exception {
		// Display's private getCommands lists the form's commands; the first is passed to its
		// listener as Save.
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		((javax.microedition.lcdui.CommandListener) f).commandAction((Command) ((Vector) m.invoke(f)).elementAt(0), f);
	}

	@Test
	public void firstRunAboutReturnsToTheView() throws Exception {
		try {
			// Deleting the settings store, then loading and saving, sets up a first run.
			RecordStore.deleteRecordStore("AppSettings");
		} catch (Exception e) {
		}
		// loaded and saved as the MIDlet's constructor does; nothing shown yet, as at the first start
		AppSettings.getInstance().load();
		AppSettings.getInstance().save();
		// Clearing Display's current through reflection makes startApp see nothing shown, as on a
		// real first start.
		Field current = Display.class.getDeclaredField("current");
		current.setAccessible(true);
		current.set(Display.getDisplay(midlet), null);
		// The first run shows IntroForm, whose command leads on to a calendar view; a second
		// startApp counts as a resume and stays on the view.
		MIDletBridge.getMIDletAccess(midlet).startApp();
		Displayable about = current(IntroForm.class);
		((IntroForm) about).commandAction(null, about);
		current(CalendarCanvas.class);
		// a resume is no first run
		MIDletBridge.getMIDletAccess(midlet).startApp();
		current(CalendarCanvas.class);
	}

	// a command from the device's menu runs while the menu is still current
	@Test
	public void helpFromTheMenuReturnsToTheView() throws Exception {
		midlet.setView(1);
		Displayable view = current(MonthGridScreen.class);
		// A List made current stands in for the device menu before the view is shown again and
		// help is chosen.
		Display.getDisplay(midlet).setCurrent(new List("", List.IMPLICIT));
		current(List.class);
		Display.getDisplay(midlet).setCurrent(view);
		Field help = ElroLio.class.getDeclaredField("helpCommand");
		help.setAccessible(true);
		midlet.commandAction((Command) help.get(midlet), view);
		Displayable form = current(HelpForm.class);
		((HelpForm) form).commandAction(null, form);
		current(MonthGridScreen.class);
	}

	@Test
	public void upgradeIsAStoredVersionThatDiffers() {
		AppSettings a = AppSettings.getInstance();
		// After storing 1.0 and loading it back, the run is neither first nor an upgrade.
		a.setVersion("1.0");
		a.save();
		a.load();
		assertFalse(a.isFirstRun() || a.isUpgraded());
		// Setting 1.1 without saving makes the stored 1.0 differ, which load reports as an
		// upgrade.
		a.setVersion("1.1");
		a.load();
		assertTrue(a.isUpgraded());
		a.setVersion(null);
		a.save();
	}

	@Test
	public void preferencesAreStoredAndApplied() throws Exception {
		// The form's three choice groups set language, numerals and reminder; the expected values
		// are language 2, numerals on and reminder 2.
		PreferencesForm f = new PreferencesForm(midlet);
		midlet.displayMgr.pushAndShow(f);
		current(PreferencesForm.class);
		((ChoiceGroup) f.get(0)).setSelectedIndex(2, true);
		((ChoiceGroup) f.get(1)).setSelectedIndex(0, true);
		((ChoiceGroup) f.get(2)).setSelectedIndex(1, true);
		save(f);
		// A new SettingsStore reads the record back, so these checks see what was stored.
		SettingsStore s = new SettingsStore();
		s.load();
		assertEquals(2, s.getLanguage());
		assertEquals(2, s.getSefiraReminder());
		assertTrue(midlet.ks.getNumerals());
		current(CalendarCanvas.class);

		// Restores language and reminder to 0 and reapplies the language for other tests.
		SettingsStore.getInstance().setLanguage(0);
		SettingsStore.getInstance().setSefiraReminder(0);
		SettingsStore.getInstance().save();
		midlet.setLanguage();
	}

	@Test
	public void displayModeShowsAndKeepsTheView() throws Exception {
		// Selections 1 and 1 store view 3 and switch the display to CivilCalendarScreen.
		DisplayModeForm f = new DisplayModeForm(midlet);
		midlet.displayMgr.pushAndShow(f);
		current(DisplayModeForm.class);
		((ChoiceGroup) f.get(0)).setSelectedIndex(1, true);
		((ChoiceGroup) f.get(1)).setSelectedIndex(1, true);
		save(f);
		SettingsStore s = new SettingsStore();
		s.load();
		// View 3 is read back from the record, then view 1 is restored and shown.
		assertEquals(3, s.getView());
		current(CivilCalendarScreen.class);

		SettingsStore.getInstance().setView(1);
		SettingsStore.getInstance().save();
		midlet.setView(1);
	}
}
