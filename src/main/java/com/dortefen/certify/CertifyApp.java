package com.dortefen.certify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dortefen.certify.helper.ActivityStore;
import com.dortefen.certify.helper.ApiCallback;
import com.dortefen.certify.helper.ApiResponse;
import com.dortefen.certify.helper.FaceAuthManager;
import com.dortefen.certify.helper.HttpClientFactory;
import com.dortefen.certify.helper.HttpRequest;
import com.dortefen.certify.helper.ListResponse2;
import com.google.gson.reflect.TypeToken;
import com.dortefen.certify.helper.WebUtils;
import com.dortefen.certify.out.CertifyQueryItem;
import com.dortefen.certify.out.ICertifyPlugin;
import com.dortefen.certify.out.QueryListener;
import com.dortefen.certify.out.TraceTime;
import com.dortefen.certify.thrid.parsefull.impl.JsonResponseParser;
import com.dortefen.certify.helper.ActivityHelper;
import com.dortefen.xxzl.common.Kolkie;
import com.dortefen.xxzl.core.XZCore;
import com.dortefen.xxzl.deviceid.DeviceIdSDK;

import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Holds the process-wide certification session and launches the flows. A single eager instance
 * carries the identity values set through config and init, the device identifiers refreshed by
 * initSdk, and the HTTP client used for list queries. startCertify routes each type to a
 * transparent activity, a UI-less face check or the generic certify page. startActivity opens
 * CertifyActivity directly and saves the identity values to ActivityStore, so initDeviceInfo can
 * restore them after the process is recreated.
 */
public class CertifyApp {
    public static final String BASE_URL = "https://authcenter.example/authcenter/";

    public static final int REQUEST_CODE_CERTIFY = 23000;
    private static final CertifyApp instance = new CertifyApp();

    public String uid;
    public String appId;
    public String ppu;
    public String pid;
    public String reserved;
    public String deviceId;
    public String smartId;
    public String cid;
    private Context appContext;
    /**
     * The client built here is replaced in the constructor by the factory's client, and
     * setHttpClient can replace it again; queries read whichever client is current.
     */
    private OkHttpClient httpClient = new OkHttpClient();

    private CertifyApp() {
        httpClient = HttpClientFactory.create();
    }

    /**
     * Appends each bundle entry as &key=encoded value, so the URL is expected to carry a query
     * already; an empty URL is replaced by a fallback that has one. For example, "u?x=1" with key
     * k holding "a b" gives "u?x=1&k=a+b". A null bundle returns the URL untouched, even if it is
     * null.
     */
    private static String appendParams(String url, Bundle bundle) {
        if (bundle != null) {
            StringBuilder sb = new StringBuilder();
            if (TextUtils.isEmpty(url)) {
                url = "http://authcenter.example?1=1";
            }
            sb.append(url);
            for (String key : bundle.keySet()) {
                sb.append("&");
                Object obj = bundle.get(key);
                sb.append(key);
                sb.append("=");
                sb.append(URLEncoder.encode(obj.toString()));
            }
            url = sb.toString();
        }
        return url;
    }

    /**
     * These five types open TransActivity instead of the certify page; a null item, which comes
     * from an unknown type, matches none of them.
     */
    private static boolean needsTransActivity(CertifyItem item) {
        return item == CertifyItem.CANCELAUTH
                || item == CertifyItem.FACEID
                || item == CertifyItem.BANK
                || item == CertifyItem.WX_PAY
                || item == CertifyItem.PUBACCOUNT;
    }

    /**
     * The application context is captured only on the first call or after destory. The three
     * device identifiers are re-read from DeviceIdSDK on every call.
     */
    private void initSdk(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        WubaAgent.getInstance().init(appContext);
        deviceId = DeviceIdSDK.getDeviceId(context);
        smartId = DeviceIdSDK.getSmartId(context);
        cid = DeviceIdSDK.getCid(context);
    }

    private static boolean isFacePlusNoUi(CertifyItem item) {
        return item == CertifyItem.FACEPLUS_NOUI;
    }

    public static CertifyApp getInstance() {
        return instance;
    }

    /**
     * 获取认证中心SDK的版本号
     */
    public static String getVersion() {
        // The replace drops a -SNAPSHOT suffix so only the plain version is returned;
        // getVersionName keeps every suffix.
        return "2.15.11".replace("-SNAPSHOT", "");
    }

    /**
     * 获取SDK的版本名称，包括后缀等
     */
    public static String getVersionName() {
        return "2.15.11-onlinerelease1";
    }

