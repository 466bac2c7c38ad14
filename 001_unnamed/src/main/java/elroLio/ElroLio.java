/*
 * A MIDlet that loads stored settings, locations, events and the omer count, then builds four
 * calendar screens and registers itself as the command listener for all of them. A view number
 * chooses which screen is shown directly. Secondary forms are pushed through a DisplayStack so
 * they can be backed out of. The fields cd and selectedDate hold the date being viewed, while tcd
 * and thd hold today; thd moves to the next day after sunset at the current location. The location
 * must be loaded before either of the today methods runs, because both read its coordinates.
 */
package elroLio;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AppSettings;
import unnamed.DateState;
import unnamed.EventEditor;
import unnamed.EventEditForm;
import unnamed.EventListScreen;
import unnamed.EventRecord;
import unnamed.EventStore;
import unnamed.CivilCalendarScreen;
import unnamed.DisplayModeForm;
import unnamed.HebrewCalendarScreen;
import unnamed.HebrewDateUtil;
import unnamed.HelpForm;
import unnamed.IntroForm;
import unnamed.LocationAddForm;
import unnamed.LocationChooserForm;
import unnamed.LocationDeleteForm;
import unnamed.LocationForm;
import unnamed.LocationInfo;
import unnamed.LocationStore;
import unnamed.MonthGridScreen;
import unnamed.PreferencesForm;
import unnamed.SefiraForm;
import unnamed.SefiraReminderAlert;
import unnamed.SefiraStore;
import unnamed.SettingsStore;
import unnamed.ZmanimScreen;

/**
 * Acts as the single listener: the menu commands of all four screens and the omer reminder's
 * commands all arrive at commandAction.
 */
