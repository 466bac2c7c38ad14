/*
 * Drives the calendar views through key presses on the running MIDlet: arrows and number keys move
 * the MIDlet's date and each screen's own date together, FIRE cycles views, and redrawing after a
 * move must match a full refresh. Also checks where drawWrapped breaks lines.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import elroLio.ElroLio;

public class ScreenKeysTest {
	private static ElroLio midlet;

	@BeforeClass
	public static void start() {
		// Shares the MIDlet started by SettingsTest.
		SettingsTest.start();
		midlet = SettingsTest.midlet;
	}

	private static CalendarCanvas current(Class type) throws InterruptedException {
		return (CalendarCanvas) SettingsTest.current(type);
	}

	@Test
	public void civilGridKeysMoveTheDateAsTheHelpSays() throws Exception {
		midlet.setView(2);
		CalendarCanvas grid = current(HebrewCalendarScreen.class);
		DateState cd = midlet.cd;
		int jd = cd.julianDay;
		// RIGHT moves a day forward, both in the MIDlet's date and in the screen's dateController.
		grid.keyPressed(grid.getKeyCode(Canvas.RIGHT));
		assertEquals(jd + 1, cd.julianDay);
		assertEquals(jd + 1, grid.dateController.julianDay);
		int month = cd.month;
		grid.keyPressed(Canvas.KEY_NUM3);
		// Key 3 moves the civil month forward, wrapping December to 1.
		assertEquals(month % 12 + 1, cd.month);
		// Key 0 returns to today, held by the MIDlet in tcd.
		grid.keyPressed(Canvas.KEY_NUM0);
		assertEquals(midlet.tcd.julianDay, cd.julianDay);
		// FIRE switches this view to CivilCalendarScreen.
		grid.keyPressed(grid.getKeyCode(Canvas.FIRE));
		CalendarCanvas hebrew = current(CivilCalendarScreen.class);
		// after sunset the Hebrew date is a day ahead: 29 Adar-II in the evening is 1 Nissan
		hebrew.dateState.setDate(7, 4, 2027);
		hebrew.dateController.setDate(8, 4, 2027);
		hebrew.refresh();
		// The image after the key press must equal a full refresh of the same date, pixel for
		// pixel.
		hebrew.keyPressed(hebrew.getKeyCode(Canvas.RIGHT));
		int[] moved = pixels(hebrew);
		hebrew.refresh();
		assertArrayEquals(pixels(hebrew), moved);
	}

	/**
	 * Copies the screen's off-screen image into an ARGB array for comparison.
	 */
	private static int[] pixels(CalendarCanvas s) {
		int[] p = new int[s.width * s.height];
		s.image.getRGB(p, 0, s.width, 0, 0, s.width, s.height);
		return p;
	}

	@Test
	public void fireSwitchesDayDetailsAndZmanimAndArrowsMoveBothDates() throws Exception {
		midlet.setView(1);
		CalendarCanvas details = current(MonthGridScreen.class);
		int jd = midlet.cd.julianDay;
		// LEFT moves a day back in both dates.
		details.keyPressed(details.getKeyCode(Canvas.LEFT));
		assertEquals(jd - 1, midlet.cd.julianDay);
		assertEquals(jd - 1, details.dateController.julianDay);
		details.keyPressed(details.getKeyCode(Canvas.FIRE));
		CalendarCanvas zmanim = current(ZmanimScreen.class);
		// FIRE on the zmanim screen returns to view 1.
		zmanim.keyPressed(zmanim.getKeyCode(Canvas.FIRE));
		current(MonthGridScreen.class);
	}

	@Test
	public void drawWrappedBreaksAtTheWidth() {
		Graphics g = Image.createImage(60, 60).getGraphics();
		Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		// The width fits exactly aaa bb, so aaa bb cc needs two lines and the result is y plus two
		// font heights.
		int w = f.stringWidth("aaa bb");
		assertEquals(5 + 2 * f.getHeight(), TextRenderer.drawWrapped(g, "aaa bb cc", 0, 5, w, f, Graphics.LEFT));
		// The doubled space yields one line, so the words are rejoined by one space and still fit.
		assertEquals(5 + f.getHeight(), TextRenderer.drawWrapped(g, "aaa  bb", 0, 5, w, f, Graphics.LEFT));
	}
}
