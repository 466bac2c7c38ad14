/*
 * Works on Julian Day Numbers. Civil dates convert by integer formulas (mode 0 Gregorian,
 * otherwise Julian), and Hebrew dates by locating 1 Tishrei of each year and walking month
 * positions that give common and leap years one numbering. DateState calls fromStamp and
 * stampToHebrew on every change; zmanim and isAfterSunset feed sunTime a clock offset built from a
 * zone name and a DST rule.
 */
package unnamed;

import elroLio.CalendarTables;

/**
 * Hebrew and civil calendar arithmetic on Julian Day Numbers, holiday and omer lookups, Hebrew
 * numerals and sun times.
 */
public final class HebrewDateUtil
{
    // Month lengths by month number; Cheshvan and Kislev depend on the year length.
    private static final int[] MONTH_LENGTHS = {0, 30, 29, 30, 29, 30, 30, 29, 30, 29, 30, 29, 30, 29, 29};
    private static final String UNITS = "\u05d0\u05d1\u05d2\u05d3\u05d4\u05d5\u05d6\u05d7\u05d8";
    private static final String TENS = "\u05d9\u05db\u05dc\u05de\u05e0\u05e1\u05e2\u05e4\u05e6";
    private static final String HUNDREDS = "\u05e7\u05e8\u05e9\u05ea";
    // Daylight saving by rule index: start month, nth weekday (5 = last), weekday, shift in days,
    // end month, nth weekday, weekday. A start after the end wraps the year (southern rules).
    private static final int[][] DST_RULES = {
        {}, {}, {},
        {10, 1, 1, 0, 4, 1, 1},  // Australia
        {3, 2, 1, 0, 11, 1, 1},  // Bahamas
        {10, 3, 1, 0, 2, 3, 1},  // Brazil
        {3, 2, 1, 0, 11, 1, 1},  // Canada
        {9, 1, 1, 0, 4, 1, 1},   // Chile
        {3, 2, 1, 0, 11, 1, 1},  // Cuba
        {4, 5, 6, 0, 10, 5, 5},  // Egypt
        {3, 5, 1, 0, 10, 5, 1},  // Europe
        {9, 1, 1, 0, 4, 3, 1},   // Falklands
        {11, 1, 1, 0, 1, 3, 1},  // Fiji
        {3, 5, 7, 0, 10, 5, 7},  // Greenland
        {4, 1, 1, 0, 10, 1, 1},  // Iraq
        {3, 5, 1, -2, 10, 5, 1}, // Israel
        {3, 5, 1, 0, 10, 5, 1},  // Lebanon
        {4, 1, 1, 0, 10, 5, 1},  // Mexico
        {3, 5, 7, 0, 9, 5, 7},   // Mongolia
        {9, 1, 1, 0, 4, 1, 1},   // Namibia
        {9, 5, 1, 0, 4, 1, 1},   // New Zealand
        {10, 1, 1, 0, 3, 4, 1},  // Paraguay
        {3, 5, 1, 0, 10, 5, 1},  // Russia
        {3, 5, 6, 0, 10, 5, 6},  // Syria
        {10, 1, 1, 0, 4, 1, 1},  // Tasmania
        {3, 2, 1, 0, 11, 1, 1},  // USA
        {}
    };

    public static HebrewDate fromStamp(long stamp, int mode)
    {
        long c, b = 0;
        // Gregorian mode strips 400-year cycles into b; Julian mode has none, so b stays 0. Months
        // count from March, which puts the leap day last. Example: 2440588 gives b = 67, c =
        // 25508, d = 69, e = 306 and m = 10, so 1 January 1970.
        if(mode == 0)
        {
            long a = stamp + 32044;
            b = (4 * a + 3) / 146097;
            c = a - (146097 * b) / 4;
        } else
            c = stamp + 32082;
        long d = (4 * c + 3) / 1461;
        long e = c - (1461 * d) / 4;
        long m = (5 * e + 2) / 153;
        HebrewDate date = new HebrewDate();
        date.day = (int)(e - (153 * m + 2) / 5 + 1);
        date.month = (int)(m + 3 - 12 * (m / 10));
        date.year = (int)(100 * b + d - 4800 + m / 10);
        return date;
    }

