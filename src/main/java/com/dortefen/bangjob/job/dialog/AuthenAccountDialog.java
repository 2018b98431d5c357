/*
 * Asks the user to grant authorization, showing three clause links and agree and refuse buttons,
 * and reports each tap to an AuthenAccountListener. The static show entry traces an impression and
 * opens the dialog with a fixed theme that an outside tap cannot cancel.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

/**
 * 同意授权
 */

public class AuthenAccountDialog extends RxDialog implements View.OnClickListener {

    private TextView mDesContent;
    private TextView mZCMSecret;
    private TextView mGJService;
    private TextView mGJSecret;
    private TextView mPositiveBtn;
    private TextView mNagativeBtn;
    private AuthenAccountListener mListener;

    public AuthenAccountDialog(Context context, int themeResId, AuthenAccountListener listener) {
        super(context, themeResId);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_authenize_account_58_2gj);

        mDesContent = (TextView) findViewById(R.id.tv_des_get_service);
        mZCMSecret = (TextView) findViewById(R.id.tv_clause_zcm_secret);
        mGJSecret = (TextView) findViewById(R.id.tv_clause_gj_secret);
        mGJService = (TextView) findViewById(R.id.tv_clause_gj_service);
        mPositiveBtn = (TextView) findViewById(R.id.tv_btn_agree);
        mNagativeBtn = (TextView) findViewById(R.id.tv_btn_refuse);

        // Html.fromHtml renders the font tag, so the name in the middle of the sentence appears in
        // color #FE6026 while the rest stays plain.
        mDesContent.setText(Html.fromHtml("授权<font color=\"#FE6026\">赶集网</font>获取以下信息为您服务"));

        mZCMSecret.setOnClickListener(this);
        mGJSecret.setOnClickListener(this);
        mGJService.setOnClickListener(this);
        mPositiveBtn.setOnClickListener(this);
        mNagativeBtn.setOnClickListener(this);
    }

    /**
     * Emits the impression trace before the dialog exists, then always uses R.style.dialog_goku,
     * whereas the public constructor accepts any theme.
     */
    public static void show(PageInfo pageInfo, Context context, AuthenAccountListener listener) {
        ZCMTrace.trace(pageInfo, "bjob_gj_resume_down_allow_show");
        AuthenAccountDialog dialog = new AuthenAccountDialog(context, R.style.dialog_goku, listener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clause index map: 0 for this view, 1 for tv_clause_gj_secret, 2 for
            // tv_clause_gj_service; clause taps leave the dialog open.
            case R.id.tv_clause_zcm_secret:
                if (mListener != null) {
                    mListener.onClauseClick(0);
                }
                break;
            case R.id.tv_clause_gj_secret:
                if (mListener != null) {
                    mListener.onClauseClick(1);
                }
                break;
            case R.id.tv_clause_gj_service:
                if (mListener != null) {
                    mListener.onClauseClick(2);
                }
                break;
            case R.id.tv_btn_agree:
                // The dialog closes before the listener runs, and it closes even with no listener;
                // the agree click is traced only when a listener exists.
                dismiss();
                if (mListener != null) {
                    ZCMTrace.trace(pageInfo(), "bjob_gj_resume_down_allow_ok_click");
                    mListener.onPosClick();
                }
                break;
            case R.id.tv_btn_refuse:
                dismiss();
                if (mListener != null) {
                    mListener.onNagClick();
                }
                break;
        }
    }

    /**
     * onPosClick and onNagClick fire after dismissal; onClauseClick gets the 0 to 2 index chosen
     * in onClick.
     */
    public interface AuthenAccountListener {
        void onPosClick();

        void onNagClick();

        void onClauseClick(int clauseIndex);
    }
}
