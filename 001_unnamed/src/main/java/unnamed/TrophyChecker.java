/*
 * Computes, for one day, up to eight numbered slots, each pairing a key with a small value, from
 * the day's event kind and index, its weekday, its year and a diaspora flag. Callers read the
 * results from the public slotKeys and slotValues arrays after checkEvents returns; a key of 0
 * marks an empty slot. Each call clears the slots, runs a per-kind switch, then general
 * month-position rules, a counting key 94, a diaspora check on months 11 and 12, and a comparison
 * against a fixed date. lastStamp carries one call's stamp into the next.
 */
package unnamed;

public final class TrophyChecker
{
    /**
     * Parallel arrays of eight entries: slotKeys[i] and slotValues[i] belong together.
     */
    public int[] slotKeys;
    public int[] slotValues;
    /**
     * Stamp of the previous checkEvents call, 0 before the first; the final check reads it before
     * it is overwritten.
     */
    private long lastStamp;

    public TrophyChecker()
    {
        slotKeys = new int[8];
        slotValues = new int[8];
    }

    /**
     * Fills the first slot whose key is 0; once all eight are taken the pair is dropped silently.
     * No search is made for an equal key already stored.
     */
    private void addSlot(int key, int value)
    {
        for(int i = 0; i < 8; i++)
            if(slotKeys[i] == 0)
            {
                slotKeys[i] = key;
                slotValues[i] = value;
                return;
            }

    }

    private static boolean isSpecialMonth(int year)
    {
        // True only when monthDays for month 3 of the given year, with 0 as last argument, returns
        // 30.
        int days = HebrewDateUtil.monthDays(3, year, 0);
        if(days == 30)
            return true;
        return false;
    }

