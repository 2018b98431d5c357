/*
 * Downloads remote launch settings and applies them to app-wide switches and stored preferences.
 * getConfig fetches an XML file, parses it in analyzeConfig on AsyncTask's thread pool, and
 * reports to the callback under ACTION_GET_CONFIG_RESULT. getZlogDebugInfo fetches JSON on the
 * RxJava IO scheduler and passes one field to UserZlogDebugJob. checkCategoryVersion reads two
 * version/URL pairs and starts the matching category update checks. The success callback is sent
 * without waiting for parsing, so a receiver cannot assume the new values are already in place.
 */
package com.dortefen.bangjob.common.login.proxy;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Xml;

import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.common.pay.PayConfig;
import com.dortefen.bangjob.common.pay.PayUtils;
import com.dortefen.bangjob.common.qa.UserZlogDebugJob;
import com.dortefen.bangjob.common.rx.proxy.RetrofitProxy;
import com.dortefen.bangjob.du.JSUpdateSwitchUtils;
import com.dortefen.bangjob.ganji.common.utils.GanjiCategoryUpdateProxy;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.InputStreamUtils;
import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.miit.MiitManager;
import com.dortefen.client.framework.rx.retrofit.OkHttpStringResponse;
import com.dortefen.client.framework.update.CategoryUpdateProxy;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.io.InputStream;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import retrofit2.Call;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 应用启动代理
 * 加载各项配置信息
 */
public class LaunchProxy extends RetrofitProxy {

    /**
     * Action tag on every ProxyEntity that getConfig sends back. Error code 0 means the download
     * succeeded and 100000 means it failed.
     */
    public static final String ACTION_GET_CONFIG_RESULT = "action_get_config";

    public LaunchProxy(Handler handler) {
        super(handler);
    }

    public LaunchProxy(Handler handler, Context context) {
        super(handler, context);
    }

