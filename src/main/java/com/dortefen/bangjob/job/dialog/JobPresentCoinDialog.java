/*
 * Offers a logged-in user a list of recommended job seekers and sends them one batch invite. A
 * static show() queues the dialog through RollManager only when the gift's coin count is positive.
 * On creation it loads invite candidates, waits for a font download, caps the list at ten and
 * pre-checks as many rows as the user has coins. The invite button joins the checked rows' user
 * and resume ids into comma strings and passes them to JobResumeInviteHelper. An error or an empty
 * result closes the dialog, and so does an RxBus event from elsewhere.
 */
package com.dortefen.bangjob.job.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.invite.helper.JobResumeInviteHelper;
import com.dortefen.bangjob.common.invite.task.AloneResumeInviteTask;
import com.dortefen.bangjob.common.rx.task.job.GetInviteOrderVoListData;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.adapter.StrongManRecommendAdapter;
import com.dortefen.bangjob.job.model.vo.JobInviteVO;
import com.dortefen.client.core.rx.fun.subscriber.NonNullSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.callback.InviteResumeNextListener;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.vo.LoginGiftVo;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * 登录推荐通信币使用弹框
 */

public class JobPresentCoinDialog extends RollRxDialog implements View.OnClickListener {
    private RelativeLayout mRlContent;
    private IMTextView titleTV;
    private IMImageView ivOneCommunication;
    private IMImageView ivClose;
    private RecyclerView mRecyclerView;
    private StrongManRecommendAdapter mStrongManRecommendAdapter;
    /**
     * Host activity; it is used for busy state and toasts, and the invite success path casts it to
     * JobMainInterfaceActivity.
     */
    private RxActivity mContext;
    private IMTextView tvDescription;

    /**
     * Coin count from the gift; it is the number of rows pre-checked and is also passed to the
     * adapter.
     */
    private int mCommunicatecoin;
    private String content;
    private String bottomcontext;


    /**
     * Comma-joined ids of the checked rows, rebuilt by updateSelected() just before each invite
     * request.
     */
    private String selectedRuserid;
    private String selectedRid;
    /**
     * Rows handed to the adapter, at most ten; beyond ten it is a subList view over the response
     * list.
     */
    private List<JobInviteOrderVo> jobInviteOrderVos;

    public JobPresentCoinDialog(RxActivity context, int themeResId, LoginGiftVo loginGiftVo) {
        super(context, themeResId);
        this.mContext = context;
        content = loginGiftVo.getGiftbag().context;
        mCommunicatecoin = loginGiftVo.getGiftbag().communicatecoin;
        bottomcontext = loginGiftVo.getGiftbag().bottomcontext;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZCMTrace.trace(pageInfo(), "bjob_resume_recommed_alert_show");
        setContentView(R.layout.dialog_gift_from_heaven);
        titleTV = (IMTextView) findViewById(R.id.tv_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_job_search);
        ivOneCommunication = (IMImageView) findViewById(R.id.iv_btn_one_communication);
        ivClose = (IMImageView) findViewById(R.id.iv_close);
        mRlContent = (RelativeLayout) findViewById(R.id.ll_content);
        tvDescription = (IMTextView) findViewById(R.id.tv_description);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The gift text is rendered as HTML, so its markup shows as styled text in the title.
        titleTV.setText(Html.fromHtml(content));
        tvDescription.setText(bottomcontext);

        ivClose.setOnClickListener(this);
        // Tapping the content container closes the dialog just as the close icon does.
        mRlContent.setOnClickListener(this);
        ivOneCommunication.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        addListener();
        // Order matters: the dismiss subscription and the data request both rely on the views
        // bound above.
        getData();
    }

    private void addListener() {
        // Lets other screens close this dialog by posting this event name; the isShowing() check
        // turns a post made while it is hidden into no action.
        addSubscription(RxBus.getInstance().toObservableOnMain("dismiss_job_presentcoin_dialog").subscribe((Event event) -> {
            if (isShowing()) {
                dismiss();
            }
        }));
    }

