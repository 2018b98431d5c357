package com.dortefen.xxzl.deviceid;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dortefen.deviceid.utils.PackageUtils;
import com.dortefen.xxzl.deviceid.config.ConfigManager;
import com.dortefen.xxzl.deviceid.http.DeviceInfoCollector;
import com.dortefen.xxzl.deviceid.security.SecurityRules;

import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device report follows the cloud config and carries the results of the rule checks. */
@RunWith(RobolectricTestRunner.class)
public class DeviceReportTest {

    @After
    public void defaults() throws Exception {
        ConfigManager.getInstance().loadJson("{}");
    }

    @Test
    public void blockedFieldsAreMarkedAndRuleResultsJoin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageUtils.init(app);
        ConfigManager.getInstance().loadJson("{\"commons\":{\"block\":[\"imsi\"]},\"report\":{\"block\":[\"android_id\"]},"
                + "\"simulator\":{\"enable\":0}}");
        // any hit over min_hit_count (1) passes; with "ins":0 every command must print
        SecurityRules.load("{\"echo_any\":{\"type\":\"cmd\",\"content\":{\"ret_s\":[{\"cmd\":\"echo\",\"args\":[\"a\",\"b\"]}]}},"
                + "\"echo_all\":{\"type\":\"cmd\",\"ins\":0,\"content\":{\"ret_s\":[{\"cmd\":\"echo\",\"args\":[\"a\"]},"
                + "{\"cmd\":\"true\",\"args\":[\"\"]}]}},\"other\":{\"type\":\"unknown\"}}");

        TreeMap<String, String> info = DeviceInfoCollector.collectInfo(app);

        assertEquals("-4", info.get("imsi"));
        assertEquals("-4", info.get("android_id"));
        assertEquals("-4", info.get("simulator"));
        assertEquals("android", info.get("os"));
        assertEquals(1, new JSONObject(info.get("echo_any")).getInt("r"));
        assertEquals(0, new JSONObject(info.get("echo_all")).getInt("r"));
        assertEquals(null, info.get("other"));
    }

    @Test
    public void hookRuleWithoutDetailAndIdleStackRuleGiveResults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageUtils.init(app);
        // no detail asked for; with "ins":0 each keyword must be in some frame of the main thread
        SecurityRules.load("{\"hooks\":{\"type\":\"hook\",\"content\":{\"hook\":[\"main_thread\"]}},"
                + "\"frames\":{\"type\":\"stack\",\"content\":{\"main_thread\":{\"ins\":0,"
                + "\"keywords\":[\"org.junit\",\"org.robolectric\"]}}}}");

        TreeMap<String, String> info = DeviceInfoCollector.collectInfo(app);

        assertEquals(0, new JSONObject(info.get("hooks")).getInt("r"));
        assertEquals(1, new JSONObject(info.get("frames")).getInt("r"));
    }
}
