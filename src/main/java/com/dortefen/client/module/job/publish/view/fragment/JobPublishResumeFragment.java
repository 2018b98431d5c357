/*
 * Shows a post-publish guide screen chosen by the parcelled PubInfoVo's type: a plain resume list,
 * a checkable list with a batch online-chat button, or an error header with a single button.
 * setArguments stores the PubInfoVo, onCreateView binds views and handleView picks the mode, then
 * getResumeList loads rows through a busy task, waits for a font download and fills the adapter.
 * The all-check box, the adapter's item-check callback and the batch button's count are kept in
 * step through checkNum and the isNeedAllCheck guard. Pressing the batch button first asks
 * JobDetailService whether the job is approved, then starts a BatchInviteRAction whose success
 * callback finishes the host activity.
 */
package com.dortefen.client.module.job.publish.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.IMCheckBox;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.mvp.RxActionFragment;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.jobdetail.service.JobDetailService;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobStatusVO;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderResultVo;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.PubInfoVo;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.action.BatchInviteRAction;
import com.dortefen.client.module.job.publish.task.GetPublishResumeListTask;
import com.dortefen.client.module.job.publish.view.activity.JobPublishSuccessActivity;
import com.dortefen.client.module.job.publish.view.adapter.JobPublishBatchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own views, to the all-check box, to per-row checks reported by the adapter and to
 * row taps on the list.
 */
public class JobPublishResumeFragment extends RxActionFragment implements CompoundButton.OnCheckedChangeListener, JobPublishBatchAdapter.OnItemCheckListener, AdapterView.OnItemClickListener {

    IMLinearLayout mErrorHeaderLayout;
    IMTextView errorTitleView, errorMsgView;
    IMImageView imageView;
    IMTextView moreBt;

    IMTextView moreResumeBt;

    IMListView mListView;

    IMRelativeLayout batchInviteLayout;

    IMCheckBox allCheckView;
    IMTextView allCheckTxt;
    IMTextView batchInviteBt;

    /**
     * Assigned only in setArguments and dereferenced without a null check in handleView, so a
     * bundle holding "PubInfoVo" must be set before the view is created or handleView throws a
     * NullPointerException.
     */
    private PubInfoVo mPubInfoVo;
    JobPublishBatchAdapter mAdapter;
    /**
     * Number of checked rows, refreshed after loading and on every adapter item-check callback.
     */
    int checkNum = 0;
    /**
     * Handed to the adapter at construction and only read here: its size is the all-check count,
     * and the whole list is passed on when a row is tapped.
     */
    List<JobInviteOrderVo> dataList = new ArrayList<>();

    /**
     * Set by the bus event and consumed at most once in onResume to continue an invite
     * automatically.
     */
    boolean isBuyToInvite = false;

