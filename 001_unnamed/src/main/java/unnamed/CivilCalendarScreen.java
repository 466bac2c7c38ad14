/*
 * Draws a month grid for the Hebrew month and year in dateController, laid out right to left with
 * Hebrew numerals, and frames the selected day. highlightCell also fills the title, detail and
 * bottom text strips. handleKey moves dateController and copies its julianDay into dateState,
 * always in this order: erase the old frame, move the date, call refreshMonth only if month or
 * year changed, then draw the new frame.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import elroLio.ElroLio;

public final class CivilCalendarScreen extends CalendarCanvas {

 public CivilCalendarScreen(ElroLio m) {
  super(m);
 }

protected final void resetCursor() {
    cursorDay = dateController.hebrewDay;
    }

/**
 * Column of day 1 counted from the right edge, taking weekday() as 1-based: a month starting on
 * weekday 3 gets offset 2, so its first cell is the third from the right.
 */
private int firstDayOffset() {
    DateState firstDate = new DateState();
    firstDate.setHebrewDate(1, this.dateController.hebrewMonth, this.dateController.hebrewYear);
    return firstDate.weekday() - 1;
}

/**
 * Here detailText goes in the title strip, while highlightCell writes titleText into the detail
 * strip.
 */
protected final void drawTitle() {
    graphics.setColor(backgroundColor);
    graphics.fillRect(0, 0, width, titleHeight);
    graphics.setColor(detailColor);
    graphics.drawString(this.detailText(), width/2, 0, Graphics.TOP|Graphics.HCENTER);
    repaint(0, 0, width, titleHeight);
    
    }

/**
 * Walks weekRows rows of seven cells; cells stay blank until the first day's column in row 0 and
 * after lastDay. Colour priority is holiday, then dow 6, then today (day, month and year must all
 * match), then plain text.
 */
protected final void drawGrid() {
	graphics.setColor(backgroundColor);
	graphics.fillRect(0, 0, width, bodyHeight);
	DateState theDate = new DateState();
	int y = gridTop;
	graphics.setColor(textColor);

	boolean now = false;
	int day = 1;
	int lastDay, week, dow;
	String dayOfMonth;
	int firstOffset = firstDayOffset();
	theDate.setHebrewDate(1, this.dateController.hebrewMonth, this.dateController.hebrewYear);
	lastDay = HebrewDateUtil.monthDays(theDate.hebrewMonth, theDate.hebrewYear, 0);
	for (week = 0; week < weekRows; week++) {
		// cells run from right to left
		int x = width - cellWidth;
		for (dow = 0; dow < 7; dow++) {
			if ((week == 0) && (dow == firstOffset))
				now = true;
			if (now) 
			{
				int color;
				if (HebrewDateUtil.holidayIndex(theDate, location.israelMode) != 0)
                    		color = holidayColor;
				else if (dow == 6)
					color = saturdayColor;
				else if ((day == midlet.thd.hebrewDay) &&
					(midlet.thd.hebrewMonth == dateController.hebrewMonth) &&
					(midlet.thd.hebrewYear == dateController.hebrewYear))
					color = todayColor;
				else
					color = textColor;
				dayOfMonth = HebrewDateUtil.hebrewNumeral(strings.getNumerals(), day, false);
				drawCell(graphics, color, x, y, dayOfMonth, cellLabel(theDate.julianDay));
				if (day == lastDay) 
				{
					now = false;
					graphics.setColor(textColor);
					// Leaves only the inner loop; with now false the later rows are still walked
					// but draw nothing.
					break;
					}
				day++;
				theDate.addDays(1);
				}
			x -= cellWidth;
			}
		y += cellHeight;
		}
	repaint(gridLeft, gridTop, width-rightMargin, height-bottomMargin);
	}

/**
 * Locates the cell with drawGrid's arithmetic: index = firstOffset + day - 1, row = index / 7, dow
 * mirrored as 6 - index % 7. Example: offset 2, day 10 gives index 11, row 1, dow 2, x = width -
 * 5*cellWidth - 1, the fifth cell from the right, where day 10 was drawn. The one-pixel shift
 * makes the rectangle frame the cell; passing false redraws it in the background colour to erase
 * it.
 */
