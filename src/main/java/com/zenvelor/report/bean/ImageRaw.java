/*
 * Holds an image's resolution, size and URL and renders them as a JSON object, with size written
 * as text.
 */
package com.zenvelor.report.bean;

import com.zenvelor.report.ReportKeys;

import org.json.JSONObject;

public class ImageRaw {
    public String resolution;
    public int size;
    public String url;

    public ImageRaw(String resolution, int size, String url) {
        this.resolution = resolution;
        this.size = size;
        this.url = url;
    }

    /**
     * A null resolution or url drops its key rather than storing null.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ReportKeys.RESOLUTION, resolution);
            jsonObject.put(ReportKeys.SIZE, String.valueOf(size));
            jsonObject.put(ReportKeys.URL, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
