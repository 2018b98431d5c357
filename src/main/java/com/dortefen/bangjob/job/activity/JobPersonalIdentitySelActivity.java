/*
 * Lets the user pick or type a personal identity label and hands it back to the calling screen. On
 * create it reads the intent extras, builds the views, then asks GetSearchJobList for suggestions
 * and inflates one tappable cell per entry. Tapping a cell returns that text at once under the
 * "value" extra with RESULT_OK. The head bar's right button instead returns the typed text, but
 * only once JobPublishParamsCheckUtils.checkIdentity yields an empty message. isNeedIdentityLog
 * and identityLogUserType, both taken from the intent, gate and tag the extra trace events.
 */
package com.dortefen.bangjob.job.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.custom.CellViewGroup;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.GetSearchJobList;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;

import java.util.List;

@Route(path = "/compdtlselect/personal_identity_select_activity")
public class JobPersonalIdentitySelActivity extends RxActivity implements IMHeadBar.IOnRightBtnClickListener {

    public static final String PARAM_STRING_INIT_VALUE = "param_string_init_value";
    public static final String PARAM_IS_NEED_IDENTITY_LOG = "JobAreaSelectorWithMapActivity.param_is_need_identity_log";
    public static final String PARAM_IDENTITY_LOG_USER_TYPE = "JobAreaSelectorWithMapActivity.param_identity_log_user_type";

    private IMHeadBar headBar;
    private RegularEditText editText;
    private CellViewGroup containerView;
    /**
     * These defaults are overwritten in initData, and getStringExtra yields null when an extra is
     * absent, so initValue and identityLogUserType may be null afterwards.
     */
    private String initValue = "";
    private boolean isNeedIdentityLog = false;
    private String identityLogUserType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initView, because initView puts initValue into the edit text
        // and its log callback reads isNeedIdentityLog. loadData comes last because its result
        // fills containerView, which initView looks up.
        initData();
        initView();
        loadData();
    }

    private void initData() {
        initValue = getIntent().getStringExtra(PARAM_STRING_INIT_VALUE);
        isNeedIdentityLog = getIntent().getBooleanExtra(PARAM_IS_NEED_IDENTITY_LOG, false);
        identityLogUserType = getIntent().getStringExtra(PARAM_IDENTITY_LOG_USER_TYPE);
    }

    private void loadData() {
        loadJobList();
    }

    private void loadJobList() {
        // Only onNext is overridden, so cells appear only when the task emits a list; errors are
        // left to SimpleSubscriber.
        submitForObservable(new GetSearchJobList()).subscribe(new SimpleSubscriber<List<String>>() {
            @Override
            public void onNext(List<String> strings) {
                setContainerView(strings);
            }
        });
    }

    private void initView() {
        setContentView(R.layout.activity_personal_indentity_sel);
        headBar = (IMHeadBar) findViewById(R.id.headBar);
        editText = (RegularEditText) findViewById(R.id.editText);
        // RegularEditText decides when to call onLog; the trace fires only if the caller asked for
        // identity logging, and it is tagged with the caller's user type.
        editText.setLogInterface(new RegularEditText.LogInterface() {
            @Override
            public void onLog() {
                if (isNeedIdentityLog) {
                    ZCMTrace.trace(pageInfo(), "bjob_grzl_person_identity_max", identityLogUserType);
                }
            }
        });
        editText.setText(initValue);
        containerView = (CellViewGroup) findViewById(R.id.containerView);
        headBar.enableDefaultBackEvent(this);
        headBar.setOnRightBtnClickListener(this);
    }

    private void setContainerView(List<String> strings) {
        // A null or empty list leaves the container empty, so the user can only type a value and
        // save it.
        if (strings == null || strings.size() == 0) {
            return;
        }
        for (int i = 0; i < strings.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.job_personal_indentity_sel_item, null);
            TextView textView = view.findViewById(R.id.textView);
            String s = strings.get(i);
            textView.setText(s);
            // Each listener keeps its own label, so a click returns exactly the text shown on that
            // cell.
            textView.setOnClickListener(new CardViewOnClickListener(s));
            containerView.addView(view);
        }
    }

    private class CardViewOnClickListener implements View.OnClickListener {

        private String text;

        public CardViewOnClickListener(String text) {
            this.text = text;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.putExtra("value", text);
            setResult(Activity.RESULT_OK, intent);
            // The trace value comes from getLogType, so a label outside its ten known ones is sent
            // as -1.
            ZCMTrace.trace(pageInfo(), "bjob_grzl_person_identity_type_click", getLogType(text) + "");
            finish();
        }
    }

    @Override
    public void onRightBtnClick(View v) {
        doSaveAction();
    }

    private void doSaveAction() {
        String identity = editText.getText().toString();
        // checkIdentity returns an error message for bad input; TextUtils.isEmpty treats both null
        // and "" as a pass.
        String identityMessage = JobPublishParamsCheckUtils.checkIdentity(identity);
        if (!TextUtils.isEmpty(identityMessage)) {
            if (isNeedIdentityLog) {
                JobPublishParamsCheckUtils.identityLogger(pageInfo(), identityMessage, identityLogUserType);
            }
            // On failure the screen stays open and no result is set, so the user can correct the
            // text and try again.
            IMCustomToast.makeText(this, identityMessage, IMCustomToast.TYPE_FAIL).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("value", identity);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Maps each of ten fixed labels to 1 through 10 in the order they are tested, and any other
     * value to -1. equals is called on the literal, so a null value simply falls through to -1.
     */
    private int getLogType(String value) {
        if ("老板".equals(value)) {
            return 1;
        } else if ("店长".equals(value)) {
            return 2;
        } else if ("主管".equals(value)) {
            return 3;
        } else if ("领班".equals(value)) {
            return 4;
        } else if ("总经理".equals(value)) {
            return 5;
        } else if ("经理".equals(value)) {
            return 6;
        } else if ("人事经理".equals(value)) {
            return 7;
        } else if ("大堂经理".equals(value)) {
            return 8;
        } else if ("总监".equals(value)) {
            return 9;
        } else if ("副总监".equals(value)) {
            return 10;
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
