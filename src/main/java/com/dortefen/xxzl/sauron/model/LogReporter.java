/*
 * Collects API-call log records and posts them to the log service as protobuf LogBody messages. A
 * record whose error code is not "0" is posted on its own at once. A successful record is appended
 * to a shared builder, and a message to a dedicated HandlerThread makes onAddLog post the batch
 * once it holds 20 entries. Every record starts from a lazily built base record of device and app
 * fields, and checkResponse only logs how the server replied.
 */
package com.dortefen.xxzl.sauron.model;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.dortefen.xxzl.fingerprint.FingerPrintSDK;
import com.dortefen.xxzl.sauron.ServiceDisabledException;
import com.dortefen.xxzl.sauron.proto.LogBodyProto;
import com.dortefen.xxzl.sauron.util.AesUtil;
import com.dortefen.xxzl.sauron.util.AppInfo;
import com.dortefen.xxzl.sauron.util.WLogUtil;
import com.dortefen.xxzl.xznet.Call;
import com.dortefen.xxzl.xznet.Callback;
import com.dortefen.xxzl.xznet.XZResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sauron log 上报类， 单例模式
 *
 */
public class LogReporter {
    private final static int MSG_ADD_LOG = 0;
    /**
     * Device and app fields copied into every record; built once, on the first getBaseLogBody
     * call.
     */
    private LogBodyProto.LogBody.SauronLog baseBody;
    /**
     * Pending successful records, guarded by the LogReporter.class lock in both reportAsync and
     * onAddLog.
     */
    private LogBodyProto.LogBody.Builder logBodyBuilder;
    private Handler handler;
    private HandlerThread handlerThread = new HandlerThread("SauronLogThread");
    private static volatile LogReporter sInstance;

    public LogReporter() {
        logBodyBuilder = LogBodyProto.LogBody.newBuilder();
    }

    /**
     * Double-checked singleton: the thread is started and the handler is bound to its looper
     * before sInstance is published, so an instance obtained here always has a handler.
     */
    public static LogReporter getInstance() {
        if (sInstance == null) {
            synchronized (LogReporter.class) {
                if (sInstance == null) {
                    LogReporter reporter = new LogReporter();
                    reporter.handlerThread.start();
                    reporter.handler = new Handler(reporter.handlerThread.getLooper(), message -> {
                        if (message.what == MSG_ADD_LOG) {
                            reporter.onAddLog();
                        }
                        return false;
                    });
                    sInstance = reporter;
                }
            }
        }
        return sInstance;
    }

    private void initBaseBody() {
        WLogUtil.LogI("初始化baselog proto");
        LogBodyProto.LogBody.SauronLog.Builder baseBuilder =
                LogBodyProto.LogBody.SauronLog.newBuilder()
                .setDevModel(Build.MODEL)
                .setOsType("2")
                .setOsVersion(String.valueOf(Build.VERSION.SDK_INT))
                .setAppId(AppInfo.getAppKey())
                .setPkgName(AppInfo.getPkgName())
                .setAppVersion(AppInfo.getVersion())
                .setSauronVersion("1.0.20")
                .setUserId(AppInfo.getEncUserId());

        // With no loaded config isSdkEnable returns true; if the fingerprint ability is disabled
        // or absent from the config it throws, and the device id is then left unset.
        try {
            boolean fpEnable = SauronCfg.getInstance().isSdkEnable(Constants.FINGERPRINT_SDKNAME);
            String xxid = fpEnable ? FingerPrintSDK.getInstance().getXxid(AppInfo.getContext()) : "";
            // The device id is the AES-encrypted xxid, or an encrypted empty string when the
            // ability is off.
            baseBuilder = baseBuilder.setDeviceId(AesUtil.encrypt(xxid, "MFCDQQBVDOVLHTAU", "HOTVRHZJLOBJKZOT"));
        } catch (ServiceDisabledException e) {
            e.printStackTrace();
        }
        baseBody = baseBuilder.build();
        WLogUtil.LogI("baselog proto 初始化完毕");

    }

    public LogBodyProto.LogBody.SauronLog getBaseLogBody() {
        WLogUtil.LogI("获取baselog proto");
        // Locking on the SauronLog class makes concurrent first callers build the base body only
        // once; later calls return the cached message.
        synchronized (LogBodyProto.LogBody.SauronLog.class) {
            if (baseBody == null) {
                initBaseBody();
            }
        }
        WLogUtil.LogI("获取baselog proto完毕" + baseBody);
        return baseBody;
    }

    public void reportAsync(LogBodyProto.LogBody.SauronLog.Builder log) {
        // Any error code other than "0" goes out at once, including an empty one: ServiceBase
        // turns a null or empty errCode into "", so such a record is sent immediately too.
        if (!log.getErrCode().equals(Constants.AUTH_SUCC)) {
            WLogUtil.LogI("报错日志，立即上报");
            reportRightNow(log);
        } else {
            // The record is added and signalled under the same lock onAddLog takes, so nothing can
            // be added between the batch being built and cleared.
            synchronized (LogReporter.class) {
                logBodyBuilder.addLogs(log.build());
                handler.sendEmptyMessage(MSG_ADD_LOG);
            }
        }


    }

    private void reportRightNow(LogBodyProto.LogBody.SauronLog.Builder log) {
        LogBodyProto.LogBody body =
                LogBodyProto.LogBody.newBuilder().addLogs(log.build()).build();
        NetConn.postLogs(body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                WLogUtil.LogI("发送报错日志失败 " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, XZResponse response) throws IOException {
                checkResponse(response);
            }
        });

    }

    private void onAddLog() {
        synchronized (LogReporter.class) {
            // Batches post at 20 or more records: the 20th buffered successful record posts all
            // 20, while 19 stay buffered until another arrives.
            if (logBodyBuilder.getLogsCount() >= 20) {
                NetConn.postLogs(logBodyBuilder.build(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        WLogUtil.LogI("发送日志失败 " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, XZResponse response) throws IOException {
                        checkResponse(response);
                    }
                });
                // build() has already produced an immutable message for the request, so clearing
                // the builder afterwards does not change what is sent.
                logBodyBuilder.clearLogs();
            }
        }
    }

    /**
     * A reply counts as success only when its JSON body has code 0; a null response, a missing or
     * different code, or an unreadable body is only logged.
     */
    private void checkResponse(XZResponse response) {
        try {
            if (response != null) {
                JSONObject jObj = new JSONObject(response.body().string());
                int code = jObj.getInt("code");
                if (code == 0) WLogUtil.LogI("日志上报成功");
                else WLogUtil.LogI("日志上报失败");
            } else WLogUtil.LogI("日志上报失败");


        } catch (IOException | JSONException e) {
            e.printStackTrace();
            WLogUtil.LogI("日志上报响应体解析失败");
        }
    }


}
