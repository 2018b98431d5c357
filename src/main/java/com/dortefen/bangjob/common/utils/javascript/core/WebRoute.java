/*
 * Decides, for each URL a web page tries to load, whether the app consumes it (true) or lets the
 * web view load it (false). The hosting activity gets first claim on some keys through
 * handleActivityOperate and RichWebView.OnActivityOperateListener. After that, external schemes
 * are sent out as ACTION_VIEW intents, and in-app bangjob/bjob keys are matched by substring and
 * handed to ShareBindHandler or PageJumpHandler. Matching uses contains and the first hit returns,
 * so the order of the checks decides which handler wins when a URL holds several keys.
 */
package com.dortefen.bangjob.common.utils.javascript.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.common.utils.javascript.JavaScriptUtils;
import com.dortefen.bangjob.job.authentication.JobAuthResultListener;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.zlog.page.PageInfo;

/**
 * The single constant acts as a stateless singleton; every call reads its activity and helpers
 * from the WebJSEngine passed in.
 */
enum WebRoute {
    INSTANCE;

    /**
     * Returns true when the URL was handled here and the web view must not load it, and false to
     * let normal loading go on.
     */
    boolean onUrlInterceptRoute(final WebJSEngine jsEngine, String url){

        Activity mCurAct = jsEngine.mCurAct;

        Logger.td("shouldOverridUrlLoading", url);

        // Runs before every other check so that an activity able to claim a key can take over its
        // default page jump.
        if(handleActivityOperate(url, jsEngine)) {

            return true;
        }

        // These schemes cannot be loaded by a web view, so they are handed to whichever installed
        // app declares it can view them.
        if(url.startsWith("mailto:")
                || url.startsWith("geo:") || url.startsWith("tel:")
                || url.startsWith("smsto:") || url.startsWith("sms:")
                || url.startsWith("weixin:") || url.startsWith("alipays:") || url.startsWith("wbmain:")) {

            try{
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // resolveActivity yields null when no installed app matches, so a failure toast is
                // shown instead of letting startActivity throw; the branch returns true in every
                // outcome, including a caught exception.
                if (null != intent.resolveActivity(jsEngine.mCurAct.getPackageManager())) {
                    mCurAct.startActivity(intent);
                }else{

                    IMCustomToast.showFail(jsEngine.getCurAct().getApplicationContext(),"打开第三方应用失败");
                }
            }catch (Exception e){

                e.printStackTrace();
            }
            return true;
        }else if(url.startsWith("mqqwpa://im/chat")){ // QQ
            // There is no resolve check here, so a missing QQ app surfaces as an exception from
            // startActivity and is turned into a "QQ not installed" toast.
            try{
                mCurAct.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url)));
            }catch (Exception e){
                if(mCurAct instanceof Activity){
                    IMCustomToast.makeText(mCurAct, "未安装QQ，请安装后使用此功能", IMCustomToast.TYPE_FAIL).show();
                }
            }
            return true;
        } else {

            // contains matches the key anywhere in the URL, including in the query string, not
            // only as a prefix.
            if (url.contains("bangjob:show")) {

                ShareBindHandler.INSTANCE.shareMiscRecu(url, jsEngine);

                return true;
            }

            if (url.contains("bangjob:shareSingle")) {

                ShareBindHandler.INSTANCE.shareSingle(url ,jsEngine);

                return true;
            }

            if(url.contains("bangjob:wxbinding")){

                ShareBindHandler.INSTANCE.wxBind(url, jsEngine);

                return true;
            }

            if(url.contains("bjob:resumeSearch")){
                PageJumpHandler.INSTANCE.jumpBjobResumePage(jsEngine);
                return true;
            }
            if(url.contains("bjob:talent")){
                PageJumpHandler.INSTANCE.jumpBjobTalentPage(jsEngine);
                return true;
            }
            if(url.contains("bjob:workbench")){
                PageJumpHandler.INSTANCE.jumpBjobWorkbenchPage(jsEngine);
                return true;
            }
            if(url.contains("bjob:manager")){
                PageJumpHandler.INSTANCE.jumpBjobManagerPage(jsEngine);
                return true;
            }
            if(url.contains("bjob:me")){//个人中心的跳转
                PageJumpHandler.INSTANCE.jumpBjobMePage(jsEngine);
                return true;
            }
            if(url.contains("bjob:checkphone")){//联系人变更的跳转
                PageJumpHandler.INSTANCE.jumpCheckPhonePage(jsEngine);
                return true;
            }

            if (url.contains("bjob:footprint")) {//留痕率
                PageJumpHandler.INSTANCE.jumpBjobFootprintPage(jsEngine);
                return true;
            }

            // authType comes from the URL's query parameters; the URL counts as consumed even when
            // the value is not "1" and nothing opens.
            if (url.contains("bangjob:authrefuseintercept")) {//按认证类型跳转相应认证页面
                redirectToAuthByResource(JavaScriptUtils.getValueForUrl(url, "authType"), jsEngine);
                return true;
            }

            if (url.contains("bjob:authintercept")) {//未认证拦截页面的跳转
                PageJumpHandler.INSTANCE.jumpBjobJobAuthenticationPage(jsEngine);
                return true;
            }

            if(url.contains("58bangbang:validate") || url.contains("bjob:businesslicense")){//营业执照
                PageJumpHandler.INSTANCE.jumpBjobCertifyPage(jsEngine);
                return true;
            }

            // finishCurActPage returns true only when the activity claims the close key; if it
            // finishes the activity itself, execution falls to return false, and the else-if chain
            // means the combopack keys are never checked for such a URL.
            if(url.contains("bjob:close")) {//关闭当前的web页面，回到父页面
                if (finishCurActPage(jsEngine, url)) return true;

            }else if(url.contains("bjob:combopackmain")){
                PageJumpHandler.INSTANCE.jumpBjobJobCateringPage(jsEngine);
                return true;
            }else if(url.contains("bjob:combopackpay")){
                PageJumpHandler.INSTANCE.jumpBjobJobCateringPayPage(jsEngine);
                return true;
            }

            // No known key matched, so the web view loads the URL itself.
            return false;
        }
    }

    /**
     * Handles four keys that the activity may take over, and only the first key found applies. The
     * joblist and company keys fall back to a PageJumpHandler jump when the activity does not
     * claim them. The jzpublishsuccess key is consumed even when nothing handles it. The
     * buypackage key returns false unless the activity claims it, and onUrlInterceptRoute then
     * goes on to its own checks.
     */
    private boolean handleActivityOperate(String url, WebJSEngine jsEngine) {

        Activity activity = jsEngine.getCurAct();

        if(url.contains("bjob:joblist")){//打开招聘页面

            if (activity instanceof RichWebView.OnActivityOperateListener) {
                RichWebView.OnActivityOperateListener onActivityOperateListener = (RichWebView.OnActivityOperateListener) activity;
                if (onActivityOperateListener.onContainKey("bjob:joblist")) {//由activity来处理
                    onActivityOperateListener.onOperate("bjob:joblist", url);
                    return true;
                }
            }
            PageJumpHandler.INSTANCE.jumpBjobJobListPage(jsEngine);
            return true;

        }else if(url.contains("bjob:company")){//打开企业信息完善页面

            if (activity instanceof RichWebView.OnActivityOperateListener) {
                RichWebView.OnActivityOperateListener onActivityOperateListener = (RichWebView.OnActivityOperateListener) activity;
                if (onActivityOperateListener.onContainKey("bjob:company")) {//由activity来处理
                    onActivityOperateListener.onOperate("bjob:company", url);
                    return true;
                }
            }
            PageJumpHandler.INSTANCE.jumpBjobJobCompanyDetailPage(jsEngine);
            return true;
        }else if (url.contains("bjob:jzpublishsuccess")) {//精准招聘发布成功

            // Unlike the sibling branches, this one returns true whether or not a listener took
            // the key.
            if (activity != null && activity instanceof RichWebView.OnActivityOperateListener) {
                RichWebView.OnActivityOperateListener onActivityOperateListener = (RichWebView.OnActivityOperateListener) activity;
                if (onActivityOperateListener.onContainKey("bjob:jzpublishsuccess")) {
                    onActivityOperateListener.onOperate("bjob:jzpublishsuccess", url);
                }
            }
            return true;
        }else if(url.contains("buypackage")){//跳转到套餐购买

            // Without a claiming activity there is no fallback jump here; control reaches return
            // false below.
            if (activity instanceof RichWebView.OnActivityOperateListener) {
                RichWebView.OnActivityOperateListener onActivityOperateListener = (RichWebView.OnActivityOperateListener) activity;
                if (onActivityOperateListener.onContainKey("buypackage")) {//由activity来处理
                    onActivityOperateListener.onOperate("buypackage", url);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Either hands the close key to the listening activity and returns true, or finishes the
     * current activity directly and returns false.
     */
    private boolean finishCurActPage(WebJSEngine _this, String url) {
        if (_this.getCurAct() instanceof RichWebView.OnActivityOperateListener) {
            if (((RichWebView.OnActivityOperateListener)_this.getCurAct()).onContainKey("bjob:close")) {
                ((RichWebView.OnActivityOperateListener)_this.getCurAct()).onOperate("bjob:close", url);
                return true;
            } else {
                _this.getCurAct().finish();
            }
        } else {
            _this.getCurAct().finish();
        }
        return false;
    }


    /**
     * Only resourceType "1" triggers anything; "1".equals also copes with a null value from the
     * URL. Any other type is silently ignored.
     */
    private void redirectToAuthByResource(String resourceType, final WebJSEngine webJSEngine) {
        if ("1".equals(resourceType)) {// 营业执照以及公司信息
            ZCMTrace.trace(PageInfo.get(webJSEngine.getCurAct()), "bjob_rz_license_auth_again_click");
            PageJumpHandler.INSTANCE.jumpBjobCertifyPage(webJSEngine, new JobAuthResultListener() {

                @Override
                public void authResult(int type, Intent data) {
                    // The web view is closed on any auth result, whatever type or data come back.
                    webJSEngine.getJsUtils().finishView();
                }
            });
        }
    }
}
