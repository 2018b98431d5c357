/*
 * Lists the enterprise accounts reachable from a user token and handles the choice of one.
 * onCreate reads the token, builds the list and calls initData. initData checks connectivity,
 * fetches the list through EnterpriseAccountManager and acts on the response code. It may show the
 * sorted list, show a tip page whose response is reported when the known button is tapped, report
 * a result directly, or open the shared error dialog. Picking an account either logs in at once or
 * opens ChoiceAccountActivity for a result, and a refusal there either ends the flow or reloads
 * the list.
 */
package com.dortefen.loginsdk.enterprise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.alert.AlertBusiness;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.enterprise.model.EnterpriseAccount;
import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.NetworkUtils2;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;

public class EnterpriseListActivity extends BaseEnterpriseActivity implements OnClickListener {
    private static final String TAG = "EnterpriseListActivity";

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private EnterpriseListAdapter adapter;
    private RequestLoadingView loadingView;
    private View contentContainer;
    private View tipContainer;
    private Button knownButton;
    private TextView tipInfoView;

    /**
     * Holds the response while a tip is showing. The known button hands it to handleResponse,
     * which reports the code-101 failure if it is still null.
     */
    private PassportCommonBean pendingBean;

    /**
     * onCreate overwrites this with the user_token extra, so it can become null if that extra is
     * absent.
     */
    private String userToken = "";

    private AlertBusiness alertBusiness2 = new AlertBusiness();

