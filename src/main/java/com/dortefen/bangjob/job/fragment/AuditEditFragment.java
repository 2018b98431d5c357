/*
 * Drives the editable form of an audit application: company name, a list of certification items,
 * the company address with a map, contact, phone, SMS code and a promise checkbox. Audit data
 * comes from AuditViewModel's live data and flows through handlerAuditInfo into initData for the
 * first fill or refreshData for later refreshes. Picking an address launches a picker activity,
 * whose result updates the form and the map and saves the company address straight away. Sending
 * an SMS code stores responseId and encryptStr and starts a one-second countdown timer. Submitting
 * validates every field, asks for confirmation, then sends AuditSubmitTask with those stored
 * values and hands control back to AuditActivity.
 */
package com.dortefen.bangjob.job.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dortefen.bangjob.job.model.vo.AuditInfoVO;
import com.dortefen.bangjob.job.task.AuditSubmitTask;
import com.dortefen.bangjob.job.task.SendVerificationCodeTask;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveMainInfoTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.ViewModelHelper;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompAddressInfoVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.utils.MMKVHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Relies on members it does not declare, such as mapParentView, mTag, pageInfo, setOnBusy,
 * submitForObservable, addSubscription, changeLocation and handlerBaiduMap, which come from
 * AuditBaseFragment.
 */
public class AuditEditFragment extends AuditBaseFragment {

    /**
     * MMKV key whose stored value "1" means the user has tapped the address tip away;
     * showAddressTip hides the tip on every later visit while this value is present.
     */
    public static final String AUDIT_ADDRESS_TIP_KEY = "audit_address_tip_key";

    private IMHeadBar headBar;

    /**
     * 公司名称
     */
    private IMTextView companyNameTxt;
    /**
     * 认证item
     */
    private RecyclerView mRecyclerView;
    /**
     * Shows auditInfoVO.certification; checkCertification sets each item's showError and then
     * redraws the list through this adapter.
     */
    private AuditCertificationAdapter mAdapter;
    /**
     * 认证item标题
     */
    private IMTextView auditSubtitleTxt;
    /**
     * 城市信息
     */
    private IMTextView cityTxt;
    private IMTextView cityMsgTxt;
    /**
     * 详细地址
     */
    private IMTextView addressTxt;
    private IMTextView addressMsgTxt;

    private LinearLayout addressTipLayout;

    private RelativeLayout cityLayout;
    private RelativeLayout addressLayout;
    /**
     * 联系人
     */
    private EditText contactTxt;
    private IMTextView contactMsgTxt;
    /**
     * 手机号
     */
    private EditText phoneTxt;
    private IMTextView phoneMsgTxt;
    /**
     * 验证码输入框
     */
    private EditText vcodeTxt;
    private IMTextView vcodeMsgTxt;
    /**
     * 获取验证码
     */
    private IMTextView sendVcodBtn;


    /**
     * 申请说明
     */
    private IMTextView descriptionTxt;

    /**
     * 承诺条款选择
     */
    private CheckBox checkBox;
    private IMTextView agreeMsgTxt;

    /**
     * 提交申请
     */
    private Button submitButton;


    /**
     * Filled lazily by getAuditViewModle from the host activity; read it through that method
     * rather than directly, since it stays null until the first call.
     */
    private AuditViewModel auditViewModel;

    /**
     * 认证信息
     */
    private AuditInfoVO auditInfoVO;


    /**
     * Registered in initView, which runs from onCreateView, before the fragment is started, as
     * registerForActivityResult requires; every result is handed to workspaceResult.
     */
    private ActivityResultLauncher launcher;

    /**
     * Set to true when a certification item opens its actionURL, and consumed by onResume so the
     * list is fetched again on return.
     */
    private boolean needRefreshData; //跳转页面前是否需要刷新认证数据

