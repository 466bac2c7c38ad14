package unnamed;

/**
 * A Hebrew date as TrophyChecker reads it: kind is the month, index the day.
 */
public final class EventCode
{
    /**
     * kind uses HebrewDateUtil's month numbers, 14 being Adar of a common year.
     */
    public int kind;
    public int index;
    public int year;
}
