/*
 * Shows audit information by loading it through AuditViewModel and then showing one of three
 * fragments. onCreate reads the optional toast, source and audit-type extras into fields, then
 * starts observing and fetching. The first result decides the fragment: preview when it is not
 * editable, the self-edit fragment when the audit type is "self_audit", and the general edit
 * fragment otherwise. Fragments are added once and after that only hidden or shown. A toast
 * message passed in at launch is shown when the activity finishes.
 */
package com.dortefen.bangjob.job.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.mapapi.SDKInitializer;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.fragment.AuditEditFragment;
import com.dortefen.bangjob.job.fragment.AuditPreviewFragment;
import com.dortefen.bangjob.job.fragment.AuditSelfEditFragment;
import com.dortefen.bangjob.job.model.viewmodel.AuditViewModel;
import com.dortefen.bangjob.job.model.vo.AuditInfoVO;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.ViewModelHelper;
import com.dortefen.client.framework.mvp.ActionActivity;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核信息展示Activity
 */
public class AuditActivity extends ActionActivity {
    /**
     * Intent extra keys shared by startAuditActivity, which writes them, and onCreate, which reads
     * them.
     */
    private static final String TOAST = "toast";
    private static final String SOURCE = "source";
    private static final String AUDIT_TYPE = "auditType";

    /**
     * Stays null when the extra is absent, and is cleared after it has been shown once in finish.
     */
    private String toastMsg;
    public String source;
    public String auditType;

    private AuditViewModel auditViewModel;
    /**
     * Set on the first LiveData emission, so later emissions never switch the displayed fragment.
     */
    private boolean inited;//公司编辑的view初始化过标记

    private FragmentManager fragmentManager;

    private AuditPreviewFragment auditPreviewFragment;
    private AuditEditFragment auditEditFragment;
    private AuditSelfEditFragment auditSelfEditFragment;
    private RxFragment currentFragment;
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit);
        SDKInitializer.initialize(getApplicationContext());
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(TOAST)) {
                toastMsg = intent.getStringExtra(TOAST);
            }
            if (intent.hasExtra(SOURCE)) {
                source = intent.getStringExtra(SOURCE);
            }

            if (intent.hasExtra(AUDIT_TYPE)) {
                auditType = intent.getStringExtra(AUDIT_TYPE);
            }
        }
        initView();
        initData();
        initListener();
    }

    private void initView() {

    }

    private void initData() {
        // Every emission reaches handlerAuditInfo, but only the first one has an effect because of
        // the inited flag.
        getAuditViewModle().getLiveData().observe(AuditActivity.this, auditInfoVO -> {
            handlerAuditInfo(auditInfoVO);
        });
        // The audit type is set before the fetch starts, while the source is set only after
        // excuteGetAuditInfoTask has been called.
        getAuditViewModle().setAuditType(auditType);
        getAuditViewModle().excuteGetAuditInfoTask("0");
        getAuditViewModle().setSource(source);
    }

    private void initListener() {

    }

    private AuditViewModel getAuditViewModle() {
        if (auditViewModel == null) {
            auditViewModel = ViewModelHelper.getVM(AuditActivity.this, AuditViewModel.class);
        }
        return auditViewModel;
    }

    private void handlerAuditInfo(AuditInfoVO vo) {
        if (inited) return;
        inited = true;
        // A null result is treated as editable, so the self-edit or general edit fragment is
        // chosen depending on auditType.
        if (vo == null) {
            switchToFragment(true);
        } else {
            switchToFragment(vo.canEdite);
        }
    }

    /**
     * Hides every fragment already in the manager, then either shows the cached instance of the
     * chosen fragment or creates it and adds it to audit_fragment_layout, all in one transaction;
     * for example canEdit true with auditType "self_audit" adds AuditSelfEditFragment on the first
     * call and only re-shows it later.
     */
    public void switchToFragment(boolean canEdit) {
        Logger.d(getTag(), "auditActivity switchToFragment " + canEdit);
        try {
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // This also hides the target fragment if it was added earlier; the show call later in
            // the same transaction makes it visible again.
            for (Fragment fragment : fragmentManager.getFragments()) {
                transaction.hide(fragment);
            }
            if (!canEdit) {
                if (auditPreviewFragment == null) {
                    auditPreviewFragment = new AuditPreviewFragment();
                    transaction.add(R.id.audit_fragment_layout, auditPreviewFragment);
                } else {
                    transaction.show(auditPreviewFragment);
                }
            } else if ("self_audit".equals(auditType)) {
                if (auditSelfEditFragment == null) {
                    auditSelfEditFragment = new AuditSelfEditFragment();
                    transaction.add(R.id.audit_fragment_layout, auditSelfEditFragment);
                } else {
                    transaction.show(auditSelfEditFragment);
                }
            } else {
                if (auditEditFragment == null) {
                    auditEditFragment = new AuditEditFragment();
                    transaction.add(R.id.audit_fragment_layout, auditEditFragment);
                } else {
                    transaction.show(auditEditFragment);
                }
            }
            transaction.commit();
        } catch (Exception e) {
        }
    }

    @Override
    public void finish() {
        // The toast uses the application context rather than this activity, and clearing toastMsg
        // stops a second finish call from showing it again.
        if (!StringUtils.isNullOrEmpty(toastMsg)) {
            IMCustomToast.show(ServiceProvider.getApplication(), toastMsg);
            toastMsg = "";
        }
        super.finish();
    }

    public static void startAuditActivity(Activity activity, String auditType) {
        // Passes empty toast and source values, so the starter below leaves those extras off the
        // intent.
        startAuditActivity(activity, "", "", auditType);
    }

    public static void startAuditActivity(Context context, String toastMsg, String source,String auditType) {
        // A null context starts nothing; empty arguments are left off the intent, so the matching
        // fields in onCreate stay null.
        if (context != null) {
            Intent intent = new Intent(context, AuditActivity.class);
            if (!StringUtils.isNullOrEmpty(toastMsg)) {
                intent.putExtra(AuditActivity.TOAST, toastMsg);
            }
            if (!StringUtils.isNullOrEmpty(source)) {
                intent.putExtra(AuditActivity.SOURCE, source);
            }
            if (!StringUtils.isNullOrEmpty(auditType)) {
                intent.putExtra(AuditActivity.AUDIT_TYPE, auditType);
            }
            context.startActivity(intent);
        }
    }
}
