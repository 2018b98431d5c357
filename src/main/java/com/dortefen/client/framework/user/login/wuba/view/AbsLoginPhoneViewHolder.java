/*
 * Drives a phone-number and SMS-code login screen: it binds the views of an inflated layout, keeps
 * the stored phone-number history in step with a suggestion list, and runs the countdown on the
 * get-code button. onCreateView must run first; it loads history from UserComponent, prefills the
 * newest number and wires every clickable view to this holder. A get-code click goes through
 * VerifyCodeDetector to LoginHelper.requestPhoneCode, and the reply reaches handleSMSResp, which
 * stores the token that checkBeforeLogin later requires and starts the 60-second countdown. After
 * login, handleLoginSuccess moves the number to the front of lastPhones and persists it;
 * onDestroyView and onDestroy release the watcher and the timer.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.autoverify.VerifyCodeDetector;
import com.dortefen.client.framework.autoverify.callback.SmsCallBack;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.client.framework.user.login.wuba.adapter.LoginAccountSuggestAdapter;
import com.dortefen.client.framework.user.login.wuba.vo.UserLoginHis;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.loginsdk.model.VerifyMsgBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The class is abstract and does not define onClick, so a concrete subclass must handle clicks for
 * every view registered in onCreateView and must also supply setProtocolTitle.
 */
public abstract class AbsLoginPhoneViewHolder implements View.OnClickListener {

    private static final String TAG = "LoginPhoneFragment";

    protected EditText mPhoneNum;
    protected EditText mSmsCode;
    protected Button mGetSmsCode;
    protected Button mLoginPhone;
    protected TextView mLogin58;
    /**
     * Kept in a field so that onDestroyView can remove the same watcher instance that onCreateView
     * added.
     */
    protected TextWatcher mPhoneWatcher;
    protected TextView mPhoneDelete;
    protected TextView mLoginRegister;

    /**
     * 最后一次登录过的历史手机号
     */
    protected List<UserLoginHis> lastPhones;
    /**
     * Its visibility is set by showSuggest and read by the phone watcher, which closes an open
     * list on any edit.
     */
    protected LinearLayout mSuggestContainer;
    protected RecyclerView mAccountSuggest;
    /**
     * Receives the same lastPhones list through refreshData, so a position reported by the adapter
     * indexes lastPhones directly.
     */
    protected LoginAccountSuggestAdapter suggestAdapter;
    protected TextView mPhoneMore;
    /**
     * 登录方式
     */
    protected int loginType = 0;
    /**
     * Seconds left in the countdown; init resets it to 60 and each timer tick decrements it on the
     * Timer thread.
     */
    private int count = 60;

    protected BaseActivity activity;

    /**
     * Read only by checkActivity, which dereferences it without a null check, so the holder needs
     * a non-null fragment.
     */
    protected RxFragment fragment;

    protected PageInfo pageInfo;

    protected CheckBox mProtocolCheckBox;
    protected TextView mTvUserProtocol;

    /**
     * Created lazily on the first unchecked isProtocolCheck call and reused afterwards.
     */
    protected LoginCheckPrivacyDialog loginCheckPrivacyDialog;

    protected TextView mTvLabel;

    /**
     * Only the hosts are stored here; the view argument is not kept and no view is looked up until
     * onCreateView, so no other method may run before that call.
     */
    public AbsLoginPhoneViewHolder(BaseActivity activity, RxFragment fragment, PageInfo pageInfo, View view) {
        this.activity = activity;
        this.fragment = fragment;
        this.pageInfo = pageInfo;
    }