    public static long toStamp(int d, int m, int y, int mode)
    {
        // January and February (a = 1) count as months 10 and 11 of the year before, so month 13
        // equals January of the next year and month 0 December of the previous. Example: 1 January
        // 1970 gives y2 = 6769 and m2 = 10, and 2440588 in mode 0.
        int a = (14 - m) / 12;
        long y2 = y + 4800 - a;
        long m2 = m + 12 * a - 3;
        long jdn = d + (153 * m2 + 2) / 5 + 365 * y2 + y2 / 4;
        if(mode == 0)
            return jdn - y2 / 100 + y2 / 400 - 32045;
        return jdn - 32083;
    }

    static boolean isLeapYear(int year)
    {
        // Seven leap years in every 19; example: 5784 gives 40489, which is 0 mod 19, so it is
        // leap.
        return (7 * year + 1) % 19 < 7;
    }

    private static long elapsedDays(int year)
    {
        // Counts the months elapsed before the year by the rule of 235 months per 19 years, then
        // turns them into whole days, carrying fractions of a day as parts of 25920.
        long months = (235L * year - 234) / 19;
        long parts = 12084 + 13753 * months;
        long day = 29 * months + parts / 25920;
        if((3 * (day + 1)) % 7 < 3)
            day++;
        return day;
    }

    /**
     * JDN of 1 Tishrei of the year, with the postponements.
     */
    static long newYear(int year)
    {
        long ny0 = elapsedDays(year - 1);
        long ny1 = elapsedDays(year);
        long ny2 = elapsedDays(year + 1);
        // Year lengths decide two further postponements: if the next year would be only 356 days,
        // this new year moves 2 days; else if the previous year would be 382 days, it moves 1.
        if(ny2 - ny1 == 356)
            ny1 += 2;
        else
        if(ny1 - ny0 == 382)
            ny1++;
        return 347998 + ny1;
    }

    /**
     * Month 14 (Adar) becomes Adar-II in a leap year, and Adar-I or Adar-II become Adar in a
     * common year.
     */
    static int realMonth(int month, int year)
    {
        boolean leap = isLeapYear(year);
        // Example: 14 in a leap year gives 7; 6 or 7 in a common year gives 14; any other month is
        // unchanged.
        if(leap && month == 14)
            return 7;
        if(!leap && (month == 6 || month == 7))
            return 14;
        return month;
    }

    /**
     * Position of a month in its year, from 0 for Tishrei.
     */
    static int monthPosition(int month, int year)
    {
        month = realMonth(month, year);
        if(month == 14)
            return 5;
        if(month > 7 && !isLeapYear(year))
            return month - 2;
        return month - 1;
    }

    static int monthAt(int position, int year)
    {
        if(isLeapYear(year) || position < 5)
            return position + 1;
        if(position == 5)
            return 14;
        return position + 2;
    }

    public static int monthDays(int hebrewMonth, int hebrewYear, int offset)
    {
        int p = monthPosition(hebrewMonth, hebrewYear) + offset;
        int m = monthAt(p, hebrewYear);
        // The year length picks the variable months: a length ending in 5 (355, 385) gives month 2
        // thirty days, and one ending in 3 (353, 383) gives month 3 twenty-nine. offset asks for a
        // neighbouring position of the same year.
        int length = (int)(newYear(hebrewYear + 1) - newYear(hebrewYear));
        if(m == 2 && length % 10 == 5)
            return 30;
        if(m == 3 && length % 10 == 3)
            return 29;
        return MONTH_LENGTHS[m];
    }

