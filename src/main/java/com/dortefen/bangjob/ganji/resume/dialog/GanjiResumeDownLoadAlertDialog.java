/*
 * Shows an alert with a message and a single confirm button. The content, and the button label if
 * one is given, are applied in onCreate, and that is also when onShow is called on the listener.
 * Tapping the button calls onConfirm and then closes the dialog. The message view also has the
 * click listener, but onClick ignores its id. No code in this class calls onCancel.
 */
package com.dortefen.bangjob.ganji.resume.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxDialog;

public class GanjiResumeDownLoadAlertDialog extends RxDialog implements View.OnClickListener {

    private IMTextView imTextView;
    private IMTextView submitBtn;

    private String mContent;
    private String mBtnText;

    private DownloadAlertListener mListener;

    public GanjiResumeDownLoadAlertDialog(Context context, int theme, String content, DownloadAlertListener listener) {
        super(context, theme);
        mContent = content;
        mListener = listener;
    }

    /**
     * Same as the first constructor, but also keeps a button label for onCreate to apply.
     */
    public GanjiResumeDownLoadAlertDialog(Context context, int theme, String content, String btnText, DownloadAlertListener listener) {
        super(context, theme);
        mContent = content;
        mListener = listener;
        mBtnText = btnText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_resume_download_58_2gj);

        imTextView = (IMTextView) findViewById(R.id.dialog_invite_resume_content_tv);
        imTextView.setOnClickListener(this);

        submitBtn = (IMTextView) findViewById(R.id.btn);
        submitBtn.setOnClickListener(this);

        // An empty or null content leaves the layout's own text.
        if (!TextUtils.isEmpty(mContent)) {

            setContent(mContent);
        }

        if (!TextUtils.isEmpty(mBtnText)) {

            setSubmitContent(mBtnText);
        }

        // onCreate runs when this instance is first shown, so onShow fires at that point. It does
        // not fire on every show.
        if (mListener != null) {
            mListener.onShow();
        }
    }

    public void setContent(CharSequence msg) {
        imTextView.setText(msg);
    }

    public void setSubmitContent(CharSequence msg) {submitBtn.setText(msg);}

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the button id is handled, so taps on the content text do nothing.
        if (id == R.id.btn) {
            if (mListener != null) {
                // The listener is told before dismissal, while the dialog is still showing.
                mListener.onConfirm();
            }
            dismiss();
        }
    }

    public static void show(Context context, String content, DownloadAlertListener listener) {
        GanjiResumeDownLoadAlertDialog dialog = new GanjiResumeDownLoadAlertDialog(context, R.style.dialog_goku, content, listener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void show(Context context, String content, String btnText, DownloadAlertListener listener) {
        GanjiResumeDownLoadAlertDialog dialog = new GanjiResumeDownLoadAlertDialog(context, R.style.dialog_goku, content, btnText, listener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * onShow and onConfirm are called from this class; onCancel is declared but not called here.
     */
    public interface DownloadAlertListener {
        void onShow();

        void onConfirm();

        void onCancel();
    }
}
