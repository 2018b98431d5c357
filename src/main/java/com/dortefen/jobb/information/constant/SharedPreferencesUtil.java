/*
 * Declares the preference keys for the located city and its id.
 */
package com.dortefen.jobb.information.constant;

public interface SharedPreferencesUtil {
  String LOCATE_CITY = "locate_city";
  String LOCATE_CITY_ID = "locate_city_id";
}
