/*
 * Runs the MIDlet headless in the emulator so record stores work, then checks the next birthday,
 * yahrzeit and civil anniversary an event gets from a fixed today, and drives the event forms and
 * list through their commands. The tests share the running MIDlet and the EventStore singleton,
 * whose records persist between tests, so counts are taken relative to what is already stored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import elroLio.ElroLio;

public class EventTest {

    /**
     * Starts the MIDlet only when no ElroLio is running, since other test classes in the same run
     * may have started it already.
     */
    @BeforeClass
    public static void startCalendar() {
        // The record store manager comes with the running MIDlet.
        if (!(MIDletBridge.getCurrentMIDlet() instanceof ElroLio))
            org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--quiet", "elroLio.ElroLio"});
    }

    /**
     * An event of the given type on a civil date, with observance 3, taking its date and stamp
     * from a DateState set to that day.
     */
    private static EventRecord event(int type, int d, int m, int y) {
        DateState org = new DateState();
        org.setDate(d, m, y);
        EventRecord e = new EventRecord();
        e.name = "e" + type;
        e.type = type;
        e.observance = 3;
        e.date = org.time;
        e.stamp = org.stamp;
        return e;
    }

    /**
     * Sets the today that EventStore hands to the next-date calculations, so results do not depend
     * on the real clock.
     */
    private static void today(int d, int m, int y) {
        DateState today = new DateState();
        today.setDate(d, m, y);
        EventStore.getInstance().setToday(today);
    }

    /**
     * Civil and Hebrew date of an instant in one string, so one assertion checks both.
     */
    private static String day(long ms) {
        DateState s = new DateState();
        s.setTime(ms);
        return s.day + "." + s.month + "." + s.year + " " + s.hebrewDay + "/" + s.hebrewMonth + "/" + s.hebrewYear;
    }

    @Test
    public void adarOfCommonYearIsAdarIIForBirthdayAndAdarIForYahrzeit() {
        // 10 Adar falls in common 5783; the next year, 5784, is leap, where this birthday lands in
        // Adar II (month 7).
        EventRecord e = event(1, 3, 3, 2023); // 10 Adar 5783
        today(1, 1, 2024);
        assertEquals("20.3.2024 10/7/5784", day(e.nextHebrewDate()));
        // The same date as a yahrzeit lands in Adar I (month 6), a month earlier.
        assertEquals("19.2.2024 10/6/5784", day(e.nextYahrzeitDate()));
    }

    @Test
    public void yahrzeitOf30CheshvanInShortCheshvanIs1Kislev() {
        // 5786's Cheshvan has 29 days, so the yahrzeit of 30 Cheshvan moves to 1 Kislev, month 3.
        EventRecord e = event(4, 1, 12, 2024); // 30 Cheshvan 5785
        today(1, 1, 2025);
        assertEquals("21.11.2025 1/3/5786", day(e.nextYahrzeitDate()));
    }

    @Test
    public void february29IsMarch1InCommonYear() {
        today(1, 1, 2025);
        // Only the civil part, the first eight characters, is compared.
        assertEquals("1.3.2025", day(event(1, 29, 2, 2024).nextCivilDate()).substring(0, 8));
    }

    /**
     * Reads a private Command field by name through reflection and hands it to commandAction, as
     * if the user had chosen it.
     */
    private static void fire(CommandListener form, String command) throws Exception {
        Field f = form.getClass().getDeclaredField(command);
        f.setAccessible(true);
        form.commandAction((Command) f.get(form), (Displayable) form);
    }

    @Test
    public void eventsAddedEditedDeletedSavedAndLoadedBack() throws Exception {
        ElroLio midlet = (ElroLio) MIDletBridge.getCurrentMIDlet();
        EventStore store = EventStore.getInstance();
        // Count before the test, since records left by earlier tests stay in the store.
        int n = store.count();
        EventEditForm add = new EventEditForm(midlet);
        fire(add, "saveCommand"); // an empty title adds nothing
        assertEquals(n, store.count());
        ((TextField) add.get(0)).setString("Dan");
        ((ChoiceGroup) add.get(1)).setSelectedIndex(3, true);
        // Saves Dan; the expected text below gives this record type 4, observance 1 and the
        // MIDlet's current date.
        fire(add, "saveCommand");
        EventRecord o = event(6, 5, 5, 2025);
        // Adds two more at n+1 and n+2 and deletes the second, leaving Dan and o as the new
        // records.
        store.addEvent(o);
        store.addEvent(event(1, 3, 3, 2023));
        store.deleteEvent(n + 2);
        EventEditor emptied = new EventEditor(midlet, store.getEvent(n), new EventListScreen(midlet));
        ((TextField) emptied.get(0)).setString("");
        fire(emptied, "saveCommand"); // an emptied title keeps the event
        // Renames o and changes choice 1; the expected text shows type 6 kept and observance now
        // 2.
        EventEditor edit = new EventEditor(midlet, store.getEvent(n + 1), new EventListScreen(midlet));
        ((TextField) edit.get(0)).setString("edited");
        ((ChoiceGroup) edit.get(1)).setSelectedIndex(1, true);
        fire(edit, "saveCommand");

        // Clearing the singleton makes getInstance build a new store, so the checks see what was
        // written to the record store rather than what is in memory.
        Field instance = EventStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        store = EventStore.getInstance();
        assertEquals(n + 2, store.count());
        // Expected fields follow text(): name, type, observance, date and stamp.
        assertEquals("Dan 4 1 " + midlet.cd.time + " " + midlet.cd.stamp + " edited 6 2 " + o.date + " " + o.stamp,
            text(store.getEvent(n)) + " " + text(store.getEvent(n + 1)));
    }

    @Test
    public void listDropsTheEventCommandsWithTheLastEvent() throws Exception {
        EventStore store = EventStore.getInstance();
        store.addEvent(event(1, 3, 3, 2023));
        EventListScreen list = new EventListScreen((ElroLio) MIDletBridge.getCurrentMIDlet());
        list.reload();
        // Displayable's private getCommands gives the commands attached; six with at least one
        // event, one once the list is empty.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        assertEquals(6, ((Vector) commands.invoke(list)).size());
        // Deletes every event, including those from other tests, so the list reloads empty.
        while (store.count() > 0)
            store.deleteEvent(0);
        list.reload();
        assertEquals(1, ((Vector) commands.invoke(list)).size());
    }

    private static String text(EventRecord e) {
        return e.name + " " + e.type + " " + e.observance + " " + e.date + " " + e.stamp;
    }
}
