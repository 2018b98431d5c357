/*
 * Base for activities whose whole UI is an action sheet dialog. onCreate reads the title from the
 * TITLE_NAME extra and builds the sheet only for the Custom type. It then lets the subclass fill
 * the sheet and shows it. Dismissing the sheet finishes the activity. While a sheet exists,
 * lifecycle callbacks are forwarded to optional hooks. A configuration change relaunches the
 * activity with the current selection stored in the intent.
 */
package com.dortefen.zpb.storemrg.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangjob.permission.PrintStreamProxy;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.view.activity.base.BaseActivity;
import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;

public abstract class BaseActionSheetActivity extends BaseActivity {
    public final static String TAG = "BaseActionSheetActivity";

    /**
     * Inflated from getContentResources() in createCustom and null before that.
     */
    protected View mContentView;

    /**
     * Intent extra key under which onConfigurationChanged stores getSelectStr() before the
     * activity is relaunched.
     */
    public final String SELECTED_INDEX = "select_index";

    public final String SELECTED_SPLIT_STR = "-";

    /**
     * Intent extra key for the sheet title; when it is absent, getDefaultTitleName() is used.
     */
    public static final String TITLE_NAME = "title_name";

    /**
     * Stays null unless getActionSheetType() returns Custom; while null, every hook, the show call
     * and the relaunch on configuration change are skipped.
     */
    private ViewActionSheet mActionSheet;

    private String mTitleName;

    /**
     * Closing the sheet closes the activity, which then dismisses the sheet again in onDestroy.
     */
    protected DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            finish();
        }
    };

    /**
     * 初始化ActionSheet
     */
    private void initActionSheet() {
        if (getActionSheetType() == ActionSheetType.Custom) {
            createCustom();
        }
    }

    /**
     * Called once in onCreate, after the sheet is built and before it is shown, so content added
     * here appears on first display.
     */
    protected abstract void onCreateActionSheet(ViewActionSheet mActionSheet);

    protected abstract String getDefaultTitleName();

    /**
     * {@link ActionSheetType}
     *
     * @return
     */
    protected abstract ActionSheetType getActionSheetType();

    /**
     * The default 0 names no layout, so subclasses using the Custom type must override this with a
     * real layout.
     */
    protected int getContentResources() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cm_jobstore_common_actionsheet_activity);

        Intent intent = getIntent();
        String name = intent.getStringExtra(TITLE_NAME);
        // Only a missing extra falls back; an empty string is kept as the title.
        mTitleName = name == null ? getDefaultTitleName() : name;

        // 初始化ActionSheet
        initActionSheet();

        // 调用子类方法，初始化ActionSheet，包括填充内容。
        if (mActionSheet != null) {
            // The sheet is filled before show() so it first appears with content.
            onCreateActionSheet(mActionSheet);
            mActionSheet.show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d("devtester", "BaseActionSheetActivityonConfigurationChanged");
        // Activities without a sheet just take the new configuration; those with one are finished
        // and relaunched.
        if (mActionSheet != null) {

            String temp = getSelectStr();

            // An empty selection leaves any earlier SELECTED_INDEX extra in the intent.
            if (!TextUtils.isEmpty(temp)) {
                getIntent().putExtra(SELECTED_INDEX, temp);
            }
            finish();// 首先销毁当前activity
            // The same intent is relaunched, so the title and any stored selection carry over to
            // the new instance.
            startActivity(getIntent());
        }
    }

    // 非空时在重建页面时作为选中项传回
    protected String getSelectStr() {
        return "";
    }

    protected void onDestroyActionSheet(ViewActionSheet mActionSheet) {

    }

    protected void onResumeActionSheet(ViewActionSheet mActionSheet) {};

    protected void onPauseActionSheet(ViewActionSheet mActionSheet) {};

    protected void onStartActionSheet(ViewActionSheet mActionSheet) {};

    protected void onStopActionSheet(ViewActionSheet mActionSheet) {};

    @Override
    protected void onDestroy() {
        // The sheet is dismissed before onDestroyActionSheet runs and before super.onDestroy. Any
        // exception is only printed, so super.onDestroy still runs.
        try {
            if (mActionSheet != null) {
                mActionSheet.dismiss();
                onDestroyActionSheet(mActionSheet);
            }
        } catch (Exception e) {
            PrintStreamProxy.println(System.out,"myDialog取消，失败！");
        }
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mActionSheet != null) {
            onPauseActionSheet(mActionSheet);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (mActionSheet != null) {
            onResumeActionSheet(mActionSheet);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mActionSheet != null) {
            onStartActionSheet(mActionSheet);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mActionSheet != null) {
            onStopActionSheet(mActionSheet);
        }
    }

    private void createCustom() {

        // The builder chain hides the cancel button, lets outside touches close the sheet and
        // routes dismissal to finish(). The height comes from the dp_450 dimension, truncated to
        // an int.
        mActionSheet = new ViewActionSheet(this, R.style.cm_jobstore_action_sheet_dialog_whitestyle);
        mContentView = getLayoutInflater().inflate(getContentResources(), null);
        mActionSheet.builder().addView(mContentView).setTitle(mTitleName).showCancelButton(false)
                .setOnDismissListener(mOnDismissListener)
                .setCanceledOnTouchOutside(true)
                .setDialogHeight((int) getResources().getDimension(R.dimen.dp_450));
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish, including the one triggered by dismissing the sheet and the one
        // before the relaunch in onConfigurationChanged.
        overridePendingTransition(-1, -1);
    }

}
