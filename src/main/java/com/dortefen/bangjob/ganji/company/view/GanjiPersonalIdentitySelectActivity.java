/*
 * Lets the user name their own job identity, either by typing it and confirming with the head-bar
 * right button or by tapping one of the suggestions loaded by a background task. The starting text
 * comes in through the "value" extra set by getStartAcitivityWithIntent, and the chosen text goes
 * back under the same key with RESULT_OK. onCreate must read that extra before building the views,
 * because initView copies it into the edit field; only then is the suggestion list requested.
 */
package com.dortefen.bangjob.ganji.company.view;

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
import com.dortefen.bangjob.ganji.company.task.GanjiSearchJobListTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;

import java.util.List;

public class GanjiPersonalIdentitySelectActivity extends RxActivity implements IMHeadBar.IOnRightBtnClickListener {

    public static final String PARAM_IS_NEED_IDENTITY_LOG = "GanjiPersonalIdentitySelectActivity.param_is_need_identity_log";
    public static final String PARAM_IDENTITY_LOG_USER_TYPE = "GanjiPersonalIdentitySelectActivity.param_identity_log_user_type";
    public static final String PARAM_STRING_INIT_VALUE = "GanjiPersonalIdentitySelectActivity.param_string_init_value";
    //交互的数据
    private IMHeadBar headBar;
    private RegularEditText editText;
    private CellViewGroup containerView;

    private boolean isNeedIdentityLog = false;
    private String identityLogUserType = "";
    //私有变量
    private String initValue = "";

    public static Intent getStartAcitivityWithIntent(Activity context, String initValue) {
        Intent intent = new Intent(context, GanjiPersonalIdentitySelectActivity.class);
        // This is the same key that initData reads and that both result paths write.
        intent.putExtra("value", initValue);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //先初始化数据
        initData();
        initView();
        //请求数据
        loadData();
    }

    private void initData() {
        initValue = getIntent().getStringExtra("value");
    }

    private void loadData() {
        loadJobList();

    }

    /**
     * 加载数据，并设置进去
     **/
    private void loadJobList() {
        addSubscription(submitForObservable(new GanjiSearchJobListTask())
                .subscribe(new SimpleSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> mJobList) {
                        // Cards are appended to whatever the container already holds; nothing is
                        // cleared first.
                        setContainerView(mJobList);
                    }
                }));
    }

    /**
     * 初始化控件
     **/
    private void initView() {
        setContentView(R.layout.ganji_personal_indentity_sel);
        headBar = findViewById(R.id.headBar);
        editText = findViewById(R.id.editText);
        editText.setLogInterface(new RegularEditText.LogInterface() {
            @Override
            public void onLog() {
            }
        });
        editText.setText(initValue);

        containerView = findViewById(R.id.containerView);
        headBar.enableDefaultBackEvent(this);
        headBar.setOnRightBtnClickListener(this);
    }

    /**
     * 设置数据，并设置成功
     **/
    private void setContainerView(List<String> mJobList) {
        // A null or empty list leaves the container empty, so typing remains the only way to
        // choose.
        if (mJobList == null || mJobList.size() == 0) {
            return;
        }
        //加载数据到容器中
        for (int i = 0; i < mJobList.size(); i++) {
            // Inflated with no parent, so the item root's layout_* attributes are not applied;
            // addView then gives it the container's default layout params.
            View view = LayoutInflater.from(this).inflate(R.layout.ganji_personal_indentity_sel_item, null);
            TextView textView = view.findViewById(R.id.textView);
            String jobValue = mJobList.get(i);
            textView.setText(jobValue);
            // Each card captures its own text, so a tap returns exactly that suggestion.
            textView.setOnClickListener(new CardViewOnClickListener(jobValue));
            containerView.addView(view);
        }
    }

    @Override
    public void onRightBtnClick(View v) {
        doSaveAction();

    }

    /**
     * 保存数据
     **/
    private void doSaveAction() {
        String text = editText.getText().toString();
        // A null or empty message means the text passed the check; otherwise the message is shown
        // as a failure toast and the screen stays open.
        String errorMsg = JobPublishParamsCheckUtils.checkIdentity(text);
        if (!TextUtils.isEmpty(errorMsg)) {
            IMCustomToast.makeText(this, errorMsg, IMCustomToast.TYPE_FAIL).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("value", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 身份名称对应的日志类型
     **/
    private int getLogType(String identityName) {
        // Maps exact identity names to the codes 1 to 10 in the order checked; any other name,
        // including null, gives -1.
        if ("老板".equals(identityName))
            return 1;
        if ("店长".equals(identityName))
            return 2;
        if ("主管".equals(identityName))
            return 3;
        if ("领班".equals(identityName))
            return 4;
        if ("总经理".equals(identityName))
            return 5;
        if ("经理".equals(identityName))
            return 6;
        if ("人事经理".equals(identityName))
            return 7;
        if ("大堂经理".equals(identityName))
            return 8;
        if ("总监".equals(identityName))
            return 9;
        if ("副总监".equals(identityName))
            return 10;
        return -1;
    }

    /**
     * 卡片点击事件
     **/
    private class CardViewOnClickListener implements View.OnClickListener {
        /**
         * Suggestion text that this card returns.
         */
        private String text;

        public CardViewOnClickListener(String text) {
            this.text = text;
        }

        @Override
        public void onClick(View v) {
            // Skips checkIdentity: the tapped suggestion is returned as is, with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("value", text);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
