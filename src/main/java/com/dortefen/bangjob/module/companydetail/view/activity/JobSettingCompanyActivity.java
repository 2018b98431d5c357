/*
 * Lets a recruiter edit a company's website, email, contact name and phone number, starting from a
 * CompanyAboutVo passed in the launching intent. onCreate fills the four edit rows from that
 * object and then attaches a shared TextWatcher that marks the form as changed. The save button,
 * or the confirm button shown on back, first checks the fields and then posts them with a fixed
 * segment key through CompanySaveBaseInfoTask. An empty reply counts as success: the local user
 * record is updated, the edited object is returned as the activity result, and the screen closes.
 * A non-empty reply is parsed as JSON holding one error message per field, and each message is
 * shown under its row.
 */
package com.dortefen.bangjob.module.companydetail.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.databinding.CmCompDtlSettingCompActBinding;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveBaseInfoTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.ViewBindActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyAboutVo;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 招聘者编辑企业详情页面
 */
@Deprecated
public class JobSettingCompanyActivity extends ViewBindActivity<CmCompDtlSettingCompActBinding> implements IMHeadBar.IOnBackClickListener {

    /**
     * Extra key under which the edited CompanyAboutVo is returned to the caller together with
     * RESULT_OK.
     */
    public static final String KEY_RESULT_DATA = "key_result_data";
    /**
     * Set by any text change in the four rows, and Finish() asks for confirmation only while it is
     * true. Nothing resets it, so once set it stays true for the rest of the activity's life.
     */
    private boolean isHasChang = false;
    /**
     * Set only when the intent carries the "key_setting_company_vo" extra. sendTagResult writes
     * the edited field values into this object before returning it.
     */
    CompanyAboutVo companyAboutVo;
    /**
     * 保存基础信息的固定键入
     */
    private static final String SEGMENT_KEY = "6";


