/*
 * Collects an 11-digit mobile number, formats it as the user types and requests a verification
 * code for it. A successful request starts IACPhoneVerificationCodeActivity through
 * MySimpleSubscriber's callback, and that screen also reuses the subscriber when it resends a
 * code. This screen stays open underneath and finishes when a local ACTION_PROCESS_CLOSE broadcast
 * arrives, which the code screen sends after a successful check. onDestroy detaches the text
 * watcher and unregisters the receiver.
 */
package com.dortefen.bangjob.job.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.task.IACObtainPhoneVerificationCodeTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.RegexUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

public class IACPhoneAuthActivity extends RxActivity {

    /**
     * Action of the local broadcast that closes this screen; IACPhoneVerificationCodeActivity
     * sends it once the code is accepted.
     */
    public static final String ACTION_PROCESS_CLOSE = "action_process_close";
    private IMHeadBar headBar;
    private TextView companyNameTV;
    private EditText phoneEditTV;
    private Button sendButton;
    private ImageView deleteImage;
    /**
     * Holds the digits only, without the display spaces. It is compared with each new edit so the
     * watcher can skip text it wrote itself, and it is sent as the number in the code request.
     */
    private String phone = "";
    private TextWatcher textWatcher;
    private MyBroadcastReceiver myBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iac_phone_auth_layout);
        initView();
        initData();
        initBroadcast();
    }

    private void initView() {
        headBar = findViewById(R.id.auth_headbar);
        companyNameTV = findViewById(R.id.company_name);
        phoneEditTV = findViewById(R.id.phone_edit);
        sendButton = findViewById(R.id.send_verification_code);
        deleteImage = findViewById(R.id.delete_image);
    }

    private void initData() {
        headBar.setBackgroundColorDefaultId(android.R.color.transparent);
        headBar.setBackButtonLeftDrawable(R.drawable.black_back);
        headBar.enableDefaultBackEvent(this);
        deleteImage.setOnClickListener(view -> deleteClick(view));
        sendButton.setOnClickListener(view -> obationVerificationCode(view));
        deleteImage.setVisibility(View.GONE);
        sendButton.setEnabled(false);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence == null) {
                    return;
                }
                String cur = charSequence.toString().replace(" ", "");
                // The setText call at the end of this method fires the watcher again; once spaces
                // are stripped that text equals phone, so this early return stops endless
                // recursion.
                if (phone.equals(cur)) {
                    return;
                }
                // Input longer than 11 digits, such as a paste, is cut to the first 11.
                if (cur.length() > 11) {
                    cur = cur.substring(0, 11);
                }
                StringBuilder stringBuilder = new StringBuilder();
                // A space goes before the 4th and 8th digits, so "12345678901" is shown as "123
                // 4567 8901".
                for (int index = 0; index < cur.length(); index++) {
                    if (index == 3 || index == 7) {
                        stringBuilder.append(" ");
                    }
                    stringBuilder.append(cur.charAt(index));
                }
                phone = cur;
                if (phone.length() > 0) {
                    deleteImage.setVisibility(View.VISIBLE);
                    // The send button is enabled only when all 11 digits pass
                    // RegexUtil.checkMobile; an 11-digit number that fails shows an error message
                    // instead.
                    if (phone.length() == 11) {
                        if (RegexUtil.checkMobile(phone)) {
                            sendButton.setEnabled(true);
                        } else {
                            showMsg("请输入正确的手机号码～！");
                        }
                    }
                } else {
                    deleteImage.setVisibility(View.GONE);
                }
                // Any shorter number disables the button again, for example after a digit is
                // deleted.
                if (phone.length() < 11) {
                    sendButton.setEnabled(false);
                }
                cur = stringBuilder.toString();
                phoneEditTV.setText(cur);
                // Writing the formatted text resets the cursor, so it is moved back to the end.
                phoneEditTV.setSelection(cur.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        phoneEditTV.addTextChangedListener(textWatcher);
        phoneEditTV.postDelayed(() -> {
            phoneEditTV.requestFocus();
            ((InputMethodManager) phoneEditTV.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(phoneEditTV, 0);
        }, 500);
        // The company name comes from the logged-in user's info and is set only when it is
        // non-empty.
        JobUserInfo jobUserInfo = (JobUserInfo) User.getInstance().getZcmInfo();
        //界面初始化 公司名展示
        if (jobUserInfo != null && !TextUtils.isEmpty(jobUserInfo.getCompanyname())) {
            companyNameTV.setText(jobUserInfo.getCompanyname());
        }
    }

    private void initBroadcast() {
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PROCESS_CLOSE);
        // The receiver is registered with LocalBroadcastManager, so only broadcasts sent through
        // that manager inside the app reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(myBroadcastReceiver, intentFilter);
    }

    /**
     * Any broadcast that passes the filter finishes the screen; the action is not checked again
     * here.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    private void deleteClick(View view) {
        // Clearing the field runs the watcher, which empties phone, hides this icon and disables
        // the send button.
        phoneEditTV.setText("");
    }

    private void obationVerificationCode(View view) {
        // The request runs with a busy indicator, and its subscription is added to the activity;
        // on success the callback opens the code screen with the number and the task result.
        addSubscription(submitForObservableWithBusy(new IACObtainPhoneVerificationCodeTask(phone)).subscribe(new MySimpleSubscriber(this, phone, (s, result) -> IACPhoneVerificationCodeActivity.startActivity(this, s, result))));
    }

    /**
     * Shared subscriber for code requests. A result of 1 runs the callback and then shows any
     * server message as a success; any other result shows the message as a failure. A null result
     * or an error shows a generic error through the activity.
     */
    public static class MySimpleSubscriber extends SimpleSubscriber<IACObtainPhoneVerificationCodeTask.Result> {

        private RxActivity activity;
        private String phone;
        private ObtainPhoneVerificationCallBack obtainPhoneVerificationCallBack;

        public MySimpleSubscriber(RxActivity activity, String phone, ObtainPhoneVerificationCallBack callBack) {
            this.activity = activity;
            this.phone = phone;
            obtainPhoneVerificationCallBack = callBack;
        }

        @Override
        public void onNext(IACObtainPhoneVerificationCodeTask.Result result) {
            super.onNext(result);
            if (result != null) {
                if (result.getGetResult() == 1) {
                    // The callback receives the number captured when the subscriber was built, not
                    // the current field value.
                    obtainPhoneVerificationCallBack.onSuccess(phone, result);
                    if (!TextUtils.isEmpty(result.getGetMsg())) {
                        activity.showSuccessTip(result.getGetMsg());
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getGetMsg())) {
                        activity.showFailTip(result.getGetMsg());
                    }
                }
            } else {
                activity.showErrormsg();
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            activity.showErrormsg(e);
        }
    }

    public interface ObtainPhoneVerificationCallBack {
        void onSuccess(String phone, IACObtainPhoneVerificationCodeTask.Result result);
    }

    @Override
    protected void onDestroy() {
        if (phoneEditTV != null) {
            phoneEditTV.removeTextChangedListener(textWatcher);
        }
        super.onDestroy();
        // Unregistering here stops a later close broadcast from reaching a destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myBroadcastReceiver);
    }
}
