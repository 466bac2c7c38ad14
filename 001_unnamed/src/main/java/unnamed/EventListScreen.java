/*
 * Shows the stored events in a selectable list and turns menu commands into calls on the midlet,
 * passing the selected row's index. reload() rebuilds the rows from the EventStore singleton and
 * adds the five event commands only when at least one event exists. The back command is added once
 * in the constructor and stays. After a delete the list is rebuilt here, and most other commands
 * end with a display refresh.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import elroLio.ElroLio;

/**
 * An implicit list with one four-line entry per stored event. The list index is passed to
 * the midlet as the event index.
 */
public final class EventListScreen extends List
    implements CommandListener
{
    private Command nextHCommand;
    private Command nextCCommand;
    private Command orgCommand;
    private Command delCommand;
    private Command backCommand;
    private Command editCommand;
    private ElroLio midlet;
    private EventStore eventStore;

    public EventListScreen(ElroLio midlet)
    {
        super(midlet.ks.eventsTitle, List.IMPLICIT);
        this.midlet = midlet;
        // It is the only command present when no events are stored.
        backCommand = new Command(midlet.ks.backLabel, Command.BACK, 6);
        addCommand(backCommand);
        // reload runs after midlet is set because every label and name it uses comes from
        // midlet.ks; the listener is attached afterwards.
        reload();
        setCommandListener(this);
    }

    public final void reload()
    {
        // The store is fetched again on each reload, so the rows match whatever the store holds at
        // that moment.
        eventStore = EventStore.getInstance();
        deleteAll();
        // The commands of the last fill go, so none is left without events or shown twice.
        if(nextHCommand != null)
        {
            removeCommand(nextHCommand);
            removeCommand(nextCCommand);
            removeCommand(orgCommand);
            removeCommand(delCommand);
            removeCommand(editCommand);
        }
        int count;
        if((count = eventStore.count()) > 0)
        {
            // Fresh Command objects are made on each fill; priorities 1 to 5 order them, with back
            // at 6 last.
            nextHCommand = new Command(midlet.ks.nextHebrewLabel, Command.SCREEN, 1);
            nextCCommand = new Command(midlet.ks.nextCivilLabel, Command.SCREEN, 2);
            orgCommand = new Command(midlet.ks.orgEventLabel, Command.SCREEN, 3);
            delCommand = new Command(midlet.ks.deleteLabel, Command.SCREEN, 4);
            editCommand = new Command(midlet.ks.editLabel, Command.SCREEN, 5);
        }
        if(count > 0)
        {
            for(int i = 0; i < count; i++)
            {
                DateState state = new DateState();
                EventRecord event = eventStore.getEvent(i);
                state.setStamp(event.stamp);
                // Four lines per row: name, type name, Hebrew day, month and year, then civil day,
                // the first three letters of the month name and year; every month name needs at
                // least three characters or substring throws.
                append(event.name + "\n"
                    + midlet.ks.eventTypeNames[event.type] + "\n"
                    + formatNumber(state.hebrewDay, false) + " "
                    + midlet.ks.hebrewMonthNames[state.hebrewMonth] + " "
                    + formatNumber(state.hebrewYear, false) + "\n"
                    + state.day
                    + " " + midlet.ks.monthNames[state.month].substring(0, 3)
                    + " " + state.year, null);
            }

            // Selecting row 0 gives getSelectedIndex a valid row before any command fires.
            setSelectedIndex(0, true);
        } else
        {
            // Placeholder row; with no events only back exists, so this row's index never reaches
            // the midlet.
            append(midlet.ks.noEventsText, null);
        }
        if(count > 0)
        {
            addCommand(nextHCommand);
            addCommand(nextCCommand);
            addCommand(orgCommand);
            addCommand(delCommand);
            addCommand(editCommand);
        }
    }

    private String formatNumber(int value, boolean printSep)
    {
        // Language 2 renders numbers with HebrewDateUtil.formatHebrew; any other language gives
        // plain digits, e.g. 5785 becomes "5785".
        if(midlet.ks.getLanguage() == 2)
            return HebrewDateUtil.formatHebrew(value, false);
        return "" + value;
    }

    public final void commandAction(Command c, Displayable d)
    {
        int selected = getSelectedIndex();
        if(c == nextHCommand)
            midlet.nxtEventH(selected);
        else
        if(c == nextCCommand)
            midlet.nxtEventC(selected);
        else
        if(c == orgCommand)
            midlet.orgEvent(selected);
        else
        if(c == delCommand)
        {
            // The list is rebuilt after the delete so row indexes again match store indexes; the
            // return skips the refresh.
            midlet.delEvent(selected);
            reload();
            return;
        } else
        if(c == editCommand)
        {
            // Returns without a refresh; the midlet is handed this screen along with the index.
            midlet.callEditEvt(selected, this);
            return;
        } else
        if(c == backCommand)
            midlet.setView();
        // Reached after the two next commands, the origin command and back.
        midlet.displayMgr.refresh();
    }
}
