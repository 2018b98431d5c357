/*
 * Runs an order checkout page in a web view and passes purchases to the payment SDK. The page URL
 * gets the uid added, cookies are synced, and a custom ZCMWebViewClient watches navigation. A URL
 * containing "buypackage" is parsed into an Order by getSubString and paid through recharge, while
 * a URL containing "bjob:shelfUpSuccess" finishes the activity with RESULT_CODE. The same buy path
 * can also arrive through onOperate. The SDK reports back through the callback field, and order
 * data lives in mOrder, so getSubString must run before recharge.
 */
package com.dortefen.bangjob.job.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telnetor.sdk.base.api.Pay58ResultCallback;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.order.Order;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.webviews.ZCMWebViewClient;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.common.pay.PayConfig;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.jump.webviews.CookieUtils;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.user.User;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 
 * 订单收银台页面
 */
public class JobMyShelfResourcePayActivity extends BaseActivity implements IMHeadBar.IOnBackClickListener, RichWebView.OnActivityOperateListener {
    public static final String KEY_FOR_URL = "buy_page_url";
    /**
     * Result codes for the two successful exits: RESULT_CODE after the page reports a shelf-up and
     * RESULT_CODE_WITH_ALERT after a payment succeeds. Leaving through back sets neither.
     */
    public static final int RESULT_CODE = 2109;
    public static final int RESULT_CODE_WITH_ALERT = 2108;
    private String mUrl = "";
    private String expiretime = "";
    private String sum = "";
    private RichWebView mLoadSharePageWebview;
    private IMLinearLayout mErrorLayout;
    private IMHeadBar headBar;
    
    private static final String mBuyUrl = "buypackage";
    private static final String mShelfUpUrl = "bjob:shelfUpSuccess";
    /**
     * Holds the outcome of the last payment callback: 1 after a success and 0 after a failure.
     */
    private int mark = 0;
    private Order mOrder;
    
    /**
     * Handler for SDK results. A result of 0 counts as success and closes the page with
     * RESULT_CODE_WITH_ALERT. Any other value keeps the activity open and shows the SDK message,
     * or a default failure text when the message is empty.
     */
    private Pay58ResultCallback callback = new Pay58ResultCallback() {

        @Override
        public void pay58ResultCallback(PayResult result) {
        	Logger.td(mTag, "结果：" + result);
            if(result.result == 0) {
            	mark = 1;
            	showMsg("支付购买成功", true);
            	setResult(RESULT_CODE_WITH_ALERT);
            	finish();
            } else {
            	mark = 0;
            	if (!TextUtils.isEmpty(result.message)) {
            	    showMsg(result.message,false);
            	} else {
            	    showMsg("支付购买失败", false);
            	}
            }
        }
    };
    
    /**
     * Builds a new mOrder from a buy URL or a parameter string. Most fields are copied from its
     * key=value pairs by getVFromJs, and a key that is not present becomes an empty string. The
     * account id and cookie come from the signed-in User, and the payment source is fixed at "10".
     * The method also makes the recharge amount not editable in the SDK.
     */
    public void getSubString(String url){
        mOrder = new Order();
        mOrder.setParameter("sign", getVFromJs(url, "sign"));
        mOrder.setParameter("orderId", getVFromJs(url, "orderId"));
        mOrder.setParameter("starttime", getVFromJs(url, "starttime"));
        mOrder.setParameter("endtime", getVFromJs(url, "endtime"));
        mOrder.setParameter("appid", "YOUR_WECHAT_APP_ID");
        mOrder.setParameter("payfrom", "10");
        mOrder.setParameter("buyAccountId", "" + User.getInstance().getUid());
        mOrder.setParameter("merid", getVFromJs(url, "merid"));
        mOrder.setParameter("orderMoney", getVFromJs(url, "orderMoney"));
        mOrder.setParameter("productName", getVFromJs(url, "productName"));
        mOrder.setParameter("productDesc", getVFromJs(url, "productDesc"));
		mOrder.setParameter("notifyUrl", getVFromJs(url, "notifyUrl"));
		mOrder.setParameter("cookie", User.getInstance().getAuth());
		Pay58SDKManager.getInstance().setRechargeEditable(false);
		Logger.td("Order-url:", url);
    }
    
