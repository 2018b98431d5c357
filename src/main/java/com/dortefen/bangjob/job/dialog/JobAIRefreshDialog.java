/*
 * Shows a dialog that names a position. The close view only dismisses it, while the refresh view
 * first passes its click to the supplied listener and then dismisses.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxDialog;

/**
 * AI智能刷新-刷新通知的弹窗
 */
public class JobAIRefreshDialog extends RxDialog {

    private IMTextView mTxtPosition;
    private View       mViewGoRefresh;
    private View       mViewClose;
    private Context    mContext;
    private String     mPosition;

    /**
     * May be null; the refresh handler checks it and still dismisses.
     */
    private View.OnClickListener mOnClickListener;

    public JobAIRefreshDialog(Context context, int theme, String position, View.OnClickListener onClickListener) {
        super(context, theme);

        mContext = context;
        mPosition = position;
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_job_ai_refresh);

        initView();

        initListener();
    }

    private void initView() {
        mViewGoRefresh = findViewById(R.id.gorefresh);
        mTxtPosition = findViewById(R.id.position);
        mViewClose = findViewById(R.id.close);
        // String concatenation turns a null position into the text "null" after the label.
        mTxtPosition.setText("职位："+mPosition);
    }

    private void initListener() {
        mViewClose.setOnClickListener(view -> dismiss());
        mViewGoRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
                dismiss();
            }
        });
    }


    public static void show(Activity context, String position, View.OnClickListener onClickListener) {
        JobAIRefreshDialog dialog = new JobAIRefreshDialog(context, R.style.dialog_goku, position, onClickListener);
        // setCancelable(false) blocks both the back key and outside touches, so only the two views
        // can close it.
        dialog.setCancelable(false);
        dialog.show();
    }
}
