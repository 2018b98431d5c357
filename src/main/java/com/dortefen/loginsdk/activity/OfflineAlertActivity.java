/*
 * Shows the message from the starting intent in a dialog and finishes once that dialog closes.
 * When the intent asks for re-login, the positive button dispatches an operate-1 request through
 * Dispatcher2 before closing. Otherwise only the negative button is shown.
 */
package com.dortefen.loginsdk.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;

/**
 * 用于弹出下线提示dialog
 */
public class OfflineAlertActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String msg = getIntent().getStringExtra("offline_msg");
		// A missing extra defaults to false, so the re-login button stays hidden unless the caller
		// sets this extra.
		boolean confirmReLogin = getIntent().getBooleanExtra("confirm_to_login", false);

		final LayoutInflater inflater = LayoutInflater.from(this);
		final View view = inflater.inflate(R.layout.loginsdk_request_dialog, null);
		final Dialog dialog = new Dialog(this, R.style.LoginSDK_RequestDialog);
		dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		dialog.setContentView(view);
		view.findViewById(R.id.title).setVisibility(View.GONE);
		TextView tv = (TextView) view.findViewById(R.id.message);
		tv.setText(msg);
		if (confirmReLogin) {
			view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Dispatcher2.dispatch(view.getContext(), new Request.Builder().setOperate(1).create());
					dialog.dismiss();
					finish();
				}
			});
		} else {
			// Hides both the positive button and its divider, leaving the negative button on its
			// own.
			view.findViewById(R.id.positiveButton).setVisibility(View.GONE);
			view.findViewById(R.id.dialog_btn_divider).setVisibility(View.GONE);
		}
		view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
		// Runs on every dismissal, including taps outside the dialog and the back key, so closing
		// the dialog in any way also finishes the activity. The parameter shadows the outer
		// dialog.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (null != dialog) {
					dialog.dismiss();
					finish();
				}
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
