/*
 * Lists the user's authentication items for an onboarding step and starts the matching
 * certification flow when an item is tapped. onCreate reads the step data and source and derives a
 * page state from the step's auth status. onCreateView fills the job header and reward text, then
 * initData fetches the items with GetUserAuthInfoV4 into a list shared with JobAuthListAdapter.
 * Tapping the error view reruns the fetch. Item clicks map the item type to an activity, a certify
 * call or the mailbox flow, which may require real-name certification first, and trace the click
 * with source, page state and item status.
 */
package com.dortefen.bangjob.common.userguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.GetUserAuthInfoV4;
import com.dortefen.bangjob.common.userguide.vo.JobUserGuideStepVo;
import com.dortefen.bangjob.job.activity.IACMailAuthActivity;
import com.dortefen.bangjob.job.activity.IACPhoneAuthActivity;
import com.dortefen.bangjob.job.adapter.JobAuthListAdapter;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.authentication.JobAuthenticationHelper;
import com.dortefen.bangjob.job.model.vo.JobAuthItemVo;
import com.dortefen.bangjob.module.companydetail.task.CheckCompanyMailAuthStatus;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.ErrorCode;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthResultListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobCompanyMailAuthVo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证相关Fragment
 */
public class JobUserGuideAuthFragment extends RxFragment {
    private IMTextView mTvJobName;
    private IMTextView mTvJobDetail;
    private IMTextView mTvAuthState;
    private IMTextView mTvAuthDesc;

    private RecyclerView recyclerView;
    private JobUserGuideStepVo stepVo;
    private String mSource;
    /**
     * Set in onCreate from stepVo.auth.status: 1 gives "1" and 3 gives "2". Any other status, or a
     * missing step or auth, leaves it null, and that null is passed to every trace call.
     */
    private String mPageState;//认证前页面状态
    private View errorView;
    /**
     * One task instance is kept and resubmitted on each initData call, including retries from the
     * error view.
     */
    private GetUserAuthInfoV4 task = new GetUserAuthInfoV4();

