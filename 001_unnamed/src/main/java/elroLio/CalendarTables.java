/*
 * Holds the English display text for the calendar as public static fields. Some are lookup tables
 * indexed by a number, and the rest are single labels for menus, forms and prompts. Most tables
 * put an empty string at index 0, so a value counted from 1 can be used as the index directly, and
 * several also end with an empty entry. The class has no methods or other state. Since no field is
 * final, any code can read these fields and also replace them.
 */
package elroLio;

/**
 * The class is final but has no private constructor, so it can still be instantiated; its fields
 * are static, so every instance shares the same values.
 */
public final class CalendarTables {
	
	/**
	 * Indexed by month number from 1: index 1 gives "January" and index 12 gives "December"; index
	 * 0 is blank.
	 */
	public static String[] gregorianMonthNames = {
		"",
		"January",
		"February",
		"March",
		"April",
		"May",
		"June",
		"July",
		"August",
		"September",
		"October",
		"November",
		"December"
	};
	
	/**
	 * Indices 1 to 13 run from Tishrei to Elul, with Adar-I at 6 and Adar-II at 7. The plain
	 * "Adar" is placed last at index 14, so its index does not follow its place in the year.
	 */
	public static String[] hebrewMonthNames = {
		"",
		"Tishrei",
		"Cheshvan",
		"Kislev",
		"Tevet",
		"Shevat",
		"Adar-I",
		"Adar-II",
		"Nissan",
		"Iyyar",
		"Sivan",
		"Tammuz",
		"Av",
		"Elul",
		"Adar"
	};

	/**
	 * Indexed from 1 to 7, with index 7 holding "Shabbat"; an index of 0 gives the blank entry.
	 */
	public static String[] weekdayNames = {
		"",
		"Yom 1",
		"Yom 2",
		"Yom 3",
		"Yom 4",
		"Yom 5",
		"Yom 6",
		"Shabbat"
	};

	/**
	 * Uses the same 1-to-7 numbering as weekdayNames, so the same day number picks the matching
	 * night label.
	 */
	public static String[] nightNames = {
		"",
		"Sun night",
		"Mon night",
		"Tue night",
		"Wed night",
		"Thu night",
		"Fri night",
		"Sat night"
	};

	/**
	 * Lookups are by position only. Several names repeat at different indices, for example "Fast
	 * of Gedaliah" at 3 and 5 and "Isru Chag" in several places, so searching by text does not
	 * find a unique index. Inserting or removing an entry shifts the index of every later holiday.
	 */
	public static String[] holidayNames = {
		"",
		"Rosh Hashanah 1",
		"Rosh Hashanah 2",
		"Fast of Gedaliah",
		"Fast deferred",
		"Fast of Gedaliah",
		"Erev Yom Kippur",
		"Yom Kippur",
		"Erev Succot",
		"Succot",
		"Succot 1",
		"Succot 2",
		"Chol Hamoed 1",
		"Chol Hamoed 2",
		"Chol Hamoed 3",
		"Chol Hamoed 4",
		"Chol Hamoed 5",
		"Hoshanah Rabah",
		"Shmini Atzeret",
		"Isru Chag",
		"Shmini Atzeret",
		"Simchat Torah",
		"Isru Chag",
		"Taanit BH\"B",
		"Taanit BH\"B",
		"Taanit BH\"B",
		"Taanit BH\"B",
		"Ask for rain",
		"Prayer for drought",
		"Chanukah 1",
		"Chanukah 2",
		"Chanukah 3",
		"Chanukah 4",
		"Chanukah 5",
		"Chanukah 6",
		"Chanukah 7",
		"Chanukah 8",
		"Fast of Tevet",
		"Tu B'Shevat",
		"Purim Katan",
		"Shushan P. Katan",
		"Moses died",
		"Fast of Esther",
		"Move up fast",
		"Fast of Esther",
		"Purim",
		"Shushan Purim",
		"Erev Erev-Pesach Shabbat",
		"Erev Pesach",
		"Erev Pesach",
		"Fast of first born",
		"Fast of first born",
		"Pesach",
		"Pesach 1",
		"Pesach 2",
		"Chol Hamoed 1",
		"Chol Hamoed 2",
		"Chol Hamoed 3",
		"Chol Hamoed 4",
		"Chol Hamoed 5",
		"Shvii Pesach",
		"Isru Chag",
		"Shvii shel Pesach",
		"Shmini shel Pesach",
		"Isru Chag",
		"Holocaust Day",
		"Memorial Day",
		"Independence",
		"Pesach Sheni",
		"Lag B'Omer",
		"Jerusalem Day",
		"Erev Shavuot",
		"Shavuot",
		"Isru Chag",
		"Shavuot 1",
		"Shavuot 2",
		"Isru Chag",
		"Fast of Tammuz",
		"Fast deferred",
		"Fast of Tammuz",
		"Temple destroyed",
		"Tisha B'Av",
		"Fast Deferred",
		"Fast of Tisha B'Av",
		"Tu B'Av",
		"World created",
		"Erev R. Hashanah",
		"Yom Kippur Katan",
		"Rosh Chodesh",
		"Rosh Chodesh 1",
		"Rosh Chodesh 2",
		"Shabbat Mevarchim",
		"Birchat hachama",
		"Selichot Adot Mizrach"
	};

