/*
 * A sign-in gift dialog queued through the roll manager. It shows the gift text and lets the user
 * close it or tap the image to open the gift page at the gift's url. Each real display is traced
 * and writes the current time into shared preferences under a per-user key. A static flag mirrors
 * whether an instance sits between onStart and onStop.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.view.activity.LoginGiftActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.vo.LoginGiftVo;
import com.dortefen.client.framework.utils.sp.SpManager;

public class JobSignInGiftDialog extends RollRxDialog implements View.OnClickListener {

    private String mUrl;
    private String content;
    private Activity mContext;

    private IMImageView contextClickIV;
    private IMImageView closeIV;
    private IMTextView textTV;

    /**
     * Static, so it is shared by all instances. It is set true in onStart and false in onStop, and
     * other code can read it without holding a dialog reference.
     */
    public static boolean isShowing;

    /**
     * Both the text and the url are read from getGiftbag() at construction, so the gift bag must
     * be non-null when the dialog is built.
     */
    public JobSignInGiftDialog(Activity context, int theme, LoginGiftVo loginGiftVo) {
        super(context, theme);
        mContext = context;
        content = loginGiftVo.getGiftbag().context;
        mUrl = loginGiftVo.getGiftbag().url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_job_sign_in_tip);
        contextClickIV = findViewById(R.id.image);
        contextClickIV.setOnClickListener(this);

        closeIV = findViewById(R.id.close);
        closeIV.setOnClickListener(this);

        textTV = findViewById(R.id.text);

        textTV.setText(content);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                ZCMTrace.trace(JobSignInGiftDialog.this.pageInfo(), "bjob_login_gift_close_click", "1");
                break;
            case R.id.image:
                contextClickIV.setClickable(true);
                ZCMTrace.trace(JobSignInGiftDialog.this.pageInfo(), "bjob_login_sigin_click");
                // Opens the gift page titled "签到" with the stored url. The roll holder is told a
                // new page is opening before the dialog is dismissed.
                LoginGiftActivity.startActivity(mContext, "签到", mUrl);
                mRollHolder.needOpenNewPage();
                dismiss();
                break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isShowing = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
    }

    @Override
    public void show() {
        super.show();
        ZCMTrace.trace(JobSignInGiftDialog.this.pageInfo(), "bjob_sign_dialog_show");
        // Stores the show time under the user id followed by "Login_Gift_Dialog", so each user
        // keeps a separate last-shown timestamp.
        SpManager.getSP().setLong(User.getInstance().getUid() + "Login_Gift_Dialog", System.currentTimeMillis());
    }

    public static void show(RxActivity activity, LoginGiftVo loginGiftVo) {

        JobSignInGiftDialog dialog = new JobSignInGiftDialog(activity, R.style.dialog_goku, loginGiftVo);
        dialog.setCanceledOnTouchOutside(false);
        // Not shown directly. The roll holder is enqueued, and the roll manager decides when the
        // dialog actually appears.
        RollManager.enqueueApply(activity, dialog.getRollHolder());
    }

}
