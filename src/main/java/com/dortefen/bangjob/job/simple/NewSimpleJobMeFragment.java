/*
 * Shows the "me" tab for logged-out users. Each button logs the click with WmdaAgent and records a
 * trace event. The settings button opens SimpleSettingActivity directly. The scan, call, seven-job
 * and company-service buttons first show a guide dialog tagged with their own key. The
 * immediate-login button, like the dialog's login action, calls chooseJumpLoginPage. That method
 * repeats LaunchSimpleActivity's JumpLoginPage rule: open LoginActivity and close the host if
 * privacy is agreed, otherwise open the simple login page.
 */
package com.dortefen.bangjob.job.simple;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.miit.MiitManager;
import com.dortefen.client.framework.mvp.RxActionFragment;
import com.dortefen.client.framework.protoconfig.flavor.IProductFlavorConfig;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.view.LoginActivity;
import com.dortefen.client.framework.utils.AgreePrivacyHelper;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

public class NewSimpleJobMeFragment extends RxActionFragment {

    private TextView immediatelyBtn;
    private ImageView setIV;
    private ImageView scanIV;
    private ImageView companySR;
    private ImageView sevenJobRT;
    private ImageView callPhoneIV;
    private LinearLayout phoneLoginLayout;

    public NewSimpleJobMeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        View viewRoot = inflater.inflate(R.layout.fragment_new_simple_me, container, false);
        initView(viewRoot);
        initListener();
        return viewRoot;
    }

    @Override
    protected void onVisible() {
        // Records an exposure event each time the fragment becomes visible, not only on creation.
        super.onVisible();
        ZCMTrace.traceFire(pageInfo(), "zcm_visitor_mine_show");
    }

    private void initView(View viewRoot) {
        setIV = viewRoot.findViewById(R.id.simple_me_setting_btn);
        scanIV = viewRoot.findViewById(R.id.simple_me_scan_btn);
        callPhoneIV = viewRoot.findViewById(R.id.simple_me_call_phone_btn);
        phoneLoginLayout = viewRoot.findViewById(R.id.simple_me_phone_login_layout);
        immediatelyBtn = viewRoot.findViewById(R.id.immediately_login_btn);
        sevenJobRT = viewRoot.findViewById(R.id.simple_me_seven_job_btn);
        companySR = viewRoot.findViewById(R.id.simple_me_company_service_btn);
    }

    private void initListener() {
        immediatelyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WmdaAgent.onViewClick(view);
                // Skips the guide dialog and goes straight to the login decision.
                chooseJumpLoginPage();
                ZCMTrace.traceFire(pageInfo(), "zcm_visitor_mine_login_btn_click");
            }
        });
        setIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WmdaAgent.onViewClick(view);
                // Settings is the only button that opens a page without a login prompt.
                startActivity(new Intent(getIMActivity(), SimpleSettingActivity.class));
                // The same key is used to tag the trace event and, for the other buttons, the
                // guide dialog, so both identify the same entry.
                ZCMTrace.traceFire(pageInfo(), "zcm_visitor_mine_function_parts_click", SimpleGuideLoginDialog.Companion.getME_PAGE_SETTING());
            }
        });
        scanIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WmdaAgent.onViewClick(view);
                showGuideLoginDialog(SimpleGuideLoginDialog.Companion.getME_PAGE_SCAN());
                ZCMTrace.traceFire(pageInfo(), "zcm_visitor_mine_function_parts_click", SimpleGuideLoginDialog.Companion.getME_PAGE_SCAN());
            }
        });
        callPhoneIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WmdaAgent.onViewClick(view);
                showGuideLoginDialog(SimpleGuideLoginDialog.Companion.getME_PAGE_CALL_PHONE());
                ZCMTrace.traceFire(pageInfo(), "zcm_visitor_mine_function_parts_click", SimpleGuideLoginDialog.Companion.getME_PAGE_CALL_PHONE());
            }
        });
        sevenJobRT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WmdaAgent.onViewClick(view);
                showGuideLoginDialog(SimpleGuideLoginDialog.Companion.getME_PAGE_SEVEN_RESULT());
                ZCMTrace.traceFire(pageInfo(), "zcm_visitor_mine_function_parts_click", SimpleGuideLoginDialog.Companion.getME_PAGE_SEVEN_RESULT());
            }
        });
        companySR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WmdaAgent.onViewClick(view);
                showGuideLoginDialog(SimpleGuideLoginDialog.Companion.getME_PAGE_COMPANY_SERVICE());
                ZCMTrace.traceFire(pageInfo(), "zcm_visitor_mine_function_parts_click", SimpleGuideLoginDialog.Companion.getME_PAGE_COMPANY_SERVICE());
            }
        });
    }

    /**
     * The message is built from the flavor's simple name, and st identifies the button that opened
     * the dialog. Login leads to chooseJumpLoginPage; cancel runs nothing here.
     */
    private void showGuideLoginDialog(String st) {
        String content = "登录后立即开启招聘进程，" + ServiceProvider.getService(IProductFlavorConfig.class).getSimpleName() + "将为您提供优质服务";
        SimpleGuideLoginDialog.Companion.show(getContext(), content, st, new SimpleGuideLoginDialog.SimpleGuideLoginListener() {
            @Override
            public void onLoginClick() {
                chooseJumpLoginPage();
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Matches JumpLoginPage in LaunchSimpleActivity but passes no bundle and records no trace
     * event. Login page state 3 is set before LoginActivity starts.
     */
    private void chooseJumpLoginPage() {
        if (AgreePrivacyHelper.isAgreePrivacy()) {
            MiitManager.getInstance().init(getContext(), pageInfo());
            if (!AppLike.hasInit) {
                AppLike.applicationInit(ServiceProvider.getApplication());
            }
            UserComponent.setLoginPageState(3);
            LoginActivity.startLoginActivity(getContext());
            // Finishes the host only when it is LaunchSimpleActivity. In any other host, that
            // activity stays open.
            if (mActivity instanceof LaunchSimpleActivity) {
                ((LaunchSimpleActivity) mActivity).finish();
            }
        } else {
            // Without agreed privacy, opens the simple login page with false, like JumpLoginPage,
            // and leaves the host open.
            SimpleLoginActivity.start(getIMActivity(), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