    /**
     * One watcher is shared by all four rows, and only onTextChanged does anything. Any keystroke
     * in any row marks the form as changed.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            isHasChang = true;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before initData, so any injected fields are ready before the intent is
        // read.
        ARouter.getInstance().inject(this);
        initData();
        // Listeners are attached only after initData has filled the fields. Because of this order,
        // the starting text does not set isHasChang.
        initListener();
    }

    private void initData() {
        // Without the extra, the rows keep their layout defaults and companyAboutVo stays null.
        if (!getIntent().hasExtra("key_setting_company_vo")){
            return;
        }
        companyAboutVo = getIntent().getExtras().getParcelable("key_setting_company_vo");

        // The header keeps its layout title unless the object supplies a non-empty one.
        if (!StringUtils.isEmpty(companyAboutVo.getTitle())) {
            binding.cmCompDtlSettingHeadTv.setTitle(companyAboutVo.getTitle());
        }
        binding.cmCompDtlSettingUrl.setTitle(getResources().getString(R.string.cm_comp_dtl_setting_url_title));
        // setEditText takes the current value first and the hint second, so an empty website shows
        // the hint text instead.
        binding.cmCompDtlSettingUrl.setEditText(companyAboutVo.getWebsite(), getResources().getString(R.string.cm_comp_dtl_setting_url_hint));
        binding.cmCompDtlSettingUrl.setTipTv(getResources().getString(R.string.cm_comp_dtl_setting_url_tip));

        binding.cmCompDtlSettingEmail.setTitle(getResources().getString(R.string.cm_comp_dtl_setting_email_title));
        binding.cmCompDtlSettingEmail.setEditText(companyAboutVo.getEmail(), getResources().getString(R.string.cm_comp_dtl_setting_email_hint));
        binding.cmCompDtlSettingEmail.setTipTv(getResources().getString(R.string.cm_comp_dtl_setting_email_tip));

        binding.cmCompDtlSettingContact.setTitle(getResources().getString(R.string.cm_comp_dtl_setting_contact_title));
        binding.cmCompDtlSettingContact.setEditText(companyAboutVo.getContact(), getResources().getString(R.string.cm_comp_dtl_setting_contact_hint));
        binding.cmCompDtlSettingContact.setTipTv(getResources().getString(R.string.cm_comp_dtl_setting_contact_tip));

        binding.cmCompDtlSettingPhone.setTitle(getResources().getString(R.string.cm_comp_dtl_setting_phone_title));
        binding.cmCompDtlSettingPhone.setEditText(companyAboutVo.getContactTel(), getResources().getString(R.string.cm_comp_dtl_setting_phone_hint));
        binding.cmCompDtlSettingPhone.setTipTv(getResources().getString(R.string.cm_comp_dtl_setting_phone_tip));
    }

    private void initListener() {
        binding.cmCompDtlSettingHeadTv.setOnBackClickListener(this);
        // Both the custom listener and the default back handling are registered on the head bar.
        // onBackClick sends taps to Finish().
        binding.cmCompDtlSettingHeadTv.enableDefaultBackEvent(this);

        binding.cmCompDtlSettingUrl.setEditListener(textWatcher);
        binding.cmCompDtlSettingEmail.setEditListener(textWatcher);
        binding.cmCompDtlSettingContact.setEditListener(textWatcher);
        binding.cmCompDtlSettingPhone.setEditListener(textWatcher);

        binding.cmCompDtlSettingSaveBtn.setOnClickListener(v -> clickSaveBtn(v));

        // Tapping a row hides its error tip, which checkParams or showErrorView may have shown.
        binding.cmCompDtlSettingUrl.setOnClickListener(v -> binding.cmCompDtlSettingUrl.setTipVisibility(false));
        binding.cmCompDtlSettingEmail.setOnClickListener(v -> binding.cmCompDtlSettingEmail.setTipVisibility(false));
        binding.cmCompDtlSettingContact.setOnClickListener(v -> binding.cmCompDtlSettingContact.setTipVisibility(false));
        binding.cmCompDtlSettingPhone.setOnClickListener(v -> binding.cmCompDtlSettingPhone.setTipVisibility(false));
    }

    @Override
    public void onBackClick(View view) {
        // Finish() with a capital F is the private confirm-then-close helper, not
        // Activity.finish().
        Finish();
    }

    private void clickSaveBtn(View v) {
        if(!checkParams())
            return;
        saveData();
    }

    /**
     * Only the contact name and the phone are required, so the url and email may be empty. The
     * check stops at the first failure: if both required fields are empty, only the contact tip is
     * shown.
     */
    private boolean checkParams() {
        if (StringUtils.isEmpty(binding.cmCompDtlSettingContact.getEditText())){
            binding.cmCompDtlSettingContact.setTipTv(getResources().getString(R.string.cm_comp_dtl_setting_contact_tip));
            binding.cmCompDtlSettingContact.setTipVisibility(true);
            return false;
        }


        if (StringUtils.isEmpty(binding.cmCompDtlSettingPhone.getEditText())){
            binding.cmCompDtlSettingPhone.setTipTv(getResources().getString(R.string.cm_comp_dtl_setting_phone_tip));
            binding.cmCompDtlSettingPhone.setTipVisibility(true);
            return false;
        }

        return true;
    }

