/*
 * Builds the periodic timer upload. buildTimerParams gathers stored identifiers, the session, the
 * SDK version, the package name and the caller's extras into a sorted map. That map is serialised,
 * encoded by a new codec and Base64-encoded into "data". getBody then adds the common fields,
 * signs, gzips the JSON and encodes it through the shared cipher.
 */
package com.dortefen.xxzl.deviceid.request;

import com.dortefen.deviceid.utils.DeviceIdStore;
import com.dortefen.deviceid.utils.GzipUtils;
import com.dortefen.deviceid.utils.PackageUtils;
import com.dortefen.xxzl.deviceid.http.Base642;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;

import java.util.TreeMap;

import org.json.JSONObject;

public class TimerRequest extends SignedRequest {
    private TreeMap<String, String> extra;

    public TimerRequest() {
        super("TIMER_APP_KEY", "TIMER_SECRET", "/aos/timer");
    }

    @Override
    public byte[] getBody() {
        JSONObject timerParams = new JSONObject(buildTimerParams());
        // data is placed before fillCommonParams, which does not touch that key, so it is still
        // present when sign runs.
        params.put("data", Base642.encode(newCipher().encode(timerParams.toString().getBytes())));
        fillCommonParams();
        params.put("packname", PackageUtils.getPackageName2());
        params.put("signature", sign());
        String json = new JSONObject(params).toString();
        byte[] gzip = GzipUtils.compressGzip(json);
        return client.encode(gzip);
    }

    public TreeMap<String, String> buildTimerParams() {
        TreeMap tb = new TreeMap();
        tb.put("xxzl_deviceid", DeviceIdStore.getDid());
        tb.put("xxzl_cid", DeviceIdStore.getCid());
        tb.put("sessionid", GetDeviceidTask.getSessionId());
        tb.put("xxzl_sid", DeviceIdStore.getSid());
        tb.put("xxzl_smartid", DeviceIdStore.getSmartId());
        tb.put("sdkv", "2.4.8.7");
        tb.put("uid", GetDeviceidTask.getAppId());
        tb.put("packname", PackageUtils.getPackageName2());
        // Extras are added last and replace any built-in key with the same name. setExtra must
        // have supplied a map before getBody runs, because putAll reads it directly.
        tb.putAll(extra);
        return tb;
    }

    /**
     * Stores the caller's map by reference. Changes the caller makes to it before getBody are
     * therefore sent.
     */
    public void setExtra(TreeMap<String, String> extra) {
        this.extra = extra;
    }
}
