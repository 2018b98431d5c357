/*
 * Shows an editable company introduction, prefilled from the launching intent's "names" extra,
 * together with a sample text that a switch button cycles through. Back, from either the head bar
 * or the hardware key, returns the original unedited text with result code 6, written into the
 * launching intent. The head-bar right button and the complete button both run the same completion
 * step.
 */
package com.dortefen.bangjob.ganji.company.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxActivity;

public class GanjiCompanySummaryActivity extends RxActivity implements IMHeadBar.IOnBackClickListener, View.OnClickListener {
    private IMHeadBar mHeadBar;
    private IMEditText mEditText;
    private IMButton mCompleteBtn;
    private IMTextView switchButton;
    private IMTextView switchText;
    /**
     * Position in descriptList of the sample shown in switchText; it starts at 0 to match the
     * first sample that onCreate displays.
     */
    private int index = 0;
    /**
     * Text received at launch, kept so that back can hand it back unchanged.
     */
    private String mExtraIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ganji_company_descript);
        mHeadBar = findViewById(R.id.job_company_descript_header);
        mHeadBar.setRightButtonText("完成");
        mHeadBar.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View v) {
                doCompleteAction();
            }
        });
        mEditText = findViewById(R.id.job_company_descript_text);
        mCompleteBtn = findViewById(R.id.job_company_descript_button);
        switchButton = (IMTextView) findViewById(R.id.job_company_switch_button);
        switchButton.setOnClickListener(this);
        switchText = (IMTextView) findViewById(R.id.job_company_switch_text);
        // descriptList is filled by a field initializer, so it is already populated when onCreate
        // runs; this check only guards against an empty array.
        if (descriptList != null && descriptList.length > 0) {
            switchText.setText(descriptList[0]);
        }
        mExtraIntro = getIntent().getStringExtra("names");
        mEditText.setText(mExtraIntro);

        mHeadBar.setTitle("公司介绍");
        mCompleteBtn.setOnClickListener(this);
        mHeadBar.setOnBackClickListener(this);
        // Keeps the keyboard hidden on entry even though the edit field already holds text.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private String[] descriptList = new String[]{
            "东北一家人家常菜馆位于北京市昌平区半截塔村464公交车站向西600米，目前有员工20人，是一家正宗东北家常菜馆，以东北特色杀猪菜为招牌，深受附近顾客喜爱。",
            "坚果多超市于2012年开业，主营干果、坚果、小零食业务，目前有5家店面，员工100人。坚果多本着坚持品质、薄利经营、做大流量、比较优势等经营理念，深受京城广大顾客的喜爱。",
            "天生丽美是一家大型SPA国际直营专业美容连锁机构，2004年成立，现已发展了200多家直营连锁护理中心。现天生丽美面向全国招聘，工资待遇可观，现大量储备经理，美容师，前台！如果你有梦想，天生丽美会给你展示自己的平台！",
            "丰城无缝钢管厂，常年经营成钢、冶钢、鞍钢等长生产的优质无缝钢管，规格齐全，保质保量，钢管厂常年招聘普工、搬运工，有意向者欢迎加入。",
            "秒美时尚沙龙提供发型设计、美眉美甲等服务，位于海淀区五道口华联购物中心三楼F3-365，目前有员工20人，致力于为爱美人士提供最专业的美的服务。",
    };

    @Override
    public void onBackClick(View v) {
        // Returns the launch text rather than the field's current text, so backing out discards
        // any edits.
        setBackResult(mExtraIntro, 6);
    }

    /**
     * Reuses the launching intent as the result, so its other extras travel back along with
     * "value"; type becomes the result code.
     */
    void setBackResult(String value, int type) {
        getIntent().putExtra("value", value);
        setResult(type, getIntent());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick(null);

            // Returns false without calling super, so the base class's back key-down handling is
            // skipped; onBackClick has already finished the screen.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.job_company_descript_button) {
            doCompleteAction();

        } else if (id == R.id.job_company_switch_button) {
            switchDescript();

        }
    }

    private void switchDescript() {
        if (descriptList != null && descriptList.length > 0) {
            index++;
            // Wraps around: with five samples, index goes from 4 to 5, which exceeds 4, so it
            // resets to 0 and the first sample shows again.
            if (index > descriptList.length - 1) {
                index = 0;
            }
            switchText.setText(descriptList[index]);
        }

    }

    private void doCompleteAction() {
        setOnBusy(true);
        String value = mEditText.getText().toString();

    }

}
