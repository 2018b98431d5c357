/*
 * Shows the app's about screen: the app name, version name and code, optional report phone and
 * email read from shared preferences, and links to the user agreement and privacy pages. onCreate
 * binds the views, fills them and then wires listeners, in that order, because initData and
 * setListener use the fields that initView assigns. Two hidden gestures live here: repeated taps
 * on the head bar title open a debug tools screen, and a multiple-click on the about image sends a
 * push request and then opens the part-time push screen. The busy indicator is set when that
 * request starts and cleared on success or error.
 */
package com.dortefen.bangjob.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.qa.DebugUtilsActivity;
import com.dortefen.bangjob.common.view.listener.OnMultipleClickListener;
import com.dortefen.bangjob.ganji.customer.task.GanjiStartPustParttimeTask;
import com.dortefen.bangjob.job.activity.JobMyCatMoneyCommonActivity;
import com.dortefen.bangjob.job.activity.JobPushParttimeActivity;
import com.dortefen.bangjob.job.proxy.JobStartPustParttimeTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.client.framework.utils.sp.SpManager;

public class SettingAboutActivity extends RxActivity implements IMHeadBar.IOnBackClickListener, View.OnClickListener {

    private IMHeadBar mHeadBar;
    private IMTextView mAgreenmentButton;
    private IMTextView mVersionNameTextView;
    private IMTextView mVersionCodeTextView;
    private IMTextView mVersionTextView;
    private IMTextView mTvHotfixPatchInfo;

    private IMTextView mTvReportEmail;
    private IMTextView mTvReportTel;

    private IMImageView mAboutImg;