public class ElroLio extends MIDlet
implements CommandListener{
	/**
	 * Stays null until startApp creates it, so pushAndShow and goBack are reached only after the
	 * app has started.
	 */
	public DisplayStack displayMgr;
	private SettingsStore settings;
	private AppSettings appSettings;
	private SefiraStore sefiraStore;
    private LocationStore locationStore;
	private EventStore eventStore;

	private Display display = null;
	private HebrewCalendarScreen hebrewScreen = null;
	private CivilCalendarScreen civilScreen = null;
	private MonthGridScreen monthScreen = null;
	private ZmanimScreen zmanimScreen = null;

	/**
	 * Read by setToday and getToday for the sunset test, so it must be set before either is
	 * called.
	 */
	public LocationInfo loc;
	/**
	 * Holds the date being viewed; unlike selectedDate, it is not moved forward after sunset.
	 */
	public DateState cd = new DateState();
	private DateState selectedDate = new DateState();
	/**
	 * Today's civil date, refreshed by getToday; the event store receives it as its reference for
	 * today.
	 */
	public DateState tcd = new DateState();
    /**
     * Today's date, moved to the next day once the sun has set at loc; the omer day is computed
     * from it.
     */
    public DateState thd = new DateState();
    /**
     * Set by setToday. setLoc reads it to decide whether the selected date should follow the new
     * location's sunset.
     */
    public boolean today;

    // views: 1 = day details, 2 = civil month grid, 3 = Hebrew month grid, 4 = zmanim
    private int view;
    /**
     * The omer day last computed from thd, from 1 up; 0 means the day is not an omer day. The
     * reminder commands record this value.
     */
    public int sefira;
    public boolean sefiraDone;
    /**
     * Remembers which screen the Hebrew-view command returns to (1 or 4), as set by setView.
     */
    private int lastHebrewView;
    private int lastCivilView;

    private Command sefiraCommand;
    private Command hebrewViewCommand;
    private Command civilViewCommand;
    private Command helpCommand;
    private Command preferencesCommand;
    private Command locationsCommand;
    private Command todayCommand;
    private Command exitCommand;
    private Command displayModeCommand;
    private Command addEventCommand;
    private Command listEventsCommand;
    private Command aboutCommand;
    
    /**
     * The label source for every command built in CreateMenu and for the reminder alert.
     */
    public LocalizedStrings ks;

    /**
     * Order matters here: settings and language load before any screen is built, the location
     * loads before setToday and getToday, and thd is ready before CreateMenu checks the omer day.
     */
    public ElroLio() {
    	appSettings = AppSettings.getInstance();
    	// The version is set before load and save, so the saved settings record the running
    	// version.
    	appSettings.setVersion(getAppProperty("MIDlet-Version"));
    	appSettings.load();
        appSettings.save();
        
    	sefiraStore = SefiraStore.getInstance();
    	sefiraStore.load();
        settings = SettingsStore.getInstance();
        settings.load();
        ks = LocalizedStrings.getInstance();
        ks.setLanguage(settings.getLanguage());
    	locationStore = LocationStore.getInstance();
        // On an upgrade, the user's saved locations are cleared before the location list gets its
        // language.
        if (appSettings.isUpgraded()) {
        	locationStore.clearUserLocations();
        }
        locationStore.setLanguage(settings.getLanguage());
    	
        view = 1;
        lastHebrewView = 1;
        lastCivilView = 2;
        sefira = 0;
        sefiraDone = false;
        
        // The stored view replaces the default of 1 set above. An out-of-range value is handled
        // later by the default case of setView.
        view = settings.getView();
        
		eventStore = EventStore.getInstance();
		eventStore.setToday(tcd);
        
        display = Display.getDisplay(this);
        
        hebrewScreen = new HebrewCalendarScreen(this);
        civilScreen = new CivilCalendarScreen(this);
        monthScreen = new MonthGridScreen(this);
        zmanimScreen = new ZmanimScreen(this);

        setLanguage();
        // Assigned after the language is set and before the today methods, which read it.
        loc = locationStore.getCurrentLocation();
        setToday();
    	getToday();
    	
    	CreateMenu();

        // Each screen gets this object as listener. Commands added in CreateMenu therefore reach
        // commandAction.
        hebrewScreen.init(0);
        hebrewScreen.setCommandListener(this);
        civilScreen.init(0);
        civilScreen.setCommandListener(this);
        monthScreen.init(0);
        monthScreen.setCommandListener(this);
        zmanimScreen.init(0);
        zmanimScreen.setCommandListener(this);
    }

	/**
	 * Rebuilds every command from the current labels. Calling it again after a language change
	 * replaces the old commands on all four screens.
	 */
	public void CreateMenu() {
		
	    // Collects the commands as they stand before they are rebuilt, so each one can be removed
	    // by identity before the new ones are created.
	    Command [] oldTopCommandList = new Command[] 
	    {  
	    		todayCommand, preferencesCommand, locationsCommand, helpCommand, displayModeCommand,
	    		addEventCommand, listEventsCommand, sefiraCommand, aboutCommand, exitCommand
	    };

	    // On the first call the commands are still null, so nothing is removed.
	    if (hebrewViewCommand != null) {
			hebrewScreen.removeCommand(hebrewViewCommand);
			civilScreen.removeCommand(hebrewViewCommand);
			monthScreen.removeCommand(civilViewCommand);
	    	zmanimScreen.removeCommand(civilViewCommand);
			for (int m = 0; m < oldTopCommandList.length; m++) {
				hebrewScreen.removeCommand(oldTopCommandList[m]);
				civilScreen.removeCommand(oldTopCommandList[m]);
				monthScreen.removeCommand(oldTopCommandList[m]);
				zmanimScreen.removeCommand(oldTopCommandList[m]);
			}
	    }
	    
        // The two view-toggle commands share priority 1. The others rise to 12, which orders them
        // in the menu.
        hebrewViewCommand = new Command(ks.hebrewViewLabel, Command.SCREEN, 1);
        civilViewCommand = new Command(ks.civilViewLabel, Command.SCREEN, 1);
        todayCommand = new Command(ks.todayLabel, Command.SCREEN, 2);
        preferencesCommand = new Command(ks.preferencesLabel, Command.SCREEN, 3);
        locationsCommand = new Command(ks.locationsLabel, Command.SCREEN, 4);
        displayModeCommand = new Command(ks.displayModeLabel, Command.SCREEN, 5);
    	addEventCommand = new Command(ks.addEventLabel, Command.SCREEN, 6);
    	listEventsCommand = new Command(ks.listEventsLabel, Command.SCREEN, 7);
        sefiraCommand = new Command(ks.sefiraLabel, Command.SCREEN, 8);
        helpCommand = new Command(ks.helpLabel, Command.SCREEN, 9);
        aboutCommand = new Command(ks.aboutLabel, Command.HELP, 10);
        exitCommand = new Command(ks.exitLabel, Command.EXIT, 12);
    	
    	// The omer command is left out here, because it is added below only on omer days.
    	Command [] topCommandList = new Command[] 
       	{  
        		todayCommand, preferencesCommand, locationsCommand, helpCommand, displayModeCommand, addEventCommand, listEventsCommand, 
        		aboutCommand, exitCommand
       	};
    	hebrewScreen.addCommand(hebrewViewCommand);
    	civilScreen.addCommand(hebrewViewCommand);
    	monthScreen.addCommand(civilViewCommand);
    	zmanimScreen.addCommand(civilViewCommand);
    		
    	for (int n = 0; n < topCommandList.length; n++) {
    		hebrewScreen.addCommand(topCommandList[n]);
    		civilScreen.addCommand(topCommandList[n]);
    		monthScreen.addCommand(topCommandList[n]);
    		zmanimScreen.addCommand(topCommandList[n]);
    	}
    	
		// the sefira command is only offered on days of the omer
		if (HebrewDateUtil.getOmerDay(thd.hebrewMonth, thd.hebrewDay) > 0) {
			hebrewScreen.addCommand(sefiraCommand);
			civilScreen.addCommand(sefiraCommand);
			monthScreen.addCommand(sefiraCommand);
			zmanimScreen.addCommand(sefiraCommand);
		}
	}
    
	/**
	 * Example: after sunset, selectedDate moves to the next day while cd keeps today's date. The
	 * method sets today to true.
	 */
	public void setToday() {
		cd.setToNow();
		selectedDate.setToNow();

		// after sunset the date moves on to the next day
		if (HebrewDateUtil.isAfterSunset(selectedDate.time, loc.getLongitude(), loc.getLatitude(), loc.timeZone, loc.dstRule, loc.shita))
			selectedDate.addDays(1);

        today = true;
	}
	
	/**
	 * Refreshes the today fields from the clock. For example, after sunset on an omer day, thd is
	 * the next day, so the omer count read from it moves up by one.
	 */
	public void getToday() {
        tcd.setToNow();
        thd.setToNow();

		if (HebrewDateUtil.isAfterSunset(thd.time, loc.getLongitude(), loc.getLatitude(), loc.timeZone, loc.dstRule, loc.shita))
			thd.addDays(1);
	}
 
    protected void destroyApp(boolean unconditional) {
        notifyDestroyed();       
    }
    protected void pauseApp() {}
   
    /**
     * Runs on every start and resume, so the today fields and the shown screen are refreshed
     * first.
     */
    protected void startApp() {
    	setToday();
    	getToday();
    	
    	setView();

        // The fallback screen is taken after setView, from whatever the display reports as current
        // at that moment.
        displayMgr = new DisplayStack(display, display.getCurrent());
        
        // The intro form is pushed, and the settings are reloaded so a later resume is not treated
        // as a first run.
        if (appSettings.isFirstRun()) {
            displayMgr.pushAndShow(new IntroForm(this));
            // read again: the version is stored now, so a resume is no first run
            appSettings.load();
        }
        
        if (settings.getSefiraReminder() > 0) {  // there might be a reminder
        	sefira = HebrewDateUtil.getOmerDay(thd.hebrewMonth, thd.hebrewDay);
        	
        	if (sefira > 0) {
	        	// A reminder shows only if today's omer day has not been recorded. For example,
	        	// with day 12 and last counted 11, the alert appears; once 12 is recorded, it
	        	// stops.
	        	if (sefira > sefiraStore.getLastCounted()) {
		        	SefiraReminderAlert sefiraRemind = new SefiraReminderAlert(this,
		        			ks.sefiraLabel,
		        			ks.sefiraPromptText);
		        	sefiraRemind.setCommandListener(this);
		        	sefiraRemind.addCommand(new Command(ks.dismissLabel, Command.CANCEL, 1));
		        	sefiraRemind.addCommand(new Command(ks.remindLaterLabel, Command.BACK, 1));
		        	sefiraRemind.addCommand(new Command(ks.countNowLabel, Command.OK, 1));
		        	displayMgr.pushAndShow(sefiraRemind);
	        	}
        	} else {
        		// Outside the omer, the record is reset to 0. Without this, a stored 49 would
        		// block day 1 of the next count, because 1 > 49 is false.
        		sefiraStore.setLastCounted(0);
        	}
        }
    }

    public void setLanguage() {
    	ks.setLanguage(settings.getLanguage());
	}

    /**
     * Changing the location can move sunset, so thd is recomputed. The selected date is reset only
     * when the view is on today.
     */
    public void setLoc() {
    	loc = locationStore.getCurrentLocation();
    	// today follows the new place's sunset
    	getToday();
    	if (today)
    		setToday();
	}

    public void setView(int p_view) {
        this.view = p_view;
        setView();
    }
    
    /**
     * Views map as 1 to the month grid, 2 to the Hebrew calendar screen, 3 to the civil calendar
     * screen and 4 to zmanim. The screen is shown with display.setCurrent, not pushed on
     * displayMgr, so no back entry is added.
     */
    public void setView() {
        switch(view) {
	        // Views 1 and 4 record themselves as the last Hebrew view; views 2 and 3 record
	        // themselves as the last civil view.
	        case 1:
	        	monthScreen.setLocation(loc); 
				monthScreen.setDates(cd, selectedDate);
	            monthScreen.refresh();
	            display = Display.getDisplay(this);
				display.setCurrent(monthScreen);
				lastHebrewView = 1;
	            break;
	        case 2:
				hebrewScreen.setLocation(loc); 
				hebrewScreen.setDates(cd, selectedDate);
				hebrewScreen.refresh();
	            display = Display.getDisplay(this);
				display.setCurrent(hebrewScreen);
				lastCivilView = 2;
	            break;
	        case 3:
				civilScreen.setLocation(loc); 
				civilScreen.setDates(cd, selectedDate);
				civilScreen.refresh();
	            display = Display.getDisplay(this);
				display.setCurrent(civilScreen);
				lastCivilView = 3;
	            break;
	        case 4:
				zmanimScreen.setLocation(loc); 
				zmanimScreen.setDates(cd, selectedDate);
				zmanimScreen.refresh();
				display = Display.getDisplay(this);
				display.setCurrent(zmanimScreen);
				lastHebrewView = 4;
				break;
	        // Any other number is corrected to 1, so a bad stored view still shows the month grid.
	        default:
	        	view = 1;
				monthScreen.setLocation(loc); 
				monthScreen.setDates(cd, selectedDate);
	            monthScreen.refresh();
	            display = Display.getDisplay(this);
				display.setCurrent(monthScreen);
				lastHebrewView = 1;
	            break;
        }
    }
    
    /**
     * The named commands are compared first. Any other CANCEL, BACK or OK command reaching this
     * listener is then treated as an answer to the omer reminder. Example: from view 4, the
     * civil-view command shows lastCivilView, which starts at 2.
     */
    public void commandAction(Command c, Displayable s) {
		if (c == hebrewViewCommand) {
			view = lastHebrewView; 
			setView();
		} else if (c == civilViewCommand) {
			view = lastCivilView; 
			setView();
		} else if (c == helpCommand) {
            displayMgr.pushAndShow(new HelpForm(this));
		} else if (c == aboutCommand) {
            displayMgr.pushAndShow(new IntroForm(this));
		} else if (c == locationsCommand) {
            displayMgr.pushAndShow(new LocationChooserForm(this));
		} else if (c == todayCommand) {
	    	setToday();
	    	setView();
		} else if (c == displayModeCommand) {
            displayMgr.pushAndShow(new DisplayModeForm(this));
		} else if (c == exitCommand) {
            destroyApp(false);
		} else if (c == preferencesCommand) {
            displayMgr.pushAndShow(new PreferencesForm(this));
		} else if (c == addEventCommand) {
            displayMgr.pushAndShow(new EventEditForm(this));
		} else if (c.getCommandType() == Command.CANCEL) { // no more reminders for today's count
        	sefiraStore.setLastCounted(sefira);
        	displayMgr.goBack();
		} else if (c.getCommandType() == Command.BACK) {   // remind again next time
        	displayMgr.goBack();
		} else if (c.getCommandType() == Command.OK) {   // count now
        	sefiraStore.setLastCounted(sefira);
            // Counting now also records the day, then opens the omer form with its flag set to
            // true.
            displayMgr.pushAndShow(new SefiraForm(sefira, this, true));
		} else if (c == sefiraCommand) {
			// The day is recomputed from thd, so a menu opened before sunset gives the updated
			// count when used after it.
			sefira = HebrewDateUtil.getOmerDay(thd.hebrewMonth, thd.hebrewDay);
			if (sefira > 0)
				displayMgr.pushAndShow(new SefiraForm(sefira, this, false));
		} else if (c == listEventsCommand) {
            displayMgr.pushAndShow(new EventListScreen(this));
		}
	}
    
    public void CallListEvts() {
    	displayMgr.pushAndShow(new EventListScreen(this));
	}
    
    public void CallChooseLoc() {
    	displayMgr.pushAndShow(new LocationChooserForm(this));
	}

    public void delEvent(int index) {
    	eventStore.deleteEvent(index);
	}
    
    /**
     * Jumps the view to the event's stored date.
     */
    public void orgEvent(int index) {
    	EventRecord evt = eventStore.getEvent(index);
		cd.setTime(evt.date);
		selectedDate.setTime(evt.date);
		setView();
    }
    
    // event types: 1 male birthday, 2 female birthday, 3 anniversary, 4 and 5 yahrzeit
    public void nxtEventH(int index) {
    	EventRecord evt = eventStore.getEvent(index);
    	
    	long t = 0L;
    	switch(evt.type) {
    		case 1:
    			t = evt.nextHebrewDate();
    			break;
    		case 2:
    			t = evt.nextHebrewDate();
    			break;
    		case 3:
    			t = evt.nextHebrewDate();
    			break;
    		case 4:
    			t = evt.nextYahrzeitDate();
    			break;
    		case 5:
    			t = evt.nextHebrewDate();
    			break;
    		default:
    			t = evt.date;
    	}

		cd.setTime(t);
		selectedDate.setTime(t);
		setView();
    }
    
    /**
     * Types 1 to 5 all use nextCivilDate; any other type, such as a one-time event, keeps its
     * stored date.
     */
    public void nxtEventC(int index) {
    	EventRecord evt = eventStore.getEvent(index);
    	
    	long t = 0L;
    	switch(evt.type) {
    		case 1:
    			t = evt.nextCivilDate();
    			break;
    		case 2:
    			t = evt.nextCivilDate();
    			break;
    		case 3:
    			t = evt.nextCivilDate();
    			break;
    		case 4:
    			t = evt.nextCivilDate();
    			break;
    		case 5:
    			t = evt.nextCivilDate();
    			break;
    		default:
    			t = evt.date;
    	}
		
		cd.setTime(t);
		selectedDate.setTime(t);
		setView();
    }
    
    public void callEditEvt(int index, EventListScreen evtList) {
    	EventRecord evt = eventStore.getEvent(index);
		displayMgr.pushAndShow(new EventEditor(this, evt, evtList));
	}

	public void callFormLoc() {
        displayMgr.pushAndShow(new LocationForm(this));
	}

	public void callListLocAdd(int index) {
        displayMgr.pushAndShow(new LocationAddForm(this, index));
	}
	
	public void callListLocDelete() {
        displayMgr.pushAndShow(new LocationDeleteForm(this));
	}

	public void callListLocs() {
		displayMgr.pushAndShow(new LocationChooserForm(this));
	}

	/**
	 * The month grid's size is used as the screen size for the whole app.
	 */
	public int getScreenWidth() {
		return monthScreen.getWidth();
	}

	public int getScreenHeight() {
		return monthScreen.getHeight();
	}
}
