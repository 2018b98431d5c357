package com.dortefen.client.module.number.publish.bean.address;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the address replies of the publish module's server:
 * the address list ({"list": [JobWorkAddress...]}), the city list
 * ([{"id", "name", "letter"}...]), a city's districts or a district's business areas
 * ([{"id", "name", "longitude", "latitude", "haschild"}...], the two lists may also come as
 * {"list": [...]}) and the id of an added address ({"addressid": id}).
 */
public class AddressParse {

    public static class Result {
        public List<JobWorkAddress> list;
    }

    /**
     * Unlike the district list, malformed JSON is thrown to the caller. A null or empty reply
     * gives an empty list, and missing fields become "".
     */
    public static List<City> getCityListAnalyzer(String json) throws JSONException {
        List<City> cities = new ArrayList<>();
        JSONArray array = listOf(json);
        for (int i = 0; i < array.length(); i++) {
            // Throws when an element is not an object.
            JSONObject city = array.getJSONObject(i);
            cities.add(new City(city.optString("id"), city.optString("name"), city.optString("letter")));
        }
        return cities;
    }

    public static ArrayList<JobDistrictVo> getDistrictListAnalyzer(String json) {
        ArrayList<JobDistrictVo> districts = new ArrayList<>();
        try {
            JSONArray array = listOf(json);
            for (int i = 0; i < array.length(); i++) {
                // An element that is not an object ends the loop. The catch below then returns the
                // districts read before it.
                JSONObject item = array.getJSONObject(i);
                JobDistrictVo district = new JobDistrictVo();
                // A missing or non-numeric id becomes 0.
                district.setDistrictId(item.optInt("id"));
                district.setDistrictName(item.optString("name"));
                // Missing coordinates become 0.0, not "unknown".
                district.setLongitude(item.optDouble("longitude", 0));
                district.setLatitude(item.optDouble("latitude", 0));
                // False unless the value is true or the text "true".
                district.setHasChildren(item.optBoolean("haschild"));
                districts.add(district);
            }
        } catch (JSONException e) {
            // an unreadable reply is an empty list
        }
        return districts;
    }

    /**
     * A reply without addressid gives "". Text that is not a JSON object throws.
     */
    public static String parseAddAddress(String json) throws JSONException {
        return new JSONObject(json).optString("addressid");
    }

    private static JSONArray listOf(String json) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return new JSONArray();
        }
        // Trimming lets a reply with leading whitespace still be taken as an array.
        String text = json.trim();
        // Any text not starting with "[" is parsed as an object and throws if it is not one. A
        // missing "list", or one that is not an array, gives an empty array.
        return text.startsWith("[") ? new JSONArray(text) : new JSONObject(text).optJSONArray("list") == null
                ? new JSONArray() : new JSONObject(text).getJSONArray("list");
    }
}
