/*
 * Keeps at most one loading dialog and one network-error dialog per instance, for the screen
 * helpers that extend it. Each show method returns early when its dialog is already visible.
 * Otherwise it reuses the stored instance or builds a new one from the passed activity. The error
 * dialog closes itself 2.5 seconds after it is shown.
 */
package com.telnetor.sdk.logic.base;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.telnetor.sdk.widget.dialog.LoadingDialog;
import com.telnetor.sdk.widget.dialog.NetErrorDialog;

public class DialogHelper {
	private LoadingDialog loadingDialog = null;
	private NetErrorDialog netErrorDialog = null;

	/**
	 * dismiss loading dialog.
	 */
	public void dismissLoading() {
		// Exceptions from dismiss are caught and printed, so a late call on a torn-down window
		// does not crash the caller.
		try{
			if (null != loadingDialog) {
				// The dialog is dismissed and dropped only if it is showing; a hidden dialog keeps
				// its instance and showLoading will reuse it.
				if (loadingDialog.isShowing()) {
					this.loadingDialog.dismiss();
					this.loadingDialog = null;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}


	protected void showNetErrorDialog(Activity context) {
		if (netErrorDialog != null) {
			if (netErrorDialog.isShowing()) {
				return;
			}
		}
		if (netErrorDialog == null) {
			// Built once and reused; the activity passed on later calls is ignored while an
			// instance exists.
			netErrorDialog = new NetErrorDialog.Builder(context).create();
		}
		netErrorDialog.show();
		// A Handler created without arguments binds to the calling thread's Looper, so this must
		// be called from the main thread.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The stored dialog is dismissed and released only if it is still showing at that
				// moment.
				if (netErrorDialog != null) {
					if (netErrorDialog.isShowing()) {
						netErrorDialog.dismiss();
						netErrorDialog = null;
					}
				}
			}
		}, 2500);
	}

	protected void showToast(Activity context, String msg) {
		ShadowToast.show(Toast.makeText(context, msg, Toast.LENGTH_SHORT));
	}

	protected void showLoading(Activity context, String msg) {
		// A visible dialog is left as is, so a new msg is ignored while one is shown.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			return;
		}
		if (loadingDialog == null) {
			// The message is applied only when the dialog is built, so a reused dialog keeps the
			// message it was built with.
			loadingDialog = new LoadingDialog.Builder(context).setMessage(msg).create();
		}
		loadingDialog.show();
	}
	
}
