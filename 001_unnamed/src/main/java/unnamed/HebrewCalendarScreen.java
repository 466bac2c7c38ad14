/*
 * Draws a month grid for the month and year in dateState, laid out left to right with decimal day
 * numbers, and frames the selected day. Keys move dateState by days, months or years and copy its
 * julianDay into dateController, so the two date objects name the same day. The old frame is
 * erased before the move and the new one drawn after any refreshMonth call.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import elroLio.ElroLio;

public final class HebrewCalendarScreen extends CalendarCanvas {
	
	public HebrewCalendarScreen(ElroLio m) {
		super(m);
		}

protected final void resetCursor() {
    cursorDay = dateState.day;
}

/**
 * Column of day 1 from the left edge, taking weekday() as 1-based, so a month starting on weekday
 * 1 puts day 1 in column 0.
 */
private int firstDayOffset() {
    DateState firstDate = new DateState();
    firstDate.setDate(1, this.dateState.month, this.dateState.year);
    return firstDate.weekday() - 1;
}

/**
 * Here titleText goes in the title strip and detailText in the detail strip under the grid.
 */
protected final void drawTitle() {
    graphics.setColor(backgroundColor);
    graphics.fillRect(0, 0, width, titleHeight);
    graphics.setColor(titleColor);
    graphics.drawString(this.titleText(), width/2, 0, Graphics.TOP|Graphics.HCENTER);
    repaint(0, 0, width, titleHeight);
}

protected final void drawGrid() {
    graphics.setColor(backgroundColor);
    graphics.fillRect(0, 0, width, bodyHeight);
    DateState aDate = new DateState();
    int y = gridTop;
    graphics.setColor(textColor);
    boolean now = false;
    int day = 1;
    int lastDay, week, dow;

    int firstOffset = firstDayOffset();
    // aDate starts at day 1 and advances one day per drawn cell, so its holiday lookup and
    // julianDay match the number in the cell.
    aDate.setDate(1, this.dateState.month, this.dateState.year);
    lastDay = aDate.lastDay(0);

    for (week = 0; week < weekRows; week++) {
        // Each row starts at gridLeft and moves right by cellWidth, so dow 0 is the leftmost
        // column and dow 6, coloured as Saturday, the rightmost.
        int x = gridLeft;
        for (dow = 0; dow < 7; dow++) {
            // turn on this cell when we hit first day of month, and turn
            // it off when we pass last day of month
            if ((week == 0) && (dow == firstOffset))
                now = true;
            if (now) {
                int color;
                if (HebrewDateUtil.holidayIndex(aDate, location.israelMode) != 0)
                    // day has at least one holiday
                    color = holidayColor;
                else if (dow == 6)
                    // saturday
                    color = saturdayColor;
                else if ((day == midlet.tcd.day) && (midlet.tcd.month == dateState.month) && (midlet.tcd.year == dateState.year))
                    // today
                    color = todayColor;
                else
                    color = textColor;
                drawCell(graphics, color, x, y, day+"", cellLabel(aDate.julianDay));
		if (day == lastDay) {
		    now = false;
		    graphics.setColor(textColor);
		    // Ends only this row's loop; now stays false, so later rows are walked without
		    // drawing.
		    break;
		}
		day++;
		aDate.addDays(1);
	    }
	    x += cellWidth;
	}
	y += cellHeight;
    }
    repaint(gridLeft, gridTop + 2, width-rightMargin, height-bottomMargin);
}

/**
 * Same index as drawGrid, without mirroring: index = firstOffset + day - 1, row = index / 7,
 * column = index % 7. Example: offset 5, day 3 gives index 7, row 1, column 0, x = gridLeft - 1,
 * the first cell of the second row. The one-pixel shift lets the rectangle frame the cell.
 */