    /**
     * 获取服务器配置信息
     */
    public void getConfig() {
        String configServerUrl = "https://static.example/zcma/appconfig/config.xml";
        // Adds the current time in milliseconds as a query parameter so that each request URL
        // differs and a cached copy is less likely to be served.
        configServerUrl += "?t=" + System.currentTimeMillis();
        final String url = configServerUrl;
        Logger.td(mTag, "加载服务器配置" + url);
        mFreedomApi.getLoadData(url).enqueue(new OkHttpStringResponse("getConfig") {
            @Override
            public void onResponseSuccess(final String configStr) throws Exception {
                // Parsing runs off the response thread. An exception is caught and printed here,
                // so tags handled before the bad one stay applied, while later tags and the calls
                // after the loop are skipped.
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            analyzeConfig(configStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // Sent as soon as the parse task is queued, not after it completes.
                ProxyEntity entity = new ProxyEntity();
                entity.setAction(ACTION_GET_CONFIG_RESULT);
                entity.setErrorCode(0);
                callback(entity);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                ProxyEntity entity = new ProxyEntity();
                entity.setAction(ACTION_GET_CONFIG_RESULT);
                // Failure code that receivers check against the success value 0.
                entity.setErrorCode(100000);
                callback(entity);
            }
        });

    }

    /**
     * 获取zlog回捞配置
     */
    public void getZlogDebugInfo() {
        final String url = "https://static.example/zcma/log/info.json";
        Logger.td(mTag, "加载zlog回捞配置" + url);
        // Fetches on the IO scheduler and parses inside map, so the parsing also runs off the main
        // thread. Only the null result reaches SimpleSubscriber on the main thread.
        mFreedomApi.getJsonObject(url)
                .subscribeOn(Schedulers.io())
                .map(new Func1<JSONObject, Object>() {
                    @Override
                    public Object call(JSONObject jsonObject) {
                        parseZlogDebugInfo(jsonObject);
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber());
    }

    /**
     * 解析回捞配置
     */
    private void parseZlogDebugInfo(JSONObject jsonObject) {
        // A null response is ignored, so no debug job is started.
        if (jsonObject == null) {
            return;
        }
        Logger.td(mTag, "zlog回捞配置结果：" + jsonObject);
        // optString yields an empty string when the key is missing, so the handler still gets a
        // non-null value.
        UserZlogDebugJob.handle(jsonObject.optString("zlogDebugUList"));
    }

    /**
     * 解析配置xml
     */
    private void analyzeConfig(String configStr) throws Exception {
        Logger.td(mTag, "解析服务器配置：", configStr);
        InputStream is = InputStreamUtils.StringTOInputStream(configStr);
        XmlPullParser pullParser = Xml.newPullParser();
        pullParser.setInput(is, "UTF-8");
        int event = pullParser.getEventType();
        // Defaults used when a tag is absent: JS switch off, smart service off, MIIT init on, Rx
        // error handler off. Pay flags and stored preferences keep their previous values if their
        // tags are missing.
        boolean jsfunctionopen = false;
        String smartServiceOn = "0";
        boolean miitsdkinitenable = true; // 默认开
        boolean rxErrorHandler = false; // 默认未开
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG: {
                    // nextText reads a tag's text and leaves the parser on its end tag, and
                    // unrecognised tags are skipped. Numeric flags treat any nonzero value as on,
                    // so <payenable>2</payenable> sets payEnable to true. Non-numeric text makes
                    // parseInt throw and ends the whole parse.
                    if ("smartServiceOn".equals(pullParser.getName())) {
                        smartServiceOn = pullParser.nextText();
                    } else if ("payenable".equals(pullParser.getName())) {
                        int payEnable = Integer.parseInt(pullParser.nextText());
                        PayConfig.payEnable = payEnable != 0;
                    } else if ("wxpayenable".equals(pullParser.getName())) {
                        int wxPayEnable = Integer.parseInt(pullParser.nextText());
                        PayConfig.wxPayEnable = wxPayEnable != 0;
                    } else if ("alipayenable".equals(pullParser.getName())) {
                        int aliPayEnable = Integer.parseInt(pullParser.nextText());
                        PayConfig.aliPayEnable = aliPayEnable != 0;
                    } else if ("aliwebpayenable".equals(pullParser.getName())) {
                        // 忽略
                    } else if ("jsfunctionopen".equals(pullParser.getName())) {
                        int jsfunc = Integer.parseInt(pullParser.nextText());
                        jsfunctionopen = jsfunc != 0;
                    } else if ("uploadlogtomyserver".equals(pullParser.getName())) {
                        // 忽略
                    } else if ("complaintPhone".equals(pullParser.getName())) {
                        SpManager.getSP().setString("zcm_report_tel", pullParser.nextText());
                    } else if ("complaintEmail".equals(pullParser.getName())) {
                        SpManager.getSP().setString("zcm_report_email", pullParser.nextText());
                    } else if ("rxErrorHandler".equals(pullParser.getName())) {
                        rxErrorHandler = Integer.parseInt(pullParser.nextText()) != 0;
                    } else if ("miitsdkinitenable".equals(pullParser.getName())) {
                        miitsdkinitenable = Integer.parseInt(pullParser.nextText()) != 0;
                    } else if (TextUtils.equals("switchFlutterToNative", pullParser.getName())) {
                        // 忽略
                    } else if (TextUtils.equals("uploadOfflineData", pullParser.getName())) {
                        // 上传离线数据开关
                        Docker.isUploadOfflineData = Integer.parseInt(pullParser.nextText()) != 0;
                    } else if ("initstatisticssdk".equals(pullParser.getName())) {
                        String isEnable = pullParser.nextText();
                        // Only the exact text "1" enables it. Text such as "true" stores false
                        // here, whereas the numeric flags would throw on it.
                        SpManager.getSP().setBoolean("time_statistics_sdk_init", "1".equals(isEnable));
                    } else if ("userBlackList".equals(pullParser.getName())) {
                        String userBlackList = pullParser.nextText();
                        SpManager.getSP().setInt("userBlackList", NumberUtils.parseInt(userBlackList));
                    }
                    break;
                }
            }
            event = pullParser.next();
        }
        // These switches are applied only after the whole document has been read, so they keep
        // their defaults or old values if the loop throws first.
        PayUtils.setPayEnable();
        JSUpdateSwitchUtils.setSwitch(mContext, jsfunctionopen);
        MiitManager.getInstance().setEnable(miitsdkinitenable);
        try {
            // Like initstatisticssdk, smart service counts as on only for the exact text "1".
            SpManager.getSP().setBoolean("smart_service_on", "1".equals(smartServiceOn));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLike.setRxErrorHandler(rxErrorHandler);
    }

    /**
     * 检查分类模板版本
     */
    public void checkCategoryVersion() {
        String configServerUrl = "https://category.example/zp/category/newcategoryver.xml";
        // Uses the same timestamp query parameter as getConfig to avoid cached responses.
        configServerUrl += "?t=" + System.currentTimeMillis();
        final String url = configServerUrl;
        mFreedomApi.getLoadData(url).enqueue(new OkHttpStringResponse("checkCategoryVersion") {
            @Override
            public void onResponseSuccess(final String xmlStr) throws Exception {
                // Parsing runs on the thread pool. A failure is only printed and no callback is
                // sent for this request.
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            analyzeCategoryVersion(xmlStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A download failure is only logged, and no category check runs.
                Logger.td(LaunchProxy.this.getTag(), "加载更新模板配置错误!");
            }
        });
    }

    /**
     * 解析xml
     */
    private void analyzeCategoryVersion(String xmlText) throws Exception {
        InputStream is = InputStreamUtils.StringTOInputStream(xmlText);
        XmlPullParser pullParser = Xml.newPullParser();
        pullParser.setInput(is, "UTF-8");
        int event = pullParser.getEventType();
        String url = "";
        String gjurl = "";
        // Zero versions and empty URLs act as "absent". With <ver>3.5</ver> and a non-empty <url>,
        // checkVersion(3.5, url) runs. A missing or zero ver skips that update.
        double verDL = 0;
        double gjverDL = 0;
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG: {
                    if ("ver".equals(pullParser.getName())) {
                        verDL = Double.parseDouble(pullParser.nextText());
                    } else if ("url".equals(pullParser.getName())) {
                        url = pullParser.nextText();
                    }
                    // The gj pair is checked separately from the ver/url pair, so one document can
                    // trigger both update checks.
                    if ("gjver".equals(pullParser.getName())) {
                        gjverDL = Double.parseDouble(pullParser.nextText());
                    } else if ("gjurl".equals(pullParser.getName())) {
                        gjurl = pullParser.nextText();
                    }
                }
            }
            event = pullParser.next();
        }
        // Both checks run only after the loop finishes. A non-numeric version makes parseDouble
        // throw, which abandons both checks.
        if (verDL > 0 && !StringUtils.isNullOrEmpty(url)) {
            new CategoryUpdateProxy().checkVersion(verDL, url);
        }
        if (gjverDL > 0 && !StringUtils.isNullOrEmpty(gjurl)) {
            new GanjiCategoryUpdateProxy().checkVersion(gjverDL, gjurl);
        }
    }

}
