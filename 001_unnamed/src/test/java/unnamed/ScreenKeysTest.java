package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		grid.keyPressed(grid.getKeyCode(Canvas.RIGHT));
		assertEquals(jd + 1, cd.julianDay);
		assertEquals(jd + 1, grid.dateController.julianDay);
		int month = cd.month;
		grid.keyPressed(Canvas.KEY_NUM3);
		assertEquals(month % 12 + 1, cd.month);
		grid.keyPressed(Canvas.KEY_NUM0);
		assertEquals(midlet.tcd.julianDay, cd.julianDay);
		grid.keyPressed(grid.getKeyCode(Canvas.FIRE));
		current(CivilCalendarScreen.class);
	}

	@Test
	public void fireSwitchesDayDetailsAndZmanimAndArrowsMoveBothDates() throws Exception {
		midlet.setView(1);
		CalendarCanvas details = current(MonthGridScreen.class);
		int jd = midlet.cd.julianDay;
		details.keyPressed(details.getKeyCode(Canvas.LEFT));
		assertEquals(jd - 1, midlet.cd.julianDay);
		assertEquals(jd - 1, details.dateController.julianDay);
		details.keyPressed(details.getKeyCode(Canvas.FIRE));
		CalendarCanvas zmanim = current(ZmanimScreen.class);
		zmanim.keyPressed(zmanim.getKeyCode(Canvas.FIRE));
		current(MonthGridScreen.class);
	}

	@Test
	public void detailLineClearsTheGridAndFitsTheScreen() throws Exception {
		midlet.setView(2);
		CalendarCanvas s = current(HebrewCalendarScreen.class);
		// The screens draw the detail text a quarter cell above detailY and clear the bottom row
		// down to bodyHeight.
		int textTop = s.detailY - s.cellHeight / 4;
		assertTrue(textTop > s.bodyHeight);
		assertTrue(textTop + s.font.getHeight() <= s.height);
	}

	@Test
	public void drawWrappedBreaksAtTheWidth() {
		Graphics g = Image.createImage(60, 60).getGraphics();
		Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		int w = f.stringWidth("aaa bb");
		assertEquals(5 + 2 * f.getHeight(), TextRenderer.drawWrapped(g, "aaa bb cc", 0, 5, w, f, Graphics.LEFT));
		assertEquals(5 + f.getHeight(), TextRenderer.drawWrapped(g, "aaa  bb", 0, 5, w, f, Graphics.LEFT));
	}
}
