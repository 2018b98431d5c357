/*
 * Edits a company introduction text and saves it to the server. onCreate prefills the editor from
 * the "key_msg_data" extra and only then attaches the change watcher, so prefilled text does not
 * count as a user change. It fills the tag list and then loads a profile whose labels are written
 * onto those tag views. Tapping a tag appends that label's name to the editor. Saving requires
 * more than MIN_INTRO_SIZE characters; on success it returns the text to the caller under the same
 * "key_msg_data" key. Leaving with changes (isHasChang) asks first whether to save.
 */
package com.dortefen.bangjob.module.companydetail.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.databinding.CmCompDtlIntroActBinding;
import com.dortefen.bangjob.module.companydetail.task.CompanyGetProfileTask;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveBaseInfoTask;
import com.dortefen.bangjob.module.companydetail.vo.CompIntroLabelVo;
import com.dortefen.bangjob.module.companydetail.vo.CompIntroRespVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.base.ViewBindActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Deprecated
public class JobCompanyIntroActivity extends ViewBindActivity<CmCompDtlIntroActBinding> {
    /**
     * Holds the nine label TextViews in a fixed order; server labels are mapped onto them by index
     * in handleRespData.
     */
    private List<TextView> mTagContainer = new ArrayList<>();
    private CompIntroRespVo respVo;
    private final int MIN_INTRO_SIZE = 20;
    /**
     * Set by the text watcher and by tag taps. While true, Finish asks before leaving instead of
     * closing at once.
     */
    private boolean isHasChang = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_comp_dtl_intro_act);
        initHeadBar();
        getDataFromIntent();
        initEtListener();
        initTagContainer();
        requestDataFromServer();
        initListener();
    }

    /**
     * setText here runs before initEtListener registers the watcher, so the prefill leaves
     * isHasChang false.
     */
    private void getDataFromIntent() {
        if (getIntent().hasExtra("key_msg_data")) {
            String desc = getIntent().getStringExtra("key_msg_data");
            if (!TextUtils.isEmpty(desc)) {
                binding.layoutCompDtlEtView.setText(desc);
            }
        }
    }

    private void initListener() {
        binding.tvIntroLocaiton.setOnClickListener(this::handleTagClick);
        binding.tvIntroTraffic.setOnClickListener(this::handleTagClick);
        binding.tvIntroIndustory.setOnClickListener(this::handleTagClick);
        binding.tvIntroMajor.setOnClickListener(this::handleTagClick);
        binding.tvIntroProduct.setOnClickListener(this::handleTagClick);
        binding.tvIntroAdvantage.setOnClickListener(this::handleTagClick);
        binding.tvIntroHonour.setOnClickListener(this::handleTagClick);
        binding.tvIntroCertificate.setOnClickListener(this::handleTagClick);
        binding.tvIntroSupply.setOnClickListener(this::handleTagClick);
        binding.btnSaveIntro.setOnClickListener((v) -> {
            ZCMTrace.trace(this.pageInfo(), "bjob_compdtl_intro_save_click");
            saveCompIntroValue();
        });
        binding.tvOpenExp.setOnClickListener((v) -> openExample());
    }

    /**
     * If validation fails the screen stays open with an alert toast. This includes a save chosen
     * from the back dialog.
     */
    private void saveCompIntroValue() {
        if (checkValueEnable()) {
            saveValue2Server();
        } else {
            IMCustomToast.makeText(this, getText(R.string.cm_comp_dtl_error_intro_lenth), IMCustomToast.TYPE_ALERT).show();
        }
    }

    /**
     * Passes the server's example list as a parcelable list under "key_exp_list". Without a loaded
     * response, a message is shown only when there is no network connection; otherwise the tap
     * does nothing.
     */
    private void openExample() {
        ZCMTrace.trace(this.pageInfo(), "bjob_compdtl_intro_exp_click");
        if (respVo != null && respVo.getExampleList() != null) {
            Intent intent = new Intent(JobCompanyIntroActivity.this, JobCompanyIntroExpAcitivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("key_exp_list", respVo.getExampleList());
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            if (!NetworkDetection.getIsConnected(JobCompanyIntroActivity.this)) {
                showMsg("网络连接失败，请稍后重试");
            }
        }
    }

    private void initTagContainer() {
        mTagContainer.add(binding.tvIntroLocaiton);
        mTagContainer.add(binding.tvIntroTraffic);
        mTagContainer.add(binding.tvIntroIndustory);
        mTagContainer.add(binding.tvIntroMajor);
        mTagContainer.add(binding.tvIntroProduct);
        mTagContainer.add(binding.tvIntroAdvantage);
        mTagContainer.add(binding.tvIntroHonour);
        mTagContainer.add(binding.tvIntroCertificate);
        mTagContainer.add(binding.tvIntroSupply);
    }

    /**
     * Looks up the label whose id equals tagid and returns its name followed by a full-width
     * colon. An empty id, a missing response or no match gives "".
     */
    private String getTagStr(String tagid) {
        if (TextUtils.isEmpty(tagid)) {
            return "";
        }

        if (respVo != null && respVo.getLabels() != null && !respVo.getLabels().isEmpty()) {
            for (CompIntroLabelVo vo : respVo.getLabels()) {
                if (tagid.equals(vo.getTagId())) {
                    return vo.getTagName() + "：";
                }
            }
        }
        return "";
    }

    /**
     * The view tag holds the label id written by handleRespData. An untagged view falls back to
     * "-1", which yields "" unless some label uses that id, so only a line break may be added.
     */
    private void handleTagClick(View view) {
        isHasChang = true;
        String tagid = (String) view.getTag();
        if (TextUtils.isEmpty(tagid)) {
            tagid = "-1";
        }
        addTagText(getTagStr(tagid));
        ZCMTrace.trace(this.pageInfo(), "bjob_compdtl_intro_tag_click");
    }

    /**
     * A newline is added only when the existing text has non-blank content. For example "abc" plus
     * "Name：" becomes "abc\nName：", while an empty editor becomes just "Name：". The cursor is then
     * moved to the end.
     */
    private void addTagText(String str) {
        if (binding.layoutCompDtlEtView != null) {
            String oldtext = binding.layoutCompDtlEtView.getText().toString();
            StringBuffer sb = new StringBuffer();
            sb.append(oldtext);
            if (binding.layoutCompDtlEtView.getText().toString().trim().length() > 0) {
                sb.append("\n");
            }
            sb.append(str);
            binding.layoutCompDtlEtView.setText(sb.toString());
            binding.layoutCompDtlEtView.setSelection(binding.layoutCompDtlEtView.getText().length());
        }
    }

    private void initHeadBar() {
        if (binding.compHeader != null) {
            binding.compHeader.setOnBackClickListener(new IMHeadBar.IOnBackClickListener() {
                @Override
                public void onBackClick(View v) {
                    Finish();
                }
            });
        }
    }

    /**
     * Any edit marks the text as changed, including the programmatic setText in addTagText.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            isHasChang = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void initEtListener() {
        if (binding.layoutCompDtlEtView != null) {
            binding.layoutCompDtlEtView.addTextChangedListener(textWatcher);
        }
    }

    /**
     * The watcher is removed before the base teardown runs.
     */
    @Override
    protected void onDestroy() {
        if (binding.layoutCompDtlEtView != null) {
            binding.layoutCompDtlEtView.removeTextChangedListener(textWatcher);
        }
        super.onDestroy();
    }

    /**
     * The dialog is built on every call but shown only when the activity is not already finishing
     * and something changed. Otherwise it finishes directly. "Ok" tries to save, and "cancel"
     * leaves without saving.
     */
    private void Finish() {
        IMAlert alertDialog = (new IMAlert.Builder(JobCompanyIntroActivity.this))
                .setEditable(false)
                .setTitle(R.string.cm_comp_dtl_str_back_confirm)
                .setPositiveButton(R.string.cm_comp_dtl_str_ok, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        ZCMTrace.trace(JobCompanyIntroActivity.this.pageInfo(), "bjob_qyzl_savewindowyes_click");
                        saveCompIntroValue();
                    }
                }).setNegativeButton(R.string.cm_comp_dtl_str_cancel, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        ZCMTrace.trace(JobCompanyIntroActivity.this.pageInfo(), "bjob_qyzl_savewindowno_click");
                        finish();
                    }
                }).create();
        if (!isFinishing() && isHasChang) {
            ZCMTrace.trace(this.pageInfo(), "bjob_qyzl_savewindow_show");
            alertDialog.show();
        } else {
            finish();
        }
    }

    /**
     * The busy state is cleared on both success and error. On success the response is stored
     * before handleRespData reads it.
     */
    private void requestDataFromServer() {
        setOnBusy(true);
        CompanyGetProfileTask getprofile = new CompanyGetProfileTask();
        addSubscription(getprofile.exeForObservable().subscribe(new SimpleSubscriber<CompIntroRespVo>() {
            @Override
            public void onNext(CompIntroRespVo respVo) {
                super.onNext(respVo);
                JobCompanyIntroActivity.this.respVo = respVo;
                handleRespData();
                setOnBusy(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setOnBusy(false);
                showErrormsg(e);
            }
        }));
    }

    /**
     * Uses the untrimmed length and a strict greater-than, so 20 characters are rejected and 21
     * pass. Whitespace counts toward the length.
     */
    private boolean checkValueEnable() {
        if (binding.layoutCompDtlEtView != null && binding.layoutCompDtlEtView.getText().toString().length() > MIN_INTRO_SIZE) {
            return true;
        }
        return false;
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread. On success the
     * result intent is set before finish, so the caller receives the saved text.
     */
    private void saveValue2Server() {
        Map<String, String> params = getTagRequestParam();
        CompanySaveBaseInfoTask saveBaseInfoTask = new CompanySaveBaseInfoTask(params);
        addSubscription(saveBaseInfoTask.exeForObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String msg) {
                        super.onNext(msg);
                        setOnBusy(false);
                        saveDesValue();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        showErrormsg(e);
                    }
                }));

    }

    /**
     * Only the first min(label count, 9) tag views are filled. For example, 5 labels fill views 0
     * to 4 and leave the others as laid out, while 12 labels fill all nine and drop the rest. A
     * tips string replaces the error tip text only when it is non-empty.
     */
    private void handleRespData() {
        if (respVo == null || respVo.getLabels() == null) {
            return;
        }

        int size = Math.min(respVo.getLabels().size(), mTagContainer.size());

        CompIntroLabelVo vo = null;
        for (int i = 0; i < size; ++i) {
            vo = respVo.getLabels().get(i);
            mTagContainer.get(i).setText(vo.getTagName());
            mTagContainer.get(i).setTag(vo.getTagId());
        }

        if (!TextUtils.isEmpty(respVo.getTips())) {
            binding.tvContentErrorTips.setText(respVo.getTips());
        }

    }

    /**
     * Sends segmentkey "3" together with the whole editor text as summary.
     */
    private Map<String, String> getTagRequestParam() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("segmentkey", String.valueOf(3));
        params.put("summary", binding.layoutCompDtlEtView.getText().toString());
        return params;
    }

    private void saveDesValue() {
        Intent it = new Intent();
        String desValue = binding.layoutCompDtlEtView.getText().toString();
        it.putExtra("key_msg_data", desValue);
        IMCustomToast.makeText(this, "保存成功", IMCustomToast.TYPE_SUCCESS).show();
        this.setResult(Activity.RESULT_OK, it);
    }
}