    /**
     * Guard that lets onItemCheck tick or untick the all-check box without onCheckedChanged
     * checking or unchecking every row again; it is reset on the next change event.
     */
    boolean isNeedAllCheck = true;

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Read here rather than in onCreate so the value is available as soon as arguments are
        // attached.
        mPubInfoVo = bundle.getParcelable("PubInfoVo");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEvent();
    }

    private void initEvent() {
        // Only records the event; the invite itself waits for onResume so it runs once this screen
        // is in the foreground again.
        addSubscription(RxBus.getInstance().toObservableOnMain("buy_cat_coin_success")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        isBuyToInvite = true;
                    }
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cm_jobpublish_resume_layout_fragment, container, false);
        mErrorHeaderLayout = view.findViewById(R.id.publish_resume_header);
        errorTitleView = view.findViewById(R.id.publish_resume_title);
        errorMsgView = view.findViewById(R.id.publish_resume_msg);
        imageView = view.findViewById(R.id.publish_resume_image);
        moreBt = view.findViewById(R.id.publish_resume_bt);

        moreResumeBt = view.findViewById(R.id.publish_resume_more);
        mListView = view.findViewById(R.id.publish_resume_list);

        batchInviteLayout = view.findViewById(R.id.publish_resume_batch_layout);
        allCheckView = view.findViewById(R.id.publish_resume_batch_check);
        allCheckTxt = view.findViewById(R.id.publish_resume_batch_check_txt);
        batchInviteBt = view.findViewById(R.id.publish_resume_batch_bt);
        // Must come after every findViewById above, because handleView touches all of these views.
        handleView();
        return view;
    }

    private void handleView() {
        if (!TextUtils.isEmpty(mPubInfoVo.title)) {
            errorTitleView.setText(mPubInfoVo.title);
        } else {
            errorTitleView.setText("");
        }
        if (!TextUtils.isEmpty(mPubInfoVo.msg)) {
            errorMsgView.setText(mPubInfoVo.msg);
        } else {
            errorMsgView.setText("");
        }
        // This fragment is the click listener for all four buttons; onClick dispatches on the view
        // id.
        moreBt.setOnClickListener(this);
        moreResumeBt.setOnClickListener(this);
        allCheckView.setOnCheckedChangeListener(this);
        allCheckTxt.setOnClickListener(this);
        batchInviteBt.setOnClickListener(this);
        // Selects the mode: the list type builds an adapter without checkboxes and hides the batch
        // bar, the batch-invite type builds a checkable adapter and shows the bar, and any other
        // type shows the error layout without loading anything.
        switch (mPubInfoVo.type) {
            case JobPublishSuccessActivity.GUIDE_CODE_LIST://查看简历标签
                addListHeader();
                // The adapter must exist before getResumeList, since the asynchronous result
                // writes into mAdapter; the header is added before setAdapter, which older Android
                // ListView versions require.
                mAdapter = new JobPublishBatchAdapter(getContext(), dataList, false);
                getResumeList();
                batchInviteLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                mListView.setOnItemClickListener(this);
                mListView.setAdapter(mAdapter);

                moreResumeBt.setVisibility(View.VISIBLE);
                moreBt.setVisibility(View.GONE);
                mErrorHeaderLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                ZCMTrace.trace(pageInfo(), "bjob_publish_guide_resume_show");
                break;
            case JobPublishSuccessActivity.GUIDE_CODE_BATCH_INVITE: //在线沟通标签
                addListHeader();
                mAdapter = new JobPublishBatchAdapter(getContext(), dataList, true);
                // Only the batch mode registers for item checks, so onItemCheck only ever runs in
                // that mode.
                mAdapter.setListener(this);
                getResumeList();
                batchInviteLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.VISIBLE);
                mListView.setOnItemClickListener(this);
                mListView.setAdapter(mAdapter);

                moreResumeBt.setVisibility(View.GONE);
                moreBt.setVisibility(View.GONE);
                mErrorHeaderLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                ZCMTrace.trace(pageInfo(), "bjob_publish_guide_coin_resume_show");
                break;
            default:
                showErrorLayout();
                break;
        }
    }

    void addListHeader() {
        // Inflated with the list as parent but not attached, so the list view's layout params
        // apply to the header.
        LinearLayout headerLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.cm_jobpublish_resume_header_fragment,mListView,false);
        TextView textView = headerLayout.findViewById(R.id.publish_resume_title);
        TextView tipView = headerLayout.findViewById(R.id.publish_resume_msg);
        if (!TextUtils.isEmpty(mPubInfoVo.title)) {
            textView.setText(mPubInfoVo.title);
        } else {
            textView.setText("");
        }
        if (!TextUtils.isEmpty(mPubInfoVo.msg)) {
            tipView.setText(mPubInfoVo.msg);
        } else {
            tipView.setText("");
        }
        View divider = headerLayout.findViewById(R.id.publish_resume_header_divider);
        divider.setVisibility(View.VISIBLE);
        // Adding the header as not selectable shifts every resume row down by one position, which
        // onItemClick compensates for.
        mListView.addHeaderView(headerLayout, null, false);
    }

    /**
     * Used for an unknown type, a failed request and an empty result; it hides the list and batch
     * bar and shows the error header with its button.
     */
    public void showErrorLayout() {
        batchInviteLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);

        moreResumeBt.setVisibility(View.GONE);

        mErrorHeaderLayout.setVisibility(View.VISIBLE);
        moreBt.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the job's review state before inviting: isPass 0 runs batchInvite(false), 1 and 2
     * show an alert whose positive button switches the main page to the "management" tab, 3 shows
     * the returned title, and other values do nothing. If the service is missing or the activity
     * is not an RxActivity, the click has no effect.
     */
    void getJobIsPass() {
        JobDetailService jobDetailService = Docker.getModuleGlobalManager().
                getModuleApi(JobDetailService.class);
        if (jobDetailService != null && getActivity() instanceof RxActivity) {
            addSubscription(jobDetailService.getJobPassed(mPubInfoVo.jobId)
                    .subscribe(new SimpleSubscriber<JobStatusVO>() {
                        @Override
                        public void onNext(JobStatusVO jobStatusVO) {
                            super.onNext(jobStatusVO);
                            // Busy state is cleared on both the success and error paths.
                            setOnBusy(false);
                            if (jobStatusVO.isPass == 0) {
                                batchInvite(false);
                            } else if (jobStatusVO.isPass == 1) {
                                IMAlert.initializeAlert(getIMActivity(), "您的职位正在审核中", getNotPassMsg(),
                                        "管理职位", "我知道了", null, new IMAlertClickListener(true, null) {
                                            @Override
                                            protected void alertClick(View v, int which, Object extra) {
                                                super.alertClick(v, which, extra);
                                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                                    //职位管理页
                                                    Docker.getGlobalVisitor().changeJobMainPageTab(getActivity(), "management");
                                                }
                                            }
                                        });
                            } else if (jobStatusVO.isPass == 2) {
                                IMAlert.initializeAlert(getIMActivity(), "您的职位未通过审核", getNotPassMsg(),
                                        "修改职位", "我知道了", null, new IMAlertClickListener(true, null) {
                                            @Override
                                            protected void alertClick(View v, int which, Object extra) {
                                                super.alertClick(v, which, extra);
                                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                                    Docker.getGlobalVisitor().changeJobMainPageTab(getActivity(), "management");
                                                }
                                            }
                                        });
                            } else if (jobStatusVO.isPass == 3) {
                                showMsg(jobStatusVO.title);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setOnBusy(false);
                            showErrormsg(e);
                        }
                    })
            );
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.publish_resume_more) {
            ZCMTrace.trace(pageInfo(), "bjob_publish_guide_resume_click");
            Docker.getGlobalVisitor().changeJobMainPageTab(getActivity(), "tanlent");
            getIMActivity().finish();
        } else if (i == R.id.publish_resume_bt) {
            Docker.getGlobalVisitor().changeJobMainPageTab(getActivity(), "tanlent");
            getIMActivity().finish();
        } else if (i == R.id.publish_resume_batch_bt) {
            getJobIsPass();
            ZCMTrace.trace(pageInfo(), "bjob_publish_guide_coin_invite_click");
        } else if (i == R.id.publish_resume_batch_check_txt) {
            // Forwards a tap on the label to the checkbox, so the change reaches onCheckedChanged
            // like a direct tap.
            allCheckView.performClick();
        }
    }

    /**
     * Builds four parallel lists in which index i in each belongs to the i-th checked row, e.g.
     * two checked rows give four lists of size 2. An empty selection only shows a toast. isLab
     * true, used after the purchase event, selects the constructor with the extra argument 1;
     * dayList is always passed empty.
     */
    private void batchInvite(boolean isLab) {
        List<JobInviteOrderVo> checkedData = mAdapter.getAllCheckVO();
        if (checkedData.size() == 0) {
            showToast("请至少选择一个求职者", IMCustomToast.TYPE_ALERT);
        } else {
            List<String> userIds = new ArrayList<>();
            List<String> resumeIds = new ArrayList<>();
            List<String> sids = new ArrayList<>();
            List<String> sources = new ArrayList<>();
            ArrayList<String> dayList = new ArrayList<>();
            for (JobInviteOrderVo vo : checkedData) {
                userIds.add(vo.getUserId());
                resumeIds.add(vo.getResumeId());
                sids.add(vo.getSid());
                // The numeric source is sent as text, matching the other string lists.
                sources.add(String.valueOf(vo.getSource()));
            }
            if (isLab) {
                execNewAction(new BatchInviteRAction((RxActivity) getIMActivity(), mPubInfoVo.jobId, userIds, resumeIds, sids, sources, checkedData, 1, dayList));
            } else {
                execNewAction(new BatchInviteRAction((RxActivity) getIMActivity(), mPubInfoVo.jobId, userIds, resumeIds, sids, sources, checkedData, dayList));
            }
        }
    }

    private void getResumeList() {
        // The row list is not shown until the font download callback fires, and it is shown
        // whether or not the download completed; a request error switches to the error layout.
        addSubscription(submitForObservableWithBusy(new GetPublishResumeListTask(mPubInfoVo.jobId)
                )
                .subscribe(new SimpleSubscriber<JobInviteOrderResultVo>() {
                    @Override
                    public void onNext(final JobInviteOrderResultVo vo) {
                        super.onNext(vo);
                        Docker.getGlobalVisitor().getFontManager().downloadFont(vo.getFontBean(), new IFontManager.IFontDownloadCallback() {
                            @Override
                            public void onFontDownloadCompleted(boolean isComplete) {
                                loadPublishResumeList(vo);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrorLayout();
                    }
                })
        );
    }

    private void loadPublishResumeList(JobInviteOrderResultVo vo) {
        // A null or empty list falls back to the error layout. Otherwise the button reflects rows
        // the adapter already has checked, e.g. 3 pre-checked rows enable it with the count 3,
        // while 0 disables it with no count.
        if (vo.getList() != null && vo.getList().size() > 0) {
            mAdapter.setListData(vo.getList());
            checkNum = mAdapter.getAllCheckVO().size();
            if (checkNum <= 0) {
                batchInviteBt.setText("批量在线沟通");
                batchInviteBt.setEnabled(false);
            } else {
                batchInviteBt.setEnabled(true);
                batchInviteBt.setText("批量在线沟通" + "(" + checkNum + "个)");
            }
        } else {
            showErrorLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Continues an invite only when the button is enabled, i.e. something is checked;
        // otherwise the flag stays set until a later resume finds the button enabled.
        if (isBuyToInvite && batchInviteBt.isEnabled()) {
            batchInvite(true);
            isBuyToInvite = false;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A user toggle checks or unchecks every row and labels the button with the full list
        // size; a change caused by onItemCheck arrives with the guard false and is only used to
        // reset it.
        if (isNeedAllCheck && mAdapter != null) {
            mAdapter.allCheck(isChecked);
            batchInviteBt.setEnabled(true);
            batchInviteBt.setText("批量在线沟通" + "(" + dataList.size() + "个)");
        } else {
            isNeedAllCheck = true;
        }
    }

    @Override
    public void onItemCheck(List<JobInviteOrderVo> allCheckData) {
        // Example with 5 rows: checking the fifth makes checkNum 5, equal to the list size, so the
        // all-check box is ticked; unchecking one gives 4 and unticks it. With 0 checked the box
        // is left as it is.
        checkNum = allCheckData.size();

        if (checkNum <= 0) {
            batchInviteBt.setText("批量在线沟通");
            batchInviteBt.setEnabled(false);
        } else {
            batchInviteBt.setEnabled(true);
            batchInviteBt.setText("批量在线沟通" + "(" + checkNum + "个)");
            if (checkNum == dataList.size()) {
                if (!allCheckView.isChecked()) {
                    // The guard is set before setChecked because CompoundButton calls
                    // onCheckedChanged synchronously when the state changes; the isChecked test
                    // keeps the guard from being set when no event would follow, which would
                    // swallow the next real toggle.
                    isNeedAllCheck = false;
                    allCheckView.setChecked(true);
                }
            } else {
                if (allCheckView.isChecked()) {
                    isNeedAllCheck = false;
                    allCheckView.setChecked(false);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Items come from the list's wrapping adapter, so the non-selectable header yields null
        // and is ignored.
        final JobInviteOrderVo vo = (JobInviteOrderVo) parent.getAdapter().getItem(position);
        if (vo != null) {
            getIMActivity().finish();

            JobCache.getInstance().mainAcitivtySkipPath = "tanlent";
            // The full row list is handed over so the detail screen can page through all results.
            Docker.getGlobalVisitor().changeJobDataUtils("resumeview_invite_data", dataList);

            // position - 1 removes the header offset, e.g. the first resume row at list position 1
            // opens index 0.
            ARouter.getInstance().build("/bangjob/resume_detail_act")
                    .withInt("from", 8)
                    .withString("fromReport", "133")
                    .withInt("position", position - 1)
                    .navigation();

            switch (mPubInfoVo.type) {
                case JobPublishSuccessActivity.GUIDE_CODE_LIST://查看简历标签
                    ZCMTrace.trace(pageInfo(), "bjob_publish_guide_resume_item_click");
                    break;
                case JobPublishSuccessActivity.GUIDE_CODE_BATCH_INVITE: //在线沟通标签
                    ZCMTrace.trace(pageInfo(), "bjob_publish_guide_coin_item_click");
                    break;
            }
        }
    }

    @Override
    protected void onActionCallBack(String action, Intent resultIntent) {
        super.onActionCallBack(action, resultIntent);
        // A successful batch invite closes this screen and sets the main activity's skip path to
        // the "tanlent" tab.
        switch (action) {
            case "action_batch_invite_success":
                getIMActivity().finish();
                JobCache.getInstance().mainAcitivtySkipPath = "tanlent";
                break;
        }
    }

    /**
     * Shared body text for both the pending-review and failed-review alerts.
     */
    private String getNotPassMsg() {
        return "通过审核的职位才能对求职者发起在线沟通";
    }
}
