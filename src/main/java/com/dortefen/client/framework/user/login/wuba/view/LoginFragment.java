/*
 * Drives an account-and-password login screen hosted by LoginActivity. onCreateView binds the
 * views, restores the stored password-visibility flag, prefills the first saved account, and
 * routes taps to onClick, which hands login, register, gateway and password-recovery actions to
 * the host activity. Saved accounts live in lastAccounts, a list shared by the suggestion
 * dropdown, the delete path and saveUserHistory, and written back through
 * UserComponent.saveAccountHistory. The login_58, login_qq, login_wx and login_wb actions are
 * refused until the consent checkbox is ticked. The public handleLoginSuccess records the
 * login-page state and moves the typed account to the front of the history.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomBottomToast;
import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.R;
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
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginFragment extends RxFragment {
    /**
     * setProtocolTitle looks up the two bracketed titles inside this sentence, so new wording must
     * keep those exact substrings or the matching link is not created.
     */
    private final static String PROTOCOL_TITLE = "登录即同意《隐私协议》和《个人信息保护政策》";
    private CheckBox mProtocolCheckBox;
    private TextView mTvUserProtocol;
    private EditText mAccountName;
    private EditText mPassword;
    private Button mLogin58;
    private TextView mLoginGanji;
    private TextView mLoginWX;
    private TextView mLoginWB;
    private TextView mLoginQQ;
    private ImageView mLoginBack;
    private TextView mLoginRegister;
    private TextView mLoginGateWay;
    private TextView mFindPassword;
    private TextView mPwVisiable;
    private TextView mPwDelete;
    private TextView mAccountDelete;
    private TextView mAccountMore;
    private RecyclerView mAccountSuggest;
    private LinearLayout mSuggestContainer;
    private LoginAccountSuggestAdapter suggestAdapter;
    /**
     * Saved accounts, newest first. Index 0 is what onCreateView prefills and what
     * deleteSuggestAccount falls back to. deleteSuggestAccount and saveUserHistory change it in
     * place before persisting it.
     */
    private List<UserLoginHis> lastAccounts;
    /**
     * Mirrors the stored "key_user_login_pw_can_see" flag, which defaults to true. onClick flips
     * it and writes it back, so the choice carries over to the next visit.
     */
    private boolean pwCanSee = false;
    /**
     * Counts taps on the logo icon. On the 7th tap it resets to 0 and opens the route, so taps 8
     * to 14 open it again.
     */
    private int titleClickTimes = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZCMTrace.trace(pageInfo(), "zcm_login_page_show");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The watchers are anonymous inner classes that read this fragment's view fields, so they
        // are detached here. The null checks cover a view that was never created.
        if (mAccountName != null) {
            mAccountName.removeTextChangedListener(mAccountNameTextWatcher);
        }
        if (mPassword != null) {
            mPassword.removeTextChangedListener(mPasswordTextWatcher);
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.client_framework_fragment_login_layout, container, false);

        mLoginRegister = rootView.findViewById(R.id.login_register);
        mLoginRegister.setOnClickListener(this);

        // Loaded before the views are bound so the prefill further down can use it. The size()
        // call there relies on getAccountHistory returning a non-null list.
        lastAccounts = UserComponent.getAccountHistory();

        mAccountName = rootView.findViewById(R.id.account_name);
        mAccountNameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing closes the dropdown. showSuggest also sends the more-button trace with
                // state "2" each time this happens.
                if (mSuggestContainer != null && mSuggestContainer.getVisibility() == View.VISIBLE) {
                    showSuggest(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the raw length, so an account of only spaces still shows the clear button,
                // while the focus listener below trims the text first.
                int visibility = mAccountName != null && mAccountName.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE;
                if (mAccountDelete != null && mAccountDelete.getVisibility() != visibility) {
                    mAccountDelete.setVisibility(visibility);
                }
            }
        };
        mAccountName.addTextChangedListener(mAccountNameTextWatcher);
        mAccountName.setOnFocusChangeListener((v, hasFocus) -> {
            if (mAccountDelete != null) {
                String userName = mAccountName.getText().toString().trim();
                // With focus, the clear button shows only if the trimmed account is non-empty and
                // the password clear button is INVISIBLE at that moment. Losing focus always hides
                // it.
                mAccountDelete.setVisibility((hasFocus && !TextUtils.isEmpty(userName) && mPwDelete.getVisibility() == View.INVISIBLE) ? View.VISIBLE : View.INVISIBLE);
            }
        });

        mPassword = rootView.findViewById(R.id.password);
        mPasswordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the account field: the clear button is visible exactly when the raw
                // password text is non-empty.
                int visibility = mPassword != null && mPassword.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE;
                if (mPwDelete != null && mPwDelete.getVisibility() != visibility) {
                    mPwDelete.setVisibility(visibility);
                }
            }
        };
        mPassword.addTextChangedListener(mPasswordTextWatcher);
        mPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (mPwVisiable != null) {
                // The visibility toggle appears only while the password field has focus.
                mPwVisiable.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
            if (mPwDelete != null) {
                String password = mPassword.getText().toString().trim();
                mPwDelete.setVisibility((hasFocus && !TextUtils.isEmpty(password) && mPwDelete.getVisibility() == View.INVISIBLE) ? View.VISIBLE : View.INVISIBLE);
            }
        });
        mPassword.setOnClickListener(this);

        mLoginGateWay = rootView.findViewById(R.id.login_gateway);
        mLoginGateWay.setOnClickListener(this);

        mFindPassword = rootView.findViewById(R.id.update_password);
        mFindPassword.setOnClickListener(this);

        mLogin58 = rootView.findViewById(R.id.login_58);
        mLogin58.setOnClickListener(this);

        mLoginGanji = rootView.findViewById(R.id.login_ganji);
        mLoginGanji.setOnClickListener(this);

        mLoginWX = rootView.findViewById(R.id.login_wx);
        mLoginWX.setOnClickListener(this);

        mLoginQQ = rootView.findViewById(R.id.login_qq);
        mLoginQQ.setOnClickListener(this);

        mLoginWB = rootView.findViewById(R.id.login_wb);
        mLoginWB.setOnClickListener(this);

        mLoginBack = rootView.findViewById(R.id.iv_account_login_back);
        // The cast requires the host to be LoginActivity. When isPageHistoryOnlyLogin is true, the
        // back arrow is GONE and takes no space.
        mLoginBack.setVisibility(((LoginActivity)getIMActivity()).isPageHistoryOnlyLogin() ? View.GONE : View.VISIBLE);
        mLoginBack.setOnClickListener(this);

        // The not-login entry (先随便看看) is the view holder's; it may hide it (fromWhere 1).
        new LoginViewHolder((BaseActivity) getIMActivity(), this, pageInfo(), rootView).initNotLoginBtn(rootView);

        mPwVisiable = rootView.findViewById(R.id.btn_pw_visiable);
        mPwVisiable.setOnClickListener(this);
        pwCanSee = SpManager.getSP().getBoolean("key_user_login_pw_can_see", true);
        // Only mPassword and mPwVisiable need to be bound before this call, because setPwCanSee
        // touches no other view.
        setPwCanSee(mPassword, mPwVisiable, pwCanSee);

        mPwDelete = rootView.findViewById(R.id.btn_pw_clear);
        mPwDelete.setOnClickListener(this);

        mAccountDelete = rootView.findViewById(R.id.btn_account_delete);
        mAccountDelete.setOnClickListener(this);

        // 调试入口
        View zcmIcon = rootView.findViewById(R.id.login_zcm_icon);
        zcmIcon.setOnClickListener(v -> {
            // The counter is never reset by time, so seven taps spread over any period still open
            // the route.
            titleClickTimes++;
            if (titleClickTimes >= 7) {
                titleClickTimes = 0;
                ARouter.getInstance()
                        .build("/bangjob/test_utils_page")
                        .navigation();
            }
        });

        mAccountMore = rootView.findViewById(R.id.btn_more_account);
        mAccountMore.setOnClickListener(this);

        // Prefilling fires both afterTextChanged watchers. mAccountDelete and mPwDelete are
        // already bound, so the watchers make them VISIBLE, and hideAllDeleteBtn then hides them.
        // mSuggestContainer is still null at this point, so onTextChanged sends no trace.
        if (lastAccounts.size() > 0) {
            changeUserAccount(lastAccounts.get(0));
            checkMoreBtnVisiable();
            hideAllDeleteBtn();
        }

        mAccountSuggest = rootView.findViewById(R.id.rv_suggest_container);

        mSuggestContainer = rootView.findViewById(R.id.ll_suggest_container);
        mSuggestContainer.setOnClickListener(this);

        mTvUserProtocol = rootView.findViewById(R.id.tv_protocol_title);
        mProtocolCheckBox = rootView.findViewById(R.id.cb_protocol_agree);
        mProtocolCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only the text color signals the unchecked state. The button stays clickable, and
            // isProtocolCheck does the actual refusal.
            mLogin58.setTextColor(getResources().getColor(isChecked ? R.color.white_text : R.color.white_FFFFFF_trans_50));
        });
        // Must run after mTvUserProtocol is bound, because setProtocolTitle writes into it without
        // a null check.
        setProtocolTitle();

        initAccountSuggest();
        return rootView;
    }

    private void hideAllDeleteBtn() {
        if (mAccountDelete != null) {
            mAccountDelete.setVisibility(View.INVISIBLE);
        }
        if (mPwDelete != null) {
            mPwDelete.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置选中的用户账户
     */
    private void changeUserAccount(UserLoginHis user) {
        // Empty fields in the record leave the current text alone rather than clearing it. For
        // example, picking an entry saved by saveUserHistory, which has password "", keeps
        // whatever password is already typed.
        if (mAccountName != null && !TextUtils.isEmpty(user.getUserAccount())) {
            mAccountName.setText(user.getUserAccount());
        }
        if (mPassword != null && !TextUtils.isEmpty(user.getUserPassword())) {
            mPassword.setText(user.getUserPassword());
        }
    }

    /**
     * 账号历史为空时，隐藏更多按钮
     */
    private void checkMoreBtnVisiable() {
        if (lastAccounts != null && !lastAccounts.isEmpty()) {
            ViewGroup.LayoutParams layoutParams = mAccountMore.getLayoutParams();
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. The else branch collapses the button to
            // width 0 instead of changing its visibility. The show trace fires on every call made
            // while history is non-empty, including each showSuggest.
            layoutParams.width = -2;
            mAccountMore.setLayoutParams(layoutParams);
            ZCMTrace.trace(pageInfo(), "zcm_login_page_account_more_btn_show");
        } else {
            ViewGroup.LayoutParams layoutParams = mAccountMore.getLayoutParams();
            layoutParams.width = 0;
            mAccountMore.setLayoutParams(layoutParams);
        }
    }

    private TextWatcher mAccountNameTextWatcher;
    private TextWatcher mPasswordTextWatcher;

    /**
     * 展示历史账号
     */
    private void initAccountSuggest() {
        if (mAccountSuggest != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getIMActivity(), LinearLayoutManager.VERTICAL, false);
            mAccountSuggest.setLayoutManager(linearLayoutManager);
        }
        suggestAdapter = new LoginAccountSuggestAdapter();
        suggestAdapter.refreshData(lastAccounts);
        suggestAdapter.setItemClickListener(new LoginAccountSuggestAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Hides the container directly, then calls showSuggest(false), which also swaps
                // the arrow icon, sends the trace and re-checks the more button.
                mSuggestContainer.setVisibility(View.GONE);
                showSuggest(false);

                UserLoginHis selectItem = suggestAdapter.getItem(position);
                changeUserAccount(selectItem);
            }

            @Override
            public void onItemDelete(int position, View view) {
                // position is the adapter index, which deleteSuggestAccount treats as an index
                // into lastAccounts.
                deleteSuggestAccount(position);
                ZCMTrace.trace(pageInfo(), "zcm_login_page_account_delete_btn_click");
            }
        });
        mAccountSuggest.setAdapter(suggestAdapter);
    }

    /**
     * 删除一个历史账号
     * @param position 位置
     */
    private void deleteSuggestAccount(int position) {
        // With no history left there is nothing to remove, so the form and dropdown are reset and
        // nothing is persisted.
        if (lastAccounts == null || lastAccounts.isEmpty()) {
            clearCurrentUser();
            return;
        }

        // 删除历史账号
        if (position < lastAccounts.size()) {
            lastAccounts.remove(position);
        }

        if (lastAccounts.isEmpty()) {
            clearCurrentUser();
        } else {
            // 重新刷新建议的历史账号
            if (suggestAdapter != null) {
                suggestAdapter.refreshData(lastAccounts);
                // 默认设置为第一个账号内容
                UserLoginHis user = lastAccounts.get(0);
                if (user != null) {
                    if (mAccountName != null) {
                        // Unlike changeUserAccount, this writes the fields even when they are
                        // empty. An entry with password "" therefore blanks the password box.
                        mAccountName.setText(user.getUserAccount());
                    }
                    if (mPassword != null) {
                        mPassword.setText(user.getUserPassword());
                    }
                }
            }
        }

        // 记录重新刷新缓存的userHistory
        updateUserHistory();
    }

    /**
     * 清空当前账号的内容
     */
    private void clearCurrentUser() {
        if (mAccountName != null) {
            // Setting "" fires the watchers, whose length-0 branch hides both clear buttons.
            mAccountName.setText("");
        }
        if (mPassword != null) {
            mPassword.setText("");
        }

        if (mAccountMore != null) {
            ViewGroup.LayoutParams layoutParams = mAccountMore.getLayoutParams();
            // Width 0 matches the empty-history branch of checkMoreBtnVisiable.
            layoutParams.width = 0;
            mAccountMore.setLayoutParams(layoutParams);
        }

        if (mSuggestContainer != null) {
            mSuggestContainer.setVisibility(View.GONE);
        }
    }

    private void setProtocolTitle() {
        SpannableStringBuilder protocolTitleText = new SpannableStringBuilder(PROTOCOL_TITLE);
        // Each matcher uses only its first find(). The span covers the brackets as well as the
        // title.
        Pattern protocolTitlePattern = Pattern.compile("《隐私协议》");
        Matcher protocolTitleMatcher = protocolTitlePattern.matcher(protocolTitleText);
        if (protocolTitleMatcher.find()) {
            setProtocolClickableSpan(protocolTitleText, protocolTitleMatcher);
        }

        Pattern policyTitlePattern = Pattern.compile("《个人信息保护政策》");
        Matcher policyTitleMatcher = policyTitlePattern.matcher(protocolTitleText);
        if (policyTitleMatcher.find()) {
            setPrivacyClickableSpan(protocolTitleText, policyTitleMatcher);
        }

        mTvUserProtocol.setText(protocolTitleText);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan objects.
        mTvUserProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setProtocolClickableSpan(SpannableStringBuilder builder, Matcher matcher) {
        int start = matcher.start();
        int end = matcher.end();
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startWebView(getString(R.string.client_framework_about_user_protocol), Config.USER_USE_PROTOCOL);
                // Both links share one event name. The extra value tells them apart: "1" for this
                // protocol link and "2" for the privacy link.
                ZCMTrace.trace(pageInfo(), "zcm_register_page_protocol_btn_click", "1");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link styling with a fixed color and no underline.
                ds.setColor(Color.parseColor("#FF704F"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    private void setPrivacyClickableSpan(SpannableStringBuilder builder, Matcher matcher) {
        int start = matcher.start();
        int end = matcher.end();
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startWebView(getString(R.string.client_framework_about_user_privacy), Config.USER_PRIVACY);
                ZCMTrace.trace(pageInfo(), "zcm_register_page_protocol_btn_click", "2");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF704F"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    private void startWebView(String title, String url) {
        // When the URL is empty the tap does nothing, so a blank config value disables the link
        // without an error.
        if (!TextUtils.isEmpty(url)) {
            CommonWebViewActivity.startActivity(mActivity, title, url, null, 0, -1, false, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that arrive after the fragment is detached or while its activity is
        // finishing or destroyed.
        if (!checkActivity()) {
            Logger.d("LoginFragment", "[onClick] getIMActivity == null");
            return;
        }

        int id = v.getId();
        // These field-editing branches run before the fast-click check, so quick repeated toggles
        // are not throttled. They do not return, so isFastClick still runs for them, but no branch
        // below matches their ids.
        if (id == R.id.btn_pw_visiable) {
            this.pwCanSee = !pwCanSee;
            setPwCanSee(mPassword, mPwVisiable, this.pwCanSee);
            SpManager.getSP().setBoolean("key_user_login_pw_can_see", this.pwCanSee);
            // The trace extra is "1" when the new flag is true and "2" when it is false.
            String isSee = this.pwCanSee ? "1" : "2";
            ZCMTrace.trace(pageInfo(), "zcm_login_page_pw_visiable_btn_click", isSee);
        } else if (id == R.id.btn_pw_clear) {
            if (mPassword != null) {
                mPassword.setText("");
            }
        } else if (id == R.id.btn_account_delete) {
            if (mAccountName != null) {
                mAccountName.setText("");
            }
        } else if (id == R.id.btn_more_account) {
            // Toggles the dropdown: open if it is not currently VISIBLE, otherwise closed.
            showSuggest(mSuggestContainer.getVisibility() != View.VISIBLE);
        } else if (id == R.id.ll_suggest_container) {
            // A tap on the container itself, outside any item, closes the dropdown.
            showSuggest(false);
        }

        // Throttles the navigation and login actions below.
        if (AndroidUtil.isFastClick()) {
            return;
        }

        if (id == R.id.login_register) {
            ((LoginActivity) getIMActivity()).openRegister();
        }else if (id == R.id.login_gateway) {
            // This is the only branch that checks the host type. The other branches cast to
            // LoginActivity directly.
            if (getIMActivity() instanceof LoginActivity) {
                ((LoginActivity)getIMActivity()).switchToFragment(UserComponent.LOGIN_GATEWAY, false);
                ZCMTrace.trace(pageInfo(), "bjob_login_gateway_btn_click");
            }
        } else if (id == R.id.update_password) {
            ((LoginActivity) getIMActivity()).loginPasswordUpdateClickReport();
            LoginHelper.launchUpdatePassword(getIMActivity());
        } else if (id == R.id.login_58) {
            // On refusal, isProtocolCheck has already shown its toast. This branch also hides the
            // keyboard so the toast can be seen.
            if (!isProtocolCheck()) {
                hideSoftKeyboard();
                return;
            }
            ((LoginActivity) getIMActivity()).loginWith58(mAccountName.getText().toString(), mPassword.getText().toString());
            ZCMTrace.trace(pageInfo(), "bjob_login_58_click");
        } else if (id == R.id.login_qq) {
            if (!isProtocolCheck()) {
                return;
            }
            ((LoginActivity) getIMActivity()).loginWithQQ("2");
        } else if (id == R.id.login_wx) {
            if (!isProtocolCheck()) {
                return;
            }
            ((LoginActivity) getIMActivity()).loginWithWx("2");
        } else if (id == R.id.login_wb) {
            if (!isProtocolCheck()) {
                return;
            }
            ((LoginActivity) getIMActivity()).loginWithWb("2");
        }else if (id == R.id.login_ganji) {
            ((LoginActivity) getIMActivity()).loginWithGJ(pageInfo(), "bjob_login_ganji_click");
        } else if (id == R.id.iv_account_login_back) {
            // The back arrow delegates to the activity's normal back handling.
            getIMActivity().onBackPressed();
        }
    }

    /**
     * 是否展现历史账号
     */
    private void showSuggest(boolean isShow) {
        if (mSuggestContainer != null) {
            // GONE rather than INVISIBLE, so the closed dropdown takes no space.
            mSuggestContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        // Traced on every call, including closes caused by typing and by item taps.
        String state = isShow ? "1" : "2";
        ZCMTrace.trace(pageInfo(), "zcm_login_page_account_more_btn_click", state);

        if (mAccountMore != null && getIMActivity() != null) {
            // 切换图标
            int iconSource = isShow ? R.drawable.client_framework_up_arrow_gray : R.drawable.client_framework_down_arrow_gray;
            Drawable arrowIcon = getIMActivity().getResources().getDrawable(iconSource);
            mAccountMore.setCompoundDrawablesWithIntrinsicBounds(arrowIcon, null, null, null);
        }

        // Re-evaluates the more button, so it collapses once deletions have emptied the history.
        checkMoreBtnVisiable();
    }

    public void handleLoginSuccess(boolean success) {
        // Success stores LOGIN_GATEWAY and failure stores LOGIN_PAGE. The history is saved in both
        // cases.
        UserComponent.setLoginPageState(success ? UserComponent.LOGIN_GATEWAY : UserComponent.LOGIN_PAGE);

        saveUserHistory();
    }

    /**
     * 保存历史账号
     */
    private void updateUserHistory() {
        if (lastAccounts == null) {
            return;
        }

        // Writes the whole list, so the persisted order matches the dropdown order.
        UserComponent.saveAccountHistory(lastAccounts);
    }

    private void saveUserHistory() {
        if (lastAccounts == null) {
            // Guards the add below for a list that was never loaded.
            lastAccounts = new ArrayList<>();
        }
        // Only a non-empty account name is recorded. Its password is not stored.
        if (mAccountName != null && mAccountName.getText() != null && !TextUtils.isEmpty(mAccountName.getText().toString())) {
            /**
             * 删除重复的历史账号
             */
            clearHistory(mAccountName.getText().toString());
            // Each new entry is saved with an empty password. Example: history [a, b], log in as
            // b; clearHistory gives [a], and the insert gives [b, a].
            UserLoginHis user = new UserLoginHis(mAccountName.getText().toString(), "");
            lastAccounts.add(0, user);
            UserComponent.saveAccountHistory(lastAccounts);
        }
    }

    private boolean checkActivity() {
        // All four conditions must hold for onClick to act on a tap.
        return getIMActivity() != null && isAdded() && !getIMActivity().isFinishing() && !getIMActivity().isDestroyed();
    }

    /**
     * 设置密码是否可见
     * @param editText  设置的输入框
     * @param view      变化的按钮
     * @param isCanSee   是否可见
     */
    private void setPwCanSee(EditText editText, TextView view, boolean isCanSee) {
        if (editText == null) {
            return;
        }

        // true applies PasswordTransformationMethod and false applies
        // HideReturnsTransformationMethod. changePwVisiableIcon picks its icon from the same flag.
        if (isCanSee) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        String content = editText.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            // Moves the cursor back to the end of the text after the transformation method is
            // swapped.
            editText.setSelection(content.length());
        }

        changePwVisiableIcon(view, isCanSee);
    }

    private void changePwVisiableIcon(TextView view, boolean pwCanSee) {
        if (view == null || getIMActivity() == null) {
            return;
        }
        // true selects the icon_pw_encript drawable and false selects icon_pw_decript.
        int icon = pwCanSee ? R.drawable.client_framework_icon_pw_encript : R.drawable.client_framework_icon_pw_decript;
        Drawable stateIcon = getIMActivity().getResources().getDrawable(icon);
        view.setCompoundDrawablesWithIntrinsicBounds(stateIcon, null, null, null);
    }

    private void clearHistory(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }

        // Removes only the first matching entry. saveUserHistory calls this before inserting, so
        // that path does not add a second copy of a name already in the list.
        int deleteIndex = -1;
        for (int i = 0; i < lastAccounts.size(); i++) {
            UserLoginHis historyUser = lastAccounts.get(i);
            if (historyUser != null && userName.equals(historyUser.getUserAccount())) {
                deleteIndex = i;
                break;
            }
        }

        if (deleteIndex >= 0) {
            lastAccounts.remove(deleteIndex);
        }
    }

    public boolean isProtocolCheck() {
        // A missing checkbox counts as not agreed.
        if (mProtocolCheckBox != null && mProtocolCheckBox.isChecked()) {
            return true;
        }
        // The toast is skipped when there is no global context, but false is still returned.
        if (Docker.getGlobalContext() != null) {
            String msg = Docker.getGlobalContext().getResources().getString(R.string.client_framework_str_login_protocol);
            IMCustomBottomToast.show(Docker.getGlobalContext(), msg);
        }
        return false;
    }

}