    public void onCreateView(View rootView) {
        mLoginRegister = rootView.findViewById(R.id.login_register);
        mLoginRegister.setOnClickListener(this);

        mGetSmsCode = rootView.findViewById(R.id.get_sms_code);
        mGetSmsCode.setOnClickListener(this);

        mLoginPhone = rootView.findViewById(R.id.login_phone);
        mLoginPhone.setOnClickListener(this);

        mLogin58 = rootView.findViewById(R.id.login_58);
        mLogin58.setOnClickListener(this);

        mPhoneNum = rootView.findViewById(R.id.phone_num);
        mPhoneNum.setOnClickListener(this);
        // Watches the phone field to keep the get-code button, the suggestion list and the delete
        // button in step with its text.
        mPhoneWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    // The button's enabled state changes only while it shows its idle label, so
                    // typing during a countdown (text like "42S后获取") cannot re-enable it; on the
                    // idle label an empty field disables it.
                    if ("获取验证码".equals(mGetSmsCode.getText().toString().trim())) {
                        mGetSmsCode.setEnabled(s.length() > 0);
                    }
                }
                if (mSuggestContainer != null && mSuggestContainer.getVisibility() == View.VISIBLE) {
                    showSuggest(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete button is visible only while the field holds text, and its visibility
                // is set only when it actually changes.
                int visibility = View.INVISIBLE;
                if (mPhoneNum != null && mPhoneNum.getText().toString().length() > 0) {
                    visibility = View.VISIBLE;
                }
                if (mPhoneDelete != null) {
                    if (mPhoneDelete.getVisibility() != visibility) {
                        mPhoneDelete.setVisibility(visibility);
                    }
                }
            }
        };
        mPhoneNum.addTextChangedListener(mPhoneWatcher);
        // Gaining focus shows the delete button only when the trimmed text is non-empty and the
        // button is currently INVISIBLE; in every other case, including losing focus, it becomes
        // INVISIBLE.
        mPhoneNum.setOnFocusChangeListener((v, hasFocus) -> {
            if (mPhoneDelete != null) {
                String s = mPhoneNum.getText().toString().trim();
                mPhoneDelete.setVisibility(hasFocus && !TextUtils.isEmpty(s) && mPhoneDelete.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
            }
        });

        mSmsCode = rootView.findViewById(R.id.sms_code);
        mSmsCode.setOnClickListener(this);

        mPhoneMore = rootView.findViewById(R.id.btn_more_phone);
        mPhoneMore.setOnClickListener(this);

        mPhoneDelete = rootView.findViewById(R.id.btn_phone_delete);
        mPhoneDelete.setOnClickListener(this);


        mAccountSuggest = rootView.findViewById(R.id.rv_suggest_container);
        mSuggestContainer = (LinearLayout) rootView.findViewById(R.id.ll_suggest_container);
        mSuggestContainer.setOnClickListener(this);

        mTvLabel = rootView.findViewById(R.id.label);

        rootView.findViewById(R.id.iv_phone_login_back).setOnClickListener(this);
        rootView.findViewById(R.id.login_qq).setOnClickListener(this);
        rootView.findViewById(R.id.login_wx).setOnClickListener(this);
        rootView.findViewById(R.id.login_wb).setOnClickListener(this);
        mTvUserProtocol = rootView.findViewById(R.id.tv_protocol_title);
        mProtocolCheckBox = rootView.findViewById(R.id.cb_protocol_agree);
        mProtocolCheckBox.setOnClickListener(this);

        //最后一次登录的手机号
        initLastPhone();
        // Prefills the most recent number; the delete button is then hidden again because setText
        // has just made the watcher show it.
        if (lastPhones != null && !lastPhones.isEmpty()) {
            changeUserPhone(lastPhones.get(0));
            if (mPhoneDelete != null) {
                mPhoneDelete.setVisibility(View.INVISIBLE);
            }
        }
        // Must follow initLastPhone because the adapter and the more-button width both depend on
        // lastPhones.
        initPhoneSuggest();
        checkMoreBtnVisiable();
        // Called last so the subclass sees every view, including mTvUserProtocol, already bound.
        setProtocolTitle();
    }

    /**
     * Rebuilds lastPhones from stored history in stored order, dropping empty entries, so index 0
     * is the number saveUserHistory inserted most recently.
     */
    private void initLastPhone() {
        lastPhones = new ArrayList<>();
        List<String> phoneHistory = UserComponent.getPhoneHistory();
        for (String phone : phoneHistory) {
            if (!TextUtils.isEmpty(phone)) {
                UserLoginHis userLoginHis = new UserLoginHis(phone, "");
                lastPhones.add(userLoginHis);
            }
        }
    }

