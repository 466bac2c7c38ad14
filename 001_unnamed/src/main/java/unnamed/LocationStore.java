package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * The user's locations and the index of the current one, kept in one record, and the built-in
 * places that can be added. With nothing stored the list holds Jerusalem.
 */
public final class LocationStore {
	/**
	 * Record layout: int current, int count, then count locations in LocationInfo.write order.
	 */
	private static final String STORE_NAME = "Locations";
	private static LocationStore instance;

	private Vector locations;
	private int current;

	/**
	 * Created on first use; the constructor loads the stored list.
	 */
	public static LocationStore getInstance() {
		if (instance == null)
			instance = new LocationStore();
		return instance;
	}

	LocationStore() {
		load();
	}

	/**
	 * The built-in places: 0 Israel, 1 diaspora. New objects on every call, so the user's copies
	 * can be edited.
	 */
	public static LocationInfo[] getBuiltIn(int index) {
		if (index == 0)
			return new LocationInfo[] {
				new LocationInfo("Jerusalem", "Israel", true, 31, 47, false, 35, 13, false, 18, 15, 1),
				new LocationInfo("Tel Aviv", "Israel", true, 32, 5, false, 34, 47, false, 18, 15, 1),
				new LocationInfo("Haifa", "Israel", true, 32, 49, false, 34, 59, false, 18, 15, 1),
				new LocationInfo("Beer Sheva", "Israel", true, 31, 15, false, 34, 47, false, 18, 15, 1)
			};
		return new LocationInfo[] {
			new LocationInfo("New York", "USA", false, 40, 43, false, 74, 0, true, 10, 25, 3),
			new LocationInfo("Los Angeles", "USA", false, 34, 3, false, 118, 15, true, 7, 25, 3),
			new LocationInfo("London", "UK", false, 51, 30, false, 0, 7, true, 16, 10, 3),
			new LocationInfo("Paris", "France", false, 48, 51, false, 2, 21, false, 17, 10, 3),
			new LocationInfo("Melbourne", "Australia", false, 37, 49, true, 144, 58, false, 31, 3, 3),
			new LocationInfo("Buenos Aires", "Argentina", false, 34, 36, true, 58, 23, true, 13, 1, 3)
		};
	}

	/**
	 * Any read failure is ignored. The places read before it are kept, and Jerusalem is added only
	 * when none were read.
	 */
	void load() {
		locations = new Vector();
		current = 0;
		try {
			DataInputStream in = RecordIO.read(STORE_NAME);
			if (in != null) {
				current = in.readInt();
				int n = in.readInt();
				for (int i = 0; i < n; i++)
					locations.addElement(LocationInfo.read(in));
			}
		} catch (Exception e) {
		}
		if (locations.size() == 0)
			addDefault();
	}

	private void addDefault() {
		locations.addElement(getBuiltIn(0)[0]);
		current = 0;
	}

	/**
	 * Write failures are ignored; the list in memory stays as it is.
	 */
	public void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(current);
			out.writeInt(locations.size());
			for (int i = 0; i < locations.size(); i++)
				getLocation(i).write(out);
			RecordIO.write(STORE_NAME, bytes);
		} catch (Exception e) {
		}
	}

	/**
	 * Drops the stored list (after an upgrade); the list falls back to Jerusalem.
	 */
	public void clearUserLocations() {
		try {
			RecordStore.deleteRecordStore(STORE_NAME);
		} catch (Exception e) {
		}
		// The deleted store is created again empty on open, so load finds no record and adds
		// Jerusalem.
		load();
	}

	// the place names have no Hebrew translation
	public void setLanguage(int lang) {
	}

	public int count() {
		return locations.size();
	}

	public LocationInfo getLocation(int index) {
		// An index outside 0 to count() - 1 throws from Vector.elementAt.
		return (LocationInfo) locations.elementAt(index);
	}

	public int getCurrentIndex() {
		return current;
	}

	public LocationInfo getCurrentLocation() {
		return getLocation(current);
	}

	public void setCurrent(int index) {
		current = index;
		save();
	}

	public void addLocation(LocationInfo loc) {
		locations.addElement(loc);
		save();
	}

	/**
	 * Removes a location; the current one keeps its place in the list, or becomes the first when
	 * it was removed. The last one removed leaves Jerusalem.
	 */
	public void deleteLocation(int index) {
		locations.removeElementAt(index);
		// With current 3, deleting index 1 gives current 2, the same place.
		if (index < current)
			current--;
		else if (index == current)
			current = 0;
		if (locations.size() == 0)
			addDefault();
		save();
	}
}