protected final void highlightCell(boolean highlight) {
    int firstOffset = firstDayOffset();
    int monthOffset = dateState.day - 1;
    int holiday;
    int row = (firstOffset + monthOffset) / 7;
    int dow = (firstOffset + monthOffset) % 7;
    int x, y;

    graphics.setColor(highlight ? highlightColor : backgroundColor);
    x = gridLeft + dow * cellWidth - 1;
    y = gridTop + row * cellHeight - 1;
    graphics.drawRect(x, y, cellWidth, cellHeight);
    repaint(x, y, cellWidth+1, cellHeight+1);

    if (highlight) {
	drawTitle();

	graphics.setColor(backgroundColor);
	graphics.fillRect(0, detailY, width, detailHeight - 1);
	graphics.setColor(detailColor);
	
	graphics.drawString(this.detailText(), width/2, detailY - cellHeight/4,
			    Graphics.TOP|Graphics.HCENTER);
				
	repaint(0, detailY, width, detailHeight - 1);

	graphics.setColor(backgroundColor);
	// Clears the bottom row to the right of the first two cells; the text is then centred at four
	// and a half cell widths plus 2 pixels.
	graphics.fillRect((cellWidth<<1)+1, gridTop + cellHeight * 5, width - (cellWidth<<1)-1, cellHeight+1);
	boolean dayPrinted = false;
	// On a Saturday HolidayLookup gives up to two parsha indexes, joined with a hyphen when the
	// second is above 0; a drawn parsha keeps the holiday name from being drawn.
	if (dateState.weekday() == 7)
	{
	    HolidayLookup lu = new HolidayLookup();
	    lu.find(dateState, location.israelMode);	
	    int i = lu.first;
	    int j = lu.second;
	    String msg = "";
	    if (i > 0)
	    {
		msg = strings.parshaNames[i];
		if (j > 0)
		    msg = msg + "-" + strings.parshaNames[j];
	    }
	    if (msg.length() > 0)
	    {
		graphics.setColor(highlightColor);
		graphics.drawString(msg, (cellWidth<<2)+(cellWidth/2) +2, gridTop + cellHeight * 5 + textOffsetY, Graphics.BASELINE|Graphics.HCENTER);
		dayPrinted = true;
	    }
	}
	    
	// 0 means no holiday
	if ((holiday = HebrewDateUtil.holidayIndex(dateState, location.israelMode)) > 0)
	{
	    String msg = strings.holidayNames[holiday];   
	    graphics.setColor(highlightColor);
	    if (!dayPrinted)
		graphics.drawString(msg, (cellWidth<<2)+(cellWidth/2) +2, gridTop + cellHeight * 5 + textOffsetY, Graphics.BASELINE|Graphics.HCENTER);
	}
    	repaint((cellWidth<<1)+1, bodyHeight - cellHeight, width - (cellWidth<<1)-1, cellHeight+1);
    }
} // end highlightCell(boolean)



protected final void handleKey(int keyNum) {
    int oldMonth = this.dateState.month;
    int oldYear = this.dateState.year;

    // Key code 0 returns before anything is erased, so the current frame is left as it is.
    if (keyNum == 0)
	return;
    // Erased before the move because highlightCell finds its cell from the current dateState.
    highlightCell(false);

    switch (keyNum) {
	// Every move clears midlet.today, changes dateState, then syncs dateController from the new
	// julianDay; LEFT and RIGHT step one day to match the left-to-right grid.
	case Canvas.UP: // up by a week
                midlet.today=false;
	    dateState.addDays(-7);
	    dateController.syncFrom(dateState.julianDay);
	    break;
	case Canvas.LEFT: // back one day
                midlet.today=false;
	    dateState.addDays(-1);
	    dateController.syncFrom(dateState.julianDay);
	    break;
	case Canvas.RIGHT:
                midlet.today=false;
	    dateState.addDays(1); // advance one day
	    dateController.syncFrom(dateState.julianDay);
	    break;
	case Canvas.DOWN: // down by a week
                midlet.today=false;
	    dateState.addDays(7);
	    dateController.syncFrom(dateState.julianDay);
	    break;
	case Canvas.FIRE: // change views
		midlet.setView(3);
	    break;
	case Canvas.KEY_POUND:
		midlet.CallListEvts();
	    break;
	case Canvas.KEY_STAR:
	    midlet.callListLocs();
	    break;
	case Canvas.KEY_NUM0:
	    midlet.setToday();
	    break;
	case Canvas.KEY_NUM1:
                midlet.today=false;
	    dateState.addMonths(-1);
	    dateController.syncFrom(dateState.julianDay);
	    break;
	case Canvas.KEY_NUM3:
                midlet.today=false;
	    dateState.addMonths(1);
	    dateController.syncFrom(dateState.julianDay);
	    break;
	case Canvas.KEY_NUM4:
                midlet.today=false;
	    dateState.addYears(-1);
	    dateController.syncFrom(dateState.julianDay);
	    break;
	case Canvas.KEY_NUM6:
                midlet.today=false;
	    dateState.addYears(1);
	    dateController.syncFrom(dateState.julianDay);
	    break;
	case Canvas.KEY_NUM7:
                midlet.today=false;
	    dateState.addYears(-10);
	    dateController.syncFrom(dateState.julianDay);
	    break;
	case Canvas.KEY_NUM9:
                midlet.today=false;
	    dateState.addYears(10);
	    dateController.syncFrom(dateState.julianDay);
	    break;
        }

    midlet.getToday();

    // Only a month or year change calls refreshMonth; within the month just the frame moves.
    if ((dateState.month != oldMonth) || (dateState.year != oldYear)) {
	refreshMonth();
    }
    graphics.setColor(textColor);
    highlightCell(true);
} // end handleKey(int)

} // end class HebrewCalendarScreen
