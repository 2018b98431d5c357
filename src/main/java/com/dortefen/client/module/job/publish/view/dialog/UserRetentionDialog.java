/*
 * Shows a modal dialog whose title, two subtitles, two images and two buttons all come from a
 * JobNewUserRetentionVo. Each view is shown only when its field has content and is set to GONE
 * otherwise. onCreate inflates the layout, binds the views in initView and then fills them in
 * initData. Clicking give-up logs a trace event and hands control to the NewUserRetentionListener;
 * clicking continue logs a trace event and closes the dialog. The static show builds the dialog
 * with a fixed theme and turns off closing by a touch outside it.
 */
package com.dortefen.client.module.job.publish.view.dialog;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.listener.NewUserRetentionListener;
import com.dortefen.client.module.job.publish.vo.JobNewUserRetentionVo;

public class UserRetentionDialog extends RxDialog implements View.OnClickListener {

    private Activity mContext;
    /**
     * Must be non-null by the time onCreate runs, because initData reads its fields without a null
     * check.
     */
    private JobNewUserRetentionVo mJobNewUserRetentionVo;
    /**
     * May be null; onClick checks it before calling onGiveUp.
     */
    private NewUserRetentionListener mListener;
    private IMTextView mTitle;
    private IMTextView mSubTitle1;
    private IMTextView mSubTitle2;
    private SimpleDraweeView mImage1;
    private SimpleDraweeView mImage2;
    private IMTextView giveUpBtn;
    private IMTextView continueBtn;

    public UserRetentionDialog(Activity context, int themeResId, JobNewUserRetentionVo vo, NewUserRetentionListener listener) {
        super(context, themeResId);
        mContext = context;
        mJobNewUserRetentionVo = vo;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_user_retention_dialog);
        // initView must run before initData, because initData writes to the view fields that
        // initView assigns; in the reverse order those fields would still be null.
        initView();
        initData();
    }

    private void initData() {
        // TextUtils.isEmpty treats both null and "" as empty. For example, a mainTitle of "" sets
        // the title to GONE, so the layout closes up instead of leaving a blank line. The same
        // rule repeats for every view below.
        if (TextUtils.isEmpty(mJobNewUserRetentionVo.mainTitle)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(mJobNewUserRetentionVo.mainTitle);
        }

        if (TextUtils.isEmpty(mJobNewUserRetentionVo.subTitle0)) {
            mSubTitle1.setVisibility(View.GONE);
        } else {
            mSubTitle1.setVisibility(View.VISIBLE);
            mSubTitle1.setText(mJobNewUserRetentionVo.subTitle0);
        }

        if (TextUtils.isEmpty(mJobNewUserRetentionVo.subTitle1)) {
            mSubTitle2.setVisibility(View.GONE);
        } else {
            mSubTitle2.setVisibility(View.VISIBLE);
            mSubTitle2.setText(mJobNewUserRetentionVo.subTitle1);
        }

        if (TextUtils.isEmpty(mJobNewUserRetentionVo.sourceImg0)) {
            mImage1.setVisibility(View.GONE);
        } else {
            mImage1.setVisibility(View.VISIBLE);
            // The string is parsed into a Uri and handed to the Fresco view, which loads the image
            // itself.
            mImage1.setImageURI(Uri.parse(mJobNewUserRetentionVo.sourceImg0));
        }

        if (TextUtils.isEmpty(mJobNewUserRetentionVo.sourceImg1)) {
            mImage2.setVisibility(View.GONE);
        } else {
            mImage2.setVisibility(View.VISIBLE);
            mImage2.setImageURI(Uri.parse(mJobNewUserRetentionVo.sourceImg1));
        }

        if (TextUtils.isEmpty(mJobNewUserRetentionVo.giveUpButtonText)) {
            giveUpBtn.setVisibility(View.GONE);
        } else {
            giveUpBtn.setVisibility(View.VISIBLE);
            giveUpBtn.setText(mJobNewUserRetentionVo.giveUpButtonText);
        }

        if (TextUtils.isEmpty(mJobNewUserRetentionVo.continuePutblishText)) {
            continueBtn.setVisibility(View.GONE);
        } else {
            continueBtn.setVisibility(View.VISIBLE);
            continueBtn.setText(mJobNewUserRetentionVo.continuePutblishText);
        }
    }

    private void initView() {
        mTitle = findViewById(R.id.tv_title);
        mSubTitle1 = findViewById(R.id.tv_subTitle1);
        mSubTitle2 = findViewById(R.id.tv_subTitle2);
        mImage1 = findViewById(R.id.iv_image1);
        mImage2 = findViewById(R.id.iv_image2);
        giveUpBtn = findViewById(R.id.tv_give_up);
        continueBtn = findViewById(R.id.tv_continue);

        // Only the two buttons get this listener, so onClick only has to tell these two ids apart.
        giveUpBtn.setOnClickListener(this);
        continueBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_give_up) {
            // The trace is logged before the null check, so the click is recorded even when no
            // listener was supplied. This branch never calls dismiss.
            ZCMTrace.trace(pageInfo(), "job_new_create_stay_window_giveup_click");
            if (mListener != null) {
                mListener.onGiveUp();
            }
        } else if (id == R.id.tv_continue) {
            ZCMTrace.trace(pageInfo(), "job_new_create_stay_window_continue_click");
            // Only the continue path closes the dialog from here.
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // The exposure event is logged after super.show, so it follows the call that displays the
        // dialog.
        ZCMTrace.trace(pageInfo(), "job_new_create_stay_window_show");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public static void show(Activity context, JobNewUserRetentionVo vo, NewUserRetentionListener listener) {
        UserRetentionDialog dialog = new UserRetentionDialog(context, R.style.client_framework_dialog_goku, vo, listener);
        // Only outside touches are blocked here; the back-key cancel is left at the Dialog
        // default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
