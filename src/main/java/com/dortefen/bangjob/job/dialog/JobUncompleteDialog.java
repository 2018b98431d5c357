/*
 * Prompts the user about incomplete job postings and offers a button that switches the main screen
 * to the management tab. The static show gates display per user with two shared-preference keys.
 * It skips the very first call, then allows at most one display per calendar day. When both gates
 * pass, it stamps the day, traces the event, and enqueues the dialog with the roll manager at
 * priority 5.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.Calendar;

/**
 * 未完善的职位提示
 */
public class JobUncompleteDialog extends RollRxDialog implements View.OnClickListener {


    private IMButton btn_modify;

    private IMTextView textTV;

    private View closeIV;

    private Context mContext;

    /**
     * HTML template. %s is replaced with JobUserInfo.uncompletePosition and then rendered with
     * Html.fromHtml, so the position appears in bold and each line break becomes a new line.
     */
    String text = "请保证招聘的<b>%s</b>等职位"
            + "<br>工作地点区域范围一致"
            + "<br>以便获得更精准的招聘效果";

    public JobUncompleteDialog(Activity context, int theme) {
        super(context, theme);
        mContext = context;
        // Priority used by the roll queue for this dialog.
        this.priority = 5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_job_uncomplete);

        closeIV = findViewById(R.id.img_close);
        closeIV.setOnClickListener(this);
        btn_modify = findViewById(R.id.btn_modify);
        btn_modify.setOnClickListener(this);

        textTV = findViewById(R.id.text);

        // If the user info or the text view is missing, the method returns and the text keeps
        // whatever the layout defines. The buttons are already wired before these checks.
        JobUserInfo mJobUserInfo = JobUserInfo.getInstance();
        if (null == mJobUserInfo) {
            return;
        }

        if (null == textTV) {
            return;
        }

        textTV.setText(Html.fromHtml(String.format(text, mJobUserInfo.uncompletePosition)));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                ZCMTrace.trace(this.pageInfo(), "job_publish_improve_dialog_close_click");
                dismiss();
                break;
            case R.id.btn_modify:
                ZCMTrace.trace(this.pageInfo(), "job_publish_improve_dialog_btn_click");
                dismiss();

                // Dismisses first, then switches tabs. The switch only happens when the dialog was
                // created from JobMainInterfaceActivity.
                changeTab();
                break;
        }
    }

    private void changeTab() {
        if (mContext instanceof JobMainInterfaceActivity) {
            ((JobMainInterfaceActivity) mContext).jumpMainTab("management");
        }
    }


    public static void show(RxActivity activity, PageInfo pageInfo) {

        // Both keys are prefixed with the user id, so the gates count separately for each user.
        String cache = User.getInstance().getUid() + "uncomplete_dialog_show_time";
        String cacheLogin = User.getInstance().getUid() + "uncomplete_dialog_login_count";
        // The count is read and then always overwritten with 1. The first call reads the default 0
        // and returns, and every later call reads 1 and continues.
        int loginCount = SpManager.getSP().getInt(cacheLogin, 0);
        //更新登陆数
        SpManager.getSP().setInt(cacheLogin, 1);

        //首次登录不显示
        if (loginCount <= 0) {
            return;
        }

        //当前日期和上次显示不是同一天
        Calendar newTime = Calendar.getInstance();
        // Builds a day key as year*1000 + day of year. Day of year never exceeds 366, so keys stay
        // ordered across years. Day 365 of year Y gives Y*1000+365, and day 1 of year Y+1 gives
        // (Y+1)*1000+1, a difference of 636.
        int newDay = newTime.get(Calendar.YEAR) * 1000 + newTime.get(Calendar.DAY_OF_YEAR);
        Calendar oldTime = Calendar.getInstance();
        // A missing timestamp defaults to 0, the epoch, so the first eligible day always passes
        // the check.
        oldTime.setTimeInMillis(SpManager.getSP().getLong(cache, 0));
        int oldDay = oldTime.get(Calendar.YEAR) * 1000 + oldTime.get(Calendar.DAY_OF_YEAR);
        // The same day gives 0 and returns. A stored time later than now gives a negative value
        // and also suppresses the dialog.
        if (newDay - oldDay <= 0) {
            return;
        }

        // The time is recorded when the dialog is enqueued, not when the roll manager actually
        // shows it.
        SpManager.getSP().setLong(cache, System.currentTimeMillis());

        ZCMTrace.trace(pageInfo, "job_publish_improve_dialog_show");

        JobUncompleteDialog dialog = new JobUncompleteDialog(activity, R.style.dialog_goku);
        dialog.setCanceledOnTouchOutside(false);

        RollManager.enqueueApply(activity, dialog.getRollHolder());
    }
}
