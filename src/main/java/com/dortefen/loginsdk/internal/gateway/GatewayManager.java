/*
 * Runs operator gateway login as a singleton around an IanusV2 client. Each request kind
 * (prefetch, fetch phone, fetch gateway info) is checked against the close-gateway config switch
 * and the init flag. It is then posted to a main-looper handler no sooner than 200 ms after the
 * previous request of that kind. The handler starts a background task that calls the client with a
 * configured timeout, and the result is decoded into a GatewayInfoBean and passed to the callback
 * via TaskExecutor. Only prefetch results are cached in gatewayInfo, which the phone and operator
 * getters read, and setGatewayLoginAppId must set an id before any request is accepted.
 */
package com.dortefen.loginsdk.internal.gateway;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dortefen.loginsdk.config.CommonConfig;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.internal.LoginController;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.GatewayInfoBean;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.task.DelayedTask;
import com.dortefen.loginsdk.task.TaskExecutor;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.NetworkUtil.NetworkConnectType;
import com.dortefen.loginsdk.utils.NetworkUtil.SimOperator;
import com.dortefen.loginsdk.utils.SingletonHolder;
import com.dortefen.xxzl.ianus.fastlogin.IanusV2;
import com.dortefen.xxzl.ianus.fastlogin.IanusV2CallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class GatewayManager {

    private static final String TAG = "GatewayManager";

    /**
     * Message.what values that tell GatewayHandler which request kind a queued message carries.
     */
    private static final int MSG_PREFETCH = 0;
    private static final int MSG_FETCH_PHONE = 1;
    private static final int MSG_FETCH_GATEWAY = 2;

    /**
     * Minimum spacing, in uptime milliseconds, between the scheduled times of two requests of the
     * same kind.
     */
    private static final int MIN_INTERVAL_MS = 200;


    /**
     * Supplies, through createInstance, the single instance returned by getInstance; the private
     * constructor keeps other code from making more.
     */
    private static SingletonHolder<GatewayManager> INSTANCE_HOLDER = new SingletonHolder<GatewayManager>() {
        @Override
        protected GatewayManager createInstance() {
            return new GatewayManager();
        }
    };

    /**
     * Last prefetch result, replaced on every prefetch reply whatever its code and cleared by
     * clearCache. It is volatile because it is written from the client's result callback and read
     * by the getters from callers' threads.
     */
    private volatile GatewayInfoBean gatewayInfo;

    /**
     * Stays false until setGatewayLoginAppId receives a non-empty id; while it is false, every
     * request that passes the close check fails with code -132.
     */
    private volatile boolean initialized = false;

    /**
     * Passed to every client call. A later empty id clears initialized but leaves this earlier
     * value in place.
     */
    private String gatewayLoginAppId = null;

    /**
     * Uptime at which the last request of this kind was scheduled; computeNextAllowedTime builds
     * the next slot from it, and it is only touched under mLock, as are the two fields below.
     */
    private long prefetchNextTime = 0;

    private long fetchPhoneNextTime = 0;

    private long fetchGatewayNextTime = 0;

    /**
     * Makes computing the next slot and posting the message one step, so two concurrent callers of
     * the same kind cannot both get the same time.
     */
    private final Object mLock = new Object();

    private IanusV2 ianusClient = new IanusV2();

    /**
     * Bound to the main looper, so messages are dispatched on the main thread, while the client
     * calls themselves run in TaskExecutor tasks.
     */
    private GatewayHandler handler = new GatewayHandler(Looper.getMainLooper());

    private GatewayManager() {

    }

    public static GatewayManager getInstance() {
        return INSTANCE_HOLDER.get();
    }

    /**
     * Returns an empty string rather than null when no prefetch result is cached.
     */
    public String getPhone() {
        return gatewayInfo != null ? gatewayInfo.getPhone() : "";
    }

    /**
     * Returns null when nothing is cached; otherwise the cached operator code is mapped through
     * operatorNameOf.
     */
    public String getOperatorDisplayName() {
        return gatewayInfo != null ? operatorNameOf(gatewayInfo.getOperator()) : null;
    }

    public GatewayInfoBean getGatewayInfo() {
        return this.gatewayInfo;
    }

    /**
     * Falls back to the LoginController.ChinaMobile constant when nothing is cached, rather than
     * signalling that no value exists.
     */
    public int getOperator() {
        return gatewayInfo != null ?
                gatewayInfo.getOperator() : LoginController.ChinaMobile;
    }

    /**
     * True only when the close switch is off and a prefetch has cached a non-empty phone.
     */
    public static boolean canGatewayLogin() {
        return !isGatewayClosed() && !TextUtils.isEmpty(getInstance().getPhone());
    }


    /**
     * TextUtils.isEmpty treats null and "" alike, so either one leaves the manager uninitialized.
     */
    public void setGatewayLoginAppId(String gatewayLoginAppId) {
        if (TextUtils.isEmpty(gatewayLoginAppId)) {
            LOGGER.d(TAG, "init: gatewayLoginAppId is null");
            this.initialized = false;
        } else {
            this.gatewayLoginAppId = gatewayLoginAppId;
            this.initialized = true;
        }
    }

    /**
     * Fire-and-forget prefetch. It returns early when the gateway is closed, a phone is already
     * cached, or the user is logged in, so repeated calls stop reaching the client once a phone is
     * cached.
     */
    public static void startPrefetch() {
        LOGGER.d(TAG, "网关预取号");
        if (isGatewayClosed()) {
            LOGGER.d(TAG, "网关降级策略生效，关闭网关登录");
            return;
        }

        if (!TextUtils.isEmpty(getInstance().getPhone())) {
            LOGGER.d(TAG, "当前有预取号数据，不用进行预取号");
            return;
        }

        if (LoginClient.isLogin()) {
            LOGGER.d(TAG, "当前有登录状态，无需进行预取号");
            return;
        }
        LOGGER.d(TAG, "开始预取号");
        // This callback only logs a -3 result; the outcome is otherwise visible only through the
        // cached gatewayInfo.
        getInstance().prefetchPhoneAsync(new LoginClient.IGatewayCallBack() {
            @Override
            public void onGatewayCallBack(GatewayInfoBean bean) {
                if (bean.getCode() == -3) {
                    LOGGER.d(TAG, "触发信安降级策略，不进行网关登录，code:" + bean.getCode() + " , msg:" + bean.getMsg());
                }
            }
        });
    }

    /**
     * A null callback is accepted, because notifyFailure and the result delivery both skip it.
     */
    public void prefetchPhoneAsync(LoginClient.IGatewayCallBack callback) {
        reportOperate("prefetchStart", 0, 0);
        if (isGatewayClosed()) {
            LOGGER.d(TAG, "prefetchPhone: gateway forbid");
            notifyFailure(callback, -3);
            return;
        }
        if (initialized) {
            // The callback travels as Message.obj, and GatewayHandler passes null onward if that
            // object is not an IGatewayCallBack.
            Message msg = Message.obtain();
            msg.what = MSG_PREFETCH;
            msg.obj = callback;

            synchronized (mLock) {
                // Example: with a previous slot of 1000 and uptime 1050, the slot becomes 1200 and
                // the message waits 150 ms; at uptime 1500 the slot is 1500 and the message is
                // dispatched at once.
                prefetchNextTime = computeNextAllowedTime(prefetchNextTime);
                handler.sendMessageAtTime(msg, prefetchNextTime);
            }
        } else {
            LOGGER.d(TAG, "prefetchPhone: not init");
            notifyFailure(callback, -132);
        }
    }

    /**
     * gatewayBean is normally an earlier prefetch result: its ext bundle goes to the client, and
     * its phone and operator are copied into the reply. A null bean fails with -132, the same as
     * an uninitialized manager.
     */
    public void fetchPhoneInfo(GatewayInfoBean gatewayBean, LoginClient.IGatewayCallBack callback) {
        reportOperate("fetchStart", 0, 0);
        if (isGatewayClosed()) {
            LOGGER.d(TAG, "fetchPhoneInfo: gateway forbid");
            notifyFailure(callback, -3);
            return;
        }
        if (initialized && gatewayBean != null) {
            Message msg = Message.obtain();
            msg.what = MSG_FETCH_PHONE;
            // Bean and callback are wrapped together because a Message carries only one obj.
            GatewayFetchRequest request = new GatewayFetchRequest();
            request.gatewayBean = gatewayBean;
            request.callback = callback;
            msg.obj = request;

            synchronized (mLock) {
                fetchPhoneNextTime = computeNextAllowedTime(fetchPhoneNextTime);
                handler.sendMessageAtTime(msg, fetchPhoneNextTime);
            }
        } else {
            LOGGER.d(TAG, "fetchPhoneInfo: not init or bean is null ? " + (gatewayBean == null));
            notifyFailure(callback, -132);
        }
    }

    /**
     * Follows the same flow as the prefetch path, but the reply is not cached and only reaches the
     * callback.
     */
    public void fetchGatewayInfo(LoginClient.IGatewayCallBack callback) {
        reportOperate("getInfoStart", 0, 0);
        if (isGatewayClosed()) {
            LOGGER.d(TAG, "fetchGatewayInfo: gateway forbid");
            notifyFailure(callback, -3);
            return;
        }
        if (initialized) {
            Message msg = Message.obtain();
            msg.what = MSG_FETCH_GATEWAY;
            msg.obj = callback;

            synchronized (mLock) {
                fetchGatewayNextTime = computeNextAllowedTime(fetchGatewayNextTime);
                handler.sendMessageAtTime(msg, fetchGatewayNextTime);
            }
        } else {
            LOGGER.d(TAG, "fetchGatewayInfo: not init");
            notifyFailure(callback, -132);
        }
    }

    /**
     * Calls the callback synchronously on the caller's thread, unlike successful replies, which
     * arrive through TaskExecutor. Code -3 gets a fixed message, and other codes take theirs from
     * ErrorCode.
     */
    private void notifyFailure(LoginClient.IGatewayCallBack callback, int code) {
        if (callback != null) {
            GatewayInfoBean bean = new GatewayInfoBean();
            bean.setCode(code);
            if (code == -3) {
                bean.setMsg("禁止网关登录");
            } else {
                bean.setMsg(ErrorCode.getErrorMsg(code));
            }
            callback.onGatewayCallBack(bean);
        }
    }

    // 同类请求之间至少间隔 MIN_INTERVAL_MS 毫秒
    private long computeNextAllowedTime(long base) {
        // Uses uptimeMillis because sendMessageAtTime reads its time on that clock. The result is
        // the later of now and base + 200, so the first call, with base 0, schedules at the
        // current uptime.
        long current = SystemClock.uptimeMillis();
        long delayed = base + MIN_INTERVAL_MS;
        return current < delayed ? delayed : current;
    }

    /**
     * A null bean is reported as code -132 with the message beanIsNull.
     */
    public static void reportPrefetchResult(long eventId, long consumeTime,
                                            String preType, GatewayInfoBean bean) {
        reportResultEvent(eventId, (bean == null ? -132 : bean.getCode()),
                (bean == null ? "beanIsNull" : bean.getMsg()), consumeTime, preType);
    }

    /**
     * Every start and result step is reported under event 10237 and told apart by the operate
     * value; start steps carry code 0 and time 0.
     */
    private static void reportOperate(String operate, int code, long consumeTime) {
        ReportBuilder.create(10237L)
                .withParam("operate", operate)
                .withParam("code", String.valueOf(code))
                .withParam("consume_time", consumeTime + "").report();
    }

    /**
     * Adds the device's SIM operator and network type, read from LoginSettings.appContext at
     * report time.
     */
    private static void reportResultEvent(long event, int code, String msg, long consumeTime, String preType) {
        ReportBuilder.create(event).withParam("code", String.valueOf(code))
                .withParam("msg", msg)
                .withParam("consume_time", consumeTime + "")
                .withParam("preType", preType)
                .withParam("sim_type", simOperatorName(NetworkUtil.getSimOperator(LoginSettings.appContext)))
                .withParam("net_type", networkTypeName(NetworkUtil.getNetworkConnectType(LoginSettings.appContext)))
                .report();
    }

    /**
     * Any other value, including null, maps to NORMAL.
     */
    private static String simOperatorName(SimOperator simOperator) {
        if (simOperator == SimOperator.ChinaTelecom)
            return "ChinaTelecom";
        if (simOperator == SimOperator.ChinaMobile)
            return "ChinaMobile";
        if (simOperator == SimOperator.ChinaUnicom)
            return "ChinaUnicom";
        return "NORMAL";
    }

    /**
     * Anything other than WIFI or MOBILE, including null, reports NORMAL.
     */
    private static String networkTypeName(NetworkConnectType connectType) {
        if (connectType == NetworkConnectType.WIFI) {
            return "WIFI";
        } else if (connectType == NetworkConnectType.MOBILE) {
            return "MOBILE";
        } else {
            return "NORMAL";
        }
    }

    /**
     * After this, getPhone returns an empty string, so canGatewayLogin turns false and
     * startPrefetch will query the client again.
     */
    public void clearCache() {
        gatewayInfo = null;
    }

    /**
     * Times the reply on the wall clock from just before the client call, and passes
     * gateway-timeout from CommonConfig (default 3) as the client's timeout.
     */
    private void runPrefetch(final LoginClient.IGatewayCallBack callback) {
        TaskExecutor.execute(new DelayedTask() {
            @Override
            public void run() {
                final long startTime = System.currentTimeMillis();
                ianusClient.canQuikLogin(LoginSettings.appContext, gatewayLoginAppId,
                        new IanusV2CallBack() {
                            @Override
                            public void onResult(int code, String msg, String data, Bundle extData) {
                                long timeCost = System.currentTimeMillis() - startTime;
                                handlePrefetchResult(timeCost, code, msg, data, extData, callback);
                            }
                        }, CommonConfig.getInt("gateway-timeout", 3));
            }
        });
    }

    private void handlePrefetchResult(long timeCost, int code, String msg, String data, Bundle extData,
                                      final LoginClient.IGatewayCallBack callback) {
        reportOperate("prefetchResult", code, timeCost);
        // Reported under event 10183 with an empty preType.
        reportResultEvent(10183L, code, msg, timeCost ,"");
        LOGGER.d(TAG, "handlePrefetchPhone:" + ("运营商SDK预取号返回：\n" +
                "code: " + code + "\n" +
                "msg: " + msg + "\n" +
                "data: " + data + "\n" +
                "extend: " + (extData == null ? "null" : "not null")));
        final GatewayInfoBean resultBean = new GatewayInfoBean();
        resultBean.setCode(code);
        resultBean.setMsg(msg);
        resultBean.setExtBundle(extData);
        // Fields beyond code, msg and the ext bundle come only from decoding data; on a parse
        // failure the error is logged and the bean keeps just those three.
        if (!TextUtils.isEmpty(data)) {
            JSONObject jObject;
            try {
                jObject = new JSONObject(data);
                resultBean.decode(jObject);
            } catch (JSONException e) {
                e.printStackTrace();
                LOGGER.d(TAG, "handlePrefetchPhone:", e);
            } catch (Exception e) {
                e.printStackTrace();
                LOGGER.d(TAG, "handlePrefetchPhone:", e);
            }
        }
        // Cached before the callback runs and whatever the code, so a failed prefetch also
        // replaces an earlier result.
        gatewayInfo = resultBean;
        // The callback runs as a TaskExecutor task rather than directly inside the client's result
        // callback.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onGatewayCallBack(resultBean);
            }
        });
    }

    private void runFetchPhone(final GatewayInfoBean gatewayBean,
                                     final LoginClient.IGatewayCallBack callback) {
        LOGGER.d(TAG, "handleFetchPhoneMessage=====");
        TaskExecutor.execute(new DelayedTask() {
            @Override
            public void run() {
                final long startTime = System.currentTimeMillis();
               // Sends the ext bundle captured by the earlier prefetch along with the login
               // request.
               ianusClient.quickLogin(LoginSettings.appContext, gatewayLoginAppId,
                        new IanusV2CallBack() {
                            @Override
                            public void onResult(int code, String msg, String data, Bundle extData) {
                                long timeCost = System.currentTimeMillis() - startTime;
                                handleFetchPhoneResult(timeCost, gatewayBean, code, msg, data,
                                        extData, callback);
                            }
                        }, gatewayBean.getExtBundle(), CommonConfig.getInt("gateway-timeout", 3));
            }
        });
    }

    private void handleFetchPhoneResult(long timeCost, GatewayInfoBean bean, int code, String msg,
                                        String data, Bundle extData,
                                        final LoginClient.IGatewayCallBack callback) {
        // Reported under event 10184.
        reportResultEvent(10184L, code, msg, timeCost, "");
        reportOperate("fetchResult", code, timeCost);
        LOGGER.d(TAG, "handlePrefetchPhone:" + ("运营商SDK一键登录返回： \n" +
                "code: " + code + "\n" +
                "msg: " + msg + "\n" +
                "data: " + data + "\n" +
                "extend: " + (extData == null ? "null" : "not null")));
        final GatewayInfoBean resultBean = new GatewayInfoBean();
        resultBean.setCode(code);
        resultBean.setMsg(msg);
        resultBean.setExtBundle(extData);
        if (!TextUtils.isEmpty(data)) {
            JSONObject jObject;
            try {
                jObject = new JSONObject(data);
                resultBean.decode(jObject);
            } catch (JSONException e) {
                e.printStackTrace();
                LOGGER.d(TAG, "handleFetchPhoneInfoResult:", e);
            } catch (Exception e) {
                e.printStackTrace();
                LOGGER.d(TAG, "handleFetchPhoneInfoResult:", e);
            }
        }
        // Phone and operator are taken from the request bean, overwriting anything decoded from
        // data, so the reply carries the same values as the prefetch result that started it.
        if (bean != null) {
            resultBean.setPhone(bean.getPhone());
            resultBean.setOperator(bean.getOperator());
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onGatewayCallBack(resultBean);
            }
        });
    }

    private void runFetchGateway(final LoginClient.IGatewayCallBack callback) {
        LOGGER.d(TAG, "handleFetchGatewayMessage=====");
        TaskExecutor.execute(new DelayedTask() {
            @Override
            public void run() {
                final long startTime = System.currentTimeMillis();
                // Unlike the fetch-phone call, this passes no ext bundle.
                ianusClient.checkPhoneNumber(LoginSettings.appContext, gatewayLoginAppId, new IanusV2CallBack() {
                    @Override
                    public void onResult(int code, String msg, String data, Bundle extData) {
                        long timeCost = System.currentTimeMillis() - startTime;
                        handleFetchGatewayResult(timeCost, code, msg, data, extData, callback);
                    }
                }, null, CommonConfig.getInt("gateway-timeout", 3));
            }
        });
    }

    private void handleFetchGatewayResult(long timeCost, int code, String msg, String data, Bundle extData,
                                          final LoginClient.IGatewayCallBack callback) {
         reportOperate("getInfoResult", code, timeCost);
         // Reported under event 10185.
         reportResultEvent(10185L, code, msg, timeCost, "");
        LOGGER.d(TAG, "handlePrefetchPhone:" + ("运营商SDK一键登录返回： \n" +
                        "code: " + code + "\n" +
                        "msg: " + msg + "\n" +
                        "data: " + data + "\n" +
                        "extend: " + (extData == null ? "null" : "not null")));
        final GatewayInfoBean resultBean = new GatewayInfoBean();
        resultBean.setCode(code);
        resultBean.setMsg(msg);
        resultBean.setExtBundle(extData);
        if (!TextUtils.isEmpty(data)) {
            JSONObject jObject;
            try {
                jObject = new JSONObject(data);
                resultBean.decode(jObject);
            } catch (JSONException e) {
                e.printStackTrace();
                LOGGER.d(TAG, "handleFetchGatewayInfoResult:", e);
            } catch (Exception e) {
                e.printStackTrace();
                LOGGER.d(TAG, "handleFetchGatewayInfoResult:", e);
            }
        }

        // This result is not stored in gatewayInfo, so the getters are unaffected.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onGatewayCallBack(resultBean);
            }
        });
    }

    /**
     * Static so it holds no reference to an outer instance; it reaches the manager through
     * getInstance.
     */
    private static class GatewayHandler extends Handler {

        GatewayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            GatewayManager manager = GatewayManager.getInstance();
            switch (msg.what) {
                case MSG_PREFETCH:
                    LoginClient.IGatewayCallBack prefetchCallBack = null;
                    if (msg.obj instanceof LoginClient.IGatewayCallBack) {
                        prefetchCallBack = (LoginClient.IGatewayCallBack) msg.obj;
                    }
                    manager.runPrefetch(prefetchCallBack);
                    break;
                case MSG_FETCH_PHONE:
                    // A message without a GatewayFetchRequest is dropped and no callback is
                    // called, while the other two kinds carry on with a null callback.
                    if (!(msg.obj instanceof GatewayFetchRequest)) {
                        return;
                    }
                    GatewayFetchRequest fetchPhoneRequest = (GatewayFetchRequest) msg.obj;
                    manager.runFetchPhone(fetchPhoneRequest.gatewayBean, fetchPhoneRequest.callback);
                    break;
                case MSG_FETCH_GATEWAY:
                    LoginClient.IGatewayCallBack fetchCallBack = null;
                    if (msg.obj instanceof LoginClient.IGatewayCallBack) {
                        fetchCallBack = (LoginClient.IGatewayCallBack) msg.obj;
                    }
                    manager.runFetchGateway(fetchCallBack);
                    break;
            }
        }
    }

    /**
     * Plain holder for the MSG_FETCH_PHONE payload.
     */
    public static class GatewayFetchRequest {

        GatewayInfoBean gatewayBean;

        LoginClient.IGatewayCallBack callback;
    }

    /**
     * Consulted at the start of each request and in canGatewayLogin and startPrefetch.
     */
    private static boolean isGatewayClosed() {
        return CommonConfig.getBoolean("close-gateway");
    }

    /**
     * Maps the three LoginController operator constants to display names, with a fallback name for
     * any other value.
     */
    public String operatorNameOf(int operator) {
        if (operator == LoginController.ChinaTelecom) {
            return "中国电信";
        } else if (operator == LoginController.ChinaMobile) {
            return "中国移动";
        } else if (operator == LoginController.ChinaUnicom) {
            return "中国联通";
        }
        return "未知网络";
    }
}
