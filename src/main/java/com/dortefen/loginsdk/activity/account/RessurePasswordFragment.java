/*
 * Shows a screen where the user re-enters a password: the username from the arguments, a password
 * field with a show/hide toggle, and a submit button. The button is enabled once six characters
 * are typed, and the password is checked for 6 to 16 characters on click before it goes to the
 * presenter. The presenter's result action finishes the activity on success or shows a toast. The
 * presenter is built in onCreateView and then wired in onViewCreated. The shared flag
 * isAllowDestoryCallbak decides whether the back button, onBack and onDestroyView call
 * presenter.onExit.
 */
package com.dortefen.loginsdk.activity.account;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.ActivityUtils;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.login.RessurePasswordPresenter;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.report.LoginReport;
import com.dortefen.loginsdk.utils.SimpleTextWatcher;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.LoginAutoClearEditView;
import com.dortefen.loginsdk.views.base.RequestLoadingView;

public class RessurePasswordFragment extends Fragment implements View.OnClickListener, IPageAction, OnBackListener {

    /**
     * Starts true and is cleared only when the presenter reports success, so a normal finish after
     * success does not also send onExit.
     */
    private boolean isAllowDestoryCallbak = true;

    boolean isFirstShow = true;

    private TextView usernameView;
    private View usernameLayout;
    private LoginAutoClearEditView passwordEdit;
    private Button submitButton;
    private RequestLoadingView mLoadingView;
    private CheckBox passwordToggle;
    private TextView titleView;
    private RessurePasswordPresenter presenter;

    /**
     * The arguments are read later by presenter.bindData in initPresenter and by initTitleBar.
     */
    public static Fragment newInstance(@NonNull String unlockToken, String warnkey, String name) {
        Fragment fragment = new RessurePasswordFragment();
        fragment.setArguments(buildArguments(unlockToken, warnkey, name));
        return fragment;
    }

    /**
     * initTitleBar reads the "username" key to fill the username row; the bundle is handed to the
     * presenter as a whole.
     */
    public static Bundle buildArguments(@NonNull String unlockToken, String warnkey, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("token", unlockToken);
        bundle.putString("warnkey", warnkey);
        bundle.putString("username", name);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginReport.trackEventById(10166L);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.loginsdk_account_ressure_password_view, container, false);
        // Creating the presenter here ensures it exists before onViewCreated calls initPresenter,
        // which also passes it the same activity again through setActivity.
        presenter = new RessurePasswordPresenter(getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before initTitleBar, because initTitleBar writes to usernameView and
        // usernameLayout, which are assigned there.
        initViews(view);
        initTitleBar(view);
        initPresenter();
    }

