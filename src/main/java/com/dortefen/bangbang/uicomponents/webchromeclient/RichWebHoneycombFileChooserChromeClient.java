/*
 * Answers a page's file input by opening a picker for one image and passing the chosen Uri back to
 * WebView. openFileChooser stores the callback and starts the picker. onActivityResult, forwarded
 * from the activity, then delivers the result and clears the callback.
 */
package com.dortefen.bangbang.uicomponents.webchromeclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.dortefen.bangbang.uicomponents.IMProgressBar;

/**
 * 支持web页面的文件选择
 */
@SuppressLint("WebViewClient")
class RichWebHoneycombFileChooserChromeClient extends BaseRichWebChromeClient {

	private ValueCallback<Uri> mUploadMessage;

	RichWebHoneycombFileChooserChromeClient(IMProgressBar progressBar, Activity curAct) {
		super(progressBar, curAct);
	}

	// For 3.0+
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		this.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		// The page's acceptType is ignored, so only images are offered.
		intent.setType("image/*");
		mCurAct.startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMessage) {
				return false;
			}
			// A cancelled pick or a missing intent yields null, and the callback is still invoked
			// so the page is not left waiting.
			Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
			mUploadMessage.onReceiveValue(result);
			// Cleared so that a repeated result with the same request code returns false instead
			// of answering twice.
			mUploadMessage = null;
			return true;
		}
		return false;
	}
}
