/*
 * Bundles the device identity with a list of typed push tokens and a DeviceInfo for token
 * reporting. Tokens come either as a ready list or as JSON array text that is filtered on the way
 * in. equals compares identity first and then defers to DeviceInfo.equals.
 */
package com.dortefen.wbpush.parameter.bean;

import android.text.TextUtils;

import com.dortefen.wbpush.config.PushParamManager;
import com.dortefen.wbpush.logging.PushUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Token入参类
 */
public class TokenParameter extends DeviceIDInfo {

    /**
     * One token and the push channel type it belongs to; the constructor takes the type first,
     * then the token.
     */
    public static class TokenInfo{
        public String type;
        public String token;

        public TokenInfo(String t,String s){
            type = t;
            token = s;
        }
    }

    /**
     * json array
     * [{type:"",token:""},....]
     */
    public ArrayList<TokenInfo> token_list;

    /**
     * device info
     * {brand, imei, mac, appid, appver, devtmodel, osver, pn}
     */
    public DeviceInfo info;

    /**
     * test_flag is accepted but not stored; the given DeviceInfo and list are assigned directly.
     */
    public TokenParameter(DeviceIDInfo deviceIDInfo, DeviceInfo deviceInfo, ArrayList<TokenInfo> tokenList, boolean test_flag){
        super(deviceIDInfo.version, deviceIDInfo.appid,deviceIDInfo.devid);
        info = deviceInfo;
        token_list = tokenList;
    }

    /**
     * This is a package-private overload, not Object.equals. It needs a non-null appid and devid
     * and a non-zero version here, with other matching them (strings ignoring case), and both
     * infos non-null; only then is the looser DeviceInfo comparison used.
     */
    boolean equals(TokenParameter other){
        if(other == null)
            return false;
        if(appid!= null && version!= 0 && devid != null
                && appid.equalsIgnoreCase(other.appid)
                && version == other.version
                && devid.equalsIgnoreCase(other.devid) && info != null && other.info != null) {
            return info.equals(other.info);
        }else
            return false;
    }

    public TokenParameter(String _appid, int _version, String _devid, ArrayList<TokenInfo> tokenList,
                          String _brand, String _imei, String _mac, String _appver, String _devtmodel, String _osver, String _pn) {
        super(_version,_appid,_devid);

        info = new DeviceInfo();
        info.brand = _brand;
        info.imei = _imei;
        info.mac = _mac;
        // info.appid repeats the identity appid; DeviceInfo.equals returns false when it is null.
        info.appid = _appid;
        info.appver = _appver;
        info.devtmodel = _devtmodel;
        info.osver =_osver;
        info.pn = _pn;

        token_list = tokenList;
    }

    public TokenParameter(String _appid, int _version, String _devid, String tokenJSON,
                          String _brand, String _imei, String _mac, String _appver, String _devtmodel, String _osver, String _pn) {

        super(_version,_appid,_devid);

        info = new DeviceInfo();
        info.brand = _brand;
        info.imei = _imei;
        info.mac = _mac;
        info.appid = _appid;
        info.appver = _appver;
        info.devtmodel = _devtmodel;
        info.osver =_osver;
        info.pn = _pn;
        token_list = new ArrayList<TokenInfo>();
        try {
            // Expects text like [{"type":"...","token":"..."}]. Non-object entries, empty types
            // and types that PushParamManager.isValidPushType rejects are skipped, and a missing
            // token becomes an empty string. Only the array parse throws, so bad text leaves the
            // list empty.
            JSONArray jsonArray = new JSONArray(tokenJSON);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item != null) {
                    String sType = item.optString("type");
                    String sToken = item.optString("token");
                    if (!TextUtils.isEmpty(sType)) {
                        if (PushParamManager.isValidPushType(sType)) {
                            token_list.add(new TokenInfo(sType,sToken));
                        }
                    }
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
            PushUtils.logError("TokenParameter解析JSONToken异常:",je.toString());
        }
    }
}
