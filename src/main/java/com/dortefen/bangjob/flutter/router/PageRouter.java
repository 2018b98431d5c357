package com.dortefen.bangjob.flutter.router;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.dortefen.bangjob.flutter.ZcmFlutterActivity;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityBusinessCardActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityDiscoveryActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityDynamicDetailActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityDynamicPublishActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityHotFeedActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityHotFeedHistoryActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityMyBusinessCardActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityTopicActivity;
import com.dortefen.client.module.boss.community.vo.Feed;
import com.dortefen.zlog.ZLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PageRouter {

    /**
     * Rejects null or empty URLs before any logging, then delegates with request code 0.
     */
    public static boolean openPageByUrl(Context context, String url, Map params) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return openPageByUrl(context, url, params, 0);
    }

    /**
     * Returns true once a handler returns without throwing, even if that handler opened nothing
     * because params was null; an unknown scheme returns false. Any Throwable from a handler, such
     * as a failed cast of a param or of the context, is printed and becomes false, and a null URL
     * reaching this overload fails the same way at startsWith.
     */
    public static boolean openPageByUrl(Context context, String url, Map params, int requestCode) {
        Logger.i("params:", params == null ? "" : params.toString());
        try {
            if (url.startsWith("flutter://")) {
                openFlutterPage(context, url, params, requestCode);
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                openWebViewPage(context, url, params);
            } else if (url.startsWith("native://")) {
                openNativePage(context, url, params, requestCode);
            } else {
                return false;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 打开flutter页面
     *
     * @param context
     * @param url
     * @param params
     */
    private static void openFlutterPage(Context context, String url, Map params, int requestCode) {
        // The built intent goes straight to startActivity, so the Flutter page receives the full
        // URL and the untouched params map on a new engine with an opaque background.
        context.startActivity(ZcmFlutterActivity
                .withNewEngine1()
                .url(url)
                .params(params)
                .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                .build(context));
    }

    /**
     * 打开h5页面
     *
     * @param context
     * @param url
     * @param params
     */
    private static void openWebViewPage(Context context, String url, Map params) {
        CommonWebViewActivity.startActivity(context, url);
    }

    /**
     * 打开原生页面
     *
     * @param context
     * @param url
     * @param params
     */
    private static void openNativePage(Context context, String url, Map params, int requestCode) {
        ZLog.logN("", "params:" + params);
        if (url.startsWith(RouterConstant.NATIVE_FEED_PAGE)) {//话题广场
            // Without params this page is skipped; the three values are read as Strings and are
            // null when their keys are absent.
            if (params != null) {
                String day = (String) params.get("day");
                String position = (String) params.get("from");
                String cateId = (String) params.get("cateId");
                CommunityHotFeedActivity.start(context, day, position, cateId);
            }
        } else if (url.startsWith(RouterConstant.NATIVE_FEED_HISTORY_PAGE)) {//历史精选
            // The cast requires the context to be an Activity; any other context throws
            // ClassCastException, which openPageByUrl turns into false.
            CommunityHotFeedHistoryActivity.start((Activity) context);
        } else if (url.startsWith(RouterConstant.NATIVE_COMMUNITY_DYNAMIC_PUBLISH_PAGE)) {//发布动态
            CommunityDynamicPublishActivity.start((Activity) context);
        } else if (url.startsWith(RouterConstant.NATIVE_COMMUNITY_TOPIC_PAGE)) {//话题
            if (params != null) {
                // This branch reads "topicId", while the topic_page branch below reads "topicid",
                // so the key has to match the branch being routed to.
                String topicId = (String) params.get("topicId");
                CommunityTopicActivity.start(topicId);
            }
        } else if (url.startsWith(RouterConstant.NATIVE_DYNAMIC_DETAIL_PAGE)) {//动态详情
            if (params != null) {
                String feed_json_string = (String) params.get("feed_json");
                // Unboxing requires a Boolean under "showKeyboard"; a missing value throws, and
                // openPageByUrl returns false.
                boolean showKeyboard = (boolean) params.get("showKeyboard");
                Gson gson = new GsonBuilder()
                        .serializeNulls()
                        .create();
                Feed data = gson.fromJson(feed_json_string, Feed.class);
                ZLog.logN("", "data:" + data);
                // Starts for result with the fixed request code 129, whatever requestCode was
                // passed in.
                CommunityDynamicDetailActivity.startForResult((Activity) context, data, showKeyboard, 129);
            }
        } else if (url.startsWith(RouterConstant.NATIVE_MYBUSINESS_PAGE)) {//我的企业名片
            CommunityMyBusinessCardActivity.launcher(context);
        } else if (url.startsWith(RouterConstant.NATIVE_BUSINESS_PAGE)) {//企业名片
            if (params != null) {
                String userId = (String) params.get("uid");
                String business_json_string = (String) params.get("feed_json");
                Feed businessFeed = null;
                // An empty or missing feed_json still opens the card, with a null Feed and only
                // the uid.
                if (!StringUtils.isEmpty(business_json_string)) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    businessFeed = gson.fromJson(business_json_string, Feed.class);
                }
                CommunityBusinessCardActivity.launcher(context, userId, businessFeed);
            }
        } else if (url.startsWith(RouterConstant.NATIVE_TOPIC_PAGE)) {//话题列表
            if (params != null) {
                String topicId = (String) params.get("topicid");
                CommunityTopicActivity.start(topicId);
            }
        }
        //跳转到原生大图浏览页面
        else if (url.startsWith(RouterConstant.NATIVE_IMAGE_VIEWPAGER_PAGE)) {
            if (params != null) {
                // position must be an Integer and urls must be an ArrayList at runtime, because
                // the list is cast to ArrayList for the ARouter extra.
                int position = (int) params.get("position");
                List<String> images = (List<String>) params.get("urls");
                // Navigation goes through ARouter by path rather than a direct activity start, so
                // neither the context nor a request code is used here.
                ARouter.getInstance().build("/image_pager/viewer")
                        .withStringArrayList("images", (ArrayList<String>) images)
                        .withInt("position", position)
                        .navigation();
            }
        } else if (url.startsWith(RouterConstant.NATIVE_COMMUNITY_HOME_PAGE)) {//社区首页(发现)
            CommunityDiscoveryActivity.start((Activity) context);
        }
    }
}
