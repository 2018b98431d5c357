/*
 * Holds the pending jump from an H5 link, a push payload or an SMS link in one process-wide
 * instance until the app uses or discards it. Each callAction method records a report source, and
 * the web and push ones also build a RouterPacket. From that packet they fill SchemeWebInfo (web
 * pages) or PushInfo (other keys). The raw push content and web link are kept so
 * traceLaunchAndLoginGuide can tell which kind started the app. After login, filterPushAfterLogin
 * keeps the jump only if its key was registered by initFilterPushAfterLogin, and otherwise clears
 * all stored state.
 */
package com.dortefen.bangjob.common.login;

import android.net.Uri;
import android.text.TextUtils;

import com.dortefen.bangjob.common.rx.task.job.SmsRouterPathTask;
import com.dortefen.bangjob.job.model.vo.SmsRouterPathVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * 负责push跳转、H5跳转的管理类
 */

public class PushSchemeManager {

    /**
     * 单例类
     */
    private static class Singleton {
        /**
         * Holder class: the instance is built the first time getInstance touches Singleton, and
         * JVM class initialisation makes that happen once.
         */
        private static PushSchemeManager INSTANCE = new PushSchemeManager();
    }

    public static PushSchemeManager getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Raw inputs of the last push and web calls. Only whether they are empty is read later, by
     * traceLaunchAndLoginGuide.
     */
    private String pushContent = null;
    private String webJumpInfo = null;

    private PushInfo pushInfo = null;
    private SchemeWebInfo schemeWebInfo = null;
    private LoginFilter loginFilter = new LoginFilter();
    /**
     * Source reported with the launch. Each callAction method can overwrite it, and the discard
     * methods set it to null.
     */
    private String reportfrom = "";
    private RouterPacket routerPacket = null;