	/**
	 * Returns the text that follows the first occurrence of name plus "=", up to the next "&" or
	 * the end of the string. It returns an empty string when either input is null or empty or the
	 * name is not found. For example, with "buypackage?orderId=42&sign=ab" and "sign", indexOf
	 * gives 22 and skipping "sign=" gives 27. No "&" follows, so the result is substring(27, 29),
	 * which is "ab".
	 */
	private String getVFromJs(String str, String name){
		String value = "";
		if(!(StringUtils.isNullOrEmpty(str) || StringUtils.isNullOrEmpty(name))){
			int indexStart = str.indexOf(name ,0);
			if(indexStart>=0){
				indexStart+=(name+"=").length();
				int tem_end = str.indexOf("&", indexStart);
				if(indexStart>=0 && tem_end<0){
					tem_end=str.length();
				}
				if(indexStart>=0 && tem_end>=0){
					value = str.substring(indexStart, tem_end);
				}
			}
		}
	    return value;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_web);
		headBar = (IMHeadBar) findViewById(R.id.job_kzpay_web_headbar);
		mUrl = getIntent().getStringExtra(KEY_FOR_URL);
		mUrl = mUrl + "?uid=" + User.getInstance().getUid();
		headBar.setTitle("购买上架");
		// This layout uses the error view id job_kzpay_error_layout, and onClick checks for that
		// same id before reloading the page.
		mErrorLayout = (IMLinearLayout) findViewById(R.id.job_kzpay_error_layout);
		mErrorLayout.setOnClickListener(this);
		if(StringUtils.isNullOrEmpty(mUrl)){
		    return ;
		}
		mLoadSharePageWebview = (RichWebView) findViewById(R.id.job_kzpay_web_webview);
		mLoadSharePageWebview.init(this);
		seturl();
		headBar.setOnBackClickListener(this);
	}
	
    private void seturl(){
		// Cookies are synced before loadUrl so that the first request already uses them.
		CookieUtils.synCookies();
		mLoadSharePageWebview.loadUrl(mUrl);
        // The client keeps its own error flag and swaps the web view for mErrorLayout when a page
        // finishes after an error.
        mLoadSharePageWebview.setWebViewClient(new ZCMWebViewClient(){
            
            private boolean isError = false;
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url){
                try {
                    // The URL is decoded first so that matching also works on encoded links; for
                    // example, "buypackage%3ForderId%3D42" becomes "buypackage?orderId=42". If
                    // decoding fails, the WebView loads the URL as usual.
                    url = URLDecoder.decode(url,"utf-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                    return false;
                }
                // Returning true for either marker stops the WebView from loading that URL; every
                // other URL loads as usual.
                if(url.contains(mBuyUrl)){
                	getSubString(url);
                	recharge();
                    return true;
                } else if(url.contains(mShelfUpUrl)){
                    showMsg("上架成功", true);
                    setResult(RESULT_CODE);
                    finish();
                    return true;
                }
                return false;
            }
            
    		@Override
    		public void onPageStarted(WebView view, String url, Bitmap favicon) {
    			super.onPageStarted(view, url, favicon);
    	        // The busy indicator is switched on at each page start and switched off in
    	        // onPageFinished.
    	        setOnBusy(true);
    		}
    
            @Override
            public void onPageFinished(WebView view, String url) {
            	super.onPageFinished(view, url);
            	setOnBusy(false);
            	// onReceivedError sets isError during a load, and it is reset here, so one failed
            	// load does not hide the next successful one.
            	if(isError){
                	mLoadSharePageWebview.setVisibility(View.GONE);
                	mErrorLayout.setVisibility(View.VISIBLE);
            		isError = false;
            	} else {
                	mLoadSharePageWebview.setVisibility(View.VISIBLE);
                	mErrorLayout.setVisibility(View.GONE);
            	}
            }
            
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isError = true;
            }
            
        });
	}

	@Override
	public void onClick(View v) {
	    if(v.getId() == R.id.job_kzpay_error_layout){
	        mLoadSharePageWebview.reload();
	    }
	}
	
	private void recharge() {
        // PayConfig.payEnable controls payment: when it is off, a failure toast is shown and the
        // SDK is not called. Exceptions thrown by the SDK call are caught and logged, and the user
        // sees no message in that case.
        if (PayConfig.payEnable) {
        	Logger.td(mTag, "mOrder：" + mOrder);
        	try {
        		Pay58SDKManager.getInstance().pay58Recharge(this, mOrder, callback, null);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.td("JobMyShelfResourcePayActivity", "Pay88 has error");
			}
        } else {
        	IMCustomToast.makeText(this, getString(R.string.job_payenable), IMCustomToast.TYPE_FAIL).show();
        }
    }
	
	private void showMsg(String msg, boolean isSuccess){
        if(!StringUtils.isNullOrEmpty(msg)){
        	if(isSuccess){
        		IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_SUCCESS).show();
        	} else {
        		IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
        	}
        }
    }

	@Override
	public void onBackClick(View v) {
        finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        onBackClick(null);
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onDestroy() {
	    if(mLoadSharePageWebview != null){
	        ViewGroup parent = (ViewGroup) mLoadSharePageWebview.getParent();
	        if(parent != null)
	            parent.removeView(mLoadSharePageWebview);
	        mLoadSharePageWebview.destroy();
	    }
	    super.onDestroy();
	}
    
    @Override
    public Boolean onContainKey(String path) {
        // Claims only the exact route "buypackage"; onOperate then treats params as the order
        // parameter string passed to getSubString.
        return path.equals(mBuyUrl);
    }
    
    @Override
    public void onOperate(String route, String params) {
        if(route.equals(mBuyUrl)){
        	getSubString(params);
        	recharge();
        }
    }
}
