/*
 * Holds one place's settings in public fields that the forms change directly. The coordinate
 * getters turn degrees, minutes and hemisphere flags into signed decimal degrees. write and read
 * move all twelve fields to and from a data stream in one fixed order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A place: name, coordinates in degrees, minutes and hemisphere, time zone, daylight-saving rule
 * and shita for zmanim.
 */
public final class LocationInfo {
	public String city, country;
	public boolean israelMode;
	public int latDegrees, latMinutes;
	public boolean south;
	public int lonDegrees, lonMinutes;
	public boolean west;
	public int timeZone;
	public int dstRule;
	public int shita;

	LocationInfo(String city, String country, boolean israelMode, int latDegrees, int latMinutes, boolean south,
			int lonDegrees, int lonMinutes, boolean west, int timeZone, int dstRule, int shita) {
		this.city = city;
		this.country = country;
		this.israelMode = israelMode;
		this.latDegrees = latDegrees;
		this.latMinutes = latMinutes;
		this.south = south;
		this.lonDegrees = lonDegrees;
		this.lonMinutes = lonMinutes;
		this.west = west;
		this.timeZone = timeZone;
		this.dstRule = dstRule;
		this.shita = shita;
	}

	// decimal degrees, north positive
	public double getLatitude() {
		// Minutes become a fraction of a degree: 31 degrees 47 minutes gives 31 + 47/60, about
		// 31.783.
		double d = latDegrees + latMinutes / 60.0;
		return south ? -d : d;
	}

	// decimal degrees, east positive
	public double getLongitude() {
		// New York's 74 degrees 0 minutes west gives -74.0.
		double d = lonDegrees + lonMinutes / 60.0;
		return west ? -d : d;
	}

	public String getName() {
		// This is the label shown in the location lists, for example Jerusalem, Israel.
		return city + ", " + country;
	}

	void write(DataOutputStream out) throws IOException {
		// read takes the fields back in exactly this order and type, so adding, removing or
		// reordering a field makes records written earlier unreadable.
		out.writeUTF(city);
		out.writeUTF(country);
		out.writeBoolean(israelMode);
		out.writeInt(latDegrees);
		out.writeInt(latMinutes);
		out.writeBoolean(south);
		out.writeInt(lonDegrees);
		out.writeInt(lonMinutes);
		out.writeBoolean(west);
		out.writeInt(timeZone);
		out.writeInt(dstRule);
		out.writeInt(shita);
	}

	static LocationInfo read(DataInputStream in) throws IOException {
		// Java evaluates arguments left to right, so the reads follow the constructor's parameter
		// order, which is the order write uses.
		return new LocationInfo(in.readUTF(), in.readUTF(), in.readBoolean(), in.readInt(), in.readInt(),
				in.readBoolean(), in.readInt(), in.readInt(), in.readBoolean(), in.readInt(), in.readInt(),
				in.readInt());
	}
}
