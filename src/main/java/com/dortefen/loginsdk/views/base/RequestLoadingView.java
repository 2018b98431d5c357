/*
 * Inflates the same request layout as the dialog into this FrameLayout and moves it among Normal,
 * Loading, Error and Success. Each stateTo method returns early if the view is already in its
 * target state, so a repeated call with new text does nothing until the state changes. Otherwise
 * it makes this view visible and toggles the loading panel, message area and buttons. The loading
 * panel's spinner follows its own visibility, and stateToNormal also stops it directly. Button
 * clicks go to OnButtonActionListener with the current state, and touches reaching this view are
 * consumed.
 */
package com.dortefen.loginsdk.views.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.R;

/**
 * 带动画的加载视图
 */
public class RequestLoadingView extends FrameLayout implements
		android.view.View.OnClickListener {

	public static enum State {
		Normal, Loading, Error, Success
	}
	
	public static interface OnButtonActionListener {

		public void onLeft(State state);

		public void onRight(State state);

	}

	/**
	 * Starts as Normal, so stateToNormal does nothing until another state has been entered.
	 */
	private State mState = State.Normal;
	private final String REQUESTLOADING_LOADING;

	private OnButtonActionListener mButClickListener;

	View mResultView;
	NativeLoadingLayout mLoadingPanel;
	View mMessageLayout;
	TextView mMessage;
	TextView mMessageHint;
	View mButtonPanel;
	Button mAgain;
	Button mCancel;
	View mLeftSpacer;
	View mRightSpacer;
	View mBtnDivider;

	public State getState() {
		return mState;
	}

	public void setOnButClickListener(OnButtonActionListener l) {
		mButClickListener = l;
	}

	public RequestLoadingView(Context context) {
		this(context, null);
	}

	public RequestLoadingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RequestLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.REQUESTLOADING_LOADING = context.getResources().getString(
				R.string.request_loading_info);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, the layout is added directly to this FrameLayout and the
		// returned view is this FrameLayout itself, so the lookups below search its children.
		View view = inflater.inflate(R.layout.loginsdk_request_dialog, this, true);
		TextView textView = (TextView) view.findViewById(R.id.title);
		textView.setText("提示");
		mResultView = view.findViewById(R.id.dialog_result);
		mLoadingPanel = (NativeLoadingLayout) view
				.findViewById(R.id.loading_dialog_content_layout);
		mMessageLayout = view.findViewById(R.id.message_layout);
		mMessage = (TextView) view.findViewById(R.id.message);
		// Unlike the dialog, this view also uses the hint text, which only stateToSuccess can
		// show.
		mMessageHint = (TextView) view.findViewById(R.id.message_hint);
		mButtonPanel = view.findViewById(R.id.buttonPanel);
		mAgain = (Button) view.findViewById(R.id.positiveButton);
		mAgain.setOnClickListener(this);
		mCancel = (Button) view.findViewById(R.id.negativeButton);
		mCancel.setOnClickListener(this);
		mLeftSpacer = view.findViewById(R.id.leftSpacer);
		mRightSpacer = view.findViewById(R.id.rightSpacer);
		mBtnDivider = view.findViewById(R.id.dialog_btn_divider);
	}

	@Override
	public void onClick(View v) {
		// The positive button reports onLeft and does nothing without a listener.
		if (v.getId() == R.id.positiveButton) {
			if (null != mButClickListener) {
				mButClickListener.onLeft(mState);
			}
		} else if (v.getId() == R.id.negativeButton) {
			if (null != mButClickListener) {
				mButClickListener.onRight(mState);
			} else {
				// With no listener, the negative button hides this view and returns mState to
				// Normal, so a later Error or Success is shown again.
				mState = State.Normal;
				this.setVisibility(View.GONE);
			}
		}
	}

	public void stateToNormal() {
		if (mState == State.Normal) {
			return;
		}
		mState = State.Normal;
		this.setVisibility(View.GONE);
		// Hiding the whole view does not change the loading panel's own visibility, so the spinner
		// is stopped explicitly here.
		mLoadingPanel.stopLoading();
	}

	public void stateToLoading() {
		stateToLoading(REQUESTLOADING_LOADING);
	}

	/**
	 * 修改提示信息
	 * 
	 * @param tip
	 */
	public void stateToLoading(String tip) {
		// A second call while Loading, even with a different tip, is ignored.
		if (mState == State.Loading) {
			return;
		}
		mState = State.Loading;
		// The result area is hidden and the loading panel made visible, which restarts its spinner
		// through NativeLoadingLayout.setVisibility.
		mResultView.setVisibility(View.GONE);
		this.setVisibility(View.VISIBLE);
		mLoadingPanel.setVisibility(View.VISIBLE);
		mLoadingPanel.setText(tip);
		mMessageLayout.setVisibility(View.GONE);
	}

	/**
	 * 加载失败-使用默认文本
	 */
	public void stateToError(String tip) {
		// Both button labels come from string resources, so this variant shows a cancel button
		// unless that resource string is empty.
		stateToError(tip, this.getResources().getString(R.string.requestloading_retry), this.getResources().getString(R.string.requestloading_cancel));
	}
	
	/**
	 * 加载失败
	 */
	public void stateToError(String tip, String retry) {
		// Passing null for cancel hides the negative button and the divider.
		stateToError(tip, retry, null);
	}

	/**
	 * 加载失败
	 * 
	 * @param tip
	 *            提示
	 * @param retry
	 *            重试按钮
	 * @param cancel
	 *            取消按钮，可为空，如空，则按钮不显示
	 */
	public void stateToError(String tip, String retry, String cancel) {
		// A second error with a new message is ignored until the state leaves Error, e.g. through
		// stateToLoading, or through the negative button when no listener is set.
		if (mState == State.Error) {
			return;
		}
		mState = State.Error;
		this.setVisibility(View.VISIBLE);
		mResultView.setVisibility(View.VISIBLE);
		mLoadingPanel.setVisibility(View.GONE);
		mMessageLayout.setVisibility(View.VISIBLE);
		// The hint line is always hidden for errors, so a hint left from an earlier success does
		// not carry over.
		mMessageHint.setVisibility(View.GONE);
		mMessage.setText(tip);
		mButtonPanel.setVisibility(View.VISIBLE);
		mAgain.setText(retry);
		// TextUtils.isEmpty treats null and "" alike: either one leaves a single positive button,
		// with the spacers shown instead of the cancel button and divider.
		if (TextUtils.isEmpty(cancel)) {
			mCancel.setVisibility(View.GONE);
			mLeftSpacer.setVisibility(View.VISIBLE);
			mRightSpacer.setVisibility(View.VISIBLE);
			mBtnDivider.setVisibility(View.GONE);
		} else {
			mCancel.setVisibility(View.VISIBLE);
			mBtnDivider.setVisibility(View.VISIBLE);
			mLeftSpacer.setVisibility(View.GONE);
			mRightSpacer.setVisibility(View.GONE);
			mCancel.setText(cancel);
		}
	}

	/**
	 * 加载成功
	 * 
	 * @param tip
	 *            提示
	 * @param hint
	 *            说明提示，可空
	 * @param retry
	 *            重试按钮
	 * @param cancel
	 *            取消按钮，可为空，如空，则按钮不显示
	 */
	public void stateToSuccess(String tip, String hint, String retry, String cancel) {
		if (mState == State.Success) {
			return;
		}
		mState = State.Success;
		this.setVisibility(View.VISIBLE);
		mResultView.setVisibility(View.VISIBLE);
		mLoadingPanel.setVisibility(View.GONE);
		mMessageLayout.setVisibility(View.VISIBLE);
		mMessage.setText(tip);
		// A null or empty hint hides the hint line; otherwise it is shown with the given text.
		if (TextUtils.isEmpty(hint)) {
			mMessageHint.setVisibility(View.GONE);
		} else {
			mMessageHint.setVisibility(View.VISIBLE);
			mMessageHint.setText(hint);
		}
		mButtonPanel.setVisibility(View.VISIBLE);
		mAgain.setText(retry);
		if (TextUtils.isEmpty(cancel)) {
			mCancel.setVisibility(View.GONE);
			mBtnDivider.setVisibility(View.GONE);
			mLeftSpacer.setVisibility(View.VISIBLE);
			mRightSpacer.setVisibility(View.VISIBLE);
		} else {
			mCancel.setVisibility(View.VISIBLE);
			mBtnDivider.setVisibility(View.VISIBLE);
			mLeftSpacer.setVisibility(View.GONE);
			mRightSpacer.setVisibility(View.GONE);
			mCancel.setText(cancel);
		}
	}
	
	/**
	 * 加载成功
	 * 
	 * @param tip
	 *            提示
	 * @param retry
	 *            重试按钮
	 * @param cancel
	 *            取消按钮，可为空，如空，则按钮不显示
	 */	
	public void stateToSuccess(String tip, String retry, String cancel) {
		stateToSuccess(tip, null, retry, cancel);
	}
	
	/**
	 * 加载成功，无取消按钮
	 * 
	 * @param tip 提示
	 * @param retry 重试按钮
	 */
	public void stateToSuccess(String tip, String retry) {
		// Both hint and cancel are null, so only the tip and one positive button appear.
		stateToSuccess(tip, null, retry, null);
	}
	
	/**
	 * 拦截所有触摸事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
    }
}