	/**
	 * The two parts read as text that goes before and after a day count, giving a label of the
	 * form "Day " + n + " of the Omer".
	 */
	public static String[] omerLabelParts = {
		"Day ",
		" of the Omer"
	};
	
	/**
	 * Index 1 is "Bereshit" and the portions follow in order to "Vezot Habracha"; index 0 is
	 * blank.
	 */
	public static String[] parshaNames = {
		"",
		"Bereshit",
		"Noach",
		"Lech Lecha",
		"Vayera",
		"Chayei Sarah",
		"Toldot",
		"Vayetze",
		"Vayishlach",
		"Vayeshev",
		"Miketz",
		"Vayigash",
		"Vayechi",
		"Shemot",
		"Va'era",
		"Bo",
		"Beshalach",
		"Yitro",
		"Mishpatim",
		"Teruma",
		"Tetzave",
		"Ki Tisa",
		"Vayakhel",
		"Pekudei",
		"Vayikra",
		"Tzav",
		"Shemini",
		"Tazria",
		"Metzora",
		"Acharei Mot",
		"Kedoshim",
		"Emor",
		"Behar",
		"Bechukotai",
		"Bamidbar",
		"Naso",
		"Beha'alotcha",
		"Shelach Lechah",
		"Korach",
		"Chukat",
		"Balak",
		"Pinchas",
		"Matot",
		"Mase'ei",
		"Devarim",
		"Va'etchanan",
		"Ekev",
		"Re'e",
		"Shoftim",
		"Ki Tetze",
		"Ki Tavo",
		"Nitzavim",
		"Vayelech",
		"Ha'azinu",
		"Vezot Habracha"
	};

	/**
	 * "Selichot" appears at both 11 and 12, so the two indices give the same text.
	 */
	public static String[] haftarahNames = {
		"",
		"Shuva",
		"Shira",
		"Shekalim",
		"Zachor",
		"Hachodesh",
		"Parah",
		"Hagadol",
		"Kallah",
		"Chazon",
		"Nachamu",
		"Selichot",
		"Selichot"
	};

	/**
	 * "Chatzot" sits at 6 and 12, and "Tzeit" at 11 and 14. Each index is a separate entry even
	 * where the text repeats.
	 */
	public static String[] zmanimNames = {
		"",	
		"Alot",
		"Tallit",
		"Hanetz",
		"Shema",
		"Tefila",
		"Chatzot",
		"MinchaG",
		"MinchaK",
		"Plag",
		"Shkia",
		"Tzeit",
		"Chatzot",
		"Knissa",
		"Tzeit"
	};

