package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/**
 * The user events, kept as one record of the record store "events". The list is read on first
 * use; closeStore writes it back, so an event changed in place is saved by openStore, closeStore.
 */
public final class EventStore
{
    private static final String STORE_NAME = "events";
    private static EventStore instance;
    private Vector events;
    /**
     * This is package-visible for EventRecord and must be set before any next-date call.
     */
    DateState today;

    public static EventStore getInstance()
    {
        if(instance == null)
            instance = new EventStore();
        return instance;
    }

    // The store keeps the object, so later changes to it are seen by the next-date methods.
    public void setToday(DateState date)
    {
        today = date;
    }

    public int count()
    {
        return list().size();
    }

    public EventRecord getEvent(int index)
    {
        return (EventRecord)list().elementAt(index);
    }

    public void addEvent(EventRecord event)
    {
        list().addElement(event);
        // Every add or delete rewrites the whole record.
        closeStore();
    }

    public void deleteEvent(int index)
    {
        list().removeElementAt(index);
        closeStore();
    }

    // Nothing to open: closeStore writes the whole list.
    public void openStore()
    {
    }

    public void closeStore()
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            Vector v = list();
            // Layout: the event count, then for each event its name, type, observance, date and
            // stamp. list() must read the same order.
            out.writeInt(v.size());
            for(int i = 0; i < v.size(); i++)
            {
                EventRecord e = (EventRecord)v.elementAt(i);
                out.writeUTF(e.name);
                out.writeInt(e.type);
                out.writeInt(e.observance);
                out.writeLong(e.date);
                out.writeLong(e.stamp);
            }
            // A failure here or above is dropped, and the list in memory keeps the change.
            RecordIO.write(STORE_NAME, bytes);
        }
        catch(Exception e) { }
    }

    private Vector list()
    {
        if(events == null)
        {
            // A null stream gives an empty list. A read error keeps the events read before it, and
            // the next closeStore writes only those.
            events = new Vector();
            try
            {
                DataInputStream in = RecordIO.read(STORE_NAME);
                if(in != null)
                {
                    for(int n = in.readInt(); n > 0; n--)
                    {
                        EventRecord e = new EventRecord();
                        e.name = in.readUTF();
                        e.type = in.readInt();
                        e.observance = in.readInt();
                        e.date = in.readLong();
                        e.stamp = in.readLong();
                        events.addElement(e);
                    }
                }
            }
            catch(Exception e) { }
        }
        return events;
    }
}
