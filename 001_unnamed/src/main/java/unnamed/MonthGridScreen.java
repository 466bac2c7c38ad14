/*
 * Draws the day-detail screen as a column of centred, wrapped lines: the detail text, the weekday
 * name, any holiday, the parsha, the omer count and finally the city. Each drawWrapped call
 * returns the next y, which places the following line, so the order of the steps is the order on
 * screen. FIRE switches to view 4, and other keys move the date through moveDate.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import elroLio.CalendarTables;
import elroLio.ElroLio;

/**
 * View 1, the selected day's details: civil and Hebrew date, weekday, holiday, parsha, omer day
 * and the location. The Hebrew date is dateController's, which after sunset is already the next
 * day.
 */
public final class MonthGridScreen extends CalendarCanvas {

	public MonthGridScreen(ElroLio m) {
		super(m);
	}

	protected final void drawTitle() {
		graphics.setColor(backgroundColor);
		graphics.fillRect(0, 0, width, titleHeight);
		graphics.setColor(titleColor);
		graphics.drawString(titleText(), width / 2, 0, Graphics.TOP | Graphics.HCENTER);
	}

	protected final void drawGrid() {
		graphics.setColor(backgroundColor);
		graphics.fillRect(0, titleHeight, width, height - titleHeight);
		int x = width / 2;
		int w = width - 4;
		int y = titleHeight + 2;

		graphics.setColor(detailColor);
		y = TextRenderer.drawWrapped(graphics, detailText(), x, y, w, font, Graphics.HCENTER);

		int wd = dateState.weekday();
		graphics.setColor(textColor);
		// When dateController's day differs from dateState's, the night name for dateState's
		// weekday is shown instead of the day name.
		String dayName = (dateController.julianDay != dateState.julianDay)
				? CalendarTables.nightNames[wd] : CalendarTables.weekdayNames[wd];
		y = TextRenderer.drawWrapped(graphics, dayName, x, y, w, font, Graphics.HCENTER);

		// The holiday, parsha and omer all follow dateController, so after sunset they describe
		// the coming Hebrew day.
		int holiday = HebrewDateUtil.holidayIndex(dateController, location.israelMode);
		if (holiday > 0) {
			graphics.setColor(holidayColor);
			y = TextRenderer.drawWrapped(graphics, strings.holidayNames[holiday], x, y, w, font, Graphics.HCENTER);
		}

		// find leaves first at 0 when no parsha applies, as on a festival Shabbat. It sets second
		// only for a joined pair, which is shown as first-second.
		if (dateController.weekday() == 7) {
			HolidayLookup lu = new HolidayLookup();
			lu.find(dateController, location.israelMode);
			if (lu.first > 0) {
				String msg = strings.parshaNames[lu.first];
				if (lu.second > 0)
					msg = msg + "-" + strings.parshaNames[lu.second];
				graphics.setColor(highlightColor);
				y = TextRenderer.drawWrapped(graphics, msg, x, y, w, font, Graphics.HCENTER);
			}
		}

		// Only a positive day is shown, placed between the two label parts.
		int omer = HebrewDateUtil.getOmerDay(dateController.hebrewMonth, dateController.hebrewDay);
		if (omer > 0) {
			graphics.setColor(todayColor);
			y = TextRenderer.drawWrapped(graphics, CalendarTables.omerLabelParts[0] + omer
					+ CalendarTables.omerLabelParts[1], x, y, w, font, Graphics.HCENTER);
		}

		graphics.setColor(titleColor);
		// The returned y is not kept because the city is the last line; the extra 2 leaves a small
		// gap above it.
		TextRenderer.drawWrapped(graphics, location.city, x, y + 2, w, font, Graphics.HCENTER);
	}

	protected final void handleKey(int keyNum) {
		if (keyNum == Canvas.FIRE)
			midlet.setView(4);
		else
			moveDate(keyNum);
	}
}
