/*
 * Shows a first-login gift dialog with a title rendered from HTML, a content line and a background
 * image. The static show queues it through RollManager rather than showing it at once. Each time
 * it does show, the current time is stored under a per-user key. Creating it also fires a
 * JobSendSysMsgTask whose result is ignored.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.proxy.JobSendSysMsgTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.vo.LoginGiftVo;
import com.dortefen.client.framework.utils.sp.SpManager;

public class JobFirstLoginInGiftDialog extends RollRxDialog implements View.OnClickListener {
    private IMImageView closeIV;
    private IMImageView contextClickIV;
    private IMTextView textTV, titleTV;

    private Activity mContext;

    private long giftid = 0;
    private String content;
    private String title;
    private boolean obtain = false;

    /**
     * The fields are filled only when both the vo and its gift bag are non-null. Otherwise giftid
     * stays 0, obtain stays false, and title and content stay null.
     */
    public JobFirstLoginInGiftDialog(final Activity context, int themeResId, LoginGiftVo loginGiftVO) {
        super(context, themeResId);
        this.mContext = context;
        if (loginGiftVO != null) {
            if (loginGiftVO.getGiftbag() != null) {
                this.giftid = loginGiftVO.getGiftid();
                this.content = loginGiftVO.getGiftbag().context;
                this.title = loginGiftVO.getGiftbag().title;
                this.obtain = loginGiftVO.isGiftobtained();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_job_first_login_in_tip);
        contextClickIV = (IMImageView) findViewById(R.id.image);
        this.contextClickIV.setImageResource(R.drawable.first_login_in_dialog_bg);
        contextClickIV.setOnClickListener(this);
        closeIV = (IMImageView) findViewById(R.id.close);
        closeIV.setOnClickListener(this);
        titleTV = (IMTextView) findViewById(R.id.title);
        // Html.fromHtml is handed the title only when it is set, since title may still be null
        // when the vo had no gift bag.
        titleTV.setText(this.title != null ? Html.fromHtml(this.title) : "");
        textTV = (IMTextView) findViewById(R.id.text);
        // A null content just leaves the text empty.
        textTV.setText(this.content);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the image closes the dialog with no trace, while the close icon logs a click
            // tagged "0" first.
            case R.id.image:
                dismiss();
                break;
            case R.id.close:
                ZCMTrace.trace(pageInfo(), "bjob_login_gift_close_click", "0");
                dismiss();
                break;

            default:
                break;
        }

    }

    @Override
    public void show() {
        super.show();
        // The key is the user id followed by "Login_Gift_Dialog", so each user has a separate
        // timestamp, rewritten on every show.
        SpManager.getSP().setLong(User.getInstance().getUid() + "Login_Gift_Dialog", System.currentTimeMillis());

    }

    private void initData() {
        JobSendSysMsgTask jobSendSysMsgTask = new JobSendSysMsgTask();
        // The task runs once per onCreate. SimpleSubscriber only subscribes so the task runs, and
        // nothing waits for it before the dialog is usable.
        jobSendSysMsgTask.exeForObservable().subscribe(new SimpleSubscriber<>());
    }

    public static void show(RxActivity context, LoginGiftVo loginGiftVO) {
        JobFirstLoginInGiftDialog dialog = new JobFirstLoginInGiftDialog(context, R.style.dialog_goku, loginGiftVO);
        dialog.setCanceledOnTouchOutside(false);
        // Only the dialog's roll holder is enqueued; RollManager decides when show actually runs.
        RollManager.enqueueApply(context, dialog.getRollHolder());
    }

}
