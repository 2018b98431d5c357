/*
 * Shows a privacy management menu as a vertical list of three text items and acts on taps by
 * matching the tapped item's text. The first item opens a policy summary in the system browser,
 * the second asks for confirmation before withdrawing privacy consent, and the third opens
 * PermissionSettingActivity. Withdrawal clears the stored consent, logs the user out and restarts
 * at LaunchSimpleActivity in a fresh task.
 */
package com.dortefen.bangjob.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.adapter.PrivacyManagerViewHolder;
import com.dortefen.bangjob.common.view.bean.PrivacyManageBean;
import com.dortefen.bangjob.job.simple.LaunchSimpleActivity;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.flavor.IProductFlavorConfig;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.utils.AgreePrivacyHelper;
import com.dortefen.client.framework.utils.OpenSystemBrowserUtils;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 隐私管理：个人信息保护政策摘要、撤回个人信息保护协议、权限管理
 */
public class PrivacyManagementActivity extends BaseActivity implements OnItemClickListener<PrivacyManageBean> {

    private IMHeadBar imHeader;
    private RecyclerView rvContent;

    /**
     * Menu entries in display order; their content strings are also the keys onItemClick switches
     * on, so a label changed here must be changed there too.
     */
    private List<PrivacyManageBean> mPrivacyManageBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_manage);
        initView();
    }

    private void initView() {
        imHeader = findViewById(R.id.im_header);
        rvContent = findViewById(R.id.rv_content);
        imHeader.setOnBackClickListener(view -> finish());
        initData();
    }

    private void initData() {
        mPrivacyManageBeans = new ArrayList<>();
        mPrivacyManageBeans.add(new PrivacyManageBean("个人信息保护政策摘要", ""));
        mPrivacyManageBeans.add(new PrivacyManageBean("撤回个人信息保护协议", ""));
        // Positions 0 to 2 follow this add order and are the values onItemClick sends to the
        // trace.
        mPrivacyManageBeans.add(new PrivacyManageBean("权限管理", ""));

        BaseRecyclerAdapter<PrivacyManageBean> adapter = new BaseRecyclerAdapter<PrivacyManageBean>(this) {

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.privacy_manager_item, parent, false);
                // Passes this activity, which implements OnItemClickListener<PrivacyManageBean>,
                // to each holder.
                return new PrivacyManagerViewHolder(view, PrivacyManagementActivity.this);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                // Binding is left entirely to the base adapter.
                super.onBindViewHolder(holder, position);

            }
        };
        adapter.addData(mPrivacyManageBeans);
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position, PrivacyManageBean content) {
        // A null bean is ignored before tracing, so nothing is recorded for it.
        if (content == null) {
            return;
        }
        // The position is sent as text; for example, tapping 权限管理 records "2".
        ZCMTrace.trace(pageInfo(), "zcm_sprivacy_agreement_management_item_click", String.valueOf(position));
        // A String switch compares with equals, so only exact matches run a branch; any other text
        // falls to default.
        switch (content.content) {
            case "个人信息保护政策摘要":
                OpenSystemBrowserUtils.openSystemBrowser(mContext, "https://short-link.example/privacy-summary");
                break;
            case "撤回个人信息保护协议":
                showRetainPopup();
                break;
            case "权限管理":
                startActivity(new Intent(this, PermissionSettingActivity.class));
                break;
            default:
                break;
        }
    }

    private void showRetainPopup() {
        // The dialog is not editable, and its message inserts the app name from
        // IProductFlavorConfig.
        new IMAlert.Builder(this)
                .setEditable(false)
                .setMessage("如您撤回隐私保护协议，将无法继续体验" + ServiceProvider.getService(IProductFlavorConfig.class).getAppName() + "的全部功能服务")
                .setPositiveButton("取消", null)
                .setNegativeButton("确认撤回", (dialog, which) -> {
                    // Consent is cleared first, then the withdrawal is traced, then the user is
                    // logged out.
                    AgreePrivacyHelper.setAgreePrivacy(false);
                    ZCMTrace.trace(pageInfo(), "zcm_withdraw_privacy_btn_click");
                    UserComponent.INSTANCE.logout();
                    Intent intent = new Intent(PrivacyManagementActivity.this, LaunchSimpleActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every activity of the existing task, so
                    // back cannot return to this screen or to the pages behind it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                })
                .create().show();
    }
}