    /**
     * Counts taps on the head bar title. It is reset to zero each time it reaches seven and is
     * never reset by elapsed time, so taps spread across the activity's lifetime add up.
     */
    private int titleClickTimes = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_about_view);
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        mAgreenmentButton = (IMTextView) findViewById(R.id.user_agreement);
        mHeadBar = (IMHeadBar) findViewById(R.id.about_headbar);
        mVersionTextView = (IMTextView) findViewById(R.id.about_version);
        mVersionCodeTextView = (IMTextView) findViewById(R.id.about_version_code);
        mVersionNameTextView = (IMTextView) findViewById(R.id.about_version_name);
        mTvHotfixPatchInfo = (IMTextView) findViewById(R.id.about_hotfix_patch_info);
        mTvReportTel = (IMTextView) findViewById(R.id.tv_report_tel);
        mTvReportEmail = (IMTextView) findViewById(R.id.tv_report_email);
        mAboutImg = (IMImageView) findViewById(R.id.about_image1);

        // The listener goes on the title text view inside the head bar, not on the head bar
        // itself. For example, taps 1 to 6 only increment the counter; tap 7 makes it 7, resets it
        // to 0 and starts DebugUtilsActivity; tap 14 does the same again.
        mHeadBar.findViewById(R.id.head_bar_text_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleClickTimes++;
                if (titleClickTimes >= 7) {
                    titleClickTimes = 0;
                    Intent intent = new Intent(SettingAboutActivity.this, DebugUtilsActivity.class);
                    startActivity(intent);
                }
            }
        });

        mVersionTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TextUtils.isEmpty("")) {
                    return false;
                }
                if (mTvHotfixPatchInfo.getVisibility() == View.VISIBLE) {
                    mTvHotfixPatchInfo
                            .setVisibility(View.GONE);
                } else {
                    mTvHotfixPatchInfo
                            .setVisibility(View.VISIBLE);
                    mTvHotfixPatchInfo
                            .setText("补丁信息：\n" + "");
                }
                return true;
            }
        });
    }

    private void initData() {
        // The version name comes from the framework AndroidUtil, and the version code comes from
        // the core AndroidUtil with the same simple name, hence the fully qualified calls.
        // Debuggable builds get a "_debug" suffix, so "1.2.3" is shown as the label followed by
        // "1.2.3_debug".
        String versionName = AndroidUtil.showVersion();
        int versionCode = com.dortefen.client.core.utils.AndroidUtil.getVersionCode(getApplication());
        mVersionTextView.setText(getString(R.string.app_name));
        if (com.dortefen.client.core.utils.AndroidUtil.isApkDebugable(this)) {
            mVersionNameTextView.setText("版本号：" + versionName + "_debug");
        } else {
            mVersionNameTextView.setText("版本号：" + versionName);
        }
        mVersionCodeTextView.setText(String.valueOf(versionCode));

        // Each report row is hidden when its preference value is null or empty, which
        // TextUtils.isEmpty covers. Otherwise the row is made visible and the value is formatted
        // into its string resource.
        String zcmReportTel = SpManager.getSP().getString("zcm_report_tel");
        String zcmReportEmail = SpManager.getSP().getString("zcm_report_email");

        if (TextUtils.isEmpty(zcmReportTel)) {
            mTvReportTel.setVisibility(View.GONE);
        } else {
            mTvReportTel.setVisibility(View.VISIBLE);
            mTvReportTel.setText(String.format(getResources().getString(R.string.text_zcm_report_tel), zcmReportTel));
        }

        if (TextUtils.isEmpty(zcmReportEmail)) {
            mTvReportEmail.setVisibility(View.GONE);
        } else {
            mTvReportEmail.setVisibility(View.VISIBLE);
            mTvReportEmail.setText(String.format(getResources().getString(R.string.text_zcm_report_email), zcmReportEmail));
        }
    }

    private void setListener() {
        // Back and both legal links route to this activity's own callbacks. The user_privacy view
        // has no field, so it is looked up here.
        mHeadBar.setOnBackClickListener(this);
        mAgreenmentButton.setOnClickListener(this);
        findViewById(R.id.user_privacy).setOnClickListener(this);
        mAboutImg.setOnClickListener(new OnMultipleClickListener(2, 1000L) {
            @Override
            public void onMultipleClick(View v) {
                // The push task is chosen by user identity. If both identity checks are true, the
                // first one wins. If neither is true, nothing is sent and the busy state is never
                // touched.
                if (User.getInstance().isWuba()) {
                    startPushPartTimeData(new JobStartPustParttimeTask());
                } else if (User.getInstance().isGanji()) {
                    startPushPartTimeData(new GanjiStartPustParttimeTask());
                }
            }
        });
    }

    /**
     * 开始推送兼职推荐兼职信息
     *
     * @param task 具体的接口数据
     */
    private void startPushPartTimeData(RetrofitTask<Wrapper02> task) {
        // Sets the busy state, submits the given task and hands the resulting subscription to
        // addSubscription.
        setOnBusy(true);
        addSubscription(submitForObservable(task)
                .subscribe(new SimpleSubscriber<Wrapper02>() {
                    @Override
                    public void onNext(Wrapper02 messageWrapper) {
                        // The busy state is cleared before the push screen starts and before
                        // super.onNext runs. On error, only the busy state is cleared and handling
                        // is left to the superclass.
                        setOnBusy(false);
                        JobPushParttimeActivity.startJobPushParttimeActivity(SettingAboutActivity.this);
                        super.onNext(messageWrapper);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setOnBusy(false);
                        super.onError(e);
                    }
                }));

    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Both IDs go to openWebPage with a title string resource and a URL constant from Config.
        // A click from any other view falls through the switch with no action.
        switch (v.getId()) {
            case R.id.user_agreement:
                openWebPage(getResources().getString(R.string.client_framework_about_user_protocol),
                        Config.USER_USE_PROTOCOL);
                break;
            case R.id.user_privacy:
                openWebPage(getResources().getString(R.string.client_framework_about_user_privacy),
                        Config.USER_PRIVACY);
                break;
        }
    }

    private void openWebPage(String title, String url) {
        // Does nothing when the URL is null or empty. Otherwise it opens the common web screen
        // with the URL and title passed as the mycatmoney_url and mycatmoney_title extras.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setClass(this, JobMyCatMoneyCommonActivity.class);
            intent.putExtra("mycatmoney_url", url);
            intent.putExtra("mycatmoney_title", title);
            startActivity(intent);
        }

    }
}
