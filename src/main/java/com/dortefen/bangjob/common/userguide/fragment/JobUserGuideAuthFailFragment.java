/*
 * Shows why an authentication step was refused and lets the user either open the general auth page
 * or retry the refused auth type. onCreate reads the step data and source from the arguments.
 * initView copies the refusal reason and suggestion into the views, and the auth type and clickgo
 * value into fields. Retrying dispatches on the stored auth type, and the mailbox branch may first
 * run real-name certification before checking mailbox auth status through an Rx task whose result
 * opens the mailbox auth flow. Page creation and each button click are traced with the source.
 */
package com.dortefen.bangjob.common.userguide.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.userguide.vo.JobUserGuideStepVo;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.authentication.JobAuthenticationHelper;
import com.dortefen.bangjob.module.companydetail.task.CheckCompanyMailAuthStatus;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.ErrorCode;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthResultListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobCompanyMailAuthVo;
import com.dortefen.wmda.autobury.WmdaAgent;

public class JobUserGuideAuthFailFragment extends RxFragment {
    private IMTextView mTvAuthTitle;
    private IMTextView mTvAuthDesc;
    private IMTextView mTvAuthOther;
    private IMTextView mTvAuthReAuth;

    private JobUserGuideStepVo stepVo;
    private String mSource;
    /**
     * Both stay -1 when the arguments carry no step or no auth block, so a retry click then falls
     * into the default branch and does nothing.
     */
    private int mAuthType = -1;
    private int mClickgo = -1;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here because initView, which runs later from onCreateView, relies on
        // stepVo and mSource already being set.
        Bundle bundle = getArguments();
        if (bundle != null) {
            stepVo = (JobUserGuideStepVo) bundle.getSerializable("stepvo");
            mSource = bundle.getString("source");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View form = inflater.inflate(R.layout.job_userguide_auth_fail_fragment, container, false);
        initView(form);
        ZCMTrace.trace(pageInfo(), "behavior_guide_auth_fail_page_create", mSource);
        return form;
    }

    private void initView(View v) {
        mTvAuthTitle = v.findViewById(R.id.tv_userguide_authfail_title);
        mTvAuthDesc = v.findViewById(R.id.tv_userguide_authfail_desc);
        mTvAuthOther = v.findViewById(R.id.tv_userguide_authfail_other);
        mTvAuthReAuth = v.findViewById(R.id.tv_userguide_authfail_reauth);

        // Listeners are attached before the null check below, so both buttons stay clickable even
        // when no refusal data is shown.
        mTvAuthOther.setOnClickListener(this);
        mTvAuthReAuth.setOnClickListener(this);

        if (stepVo == null || stepVo.auth == null) {
            return;
        }

        JobUserGuideStepVo.Auth auth = stepVo.auth;
        mTvAuthTitle.setText(auth.refuseReason);
        mTvAuthDesc.setText(auth.refuseSuggestion);

        mAuthType = auth.refuseAuthType;
        mClickgo = auth.clickgo;
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        super.onClick(v);
        if (v.getId() == R.id.tv_userguide_authfail_other) {
            //其他认证方式
            ARouter.getInstance().build("/jobauth/do_auth").navigation();
            ZCMTrace.trace(pageInfo(), "behavior_guide_auth_fail_other_clk", mSource);

        } else if (v.getId() == R.id.tv_userguide_authfail_reauth) {
            //重新认证
            reauthBtnClick();
            ZCMTrace.trace(pageInfo(), "behavior_guide_auth_fail_reauth_clk", mSource);
        }
    }

    private void reauthBtnClick() {
        // Auth types 501, 100 and 3 open certification directly as LICENSE, LegalAuth and ZHIMA,
        // and 802 goes through the mailbox check; any other value, including the -1 default, is
        // ignored.
        switch (mAuthType) {
            case 501:
                JobAuthenticationHelper.startCertify(getIMActivity(), CertifyItem.LICENSE, null);
                break;
            case 100:
                JobAuthenticationHelper.startCertify(getIMActivity(), CertifyItem.LegalAuth, null);
                break;
            case 3:
                JobAuthenticationHelper.startCertify(getIMActivity(), CertifyItem.ZHIMA, null);
                break;
            case 802:
                clickMailAuthItem();
                break;
            default:
                break;
        }
    }

    /**
     * 点击企业邮箱认证
     */
    private void clickMailAuthItem() {
        // With clickgo 2 or 3 the mailbox check waits for realnameAuthResultListener; any other
        // value, e.g. -1 when no auth data arrived, starts the check at once.
        if (mClickgo == 2
                || mClickgo == 3) {
            //认证邮箱前需先进行实名认证,同时带返回事件回调
            JobAuthenticationHelper.startCertify(getIMActivity(), CertifyItem.ZHIMA, null, realnameAuthResultListener);
            return;
        }
        doMailAuthAction();
    }

    private void doMailAuthAction() {
        // Each call runs a new CheckCompanyMailAuthStatus task and registers the subscription with
        // addSubscription; CheckCompanyMailAuthObserver receives its result or error.
        addSubscription(submitForObservableWithBusy(new CheckCompanyMailAuthStatus()).subscribe(new CheckCompanyMailAuthObserver()));
    }

    /**
     * Any code other than ErrorCode.SUCCESS ends the flow here, so the mailbox check only follows
     * a successful real-name certification.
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
     * Forwards the fetched mailbox status to JobAuthGuide.startCompanyMailAuth, or shows the error
     * message when the task fails.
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
