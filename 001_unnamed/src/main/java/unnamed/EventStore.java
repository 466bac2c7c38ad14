package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * The user events, kept as one record of the record store "events". The list is read on first
 * use; closeStore writes it back, so an event changed in place is saved by openStore, closeStore.
 */
public final class EventStore
{
    private static final String STORE_NAME = "events";
    private static EventStore instance;
    private Vector events;
    private RecordStore rs;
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
        openStore();
        closeStore();
    }

    public void deleteEvent(int index)
    {
        list().removeElementAt(index);
        openStore();
        closeStore();
    }

    public void openStore()
    {
        try
        {
            rs = RecordStore.openRecordStore(STORE_NAME, true);
        }
        catch(Exception e)
        {
            rs = null;
        }
    }

    public void closeStore()
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            Vector v = list();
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
            byte[] data = bytes.toByteArray();
            if(rs.getNumRecords() == 0)
                rs.addRecord(data, 0, data.length);
            else
                rs.setRecord(1, data, 0, data.length);
            rs.closeRecordStore();
        }
        catch(Exception e) { }
    }

    private Vector list()
    {
        if(events == null)
        {
            events = new Vector();
            try
            {
                RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
                if(store.getNumRecords() > 0)
                {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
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
                store.closeRecordStore();
            }
            catch(Exception e) { }
        }
        return events;
    }
}
