/*
 * A read-only preview of an audit application, shown inside AuditActivity and fed by the shared
 * AuditViewModel. initView binds the views and sets up a non-scrolling certification list. It then
 * fills everything through initData, and fills it again whenever the view model's LiveData emits a
 * non-editable record. initData copies the record into text fields, picks a status style, centres
 * the inherited map on the address and builds one image view per picture entry. The status button
 * either cancels the application through AuditCancelTask or re-applies, and both routes end in
 * replay, which refetches the record and asks the activity to switch fragments.
 */
package com.dortefen.bangjob.job.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.activity.AuditActivity;
import com.dortefen.bangjob.job.adapter.AuditCertificationAdapter;
import com.dortefen.bangjob.job.model.viewmodel.AuditViewModel;
import com.dortefen.bangjob.job.model.vo.AuditInfoVO;
import com.dortefen.bangjob.job.task.AuditCancelTask;
import com.dortefen.bangjob.job.widgets.AuditImageUploadView;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.ViewModelHelper;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.utils.MMKVHelper;

import java.util.List;

import rx.Subscription;

public class AuditPreviewFragment extends AuditBaseFragment {
    /**
     * setStatusStyle sets this field, and the button's listener reads it at click time, so it
     * follows the most recently applied status: true routes to doCancel, false to doRreApply.
     */
    boolean cancel = false;
    private IMHeadBar headBar;
    private RecyclerView mRecyclerView;
    private BaseRecyclerAdapter<AuditInfoVO.EnterpriseCertification> mAdapter;
    private IMTextView companyNameTxt;
    private IMTextView auditSubtitleTxt;
    private IMTextView cityTxt;
    private IMTextView contactTxt;
    private IMTextView phoneTxt;
    private IMTextView addressTxt;
    private IMTextView descriptionTxt;
    private IMTextView statusTxt;
    private IMTextView statusDescTxt;
    private RelativeLayout statusLayout;
    private IMImageView statusImage;
    private IMTextView cancelButton;
    private LinearLayout layoutAuditRoot;
    private IMTextView tvImageTitle;
    private LinearLayout layoutAuditSelfRoot;
    private LinearLayout layoutImageRoot;
    private IMTextView tvCommitTitle;
    private AuditImageUploadView aiuvCommit;

    /**
     * Both start at 0 and keep their previous values when a record has no address, so the map is
     * then centred on the last known point, or on 0,0.
     */
    double lat = 0;
    double lng = 0;

