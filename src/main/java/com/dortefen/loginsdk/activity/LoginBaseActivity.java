/*
 * Base login activity that marks its window secure, forwards lifecycle calls to a
 * BaseActivityWrapper, and ignores all touch input while paused. The wrapper is created in
 * onCreate, so the other forwarded hooks assume that onCreate has already run.
 */
package com.dortefen.loginsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.dortefen.loginsdk.utils.DeviceUtils;

public class LoginBaseActivity extends BaseFragmentActivity {

	private BaseActivityWrapper mBaseActivityWrapper;
	private boolean isPause;
	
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
		// Cleared before super.onResume so that touches are accepted from the moment the activity
		// resumes.
		isPause = false;
		super.onResume();
		mBaseActivityWrapper.onResume();
	}

	@Override
	protected void onPause() {
		isPause = true;
		super.onPause();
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
		super.startActivityForResult(intent, requestCode);
		mBaseActivityWrapper.startActivityForResult(intent, requestCode);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true reports the event as handled, so no view receives touches between onPause
		// and the next onResume.
		if (isPause) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
