/*
 * Holds an external command read from JSON and can write part of it back. parseJson sets cmd_type
 * first because bind_users is read only when the type is 0; categories are read for every type.
 * Only keys that are present overwrite fields, so a second parseJson on the same instance keeps
 * old values, and parseCategories appends to the map left by the earlier call. writeTo emits only
 * cmd_type and, for type 0, the user IDs, so client, downgrade and categories do not survive a
 * write and re-parse.
 */
package com.dortefen.wblog.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外部指令model
 */
public class ExternalCmdModel {
    /**
     * -1 means no command type was read; it stays -1 when cmd_type is absent, and optInt also
     * yields -1 when the value cannot be read as a number.
     */
    private int cmdType = -1;
    /**
     * After parseJson it holds no empty strings, but setBindUsers stores whatever list it is
     * given.
     */
    private List<String> bindUsers;
    private String client;
    private String downgrade;
    /**
     * Maps a category name to its record names; it stays null until at least one non-empty record
     * name has been parsed.
     */
    private HashMap<String, List<String>> categories;

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public void writeTo(JSONObject object) {
        if (object != null) {
            try {
                object.put("cmd_type", getCmdType());
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The list is checked for being non-empty before its entries are filtered, so ["", ""]
            // still writes "bind_users" as an empty array.
            if (getCmdType() == 0
                    && getBindUsers() != null
                    && getBindUsers().size() > 0) {
                JSONArray users = new JSONArray();
                for (String uid : bindUsers) {
                    if (!TextUtils.isEmpty(uid)) {
                        users.put(uid);
                    }
                }
                try {
                    object.put("bind_users", users);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public int getCmdType() {
        return cmdType;
    }

    public String getDowngrade() {
        return downgrade;
    }

    public void parseJson(JSONObject object) {
        if (object != null) {

            if (object.has("cmd_type")) {
                setCmdType(object.optInt("cmd_type", -1));
            }

            // This relies on cmd_type having been applied just above, so a type 0 read in this
            // same call is what lets bind_users through.
            if (getCmdType() == 0
                    && object.has("bind_users")) {
                JSONArray array = object.optJSONArray("bind_users");
                // A missing, empty or non-array bind_users leaves any earlier list in place;
                // ["u1", ""] gives the list ["u1"].
                if (array != null && array.length() > 0) {
                    bindUsers = new ArrayList<String>();
                    int size = array.length();
                    for (int i = 0; i < size; i++) {
                        String userId = array.optString(i, "");
                        if (!TextUtils.isEmpty(userId)) {
                            bindUsers.add(userId);
                        }
                    }
                }
            }

            parseCategories(object);

            // client is what markLogs compares with "android"; without a "type" key it keeps its
            // previous value, null on a fresh object.
            if (object.has("type")) {
                setClient(object.optString("type"));
            }

            if (object.has("device_id")) {
                setDeviceId(object.optString("device_id"));
            }

            if (object.has("downgrade")) {
                setDowngrade(object.optString("downgrade"));
            }

            if (object.has("app")) {
                setApp(object.optString("app"));
            }
        }

    }

    public void setApp(String roomid) {
    }

    public String getClient() {
        return client;
    }

    public void setDeviceId(String device_id) {
    }

    public void setDowngrade(String downgrade) {
        this.downgrade = downgrade;
    }

    public List<String> getBindUsers() {
        return bindUsers;
    }

    public void setBindUsers(List<String> bindUsers) {
        this.bindUsers = bindUsers;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public HashMap<String, List<String>> getCategories() {
        return categories;
    }

    /**
     * The "categorys" value may be a JSON object or a string holding one; a string that fails to
     * parse is printed and dropped, and any other value type is ignored. Each key must map to a
     * non-empty array, and empty names inside it are skipped. For example {"5":["a:1",""],"x":"y"}
     * adds "a:1" under "5" and nothing for "x".
     */
    private void parseCategories(JSONObject object) {
        if (object.has("categorys")) {
            JSONObject categories = null;
            Object categoryInfo = object.opt("categorys");
            if (categoryInfo instanceof String) {
                try {
                    categories = new JSONObject((String) categoryInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (categoryInfo instanceof JSONObject) {
                categories = (JSONObject) categoryInfo;
            }
            if (categories != null) {
                Iterator<String> iterable = categories.keys();
                if (iterable != null) {
                    while (iterable.hasNext()) {
                        String categoryName = iterable.next();
                        JSONArray recordNames = categories.optJSONArray(categoryName);
                        if (!TextUtils.isEmpty(categoryName) && recordNames != null && recordNames.length() > 0) {
                            int size = recordNames.length();
                            for (int i = 0; i < size; i++) {
                                String recordName = recordNames.optString(i);
                                if (!TextUtils.isEmpty(recordName)) {
                                    if (this.categories == null) {
                                        this.categories = new HashMap<>();
                                    }
                                    // The key is already present when the same category was filled
                                    // by an earlier parseJson call on this object.
                                    if (this.categories.containsKey(categoryName)) {
                                        List<String> names = this.categories.get(categoryName);
                                        if (names == null) {
                                            names = new ArrayList<>();
                                        }
                                        names.add(recordName);
                                    } else {
                                        List<String> names = new ArrayList<>();
                                        names.add(recordName);
                                        this.categories.put(categoryName, names);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}
