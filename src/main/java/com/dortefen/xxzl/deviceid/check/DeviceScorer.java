/*
 * Sums a device score from an encrypted asset config, which is decoded and gunzipped into JSON.
 * Property checks in KeyScorer, shell-command checks in SysFileScorer for the base and vendor
 * entries, and Build-field matches each add points.
 */
package com.dortefen.xxzl.deviceid.check;

import android.os.Build;

import com.dortefen.xxzl.deviceid.crypto.XzCipher;
import com.dortefen.deviceid.utils.FileUtils2;
import com.dortefen.deviceid.utils.GzipUtils;
import com.dortefen.deviceid.utils.PackageUtils;
import com.dortefen.deviceid.utils.StringUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class DeviceScorer {

    public int computeScore() {
        int score = 0;
        KeyScorer keyScorer = new KeyScorer();
        SysFileScorer fileScorer = new SysFileScorer();
        // Any exception, including one from a malformed or empty config, stops scoring here;
        // points added before the failure are kept and returned.
        try {
            JSONObject allScoreJsonObject = new JSONObject(loadKeyConfig());

            // 特殊key的存在
            JSONObject baseKeys = allScoreJsonObject.optJSONObject("base_key");

            JSONObject jsonObject = baseKeys.optJSONObject("sys_prop");

            score += keyScorer.scoreKeys(jsonObject);

            // 特殊文件 执行文件的输出
            score += fileScorer.scoreSysFile(baseKeys);


            score += fileScorer.scoreSysFileList(allScoreJsonObject.optJSONArray("vendor_key"));

            score += scoreBuildInfo(baseKeys.optJSONObject("build_info"));


        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return score;
    }

    /**
     * Adds 100 for each entry whose device Build value passes StringUtils2.containsAny with the
     * config's pipe-separated tokens; with brand config "a|b" the tokens are a and b.
     */
    private int scoreBuildInfo(JSONObject jsonObject) {
        // Keys are the device's Build values, so two equal values share one entry and are scored
        // once.
        Map<String, String> buildData = new HashMap<>();
        buildData.put(Build.FINGERPRINT, jsonObject.optString("fp"));
        buildData.put(Build.BRAND, jsonObject.optString("brand"));
        buildData.put(Build.DISPLAY, jsonObject.optString("display"));
        buildData.put(Build.HARDWARE, jsonObject.optString("hd"));
        buildData.put(Build.MODEL, jsonObject.optString("model"));
        buildData.put(Build.MANUFACTURER, jsonObject.optString("mf"));
        buildData.put(Build.DEVICE, jsonObject.optString("dev"));
        int score = 0;
        Set<Map.Entry<String, String>> entries = buildData.entrySet();

        for (Map.Entry<String, String> entry : entries) {
            if (StringUtils2.containsAny(entry.getKey(), entry.getValue().split("\\|"))) {
                score += 100;
            }
        }
        return score;
    }

    private String loadKeyConfig() {
        String jsonCfg = "";

        byte[] cipherData = FileUtils2.readAsset(PackageUtils.getAppContext(), "keycfg.enc");


        XzCipher cipher = new XzCipher();
        cipher.setKey("YOUR_CFG_KEY_HEX");

        byte[] clearText = cipher.decode(cipherData);

        // A null decode leaves the empty string, which the JSONObject constructor rejects, so
        // computeScore falls into its catch.
        if (clearText != null) {
            jsonCfg = GzipUtils.decompressGzip(clearText);
        }

        return jsonCfg;
    }

}
