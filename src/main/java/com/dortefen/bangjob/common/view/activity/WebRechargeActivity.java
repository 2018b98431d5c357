/*
 * Hosts a recharge web page in a RichWebView with a JavaScript interface named "app" and file
 * access turned off. showRecharge stores the incoming JS command, builds an order and starts
 * payment through the payment SDK manager. The result callback answers that command's session with
 * "0" on success or "1" otherwise, and reloads the page after success. The WebView is paused,
 * resumed and destroyed along with the activity, and back steps through web history before
 * finishing.
 */
package com.dortefen.bangjob.common.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;

import com.telnetor.sdk.base.api.Pay58ResultCallback;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.order.Order;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.common.pay.PayConfig;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdReq;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdResp;
import com.dortefen.client.framework.user.User;

public class WebRechargeActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    private RichWebView mWebView;
    /**
     * Holds the command from the latest showRecharge call. The callback reads its session ID, so
     * showRecharge must run before any payment result arrives.
     */
    private JSCmdReq currentJsCommand;
    /**
     * Holds the last payment result code as a string; it is empty until the first callback and is
     * returned by getResult.
     */
    private String mResult = "";

    String url = "https://paycenter.example/wapaccount?payfrom=10&platfrom=app&newapp=1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechange);

        IMHeadBar recrogeHead = (IMHeadBar) findViewById(R.id.my_money_headbar);
        recrogeHead.setOnBackClickListener(this);

        mWebView = (RichWebView) findViewById(R.id.webView);
        mWebView.init(this);
        mWebView.addJavascriptInterface("app");

        WebSettings webSettings = mWebView.getOrignalWebView().getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowFileAccess(false);
        // The two file-URL access setters exist only from API 16 (JELLY_BEAN), so they are called
        // only on that level or later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        mWebView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.getOrignalWebView().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.getOrignalWebView().onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }


    /**
     * webview 里充值
     *
     * @param jsCommand
     */
    public void showRecharge(JSCmdReq jsCommand, String rechargeType, String amount) {
        currentJsCommand = jsCommand;
        Logger.td(getTag(), "showRecharge...", jsCommand.getArgs(), rechargeType);
        // When payment is disabled, a toast is shown and no response is sent to the page. Any
        // exception from building the order or starting payment is printed and logged, and the
        // page also gets no response in that case.
        if (PayConfig.payEnable) {
            try {
                Order order = generateOrder(rechargeType, amount);
                Pay58SDKManager.getInstance().pay58Recharge(this, order, callback, null);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.td("JobBuyResumePackageActivity", "Pay58 has error");
            }
        } else {
            IMCustomToast.makeText(this, getString(R.string.job_payenable), 2)
                    .show();
        }
    }

    private Pay58ResultCallback callback = new Pay58ResultCallback() {

        @Override
        public void pay58ResultCallback(PayResult result) {
            // A result code of 0 is treated as success. Any other code is reported to the page as
            // "1". mResult is updated after the page has been answered.
            if (result.result == 0) {
                //充值成功,刷新当前页面余额
                mWebView.sendCmdToJs(new JSCmdResp(currentJsCommand.getSessionId(), "0"));
                mWebView.loadUrl(url);
            } else {
                mWebView.sendCmdToJs(new JSCmdResp(currentJsCommand.getSessionId(), "1"));
            }
            mResult = result.result + "";
        }
    };

    public String getResult() {
        return mResult;
    }

    private Order generateOrder(String rechargeType, String amount) {
        // Fills the order from the current user's ID and auth value and the requested account
        // type. As a side effect, it sets the SDK manager's recharge-editable flag.
        Order mOrder = new Order();

        mOrder.setParameter("appid", "YOUR_WECHAT_APP_ID");//用于微信充值
        mOrder.setParameter("productName", "示例平台账户充值");
        mOrder.setParameter("productDesc", "示例平台账户充值");

        mOrder.setParameter("buyAccountId", User.getInstance().getUid() + "");
        mOrder.setParameter("payfrom", "10");
        mOrder.setParameter("cookie", User.getInstance().getAuth());
        mOrder.setParameter("accountType", rechargeType);
        mOrder.setParameter("newBalance", String.valueOf(true));

        Pay58SDKManager.getInstance().setRechargeEditable(true);
        return mOrder;
    }

    @Override
    public void onBackClick(View v) {
        // The head bar back button and the hardware back key follow the same rule. onKeyDown
        // returns true for BACK, so the default back handling never runs.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public static void startActivity(Context mContext) {
        // Launches with no extras, since the page address is fixed in the url field.
        Intent intent = new Intent(mContext, WebRechargeActivity.class);
        mContext.startActivity(intent);
    }
}
