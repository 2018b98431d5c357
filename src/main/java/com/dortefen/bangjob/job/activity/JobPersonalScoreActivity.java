/*
 * Shows the user's coin balance with a running-number animation and three coin icons that bob
 * without end. It offers links to a shop page, a task page and a help page, plus a one-tab TabHost
 * that creates JobIntegralDetailFragment on first selection. onCreate builds the views and starts
 * the looping animators, applies the target tab from the intent, and creates the header task. Each
 * onResume then shows coinNum if it is already positive, or else fetches it through
 * GetTaskHeaderDataTask. onNewIntent reapplies the target tab and forwards the event to attached
 * fragments that implement IOnNewIntent, and onDestroy cancels the three animators.
 */
package com.dortefen.bangjob.job.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.custom.text.RunNumTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.GetTaskHeaderDataTask;
import com.dortefen.bangjob.job.fragment.JobIntegralDetailFragment;
import com.dortefen.bangjob.job.model.vo.JobTaskHeaderData;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;

public class JobPersonalScoreActivity extends RxActivity implements TabHost.OnTabChangeListener, IMHeadBar.IOnBackClickListener {

    /**
     * Extra holding the tab index to open; DEFAULT_TAB (-1), or any index outside mTags, leaves
     * the current tab unchanged.
     */
    public static final String KEY_TARGET_TAB = "KEY_TARGET_TAB";
    public static final String KEY_MY_SCORE = "KEY_MY_SCORE";
    public static final int DEFAULT_TAB = -1;
    /**
     * Base period in milliseconds; the second and third icons use 3000 and 4000, so the three
     * drift out of step.
     */
    public static final int DURATION_TOP_YB_ICON_ANIM = 5000;

    /**
     * Fragments implement this to be told when the activity receives a new intent; see
     * onNewIntent.
     */
    public interface IOnNewIntent {
        void onNewIntent();
    }

    private final String[] mTitles = new String[]{"元宝明细"};

    private FragmentManager mFragmentManager;
    private LayoutInflater mLayoutInflater;
    private TabHost mTabHost;
    private IMHeadBar mHeadBar;
    private RunNumTextView mTxtTopYbNum;
    private IMImageView mImgYb1;
    private IMImageView mImgYb2;
    private IMImageView mImgYb3;
    private View mMakeIntegralArea;
    private ObjectAnimator animYb1;
    private ObjectAnimator animYb2;
    private ObjectAnimator animYb3;
    private GetTaskHeaderDataTask mHeaderDataTask;

    private View mShopArea;
    private final String SCORE_DETAIL_TAG = "SCORE_DETAIL_TAG";
    /**
     * mTags, mContainers and mTitles are read with the same index: tab i uses tag mTags[i],
     * container mContainers[i] and title mTitles[i], so the three arrays must keep the same
     * length.
     */
    private final String[] mTags = new String[] { SCORE_DETAIL_TAG };

    private final int[] mContainers = new int[] { R.id.integral_list_tab };

    private JobIntegralDetailFragment mIntegralFragment;
    /**
     * Cached balance; -1 until the first fetch, and onResume fetches again while it is 0 or below.
     */
    private int coinNum = -1;

    public static void startPersonalScoreActivity(Context context) {
        startPersonalScoreActivity(context, DEFAULT_TAB);
    }

    public static void startPersonalScoreActivity(Context context, int targetTab) {
        if (context != null) {
            Intent intent = new Intent(context, JobPersonalScoreActivity.class);
            intent.putExtra(KEY_TARGET_TAB, targetTab);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_score);
        initView();
        initData();
        // Created after initView and initData but before onResume, which is the first caller of
        // getTaskHeaderData.
        mHeaderDataTask = new GetTaskHeaderDataTask();
    }

