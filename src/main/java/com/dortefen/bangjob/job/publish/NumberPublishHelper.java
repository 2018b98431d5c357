/*
 * Connects the number-publish SDK (ZpNumberPublish) to this app. init registers a Proxy that the
 * SDK calls back for permissions, tracing, request URLs, the user id and navigation, and the
 * static start methods open the SDK's publish, modify, part-time and widget flows. The Proxy turns
 * those callbacks into app actions: it starts publish, edit or web activities from the context
 * given to init, commits tasks, posts RxBus events and sets JobCache state after a publish or
 * edit. The static sEditBundle is the one piece of shared state; startModify fills it before
 * handing off to the SDK, and the Proxy's launchOriginalEdit consumes and clears it.
 */
package com.dortefen.bangjob.job.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.job.activity.JobMyCatMoneyCommonActivity;
import com.dortefen.bangjob.permission.control.HookManager;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.PubInfoVo;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.common.JobPublishSuccessHelper;
import com.dortefen.client.module.job.publish.view.activity.JobModifyActivity;
import com.dortefen.client.module.job.publish.view.activity.JobPublishActivity;
import com.dortefen.client.module.number.publish.Interface.IZpPublishProxy;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 用途：android-number-publish接入
 */
public class NumberPublishHelper implements NumberPublishUrl{

    public static final String TAG = "NumberPublishHelper";

    private static Context mContext;

    private NumberPublishHelper(){}

    /**
     * Callback implementation handed to the SDK by init. It keeps the context from init and uses
     * it for toasts and for every activity start that is not given an Activity by the caller.
     */
    private static class Proxy implements IZpPublishProxy{

        private final Context mContext;

        public Proxy(Context context) {
            mContext = context;
        }

        @Override
        public boolean isLocationPermissionGranted(Context context) {
            // Checks the whole LOCATION permission group through ZCMPermissions, so it reports
            // granted only for that group as ZCMPermissions defines it.
            return ZCMPermissions.isHasPermission(context, Permission.Group.LOCATION);
        }

        @Override
        public void locationHookSwitch(boolean isOpen) {
            // Maps the SDK's on/off flag directly onto HookManager's location enable switch.
            if(isOpen){
                HookManager.openLocationEnable();
            }else{
                HookManager.closeLocationEnable();
            }
        }

