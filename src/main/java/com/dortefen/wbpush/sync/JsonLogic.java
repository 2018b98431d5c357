/*
 * Converts between JSON text and the push SDK's parameter and response beans by hand, with one
 * branch per supported class. parseObject chooses its branch by comparing the simple name of the
 * requested class, ignoring case, and fills only the fields whose keys are present. toJSONObject
 * chooses by instanceof, writes a fixed key set for each type, and recurses for a nested
 * DeviceInfo. parseObject returns null on bad JSON or an unsupported type, while toJSONObject
 * returns whatever keys were written before a failure. The two list helpers turn access and user
 * lists into JSON array strings.
 */
package com.dortefen.wbpush.sync;

import android.text.TextUtils;

import com.dortefen.wbpush.logging.PushUtils;
import com.dortefen.wbpush.parameter.bean.AliasParamter;
import com.dortefen.wbpush.parameter.bean.AliveReportParameter;
import com.dortefen.wbpush.parameter.bean.ArriveReportParameter;
import com.dortefen.wbpush.parameter.bean.DeviceIDParameter;
import com.dortefen.wbpush.parameter.bean.DeviceInfo;
import com.dortefen.wbpush.parameter.bean.DeviceResponseInfo;
import com.dortefen.wbpush.parameter.bean.GTMessageInfo;
import com.dortefen.wbpush.parameter.bean.MessageInfo;
import com.dortefen.wbpush.parameter.bean.MessageReponseInfo;
import com.dortefen.wbpush.parameter.bean.TokenParameter;
import com.dortefen.wbpush.parameter.bean.UserIDParameter;
import com.dortefen.wbpush.parameter.bean.UserInfo;
import com.dortefen.wbpush.parameter.bean.UserListParameter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLogic {
    private static final String TAG = "JsonLogic";

    /**
     * Returns a new bean of type t filled from jsonStr, or null when jsonStr is not a JSON object,
     * t matches none of the five handled classes, or a field conversion throws. Missing keys leave
     * the bean's default field values. For example, {"msgcode":"200","devid":"a"} with
     * DeviceResponseInfo.class gives msgCode 200, devid "a", an empty push list and every other
     * field unset.
     */
    public static <T> T parseObject(String jsonStr, Class<T> t) {
        try {
            // A null string or text that is not an object throws here, and the outer catch turns
            // that into a null result.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Only the simple name is compared, so a class with the same simple name from another
            // package also takes this branch.
            if (DeviceResponseInfo.class.getSimpleName().equalsIgnoreCase(t.getSimpleName())) {
                DeviceResponseInfo deviceResponseInfo = new DeviceResponseInfo();
                try {
                    if (jsonObject.has("devid")) {
                        deviceResponseInfo.devid = jsonObject.getString("devid");
                    }
                    if (jsonObject.has("binduser")) {
                        // getBoolean accepts a boolean or the strings "true" and "false"; any
                        // other value throws and makes the whole result null.
                        deviceResponseInfo.binduser = jsonObject.getBoolean("binduser");
                    }
                    if (jsonObject.has("msgcode")) {
                        // msgcode is read as text and then parsed, so both "200" and 200 give 200;
                        // a value that is not numeric throws NumberFormatException, and the catch
                        // below returns null.
                        deviceResponseInfo.msgCode = Integer.parseInt(jsonObject.getString("msgcode"));
                    }
                    if (jsonObject.has("msgdesc")) {
                        deviceResponseInfo.msgdesc = jsonObject.getString("msgdesc");
                    }
                    if (jsonObject.has("data")) {
                        deviceResponseInfo.data = jsonObject.getString("data");
                    }
                    // Created before the key check, so callers get an empty list rather than null
                    // when "push" is absent or cannot be parsed.
                    deviceResponseInfo.push = new ArrayList<>();
                    if (jsonObject.has("push")) {
                        try {
                            // The value is read back as text and parsed again, so "push" may hold
                            // either a real array or a string that contains one; anything else is
                            // logged and leaves the list empty.
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("push"));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    // Entries missing any of type, accessid or accesskey are
                                    // skipped silently, and an entry that is not an object is
                                    // logged and skipped; in both cases the rest of the array is
                                    // still read.
                                    if (item.has("type") && item.has("accessid") && item.has("accesskey")) {
                                        // Arguments are passed in the order type, accesskey,
                                        // accessid.
                                        deviceResponseInfo.push.add(new DeviceResponseInfo.AccessInfo(item.getString("type"), item.getString("accesskey"), item.getString("accessid")));
                                    }
                                } catch (JSONException je) {
                                    PushUtils.logError(TAG, "parse JSONObject push exception: " + je.toString());
                                }
                            }
                        } catch (JSONException je) {
                            PushUtils.logError(TAG, "parse JSONArray error: " + je.toString());
                        }
                    }
                    return (T) deviceResponseInfo;
                } catch (Exception e) {
                    PushUtils.logError(TAG, "DeviceResponseInfo parseObject exception: " + e.toString());
                    return null;
                }
            } else if (MessageReponseInfo.class.getSimpleName().equalsIgnoreCase(t.getSimpleName())) {
                MessageReponseInfo messageReponseInfo = new MessageReponseInfo();
                try {
                    if (jsonObject.has("msgcode")) {
                        messageReponseInfo.msgCode = Integer.parseInt(jsonObject.getString("msgcode"));
                    }
                    if (jsonObject.has("msgdesc")) {
                        messageReponseInfo.msgdesc = jsonObject.getString("msgdesc");
                    }
                    if (jsonObject.has("data")) {
                        messageReponseInfo.data = jsonObject.getString("data");
                    }
                    return (T) messageReponseInfo;
                } catch (Exception e) {
                    PushUtils.logError(TAG, "MessageReponseInfo parseObject exception: " + e.toString());
                    return null;
                }
            } else if (ArriveReportParameter.class.getSimpleName().equalsIgnoreCase(t.getSimpleName())) {
                ArriveReportParameter arriveReportParameter = new ArriveReportParameter();
                try {
                    if (jsonObject.has("msgid")) {
                        arriveReportParameter.msgid = jsonObject.getString("msgid");
                    }
                    if (jsonObject.has("op")) {
                        arriveReportParameter.op = jsonObject.getString("op");
                    }
                    if (jsonObject.has("pushtype")) {
                        arriveReportParameter.pushtype = jsonObject.getString("pushtype");
                    }
                    if (jsonObject.has("time")) {
                        arriveReportParameter.time = jsonObject.getString("time");
                    }
                    if (jsonObject.has("brand")) {
                        arriveReportParameter.brand = jsonObject.getString("brand");
                    }
                    if (jsonObject.has("osver")) {
                        arriveReportParameter.osver = jsonObject.getString("osver");
                    }
                    if (jsonObject.has("pn")) {
                        arriveReportParameter.pn = jsonObject.getString("pn");
                    }
                    if (jsonObject.has("appver")) {
                        arriveReportParameter.appver = jsonObject.getString("appver");
                    }
                    if (jsonObject.has("devtmodel")) {
                        arriveReportParameter.devtmodel = jsonObject.getString("devtmodel");
                    }
                    if (jsonObject.has("appid")) {
                        arriveReportParameter.appid = jsonObject.getString("appid");
                    }
                    if (jsonObject.has("version")) {
                        // getInt also accepts a numeric string and truncates fractions, so 3.9
                        // becomes 3; a value that is not numeric throws and the result is null.
                        arriveReportParameter.version = jsonObject.getInt("version");
                    }
                    if (jsonObject.has("devid")) {
                        arriveReportParameter.devid = jsonObject.getString("devid");
                    }
                    // userid and source default to empty strings, so userInfo is always set even
                    // when both keys are absent.
                    String source = "";
                    if (jsonObject.has("source")) {
                        source = jsonObject.getString("source");
                    }
                    String userid = "";
                    if (jsonObject.has("userid")) {
                        userid = jsonObject.getString("userid");
                    }
                    arriveReportParameter.userInfo = new UserInfo(userid, source);
                    return (T) arriveReportParameter;
                } catch (Exception e) {
                    PushUtils.logError(TAG, "MessageReponseInfo parseObject exception: " + e.toString());
                    return null;
                }
            } else if (MessageInfo.class.getSimpleName().equalsIgnoreCase(t.getSimpleName())) {
                // MessageInfo and GTMessageInfo fill themselves through their own decode methods;
                // an exception thrown by decode reaches the outer catch and gives null.
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.decode(jsonObject);
                return (T) messageInfo;
            } else if (GTMessageInfo.class.getSimpleName().equalsIgnoreCase(t.getSimpleName())) {
                GTMessageInfo messageInfo = new GTMessageInfo();
                messageInfo.decode(jsonObject);
                return (T) messageInfo;
            }
        } catch (Exception e) {
            PushUtils.logError(TAG, "parse error" + e.toString());
        }
        // Reached after a caught error or when t matches no branch.
        return null;
    }

    /**
     * Builds a new JSONObject from a supported bean. An unsupported type, including null, gives an
     * empty object. Each branch has its own catch, so a failure partway through keeps the keys
     * already put and drops the rest. For example, a throw while writing "userid" still leaves
     * msgid through devtmodel in the result.
     */
    public static <T> JSONObject toJSONObject(T t) {
        JSONObject root = new JSONObject();
        try {
            if (t instanceof ArriveReportParameter) {
                try {
                    ArriveReportParameter arriveReportParameter = (ArriveReportParameter) t;
                    // put with a null value removes the key in the platform's JSONObject, so a
                    // null String field is left out of the output rather than written as null.
                    root.put("msgid", arriveReportParameter.msgid);
                    root.put("op", arriveReportParameter.op);
                    root.put("pushtype", arriveReportParameter.pushtype);
                    root.put("time", arriveReportParameter.time);
                    root.put("brand", arriveReportParameter.brand);
                    root.put("osver", arriveReportParameter.osver);
                    root.put("pn", arriveReportParameter.pn);
                    root.put("appver", arriveReportParameter.appver);
                    root.put("devtmodel", arriveReportParameter.devtmodel);
                    // userid and source always appear, as empty strings when userInfo or its
                    // fields are null; alias falls back to an empty string in the same way.
                    String userid = "";
                    String source = "";
                    if (arriveReportParameter.userInfo != null) {
                        if (arriveReportParameter.userInfo.getUserid() != null) {
                            userid = arriveReportParameter.userInfo.getUserid();
                        }
                        if (arriveReportParameter.userInfo.getSource() != null) {
                            source = arriveReportParameter.userInfo.getSource();
                        }
                    }
                    root.put("userid", userid);
                    root.put("source", source);
                    root.put("version", arriveReportParameter.version);
                    root.put("appid", arriveReportParameter.appid);
                    root.put("devid", arriveReportParameter.devid);
                    root.put("alias", arriveReportParameter.alias != null ? arriveReportParameter.alias : "");

                } catch (Exception e) {
                    PushUtils.logDebug(TAG, "toJSONObject build ArriveReportParameter exception" + e.toString());
                }
            } else if (t instanceof AliveReportParameter) {
                try {
                    AliveReportParameter aliveReportParameter = (AliveReportParameter) t;
                    // Same key set as the arrive report except that msgid, op and pushtype are not
                    // written.
                    root.put("time", aliveReportParameter.time);
                    root.put("brand", aliveReportParameter.brand);
                    root.put("osver", aliveReportParameter.osver);
                    root.put("pn", aliveReportParameter.pn);
                    root.put("appver", aliveReportParameter.appver);
                    root.put("devtmodel", aliveReportParameter.devtmodel);
                    String userid = "";
                    String source = "";
                    if (aliveReportParameter.userInfo != null) {
                        if (aliveReportParameter.userInfo.getUserid() != null) {
                            userid = aliveReportParameter.userInfo.getUserid();
                        }
                        if (aliveReportParameter.userInfo.getSource() != null) {
                            source = aliveReportParameter.userInfo.getSource();
                        }
                    }
                    root.put("userid", userid);
                    root.put("source", source);
                    root.put("version", aliveReportParameter.version);
                    root.put("appid", aliveReportParameter.appid);
                    root.put("devid", aliveReportParameter.devid);
                    root.put("alias", aliveReportParameter.alias != null ? aliveReportParameter.alias : "");

                } catch (Exception e) {
                    PushUtils.logDebug(TAG, "toJSONObject build AliveReportParameter exception" + e.toString());
                }
            } else if (t instanceof TokenParameter) {
                try {
                    TokenParameter tokenParameter = (TokenParameter) t;
                    // Recursing with a null info returns an empty object, so "info" is written as
                    // {} rather than left out.
                    root.put("info", toJSONObject(tokenParameter.info));
                    root.put("devid", tokenParameter.devid);
                    root.put("appid", tokenParameter.appid);
                    root.put("version", tokenParameter.version);
                    JSONArray tokenList = new JSONArray();
                    try {
                        for (int i = 0; i < tokenParameter.token_list.size(); i++) {
                            // Each entry becomes an object with type and token; an entry whose put
                            // fails is logged and left out, and later entries are still added.
                            JSONObject tokenInfoJsonObject = new JSONObject();
                            try {
                                tokenInfoJsonObject.put("type", tokenParameter.token_list.get(i).type);
                                tokenInfoJsonObject.put("token", tokenParameter.token_list.get(i).token);

                                tokenList.put(tokenInfoJsonObject);
                            } catch (JSONException e) {
                                PushUtils.logError(TAG, "put token exception: " + e.toString());
                            }
                        }
                    } catch (Exception e) {
                        PushUtils.logDebug(TAG, "toJSONObject build TokenInfo exception" + e.toString());
                    }
                    // the list is attached even if building its entries failed
                    root.put("token_list", tokenList);
                } catch (Exception e) {
                    PushUtils.logDebug(TAG, "toJSONObject build TokenParameter exception" + e.toString());
                }
            } else if (t instanceof UserIDParameter) {
                //userid上传
                try {
                    UserIDParameter userIDParameter = (UserIDParameter) t;
                    root.put("userid", userIDParameter.userInfo.getUserid());
                    // source falls back to an empty string, while a null userid removes its key; a
                    // null userInfo throws and leaves this branch's result empty.
                    root.put("source", userIDParameter.userInfo.getSource() == null ? "" : userIDParameter.userInfo.getSource());
                    root.put("version", userIDParameter.version);
                    root.put("appid", userIDParameter.appid);
                    root.put("devid", userIDParameter.devid);

                } catch (Exception e) {
                    PushUtils.logDebug(TAG, "toJSONObject build UserIDParameter exception" + e.toString());
                }
            } else if (t instanceof UserListParameter) {
                try {

                    UserListParameter userIDParameter = (UserListParameter) t;
                    // The user list arrives as a ready-made JSON array string in the shape
                    // userListToString produces. An empty string leaves out "userlist". Text that
                    // is not a JSON array throws, so version, appid and devid are not written
                    // either.
                    if (!TextUtils.isEmpty(userIDParameter.mUsersJsonArrayString)) {
                        JSONArray userlist = new JSONArray(userIDParameter.mUsersJsonArrayString);
                        root.put("userlist", userlist);
                    }

                    root.put("version", userIDParameter.version);
                    root.put("appid", userIDParameter.appid);
                    root.put("devid", userIDParameter.devid);

                } catch (Exception e) {
                    PushUtils.logDebug(TAG, "toJSONObject build UserIDParameter exception" + e.toString());
                }
            } else if (t instanceof AliasParamter) {
                //alias 上传
                try {
                    AliasParamter aliasParamter = (AliasParamter) t;
                    root.put("alias", aliasParamter.alias);
                    root.put("version", aliasParamter.version);
                    root.put("appid", aliasParamter.appid);
                    root.put("devid", aliasParamter.devid);

                } catch (Exception e) {
                    PushUtils.logDebug(TAG, "toJSONObject build AliasParamter exception" + e.toString());
                }
            } else if (t instanceof DeviceIDParameter) {
                try {
                    DeviceIDParameter deviceIDParameter = (DeviceIDParameter) t;
                    root.put("version", deviceIDParameter.version);
                    root.put("appid", deviceIDParameter.appid);
                    // The nested device info is serialized by the DeviceInfo branch of this same
                    // method.
                    root.put("info", toJSONObject(deviceIDParameter.info));

                } catch (Exception e) {
                    PushUtils.logDebug(TAG, "toJSONObject build DeviceIDParameter exception" + e.toString());
                }
            } else if (t instanceof DeviceInfo) {
                try {
                    DeviceInfo deviceInfo = (DeviceInfo) t;
                    root.put("brand", deviceInfo.brand);
                    root.put("imei", deviceInfo.imei);
                    root.put("mac", deviceInfo.mac);
                    root.put("appid", deviceInfo.appid);
                    root.put("appver", deviceInfo.appver);
                    root.put("devtmodel", deviceInfo.devtmodel);
                    root.put("osver", deviceInfo.osver);
                    root.put("pn", deviceInfo.pn);
                    // location is always written; when the bean has no location it holds empty
                    // strings for lat and lon instead of numbers.
                    JSONObject location = new JSONObject();
                    try {
                        if (deviceInfo.location != null) {
                            location.put("lat", deviceInfo.location.lat);
                            location.put("lon", deviceInfo.location.lon);
                        } else {
                            location.put("lat", "");
                            location.put("lon", "");
                        }
                    } catch (Exception e) {
                        PushUtils.logDebug(TAG, "build location exception: " + e.toString());
                    }
                    //location
                    root.put("location", location);
                    root.put("ip", deviceInfo.ip);
                    root.put("sdkversion", deviceInfo.sdkversion);
                    root.put("pseudo_unique_id", deviceInfo.pseudo_unique_id);
                    root.put("android_id", deviceInfo.android_id);
                    root.put("bt_mac", deviceInfo.bt_mac);

                } catch (Exception e) {
                    PushUtils.logDebug(TAG, "toJSONObject build DeviceIDParameter exception" + e.toString());
                }
            }
        } catch (Exception e) {
            PushUtils.logError(TAG, "toJSONObject exception: " + e.toString());
        }
        // Never null, so callers get at least an empty object.
        return root;
    }


    /**
     * Returns "" for a null list but "[]" for an empty one. Each entry is written with type,
     * accessid and accesskey, which is the shape parseObject reads back from a "push" value,
     * whether that value is an array or a string.
     */
    public static String accessListToString(ArrayList<DeviceResponseInfo.AccessInfo> list) {
        if (list == null) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            DeviceResponseInfo.AccessInfo accessInfo = list.get(i);
            JSONObject item = new JSONObject();
            try {
                // A null field removes its key, so reading the array back through parseObject
                // would skip that entry, because all three keys are required there.
                item.put("type", accessInfo.type);
                item.put("accessid", accessInfo.accessid);
                item.put("accesskey", accessInfo.accesskey);
                jsonArray.put(item);
            } catch (Exception e) {
                PushUtils.logDebug(TAG, "AccessInfo to string exception" + e.toString());
            }
        }
        return jsonArray.toString();
    }

    /**
     * Unlike accessListToString, an empty list also gives "". For example, one user with userid
     * "u1" and source "s" gives [{"userid":"u1","source":"s"}].
     */
    public static String userListToString(List<UserInfo> list) {
        if (list == null || list.size() == 0) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();
        for (UserInfo userInfo :
                list) {
            JSONObject userItem = new JSONObject();
            try {
                // A null userid or source leaves that key out of the item; a null element throws
                // inside this try, and that item is skipped after the stack trace is printed.
                userItem.put("userid", userInfo.getUserid());
                userItem.put("source", userInfo.getSource());
                jsonArray.put(userItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }
}