    static long hebrewToStamp(int day, int month, int year)
    {
        long jdn = newYear(year) + day - 1;
        int p = monthPosition(month, year);
        for(int i = 0; i < p; i++)
            jdn += monthDays(monthAt(i, year), year, 0);
        return jdn;
    }

    /**
     * Fills the Hebrew day, month and year of the JDN into date.
     */
    static void stampToHebrew(long stamp, DateState date)
    {
        // The ratio only estimates the year; the two loops then settle it so that newYear(year) <=
        // stamp < newYear(year+1), and the month walk subtracts lengths by position until the
        // remainder fits.
        int year = (int)((stamp - 347998) * 98496 / 35975351) + 1;
        while(newYear(year + 1) <= stamp)
            year++;
        while(newYear(year) > stamp)
            year--;
        int day = (int)(stamp - newYear(year));
        int p = 0;
        int length;
        while(day >= (length = monthDays(monthAt(p, year), year, 0)))
        {
            day -= length;
            p++;
        }
        date.hebrewDay = day + 1;
        date.hebrewMonth = monthAt(p, year);
        date.hebrewYear = year;
    }

    public static int getOmerDay(int hebrewMonth, int hebrewDay)
    {
        // Counts 1 on day 16 of month 8 up to 49 on day 5 of month 10, with month 9 (29 days)
        // covering 16 to 44; any other day gives 0.
        if(hebrewMonth == 8 && hebrewDay > 15)
            return hebrewDay - 15;
        if(hebrewMonth == 9)
            return hebrewDay + 15;
        if(hebrewMonth == 10 && hebrewDay < 6)
            return hebrewDay + 44;
        return 0;
    }

    public static int holidayIndex(DateState d, boolean israelMode)
    {
        TrophyChecker checker = new TrophyChecker();
        // The checker is told the opposite of israelMode. Of its eight slot keys, the first that
        // is positive, is not 94 and indexes holidayNames is returned; otherwise 0.
        checker.checkEvents(d, !israelMode);
        for(int i = 0; i < 8; i++)
        {
            int key = checker.slotKeys[i];
            if(key > 0 && key != 94 && key < CalendarTables.holidayNames.length)
                return key;
        }
        return 0;
    }

    public static String hebrewNumeral(boolean numerals, int n, boolean flag)
    {
        if(numerals)
            return formatHebrew(n, flag);
        return "" + n;
    }

    public static String formatHebrew(int n, boolean flag)
    {
        StringBuffer sb = new StringBuffer();
        // Only the last three digits are written. For example, 5784 becomes 784: two hundreds
        // letters for 400 and 300, a tens letter for 80 and a unit for 4. 15 and 16 take the ninth
        // unit letter plus 6 or 7 instead of a tens letter.
        n %= 1000;
        for(int h = 400; h >= 100; h -= 100)
            while(n >= h)
            {
                sb.append(HUNDREDS.charAt(h / 100 - 1));
                n -= h;
            }
        if(n == 15 || n == 16)
        {
            sb.append('\u05d8');
            n -= 9;
        } else
        if(n >= 10)
        {
            sb.append(TENS.charAt(n / 10 - 1));
            n %= 10;
        }
        if(n > 0)
            sb.append(UNITS.charAt(n - 1));
        if(flag)
        {
            if(sb.length() == 1)
                sb.append('\u05f3');
            else
                sb.insert(sb.length() - 1, '\u05f4');
        }
        return sb.toString();
    }

    /**
     * Minutes east of GMT parsed from the time zone name, e.g. "(GMT -03:30)".
     */
    private static int zoneMinutes(int timeZone)
    {
        String name = CalendarTables.timeZoneNames[timeZone];
        // Example: "(GMT -03:30)" reads 03 before the colon and the two digits after it, 210
        // minutes, made negative by the sign after "GMT ". A name without "GMT " gives 0.
        int i = name.indexOf("GMT ");
        if(i < 0)
            return 0;
        int colon = name.indexOf(':', i);
        int minutes = Integer.parseInt(name.substring(i + 5, colon)) * 60
            + Integer.parseInt(name.substring(colon + 1, colon + 3));
        return name.charAt(i + 4) == '-' ? -minutes : minutes;
    }