    public final void checkEvents(DateState state, boolean diaspora)
    {
        HebrewDate date;
        // Stamps after state.cutoff take the state's own day, month and year; earlier ones are
        // converted with fromStamp mode 1. date is used only by the diaspora check and the final
        // check.
        if(state.stamp > state.cutoff)
        {
            date = new HebrewDate();
            date.day = state.day;
            date.month = state.month;
            date.year = state.year;
        } else
        {
            date = HebrewDateUtil.fromStamp(state.stamp, 1);
        }
        EventCode event = state.eventCode();
        int dow = state.dayOfWeek();
        // Clearing all eight slots first means the arrays hold only this call's results.
        for(int i = 0; i < 8; i++)
        {
            slotKeys[i] = 0;
            slotValues[i] = 0;
        }

        // Per-kind rules; within each kind, event.index and often dow pick the key.
        switch(event.kind)
        {
        case 1:
            switch(event.index)
            {
            case 1:
                addSlot(1, 1);
                break;

            case 2:
                addSlot(2, 1);
                break;

            case 3:
                // Example: index 3 on dow 7 gives key 4 with value 0; on any other dow it gives
                // key 3 with value 3.
                if(dow != 7)
                    addSlot(3, 3);
                else
                if(dow == 7)
                    addSlot(4, 0);
                break;

            case 4:
                if(dow == 1)
                    addSlot(5, 3);
                break;

            case 9:
                addSlot(6, 0);
                break;

            case 10:
                addSlot(7, 1);
                break;

            case 14:
                addSlot(8, 0);
                break;

            case 15:
                if(diaspora)
                    addSlot(10, 1);
                else
                    addSlot(9, 1);
                break;

            case 16:
                if(diaspora)
                    addSlot(11, 1);
                else
                    addSlot(12, 4);
                break;

            case 17:
            case 18:
            case 19:
            case 20:
                // Maps the index to consecutive keys: in the diaspora, index 18 gives key 13;
                // in Israel, key 14.
                if(diaspora)
                    addSlot(12 + (event.index - 17), 4);
                else
                    addSlot(13 + (event.index - 17), 4);
                break;

            case 21:
                addSlot(17, 4);
                break;

            case 22:
                if(diaspora)
                    addSlot(20, 1);
                else
                    addSlot(18, 1);
                break;

            case 23:
                if(diaspora)
                    addSlot(21, 1);
                else
                    addSlot(19, 5);
                break;

            case 24:
                if(diaspora)
                    addSlot(22, 5);
                break;
            }
            break;

        case 2:
            // At most one of these keys is added, and none in the diaspora.
            if(event.index == 7 && !diaspora)
                addSlot(27, 0);
            else
            if(event.index == 18 && !diaspora && dow != 7)
                addSlot(28, 0);
            else
            if(event.index == 19 && !diaspora && dow == 1)
                addSlot(28, 0);
            break;

        case 3:
            if(event.index >= 25)
                addSlot(29 + (event.index - 25), 0);
            break;

        case 4:
            // With isSpecialMonth true, indexes 1 and 2 give keys 35 and 36; otherwise indexes 1
            // to 3 give keys 34 to 36. Index 10 gives key 37 either way.
            if(isSpecialMonth(event.year) && event.index <= 2)
                addSlot(34 + event.index, 0);
            else
            if(!isSpecialMonth(event.year) && event.index <= 3)
                addSlot(33 + event.index, 0);
            else
            if(event.index == 10)
                addSlot(37, 3);
            break;

        case 5:
            if(event.index == 15)
                addSlot(38, 0);
            break;

        case 6:
            if(event.index == 14)
                addSlot(39, 0);
            else
            if(event.index == 15)
                addSlot(40, 0);
            break;

        case 7:
        case 14:
            // Kinds 7 and 14 share these rules.
            if(event.index == 7)
                addSlot(41, 0);
            else
            if(event.index == 11 && dow == 5)
                addSlot(44, 3);
            else
            if(event.index == 13 && dow != 7)
                addSlot(42, 3);
            else
            if(event.index == 13 && dow == 7)
                addSlot(43, 0);
            else
            if(event.index == 14)
                addSlot(45, 0);
            else
            if(event.index == 15)
                addSlot(46, 0);
            break;

        case 8:
            if(event.index == 12 && dow == 5)
                addSlot(51, 3);
            else
            if(event.index == 14 && dow != 7)
            {
                addSlot(48, 6);
                addSlot(50, 3);
            } else
            if(event.index == 14 && dow == 7)
                addSlot(49, 6);
            else
            if(event.index == 13 && dow == 6)
                addSlot(47, 6);
            // This chain is independent of the one above, so one date can collect keys from both
            // and from the year checks below.
            if(event.index == 15)
            {
                if(diaspora)
                    addSlot(53, 1);
                else
                    addSlot(52, 1);
            } else
            if(event.index == 16)
            {
                if(diaspora)
                    addSlot(54, 1);
                else
                    addSlot(55, 4);
            } else
            if(event.index > 16 && event.index <= 20)
            {
                // Index 19 gives key 57 in the diaspora and key 58 in Israel.
                if(diaspora)
                    addSlot(55 + (event.index - 17), 4);
                else
                    addSlot(56 + (event.index - 17), 4);
            } else
            if(event.index == 21)
            {
                if(diaspora)
                    addSlot(62, 1);
                else
                    addSlot(60, 1);
            } else
            if(event.index == 22)
            {
                if(diaspora)
                    addSlot(63, 1);
                else
                    addSlot(61, 5);
            } else
            if(event.index == 23 && diaspora)
                addSlot(64, 5);
            // Key 65 depends on the year range: from 5757 on, index 27 counts unless dow is 6 or
            // 1, with index 26 on dow 5 and index 28 on dow 2 taking its place; in 5710 to 5756
            // index 28 is not used.
            if(event.year >= 5757)
            {
                if(event.index == 28 && dow == 2)
                    addSlot(65, 0);
                else
                if(event.index == 26 && dow == 5)
                    addSlot(65, 0);
                else
                if(event.index == 27 && dow != 6 && dow != 1)
                    addSlot(65, 0);
            }
            if(event.year >= 5710 && event.year < 5757)
            {
                if(event.index == 27 && dow != 6)
                    addSlot(65, 0);
                else
                if(event.index == 26 && dow == 5)
                    addSlot(65, 0);
            }
            break;

        case 9:
            // The year ranges for key 66, and those for key 67, do not overlap, so each key is
            // added at most once here; from 5764 on, for example, index 5 on dow 2 gives key 66.
            if(event.year >= 5764)
            {
                if(event.index == 2 && dow == 4)
                    addSlot(66, 0);
                else
                if(event.index == 3 && dow == 4)
                    addSlot(66, 0);
                else
                if(event.index == 5 && dow == 2)
                    addSlot(66, 0);
                else
                if(event.index == 4 && dow != 5 && dow != 6 && dow != 1)
                    addSlot(66, 0);
            }
            if(event.year > 5714 && event.year < 5764)
            {
                if(event.index == 2 && dow == 4)
                    addSlot(66, 0);
                else
                if(event.index == 3 && dow == 4)
                    addSlot(66, 0);
                else
                if(event.index == 4 && dow != 5 && dow != 6)
                    addSlot(66, 0);
            }
            if(event.year > 5709 && event.year < 5714)
            {
                if(event.index == 4)
                    addSlot(66, 0);
            } else
            if(event.year == 5714 && event.index == 2)
                addSlot(66, 0);
            if(event.year >= 5764)
            {
                if(event.index == 3 && dow == 5)
                    addSlot(67, 0);
                else
                if(event.index == 4 && dow == 5)
                    addSlot(67, 0);
                else
                if(event.index == 6 && dow == 3)
                    addSlot(67, 0);
                else
                if(event.index == 5 && dow != 6 && dow != 7 && dow != 2)
                    addSlot(67, 0);
            }
            if(event.year > 5714 && event.year < 5764)
            {
                if(event.index == 3 && dow == 5)
                    addSlot(67, 0);
                else
                if(event.index == 4 && dow == 5)
                    addSlot(67, 0);
                else
                if(event.index == 5 && dow != 6 && dow != 7)
                    addSlot(67, 0);
            }
            if(event.year >= 5708 && event.year < 5714)
            {
                if(event.index == 5)
                    addSlot(67, 0);
            } else
            if(event.year == 5714)
            {
                if(event.index == 3)
                    addSlot(67, 0);
                else
                if(event.index == 5)
                    addSlot(67, 0);
            }
            // Keys 68, 69 and 70 exclude each other but are independent of the 66 and 67 checks.
            if(event.index == 14)
                addSlot(68, 0);
            else
            if(event.index == 18)
                addSlot(69, 0);
            else
            if(event.year >= 5727 && event.index == 28)
                addSlot(70, 0);
            break;

        case 10:
            if(event.index == 5)
                addSlot(71, 0);
            else
            if(event.index == 6)
            {
                if(diaspora)
                    addSlot(74, 1);
                else
                    addSlot(72, 1);
            } else
            if(event.index == 7)
            {
                if(diaspora)
                    addSlot(75, 1);
                else
                    addSlot(73, 5);
            } else
            if(event.index == 8 && diaspora)
                addSlot(76, 5);
            break;

        case 11:
            if(event.index == 17 && dow == 7)
                addSlot(78, 0);
            else
            if(event.index == 17 && dow != 7)
                addSlot(77, 3);
            else
            if(event.index == 18 && dow == 1)
                addSlot(79, 3);
            break;

        case 12:
            // Year 3830 index 9 gives key 80; later years decide by dow, and earlier years add
            // nothing here.
            if(event.year == 3830 && event.index == 9)
                addSlot(80, 0);
            else
            if(event.year > 3830)
                if(event.index == 9 && dow == 7)
                    addSlot(82, 0);
                else
                if(event.index == 9 && dow != 7)
                    addSlot(81, 2);
                else
                if(event.index == 10 && dow == 1)
                    addSlot(83, 2);
            // Checked whatever the branch above did.
            if(event.index == 15)
                addSlot(84, 0);
            break;

        case 13:
            if(event.index == 2 && dow != 7)
                addSlot(93, 0);
            else
            if(event.index == 3 && dow == 1)
                addSlot(93, 0);
            if(event.index == 25)
                addSlot(85, 0);
            else
            if(event.index == 29)
                addSlot(86, 0);
            break;
        }
        dow = state.dayOfWeek();
        // Rules for all kinds: index 30 gives key 89 and is tested first, so it never reaches the
        // dow 7 rule.
        if(event.index == 30)
            addSlot(89, 0);
        else
        if(event.index == 1 && event.kind > 1)
        {
            // For index 1 of kinds above 1: key 90 when monthDays with -1 for that kind and year
            // is 30, otherwise key 88.
            int nextmonthdays = HebrewDateUtil.monthDays(event.kind, event.year, -1);
            if(nextmonthdays == 30)
                addSlot(90, 0);
            else
                addSlot(88, 0);
        } else
        if(dow == 7 && event.kind != 13)
        {
            int days = HebrewDateUtil.monthDays(event.kind, event.year, 0);
            // On dow 7 this covers the last week: a 30-day month matches indexes 23 to 29 (30 went
            // above), a 29-day month also 23 to 29; index 29 gives key 91 with value 7, index 25
            // with value 0.
            if(days == 30 && event.index >= days - 7)
            {
                if(event.index == 29)
                    addSlot(91, 7);
                else
                    addSlot(91, 0);
            } else
            if(days == 29 && event.index > days - 7)
                if(event.index == 29)
                    addSlot(91, 7);
                else
                    addSlot(91, 0);
        }
        dow = state.dayOfWeek();
        // Kinds 13 and 3 are skipped; otherwise key 87 comes with dow 5 on indexes 27 to 29, or
        // with dow below 5 on index 29 only.
        if(event.kind != 13 && event.kind != 3)
            if(dow == 5 && (event.index == 27 || event.index == 28 || event.index == 29))
                addSlot(87, 0);
            else
            if(dow < 5 && event.index == 29)
                addSlot(87, 0);
        // Key 94 carries a running count in its value: kind 8 index 16 gives 1, kind 9 index 1
        // gives 16, kind 10 index 5 gives 49.
        switch(event.kind)
        {
        case 8:
            if(event.index > 15)
                addSlot(94, event.index - 15);
            break;

        case 9:
            addSlot(94, event.index + 15);
            break;

        case 10:
            if(event.index < 6)
                addSlot(94, event.index + 44);
            break;
        }
        // Only in the diaspora, and only for months 11 and 12 of the date chosen above.
        if(diaspora)
        {
            if(date.month == 11 || date.month == 12)
            {
                DateState datestate;
                (datestate = new DateState()).setStamp(state.stamp);
                // cutoffYear comes from a DateState built from the same stamp. Before it, day
                // xadar of month 11 is compared directly; from it on, that day goes through
                // toStamp mode 1 and fromStamp mode 0, and the resulting day and month are
                // compared.
                if(date.year < datestate.cutoffYear)
                {
                    int xadar;
                    // Example: year 5785 gives (5785 + 3761) % 4 = 9546 % 4 = 2, so xadar is 22.
                    if((date.year + 3761) % 4 == 0)
                        xadar = 23;
                    else
                        xadar = 22;
                    if(date.month == 11 && date.day == xadar)
                        addSlot(27, 0);
                } else
                {
                    int xadar;
                    if((date.year + 3761) % 4 == 0)
                        xadar = 23;
                    else
                        xadar = 22;
                    long yortime = HebrewDateUtil.toStamp(xadar, 11, date.year, 1);
                    HebrewDate yarshdate = HebrewDateUtil.fromStamp(yortime, 0);
                    if(date.day == yarshdate.day && date.month == yarshdate.month)
                        addSlot(27, 0);
                }
            }
        }
        // The remainder is kept in 1 to 28, with 0 turned into 28; the check runs only at 1, e.g.
        // year 5769 = 206 * 28 + 1.
        int leapYearNo = event.year % 28;
        leapYearNo = leapYearNo > 0 ? leapYearNo : 28;
        if(leapYearNo == 1)
        {
            long leap1 = HebrewDateUtil.toStamp(26, 3, date.year, 1);
            DateState astate;
            (astate = new DateState()).setStamp(lastStamp);
            long leap2;
            if(date.year < astate.cutoffYear)
                leap2 = HebrewDateUtil.toStamp(date.day, date.month, date.year, 1);
            else
                leap2 = HebrewDateUtil.toStamp(date.day, date.month, date.year, 0);
            // Key 92 when the current date gives the same stamp as day 26 of month 3 of that year,
            // converted with mode 1.
            if(leap1 == leap2)
                addSlot(92, 0);
        }
        // Updated last, so the next call sees this call's stamp.
        lastStamp = state.stamp;
    }
}