    private void saveData() {
        ZCMTrace.trace(pageInfo(), "bjob_compdtl_connect_save_click");
        // The request map is built from the field text at the moment of the save. The subscription
        // is registered through addSubscription.
        addSubscription(submitForObservableWithBusy(new CompanySaveBaseInfoTask(getTagRequestParam()))
                .subscribe(new SimpleSubscriber<String>() {

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // An empty reply body means success. Any other text is treated as field
                        // errors, and the screen stays open.
                        if (StringUtils.isEmpty(s)) {
                            IMCustomToast.makeText(JobSettingCompanyActivity.this, "保存成功", IMCustomToast.TYPE_SUCCESS).show();
                            // setResult (inside sendTagResult) runs before finish(), so the caller
                            // receives the edited object. The local user record is updated first.
                            saveLocalUserInfo();
                            sendTagResult();
                            finish();
                        }else{
                            showErrorView(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A server ErrorResult shows its own message, and any other failure shows
                        // the generic error message.
                        if (e instanceof ErrorResult){
                            showMsg(((ErrorResult)e).getMsg());
                        }else {
                            showErrormsg();
                        }

                    }
                })
        );
    }

    /**
     * 显示后台返回的错误信息
     */
    private void showErrorView(String s) {
        try {
            // For example, the reply {"phone":"..."} shows a tip only under the phone row. Missing
            // keys default to "" and are skipped. A body that is not JSON throws JSONException,
            // which is only printed, so no tip appears.
            JSONObject jsonObject = new JSONObject(s);
            String urlStr =  jsonObject.optString("url","");
            String contactStr =  jsonObject.optString("contact","");
            String phoneStr =  jsonObject.optString("phone","");
            String emailStr =  jsonObject.optString("email","");
            if (!StringUtils.isEmpty(urlStr)) {
                binding.cmCompDtlSettingUrl.setTipTv(urlStr);
                binding.cmCompDtlSettingUrl.setTipVisibility(true);
            }
            if (!StringUtils.isEmpty(emailStr)) {
                binding.cmCompDtlSettingEmail.setTipTv(emailStr);
                binding.cmCompDtlSettingEmail.setTipVisibility(true);
            }
            if (!StringUtils.isEmpty(contactStr)) {
                binding.cmCompDtlSettingContact.setTipTv(contactStr);
                binding.cmCompDtlSettingContact.setTipVisibility(true);
            }
            if (!StringUtils.isEmpty(phoneStr)) {
                binding.cmCompDtlSettingPhone.setTipTv(phoneStr);
                binding.cmCompDtlSettingPhone.setTipVisibility(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 保存（基础信息类型）参数
     */
    private Map<String, String> getTagRequestParam() {
        Map<String, String> map = new HashMap<>();
        // Every save sends the same SEGMENT_KEY alongside the four field values, each read from
        // the field's current text.
        map.put("segmentkey", SEGMENT_KEY);
        map.put("email", binding.cmCompDtlSettingEmail.getEditText());
        map.put("url", binding.cmCompDtlSettingUrl.getEditText());
        map.put("phone", binding.cmCompDtlSettingPhone.getEditText());
        map.put("contact", binding.cmCompDtlSettingContact.getEditText());
        return map;
    }

    private void sendTagResult() {
        // The four current field values replace the object's website, email, contact name and
        // contact phone before it is returned.
        companyAboutVo.setWebsite(binding.cmCompDtlSettingUrl.getEditText());
        companyAboutVo.setEmail(binding.cmCompDtlSettingEmail.getEditText());
        companyAboutVo.setContact(binding.cmCompDtlSettingContact.getEditText());
        companyAboutVo.setContactTel(binding.cmCompDtlSettingPhone.getEditText());
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT_DATA, companyAboutVo);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * 更新本地用户的信息
     */
    private void saveLocalUserInfo() {
        // With no current user instance, nothing is updated or posted.
        JobUserInfo instance = JobUserInfo.getInstance();
        if (instance == null) {
            return;
        }
        // Only the contact name is copied into the local user, and only when it is non-empty. The
        // other three fields never reach the local record.
        if (!StringUtils.isNullOrEmpty(binding.cmCompDtlSettingContact.getEditText())) {
            instance.setContact(binding.cmCompDtlSettingContact.getEditText());
        }
        Docker.getComponent(UserComponent.class).updateZPInfo(instance);
        // After the user component stores the instance, a "job_user_info_update" event is posted
        // on RxBus so that subscribers can refresh.
        RxBus.getInstance().postEvent(new EmptyEvent("job_user_info_update"));
    }

    private void Finish() {
        // The dialog is built on every call even when it is not shown. The positive button
        // validates and saves, and on success the screen closes through saveData. The negative
        // button discards the edits and closes.
        IMAlert dialog = new IMAlert.Builder(this)
                .setEditable(false)
                .setTitle(R.string.cm_comp_dtl_str_back_confirm)
                .setPositiveButton(R.string.cm_comp_dtl_str_ok, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        if (!checkParams())
                            return;
                        saveData();
                    }
                })
                .setNegativeButton(R.string.cm_comp_dtl_str_cancel, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        finish();
                    }
                })
                .create();
        // A form with no edits, or an activity that is already finishing, closes at once without
        // the dialog.
        if (!isFinishing() && isHasChang) {
            dialog.show();
        } else
            finish();
    }

    public static void startJobSettingCompanyActivity(Context context, CompanyAboutVo companyAboutVo, int requestCode) {
        // Requires an Activity context, because the screen is opened with startActivityForResult.
        // A null or non-Activity context, or a null object, makes the call do nothing.
        if (context == null ||  companyAboutVo == null ||!(context instanceof Activity)){
            return;
        }
        Intent intent = new Intent(context, JobSettingCompanyActivity.class);
        // This extra key must match the string that initData checks and reads.
        intent.putExtra("key_setting_company_vo",companyAboutVo);
        ((Activity)context).startActivityForResult(intent,requestCode);

    }

}
