package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import elroLio.CalendarTables;
import elroLio.ElroLio;
import elroLio.LocalizedStrings;

/**
 * Base of the four calendar views: draws into an off-screen image laid out as a title row, a
 * weekday header, six grid rows and a detail line, and hands keys to handleKey.
 */
public abstract class CalendarCanvas extends Canvas {
	protected ElroLio midlet;
	protected LocalizedStrings strings;
	protected LocationInfo location;
	// dateState is the civil date, dateController the Hebrew one; both are ElroLio's own objects.
	protected DateState dateState;
	protected DateState dateController;
	protected int cursorDay;

	protected Image image;
	protected Graphics graphics;
	protected Font font;
	protected int width, height;
	protected int titleHeight, bodyHeight;
	protected int gridTop, gridLeft, cellWidth, cellHeight;
	protected int weekRows = 6;
	protected int rightMargin, bottomMargin;
	protected int detailY, detailHeight;
	protected int textOffsetY;

	protected int backgroundColor = 0xFFFFFF;
	protected int titleColor = 0x000080;
	protected int detailColor = 0x800000;
	protected int textColor = 0x000000;
	protected int holidayColor = 0xD00000;
	protected int saturdayColor = 0x0000D0;
	protected int todayColor = 0x008000;
	protected int highlightColor = 0xE06000;

	public CalendarCanvas(ElroLio m) {
		midlet = m;
		strings = m.ks;
	}

	/**
	 * Lays out the screen for its size. The detail text is drawn a quarter cell above detailY, so
	 * detailY leaves that much room below the grid and the text stays clear of the bottom row.
	 */
	public void init(int cursor) {
		cursorDay = cursor;
		width = getWidth();
		height = getHeight();
		// Everything is drawn into this image, so init must run before any refresh or key press.
		image = Image.createImage(width, height);
		graphics = image.getGraphics();
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		graphics.setFont(font);
		int fh = font.getHeight();
		titleHeight = fh + 1;
		gridTop = titleHeight + fh + 1;
		cellWidth = width / 7;
		// The pixels that do not divide by seven go to the left edge, so the grid sits flush
		// right.
		gridLeft = width - 7 * cellWidth;
		// With a 176x208 screen and a 14-pixel font: titleHeight 15, gridTop 30, cellWidth 25,
		// gridLeft 1, cellHeight 27, bodyHeight 192, detailY 199.
		cellHeight = (height - gridTop - fh - 1) / weekRows;
		bodyHeight = gridTop + weekRows * cellHeight;
		detailY = bodyHeight + 1 + cellHeight / 4;
		detailHeight = height - detailY + 1;
		textOffsetY = (cellHeight - fh) / 2 + font.getBaselinePosition();
		rightMargin = gridLeft;
		bottomMargin = gridTop;
	}

	public void setLocation(LocationInfo loc) {
		location = loc;
	}

	public void setDates(DateState cd, DateState selectedDate) {
		dateState = cd;
		dateController = selectedDate;
	}

	public void refresh() {
		resetCursor();
		refreshMonth();
		highlightCell(true);
		repaint();
	}

