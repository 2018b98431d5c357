package com.dortefen.xxzl.deviceid.task;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.xxzl.deviceid.DeviceIdConfig;
import com.dortefen.xxzl.deviceid.DeviceIdManager;
import com.dortefen.xxzl.deviceid.config.ConfigManager;
import com.dortefen.xxzl.deviceid.config.ConfigStore;
import com.dortefen.xxzl.deviceid.crypto.XzCipher;
import com.dortefen.xxzl.deviceid.http.Base642;
import com.dortefen.xxzl.deviceid.http.DeviceInfoCollector;
import com.dortefen.xxzl.deviceid.http.HttpConnection;
import com.dortefen.xxzl.deviceid.http.HttpError;
import com.dortefen.xxzl.deviceid.http.JsonHttpCallback;
import com.dortefen.xxzl.deviceid.http.ProtocolDataReceiver;
import com.dortefen.xxzl.deviceid.request.ConfigRequest;
import com.dortefen.xxzl.deviceid.request.FingerprintRequest;
import com.dortefen.xxzl.deviceid.request.ReportRequest;
import com.dortefen.xxzl.deviceid.request.SignedRequest;
import com.dortefen.xxzl.deviceid.request.TokenRequest;
import com.dortefen.xxzl.deviceid.security.SecurityRules;
import com.dortefen.deviceid.utils.DeviceIdStore;
import com.dortefen.deviceid.utils.GzipUtils;
import com.dortefen.deviceid.utils.LogUtil;
import com.dortefen.deviceid.utils.PackageUtils;

import org.json.JSONObject;

public class GetDeviceidTask implements Runnable {

    public static String defaultKey = "YOUR_APP_KEY";

    //应用appId
    private static String appId;

    //应用密钥key
    private static String key = "YOUR_APP_KEY";

    private static String token;

    private static String sessionId;

    private String deviceId;

    private String smartId;

    private String cacheKey;

    private int fetchAttempts = 0;

    // 超时重试
    private int sleepRetries = 0;

    //失败重试
    private int failRetries = 0;

    int confRetries = 0;

    public static String getKey() {
        return key;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String getAppId() {
        return appId;
    }

    public GetDeviceidTask(Context context, String appId, String key) {
        DeviceIdStore.init(context);
        GetDeviceidTask.appId = appId;

        // 优先使用传入的key，未设置key时保留默认值
        if (key != null && !key.isEmpty()) {
            GetDeviceidTask.key = key;
        }
        fetchAttempts = 0;
        //加载更新配置
        ConfigStore.getInstance().loadConfig();
    }

    private void handleCommand(String check) {
        try {
            if (check.equalsIgnoreCase("-1")) {
                // reset all state
                ConfigStore.getInstance().clearConfig();
                ConfigStore.getInstance().loadConfig();
            } else {
                ConfigManager.getInstance().loadJson(check);
                ConfigManager.getInstance().saveToStorage();
            }
        } catch (Throwable e) {
            //do nothing
        }
    }

    /**
     * 解析新接口返回的配置
     */
    private boolean parseConfig(String response) {
        //设备密钥，token，sessionId，更新配置，AppKey;
        String[] parts = response.split("\u0001\u0001");
        boolean requireCid = true;

        try {
            deviceId = parts[0];
            token = parts[1];
            sessionId = parts[2];
        } catch (Throwable e) {
        }

        //进行更新配置
        if (parts.length > 3 && !TextUtils.isEmpty(parts[3])) {
            handleCommand(parts[3]);
        }

        //AppKey
        if (parts.length > 4 && !TextUtils.isEmpty(parts[4])) {
            DeviceIdStore.setAk(parts[4]);
        }

        if (!TextUtils.isEmpty(deviceId)) {
            DeviceIdStore.setCid(deviceId);
            saveDeviceId(deviceId);
            requireCid = false;
        }

        if (!TextUtils.isEmpty(token)) {
            DeviceIdStore.setDid(token);
        }

        return !requireCid;
    }

    //retry  间隔3s请求

    /**
     * 重试，次数用尽后回退到本地cid
     */
    public void retry(int type) {
        boolean retrying = false;
        //单独处理超时时间
        if ((sleepRetries++ < 3 && type == -2)
                || (failRetries++ < 3 && type == -1)) {
            long orig = 3000;
            //请求失败时等待30s
            if (type == -1) {
                orig = 30000;
            }
            retrying = true;
            try {
                Thread.sleep(orig);
                requestConfig();
            } catch (InterruptedException e) {
                // ignore
            }
        }

        if (!retrying) {
            String cid = DeviceIdStore.getCid();

            if (!TextUtils.isEmpty(cid)) {
                deviceId = cid;
                saveDeviceId(cid);
            } else {
                saveDeviceId(Integer.toString(type));
            }
        }
    }

    // 获取配置信息
    private void requestConfig() {
        //获取cid，当前对象没有cid，默认没有
        deviceId = DeviceIdStore.getCid();
        if (!TextUtils.isEmpty(deviceId)) {
            saveDeviceId(deviceId);
        }
        SignedRequest request = new TokenRequest();

        ProtocolDataReceiver receiver = new ProtocolDataReceiver();
        receiver.setDecoder(request.getClient());
        HttpConnection connection = new HttpConnection(request, receiver);

        connection.setCallback(new JsonHttpCallback() {
            @Override
            public void onJsonResult(HttpConnection connection, HttpError error, JSONObject obj) {
                if (obj == null || obj.optInt("code") != 200) {
                    handleFailure(obj);
                } else {
                    final String data = obj.optString("data");

                    boolean succeed = parseConfig(data);

                    if (succeed) {
                        //成功则获取配置
                        fetchConf();
                    } else {
                        retry(-2);
                    }
                }
            }
        });
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);

        connection.execute();
    }


