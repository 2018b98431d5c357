/*
 * Fetches the app's remote configuration once per process and writes the results into shared
 * preferences, MMKV and static Docker flags. getConfig starts five independent loads: an XML
 * config file read through a Retrofit callback and parsed on the disk executor, two JSON POSTs to
 * a config service whose bodies are built from ConfigReqBean, a privacy JSON GET, and
 * UIDDeleteHelper's remote config call. The RxJava loads subscribe on the io scheduler and do
 * their parsing inside map, so every result is written off the calling thread. The static
 * hadGetResult flag keeps the loads from repeating.
 */
package com.dortefen.bangjob.common.login.proxy;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.dortefen.bangjob.common.login.vo.ConfigReqBean;
import com.dortefen.bangjob.common.pay.PayUtils;
import com.dortefen.bangjob.common.qa.UserZlogDebugJob;
import com.dortefen.bangjob.job.helper.MoveSubjectHelper;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.InputStreamUtils;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.miit.MiitManager;
import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.rx.utils.UIDDeleteHelper;
import com.dortefen.client.framework.update.CategoryUpdateProxy;
import com.dortefen.client.framework.util.AppExecutors;
import com.dortefen.client.framework.utils.AgreePrivacyHelper;
import com.dortefen.client.framework.utils.MMKVHelper;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.zp.tracecontrol.ZpTraceCtrlMgr;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.schedulers.Schedulers;

public class LaunchViewModel {
    private static final String TAG = "LaunchViewModel";

    /**
     * One Retrofit service is created when the class loads and shared by every load below.
     */
    protected static final FreedomApi mFreedomApi = RetrofitApiFactory.createApi(FreedomApi.class);
    /**
     * Set true on the first getConfig call; being public and static, it can also be read or
     * written from outside this class.
     */
    public static boolean hadGetResult;

    public static void getConfig(final Context context) {

        // Runs on every call, before the guard, so this is the only refresh that repeats after the
        // first call.
        MoveSubjectHelper.getMoveSubjectInfo();

        if (hadGetResult)
            return;

        // The flag is set before any request starts, not on success, so a later call skips the
        // loads whatever these requests return.
        hadGetResult = true;
        //加载服务器配置
        doGetConfig(context);
        //加载通用配置
        getCommonConfig();
        //加载zlog回捞配置
        getZlogDebugInfo();
        //加载隐私弹框配置
        getPrivacyInfo();
        getUidAddConfig();
    }

