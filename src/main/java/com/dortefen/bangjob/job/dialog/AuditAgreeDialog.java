/*
 * Shows a bottom sheet with a caller-supplied title and message and a single submit button. The
 * constructor sets the layout, styles the sheet container, fills the texts and wires listeners in
 * that order, so every view exists before it is used. Submitting runs the callback and then
 * cancels the sheet. The back key finishes the owning activity instead of only closing the sheet.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxBottomSheetDialog;

public class AuditAgreeDialog extends RxBottomSheetDialog {

    private Activity mContext;

    private IMTextView titleTxtView;

    private IMTextView contentTxtView;

    private Button submitButton;

    private String mTitle;

    private String mContent;

    private Runnable mClickListener;

    public AuditAgreeDialog(Activity context, String title, String content, Runnable clickListener) {
        super(context);
        mContext = context;
        mTitle = title;
        mContent = content;
        mClickListener = clickListener;
        setContentView(R.layout.dialog_audit_agree);
        // Must come after setContentView, because the sheet container is only found once content
        // is set. Making it non-hideable stops the user from swiping the sheet away.
        setRadiusBg();
        initView();
        initListener();
    }

    public void setRadiusBg() {
        View parent = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (parent != null) {
            parent.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            behavior.setHideable(false);
        }
    }

    private void initView() {
        // With the sheet non-hideable and back handled below, the only ways out are the submit
        // button and the back key.
        setCanceledOnTouchOutside(false);
        titleTxtView = findViewById(R.id.audit_agree_title);
        contentTxtView = findViewById(R.id.audit_agree_content);
        titleTxtView.setText(mTitle);
        contentTxtView.setText(mContent);
        submitButton = findViewById(R.id.btn_submit);
    }

    private void initListener() {
        submitButton.setOnClickListener(view -> submit());
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed only when an activity is held. Otherwise false is returned and
                // the default back handling cancels the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mContext != null) {
                        mContext.finish();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void submit() {
        // The callback runs before cancel, so it still sees the dialog showing. A null callback
        // just closes the sheet.
        if (mClickListener != null) {
            mClickListener.run();
        }
        cancel();
    }
}
