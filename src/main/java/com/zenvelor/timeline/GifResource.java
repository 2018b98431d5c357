/*
 * GifResource holds a GIF resource's id, path, size, frame delay and frame count as a Serializable
 * value object.
 */
package com.zenvelor.timeline;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GifResource implements Serializable {
    public String id;
    public String type;
    public String name;
    public String path;
    public int width;
    public int height;

    public int delay;
    /**
     * GIF图总帧数
     */
    public int count;

    private JSONObject inputJson;

    GifResource(JSONObject inputJson) {
    }

    public JSONObject getJsonClone() {
        JSONObject jsonObject = null;
        try {
            // Parsing the text copies the JSON, so edits to the result leave inputJson unchanged;
            // on JSONException the trace is printed and null is returned.
            jsonObject = new JSONObject(inputJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
