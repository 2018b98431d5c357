/*
 * Mirrors WebView load progress into an optional IMProgressBar, showing the bar while a page loads
 * and hiding it once loading completes.
 */
package com.dortefen.bangbang.uicomponents.webchromeclient;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dortefen.bangbang.uicomponents.IMProgressBar;

public class ProgressWebChromeClient extends WebChromeClient {

	protected IMProgressBar mProgressBar;

	public ProgressWebChromeClient(IMProgressBar progressBar) {
		this.mProgressBar = progressBar;
	}

	public ProgressWebChromeClient() {
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (mProgressBar != null) {
			mProgressBar.setProgress(newProgress);
			// At 100 the bar is hidden and reset to 0 so the next load starts empty; at 40 it is
			// shown filled to 40.
			if (newProgress >= 100) {
				mProgressBar.setVisibility(View.GONE);
				mProgressBar.setProgress(0);
			} else {
				mProgressBar.setVisibility(View.VISIBLE);
			}
		}
	}
}