	/**
	 * Unlike weekdayNames, this table starts at index 0 and has exactly 7 entries. 'S' appears at
	 * 0 and 6 and 'T' at 2 and 4, so a letter alone does not identify the day.
	 */
	public static char[] weekdayLetters = {
		'S',
		'M',
		'T',
		'W',
		'T',
		'F',
		'S'
	};

	/**
	 * A blank entry sits at each end, so length counts 9 while only indices 1 to 7 hold method
	 * names.
	 */
	public static String[] calculationMethodNames = {
		"",
		"Eretz Yisrael GR\"A",
		"Eretz Yisrael M\"A",
		"Diaspora GR\"A",
		"Diaspora M\"A 90",
		"Diaspora M\"A 72",
		"Maase Nissim",
		"Kisei Rachamim",
		""
	};

	/**
	 * The options are held as text rather than numbers, at indices 1 to 5, with blanks at 0 and 6.
	 */
	public static String[] reminderDayOptions = {
		"",
		"18",
		"21",
		"22",
		"30",
		"40",
		""
	};

	/**
	 * Index 1 is "Always off", index 2 is "Always on", and region rules follow in alphabetical
	 * order from 3 to 25; index 26 is blank.
	 */
	public static String[] daylightSavingRuleNames = {
		"",
		"Always off",
		"Always on",
		"Australia",
		"Bahamas",
		"Brazil",
		"Canada",
		"Chile",
		"Cuba",
		"Egypt",
		"Europe",
		"Falklands",
		"Fiji",
		"Greenland",
		"Iraq",
		"Israel",
		"Lebanon",
		"Mexico",
		"Mongolia",
		"Namibia",
		"New Zealand",
		"Paraguay",
		"Russia",
		"Syria",
		"Tasmania",
		"USA",
		""
	};

	/**
	 * Offsets are not evenly spaced, so an index cannot be worked out from an offset by
	 * arithmetic. For example, index 1 is GMT -12:00, index 16 is GMT 0, and index 35 is GMT
	 * +12:00, while half-hour zones appear only at some points. Index 36 is blank.
	 */
	public static String[] timeZoneNames = {
		"",
		"Date Line (GMT -12:00)",
		"Samoa (GMT -11:00)",
		"Hawaii (GMT -10:00)",
		"GMT -09:30",
		"Alaska (GMT -09:00)",
		"GMT -08:30",
		"Pacific - U.S. & Canada (GMT -08:00)",
		"Mountain - U.S. & Canada (GMT -07:00)",
		"Central - U.S. & Canada (GMT -06:00)",
		"Eastern - U.S. & Canada (GMT -05:00)",
		"Atlantic Time - Canada (GMT -04:00)",
		"Newfoundland (GMT -03:30)",
		"Brasilia, Buenos Aires (GMT -03:00)",
		"Mid-Atlantic (GMT -02:00)",
		"Azores (GMT -01:00)",
		"Greenwich Mean Time (GMT -0:00)",
		"Western, Central Europe (GMT +01:00)",
		"Finland, Israel, S. Africa (GMT +02:00)",
		"Russia, Saudi Arabia (GMT +03:00)",
		"Iran (GMT +03:30)",
		"Arabian Peninsula (GMT +04:00)",
		"GMT +04:30",
		"West Asia (GMT +05:00)",
		"India (GMT +05:30)",
		"Central Asia (GMT +06:00)",
		"GMT +06:30",
		"Bangkok,  Hanoi, Jakarta (GMT +07:00)",
		"China, W. Australia (GMT +08:00)",
		"Korea, Japan (GMT +09:00)",
		"Cen. Australia - Adelaide (GMT +09:30)",
		"E. Australia - Brisbane (GMT +10:00)",
		"GMT +10:30",
		"Central Pacific (GMT +11:00)",
		"GMT +11:30",
		"Fiji, New Zealand (GMT +12:00)",
		""
	};