    /**
     * Address currently on the form: built once from auditInfoVO.enterpriseAddress by
     * getJobAreaVO, or replaced by the picker result; once non-null it is not rebuilt from later
     * audit data.
     */
    private JobAreaVo areaVo;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audit_edit, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the fetch, so each return from a certification page triggers
        // exactly one reload.
        if (needRefreshData) {
            Logger.d(mTag, "进入认证页面，重新刷新认证数据");
            needRefreshData = false;
            getAuditViewModle().excuteGetAuditInfoTask("1", true);
        }
    }

    /**
     * Finds all views, wires their listeners, registers the activity-result launcher and starts
     * observing the view model; the form is filled only when the live data emits.
     */
    private void initView(View view) {
        if (view == null) {
            return;
        }
        ZCMTrace.trace(pageInfo(), "zcm_audit_apply_page_show", "edit");
        Logger.d(getTag(), "auditPreviewFragment initview");
        headBar = view.findViewById(R.id.audit_edit_header);
        headBar.setOnBackClickListener(v -> close());
        companyNameTxt = view.findViewById(R.id.company_name_txt);
        mRecyclerView = view.findViewById(R.id.certification_recycle_view);
        auditSubtitleTxt = view.findViewById(R.id.audit_subtitle);

        // Assigns the base fragment's map container so the inherited map helpers know where to
        // draw.
        mapParentView = view.findViewById(R.id.map_layout);

        cityTxt = view.findViewById(R.id.city_txt);
        cityMsgTxt = view.findViewById(R.id.city_txt_msg);
        addressTxt = view.findViewById(R.id.address_txt);
        addressMsgTxt = view.findViewById(R.id.address_txt_msg);
        cityLayout = view.findViewById(R.id.city_layout);
        addressLayout = view.findViewById(R.id.address_layout);

        addressTipLayout = view.findViewById(R.id.address_tip_layout);
        // Runs before the dismiss listener is set, so a tip tapped away earlier stays hidden from
        // the start.
        showAddressTip();
        // Tapping the tip stores "1" under AUDIT_ADDRESS_TIP_KEY, so the dismissal lasts across
        // visits, not only for this screen.
        addressTipLayout.setOnClickListener(v -> {
            MMKVHelper.getKV().encode(AUDIT_ADDRESS_TIP_KEY, "1");
            addressTipLayout.setVisibility(View.GONE);
        });
        // A null result is ignored; workspaceResult itself rejects a null Intent or a missing
        // "resultVo".
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result != null) {
                    workspaceResult(result.getData());
                }
            }
        });
        cityLayout.setOnClickListener(v -> addressEditClick());
        addressLayout.setOnClickListener(v -> addressEditClick());

        contactTxt = view.findViewById(R.id.contact_txt);
        contactMsgTxt = view.findViewById(R.id.contact_txt_msg);
        phoneMsgTxt = view.findViewById(R.id.phone_txt_msg);
        phoneTxt = view.findViewById(R.id.phone_txt);

        // Each edit re-runs checkPhoneTxt, which hides the phone error and enables the send button
        // only at exactly 11 characters.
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

        vcodeMsgTxt = view.findViewById(R.id.vcode_txt_msg);
        vcodeTxt = view.findViewById(R.id.vcode_txt);
        sendVcodBtn = view.findViewById(R.id.send_vcode_btn);
        // Starts disabled because the phone field is empty until initData or the user fills it.
        sendVcodBtn.setEnabled(false);
        sendVcodBtn.setOnClickListener(view1 -> sendVcode());

        descriptionTxt = view.findViewById(R.id.description_txt);
        checkBox = view.findViewById(R.id.description_item_check);
        checkBox.setOnClickListener(v -> ZCMTrace.trace(pageInfo(), "zcm_audit_agree_click"));
        agreeMsgTxt = view.findViewById(R.id.agree_txt_msg);
        // Scrolling is turned off in both directions, so the list does not scroll on its own and
        // its rows stay inside the page layout.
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
        mAdapter.setOnItemClickListener((itemView, position, certification) -> {
            if (certification == null) {
                return;
            }
            // Items with status 2 or 5 ignore taps; any other status opens the item's actionURL as
            // a scheme route and marks the data for refresh on resume.
            if (certification.status != 2 && certification.status != 5) {
                ZCMTrace.trace(pageInfo(), "zcm_audit_auth_item_click", certification.authType + "");
                RouterManager.getInstance().handRouter(getIMActivity(), certification.actionURL, RouterType.SCHEME);
                needRefreshData = true;
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        submitButton = view.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(v -> {
            submit();
        });

        // Observed with the view lifecycle owner, so updates stop when the view is destroyed; the
        // emitted vo is not used, because handlerAuditInfo reads the view model's current value.
        getAuditViewModle().getLiveData().observe(getViewLifecycleOwner(), vo -> {
          handlerAuditInfo(vo);
        });

    }

    /**
     * Shows the address tip unless the stored value is exactly "1"; a missing key decodes to ""
     * and so shows the tip.
     */
    private void showAddressTip() {
        if ("1".equals(MMKVHelper.getKV().decodeString(AUDIT_ADDRESS_TIP_KEY, ""))) {
            addressTipLayout.setVisibility(View.GONE);
        } else {
            addressTipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A tap on the map opens the same address picker as the city and address rows.
     */
    @Override
    protected void mMapViewClick() {
        addressEditClick();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Fills every field from the view model's audit info. When that info is absent or not editable
     * it only centres the map on the current lat/lng, which is 0,0 before any address has been
     * read.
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
        descriptionTxt.setText(auditInfoVO.auditDescription);
        if (auditInfoVO.certification != null) {
            mAdapter.setData(auditInfoVO.certification);
            mAdapter.notifyDataSetChanged();
        }
        if (auditInfoVO.enterpriseAddress != null) {
            cityTxt.setText(getAuditViewModle().getAreaText(auditInfoVO.enterpriseAddress));
            addressTxt.setText(auditInfoVO.enterpriseAddress.detailAddress);
            // Stored in the fragment fields so that handlerBaiduMap at the end, and any later
            // default, use the company's coordinates.
            lat = auditInfoVO.enterpriseAddress.latitude;
            lng = auditInfoVO.enterpriseAddress.longitude;
        }
        // Runs after the enterpriseAddress texts, so an address already picked in areaVo takes
        // priority over the server values on screen.
        setAddressTxt();
        // Status 0 shows the promise dialog, using promiseProtocol as its text, and re-checks the
        // address tip.
        if (auditInfoVO.auditStatus == 0) {
            showAgreeDialog("直招承诺", auditInfoVO.promiseProtocol);
            showAddressTip();
        }
        handlerBaiduMap(lat, lng);
    }

    /**
     * Skips non-editable data; an isRefresh emission only reloads the certification list, so the
     * fields the user has typed are kept, while any other emission refills the whole form.
     */
    private void handlerAuditInfo(AuditInfoVO vo){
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
     * All checks run before anything is shown; only when every one passes does the confirmation
     * dialog appear, and the request is sent only from its positive button.
     */
    private void submit() {
        ZCMTrace.trace(pageInfo(), "zcm_audit_submit_button_click", getAuditViewModle().getSource());
        if (!checkParams()) {
            return;
        }
        Logger.d(mTag, "提交数据，check通过");
        IMAlert.Builder builder = new IMAlert.Builder(getIMActivity());
        builder.setMessage("确认申请赶集直招线下实勘？");
        builder.setEditable(false);
        builder.setPositiveButton("确认申请", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int index) {
                // Busy is set before the request and cleared in both onError and onNext, so the
                // screen does not stay locked whichever way the call ends.
                setOnBusy(true);
                ZCMTrace.trace(pageInfo(), "zcm_audit_submit_okbtn_click");
                Subscription subscription = submitForObservable(new AuditSubmitTask(getSubmitParams()))
                        .subscribe(new SimpleSubscriber<String>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                setOnBusy(false);
                                ErrorResultHelper.showErrorMsg(e);
                            }

                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                setOnBusy(false);
                                // Only when hosted by AuditActivity: it clears the code state,
                                // switches fragments with false and fetches audit info with "0",
                                // which is the single-argument call, unlike onResume's "1", true.
                                if (getIMActivity() != null && getIMActivity() instanceof AuditActivity) {
                                    submitedClear();
                                    ((AuditActivity) getIMActivity()).switchToFragment(false);
                                    getAuditViewModle().excuteGetAuditInfoTask("0");
                                }
                            }
                        });
                addSubscription(subscription);
            }
        });
        builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int index) {
                Logger.d(getTag(), "弹窗点击取消，不申请实勘");
                ZCMTrace.trace(pageInfo(), "zcm_audit_submit_cancelbtn_click");
            }
        });
        IMAlert alert = builder.create();
        alert.setCancelable(false);
        alert.show();
        ZCMTrace.trace(pageInfo(), "zcm_audit_submit_dialog_show");
    }

    /**
     * Resets the SMS state after a submit: setGetSmsCodeLastTime(0) restores the send label, and
     * clearing vCodeSended makes checkVCode fail until a new code is sent.
     */
    private void submitedClear() {
        vcodeTxt.setText("");
        checkBox.setChecked(false);
        clearTimer();
        setGetSmsCodeLastTime(0);
        vCodeSended = false;
    }

    /**
     * Each check call sits left of &&, so every check runs and shows its own message even after an
     * earlier one failed. For example, if city fails, checkFlag becomes false, yet checkAddress
     * through checkVCode still run and update their hints.
     */
    private boolean checkParams() {
        boolean checkFlag = true;
        //认证信息
        checkFlag = checkCertification() && checkFlag;
        //城市信息
        checkFlag = checkCity() && checkFlag;
        //详细地址信息
        checkFlag = checkAddress() && checkFlag;
        //联系人
        checkFlag = checkContact() && checkFlag;
        //手机号
        checkFlag = checkPhone() && checkFlag;
        //验证码
        checkFlag = checkVCode() && checkFlag;
        //承诺
        boolean agreeRlt = checkAgreeBox();
        // The checkbox is checked in a separate variable for the same reason, so its hint appears
        // even when other fields have already failed.
        checkFlag = checkFlag && agreeRlt;
        return checkFlag;
    }

    /**
     * Passes only if every non-null item has status 1 or 2; for example, statuses [1, 3] give
     * false and flag the second item's showError. A null list or null audit info passes.
     */
    private boolean checkCertification() {
        auditInfoVO = getAuditViewModle().getAuditInfoVO();
        boolean checkFlag = true;
        if (auditInfoVO != null && auditInfoVO.certification != null) {
            for (int i = 0; i < auditInfoVO.certification.size(); i++) {
                AuditInfoVO.EnterpriseCertification certification = auditInfoVO.certification.get(i);
                if (certification != null) {
                    if (certification.status != 1 && certification.status != 2) {
                        // Evaluates to false; later items are still visited, so every failing item
                        // gets its error flag.
                        checkFlag = checkFlag && false;
                        //显示错误
                        certification.showError = true;
                    } else {
                        certification.showError = false;
                    }
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        return checkFlag;
    }

    /**
     * 校验详细地址
     *
     * @return
     */
    private boolean checkAddress() {
        boolean checkFlag = true;
        // Fails when there is no address at all or its detail text is empty, reading through
        // getJobAreaVO so a picked address counts.
        if (getJobAreaVO() == null || StringUtils.isNullOrEmpty(getJobAreaVO().address)) {
            checkFlag = false;
            addressMsgTxt.setVisibility(View.VISIBLE);
        } else {
            addressMsgTxt.setVisibility(View.GONE);
        }
        return checkFlag;
    }

    /**
     * 校验城市
     *
     * @return
     */
    private boolean checkCity() {
        boolean checkFlag = true;
        // Needs cityId of at least 1 and at least one of bussId or dispLocalId of 0 or more. For
        // example, cityId 1, bussId -1 and dispLocalId 5 passes, while both at -1 fails.
        if (getJobAreaVO() == null || getJobAreaVO().cityId < 1 || (getJobAreaVO().bussId < 0 && getJobAreaVO().dispLocalId < 0)) {
            checkFlag = false;
            cityMsgTxt.setVisibility(View.VISIBLE);
        } else {
            cityMsgTxt.setVisibility(View.GONE);
        }
        return checkFlag;
    }

    /**
     * 校验手机号
     *
     * @return
     */
    private boolean checkPhone() {
        boolean checkFlag = true;
        if (phoneTxt.getText() == null || StringUtils.isNullOrEmpty(phoneTxt.getText().toString())) {
            checkFlag = false;
            // The text is set again here because sendVcode may have replaced it with its own
            // format message.
            phoneMsgTxt.setText(getString(R.string.audit_phone_error_msg));
            phoneMsgTxt.setVisibility(View.VISIBLE);
        } else {
            phoneMsgTxt.setVisibility(View.GONE);
        }
        return checkFlag;
    }

    /**
     * 校验联系人
     *
     * @return
     */
    private boolean checkContact() {
        boolean checkFlag = true;
        if (contactTxt.getText() == null || StringUtils.isNullOrEmpty(contactTxt.getText().toString())) {
            checkFlag = false;
            contactMsgTxt.setVisibility(View.VISIBLE);
        } else {
            contactMsgTxt.setVisibility(View.GONE);
        }
        return checkFlag;
    }

    /**
     * 校验短信验证码
     *
     * @return
     */
    private boolean checkVCode() {
        boolean checkFlag = true;
        // Also fails when no code has been sent successfully since the last submit, even if
        // something was typed.
        if (!vCodeSended || vcodeTxt.getText() == null || StringUtils.isNullOrEmpty(vcodeTxt.getText().toString())) {
            checkFlag = false;
            vcodeMsgTxt.setVisibility(View.VISIBLE);
        } else {
            vcodeMsgTxt.setVisibility(View.GONE);
        }
        return checkFlag;
    }

    /**
     * 校验是否勾选承诺条款
     *
     * @return
     */
    private boolean checkAgreeBox() {
        boolean isChecked = checkBox.isChecked();
        if (!isChecked) {
            agreeMsgTxt.setVisibility(View.VISIBLE);
        } else {
            agreeMsgTxt.setVisibility(View.GONE);
        }
        return isChecked;
    }

    /**
     * Passes the current address, when there is one, as "vo" so the picker opens on it; the result
     * returns through launcher to workspaceResult.
     */
    private void addressEditClick() {
        ZCMTrace.trace(pageInfo(), "zcm_audit_address_click");
        Intent intent = new Intent(getIMActivity(), JobAreaSelectorWithMapActivity.class);
        intent.putExtra("EXTRA_AUTO_SAVE", false);
        intent.putExtra("from", R.layout.job_company_detail);
        intent.putExtra("IS_NEW_USER_GUIDE", false);
        if (getJobAreaVO() != null) {
            intent.putExtra("vo", getJobAreaVO());
        }

        launcher.launch(intent);
    }

    /**
     * 地址信息
     */
    private JobAreaVo getJobAreaVO() {
        // Converts the server address only while areaVo is null, mapping localId to dispLocalId
        // and circleId to bussId; later audit data does not overwrite a picked or already-built
        // address.
        if (areaVo == null && auditInfoVO != null && auditInfoVO.enterpriseAddress != null) {
            areaVo = new JobAreaVo();
            AuditInfoVO.EnterpriseAddress enterpriseAddress = auditInfoVO.enterpriseAddress;
            areaVo.address = enterpriseAddress.detailAddress;
            areaVo.cityId = enterpriseAddress.cityId;
            areaVo.cityName = enterpriseAddress.cityName;
            areaVo.dispLocalId = enterpriseAddress.localId;
            areaVo.dispLocalName = enterpriseAddress.localName;
            areaVo.bussId = enterpriseAddress.circleId;
            areaVo.bussName = enterpriseAddress.circleName;
            areaVo.latitude = enterpriseAddress.latitude;
            areaVo.longitude = enterpriseAddress.longitude;
        }
        return areaVo;
    }

    /**
     * Accepts only a JobAreaVo under "resultVo"; it then updates the texts and map and at once
     * saves the address as the company's main info, sent as JSON under "addressInfo" with latitude
     * and longitude as strings.
     */
    private void workspaceResult(Intent data) {
        if (data == null || data.getSerializableExtra("resultVo") == null)
            return;
        if (data.getSerializableExtra("resultVo") instanceof JobAreaVo) {
            areaVo = (JobAreaVo) data.getSerializableExtra("resultVo");
        } else {
            return;
        }
        setAddressTxt();
        if(areaVo!=null) {
            changeLocation(areaVo.latitude, areaVo.longitude);
            CompAddressInfoVo addressInfoVo = new CompAddressInfoVo();
            addressInfoVo.setCityid(areaVo.cityId);
            addressInfoVo.setCityname(areaVo.cityName);
            addressInfoVo.setLocalname(areaVo.dispLocalName);
            addressInfoVo.setPlocalid(areaVo.dispLocalId);
            addressInfoVo.setSqname(areaVo.bussName);
            addressInfoVo.setSqid(areaVo.bussId);
            addressInfoVo.setLat(areaVo.latitude + "");
            addressInfoVo.setLon(areaVo.longitude + "");
            addressInfoVo.setAddress(areaVo.address);
            Map<String, String> params = new HashMap<>();
            params.put("addressInfo", JsonUtils.toJson(addressInfoVo));
            saveMainInfoTask(params);
        }
    }

    /**
     * The task subscribes on the io scheduler and delivers on the main thread; busy is cleared on
     * both outcomes and failures are shown through ErrorResultHelper.
     */
    private void saveMainInfoTask(Map<String, String> params) {
        addSubscription(submitForObservable(new CompanySaveMainInfoTask(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        setOnBusy(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        ErrorResultHelper.showErrorMsg(e);
                    }
                }));
    }

    /**
     * Does nothing when no address exists yet, so the texts keep whatever initData set.
     */
    private void setAddressTxt() {
        JobAreaVo jobAreaVo = getJobAreaVO();
        if (jobAreaVo != null) {
            cityTxt.setText(getAuditViewModle().getAreaText(jobAreaVo));
            addressTxt.setText(jobAreaVo.address);
        }
    }

    /**
     * Replaces only the certification list, leaving contact, phone and address as the user left
     * them.
     */
    public void refreshData() {
        auditInfoVO = getAuditViewModle().getAuditInfoVO();
        if (auditInfoVO != null && auditInfoVO.certification != null && mAdapter != null) {
            mAdapter.setData(auditInfoVO.certification);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reached only after checkParams passed, so checkAddress has made getJobAreaVO non-null.
     * responseId and encryptStr are those from the last send-code response.
     */
    private Map<String, Object> getSubmitParams() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("latitude", getJobAreaVO().latitude);
            params.put("longitude", getJobAreaVO().longitude);
            params.put("latitude", getJobAreaVO().latitude);
            params.put("cityId", getJobAreaVO().cityId);
            params.put("localId", getJobAreaVO().dispLocalId);
            params.put("circleId", getJobAreaVO().bussId);
            params.put("cityName", getJobAreaVO().cityName);
            params.put("localName", getJobAreaVO().dispLocalName);
            params.put("circleName", getJobAreaVO().bussName);
            params.put("detailAddress", getJobAreaVO().address);
            params.put("contacts", contactTxt.getText().toString());
            params.put("telephone", phoneTxt.getText().toString());
            params.put("verificationCode", vcodeTxt.getText().toString());
            params.put("responseId", responseId);
            params.put("encryptStr", encryptStr);
            params.put("source", getAuditViewModle().getSource());
            return params;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Both are set from the send-code response, and become "" when the response lacks the field;
     * they are sent with the code on submit.
     */
    private String responseId;
    private String encryptStr;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Countdown length in seconds, with one timer tick per second.
     */
    private final int VCODE_WAIT_TIME = 60;
    /**
     * Set by initVCode after a non-empty send-code response, cleared by submitedClear; checkVCode
     * requires it.
     */
    private boolean vCodeSended = false;

    /**
     * Map coordinates, 0 until initData reads the enterprise address.
     */
    double lat = 0d;
    double lng = 0d;

    /**
     * Only the length is checked here, so the button enables at 11 characters; the format check
     * happens in sendVcode.
     */
    private void checkPhoneTxt() {
        phoneMsgTxt.setVisibility(View.GONE);
        String phonestr = phoneTxt.getText().toString();
        if (phonestr.length() == 11) {
            sendVcodBtn.setTextColor(Color.parseColor("#FF704F"));
            sendVcodBtn.setEnabled(true);
        } else {
            sendVcodBtn.setTextColor(Color.parseColor("#8A8782"));
            sendVcodBtn.setEnabled(false);
        }
    }

    /**
     * 发送验证码
     */
    private void sendVcode() {
        ZCMTrace.trace(pageInfo(), "zcm_audit_verification_code_send_click");
        final String phone = phoneTxt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            IMCustomToast.showFail(getIMActivity(), "请输入手机号");
            return;
        }

        // Requires "1" followed by ten digits, 11 characters in all; for example, "10000000000"
        // passes, while "20000000000" or a 10-digit number shows the format hint instead.
        if (!phone.matches("[1]\\d{10}")) {
            phoneMsgTxt.setText("请输入正确的手机号");
            phoneMsgTxt.setVisibility(View.VISIBLE);
            return;
        }
        if (!NetworkDetection.getIsConnected(getIMActivity())) {
            IMCustomToast.showFail(getIMActivity(), "网络链接失败，请重试");
            return;
        }
        Subscription subscription = submitForObservable(new SendVerificationCodeTask(phone))
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ErrorResultHelper.showErrorMsg(e);
                        // Puts the send button back in the state that matches the current phone
                        // text, since no countdown started.
                        checkPhoneTxt();
                    }

                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        //非空判断
                        if (!StringUtils.isNullOrEmpty(response)) {
                            try {
                                // A parse failure is only printed; responseId and encryptStr then
                                // keep their earlier values.
                                JSONObject rootObj = new JSONObject(response);
                                responseId = rootObj.optString("responseId", "");
                                encryptStr = rootObj.optString("encryptStr", "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs even when parsing failed, because any non-empty response counts
                            // as a sent code.
                            initVCode();
                        } else {
                            ErrorResultHelper.showErrorMsg();
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * Marks the code as sent, then starts the countdown only while the host activity is usable.
     * The timer fires at once and then every second on its own thread: count goes from 60 to 59 on
     * the first tick, showing 59s, and at 0 the label is restored and the timer cancelled.
     */
    private void initVCode() {
        vCodeSended = true;
        if (checkActivity()) {
            count = VCODE_WAIT_TIME;

            // Cancels any running countdown first, so two timers never decrement the shared count.
            clearTimer();
            mTimer = new Timer();
            mTimerTask = new TimerTask() {

                @Override
                public void run() {
                    count--;
                    if (getIMActivity() == null) {
                        clearTimer();
                    } else {
                        setGetSmsCodeLastTime(count);
                        if (count <= 0) {
                            clearTimer();
                        }
                    }
                }
            };
            mTimer.schedule(mTimerTask, 0, 1000);
            IMCustomToast.showSuccess(getIMActivity(), "动态码已发送");
        }
    }

    /**
     * True only while the fragment is added and its activity is present, not finishing and not
     * destroyed.
     */
    public boolean checkActivity() {
        return !(getIMActivity() == null || !isAdded() || getIMActivity().isFinishing() || getIMActivity().isDestroyed());
    }

    // 验证码重新发送等待时间
    private int count = VCODE_WAIT_TIME;

    /**
     * 修改获取验证码按钮倒计时
     *
     * @param lastTime
     */
    private void setGetSmsCodeLastTime(final int lastTime) {
        // Called from the timer thread, so the view changes are posted to the UI thread; with no
        // activity the timer is stopped instead.
        if (getIMActivity() == null) {
            Logger.d(getTag(), "[setGetSmsCodeLastTime] getIMActivity == null");
            clearTimer();
            return;
        }
        getIMActivity().runOnUiThread(new Runnable() {
            public void run() {
                // vcodeTxt is non-null only after initView, which also set sendVcodBtn, so the
                // button is never touched before the views are found.
                if (vcodeTxt != null) {
                    if (lastTime > 0) {
                        sendVcodBtn.setEnabled(false);
                        sendVcodBtn.setTextColor(Color.parseColor("#8A8782"));
                        sendVcodBtn.setText(String.format("已发送(%ss)", lastTime));
                    } else {
                        sendVcodBtn.setEnabled(true);
                        sendVcodBtn.setTextColor(Color.parseColor("#FF704F"));
                        sendVcodBtn.setText("发送验证码");
                    }
                }
            }
        });
    }

    /**
     * Null checks and nulling the fields make repeated calls do nothing, so it can be called from
     * the timer, submit and initVCode alike.
     */
    private void clearTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Any exception is swallowed, for example when getActivity() returns null after the fragment
     * is detached.
     */
    private void close() {
        try {
            getActivity().finish();
        } catch (Exception e) {
        }
    }

    /**
     * Looks up the view model only on first use and caches it, so it needs an attached activity
     * the first time.
     */
    private AuditViewModel getAuditViewModle() {
        if (auditViewModel == null) {
            auditViewModel = ViewModelHelper.getVM(getActivity(), AuditViewModel.class);
        }
        return auditViewModel;
    }

    /**
     * 展示承诺条款弹窗
     *
     * @param protocol
     */
    private void showAgreeDialog(String title, String protocol) {
        // The confirm callback only records a trace; the dialog does not tick checkBox, so the
        // user must still check it before submitting.
        Logger.d(getTag(), "auditEditFragment showAgreeDialog");
        ZCMTrace.trace(pageInfo(), "zcm_audit_promise_window_show");
        AuditAgreeDialog auditAgreeDialog = new AuditAgreeDialog(getIMActivity(), title, protocol, () -> ZCMTrace.trace(pageInfo(), "zcm_audit_promise_button_click"));
        auditAgreeDialog.show();
    }
}
