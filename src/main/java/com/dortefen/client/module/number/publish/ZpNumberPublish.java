/*
 * Enum singleton that serves as the number publish module's entry point. init stores the host
 * IZpPublishProxy and then initialises a PublishModuleManager. getmProxy returns that proxy, or a
 * built-in default when none was supplied. Every navigation method except openActionWidgetDirect
 * first sets the static mOpenType, from the bundle's openType or to empty for part-time, then
 * starts the category, hot category, edit, part-time or category-template flow. mOpenType is
 * shared static state that the latest such call overwrites.
 */
package com.dortefen.client.module.number.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.client.module.number.publish.Interface.IZpPublishProxy;
import com.dortefen.client.module.number.publish.bean.PublishModuleManager;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.util.JobCateManager;
import com.dortefen.client.module.number.publish.view.activity.NumberParttimePublishActivity;
import com.dortefen.client.module.number.publish.view.activity.NumberPublishMidEditActivity;
import com.dortefen.client.module.number.publish.view.toast.IMCustomToast;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;

public enum  ZpNumberPublish {
    INSTANCE;
    public static final String OPEN_TYPE = "openType";
    public static final String CATE_ID = "cateId";
    public static final String OPEN_TYPE_PUBLISH_NOBUSINESS = "OPEN_TYPE_PUBLISH_NOBUSINESS";

    /**
     * It is left unchanged when a navigation method gets a null bundle, so it may still hold an
     * earlier call's value; a bundle without openType sets it to empty.
     */
    public static String mOpenType = "";

    private IZpPublishProxy mProxy;


    /**
     * Fallback for getmProxy: it logs through LogProxy.d, returns false, null or a new ReqCmd, and
     * does nothing else.
     */
    private final IZpPublishProxy mDefProxy = new IZpPublishProxy() {
        @Override
        public boolean isEncrypt() {
            return false;
        }

        @Override
        public boolean isZCM() { return false; }

        @Override
        public Interceptor encryptInterceptor() {
            return null;
        }

        @Override
        public void log(String tag, String msg) {
            LogProxy.d(tag, msg);
        }

        @Override
        public void onTrace(Context ctx, String action, String category, String label, Map<String, String> params) {

        }

        @Override
        public void openH5(Activity activity, String title, String url) {

        }

        @Override
        public ReqCmd reqCmd(int cmd) {
            return new ReqCmd();
        }

        @Override
        public String getUserId() {
            return null;
        }

        @Override
        public void editSuccess() {

        }

        @Override
        public void publishSuccess() {

        }

        @Override
        public void publishParttimeSuccess() {

        }

        @Override
        public void launchOriginalSuccessGuide(String infoId) {

        }

        @Override
        public void userGuidePublishSuccessGuide(String from) {

        }

        @Override
        public void launchGjPublishSuccessGuide(String from, String infoId, String guideType) {

        }

        @Override
        public void openManage() {

        }

        @Override
        public boolean isLocationPermissionGranted(Context context) {
            return false;
        }

        @Override
        public void requestLocationPermission(Context context) {

        }

        @Override
        public void launchOriginalPublish(String cateId) {

        }

        @Override
        public void launchOriginalEdit() {

        }

        @Override
        public <T> Observable<T> reqDataUrl(String url, Map<Object, Object> map, Class<T> clazz) {
            // With no host proxy set, callers of reqDataUrl receive null, not an Observable.
            return null;
        }

        @Override
        public void actionWidgetEditSuccess() {

        }

        @Override
        public void locationHookSwitch(boolean flag) {

        }

        @Override
        public void showTip(String tip) {

        }

        @Override
        public boolean isNewCategoryGray() {
            return false;
        }
    };

    public static ZpNumberPublish getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike getmProxy this has no fallback, so init must run first; before it, mProxy is null and
     * this call throws NullPointerException.
     */
    public boolean isZCM() {
        return mProxy.isZCM();
    }

    /**
     * The proxy is stored before PublishModuleManager.init, so any getmProxy call made during that
     * init already returns it.
     */
    public void init(IZpPublishProxy proxy) {
        mProxy = proxy;
        PublishModuleManager publishModuleManager = new PublishModuleManager();
        publishModuleManager.init();
    }

    /**
     * 类别选择页面
     */
    public void toCateSelect(Context context, Bundle bundle) {
        if( null != bundle){
            // For example, a bundle carrying OPEN_TYPE_PUBLISH_NOBUSINESS under openType sets
            // mOpenType to that string before the category page starts.
            mOpenType = bundle.getString(OPEN_TYPE, "");
        }
        JobCateManager.startJobCate(context);
    }

    /**
     * 热门类别选择
     */
    public void toHotCateSelect(Context context, Bundle bundle) {
        if( null != bundle){
            mOpenType = bundle.getString(OPEN_TYPE, "");
        }
        JobCateManager.startJobHotCate(context);
    }

    /**
     * 编辑页面
     */
    public void toJobModify(Context context, Bundle bundle) {
        if( null != bundle){
            mOpenType = bundle.getString(OPEN_TYPE, "");
        }
        Intent intent = new Intent(context,NumberPublishMidEditActivity.class);
        // Extras are copied only when a bundle is given, so the edit page sees the same keys,
        // openType included.
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
    /**
     * 兼职发布页面
     */
    public void toJobParttime(Context context) {
        // No bundle is taken here, so the open type is reset and no earlier value carries into the
        // part-time page.
        mOpenType = "";
        context.startActivity(new Intent(context, NumberParttimePublishActivity.class));
    }

    /**
     * 按类别id直接进入发布
     */
    public void toJobPublishWithCateId(Context context, Bundle bundle) {
        String cateId = "";

        if( null != bundle){
            mOpenType = bundle.getString(OPEN_TYPE, "");
            cateId = bundle.getString(CATE_ID, "");
        }

        // isEmpty covers a null bundle, a missing cateId key and an empty value alike; each case
        // shows an alert toast and starts nothing, though mOpenType has already been updated.
        if (TextUtils.isEmpty(cateId)) {
            IMCustomToast.makeText(context, "职位类别id为空", IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_ALERT);
            return;
        }
        JobCateManager.getCateTemplateInfo(context, cateId);
    }

    public void openActionWidgetDirect(Context context, String actionWidgetId, String cateId) {
        // Leaves mOpenType as it is.
        JobCateManager.callActionWidget(context, actionWidgetId, cateId);
    }

    /**
     * 返回 init() 传入的代理，未传入时返回默认实现
     */
    public static IZpPublishProxy getmProxy() {
        // For example, before init, or after init(null), this returns mDefProxy.
        if (getInstance().mProxy != null)
            return getInstance().mProxy;
        else
            return getInstance().mDefProxy;
    }

    public static void trace(Context ctx, String action, String category, String label, LinkedHashMap<String, String> params) {
        // With the default proxy, onTrace is empty, so nothing is traced until init supplies a
        // host proxy.
        getmProxy().onTrace(ctx, action, category, label, params);
    }
}
