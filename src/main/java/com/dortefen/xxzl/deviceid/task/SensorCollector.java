/*
 * Singleton sensor listener that keeps the latest reading for each sensor and periodically sends
 * those readings, together with a few device values, in a TimerRequest. start() creates the
 * handler on the CrashLogThread looper and posts a first check. Each check reloads the timer and
 * commons configs and then either waits one interval or schedules a report 10 seconds later. Each
 * report sends the values and schedules the next check. Readings gathered in onSensorChanged are
 * held in sensorValues and copied into the accumulated reportValues map at report time. Any field
 * named in the configs is sent as "-4" instead of being read.
 */
package com.dortefen.xxzl.deviceid.task;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.xxzl.deviceid.DeviceIdConfig;
import com.dortefen.xxzl.deviceid.check.CrashLogThread;
import com.dortefen.xxzl.deviceid.check.DeviceScorer;
import com.dortefen.xxzl.deviceid.config.CommonsConfig;
import com.dortefen.xxzl.deviceid.config.ConfigManager;
import com.dortefen.xxzl.deviceid.config.TimerConfig;
import com.dortefen.xxzl.deviceid.http.DeviceInfoCollector.ValueProvider;
import com.dortefen.xxzl.deviceid.http.HttpConnection;
import com.dortefen.xxzl.deviceid.http.HttpError;
import com.dortefen.xxzl.deviceid.http.JsonHttpCallback;
import com.dortefen.xxzl.deviceid.http.ProtocolDataReceiver;
import com.dortefen.xxzl.deviceid.request.TimerRequest;
import com.dortefen.xxzl.deviceid.env.AppChecker;
import com.dortefen.deviceid.utils.DeviceIdStore;
import com.dortefen.deviceid.utils.DeviceUtils2;
import com.dortefen.deviceid.utils.DeviceUtils2.BatteryInfo;
import com.dortefen.deviceid.utils.PackageUtils;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class SensorCollector implements SensorEventListener {

    /**
     * Created once in start(); all check and report messages run on the looper it is bound to.
     */
    private Handler handler;

    private static SensorCollector instance;

    /**
     * Refreshed on every check, and reports are only scheduled from a check, so reportValues
     * always finds it set.
     */
    private CommonsConfig sessionState;

    public static synchronized SensorCollector getInstance() {
        if (instance == null) {
            instance = new SensorCollector();
        }
        return instance;
    }

    private SensorCollector() {
        // reportValues is never cleared, so "os" and every key from earlier reports go out again
        // in each later report.
        reportValues.put("os", "android");
    }

    private TreeMap<String, String> reportValues = new TreeMap<>();

    /**
     * Known types get fixed names. Any other sensor is named from its device name, lowercased with
     * spaces turned to underscores, so "Vendor Hall Sensor" becomes "vendor_hall_sensor". An empty
     * name falls back to getStringType on API 20 and up, or otherwise to the numeric type.
     */
    private String getSensorName(Sensor s) {
        switch (s.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                return "accelerometer";
            case Sensor.TYPE_MAGNETIC_FIELD:
                return "magnetic_field";
            case Sensor.TYPE_ORIENTATION:
                return "orientation";
            case Sensor.TYPE_GYROSCOPE:
                return "gyroscope";
            case Sensor.TYPE_LIGHT:
                return "light";
            case Sensor.TYPE_PRESSURE:
                return "pressure";
            case Sensor.TYPE_TEMPERATURE:
                return "temperature";
            case Sensor.TYPE_PROXIMITY:
                return "proximity";
            case Sensor.TYPE_GRAVITY:
                return "gravity";
            case Sensor.TYPE_LINEAR_ACCELERATION:
                return "linear_acceleration";
            case Sensor.TYPE_ROTATION_VECTOR:
                return "rotation_vector";
            case Sensor.TYPE_RELATIVE_HUMIDITY:
                return "relative_humidity";
            case Sensor.TYPE_AMBIENT_TEMPERATURE:
                return "ambient_temperature";
            case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                return "magnetic_field_uncalibrated";
            case Sensor.TYPE_GAME_ROTATION_VECTOR:
                return "game_rotation_vector";
            case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                return "gyroscope_uncalibrated";
            case Sensor.TYPE_SIGNIFICANT_MOTION:
                return "significant_motion";
            case Sensor.TYPE_STEP_DETECTOR:
                return "step_detector";
            case Sensor.TYPE_STEP_COUNTER:
                return "step_counter";
            case Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR:
                return "geomagnetic_rotation_vector";
            case Sensor.TYPE_HEART_RATE:
                return "heart_rate";
            case Sensor.TYPE_ACCELEROMETER_UNCALIBRATED:
                return "accelerometer_uncalibrated";
            case Sensor.TYPE_LOW_LATENCY_OFFBODY_DETECT:
                return "low_latency_offbody_detect";
        }

        String str = s.getName().toLowerCase().replace(" ", "_");
        if (str == null || str.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                str = s.getStringType();
            } else {
                str = Integer.toString(s.getType());
            }
        }

        return str;
    }

    private void startReporting() {
        if (reporting) {
            return;
        }

        reporting = true;
    }

    /**
     * Counts report attempts. It is incremented even when building or sending fails, and
     * isReportDue compares it against the timer config's count limit.
     */
    private int reportCount = 0;

    private boolean reporting = false;

    /**
     * Set in onSensorChanged and read and cleared in reportValues on the handler thread; volatile
     * makes the write visible across those threads.
     */
    volatile boolean hasNewData = false;

    /**
     * Holds the latest reading for each sensor name, for example "[0.1, 9.8, 0.2]". A later event
     * overwrites the earlier one, and sensors that map to the same name share one entry.
     */
    private TreeMap<String, String> sensorValues = new TreeMap<>();

    /**
     * 采样并记录传感器当前值
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            String cur = Arrays.toString(event.values);
            int sensorType = event.sensor.getType();
            // 这几类厂商传感器只取第一个值
            if (sensorType == 33171002
                    || sensorType == 33171006
                    || sensorType == 33171007) {
                // For example, values {3.0, 1.0} are stored as "[3.0]".
                cur = String.format("[%s]", event.values[0]);
            }
            String name = getSensorName(event.sensor);

            sensorValues.put(name, cur);
            hasNewData = true;
        } catch (Throwable err) {
            // ignored
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Read once at construction and replaced on every check message, so server-side changes apply
     * from the next cycle.
     */
    TimerConfig config = ConfigManager.getInstance().getTimerConfig();

    public synchronized void start() {
        // The null check plus synchronized keep repeated or concurrent start() calls from creating
        // a second handler or a second check loop.
        if (handler == null) {
            handler = new Handler(CrashLogThread.getInstance().getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_TYPE_CHECK:
                            onCheckMessage(msg);
                            break;
                        case MSG_TYPE_REPORT:
                            onReportMessage(msg);
                            break;
                    }
                    return true;
                }
            });

            handler.sendMessage(handler.obtainMessage(MSG_TYPE_CHECK));
        }
    }

    private boolean isReportDue() {
        // This is true once reportCount reaches the limit, or whenever the timer config is
        // disabled. A report therefore happens only while the config is enabled and, for example
        // with a limit of 3, for counts 0, 1 and 2.
        if (config.isEnabled()) {
            return !(config.getCountLimit() > reportCount);
        }
        return true;
    }

    private void onReportMessage(Message msg) {
        clearReporting();
        reportValues();
        int interval = config.getInterval();
        // The interval is in seconds, so an interval of 60 waits 60000 ms before the next check.
        handler.sendEmptyMessageDelayed(MSG_TYPE_CHECK, interval * 1000);
    }

    /**
     * 延迟请求处理
     */
    private void onCheckMessage(Message msg) {
        config = ConfigManager.getInstance().getTimerConfig();
        sessionState = ConfigManager.getInstance().getCommonsConfig();
        // Despite the name, a true result only reschedules the check without reporting. A false
        // result leads to a report.
        if (isReportDue()) {
            handler.sendEmptyMessageDelayed(MSG_TYPE_CHECK, config.getInterval() * 1000);
        } else {
            // When the timer config names sensor_vals, stored readings are set to "-4" before the
            // report. Sensor events that arrive during the 10 second wait can still overwrite
            // them.
            if (config.containsField("sensor_vals")) {
                markSensorsUnavailable();
            } else {
                startReporting();
            }
            // The 10 second gap lets sensor events accumulate before reportValues reads them.
            handler.sendEmptyMessageDelayed(MSG_TYPE_REPORT, 10000);
        }
    }

    private static final int MSG_TYPE_CHECK = -0x7FFFFFEE;

    private static final int MSG_TYPE_REPORT = -0x7FFFFFEF;

    private void clearReporting() {
        if (reporting) {
            reporting = false;
        }
    }

    private TreeMap<String, ValueProvider> providers = new TreeMap<>();

    private final Context context = PackageUtils.getAppContext();

    /**
     * Filled in reportValues before the providers run. It is skipped only when commons names
     * usb_charging and timer names battery_percent, and in that case both battery providers are
     * also skipped.
     */
    BatteryInfo batteryInfo = null;

    private void registerProviders() {
        providers.put("injected", new ValueProvider() {
            @Override
            public String get() {
                AppChecker appChecker = new AppChecker();
                return appChecker.isInjected(new String[]{"anjuke", PackageUtils.getPackageName2()}) ? "1" : "0";
            }
        });
        providers.put("volume", new ValueProvider() {
            @Override
            public String get() {
                return DeviceUtils2.getVolume(context);
            }
        });
        providers.put("sensors", new ValueProvider() {
            @Override
            public String get() {
                return DeviceUtils2.getSensors(context);
            }
        });
        providers.put("battery_percent", new ValueProvider() {
            @Override
            public String get() {
                // A percent of "0" falls back to the raw level, so percent "0" with level 57
                // reports "57".
                return batteryInfo.percent.equals("0") ? String.valueOf(batteryInfo.level) : batteryInfo.percent;
            }
        });
        providers.put("usb_charging", new ValueProvider() {
            @Override
            public String get() {
                return batteryInfo.usbCharging ? "1" : "0";
            }
        });
    }

    private synchronized void reportValues() {
        try {
            // Providers are registered lazily on the first report and reused afterward.
            if (providers.size() <= 0) {
                registerProviders();
            }
            // With no event since the last report, every known sensor is reported as "0", which
            // also replaces any "-4" set by markSensorsUnavailable.
            if (!hasNewData) {
                for (String k : sensorValues.keySet()) {
                    sensorValues.put(k, "0");
                }
            }
            if (DeviceIdConfig.ENABLED) {
                Log.i("TimerTask", "reportValues: " + hasNewData + " " + new JSONObject(sensorValues).toString());
            }

            reportValues.putAll(sensorValues);
            hasNewData = false;

            if (!sessionState.containsField("usb_charging")
                    || !config.containsField("battery_percent")) {
                batteryInfo = DeviceUtils2.getBatteryInfo(context);
            }

            // A key named in either config is sent as "-4" without calling its provider. A
            // provider that throws is skipped, and its key keeps whatever value an earlier report
            // left.
            for (Map.Entry<String, ValueProvider> entry : providers.entrySet()) {
                try {
                    if (sessionState.containsField(entry.getKey())
                            || config.containsField(entry.getKey())) {
                        reportValues.put(entry.getKey(), "-4");
                        continue;
                    }
                    reportValues.put(entry.getKey(), entry.getValue().get());
                } catch (Throwable thr) {
                    if (DeviceIdConfig.ENABLED) {
                        thr.printStackTrace();
                    }
                }
            }

            // The value is "-4" when the simulator config is disabled; otherwise it is the cached
            // or freshly computed simulator code.
            reportValues.put("simulator", !ConfigManager.getInstance().getSimulatorConfig().isEnabled() ? "-4" : Integer.toString(getSimulatorCode()));
        } catch (Throwable e) {
        }

        //进行传感器信息传入
        try {
            TimerRequest request = new TimerRequest();
            request.setExtra(reportValues);

            ProtocolDataReceiver receiver = new ProtocolDataReceiver();
            receiver.setDecoder(request.getClient());
            HttpConnection connection = new HttpConnection(request, receiver);
            connection.setCallback(new JsonHttpCallback() {
                @Override
                public void onJsonResult(HttpConnection connection, HttpError error, JSONObject obj) {
                    // Send and parse failures are ignored. Only a 200 response with non-empty data
                    // updates the stored ak.
                    if (obj != null && obj.optInt("code") == 200) {
                        final String data = obj.optString("data");
                        if (!TextUtils.isEmpty(data)) {
                            DeviceIdStore.setAk(data);
                        }
                    }
                }
            });

            connection.execute();
        } catch (Throwable e) {
        }

        reportCount++;
    }


    private void markSensorsUnavailable() {
        for (String k : sensorValues.keySet()) {
            sensorValues.put(k, "-4");
        }
    }

    /**
     * 获取本地缓存的是否模拟器的检测标志，超过7天视为无效
     */
    private int getReportInterval() {
        long last = DeviceIdStore.getLastCheckTime();
        // A value of -1 means no check time is stored, and the cache is treated as invalid.
        if (last == -1) {
            return -1;
        }
        // Seven days is 604800000 ms, which still fits in int arithmetic.
        if (System.currentTimeMillis() - last > 7 * 24 * 3600 * 1000) {
            return -1;
        }
        // 返回存在在本地的值
        return DeviceIdStore.getLastVersionCode();
    }

    /**
     * 是否为模拟器
     */
    public int getSimulatorCode() {
        // A fresh DeviceScorer result is returned but not stored here, so the cache stays invalid
        // until something else updates it.
        int result = getReportInterval();
        if (result != -1) {
            return result;
        }

        // 缓存无效时重新检测
        DeviceScorer deviceScore = new DeviceScorer();

        return deviceScore.computeScore();
    }
}
