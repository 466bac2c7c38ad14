/*
 * Keeps a civil date and the Hebrew date of the same day in step. Every change goes through
 * setStamp with a Julian Day Number; fill derives both calendars from it through HebrewDateUtil,
 * and time gets an instant inside that day. Month and year moves rebuild a date from its parts and
 * clamp the day to the target month's length.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * One day kept in the civil (proleptic Gregorian) and the Hebrew calendar at once. Every setter
 * recomputes all fields from the day number.
 */
public final class DateState
{
    public int day, month, year;
    public int hebrewDay, hebrewMonth, hebrewYear;
    public int julianDay;
    /**
     * stamp and julianDay both hold the day number; time is milliseconds since 1970.
     */
    public long stamp;
    public long time;
    public long cutoff = 2299161;
    public int cutoffYear = 1582;

    public void setToNow()
    {
        setTime(System.currentTimeMillis());
    }

    /**
     * Takes the device's local date of the instant; the weekday from Calendar picks it among the
     * UTC date and its two neighbours.
     */
    public void setTime(long ms)
    {
        Calendar c = Calendar.getInstance(TimeZone.getDefault());
        c.setTime(new Date(ms));
        long jdn = HebrewDateUtil.floorDiv(ms, 86400000L) + 2440587;
        // jdn starts one day before the UTC date, so the loop only moves forward, at most two
        // days, to reach the local date.
        while((jdn + 1) % 7 + 1 != c.get(Calendar.DAY_OF_WEEK))
            jdn++;
        fill(jdn);
        time = ms;
    }

    public void setStamp(long jdn)
    {
        fill(jdn);
        // UTC midnight of the day plus twelve hours, less the zone's raw offset: the instant of
        // local standard-time noon.
        time = (jdn - 2440588) * 86400000L + 43200000L - TimeZone.getDefault().getRawOffset();
    }

    public void setDate(int d, int m, int y)
    {
        setStamp(HebrewDateUtil.toStamp(d, m, y, 0));
    }

    public void setHebrewDate(int d, int m, int y)
    {
        setStamp(HebrewDateUtil.hebrewToStamp(d, m, y));
    }

    public void syncFrom(int julianDay)
    {
        setStamp(julianDay);
    }

    public void addDays(int n)
    {
        setStamp(stamp + n);
    }

    public void addMonths(int n)
    {
        int m = month - 1 + n;
        int y = year + (int)HebrewDateUtil.floorDiv(m, 12);
        // Example: January with n = -1 gives m = -1 and floorDiv -1, so the year drops by one and
        // m becomes 12.
        m = m - 12 * (int)HebrewDateUtil.floorDiv(m, 12) + 1;
        setDate(Math.min(day, civilMonthDays(m, y)), m, y);
    }

    public void addYears(int n)
    {
        setDate(Math.min(day, civilMonthDays(month, year + n)), month, year + n);
    }

    public void addHebrewMonths(int n)
    {
        int y = hebrewYear;
        int p = HebrewDateUtil.monthPosition(hebrewMonth, y) + n;
        // Crosses year boundaries using each year's own count of 12 or 13 months; e.g. the last
        // month plus one lands on position 0 of the next year.
        while(p < 0)
            p += HebrewDateUtil.isLeapYear(--y) ? 13 : 12;
        while(p >= (HebrewDateUtil.isLeapYear(y) ? 13 : 12))
            p -= HebrewDateUtil.isLeapYear(y++) ? 13 : 12;
        setHebrew(hebrewDay, HebrewDateUtil.monthAt(p, y), y);
    }

    public void addHebrewYears(int n)
    {
        int y = hebrewYear + n;
        setHebrew(hebrewDay, HebrewDateUtil.realMonth(hebrewMonth, y), y);
    }

    public int weekday()
    {
        // JDN 2440588 (1 January 1970, a Thursday) gives 5, so 1 is Sunday and 7 Saturday, as in
        // Calendar.DAY_OF_WEEK.
        return (int)((stamp + 1) % 7) + 1;
    }

    public int dayOfWeek()
    {
        return weekday();
    }

    public int lastDay(int offset)
    {
        return civilMonthDays(month + offset, year);
    }

    public EventCode eventCode()
    {
        EventCode code = new EventCode();
        code.kind = hebrewMonth;
        code.index = hebrewDay;
        code.year = hebrewYear;
        return code;
    }

    private void setHebrew(int d, int m, int y)
    {
        setHebrewDate(Math.min(d, HebrewDateUtil.monthDays(m, y, 0)), m, y);
    }

    private static int civilMonthDays(int m, int y)
    {
        return (int)(HebrewDateUtil.toStamp(1, m + 1, y, 0) - HebrewDateUtil.toStamp(1, m, y, 0));
    }

    private void fill(long jdn)
    {
        stamp = jdn;
        julianDay = (int)jdn;
        HebrewDate civil = HebrewDateUtil.fromStamp(jdn, 0);
        day = civil.day;
        month = civil.month;
        year = civil.year;
        HebrewDateUtil.stampToHebrew(jdn, this);
    }
}
