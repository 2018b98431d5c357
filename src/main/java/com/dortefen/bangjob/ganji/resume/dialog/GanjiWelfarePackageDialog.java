/*
 * Shows a dialog listing the resumes in a welfare package response and lets the user either close
 * it or invite every listed candidate at once. onCreate binds the response to a list adapter and
 * routes both buttons to onClick. The confirm button leads to report, and the close button leads
 * to a trace and then dismiss. report joins the user and resume ids into comma-separated strings
 * and sends a single invite task. It marks the activity busy until a callback arrives, then
 * dismisses on success or error. dismiss clears mContext, and the callbacks check that field, so
 * no further UI work happens after the dialog is gone.
 */
package com.dortefen.bangjob.ganji.resume.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.invite.helper.JobResumeInviteHelper;
import com.dortefen.bangjob.common.invite.task.AloneResumeInviteTask;
import com.dortefen.bangjob.ganji.resume.view.GanjiWelfarePackageAdapter;
import com.dortefen.bangjob.ganji.resume.vo.GanjiWelfarePkgItem;
import com.dortefen.bangjob.ganji.resume.vo.GanjiWelfarePkgResp;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobresume.callback.InviteResumeNextListener;

import org.json.JSONObject;

public class GanjiWelfarePackageDialog extends RxDialog implements View.OnClickListener {

    /**
     * Host activity used for the busy flag, toasts and the activity check. dismiss sets it to
     * null, so it also marks whether the dialog has been closed.
     */
    private RxActivity mContext;
    private ListView mListView;
    private ImageView mCloseBtn;
    private IMImageView mConifrmBtn;
    private GanjiWelfarePkgResp mData;
    private GanjiWelfarePackageAdapter adapter;

    /**
     * Both arguments are stored as given. A null data is treated by report as nothing to send.
     */
    public GanjiWelfarePackageDialog(RxActivity context, GanjiWelfarePkgResp data) {
        super(context, R.style.dialog_goku);
        mData = data;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gj_welfare_gift);
        mListView = findViewById(R.id.lv_user_container);
        adapter = new GanjiWelfarePackageAdapter(mData);
        mListView.setAdapter(adapter);
        mConifrmBtn = findViewById(R.id.btn_ok);
        mCloseBtn = findViewById(R.id.btn_close);
        mCloseBtn.setOnClickListener(this);
        mConifrmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            report();
        } else if (v.getId() == R.id.btn_close) {
            ZCMTrace.trace(pageInfo(), "zcm_free_resume_alert_close_click");
            dismiss();
        }
    }

    private void report() {
        // Ignores clicks once the dialog is hidden or the activity is no longer active, so no
        // request starts for a screen that is going away.
        if (!isShowing() || !AndroidUtil.isActive(mContext)) {
            return;
        }
        if (mData == null || mData.resumeList.isEmpty()) {
            return;
        }
        String uids = "";
        String rids = "";
        // Builds each list with a trailing comma. Ids that are empty or the literal text null are
        // skipped, so user ids 11, empty and 12 give 11,12, before the trim below.
        for (int i = 0; i < mData.resumeList.size(); i++) {
            GanjiWelfarePkgItem item = mData.resumeList.get(i);
            if (!TextUtils.isEmpty(item.userid) && !"null".equals(item.userid)) {
                uids = uids + item.userid + ",";
            }
            if (!TextUtils.isEmpty(item.resumeid) && !"null".equals(item.resumeid)) {
                rids = rids + item.resumeid + ",";
            }
        }
        // Drops the trailing comma. If every id was skipped, the string stays empty and is still
        // sent in the task.
        if (uids.length() > 0) {
            uids = uids.substring(0, uids.length() - 1);
        }
        if (rids.length() > 0) {
            rids = rids.substring(0, rids.length() - 1);
        }
        AloneResumeInviteTask task = new AloneResumeInviteTask(uids, mData.applyjobid, rids, AloneResumeInviteTask.INVITE_GANJI_FREE_GIFT, "");
        // The activity is captured in a final local because dismiss may null mContext before a
        // callback runs, and the busy flag must still be cleared on that activity.
        final RxActivity activity = mContext;
        mContext.setOnBusy(true);
        JobResumeInviteHelper.inviteResume(mContext, task, new InviteResumeNextListener() {
            @Override
            public void inviteResumeOnNext(JSONObject jsonObject) {
                activity.setOnBusy(false);
                // A null mContext means the dialog was already dismissed, so no toast, trace or
                // second dismiss follows.
                if (mContext == null) {
                    return;
                }
                // Uses the server's tips text when it is present and non-empty, and a fixed
                // fallback message otherwise.
                String tips = "";
                if (jsonObject != null) {
                    tips = jsonObject.optString("tips");
                }
                if (TextUtils.isEmpty(tips)) {
                    tips = "已发起在线沟通";
                }
                IMCustomToast.show(mContext, tips);
                ZCMTrace.trace(pageInfo(), "zcm_free_resume_alert_communicate_success");
                dismiss();
            }

            @Override
            public void inviteResumeOnError() {
                activity.setOnBusy(false);
                // dismiss() nulls mContext, so an error arriving after a dismiss does not dismiss
                // again.
                if (mContext != null) {
                    dismiss();
                }
            }
        });
        // This click trace is recorded once the request has been handed to the helper, whatever
        // its outcome.
        ZCMTrace.trace(pageInfo(), "zcm_free_resume_alert_communicate_click");
    }

    /**
     * Every close path passes through here, including the close button and both invite callbacks.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mContext = null;
    }
}
