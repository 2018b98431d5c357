/*
 * Base for a user's group: it carries an id, a name, a typed info object, an optional extension
 * map and a link back to its User. Subclasses decide how the info object is written to and
 * restored from JSON, and toJson wraps that output together with the id and name.
 */
package com.dortefen.client.framework.user;

import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Group<T> {

    /**
     * Shared placeholder with id -1; since its info JSON is null, toJson leaves out the "zpinfo"
     * entry, as org.json removes a key put with null.
     */
    public static final Group EMPTY = new Group(-1, "") {
        @Override
        protected JSONObject zcmInfoToJson() {
            return null;
        }

        @Override
        public void rescoverZpInfoFromJson(JSONObject jo) {
        }
    };

    private int id;
    private String name;
    protected T zcmInfo;
    private Map<String, Object> extend;
    protected User user;

    protected Group(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Set by User.Build.build; until then setZcmInfo accepts any value without type checks.
     */
    void setUser(User user) {
        this.user = user;
    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }


    public Object getExtend(String key) {
        return extend == null ? null : extend.get(key);
    }

    /**
     * The map is created on first use, so getExtend returns null for every key before any add.
     */
    public void addExtend(final String key, final Object object) {
        if (extend == null) {
            extend = new HashMap<>();
        }
        extend.put(key, object);
    }

    protected abstract JSONObject zcmInfoToJson();

    public abstract void rescoverZpInfoFromJson(JSONObject jo) throws RuntimeException;

    public T getZcmInfo() {
        return zcmInfo;
    }

    /**
     * A bound Wuba user must receive a JobUserInfo and a Ganji user a GanjiUserInfo; otherwise a
     * RuntimeException is thrown and the old value stays.
     */
    public void setZcmInfo(T zcmInfo) {
        if (user != null) {
            if (user.isWuba()) {
                if (!(zcmInfo instanceof JobUserInfo)) {
                    throw new RuntimeException("setZcmInfo : main user需要传入" + JobUserInfo.class.getSimpleName());
                }
            }
            if (user.isGanji()) {
                if (!(zcmInfo instanceof GanjiUserInfo)) {
                    throw new RuntimeException("setZcmInfo : partner user需要传入" + GanjiUserInfo.class.getSimpleName());
                }
            }
        }
        this.zcmInfo = zcmInfo;
    }

    /**
     * Returns null if a JSONException occurs while filling the object.
     */
    public JSONObject toJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("id", this.id);
            jo.put("name", this.name);
            jo.put("zpinfo", zcmInfoToJson());
            return jo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