	/**
	 * Indices 1 to 6 hold event kinds and 0 and 7 are blank; "One-time" is index 6.
	 */
	public static String[] eventTypeNames = {
		"",
		"Birthday (male)",
		"Birthday (female)",
		"Anniversary",
		"Yahrzeit (ashkenaz)",
		"Yahrzeit (adot mizrach)",
		"One-time",
		""
	};

	/**
	 * Short marks and units shown beside names and times; the unit texts are one letter each.
	 */
	public static String bemLabel = "B\"M";
    public static String ahLabel = "A\"H";
    public static String bornLabel = "Born";
    /**
     * Holds the same text as bornLabel but is a separate field, so changing one leaves the other
     * as it was.
     */
    public static String bornEventLabel = "Born";
    public static String hourUnit = "h";
    public static String minuteUnit = "c";
    
    public static String todayLabel = "Today";
    public static String helpLabel = "Help";
    public static String aboutLabel = "About";
    public static String saveLabel = "Save";
    public static String cancelLabel = "Cancel";
    public static String addLabel = "Add";
    public static String addEventLabel = "Add event";
    public static String editEventLabel = "Edit event";
    public static String listEventsLabel = "List events";
	/**
	 * The last entry is an empty string, so a loop over the full length also meets one blank name.
	 */
	public static String[] authorNames = {
		"Ruth Alon",
		"Boris Keller",
		"Rav Eli Stern",
		"Yosef Dagan",
		"Omer Dagan",
		"Gil Baron",
		"Tomer Amit",
		"Luc Morel-Dahan",
		""
	};

	public static String upcomingHebrewLabel = "Upcoming Hebrew";
	/**
	 * Each of the first three texts ends with a newline, so they can be joined one after another
	 * and each still starts on a new line; the fourth entry is blank.
	 */
	public static String[] helpTexts = {
		"OK or Select:\n  - switch between Hebrew/civil months\n  - switch between day details/zmanim\n",
		"1 - previous month\n3 - next month\n4 - back one year\n6 - forward one year\n7 - back 10 years\n9 - forward 10 years\n",
		"0 - jump to today\n* - change location\n# - list user events\n",
		""
	};

	public static String upcomingCivilLabel = "Upcoming civil";
	/**
	 * Unlike most tables here, this one starts at index 0 with no blank entry: index 0 is
	 * "Berachot" and index 36 is "Nidah", 37 entries in all.
	 */
	public static String[] talmudTractateNames = {
		"Berachot",
		"Shabbat",
		"Eruvin",
		"Pesachim",
		"Shekalim",
		"Yoma",
		"Succah",
		"Beitzah",
		"Rosh Hashanah",
		"Taanit",
		"Megilah",
		"Moed Katan",
		"Chagigah",
		"Yebomot",
		"Ketubot",
		"Nedarim",
		"Nazir",
		"Sotah",
		"Gitin",
		"Kidushin",
		"Bava Kama",
		"Bava Metzia",
		"Bava Batra",
		"Sanhedrin",
		"Makot",
		"Shavuot",
		"Avodah Zarah",
		"Horayot",
		"Zevachim",
		"Menachot",
		"Chulin",
		"Bechorot",
		"Erchin",
		"Temurah",
		"Keritut",
		"Meilah, etc",
		"Nidah"
	};

