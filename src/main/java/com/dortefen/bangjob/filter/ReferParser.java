/*
 * Turns a JSON string into a ReferBean and a flag. parser reads a "zcm" string, hands an
 * "invitation" object to parserInvitation, and flattens a "zcm_ext" object into a string map
 * through parserZCMExtMap, then fills the bean. Malformed top-level JSON, or an "invitation" that
 * is not an object, throws JSONException to the caller, while any failure around "zcm_ext" is only
 * logged.
 */
package com.dortefen.bangjob.filter;

import android.util.Pair;

import com.dortefen.bangjob.permission.LogProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ReferParser {

    /**
     * Returns the flag as first and the filled bean as second. Example:
     * {"zcm":"a","zcm_ext":{"k":1}} gives (false, bean with zcm "a" and ext map {k="1"}), since
     * getString renders the number as text; {"zcm":"a"} gives (true, bean with zcm "a" and a null
     * ext map).
     */
    public static Pair<Boolean, ReferBean> parser(String extra) throws JSONException {
        ReferBean referBean = new ReferBean();
        JSONObject extraJson = new JSONObject(extra);
        String zcm = extraJson.has("zcm") ? extraJson.getString("zcm") : null;
        JSONObject invitationJson = extraJson.has("invitation") ? extraJson.getJSONObject("invitation") : null;
        ReferBean.InvitationBean invitationBean = invitationJson != null ? parserInvitation(invitationJson) : null;
        JSONObject zcmExtJson = null;
        // stays true unless "zcm_ext" is present and readable as an object
        boolean isZsending = true;
        Map<String, String> zcmExtMap = null;
        try {
            if (extraJson.has("zcm_ext")) {
                zcmExtJson = extraJson.getJSONObject("zcm_ext");
                isZsending = false;
            }
            if (zcmExtJson != null) {
                zcmExtMap = parserZCMExtMap(zcmExtJson);
            }
        } catch (Exception e) {
            LogProxy.e("TAG", "parser zcm_ext error-->" + (zcmExtJson != null ? zcmExtJson.toString() : e.toString()));
        }
        referBean.addZcmExts(zcmExtMap);
        if (invitationBean != null) {
            referBean.setInvitation(invitationBean);
        }
        referBean.setZcm(zcm);
        return Pair.create(isZsending, referBean);
    }

    /**
     * Copies each of the nine fields only when its key is present, so absent keys leave the setter
     * uncalled; null input gives null.
     */
    public static ReferBean.InvitationBean parserInvitation(JSONObject invitationJson) throws JSONException {
        if (invitationJson == null) {
            return null;
        }
        ReferBean.InvitationBean invitationBean = new ReferBean.InvitationBean();
        if (invitationJson.has("id")) {
            invitationBean.setId(invitationJson.getString("id"));
        }
        if (invitationJson.has("title")) {
            invitationBean.setTitle(invitationJson.getString("title"));
        }
        if (invitationJson.has("url")) {
            invitationBean.setUrl(invitationJson.getString("url"));
        }
        if (invitationJson.has("rootcateid")) {
            invitationBean.setRootcateid(invitationJson.getString("rootcateid"));
        }
        if (invitationJson.has("cateid")) {
            invitationBean.setCateid(invitationJson.getString("cateid"));
        }
        if (invitationJson.has("cate_extra")) {
            invitationBean.setCate_extra(invitationJson.getString("cate_extra"));
        }
        if (invitationJson.has("role")) {
            invitationBean.setRole(invitationJson.getString("role"));
        }
        if (invitationJson.has("scene")) {
            invitationBean.setScene(invitationJson.getString("scene"));
        }
        if (invitationJson.has("cityid")) {
            invitationBean.setCityid(invitationJson.getString("cityid"));
        }
        return invitationBean;
    }

    /**
     * An empty object yields an empty map, unlike an absent "zcm_ext", which leaves null; HashMap
     * keeps no key order.
     */
    private static Map<String, String> parserZCMExtMap(JSONObject zcmExtJson) throws JSONException {
        if (zcmExtJson == null) {
            return null;
        }
        Iterator<String> keys = zcmExtJson.keys();
        Map<String, String> map = new HashMap<>();
        while (keys.hasNext()) {
            String next = keys.next();
            map.put(next, zcmExtJson.getString(next));
        }
        return map;
    }
}