    private JobAuthListAdapter authListAdapter;
    /**
     * Handed to the adapter; initData clears and refills it and authItemClick indexes into it, so
     * both see the same contents.
     */
    private List<JobAuthItemVo> list = new ArrayList<>();

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            stepVo = (JobUserGuideStepVo) bundle.getSerializable("stepvo");
            mSource = bundle.getString("source");
            JobUserGuideStepVo.Auth auth = stepVo != null ? stepVo.auth : null;
            if (auth != null) {
                if (auth.status == 1) {
                    mPageState = "1";
                } else if (auth.status == 3) {
                    mPageState = "2";
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View form = inflater.inflate(R.layout.job_userguide_auth_fragment, container, false);
        initView(form);
        initData();
        ZCMTrace.trace(pageInfo(), "behavior_guide_auth_page_create", mSource, mPageState);
        return form;
    }

    private void initView(View v) {
        mTvJobName = v.findViewById(R.id.tv_userguide_auth_jobname);
        mTvJobDetail = v.findViewById(R.id.tv_userguide_auth_jobdetail);
        mTvAuthState = v.findViewById(R.id.tv_userguide_auth_state);
        mTvAuthDesc = v.findViewById(R.id.tv_userguide_auth_desc);

        recyclerView = v.findViewById(R.id.list_view);
        errorView = v.findViewById(R.id.ll_error_layout);
        // The error view doubles as a retry button: onClick reruns initData when it is tapped.
        errorView.setOnClickListener(this);

        authListAdapter = new JobAuthListAdapter(pageInfo(), getIMActivity(), list);
        // Item taps come back to authItemClick with the tapped view, whose tag is read as the list
        // position.
        authListAdapter.setOnClickListener(v1 -> authItemClick(v1));
        LinearLayoutManager llm = new LinearLayoutManager(getIMActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(authListAdapter);

        // The job header and auth state are only filled when the step has both a top position and
        // an auth block; the reward text below is checked separately against coin.
        if (stepVo != null && stepVo.topPosition != null && stepVo.auth != null) {
            JobUserGuideStepVo.TopPosition topPosition = stepVo.topPosition;
            mTvJobName.setText(topPosition.jobtitle);
            // Joins city, category and update time: cityname "A", jobCategory "B" and updatetime
            // "C" give "A · B · C发布".
            mTvJobDetail.setText(String.format("%s · %s · %s发布", topPosition.cityname, topPosition.jobCategory, topPosition.updatetime));
            //认证状态信息
            mTvAuthState.setText(stepVo.auth.text);
        }

        if (stepVo == null || stepVo.coin == null) {
            return;
        }
        //认证引导描述
        mTvAuthDesc.setText(stepVo.coin.awardTitle);
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        super.onClick(v);
        if (v.getId() == R.id.ll_error_layout) {
            initData();
        }
    }

    private void initData() {
        addSubscription(submitForObservableWithBusy(task).subscribe(new SimpleSubscriber<GetUserAuthInfoV4.Result>() {
            @Override
            public void onNext(GetUserAuthInfoV4.Result result) {
                super.onNext(result);
                List<JobAuthItemVo> items = result.getList();
                // A null or empty list is handled like a failure: the error view is shown and the
                // previous items stay in place.
                if (items != null && items.size() > 0) {
                    errorView.setVisibility(View.GONE);
                    // Clearing and refilling keeps the same list object that the adapter and
                    // authItemClick hold instead of replacing it.
                    list.clear();
                    list.addAll(items);
                    authListAdapter.setData(list);
                    authListAdapter.notifyDataSetChanged();
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                errorView.setVisibility(View.VISIBLE);
                showErrormsg(e);
            }
        }));
    }

    private void authItemClick(View v) {
        // The tag is cast straight to int, so it must be an Integer. A position at or past the
        // list size, e.g. 3 when only 3 items are loaded, is ignored.
        int position = (int) v.getTag();
        if (position >= list.size()) {
            return;
        }
        JobAuthItemVo vo = list.get(position);
        String status = "";
        // Item status is reported as "2" for 1, "1" for 0, and an empty string for anything else.
        if (vo.getStatus() == 1) {
            status = "2";
        } else if (vo.getStatus() == 0) {
            status = "1";
        }
        // Each branch also sends one trace code per type: 501 sends "1", 100 "2", 802 "3", 644
        // "4", 3 "5", and 645 an empty string. Unknown types neither open anything nor trace.
        switch (vo.getType()) {
            case 644:
                //手机认证
                startActivity(new Intent(mActivity, IACPhoneAuthActivity.class));
                ZCMTrace.trace(pageInfo(), "behavior_guide_auth_item_clk", mSource, "4", mPageState, status);
                break;
            case 501://公司认证
                JobAuthenticationHelper.startCertify(getIMActivity(), CertifyItem.LICENSE, null);
                ZCMTrace.trace(pageInfo(), "behavior_guide_auth_item_clk", mSource, "1", mPageState, status);
                break;
            case 100://公司认证(联动三证)
                JobAuthenticationHelper.startCertify(getIMActivity(), CertifyItem.LegalAuth, null);
                ZCMTrace.trace(pageInfo(), "behavior_guide_auth_item_clk", mSource, "2", mPageState, status);
                break;
            case 3://个人实名认证(芝麻认证)
                JobAuthenticationHelper.startCertify(getIMActivity(), CertifyItem.ZHIMA, null);
                ZCMTrace.trace(pageInfo(), "behavior_guide_auth_item_clk", mSource, "5", mPageState, status);
                break;
            case 802:
                clickMailAuthItem(vo);
                ZCMTrace.trace(pageInfo(), "behavior_guide_auth_item_clk", mSource, "3", mPageState, status);
                break;
            case 645:
                startActivity(new Intent(mActivity, IACMailAuthActivity.class));
                ZCMTrace.trace(pageInfo(), "behavior_guide_auth_item_clk", mSource, "", mPageState, status);
                break;
            default:
                break;
        }
    }

    /**
     * 点击企业邮箱认证
     */
    private void clickMailAuthItem(JobAuthItemVo vo) {
        // The mailbox item decides from its own clickgo value. With 2 or 3 it first runs ZHIMA
        // certification with realnameAuthResultListener; other values check mailbox status right
        // away, and the click is traced either way.
        if (vo.getClickgo() == 2
                || vo.getClickgo() == 3) {
            //认证邮箱前需先进行实名认证,同时带返回事件回调
            JobAuthenticationHelper.startCertify(getIMActivity(), CertifyItem.ZHIMA, null, realnameAuthResultListener);
            return;
        }
        doMailAuthAction();
    }

    private void doMailAuthAction() {
        // Every call starts a new CheckCompanyMailAuthStatus task and registers it through
        // addSubscription.
        addSubscription(submitForObservableWithBusy(new CheckCompanyMailAuthStatus()).subscribe(new CheckCompanyMailAuthObserver()));
    }

    /**
     * Only ErrorCode.SUCCESS continues to the mailbox check; for any other result code nothing
     * more happens here.
     */
    private JobAuthResultListener realnameAuthResultListener = (code, msg) -> {
        if (code == ErrorCode.SUCCESS.getCode()) {
            /*
             * 企业邮箱认证
             */
            doMailAuthAction();
        }
    };

    /**
     * On success it opens the mailbox auth flow with the returned status via
     * JobAuthGuide.startCompanyMailAuth; on failure it shows the error message.
     */
    private class CheckCompanyMailAuthObserver extends SimpleSubscriber<JobCompanyMailAuthVo> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            showErrormsg(e);
        }

        @Override
        public void onNext(JobCompanyMailAuthVo vo) {
            super.onNext(vo);
            JobAuthGuide.startCompanyMailAuth(getIMActivity(), vo);
        }
    }
}
