/*
 * Parses a menu-configuration JSON string into parallel lists of titles and URLs for a two-level
 * menu. It also builds a map from each top-level position to indices into the second-level lists.
 * buildPAFunctionConfig is the entry point: it returns null for null or empty input, and otherwise
 * creates an instance and calls parseFromSDKPAFunctionConfig on it. Parsing appends to the
 * existing lists, so a second parse on the same instance adds every entry again.
 */
package com.common.gmacs.parse.pubcontact;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 功能：企业号功能配置信息
 * </pre>
 */
public class PAFunctionConfig implements ParseWrapPAFunctionConfig{
    private ArrayList<String> primaryTitle = new ArrayList<>();
    private ArrayList<String> secondaryTitle = new ArrayList<>();
    private ArrayList<String> primaryUrl = new ArrayList<>();
    private ArrayList<String> secondaryUrl = new ArrayList<>();
    /**
     * The key is the top-level item's position. The value lists indices into secondaryTitle and
     * secondaryUrl, or holds only -1 when that item has no submenu.
     */
    private SparseArray<ArrayList<Integer>> secondaryContentIndex = new SparseArray<>();
    /**
     * The raw JSON text, stored only when parsing finishes without a JSONException.
     */
    private String menuData;

    public String getMenuData(){
        return menuData;
    }
    public ArrayList<String> getPrimaryTitle() {
        return primaryTitle;
    }

    public void setPrimaryTitle(ArrayList<String> primaryTitle) {
        this.primaryTitle = primaryTitle;
    }

    public ArrayList<String> getSecondaryTitle() {
        return secondaryTitle;
    }

    public void setSecondaryTitle(ArrayList<String> secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
    }

    public ArrayList<String> getPrimaryUrl() {
        return primaryUrl;
    }

    public void setPrimaryUrl(ArrayList<String> primaryUrl) {
        this.primaryUrl = primaryUrl;
    }

    public ArrayList<String> getSecondaryUrl() {
        return secondaryUrl;
    }

    public void setSecondaryUrl(ArrayList<String> secondaryUrl) {
        this.secondaryUrl = secondaryUrl;
    }

    public SparseArray<ArrayList<Integer>> getSecondaryContentIndex() {
        return secondaryContentIndex;
    }

    public void setSecondaryContentIndex(SparseArray<ArrayList<Integer>> secondaryContentIndex) {
        this.secondaryContentIndex = secondaryContentIndex;
    }

    @Override
    public void parseFromSDKPAFunctionConfig(String str) {
        try {
            JSONObject menuObj = new JSONObject(str);
            JSONArray primaryArray = menuObj.optJSONArray("menu");
            if (primaryArray != null) {
                int primaryLength = primaryArray.length();
                for (int i = 0; i < primaryLength; i++) {
                    JSONObject obj = (JSONObject) primaryArray.opt(i);
                    ArrayList<Integer> secondaryContentIndexList = new ArrayList<>();
                    primaryTitle.add(obj.optString("title"));
                    JSONArray secondaryArray = obj.optJSONArray("menu");
                    if (secondaryArray != null) {
                        int secondaryLength = secondaryArray.length();
                        for (int j = 0; j < secondaryLength; j++) {
                            secondaryTitle.add(((JSONObject) secondaryArray.opt(j)).optString("title"));
                            secondaryUrl.add(((JSONObject) secondaryArray.opt(j)).optString("url"));
                            // The index is the item's position in the flat secondaryTitle list: a
                            // first item with two subitems gets [0, 1], and a second item with one
                            // subitem gets [2].
                            secondaryContentIndexList.add(secondaryTitle.size() - 1);
                        }
                    } else {
                        // primaryUrl gets an entry only for items without a submenu, so its
                        // positions need not line up with primaryTitle positions.
                        primaryUrl.add(obj.optString("url"));
                        secondaryContentIndexList.add(-1);
                    }
                    secondaryContentIndex.put(i, secondaryContentIndexList);
                }
            }
            this.menuData = str;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static PAFunctionConfig buildPAFunctionConfig(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            PAFunctionConfig mConfig = new PAFunctionConfig();
            mConfig.parseFromSDKPAFunctionConfig(str);
            return mConfig;
        }
    }
}
