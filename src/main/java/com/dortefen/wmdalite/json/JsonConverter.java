/*
 * Converts device, device-ID and event beans to and from org.json objects, and assembles the
 * report payload. fromJson rebuilds only DeviceInfo, chosen by the class's simple name, while
 * toJson picks a layout by the object's runtime type. buildReport combines counters passed in by
 * the caller, device info, network statistics and pre-serialized event strings into one object.
 * Errors are logged and swallowed at several nesting levels, so callers get a result even on
 * failure: a possibly partial object, or null from fromJson.
 */
package com.dortefen.wmdalite.json;

import android.text.TextUtils;

import com.dortefen.wmdalite.Core;
import com.dortefen.wmdalite.datastruct.bean.DeviceIDParameter;
import com.dortefen.wmdalite.datastruct.bean.DeviceInfo;
import com.dortefen.wmdalite.datastruct.bean.EventParameter;
import com.dortefen.wmdalite.datastruct.bean.FullHeader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConverter {
    /**
     * Returns null for any class other than DeviceInfo, matched case-insensitively by simple name,
     * and when the string fails to parse. Keys absent from the JSON leave the matching fields as
     * constructed.
     */
    public static <T> T fromJson(String jsonStr, Class<T> clazz) {
        if ("DeviceInfo".equalsIgnoreCase(clazz.getSimpleName())) {
            DeviceInfo di = new DeviceInfo();
            try {
                JSONObject jso = new JSONObject(jsonStr);
                if (jso.has("brand")) di.brand = jso.getString("brand");
                if (jso.has("imei")) di.imei = jso.getString("imei");
                if (jso.has("mac")) di.mac = jso.getString("mac");
                if (jso.has("appver")) di.appver = jso.getString("appver");
                if (jso.has("devtmodel")) di.devtmodel = jso.getString("devtmodel");
                if (jso.has("osver")) di.osver = jso.getString("osver");
                if (jso.has("pn")) di.pn = jso.getString("pn");
                if (jso.has("location")) {
                    // getString turns a nested object into its JSON text, so location may arrive
                    // either as an object or as a string holding one. A string that is not a JSON
                    // object throws, and the whole method then returns null.
                    JSONObject location = new JSONObject(jso.getString("location"));
                    // Location is set only when both coordinates are present; otherwise it is left
                    // as constructed.
                    if (location.has("lat") && location.has("lon")) {
                        di.location = new DeviceInfo.Location(location.getString("lat"), location.getString("lon"));
                    }
                }
                if (jso.has("ip")) di.ip = jso.getString("ip");
                return (T) di;
            } catch (Exception e) {
                Core.logError("JsonLogic", "DeviceInfo parseObject exception: " + e.toString());
            }
        }
        return null;
    }

    /**
     * Returns an empty object for any other type, including null. A field that fails leaves the
     * fields written before it in place, so the output can be partial.
     */
    public static <T> JSONObject toJson(T t) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (t instanceof DeviceIDParameter) {
                DeviceIDParameter did = (DeviceIDParameter) t;
                try {
                    // A null did.info throws on the first read below and skips info, version and
                    // appid together. A null field value makes put remove the key, so null bean
                    // fields are simply absent from the output.
                    JSONObject info = new JSONObject();
                    info.put("appver", did.info.appver);
                    info.put("brand", did.info.brand);
                    info.put("devtmodel", did.info.devtmodel);
                    info.put("imei", did.info.imei);
                    info.put("ip", did.info.ip);
                    info.put("mac", did.info.mac);
                    info.put("osver", did.info.osver);
                    info.put("pn", did.info.pn);
                    JSONObject location = new JSONObject();
                    try {
                        // Without a location the key is still written, holding an empty object, as
                        // in "location":{}.
                        if (did.info.location != null) {
                            location.put("lat", did.info.location.lat);
                            location.put("lon", did.info.location.lon);
                        }
                    } catch (Exception e) {
                        Core.log("JsonLogic", "build location exception: " + e.toString());
                    }
                    info.put("location", location);
                    jsonObject.put("info", info);
                    jsonObject.put("version", did.version);
                    jsonObject.put("appid", did.appid);
                } catch (Exception e) {
                    Core.log("JsonLogic", "toJSONObject build DeviceIDParameter exception" + e.toString());
                }
            } else if (t instanceof DeviceInfo) {
                DeviceInfo info = (DeviceInfo) t;
                try {
                    jsonObject.put("appver", info.appver);
                    jsonObject.put("brand", info.brand);
                    jsonObject.put("devtmodel", info.devtmodel);
                    jsonObject.put("imei", info.imei);
                    jsonObject.put("ip", info.ip);
                    jsonObject.put("mac", info.mac);
                    jsonObject.put("osver", info.osver);
                    jsonObject.put("pn", info.pn);
                    JSONObject location = new JSONObject();
                    try {
                        if (info.location != null) {
                            location.put("lat", info.location.lat);
                            location.put("lon", info.location.lon);
                        }
                    } catch (Exception e) {
                        Core.log("JsonLogic", "toJSONObject build location exception: " + e.toString());
                    }
                    jsonObject.put("location", location);
                } catch (Exception e) {
                    Core.log("JsonLogic", "toJSONObject build DeviceInfo exception" + e.toString());
                }
            } else if (t instanceof EventParameter) {
                EventParameter evt = (EventParameter) t;
                try {
                    jsonObject.put("id", evt.id);
                    jsonObject.put("flag", evt.flag);
                    jsonObject.put("time", evt.time);
                    JSONArray kvs = new JSONArray();
                    try {
                        // A null kv list throws here, but this catch still lets an empty kv array
                        // be written below. An element that fails midway keeps the pairs already
                        // added.
                        for (int i = 0; i < evt.kv.size(); i++) {
                            JSONObject kv = new JSONObject();
                            kv.put("k", evt.kv.get(i).k);
                            kv.put("v", evt.kv.get(i).v);
                            kvs.put(kv);
                        }
                    } catch (Exception e) {
                        Core.log("JsonLogic", "toJSONObject build kv exception" + e.toString());
                    }
                    jsonObject.put("kv", kvs);
                } catch (Exception e) {
                    Core.log("JsonLogic", "toJSONObject build EventParameter exception" + e.toString());
                }
            }
        } catch (Exception e) {
            Core.logError("JsonLogic", "toJSONObject exception: " + e.toString());
        }
        return jsonObject;
    }

    /**
     * Null info, nss or evts yield an empty info object or empty arrays, never missing keys.
     */
    public static JSONObject buildReport(int version, String appid, String devid, String userid, DeviceInfo info, int otimes, long used, long pv, ArrayList<FullHeader.NetStat> nss, String newWifiInfo, ArrayList<String> evts) {
        JSONObject report = new JSONObject();
        try {
            // The SDK version is a fixed string, while the caller's version is written as a
            // number.
            report.put("sdkversion", "1241");
            report.put("version", version);
            report.put("appid", appid);
            report.put("devid", devid);
            report.put("userid", userid);
            report.put("otimes", otimes);
            // Negative durations are clamped to zero: used = -30 writes 0, and used = 120 writes
            // 120. otimes and pv are written unchanged.
            report.put("used", used > 0 ? used : 0L);
            report.put("pv", pv);
            JSONObject minfo = new JSONObject();
            if (info != null) {
                try {
                    minfo.put("appver", info.appver);
                    minfo.put("brand", info.brand);
                    minfo.put("devtmodel", info.devtmodel);
                    minfo.put("imei", info.imei);
                    minfo.put("ip", info.ip);
                    minfo.put("mac", info.mac);
                    minfo.put("osver", info.osver);
                    minfo.put("pn", info.pn);
                    JSONObject location = new JSONObject();
                    try {
                        if (info.location != null) {
                            location.put("lat", info.location.lat);
                            location.put("lon", info.location.lon);
                        }
                    } catch (Exception e) {
                        Core.log("JsonLogic", "build location exception: " + e.toString());
                    }
                    minfo.put("location", location);
                } catch (Exception e) {
                    Core.log("JsonLogic", "build info exception: " + e.toString());
                }
            }
            report.put("info", minfo);
            JSONArray netstats = new JSONArray();
            if (nss != null) {
                try {
                    for (int i = 0, size = nss.size(); i < size; i++) {
                        JSONObject netstat = new JSONObject();
                        netstat.put("type", nss.get(i).type);
                        netstat.put("used", nss.get(i).used > 0L ? nss.get(i).used : 0L);
                        // Each network entry's own pv is always written as 0; only the top-level
                        // pv carries the caller's value.
                        netstat.put("pv", 0);
                        // sp is added only to entries whose type Core.isWifiType accepts, and only
                        // when newWifiInfo is non-empty. With newWifiInfo empty, no entry gets it.
                        if (!TextUtils.isEmpty(newWifiInfo) && Core.isWifiType(nss.get(i).type))
                            netstat.put("sp", newWifiInfo);
                        netstats.put(netstat);
                    }
                } catch (Exception e) {
                    // A failure stops the loop, but entries already added are kept and the array
                    // is still written.
                    Core.log("JsonLogic", "build netstats exception: " + e.toString());
                }
            }
            report.put("netstat", netstats);
            JSONArray events = new JSONArray();
            if (evts != null) {
                try {
                    for (int i = 0, size = evts.size(); i < size; i++) {
                        // Each string must hold one JSON object. The first string that fails to
                        // parse ends the loop, which keeps the earlier events and drops that one
                        // and all later ones.
                        JSONObject evt = new JSONObject(evts.get(i));
                        events.put(evt);
                    }
                } catch (Exception e) {
                    Core.log("JsonLogic", "build events exception: " + e.toString());
                }
            }
            report.put("events", events);
        } catch (Exception e) {
            Core.logError("JsonLogic", "toReportJSONObject excception: " + e.toString());
        }
        return report;
    }
}