    private void getTaskHeaderData() {
        addSubscription(submitForObservableWithBusy(mHeaderDataTask).subscribe(new SimpleSubscriber<JobTaskHeaderData>() {
            @Override
            public void onNext(JobTaskHeaderData jobTaskHeaderData) {
                // A null result leaves coinNum unchanged, so the next onResume fetches again if it
                // is still not positive.
                if (jobTaskHeaderData != null) {
                    coinNum = jobTaskHeaderData.getAvailableNum();
                    initTopYbNumAnim(coinNum);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        }));
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        gotoTargetTab(intent.getIntExtra(KEY_TARGET_TAB, DEFAULT_TAB));
    }

    private void loadPersonalScoreFromUser() {
        // Example: a balance of 120 fetched on the first resume is replayed on later resumes
        // without a request, while a balance of 0 is fetched again on every resume.
        if (coinNum > 0) {
            initTopYbNumAnim(coinNum);
        } else {
            getTaskHeaderData();
        }
    }

    private void initView() {
        mHeadBar = (IMHeadBar) findViewById(R.id.personal_score_head_bar);
        mHeadBar.setOnBackClickListener(this);
        mHeadBar.setRightButtonBackground(R.drawable.auth_tip);
        mHeadBar.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View v) {
                CommonWebViewActivity.startActivity(JobPersonalScoreActivity.this, getResources().getString(R.string.integral_des), "https://help.example/zcm/v4/mall/index#/qa", true);
            }
        });
        mTxtTopYbNum = (RunNumTextView) findViewById(R.id.personal_score_txt_top_yb_num);
        mImgYb1 = (IMImageView) findViewById(R.id.personal_score_img_top_yb_1);
        mImgYb2 = (IMImageView) findViewById(R.id.personal_score_img_top_yb_2);
        mImgYb3 = (IMImageView) findViewById(R.id.personal_score_img_top_yb_3);
        mLayoutInflater = LayoutInflater.from(this);
        mShopArea = findViewById(R.id.integral_store_area);
        mShopArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCMTrace.trace(pageInfo(), "zcm_wdjf_jfscandj");
                CommonWebViewActivity.startActivity(JobPersonalScoreActivity.this, getResources().getString(R.string.integral_shop), "https://shop.example?bizLine=10020202&utm_source=zcmapp", true);
            }
        });
        mMakeIntegralArea = findViewById(R.id.make_integral_area);
        mMakeIntegralArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCMTrace.trace(pageInfo(), "zcm_wdjf_zqjfandj");
                ARouter.getInstance().build("/bangjob/job_integral_task_main").navigation();
            }
        });
        mFragmentManager = getSupportFragmentManager();
        mTabHost = (TabHost) findViewById(R.id.personal_score_tab);
        // The listener is set before addTab because TabHost selects tab 0 when the first tab is
        // added. That selection calls onTabChanged and creates the detail fragment. setup must
        // come before any addTab.
        mTabHost.setOnTabChangedListener(this);
        mTabHost.setup();
        for (int i = 0; i < mTags.length; i++) {
            mTabHost.addTab(mTabHost.newTabSpec(mTags[i]).setIndicator(getTabItemView(i))
                    .setContent(mContainers[i]));
        }
        initTopYbIconAnim();
    }

    private View getTabItemView(int index) {
        View view = mLayoutInflater.inflate(R.layout.personal_score_tab_item, null);
        IMTextView textView = (IMTextView) view.findViewById(R.id.tab_text);
        textView.setText(mTitles[index]);
        return view;
    }

    @Override
    public void onTabChanged(String tabId) {
        // The trace fires on every switch to the detail tab, before the check that skips creating
        // a fragment.
        if (SCORE_DETAIL_TAG.equals(tabId)) {
            ZCMTrace.trace(pageInfo(), "zcm_wdjf_jfmxandj");
        }
        // A fragment already registered under this tag, such as one restored by the
        // FragmentManager, is kept instead of being replaced.
        final Fragment fragment = mFragmentManager.findFragmentByTag(tabId);
        if (null != fragment) {
            return;
        }
        if (SCORE_DETAIL_TAG.equals(tabId)) {
            mIntegralFragment = new JobIntegralDetailFragment();
            // commitAllowingStateLoss lets the transaction run even after the activity's state has
            // been saved.
            mFragmentManager.beginTransaction().replace(mContainers[0], mIntegralFragment, tabId)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPersonalScoreFromUser();
    }

    @Override
    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            gotoTargetTab(intent.getIntExtra(KEY_TARGET_TAB, DEFAULT_TAB));
        }

        if (mFragmentManager != null) {
            // Only fragments that implement IOnNewIntent get the callback; all others are skipped.
            for (final Fragment fragment : mFragmentManager.getFragments()) {
                if (fragment != null && fragment instanceof IOnNewIntent) {
                    ((IOnNewIntent) fragment).onNewIntent();
                }
            }
        }
    }

    private void gotoTargetTab(int targetTab) {
        // With a single tag only index 0 passes, so DEFAULT_TAB and any larger value are ignored.
        if (targetTab >= 0 && targetTab < mTags.length) {
            mTabHost.setCurrentTab(targetTab);
        }
    }

    private void initTopYbNumAnim(int score) {
        // Passes the score as text with 0 as the second argument and a run count of 50, then
        // starts RunNumTextView's counting animation.
        mTxtTopYbNum.setShowNum("" + score, 0);
        mTxtTopYbNum.setRunCount(50);
        mTxtTopYbNum.startRun();
    }

    private void initTopYbIconAnim() {
        float ty1 = mImgYb1.getTranslationY();
        // Each animator moves from the view's current offset to a fixed offset and back. REVERSE
        // with INFINITE repeat keeps it bobbing until it is cancelled, and the offsets 60, 50 and
        // 70 give each icon its own range.
        animYb1 = ObjectAnimator.ofFloat(mImgYb1, "translationY", ty1, 60, ty1);
        animYb1.setDuration(DURATION_TOP_YB_ICON_ANIM).setRepeatCount(ObjectAnimator.INFINITE);
        animYb1.setRepeatMode(ValueAnimator.REVERSE);
        animYb1.start();

        float ty2 = mImgYb2.getTranslationY();
        animYb2 = ObjectAnimator.ofFloat(mImgYb2, "translationY", ty2, 50, ty2);
        animYb2.setDuration(DURATION_TOP_YB_ICON_ANIM - 2000).setRepeatCount(ObjectAnimator.INFINITE);
        animYb2.setRepeatMode(ValueAnimator.REVERSE);
        animYb2.start();

        float ty3 = mImgYb3.getTranslationY();
        animYb3 = ObjectAnimator.ofFloat(mImgYb3, "translationY", ty3, 70, ty3);
        animYb3.setDuration(DURATION_TOP_YB_ICON_ANIM - 1000).setRepeatCount(ObjectAnimator.INFINITE);
        animYb3.setRepeatMode(ValueAnimator.REVERSE);
        animYb3.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animators repeat forever, so they are cancelled here; all three exist once onCreate
        // has run initView.
        animYb1.cancel();
        animYb2.cancel();
        animYb3.cancel();
    }
}
