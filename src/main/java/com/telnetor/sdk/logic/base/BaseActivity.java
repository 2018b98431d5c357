/*
 * Base screen for the SDK's activities. On every create it registers itself as the result
 * listener, stores the application context and rebuilds the shared value in ConfigHolder. Each
 * lifecycle callback records a wall-clock timestamp in a protected field. Subclasses such as
 * ContractActivity compare these timestamps to tell whether the user left the screen and came
 * back. On destroy it dismisses any of its four dialogs that are still held.
 */
package com.telnetor.sdk.logic.base;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.telnetor.sdk.R;
import com.telnetor.sdk.api.ResultManager;
import com.telnetor.sdk.base.api.Pay58ResultCallback;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.core.dispatch.ConfigHolder;
import com.telnetor.sdk.utils.AppContext;
import com.telnetor.sdk.utils.Base64Codec;
import com.telnetor.sdk.utils.Base64StripDecoder;
import com.telnetor.sdk.utils.ErrorLogger;
import com.telnetor.sdk.utils.Rc4MathUtil;
import com.telnetor.sdk.widget.dialog.LoadingDialog;
import com.telnetor.sdk.widget.dialog.SimpleDialog;

/**
 * Base activity with click/check listeners and dialog helpers.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, Pay58ResultCallback {
    protected boolean paymentClosed = false;
	
	private SimpleDialog tipDialog = null;
	private SimpleDialog confirmDialog = null;
	private SimpleDialog alertDialog = null;
	private LoadingDialog loadingDialog = null;

	/**
	 * Set in onPause, onStop, onRestart and onResume respectively, in milliseconds; they stay 0
	 * until that callback first runs.
	 */
	protected long pauseTime;
	protected long stopTime;
	protected long restartTime;
	protected long resumeTime;
	// when the screen last started and last came to the front (the later screens' return checks)
	protected long startTime;
	/**
	 * Mirrors resumeTime, so it holds the moment of the latest resume.
	 */
	protected long currentTime;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// no UI implement.
	}

	@Override
	public void onClick(View v) {
		// no UI implement.
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Registers this screen for results; a subclass or presenter that registers later replaces
        // it as the listener.
        ResultManager.getIstance().setWXResultListener(this);

		AppContext.setContext(getApplicationContext()); // set app context.
		// Must run after the context is stored, since it reads resources and overwrites the static
		// ConfigHolder.value that other code reads.
		initPaymentUrl();

        ErrorLogger.log("tag", "------onCreate-----");

    }
	
	@Override
	protected void onDestroy() {
		// Each dismiss helper skips a null dialog and clears the reference, so calling them on a
		// dialog that was never shown is harmless; they run before super so the windows go away
		// while the activity is still alive.
		dismissAlertDialog();
		dismissLoadingDialog();
		dismissTipDialog();
		dismissConfirmDialog();
		super.onDestroy();
		ErrorLogger.log("tag", "------onDestroy-----");
	}

	protected void initPaymentUrl(){
        // Joins decoded strings, a string resource, a literal host part, a dimension cast to int
        // (fraction dropped) and a hex value into one string; it is rebuilt on every onCreate.
        ConfigHolder.value = Base64Codec.decodeInterleaved(Base64Codec.keyPartC) +
                Base64StripDecoder.decodeStripped(getResources().getString(R.string.order_data)) + "paycenter.example" +
                Rc4MathUtil.rc4("", "") + (int)getResources().getDimension(R.dimen.sdk_custom_height) + "89" + Rc4MathUtil.toHex(225);
	}
	protected void dismissConfirmDialog() {
		if (confirmDialog != null) {
			confirmDialog.dismiss();
			confirmDialog = null;
		}
	}
	
	private void dismissTipDialog() {
		if (tipDialog != null) {
			tipDialog.dismiss();
			tipDialog = null;
		}
	}
	
	protected void dismissAlertDialog() {
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
	}
	
	protected void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// pauseTime is written before onStop, so stopTime minus pauseTime is how long the screen
		// took to become hidden.
		pauseTime = System.currentTimeMillis();
		ErrorLogger.log("tag", "------onPause-----");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart only runs after onStop, so restartTime minus stopTime is how long the screen
		// stayed hidden; for example a stop at 1400 and a restart at 9000 give 7600 ms.
		restartTime = System.currentTimeMillis();
		ErrorLogger.log("tag", "------onRestart-----");
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeTime = System.currentTimeMillis();
		// The logs below print the gaps between the stored timestamps; on a first resume
		// pauseTime, stopTime and restartTime are still 0.
		currentTime = resumeTime;
		ErrorLogger.log("tag", "------onResume-----");
		ErrorLogger.log("tag", "pauseTime   " + pauseTime);
		ErrorLogger.log("tag", "stopTime    " + stopTime);
		ErrorLogger.log("tag", "time        " + (stopTime - pauseTime));
		ErrorLogger.log("tag", "restartTime " + restartTime);
		ErrorLogger.log("tag", "time        " + (restartTime - stopTime));
		ErrorLogger.log("tag", "resumeTime  " + System.currentTimeMillis());
		ErrorLogger.log("tag", "time        " + (System.currentTimeMillis() - pauseTime));
	}

	@Override
	protected void onStart() {
		super.onStart();
		startTime = System.currentTimeMillis();
		ErrorLogger.log("tag", "------onStart-----");

	}

	@Override
	protected void onStop() {
		super.onStop();
		stopTime = System.currentTimeMillis();
		ErrorLogger.log("tag", "------onStop-----");

	}

    @Override
    public void pay58ResultCallback(PayResult payResult) {

    }
}
