package unnamed;

/**
 * One user event. Its next dates are counted from the day the EventStore was given by setToday;
 * a day missing in the year of the occurrence (30 of a short month, 29 February) moves to the 1st
 * of the next month.
 */
public final class EventRecord
{
    public String name;
    // 1 male birthday, 2 female birthday, 3 anniversary, 4 yahrzeit ashkenaz, 5 yahrzeit adot
    // mizrach, 6 one-time
    public int type;
    // 1 Hebrew, 2 civil, 3 both
    public int observance;
    public long date;
    public long stamp;

    public long nextHebrewDate()
    {
        return nextHebrew(false);
    }

    /**
     * Like nextHebrewDate, but a death in Adar of a common year is observed in Adar-I of a leap
     * year.
     */
    public long nextYahrzeitDate()
    {
        return nextHebrew(true);
    }

    public long nextCivilDate()
    {
        DateState today = EventStore.getInstance().today;
        DateState org = new DateState();
        org.setStamp(stamp);
        DateState next = new DateState();
        // The search starts in today's civil year. The next year always lies ahead, so at most two
        // passes run.
        for(int y = today.year; ; y++)
        {
            next.setDate(1, org.month, y);
            // Adding day - 1 to the 1st carries 29 February of a common year to 1 March.
            next.addDays(org.day - 1);
            if(next.stamp >= today.stamp)
                return next.time;
        }
    }

    private long nextHebrew(boolean yahrzeit)
    {
        DateState today = EventStore.getInstance().today;
        DateState org = new DateState();
        org.setStamp(stamp);
        DateState next = new DateState();
        // The search starts in today's Hebrew year and ends by the following year at the latest.
        for(int y = today.hebrewYear; ; y++)
        {
            // Adar is Adar-II in a leap year; Adar-I and Adar-II are Adar in a common year
            int m = HebrewDateUtil.realMonth(org.hebrewMonth, y);
            // Month 14 is Adar of a common year. In a leap year realMonth gave 7, and a yahrzeit
            // moves it to 6.
            if(yahrzeit && org.hebrewMonth == 14 && m == 7)
                m = 6;
            next.setHebrewDate(1, m, y);
            next.addDays(org.hebrewDay - 1);
            if(next.stamp >= today.stamp)
                return next.time;
        }
    }
}
