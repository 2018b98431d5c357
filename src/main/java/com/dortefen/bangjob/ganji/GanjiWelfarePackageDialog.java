/*
 * Shows a dialog listing the resumes of a welfare package and, on confirm, sends one invitation
 * that covers every listed user and resume. Confirming builds comma-joined user and resume ID
 * lists, marks the host activity busy and calls the invite helper, and both of its callbacks clear
 * the busy state and close the dialog. Dismissing drops the dialog's reference to the activity,
 * and the callbacks read that reference to tell whether the dialog is still open.
 */
package com.dortefen.bangjob.ganji;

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
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobresume.callback.InviteResumeNextListener;
import com.dortefen.wmda.autobury.WmdaAgent;

import org.json.JSONObject;

public class GanjiWelfarePackageDialog extends RxDialog implements View.OnClickListener{

    private ListView mListView;
    private GanjiWelfarePackageAdapter adapter;
    private GanjiWelfarePkgResp mData;
    private RxActivity mContext;
    private IMImageView mConifrmBtn;
    private ImageView mCloseBtn;
    /**
     * Only stores the response and activity; the views and the adapter are created in onCreate.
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
        mListView = (ListView) findViewById(R.id.lv_user_container);
        adapter = new GanjiWelfarePackageAdapter(mData);
        mListView.setAdapter(adapter);
        mConifrmBtn = (IMImageView) findViewById(R.id.btn_ok);
        mCloseBtn = (ImageView) findViewById(R.id.btn_close);
        mCloseBtn.setOnClickListener(this);
        mConifrmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every click is reported to the analytics agent before it is dispatched by view ID.
        WmdaAgent.onViewClick(view);
        if(view.getId() == R.id.btn_ok){
            report();
        }else if(view.getId() == R.id.btn_close){
            ZCMTrace.trace(pageInfo(),"zcm_free_resume_alert_close_click");
            dismiss();
        }
    }


    private void report(){
        // Does nothing unless the dialog is showing, the activity is active and the package holds
        // at least one resume.
        if(isShowing()){
            if(AndroidUtil.isActive(mContext)) {
                if(mData == null || mData.resumeList.isEmpty()){
                    return;
                }
                String userids = "";
                String resumeids = "";
                // IDs that are empty or the literal string "null" are skipped; e.g. user IDs "11",
                // "null", "12" build "11,12,", and the trailing comma is cut below to give
                // "11,12".
                for (int i = 0; i < mData.resumeList.size(); i++) {
                    GanjiWelfarePkgItem item = mData.resumeList.get(i);
                    if (!TextUtils.isEmpty(item.userid) && !"null".equals(item.userid)) {
                        userids = userids + item.userid + ",";
                    }
                    if (!TextUtils.isEmpty(item.resumeid) && !"null".equals(item.resumeid)) {
                        resumeids = resumeids + item.resumeid + ",";
                    }
                }
                if (userids.length() > 0) {
                    userids = userids.substring(0, userids.length() - 1);
                }
                if (resumeids.length() > 0) {
                    resumeids = resumeids.substring(0, resumeids.length() - 1);
                }
                AloneResumeInviteTask inviteTask = new AloneResumeInviteTask(userids, mData.applyjobid, resumeids, AloneResumeInviteTask.INVITE_GANJI_FREE_GIFT, "");
                // The busy state is cleared in both callbacks, also when the dialog was dismissed
                // first.
                final RxActivity activity = mContext;
                mContext.setOnBusy(true);
                JobResumeInviteHelper.inviteResume(mContext, inviteTask, new InviteResumeNextListener() {
                    @Override
                    public void inviteResumeOnNext(JSONObject jsonObject) {
                        activity.setOnBusy(false);
                        // mContext is null once dismiss has run, so a late success clears the busy
                        // state but shows no toast.
                        if (mContext == null) {
                            return;
                        }

                        // The server's "tips" text is preferred; a null response or empty tips
                        // falls back to the default message.
                        String tips = "";
                        if (jsonObject != null) {
                            tips = jsonObject.optString("tips");
                        }
                        if (TextUtils.isEmpty(tips)) {
                            tips = "已发起在线沟通";
                        }
                        IMCustomToast.show(mContext, tips);
                        ZCMTrace.trace(pageInfo(),"zcm_free_resume_alert_communicate_success");
                        dismiss();

                    }

                    @Override
                    public void inviteResumeOnError() {
                        activity.setOnBusy(false);
                        if(mContext != null) {
                            dismiss();
                        }
                    }
                });
                // This click event is traced right after the invite call is issued, whatever its
                // outcome.
                ZCMTrace.trace(pageInfo(),"zcm_free_resume_alert_communicate_click");
            }
        }
    }

    /**
     * Nulls mContext after the real dismiss so the pending invite callbacks can detect a closed
     * dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mContext = null;
    }
}
