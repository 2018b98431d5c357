/*
 * Collects a number typed by the user and submits it as a part-time push request, then swaps the
 * input area for a success area. onCreate binds the views, sets the field to numeric input with
 * the keyboard shown after a delay, and registers a TextWatcher that enables the submit button
 * only while the field has text. On submit the task type depends on the current User:
 * JobPushParttimeTask when isWuba() is true, GanjiPushParttimeTask when isGanji() is true, and no
 * request when neither is. onDestroy removes the watcher.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.customer.task.GanjiPushParttimeTask;
import com.dortefen.bangjob.job.proxy.JobPushParttimeTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 推送兼职
 *
 */
public class JobPushParttimeActivity extends RxActivity {
    public IMHeadBar imHeadBar;
    public IMEditText mPushEditText;
    public View mPushView;
    public IMButton mPushButton;
    public View mPushContainer;
    public View mPushSuccessContainer;
    /**
     * Kept as a field so that onDestroy removes the same instance that setListener registered.
     */
    private TextWatcher textWatcher;

    public static void startJobPushParttimeActivity(Context context) {
        Intent intent = new Intent(context, JobPushParttimeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_push_part_time);
        initViews();
        ZCMTrace.trace(pageInfo(), "bjob_push_part_time_show");
        // Runs before setListener, so the field's input type and focus settings are in place
        // before the watcher is attached.
        autoInputMethodManager();
        setListener();
    }

    private void initViews() {
        imHeadBar = findViewById(R.id.mpush_imHeadbar);
        mPushEditText = findViewById(R.id.mpush_editext);
        mPushView = findViewById(R.id.mpush_view);
        mPushButton = findViewById(R.id.mpush_commit_btn);
        mPushContainer = findViewById(R.id.mpush_number_container);
        mPushSuccessContainer = findViewById(R.id.mpush_success_container);
    }

    @Override
    protected void onDestroy() {
        if (mPushEditText != null) {
            mPushEditText.removeTextChangedListener(textWatcher);
        }
        super.onDestroy();
    }

    private void setListener() {
        textWatcher = new TextWatcher() {
            // Holds the sequence passed to beforeTextChanged; afterTextChanged reads its length to
            // choose the button state and the underline drawable.
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A length above 0 enables the button with the selected underline, and a length of
                // 0 disables it with the unselected underline.
                if (temp.length() > 0) {
                    mPushButton.setEnabled(true);
                    mPushView.setBackgroundDrawable(getResources().getDrawable(R.drawable.job_push_et_underline_selected));
                } else {
                    mPushButton.setEnabled(false);
                    mPushView.setBackgroundDrawable(getResources().getDrawable(R.drawable.job_push_et_underline_unselected));
                }
            }
        };
        mPushEditText.addTextChangedListener(textWatcher);
        imHeadBar.setOnBackClickListener(new IMHeadBar.IOnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }
        });
        mPushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = mPushEditText.getText().toString();
                // Traces the raw field text before submitting; the same text is read again when
                // the task is built.
                ZCMTrace.trace(pageInfo(), "bjob_push_part_time_number", number);
                // If the user is neither of the two kinds, nothing is submitted and the busy state
                // is never set.
                if (User.getInstance().isWuba()) {
                    pushPartTimeData(new JobPushParttimeTask(mPushEditText.getText().toString()));
                } else if (User.getInstance().isGanji()) {
                    pushPartTimeData(new GanjiPushParttimeTask(mPushEditText.getText().toString()));
                }

            }
        });
    }

    private void pushPartTimeData(RetrofitTask<Wrapper02> task) {
        // Busy is managed by hand because submitForObservable is used, and each of onNext and
        // onError clears it before doing anything else.
        setOnBusy(true);
        addSubscription(submitForObservable(task)
                .subscribe(new SimpleSubscriber<Wrapper02>() {
                    @Override
                    public void onNext(Wrapper02 wrapper02) {
                        setOnBusy(false);
                        // Success is judged only by onNext arriving; the Wrapper02 result code is
                        // not inspected before the success area is shown.
                        setSuccessContainer();
                        super.onNext(wrapper02);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setOnBusy(false);
                        showErrormsg(e);
                        super.onError(e);
                    }
                }));
    }

    private void autoInputMethodManager() {
        mPushEditText.setFocusable(true);
        mPushEditText.setFocusableInTouchMode(true);
        mPushEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Opens the keyboard for the field 500 ms after onCreate, using the InputMethodManager
        // from the field's context.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) mPushEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mPushEditText, 0);
            }
        }, 500);
    }

    private void setSuccessContainer() {
        ZCMTrace.trace(pageInfo(), "bjob_push_part_time_submit_success");
        // Hides the input area and shows the success area; nothing here switches back.
        mPushContainer.setVisibility(View.GONE);
        mPushSuccessContainer.setVisibility(View.VISIBLE);
    }

}
