package unnamed;

/**
 * A civil date, Gregorian or Julian, as given by HebrewDateUtil.fromStamp.
 */
public final class HebrewDate
{
    public int day;
    /**
     * month runs 1 to 12, and years before 1 come out as 0 and below.
     */
    public int month;
    public int year;
}