    private static void doGetConfig(final  Context context) {
        // The timestamp query makes each request URL different, so a cache keyed by URL cannot
        // answer with an earlier copy of the file.
        String configUrl = "https://cdn.jobapp.example/zcma/appconfig/config.xml?t=" + System.currentTimeMillis();
        Logger.td(TAG, "加载服务器配置" + configUrl);
        mFreedomApi.getLoadData(configUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Reading the body and parsing the XML run on the disk IO executor rather than the
                // callback thread. Any exception, such as a null body on an unsuccessful response
                // or a number error thrown from analyzeConfig, lands in the catch below and is
                // only printed.
                AppExecutors.getInstance().diskIO().execute(() -> {
                    try {
                        String data = response.body().string();
                        analyzeConfig(context, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private static void getCommonConfig(){
        final String configUrl = "https://cfg.jobapp.example/v1/config";
        Logger.td(TAG, "加载zcm通用配置" + configUrl);
        ConfigReqBean reqBean = new ConfigReqBean();
        // Replaces the default appid from ConfigReqBean, and the key and md5 below replace the
        // Config defaults, so this request asks for the common flags config instead.
        reqBean.appid = "zcm_app_android";
        List<ConfigReqBean.Config> configs = new ArrayList<ConfigReqBean.Config>();
        ConfigReqBean.Config config = new ConfigReqBean.Config();
        config.key = "zcm_common_cfg_flags";
        config.md5 ="";
        configs.add(config);
        reqBean.configs = configs;
        String json = JsonUtils.toJson(reqBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Both the request and the parsing in map run on io. map returns null because only the
        // stores done by the parser matter, and SimpleSubscriber ends the chain.
        mFreedomApi.postJsonObject(configUrl, body)
                .subscribeOn(Schedulers.io())
                .map(jsonObject -> {
                    parseCommonConfig(jsonObject);
                    return null;
                }).observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Object>());
    }

    private static void parseCommonConfig(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // The "data" field is itself a JSON string, which is parsed a second time below.
        String data = jsonObject.optString("data");

        try {
            if (TextUtils.isEmpty(data)) {
                Logger.d(TAG,"zcm通用配置 数据为空~！");
                return;
            } else {
                Logger.d(TAG,"zcm通用配置="+data);
            }

            JSONObject jsonData = new JSONObject(data);
            // For a response like {"data":"{\"data\":{\"buglyNative\":\"1\"}}"} this stores true;
            // a buglyNative of "0" or a missing value stores false.
            if (jsonData.has("data")) {
                JSONObject subData = jsonData.optJSONObject("data");
                String buglyNativeValue = subData.optString("buglyNative");
                MMKVHelper.getUserKV().encode("bugly_native_monitor", "1".equals(buglyNativeValue));
            }
        } catch (Exception e) {
            // Any error while parsing only logs the raw string, and the stored flag keeps its
            // previous value.
            Logger.d(TAG,"zcm通用配置 配置数据异常："+data);
        }
    }


    private static void getZlogDebugInfo() {
        final String configUrl = "https://cfg.jobapp.example/v1/config";
        Logger.td(TAG, "加载zlog回捞配置" + configUrl);
        ConfigReqBean reqBean = new ConfigReqBean();

        // Unlike getCommonConfig, appid, key and md5 keep the ConfigReqBean defaults, so md5
        // carries the last reported zlog id read from MMKV.
        List<ConfigReqBean.Config> configs = new ArrayList<>();
        ConfigReqBean.Config config = new ConfigReqBean.Config();
        configs.add(config);
        reqBean.configs = configs;
        String json = JsonUtils.toJson(reqBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        mFreedomApi.postJsonObject(configUrl, body)
                .subscribeOn(Schedulers.io())
                .map(jsonObject -> {
                    parseZlogDebugInfo(jsonObject);
                    return null;
                }).observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Object>());
    }

    private static void parseZlogDebugInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        String data = jsonObject.optString("data");
        // optString yields an empty string when the field is absent, and that empty string is
        // still passed on.
        UserZlogDebugJob.handle(data);
    }

    /**
     * 获取隐私弹框配置
     */
    private static void getPrivacyInfo() {
        String configUrl = "https://cdn.jobapp.example/zcma/appconfig/privacy.json?t=" + System.currentTimeMillis();
        Logger.td(TAG,String.format("加载隐私弹框配置:%s",configUrl));
        mFreedomApi.getJsonObject(configUrl)
                .subscribeOn(Schedulers.io())
                .map(jsonObject -> {
                    // The privacy JSON is fetched with a GET and handed whole to
                    // AgreePrivacyHelper.
                    AgreePrivacyHelper.parsePrivacyInfo(jsonObject);
                    return null;
                }).observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Object>());

    }

    private static void getUidAddConfig() {
        UIDDeleteHelper.getInstance().getRemoteConfig();
    }

    /**
     * Walks the XML with a pull parser and stores each recognised tag's text. Unknown tags are
     * passed over, and a tag that appears twice keeps its last value. Once the loop ends, it runs
     * the trace sync, pay and Miit steps.
     */
    private static void analyzeConfig(Context context, String data) throws Exception {

        Logger.td(TAG, String.format("解析服务器配置：%s", data));

        InputStream inputStream = InputStreamUtils.StringTOInputStream(data);
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");

        int eventType = parser.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    // 解析投诉电话
                    if ("complaintPhone".equals(parser.getName())) {
                        // nextText returns the element's text and leaves the parser on its
                        // END_TAG, so the next() at the bottom of the loop moves past that
                        // element.
                        String phone = parser.nextText();
                        SpManager.getSP().setString("zcm_report_tel", phone);
                    } else if ("complaintEmail".equals(parser.getName())) {
                        String email = parser.nextText();
                        SpManager.getSP().setString("zcm_report_email", email);
                    }
                    else if ( TextUtils.equals("switchFlutterToNative", parser.getName())) {
                        int switchType = NumberUtils.parseInt(parser.nextText());
                        SpManager.getSP().setInt("sp_key_switch_flutter_to_native",switchType);
                    }
                    //上传离线数据开关
                    else if ( TextUtils.equals("uploadOfflineData", parser.getName())) {
                        // Integer.parseInt throws on empty or non-numeric text. That stops the
                        // whole parse, leaves later tags unread and skips the steps after the
                        // loop. Here any nonzero value counts, so a text of "2" gives true.
                        Docker.isUploadOfflineData = Integer.parseInt(parser.nextText()) != 0;
                    }
                    //统计开关
                    else if ("initstatisticssdk".equals(parser.getName())) {
                        String switchStat = parser.nextText();
                        // Only the exact text "1" turns the switch on; anything else stores false.
                        SpManager.getSP().setBoolean("time_statistics_sdk_init", "1".equals(switchStat));
                    }
                    //用户黑名单开关
                    else if ("userBlackList".equals(parser.getName())) {
                        String switchBlack = parser.nextText();
                        SpManager.getSP().setInt("userBlackList", NumberUtils.parseInt(switchBlack));
                    }
                    else if ("traceSdkSwitch".equals(parser.getName())) {
                        Docker.traceSdkSwitch = Integer.parseInt(parser.nextText()) != 0;
                    }
                    //过滤im
                    else if ("isFilterIm".equals(parser.getName())) {
                        // Unlike uploadOfflineData, this requires exactly 1, so a text of "2"
                        // gives false.
                        Docker.filterImSwitch = Integer.parseInt(parser.nextText()) == 1;
                    }
                    //400电话引导文案
                    else if(TextUtils.equals("phone400UserGuide", parser.getName())){
                        String text = parser.nextText();
                        MMKVHelper.getKV().encode("phone_400_user_guide",text);
                    }
                    //暂停H5离线包拦截机制
                    else if(TextUtils.equals("StopWebPackageIntercept", parser.getName())){
                        Docker.h5OfflineDisabled = Integer.parseInt(parser.nextText()) == 1;
                    }
            }
            eventType = parser.next();
        }

        //埋点Sdk
        if(Docker.traceSdkSwitch){
            ZpTraceCtrlMgr.getInstance().syncRemoteConfig();
        }

        //设置支付开关
        PayUtils.setPayEnable();

        //默认启用MiitManager
        MiitManager.getInstance().setEnable(true);
    }

    /**
     * Reads ver and url from a category XML and asks CategoryUpdateProxy to check the version only
     * when both are usable. For example, ver 2.5 with a url set triggers the check, while ver 0 or
     * an empty url does nothing. The gj tags are read and gjver is parsed, but neither value is
     * kept; a non-numeric ver or gjver throws out of the method.
     */
    private void analyzeCategoryVersion(String data) throws Exception {
        InputStream inputStream = InputStreamUtils.StringTOInputStream(data);
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");

        int eventType = parser.getEventType();
        double version = 0;
        String url = "";

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("ver".equals(parser.getName())) {
                        String v = parser.nextText();
                        version = Double.parseDouble(v);
                    } else if ("url".equals(parser.getName())) {
                        url = parser.nextText();
                    }

                    // gj 版本信息只做读取校验，不使用
                    if ("gjver".equals(parser.getName())) {
                        String v = parser.nextText();
                        Double.parseDouble(v);
                    } else if ("gjurl".equals(parser.getName())) {
                        parser.nextText();
                    }
            }
            eventType = parser.next();
        }

        if (version > 0 && !StringUtils.isNullOrEmpty(url)) {
            CategoryUpdateProxy categoryUpdateProxy = new CategoryUpdateProxy();
            categoryUpdateProxy.checkVersion(version, url);
        }
    }


}
