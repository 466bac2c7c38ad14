/*
 * Keeps the whole career in static fields: fixed price and rating tables, twelve per-car records,
 * unlock flags and running totals, saved in the UserCareer record store. reset builds a default
 * career. load always calls reset first, then overwrites fields from the store in a fixed order
 * and falls back to defaults on any exception. save writes the same fields in the same order and
 * does nothing until load has run. cars and unlocked are null until reset or load runs, so every
 * accessor depends on one of them having run first.
 */
package dormerix.career;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import dormerix.system.RecordStore;

public final class CareerState {
	
	/**
	 * CAR_COUNT sizes both cars and unlocked and bounds every loop over them.
	 */
	public static int CAR_COUNT = 12;
	public static int STATUS_LOCKED = 0;
	public static int STATUS_OPEN = 1;
	public static int STATUS_OWNED = 2;
	public static int UPGRADE_LIMIT = 18;
	public static int TIER_COUNT = 8;
	public static int RACE_TIME_LIMIT = 20;
	public static int PAGE_SIZE = 10;
	public static int BONUS_STEP = 5;
	/**
	 * Eight entries each, one per TIER_COUNT.
	 */
	public static int[] prizeFirst = new int[] { 200, 400, 500, 800, 1000, 2000, 4000, 12000 };
	public static int[] prizeSecond = new int[] { 1000, 1100, 1200, 1300, 1400, 4000, 8000, 15000 };
	public static int[] prizeThird = new int[] { 1500, 1600, 1700, 1800, 1900, 6000, 10000, 25000 };
	/**
	 * Eighteen entries each, matching UPGRADE_LIMIT; each table rises by 10 per step.
	 */
	public static int[] upgradeCostA = new int[] { 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210, 220, 230, 240, 250, 260, 270 };
	public static int[] upgradeCostB = new int[] { 300, 310, 320, 330, 340, 350, 360, 370, 380, 390, 400, 410, 420, 430, 440, 450, 460, 470 };
	public static int[] upgradeCostC = new int[] { 500, 510, 520, 530, 540, 550, 560, 570, 580, 590, 600, 610, 620, 630, 640, 650, 660, 670 };
	public static int[] tierA = new int[] { 0, 0, 0, 0, 1, 2, 2, 2 };
	public static int[] tierB = new int[] { 1, 1, 1, 1, 2, 3, 3, 3 };
	public static int[] tierC = new int[] { 2, 2, 2, 2, 3, 3, 3, 3 };
	public static float[] speedMultA = new float[] { 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f };
	public static float[] speedMultB = new float[] { 1.4f, 1.42f, 1.44f, 1.46f, 1.48f, 1.5f, 1.52f, 1.54f };
	public static float[] speedMultC = new float[] { 1.6f, 1.61f, 1.62f, 1.63f, 1.64f, 1.65f, 1.66f, 1.67f };
	public static int[] levelA = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 };
	public static int[] levelB = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2 };
	public static int[] levelC = new int[] { 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3 };
	public static float[] ratingA = new float[] { 0.5f, 0.55f, 0.6f, 0.65f, 0.7f, 0.75f, 0.8f, 0.85f, 0.8f, 0.9f, 0.95f, 1.0f, 1.05f, 1.1f, 1.15f, 1.2f, 1.25f, 1.3f };
	public static float[] ratingB = new float[] { 1.3f, 1.31f, 1.32f, 1.33f, 1.34f, 1.35f, 1.36f, 1.37f, 1.38f, 1.39f, 1.4f, 1.41f, 1.42f, 1.43f, 1.44f, 1.45f, 1.46f, 1.47f };
	public static float[] ratingC = new float[] { 1.5f, 1.51f, 1.52f, 1.53f, 1.54f, 1.55f, 1.56f, 1.57f, 1.58f, 1.59f, 1.6f, 1.61f, 1.62f, 1.63f, 1.64f, 1.65f, 1.66f, 1.67f };
	/**
	 * Three-entry tables, the same length as slotsA, slotsB and defaultUnlocked.
	 */
	public static int[] cost3A = new int[] { 60, 70, 90 };
	public static int[] cost3B = new int[] { 200, 240, 280 };
	public static int[] cost3C = new int[] { 400, 440, 480 };
	public static int[] slotsA = new int[3];
	public static int[] slotsB = new int[3];
	public static int[] slotIndexA = new int[] { 0, 1, 2 };
	public static int[] slotIndexB = new int[] { 0, 1, 2 };
	public static int[] slotIndexC = new int[] { 1, 2, 3 };
	public static float[] multiplierA = new float[] { 0.4f, 0.9f, 1.2f };
	public static float[] multiplierB = new float[] { 1.2f, 1.35f, 1.5f };
	public static float[] multiplierC = new float[] { 1.4f, 1.5f, 1.6f };
	
	public static boolean[] defaultUnlocked = new boolean[] { true, false, false };
	/**
	 * Built by reset; getCar and getCurrentCar index it without a bounds check.
	 */
	private static CarRecord[] cars;
	public static int currentCar;
	public static boolean[] unlocked;
	public static int lastRace;
	public static int totalDistance;
	public static int totalEarned;
	private static int winCount;
	private static int raceCount;
	private static int lossCount;
	public static int bonusA;
	public static int bonusB;
	private static int difficulty;
	public static int bonusCount = 0;
	
	/**
	 * Set by load before the store is opened, so save still writes when no saved record exists
	 * yet.
	 */
	private static boolean loaded = false;
	
	
	/**
	 * Throws ArrayIndexOutOfBoundsException for an index outside 0 to CAR_COUNT - 1.
	 */
	public static CarRecord getCar(int i) {
		return cars[i];
	}

	public static CarRecord getCurrentCar() {
		return cars[currentCar];
	}

	public static void reset() {
		cars = new CarRecord[CAR_COUNT];
		for (int i = 0; i < CAR_COUNT; i++) {
			cars[i] = new CarRecord();
			cars[i].index = i;
			// Four cars per tier: cars 0 to 3 get tier 0, 4 to 7 tier 1, and 8 to 11 tier 2.
			cars[i].tier = i / 4;
			// Car index 0 maps to resource /car1.csv and name key TID_CAR_NAME_1.
			cars[i].setResource("/car" + (i + 1) + ".csv");
			cars[i].name = "TID_CAR_NAME_" + (i + 1);
		}
		currentCar = 0;
		unlocked = new boolean[CAR_COUNT];
		unlocked[currentCar] = true;
		// Only car 0 starts unlocked.
		for (int i = 1; i < CAR_COUNT; i++)
			unlocked[i] = false;
		
		lastRace = -1;
		totalDistance = 0;
		totalEarned = 0;
		winCount = raceCount = lossCount = 0;
		
		bonusA = bonusB = 0;
		// A new array, so any reference taken to the old defaultUnlocked no longer sees changes.
		defaultUnlocked = new boolean[3];
		
		defaultUnlocked[0] = true;
		defaultUnlocked[1] = false;
		defaultUnlocked[2] = false;
		difficulty = 0;
		slotsA = new int[3];
		slotsB = new int[3];
		
		slotsA[0] = slotsA[1] = slotsA[2] = 0;
		slotsB[0] = slotsB[1] = slotsB[2] = 0;
		bonusCount = 0;
	}
	
	/**
	 * Needs unlocked to be built by reset or load first.
	 */
	public static boolean isAllUnlocked() {
		for (int i = 0; i < CAR_COUNT; i++)
			if (!unlocked[i])
				return false;
		return true;
	}
	
	public static void load() {
		// Resetting first means a missing, empty or unreadable record still leaves a full default
		// career.
		reset();
		loaded = true;
		RecordStore store = RecordStore.open("UserCareer");
		if (store == null)
			return;
		try {
			DataInputStream in = store.getInputStream();
			// An empty store keeps the defaults from reset.
			if (in != null && in.available() > 0) {
				// A stored currentCar outside 0 to 11 throws on the next indexing line; the catch
				// below then restores defaults.
				currentCar = in.readInt();
				unlocked = new boolean[CAR_COUNT];
				unlocked[currentCar] = true;
				// All twelve flags are read from the store, in car order.
				for (int i = 0; i < CAR_COUNT; i++)
					unlocked[i] = in.readBoolean();
				lastRace = in.readInt();
				totalDistance = in.readInt();
				totalEarned = in.readInt();
				raceCount = in.readInt();
				winCount = in.readInt();
				lossCount = in.readInt();
				bonusA = in.readInt();
				bonusB = in.readInt();
				defaultUnlocked[0] = in.readBoolean();
				defaultUnlocked[1] = in.readBoolean();
				defaultUnlocked[2] = in.readBoolean();
				
				difficulty = in.readInt();
				// Clamped to 0 to 2; for example, a stored 5 becomes 2 and -1 becomes 0.
				if (difficulty < 0)
					difficulty = 0;
				else if (difficulty > 2)
					difficulty = 2;
				
				slotsA[0] = in.readInt();
				slotsA[1] = in.readInt();
				slotsA[2] = in.readInt();
				
				slotsB[0] = in.readInt();
				slotsB[1] = in.readInt();
				slotsB[2] = in.readInt();
				
				bonusCount = in.readInt();
				
				// Each CarRecord reads its own fields last, matching the tail of save.
				for (int i = 0; i < CAR_COUNT; i++)
					cars[i].read(in);
			}
			store.close();
		} catch (Exception e) {
			// Any failure, including a truncated record, discards what was read so far by
			// resetting again.
			reset();
			store.close();
		}
	}
	
	public static void save() {
		// Before load has run, save is a no-op, so static defaults cannot overwrite a stored
		// career.
		if (!loaded)
			return;
		RecordStore store = RecordStore.openForWrite("UserCareer");
		if (store == null)
			return;
		try {
			// The write order mirrors load field for field; any change to one must be made to the
			// other. A write failure is ignored and not reported.
			DataOutputStream out = store.getOutputStream();
			out.writeInt(currentCar);
			for (int i = 0; i < CAR_COUNT; i++)
				out.writeBoolean(unlocked[i]);
			out.writeInt(lastRace);
			out.writeInt(totalDistance);
			out.writeInt(totalEarned);
			out.writeInt(raceCount);
			out.writeInt(winCount);
			out.writeInt(lossCount);
			out.writeInt(bonusA);
			out.writeInt(bonusB);
			out.writeBoolean(defaultUnlocked[0]);
			out.writeBoolean(defaultUnlocked[1]);
			out.writeBoolean(defaultUnlocked[2]);
			
			out.writeInt(difficulty);
			out.writeInt(slotsA[0]);
			out.writeInt(slotsA[1]);
			out.writeInt(slotsA[2]);
			
			out.writeInt(slotsB[0]);
			out.writeInt(slotsB[1]);
			out.writeInt(slotsB[2]);

			out.writeInt(bonusCount);
			
			for (int i = 0; i < CAR_COUNT; i++)
				cars[i].write(out);
			store.close();
		} catch (IOException e) {}
	}
	
	/**
	 * totalDistance takes every delta, negative ones included, while totalEarned only grows;
	 * addScore(-50) lowers totalDistance by 50 and leaves totalEarned unchanged.
	 */
	public static void addScore(int delta) {
		totalDistance += delta;
		if (delta > 0)
			totalEarned += delta;
	}
	
	/**
	 * Counts true flags in unlocked, so it also needs reset or load to have run.
	 */
	public static int countUnlocked() {
		int n = 0;
		for (int i = 0; i < CAR_COUNT; i++)
			if (unlocked[i])
				n++;
		return n;
	}
}