    /**
     * 请求配置
     */
    public void fetchConf() {
        final ConfigRequest confReq = new ConfigRequest(0);

        ProtocolDataReceiver receiver = new ProtocolDataReceiver();
        receiver.setDecoder(confReq.getClient());
        final HttpConnection connection = new HttpConnection(confReq, receiver);

        connection.setCallback(new JsonHttpCallback() {
            @Override
            public void onJsonResult(HttpConnection connection, HttpError error, JSONObject obj) {
                handleConfResponse(obj);
            }

        });

        connection.execute();
    }


    private void handleConfResponse(JSONObject obj) {
        if (obj != null && obj.optInt("code") == 200) {
            XzCipher cipher = new XzCipher();
            cipher.setKey("YOUR_CONF_KEY");

            final byte[] buf = Base642.decode(obj.optString("data"));
            final byte[] decode = cipher.decode(buf);

            final String uncomp = GzipUtils.decompressGzip(decode);
            if (DeviceIdConfig.ENABLED) {
                Log.i("GetDeviceidTask", "onGetConfSucc: uncomp " + uncomp);
            }
            String[] parts = uncomp.split("\u0001\u0001");
            if (parts.length > 1) {
                SecurityRules.load(parts[1]);
            }
            DeviceIdStore.setAk(parts[0]);
            finishConf();
        } else {
            retryGetConf(obj);
        }
    }

