/*
 * Bounds checks used by LocationManager: latitude 0 to 90 and longitude 0 to 180, ends included.
 */
package com.dortefen.client.module.number.publish.location;

public class LocationUtils {
	public static boolean isLatEffective(double lat){
		return !(0 > lat || 90 < lat);
	}
	public static boolean isLonEffective(double lon){
		return !(0 > lon || 180 < lon);
	}
}
