/*
 * Shows an operations or ad web page, whose URL comes in through the intent, in a RichWebView
 * under a head bar. When the JS engine is a WebJSEngine, it reports OAuth progress to this
 * activity. On completion the activity stores the success and failure URLs and asks BindWXProxy to
 * bind the account, and the proxy's reply reaches onResponse, which loads the matching URL and
 * clears the busy state. The head bar's back button, the back key and system back all lead to
 * onBackPressed. A close_launch_operations bus event finishes the page only when it was opened
 * with the launch type.
 */
package com.dortefen.bangjob.common.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.proxy.BindWXProxy;
import com.dortefen.bangjob.common.utils.javascript.OnOAuthListener;
import com.dortefen.bangjob.common.utils.javascript.core.WebJSEngine;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.RichWebViewChangePageSimpleImpl;
import com.dortefen.client.framework.jump.webviews.javascript.IWebJSEngine;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdResp;
import com.dortefen.client.share.core.Platform;
import com.dortefen.client.share.core.info.OAuthInfo;

public class OperationsActivity extends RxActivity implements IMHeadBar.IOnBackClickListener,
        OnOAuthListener{

    /**
     * Intent extra keys, written by startActivity and read in onCreate.
     */
    public static final String LINK_URL ="link_url";
    public static final String ADVERTISEMENT_TYPE ="advertisement_type";

    private String adType;
    private BindWXProxy mBindWXProxy;
    private RichWebView mWebView;
    private IMHeadBar mHeadBar;

    /**
     * Set in onCompleted and read in onResponse; a null or empty URL means nothing is loaded for
     * that outcome.
     */
    private String mSuccessUrl;
    private String mFailedUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_operations_activity);

        adType = getIntent().getStringExtra(ADVERTISEMENT_TYPE);
        final String link_url = getIntent().getStringExtra(LINK_URL);
        // Without a link, no views are set up and mWebView stays null. onDestroy and
        // onBackPressed allow for that.
        if (link_url == null) return;

        mHeadBar = (IMHeadBar) findViewById(R.id.common_operations_head_bar);
        mWebView = (RichWebView) findViewById(R.id.common_operations_web_view);
        mWebView.init(this);
        mHeadBar.setOnBackClickListener(this);
        IWebJSEngine iWebJSEngine = mWebView.getJsEngine();
        // Only a WebJSEngine can forward OAuth events here; with any other engine the OAuth
        // callbacks below are never driven.
        if(iWebJSEngine != null && iWebJSEngine instanceof WebJSEngine){
            ((WebJSEngine)iWebJSEngine).setOnOAuthResponse(this);
        }
        mWebView.setChangePageInfoInterface(new RichWebViewChangePageSimpleImpl(mHeadBar));
        Logger.td(getTag(),"url="+link_url);
        mWebView.ppuLoadUrl(link_url);

        // The proxy is created after the early return, so without a link mBindWXProxy stays null
        // as well, which onCompleted checks.
        mBindWXProxy = new BindWXProxy(getProxyCallbackHandler());
    }

    @Override
    protected void onInitAllRxBusEvent() {
        super.onInitAllRxBusEvent();
        addSubscription(RxBus.getInstance().toObservableOnMain("close_launch_operations")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        // adType comes from the ad_type passed to startActivity. Only a launch
                        // page is closed by this event.
                        if (!TextUtils.isEmpty(adType) && adType.equals("launch")){
                            finish();
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The web view is detached from its parent before destroy, so it is no longer part of the
        // layout while it is torn down.
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears a busy state that onSending may have left, for example when the user returns from
        // another screen during OAuth.
        setOnBusy(false);
    }

    @Override
    protected void onResponse(ProxyEntity entity) {
        // Only the two bind actions load a page; any other action just clears the busy state
        // below.
        String type = entity.getAction();
        if ("BIND_WX_SUCCESS".equals(type)) {
            if(mWebView != null ){
                if(mSuccessUrl != null && mSuccessUrl.length()>0){
                    mWebView.ppuLoadUrl(mSuccessUrl);
                }
            }
        } else if ("BIND_WX_ERROR".equals(type)) {
            if(mWebView != null ){
                if(mFailedUrl != null && mFailedUrl.length()>0){
                    mWebView.ppuLoadUrl(mFailedUrl);
                }
            }
        }
        // Busy is cleared for every response, whether binding succeeded, failed or the action was
        // something else.
        setOnBusy(false);
    }

    /* OAuth Listener begin */
    @Override
    public void onSending(Platform.OAuthType oAuthType) {
        // Busy stays on until onCanceled, onFailed, a proxy response or the next onResume clears
        // it.
        setOnBusy(true);
    }

    @Override
    public void onCompleted(Platform.OAuthType oAuthType, OAuthInfo oAuthInfo, String successUrl, String failedUrl) {
        // The URLs are stored before the bind request so that onResponse can pick one when the
        // proxy answers.
        mSuccessUrl = successUrl;
        mFailedUrl = failedUrl;
        if (mBindWXProxy != null)
            mBindWXProxy.bindWXOAuth(oAuthInfo.getOpenId(),oAuthInfo.getUnionId());
    }

    @Override
    public void onCanceled(Platform.OAuthType oAuthType) {
        setOnBusy(false);
    }

    @Override
    public void onFailed(Platform.OAuthType oAuthType, String error) {
        setOnBusy(false);
    }
    /* OAuth Listener end */

    @Override
    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (mWebView == null) {
            finish();
            return;
        }
        // If the page registered a BACK_EVENT callback, the command is sent to its JS and the
        // activity neither navigates back nor finishes; the page decides what back means.
        String evendCallBack = mWebView.obtainEventCallBack("BACK_EVENT");
        if(!TextUtils.isEmpty(evendCallBack)){
            mWebView.sendCmdToJs(new JSCmdResp(evendCallBack, "BACK_EVENT"));
            return;
        }
        goBack();
    }

    private void goBack(){
        // goBack is reached only with a non-null mWebView; it steps back through the web history
        // first and finishes only when no history is left.
        if(mWebView.getOrignalWebView().canGoBack()){
            mWebView.getOrignalWebView().goBack();
        }else{
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // The key goes through onBackClick to onBackPressed, and returning true stops the
                // default handling from finishing the activity directly.
                onBackClick(null);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * ad_type is put into the intent and read back as adType.
     */
    public static void startActivity(Context context,String ad_type,String linkUrl) {
        // Example: startActivity(ctx, "launch", url) gives adType "launch", so this page can later
        // be closed by the close_launch_operations event.
        Intent intent = new Intent(context, OperationsActivity.class);
        intent.putExtra(OperationsActivity.ADVERTISEMENT_TYPE, ad_type);
        intent.putExtra(OperationsActivity.LINK_URL, linkUrl);
        context.startActivity(intent);
    }
}
