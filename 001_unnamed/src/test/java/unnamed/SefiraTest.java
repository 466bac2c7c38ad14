/*
 * Checks the sefirat haomer reminder and count form over the calendar view: OK counts the day and
 * stores it, the form's back command returns to the view with the display stack empty, the menu
 * command shows the count for the current Hebrew date, BACK on the reminder stores nothing and
 * CANCEL stores the day.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.Test;

import elroLio.ElroLio;

public class SefiraTest {
	static ElroLio midlet;

	@BeforeClass
	public static void start() {
		SettingsTest.start();
		midlet = SettingsTest.midlet;
	}

	// the reminder over the calendar view, as startApp shows it
	private static SefiraReminderAlert remind(int day) throws InterruptedException {
		midlet.setView(1);
		midlet.displayMgr.refresh();
		SettingsTest.current(MonthGridScreen.class);
		midlet.sefira = day;
		SefiraReminderAlert alert = new SefiraReminderAlert(midlet, "", "");
		midlet.displayMgr.pushAndShow(alert);
		SettingsTest.current(SefiraReminderAlert.class);
		return alert;
	}

	@Test
	public void countNowShowsTheDayAndReturnsToTheView() throws Exception {
		// The stored day is reset first so any stored value comes from this test.
		SefiraStore.getInstance().setLastCounted(0);
		SefiraReminderAlert alert = remind(12);
		// OK on the reminder shows the count form and records the day.
		midlet.commandAction(new Command("", Command.OK, 1), alert);
		SefiraForm form = (SefiraForm) SettingsTest.current(SefiraForm.class);
		assertEquals("Day 12 of the Omer", ((javax.microedition.lcdui.StringItem) form.get(0)).getText());
		// A separate store instance reads the record back, proving the day was written and not
		// only kept in memory.
		SefiraStore s = new SefiraStore();
		s.load();
		assertEquals(12, s.getLastCounted());
		// The form was opened from the reminder, so its back command drops the alert as well and
		// returns to the view with nothing left on the stack.
		form.commandAction(null, form);
		SettingsTest.current(MonthGridScreen.class);
		assertEquals(0, midlet.displayMgr.size());
		// the menu command on 23 Nissan, with no reminder at start
		midlet.sefira = 0;
		// 30 April 2027 is 23 Nissan, the eighth day counted from 16 Nissan.
		midlet.thd.setDate(30, 4, 2027);
		Field command = ElroLio.class.getDeclaredField("sefiraCommand");
		command.setAccessible(true);
		midlet.commandAction((Command) command.get(midlet), form);
		form = (SefiraForm) SettingsTest.current(SefiraForm.class);
		assertEquals("Day 8 of the Omer", ((javax.microedition.lcdui.StringItem) form.get(0)).getText());
		form.commandAction(null, form);
		// Puts today back on the MIDlet for later tests.
		midlet.getToday();
	}

	@Test
	public void dismissRecordsTheDayRemindLaterDoesNot() throws Exception {
		SefiraStore.getInstance().setLastCounted(0);
		Displayable alert = remind(20);
		// BACK, remind later, stores nothing; CANCEL below dismisses and stores day 20.
		midlet.commandAction(new Command("", Command.BACK, 1), alert);
		SettingsTest.current(MonthGridScreen.class);
		assertEquals(0, SefiraStore.getInstance().getLastCounted());
		alert = remind(20);
		midlet.commandAction(new Command("", Command.CANCEL, 1), alert);
		SettingsTest.current(MonthGridScreen.class);
		assertEquals(20, SefiraStore.getInstance().getLastCounted());
	}
}
