/*
 * Builds the fingerprint request body: the common fields plus the stored cid, session id, a fixed
 * client id of "2" and the package name are signed, serialised to JSON and encoded with the cipher
 * keyed by this request's app key.
 */
package com.dortefen.xxzl.deviceid.request;

import com.dortefen.deviceid.utils.DeviceIdStore;
import com.dortefen.deviceid.utils.PackageUtils;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;

import org.json.JSONObject;

public class FingerprintRequest extends SignedRequest {
    public FingerprintRequest() {
        super("FINGERPRINT_APP_KEY", "FINGERPRINT_SECRET", "/getfp");
    }

    @Override
    public byte[] getBody() {

        fillCommonParams();
        params.put("cid", DeviceIdStore.getCid());
        params.put("sessionid", GetDeviceidTask.getSessionId());
        params.put("clientid", "2");
        params.put("packname", PackageUtils.getPackageName2());
        params.put("signature", sign());

        JSONObject jsondata = new JSONObject(params);

        return client.encode(jsondata.toString().getBytes());
    }
}