    public static String noEventsLabel = "No events";
    public static String backLabel = "Back";
    public static String originalDateLabel = "Original date";
    public static String deleteLabel = "Delete";
    public static String editLabel = "Edit";
    public static String exitLabel = "Exit";
    public static String eventTitleLabel = "Event title";
    public static String eventTypeLabel = "Event type";
    public static String calendarObservanceLabel = "Calendar observance";
    public static String nextLabel = "Next";
    public static String hebrewLabel = "Hebrew";
    public static String civilLabel = "Civil";
    public static String bothLabel = "Both";
	public static String manageLocationsLabel = "Manage locations";
	public static String addIsraelLocationHint = "Add Israel location to user list";
	public static String addDiasporaLocationHint = "Add diaspora location to user list";
	public static String editCurrentLocationHint = "Edit current location";
	public static String deleteLocationHint = "Delete location from list";
	public static String selectLocationLabel = "Select location";
	public static String cityLabel = "City";
	public static String countryLabel = "Country";
	public static String diasporaLabel = "Diaspora";
	public static String israelLabel = "Israel";
	public static String latitudeDegreesLabel = "Latitude degrees";
	public static String latitudeMinutesLabel = "Latitude minutes";
	public static String latitudeHemisphereLabel = "Latitude hemisphere";
	public static String northLabel = "North";
	public static String southLabel = "South";
	public static String longitudeDegreesLabel = "Longitude degrees";
	public static String longitudeMinutesLabel = "Longitude minutes";
	public static String longitudeHemisphereLabel = "Longitude hemisphere";
	public static String eastLabel = "East";
	public static String westLabel = "West";
	public static String timeZoneLabel = "Time zone";
	public static String daylightSavingLabel = "Daylight saving";
	public static String shitaLabel = "Shita for zmanim";
	public static String nerotLabel = "Nerot";
	public static String tzeitLabel = "Tzeit";
	public static String beginTzomLabel = "Begin tzom";
	public static String endTzomLabel = "End tzom";
	public static String beginTaanitLabel = "Begin taanit";
	public static String endTaanitLabel = "End taanit";
	public static String beginLabel = "Begin";
	public static String endLabel = "End";
	public static String preferencesLabel = "Preferences";
	public static String viewLabel = "View";
	public static String monthLabel = "Month";
	public static String dayLabel = "Day";
	public static String civilMonthLabel = "Civil month";
	public static String hebrewMonthLabel = "Hebrew month";
	public static String zmanimPrefixLabel = "Zmanim ";
	public static String languageLabel = "Language";
	public static String deviceLocaleLabel = "Device locale";
	public static String englishLabel = "English";
	/**
	 * Has the same text as hebrewLabel, but names the language choice rather than the calendar.
	 */
	public static String hebrewLanguageLabel = "Hebrew";
	public static String nightOfPrefix = "Night of ";
	public static String limudYomiLabel = "Limud yomi";
	public static String dafYomiBavliLabel = "Daf yomi bavli";
	public static String yerushalmiYomiLabel = "Yerushalmi yomi";
	public static String halachaYomitLabel = "Halacha yomit";
	
	public static String appNameLabel = "Kalauch ME";
	public static String versionLabel = "Version";
	public static String copyrightLabel = "\u00a9 Ari Sela 5768 (2007 CE)";
	public static String allRightsReservedLabel = "All rights reserved.";
	public static String websiteLabel = "www.calendar-me.example";
	public static String thanksLabel = "Many thanks to:";
	
	public static String fairwareLicenseLabel = "Fairware license";
	
	/**
	 * Built by joining three literals; the spaces at the ends of the pieces are what keep the
	 * words apart where they meet.
	 */
	public static String fairwareText = "This program is Fairware. I demand no fee for registration. All that I ask is " +
			"that if you find this program useful and would like to continue to use it, please send an amount that" +
			" you feel is fair.";
	
	public static String yesLabel = "Yes";
	public static String noLabel = "No";
	public static String changesMadeLabel = "Changes made";
	public static String discardChangesLabel = "Discard changes?";
	public static String sefiratHaomerLabel = "Sefirat Haomer";
	public static String sefiratHaomerPromptLabel = "Do you want to say sefirat haomer?";
	public static String sefiratHaomerRemindersLabel = "Sefirat Haomer reminders";
	public static String enabledLabel = "Enabled";
	public static String ashkenaziLabel = "Ashkenazi";
	public static String eidotMizrachLabel = "Eidot Mizrach";
	public static String hebrewViewLabel = "Hebrew view";
	public static String civilViewLabel = "Civil view";
	public static String locationsLabel = "Locations";
	public static String displayModeLabel = "Display mode";
	public static String dismissLabel = "Dismiss";
	public static String remindLaterLabel = "Remind later";
	public static String countNowLabel = "Count now";
}
