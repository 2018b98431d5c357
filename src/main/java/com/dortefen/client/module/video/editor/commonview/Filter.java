/*
 * Plain holder for one filter preset: label, icon drawable id, and effect and bitmap JSON.
 */
package com.dortefen.client.module.video.editor.commonview;

import org.json.JSONObject;

public class Filter {
    public int resourceId;
    public String name;
    public JSONObject effectJson;
    public JSONObject bitmapJson;
}
