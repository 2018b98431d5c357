/*
 * Drives a self-service on-site audit form where the user fills in company certifications, city
 * and address with a map, contact name and phone, photo groups and a commitment image, then
 * submits the form or saves the images locally. Audit data comes from the AuditViewModel, whose
 * LiveData is observed in initView and fed to handlerAuditInfo. That method either rebuilds the
 * whole form through initData or only redraws the certification list. The chosen address lives in
 * areaVo, which getJobAreaVO builds lazily from server data and which the map picker result
 * replaces; validation, display and the submit parameters all read it. Unsubmitted images are
 * stored as JSON under one per-user MMKV key: save writes it, initData merges it into the image
 * configs before building the views, and a successful submit clears it.
 */
package com.dortefen.bangjob.job.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.activity.AuditActivity;
import com.dortefen.bangjob.job.activity.JobAreaSelectorWithMapActivity;
import com.dortefen.bangjob.job.adapter.AuditCertificationAdapter;
import com.dortefen.bangjob.job.dialog.AuditAgreeDialog;
import com.dortefen.bangjob.job.model.viewmodel.AuditViewModel;
import com.dortefen.bangjob.job.model.vo.AuditImageReqVo;
import com.dortefen.bangjob.job.model.vo.AuditInfoVO;
import com.dortefen.bangjob.job.model.vo.AuditSelfCacheVo;
import com.dortefen.bangjob.job.task.AuditSelfSubmitTask;
import com.dortefen.bangjob.job.widgets.AuditImageUploadView;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveMainInfoTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.base.ViewModelHelper;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompAddressInfoVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.utils.MMKVHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuditSelfEditFragment extends AuditBaseFragment {

    /**
     * MMKV key that holds "1" once the user taps the address tip, so showAddressTip keeps the tip
     * hidden on later visits.
     */
    public static final String AUDIT_ADDRESS_TIP_KEY = "audit_address_tip_key";

    private IMHeadBar headBar;

    private IMTextView companyNameTxt, auditSubtitleTxt;

    private IMTextView cityTxt, cityMsgTxt, addressTxt, addressMsgTxt;

    private IMTextView contactMsgTxt, phoneMsgTxt;

    private EditText contactTxt, phoneTxt;

    private Button submitButton, saveButton;

    private RecyclerView mRecyclerView;

    private RelativeLayout cityLayout, addressLayout;

    private LinearLayout addressTipLayout;

    /**
     * Filled lazily by getAuditViewModle, which looks it up against the hosting activity rather
     * than this fragment.
     */
    private AuditViewModel auditViewModel;
    /**
     * Local snapshot of the view model's audit info; handlerAuditInfo, checkCertification and
     * refreshData re-read it from the view model before use.
     */
    private AuditInfoVO auditInfoVO;
    private AuditCertificationAdapter mAdapter;
    /**
     * Current address selection. It stays null until getJobAreaVO copies it from
     * auditInfoVO.enterpriseAddress or workspaceResult stores a picker result, and once set it is
     * never rebuilt from server data.
     */
    private JobAreaVo areaVo;
    /**
     * Coordinates given to handlerBaiduMap; they stay 0.0 until initData finds an enterprise
     * address.
     */
    double lat = 0.0, lng = 0.0;

    /**
     * Set when a certification item opens its action page, so the next onResume reloads the audit
     * info once.
     */
    private boolean needRefreshData;

    private IMTextView tvImageTitle;
    private LinearLayout layoutImageRoot;

    private IMTextView tvCommitTitle;
    private AuditImageUploadView aiuvCommit;

    /**
     * Address picker launcher; it is registered during view creation because androidx requires
     * registration before the fragment is started.
     */
    private ActivityResultLauncher launcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audit_self_edit, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request is made, so later resumes don't repeat the reload
        // unless another certification item is opened.
        if (needRefreshData) {
            Logger.d(mTag, "进入认证页面，重新刷新认证数据");
            needRefreshData = false;
            //重新获取最新的认证信息
            getAuditViewModle().excuteGetAuditInfoTask("1", true);
        }
    }

    /**
     * Binds every view, wires the click and text listeners, registers the picker launcher and
     * finally subscribes to the view model's audit info.
     */
    private void initView(View view) {
        if (view == null) {
            return;
        }
        ZCMTrace.trace(pageInfo(), "zcm_self_audit_apply_page_show", "edit");

        Logger.d(getTag(), "auditPreviewFragment initview");
        headBar = (IMHeadBar) view.findViewById(R.id.audit_edit_header);
        headBar.setOnBackClickListener(view1 -> {
            ZCMTrace.trace(pageInfo(), "zcm_self_audit_back_click");
            close();
        });

        companyNameTxt = (IMTextView) view.findViewById(R.id.company_name_txt);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.certification_recycle_view);

        auditSubtitleTxt = (IMTextView) view.findViewById(R.id.audit_subtitle);
        mapParentView = (FrameLayout) view.findViewById(R.id.map_layout);
        cityTxt = (IMTextView) view.findViewById(R.id.city_txt);
        cityMsgTxt = (IMTextView) view.findViewById(R.id.city_txt_msg);
        addressTxt = (IMTextView) view.findViewById(R.id.address_txt);
        addressMsgTxt = (IMTextView) view.findViewById(R.id.address_txt_msg);
        cityLayout = (RelativeLayout) view.findViewById(R.id.city_layout);
        addressLayout = view.findViewById(R.id.address_layout);
        addressTipLayout = view.findViewById(R.id.address_tip_layout);
        // Sets the initial tip visibility from the stored flag; initData calls this again for
        // audits in status 0.
        showAddressTip();
        // The stored "1" makes the dismissal persist beyond this screen, while the visibility
        // change hides the tip right away.
        addressTipLayout.setOnClickListener(view1 -> {
            MMKVHelper.getKV().encode(AUDIT_ADDRESS_TIP_KEY, "1");
            addressTipLayout.setVisibility(View.GONE);
        });
        // A cancelled picker can return a null data intent, which workspaceResult ignores.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result != null) {
                    workspaceResult(result.getData());
                }
            }
        });
        // The city row, the address row and the map (through mMapViewClick) all open the same
        // picker.
        cityLayout.setOnClickListener(view1 -> addressEditClick());
        addressLayout.setOnClickListener(view1 -> addressEditClick());
        contactTxt = (EditText) view.findViewById(R.id.contact_txt);
        contactMsgTxt = (IMTextView) view.findViewById(R.id.contact_txt_msg);
        phoneMsgTxt = (IMTextView) view.findViewById(R.id.phone_txt_msg);
        phoneTxt = (EditText) view.findViewById(R.id.phone_txt);

        tvImageTitle = view.findViewById(R.id.tv_image_title);

        layoutImageRoot = view.findViewById(R.id.layout_image_root);

        tvCommitTitle = (IMTextView) view.findViewById(R.id.tv_commitment_title);
        aiuvCommit = (AuditImageUploadView) view.findViewById(R.id.aiuv_commitment);

        // Any edit to the phone hides its error message; the message only returns when checkPhone
        // fails again on submit.
        phoneTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkPhoneTxt();
            }
        });
        // Scrolling is disabled in both directions, so the certification list never scrolls on its
        // own inside the page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getIMActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new AuditCertificationAdapter(pageInfo(),getIMActivity());
        // Items in status 2 or 5 ignore clicks. Other items open their actionURL and set
        // needRefreshData, so onResume refetches their status when the user comes back.
        mAdapter.setOnItemClickListener(new OnItemClickListener<AuditInfoVO.EnterpriseCertification>() {
            @Override
            public void onItemClick(View itemView, int position, AuditInfoVO.EnterpriseCertification certificationVO) {
                if (certificationVO != null && certificationVO.status != 2
                        && certificationVO.status != 5) {
                    RouterManager.getInstance().handRouter(getIMActivity(), certificationVO.actionURL, RouterType.SCHEME);
                    needRefreshData = true;
                }

            }
        });
        mRecyclerView.setAdapter(mAdapter);
        submitButton = (Button) view.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(view1 -> submit());
        saveButton = (Button) view.findViewById(R.id.save_button);
        saveButton.setOnClickListener(view1 -> save());
        // The observer is tied to the fragment's view lifecycle. It stops receiving updates when
        // the view is destroyed.
        getAuditViewModle().getLiveData().observe(getViewLifecycleOwner(), auditInfoVO -> handlerAuditInfo(auditInfoVO));

    }

    /**
     * When the key is unset the decoded default is not "1", so the tip is shown.
     */
    private void showAddressTip() {
        if ("1".equals(MMKVHelper.getKV().decodeString(AUDIT_ADDRESS_TIP_KEY, ""))) {
            addressTipLayout.setVisibility(View.GONE);
        } else {
            addressTipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Map taps from the base class open the same address picker as the city and address rows.
     */
    @Override
    protected void mMapViewClick() {
        addressEditClick();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Fills the whole form from the view model. When there is no info or it is not editable, it
     * only draws the map at the current lat and lng. Each early return below (no picture config,
     * empty list, no commitment, no commitment config) skips the final handlerBaiduMap call.
     */
    private void initData() {
        auditInfoVO = getAuditViewModle().getAuditInfoVO();
        if (auditInfoVO == null || !auditInfoVO.canEdite) {
            handlerBaiduMap(lat, lng);
            return;
        }
        companyNameTxt.setText(auditInfoVO.enterpriseName);
        auditSubtitleTxt.setText(auditInfoVO.subTitle);

        contactTxt.setText(auditInfoVO.contacts);
        phoneTxt.setText(auditInfoVO.telephone);

        if (auditInfoVO.certification != null) {
            mAdapter.setData(auditInfoVO.certification);
            mAdapter.notifyDataSetChanged();
        }
        // The server address sets the text and coordinates first. setAddressTxt then rewrites the
        // text from getJobAreaVO, which prefers an address already picked in the map selector.
        if (auditInfoVO.enterpriseAddress != null) {
            cityTxt.setText(getAuditViewModle().getAreaText(auditInfoVO.enterpriseAddress));
            addressTxt.setText(auditInfoVO.enterpriseAddress.detailAddress);
            lat = auditInfoVO.enterpriseAddress.latitude;
            lng = auditInfoVO.enterpriseAddress.longitude;
        }
        setAddressTxt();
        // Status 0 shows the direct-hire commitment dialog and re-applies the address tip
        // visibility.
        if (auditInfoVO.auditStatus == 0) {
            //展示直招承诺弹窗
            showAgreeDialog("直招承诺", auditInfoVO.promiseProtocol);
            showAddressTip();
        }

        //如果有编辑过但还没提交的，在这里回显
        loadCacheData();

        if (auditInfoVO.picConfigure == null) return;
        //上传图片
        tvImageTitle.setText(auditInfoVO.picConfigure.picMainTitle);
        List<AuditInfoVO.ImageInfo> list = auditInfoVO.picConfigure.picConfigureList;
        if (list == null || list.isEmpty()) return;

        // layoutImageRoot is cleared first, so each call of initData leaves exactly one set, and
        // checkImages, save and getImageAndCommitParam all walk every child.
        layoutImageRoot.removeAllViews();
        for (AuditInfoVO.ImageInfo info : list) {
            AuditImageUploadView view = new AuditImageUploadView(getContext());
            view.setViewMode(1);
            view.setData(info);
            layoutImageRoot.addView(view);
        }

        //承诺书
        if (auditInfoVO.commitment == null) return;
        tvCommitTitle.setText(auditInfoVO.commitment.commitmentTitle);
        AuditInfoVO.ImageInfo info = auditInfoVO.commitment.configure;
        if (info == null) return;
        aiuvCommit.setViewMode(1);
        aiuvCommit.setTitleShow(false, true);
        // Tapping the subtitle asks the view model to fetch and open the commitment document.
        aiuvCommit.setSubTitleClkListener(v -> {
            ZCMTrace.trace(pageInfo(), "zcm_self_audit_copy_word_click");
            getAuditViewModle().excuteGetPDFUrlTask(getContext());//直招承诺文案点击查看
        });
        aiuvCommit.setData(info);

        handlerBaiduMap(lat, lng);
    }

    /**
     * Ignores its argument and reads the view model instead. With isRefresh set, only the
     * certification list is redrawn and the typed contact, phone and images stay as they are.
     * Otherwise initData runs, which overwrites the contact and phone with the server values and
     * rebuilds the image views.
     */
    private void handlerAuditInfo(AuditInfoVO vo) {
        auditInfoVO = getAuditViewModle().getAuditInfoVO();
        if (auditInfoVO == null || !auditInfoVO.canEdite) {
            return;
        }
        if (auditInfoVO.isRefresh) {
            refreshData();
        } else {
            initData();
        }
    }

    /**
     * Nothing is sent unless checkParams passes. The confirmation dialog cannot be dismissed by
     * cancelling, so the user must pick a button. On success the host AuditActivity switches
     * fragments, the image cache is cleared and audit info is refetched with "0". If the host is
     * not an AuditActivity, only the busy state is reset.
     */
    private void submit() {
        ZCMTrace.trace(pageInfo(), "zcm_self_audit_submit_click", getAuditViewModle().getSource());

        if (checkParams()) {
            Logger.d(mTag, "提交数据，check通过");
            IMAlert.Builder am = new IMAlert.Builder(getIMActivity());
            am.setTitle("确认提交自助实勘信息?");
            am.setEditable(false);
            am.setPositiveButton("确认申请", new IMAlert.IOnClickListener() {
                @Override
                public void onClick(View view, int which) {
                    setOnBusy(true);
                    ZCMTrace.trace(pageInfo(), "zcm_self_audit_submit_okbtn_click");
                    Subscription subscription = submitForObservable(new AuditSelfSubmitTask(getSubmitParams())).subscribe(new SimpleSubscriber<String>() {
                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            setOnBusy(false);
                            ErrorResultHelper.showErrorMsg(throwable);
                        }

                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            setOnBusy(false);
                            if (getIMActivity() != null && getIMActivity() instanceof AuditActivity) {
                                submitedClear();
                                ((AuditActivity) getIMActivity()).switchToFragment(false);
                                //申请成功后重新获取审核信息
                                getAuditViewModle().excuteGetAuditInfoTask("0");
                                IMCustomToast.show(getContext(), "申请成功");
                            }
                        }
                    });
                    addSubscription(subscription);
                }
            });
            am.setNegativeButton("取消", new IMAlert.IOnClickListener() {
                @Override
                public void onClick(View view, int which) {
                    Logger.d(getTag(), "弹窗点击取消，不申请实勘");
                    ZCMTrace.trace(pageInfo(), "zcm_self_audit_submit_cancelbtn_click");
                }
            });
            IMAlert alert = am.create();
            alert.setCancelable(false);
            alert.show();

            ZCMTrace.trace(pageInfo(), "zcm_self_audit_submit_dialog_show");
        }
    }

    /**
     * Gathers getImageCatchData from each image group that holds at least one image, plus the
     * commitment when it has images, and writes them as JSON under the per-user cache key before
     * closing the activity. For example, with three groups where only the second has photos,
     * images holds one map; with none, images stays null. Any exception skips the toast and the
     * close, so the page stays open.
     */
    private void save() {
        ZCMTrace.trace(pageInfo(), "zcm_self_audit_save_click");
        try {
            //图片
            List<Map<Integer, List<String>>> data = new ArrayList<>();
            int childCount = layoutImageRoot.getChildCount();
            for (int i = 0; i < childCount; i++) {
                AuditImageUploadView view = (AuditImageUploadView) layoutImageRoot.getChildAt(i);
                List<String> localPaths = view.getImageData();
                if (localPaths == null || localPaths.isEmpty()) continue;
                data.add(view.getImageCatchData());
            }

            //承诺书
            AuditSelfCacheVo selfCacheVo = new AuditSelfCacheVo();
            if (data.size() > 0) {
                selfCacheVo.images = data;
            }
            List<String> commit = aiuvCommit.getImageData();
            if (commit != null && !commit.isEmpty()) {
                selfCacheVo.commit = aiuvCommit.getImageCatchData();
            }

            String json = JsonUtils.toJson(selfCacheVo);
            MMKVHelper.getUserKV().encode("audit_self_image_cache", json);

            IMCustomToast.show(getContext(), "保存成功");

            close();

        } catch (Exception e) {

        }
    }

    /**
     * An empty stored string or unparsable JSON can yield a null cache object, and both loaders
     * return early on null.
     */
    private void loadCacheData() {
        String json = MMKVHelper.getUserKV().decodeString("audit_self_image_cache", "");
        AuditSelfCacheVo selfCacheVo = JsonUtils.getDataFromJson(json, AuditSelfCacheVo.class);

        loadImageData(selfCacheVo);
        loadCommitData(selfCacheVo);

    }

    /**
     * For each configured group, the first cached map that contains its code replaces picUrlList,
     * and groups with no cached entry keep their server URLs. For example, with config codes 1 and
     * 2 and cache [{2:[a,b]}], only group 2 becomes [a,b]. A cached empty list is still applied
     * here.
     */
    private void loadImageData(AuditSelfCacheVo vo) {
        if (vo == null || auditInfoVO == null || auditInfoVO.picConfigure == null) return;
        List<AuditInfoVO.ImageInfo> list = auditInfoVO.picConfigure.picConfigureList;
        if (list == null || list.isEmpty()) return;
        if (vo.images == null || vo.images.isEmpty()) return;

        for (AuditInfoVO.ImageInfo info : list) {
            for (Map<Integer, List<String>> map : vo.images) {
                List<String> list2 = map.get(info.code);
                if (list2 != null) {
                    info.picUrlList = list2;
                    break;
                }
            }
        }
    }

    /**
     * Unlike loadImageData, an empty cached list is ignored here and the server URLs are kept.
     */
    private void loadCommitData(AuditSelfCacheVo vo) {
        if (vo == null || vo.commit == null) return;
        if (auditInfoVO == null || auditInfoVO.commitment == null) return;
        AuditInfoVO.ImageInfo info = auditInfoVO.commitment.configure;
        if (info == null) return;

        List<String> list = vo.commit.get(info.code);
        if (list != null && !list.isEmpty()) {
            info.picUrlList = list;
        }
    }

    /**
     * Runs only after a successful submit; it overwrites the cache key with an empty string, so
     * the submitted images are not restored later.
     */
    private void submitedClear() {
        MMKVHelper.getUserKV().encode("audit_self_image_cache", "");
    }

    /**
     * Each check sits on the left of the &&, so every check runs even after an earlier one fails
     * and all error messages appear together. For example, an empty phone and a missing city show
     * both messages and return false. The one exception is checkCommit, which runs only when
     * checkImages passes.
     */
    private boolean checkParams() {


        boolean isValid = true;

        isValid = checkCertification() && isValid;

        isValid = checkCity() && isValid;

        isValid = checkAddress() && isValid;

        isValid = checkContact() && isValid;

        isValid = checkPhone() && isValid;

        // 图片校验通过后才校验承诺书
        isValid = checkImages() && checkCommit() && isValid;
        return isValid;
    }

    /**
     * Status 1 or 2 counts as done; any other status sets showError and fails the check. Null
     * items are skipped, and a missing list passes. The adapter is notified in every case so the
     * error flags are redrawn.
     */
    private boolean checkCertification() {

        boolean isValid = true;
        auditInfoVO = getAuditViewModle().getAuditInfoVO();
        if (auditInfoVO != null && auditInfoVO.certification != null) {

            for (int i = 0; i < auditInfoVO.certification.size(); i++) {
                AuditInfoVO.EnterpriseCertification data = auditInfoVO.certification.get(i);
                if (data == null) {
                    continue;
                }
                if (data.status == 1 || data.status == 2) {
                    data.showError = false;
                } else {
                    data.showError = true;
                    isValid = false;
                }

            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        return isValid;
    }

    private boolean checkAddress() {
        if (getJobAreaVO() == null || StringUtils.isNullOrEmpty(getJobAreaVO().address)) {
            addressMsgTxt.setVisibility(View.VISIBLE);
            return false;
        }
        addressMsgTxt.setVisibility(View.GONE);
        return true;
    }

    /**
     * Requires cityId of at least 1 and either bussId or dispLocalId to be non-negative. For
     * example, cityId 1, bussId -1 and dispLocalId 3 passes, while cityId 0 fails whatever the
     * other two are.
     */
    private boolean checkCity() {
        if (getJobAreaVO() == null
                || getJobAreaVO().cityId < 1
                || !(getJobAreaVO().bussId >= 0 ||
                getJobAreaVO().dispLocalId >= 0)) {
            cityMsgTxt.setVisibility(View.VISIBLE);
            return false;
        }
        cityMsgTxt.setVisibility(View.GONE);
        return true;
    }

    /**
     * Only checks that the field is non-empty; the number's format is not checked.
     */
    private boolean checkPhone() {
        if (phoneTxt.getText() == null || StringUtils.isNullOrEmpty(phoneTxt.getText().toString())) {
            phoneMsgTxt.setText(getString(R.string.audit_phone_error_msg));
            phoneMsgTxt.setVisibility(View.VISIBLE);
            return false;
        }

        phoneMsgTxt.setVisibility(View.GONE);
        return true;
    }

    private boolean checkContact() {
        if (contactTxt.getText() == null || StringUtils.isNullOrEmpty(contactTxt.getText().toString())) {
            contactMsgTxt.setVisibility(View.VISIBLE);
            return false;
        }
        contactMsgTxt.setVisibility(View.GONE);
        return true;
    }

    /**
     * Stops at the first group that fails, so only that group shows its error tip. An empty
     * container passes.
     */
    private boolean checkImages() {
        int childCount = layoutImageRoot.getChildCount();
        for (int i = 0; i < childCount; i++) {
            AuditImageUploadView view = (AuditImageUploadView) layoutImageRoot.getChildAt(i);
            if (!view.checkImageData()) {
                view.showErrorTip();
                return false;
            }
        }
        return true;
    }

    /**
     * The toast fills in the configured minimum; a minimum of 1 gives "承诺书至少上传1张图片". Without a
     * commitment config, the check fails without a toast.
     */
    private boolean checkCommit() {
        if (!aiuvCommit.checkImageData()) {
            if (auditInfoVO != null && auditInfoVO.commitment != null && auditInfoVO.commitment.configure != null) {
                IMCustomToast.showAlert(getContext(), String.format("%s至少上传%d张图片", "承诺书", auditInfoVO.commitment.configure.minimum));
            }
            return false;
        }
        return true;
    }


    //选择地址
    private void addressEditClick() {
        Intent intent = new Intent(getIMActivity(), JobAreaSelectorWithMapActivity.class);
        intent.putExtra("EXTRA_AUTO_SAVE", false);
        intent.putExtra("from", com.dortefen.bangjob.R.layout.job_company_detail);
        intent.putExtra("IS_NEW_USER_GUIDE", false);
        if (getJobAreaVO() != null) {
            intent.putExtra("vo", getJobAreaVO());
        }
        launcher.launch(intent);
    }


    /**
     * Builds the selection lazily from the enterprise address, mapping localId to dispLocalId and
     * circleId to bussId. It returns null while neither a picked nor a server address exists. Once
     * built, it ignores later changes to auditInfoVO.
     */
    private JobAreaVo getJobAreaVO() {
        if (areaVo == null) {
            if (auditInfoVO != null && auditInfoVO.enterpriseAddress != null) {
                areaVo = new JobAreaVo();
                areaVo.address = auditInfoVO.enterpriseAddress.detailAddress;
                areaVo.cityId = auditInfoVO.enterpriseAddress.cityId;
                areaVo.cityName = auditInfoVO.enterpriseAddress.cityName;
                areaVo.dispLocalId = auditInfoVO.enterpriseAddress.localId;
                areaVo.dispLocalName = auditInfoVO.enterpriseAddress.localName;
                areaVo.bussId = auditInfoVO.enterpriseAddress.circleId;
                areaVo.bussName = auditInfoVO.enterpriseAddress.circleName;
                areaVo.latitude = auditInfoVO.enterpriseAddress.latitude;
                areaVo.longitude = auditInfoVO.enterpriseAddress.longitude;
            }
        }
        return areaVo;
    }

    /**
     * Accepts only a JobAreaVo under "resultVo". It replaces areaVo, updates the text and the map,
     * and then at once saves the address to the company profile through CompanySaveMainInfoTask,
     * separately from the audit submit. Coordinates become strings by concatenation; for example,
     * 39.9 becomes "39.9".
     */
    private void workspaceResult(Intent data) {
        if (data != null && data.getSerializableExtra("resultVo") != null && data.getSerializableExtra("resultVo") instanceof JobAreaVo) {
            areaVo = (JobAreaVo) data.getSerializableExtra("resultVo");
            setAddressTxt();
            if (areaVo != null) {
                changeLocation(areaVo.latitude, areaVo.longitude);
                CompAddressInfoVo infoVo = new CompAddressInfoVo();
                infoVo.setCityid(areaVo.cityId);
                infoVo.setCityname(areaVo.cityName);
                infoVo.setLocalname(areaVo.dispLocalName);
                infoVo.setPlocalid(areaVo.dispLocalId);
                infoVo.setSqname(areaVo.bussName);
                infoVo.setSqid(areaVo.bussId);
                infoVo.setLat(areaVo.latitude + "");
                infoVo.setLon(areaVo.longitude + "");
                infoVo.setAddress(areaVo.address);

                Map<String, String> params = new HashMap<>();
                params.put("addressInfo", JsonUtils.toJson(infoVo));
                saveMainInfoTask(params);

            }
        }
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread. An error
     * shows the server message, and success does nothing beyond clearing the busy state.
     */
    private void saveMainInfoTask(Map<String, String> params) {
        addSubscription(submitForObservable(new CompanySaveMainInfoTask(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        setOnBusy(false);
                        ErrorResultHelper.showErrorMsg(throwable);
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        setOnBusy(false);
                    }
                }));
    }

    /**
     * Leaves the texts unchanged when there is no address.
     */
    private void setAddressTxt() {
        JobAreaVo vo = getJobAreaVO();
        if (vo != null) {
            cityTxt.setText(getAuditViewModle().getAreaText(vo));
            addressTxt.setText(vo.address);

        }
    }

    /**
     * Updates only the certification list and does nothing when the info or its list is missing.
     */
    public void refreshData() {
        auditInfoVO = getAuditViewModle().getAuditInfoVO();
        if (auditInfoVO == null || auditInfoVO.certification == null) {
            return;
        }

        if (mAdapter != null) {
            mAdapter.setData(auditInfoVO.certification);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the flat request map from the current address selection, the two text fields and the
     * source. If anything throws, for example because no address selection exists yet, it returns
     * null.
     */
    private Map<String, Object> getSubmitParams() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("latitude", getJobAreaVO().latitude);
            map.put("longitude", getJobAreaVO().longitude);
            map.put("latitude", getJobAreaVO().latitude);
            map.put("cityId", getJobAreaVO().cityId);
            map.put("localId", getJobAreaVO().dispLocalId);
            map.put("circleId", getJobAreaVO().bussId);
            map.put("cityName", getJobAreaVO().cityName);
            map.put("localName", getJobAreaVO().dispLocalName);
            map.put("circleName", getJobAreaVO().bussName);
            map.put("detailAddress", getJobAreaVO().address);
            map.put("contacts", contactTxt.getText().toString());
            map.put("telephone", phoneTxt.getText().toString());
            map.put("source", getAuditViewModle().getSource());
            map.put("picList", getImageAndCommitParam());
            return map;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Adds one entry per image group in layout order and appends the commitment last; for example,
     * two groups give three entries.
     */
    private List<AuditImageReqVo> getImageAndCommitParam() {
        List<AuditImageReqVo> list = new ArrayList<>();
        int childCount = layoutImageRoot.getChildCount();
        for (int i = 0; i < childCount; i++) {
            AuditImageUploadView view = (AuditImageUploadView) layoutImageRoot.getChildAt(i);
            list.add(view.getImageReqParam());
        }
        list.add(aiuvCommit.getImageReqParam());

        return list;
    }

    /**
     * Called after every phone edit; it only hides the phone error message.
     */
    private void checkPhoneTxt() {
        phoneMsgTxt.setVisibility(View.GONE);
    }

    /**
     * True only while the fragment is added and its activity exists and is neither finishing nor
     * destroyed.
     */
    public boolean checkActivity() {
        return getIMActivity() != null &&
                isAdded() &&
                !getIMActivity().isFinishing() &&
                !getIMActivity().isDestroyed();
    }

    /**
     * Finishes the host activity. Exceptions are swallowed, so calling this while detached does
     * nothing.
     */
    private void close() {
        try {
            getActivity().finish();
        } catch (Exception e) {

        }
    }

    /**
     * The view model is looked up with getActivity() as the owner, so it needs the fragment to be
     * attached on first use.
     */
    private AuditViewModel getAuditViewModle() {
        if (auditViewModel == null) {
            auditViewModel = ViewModelHelper.getVM(getActivity(), AuditViewModel.class);
        }
        return auditViewModel;
    }

    /**
     * Shows the commitment text in a dialog; its confirm callback only records a trace event.
     */
    private void showAgreeDialog(String title, String content) {
        Logger.d(getTag(), "auditEditFragment showAgreeDialog");
        ZCMTrace.trace(pageInfo(), "zcm_self_audit_promise_window_show");

        new AuditAgreeDialog(getIMActivity(), title, content, () -> {
            ZCMTrace.trace(pageInfo(), "zcm_self_audit_promise_button_click");
        }).show();
    }

}
