/*
 * A deletion confirmation dialog with an optional title and two buttons. The setters only store
 * values, and show() copies the title, labels and click listeners into the views bound in the
 * constructor. A setter called after show() therefore takes effect only on the next show(). A
 * button with no listener falls back to a handler that just dismisses the dialog.
 */
package com.dortefen.jobb.information.view.activity.video.recoder;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.jobb.information.R;
import com.dortefen.wmda.autobury.WmdaAgent;

public class DeleteDialogView extends Dialog {
    private TextView dialogTitle;
    private LinearLayout llButton;
    private Button dialogCancel;
    private Button dialogEnsure;

    private View.OnClickListener onCancelClickListener;
    private View.OnClickListener onEnsureClickListener;

    private String title;
    private String ensure;
    private String cancel;

    private final Context mContext;

    public DeleteDialogView(Context context) {
        super(context, R.style.zpb_information_video_dialog_delete);
        mContext = context;
        // The content view must be set before initView(), because findViewById only finds views
        // once the layout has been inflated.
        setContentView(R.layout.zpb_information_wbvideoapp_dialog_view_new);
        initView();
    }

    private void initView() {
        dialogTitle = findViewById(R.id.dialog_title);

        llButton = findViewById(R.id.ll_button);
        dialogCancel = findViewById(R.id.dialog_cancel);
        dialogEnsure = findViewById(R.id.dialog_ensure);
    }

    public void setOnEnsureClickListener(View.OnClickListener onEnsureClickListener) {
        this.onEnsureClickListener = onEnsureClickListener;
    }

    /**
     * Hides the confirm button so only cancel remains; nothing in show() makes it visible again.
     */
    public void setOne() {
        this.dialogEnsure.setVisibility(View.GONE);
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
        // A null or empty title hides the title row instead of showing a blank line.
        if (TextUtils.isEmpty(title)) {
            dialogTitle.setVisibility(View.GONE);
        } else {
            dialogTitle.setVisibility(View.VISIBLE);
            setTextViewTxt(dialogTitle, title);
        }

        // Empty labels get the default cancel and delete texts. Writing them back into the fields
        // keeps them for later shows.
        if (TextUtils.isEmpty(cancel)) {
            cancel = "取消";
        }
        if (TextUtils.isEmpty(ensure)) {
            ensure = "删除";
        }

        setTextViewTxt(dialogCancel, cancel);
        setTextViewTxt(dialogEnsure, ensure);

        setButtonOnClickListener(dialogCancel, onCancelClickListener);
        setButtonOnClickListener(dialogEnsure, onEnsureClickListener);

        super.show();
    }


    private void setButtonOnClickListener(TextView textView, View.OnClickListener onClickListener) {
        if (null == textView) {
            return;
        }

        // A supplied listener replaces the dismiss behaviour, so the dialog stays open unless that
        // listener dismisses it itself.
        if (null == onClickListener) {
            onClickListener = onClickListenerDismiss;
        }
        textView.setOnClickListener(onClickListener);
    }

    /**
     * Reports the click to WmdaAgent before closing the dialog.
     */
    private View.OnClickListener onClickListenerDismiss = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            WmdaAgent.onViewClick(v);
            dismiss();
        }
    };

    private void setTextViewTxt(TextView textView, String str) {
        if (null == textView) {
            return;
        }

        if (TextUtils.isEmpty(str)) {
            str = "";
        }

        textView.setText(str);
    }
}
