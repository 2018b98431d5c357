/*
 * Shows why a business-licence certification failed and offers a way back into the auth flow.
 * onCreate sets up the header bar, starts the reason request and wires the return button. The
 * request keeps the busy state on until a result or an error arrives. Tapping return opens the
 * do_auth route and closes this page.
 */
package com.dortefen.bangjob.job.authentication.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.databinding.ActivityAuthenticateFailedBinding;
import com.dortefen.bangjob.job.authentication.task.AuthenticationGuideTask;
import com.dortefen.bangjob.job.authentication.vo.AuthenGuideCommunicationVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.ViewBindActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;

/**
 * 营业执照认证失败页面
 */
public class AuthenticationFailedResultActivity extends ViewBindActivity<ActivityAuthenticateFailedBinding> {

    /**
     * Holds the request for the failure reason; getFailedReason creates a new one on each call.
     */
    private AuthenticationGuideTask mAuthentask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        getFailedReason();
        initListener();

    }

    private void initView() {
        binding.jobAuthenticationSuccessHeadbar.setBackgroundColorDefaultId(R.color.white);
        binding.jobAuthenticationSuccessHeadbar.setBackButtonLeftDrawable(R.drawable.icon_white_header_black_back);
        binding.jobAuthenticationSuccessHeadbar.setTitleTextColor(android.R.color.black);
        binding.jobAuthenticationSuccessHeadbar.setmRightBtnColor(android.R.color.black);
        binding.jobAuthenticationSuccessHeadbar.setOnBackClickListener(view -> finish());
        binding.jobAuthenticationSuccessHeadbar.setOnRightBtnClickListener(view -> {
            ZCMTrace.trace(pageInfo(), "zcm_license_auth_fail_finish_btn_click");
            finish();
        });
    }

    /**
     * 失败原因
     */
    private void getFailedReason() {
        mAuthentask = new AuthenticationGuideTask();
        // Sends status "101" to the task unchanged; the response title becomes the failure reason
        // text.
        mAuthentask.setAuthStatus("101");
        setOnBusy(true);
        addSubscription(submitForObservable(mAuthentask)
                .subscribe(new SimpleSubscriber<AuthenGuideCommunicationVo>() {
                    @Override
                    public void onNext(AuthenGuideCommunicationVo vo) {
                        super.onNext(vo);
                        // Busy is cleared before the null check, so a null response does not leave
                        // the busy state on; the show trace fires only when data arrived.
                        setOnBusy(false);
                        if (vo == null) {
                            return;
                        }
                        ZCMTrace.trace(pageInfo(), "zcm_license_auth_fail_show");
                        binding.tvFailedReason.setText(vo.getTitle());
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the busy state clears and the reason text keeps whatever the
                        // layout shows by default.
                        setOnBusy(false);
                    }
                }));
    }

    private void initListener() {
        binding.tvReturn.setOnClickListener(view -> onViewClicked());

    }

    /**
     * Navigates to the auth route first, then finishes, so pressing back from that screen does not
     * return here.
     */
    public void onViewClicked() {
        ARouter.getInstance()
                .build("/jobauth/do_auth")
                .navigation();
        finish();
    }
}
