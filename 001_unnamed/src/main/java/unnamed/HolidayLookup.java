package unnamed;

/**
 * Finds the weekly parsha of a Shabbat. From Bereshit on, the Shabbatot of the year are dealt out
 * in stretches that end on fixed readings (Tzav before Pesach in a common year, Bamidbar before
 * Shavuot, Devarim before Tisha B'Av, Nitzavim before Rosh Hashanah); each stretch joins as many
 * of its pairs as it lacks Shabbatot.
 */
public final class HolidayLookup
{
    public int first;
    public int second;

    private long pesach, shavuot;
    private boolean israel;

    /**
     * Sets first and second to parsha numbers for a Shabbat, with second nonzero only for a joined
     * pair; both stay 0 on other days, festivals and Shabbatot that get no reading here.
     */
    public void find(DateState d, boolean israelMode)
    {
        first = 0;
        second = 0;
        if(d.dayOfWeek() != 7)
            return;
        int year = d.hebrewYear;
        if(d.hebrewMonth == 1 && d.hebrewDay < 23)
        {
            // Shabbat Shuva is Vayelech when another Shabbat follows before Succot.
            if(d.hebrewDay >= 4 && d.hebrewDay <= 7)
                first = 52;
            else
            if(d.hebrewDay >= 3 && d.hebrewDay <= 14 && d.hebrewDay != 10)
                first = 53;
            return;
        }
        israel = israelMode;
        pesach = HebrewDateUtil.hebrewToStamp(15, 8, year);
        shavuot = HebrewDateUtil.hebrewToStamp(6, 10, year);
        long nextYear = HebrewDateUtil.newYear(year + 1);
        // A Shabbat inside Pesach or on Shavuot has no weekly reading; pesach, shavuot and israel
        // must be set before this call.
        if(isFestival(d.stamp))
            return;
        // Vayelech joins Nitzavim unless two Shabbatot come between Rosh Hashanah and Succot.
        int nextDow = (int)((nextYear + 1) % 7) + 1;
        long[] ends = {pesach, shavuot, HebrewDateUtil.hebrewToStamp(10, 12, year), nextYear};
        int[] lastParsha = {25, 34, 44, nextDow == 5 || nextDow == 7 ? 52 : 51};
        // Pairs that may be joined in each stretch, in order of use: the first merges entries of
        // joined are the ones joined.
        int[][] pairs = {{22}, {27, 29, 32}, {42, 39}, {51}};
        long shabbat = HebrewDateUtil.newYear(year) + 22;
        shabbat += 6 - (shabbat + 1) % 7;
        int parsha = 1;
        int[] joined = new int[7];
        int count = 0;
        for(int s = 0; s < 4; s++)
        {
            for(int i = 0; i < pairs[s].length; i++)
                joined[count++] = pairs[s][i];
            int slots = 0;
            for(long t = shabbat; t < ends[s]; t += 7)
                if(!isFestival(t))
                    slots++;
            // Readings left minus Shabbatot left. Parsha 1 to 25 with 24 free Shabbatot gives 25 -
            // 1 + 1 - 24 = 1 pair joined.
            int merges = lastParsha[s] - parsha + 1 - slots;
            // A leap year has no fixed reading before Pesach, and with more Shabbatot than
            // readings a stretch runs on into the next one.
            if(merges < 0 || (s == 0 && HebrewDateUtil.isLeapYear(year)))
                continue;
            // shabbat is not reset, so the next stretch starts where this one stopped.
            for(; shabbat < ends[s]; shabbat += 7)
            {
                if(isFestival(shabbat))
                    continue;
                boolean join = false;
                for(int i = 0; i < merges; i++)
                    join |= joined[i] == parsha;
                if(shabbat == d.stamp)
                {
                    first = parsha;
                    second = join ? parsha + 1 : 0;
                    return;
                }
                parsha += join ? 2 : 1;
            }
            count = 0;
        }
    }

    private boolean isFestival(long stamp)
    {
        long p = stamp - pesach;
        long s = stamp - shavuot;
        int extra = israel ? 0 : 1;
        // Pesach covers 7 days in Israel and 8 outside; Shavuot 1 day in Israel and 2 outside.
        return (p >= 0 && p <= 6 + extra) || (s >= 0 && s <= extra);
    }
}
