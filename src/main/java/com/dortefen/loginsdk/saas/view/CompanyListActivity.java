/*
 * Shows the companies carried in a PassportCommonBean and logs in with the one the user taps.
 * start() stores the bean in a static field and launches the activity from the application
 * context. onCreate builds the title bar and list before initData reads that field and fills the
 * adapter. A tapped row sends the company's token to the SaaS service. A success code is reported
 * to UserCenter and closes the screen, while backing out reports a failure instead.
 */
package com.dortefen.loginsdk.saas.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.LoginBaseActivity;
import com.dortefen.loginsdk.alert.AlertBusiness;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.saas.model.CompanyBean;
import com.dortefen.loginsdk.saas.service.ISaasService;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;

/**
 * 企业列表展示
 */
public class CompanyListActivity extends LoginBaseActivity implements View.OnClickListener {
    private static final String TAG = "EnterpriseListActivity";
    /**
     * Carries the bean from start() to the new instance, since the Intent has no extras; being
     * static, it outlives the activity until onDestroy clears it.
     */
    private static PassportCommonBean pendingBean;

    private RecyclerView recyclerView;
    private CompanyListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RequestLoadingView loadingView;
    private AlertBusiness alertBusiness = new AlertBusiness();

    private ISaasService saasService;

    /**
     * Must run after initView, because handleResult fills the adapter created there.
     */
    private void initData() {
        PassportCommonBean bean = pendingBean;
        if (bean != null) {
            handleResult(bean);
        }

        // If this is null, row taps do nothing; see loginWithCompany.
        saasService = LoginClient.getSaasService();
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView = findViewById(R.id.account_list);
        adapter = new CompanyListAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CompanyListAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // getCompany returns null for NO_POSITION, so a tap during a layout change is
                // ignored.
                CompanyBean company = adapter.getCompany(position);
                if (company != null) {
                    loginWithCompany(company);
                }
            }
        });

        loadingView = findViewById(R.id.request_loading);
    }

    /**
     * Reports code -1 with error message 101 to UserCenter, then closes the screen unless it is
     * already finishing.
     */
    protected void finishWithFailure() {
        PassportCommonBean bean = new PassportCommonBean();
        bean.setCode(-1);
        bean.setMsg(ErrorCode.getErrorMsg(101));
        UserCenter.getUserInstance().setJumpToOtherFail(bean);
        if (isActive()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity, so finishWithFailure only reports the failure and
        // skips its own finish call.
        super.onBackPressed();
        finishWithFailure();
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.title_left_btn) {
            finishWithFailure();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_saas_account_select);

        bindTitleBar();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the hand-off so a later instance does not show stale companies; it is kept when
        // the activity is only being recreated, so the new instance still shows the list.
        if (isFinishing()) {
            pendingBean = null;
        }
    }

    public void onLoadFinished() {
        if (loadingView != null) {
            loadingView.stateToNormal();
        }
    }

    public void onLoading() {
        if (loadingView != null) {
            loadingView.stateToLoading();
        }
    }

    /**
     * The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed. If
     * launching throws, the data is reported as a failure so the caller still gets a result.
     */
    public static void start(PassportCommonBean data) {
        try {
            Context context = LoginSettings.appContext;
            pendingBean = data;
            Intent i = new Intent(context, CompanyListActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(i);
        } catch (Exception e) {
            LOGGER.d(TAG, "startSaasCompanyListActivity", e);
            UserCenter.getUserInstance().setJumpToOtherFail(data);
        }
    }

    private void bindTitleBar() {
        View titleContainer = findViewById(R.id.title_container);
        titleContainer.setBackgroundResource(R.color.loginsdk_enterprise_main_color);
        ImageButton backButton = findViewById(R.id.title_left_btn);
        backButton.setImageResource(R.drawable.loginsdk_common_white_back);
        backButton.setOnClickListener(this);
        TextView title = titleContainer.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("选择账号");
        title.setTextColor(getResources().getColor(R.color.loginsdk_enterprise_role_text_color));


        View sso = findViewById(R.id.title_right_btn);
        // The right-hand title button is hidden on this screen.
        sso.setVisibility(View.GONE);
    }


    private boolean isActive() {
        if (isFinishing()) {
            LOGGER.d(TAG, "activity is finishing");
            return false;
        }
        return true;
    }

    /**
     * With no service, nothing happens: no loading state is shown and no result is reported.
     */
    private void loginWithCompany(CompanyBean company) {
        if (company == null) {
            return;
        }

        if (saasService != null) {
            onLoading();
            saasService.saasAccountLogin(company.getToken(), new ILoginCallback<PassportCommonBean>() {
                @Override
                public void onResult(PassportCommonBean result) {
                    // The loading state is cleared before branching, so it ends on every outcome.
                    onLoadFinished();
                    if (result != null) {
                        // Code 0 means success; any other code shows the server message and leaves
                        // the list open so another company can be chosen. A null result is shown
                        // as the network being unavailable.
                        if (result.getCode() == 0) {
                            UserCenter.getUserInstance().setJumpToOtherSuccess(result);
                            if (isActive()) {
                                finish();
                            }
                        } else {
                            ToastUtils.showToast(result.getMsg());
                        }
                    } else {
                        ToastUtils.showToast(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_NET_UNAVAILABLE));
                    }
                }
            });
        }
    }

    /**
     * A missing or empty list only logs, and the list stays empty.
     */
    private void handleResult(PassportCommonBean result) {
        ArrayList<CompanyBean> companies = result.getCompanyBeans();
        if (companies != null && companies.size() > 0) {
            adapter.setCompanies(companies);
            adapter.notifyDataSetChanged();
        } else {
            LOGGER.d(TAG, "handleResult:data is null");
        }

    }
}
