package com.dortefen.certify.helper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The provinces and their cities for the city picker, with each city's id (its division code),
 * read from region.json beside this class.
 */
public class RegionData {

    private final List<String> provinces = new ArrayList<String>();
    private final List<List<String>> cities = new ArrayList<List<String>>();
    private final Map<String, Integer> cityIds = new HashMap<String, Integer>();

    /**
     * The file is read and parsed on every construction, on the calling thread.
     */
    public RegionData() {
        try {
            // cities.get(i) holds the cities of provinces.get(i). An error partway keeps what was
            // read up to that point.
            JSONArray array = new JSONArray(read("region.json"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject province = array.getJSONObject(i);
                provinces.add(province.getString("name"));
                List<String> names = new ArrayList<String>();
                JSONArray list = province.getJSONArray("cities");
                for (int j = 0; j < list.length(); j++) {
                    JSONObject city = list.getJSONObject(j);
                    names.add(city.getString("name"));
                    // Keyed by name alone, so a city name found in two provinces keeps the id read
                    // last.
                    cityIds.put(city.getString("name"), city.getInt("id"));
                }
                cities.add(names);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<String> getProvinces() {
        // The list itself is returned, not a copy, so a caller's changes show here.
        return provinces;
    }

    public List<List<String>> getCity() {
        return cities;
    }

    /** The id of the city of that name, or 0. */
    public int getCityId(String name) {
        Integer id = cityIds.get(name);
        return id != null ? id : 0;
    }

    private static String read(String name) throws Exception {
        // Resolved against this class's package. A missing file gives null, the read below throws,
        // and the constructor's catch ends loading.
        InputStream in = RegionData.class.getResourceAsStream(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
