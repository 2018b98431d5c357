/*
 * Handles JavaScript commands and URL loads for one RichWebView inside one activity. URLs with
 * scheme "bangjob" and host "zcmclient" go to the router. Named commands update the title bar
 * through the view's ChangePageInfoInterface, store a back-event callback, or register page
 * lifecycle listeners. Any other command goes to HybridMgr, and then to the base engine. Lifecycle
 * registration keeps up to three callback ids and subscribes once to the bus topic that
 * AbsBaseWebViewActivity posts on, forwarding each event to whichever ids are set.
 */
package com.dortefen.client.framework.jump.webviews;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.hybrid.HybridMgr;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdReq;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdResp;
import com.dortefen.client.framework.jump.webviews.javascript.WebJSEngineBase;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BaseRichWebJSEngineHandler extends WebJSEngineBase {

    /**
     * Target of every reply sent to the page, and the source of the bar interface that the
     * header-bar commands use.
     */
    private RichWebView mWebView;
    private Activity mCurAct;

    /**
     * Session ids on which the page is answered for lifecycle events; each is null until its
     * register command arrives, and a later command of the same kind replaces it.
     */
    private String jsLifecycleEventCallIdForCurPage = null;
    private String jsLifecycleEventCallIdForAllPage = null;
    private String jsLifecycleEventCallIdForAllPageOld = null;

    public BaseRichWebJSEngineHandler(RichWebView webView , Activity curAct){
        mWebView = webView;
        mCurAct = curAct;
    }

    @Override
    public boolean shouldInterceptUrlLoading(String url, IJSEngineCallback callback) {
        //拦截协议，自己处理
        try {
            Uri uri = Uri.parse(url);
            if(TextUtils.equals("bangjob", uri.getScheme())
                    && TextUtils.equals("zcmclient", uri.getHost())){
                if(RouterManager.getInstance()
                        .handRouter(mCurAct, url, RouterType.WEB)){
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.shouldInterceptUrlLoading(url, callback);
    }

    /**
     * A name from the fixed list counts as handled even when its handler returns early on bad
     * input. Otherwise HybridMgr gets the command, and only if it also declines does the base
     * engine run with the callback.
     */
    @Override
    public boolean executeJSCmdStr(JSCmdReq jsCmdReq, IJSEngineCallback callback) {

        boolean isHandle = false;

        String jsCmd = jsCmdReq.getCmd();


        if(TextUtils.equals("zcm_set_title", jsCmd)){
            isHandle = true;
            setTitle(jsCmdReq);
        } else if(TextUtils.equals("zcm_init_headerbar_righttext", jsCmd)){
            isHandle = true;
            initHeaderBarRightText(jsCmdReq);
        } else if(TextUtils.equals("zcm_headerbar_righttext_visible", jsCmd)){
            isHandle = true;
            setHeaderBarRightTextVisible(jsCmdReq);
        } else if(TextUtils.equals("zcm_add_event_callback", jsCmd)){
            isHandle = true;
            addEventCallBack(jsCmdReq);
        } else if(TextUtils.equals("zcm_headerbar_rightimage_action", jsCmd)){
            isHandle = true;
            initHeaderBarRightImageAction(jsCmdReq);
        } else if(TextUtils.equals("zcm_headerbar_rightimage_info", jsCmd)){
            isHandle = true;
            setHeaderBarRightImageInfo(jsCmdReq);
        } else if(TextUtils.equals("zcm_headerbar_view_visible", jsCmd)){
            isHandle = true;
            setHeaderBarVisible(jsCmdReq);
        } else if(TextUtils.equals("zcm_headerbar_back_click", jsCmd)){
            isHandle = true;
            headerBarBackClick(jsCmdReq);
        }  else if(TextUtils.equals("zcm_register_page_lifecycle_callback", jsCmd)){
            isHandle = true;
            registerPageLifecycleCallback(jsCmdReq, PageLifecycleReqType.ALL_PAGE_OLD);
        } else if(TextUtils.equals("zcm_register_cur_page_lifecycle_callback", jsCmd)){
            isHandle = true;
            registerPageLifecycleCallback(jsCmdReq, PageLifecycleReqType.CUR_PAGE);
        } else if(TextUtils.equals("zcm_register_global_page_lifecycle_callback", jsCmd)){
            isHandle = true;
            registerPageLifecycleCallback(jsCmdReq, PageLifecycleReqType.ALL_PAGE);
        }


        if (!isHandle) {
            isHandle = HybridMgr.invoke(mCurAct, mWebView, jsCmdReq);
        }
        if (!isHandle) {
            // 其余没进行业务处理都走统一处理
            return super.executeJSCmdStr(jsCmdReq, callback);
        }
        return isHandle;
    }

    /**
     * One bus subscription shared by all three registration kinds; it is created on the first
     * registration and kept afterwards.
     */
    private Subscription webPageLifecycleSubscribe;
    /**
     * ALL_PAGE_OLD replies with only the numeric event code as a string, while the other two kinds
     * reply with the bean's JSON.
     */
    private enum PageLifecycleReqType{
        CUR_PAGE,
        ALL_PAGE,
        @Deprecated
        ALL_PAGE_OLD;
    }
    /**
     * A command without a session id is dropped, since the id is the only way to reply. The id is
     * stored before the subscription check, so registering again changes the target even when the
     * subscription already exists.
     */
    private void registerPageLifecycleCallback(JSCmdReq jsCommand, PageLifecycleReqType reqType){
        String sessionId = jsCommand.getSessionId();
        if(TextUtils.isEmpty(sessionId)){
            return;
        }

        switch (reqType){
            case ALL_PAGE:
                jsLifecycleEventCallIdForAllPage = sessionId;
                break;
            case ALL_PAGE_OLD:
                jsLifecycleEventCallIdForAllPageOld = sessionId;
                break;
            case CUR_PAGE:
                jsLifecycleEventCallIdForCurPage = sessionId;
                break;
        }


        if(webPageLifecycleSubscribe != null){
            return;
        }


        // Events are observed on the main thread before being forwarded to the page.
        webPageLifecycleSubscribe =  RxBus.getInstance()
                .toObservable("comm_web_page_lifecycle_event")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Event>(){

                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);

                        // Other events on the same topic are skipped unless they are SimpleEvents
                        // carrying a WebPageLifecycleBean.
                        if(!(event instanceof SimpleEvent)){
                            return;
                        }

                        final Object attachObj = ((SimpleEvent) event).getAttachObj();
                        if(!(attachObj instanceof AbsBaseWebViewActivity.WebPageLifecycleBean)){
                            return;
                        }

                        // Both global kinds forward events from any web view; only the
                        // current-page kind compares tokens. Example: an onPause from another
                        // activity's web view reaches the old and global ids but not the
                        // current-page id.
                        final AbsBaseWebViewActivity.WebPageLifecycleBean lifecycleBean = (AbsBaseWebViewActivity.WebPageLifecycleBean)attachObj;


                        // 老版--全局订阅Event，返回eventCode

                        if(!TextUtils.isEmpty(jsLifecycleEventCallIdForAllPageOld)){
                            mWebView.sendCmdToJs(new JSCmdResp(jsLifecycleEventCallIdForAllPageOld, String.valueOf(((AbsBaseWebViewActivity.WebPageLifecycleBean) attachObj).eventCode)));
                        }

                        //全局订阅
                        if(!TextUtils.isEmpty(jsLifecycleEventCallIdForAllPage)){
                            mWebView.sendCmdToJs(new JSCmdResp(jsLifecycleEventCallIdForAllPage, lifecycleBean.toJson()));
                        }



                        // 只对当前的webView生效，返回所有的WebPageLifecycleBean
                        if (!TextUtils.isEmpty(jsLifecycleEventCallIdForCurPage)
                                && TextUtils.equals(AbsBaseWebViewActivity.WebPageLifecycleBean.getWebPageToken(mWebView), lifecycleBean.pageToken)
                                ) {
                            mWebView.sendCmdToJs(new JSCmdResp(jsLifecycleEventCallIdForCurPage, lifecycleBean.toJson()));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        // With an RxActivity, the subscription is added to that activity's subscriptions; with any
        // other activity it is held only in the field.
        if(mCurAct instanceof RxActivity){
            ((RxActivity)mCurAct).addSubscription(webPageLifecycleSubscribe);
        }
    }

    @Override
    public boolean executeJSGanjiStr(JSCmdReq jsCommand, IJSEngineCallback callback) {
        return super.executeJSGanjiStr(jsCommand, callback);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean onWebPageEvents(int eventCode, String url, Object attachParams) {
        return super.onWebPageEvents(eventCode, url, attachParams);
    }


    /**
     * Needs a bar interface and a String payload; the title change runs through runOnUiThread.
     */
    private void setTitle(final JSCmdReq jsCommand){
        if(mWebView.getChangePageInfoInterface() == null
                || jsCommand == null
                || !(jsCommand.getObject() instanceof String)){
            return;
        }

        mCurAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.getChangePageInfoInterface().changeTitle((String)jsCommand.getObject());
            }
        });
    }

    /**
     * Reads "title" from a JSON payload, empty when missing. Each click of the button replies on
     * the command's session id with "true" if the clicked view is visible and "false" otherwise.
     */
    private void initHeaderBarRightText(final JSCmdReq jsCommand){
        if(mWebView.getChangePageInfoInterface() == null
                || jsCommand == null
                || !(jsCommand.getObject() instanceof JSONObject)){
            return;
        }

        try {
            JSONObject jsonObject = (JSONObject) jsCommand.getObject();

            final String title = jsonObject.optString("title");

            mCurAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.getChangePageInfoInterface().initHeaderBarRightText(title, new IMHeadBar.IOnRightBtnClickListener(){
                        @Override
                        public void onRightBtnClick(View v) {
                            mWebView.sendCmdToJs(new JSCmdResp(jsCommand.getSessionId(), v.getVisibility() == View.VISIBLE ? "true" : "false"));
                        }
                    });
                }
            });

        } catch ( Exception e ) {
            Logger.e("initHeaderBarRightText has error~!");
        }
    }

    private void setHeaderBarRightTextVisible(final JSCmdReq jsCommand){
        if(mWebView.getChangePageInfoInterface() == null
                || jsCommand == null
                || !(jsCommand.getObject() instanceof String)){
            return;
        }

        final String visible = (String) jsCommand.getObject();
        mCurAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A payload of "0" shows the right text; any other value makes it INVISIBLE, so it
                // keeps its layout space.
                mWebView.getChangePageInfoInterface().setHeaderBarRightTextVisible("0".equals(visible) ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * Only the BACK_EVENT type is stored, under the command's session id;
     * AbsBaseWebViewActivity.handleBackEventMPage later reads it to pass back presses to the page.
     * Other types are ignored, yet the command still counts as handled.
     */
    private void addEventCallBack(JSCmdReq req){
        if(req == null
                || !(req.getObject() instanceof String)){
            return;
        }

        String eventType = (String)req.getObject();
        if("BACK_EVENT".equals(eventType)){
            mWebView.addEventCallBack("BACK_EVENT", req.getSessionId());
        }
    }

    /**
     * imageUrl is required, and show and enableClick default to true when absent. Unlike the text
     * variants, this call runs on the calling thread rather than through runOnUiThread.
     */
    private void initHeaderBarRightImageAction(final JSCmdReq jsCommand){
        if(mWebView.getChangePageInfoInterface() == null
                || jsCommand == null
                || !(jsCommand.getObject() instanceof JSONObject)){
            return;
        }

        try {
            JSONObject jsonObject = (JSONObject) jsCommand.getObject();

            final String imageUrl = jsonObject.optString("imageUrl");
            if(TextUtils.isEmpty(imageUrl)){
                Logger.d("BaseRichWebJSEngineHandler", "initHeaderBarRightImageAction's imageUrl is empty~!");
                return;
            }
            final boolean show = jsonObject.optBoolean("show", true);
            final boolean enableClick = jsonObject.optBoolean("enableClick", true);

            mWebView.getChangePageInfoInterface()
                    .initHeaderBarRightImage(
                            imageUrl,
                            show,
                            enableClick,
                            new IMHeadBar.IOnRightBtnClickListener(){
                                @Override
                                public void onRightBtnClick(View v) {
                                    mWebView.sendCmdToJs(
                                            new JSCmdResp(
                                                    jsCommand.getSessionId(),
                                                    v.getVisibility() == View.VISIBLE ? "true" : "false"));
                                }
                            });

        } catch ( Exception e ) {
            Logger.d("BaseRichWebJSEngineHandler", "initHeaderBarRightImageAction has error~!");
        }
    }

    /**
     * Same fields and defaults as initHeaderBarRightImageAction, but it updates the image without
     * attaching a click listener, so the page gets no reply.
     */
    private void setHeaderBarRightImageInfo(final JSCmdReq jsCommand){
        if(mWebView.getChangePageInfoInterface() == null
                || jsCommand == null
                || !(jsCommand.getObject() instanceof JSONObject)){
            return;
        }

        try {
            JSONObject jsonObject = (JSONObject) jsCommand.getObject();

            final String imageUrl = jsonObject.optString("imageUrl");
            if(TextUtils.isEmpty(imageUrl)){
                Logger.d("BaseRichWebJSEngineHandler", "initHeaderBarRightImageAction's imageUrl is empty~!");
                return;
            }
            final boolean show = jsonObject.optBoolean("show", true);
            final boolean enableClick = jsonObject.optBoolean("enableClick", true);

            mWebView.getChangePageInfoInterface()
                    .setHeaderBarRightImageInfo(
                            imageUrl,
                            show,
                            enableClick);

        } catch ( Exception e ) {
            Logger.d("BaseRichWebJSEngineHandler", "initHeaderBarRightImageAction has error~!");
        }
    }

    private void setHeaderBarVisible(JSCmdReq jsCommand){
        if(mWebView.getChangePageInfoInterface() == null
                || jsCommand == null
                || !(jsCommand.getObject() instanceof String)){
            return;
        }

        String visible = (String)jsCommand.getObject();
        // "0" shows the bar; any other value uses GONE, so the bar takes no space.
        mWebView.getChangePageInfoInterface().setHeaderBarVisible("0".equals(visible) ? View.VISIBLE : View.GONE);
    }

    /**
     * The payload is not read; the bar interface performs the back click.
     */
    private void headerBarBackClick(JSCmdReq jsCommand){
        if(mWebView.getChangePageInfoInterface() == null){
            return;
        }

        mWebView.getChangePageInfoInterface().doHeaderBarBackClick();
    }

}