    /**
     * 流程入口，跳转到认证中心
     * 触发认证
     */
    public static void startActivity(Activity activity, Fragment fragment, String fragmentName, String url, Bundle bundle) {
        ActivityHelper.prepare(activity);
        Intent intent = new Intent(activity, CertifyActivity.class);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("wubacer").path("main.com").fragment(fragmentName);
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("q", url);
        }
        intent.setData(builder.build());
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        // When a fragment is given, the result comes back to that fragment's onActivityResult
        // rather than to the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_CERTIFY);
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE_CERTIFY);
        }
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        // Saving the identity values after launch lets CertifyActivity reload them through
        // initDeviceInfo if the process dies while it is open.
        ActivityStore.getInstance(activity).setPpu(getInstance().ppu);
        ActivityStore.getInstance(activity).setAppId(getInstance().appId);
        ActivityStore.getInstance(activity).setUid(getInstance().uid);
        ActivityStore.getInstance(activity).setPid(getInstance().pid);
    }

    /**
     * 启动认证流程，支持多种认证方式
     *
     * @param activity
     * @param certifyItem 认证类型对象
     * @param bundle
     */
    public static void startCertify(Activity activity, CertifyItem certifyItem, Bundle bundle) {
        // Delegates with a null URL, so only the bundle reaches the flow.
        startCertify(activity, certifyItem.getId(), null, bundle);
    }

    public static void startCertify(Activity activity, String type, String url, Bundle bundle) {
        // The SDKs are initialised on every start, before the type is resolved.
        TraceTime.getInstance().addPage(null);
        XZCore.instance.init(activity.getApplication());
        getInstance().initSdk(activity);

        // An unknown or empty type yields null, which matches neither special route and falls
        // through to the certify page.
        CertifyItem certifyItem = CertifyItem.value(type);

        if (needsTransActivity(certifyItem)) {
            Intent intent = new Intent(activity, TransActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("certify", type);
            intent.putExtra("bundle", bundle);
            activity.startActivityForResult(intent, REQUEST_CODE_CERTIFY);
            return;
        }

        // The UI-less face check starts only when the URL and bundle parse into parameters. Its
        // result callback is empty and no activity is started, so the caller gets no
        // onActivityResult from this route.
        if(isFacePlusNoUi(certifyItem)){
            Bundle bundle1 = WebUtils.parseUrlParams(url, bundle);
            if (bundle1 != null) {
                FaceAuthManager.getInstance().startAuth(activity, bundle1, new ICertifyPlugin.CallBack() {
                    @Override
                    public void onResult(ICertifyPlugin.R r) {
                    }
                });
            }
            return;
        }

        String page = "certify";
        // The bundle is appended to the URL and is also attached to the intent. The whole URL is
        // encoded once more so its own & and = stay inside the url argument instead of splitting
        // the args string. For example, type 2 with URL "u?x=1" and no bundle gives
        // authType=2&url=u%3Fx%3D1.
        url = appendParams(url, bundle);
        Intent intent = Kolkie.newBuilder(activity)
                .workspace(page)
                .args("authType=" + type
                        + "&url=" + URLEncoder.encode(TextUtils.isEmpty(url) ? "" : url))
                .bundle(bundle)
                .build();
        activity.startActivityForResult(intent, REQUEST_CODE_CERTIFY);
    }

    public static void startCertify(Fragment fragment, CertifyItem certifyItem, Bundle bundle) {
        startCertify(fragment, certifyItem.getId(), null, bundle);
    }

    public static void startCertify(Fragment fragment, String type, String url, Bundle bundle) {
        TraceTime.getInstance().addPage(null);
        // XZCore is initialised only while the fragment is attached to an activity; the device
        // identifiers are still read from the fragment's context.
        if (fragment.getActivity() != null) {
            XZCore.instance.init(fragment.getActivity().getApplication());
        }
        getInstance().initSdk(fragment.getContext());

        CertifyItem certifyItem = CertifyItem.value(type);

        if (needsTransActivity(certifyItem)) {
            Intent intent = new Intent(fragment.getContext(), TransActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("certify", type);
            intent.putExtra("bundle", bundle);
            // The request is started from the fragment, so that fragment's onActivityResult
            // receives the REQUEST_CODE_CERTIFY result.
            fragment.startActivityForResult(intent, REQUEST_CODE_CERTIFY);
            return;
        }

        if(isFacePlusNoUi(certifyItem)){
            Bundle bundle1 = WebUtils.parseUrlParams(url, bundle);
            if (bundle1 != null) {
                FaceAuthManager.getInstance().startAuth(fragment.getContext(), bundle1, new ICertifyPlugin.CallBack() {
                    @Override
                    public void onResult(ICertifyPlugin.R r) {
                    }
                });
            }
            return;
        }
        String page = "certify";
        url = appendParams(url, bundle);
        Intent intent = Kolkie.newBuilder(fragment.getActivity())
                .workspace(page)
                .args("authType=" + type
                        + "&url=" + URLEncoder.encode(TextUtils.isEmpty(url) ? "" : url))
                .bundle(bundle)
                .build();
        fragment.startActivityForResult(intent, REQUEST_CODE_CERTIFY);
    }

    void initDeviceInfo(Context context) {
        // A null ppu marks a session that is not configured. Only then are the stored identity
        // values and the device identifiers loaded; while ppu is set, nothing here runs.
        if (ppu == null) {
            ActivityStore store = ActivityStore.getInstance(context);
            ppu = store.getPpu();
            appId = store.getAppId();
            pid = store.getPid();
            uid = store.getUid();
            initSdk(context);
            WubaAgent.getInstance().setRefer(store.getRefer());
        }
    }

    boolean isDarkTheme() {
        // Both theme checks compare the current appId exactly, so the theme depends on config or
        // initDeviceInfo having run first.
        return "YOUR_DARK_APP_ID_1".equals(appId) || "YOUR_DARK_APP_ID_2".equals(appId);
    }

    boolean isAlternateTheme() {
        return "100".equals(appId);
    }

    public void config(String appId, String uid, String ppu) {
        this.appId = appId;
        this.uid = uid;
        this.ppu = ppu;
    }

    /**
     * 释放持有的上下文
     */
    public void destory() {
        // Only the context is released; the identity fields and the client stay, and the next
        // initSdk captures a new context.
        appContext = null;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public String getPPU() {
        return ppu;
    }

    /**
     * 初始化SDK
     *
     * @param pid
     */
    public void init(String pid) {
        this.pid = pid;
    }

    /**
     * 查询认证项列表
     *
     * @param context
     * @param listener
     */
    public void queryListStatus(Context context, QueryListListener listener) {
        getInstance().initSdk(context);
        final QueryListListener listener2 = listener;
        // Posts a request with the current time in milliseconds as the time parameter, and reads
        // the list from the first data entry of the parsed response.
        new HttpRequest.RequestBuilder2(context)
                .url(HttpUrl.parse("https://authcenter.example/authcenter/authlist"))
                .addParam("time", String.valueOf(System.currentTimeMillis()))
                .post().parser(new JsonResponseParser(new TypeToken<ApiResponse<ListResponse2>>() {
                })).callback(new ApiCallback(context) {

                    @Override
                    protected void onFailure(int i, String message) {
                        listener2.onError(i, message);
                    }

                    @Override
                    protected void onSuccess(ApiResponse<?> response) {
                        ListResponse2 response2 = ((ListResponse2) response.getData(0));
                        ArrayList<CertifyQueryItem> certifyQueryItems = response2.getList();
                        ArrayList<CertifyItem> certifyItems = new ArrayList<>();
                        // Entries whose getCertifyItem is null are dropped, so the listener sees
                        // only known certification types.
                        for (CertifyQueryItem item : certifyQueryItems) {
                            if (item.getCertifyItem() != null) {
                                certifyItems.add(item.getCertifyItem());
                            }
                        }
                        listener2.onGetList(certifyItems);
                    }
                }).build()
                .execute(getInstance().getHttpClient());
    }

    public void queryListStatus(Context context, QueryListener listener) {
        getInstance().initSdk(context);
        final QueryListener listener2 = listener;
        new HttpRequest.RequestBuilder2(context)
                .url(HttpUrl.parse("https://authcenter.example/authcenter/authlist"))
                .addParam("time", String.valueOf(System.currentTimeMillis()))
                .post()
                .parser(new JsonResponseParser(new TypeToken<ApiResponse<ListResponse2>>() {
                }))
                .callback(new ApiCallback(context) {

                    @Override
                    protected void onFailure(int i, String message) {
                        listener2.onError(i, message);
                    }

                    @Override
                    protected void onSuccess(ApiResponse<?> response) {
                        // Unlike the other overload, this one passes the raw query entries on
                        // unfiltered.
                        ListResponse2 response2 = ((ListResponse2) response.getData(0));
                        ArrayList<CertifyQueryItem> certifyItems = response2.getList();
                        listener2.onGetList(certifyItems);
                    }
                }).build()
                .execute(getInstance().getHttpClient());
    }

    public void setHttpClient(OkHttpClient okHttpClient) {
        httpClient = okHttpClient;
    }
}
