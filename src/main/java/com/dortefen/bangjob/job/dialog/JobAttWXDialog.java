/*
 * Shows a dialog built from a JobGuideWXAlertVo. The title, content and two buttons each appear
 * only when their text is non-empty. Each button calls the matching SetBtnListener method, opens
 * its URL through RouterManager when one is set, and logs a trace event; only the left button then
 * dismisses. onKeyDown consumes the first BACK key-down, and the static show returns early on a
 * null context or null data.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobGuideWXAlertVo;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;

public class JobAttWXDialog extends RxDialog {

    public static final String TAG = "JobAttWXDialog";

    private View containerView;
    private IMTextView titleTv;
    private IMTextView conTentTv;
    private IMTextView leftTv;
    private IMTextView rightTv;


    private Context mContext;

    private JobGuideWXAlertVo jobGuideWXAlertVo;

    /**
     * Optional; each click handler checks it for null before calling it.
     */
    private SetBtnListener setBtnListener;


    public JobAttWXDialog(Context context, int themeResId, JobGuideWXAlertVo jobGuideWXAlertVo, SetBtnListener setBtnListener) {
        super(context, themeResId);
        this.mContext = context;
        this.jobGuideWXAlertVo = jobGuideWXAlertVo;
        this.setBtnListener = setBtnListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_att_wx_layout);
        getWindow().setBackgroundDrawableResource(R.color.color_cc000000);
        initView();
        // initData must follow initView because it writes to the views found there.
        initData();
        initListener();
        ZCMTrace.trace(pageInfo(), "zcm_attention_wx_alert_show");
    }

    private void initView() {
        containerView = findViewById(R.id.job_att_wx_container);
        titleTv = findViewById(R.id.job_att_wx_title_tv);
        conTentTv = findViewById(R.id.job_att_wx_content_tv);
        leftTv = findViewById(R.id.job_add_wx_left_tv);
        rightTv = findViewById(R.id.job_add_wx_right_tv);

    }

    private void initListener() {
        // Order on click: the listener runs first, then routing, then the trace event, then
        // dismiss.
        leftTv.setOnClickListener(v -> {
            if (setBtnListener != null) {
                setBtnListener.onLeftBtnListener();
            }
            if (mContext != null && !TextUtils.isEmpty(jobGuideWXAlertVo.leftUrl)) {
                RouterManager.getInstance().handRouter(mContext, jobGuideWXAlertVo.leftUrl, RouterType.MANAGER_LIST);
            }
            ZCMTrace.trace(pageInfo(), "zcm_attention_wx_alert_left_click");
            dismiss();
        });

        // Unlike the left button, this handler does not dismiss, so the dialog stays shown after
        // routing.
        rightTv.setOnClickListener(v -> {
            if (setBtnListener != null) {
                setBtnListener.onRightBtnListener();
            }
            if (mContext != null && !TextUtils.isEmpty(jobGuideWXAlertVo.rightUrl)) {
                RouterManager.getInstance().handRouter(mContext, jobGuideWXAlertVo.rightUrl, RouterType.MANAGER_LIST);
            }
            ZCMTrace.trace(pageInfo(), "zcm_attention_wx_alert_right_click");
        });

        // An empty listener makes the container clickable, so taps on it are consumed and do
        // nothing.
        containerView.setOnClickListener(v -> {
        });

        // Returning false lets every key continue through the dialog's normal dispatch, including
        // the onKeyDown override below.
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                return false;
            }
        });
    }

    private void initData() {
        // With a null context or null data, the dialog dismisses before filling any view.
        if (mContext == null || jobGuideWXAlertVo == null) {
            dismiss();
            return;
        }
        // Each block hides its view when the text is empty. For example, data with only
        // rightBtnText set shows just the right button.
        if (!TextUtils.isEmpty(jobGuideWXAlertVo.alertTitle)) {
            titleTv.setText(jobGuideWXAlertVo.alertTitle);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(jobGuideWXAlertVo.alertContent)) {
            conTentTv.setText(jobGuideWXAlertVo.alertContent);
            conTentTv.setVisibility(View.VISIBLE);
        } else {
            conTentTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(jobGuideWXAlertVo.leftBtnText)) {
            leftTv.setText(jobGuideWXAlertVo.leftBtnText);
            leftTv.setVisibility(View.VISIBLE);
        } else {
            leftTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(jobGuideWXAlertVo.rightBtnText)) {
            rightTv.setText(jobGuideWXAlertVo.rightBtnText);
            rightTv.setVisibility(View.VISIBLE);
        } else {
            rightTv.setVisibility(View.GONE);
        }

    }


    /**
     * Returns without building a dialog when the context or the data is null.
     */
    public static void show(Context context, JobGuideWXAlertVo jobGuideWXAlertVo, SetBtnListener setBtnListener) {
        if (context == null || jobGuideWXAlertVo == null) {
            return;
        }
        JobAttWXDialog jobAttWXDialog = new JobAttWXDialog(context, R.style.dialog_goku, jobGuideWXAlertVo, setBtnListener);
        jobAttWXDialog.setCancelable(true);
        jobAttWXDialog.setCanceledOnTouchOutside(true);
        jobAttWXDialog.show();
    }

    /**
     * For each button, its method runs before any routing for that button.
     */
    public interface SetBtnListener {
        void onLeftBtnListener();

        void onRightBtnListener();
    }

    /**
     * Returns true only for the first BACK key-down (repeat count 0), consuming it here instead of
     * passing it to Dialog's own handling. Other keys and repeats return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }
}
