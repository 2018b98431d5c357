/*
 * Abstract base for login pages that show a LoginWebView, with a back button in the title bar, a
 * loading view and a network error overlay that has a retry button. onMatchPage stores the URL and
 * title, then either queues the load on TaskExecutor or, when offline, shows the overlay. The web
 * client reports back through dispatchError and dispatchFinish, which switch between the overlay
 * and the web view. The page finishes itself after a successful event-zero login or a successful
 * password reset; both listeners are added in onCreate and removed in onDestroy.
 */
package com.dortefen.loginsdk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.internal.EmptyPassportCallback;
import com.dortefen.loginsdk.internal.InternalDispatcher;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.task.TaskExecutor;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.StringUtils2;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.loginsdk.webview.LoginWebView;
import com.dortefen.loginsdk.webview.LoginWebViewClient;

public abstract class LoginBaseWebActivity extends LoginBaseFragmentActivity
		implements View.OnClickListener, IWebPageAction, LoginWebViewClient.WebPageCallback {

	private static final String TAG = "LoginBaseWebActivity";
	
	public static final String TITLE = "TITLE";
	public static final String URL = "URL";

    protected ImageButton mTitleLeftBtn;
    protected TextView mTitleText;
    protected LoginWebView mLoginWebView;
    protected RequestLoadingView mLoadingView;
    
    /**
     * Set by onMatchPage. loadUrl loads mUrl, and an empty mTitle lets dispatchFinish use the web
     * page's own title instead.
     */
    protected String mTitle;
    protected String mUrl;
    Button mWebErrorBtn;
    private RelativeLayout mWebErrorLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginsdk_account_dangerlogin_webview);
		this.initView();
		
		InternalDispatcher.addLoginEventListener(mLoginEventCallback);
		LoginClient.register(mSimpleLoginCallback);
	}
	
	private void initView() {
		mTitleLeftBtn = (ImageButton) findViewById(R.id.title_left_btn);
        mTitleLeftBtn.setOnClickListener(this);
        
        mLoadingView = (RequestLoadingView) this.findViewById(R.id.loginsdk_request_loading);
        mLoadingView.setOnButClickListener(null);
        
        // If the web view lookup or setup throws, the error is only logged and initView carries
        // on, so mLoginWebView may be null or only partly configured.
        try {
        	mLoginWebView = (LoginWebView) findViewById(R.id.loginsdk_webview);
        	// 将WebView与加载框关联起来
        	mLoginWebView.setRequestLoadingView(mLoadingView);
        	mLoginWebView.requestFocus();
            //设置触屏模式
            mLoginWebView.setFocusableInTouchMode(true);
            //设置焦点
            mLoginWebView.setFocusable(true);
        } catch (Throwable e){
        	//防止由于mLoginWebView获取失败导致程序异常
        	LOGGER.d(TAG, "webview发生异常！："+e.toString());
        	e.printStackTrace();
        }
        
        mTitleText = (TextView) this.findViewById(R.id.title);
        
        mWebErrorLayout = (RelativeLayout) this.findViewById(R.id.loginsdk_weberror);
        // Setting a click listener makes the overlay clickable, so the overlay consumes taps
        // itself even though the handler does nothing.
        mWebErrorLayout.setOnClickListener(new android.view.View.OnClickListener(){
        	public void onClick(View view) {
				
			}
        });
        mWebErrorBtn = (Button) this.findViewById(R.id.loginsdk_wb_retry);
        mWebErrorBtn.setOnClickListener(new android.view.View.OnClickListener() {
		   public void onClick(View v) {
			   // Retrying without a network only shows a toast; nothing reloads and no action is
			   // logged.
			   if (!NetworkUtil.isNetworkAvailable()) {
				   ToastUtils.showToast(R.string.net_unavailable_exception_msg);
				   return;
			   }
			   // 如果加载过url，则reload,没有加载，则重新loadUrl
			   if (!TextUtils.isEmpty(mLoginWebView.getUrl())) {
				   mLoginWebView.reload();
			   }else{
				   loadUrl();
			   }
			   
			   // Logged after every retry that passed the network check, whether it reloaded the
			   // page or loaded it from scratch.
			   String pageType = "nonetwork";
			   String actionType = "reload";
			   LoginActionLog.writeClientLog(LoginBaseWebActivity.this, pageType, actionType);
		   }
	   });
    }
	
	/**
	 * An empty title leaves the current title unchanged. For example, onMatchPage(url, "") still
	 * loads url, and dispatchFinish may later copy the web page's title.
	 */
	public void onMatchPage(String url, String title){
		this.mUrl = url;
		this.mTitle = title;
	
		if (!TextUtils.isEmpty(this.mTitle)) {
			setActivityTitle(this.mTitle);
		}

		if (NetworkUtil.isNetworkAvailable()){
			loadUrl();
		} else {
			// When offline, no load starts and the overlay stays visible until a retry succeeds
			// and dispatchFinish hides it.
			mLoginWebView.clearFocus();
			mWebErrorLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 加载url，通过TaskExecutor执行
	 */
	private void loadUrl(){
		// The runnable may run after the activity has closed, so it checks again for destroyed,
		// finishing or a nulled web view before using it.
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				if (!LoginBaseWebActivity.this.isDestroyed() && !LoginBaseWebActivity.this.isFinishing() 
						&& null != mLoginWebView){
					// Registers this activity as the web client callback, so load results come
					// back through dispatchError and dispatchFinish.
					mLoginWebView.setWebCallback(LoginBaseWebActivity.this);
					LOGGER.d(TAG, "loadUrl:" + mUrl);
					mLoginWebView.loadUrl(mUrl);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The web view is detached from its parent before destroy, then set to null so that later
		// callbacks and the queued load treat it as gone.
		if (mLoginWebView != null) {
			((ViewGroup)mLoginWebView.getParent()).removeView(mLoginWebView);
	    	mLoginWebView.destroy();
	    	mLoginWebView = null;
	    }
		
		InternalDispatcher.removeLoginEventListener(mLoginEventCallback);
		LoginClient.unregister(mSimpleLoginCallback);
	}

	@Override
	public void onClick(View v) {
		// Back button in the title bar: plays the dialog close animation, clears the user centre's
		// stored jump exception, then finishes.
		if (v.getId() == R.id.title_left_btn ){
			ActivityUtils.closeDialogAcitvityTrans(this);
			UserCenter.getUserInstance().setJumpToOtherException(null);
			finish();
		}
	}

	/**
 	 * 接收错误事件来自webViewclient
 	 */
	@Override
	public void dispatchError() {
 	 
	 	// Only a missing network shows the overlay here; other load errors leave the page as it
	 	// is.
	 	if (isFinishing()) {
	 		return;
	 	}
	 	
		if (!NetworkUtil.isNetworkAvailable()) {
			mLoginWebView.clearFocus();
            mWebErrorLayout.setVisibility(View.VISIBLE);
        }
	}
 	
 	/**
 	 * 接收加载完成事件来自webViewclient
 	 * 用于某些网络状况下，加载成功后隐藏网络异常的界面
 	 * @param isError 加载是否出错
 	 */
	@Override
 	public void dispatchFinish(boolean isError) {
 	 	if (isFinishing()) {
 	 		return;
 	 	}
 	 	// A successful load with a network present shows the web view and hides the overlay. Any
 	 	// error, or no network, does the opposite, so after a failed retry the overlay stays up.
 	 	if (!isError && NetworkUtil.isNetworkAvailable()) {
 	 		if (mWebErrorLayout != null) {
 	 			mWebErrorLayout.setVisibility(View.GONE);
 	 		}
 	 		if (mLoginWebView != null) {
 	 			mLoginWebView.setVisibility(View.VISIBLE);
 	 	 	}
 	 	} else {
 	 		if (mWebErrorLayout != null) {
 	 			mLoginWebView.clearFocus();
 	 			mWebErrorLayout.setVisibility(View.VISIBLE);
 	 		}
 	 		if (mLoginWebView != null) {
 	 			mLoginWebView.setVisibility(View.GONE);
 	 		}
 	 	}
 	 	// 如果有些页面在接口中文档中不配置title，会导致页面标题变默认
 	 	// title设置为空的问题，所以在这里做个补丁，如果webview中包含标题信息，
 	 	// 则取webview的title到当前页面
 	 	if(mLoginWebView != null && StringUtils2.isEmpty(mTitle) && !TextUtils.isEmpty(mLoginWebView.getTitle())){
 	 		setActivityTitle(mLoginWebView.getTitle());
 	 	}
 	}

	/**
	 * Left empty, so taps that reach this activity do not hide the soft keyboard the way the base
	 * class does.
	 */
	@Override
	protected void hideSoftInput() {
	}
 	
 	/**
	 * 登录回调
	 */
	private EmptyPassportCallback mLoginEventCallback = new EmptyPassportCallback(){
		// Finishes after a successful event-zero login. isDestroyed here is
		// LoginBaseFragmentActivity's flag, which is true once onDestroy has run.
		@Override
		public void onEventTypeZero(boolean success, String msg, PassportCommonBean bean) {
			super.onEventTypeZero(success, msg, bean);
			
			if(success && !isFinishing() && !isDestroyed()) {
				finish();
			}
		}
	};
	
	private SimpleLoginCallback mSimpleLoginCallback = new SimpleLoginCallback(){
		// Same rule for a finished password reset: success closes the page unless it is already
		// finishing or destroyed.
		@Override
		public void onResetPasswordFinished(boolean success, String msg) {
			super.onResetPasswordFinished(success, msg);
			
			if(success && !isFinishing() && !isDestroyed()) {
				finish();
			}
		}
	};
}