protected final void highlightCell(boolean highlight) {
	int firstOffset = firstDayOffset();
    	int monthOffset = dateController.hebrewDay - 1;
    	int holiday;
    	int row = (firstOffset + monthOffset) / 7;
    	int dow = 6 - ((firstOffset + monthOffset) % 7);
    	int x, y;
    	
    	graphics.setColor(highlight ? highlightColor : backgroundColor);
    	x = width - ((7 - dow) * cellWidth) - 1;
    	y = gridTop + (row * cellHeight) - 1;
    	graphics.drawRect(x, y, cellWidth, cellHeight);
    	repaint(x, y, cellWidth, cellHeight+1);
    	
    	if (highlight) 
	{
		drawTitle();
		graphics.setColor(backgroundColor);
		graphics.fillRect(0, detailY, width, detailHeight - 1);
		graphics.setColor(titleColor);
		graphics.drawString(this.titleText(), width/2, detailY - cellHeight/4,
		Graphics.TOP|Graphics.HCENTER);
		repaint(0, detailY, width, detailHeight - 1);
		graphics.setColor(backgroundColor);
		graphics.fillRect(0, gridTop + cellHeight * 5, width - (cellWidth<<1), cellHeight+1);
		boolean dayPrinted = false;
		// On a Saturday HolidayLookup gives up to two parsha indexes, joined with a hyphen when
		// the second is above 0; once a parsha is drawn, dayPrinted keeps the holiday name from
		// being drawn over it.
		if (this.dateController.weekday() == 7)
		{
			HolidayLookup lu = new HolidayLookup();
			lu.find(dateController, location.israelMode);	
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
				graphics.drawString(msg, (cellWidth<<1)+(cellWidth/2), gridTop + cellHeight * 5 + textOffsetY,
						    Graphics.BASELINE|Graphics.HCENTER);
				dayPrinted = true;
			}
		}
	    
		if ((holiday = HebrewDateUtil.holidayIndex(dateController, location.israelMode)) > 0)
		{
			String msg = strings.holidayNames[holiday];   
			graphics.setColor(highlightColor);
			if (!dayPrinted)
				graphics.drawString(msg, (cellWidth<<1)+(cellWidth/2), gridTop + cellHeight * 5 + textOffsetY,
						Graphics.BASELINE|Graphics.HCENTER);
				}
	    	repaint(cellWidth, bodyHeight - cellHeight, width - (cellWidth<<1), cellHeight+1);
		}
	} // end highlightCell(boolean)



/**
 * Moves are applied to dateController, which the grid shows, and copied into dateState.
 */
protected final void handleKey(int keyNum) {
    int oldMonth = this.dateController.hebrewMonth;
    int oldYear = this.dateController.hebrewYear;
    
    if (keyNum == 0)
	return;
    // The old frame must be erased before the date moves, since highlightCell finds its cell from
    // the current date.
    highlightCell(false);


    switch (keyNum) {
	// Each move clears midlet.today, changes dateController, then syncs dateState from its
	// julianDay; UP and DOWN move seven days, which is one grid row.
	case Canvas.UP: // up by a week
		midlet.today=false;
		dateController.addDays(-7);
		dateState.syncFrom(dateController.julianDay);
	    break;
	case Canvas.LEFT: // forward one day, the grid runs right to left
                midlet.today=false;
	    dateController.addDays(1);
	    dateState.syncFrom(dateController.julianDay);
	    break;
	case Canvas.RIGHT: // back one day
                midlet.today=false;
	    dateController.addDays(-1);
	    dateState.syncFrom(dateController.julianDay);
	    break;
	case Canvas.DOWN: // down by a week
                midlet.today=false;
	    dateController.addDays(7);
	    dateState.syncFrom(dateController.julianDay);
	    break;
	case Canvas.FIRE: // change views
	    midlet.setView(2);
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
	    dateController.addHebrewMonths(-1);
	    dateState.syncFrom(dateController.julianDay);
	    break;
	case Canvas.KEY_NUM3:
                midlet.today=false;
	    dateController.addHebrewMonths(1);
	    dateState.syncFrom(dateController.julianDay);
	    break;
	case Canvas.KEY_NUM4:
                midlet.today=false;
	    dateController.addHebrewYears(-1);
	    dateState.syncFrom(dateController.julianDay);
	    break;
	case Canvas.KEY_NUM6:
                midlet.today=false;
	    dateController.addHebrewYears(1);
	    dateState.syncFrom(dateController.julianDay);
	    break;
	case Canvas.KEY_NUM7:
                midlet.today=false;
	    dateController.addHebrewYears(-10);
	    dateState.syncFrom(dateController.julianDay);
	    break;
	case Canvas.KEY_NUM9:
                midlet.today=false;
	    dateController.addHebrewYears(10);
	    dateState.syncFrom(dateController.julianDay);
	    break;
        }

    midlet.getToday();

    // Month and year captured before the switch decide whether refreshMonth is needed; within the
    // same month only the frame moves.
    if ((dateController.hebrewMonth != oldMonth) || (dateController.hebrewYear != oldYear))
	refreshMonth();
    graphics.setColor(textColor);
    highlightCell(true);
    }

} // end public final class CivilCalendarScreen extends CalendarCanvas
