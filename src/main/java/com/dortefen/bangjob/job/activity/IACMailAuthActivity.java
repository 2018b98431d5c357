/*
 * Collects an email address for verifying the user's company by mail, showing the company name
 * from the stored user profile. A TextWatcher keeps the clear icon and send button in step with
 * the field, and the keyboard is raised after a short delay. Pressing send rechecks the address
 * and submits IACMailAuthTask. On a send result of 1 it opens the success screen, posts
 * REFRESH_AUTH_LIST and closes.
 */
package com.dortefen.bangjob.job.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.task.IACMailAuthTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.RegexUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import rx.Observable;
import rx.Subscription;

public class IACMailAuthActivity extends RxActivity {

    private IMHeadBar headBar;
    private TextView companyNameTV;
    private EditText mailEditTV;
    private ImageView deleteIV;
    private Button sendButton;
    private TextWatcher textWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iac_mail_auth_layout);
        initView();
        initData();
    }

    private void initView() {
        headBar = findViewById(R.id.auth_headbar);
        companyNameTV = findViewById(R.id.company_name);
        mailEditTV = findViewById(R.id.mail_edit);
        deleteIV = findViewById(R.id.delete_image);
        sendButton = findViewById(R.id.send_verification_code);
    }

    private void initData() {
        headBar.setBackButtonLeftDrawable(R.drawable.black_back);
        headBar.enableDefaultBackEvent(this);
        headBar.setBackgroundColorDefaultId(android.R.color.transparent);
        deleteIV.setVisibility(View.GONE);
        // Clearing the text fires afterTextChanged, which then hides this icon and disables send.
        deleteIV.setOnClickListener(view -> mailEditTV.setText(""));
        // Send starts disabled because the field starts empty.
        sendButton.setEnabled(false);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text shows the clear icon. Send is switched on only when the email
                // check passes and switched off only when the field is emptied, so the click
                // handler validates the address again.
                if(!TextUtils.isEmpty(s)){
                    deleteIV.setVisibility(View.VISIBLE);
                    if(RegexUtil.checkEmail(s.toString())){
                        sendButton.setEnabled(true);
                    }
                }else{
                    sendButton.setEnabled(false);
                    deleteIV.setVisibility(View.GONE);
                }
            }
        };
        mailEditTV.addTextChangedListener(textWatcher);
        final IACMailAuthActivity globeActivity = this;
        // Focus and the soft keyboard are requested 500 ms later, after setup has returned, rather
        // than during onCreate.
        mailEditTV.postDelayed(() -> {
            mailEditTV.requestFocus();
            InputMethodManager imm = (InputMethodManager) mailEditTV.getContext().getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(mailEditTV, 0);
        }, 500);

        // The method reference resolves to the sendMailCode(View) overload, which validates before
        // calling the String overload.
        sendButton.setOnClickListener(globeActivity::sendMailCode);
        // If there is no stored profile or it has no company name, the text view keeps its layout
        // default.
        final JobUserInfo zcmUser = (JobUserInfo) User.getInstance().getZcmInfo();
        if (zcmUser != null) {
            if (!TextUtils.isEmpty(zcmUser.getCompanyname())) {
                companyNameTV.setText(zcmUser.getCompanyname());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the watcher so the field no longer calls back into this activity's views after
        // destruction.
        if(mailEditTV!=null){
            mailEditTV.removeTextChangedListener(textWatcher);
        }
        super.onDestroy();
    }

    private void sendMailCode(View v) {
        // Empty or badly formatted input shows a format hint and sends nothing.
        if (TextUtils.isEmpty(mailEditTV.getText()) || !RegexUtil.checkEmail(mailEditTV.getText().toString())) {
            showMsg("请输入正确的邮箱格式");
        } else {
            sendMailCode(mailEditTV.getText().toString());
        }
    }

    private void sendMailCode(final String mail) {
        IACMailAuthTask task = new IACMailAuthTask(mail);
        Observable<IACMailAuthTask.Result> rxjob = submitForObservableWithBusy(task);
        Subscription subscription = rxjob.subscribe(new SimpleSubscriber<IACMailAuthTask.Result>() {
            @Override
            public void onNext(IACMailAuthTask.Result result) {
                super.onNext(result);
                if (result != null) {
                    // Only sendResult 1 counts as sent. Other values show the server message when
                    // there is one and leave the screen open to try again.
                    if (result.getSendResult() == 1) {
                        if (!TextUtils.isEmpty(result.getSendMsg())) {
                            showSuccessTip(result.getSendMsg());
                        }
                        IACMailAuthSuccessActivity.startActivity(IACMailAuthActivity.this, mail);
                        RxBus.getInstance().postEmptyEvent("REFRESH_AUTH_LIST");
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(result.getSendMsg())) {
                            showFailTip(result.getSendMsg());
                        }
                    }
                } else {
                    // A null result shows a generic error, and the screen stays open.
                    showErrormsg();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        });
        // The subscription is handed to addSubscription, together with those of the activity's
        // other requests.
        addSubscription(subscription);
    }
}