    private void initViews(View view) {
        usernameView = (TextView) view.findViewById(R.id.login_username);
        passwordEdit = (LoginAutoClearEditView) view.findViewById(R.id.login_input_pwd);
        submitButton = (Button) view.findViewById(R.id.ressure_password_button);
        submitButton.setOnClickListener(this);

        mLoadingView = (RequestLoadingView) view.findViewById(R.id.request_loading);
        mLoadingView.setOnButClickListener(null);

        passwordToggle = (CheckBox) view.findViewById(R.id.findpass_toggle);
        // The toggle starts unchecked, matching the hidden-password transformation applied at the
        // end of initViews.
        passwordToggle.setChecked(false);

        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the text after the transformation method is
                // swapped.
                passwordEdit.setSelection(passwordEdit.getText().length());
                LoginActionLog.writeClientLog(getActivity(),
                        "allpage", isChecked ? "passwordshow" : "passwordhide", LoginSettings.clientType);
            }
        });

        usernameLayout = view.findViewById(R.id.username_layout);
        passwordEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-evaluates the button state, so deleting down to five characters
                // disables it again.
                updateSubmitButton();
            }
        });
        passwordEdit.setTypeface(Typeface.DEFAULT);
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    private void initPresenter() {
        // The fragment is attached as the view before the argument bundle is bound and the result
        // action is registered.
        presenter.attach(this);
        presenter.bindData(getArguments());
        presenter.setActivity(getActivity());
        presenter.addRessurePwdAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> result) {

                // Success needs both a true flag and a non-null bean. The flag is cleared before
                // finishing, so the exit callbacks skip onExit. Execution continues after finish,
                // so the loading view is reset and a toast is shown in every case, using the
                // bean's message when there is a bean.
                if (result.first && result.second != null) {
                    isAllowDestoryCallbak = false;
                    getActivity().finish();
                }
                mLoadingView.stateToNormal();
                // This fixed message is kept only when the result carries no bean.
                String errorMsg = "绑定失败";
                if (result.second != null) {
                    errorMsg = result.second.getMsg();
                }
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    private void initTitleBar(View view) {
        ImageButton backButton = (ImageButton) view.findViewById(R.id.title_left_btn);
        backButton.setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("确认密码");

        // The username row is made visible only for a non-empty "username" argument; otherwise it
        // keeps its layout visibility.
        Bundle extras = getArguments();
        if (extras != null) {
            String name = extras.getString("username");
            if (!TextUtils.isEmpty(name)) {
                usernameView.setText(name);
                usernameView.setVisibility(View.VISIBLE);
                usernameLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateSubmitButton() {
        // Checks only the lower bound: 5 characters give the grey disabled style and 6 give the
        // enabled style. The 16-character limit is enforced only in onClick.
        if (passwordEdit.getText().length() >= 6) {
            submitButton.setTextColor(Color.WHITE);
            submitButton.setClickable(true);
            submitButton.setEnabled(true);
            int sexColor = this.getResources().getColor(
                    R.color.dynamic_login_verify_color);
            submitButton.setBackgroundColor(sexColor);
        } else {
            int otherColor = this.getResources().getColor(
                    R.color.unlogin_text_grey);
            submitButton.setTextColor(otherColor);
            submitButton.setClickable(false);
            int sexBackgroundColor = this.getResources().getColor(
                    R.color.unlogin_bg_grey);
            submitButton.setBackgroundColor(sexBackgroundColor);
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The back button sends onExit only while the flag is still true, then finishes the
        // activity and applies the dialog close transition.
        if (v.getId() == R.id.title_left_btn) {
            LoginReport.trackEventById(10168L);
            if (isAllowDestoryCallbak) {
                presenter.onExit();
            }
            getActivity().finish();
            ActivityUtils.closeDialogAcitvityTrans(getActivity());
        } else if (v.getId() == R.id.ressure_password_button) {
            LoginReport.trackEventById(10167L);
            String password = passwordEdit.getText().toString();
            // Accepts 6 to 16 characters of any kind except line terminators. For example, a
            // 17-character password enables the button but is rejected here with a toast, and no
            // request is sent.
            if (!password.matches("^(.){6,16}$")) {
                ToastUtils.showToast("密码不少于6位或超过16位");
            } else {
                // The loading state set here is cleared by the result action or by onLoadFinished.
                mLoadingView.stateToLoading();
                presenter.ressurePwd(password);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached first; onExit still runs afterwards unless a success already
        // cleared the flag.
        presenter.detach();
        if (isAllowDestoryCallbak) {
            presenter.onExit();
        }
    }

    @Override
    public boolean onBack() {
        LoginReport.trackEventById(10168L);
        if (isAllowDestoryCallbak) {
            presenter.onExit();
        }
        // Always returns false, after the optional onExit notification.
        return false;
    }

    @Override
    public void onLoading() {
        // mLoadingView is assigned only in initViews, so loading calls made before the view exists
        // do nothing.
        if (mLoadingView != null) {
            mLoadingView.stateToLoading();
        }
    }

    @Override
    public void onLoadFinished() {
        if (mLoadingView != null) {
            mLoadingView.stateToNormal();
        }
    }
}