    /**
     * Starts automatic reading of the SMS code into mSmsCode; the code request is sent both when
     * the SMS permission is missing and when it is granted, so sending never depends on that
     * permission.
     */
    private void onGetSmsClick() {
        VerifyCodeDetector.getInstance()
                .with(getIMActivity())
                .into(mSmsCode)
                .smsCallback(new SmsCallBack() {
                    @Override
                    public void onNoPermission() {
                        super.onNoPermission();
                        requestSendSms();
                    }

                    @Override
                    public void onPermissionGuarantee() {
                        super.onPermissionGuarantee();
                        requestSendSms();
                    }

                    @Override
                    public void onGetCode(String code) {
                        super.onGetCode(code);
                    }
                })
                .start();

        // Focus moves to the code field right after detection starts, ready for manual or detected
        // input.
        if (mSmsCode != null) {
            mSmsCode.requestFocus();
        }

    }

    /**
     * Sends the phone field's text exactly as typed, without trimming.
     */
    protected void requestSendSms() {
        LoginHelper.requestPhoneCode(getIMActivity(), mPhoneNum.getText().toString());

    }


    /**
     * Does nothing unless the input method is active and some view in the activity holds focus,
     * whose window token is used to hide the keyboard.
     */
    protected void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getIMActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // 隐藏键盘
        if (imm.isActive()) {
            View view = getIMActivity().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Checks in order: the host is alive, the phone is non-empty, a token from an SMS reply
     * exists, and the code is non-empty; the first failure shows a toast and returns false, so a
     * typed code without a requested one is rejected.
     */
    protected boolean checkBeforeLogin(String phone, String smscode) {

        if (!checkActivity()) {
            Logger.d(TAG, "[checkBeforeLogin] getIMActivity == null");
            return false;
        }

        if (TextUtils.isEmpty(phone)) {
            IMCustomToast.showFail(getIMActivity(), "请填写手机号");
            return false;
        } else if (TextUtils.isEmpty(mSMSTokenCode)) {
            IMCustomToast.showFail(getIMActivity(), "请获取验证码");
            return false;
        } else if (TextUtils.isEmpty(smscode)) {
            IMCustomToast.showFail(getIMActivity(), "请填写验证码");
            return false;
        }

        return true;
    }

    /**
     * Records the phone page as the login page state, then saves the current number into history
     * when the field is not empty.
     */
    public void handleLoginSuccess(boolean isLogin) {
        UserComponent.setLoginPageState(UserComponent.LOGIN_PHONE_PAGE);
        if (mPhoneNum.getText().toString() != null && mPhoneNum.getText().toString().length() > 0) {
            saveUserHistory();
        }
    }

    /**
     * Token from the last SMS reply; checkBeforeLogin refuses to proceed while it is empty.
     */
    protected String mSMSTokenCode;

    /**
     * On success the countdown starts; on failure the button is re-enabled and a toast shows the
     * message or a default one, through the application context. The token is stored whenever a
     * bean arrives, successful or not.
     */
    public void handleSMSResp(boolean isSuccess, String message, VerifyMsgBean bean) {
        if (isSuccess) {
            init();
        } else {
            if (mGetSmsCode != null) {
                mGetSmsCode.setEnabled(true);
                if (TextUtils.isEmpty(message)) {
                    message = "验证码发送失败";
                }

                IMCustomToast.showFail(Docker.getApplication(), message);
            }
        }
        if (bean != null) {
            mSMSTokenCode = bean.getTokenCode();
        }
    }

    /**
     * 启动计数器
     */
    private void init() {
        // If the host is gone no countdown starts and count is left unchanged.
        if (!checkActivity()) {
            return;
        }
        count = 60;
        // An earlier countdown is cleared before a new Timer is created on a successful send.
        clearTimer();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; view updates are handed to the UI thread by
                // setGetSmsCodeLastTime.
                count--;
                if (getIMActivity() == null) {
                    clearTimer();
                    return;
                }
                setGetSmsCodeLastTime(count);
                // The first tick fires at once, so the label reads 59S, then 58S each second; the
                // 60th tick, about 59 seconds in, reaches 0, restores the idle label and stops the
                // timer.
                if (count <= 0) {
                    clearTimer();
                }
            }
        };
        // No initial delay and a 1000 ms period, so each tick is one second of the countdown.
        mTimer.schedule(mTimerTask, 0, 1000);
        IMCustomToast.showSuccess(getIMActivity(), "动态码已发送");
    }

    protected BaseActivity getIMActivity() {
        return activity;
    }

    /**
     * 计数器
     */
    private void setGetSmsCodeLastTime(final int lastTime) {
        // If the activity has gone, the timer is stopped here rather than posting to a missing
        // host.
        if (getIMActivity() == null) {
            Logger.d(TAG, "[setGetSmsCodeLastTime] getIMActivity == null");
            clearTimer();
            return;
        }
        // Views may only be changed on the UI thread, while this method is called from the
        // TimerTask thread.
        getIMActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mGetSmsCode != null) {
                    // Any positive value disables the button and shows the seconds left; zero or
                    // less re-enables it with the idle label.
                    if (lastTime > 0) {
                        mGetSmsCode.setEnabled(false);
                        mGetSmsCode.setText(lastTime + "S后获取");
                    } else {
                        mGetSmsCode.setEnabled(true);
                        mGetSmsCode.setText("获取验证码");
                    }
                }
            }
        });
    }

    /**
     * At most one task and timer pair is live at a time: init replaces them and clearTimer cancels
     * and nulls both.
     */
    private TimerTask mTimerTask;
    private Timer mTimer;

    /**
     * 清除计数器
     */
    private void clearTimer() {
        // Nulling after cancel makes repeated calls harmless, for example onDestroy after the
        // countdown has already ended.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * True only when the activity exists, the fragment is attached, and the activity is neither
     * finishing nor destroyed.
     */
    public boolean checkActivity() {
        return getIMActivity() != null &&
                fragment.isAdded() &&
                !getIMActivity().isFinishing() &&
                !getIMActivity().isDestroyed();
    }

    private void checkMoreBtnVisiable() {
        // A width of 0 hides the more button while it stays in the layout; with history it wraps
        // its content and a show event is traced, which also happens on every showSuggest call.
        if (lastPhones == null || lastPhones.isEmpty()) {
            ViewGroup.LayoutParams layoutParams = mPhoneMore.getLayoutParams();
            layoutParams.width = 0;
            mPhoneMore.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mPhoneMore.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mPhoneMore.setLayoutParams(layoutParams);
            ZCMTrace.trace(pageInfo, "zcm_login_phone_page_account_more_btn_show");
        }
    }

    /**
     * Shows or hides the history list, traces the toggle with extra "1" for open and "2" for
     * close, swaps the arrow icon up or down, then rechecks the more button's width.
     */
    protected void showSuggest(boolean show) {
        if (mSuggestContainer != null) {
            mSuggestContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        String extra = show ? "1" : "2";
        ZCMTrace.trace(pageInfo, "zcm_login_phone_page_account_more_btn_click", extra);
        int resId = show ? R.drawable.client_framework_up_arrow_gray : R.drawable.client_framework_down_arrow_gray;
        if (mPhoneMore != null && getIMActivity() != null) {
            Drawable drawable = getIMActivity().getResources().getDrawable(resId);
            mPhoneMore.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        checkMoreBtnVisiable();
    }

    /**
     * Sets a vertical list layout and binds the adapter to lastPhones; picking an item fills the
     * phone field, deleting one edits and persists history.
     */
    private void initPhoneSuggest() {
        if (mAccountSuggest != null) {
            LinearLayoutManager manager = new LinearLayoutManager(getIMActivity(), LinearLayoutManager.VERTICAL, false);
            mAccountSuggest.setLayoutManager(manager);
        }
        suggestAdapter = new LoginAccountSuggestAdapter();
        suggestAdapter.refreshData(lastPhones);
        suggestAdapter.setItemClickListener(new LoginAccountSuggestAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                mSuggestContainer.setVisibility(View.GONE);
                showSuggest(false);
                // The position indexes lastPhones, the list the adapter was given.
                UserLoginHis account = suggestAdapter.getItem(position);
                changeUserPhone(account);
            }

            @Override
            public void onItemDelete(int position, View view) {
                deleteSuggestAccount(position);
                ZCMTrace.trace(pageInfo, "zcm_login_phone_page_account_delete_btn_click");
            }
        });

        mAccountSuggest.setAdapter(suggestAdapter);
    }

    /**
     * An account with an empty number leaves the field unchanged; the account itself must be
     * non-null.
     */
    private void changeUserPhone(UserLoginHis account) {
        if (mPhoneNum != null && !TextUtils.isEmpty(account.getUserAccount())) {
            mPhoneNum.setText(account.getUserAccount());
        }
    }

    /**
     * Out-of-range positions are ignored but history is still persisted. For example, with [A, B],
     * deleting 0 leaves [B] and puts B in the field; deleting the last entry clears the field,
     * collapses the more button and hides the list.
     */
    private void deleteSuggestAccount(int position) {
        if (lastPhones == null || lastPhones.isEmpty()) {
            clearCurrentUser();
            return;
        }

        if (position < lastPhones.size()) {
            lastPhones.remove(position);
        }

        if (lastPhones.isEmpty()) {
            clearCurrentUser();
        } else {
            if (suggestAdapter != null) {
                suggestAdapter.refreshData(lastPhones);
                UserLoginHis phone = lastPhones.get(0);
                if (phone != null) {
                    mPhoneNum.setText(phone.getUserAccount());
                }
            }
        }

        updateUserHistory();

    }

    /**
     * Persists the numbers in list order so that initLastPhone restores the same order.
     */
    private void updateUserHistory() {
        if (lastPhones == null) {
            return;
        }

        List<String> phones = new ArrayList<>();
        for (UserLoginHis userLoginHis : lastPhones) {
            phones.add(userLoginHis.getUserAccount());
        }

        UserComponent.savePhoneHistory(phones);
    }

    /**
     * Resets the screen to the no-history state: empty field, zero-width more button, hidden list.
     */
    private void clearCurrentUser() {
        if (mPhoneNum != null) {
            mPhoneNum.setText("");
        }
        if (mPhoneMore != null) {
            ViewGroup.LayoutParams layoutParams = mPhoneMore.getLayoutParams();
            layoutParams.width = 0;
            mPhoneMore.setLayoutParams(layoutParams);
        }
        if (mSuggestContainer != null) {
            mSuggestContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the current number to the front of history. For example, [A, B, C] after logging in
     * with B becomes [B, A, C]; a new number D gives [D, A, B, C].
     */
    private void saveUserHistory() {
        if (lastPhones == null) {
            lastPhones = new ArrayList<>();
        }

        if (mPhoneNum != null && mPhoneNum.getText() != null) {
            if (TextUtils.isEmpty(mPhoneNum.getText().toString())) {
                return;
            }
            clearHistory(mPhoneNum.getText().toString());
            UserLoginHis userLoginHis = new UserLoginHis(mPhoneNum.getText().toString(), "");
            lastPhones.add(0, userLoginHis);
            updateUserHistory();
        }

    }

    /**
     * Removes only the first entry equal to the account, which is enough because saveUserHistory
     * never leaves duplicates behind.
     */
    private void clearHistory(String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }

        int index = -1;
        for (int i = 0; i < lastPhones.size(); i++) {
            UserLoginHis userLoginHistory = lastPhones.get(i);
            if (userLoginHistory != null && account.equals(userLoginHistory.getUserAccount())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            lastPhones.remove(index);
        }

    }

    /**
     * Stops the countdown so that no tick runs after the host is destroyed.
     */
    public void onDestroy() {
        clearTimer();
    }

    public void onDestroyView() {
        // Any exception is printed rather than thrown, for example when onCreateView never ran and
        // the field is null.
        try {
            mPhoneNum.removeTextChangedListener(mPhoneWatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the agreement box is checked; otherwise it shows the privacy dialog
     * and returns false, so callers must stop the login. Accepting in the dialog calls
     * acceptPrivacy.
     */
    public boolean isProtocolCheck() {
        if (mProtocolCheckBox != null && mProtocolCheckBox.isChecked()) {
            return true;
        }

        if (loginCheckPrivacyDialog == null) {
            loginCheckPrivacyDialog = new LoginCheckPrivacyDialog(activity, R.style.Theme_Design_Light_BottomSheetDialog, null, new UserPrivacyDialog.UserProtocolClickListener() {

                @Override
                public void onPrivacyClick() {

                }

                @Override
                public void onUseProtocolClick() {

                }

                @Override
                public void onSdkListClick() {

                }

                @Override
                public void onAccept() {
                    acceptPrivacy();
                }

                @Override
                public void onDeny() {

                }
            });
        }
        // 更新文字
        loginCheckPrivacyDialog.updateBtn(loginType);

        loginCheckPrivacyDialog.show();
        return false;
    }

    /**
     * A no-op hook that subclasses can override to act once the user accepts in the privacy
     * dialog.
     */
    public void acceptPrivacy() {

    }

    /**
     * Subclasses fill in the protocol title text; it is called at the end of onCreateView.
     */
    protected abstract void setProtocolTitle();
}
