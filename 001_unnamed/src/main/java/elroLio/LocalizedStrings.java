/*
 * A single shared holder of the screen labels: each public field is set from CalendarTables when
 * the instance is built, and the canvases and forms reach it as the midlet's ks field. The
 * language setting changes no text; it only decides, through getNumerals, whether dates are
 * formatted with Hebrew letters or digits.
 */
package elroLio;

/**
 * The labels the screens show, taken from CalendarTables. Only English texts exist, so the
 * language decides only whether numbers are written in Hebrew letters.
 */
public final class LocalizedStrings {
	/**
	 * Created on the first getInstance call and kept for the rest of the run.
	 */
	private static LocalizedStrings instance;
	// 0 = device locale, 1 = English, 2 = Hebrew; language holds the resolved 1 or 2.
	private int language = 1;

	/**
	 * Each String field is read from CalendarTables once at construction, so a later reassignment
	 * there is not seen here.
	 */
	public String hebrewViewLabel = CalendarTables.hebrewViewLabel;
	public String civilViewLabel = CalendarTables.civilViewLabel;
	public String todayLabel = CalendarTables.todayLabel;
	public String preferencesLabel = CalendarTables.preferencesLabel;
	public String locationsLabel = CalendarTables.locationsLabel;
	public String displayModeLabel = CalendarTables.displayModeLabel;
	public String addEventLabel = CalendarTables.addEventLabel;
	public String listEventsLabel = CalendarTables.listEventsLabel;
	public String sefiraLabel = CalendarTables.sefiratHaomerLabel;
	public String sefiraPromptText = CalendarTables.sefiratHaomerPromptLabel;
	public String helpLabel = CalendarTables.helpLabel;
	public String aboutLabel = CalendarTables.aboutLabel;
	public String exitLabel = CalendarTables.exitLabel;
	public String dismissLabel = CalendarTables.dismissLabel;
	public String remindLaterLabel = CalendarTables.remindLaterLabel;
	public String countNowLabel = CalendarTables.countNowLabel;

	public String eventsTitle = CalendarTables.listEventsLabel;
	public String backLabel = CalendarTables.backLabel;
	public String nextHebrewLabel = CalendarTables.upcomingHebrewLabel;
	public String nextCivilLabel = CalendarTables.upcomingCivilLabel;
	public String orgEventLabel = CalendarTables.originalDateLabel;
	public String deleteLabel = CalendarTables.deleteLabel;
	public String editLabel = CalendarTables.editLabel;
	public String noEventsText = CalendarTables.noEventsLabel;
	/**
	 * The array fields share the array objects of CalendarTables rather than copying them, so an
	 * element changed through either is seen by both.
	 */
	public String[] eventTypeNames = CalendarTables.eventTypeNames;
	public String[] hebrewMonthNames = CalendarTables.hebrewMonthNames;
	public String[] monthNames = CalendarTables.gregorianMonthNames;
	public String[] holidayNames = CalendarTables.holidayNames;
	public String[] parshaNames = CalendarTables.parshaNames;

	public String editEventTitle = CalendarTables.editEventLabel;
	public String saveLabel = CalendarTables.saveLabel;
	public String cancelLabel = CalendarTables.cancelLabel;
	public String eventTitleLabel = CalendarTables.eventTitleLabel;
	public String calendarObservanceLabel = CalendarTables.calendarObservanceLabel;
	public String hebrewLabel = CalendarTables.hebrewLabel;
	public String civilLabel = CalendarTables.civilLabel;
	public String bothLabel = CalendarTables.bothLabel;
	public String eventTypeLabel = CalendarTables.eventTypeLabel;
	public String changesMadeLabel = CalendarTables.changesMadeLabel;
	public String discardChangesLabel = CalendarTables.discardChangesLabel;
	public String yesLabel = CalendarTables.yesLabel;
	public String noLabel = CalendarTables.noLabel;

	public static LocalizedStrings getInstance() {
		if (instance == null)
			instance = new LocalizedStrings();
		return instance;
	}

	/**
	 * 0 asks the device: a microedition.locale starting with he or iw gives 2, and anything else,
	 * or no property at all, gives 1. Any other value is stored as given, so only 2 turns numerals
	 * on.
	 */
	public void setLanguage(int lang) {
		if (lang == 0) {
			String locale = System.getProperty("microedition.locale");
			lang = (locale != null && (locale.startsWith("he") || locale.startsWith("iw"))) ? 2 : 1;
		}
		language = lang;
	}

	public int getLanguage() {
		return language;
	}

	// Hebrew shows numbers in Hebrew letters.
	public boolean getNumerals() {
		// CalendarCanvas passes this as the numerals flag of HebrewDateUtil.hebrewNumeral; false
		// gives plain digits.
		return language == 2;
	}
}
