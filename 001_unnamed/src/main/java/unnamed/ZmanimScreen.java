package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import elroLio.CalendarTables;
import elroLio.ElroLio;

/**
 * View 4, the zmanim of the civil day at the current location, in two columns. Knissa is listed
 * only on Fridays and the second Tzeit only on Shabbat.
 */
public final class ZmanimScreen extends CalendarCanvas {

	public ZmanimScreen(ElroLio m) {
		super(m);
	}

	protected final void drawTitle() {
		graphics.setColor(backgroundColor);
		graphics.fillRect(0, 0, width, titleHeight);
		graphics.setColor(titleColor);
		graphics.drawString(CalendarTables.zmanimPrefixLabel + location.city, width / 2, 0,
				Graphics.TOP | Graphics.HCENTER);
	}

	protected final void drawGrid() {
		graphics.setColor(backgroundColor);
		graphics.fillRect(0, titleHeight, width, height - titleHeight);
		int wd = dateState.weekday();
		graphics.setColor(detailColor);
		// The header may wrap to several lines, so the table starts 2 pixels below wherever it
		// ended.
		int y = TextRenderer.drawWrapped(graphics, CalendarTables.weekdayNames[wd] + ", " + titleText(),
				width / 2, titleHeight + 2, width - 4, font, Graphics.HCENTER) + 2;

		int[] times = HebrewDateUtil.zmanim(dateState, location.getLongitude(), location.getLatitude(),
				location.timeZone, location.dstRule, location.shita);
		int[] shown = new int[times.length];
		int count = 0;
		// Index 0 is never listed. Index 13 is kept only when wd is 6 (Friday) and 14 only when wd
		// is 7 (Shabbat). A negative time means none that day.
		for (int i = 1; i < times.length; i++) {
			if ((i == 13 && wd != 6) || (i == 14 && wd != 7) || times[i] < 0)
				continue;
			shown[count++] = i;
		}

		// The first half goes down the left column, the rest down the right one.
		int rows = (count + 1) / 2;
		int colWidth = width / 2;
		graphics.setColor(textColor);
		for (int n = 0; n < count; n++) {
			// With 11 entries rows is 6, so entries 0..5 go down the left column and 6..10 down
			// the right.
			int x = (n / rows) * colWidth;
			int ty = y + (n % rows) * font.getHeight();
			int m = times[shown[n]];
			graphics.drawString(CalendarTables.zmanimNames[shown[n]], x + 2, ty, Graphics.TOP | Graphics.LEFT);
			// Times are minutes after midnight shown as zero-padded HH:MM, e.g. 545 gives 09:05.
			graphics.drawString((m / 60 < 10 ? "0" : "") + (m / 60) + ":" + (m % 60 < 10 ? "0" : "") + (m % 60),
					x + colWidth - 3, ty, Graphics.TOP | Graphics.RIGHT);
		}
	}

	protected final void handleKey(int keyNum) {
		if (keyNum == Canvas.FIRE)
			midlet.setView(1);
		else
			moveDate(keyNum);
	}
}
