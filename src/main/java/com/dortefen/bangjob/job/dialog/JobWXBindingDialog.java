/*
 * Shows a guide dialog whose go button closes it and opens a stored URL as a web route, while its
 * close button only closes it. The static show method checks the context, URL and key, builds the
 * dialog, and passes its roll holder to RollManager instead of showing it directly. onCreate then
 * inflates the layout, binds the two views, checks the same inputs again, wires the buttons and
 * records a show event. The key is attached to each trace event.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;

public class JobWXBindingDialog extends RollRxDialog {
    private Context mContext;

    public static final String TAG = "JobWXBindingDialog";
    public static final String JOB_INTENT_ENTER = "job_intent_enter";
    /**
     * 职位管理进入
     */
    public static final String JOB_MANAGEMENT_ENTER = "job_management_enter";
    /**
     * 消息列表进入
     */
    public static final String JOB_MSG_LIST_ENTER = "job_msg_list_enter";

    /**
     * Sent with every trace event, and required to be non-empty by both show and initData.
     */
    private String key;
    private String clickUrl;

    private IMImageView mCloseBtn;
    private IMTextView mBtn;

    public JobWXBindingDialog(Context context, int theme, String url, String key) {
        super(context, theme);
        this.mContext = context;
        this.clickUrl = url;
        this.key = key;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_wx_binding_layout);
        getWindow().setBackgroundDrawableResource(R.color.color_cc000000);
        initView();
        // initData may dismiss, but onCreate still goes on to wire the listeners and send the show
        // trace, so initView must run first to bind the views those steps use.
        initData();
        initListener();

        ZCMTrace.trace(pageInfo(), "zcm_guide_binding_wx_alert_show", key);
    }

    private void initView() {
        mCloseBtn = findViewById(R.id.job_wx_bingding_close_tv);
        mBtn = findViewById(R.id.job_wx_bingding_tv);
    }

    private void initListener() {
        mCloseBtn.setOnClickListener(v -> {
            ZCMTrace.trace(pageInfo(), "zcm_guide_binding_wx_alert_close_click", key);
            dismiss();
        });
        // dismiss comes before the route call, so the dialog closes even when the context or URL
        // check below fails.
        mBtn.setOnClickListener(v -> {
            ZCMTrace.trace(pageInfo(), "zcm_guide_binding_wx_alert_go_click", key);
            dismiss();
            if (mContext != null && !TextUtils.isEmpty(clickUrl)) {
                RouterManager.getInstance().handRouter(mContext, clickUrl, RouterType.WEB);
            }
        });
    }

    private void initData() {
        if (mContext == null || TextUtils.isEmpty(clickUrl) || TextUtils.isEmpty(key)) {
            dismiss();
        }
    }

    /**
     * With a null context or an empty url or key, nothing is built and the call does nothing.
     */
    public static void show(Context context, String url, String key) {
        if (context != null && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            JobWXBindingDialog dialog = new JobWXBindingDialog(context, R.style.dialog_goku, url, key);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            RollManager.enqueueApply(context, dialog.getRollHolder());
        }
    }
}
