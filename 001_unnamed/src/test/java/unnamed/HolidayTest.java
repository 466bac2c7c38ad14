/*
 * Checks holiday names for Israel and the diaspora, the postponed fast, the omer count reported by
 * TrophyChecker against getOmerDay, and sunrise, sunset and the after-sunset test against
 * kosherjava's ZmanimCalendar.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

import com.kosherjava.zmanim.ZmanimCalendar;
import com.kosherjava.zmanim.util.GeoLocation;

import elroLio.CalendarTables;

public class HolidayTest {
	/**
	 * Name of the holiday that holidayIndex picks for a Hebrew date, looked up in the name table.
	 */
	private static String name(int d, int m, int y, boolean israel) {
		DateState s = new DateState();
		s.setHebrewDate(d, m, y);
		return CalendarTables.holidayNames[HebrewDateUtil.holidayIndex(s, israel)];
	}

	@Test
	public void holidayNamesForIsraelAndDiaspora() {
		assertEquals("Succot", name(15, 1, 5785, true));
		// Outside Israel the first festival days are numbered, and Chol Hamoed starts counting
		// later, so 17 Tishrei is day 2 in Israel but day 1 abroad.
		assertEquals("Succot 1", name(15, 1, 5785, false));
		assertEquals("Chol Hamoed 2", name(17, 1, 5785, true));
		assertEquals("Chol Hamoed 1", name(17, 1, 5785, false));
		assertEquals("Purim", name(14, 7, 5784, true));
		assertEquals("Purim Katan", name(14, 6, 5784, false));
		assertEquals("Chanukah 8", name(2, 4, 5785, false)); // Kislev 5785 has 30 days
		assertEquals("", name(10, 9, 5785, true)); // an omer day only (key 94)
	}

	// 17 Tammuz 5782 is Shabbat: the fast moves to Sunday and is marked a fast (value 3) there
	@Test
	public void postponedFastOfTammuzIsAFast() {
		DateState s = new DateState();
		s.setHebrewDate(18, 11, 5782);
		TrophyChecker tc = new TrophyChecker();
		tc.checkEvents(s, false);
		assertEquals("79 3", tc.slotKeys[0] + " " + tc.slotValues[0]);
	}

	// the omer count is TrophyChecker's key 94 on every day it gives one
	@Test
	public void omerDayMatchesKey94() {
		DateState s = new DateState();
		// From 1 Nissan, 80 days cover 16 Nissan to the end of the 49-day count with margin on
		// both sides.
		s.setHebrewDate(1, 8, 5785);
		TrophyChecker tc = new TrophyChecker();
		int days = 0;
		// The date is stepped after each check; the eight slots are scanned for key 94, and a day
		// without it must have omer day 0.
		for (int i = 0; i < 80; i++, s.addDays(1)) {
			tc.checkEvents(s, true);
			int key94 = 0;
			for (int k = 0; k < 8; k++)
				if (tc.slotKeys[k] == 94)
					key94 = tc.slotValues[k];
			assertEquals(key94, HebrewDateUtil.getOmerDay(s.hebrewMonth, s.hebrewDay));
			days += key94 > 0 ? 1 : 0;
		}
		assertEquals(49, days);
	}

	// sunrise, sunset and the sunset test against the published library, Jerusalem (+02:00,
	// Israel DST) and St. John's (-03:30, Canada DST), over a year
	@Test
	public void sunTimesMatchReference() {
		// Each row holds latitude, longitude, zone and DST arguments for zmanim, and the matching
		// time zone id for the library.
		Object[][] places = {{31.778, 35.235, 18, 15, "Asia/Jerusalem"}, {47.56, -52.71, 12, 6, "America/St_Johns"}};
		for (int p = 0; p < places.length; p++) {
			double lat = (Double) places[p][0], lon = (Double) places[p][1];
			int zone = (Integer) places[p][2], dst = (Integer) places[p][3];
			TimeZone tz = TimeZone.getTimeZone((String) places[p][4]);
			ZmanimCalendar zc = new ZmanimCalendar(new GeoLocation("", lat, lon, 0, tz));
			DateState s = new DateState();
			s.setDate(1, 1, 2025);
			for (int i = 0; i < 365; i++, s.addDays(1)) {
				// The calendar is cleared and set in the place's own zone, so the library works on
				// the same civil day as the engine.
				Calendar c = new GregorianCalendar(tz);
				c.clear();
				c.set(s.year, s.month - 1, s.day);
				zc.setCalendar(c);
				// Entries 3 and 10 are compared with sea-level sunrise and sunset, as minutes
				// after local midnight.
				int[] z = HebrewDateUtil.zmanim(s, lon, lat, zone, dst, 3);
				long rise = zc.getSeaLevelSunrise().getTime(), set = zc.getSeaLevelSunset().getTime();
				// Allows a difference of up to 2 minutes on either time.
				assertTrue(s.day + "/" + s.month, Math.abs(z[3] - minutes(rise, tz)) <= 2 && Math.abs(z[10] - minutes(set, tz)) <= 2);
				// Three minutes, 180000 ms, before the library's sunset must count as before
				// sunset and three minutes after as after it.
				assertTrue(!HebrewDateUtil.isAfterSunset(set - 180000, lon, lat, zone, dst, 3)
						&& HebrewDateUtil.isAfterSunset(set + 180000, lon, lat, zone, dst, 3));
			}
		}
	}

	/**
	 * Adds the zone's offset at that instant and keeps the remainder of a day; 18:00 UTC with a +3
	 * hour offset gives 1260.0.
	 */
	private static double minutes(long ms, TimeZone tz) {
		return ((ms + tz.getOffset(ms)) % 86400000L) / 60000.0;
	}
}
