/*
 * Switches one inflated layout among three states: Normal (dismissed), Loading (spinner panel) and
 * Result (message plus one or two buttons). Each stateTo method sets mState, shows the dialog if
 * needed and toggles panel visibility, and NativeLoadingLayout starts or stops its spinner from
 * those visibility changes. Button clicks are reported with the current state and mTag, so a
 * listener can tell which result they answer. Back presses go first to an optional OnBackListener.
 * onDestroy drops both listeners and the context, after which show does nothing.
 */
package com.dortefen.loginsdk.views.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.external.OnBackListener;

/**
 * 
 * 加载对话框
 * 
 */
public class RequestLoadingDialog extends Dialog implements android.view.View.OnClickListener,
		StateListener {

	public interface OnButClickListener {

		public void onLeft(State state, Object tag);

		public void onRight(State state, Object tag);

	}

	private OnBackListener mBackListener;
	public enum State {
		Normal, Loading, Result,
	}
	
	/**
	 * Caller data carried with a result. stateToNormal and stateToLoading clear it, stateToResult
	 * sets it, and both button callbacks receive it.
	 */
	private Object mTag;
	public Object getTag(){
		return mTag;
	}
	public void setTag(Object obj){
		this.mTag = obj;
	}

	private State mState = State.Normal;
	private Context mContext;
	private Activity mParentActivity;
	/**
	 * Default loading tip, read from resources in the constructor and used by the no-argument
	 * stateToLoading.
	 */
	private final String REQUESTLOADING_LOADING ;

	private OnButClickListener mButClickListener;

	View mResultDialog;
	NativeLoadingLayout mLoadingPanel;
	View mMessageLayout;
	TextView mMessage;
	View mButtonPanel;
	Button mAgain;
	Button mCancel;
	View mLeftSpacer;
	View mRightSpacer;
	View mBtnDivider;
	View mContentWrap;

	public RequestLoadingDialog(Context context) {
		super(context, R.style.LoginSDK_RequestDialog);
		mContext = context;
		setCanceledOnTouchOutside(false);
		// The cast requires the context to be an Activity; any other Context type throws
		// ClassCastException here.
		mParentActivity = (Activity) mContext;
		this.REQUESTLOADING_LOADING = context.getResources().getString(R.string.request_loading_info);
		init(context);
	}

	public State getState() {
		return mState;
	}

	public void setOnButClickListener(OnButClickListener l) {
		mButClickListener = l;
	}

	@Override
	public void show() {
		// Skipping when already showing keeps repeated state changes from calling super.show
		// twice; once onDestroy has nulled mContext, the dialog can no longer be shown.
		if (mContext != null && !isShowing()) {
			super.show();
		}

	}
	
	public void onDestroy(){
		mBackListener = null;
		mButClickListener = null;
		// Listeners are cleared first so no callback fires after destruction; mContext is nulled
		// last, which also disables later show calls.
		if (mContext != null && isShowing()) {
			super.dismiss();
		}
		mContext = null;
	}

	/**
	 * Looks up the title view on each call; it exists only after init has added the content view.
	 */
	public void setTitleText(int res){
		TextView textView = (TextView) findViewById(R.id.title);
		textView.setText(res);
	}

	public void setTitleTextVisiblity(int v){
		View view = findViewById(R.id.title);
		view.setVisibility(v);
	}

	private void init(Context context) {

		LayoutInflater inflater = LayoutInflater.from(context);
		// The content fills the dialog width and wraps its height.
		ViewGroup. LayoutParams params = new ViewGroup.
				LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		View view = inflater.inflate(R.layout.loginsdk_request_dialog, null);
		addContentView(view, params);
		TextView textView = (TextView) findViewById(R.id.title);
		// The title is fixed here at construction; setTitleText and setTitleTextVisiblity can
		// change it later.
		textView.setText("提示");
		mContentWrap = findViewById(R.id.content_wrap);
		mResultDialog = findViewById(R.id.dialog_result);
		mLoadingPanel = (NativeLoadingLayout) findViewById(
				R.id.loading_dialog_content_layout);
		mMessageLayout = findViewById(R.id.message_layout);
		mMessage = (TextView) findViewById(R.id.message);
		mButtonPanel = findViewById(R.id.buttonPanel);
		mAgain = (Button) findViewById(R.id.positiveButton);
		// Both buttons route to this dialog's onClick, which dispatches by view id.
		mAgain.setOnClickListener(this);
		mCancel = (Button) findViewById(R.id.negativeButton);
		mCancel.setOnClickListener(this);
		mLeftSpacer = findViewById(R.id.leftSpacer);
		mRightSpacer = findViewById(R.id.rightSpacer);
		mBtnDivider = findViewById(R.id.dialog_btn_divider);

	}
	
	public void setBackListener(OnBackListener listener){
		mBackListener = listener;
	}

	@Override
	public void onBackPressed() {
		// A listener returning true from onBack consumes the press. Returning false, or having no
		// listener, falls through to the default Dialog handling, which cancels the dialog when it
		// is cancelable.
		boolean needSuper = true;
		if(null!=mBackListener){
			needSuper = !mBackListener.onBack();
		}
		if(needSuper){
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// The positive button reports onLeft and does nothing without a listener. The negative one
		// reports onRight, or dismisses the dialog when no listener is set.
		if (v.getId() == R.id.positiveButton) {
			if (null != mButClickListener) {
				mButClickListener.onLeft(mState, mTag);
			}
		} else if (v.getId() == R.id.negativeButton) {
			if (null != mButClickListener) {
				mButClickListener.onRight(mState, mTag);
			} else {
				this.dismiss();
			}
		}
	}

	@Override
	public void stateToNormal() {
		mState = State.Normal;
		mTag=null;
		// Hiding the loading panel stops its spinner before the dialog is dismissed.
		mLoadingPanel.setVisibility(View.GONE);		
		this.dismiss();
	}

	public void stateToLoading() {
		stateToLoading(REQUESTLOADING_LOADING);
	}

	@Override
	public void stateToLoading(String tip) {
		// Repeated calls while already loading and shown are ignored, so the tip is not updated
		// until the state changes.
		if (mState == State.Loading && isShowing()) {
			return;
		}
		mState = State.Loading;
		// The tag is cleared because a loading dialog has no result for the buttons to refer to.
		mTag = null;
		if (!isShowing()) {
			this.show();
		}
		mResultDialog.setVisibility(View.GONE);
		mButtonPanel.setVisibility(View.GONE);		
		// Setting VISIBLE makes NativeLoadingLayout restart its spinner.
		mLoadingPanel.setVisibility(View.VISIBLE);
		if(null!=tip){
			mLoadingPanel.setText(tip);
		}
		mMessageLayout.setVisibility(View.GONE);
	}

	/**
	 * One-button result: the cancel button and divider are hidden and both spacers are shown in
	 * their place, e.g. stateToResult(tag, "failed", "OK") leaves a single OK button that reports
	 * onLeft. Result has no same-state guard, so each call updates text and tag.
	 */
	public void stateToResult(Object tag,String tip,String btnText){
		mState = State.Result;
		this.mTag = tag;
		if(!isShowing()){
			this.show();
		}
		mResultDialog.setVisibility(View.VISIBLE);		
		mLoadingPanel.setVisibility(View.GONE);
		mMessageLayout.setVisibility(View.VISIBLE);
		mMessage.setText(tip);
		mMessage.requestLayout();
		mButtonPanel.setVisibility(View.VISIBLE);
		mCancel.setVisibility(View.GONE);
		mBtnDivider.setVisibility(View.GONE);
		mLeftSpacer.setVisibility(View.VISIBLE);
		mRightSpacer.setVisibility(View.VISIBLE);
		mAgain.setText(btnText);
	}
	
	/**
	 * Two-button result: both buttons and the divider are visible and the spacers hidden. retry
	 * labels the positive button (onLeft) and cancel the negative one (onRight).
	 */
	public void stateToResult(Object tag,String tip,String retry,String cancel){
		mState = State.Result;
		this.mTag = tag;
		if(!isShowing()){
			this.show();
		}
		mResultDialog.setVisibility(View.VISIBLE);
		mLoadingPanel.setVisibility(View.GONE);
		mMessageLayout.setVisibility(View.VISIBLE);
		mMessage.setText(tip);
		mButtonPanel.setVisibility(View.VISIBLE);
		mCancel.setVisibility(View.VISIBLE);
		mBtnDivider.setVisibility(View.VISIBLE);
		mLeftSpacer.setVisibility(View.GONE);
		mRightSpacer.setVisibility(View.GONE);
		mAgain.setText(retry);
		mCancel.setText(cancel);
	}
}
