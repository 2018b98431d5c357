/*
 * Builds the report upload. The caller first passes fillParams a map of report fields, which it
 * extends in place with stored identifiers. getBody then encrypts that map into the "data" field,
 * adds the common fields, signs, gzips the JSON and encodes it. The outer layer uses an expiry of
 * 240 in place of the common 180.
 */
package com.dortefen.xxzl.deviceid.request;

import com.dortefen.deviceid.utils.DeviceIdStore;
import com.dortefen.deviceid.utils.GzipUtils;
import com.dortefen.deviceid.utils.PackageUtils;
import com.dortefen.xxzl.deviceid.http.Base642;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;

import java.util.TreeMap;

import org.json.JSONObject;

public class ReportRequest extends SignedRequest {

    public ReportRequest() {
        super("REPORT_APP_KEY", "REPORT_SECRET", "/aos/report");
    }

    @Override
    public byte[] getBody() {
        fillCommonParams();
        // Put after fillCommonParams so that "240" overwrites the "180" it sets.
        params.put("expire", "240");
        params.put("packname", PackageUtils.getPackageName2());
        // params2 is set by fillParams, so fillParams must be called before getBody.
        JSONObject payload = new JSONObject(this.params2);
        // Each call encodes with a new codec from newCipher. The output is Base64-encoded so it
        // fits in a JSON string and is covered by the signature.
        params.put("data",Base642.encode(newCipher().encode(payload.toString().getBytes())));
        params.put("signature", sign());
        String json = new JSONObject(params).toString();
        byte [] gzipped = GzipUtils.compressGzip(json);
        return client.encode(gzipped);
    }

    private TreeMap<String, String> params2;

    /**
     * Keeps a reference to the caller's map and writes the identifier fields into it. Any keys the
     * caller set with the same names are overwritten.
     */
    public void fillParams(TreeMap<String, String> params2) {
        this.params2 = params2;
        this.params2.put("xxzl_deviceid", DeviceIdStore.getDid());
        this.params2.put("xxzl_cid", DeviceIdStore.getCid());
        this.params2.put("sessionid", GetDeviceidTask.getSessionId());
        this.params2.put("xxzl_sid", DeviceIdStore.getSid());
        this.params2.put("xxzl_smartid", DeviceIdStore.getSmartId());
        this.params2.put("uid", GetDeviceidTask.getAppId());
        this.params2.put("packname", PackageUtils.getPackageName2());
    }
}