    /**
     * Starts from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set. The page
     * always opens in the enterprise flow.
     */
    public static void launch(String userToken) {
        Context context = LoginSettings.appContext;
        Intent intent = new Intent(context, EnterpriseListActivity.class);
        intent.putExtra("enterprise_login_process", true);
        intent.putExtra("user_token", userToken);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    private void initTitleBar() {
        View titleContainer = this.findViewById(R.id.title_container);
        titleContainer.setBackgroundResource(R.color.loginsdk_enterprise_main_color);
        ImageButton backbtn = (ImageButton) findViewById(R.id.title_left_btn);
        backbtn.setImageResource(R.drawable.loginsdk_common_white_back);
        backbtn.setOnClickListener(this);
        TextView title = (TextView) titleContainer.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(LoginSettings.appLabel + "-企业账号");
        title.setTextColor(getResources().getColor(R.color.loginsdk_enterprise_role_text_color));
        findViewById(R.id.title_right_btn).setVisibility(View.GONE);
    }

    @Override
    protected void onRetryAction() {
        // Retry from the error dialog runs the network check and the list fetch again.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a refusal is handled. Any other result from the choice page leaves the list as it
        // is.
        if (requestCode == ChoiceAccountActivity.REQUEST_CODE_CHOICE) {
            if (resultCode == ChoiceAccountActivity.RESULT_REFUSED) {
                // 用户拒绝登录，按账号列表的数量处理
                if (adapter.getItemCount() == 1) {
                    // With a single account there is nothing left to choose, so the refusal ends
                    // the flow as a failure. handleLoginFailure already finishes the page through
                    // handleResult, so the isAlive check then skips the second finish.
                    handleLoginFailure();
                    if (isAlive()) {
                        finish();
                    }
                } else {
                    // 重新拉取账号列表
                    initData();
                }
            }
        }
    }

    private void initData() {
        // The retry path also comes here. When offline it reopens the dialog without changing any
        // views.
        if (!NetworkUtils2.isNetworkAvailable()) {
            showErrorDialog(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_NET_UNAVAILABLE));
            return;
        }
        onLoading();
        EnterpriseAccountManager.getInstance().getAccountList(userToken, new ILoginCallback<PassportCommonBean>() {
            @Override
            public void onResult(PassportCommonBean responseBean) {
                // The response can arrive after the page has started finishing, and then nothing
                // is touched.
                if (!isAlive()) {
                    return;
                }
                onLoadFinished();
                if (responseBean != null) {
                    // Code 0 shows the list. An exception while building the list is only logged,
                    // leaving the content container visible.
                    if (responseBean.getCode() == 0) {
                        contentContainer.setVisibility(View.VISIBLE);
                        tipContainer.setVisibility(View.GONE);
                        try {
                            handleAccountList(responseBean);
                        } catch (Exception e) {
                            LOGGER.e(TAG, "initData", e);
                        }
                    } else if (responseBean.getCode() == 4115) {
                        // Code 4115 keeps the response and shows its message. Tapping the known
                        // button reports it later.
                        pendingBean = responseBean;
                        showTip(responseBean.getMsg());
                    } else if (responseBean.getCode() == 4118) {
                        // In the enterprise flow, code 4118 is reported at once, and handleResult
                        // turns it into success. Otherwise it waits behind a tip, the same way as
                        // 4115.
                        if (enterpriseLoginProcess) {
                            handleResult(responseBean);
                        } else {
                            pendingBean = responseBean;
                            showTip(responseBean.getMsg());
                        }
                    } else {
                        // Any other code shows the server message in the retry dialog.
                        showErrorDialog(responseBean.getMsg());
                    }
                } else {
                    // A null response is shown as a network request failure.
                    showErrorDialog(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_NET_REQUEST_FAILED));
                }
            }
        });
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) findViewById(R.id.account_list);
        adapter = new EnterpriseListAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new EnterpriseListAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position) {
                // Rows are resolved through the adapter by position, and a null item is ignored.
                EnterpriseAccount item = adapter.getItem(position);
                if (item != null) {
                    onAccountSelected(item);
                }
            }
        });
        loadingView = (RequestLoadingView) findViewById(R.id.request_loading);
        contentContainer = findViewById(R.id.content_container);
        tipContainer = findViewById(R.id.tip_info_container);
        knownButton = (Button) findViewById(R.id.known_btn);
        knownButton.setOnClickListener(this);
        tipInfoView = (TextView) findViewById(R.id.tip_info);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The failure is still reported after super.onBackPressed has begun finishing.
        // handleResult then skips its own finish.
        handleLoginFailure();
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.title_left_btn) {
            handleLoginFailure();
        } else if (v.getId() == R.id.known_btn) {
            // Reports the response kept when the tip was shown. If none was kept, the code-101
            // failure is reported instead.
            handleResponse(pendingBean);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_account_select);

        Intent intent = getIntent();
        if (intent != null) {
            userToken = intent.getStringExtra("user_token");
        }

        // initView must run before initData, because onLoading and the response handler use
        // contentContainer and tipContainer.
        initTitleBar();
        initView();
        initData();
    }

    @Override
    public void onLoadFinished() {
        if (loadingView != null) {
            loadingView.stateToNormal();
        }
    }

    @Override
    public void onLoading() {
        // Content and tip are both hidden while loading. The handler shows one of them again for
        // codes 0 and 4115, and for 4118 outside the enterprise flow.
        contentContainer.setVisibility(View.GONE);
        tipContainer.setVisibility(View.GONE);
        if (loadingView != null) {
            loadingView.stateToLoading();
        }
    }

    @Override
    protected void onBackAction() {
        handleLoginFailure();
    }

    private void showTip(String tip) {
        contentContainer.setVisibility(View.GONE);
        tipContainer.setVisibility(View.VISIBLE);
        tipInfoView.setText(tip);
    }

    private void onAccountSelected(EnterpriseAccount item) {
        if (item == null) {
            return;
        }
        // Accounts already refused skip the confirmation page. They log in directly with their
        // token after the same connectivity check.
        if (item.isRefused) {
            // 已拒绝过的账号，点击后直接尝试登录
            if (!NetworkUtils2.isNetworkAvailable()) {
                showErrorDialog(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_NET_UNAVAILABLE));
                return;
            }
            startLogin(item.token);
        } else {
            Intent intent = new Intent(this, ChoiceAccountActivity.class);

            Request request = Dispatcher2.getRequest(getIntent());
            // The incoming request is forwarded only when its operate code is 47, the same test
            // handleResult applies.
            if (request != null && request.getOperate() == 47) {
                intent.putExtra("request", request);
            }
            // The enterprise flag is passed on so the choice page reports through the same branch
            // of handleResult.
            intent.putExtra("enterprise_login_process", enterpriseLoginProcess);
            intent.putExtra("enterprise_name", item.name);
            intent.putExtra("enterprise_account_token", item.token);
            intent.putExtra("enterprise_logo", item.logo);
            startActivityForResult(intent, ChoiceAccountActivity.REQUEST_CODE_CHOICE);
        }
    }

    @Override
    protected void onCancelAction() {
        handleLoginFailure();
    }

    /**
     * Sorts in a single pass into buckets, each keeping server order. The default account comes
     * first. Authorized accounts follow, not refused before refused, then unauthorized accounts in
     * the same order. For example, [A unauthorized, B default, C authorized and refused] becomes
     * [B, C, A].
     */
    private void handleAccountList(PassportCommonBean responseBean) {
        ArrayList<EnterpriseAccount> data = responseBean.getEnterpriseModels();
        // An empty or missing list returns early. The adapter keeps its previous items even though
        // the content container was already made visible.
        if (data == null || data.size() <= 0) {
            LOGGER.d(TAG, "handleResult:data is null");
            return;
        }
        // 排序：默认账号置顶，其余按授权状态分组，每组中未拒绝的在前、已拒绝的在后
        ArrayList<EnterpriseAccount> temp = new ArrayList<>();
        ArrayList<EnterpriseAccount> defaultOnes = new ArrayList<>();
        ArrayList<EnterpriseAccount> onesNotRefused = new ArrayList<>();
        ArrayList<EnterpriseAccount> onesRefused = new ArrayList<>();

        ArrayList<EnterpriseAccount> onesNotRefuse2 = new ArrayList<>();
        ArrayList<EnterpriseAccount> onesRefused2 = new ArrayList<>();
        for (EnterpriseAccount item : data) {
            if (item.isDefault) {
                defaultOnes.add(item);
            } else if (item.isAuthorized) {
                if (!item.isRefused) {
                    onesNotRefused.add(item);
                } else {
                    onesRefused.add(item);
                }
            } else {
                if (!item.isRefused) {
                    onesNotRefuse2.add(item);
                } else {
                    onesRefused2.add(item);
                }
            }
        }
        temp.addAll(defaultOnes);
        temp.addAll(onesNotRefused);
        temp.addAll(onesRefused);
        temp.addAll(onesNotRefuse2);
        temp.addAll(onesRefused2);
        // 追加未归入以上分组的账号
        data.removeAll(temp);
        temp.addAll(data);
        // The adapter gets the newly built list, and notifyDataSetChanged then redraws every row.
        adapter.setItems(temp);
        adapter.notifyDataSetChanged();
    }
}
