/*
 * Describes one view: a hash string, a numeric id, an id name, a JSON array of classes, a
 * clickable flag and a JSON array of subviews. All are set once in the constructor and exposed
 * only through getters.
 */
package com.dortefen.wmdalite.datastruct.bean;

import org.json.JSONArray;

public class AutoTrackViewInfo {

    private String hashCode;
    private int id;
    private String mp_id_name;
    private JSONArray viewClass;
    private boolean clickable; // 是否属于可点击事件
    private JSONArray subviews;

    /**
     * The JSON arrays are stored as the references passed in, so later changes by the caller show
     * through the getters.
     */
    public AutoTrackViewInfo(String hashCode, int id, String mp_id_name, JSONArray viewClass, boolean clickable, JSONArray subviews) {
        this.hashCode = hashCode;
        this.id = id;
        this.mp_id_name = mp_id_name;
        this.viewClass = viewClass;
        this.clickable = clickable;
        this.subviews = subviews;
    }

    public String getHashCode() {
        return hashCode;
    }

    public int getId() {
        return id;
    }

    public String getMp_id_name() {
        return mp_id_name;
    }

    public JSONArray getViewClass() {
        return viewClass;
    }

    public boolean isClickable() {
        return clickable;
    }

    public JSONArray getSubviews() {
        return subviews;
    }

}
