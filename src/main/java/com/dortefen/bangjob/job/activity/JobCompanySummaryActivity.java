/*
 * Lets the user edit a company introduction, shows a cycling set of example introductions, and
 * saves the edited text to the server. onCreate prefills the editor from the "names" extra and
 * points both the head bar right button and mCompleteBtn at doCompleteAction. doCompleteAction
 * sends the text with the user's uid through ZpbbApi.setSummary. On success it returns the text
 * through setBackResult and broadcasts a refresh notification. Back, from the head bar or the
 * hardware key, returns the original intro with code 6. setBackResult chooses between a JSON
 * result for dynamic-update callers and a standard activity result.
 */
package com.dortefen.bangjob.job.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.user.User;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JobCompanySummaryActivity extends RxActivity implements IMHeadBar.IOnBackClickListener, View.OnClickListener {

    /**
     * Position in descriptList of the example shown in switchText; it starts at 0 to match the
     * text that onCreate sets first.
     */
    private int index = 0;
    private IMHeadBar mHeadBar;
    private IMEditText mEditText;
    private IMButton mCompleteBtn;
    private IMTextView switchButton, switchText;
    /**
     * Introduction passed in the "names" extra; it prefills the editor and is what a back exit
     * returns, so unsaved edits are dropped.
     */
    private String mExtraIntro;
    /**
     * Only the exact string "true" routes results through DynamicUpdateApi; onCreate replaces this
     * default with the "fromjs" extra, which is null when absent and then behaves like "false".
     */
    private String fromjs = "false";

    /**
     * Example introductions cycled by switchDescript; the first one is shown on entry.
     */
    private String[] descriptList = new String[]{
            "东北一家人家常菜馆位于北京市昌平区半截塔村464公交车站向西600米，目前有员工20人，是一家正宗东北家常菜馆，以东北特色杀猪菜为招牌，深受附近顾客喜爱。",
            "坚果多超市于2012年开业，主营干果、坚果、小零食业务，目前有5家店面，员工100人。坚果多本着坚持品质、薄利经营、做大流量、比较优势等经营理念，深受京城广大顾客的喜爱。",
            "天生丽美是一家大型SPA国际直营专业美容连锁机构，2004年成立，现已发展了200多家直营连锁护理中心。现天生丽美面向全国招聘，工资待遇可观，现大量储备经理，美容师，前台！如果你有梦想，天生丽美会给你展示自己的平台！",
            "丰城无缝钢管厂，常年经营成钢、冶钢、鞍钢等长生产的优质无缝钢管，规格齐全，保质保量，钢管厂常年招聘普工、搬运工，有意向者欢迎加入。",
            "秒美时尚沙龙提供发型设计、美睫美甲等服务，位于海淀区五道口华联购物中心三楼F3-365，目前有员工20人，致力于为爱美人士提供最专业的美的服务。"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.job_company_descript);

        mHeadBar = (IMHeadBar) findViewById(R.id.job_company_descript_header);
        mHeadBar.setRightButtonText("完成");
        // The head bar button and mCompleteBtn send the same trace event and run the same save
        // path.
        mHeadBar.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View v) {
                ZCMTrace.trace(pageInfo(), "bjob_infooptimization_company_saveintroduce_click");
                doCompleteAction();
            }
        });

        mEditText = (IMEditText) findViewById(R.id.job_company_descript_text);
        mCompleteBtn = (IMButton) findViewById(R.id.job_company_descript_button);

        switchButton = (IMTextView) findViewById(R.id.job_company_switch_button);
        switchButton.setOnClickListener(this);

        switchText = (IMTextView) findViewById(R.id.job_company_switch_text);
        if (descriptList != null && descriptList.length > 0) {
            switchText.setText(descriptList[0]);
        }
        mExtraIntro = getIntent().getStringExtra("names");

        fromjs = getIntent().getStringExtra("fromjs");

        mEditText.setText(mExtraIntro);
        mHeadBar.setTitle("公司介绍");
        mCompleteBtn.setOnClickListener(this);
        mHeadBar.setOnBackClickListener(this);
        ZCMTrace.trace(pageInfo(), "bjob_qyzl_gsjj_show");

        //进入页面时不弹出软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onBackClick(View v) {
        ZCMTrace.trace(pageInfo(), "bjob_qyzl_gsjjfh_click");
        // Result code 6 marks a back exit, distinct from the -1 used after a successful save.
        setBackResult(mExtraIntro, 6);
    }

    /**
     * Delivers values under the key "value", either as JSON for dynamic-update callers or as an
     * extra on the launching intent, and always finishes; if building the JSON throws, only a
     * stack trace is logged and finish still runs with no result set.
     */
    void setBackResult(String values, int code) {
        if ("true".equals(fromjs)) {
            try {
                DynamicUpdateApi.setResult(this, code, new JSONObject().put("value", values));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            getIntent().putExtra("value", values);
            setResult(code, getIntent());
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the head bar back button; other keys fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackClick(null);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.job_company_switch_button:
                ZCMTrace.trace(pageInfo(), "bjob_qyzl_gsjjhyg_click");
                switchDescript();
                break;
            case R.id.job_company_descript_button:
                ZCMTrace.trace(pageInfo(), "bjob_infooptimization_company_saveintroduce_click");
                doCompleteAction();
                break;
        }
    }

    private void switchDescript() {
        if (descriptList != null && descriptList.length > 0) {
            // Wraps after the last entry: with five examples, successive taps show indexes 1, 2,
            // 3, 4, then 0.
            index++;
            if (index > descriptList.length - 1) {
                index = 0;
            }
            switchText.setText(descriptList[index]);
        }
    }

    private void doCompleteAction() {
        // The busy state stays on until onCompleted or onError; onNext never clears it.
        setOnBusy(true);
        // Captured before the request so the text sent and the text returned to the caller are the
        // same string.
        final String content = mEditText.getText().toString();

        addSubscription(RetrofitApiFactory.createApi(ZpbbApi.class)
                .setSummary(User.getInstance().getUid(), content)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Wrapper02>() {
                    @Override
                    public void onCompleted() {
                        setOnBusy(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setOnBusy(false);
                        JobFunctionalUtils.showCommError(JobCompanySummaryActivity.this);
                    }

                    @Override
                    public void onNext(Wrapper02 result) {
                        // Result code -1 equals Activity.RESULT_OK; the refresh notification is
                        // sent after the result is set.
                        if (result.resultcode == 0) {
                            setBackResult(content, -1);
                            DynamicUpdateApi.sendNotify("job_user_info_refresh", "");
                        } else {
                            // For code -51 the toast text is read from result.comerrors.intro; if
                            // that JSON is missing, only a stack trace is logged and no message is
                            // shown.
                            if (result.resultcode == -51) {
                                String short_message = "";
                                try {
                                    short_message = ((JSONObject) result.result).getJSONObject("comerrors").optString("intro");
                                    IMCustomToast.makeText(JobCompanySummaryActivity.this, short_message, IMCustomToast.TYPE_FAIL).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Any other failure shows the server's resultmsg, or the common
                                // error when that message is null or empty.
                                if (!TextUtils.isEmpty(result.resultmsg)) {
                                    JobCompanySummaryActivity.this.showMsg(result.resultmsg, IMCustomToast.TYPE_ALERT);
                                } else {
                                    JobFunctionalUtils.showCommError(JobCompanySummaryActivity.this);
                                }
                            }

                        }
                    }
                }));
    }

}