    private AuditViewModel auditViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_audit_preview, container, false);
        initView(parent);
        return parent;
    }

    /**
     * A cached copy of the view model's record, refreshed on each initData run; doCancel reads its
     * companyInfoId.
     */
    private AuditInfoVO auditInfoVO;

    /**
     * Set by onAttach or initView when the host is an AuditActivity; it stays null otherwise, and
     * replay then skips the fragment switch.
     */
    private AuditActivity activity;

    /**
     * 初始化View
     */
    private void initView(View parent) {
        if (null == parent) {
            return;
        }

        if (getIMActivity() != null && getIMActivity() instanceof AuditActivity) {
            activity = (AuditActivity) getIMActivity();
        }
        // The view model's audit type picks which of two page-show events is logged; any type
        // other than apply_audit logs the self variant.
        if ("apply_audit".equals(getAuditViewModle().getAuditType())) {
            ZCMTrace.trace(pageInfo(), "zcm_audit_apply_page_show", "preview");
        } else {
            ZCMTrace.trace(pageInfo(), "zcm_self_audit_apply_page_show", "preview");
        }

        Logger.d(getTag(), "auditPreviewFragment initview");

        headBar = (IMHeadBar) parent.findViewById(R.id.audit_header);
        headBar.setOnBackClickListener(view ->
                close());

        companyNameTxt = (IMTextView) parent.findViewById(R.id.company_name_txt);

        mRecyclerView = (RecyclerView) parent.findViewById(R.id.certification_recycle_view);

        auditSubtitleTxt = (IMTextView) parent.findViewById(R.id.audit_subtitle);
        mapParentView =  (FrameLayout) parent.findViewById(R.id.map_layout);
        cityTxt = (IMTextView) parent.findViewById(R.id.city_txt);
        addressTxt = (IMTextView) parent.findViewById(R.id.address_txt);
        contactTxt = (IMTextView) parent.findViewById(R.id.contact_txt);
        phoneTxt = (IMTextView) parent.findViewById(R.id.phone_txt);
        descriptionTxt = (IMTextView) parent.findViewById(R.id.description_txt);

        statusDescTxt = (IMTextView) parent.findViewById(R.id.audit_status_desc_txt);
        statusTxt = (IMTextView) parent.findViewById(R.id.audit_status_txt);
        statusLayout = parent.findViewById(R.id.audit_status_layout);
        statusImage = (IMImageView) parent.findViewById(R.id.audit_status_icon_image);

        layoutAuditRoot = parent.findViewById(R.id.audit_layout_root);
        layoutAuditSelfRoot = parent.findViewById(R.id.audit_self_layout_root);
        tvImageTitle = parent.findViewById(R.id.tv_image_title);
        layoutImageRoot = parent.findViewById(R.id.layout_image_root);
        tvCommitTitle = parent.findViewById(R.id.tv_commitment_title);
        aiuvCommit = parent.findViewById(R.id.aiuv_commitment);

        // Scrolling is turned off in both directions, so the certification list never scrolls by
        // itself.
        LinearLayoutManager manager = new LinearLayoutManager(getIMActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new AuditCertificationAdapter(pageInfo(),getIMActivity());
        mRecyclerView.setAdapter(mAdapter);
        cancelButton = (IMTextView) parent.findViewById(R.id.audit_status_btn_txt);


        // Observes with the fragment's view lifecycle as owner, so the observer lasts only as long
        // as this fragment's view.
        getAuditViewModle().getLiveData().observe(getViewLifecycleOwner(), this::handlerAuditInfo);

        // Fills the views once right away from whatever the view model already holds, without
        // waiting for a LiveData emission.
        initData();
    }

    private void handlerAuditInfo(AuditInfoVO auditInfoVO){
        // Only a record that is not editable triggers a refresh here; an editable record or null
        // leaves the preview as it is.
        if(auditInfoVO!=null && !auditInfoVO.canEdite){
            initData();
        }
    }

    private void initData(){
        // Reads the record from the view model, not from the LiveData value passed to
        // handlerAuditInfo.
        auditInfoVO = getAuditViewModle().getAuditInfoVO();

        if(auditInfoVO != null){
            companyNameTxt.setText(auditInfoVO.enterpriseName);
            auditSubtitleTxt.setText(auditInfoVO.subTitle);
            contactTxt.setText(auditInfoVO.contacts);
            phoneTxt.setText(auditInfoVO.telephone);

            statusTxt.setText(auditInfoVO.auditStatusTitle);
            statusDescTxt.setText(auditInfoVO.auditStatusTitleSub);

            descriptionTxt.setText(auditInfoVO.auditDescription);
            // Without an address, the city, the address text and the coordinates keep their
            // previous values.
            if (null != auditInfoVO.enterpriseAddress) {
                cityTxt.setText(getAuditViewModle().getAreaText(auditInfoVO.enterpriseAddress));
                addressTxt.setText(auditInfoVO.enterpriseAddress.detailAddress);
                lat = auditInfoVO.enterpriseAddress.latitude;
                lng = auditInfoVO.enterpriseAddress.longitude;
            }
            // A null list leaves the adapter's earlier rows in place.
            if (null != auditInfoVO.certification) {
                mAdapter.setData(auditInfoVO.certification);
                mAdapter.notifyDataSetChanged();
            }
            // An empty status title hides the whole status block; otherwise setStatusStyle shows
            // the block and picks its look by status code.
            if (StringUtils.isNullOrEmpty(auditInfoVO.auditStatusTitle)) {
                statusLayout.setVisibility(View.GONE);
            } else {
                setStatusStyle(auditInfoVO.auditStatus);
            }

            // The first call creates the map; later calls, such as after a LiveData refresh, only
            // recentre it.
            handlerBaiduMap(lat,lng);

            if ("apply_audit".equals(getAuditViewModle().getAuditType())) {
                layoutAuditRoot.setVisibility(View.VISIBLE);
                layoutAuditSelfRoot.setVisibility(View.GONE);
            }else{
                layoutAuditRoot.setVisibility(View.GONE);
                layoutAuditSelfRoot.setVisibility(View.VISIBLE);
            }

            // Each missing section below ends the method early, so a missing picture configuration
            // also skips the commitment block.
            if(auditInfoVO.picConfigure == null)
                return;

            tvImageTitle.setText(auditInfoVO.picConfigure.picMainTitle);

            List<AuditInfoVO.ImageInfo> picConfigureList = auditInfoVO.picConfigure.picConfigureList;
            if(picConfigureList == null || picConfigureList.isEmpty())
                return;

            // The container is cleared before views are added, so repeated initData runs do not
            // stack duplicate image views; a null or empty list returns before this and leaves the
            // old views.
            layoutImageRoot.removeAllViews();

            // The loop variable shadows the auditInfoVO field only inside the loop, so the
            // commitment check after the loop reads the field again.
            for (AuditInfoVO.ImageInfo auditInfoVO: picConfigureList) {
                AuditImageUploadView view = new AuditImageUploadView(getContext());
                view.setViewMode(0);
                view.setData(auditInfoVO);
                layoutImageRoot.addView(view);
            }

            if(auditInfoVO.commitment == null)
                return;

            tvCommitTitle.setText(auditInfoVO.commitment.commitmentTitle);

            AuditInfoVO.ImageInfo imageInfo = auditInfoVO.commitment.configure;
            if(imageInfo == null)
                return;

            aiuvCommit.setViewMode(0);
            aiuvCommit.setTitleShow(false,false);
            aiuvCommit.setData(imageInfo);
        }
    }

    private void setStatusStyle(int auditStatus) {
        // The button starts hidden; only the 7/9 branch and the 1/2 branch show it, and the 1/2
        // branch shows it only for the apply_audit type.
        cancelButton.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        // Example: status 5 shows the audit_pass drawables with no button; status 9 shows the
        // audit_fail drawables with a visible button and cancel=false; an unlisted code such as 6
        // falls to default, which uses the audit_fail drawables and no button.
        switch (auditStatus) {
            case 5:
                statusLayout.setBackgroundResource(R.drawable.audit_pass_view_bg);
                statusImage.setImageResource(R.drawable.audit_pass_left_icon);
                break;
            case 7:
            case 9:
                cancelButton.setText("重新申请");
                ZCMTrace.trace(pageInfo(), "zcm_audit_again_apply_show");
                cancel = false;
                cancelButton.setVisibility(View.VISIBLE);
                statusLayout.setBackgroundResource(R.drawable.audit_fail_view_bg);
                statusImage.setImageResource(R.drawable.audit_fail_left_icon);
                break;
            case 3:
            case 4:
                statusLayout.setBackgroundResource(R.drawable.audit_review_view_bg);
                statusImage.setImageResource(R.drawable.audit_review_left_icon);
                break;
            case 1:
            case 2:
                cancelButton.setText("撤销申请");
                if (TextUtils.equals(getAuditViewModle().getAuditType(), "apply_audit")) {
                    cancelButton.setVisibility(View.VISIBLE);
                }
                ZCMTrace.trace(pageInfo(), "zcm_audit_cancel_apply_show");
                cancel = true;
                statusLayout.setBackgroundResource(R.drawable.audit_review_view_bg);
                statusImage.setImageResource(R.drawable.audit_review_left_icon);
                break;
            default:
                statusLayout.setBackgroundResource(R.drawable.audit_fail_view_bg);
                statusImage.setImageResource(R.drawable.audit_fail_left_icon);
                break;
        }
        // The listener is replaced on every call and reads the cancel field when clicked, not the
        // value it has now.
        cancelButton.setOnClickListener(view -> {
            cancelButtonCLick(cancel);
        });
    }

    private void cancelButtonCLick(boolean cancel) {
        if (cancel) {
            doCancel();
        } else {
            //重新申请
            doRreApply();
        }
    }

    private void doRreApply() {
        ZCMTrace.trace(pageInfo(), "zcm_audit_again_apply_click");
        // Only the positive button does anything beyond logging, by calling replay; the negative
        // one only logs.
        IMAlert.Builder builder = new IMAlert.Builder(getIMActivity());
        builder.setMessage("确认重新申请吗?");
        builder.setEditable(false);
        builder.setPositiveButton("重新申请", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int resId) {
                Logger.d(getTag(), "重新申请弹窗点击确定，打开实勘申请页面");
                replay();
            }
        });
        builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int resId) {
                Logger.d(getTag(), "重新申请弹窗点击取消，不申请实勘");
            }
        });
        IMAlert imAlert = builder.create();
        imAlert.setCancelable(false);
        imAlert.show();
    }

    private void doCancel() {
        ZCMTrace.trace(pageInfo(), "zcm_audit_cancel_apply_click");
        IMAlert.Builder builder = new IMAlert.Builder(getIMActivity());
        builder.setMessage("确认撤销赶集招聘资格实勘申请？");
        builder.setEditable(false);
        builder.setPositiveButton("确认", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int resId) {
                ZCMTrace.trace(pageInfo(), "zcm_audit_cancel_okbtn_click");
                Logger.d(getTag(), "撤销弹窗点击确定，打开实勘申请页面");
                // Falls back to an empty id when no record has been loaded, and the task is still
                // submitted.
                String cId = auditInfoVO == null ? "" : auditInfoVO.companyInfoId;
                // On success replay runs; on error the message is shown and the preview stays as
                // it is.
                Subscription subscription = submitForObservable(new AuditCancelTask(cId)).subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.d(mTag, "实勘举手，撤销失败");
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                    @Override
                    public void onNext(String aBoolean) {
                        Logger.d(mTag, "实勘举手，完成撤销");
                        replay();
                    }
                });
                addSubscription(subscription);
            }
        });
        builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int resId) {
                Logger.d(getTag(), "撤销弹窗点击取消，不申请实勘");
                ZCMTrace.trace(pageInfo(), "zcm_audit_cancel_cancelbtn_click");
            }
        });
        IMAlert imAlert = builder.create();
        imAlert.setCancelable(false);
        imAlert.show();
        ZCMTrace.trace(pageInfo(), "zcm_audit_cancel_dialog_show");
    }

    private void replay() {
        // Order: the stored tip value is reset first, then a fresh record is requested with
        // argument "1", then the fragment switch is asked for; the switch is skipped when no
        // AuditActivity host was recorded.
        MMKVHelper.getKV().encode("audit_address_tip_key","0");
        getAuditViewModle().excuteGetAuditInfoTask("1");
        if(activity != null){
            activity.switchToFragment(true);
        }
    }

    private void close() {
        try {
            // If the fragment is detached, getActivity() returns null and the resulting exception
            // is caught, so the back tap then does nothing.
            getActivity().finish();
        } catch (Exception e) {

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AuditActivity)
            this.activity = (AuditActivity) activity;
    }

    private AuditViewModel getAuditViewModle() {
        // Looked up once through ViewModelHelper with the host activity and then cached; before
        // the fragment is attached, getActivity() returns null.
        if (auditViewModel == null) {
            auditViewModel = ViewModelHelper.getVM(getActivity(), AuditViewModel.class);
        }

        return auditViewModel;
    }
}
