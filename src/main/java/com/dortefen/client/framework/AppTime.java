/*
 * Holds process-wide startup timing in one static Record: time marks, named task durations, and
 * two static flags for entering the background and first launch after install. initFirstStart
 * reads and then clears a per-version MMKV flag, so only the first call for a given version code
 * and name sees true. reset rebases the record on uptime, empties the task map and saves the
 * current wall-clock time under has_been_killed. taskTime turns the map into JSON for reporting.
 */
package com.dortefen.client.framework;

import android.os.SystemClock;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.utils.MMKVHelper;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppTime {
    public static final String TAG = "AppTime";
    public static final String SP_BEEN_KILLED_TIME = "has_been_killed";


    public static class Record {
        public long startTime;
        public long startup;
        public long startupAppEnd;
        public long startupActivityOncreate;
        public static boolean isIntoBackground;
        public static boolean isFirstStartAfterInstalled;

        public Map<String, Long> taskTimes = new HashMap<>();

        /**
         * The constructor fills startTime from the wall clock and the other three marks from
         * uptime; reset later overwrites startTime with uptime.
         */
        public Record() {
            startTime=System.currentTimeMillis();
            startup=SystemClock.uptimeMillis();
            startupAppEnd=SystemClock.uptimeMillis();
            startupActivityOncreate=SystemClock.uptimeMillis();
        }

        /**
         * Builds one single-key object per task in HashMap iteration order; for example {init=12,
         * db=30} gives [{"init":12},{"db":30}] and puts total 42 plus isIntoBackground into
         * uBCRecord. An empty map returns an empty array and leaves uBCRecord untouched.
         */
        public JSONArray taskTime(JSONObject uBCRecord) {
            JSONArray taskTimes = new JSONArray();
            long sum = 0;
            if (this.taskTimes.size() > 0) {
                try {
                    for (Map.Entry<String, Long> entry : this.taskTimes.entrySet()) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(entry.getKey(), entry.getValue());
                        taskTimes.put(jsonObject);
                        sum += entry.getValue();
                    }
                    uBCRecord.put("total", sum);
                    uBCRecord.put("isIntoBackground", isIntoBackground);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return taskTimes;
        }
    }

    public static Record record = new Record();

    public static void initFirstStart() {
        String keyAppFirstOpen = "key_app_is_first_open_" + AndroidUtil.getVersionCode(ServiceProvider.getApplication()) + "_" + AndroidUtil.getVersionName(ServiceProvider.getApplication());
        // Reads true when the key is absent, then writes false at once, so later calls for the
        // same version read false; a new version code or name forms a new key.
        Record.isFirstStartAfterInstalled = MMKVHelper.getKV().decodeBool(keyAppFirstOpen, true);
        MMKVHelper.getKV().encode(keyAppFirstOpen, false);
    }

    public static void reset() {
        LogProxy.d(TAG, String.format("重置时间点:%s", System.currentTimeMillis()));
        // A null record is rebuilt before its fields are written, so this never dereferences null.
        if (record == null) record = new Record();
        record.startTime = SystemClock.uptimeMillis();
        record.startup = record.startTime;
        record.taskTimes.clear();
        // Saves the wall-clock time of this reset under has_been_killed.
        MMKVHelper.getKV().encode(SP_BEEN_KILLED_TIME, System.currentTimeMillis());
    }

}
