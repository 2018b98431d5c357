package com.dortefen.client.framework.base;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.singlelist.SingleListActionSheet;

/**
 * A see-through screen that only holds an action sheet (a custom one shows the subclass's
 * content under its title, a single-list one the list that the subclass loads); closing the
 * sheet closes the screen, and the screen's life is handed to the on*ActionSheet methods.
 */
public abstract class BaseActionSheetActivity extends RxActivity {

    public static final String TITLE_NAME = "title_name";
    public static final String TAG = "BaseActionSheetActivity";
    /**
     * The selection handed to the screen started again after a configuration change.
     */
    public final String SELECTED_INDEX = "select_index";
    public final String SELECTED_SPLIT_STR = "-";

    protected View mContentView;
    protected ViewActionSheet mActionSheet;
    private String mTitleName;

    protected DialogInterface.OnDismissListener mOnDismissListener = dialog -> finish();

    protected abstract ActionSheetType getActionSheetType();

    protected abstract String getDefaultTitleName();

    /**
     * The layout of a custom sheet's content.
     */
    protected int getContentResources() {
        return 0;
    }

    /**
     * The current selection, kept across a configuration change; empty for none.
     */
    protected String getSelectStr() {
        return "";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mActionSheet != null) {
            String selectStr = getSelectStr();
            if (!TextUtils.isEmpty(selectStr)) {
                getIntent().putExtra(SELECTED_INDEX, selectStr);
            }
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dortefen.client.framework.R.layout.client_framework_activity_common_actionsheet);
        mTitleName = getIntent().getStringExtra(TITLE_NAME);
        if (mTitleName == null) {
            mTitleName = getDefaultTitleName();
        }
        if (getActionSheetType() == ActionSheetType.Custom) {
            createCustom();
        } else if (getActionSheetType() == ActionSheetType.SingleList) {
            mActionSheet = new SingleListActionSheet(this, R.style.ActionSheetDialogStyle);
            mActionSheet.builder().setTitle(mTitleName)
                    .setOnDismissListener(mOnDismissListener)
                    .setCanceledOnTouchOutside(true);
        }
        if (mActionSheet != null) {
            onCreateActionSheet(mActionSheet);
            mActionSheet.show();
        }
    }

    private void createCustom() {
        mActionSheet = new ViewActionSheet(this, R.style.ActionSheetDialogStyle);
        mContentView = getLayoutInflater().inflate(getContentResources(), null);
        mActionSheet.builder().addView(mContentView)
                .setTitle(mTitleName)
                .showCancelButton(false)
                .setOnDismissListener(mOnDismissListener)
                .setCanceledOnTouchOutside(true)
                .setDialogHeight(Math.round(450 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDestroy() {
        if (mActionSheet != null) {
            mActionSheet.dismiss();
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

    protected abstract void onCreateActionSheet(ViewActionSheet actionSheet);

    protected void onDestroyActionSheet(ViewActionSheet actionSheet) {
    }

    protected void onPauseActionSheet(ViewActionSheet actionSheet) {
    }

    protected void onResumeActionSheet(ViewActionSheet actionSheet) {
    }

    protected void onStartActionSheet(ViewActionSheet actionSheet) {
    }

    protected void onStopActionSheet(ViewActionSheet actionSheet) {
    }

    /**
     * The see-through screen leaves without an animation of its own.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, -1);
    }
}
