/*
 * Shows a list of resumes from an invite-order request and lets the user pick some, up to the coin
 * balance carried in the step arguments, then sends one batch invite for the picks. onCreate reads
 * the arguments, and onCreateView builds the views and starts the load. The load observer
 * downloads a font before adding the results to the list the adapter shares. The adapter asks
 * about and changes the selection in mSelectedItems through a listener. The invite button joins
 * the selection into comma-separated id strings, runs the invite task, and on success closes the
 * guide activity.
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

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.invite.helper.JobResumeInviteHelper;
import com.dortefen.bangjob.common.invite.task.AloneResumeInviteTask;
import com.dortefen.bangjob.common.rx.task.job.GetInviteOrderVoListData;
import com.dortefen.bangjob.common.userguide.activity.JobUserGuideActivity;
import com.dortefen.bangjob.common.userguide.adapter.JobUserGuideResumeAdapter;
import com.dortefen.bangjob.common.userguide.vo.JobUserGuideStepVo;
import com.dortefen.bangjob.job.model.vo.JobInviteVO;
import com.dortefen.client.core.rx.fun.subscriber.NonNullSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.miit.MiitManager;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.callback.InviteResumeNextListener;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JobUserGuideInviteFragment extends RxFragment {
    private IMTextView mTvTip;
    private IMTextView mTvNum;
    private IMTextView mTvInvite;
    private RecyclerView mRvResume;
    private JobUserGuideResumeAdapter mResumeAdapter;
    //参数区
    private JobUserGuideStepVo stepVo;
    private String mSource;
    //邀请沟通使用
    private int inviteType = 6;
    private String currentSort = "0";
    private String currentSex = "-1";
    private String currentExperience = "-1";
    private String currentEducation = "0";
    private String currentJobId = "";

    private int currentPage = 1;
    /**
     * This is the same list instance the adapter was built with. New rows appear after
     * notifyDataSetChanged, so the field must not be reassigned.
     */
    private List<JobInviteOrderVo> dataList = new ArrayList<>();
    /**
     * Selection order is kept, and membership relies on JobInviteOrderVo equality through contains
     * and remove.
     */
    private ArrayList<JobInviteOrderVo> mSelectedItems = new ArrayList<>();

    // 发送邀约使用
    private String needInviteUids = "";
    private String needInviteRids = "";
    private String needInviteSeriesids = "";
    private LoadingHelper loadingHelper;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // stepVo can stay null when the arguments are missing. Later code checks both stepVo
            // and its coin before using the balance.
            stepVo = (JobUserGuideStepVo) bundle.getSerializable("stepvo");
            mSource = bundle.getString("source");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.job_userguide_invite_fragment, container, false);
        // initView must run before initData, because the load observer uses mResumeAdapter and
        // loadingHelper, which initView creates.
        initView(view);
        initData();
        ZCMTrace.trace(pageInfo(), "behavior_guide_resume_page_create", mSource);
        return view;
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        super.onClick(v);
        // An empty selection only shows a toast, so an invite is never sent with no ids.
        if (v.getId() == R.id.tv_userguide_invite) {
            if (mSelectedItems != null && !mSelectedItems.isEmpty()) {
                exeBatchInvite();
                // The last trace argument is the selection count as text, for example "3" when
                // three resumes are picked.
                ZCMTrace.trace(pageInfo(), "behavior_guide_resume_invite_clk", mSource, mSelectedItems.size() + "");
            } else {
                IMCustomToast.show(getContext(), "请选择简历");
            }
        }
    }

    private void initView(View view) {
        mTvTip = view.findViewById(R.id.tv_userguide_invite_tip);
        mTvNum = view.findViewById(R.id.tv_userguide_invite_num);
        mTvInvite = view.findViewById(R.id.tv_userguide_invite);
        mRvResume = view.findViewById(R.id.rv_userguide_invite_resumelist);
        mTvInvite.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvResume.setLayoutManager(layoutManager);
        mRvResume.setNestedScrollingEnabled(false);
        mResumeAdapter = new JobUserGuideResumeAdapter(pageInfo(), mActivity, dataList);
        mRvResume.setAdapter(mResumeAdapter);

        // The tip shows only when an award title is present. The balance shown here is the same
        // limit used for selection below.
        if(stepVo != null && stepVo.coin != null){
            JobUserGuideStepVo.Coin coin = stepVo.coin;
            if(!TextUtils.isEmpty(coin.awardTitle)){
                mTvTip.setVisibility(View.VISIBLE);
                mTvTip.setText(coin.awardTitle);
            }
            mTvNum.setText(coin.balance+"");
        }


        mResumeAdapter.setOnBtnClickListener(new JobUserGuideResumeAdapter.OnItemSelectedListener() {
            @Override
            public boolean onAddItem(JobInviteOrderVo item) {
                if (mSelectedItems.contains(item)) {
                    mSelectedItems.remove(item);
                    undateNumsUI();
                    return false;
                } else {
                    if(stepVo != null && stepVo.coin != null){
                        JobUserGuideStepVo.Coin coin = stepVo.coin;
                        if(mSelectedItems.size() < coin.balance){
                            mSelectedItems.add(item);
                            undateNumsUI();
                            return true;
                        }else{
                            IMCustomToast.show(getContext(), "沟通豆余额不足");
                            ZCMTrace.trace(pageInfo(), "behavior_guide_resume_insufficient_balance_tip", mSource);
                            return false;
                        }
                    }else{
                        IMCustomToast.show(getContext(), "数据异常");
                    }
                    return false;
                }
            }

            @Override
            public boolean isInSelected(JobInviteOrderVo item) {
                if (mSelectedItems.isEmpty()) {
                    return false;
                }
                return mSelectedItems.contains(item);
            }
        });
        // The failed or empty layout calls initData again when tapped, which sets busy again and
        // reruns the same request.
        loadingHelper = new LoadingHelper(getContext(), (ViewGroup) view.findViewById(R.id.layout_loading), new LoadingHelper.DefaultInflateListener() {
            @Override
            public void onFailedOrNoneDataLayoutInflate(LoadingHelper loadingHelper, View noneDataLayout, int layoutResID) {
                noneDataLayout.setOnClickListener(v -> {
                    initData();
                });
            }
        });
        loadingHelper.setNoneDataLayoutId(R.layout.cm_jobpublish_ist_nodata_item);
    }

    /**
     * The label reflects the count, for example three picks give "邀请投递*3" and none gives the plain
     * label.
     */
    private void undateNumsUI() {
        if (mSelectedItems.isEmpty()) {
            mTvInvite.setText("邀请投递");
        } else {
            mTvInvite.setText(String.format("邀请投递*%d", mSelectedItems.size()));
        }
    }

    private void initData() {
        // The observer clears this busy state in both its error and its next paths.
        setOnBusy(true);
        addSubscription(submitForObservable(new GetInviteOrderVoListData(inviteType, currentPage, currentSort, currentSex, currentExperience, currentEducation, currentJobId)).subscribe(new InviteOrderDataObserver()));
    }

    private void exeBatchInvite() {
        // The id strings must be built before the task is made, since the task reads
        // needInviteRids and needInviteSeriesids directly.
        handleParams();
        String wantRuids = handleRuidStr(needInviteUids);
        AloneResumeInviteTask task = new AloneResumeInviteTask(wantRuids, 0L,
                needInviteRids, 9, needInviteSeriesids);
        setOnBusy(true);
        // The host activity is cast to RxActivity, so this fragment must sit in one.
        JobResumeInviteHelper.inviteResume(((RxActivity) getIMActivity()), task, new InviteResumeNextListener() {

            @Override
            public void inviteResumeOnNext(JSONObject result) {
                // Busy is cleared in both callbacks. Only success traces, shows a toast and leaves
                // the guide.
                setOnBusy(false);
                ZCMTrace.trace(pageInfo(), "behavior_guide_resume_invite_success_tip", mSource);
                IMCustomToast.show(getContext(), "邀约成功");
                finishGuide();
            }

            @Override
            public void inviteResumeOnError() {
                setOnBusy(false);
            }
        });
    }

    private void finishGuide(){
        // Only a JobUserGuideActivity host is finished. Any other host stays open after a
        // successful invite.
        FragmentActivity activity = (FragmentActivity) getIMActivity();
        if(activity != null && activity instanceof JobUserGuideActivity){
            ((JobUserGuideActivity) activity).finish();
        }
    }

    /**
     * The user and resume id lists get one entry per selected item, so they stay aligned. Empty
     * series ids are skipped, so with two picks and only one series id "s1", the uids are "u1,u2"
     * but the series string is just "s1".
     */
    private void handleParams() {
        List<String> uidList = new ArrayList<>();
        List<String> ridList = new ArrayList<>();
        List<String> seriesidList = new ArrayList<>();
        needInviteUids = "";
        needInviteRids = "";
        needInviteSeriesids = "";
        for (JobInviteOrderVo vo : mSelectedItems) {
            uidList.add(vo.getUserId());
            ridList.add(vo.getResumeId());
            if (!StringUtils.isEmpty(vo.getSeriesId())) {
                seriesidList.add(vo.getSeriesId());
            }
        }
        needInviteUids = StringUtils.join(uidList, ",");
        needInviteRids = StringUtils.join(ridList, ",");
        needInviteSeriesids = StringUtils.join(seriesidList, ",");
    }

    /**
     * Splits on commas and joins the parts again. "a,b" comes back unchanged, "a,b," loses the
     * trailing comma, and ",a" becomes "a" because an empty first part leaves the builder empty.
     * Null or empty input returns "". Any exception is swallowed and whatever was built so far is
     * returned.
     */
    private String handleRuidStr(String ruidStr) {
        String ruidstr = "";
        try {
            if (StringUtils.isNullOrEmpty(ruidStr)) {
                return "";
            }
            String[] rs = ruidStr.split(",");
            for (int i = 0; i < rs.length; i++) {
                if (!StringUtils.isNullOrEmpty(ruidstr)) {
                    ruidstr += "," + rs[i];
                } else {
                    ruidstr = rs[i];
                }
            }
        } catch (Exception e) {
        }
        return ruidstr;
    }

    /**
     * Rows are appended, not replaced. A null or empty result switches to the no-data view but
     * leaves earlier rows in dataList. voList itself must be non-null.
     */
    public void loadInviteOrderData(JobInviteVO voList) {
        if (voList.getmJobInviteOrderVos() != null && voList.getmJobInviteOrderVos().size() > 0) {
            dataList.addAll(voList.getmJobInviteOrderVos());
            mResumeAdapter.notifyDataSetChanged();
            loadingHelper.onSucceed();
        } else {
            loadingHelper.onNoneData();
        }
    }

    class InviteOrderDataObserver extends NonNullSubscriber<JobInviteVO> {
        private boolean state = true;

        @Override
        public void onError(Throwable e) {
            setOnBusy(false);
            showErrormsg(e);
            loadingHelper.onFailed();
        }

        @Override
        public void nonNullNext(JobInviteVO jobInviteVos) {
            // Busy ends before the font download. The list is filled only in the download
            // callback, whatever its success flag, so a callback that never fires leaves the list
            // empty.
            setOnBusy(false);
            ZCMTrace.traceDev("dev_oaid", MiitManager.getInstance().getOAID());
            Docker.getGlobalVisitor().getFontManager().downloadFont(jobInviteVos.getFontBean(), new IFontManager.IFontDownloadCallback() {
                @Override
                public void onFontDownloadCompleted(boolean isSuccess) {
                    loadInviteOrderData(jobInviteVos);
                }
            });
        }
    }
}
