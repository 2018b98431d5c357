/*
 * Shows a result page with an icon, a title, an optional reason and an action button. The button
 * and back presses go to a StepHandler built reflectively from a class name in the arguments. When
 * retry text is present, the button counts down from 5 once a second through ResultHandler
 * messages and presses itself at zero. The countdown pauses in onPause by dropping queued ticks
 * and resumes from the saved count in onResume.
 */
package com.dortefen.certify.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.certify.R;
import com.dortefen.certify.helper.StepHandler;

import java.lang.ref.WeakReference;

public class ZhimaResultFragment extends BaseCertifyFragment implements View.OnClickListener{

	private StepHandler callback;
	private TextView actionButton;
	private TextView promptView;
	private ImageView iconView;
	private String tryAgainText;
	private Handler handler;
	private int countdown = 0;

	/**
	 * stepClass must name a StepHandler subclass with a no-arg constructor; initCallback
	 * instantiates it from the "callback" key.
	 */
	public static ZhimaResultFragment newInstance2(String promptText, String tryAgainText, String otherAuthText, int imageResId, String stepClass, String s,
			String page) {
		ZhimaResultFragment fragment = new ZhimaResultFragment();
		Bundle bundle = new Bundle();
		bundle.putString("title", promptText);
		bundle.putString("tryAgain", tryAgainText);
		bundle.putString("otherAuth", otherAuthText);
		bundle.putString("callback", stepClass);
		bundle.putString("reason", s);
		bundle.putInt("img", imageResId);
		bundle.putString("page", page);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	private void initCallback() {
		String stepClass = getArguments().getString("callback");
		try {
			// Any failure, such as an unknown class or one that is not a StepHandler, leaves
			// callback null, and clicks then fall back to the activity's back press.
			callback = Class.forName(stepClass).asSubclass(StepHandler.class).newInstance();
			callback.setFragment(this);
		} catch (java.lang.InstantiationException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startCountdown(int seconds) {
		countdown = seconds;
		// The label shows the remaining seconds before the retry text, counting 5, 4 and so on
		// down to 0.
		actionButton.setText(String.format("%ss后，%s", seconds, tryAgainText));
		if(seconds > 0) {
			// Each tick posts message 1 with the next value in arg1 one second later. Starting at
			// 5 yields ticks 4, 3, 2, 1, 0, and the 0 call presses the button about five seconds
			// after the start.
			handler.sendMessageDelayed(Message.obtain(null, 1, seconds - 1, 0), 1000);
		} else {
			// countdown is 0 here, so onResume will not restart it.
			onClick(actionButton);
		}
	}

	@Override
	public boolean interceptBack() {
        // Back is intercepted only when a handler was built and its handleBack returns true.
        return callback != null && callback.handleBack();
	}

	@Override
	public void onClick(View v) {
		if(callback != null) {
			callback.goBack();
		} else {
			getActivity().onBackPressed();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate so the handler exists before onCreateView starts the countdown.
		handler = new ResultHandler(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.certify_zhima_result, container, false);
		iconView = rootView.findViewById(R.id.result_icon);
		promptView = rootView.findViewById(R.id.result_prompt);
		actionButton = rootView.findViewById(R.id.result_button);
		TextView reason = rootView.findViewById(R.id.result_reson);
		actionButton.setOnClickListener(this);
		String title = getArguments().getString("title");
		tryAgainText = getArguments().getString("tryAgain");
		String reasonText = getArguments().getString("reason");
		int img = getArguments().getInt("img");
		iconView.setImageResource(img);
		promptView.setText(title);
		if (!TextUtils.isEmpty(tryAgainText)) {
			actionButton.setVisibility(View.VISIBLE);
			// Without retry text no countdown runs, and the button keeps its layout visibility.
			startCountdown(5);
		}
		if(!TextUtils.isEmpty(reasonText)) {
			reason.setVisibility(View.VISIBLE);
			reason.setText(reasonText);
		}
		// Built after the countdown starts, yet before the first automatic press, which is at
		// least one second away.
		initCallback();
		return rootView;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Dropping queued ticks freezes countdown at its current value for onResume.
		handler.removeMessages(1);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Zero means no countdown or one already finished, so nothing restarts; any queued tick is
		// removed first so only one chain runs.
		if(countdown != 0) {
			handler.removeMessages(1);
			startCountdown(countdown);
		}
	}
	
	private static class ResultHandler extends Handler {
		
		/**
		 * A weak reference lets a destroyed fragment be collected while ticks are still queued;
		 * once it is cleared, a tick does nothing.
		 */
		private WeakReference<ZhimaResultFragment> fragmentRef;
		
		public ResultHandler(ZhimaResultFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}
		
		@Override
		public void handleMessage(Message msg) {
			if(this.fragmentRef != null && this.fragmentRef.get() != null) {
				this.fragmentRef.get().startCountdown(msg.arg1);
			}
		}
		
	}
	
}
