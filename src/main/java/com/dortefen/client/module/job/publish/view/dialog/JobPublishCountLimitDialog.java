/*
 * Three-button dialog offering delete, buy and exit. Delete and buy pass the clicked view to the
 * caller's listener, with a LimitDialogChoiceCode stored as the view's tag. Exit notifies no one.
 * Every click closes the dialog and traces its choice code, and each show is traced as well.
 */
package com.dortefen.client.module.job.publish.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.job.publish.R;

public class JobPublishCountLimitDialog  extends RxDialog implements View.OnClickListener {
    private IMTextView mDeleteBtn;
    private IMTextView mBuyBtn;
    private IMTextView mCancelBtn;
    private IMTextView mContent;

    private View.OnClickListener mListener;
    private String mContentStr;

    /**
     * Codes put in the clicked view's tag and sent with the click trace.
     */
    public interface LimitDialogChoiceCode {
        int CODE_CANCEL = 0;
        int CODE_DELETE = 1;
        int CODE_BUY = 2;
    }

    public JobPublishCountLimitDialog(Context context, String content, View.OnClickListener listener) {
        super(context, R.style.client_framework_dialog_goku);

        mContentStr = content;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobpublish_dialog_comm_triple_btn);

        mDeleteBtn = findViewById(R.id.btn_delete_post);
        mBuyBtn = findViewById(R.id.btn_go_and_buy);
        mCancelBtn = findViewById(R.id.btn_exit);
        mContent = findViewById(R.id.tv_dialog_content);
        // Empty or null content keeps whatever text the layout defines.
        if(!TextUtils.isEmpty(mContentStr)){
            mContent.setText(mContentStr);
        }
        mDeleteBtn.setOnClickListener(this);
        mBuyBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }

    @Override
    public void show() {
        // The trace runs after super.show, so it is recorded each time the dialog is shown.
        super.show();
        ZCMTrace.trace(pageInfo(),"bjob_publish_limit_dialog_show");
    }

    @Override
    public void onClick(View v) {
        // Stays CODE_CANCEL (0) for exit and for any other view.
        int choiceCode = 0;
        int id = v.getId();
        if (id == R.id.btn_delete_post) {
            choiceCode = LimitDialogChoiceCode.CODE_DELETE;
            if(mListener != null) {
                // The tag is set just before the callback, so the listener can read the choice
                // with getTag.
                v.setTag(LimitDialogChoiceCode.CODE_DELETE);
                mListener.onClick(v);
            }

        } else if (id == R.id.btn_go_and_buy) {
            choiceCode = LimitDialogChoiceCode.CODE_BUY;
            if(mListener != null) {
                v.setTag(LimitDialogChoiceCode.CODE_BUY);
                mListener.onClick(v);
            }

        } else if (id == R.id.btn_exit) {

        }
        // Runs for every button, after any listener call.
        dismiss();
        ZCMTrace.trace(pageInfo(),"bjob_publish_limit_dialog_click", String.valueOf(choiceCode));
    }
}