    private static long nthWeekday(int year, int month, int nth, int dow)
    {
        // nth 5 means the last such weekday: the first one of the next month, minus a week. Month
        // 12 + 1 works because toStamp reads 13 as the next January.
        if(nth == 5)
            return nthWeekday(year, month + 1, 1, dow) - 7;
        long first = toStamp(1, month, year, 0);
        return first + (dow - 1 - (first + 1) % 7 + 7) % 7 + (nth - 1) * 7;
    }

    private static boolean isDst(long stamp, int dstRule)
    {
        // Rule 2 is always summer time, and an empty row never is. Dates compare as whole days,
        // and r[3] shifts only the start.
        if(dstRule == 2)
            return true;
        int[] r = DST_RULES[dstRule];
        if(r.length == 0)
            return false;
        int year = fromStamp(stamp, 0).year;
        long start = nthWeekday(year, r[0], r[1], r[2]) + r[3];
        long end = nthWeekday(year, r[4], r[5], r[6]);
        if(start < end)
            return stamp >= start && stamp < end;
        return stamp >= start || stamp < end;
    }

    private static int clockMinutes(long stamp, int timeZone, int dstRule)
    {
        return zoneMinutes(timeZone) + (isDst(stamp, dstRule) ? 60 : 0);
    }

    private static double atan(double x)
    {
        // Negative input is handled by symmetry, and input above 1 through π/2 minus the
        // reciprocal's angle. Input above the threshold is shifted by π/6 with the tangent
        // difference formula, so the odd series to x^9 runs on a small value.
        if(x < 0)
            return -atan(-x);
        if(x > 1)
            return Math.PI / 2 - atan(1 / x);
        double base = 0;
        if(x > 0.2679491924)
        {
            base = Math.PI / 6;
            x = (x * 1.7320508076 - 1) / (1.7320508076 + x);
        }
        double x2 = x * x;
        return base + x * (1 - x2 * (1.0 / 3 - x2 * (1.0 / 5 - x2 * (1.0 / 7 - x2 / 9))));
    }

    private static double asin(double x)
    {
        return atan(x / Math.sqrt(1 - x * x));
    }

    /**
     * Minutes after local midnight (UTC + offset minutes) at which the sun crosses the zenith
     * angle on the civil day of the JDN, rising or setting; -1 when it never does.
     */
    private static double sunTime(long stamp, double longitude, double latitude, double zenith, boolean rising, int offset)
    {
        // n is the day of the civil year, 1 on 1 January, and t adds an hour guess of 6 or 18 at
        // the longitude. From t come mean anomaly m, true longitude l, right ascension ra,
        // declination and the hour angle for the zenith; cosH outside -1..1 means no crossing that
        // day.
        int n = (int)(stamp - toStamp(1, 1, fromStamp(stamp, 0).year, 0)) + 1;
        double lngHour = longitude / 15;
        double t = n + ((rising ? 6 : 18) - lngHour) / 24;
        double m = 0.9856 * t - 3.289;
        double l = m + 1.916 * Math.sin(Math.toRadians(m)) + 0.020 * Math.sin(Math.toRadians(2 * m)) + 282.634;
        l = l - 360 * Math.floor(l / 360);
        double ra = Math.toDegrees(atan(0.91764 * Math.tan(Math.toRadians(l))));
        ra = ra - 360 * Math.floor(ra / 360);
        ra = (ra + (Math.floor(l / 90) - Math.floor(ra / 90)) * 90) / 15;
        double sinDec = 0.39782 * Math.sin(Math.toRadians(l));
        double cosDec = Math.sqrt(1 - sinDec * sinDec);
        double lat = Math.toRadians(latitude);
        double cosH = (Math.cos(Math.toRadians(zenith)) - sinDec * Math.sin(lat)) / (cosDec * Math.cos(lat));
        if(cosH > 1 || cosH < -1)
            return -1;
        double h = 90 - Math.toDegrees(asin(cosH));
        if(rising)
            h = 360 - h;
        double ut = h / 15 + ra - 0.06571 * t - 6.622 - lngHour;
        double minutes = ut * 60 + offset;
        return minutes - 1440 * Math.floor(minutes / 1440);
    }

