/*
 * Shows a bottom action sheet as the visible content of an activity and ties the activity's life
 * to that sheet. onCreate takes the title from the TITLE_NAME intent extra, or from the subclass
 * default when the extra is missing. initActionSheet builds the sheet only when
 * getActionSheetType() returns Custom. onCreate then lets the subclass fill the sheet in
 * onCreateActionSheet and shows it. Dismissing the sheet finishes the activity, and later
 * lifecycle callbacks reach the matching hooks only while a sheet exists.
 */
package com.dortefen.client.module.number.publish.view.activity;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangjob.permission.PrintStreamProxy;
import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.hrg.utils.log.Logger;

public abstract class BaseActionSheetActivity extends BaseActivity {
    public static final String TITLE_NAME = "title_name";
    public static final String TAG = "BaseActionSheetActivity";


    /**
     * Root view inflated from getContentResources() in createCustom; it stays null when the sheet
     * type is not Custom.
     */
    protected View mContentView;

    /**
     * Null unless the type is Custom, which is why the hook calls in the lifecycle methods are
     * guarded against null.
     */
    private ViewActionSheet mActionSheet;
    private String mTitleName; // 标题
    /**
     * Intent extra key under which onConfigurationChanged stores getSelectStr() before the
     * activity restarts with the same intent.
     */
    public final String SELECTED_INDEX = "select_index";
    public final String SELECTED_SPLIT_STR = "-";

    /**
     * 获取弹窗的类型
     *
     * @return
     */
    protected abstract ActionSheetType getActionSheetType();

    /**
     * 弹窗被取消后的监听器
     */
    protected DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Any dismissal of the sheet, including a touch outside it (enabled in createCustom),
            // ends the host activity.
            finish();
        }
    };

    /**
     * 获取标题名字。
     *
     * @return
     */
    protected abstract String getDefaultTitleName();

    /**
     * 获取弹窗上需要展示的是哪个资源
     *
     * @return
     */
    protected int getContentResources() {
        // Layout id that createCustom inflates as the sheet body, so subclasses using the Custom
        // type return their own layout here.
        return 0;
    }

    /**
     * 用于获取当前用户选中的状况
     *
     * @return
     */
    protected String getSelectStr() {
        // An empty result means nothing is carried over when the activity restarts on a
        // configuration change.
        return "";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d("sampleuser", "BaseActionSheetActivityonConfigurationChanged");
    /*
     * configurationChanged 不会自动刷新页面，所以先通过判断拿到当前选中的值，然后finish自己，重新startActivity，
     * 把选中的值传递下去。
     */
        if (mActionSheet != null) {
            // Example: a subclass returning "2" leaves select_index=2 in the intent, while an
            // empty string leaves any earlier value untouched.
            String selectStr = getSelectStr();
            if (!TextUtils.isEmpty(selectStr)) {
                getIntent().putExtra(SELECTED_INDEX, selectStr);
            }
            // finish() runs before startActivity with the same intent, so a fresh instance
            // rebuilds the sheet for the new configuration. Without a sheet (non-Custom type), the
            // activity is kept as it is.
            BaseActionSheetActivity.this.finish();
            BaseActionSheetActivity.this.startActivity(getIntent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate方法一定要在setContentView方法之前调用
        setContentView(R.layout.cm_number_publish_common_actionsheet_activity);
        // 从intent中取数据
        mTitleName = getIntent().getStringExtra(TITLE_NAME);
        // Only a missing extra falls back to the subclass default; an empty string passed in the
        // extra is kept as the title.
        if (mTitleName == null) {
            mTitleName = getDefaultTitleName();
        }
        initActionSheet();
        // For non-Custom types no sheet exists, so neither the subclass hook nor show() runs.
        if (mActionSheet != null) {
            onCreateActionSheet(mActionSheet);
            mActionSheet.show();
        }
    }

    /**
     * 初始化弹窗
     */
    private void initActionSheet() {
        if (getActionSheetType() == ActionSheetType.Custom) {
            createCustom();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // This call is unguarded. When no sheet was built, the NullPointerException is caught
            // and only printed, like any other failure from dismiss.
            mActionSheet.dismiss();
        } catch (Exception e) {
            PrintStreamProxy.println(System.out, "myDialog取消，失败！");
        }
        if (mActionSheet != null) {
            onDestroyActionSheet(mActionSheet);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mActionSheet != null) {
            onPauseActionSheet(mActionSheet);
        }
    }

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

    /*****************************************Custom******************************************/

    private void createCustom() {
        mActionSheet = new ViewActionSheet(this, R.style.ActionSheetDialogWhiteStyle);
        mContentView = getLayoutInflater().inflate(getContentResources(), null);
        // The sheet has no cancel button, closes on an outside touch and has a fixed height from
        // the dp_450 dimension. Its dismissal finishes the activity through mOnDismissListener.
        mActionSheet.builder().addView(mContentView)
                .setTitle(mTitleName)
                .showCancelButton(false)
                .setOnDismissListener(mOnDismissListener)
                .setCanceledOnTouchOutside(true)
                .setDialogHeight((int) getResources().getDimension(R.dimen.dp_450));
    }

    /*****************************************ActionSheet******************************************/

    /**
     * 为生命周期做的，可能和弹窗有关和需要继承逻辑的子类可以来复写这些方法
     */
    protected abstract void onCreateActionSheet(ViewActionSheet actionSheet);

    protected void onDestroyActionSheet(ViewActionSheet actionSheet) { }

    protected void onPauseActionSheet(ViewActionSheet actionSheet) { }

    protected void onResumeActionSheet(ViewActionSheet actionSheet) { }

    protected void onStartActionSheet(ViewActionSheet actionSheet) { }

    protected void onStopActionSheet(ViewActionSheet actionSheet) { }

    /*****************************************override******************************************/

    /**
     * 实现顶顶部activity的透明
     */
    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() so that the transition override applies to this closing
        // activity.
        overridePendingTransition(-1, -1);
    }
}
