/*
 * An abstract login-screen holder that binds the form widgets from a root view and routes every
 * click to itself; subclasses must supply onClick and setProtocolTitle. It also keeps the account
 * and password fields, their clear buttons, the visibility toggle and a saved-account suggestion
 * list in step. onCreateView must run first. It loads the account history from UserComponent,
 * fills the form from the newest entry and builds the suggestion adapter. The shared lastAccounts
 * list is rewritten and saved when a suggestion is deleted or a login succeeds. isProtocolCheck
 * gates login on the agreement checkbox, falling back to a privacy dialog whose accept button
 * calls acceptPrivacy.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.adapter.LoginAccountSuggestAdapter;
import com.dortefen.client.framework.user.login.wuba.vo.UserLoginHis;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsLoginViewHolder implements View.OnClickListener {

    public static final String PROTOCOL_TITLE = "已阅读并同意《使用协议》和《个人信息保护政策》和《登录政策》";
    /**
     * Login mode codes 0 to 6; loginType starts at TYPE_PHONE, and
     * LoginCheckPrivacyDialog.updateBtn compares against the raw value 4, which is TYPE_SMS.
     */
    public static final int TYPE_PHONE = 0;
    public static final int TYPE_PASS = 1;
    public static final int TYPE_WX = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_SMS = 4;
    public static final int TYPE_GATEWAY = 5;
    public static final int TYPE_REGIST = 6;

    protected BaseActivity activity;
    protected RxFragment fragment;
    protected EditText mAccountName;
    protected EditText mPassword;
    protected Button mLogin58;
    protected TextView mLoginGateWay;
    protected TextView mLoginWX;
    protected TextWatcher mAccountNameTextWatcher;
    protected TextWatcher mPasswordTextWatcher;
    protected TextView mFindPassword;
    protected TextView mLoginQQ;
    protected TextView mLoginWB;
    protected ImageView mLoginBack;
    protected int loginType = TYPE_PHONE;
    protected TextView mLoginGanji;

    protected LoginAccountSuggestAdapter suggestAdapter;
    protected RecyclerView mAccountSuggest;
    protected TextView mLoginRegister;
    /**
     * Read from preferences in onCreateView (default true) and passed to setPwCanSee to pick the
     * password transformation and icon.
     */
    protected boolean pwCanSee = false;
    protected TextView mPwVisiable;
    protected TextView mPwDelete;
    protected TextView mAccountDelete;
    /**
     * Newest entry first: index 0 fills the form, and saveUserHistory inserts at index 0.
     */
    protected List<UserLoginHis> lastAccounts;
    protected TextView mAccountMore;
    protected LinearLayout mSuggestContainer;
    protected TextView mTvUserProtocol;
    protected CheckBox mProtocolCheckBox;
    protected LoginCheckPrivacyDialog loginCheckPrivacyDialog;
    protected int titleClickTimes = 0;

    protected BaseActivity getIMActivity() {
        return activity;
    }

    protected PageInfo pageInfo;

    /**
     * rootView is not used here, so every view field stays null until onCreateView binds it.
     */
    public AbsLoginViewHolder(BaseActivity activity, RxFragment fragment, PageInfo pageInfo, View rootView) {
        this.activity = activity;
        this.fragment = fragment;
        this.pageInfo = pageInfo;
    }

    public void onCreateView(View rootView) {
        mLoginRegister = (TextView) rootView.findViewById(R.id.login_register);
        mLoginRegister.setOnClickListener(this);
        // Loaded before any view is bound because the prefill and the suggestion adapter below
        // both read this list.
        lastAccounts = UserComponent.getAccountHistory();
        mAccountName = (EditText) rootView.findViewById(R.id.account_name);
        mAccountName.setOnClickListener(this);
        mAccountNameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing in the account field closes an open suggestion list; the null check
                // matters because this watcher can fire before mSuggestContainer is bound.
                if (null != mSuggestContainer && mSuggestContainer.getVisibility() == View.VISIBLE) {
                    showSuggest(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The account clear button is shown only while the field has text; the visibility
                // is compared first so it is not reset on every keystroke.
                int visiable = View.INVISIBLE;
                if (null != mAccountName && mAccountName.getText().toString().length() > 0) {
                    visiable = View.VISIBLE;
                }
                if (null != mAccountDelete && mAccountDelete.getVisibility() != visiable) {
                    mAccountDelete.setVisibility(visiable);
                }


            }
        };
        mAccountName.addTextChangedListener(mAccountNameTextWatcher);
        mAccountName.setOnFocusChangeListener((v, hasFocus) -> {
            if (null != mAccountDelete) {

                String accountName = mAccountName.getText().toString().trim();
                // The account clear button shows only when the field is focused, its trimmed text
                // is non-empty and the password clear button is INVISIBLE; otherwise it is hidden.
                mAccountDelete.setVisibility(hasFocus && !TextUtils.isEmpty(accountName) && mPwDelete.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
            }

        });
        mPassword = (EditText) rootView.findViewById(R.id.password);
        mPassword.setOnClickListener(this);

        mPasswordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int visiable = View.INVISIBLE;
                if (null != mPassword && mPassword.getText().toString().length() > 0) {
                    visiable = View.VISIBLE;
                }
                if (null != mPwDelete && mPwDelete.getVisibility() != visiable) {
                    mPwDelete.setVisibility(visiable);
                }
            }
        };
        mPassword.addTextChangedListener(mPasswordTextWatcher);
        mPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (null != mPwVisiable) {
                mPwVisiable.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
            if (null != mPwDelete) {
                String pwValue = mPassword.getText().toString().trim();
                // The password clear button becomes VISIBLE only when the field is focused, the
                // trimmed text is non-empty and the button is currently INVISIBLE; every other
                // case makes it INVISIBLE.
                mPwDelete.setVisibility(!hasFocus || TextUtils.isEmpty(pwValue) || mPwDelete.getVisibility() != View.INVISIBLE ? View.INVISIBLE : View.VISIBLE);
            }


        });
        mPassword.setOnClickListener(this);
        mLoginGateWay = (TextView) rootView.findViewById(R.id.login_gateway);
        mLoginGateWay.setOnClickListener(this);
        mFindPassword = (TextView) rootView.findViewById(R.id.update_password);
        mFindPassword.setOnClickListener(this);
        mLogin58 = (Button) rootView.findViewById(R.id.login_58);
        mLogin58.setOnClickListener(this);
        mLoginGanji = (TextView) rootView.findViewById(R.id.login_ganji);
        mLoginGanji.setOnClickListener(this);
        mLoginWX = (TextView) rootView.findViewById(R.id.login_wx);
        mLoginWX.setOnClickListener(this);
        mLoginQQ = (TextView) rootView.findViewById(R.id.login_qq);
        mLoginQQ.setOnClickListener(this);
        mLoginWB = (TextView) rootView.findViewById(R.id.login_wb);
        mLoginWB.setOnClickListener(this);
        mLoginBack = (ImageView) rootView.findViewById(R.id.iv_account_login_back);
        mLoginBack.setOnClickListener(this);
        mPwVisiable = (TextView) rootView.findViewById(R.id.btn_pw_visiable);
        mPwVisiable.setOnClickListener(this);
        // Applied before mPwDelete is bound, so the transformation and icon are set as soon as the
        // toggle view exists.
        pwCanSee = SpManager.getSP().getBoolean("key_user_login_pw_can_see", true);
        setPwCanSee(mPassword, mPwVisiable, pwCanSee);
        mPwDelete = (TextView) rootView.findViewById(R.id.btn_pw_clear);
        mPwDelete.setOnClickListener(this);
        mAccountDelete = (TextView) rootView.findViewById(R.id.btn_account_delete);
        mAccountDelete.setOnClickListener(this);
        mAccountMore = (TextView) rootView.findViewById(R.id.btn_more_account);
        mAccountMore.setOnClickListener(this);
        // Prefilling calls setText, which fires the watchers above and shows both clear buttons;
        // hideAllDeleteBtn then hides them again so a restored account starts without them.
        if (lastAccounts.size() > 0) {
            changeUserAccount(lastAccounts.get(0));
            checkMoreBtnVisiable();
            hideAllDeleteBtn();
        }
        mAccountSuggest = (RecyclerView) rootView.findViewById(R.id.rv_suggest_container);
        mSuggestContainer = (LinearLayout) rootView.findViewById(R.id.ll_suggest_container);
        mSuggestContainer.setOnClickListener(this);
        mTvUserProtocol = rootView.findViewById(R.id.tv_protocol_title);
        mProtocolCheckBox = rootView.findViewById(R.id.cb_protocol_agree);
        mProtocolCheckBox.setOnClickListener(this);
        setProtocolTitle();
        // Must come after mAccountSuggest is bound, because initAccountSuggest calls setAdapter on
        // it without a null check.
        initAccountSuggest();
    }


    private void hideAllDeleteBtn() {
        if (mAccountDelete != null) {
            mAccountDelete.setVisibility(View.INVISIBLE);
        }
        if (null != mPwDelete) {
            mPwDelete.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Empty values leave a field untouched, so a history entry with an empty password keeps
     * whatever password is already typed.
     */
    private void changeUserAccount(UserLoginHis his) {
        if (null != mAccountName && !TextUtils.isEmpty(his.getUserAccount())) {
            mAccountName.setText(his.getUserAccount());
        }
        if (null != mPassword && !TextUtils.isEmpty(his.getUserPassword())) {
            mPassword.setText(his.getUserPassword());
        }
    }

    /**
     * Width 0 hides the more button while leaving it in the layout, and WRAP_CONTENT brings it
     * back; the show trace is sent on every call with a non-empty list.
     */
    private void checkMoreBtnVisiable() {
        if (null != lastAccounts && !lastAccounts.isEmpty()) {
            ViewGroup.LayoutParams layoutParams = mAccountMore.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mAccountMore.setLayoutParams(layoutParams);
            ZCMTrace.trace(pageInfo, "zcm_login_page_account_more_btn_show");
        } else {
            ViewGroup.LayoutParams layoutParams = mAccountMore.getLayoutParams();
            layoutParams.width = 0;
            mAccountMore.setLayoutParams(layoutParams);
        }
    }


    private void initAccountSuggest() {
        if (null != mAccountSuggest) {
            // Vertical, non-reversed list, so the newest account sits at the top.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getIMActivity(), RecyclerView.VERTICAL, false);
            mAccountSuggest.setLayoutManager(layoutManager);
        }
        suggestAdapter = new LoginAccountSuggestAdapter();
        suggestAdapter.refreshData(lastAccounts);
        suggestAdapter.setItemClickListener(new LoginAccountSuggestAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                mSuggestContainer.setVisibility(View.GONE);
                // Also swaps the arrow icon, sends the trace and re-checks the more button, which
                // the line above does not.
                showSuggest(false);
                UserLoginHis userLoginHis = suggestAdapter.getItem(position);
                changeUserAccount(userLoginHis);
            }

            @Override
            public void onItemDelete(int position, View view) {
                deleteSuggestAccount(position);
                ZCMTrace.trace(pageInfo, "zcm_login_page_account_delete_btn_click");
            }
        });
        mAccountSuggest.setAdapter(suggestAdapter);
    }

    /**
     * Removes one saved account, refills the form from the new head, then persists the list; for
     * example, deleting position 0 from [a, b] leaves [b] and fills the fields with b's account
     * and password.
     */
    private void deleteSuggestAccount(int position) {
        if (null == lastAccounts || lastAccounts.isEmpty()) {
            clearCurrentUser();
            return;
        }
        // An out-of-range position removes nothing, but the list is still refreshed and saved.
        if (position < lastAccounts.size()) {

            lastAccounts.remove(position);
        }
        if (lastAccounts.isEmpty()) {
            // When the last entry goes, the form is emptied and the container hidden;
            // updateHistory below then saves the empty list.
            clearCurrentUser();
        } else {
            if (null != suggestAdapter) {
                suggestAdapter.refreshData(lastAccounts);
                UserLoginHis userLoginHis = lastAccounts.get(0);
                if (null != userLoginHis) {
                    if (null != mAccountName) {
                        // Unlike changeUserAccount, empty values are written too, so the fields
                        // always match the new head entry.
                        mAccountName.setText(userLoginHis.getUserAccount());
                    }
                    if (null != mPassword) {
                        mPassword.setText(userLoginHis.getUserPassword());
                    }
                }
            }
        }
        updateUserHistory();
    }

    private void clearCurrentUser() {
        if (null != mAccountName) {
            mAccountName.setText("");
        }
        if (null != mPassword) {
            mPassword.setText("");
        }
        if (null != mAccountMore) {
            ViewGroup.LayoutParams layoutParams = mAccountMore.getLayoutParams();
            layoutParams.width = 0;
            mAccountMore.setLayoutParams(layoutParams);
        }
        if (null != mSuggestContainer) {
            mSuggestContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Only the text watchers are detached; the click and focus listeners stay on the views.
     */
    public void onDestroyView() {
        if (null != mAccountName) {
            mAccountName.removeTextChangedListener(mAccountNameTextWatcher);
        }
        if (null != mPassword) {
            mPassword.removeTextChangedListener(mPasswordTextWatcher);
        }
    }

    protected void hideSoftKeyboard() {
        // Hides the keyboard for whichever view has focus; if nothing is focused, nothing happens.
        InputMethodManager manager = (InputMethodManager) getIMActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            View view = getIMActivity().getCurrentFocus();
            if (null != view) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    protected void showSuggest(boolean isShow) {
        if (null != mSuggestContainer) {
            mSuggestContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        // The trace status is "1" when opening the list and "2" when closing it; the arrow points
        // up while the list is open.
        String inputStatus = isShow ? "1" : "2";
        ZCMTrace.trace(pageInfo, "zcm_login_page_account_more_btn_click", inputStatus);
        if (null != mAccountMore && null != getIMActivity()) {
            int resDrawable = isShow ? R.drawable.client_framework_up_arrow_gray : R.drawable.client_framework_down_arrow_gray;
            Drawable drawable = getIMActivity().getResources().getDrawable(resDrawable);
            mAccountMore.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // Re-applies the more button width, so an empty history keeps it hidden even after the
        // list is toggled.
        checkMoreBtnVisiable();
    }

    protected abstract void setProtocolTitle();

    /**
     * isPrivacy is not read here; the page state is set, then the typed account is moved to the
     * front of the history.
     */
    public void handleLoginSuccess(boolean isPrivacy) {
        UserComponent.setLoginPageState(UserComponent.LOGIN_PAGE);
        saveUserHistory();
    }

    private void updateUserHistory() {
        if (null == lastAccounts) {
            return;
        }
        UserComponent.saveAccountHistory(lastAccounts);
    }

    /**
     * Moves the typed account to the front and saves the list with an empty password; for example,
     * [b, a] after logging in as a becomes [a, b].
     */
    private void saveUserHistory() {
        if (lastAccounts == null) {
            lastAccounts = new ArrayList<>();
        }

        if (null != mAccountName && mAccountName.getText() != null && !TextUtils.isEmpty(mAccountName.getText().toString())) {
            clearHistory(mAccountName.getText().toString());
            UserLoginHis his = new UserLoginHis(mAccountName.getText().toString(), "");
            lastAccounts.add(0, his);
            UserComponent.saveAccountHistory(lastAccounts);
        }
    }

    /**
     * 判断当前activity是否存在
     *
     * @return true：存在
     */
    public boolean checkActivity() {
        // Needs fragment to be non-null, and is true only while the fragment is added and the
        // activity is neither finishing nor destroyed.
        return getIMActivity() != null && fragment.isAdded() && !getIMActivity().isFinishing() && !getIMActivity().isDestroyed();
    }

    protected void setPwCanSee(EditText pw, TextView pwVisiable, boolean canSee) {
        if (null == pw) {
            return;
        }
        // true applies PasswordTransformationMethod, which masks the characters; false applies
        // HideReturnsTransformationMethod, which shows plain text.
        if (canSee) {
            pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            pw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        Editable editable = pw.getText();
        String pwStr = editable.toString();
        // Puts the cursor after the last character so it stays at the end after the transformation
        // changes.
        if (!TextUtils.isEmpty(pwStr)) {
            pw.setSelection(pwStr.length());
        }
        changePwVisiableIcon(pwVisiable, canSee);
    }

    private void changePwVisiableIcon(TextView pwVisiable, boolean canSee) {
        if (null != pwVisiable && null != getIMActivity()) {
            // The icon is chosen from the same flag as the transformation above.
            pwVisiable.setCompoundDrawablesWithIntrinsicBounds(canSee ? getIMActivity().getResources().getDrawable(R.drawable.client_framework_icon_pw_encript) : getIMActivity().getResources().getDrawable(R.drawable.client_framework_icon_pw_decript), null, null, null);
        }
    }

    /**
     * Removes only the first entry whose account equals userName, skipping null entries; it relies
     * on lastAccounts being non-null, which saveUserHistory ensures.
     */
    private void clearHistory(String userName) {
        if (TextUtils.isEmpty(userName))
            return;
        int position = -1;
        for (int i = 0; i < lastAccounts.size(); i++) {
            UserLoginHis userLoginHis = lastAccounts.get(i);
            if (null != userLoginHis) {
                String userAccount = userLoginHis.getUserAccount();
                if (userName.equals(userAccount)) {
                    position = i;
                    break;
                }
            }
        }
        if (position >= 0)
            lastAccounts.remove(position);
    }

    public void onDestroy() {

    }

    /**
     * Returns true at once if the box is checked; otherwise it creates the dialog once, shows it
     * and returns false, so login continues only through onAccept calling acceptPrivacy.
     */
    public boolean isProtocolCheck() {
        if (null != mProtocolCheckBox && mProtocolCheckBox.isChecked()) {
            return true;
        }
        if (null == loginCheckPrivacyDialog) {
            // A null title makes the dialog fall back to its own default protocol text with link
            // spans.
            loginCheckPrivacyDialog = new LoginCheckPrivacyDialog(activity, R.style.Theme_Design_Light_BottomSheetDialog, null, new UserPrivacyDialog.UserProtocolClickListener() {

                @Override
                public void onUseProtocolClick() {

                }

                @Override
                public void onPrivacyClick() {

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
        loginCheckPrivacyDialog.show();
        return false;
    }

    /**
     * Empty hook reached when the dialog's agree button is pressed.
     */
    public void acceptPrivacy() {

    }
}