    public static boolean isAfterSunset(long ms, double longitude, double latitude, int timeZone, int dstRule, int shita)
    {
        // Works in local standard time first; on a summer-time day an hour is added and the day
        // recomputed, so the DST test uses the standard-time day.
        long local = ms + zoneMinutes(timeZone) * 60000L;
        long stamp = floorDiv(local, 86400000L) + 2440588;
        if(isDst(stamp, dstRule))
        {
            local += 3600000L;
            stamp = floorDiv(local, 86400000L) + 2440588;
        }
        double sunset = sunTime(stamp, longitude, latitude, 90.833, false, clockMinutes(stamp, timeZone, dstRule));
        return sunset >= 0 && (local - (stamp - 2440588) * 86400000L) / 60000.0 >= sunset;
    }

    public static int[] zmanim(DateState date, double longitude, double latitude, int timeZone, int dstRule, int shita)
    {
        int offset = clockMinutes(date.stamp, timeZone, dstRule);
        double rise = sunTime(date.stamp, longitude, latitude, 90.833, true, offset);
        double set = sunTime(date.stamp, longitude, latitude, 90.833, false, offset);
        double misheyakir = sunTime(date.stamp, longitude, latitude, 101.5, true, offset);
        double tzeit = sunTime(date.stamp, longitude, latitude, 98.5, false, offset);
        // Fifteen minute-of-day values, -1 where the sun does not reach the needed angle. The two
        // twilight times are filled before the sunrise and sunset check, so they can exist on days
        // without either.
        int[] times = new int[15];
        for(int i = 0; i < 15; i++)
            times[i] = -1;
        if(misheyakir >= 0)
            times[2] = minutes(misheyakir);
        if(tzeit >= 0)
            times[11] = minutes(tzeit);
        if(rise < 0 || set < 0)
            return times;
        if(set < rise)
            set += 1440;
        int dawn = shita == 4 ? 90 : 72;
        double start = rise;
        // Example: rise 360 and set 1080 give hours of 60 minutes; with shita 2, start becomes 288
        // and hour 72, so times[4] is 288 + 3*72 = 504.
        double hour = (set - rise) / 12;
        // M"A shitot count the day from dawn to the nightfall as far after sunset.
        if(shita == 2 || shita == 4 || shita == 5)
        {
            start -= dawn;
            hour += dawn / 6.0;
        }
        double[] hours = {3, 4, 6, 6.5, 9.5, 10.75};
        for(int i = 4; i <= 9; i++)
            times[i] = minutes(start + hours[i - 4] * hour);
        times[1] = minutes(rise - dawn);
        times[3] = minutes(rise);
        times[10] = minutes(set);
        times[12] = minutes(start + 6 * hour + 720);
        // Knissa 18 minutes before sunset; Shabbat ends 40 minutes after it (72 by shita 5)
        times[13] = minutes(set - 18);
        times[14] = minutes(set + (shita == 5 ? 72 : 40));
        return times;
    }

    private static int minutes(double time)
    {
        int m = (int)Math.floor(time + 0.5);
        // Rounds to the nearest minute and wraps both ways: 1450 gives 10, and -10 gives 1430.
        return (m % 1440 + 1440) % 1440;
    }

    static long floorDiv(long a, long b)
    {
        long q = a / b;
        // Java division truncates toward zero, while this rounds toward negative infinity, so -1
        // ms / 86400000 gives -1 and instants before 1970 fall on the previous day.
        return (a % b != 0 && (a < 0) != (b < 0)) ? q - 1 : q;
    }
}
