/*
 * Plain holder for a filter's name, resource id and two JSON payloads.
 */
package com.dortefen.jobb.information.view.activity.video.editor.commonview;

import org.json.JSONObject;

public class Filter {
    public String name;
    public int resourceId;
    public JSONObject bitmapJson;
    public JSONObject effectJson;
}
