/*
 * Public data for one filter: a name, plain and beauty effect JSON, and two fields the presenter
 * never reads.
 */
package com.dortefen.jobb.information.view.activity.video.recoder.commonview;

import org.json.JSONObject;

public class Filter {
    public JSONObject effectJson;
    public String filterJsonFile;
    public JSONObject bitmapJson;
    public JSONObject beauty_effectJson;

    public String name;
}