    public void getData() {
        // Registered with addSubscription so the request is tied to the dialog's Rx lifecycle;
        // results arrive in InviteOrderDataObserver.
        addSubscription(submitForObservable(new GetInviteOrderVoListData(1, 5)).subscribe(new InviteOrderDataObserver()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_btn_one_communication) {
            sendToSelected();
        } else if (id == R.id.iv_close || id == R.id.ll_content) {
            dismiss();
        }
    }

    /**
     * Invites every checked candidate in one request. Nothing happens before data has loaded,
     * because the adapter is still null. A toast is shown when no row is checked.
     */
    public void sendToSelected() {
        ZCMTrace.trace(pageInfo(), "bjob_resume_recommed_alert_chat_click");
        if (mStrongManRecommendAdapter != null) {
            ArrayList<JobInviteOrderVo> list = mStrongManRecommendAdapter.getAllSelected();
            if (list.size() > 0) {
                updateSelected(list);
                // The host is marked busy until one of the two callbacks below clears it.
                mContext.setOnBusy(true, false);
                AloneResumeInviteTask aloneResumeInviteTask = new AloneResumeInviteTask(selectedRuserid, 0L, selectedRid, 5, "");
                JobResumeInviteHelper.inviteResume(mContext, aloneResumeInviteTask, new InviteResumeNextListener() {

                    @Override
                    public void inviteResumeOnNext(JSONObject json) {
                        mContext.setOnBusy(false);
                        // The response is acted on only if the dialog is still open; on that path
                        // the toast shows the reply's "content" field and the host switches to its
                        // message tab.
                        if (isShowing()) {
                            String string = json.optString("content");
                            IMCustomToast.show(mContext, string);
                            ZCMTrace.trace(pageInfo(), "bjob_resume_recommed_toast_communication_success");
                            ((JobMainInterfaceActivity) mContext).jumpMainTab("message");
                            JobPresentCoinDialog.this.dismiss();
                        }
                        return;
                    }

                    @Override
                    public void inviteResumeOnError() {
                        // A failed invite clears the busy state and closes the dialog without a
                        // toast.
                        mContext.setOnBusy(false);
                        JobPresentCoinDialog.this.dismiss();
                    }
                });
            } else {
                IMCustomToast.show(mContext, "还未勾选求职者哦~");
            }
        }
    }

    /**
     * Builds parallel id strings in row order. For example, checked rows with users u1 and u2 and
     * resumes r1 and r2 give "u1,u2" and "r1,r2".
     */
    public void updateSelected(ArrayList<JobInviteOrderVo> arrayList) {
        List<String> mSelectRUserIds = new ArrayList<>();
        selectedRuserid = "";
        List<String> mSelectRIds = new ArrayList<>();
        selectedRid = "";
        for (JobInviteOrderVo jobInviteOrderVo : arrayList) {
            mSelectRUserIds.add(jobInviteOrderVo.getUserId());
            mSelectRIds.add(jobInviteOrderVo.getResumeId());
        }
        selectedRuserid = StringUtils.join(mSelectRUserIds, ",");
        selectedRid = StringUtils.join(mSelectRIds, ",");
    }

    class InviteOrderDataObserver extends NonNullSubscriber<JobInviteVO> {
        @Override
        public void onError(Throwable t) {
            super.onError(t);
            JobPresentCoinDialog.this.dismiss();
        }

        @Override
        public void nonNullNext(final JobInviteVO jobInviteVO) {
            // A null or empty candidate list means there is nothing to offer, so the dialog closes
            // instead of showing an empty list.
            if (jobInviteVO.getmJobInviteOrderVos() == null || jobInviteVO.getmJobInviteOrderVos().size() == 0) {
                JobPresentCoinDialog.this.dismiss();
                return;
            }
            final IFontManager fontMangaer = Docker.getGlobalVisitor().getFontManager();
            // The list is built only after the font download reports back, whether or not it
            // succeeded, so rows appear once the font attempt is over.
            fontMangaer.downloadFont(jobInviteVO.getFontBean(), new IFontManager.IFontDownloadCallback() {
                @Override
                public void onFontDownloadCompleted(boolean success) {
                    //设置字体
                    loadInviteOrderData(jobInviteVO);
                }
            });
        }
    }

    private void loadInviteOrderData(JobInviteVO jobInviteVO) {

        if (jobInviteVO.getmJobInviteOrderVos().size() >= 10) {
            //如果返回的数据大于10条，只显示10条。
            jobInviteOrderVos = jobInviteVO.getmJobInviteOrderVos().subList(0, 10);
        } else {
            jobInviteOrderVos = jobInviteVO.getmJobInviteOrderVos();
        }
        // Pre-checks the first mCommunicatecoin rows. With 3 coins and 8 rows, rows 0–2 start
        // checked; with 15 coins and 12 returned rows, the cap leaves 10 rows and all of them are
        // checked.
        for (int i = 0; i < jobInviteOrderVos.size(); i++) {
            if (i < mCommunicatecoin) {
                jobInviteOrderVos.get(i).isCheck = true;
            }
        }

        mStrongManRecommendAdapter = new StrongManRecommendAdapter(pageInfo(), mContext, jobInviteOrderVos, mCommunicatecoin);
        mRecyclerView.setAdapter(mStrongManRecommendAdapter);
        // A divider is added on each load; this runs once per dialog because getData() is called
        // only from onCreate.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, RecyclerView.VERTICAL));

    }


    @Override
    public void show() {
        super.show();
        // Stores the time of this showing under a key made from the user id plus
        // "Login_Gift_Dialog" in shared preferences.
        SpManager.getSP().setLong(User.getInstance().getUid() + "Login_Gift_Dialog", System.currentTimeMillis());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public static void show(RxActivity activity, LoginGiftVo loginGiftVo) {
        // With zero or negative coins no dialog is created, because nothing could be pre-checked.
        if (loginGiftVo.getGiftbag().communicatecoin > 0) {
            JobPresentCoinDialog mJobPresentCoinDialog = new JobPresentCoinDialog(activity, R.style.dialog_goku, loginGiftVo);
            mJobPresentCoinDialog.setCanceledOnTouchOutside(false);
            // Enqueued through RollManager rather than shown directly, so the queue decides when
            // the dialog appears.
            RollManager.enqueueApply(activity, mJobPresentCoinDialog.getRollHolder());
        }
    }
}
