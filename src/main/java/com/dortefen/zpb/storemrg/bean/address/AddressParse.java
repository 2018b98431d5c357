package com.dortefen.zpb.storemrg.bean.address;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the address replies of the store's map server, as the publish module's AddressParse does:
 * the city list ([{"id", "name", "letter"}...]) and a city's districts or a district's business
 * areas ([{"id", "name", "longitude", "latitude", "haschild"}...]); either list may also come as
 * {"list": [...]}.
 */
public class AddressParse {

    /**
     * Unlike the district list, an unreadable reply throws JSONException to the caller.
     */
    public static List<City> getCityListAnalyzer(String json) throws JSONException {
        List<City> cities = new ArrayList<>();
        JSONArray array = listOf(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject city = array.getJSONObject(i);
            // A missing field becomes "", never null.
            cities.add(new City(city.optString("id"), city.optString("name"), city.optString("letter")));
        }
        return cities;
    }

    public static List<JobDistrictVo> getDistrictListAnalyzer(String json) {
        List<JobDistrictVo> districts = new ArrayList<>();
        try {
            JSONArray array = listOf(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                JobDistrictVo district = new JobDistrictVo();
                // A missing or non-numeric id becomes 0.
                district.setDistrictId(item.optInt("id"));
                district.setDistrictName(item.optString("name"));
                // Missing coordinates read as 0.
                district.setLongitude(item.optDouble("longitude", 0));
                district.setLatitude(item.optDouble("latitude", 0));
                // An absent flag reads as false, so the item counts as having no children.
                district.setHasChildren(item.optBoolean("haschild"));
                districts.add(district);
            }
        } catch (JSONException e) {
            // an unreadable reply is an empty list
        }
        return districts;
    }

    private static JSONArray listOf(String json) throws JSONException {
        // Null or empty input gives an empty list rather than an error.
        if (TextUtils.isEmpty(json)) {
            return new JSONArray();
        }
        String text = json.trim();
        // Trimming first means leading whitespace still selects the array form.
        if (text.startsWith("[")) {
            return new JSONArray(text);
        }
        // An object without a "list" array gives an empty list.
        JSONArray list = new JSONObject(text).optJSONArray("list");
        return list == null ? new JSONArray() : list;
    }
}