    private void finishConf() {
        // 添加一个5秒或者2秒的等待
        try {
            if (Build.BRAND.toLowerCase().contains("samsung")) {
                Thread.sleep(5000);
            } else {
                Thread.sleep(2000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        requestSmartId();
        startSensorCollection();
    }


    private void retryGetConf(JSONObject obj) {
        Log.d("GetDeviceidTask", "retryGetConf: for err " + obj);

        if ((confRetries++ < 3)) {
            fetchConf();
        } else {
            Log.d("GetDeviceidTask", "retryGetConf: retry end fail to get conf " + obj);
        }
    }

    /**
     * 错误处理逻辑
     */
    private void handleFailure(JSONObject obj) {
        String cid = DeviceIdStore.getCid();
        if (!TextUtils.isEmpty(cid)) {
            deviceId = cid;
            saveDeviceId(cid);
        }
        retry(-1);
    }

    private void saveIds() {
        // 存储 SmartID
        DeviceIdManager provider = DeviceIdManager.getInstance();
        provider.notifyUpdate(smartId, token);
    }

    private void saveDeviceId(String deviceId) {
        DeviceIdManager provider = DeviceIdManager.getInstance();
        provider.notifyCid(deviceId);
    }


    /**
     * 请求兜底方案
     */
    private void requestSmartId() {
        if (!(ConfigManager.getInstance().getReportConfig().isEnabled())) {
            return;
        }
        System.currentTimeMillis();
        ReportRequest reportRequest = new ReportRequest();
        ProtocolDataReceiver receiver = new ProtocolDataReceiver();
        receiver.setDecoder(reportRequest.getClient());

        // 初始化设备配置信息
        reportRequest.fillParams(DeviceInfoCollector.collectInfo(PackageUtils.getAppContext()));

        HttpConnection connection = new HttpConnection(reportRequest, receiver);
        connection.setCallback(new JsonHttpCallback() {
            @Override
            public void onJsonResult(HttpConnection connection, HttpError error, JSONObject obj) {
                boolean succ = false;
                if (obj != null && obj.optInt("code") == 200) {
                    succ = saveSmartIds(obj, false);
                }

                if (!succ) {
                    requestSmartIdRetry();
                }
            }
        });

        connection.execute();
    }

    private boolean saveSmartIds(final JSONObject obj, boolean force) {
        if (obj != null && obj.optInt("code") == 200) {
            final String data = obj.optString("data");

            if (!TextUtils.isEmpty(data)) {
                String[] parts = data.split("\u0001\u0001");
                String smartId = parts[0];
                String cacheKey = parts.length > 1 ? parts[1] : "";
                String deviceId = parts.length > 2 ? parts[2] : "";

                if (parts.length > 3 && !TextUtils.isEmpty(parts[3])) {
                    DeviceIdStore.setAk(parts[3]);
                }

                if (!TextUtils.isEmpty(cacheKey)) {
                    this.cacheKey = cacheKey;
                    DeviceIdStore.setSid(cacheKey);
                }

                if (!TextUtils.isEmpty(smartId)) {
                    this.smartId = smartId;
                    DeviceIdStore.setSmartId(smartId);
                }

                if (!TextUtils.isEmpty(deviceId) && !deviceId.equalsIgnoreCase(DeviceIdStore.getCid())) {
                    this.deviceId = deviceId;
                    DeviceIdStore.setCid(deviceId);
                    saveDeviceId(this.deviceId);
                }

                boolean valid = true;
                if (!force) {
                    valid = !TextUtils.isEmpty(cacheKey)
                            && (!TextUtils.isEmpty(smartId) || TextUtils.isEmpty(appId));
                }

                if (valid) {
                    saveIds();
                    return true;
                }
            }
        } else {
            LogUtil.d("GetDeviceidTask", "saveSmartIds: fail to save smart id. err response " + (obj == null ? "null" : obj.toString()) + " session id " + sessionId);
        }
        return false;
    }


    /**
     *  获取cacheId时，对超时请求保存
     */
    private void requestSmartIdRetry() {
        fetchAttempts++;
        SignedRequest request = new FingerprintRequest();
        ProtocolDataReceiver receiver = new ProtocolDataReceiver();
        receiver.setDecoder(request.getClient());
        HttpConnection connection = new HttpConnection(request, receiver);

        connection.setCallback(new JsonHttpCallback() {
            @Override
            public void onJsonResult(HttpConnection connection, HttpError error, JSONObject obj) {
                boolean succ = saveSmartIds(obj, false);
                if (succ) {
                    return;
                }
                //重试与报错之间的时间
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                }

                //重试10次
                if (fetchAttempts < 10) {
                    requestSmartIdRetry();
                } else {
                    saveSmartIds(obj, true);
                }
            }
        });

        connection.execute();
    }

    //启动传感器采集
    private void startSensorCollection() {
        try {
            SensorCollector.getInstance().start();
        } catch (Throwable err) {
            //debug
            if (DeviceIdConfig.ENABLED) {
                err.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        requestConfig();
    }
}