        @Override
        public void requestLocationPermission(Context context) {
            // A request needs a FragmentActivity for ZCMPermissions.with, so any other context, or
            // null, makes this call do nothing at all.
            if (null != context && context instanceof FragmentActivity) {
                ZCMPermissions.with((FragmentActivity) context)
                        .permission(Permission.Group.LOCATION)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission() {
                            }

                            @Override
                            public void noPermission(List<PermissionState> perList) {
                                // On denial a dialog explains why location is needed; the settings
                                // page opens only when the dialog's callback delivers a null view.
                                PermissionAllowDialog.show(context, v -> {
                                    if(null == v){
                                        ZCMPermissions.toPermissionSettings(context);
                                    }
                                }, "使用此功能需要获取您的定位权限，请点击“去设置”手动开启");
                            }
                        });
            }
        }

        @Override
        public void log(String tag, String msg) {
            Logger.d(tag, msg);
        }

        @Override
        public void showTip(String msg) {
            // Uses the context stored at construction, not a caller's, so tips can be shown even
            // when the SDK has no Activity at hand.
            IMCustomToast.show(mContext, msg);
        }

        @Override
        public void onTrace(Context context, String eventName, String key, String value, Map<String, String> otherParamsFirst) {
            // Only the map's values are forwarded, in the map's iteration order; the key and value
            // arguments are not passed on. An empty or null map falls back to a trace with just
            // the event name.
            if(null != otherParamsFirst && otherParamsFirst.size() > 0){
                Set<Map.Entry<String, String>> entrys = otherParamsFirst.entrySet();
                List<String> values = new ArrayList<>();
                for (Map.Entry<String, String> entry : entrys) {
                    values.add(entry.getValue());
                }
                // ZCMTrace is called with at most three extra values; a map with four or more
                // entries produces no trace call.
                switch (values.size()){
                    case 1:
                        ZCMTrace.trace(PageInfo.get(context), eventName, values.get(0));
                        break;
                    case 2:
                        ZCMTrace.trace(PageInfo.get(context), eventName, values.get(0), values.get(1));
                        break;
                    case 3:
                        ZCMTrace.trace(PageInfo.get(context), eventName, values.get(0), values.get(1), values.get(2));
                        break;
                }
            }else{
                ZCMTrace.trace(PageInfo.get(context), eventName);
            }
        }

        @Override
        public ReqCmd reqCmd(int type) {
            // Request types 7 and 14 keep this default model URL, because their case only breaks
            // out of the switch.
            String pathUrl = JOB_DESC_MODEL; //初始化一个默认URL
            Map<String, Object> params = new HashMap<>();
            // Every ReqCmd carries only this SDK version entry; any other parameters must come
            // from the SDK side.
            params.put("pbsdkversion", "2.4.10");
            // Example: type 3 resolves to JOB_PUBLISH_SUBMIT and type 35 to JOB_CATE_SEARCH_V1.
            switch (type) {
                case 0:
                    pathUrl = JOB_CATE;
                    break;
                case 1:
                    pathUrl = JOB_CATE_ABTEST;
                    break;
                case 3:
                    pathUrl = JOB_PUBLISH_SUBMIT;
                    break;
                case 4:
                    pathUrl = JOB_MODIFY_SUBMIT;
                    break;
                case 5:
                    pathUrl = JOB_INCREMENT_MODIFY;
                    break;
                case 6:
                    pathUrl = JOB_SUNMONKEY_VERIFY;
                    break;
                case 7:
                case 14:
                    // 保留默认URL
                    break;
                case 8:
                    pathUrl = JOB_ACTION_VERIFY;
                    break;
                case 9:
                    pathUrl = JOB_CATE_SEARCH;
                    break;
                case 10:
                    pathUrl = JOB_PUBLISH_GET_WORK_ADDRESS;
                    break;
                case 11:
                    pathUrl = JOB_PUBLISH_CITY_LIST;
                    break;
                case 12:
                    pathUrl = JOB_PUBLISH_TARGET_AREA;
                    break;
                case 13:
                    pathUrl = JOB_PUBLISH_ADD_ADDRESS;
                    break;
                case 15:
                    pathUrl = JOB_GET_TAG2;
                    break;
                case 16:
                    pathUrl = JOB_EDIT_ABTEST;
                    break;
                case 18:
                    pathUrl = GOKU_GET_MOBILE_VERIFY_CODE;
                    break;
                case 19:
                    pathUrl = JOB_GET_PUBLISH_SUCCESS;
                    break;
                case 20:
                    pathUrl = JOB_GET_SHOW_PLATFORM;
                    break;
                case 21:
                    pathUrl = JOB_PARTTIME_PUBLISH_SUBMIT;
                    break;
                case 22:
                    pathUrl = JOB_PARTTIME_MODEL;
                    break;
                case 25:
                    pathUrl = JOB_ADDRESS_DETAIL_CHECK;
                    break;
                case 26:
                    pathUrl = JOB_POST_PRECHECK;
                    break;
                case 28:
                    pathUrl = JOB_ADDRESS_MODIFY;
                    break;
                case 29:
                    pathUrl = JOB_ADDRESS_DIALOG;
                    break;
                case 30:
                    pathUrl = JOB_LOCATION_CITYINFO;
                    break;
                case 31:
                    pathUrl = JOB_AGENT_COMPANY;
                    break;
                case 32:
                    pathUrl = JOB_SIMPLE_DESCRIBE;
                    break;
                case 33:
                    pathUrl = JOB_HOT_CATE_TYPE;
                    break;
                case 34:
                    pathUrl = JOB_CATE_V1;
                    break;
                case 35:
                    pathUrl = JOB_CATE_SEARCH_V1;
                    break;
                case 37:
                    pathUrl = JOB_STOREINFO_LIST;
                    break;
                // Types with no case, such as 2, 17, 23, 24, 27, 36, anything above 37 or a
                // negative number, end up with an empty URL.
                default:
                    pathUrl = "";
                    break;
            }
            ReqCmd reqCmd = new ReqCmd();
            reqCmd.reqParam = params;
            reqCmd.reqUrl = pathUrl;
            // All request types use POST, whatever endpoint was chosen.
            reqCmd.reqMethod = "POST";
            return reqCmd;
        }

        @Override
        public void launchOriginalEdit() {
            // FLAG_ACTIVITY_NEW_TASK is what Android needs when the stored context is not an
            // Activity, which is the case this proxy has to cover.
            Intent intent = new Intent(mContext, JobModifyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // sEditBundle is set only by startModify. It is cleared right after use, so a second
            // call without a new startModify launches without extras.
            if (sEditBundle != null) {
                intent.putExtras(sEditBundle);
            }
            sEditBundle = null;
            mContext.startActivity(intent);
        }

        @Override
        public <T> Observable<T> reqDataUrl(String url, Map<Object, Object> params, Class<T> resultClass) {
            return Observable.create(emitter -> {

                String response = "{\n" +
                        "\t\"resultcode\": 0,\n" +
                        "\t\"resultmsg\": \"成功\",\n" +
                        "\t\"result\": {\"abTest\": \"2201\"}\n" +
                        "}";
                Gson gson = new Gson();
                T data = gson.fromJson(response, resultClass);
                emitter.onNext(data);
                emitter.onComplete();
            });
        }

        @Override
        public String getUserId() {
            // Falls back to "0" when no user is logged in; otherwise the numeric uid is turned
            // into a string, so uid 12345 returns "12345".
            String userId = "0";
            if(!UserComponent.INSTANCE.getUser().isEmpty()) {
                userId = "" + UserComponent.INSTANCE.getUser().getUid();
            }
            return userId;
        }

        @Override
        public void launchOriginalPublish(String zpQueryString) {
            ZpNumberPublish.getmProxy().log(NumberPublishHelper.TAG, "---cateInfo:" + zpQueryString);
            // A null or empty query string starts nothing, and malformed JSON is only printed, so
            // no activity opens in either case.
            if(!TextUtils.isEmpty(zpQueryString)){
                try {
                    JSONObject jsonObject = new JSONObject(zpQueryString);
                    JobPublishVO jobPublishVO = parseJobPublishVOFromCategotyResp(jsonObject);
                    Bundle bundle = new Bundle();
                    // JobPublishActivity receives type 1 together with the VO built from the
                    // category JSON under the key "data".
                    bundle.putInt("type", 1);
                    bundle.putSerializable("data", jobPublishVO);
                    Intent intent = new Intent(mContext, JobPublishActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void launchOriginalSuccessGuide(String successInfo) {
            try {
                JSONObject jsonObject = new JSONObject(successInfo);
                // optBoolean gives false when "isJumpH5" is absent, so the web page opens only
                // when the flag is true and "jumpurl" is non-empty.
                boolean isJumpH5 = jsonObject.optBoolean("isJumpH5");
                String h5Url = jsonObject.optString("jumpurl");
                if(isJumpH5 && !TextUtils.isEmpty(h5Url)){
                    CommonWebViewActivity.startActivity(mContext, h5Url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 跳转到特殊的发布成功页
         */
        @Override
        public void launchGjPublishSuccessGuide(String jobId, String shelfupCode, String gjShelfupCode) {
            PubInfoVo pubInfoVo = new PubInfoVo();
            pubInfoVo.jobId = jobId;
            try {
                // An empty code becomes -1 and "12" becomes 12; a non-numeric code throws
                // NumberFormatException, which the catch absorbs, so startPublishGjSuccess is not
                // reached.
                int shelfupCodeInt = !TextUtils.isEmpty(shelfupCode) ? Integer.parseInt(shelfupCode) : -1;
                pubInfoVo.shelfupCode = shelfupCodeInt;
                int gjShelfupCodeInt = !TextUtils.isEmpty(gjShelfupCode) ? Integer.parseInt(gjShelfupCode) : -1;
                pubInfoVo.gjShelfupCode = gjShelfupCodeInt;
                JobPublishSuccessHelper.startPublishGjSuccess(pubInfoVo);
            } catch (Exception e) {
            }
        }

        @Override
        public void userGuidePublishSuccessGuide(String successInfo) {
            // JobUserInfo may be null, so the has-effective-job flag is set only when an instance
            // exists.
            JobUserInfo jobUserInfo = JobUserInfo.getInstance();
            if(jobUserInfo != null){
                jobUserInfo.setHasEffectJob(true);
            }
            // userGuidePublishSuccessGuide, publishSuccess, publishParttimeSuccess and editSuccess
            // all commit these same two task ids.
            TaskManager.commitTask("1001");
            TaskManager.commitTask("1014");
            // Passes the raw success JSON on to RxBus subscribers of this event instead of opening
            // a page here.
            RxBus.getInstance().postEvent(new SimpleEvent<>("user_guide_publish_success", successInfo));
        }

        @Override
        public void publishSuccess() {
            JobUserInfo jobUserInfo = JobUserInfo.getInstance();
            if(jobUserInfo != null){
                jobUserInfo.setHasEffectJob(true);
            }
            TaskManager.commitTask("1001");
            TaskManager.commitTask("1014");
            // Records which main-screen section a full-time publish should lead to next; the
            // part-time variant stores "management_job" instead.
            JobCache.getInstance().mainAcitivtySkipPath = "tanlent";
        }

        @Override
        public void publishParttimeSuccess() {
            JobUserInfo jobUserInfo = JobUserInfo.getInstance();
            if (jobUserInfo != null) {
                jobUserInfo.setHasEffectJob(true);
            }
            TaskManager.commitTask("1001");
            TaskManager.commitTask("1014");
            JobCache.getInstance().mainAcitivtySkipPath = "management_job";
        }

        @Override
        public boolean isNewCategoryGray() {
            JobUserInfo jobUserInfo = JobUserInfo.getInstance();
            // Reports false whenever the user info or its category config is missing, so the newer
            // category flow stays off by default.
            if(jobUserInfo != null && jobUserInfo.getCateingConfigVo() != null){
                return jobUserInfo.getCateingConfigVo().isNewCategoryGray;
            }
            return false;
        }

        @Override
        public void editSuccess() {
            TaskManager.commitTask("1001");
            TaskManager.commitTask("1014");
            RxBus.getInstance().postEmptyEvent("notify_job_modify_success");
            // Status code 11 goes out as a local broadcast so that screens listening for
            // job_status_change can refresh.
            notifyJobDetail(11);
            sendRefreshAnalysisEvent();
        }

        @Override
        public void actionWidgetEditSuccess() {
            // Unlike editSuccess, a widget edit commits no tasks and sends no status broadcast,
            // but it adds a widget-specific event.
            RxBus.getInstance().postEmptyEvent("notify_job_modify_success");
            sendRefreshAnalysisEvent();
            RxBus.getInstance().postEvent(new SimpleEvent<>("number_publish_widget_edit_success", "1"));
        }

        private void notifyJobDetail(int userType) {
            Intent intent = new Intent();
            intent.setAction("job_status_change");
            intent.putExtra("key_job_status", userType);
            // The broadcast manager is obtained through AppLike.topActivity rather than the
            // proxy's stored context.
            LocalBroadcastManager.getInstance(AppLike.topActivity).sendBroadcast(intent);
        }

        private void sendRefreshAnalysisEvent() {
            SimpleEvent event = new SimpleEvent<>("job_analysis_refresh", "1014");
            RxBus.getInstance().postEvent(event);
        }

        @Override
        public void openManage() {
            // Switches the main screen to the management tab first, then asks the publish process
            // screens to close.
            SimpleEvent event = new SimpleEvent<>("main_change_tab", "management");
            RxBus.getInstance().postEvent(event);
            RxBus.getInstance().postEvent(new EmptyEvent("action_process_close"));
        }

        @Override
        public void openH5(Activity activity, String tile, String jumpUrl) {
            // Starts from the caller's Activity, so no NEW_TASK flag is needed; an empty jumpUrl
            // opens nothing.
            if (!TextUtils.isEmpty(jumpUrl)) {
                Intent intent = new Intent();
                intent.setClass(activity, JobMyCatMoneyCommonActivity.class);
                intent.putExtra("mycatmoney_url", jumpUrl);
                intent.putExtra("mycatmoney_title", tile);
                activity.startActivity(intent);
            }
        }

        @Override
        public Interceptor encryptInterceptor() {
            return null;
        }

        @Override
        public boolean isEncrypt() {
            return true;
        }

        @Override
        public boolean isZCM() {
            return true;
        }
    }

    /**
     * Single slot shared by startModify and Proxy.launchOriginalEdit; a second startModify before
     * the edit launch overwrites the first bundle.
     */
    private static Bundle sEditBundle;

    /**
     * Builds a new Proxy around the given context and registers it with the SDK, so later SDK
     * callbacks start activities from this context.
     */
    public static void init(Context context){
        ZpNumberPublish.getInstance().init(new Proxy(context));
        mContext = context;
    }

    public static void startPublish(Context context, Bundle params) {
        // A null bundle or a missing cateId sends the user to category selection first; a present
        // cateId skips straight to the publish form.
        if((null == params || TextUtils.isEmpty(params.getString("cateId")))){
            final JobUserInfo userInfo = JobUserInfo.getInstance();
            // The hot category picker is used only when the user's category config has
            // isFoodOpenState set; otherwise, including when no config exists, the regular picker
            // opens.
            if (userInfo != null && userInfo.getCateingConfigVo() != null && userInfo.getCateingConfigVo().isFoodOpenState) {
                ZpNumberPublish.getInstance().toHotCateSelect(context, params);
            }else{
                ZpNumberPublish.getInstance().toCateSelect(context, params);
            }
        }else{
            ZpNumberPublish.getInstance().toJobPublishWithCateId(context, params);
        }
    }

    public static void startActionWidget(Context context, String cmd, String comid) {
        ZpNumberPublish.getInstance().openActionWidgetDirect(context, cmd, comid);
    }

    public static void startModify(Context context, Bundle params) {
        // The bundle must be stored before toJobModify runs, because the SDK may call
        // launchOriginalEdit and that method reads it.
        sEditBundle = params;
        ZpNumberPublish.getInstance().toJobModify(context, params);
    }

    public static void startParttimePublish(Context context) {
        ZpNumberPublish.getInstance().toJobParttime(context);
    }

    /**
     * 解析jobPublishVo
     */
    private static JobPublishVO parseJobPublishVOFromCategotyResp(JSONObject jsonObject) {
        // Unlike the catering flags, missing fields get defaults: salary falls back to the
        // negotiable text, cateid to 0, and "tcatename" fills both jobName and jobTypeStr. For
        // {"cateid":13,"hascity":1} the VO gets jobTypeId 13, hasCtiy 1 and the default salary
        // strings.
        JobPublishVO jobPublishVO = new JobPublishVO();
        jobPublishVO.jobName = jsonObject.optString("tcatename");
        jobPublishVO.templateType = jsonObject.optInt("type");
        jobPublishVO.salaryId = jsonObject.optString("salary", "面议-面议");
        jobPublishVO.salaryStr = jsonObject.optString("salaryname", "面议");
        jobPublishVO.jobContent = jsonObject.optString("info", "");
        jobPublishVO.jobTypeId = jsonObject.optInt("cateid", 0);
        jobPublishVO.jobTypeStr = jsonObject.optString("tcatename", "");
        jobPublishVO.hasCtiy = jsonObject.optInt("hascity", 0);
        return jobPublishVO;
    }

    private static void goToBusinessGuide(JSONObject jsonObject) {
        JobPublishSuccessHelper.startPublishSuccess(PubInfoVo.from(jsonObject));
    }

    private static void goToAuthGuide(JSONObject jsonObject) {
        JobGuideAuthVo jobGuideAuthVo = JsonUtils.getDataFromJson(jsonObject.toString(), JobGuideAuthVo.class);
        JobPublishSuccessHelper.startPublishAuthSuccess(jobGuideAuthVo);
    }


}
