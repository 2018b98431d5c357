/*
 * Collects a recipient name, phone, area and detail address for an award, validates each field as
 * the user types or leaves it, and submits them through SavePosterAddrTask. Each field has a
 * watcher that listens to both text and focus changes and records its verdict on the field's check
 * view: enabled and visible means valid. updateCommitState reads all four check views and enables
 * the commit button only when every one passes. A successful save shows a toast, posts a bus
 * event, records a trace and closes the screen.
 */
package com.dortefen.bangjob.job.poster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.poster.task.SavePosterAddrTask;
import com.dortefen.client.core.utils.RegexUtil;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;

/**
 * 地址页
 */
public class JobPosterAddrActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    /**
     * Intent key for the award id: start writes it, onCreate reads it back, and the value goes
     * unchanged to the save task.
     */
    public static final String EXTRA_AWARD_ID = "extra_award_id";
    private EditText editName;
    private EditText editPhone;
    private EditText editArea;
    private EditText editDetailAddr;
    private View imgNameCheck;
    private View imgPhoneCheck;
    private View imgAreaCheck;
    private View imgDetailAddrCheck;
    private PhoneCheckTextWatcher watcher;
    private EmptyCheckTextWatcher nameWatcher;
    private EmptyCheckTextWatcher areaWatcher;
    private EmptyCheckTextWatcher addrWatcher;
    private View btnCommit;

    private String awardId;

    public static void start(Activity activity, String awardId) {
        Intent intent = new Intent(activity, JobPosterAddrActivity.class);
        intent.putExtra(EXTRA_AWARD_ID, awardId);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null when the extra is absent, so awardId is null if the screen
        // is launched without start.
        awardId = this.getIntent().getStringExtra(EXTRA_AWARD_ID);

        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_job_poster_addr);

        IMHeadBar headerBar = this.findViewById(R.id.head_bar);
        headerBar.setOnBackClickListener(this);

        editName = findViewById(R.id.edit_name);
        editPhone = findViewById(R.id.edit_phone);
        editArea = findViewById(R.id.edit_area);
        editDetailAddr = findViewById(R.id.edit_detail_addr);

        imgNameCheck = findViewById(R.id.img_name_check);
        imgPhoneCheck = findViewById(R.id.img_phone_check);
        imgAreaCheck = findViewById(R.id.img_area_check);
        imgDetailAddrCheck = findViewById(R.id.img_detail_addr_check);

        btnCommit = findViewById(R.id.txt_commit);

        // Each watcher is registered for both focus and text changes, so a field is rechecked on
        // every edit and again when it loses focus.
        nameWatcher = new EmptyCheckTextWatcher(editName, imgNameCheck);
        editName.setOnFocusChangeListener(nameWatcher);
        editName.addTextChangedListener(nameWatcher);

        watcher = new PhoneCheckTextWatcher(editPhone, imgPhoneCheck);
        editPhone.setOnFocusChangeListener(watcher);
        editPhone.addTextChangedListener(watcher);

        areaWatcher = new EmptyCheckTextWatcher(editArea, imgAreaCheck);
        editArea.setOnFocusChangeListener(areaWatcher);
        editArea.addTextChangedListener(areaWatcher);

        addrWatcher = new EmptyCheckTextWatcher(editDetailAddr, imgDetailAddrCheck);
        editDetailAddr.setOnFocusChangeListener(addrWatcher);
        editDetailAddr.addTextChangedListener(addrWatcher);

        btnCommit.setOnClickListener(this);

        // This must run after all four watchers are built. Their constructors hide and disable the
        // check views, so this first pass always leaves the commit button disabled.
        updateCommitState();
    }


    @Override
    protected void onDestroy() {
        // The null checks cover a destroy that happens before initView has assigned the fields.
        if (null != editName) {
            editName.removeTextChangedListener(nameWatcher);
        }

        if (null != editPhone) {
            editPhone.removeTextChangedListener(watcher);
        }

        if (null != editArea) {
            editArea.removeTextChangedListener(areaWatcher);
        }

        if (null != editDetailAddr) {
            editDetailAddr.removeTextChangedListener(addrWatcher);
        }

        super.onDestroy();
    }

    @Override
    public void onBackClick(View view) {
        this.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // getText trims each value, so surrounding spaces never reach the task.
        loadSaveAddr(getText(editName),
                getText(editPhone),
                getText(editArea),
                getText(editDetailAddr));
    }

    private void loadSaveAddr(final String name,
                              final String phone,
                              final String area,
                              final String detailAddr) {
        // The busy state is cleared only on error; on success the screen finishes instead.
        setOnBusy(true);

        SavePosterAddrTask task = new SavePosterAddrTask(awardId, name, phone, area, detailAddr);
        task.exec(getCompositeSubscription(), new SimpleSubscriber<String>() {
            @Override
            public void onError(Throwable throwable) {
                setOnBusy(false);
                ErrorResultHelper.showErrorMsg(throwable);
            }

            @Override
            public void onNext(String s) {

                IMCustomToast.showSuccess(mContext, "提交成功");

                // Other screens can listen for this event name to react to a completed save.
                RxBus.getInstance().postEmptyEvent("job_poster_save_addr_success");
                ZCMTrace.trace(pageInfo(), "bjob_job_poster_save_addr_success");
                finish();
            }
        });
    }



    /**
     * Commit is enabled only when all four checks pass. For example, a valid name, area and
     * address with phone "123" leaves the phone check disabled, so the button stays off.
     */
    private void updateCommitState() {
        boolean isNameChecked = getCheckState(imgNameCheck);
        boolean isPhoneChecked = getCheckState(imgPhoneCheck);
        boolean isAreaChecked = getCheckState(imgAreaCheck);
        boolean isDetailAddrChecked = getCheckState(imgDetailAddrCheck);
        btnCommit.setEnabled(isNameChecked && isPhoneChecked && isAreaChecked && isDetailAddrChecked);
    }

    /**
     * The check view doubles as the stored verdict: valid means enabled and visible. A view still
     * invisible from its watcher's constructor counts as failing.
     */
    private boolean getCheckState(View view) {
        return view.isEnabled() && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Both branches make the view visible, so the verdict shows after the first edit or blur. Only
     * the enabled flag carries the result, and commit state is recomputed on every call.
     */
    private void setCheckState(boolean correct, View view) {
        if (correct) {
            view.setEnabled(true);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setEnabled(false);
            view.setVisibility(View.VISIBLE);
        }

        updateCommitState();
    }

    /**
     * Only the phone watcher calls this, on blur: dark text when the number is valid, red when it
     * is not.
     */
    private void setCheckStateColor(boolean correct, EditText editText) {
        if (correct) {
            editText.setTextColor(Color.parseColor("#111111"));
        } else {
            editText.setTextColor(Color.parseColor("#F6001E"));
        }
    }

    private static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }


    /**
     * The empty check short-circuits, so RegexUtil.checkMobile never receives an empty string.
     */
    private static boolean checkPhone(String phone) {
        return !TextUtils.isEmpty(phone) && RegexUtil.checkMobile(phone);
    }

    /**
     * 手机号正则校验
     */
    class PhoneCheckTextWatcher implements TextWatcher, View.OnFocusChangeListener {

        private final EditText editText;
        private final View stateView;

        /**
         * The check view starts hidden and disabled, so the field counts as invalid until it is
         * first validated.
         */
        public PhoneCheckTextWatcher(EditText editText, View stateView) {
            this.editText = editText;
            this.stateView = stateView;
            this.stateView.setEnabled(false);
            this.stateView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Re-validates the trimmed text after every edit, updating the check view but not the
            // text color.
            boolean correct = checkPhone(getText(editText));
            setCheckState(correct, stateView);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus resets the text to the normal dark color, so a number shown in red
            // turns dark while it is edited. Losing focus validates it and sets both the color and
            // the check view.
            if (hasFocus) {
                ((EditText) v).setTextColor(Color.parseColor("#111111"));
            } else {
                boolean correct = checkPhone(getText(editText));
                setCheckStateColor(correct, editText);
                setCheckState(correct, stateView);
            }
        }
    }


    /**
     * 判空校验
     */
    class EmptyCheckTextWatcher implements TextWatcher, View.OnFocusChangeListener {

        private final EditText editText;
        private final View stateView;

        public EmptyCheckTextWatcher(EditText editText, View stateView) {
            this.editText = editText;
            this.stateView = stateView;
            this.stateView.setEnabled(false);
            this.stateView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only input trims to empty, so "   " counts as invalid.
            boolean correct = !TextUtils.isEmpty(getText(editText));
            setCheckState(correct, stateView);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Unlike the phone watcher, losing focus here updates only the check view. The text
            // color changes only when the field gains focus.
            if (hasFocus) {
                ((EditText) v).setTextColor(Color.parseColor("#111111"));
            } else {
                boolean correct = !TextUtils.isEmpty(getText(editText));
                setCheckState(correct, stateView);
            }
        }
    }

}
