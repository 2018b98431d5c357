/*
 * Confirmation dialog built from a view binding, with an optional title, a cancel button and a
 * confirm button. Callers set the texts and listeners, then call show(). show() hides an empty
 * title and fills empty button labels with the module's default strings. It then attaches the
 * listeners, using a plain dismiss for any button left without one. A caller's own listener
 * replaces that dismiss, so the listener must close the dialog itself.
 */
package com.dortefen.client.module.video.recorder.commonview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.databinding.WbvideoappDialogViewNewBinding;

public class DeleteDialogView extends Dialog {

	private final Context mContext;
	private View.OnClickListener onEnsureClickListener;
	private View.OnClickListener onCancelClickListener;
	/**
	 * Fallback for a button with no listener of its own; it only closes the dialog.
	 */
	private View.OnClickListener onClickListenerDismiss = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};
	private String title;
	private String ensure;
	private String cancel;
	private WbvideoappDialogViewNewBinding mBinding;

	public DeleteDialogView(final Context context) {
		super(context, R.style.video_dialog_delete);
		mContext = context;
		mBinding = WbvideoappDialogViewNewBinding.inflate(getLayoutInflater());
		setContentView(mBinding.getRoot());
	}

	public void setOnEnsureClickListener(View.OnClickListener onEnsureClickListener) {
		this.onEnsureClickListener = onEnsureClickListener;
	}

	/**
	 * Hides the confirm button, leaving cancel as the only action.
	 */
	public void setOne() {
		mBinding.dialogEnsure.setVisibility(View.GONE);
	}

	public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
		this.onCancelClickListener = onCancelClickListener;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setEnsure(String ensure) {
		this.ensure = ensure;
	}

	public void setCancel(String cancel) {
		this.cancel = cancel;
	}

	@Override
	public void show() {
		if (TextUtils.isEmpty(title)) {
			mBinding.dialogTitle.setVisibility(View.GONE);
		} else {
			mBinding.dialogTitle.setVisibility(View.VISIBLE);
			setTextViewTxt(mBinding.dialogTitle, title);
		}

		// Defaults are written into the fields themselves, so later shows keep them unless new
		// text is set.
		if (TextUtils.isEmpty(cancel)) {
			cancel = mContext.getString(R.string.video_common_dialog_cancle);
		}

		if (TextUtils.isEmpty(ensure)) {
			ensure = mContext.getString(R.string.video_common_dialog_sure);
		}

		setTextViewTxt(mBinding.dialogCancel, cancel);
		setTextViewTxt(mBinding.dialogEnsure, ensure);


		setButtonOnClickListener(mBinding.dialogCancel, onCancelClickListener);
		setButtonOnClickListener(mBinding.dialogEnsure, onEnsureClickListener);

		super.show();
	}

	private void setButtonOnClickListener(TextView textView, View.OnClickListener onClickListener) {
		if (textView == null) {
			return;
		}

		if (onClickListener == null) {
			onClickListener = onClickListenerDismiss;
		}
		textView.setOnClickListener(onClickListener);
	}

	private void setTextViewTxt(TextView textView, String txt) {
		if (textView == null) {
			return;
		}

		if (TextUtils.isEmpty(txt)) {
			txt = "";
		}

		textView.setText(txt);
	}

}