    /**
     * 处理 h5插入到app的跳转
     */
    public void callActionByWeb(String webJumpInfo) {
        // The raw link is kept even when it is empty or cannot be parsed.
        this.webJumpInfo = webJumpInfo;
        if (!TextUtils.isEmpty(webJumpInfo)) {
            try {
                RouterPacket routerPacket = convertScheme(webJumpInfo);
                this.routerPacket = routerPacket;
                reportfrom = routerPacket.getReportFrom();

                if ("bjob_web".equals(routerPacket.getKey())) {
                    if (schemeWebInfo == null) {
                        schemeWebInfo = new SchemeWebInfo();
                    }
                    // webpage的数据做特殊处理
                    JSONObject jsonObject = new JSONObject(routerPacket.getData());
                    String mTitle = jsonObject.optString("title");
                    String mUrl = jsonObject.optString("url");
                    schemeWebInfo.setmTitle(mTitle);
                    schemeWebInfo.setmUrl(mUrl);
                } else {
                    if (!TextUtils.isEmpty(routerPacket.getKey())) {
                        if (pushInfo == null) {
                            pushInfo = new PushInfo();
                        }
                        pushInfo.setmSkipKey(routerPacket.getKey());
                        pushInfo.setmSkipData(routerPacket.getData());
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * An SMS app link (its short id): the link is resolved by the server; a link of the recruiter
     * side ("2") gives the message id that the launch reports as its source (reportfrom).
     */
    public void callActionBySms(String smsJumpId) {
        if (TextUtils.isEmpty(smsJumpId)) {
            return;
        }
        // The lookup is asynchronous, so reportfrom changes only when the response arrives. A
        // trace taken before then still sees the previous value.
        new SmsRouterPathTask(smsJumpId).exeForObservable().subscribe(new SimpleSubscriber<SmsRouterPathVo>() {
            @Override
            public void onNext(SmsRouterPathVo vo) {
                if (vo != null && "2".equals(vo.k) && !TextUtils.isEmpty(vo.opFrom)) {
                    reportfrom = vo.opFrom;
                }
            }
        });
    }

    private RouterPacket convertScheme(String schemeStr) {
        RouterPacket routerPacket = null;
        try {
            Uri uri = Uri.parse(schemeStr);

            if ("bangjob".equals(uri.getScheme()) && "webpage".equals(uri.getHost())) {

                String flag = uri.getQueryParameter("flag");
                String reportform = uri.getQueryParameter("rf");
                if ("web".equals(flag)) {
                    String title = uri.getQueryParameter("title");
                    String url = uri.getQueryParameter("url");

                    //新建待处理routerPacket
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("url", url);
                    requestParams.put("title", title);
                    String newData = JsonUtils.toJson(requestParams.params());

                    routerPacket = new RouterPacket();
                    routerPacket.setRouterType(RouterType.SCHEME);
                    routerPacket.setKey("bjob_web");
                    routerPacket.setReportFrom(TextUtils.isEmpty(reportform) ? "" : reportform);
                    routerPacket.setData(newData);
                } else if ("push".equals(flag)) {
                    //推送push
                    String pushKey = uri.getQueryParameter("key");
                    String skipData = uri.getQueryParameter("data");

                    routerPacket = new RouterPacket();
                    routerPacket.setRouterType(RouterType.SCHEME);
                    routerPacket.setKey(pushKey);
                    routerPacket.setReportFrom(TextUtils.isEmpty(reportform) ? "" : reportform);
                    routerPacket.setData(skipData);
                }
            } else {
                //其他scheme直接按路由url解析
                routerPacket = RouterPacket.urlConvert(schemeStr);
                routerPacket.setRouterType(RouterType.SCHEME);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return routerPacket;

    }

    /**
     * 处理推送的
     */
    public void callActionByPush(String pushContent) {
        this.pushContent = pushContent;
        // Created before parsing, so after any push call isEmpty is false even if the content is
        // not JSON.
        if (pushInfo == null) {
            pushInfo = new PushInfo();
        }

        try {
            JSONObject jsonObject = new JSONObject(pushContent);
            routerPacket = new RouterPacket();
            routerPacket.setRouterType(RouterType.PUSH);

            if (jsonObject.has("k")) {
                String mSkipKey = jsonObject.getString("k");
                if (mSkipKey.startsWith("bangjob://zcmclient")) {
                    RouterPacket packet = RouterPacket.urlConvert(mSkipKey);
                    routerPacket.setKey(packet.getKey());
                    routerPacket.setData(packet.getData());
                    routerPacket.setReportFrom(packet.getReportFrom());
                    this.reportfrom = packet.getReportFrom();
                    routerPacket.setSessionId(packet.getSessionId());

                    pushInfo.setmSkipKey(routerPacket.getKey());
                    pushInfo.setmSkipData(routerPacket.getData());
                } else {
                    pushInfo.setmSkipKey(mSkipKey);
                    routerPacket.setKey(mSkipKey);
                    pushInfo.setmSkipData(pushContent);
                    if (jsonObject.has("extend")) {
                        String mSkipData = jsonObject.optString("extend");
                        pushInfo.setmSkipData(mSkipData);
                        routerPacket.setData(mSkipData);
                    } else {
                        pushInfo.setmSkipData(pushContent);
                        routerPacket.setData(pushContent);
                    }
                }
                String reportform = jsonObject.optString("biz");
                // biz supplies the report source only when the URL form did not already give one.
                if(TextUtils.isEmpty(routerPacket.getReportFrom()) && !TextUtils.isEmpty(reportform)){
                    this.reportfrom = reportform;
                    routerPacket.setReportFrom(reportform);
                }
            } else {
                // Without k the whole content becomes the key and no data is set.
                pushInfo.setmSkipKey(this.pushContent);
                routerPacket.setKey(this.pushContent);
            }
        } catch (Exception e) {
            // Content that is not JSON becomes the skip key. routerPacket is not replaced, because
            // the JSON parse throws before a new packet is created.
            pushInfo.setmSkipKey(this.pushContent);
        }
    }

    /**
     * 是否是空的H5数据或push数据
     */
    public boolean isEmpty() {
        // routerPacket is not checked, so a packet stored without PushInfo or SchemeWebInfo still
        // counts as empty.
        return pushInfo == null && schemeWebInfo == null;
    }


    public RouterPacket getRouterPacket() {
        return routerPacket;
    }


    public PushInfo getPushInfo() {
        return pushInfo;
    }

    public SchemeWebInfo getSchemeWebInfo() {
        return schemeWebInfo;
    }

    private void discardPushInfo() {
        pushInfo = null;
        pushContent = null;
        webJumpInfo = null;
        reportfrom = null;
        routerPacket = null;
    }

    private void discardSchemeWebInfo() {
        schemeWebInfo = null;
        webJumpInfo = null;
        reportfrom = null;
        routerPacket = null;
    }

    /**
     * 丢掉缓存的h5跳转信息、push跳转信息
     */
    public void discardPushSchemeInfo() {
        // Clears both kinds of info, the raw inputs, routerPacket and reportfrom. The registered
        // login filter keys are kept.
        discardSchemeWebInfo();
        discardPushInfo();
    }


    /**
     * Both sets start empty and are filled only by initFilterPushAfterLogin. Because they are
     * sets, repeated calls add no duplicates.
     */
    private class LoginFilter {
        private Set<String> wubaPushKeyList;
        private Set<String> ganjiPushKeyList;

        private LoginFilter() {
            wubaPushKeyList = new HashSet<>();
            ganjiPushKeyList = new HashSet<>();
        }

        private Set<String> getWubaPushKeyList() {
            return wubaPushKeyList;
        }


        private Set<String> getGanjiPushKeyList() {
            return ganjiPushKeyList;
        }
    }

    /**
     * 初始化登录后需保留的跳转key（简历详情）
     */
    public void initFilterPushAfterLogin() {
        initWubaAfterLogin();
        initGanjiAfterLogin();
    }

    private static void initWubaAfterLogin() {
        getInstance().loginFilter.getWubaPushKeyList().add("bjob:resumeDetailView");
    }

    private static void initGanjiAfterLogin() {
        getInstance().loginFilter.getGanjiPushKeyList().add("bjob:ganjiresumeDetailView");
    }


    /**
     * 登录后只保留跳转简历详情的信息，其余丢弃
     */
    public void filterPushAfterLogin() {
        // Until initFilterPushAfterLogin has run, both sets are empty and everything is discarded.
        // The two checks read different state: one the RouterPacket key, the other the PushInfo
        // key. A match in either keeps all stored info.
        if (!filterWubaLoginSuccess() && !filterGanjiLoginSuccess()) {
            discardPushSchemeInfo();
        }
    }

    private boolean filterGanjiLoginSuccess() {
        PushInfo pushInfo = PushSchemeManager.getInstance().getPushInfo();
        return pushInfo != null && !TextUtils.isEmpty(pushInfo.getmSkipKey()) && loginFilter.getGanjiPushKeyList().contains(pushInfo.getmSkipKey());
    }

    private boolean filterWubaLoginSuccess() {
        RouterPacket routerPacket = PushSchemeManager.getInstance().getRouterPacket();
        return routerPacket != null && !TextUtils.isEmpty(routerPacket.getKey()) && loginFilter.getWubaPushKeyList().contains(routerPacket.getKey());
    }


    /**
     * 统计启动来源（push或h5）及reportfrom
     */
    public void traceLaunchAndLoginGuide(PageInfo pageInfo, String workCity) {

        // Without a work city nothing is traced. Push wins over web when both raw inputs are set,
        // and with neither the action is empty. A null reportfrom after a discard is sent as an
        // empty string.
        if (TextUtils.isEmpty(workCity)) {
            return;
        }
        String action = "";
        if (!TextUtils.isEmpty(pushContent)) {
            action = "push";
        } else if (!TextUtils.isEmpty(webJumpInfo)) {
            action = "m";
        }
        String reportform = "";
        if (!TextUtils.isEmpty(this.reportfrom)) {
            reportform = this.reportfrom;
        }
        ZCMTrace.trace(pageInfo, workCity, action, reportform);
    }


    public static class SchemeWebInfo {
        private String mTitle;
        private String mUrl;

        public String getmTitle() {
            return mTitle;
        }

        public void setmTitle(String mTitle) {
            this.mTitle = mTitle;
        }

        public String getmUrl() {
            return mUrl;
        }

        public void setmUrl(String mUrl) {
            this.mUrl = mUrl;
        }
    }

    public static class PushInfo {
        private String mSkipKey;
        private String mSkipData;

        public String getmSkipKey() {
            return mSkipKey;
        }

        /**
         * The setters are private, so only PushSchemeManager can fill PushInfo, and other callers
         * can only read it.
         */
        private void setmSkipKey(String mSkipKey) {
            this.mSkipKey = mSkipKey;
        }

        public String getmSkipData() {
            return mSkipData;
        }

        private void setmSkipData(String mSkipData) {
            this.mSkipData = mSkipData;
        }
    }

}
