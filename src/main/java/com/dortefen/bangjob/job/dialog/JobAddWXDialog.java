/*
 * Shows a dialog where the user types a WX ID and submits it with JobAddWXTask. The static show
 * checks the alert data first, then builds and shows the dialog. onCreate binds the views, fills
 * the title and the hint list through JobAddWXViewHolder, and wires the listeners. Confirm sends
 * the typed ID and branches on the response code. Code 0 notifies the listener (or posts an RxBus
 * event) and closes the dialog. Code 1 marks the input as wrong and keeps the dialog open.
 * Anything else goes to showErrorMsg. The text watcher and the clear button reset the error
 * styling as the user edits.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.adapter.JobAddWXViewHolder;
import com.dortefen.bangjob.job.model.vo.JobAddWXVo;
import com.dortefen.bangjob.job.model.vo.JobExchangeWXVo;
import com.dortefen.bangjob.job.task.JobAddWXTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;

public class JobAddWXDialog extends RxDialog {

    public static final String TAG = "JobAddWXDialog";
    /**
     * view
     */
    private View containerView;
    /**
     * Its background switches between the normal drawable and the error drawable that a code-1
     * response sets.
     */
    private IMLinearLayout editContainer;
    private IMTextView titleTv;
    private IMEditText editTv;
    private IMImageView editClearImg;
    private IMTextView errorHintTv;
    private IMLinearLayout hintContainer;
    private IMTextView cancelTv;
    private IMTextView confirmTv;

    private Context mContext;

    private JobExchangeWXVo.JobExchangeAlertVo jobExchangeAlertVo;

    private JobAddWXViewHolder jobAddWXViewHolder;

    /**
     * Built on the first confirm and reused after that; each confirm sets the current text as its
     * WX ID before submitting.
     */
    private JobAddWXTask jobAddWXTask;

    /**
     * Kept in a field so dismiss can detach this same instance from editTv.
     */
    private TextWatcher textWatcher;

    /**
     * May be null; in that case a successful submit posts an RxBus event instead.
     */
    private SetWxSuccessListener setWxSuccessListener;

    public JobAddWXDialog(Context context, int themeResId, JobExchangeWXVo.JobExchangeAlertVo jobExchangeAlertVo, SetWxSuccessListener setWxSuccessListener) {
        super(context, themeResId);
        this.mContext = context;
        this.jobExchangeAlertVo = jobExchangeAlertVo;
        this.setWxSuccessListener = setWxSuccessListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views. initView must also run before
        // initData and initListener, because both use the fields it fills.
        setContentView(R.layout.dialog_guide_add_wx_layout);
        getWindow().setBackgroundDrawableResource(R.color.color_cc000000);
        initView();
        initData();
        initListener();
        ZCMTrace.trace(pageInfo(), "zcm_modify_wx_alert_show");
    }

    private void initView() {
        containerView = findViewById(R.id.job_add_wx_container);
        editContainer = findViewById(R.id.job_add_wx_edit_container);
        titleTv = findViewById(R.id.job_add_wx_title_tv);
        editTv = findViewById(R.id.job_add_wx_edit);
        editClearImg = findViewById(R.id.job_add_wx_edit_clear);
        errorHintTv = findViewById(R.id.job_add_wx_error_hint_tv);
        hintContainer = findViewById(R.id.job_add_wx_hint_container);
        cancelTv = findViewById(R.id.job_add_wx_cancel_tv);
        confirmTv = findViewById(R.id.job_add_wx_confirm_tv);

        jobAddWXViewHolder = new JobAddWXViewHolder(hintContainer, mContext);
    }

    private void initListener() {
        cancelTv.setOnClickListener(v -> {
            ZCMTrace.trace(pageInfo(), "zcm_modify_wx_alert_cancel_click");
            dismiss();
        });

        confirmTv.setOnClickListener(v -> {
            ZCMTrace.trace(pageInfo(), "zcm_modify_wx_alert_define_click");
            commitWXTask();
        });

        // An empty listener makes the container clickable, so taps on it are consumed and do
        // nothing.
        containerView.setOnClickListener(v -> {
        });

        editClearImg.setOnClickListener(v -> {
            // Clearing the text also fires textWatcher. With length 0, afterTextChanged does not
            // show the icon, so hiding it here sticks.
            editTv.setText("");
            editClearImg.setVisibility(View.INVISIBLE);
            errorHintTv.setVisibility(View.INVISIBLE);
            editContainer.setBackgroundResource(R.drawable.gj_gold_booth_mana_passed_bg);
        });

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit drops the error background left by a code-1 response.
                editContainer.setBackgroundResource(R.drawable.gj_gold_booth_mana_passed_bg);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear icon once there is text; hiding it is done only by the
                // clear-button handler.
                if (editable.length() > 0) {
                    editClearImg.setVisibility(View.VISIBLE);
                }
            }
        };

        editTv.addTextChangedListener(textWatcher);
    }

    @Override
    public void dismiss() {
        // editTv is still null if the dialog is dismissed before onCreate has run initView.
        if (editTv != null) {
            editTv.removeTextChangedListener(textWatcher);
        }
        super.dismiss();
    }

    private void initData() {
        // Same checks as the static show. For example, a blank title dismisses the dialog here
        // before any view is filled.
        if (mContext == null || jobExchangeAlertVo == null || TextUtils.isEmpty(jobExchangeAlertVo.title) || jobExchangeAlertVo.contentList.isEmpty()) {
            dismiss();
            return;
        }
        if (!TextUtils.isEmpty(jobExchangeAlertVo.title)) {
            titleTv.setText(jobExchangeAlertVo.title);
        }
        if (!jobExchangeAlertVo.contentList.isEmpty()) {
            jobAddWXViewHolder.setContentList(jobExchangeAlertVo.contentList);
        }

    }

    /**
     * 加微信
     */
    private void commitWXTask() {
        // With empty input, a toast is shown and nothing is sent.
        if (editTv == null || TextUtils.isEmpty(editTv.getText().toString())) {
            IMCustomToast.showAlert(mContext, "请输入您的微信号");
            return;
        }
        if (jobAddWXTask == null) {
            jobAddWXTask = new JobAddWXTask();
        }

        jobAddWXTask.setWxId(editTv.getText().toString());
        addSubscription(submitForObservable(jobAddWXTask).subscribe(new SimpleSubscriber<JobAddWXVo>() {
            @Override
            public void onNext(JobAddWXVo vo) {
                super.onNext(vo);
                if (vo == null) {
                    showErrorMsg();
                    return;
                }
                // Code 0 is success. The listener, or the RxBus event when no listener was given,
                // is notified, and then the dialog closes.
                if (0 == vo.code) {
                    //正常
                    if (setWxSuccessListener != null) {
                        setWxSuccessListener.onSuccess();
                    } else {
                        RxBus.getInstance().postEmptyEvent("im_zcm_exchange_wx_next_message");
                    }
                    dismiss();
                } else if (1 == vo.code) {
                    if (!TextUtils.isEmpty(vo.errorTips)) {
                        errorHintTv.setVisibility(View.VISIBLE);
                        errorHintTv.setText(vo.errorTips);
                    }
                    editContainer.setBackgroundResource(R.drawable.ff7047_radius_2_bg);
                } else {
                    // Any code other than 0 or 1 ends here, as do a null response and a failed
                    // request (onError below).
                    showErrorMsg();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrorMsg();
            }
        }));
    }


    /**
     * Without a listener, a successful submit is reported only through the RxBus event.
     */
    public static void show(Context context, JobExchangeWXVo.JobExchangeAlertVo jobExchangeAlertVo) {
        show(context, jobExchangeAlertVo, null);
    }

    public static void show(Context context, JobExchangeWXVo.JobExchangeAlertVo jobExchangeAlertVo, SetWxSuccessListener setWxSuccessListener) {
        // Invalid alert data means no dialog is built at all; a null context, a blank title or an
        // empty contentList returns silently.
        if (context == null || jobExchangeAlertVo == null || TextUtils.isEmpty(jobExchangeAlertVo.title) || jobExchangeAlertVo.contentList.isEmpty()) {
            return;
        }
        JobAddWXDialog jobAddWXDialog = new JobAddWXDialog(context, R.style.dialog_goku, jobExchangeAlertVo, setWxSuccessListener);
        jobAddWXDialog.setCancelable(true);
        jobAddWXDialog.setCanceledOnTouchOutside(true);
        jobAddWXDialog.show();
    }

    /**
     * onSuccess is called on a code-0 response, just before the dialog dismisses itself.
     */
    public interface SetWxSuccessListener {
        void onSuccess();
    }
}
