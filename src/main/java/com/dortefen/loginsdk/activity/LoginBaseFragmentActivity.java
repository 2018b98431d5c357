/*
 * Works like the plain login base: it secures the window, forwards lifecycle calls to a
 * BaseActivityWrapper and drops touches while paused. In addition, it swallows exceptions thrown
 * when starting an activity, and it reports destruction from its own flag.
 */
package com.dortefen.loginsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.utils.DeviceUtils;

public class LoginBaseFragmentActivity extends BaseFragmentActivity {

	private BaseActivityWrapper mBaseActivityWrapper;
	private boolean isPause;
	/**
	 * Set only in onDestroy. It backs isDestroyed, so callbacks and queued tasks in subclasses can
	 * check whether the activity is gone.
	 */
	private boolean isDestroy = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceUtils.setWindowSecure(getWindow());
		mBaseActivityWrapper = new BaseActivityWrapper(this);
		mBaseActivityWrapper.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mBaseActivityWrapper.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPause = false;
		mBaseActivityWrapper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPause = true;
		mBaseActivityWrapper.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mBaseActivityWrapper.onStop();
	}

	@Override
	public void finish() {
		super.finish();
		mBaseActivityWrapper.finish();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// If starting the activity throws, the exception is logged and dropped, and the wrapper's
		// open transition is skipped.
		try {
			super.startActivityForResult(intent, requestCode);
			mBaseActivityWrapper.startActivityForResult(intent, requestCode);
		} catch (Exception exp) {
			LOGGER.d("LoginBaseFragmentActivity", "startActivityForResult", exp);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (isPause) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isDestroy = true;
	}

	/**
	 * Replaces the platform answer with the local flag, which becomes true once super.onDestroy
	 * has returned.
	 */
	@Override
	public boolean isDestroyed() {
		return isDestroy;
	}

}
