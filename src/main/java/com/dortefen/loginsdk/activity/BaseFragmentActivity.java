/*
 * Base activity for the SDK's screens. It finishes itself when the dispatcher reports a successful
 * onEventTypeMinus18 event, and it hides the soft keyboard when a tap ends on an area that no view
 * handled. The listener is added in onCreate and removed in onDestroy, so it fires only between
 * those two calls.
 */
package com.dortefen.loginsdk.activity;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.loginsdk.internal.EmptyPassportCallback;
import com.dortefen.loginsdk.internal.InternalDispatcher;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.utils.DeviceUtils;

public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * 登录回调
	 */
	private EmptyPassportCallback mExitLoginCallback = new EmptyPassportCallback(){
		@Override
		public void onEventTypeMinus18(boolean success, String msg, PassportCommonBean bean) {
			// Skipped while the activity is already finishing, so finish is not requested a second
			// time.
			if(success && !isFinishing()) {
				finish();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		InternalDispatcher.addLoginEventListener(mExitLoginCallback);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		InternalDispatcher.removeLoginEventListener(mExitLoginCallback);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only receives touches that no view consumed, so this hides the
		// keyboard on taps outside the views; subclasses override hideSoftInput to change or
		// disable it.
		if(event.getAction() == MotionEvent.ACTION_UP){
			hideSoftInput();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 隐藏软键盘，需要隐藏的子类复写该方法
	 */
	protected void hideSoftInput() {
		DeviceUtils.hideSoftInputFromWindow(this);
	}
	
}
