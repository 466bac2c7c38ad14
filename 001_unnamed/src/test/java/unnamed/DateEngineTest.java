/*
 * Checks the date engine against the kosherjava calendar over fifty civil years, then pins fixed
 * cases: the 1582 change between the two civil calendars, day clamping when stepping months and
 * years, the local date of an instant in far-apart zones, and Hebrew numerals.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.util.TimeZone;

import org.junit.Test;

import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;

public class DateEngineTest {
	// first parsha of each combined reading, in the order of kosherjava's Parsha enum
	private static final int[] JOINED = {22, 27, 29, 32, 39, 42, 51};

	// Hebrew date, month length and parsha, Israel and diaspora, against the published library
	@Test
	public void matchesReferenceCalendar() {
		DateState s = new DateState();
		HolidayLookup lu = new HolidayLookup();
		for (LocalDate ld = LocalDate.of(1995, 1, 1); ld.getYear() < 2045; ld = ld.plusDays(1)) {
			s.setDate(ld.getDayOfMonth(), ld.getMonthValue(), ld.getYear());
			JewishCalendar jc = new JewishCalendar(ld);
			int km = jc.getJewishMonth();
			// The library counts months from Nissan and the engine from Tishrei: Nissan 1 becomes
			// 8, Tishrei 7 becomes 1, Adar II 13 becomes 7, and Adar 12 becomes 6 (Adar I) in a
			// leap year but 14 in a common one.
			int month = km <= 6 ? km + 7 : km <= 11 ? km - 6 : km == 13 ? 7 : jc.isJewishLeapYear() ? 6 : 14;
			String at = ld + " ";
			// Packing year, month and day into one number reports all three on a mismatch; 15
			// Tishrei 5785 packs to 5785055, steps of 40 exceed any day and 14 times 40 stays
			// under 1000, so no two dates collide.
			assertEquals(at, jc.getJewishYear() * 1000 + month * 40 + jc.getJewishDayOfMonth(),
					s.hebrewYear * 1000 + s.hebrewMonth * 40 + s.hebrewDay);
			assertEquals(at, jc.getDaysInJewishMonth(), HebrewDateUtil.monthDays(s.hebrewMonth, s.hebrewYear, 0));
			assertEquals(at, ld.getDayOfMonth() + "/" + ld.getMonthValue(), s.day + "/" + s.month);
			// Runs only on Shabbat, weekday 7, first for the diaspora and then for Israel.
			for (int israel = 0; israel < 2 && s.dayOfWeek() == 7; israel++) {
				jc.setInIsrael(israel == 1);
				int p = jc.getParshah().ordinal();
				// Ordinals above 54 are combined readings: JOINED gives the first, which the
				// engine must report with the following one as second; a single reading has second
				// 0.
				int first = p > 54 ? JOINED[p - 55] : p;
				lu.find(s, israel == 1);
				assertEquals(at + israel, first + "-" + (p > 54 ? first + 1 : 0), lu.first + "-" + lu.second);
			}
		}
	}

	@Test
	public void civilCalendarsAroundTheCutoff() {
		// One stamp from 15 October 1582 with 0 and from 5 October 1582 with 1 shows the last
		// argument choosing the civil calendar; a day earlier under 1 is 4 October.
		assertEquals(2299161, HebrewDateUtil.toStamp(15, 10, 1582, 0));
		assertEquals(2299161, HebrewDateUtil.toStamp(5, 10, 1582, 1));
		HebrewDate d = HebrewDateUtil.fromStamp(2299160, 1);
		assertEquals("4/10/1582", d.day + "/" + d.month + "/" + d.year);
	}

	// Adar-I and Adar-II in a leap year, Adar in a common year; days clamp to the month
	@Test
	public void hebrewAndCivilStepsClampTheDay() {
		DateState s = new DateState();
		s.setHebrewDate(30, 5, 5784);
		s.addHebrewMonths(1);
		assertEquals("30/6/5784", s.hebrewDay + "/" + s.hebrewMonth + "/" + s.hebrewYear);
		s.addHebrewMonths(1);
		assertEquals("29/7/5784", s.hebrewDay + "/" + s.hebrewMonth + "/" + s.hebrewYear);
		// A year on is common 5785, whose Adar is month 14; seven months back from it, past
		// Tishrei, is Av of 5784.
		s.addHebrewYears(1);
		assertEquals("29/14/5785", s.hebrewDay + "/" + s.hebrewMonth + "/" + s.hebrewYear);
		s.addHebrewMonths(-7);
		assertEquals("29/12/5784", s.hebrewDay + "/" + s.hebrewMonth + "/" + s.hebrewYear);
		s.setDate(31, 1, 2024);
		// 31 January plus 13 months clamps to 28 February 2025; 29 February 2024 less a year
		// clamps to 28 February 2023, a Tuesday, weekday 3.
		s.addMonths(13);
		assertEquals("28/2/2025", s.day + "/" + s.month + "/" + s.year);
		s.setDate(29, 2, 2024);
		s.addYears(-1);
		assertEquals("28/2/2023", s.day + "/" + s.month + "/" + s.year);
		assertEquals(28, s.lastDay(0));
		assertEquals(3, s.weekday());
	}

	// the local date of an instant, and setTime(time) back to the same date, far east and west
	@Test
	public void timeKeepsTheLocalDate() {
		// The default zone is changed per case and restored in finally so later tests see the
		// original.
		TimeZone old = TimeZone.getDefault();
		try {
			String[] zones = {"Pacific/Kiritimati", "Pacific/Pago_Pago", "Asia/Jerusalem"};
			for (int i = 0; i < zones.length; i++) {
				TimeZone.setDefault(TimeZone.getTimeZone(zones[i]));
				DateState s = new DateState();
				s.setDate(14, 3, 2025);
				DateState t = new DateState();
				t.setTime(s.time);
				assertEquals(zones[i], s.julianDay, t.julianDay);
				t.setTime(1741996800000L); // 2025-03-15 00:00 UTC
				// That instant is 15 March in Kiritimati (UTC+14) and Jerusalem but still 14 March
				// in Pago Pago (UTC-11), hence 14 only for index 1.
				assertEquals(zones[i], i == 1 ? 14 : 15, t.day);
			}
		} finally {
			TimeZone.setDefault(old);
		}
	}

	@Test
	public void hebrewNumerals() {
		assertEquals("\u05ea\u05e9\u05e4\u05d6", HebrewDateUtil.formatHebrew(5787, false));
		assertEquals("\u05ea\u05e9\u05e4\u05f4\u05d6", HebrewDateUtil.hebrewNumeral(true, 5787, true));
		assertEquals("\u05d8\u05d5", HebrewDateUtil.formatHebrew(15, false));
		assertEquals("\u05d9\u05d6", HebrewDateUtil.formatHebrew(17, false));
		assertEquals("\u05d4\u05f3", HebrewDateUtil.formatHebrew(5, true));
		assertEquals("16", HebrewDateUtil.hebrewNumeral(false, 16, true));
	}
}
