/*
 * Shows a guide screen that lists candidate resumes and lets the employer start chats with them.
 * One request loads the list with fixed filter values. Its result waits for a font download before
 * it fills dataList, which both adapters share. The screen starts with a one-tap invite adapter.
 * After one single invite succeeds and a reward check passes, it swaps to a selectable adapter and
 * shows the batch button. The number of selections is capped by the coin balance held in stepVo,
 * and every batch outcome closes the guide activity.
 */
package com.dortefen.bangjob.common.userguide.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.invite.helper.JobResumeInviteHelper;
import com.dortefen.bangjob.common.invite.task.AloneResumeInviteTask;
import com.dortefen.bangjob.common.rx.task.job.GetInviteOrderVoListData;
import com.dortefen.bangjob.common.userguide.activity.JobUserGuideActivity;
import com.dortefen.bangjob.common.userguide.adapter.JobUserGuideResumeAdapter;
import com.dortefen.bangjob.common.userguide.adapter.JobUserGuideResumeAdapterNew;
import com.dortefen.bangjob.common.userguide.vo.JobUserGuideStepVo;
import com.dortefen.bangjob.job.jobaction.action.InviteResumeNextAction;
import com.dortefen.bangjob.job.model.vo.JobInviteVO;
import com.dortefen.client.core.rx.fun.subscriber.NonNullSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.miit.MiitManager;
import com.dortefen.client.framework.mvp.RxActionFragment;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.callback.InviteResumeNextListener;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JobUserGuideInviteFragmentNew extends RxActionFragment {

    /**
     * Read from the "stepvo" argument. Its coin.balance caps how many resumes can be selected, and
     * reportConnected rewrites that balance after the first invite.
     */
    private JobUserGuideStepVo stepVo;
    private String mSource;
    private IMTextView mTvTip;
    private IMImageView mIvGift;
    private IMTextView mTvInvite;
    private LoadingHelper loadingHelper;
    private RecyclerView mRvResume;
    /**
     * Both adapters wrap the same dataList instance, so removing an item from dataList and
     * notifying changes whichever adapter is attached.
     */
    private JobUserGuideResumeAdapterNew mResumeAdapterNew;
    private JobUserGuideResumeAdapter mResumeAdapter;

    //请求接口的参数
    private int inviteType = 6;
    /**
     * These filter values and currentPage are passed unchanged to GetInviteOrderVoListData and are
     * never reassigned here, so every load asks for page 1 with the same filters.
     */
    private String currentSex = "-1";
    private String currentSort = "0";
    private String currentExperience = "-1";
    private String currentEducation = "0";

    private String currentJobId = "";
    private int currentPage = 1;
    private List<JobInviteOrderVo> dataList = new ArrayList<>();
    /**
     * Holds the batch selection. contains and remove rely on JobInviteOrderVo equality, so
     * toggling the same item twice deselects it.
     */
    private ArrayList<JobInviteOrderVo> mSelectedItems = new ArrayList<>();

    /**
     * Comma-joined id strings that handleParams rebuilds from mSelectedItems right before each
     * batch invite.
     */
    private String needInviteUids = "";
    private String needInviteRids = "";
    private String needInviteSeriesids = "";

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, stepVo stays null, so the tip is never set and every selection
        // attempt shows the data-error toast.
        if (arguments != null) {
            stepVo = (JobUserGuideStepVo) arguments.getSerializable("stepvo");
            mSource = arguments.getString("source");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.job_userguide_invite_fragment_new, container, false);
        // initView must run before initData because it creates loadingHelper and the adapters that
        // the response handler uses.
        initView(view);
        initData();

        ZCMTrace.trace(pageInfo(), "behavior_guide_new_invite_page_show");

        return view;
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        super.onClick(v);
        int id = v.getId();
        //发起沟通
        if (id == R.id.tv_userguide_invite) {
            // The button is only made visible after a single invite succeeds. Before that, an
            // empty selection only shows a prompt toast.
            if (mSelectedItems != null && !mSelectedItems.isEmpty()) {
                exeBatchInvite();

                ZCMTrace.trace(pageInfo(), "behavior_guide_new_invite_page_batch_btn_click", "" + mSelectedItems.size());
            } else {
                IMCustomToast.show(getContext(), "请选择求职者");
            }
        }
    }

    private void initView(View view) {
        mTvTip = view.findViewById(R.id.tv_userguide_invite_tip);
        mIvGift = view.findViewById(R.id.tv_userguide_invite_gift);
        mTvInvite = view.findViewById(R.id.tv_userguide_invite);
        mRvResume = view.findViewById(R.id.rv_userguide_invite_resumelist);
        mTvInvite.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvResume.setLayoutManager(layoutManager);
        mRvResume.setNestedScrollingEnabled(false);

        // The selectable adapter is created here but attached only after the first successful
        // single invite.
        mResumeAdapterNew = new JobUserGuideResumeAdapterNew(pageInfo(), mActivity, dataList);
        mResumeAdapter = new JobUserGuideResumeAdapter(pageInfo(), mActivity, dataList);
        mRvResume.setAdapter(mResumeAdapterNew);

        // The tip is set only when awardTitle is non-empty; otherwise it keeps the visibility the
        // layout gives it.
        if (stepVo != null && stepVo.coin != null) {
            JobUserGuideStepVo.Coin coin = stepVo.coin;
            if (!TextUtils.isEmpty(coin.awardTitle)) {
                mTvTip.setVisibility(View.VISIBLE);
                mTvTip.setText(coin.awardTitle);
            }
        }

        mResumeAdapterNew.setOnBtnClickListener(new JobUserGuideResumeAdapterNew.OnItemSelectedListener() {
            @Override
            public void onConnect(final JobInviteOrderVo info) {
                extInvite(info);

                ZCMTrace.trace(pageInfo(), "behavior_guide_new_invite_page_single_btn_click");
            }
        });

        mResumeAdapter.setOnBtnClickListener(new JobUserGuideResumeAdapter.OnItemSelectedListener() {

            @Override
            public boolean onAddItem(JobInviteOrderVo jobInviteOrderVo) {
                // The return value tells the adapter whether the item ends up selected, so a
                // second tap deselects it and returns false.
                if (mSelectedItems.contains(jobInviteOrderVo)) {
                    mSelectedItems.remove(jobInviteOrderVo);
                    undateNumsUI();
                    return false;
                } else {

                    if (stepVo != null && stepVo.coin != null) {
                        JobUserGuideStepVo.Coin coin = stepVo.coin;

                        // For example, with balance 3 and three items already selected, 3 < 3
                        // fails, so the item is refused and the no-resource toast is traced.
                        if (mSelectedItems.size() < coin.balance) {
                            mSelectedItems.add(jobInviteOrderVo);
                            undateNumsUI();
                            return true;
                        } else {
                            IMCustomToast.show(getContext(), "免费畅聊资源不足");

                            ZCMTrace.trace(pageInfo(), "behavior_guide_new_invite_page_no_resource_toast_show");

                            return false;
                        }

                    } else {
                        IMCustomToast.show(getContext(), "数据异常");
                        return false;
                    }
                }
            }

            @Override
            public boolean isInSelected(JobInviteOrderVo jobInviteOrderVo) {
                // For an empty selection this answers false before the equality search.
                if (mSelectedItems.isEmpty()) {
                    return false;
                }

                return mSelectedItems.contains(jobInviteOrderVo);
            }
        });

        loadingHelper = new LoadingHelper(getContext(), view.findViewById(R.id.layout_loading), new LoadingHelper.DefaultInflateListener() {
            @Override
            public void onFailedOrNoneDataLayoutInflate(LoadingHelper loadingHelper, View convertView, int loadState) {
                // Tapping the failure or no-data view retries the same page-1 request.
                convertView.setOnClickListener(view -> initData());
            }
        });
        loadingHelper.setNoneDataLayoutId(com.dortefen.bangjob.R.layout.cm_jobpublish_ist_nodata_item);


    }

    /**
     * The label carries the selection count, for example "一键畅聊*2" when two resumes are selected,
     * and drops the suffix when none are.
     */
    private void undateNumsUI() {
        if (mSelectedItems.isEmpty()) {
            mTvInvite.setText("一键畅聊");
        } else {
            mTvInvite.setText(String.format("一键畅聊*%d", mSelectedItems.size()));
        }
    }

    private void initData() {
        setOnBusy(true);
        GetInviteOrderVoListData orderVoListData = new GetInviteOrderVoListData(inviteType, currentPage, currentSort, currentSex, currentExperience, currentEducation, currentJobId);
        addSubscription(submitForObservable(orderVoListData).subscribe(new InviteOrderDataObserver()));

    }

    /**
     * Receives the list response. Errors clear the busy state, show the message and switch
     * loadingHelper to its failed layout, whose click retries.
     */
    class InviteOrderDataObserver extends NonNullSubscriber<JobInviteVO> {

        @Override
        public void onError(Throwable e) {
            setOnBusy(false);
            showErrormsg(e);
            loadingHelper.onFailed();
        }

        @Override
        public void nonNullNext(final JobInviteVO jobInviteVos) {
            setOnBusy(false);
            ZCMTrace.traceDev("dev_oaid", MiitManager.getInstance().getOAID());
            // The list is filled only after the font download callback fires, and this happens
            // whether or not the download succeeded.
            Docker.getGlobalVisitor().getFontManager().downloadFont(jobInviteVos.getFontBean(), new IFontManager.IFontDownloadCallback() {
                @Override
                public void onFontDownloadCompleted(boolean success) {
                    loadInviteOrderData(jobInviteVos);
                }
            });
        }
    }


    private void extInvite(final JobInviteOrderVo info) {
        // The item is converted to the resume type the action expects. Its position is looked up
        // in dataList before any removal.
        JobResumeListItemVo jobResumeListItemVo = JobInviteOrderVo.changto(info);
        InviteResumeNextAction inviteResumeNextAction = new InviteResumeNextAction((RxActivity) getIMActivity(),
                getProxyCallbackHandler(), dataList.indexOf(info), jobResumeListItemVo);
        inviteResumeNextAction.setSourceType(0);
        inviteResumeNextAction.setOnInviteListener(new InviteResumeNextAction.OnGuideInviteListener() {
            // On success the invited resume leaves the shared list, and the selectable adapter
            // takes over showing the rest. The batch button appears and the gift icon switches to
            // its open image.
            @Override
            public void onInviteSuccess() {
                reportConnected();
                dataList.remove(info);
                mRvResume.setAdapter(mResumeAdapter);
                mResumeAdapter.notifyDataSetChanged();
                mTvInvite.setVisibility(View.VISIBLE);
                mIvGift.setImageResource(R.drawable.icon_userguide_invite_gift_open);

            }

            @Override
            public void onInviteError() {
                // A failed single invite ends the whole guide instead of letting the user pick
                // another resume.
                IMCustomToast.show(getContext(), "沟通失败");
                finishGuide();
            }
        });

        execNewAction(inviteResumeNextAction);

    }

    /**
     * 批量沟通
     */
    private void exeBatchInvite() {
        // handleParams must run first because the task below reads the strings it fills.
        handleParams();
        // Re-splits and re-joins the user ids. Leading empty entries and trailing commas are
        // dropped, so "a,b" stays "a,b" and ",a" becomes "a".
        String ruids = handleRuidStr(needInviteUids);
        AloneResumeInviteTask aloneResumeInviteTask = new AloneResumeInviteTask(ruids, 0L, needInviteRids,
                9, needInviteSeriesids);
        setOnBusy(true);

        // Both the success and the error callback clear the busy state and close the guide, so the
        // batch invite is a one-shot step.
        JobResumeInviteHelper.inviteResume((RxActivity) getIMActivity(), aloneResumeInviteTask, new InviteResumeNextListener() {
            @Override
            public void inviteResumeOnNext(JSONObject object) {
                setOnBusy(false);

                IMCustomToast.show(getContext(), "畅聊成功");
                ZCMTrace.trace(pageInfo(), "behavior_guide_new_invite_page_invite_success");
                finishGuide();
            }

            @Override
            public void inviteResumeOnError() {
                setOnBusy(false);
                IMCustomToast.show(getContext(), "畅聊失败");
                finishGuide();
            }
        });
    }

    private void finishGuide() {
        FragmentActivity activity = (FragmentActivity) getIMActivity();
        // Only a JobUserGuideActivity host is finished. A null or different host leaves the screen
        // open.
        if (activity != null && activity instanceof JobUserGuideActivity) {
            ((JobUserGuideActivity) activity).finish();
        }
    }

    private void handleParams() {
        ArrayList<String> uids = new ArrayList<>();
        ArrayList<String> rids = new ArrayList<>();
        ArrayList<String> series = new ArrayList<>();
        needInviteUids = "";
        needInviteRids = "";
        needInviteSeriesids = "";
        // User and resume ids are added for every selected item, so those two lists stay aligned
        // by position. A series id is skipped when empty, so the series string can hold fewer
        // entries.
        for (JobInviteOrderVo info : mSelectedItems) {
            uids.add(info.getUserId());
            rids.add(info.getResumeId());
            if (!StringUtils.isEmpty(info.getSeriesId())) {
                series.add(info.getSeriesId());
            }

        }
        needInviteUids = StringUtils.join(uids, ",");
        needInviteRids = StringUtils.join(rids, ",");
        needInviteSeriesids = StringUtils.join(series, ",");
    }

    /**
     * Returns an empty string for null or empty input. Any exception during splitting is swallowed
     * and yields whatever was built so far.
     */
    private String handleRuidStr(String ruids) {
        String ruidsStr = "";
        try {
            if (StringUtils.isNullOrEmpty(ruids)) return "";
            String[] arrs = ruids.split(",");
            for (int i = 0; i < arrs.length; i++) {
                if (!StringUtils.isNullOrEmpty(ruidsStr)) {
                    ruidsStr = ruidsStr + "," + arrs[i];
                } else {
                    ruidsStr = arrs[i];
                }
            }
        } catch (Exception e) {

        }
        return ruidsStr;
    }


    public void loadInviteOrderData(JobInviteVO jobInviteVos) {

        // A null or empty list shows the no-data layout. Otherwise the items are appended to
        // dataList, and the initially attached adapter is notified.
        if (jobInviteVos.getmJobInviteOrderVos() != null && jobInviteVos.getmJobInviteOrderVos().size() > 0) {
            dataList.addAll(jobInviteVos.getmJobInviteOrderVos());

            mResumeAdapterNew.notifyDataSetChanged();
            loadingHelper.onSucceed();

        } else {
            loadingHelper.onNoneData();
        }
    }


    /**
     * Called after a single invite succeeds. The host activity's retention dialog decides whether
     * the guide continues to the batch step.
     */
    private void reportConnected() {
        FragmentActivity activity = (FragmentActivity) getIMActivity();
        if (activity != null && activity instanceof JobUserGuideActivity) {
            ((JobUserGuideActivity) activity).showUserRetentionDialog(1, new JobUserGuideActivity.OnRetainReportListener() {
                @Override
                public void onSuccess(JobUserGuideStepVo.CloseAlert resposeData) {
                    if (resposeData == null) {
                        return;
                    }
                    //0:还未发过第一次沟通
                    //1:已经完成了第一次
                    if (resposeData.isCompleteFirstInvite != 1) {
                        IMCustomToast.show(getContext(), "沟通成功");
                        finishGuide();
                        return;
                    }

                    IMCustomToast.show(getContext(), "畅聊礼包已到账");
                    ZCMTrace.trace(pageInfo(), "behavior_guide_new_invite_page_get_reward");
                    if (!TextUtils.isEmpty(resposeData.firstInviteText)) {
                        mTvTip.setVisibility(View.VISIBLE);
                        mTvTip.setText(resposeData.firstInviteText);
                    }

                    // The new balance becomes the selection cap checked in onAddItem. For example,
                    // a newUserBalance of 5 allows up to five selected resumes.
                    if (stepVo != null && stepVo.coin != null) {
                        //更新免费畅聊余额
                        stepVo.coin.balance = resposeData.newUserBalance;
                    }
                }

                @Override
                public void onError() {
                    // If the report fails, the single invite still counts as done, and the guide
                    // closes without offering the batch step.
                    IMCustomToast.show(getContext(), "沟通成功");
                    finishGuide();
                }
            });
        }

    }


}