	protected void paint(Graphics g) {
		g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	protected void keyPressed(int keyCode) {
		// Digit, star and pound codes are kept. Other keys become game actions, whose values never
		// equal those codes, so handleKey can switch on both. A key with no game action gives 0
		// and is ignored.
		if (!((keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) || keyCode == KEY_STAR || keyCode == KEY_POUND))
			keyCode = getGameAction(keyCode);
		if (keyCode == 0)
			return;
		// The screens clear the detail line only from detailY down, so the top of its old text is
		// cleared here.
		graphics.setColor(backgroundColor);
		graphics.fillRect(0, bodyHeight + 1, width, detailY - bodyHeight - 1);
		handleKey(keyCode);
	}

	// The Hebrew month grid (CivilCalendarScreen) runs right to left.
	private boolean hebrewGrid() {
		return this instanceof CivilCalendarScreen;
	}

	protected void refreshMonth() {
		graphics.setColor(backgroundColor);
		graphics.fillRect(0, 0, width, height);
		// drawGrid clears everything above the grid, so the title and header come after it.
		drawGrid();
		drawTitle();
		for (int i = 0; i < 7; i++) {
			// The Hebrew grid mirrors the columns and puts the first weekday at the right.
			int col = hebrewGrid() ? 6 - i : i;
			// Letter 6 is Saturday and gets its own colour.
			graphics.setColor(i == 6 ? saturdayColor : textColor);
			graphics.drawChar(CalendarTables.weekdayLetters[i], gridLeft + col * cellWidth + cellWidth / 2,
					titleHeight, Graphics.TOP | Graphics.HCENTER);
		}
		repaint();
	}

	protected void drawCell(Graphics g, int color, int x, int y, String day, String label) {
		g.setColor(color);
		// The day number goes in the top-left corner and the other calendar's day in the
		// bottom-right.
		g.drawString(day, x + 1, y + 1, Graphics.TOP | Graphics.LEFT);
		g.drawString(label, x + cellWidth - 2, y + cellHeight, Graphics.BOTTOM | Graphics.RIGHT);
	}

	/**
	 * The day of the other calendar: the Hebrew day on the civil grid, the civil day on the
	 * Hebrew grid.
	 */
	protected String cellLabel(int julianDay) {
		DateState d = new DateState();
		d.syncFrom(julianDay);
		if (hebrewGrid())
			return "" + d.day;
		return HebrewDateUtil.hebrewNumeral(strings.getNumerals(), d.hebrewDay, false);
	}

	protected String titleText() {
		return dateState.day + " " + strings.monthNames[dateState.month] + " " + dateState.year;
	}

	protected String detailText() {
		boolean numerals = strings.getNumerals();
		return HebrewDateUtil.hebrewNumeral(numerals, dateController.hebrewDay, true) + " "
				+ strings.hebrewMonthNames[dateController.hebrewMonth] + " "
				+ HebrewDateUtil.hebrewNumeral(numerals, dateController.hebrewYear, true);
	}

	/**
	 * Moves the civil date by the keys of the civil grid and keeps dateController on the same
	 * day, then redraws; used by the day details and zmanim views.
	 */
	protected final void moveDate(int keyNum) {
		// The arrows move by day or week. 1/3, 4/6 and 7/9 move back/forward by a month, a year
		// and ten years.
		switch (keyNum) {
		case UP:
			dateState.addDays(-7);
			break;
		case DOWN:
			dateState.addDays(7);
			break;
		case LEFT:
			dateState.addDays(-1);
			break;
		case RIGHT:
			dateState.addDays(1);
			break;
		case KEY_NUM1:
			dateState.addMonths(-1);
			break;
		case KEY_NUM3:
			dateState.addMonths(1);
			break;
		case KEY_NUM4:
			dateState.addYears(-1);
			break;
		case KEY_NUM6:
			dateState.addYears(1);
			break;
		case KEY_NUM7:
			dateState.addYears(-10);
			break;
		case KEY_NUM9:
			dateState.addYears(10);
			break;
		case KEY_NUM0:
			midlet.setToday();
			highlightCell(true);
			return;
		case KEY_STAR:
			midlet.callListLocs();
			return;
		case KEY_POUND:
			midlet.CallListEvts();
			return;
		default:
			return;
		}
		// Any move leaves today mode before dateController follows the new day.
		midlet.today = false;
		dateController.syncFrom(dateState.julianDay);
		highlightCell(true);
	}

	// The day views have no cursor and are redrawn whole for every date; the grids override both.
	protected void resetCursor() {
	}

	protected void highlightCell(boolean highlight) {
		if (highlight) {
			drawTitle();
			drawGrid();
			repaint();
		}
	}

	protected abstract void drawTitle();

	protected abstract void drawGrid();

	protected abstract void handleKey(int keyNum);
}
