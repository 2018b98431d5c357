/*
 * Adds JS console logging, geolocation handling and alert dialogs on top of the progress-bar
 * client. An optional WebChromeClientProxy is asked first for each of these callbacks, and when it
 * returns true the default handling is skipped. Subclasses add file choosing and implement
 * onActivityResult. The hosting activity must forward its results to onActivityResult so that a
 * pending upload callback gets answered. The activity passed in hosts both the alert dialog and
 * the file picker.
 */
package com.dortefen.bangbang.uicomponents.webchromeclient;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMProgressBar;

public abstract class BaseRichWebChromeClient extends ProgressWebChromeClient {

	public static final String TAG = "RichWebChromeClient";

	public static final int FILECHOOSER_RESULTCODE = 120;

	public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 210;

	public static final String TAG_JS = "JS_LOG";

	/**
	 * Optional; while it is null every callback takes the default path.
	 */
	protected WebChromeClientProxy mWebChromeProxy;
	
	protected Activity mCurAct;

	/**
	 * 接管部分监听
	 */
	public void setWebChromeClientProxy(WebChromeClientProxy webChromeClientProxy) {
		this.mWebChromeProxy = webChromeClientProxy;
	}

	public BaseRichWebChromeClient(IMProgressBar progressBar, Activity curAct) {
		super(progressBar);
		this.mCurAct = curAct;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// Both paths return true, which tells WebView the client has handled the message.
		if (mWebChromeProxy != null && mWebChromeProxy.onConsoleMessage(consoleMessage)) {
			return true;
		}

		if (consoleMessage != null) {
			String message = consoleMessage.message() + "-->at " + consoleMessage.sourceId() + " line:" + consoleMessage.lineNumber();
			switch (consoleMessage.messageLevel()) {
			case ERROR:
				Log.e(TAG_JS, message);
				break;
			case WARNING:
				Log.w(TAG_JS, message);
				break;
			case DEBUG:
				Log.d(TAG_JS, message);
				break;
			default:
				Log.i(TAG_JS, message);
				break;
			}
		}
		return true;
	}
	
	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		if (mWebChromeProxy != null && mWebChromeProxy.onGeolocationPermissionsShowPrompt(origin, callback)) {
			return;
		}
		// Grants the origin geolocation access and asks WebView to retain that choice, without
		// prompting the user.
		callback.invoke(origin, true, true);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		if (mWebChromeProxy != null && mWebChromeProxy.onJsAlert(view, url, message, result)) {
			return true;
		}
		// create the alert dialog
		final IMAlert alertDialog = new IMAlert.Builder(mCurAct).setEditable(false).setTitle(message).setNegativeButton("确定", new IMAlert.IOnClickListener() {

			@Override
			public void onClick(View v, int id) {
			}
		}).create();
		alertDialog.show();
		// The result is cancelled at once, so the page's script goes on while the dialog is still
		// shown, and the OK listener does nothing itself.
		result.cancel();

		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The bar is updated before the proxy is consulted, so the proxy's return value cannot
		// stop that update.
		super.onProgressChanged(view, newProgress);
		if (mWebChromeProxy != null && mWebChromeProxy.onProgressChanged(view, newProgress)) {
			return;
		}
	}
	
	//获取图片结果
	public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);

	public static class WebChromeClientProxy {
		
		public boolean onProgressChanged(WebView view, int newProgress) {
			return false;
		}

		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			return false;
		}

		public boolean onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			return false;
		}

		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			return false;
		}

	}
}
