/*
 * Handles file inputs through onShowFileChooser, whose callback takes an array of Uris. It wraps
 * an image GET_CONTENT intent in a chooser and stores the callback. Once the activity forwards the
 * result under FILECHOOSER_RESULTCODE_FOR_ANDROID_5, the callback is answered with one Uri or with
 * an empty array.
 */
package com.dortefen.bangbang.uicomponents.webchromeclient;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dortefen.bangbang.uicomponents.IMProgressBar;

/**
 * 支持web页面的文件选择
 */
@SuppressLint("WebViewClient")
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class RichWebLollipopFileChooserChromeClient extends BaseRichWebChromeClient {

	private ValueCallback<Uri[]> mUploadMessageForAndroid5;

	RichWebLollipopFileChooserChromeClient(IMProgressBar progressBar, Activity curAct) {
		super(progressBar, curAct);
	}

	// For Android 5.0+
	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
		mUploadMessageForAndroid5 = filePathCallback;
		Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
		contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
		// fileChooserParams is not read, so accept types or multiple selection requested by the
		// page have no effect.
		contentSelectionIntent.setType("image/*");

		Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
		chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
		chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择");
		try {
			mCurAct.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
		} catch (ActivityNotFoundException e) {
			// If no activity can handle the chooser, the stored callback is dropped and false
			// tells WebView this client will not call it.
			mUploadMessageForAndroid5 = null;
			return false;
		}
		return true;
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
			if (mUploadMessageForAndroid5 == null) {
				return false;
			}
			// Only intent.getData() is read, so at most one Uri is returned.
			Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();

			if (result != null) {
				mUploadMessageForAndroid5.onReceiveValue(new Uri[] { result });
			} else {
				// An empty array rather than null is passed when nothing was chosen, so the
				// callback is answered in every case.
				mUploadMessageForAndroid5.onReceiveValue(new Uri[] {});
			}
			mUploadMessageForAndroid5 = null;
			return true;
		}
		return false;
	}
}
