/*
 * Builds the body for the configuration fetch. getBody adds the shared common fields, then device
 * and build properties, the cached config digest and the rule type. It signs the sorted map,
 * serialises it to JSON and encodes the bytes with the cipher keyed by this request's app key.
 */
package com.dortefen.xxzl.deviceid.request;

import android.os.Build;

import com.dortefen.deviceid.utils.DeviceIdStore;
import com.dortefen.deviceid.utils.DeviceUtils2;
import com.dortefen.deviceid.utils.PackageUtils;
import com.dortefen.xxzl.deviceid.rule.RuleConfig;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;

import org.json.JSONObject;

public class ConfigRequest extends SignedRequest {
    /**
     * Sent as clientid. It holds the same "2" as the inherited clientId field.
     */
    private String clientId2 = "2";
    private int ruleType = 0;


    public ConfigRequest(int ruleType) {
        super("CONFIG_APP_KEY", "CONFIG_SECRET", "/aos/getconf");
        this.ruleType = ruleType;

    }

    @Override
    public byte[] getBody() {
        // Must run first because it adds the timestamp, nonce and other shared fields. It may
        // block while it looks up the server time.
        fillCommonParams();
        params.put("xxzl_cid", DeviceIdStore.getCid());
        params.put("sessionid", GetDeviceidTask.getSessionId());
        params.put("configmd5", RuleConfig.getConfigMd5());
        params.put("devmodel", Build.MODEL);
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("brand", Build.BRAND);
        params.put("android_id", DeviceUtils2.getAndroidId(PackageUtils.getAppContext()));
        params.put("userid", GetDeviceidTask.getAppId());
        params.put("clientid", clientId2);
        params.put("osversion", Build.VERSION.SDK);
        params.put("packname", PackageUtils.getPackageName2());
        // The rule type is sent as a decimal string, so a rule type of 3 becomes "3".
        params.put("ruletype", String.valueOf(ruleType));
        // Signing comes after every other field so all of them are covered. sign leaves out the
        // signature key itself.
        params.put("signature", sign());
        JSONObject jsondata = new JSONObject(params);
        return client.encode(jsondata.toString().getBytes());
    }
}
