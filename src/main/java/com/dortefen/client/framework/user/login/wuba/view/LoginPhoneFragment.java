/*
 * Runs a phone-number and SMS-code login screen. onCreateView wires every view, loads saved
 * numbers into lastPhones, prefills the first one, and builds the suggestion list and the
 * clickable protocol text. The get-code click validates input and asks LoginHelper to send a code.
 * The send result comes back through handleSMSResp, which stores the token and starts a one-second
 * Timer countdown that relabels the button on the UI thread. The login click needs the protocol
 * box, a phone number, that token and a code before handing off to LoginActivity, and
 * handleLoginSuccess moves the number to the head of the saved history.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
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

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomBottomToast;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.autoverify.VerifyCodeDetector;
import com.dortefen.client.framework.autoverify.callback.SmsCallBack;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.client.framework.user.login.wuba.adapter.LoginAccountSuggestAdapter;
import com.dortefen.client.framework.user.login.wuba.vo.UserLoginHis;
import com.dortefen.loginsdk.model.VerifyMsgBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginPhoneFragment extends RxFragment {

    private TextView mLogin58;
    private TextView mLoginGJ;
    private TextView mLoginRegister;
    private Button mGetSmsCode;
    private Button mLoginPhone;
    private EditText mPhoneNum;
    private EditText mSmsCode;
    /**
     * Seconds left on the resend countdown. init resets it to 60, and the timer thread decrements
     * it once per tick.
     */
    private int count = 60;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Token from the last VerifyMsgBean received in handleSMSResp. checkBeforeLogin refuses to log
     * in while it is empty, and it is passed to loginWithPhoneCode with the phone and code.
     */
    private String mSMSTokenCode;
    private TextView mPhoneMore;
    private TextView mPhoneDelete;
    private RecyclerView mAccountSuggest;
    private LinearLayout mSuggestContainer;
    private LoginAccountSuggestAdapter suggestAdapter;
    /**
     * In-memory copy of the stored phone history with the most recent number at index 0. Every
     * change is written back through updateUserHistory, and index 0 is what gets prefilled.
     */
    private List<UserLoginHis> lastPhones;
    private TextView mTvUserProtocol;
    /**
     * setProtocolTitle searches this text for the two bracketed titles, so editing either title
     * here means editing the matching pattern too, or that span silently disappears.
     */
    private static final String PROTOCOL_TITLE = "登录即同意《隐私协议》和《个人信息保护政策》";
    private CheckBox mProtocolCheckBox;
    private TextWatcher mPhoneWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records a page-show event once per fragment creation, not per view creation.
        ZCMTrace.trace(pageInfo(), "zcm_login_page_phone_show");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running countdown so the timer thread does not keep ticking after the fragment
        // is gone.
        clearTimer();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.client_framework_fragment_login_phone_layout, container, false);
        mLoginRegister = root.findViewById(R.id.login_register);
        // The fragment itself is the click listener for every button, and onClick dispatches on
        // the view id.
        mLoginRegister.setOnClickListener(this);
        mGetSmsCode = root.findViewById(R.id.get_sms_code);
        mGetSmsCode.setOnClickListener(this);
        mLoginPhone = root.findViewById(R.id.login_phone);
        mLoginPhone.setOnClickListener(this);
        mLogin58 = root.findViewById(R.id.login_58);
        mLogin58.setOnClickListener(this);
        mLoginGJ = root.findViewById(R.id.login_phone_ganji);
        mLoginGJ.setOnClickListener(this);
        mPhoneNum = root.findViewById(R.id.phone_num);
        // The watcher is created before mPhoneDelete and mSuggestContainer are looked up, which is
        // why each callback null-checks them.
        mPhoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The enable state follows the input only while the button shows its idle label.
                // During a countdown the label is the remaining time, so typing cannot re-enable
                // the button early.
                if (s != null && "获取验证码".equals(mGetSmsCode.getText().toString().trim())) {
                    mGetSmsCode.setEnabled(s.length() > 0);
                }

                if (mSuggestContainer != null && mSuggestContainer.getVisibility() == View.VISIBLE) {
                    showSuggest(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete button uses INVISIBLE rather than GONE when the field is empty, so it
                // keeps its layout space and the field does not shift.
                int visiable = mPhoneNum != null && mPhoneNum.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE;
                if (mPhoneDelete != null && mPhoneDelete.getVisibility() != visiable) {
                    mPhoneDelete.setVisibility(visiable);
                }
            }
        };
        mPhoneNum.addTextChangedListener(mPhoneWatcher);
        mPhoneNum.setOnFocusChangeListener((view, hasFocus) -> {
            if (mPhoneDelete != null) {
                String phoneStr = mPhoneNum.getText().toString().trim();
                // On focus gain the delete button is shown only if the field has text and the
                // button is currently hidden. Every other case, including focus loss, hides it.
                mPhoneDelete.setVisibility(hasFocus && !TextUtils.isEmpty(phoneStr)
                        && mPhoneDelete.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
            }
        });
        mSmsCode = root.findViewById(R.id.sms_code);
        mPhoneMore = root.findViewById(R.id.btn_more_phone);
        mPhoneMore.setOnClickListener(this);
        mPhoneDelete = root.findViewById(R.id.btn_phone_delete);
        mPhoneDelete.setOnClickListener(this);
        mAccountSuggest = root.findViewById(R.id.rv_suggest_container);
        mSuggestContainer = root.findViewById(R.id.ll_suggest_container);
        mSuggestContainer.setOnClickListener(this);

        root.findViewById(R.id.iv_phone_login_back).setOnClickListener(this);

        root.findViewById(R.id.login_qq).setOnClickListener(this);

        root.findViewById(R.id.login_wx).setOnClickListener(this);

        root.findViewById(R.id.login_wb).setOnClickListener(this);

        // The not-login entry (先随便看看) is the view holder's; it may hide it (fromWhere 1).
        new LoginPhoneViewHolder((BaseActivity) getIMActivity(), this, pageInfo(), root).initNotLoginBtn(root);

        mTvUserProtocol = root.findViewById(R.id.tv_protocol_title);
        mProtocolCheckBox = root.findViewById(R.id.cb_protocol_agree);
        // The checkbox only recolours the login button text. The actual gate on login is
        // isProtocolCheck in onClick.
        mProtocolCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                mLoginPhone.setTextColor(getResources().getColor(isChecked ? R.color.white_text : R.color.white_FFFFFF_trans_50)));

        // initLastPhone must run first because the prefill, initPhoneSuggest and
        // checkMoreBtnVisiable all read lastPhones.
        initLastPhone();
        if (lastPhones != null && !lastPhones.isEmpty()) {
            // Setting the text fires the watcher, which makes the delete button visible, so the
            // next step hides it again for the freshly opened screen.
            changeUserPhone(lastPhones.get(0));
            if (mPhoneDelete != null) {
                mPhoneDelete.setVisibility(View.INVISIBLE);
            }
        }
        initPhoneSuggest();
        checkMoreBtnVisiable();

        setProtocolTitle();
        return root;
    }

    private void setProtocolTitle() {
        // Each title is located by regex inside the fixed text and given its own clickable span.
        // If a title is not found, that part stays plain text.
        SpannableStringBuilder builder = new SpannableStringBuilder(PROTOCOL_TITLE);
        Pattern pattern = Pattern.compile("《隐私协议》");
        Matcher matcher = pattern.matcher(builder);
        if (matcher.find()) {
            setProtocolClickableSpan(builder, matcher);
        }

        Pattern pattern2 = Pattern.compile("《个人信息保护政策》");
        Matcher matcher2 = pattern2.matcher(builder);
        if (matcher2.find()) {
            setPrivacyClickableSpan(builder, matcher2);
        }
        mTvUserProtocol.setText(builder);
        // LinkMovementMethod is what routes touches to the ClickableSpans. Without it the titles
        // would be coloured but not clickable.
        mTvUserProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setProtocolClickableSpan(SpannableStringBuilder builder, Matcher matcher) {
        int start = matcher.start();
        int end = matcher.end();
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startWebView(getString(R.string.client_framework_about_user_protocol),
                        Config.USER_USE_PROTOCOL);
                // The trace argument "1" marks the first link, and the privacy span sends "2"
                // under the same event name.
                ZCMTrace.trace(pageInfo(), "zcm_register_page_protocol_btn_click", "1");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super sets the default link colour and underline first, then both are overridden
                // here and the shadow is cleared.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF704F"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    private void setPrivacyClickableSpan(SpannableStringBuilder builder, Matcher matcher) {
        int start = matcher.start();
        int end = matcher.end();
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startWebView(getString(R.string.client_framework_about_user_privacy),
                        Config.USER_PRIVACY);
                ZCMTrace.trace(pageInfo(), "zcm_register_page_protocol_btn_click", "2");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF704F"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    private void startWebView(String title, String host) {
        // An empty address opens nothing, so a blank config value makes the link a no-op.
        if (!TextUtils.isEmpty(host)) {
            CommonWebViewActivity.startActivity(mActivity, title, host, null, 0, -1, false, false);
        }
    }

    private void initLastPhone() {
        lastPhones = new ArrayList<>();
        List<String> phoneHistory = UserComponent.getPhoneHistory();
        // Blank entries from storage are skipped, so each UserLoginHis holds a non-empty account
        // with an empty second field.
        for (String phone : phoneHistory) {
            if (!TextUtils.isEmpty(phone)) {
                UserLoginHis his = new UserLoginHis(phone, "");
                lastPhones.add(his);
            }
        }
    }

    public static void openKeybord(EditText mEditText, Context mContext) {
        // Focus is requested before showSoftInput so the keyboard attaches to this field.
        // SHOW_IMPLICIT is a request the system may decline.
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void onGetSmsClick() {
        // Hands the detector the activity and the code field as its target. Both the no-permission
        // and the permission-granted callbacks go on to request the SMS, so sending does not
        // depend on the permission outcome.
        VerifyCodeDetector.getInstance()
                .with(getActivity())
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
                    public void onGetCode(String smsCode) {
                        super.onGetCode(smsCode);
                    }
                }).start();
        if (mSmsCode != null) {
            // Focus moves to the code field so the user can type the code once it arrives.
            mSmsCode.requestFocus();
        }
    }

    private void requestSendSms() {
        // Sends the raw field text as typed. Callers check only that it is non-empty.
        LoginHelper.requestPhoneCode(getIMActivity(), mPhoneNum.getText().toString());
    }

    @Override
    public void onClick(View view) {
        // Every click is ignored once the activity is missing, finishing or destroyed, or the
        // fragment is detached.
        if (!checkActivity()) {
            Logger.d("LoginPhoneFragment", "[onClick] getIMActivity == null");
            return;
        }

        int viewId = view.getId();
        // These three ids are handled before the fast-click check, so showing, hiding and clearing
        // are never throttled. None of them matches a branch below.
        if (viewId == R.id.btn_more_phone) {
            //显示隐藏
            showSuggest(mSuggestContainer.getVisibility() != View.VISIBLE);
        } else if (viewId == R.id.btn_phone_delete) {
            if (mPhoneNum != null) {
                mPhoneNum.setText("");
            }
        } else if (viewId == R.id.ll_suggest_container) {
            showSuggest(false);
        }
        // When AndroidUtil.isFastClick reports true, all remaining actions are dropped for this
        // click.
        if (AndroidUtil.isFastClick()) return;
        if (viewId == R.id.login_register) {
            ((LoginActivity) getIMActivity()).openRegister();
        } else if (viewId == R.id.get_sms_code) {
            ZCMTrace.trace(pageInfo(), "login_phone_getcode_click");
            // Get-code checks only for a non-empty number and a connection. It does not require
            // the protocol box.
            if (TextUtils.isEmpty(mPhoneNum.getText().toString())) {
                IMCustomToast.showFail(getIMActivity(), "请输入手机号");
                return;
            }
            if (!NetworkDetection.getIsConnected(getIMActivity())) {
                IMCustomToast.showFail(getIMActivity(), "网络链接失败，请重试");
                return;
            }
            requestSendSms();
        } else if (viewId == R.id.login_phone) {
            // An unchecked box shows a bottom toast inside isProtocolCheck and stops here, but
            // only when mActivity is non-null. With a null mActivity the login continues.
            if (!isProtocolCheck() && mActivity != null) {
                hideSoftKeyboard();
                return;
            }
            ZCMTrace.trace(pageInfo(), "login_phone_click");
            if (getIMActivity() instanceof LoginActivity) {
                String phone = mPhoneNum.getText().toString();
                String code = mSmsCode.getText().toString();
                // Validation order is activity, phone, token, then code, and the first failure
                // shows its own toast and returns false.
                if (checkBeforeLogin(phone, code)) {
                    ((LoginActivity) getIMActivity()).loginWithPhoneCode(phone, code, mSMSTokenCode);
                }
            }
        } else if (viewId == R.id.login_58) {
            if (getIMActivity() instanceof LoginActivity) {
                ((LoginActivity) getIMActivity()).switchToFragment(UserComponent.LOGIN_PAGE, false);
                ZCMTrace.trace(pageInfo(), "login_phone_account_btn_click");
            }
        } else if (viewId == R.id.login_phone_ganji) {
            ((LoginActivity) getIMActivity()).loginWithGJ(pageInfo(), "bjob_login_ganji_click");
        } else if (viewId == R.id.iv_phone_login_back) {
            getIMActivity().onBackPressed();
        } else if (viewId == R.id.login_qq) {
            // The QQ, WeChat and Weibo branches share the same protocol gate and pass the same
            // source argument "3".
            if (!isProtocolCheck() && mActivity != null) {
                return;
            }
            ((LoginActivity) getIMActivity()).loginWithQQ("3");
        } else if (viewId == R.id.login_wx) {
            if (!isProtocolCheck() && mActivity != null) {
                return;
            }
            ((LoginActivity) getIMActivity()).loginWithWx("3");
        } else if (viewId == R.id.login_wb) {
            if (!isProtocolCheck() && mActivity != null) {
                return;
            }
            ((LoginActivity) getIMActivity()).loginWithWb("3");
        }
    }

    private boolean checkBeforeLogin(String phone, String code) {
        if (!checkActivity()) {
            Logger.d("LoginPhoneFragment", "[checkBeforeLogin] getIMActivity == null");
            return false;
        }


        if (TextUtils.isEmpty(phone)) {
            IMCustomToast.showFail(getIMActivity(), "请填写手机号");
            return false;
        }


        // The token is checked before the code, so a user who typed a code without ever getting a
        // successful send response is told to request one.
        if (TextUtils.isEmpty(mSMSTokenCode)) {
            IMCustomToast.showFail(getIMActivity(), "请获取验证码");
            return false;
        }

        if (TextUtils.isEmpty(code)) {
            IMCustomToast.showFail(getIMActivity(), "请填写验证码");
            return false;
        }

        return true;
    }

    public void handleLoginSuccess(boolean isSuccess) {
        // Records the phone page as the login page state. The number is saved to history whenever
        // the field is non-empty.
        UserComponent.setLoginPageState(UserComponent.LOGIN_PHONE_PAGE);
        if (mPhoneNum.getText().toString() != null && mPhoneNum.getText().toString().length() > 0) {
            saveUserHistory();
        }
    }

    public void handleSMSResp(boolean isSuccess, String msg, VerifyMsgBean verifyMsgBean) {
        if (isSuccess) {
            // On success the countdown starts. On failure the button is re-enabled and the server
            // message is shown, or a default text when that message is empty.
            init();
        } else {
            if (mGetSmsCode != null) {
                mGetSmsCode.setEnabled(true);
                showToast(TextUtils.isEmpty(msg) ? "验证码发送失败" : msg, IMCustomToast.TYPE_FAIL);
            }
        }
        // The token is taken from any non-null bean, whether or not the send succeeded.
        if (verifyMsgBean != null) {
            mSMSTokenCode = verifyMsgBean.getTokenCode();
        }
    }

    private void init() {
        if (checkActivity()) {
            // Resetting count and clearing any old timer first means a repeated send restarts the
            // countdown instead of running two timers at once.
            count = 60;
            clearTimer();
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread. The first run is immediate (delay 0), so the
                    // label shows 59 at once and reaches 0 about 59 seconds later, when the timer
                    // cancels itself.
                    count--;
                    if (getIMActivity() == null) {
                        clearTimer();
                        return;
                    }
                    setGetSmsCodeLastTime(count);
                    if (count <= 0) {
                        clearTimer();
                    }
                }
            };
            mTimer.schedule(mTimerTask, 0, 1000);
            IMCustomToast.showSuccess(getIMActivity(), "动态码已发送");
        }
    }


    private void setGetSmsCodeLastTime(final int lastTime) {
        if (getIMActivity() == null) {
            Logger.d("LoginPhoneFragment", "[setGetSmsCodeLastTime] getIMActivity == null");
            clearTimer();
            return;
        }
        // The label is updated via runOnUiThread because this is called from the Timer thread, and
        // views may only be changed on the main thread.
        getIMActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mGetSmsCode != null) {
                    if (lastTime > 0) {
                        mGetSmsCode.setEnabled(false);
                        // For example, with lastTime 12 the button reads "12S后获取" and stays
                        // disabled.
                        mGetSmsCode.setText(lastTime + "S后获取");
                    } else {
                        // Restoring the idle label here is what lets the phone watcher control the
                        // enabled state again.
                        mGetSmsCode.setEnabled(true);
                        mGetSmsCode.setText("获取验证码");
                    }
                }
            }
        });
    }

    private void clearTimer() {
        // Both references are nulled after cancel, so repeated calls from onDestroy, init and the
        // timer task are no-ops.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private boolean checkActivity() {
        Activity activity = getIMActivity();
        // This is the single liveness check used before UI work and toasts in this fragment.
        if (activity == null || !isAdded() || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        return true;
    }

    /**
     * 检测更多按钮甚至是否显示。
     */
    private void checkMoreBtnVisiable() {
        // The more button is collapsed to width 0 instead of being hidden, so it takes no space
        // while staying in the layout.
        if (lastPhones != null && !lastPhones.isEmpty()) {
            ViewGroup.LayoutParams layoutParams = mPhoneMore.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mPhoneMore.setLayoutParams(layoutParams);
            ZCMTrace.trace(pageInfo(), "zcm_login_phone_page_account_more_btn_show");
        } else {
            ViewGroup.LayoutParams layoutParams = mPhoneMore.getLayoutParams();
            layoutParams.width = 0;
            mPhoneMore.setLayoutParams(layoutParams);
        }
    }

    private void showSuggest(boolean isOpen) {

        if (mSuggestContainer != null) {
            mSuggestContainer.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }

        // The trace records "1" for opening and "2" for closing the suggestion list.
        String status = isOpen ? "1" : "2";
        ZCMTrace.trace(pageInfo(), "zcm_login_phone_page_account_more_btn_click", status);

        // Up arrow while the list is open, down arrow while it is closed. The icon is swapped only
        // when an activity is available to load it.
        int iconId = isOpen ? R.drawable.client_framework_up_arrow_gray : R.drawable.client_framework_down_arrow_gray;
        if (mPhoneMore != null && getIMActivity() != null) {
            Drawable drawUp = getIMActivity().getResources().getDrawable(iconId);
            mPhoneMore.setCompoundDrawablesWithIntrinsicBounds(drawUp, null, null, null);
        }
        // Rechecked on every toggle because a deletion may have emptied lastPhones.
        checkMoreBtnVisiable();
    }

    /**
     * 推荐手机列
     */
    private void initPhoneSuggest() {
        if (mAccountSuggest != null) {
            // Vertical, non-reversed list, so the most recent number from index 0 appears on top.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getIMActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            layoutManager.setReverseLayout(false);
            mAccountSuggest.setLayoutManager(layoutManager);
        }
        suggestAdapter = new LoginAccountSuggestAdapter();
        suggestAdapter.refreshData(lastPhones);
        suggestAdapter.setItemClickListener(new LoginAccountSuggestAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Hides the list and then fills the field with the chosen number.
                mSuggestContainer.setVisibility(View.GONE);
                showSuggest(false);
                UserLoginHis his = suggestAdapter.getItem(position);
                changeUserPhone(his);
            }

            @Override
            public void onItemDelete(int position, View view) {
                deleteSuggestAccount(position);
                ZCMTrace.trace(pageInfo(), "zcm_login_phone_page_account_delete_btn_click");
            }
        });
        mAccountSuggest.setAdapter(suggestAdapter);
    }

    /**
     * 切换至相应 phone
     */
    private void changeUserPhone(UserLoginHis his) {
        // Entries with an empty account leave the field unchanged.
        if (mPhoneNum != null && !TextUtils.isEmpty(his.getUserAccount())) {
            mPhoneNum.setText(his.getUserAccount());
        }
    }

    private void deleteSuggestAccount(int position) {
        // With no history there is nothing to delete, so the field and suggestion UI are just
        // cleared, and storage is not touched on this path.
        if (lastPhones == null || lastPhones.isEmpty()) {
            clearCurrentUser();
            return;
        }

        // Positions at or past the end are ignored rather than removed.
        if (position < lastPhones.size()) {
            lastPhones.remove(position);
        }

        //list 一旦为空需要将所有的View 隐藏
        if (lastPhones == null || lastPhones.isEmpty()) {
            clearCurrentUser();
        } else {
            if (suggestAdapter != null) {
                suggestAdapter.refreshData(lastPhones);
                // After a deletion the field switches to the new first entry, so it never keeps
                // showing the number that was just removed.
                UserLoginHis his = lastPhones.get(0);
                if (his != null) {
                    mPhoneNum.setText(his.getUserAccount());
                }
            }
        }
        // Persists even when the list has just become empty, which stores an empty history.
        updateUserHistory();
    }

    /**
     * 保存至本地存储。
     */
    private void updateUserHistory() {
        if (lastPhones == null) return;
        List<String> phones = new ArrayList<>();
        // Order is kept, so the most recent number is saved first and prefilled on the next visit.
        for (UserLoginHis his : lastPhones) {
            phones.add(his.getUserAccount());
        }
        UserComponent.savePhoneHistory(phones);
    }

    private void clearCurrentUser() {
        // Only the views are reset here, and lastPhones is left as it is.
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
     * 登陆成功，需要将手机号保存入本地。
     */
    private void saveUserHistory() {
        if (lastPhones == null) {
            lastPhones = new ArrayList<>();
        }

        if (mPhoneNum != null && mPhoneNum.getText() != null && !TextUtils.isEmpty(mPhoneNum.getText().toString())) {
            // Any existing copy is removed before the number is inserted at index 0. For example,
            // [A, B, C] with login B becomes [A, C] and then [B, A, C], which is then saved.
            clearHistory(mPhoneNum.getText().toString());
            //将当前用户添加到列表头部
            UserLoginHis currentUser = new UserLoginHis(mPhoneNum.getText().toString(), "");
            lastPhones.add(0, currentUser);
            updateUserHistory();
        }
    }

    private void clearHistory(String currentPhone) {
        if (TextUtils.isEmpty(currentPhone)) return;
        int index = -1;
        // Null entries are skipped, and only the first matching entry is removed.
        for (int i = 0; i < lastPhones.size(); i++) {
            UserLoginHis his = lastPhones.get(i);
            if (his == null) continue;
            if (currentPhone.equals(his.getUserAccount())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            lastPhones.remove(index);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Unregisters the watcher that onCreateView added. Any exception is caught and printed
            // so view teardown continues.
            mPhoneNum.removeTextChangedListener(mPhoneWatcher);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isProtocolCheck() {
        // Returns true only when the box exists and is checked. Otherwise it shows the protocol
        // reminder as a bottom toast through the global context and returns false.
        if (mProtocolCheckBox != null && mProtocolCheckBox.isChecked()) {
            return true;
        }

        Context context = Docker.getGlobalContext();
        if (context != null) {
            String str_login_protocol = context.getResources().getString(R.string.client_framework_str_login_protocol);
            IMCustomBottomToast.show(Docker.getGlobalContext(), str_login_protocol);
        }
        return false;
    }
}
