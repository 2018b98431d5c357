/*
 * Hosts either the login fragment or the phone-register fragment in one container, choosing at
 * start from the intent's tag ("register", case-insensitive) and defaulting to login. Each
 * fragment is created on first need, given the request's params as arguments, and then reused.
 * switchPage hides the keyboard and starts a card flip, and the FlipController callbacks swap the
 * fragment. A back press goes to the current fragment first; if that fragment does not consume it,
 * the login is reported cancelled and the pending login task is cancelled. onLoginEventDone
 * forwards onLoadFinished to the current fragment.
 */
package com.dortefen.loginsdk.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.ActivityUtils;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.animation.FlipCallback;
import com.dortefen.loginsdk.login.animation.FlipController;
import com.dortefen.loginsdk.model.UserCenter;

public class UserAccountFragmentActivity extends UserLoginBaseActivity {


    public static final String TAG = "UserAccountFragmentActivity";

    public static final String REGISTER = "register";
    public static final String EXTRA_TAG = "tag";
    public static final String LOGIN_PAGE = "login";

    /**
     * Cached instances, so flipping back and forth reuses the same fragment rather than building
     * new ones.
     */
    LoginNewFragment loginFragment;
    PhoneRegisterFragment registerFragment;
    CountDownTimer countDownTimer3;


    private FlipController pageSwitcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state before super.onCreate means the fragment manager
        // restores nothing; showFragment below always supplies the fragment.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loginsdk_account_fragment_group);
        // Kept for the cancel notification sent from onBackPressed.
        mRequest = Dispatcher2.getRequest(getIntent());
        ActivityUtils.acitvityTransition(this, R.anim.loginsdk_push_left_in, R.anim.loginsdk_push_left_out);

        String tag = getIntent().getStringExtra(EXTRA_TAG);
        // A null or unknown tag fails equalsIgnoreCase, so the login page is shown.
        showFragment(REGISTER.equalsIgnoreCase(tag));

        // The flip controller drives the animation on the container and calls back into
        // showFragment midway through the switch.
        pageSwitcher = new FlipController((ViewGroup) findViewById(R.id.container), this);
        pageSwitcher.setCallback(new FlipCallback() {

            @Override
            public void onSwitchStart() {

            }

            @Override
            public void onSwitchEnd() {

            }

            @Override
            public void onShowRegister() {
                showFragment(true);
            }

            @Override
            public void onShowLogin() {
                showFragment(false);
            }
        });
    }

    private void showFragment(boolean isRegister) {
        Fragment fragment = null;
        if (isRegister) {
            fragment = registerFragment;
        } else {
            fragment = loginFragment;
        }

        // Arguments are set only when a fragment is first created; a reused fragment keeps its
        // original params.
        if (fragment == null) {
            if (isRegister) {
                fragment = registerFragment = new PhoneRegisterFragment();
            } else {
                fragment = loginFragment = new LoginNewFragment();
            }

            Bundle arguments = Dispatcher2.getRequest(getIntent()).getParams();
            fragment.setArguments(arguments);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, fragment);
        // This commits even after state has been saved; that is acceptable because saved fragment
        // state is discarded on recreation anyway.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // set soft keyboard visiable params.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 用于切换页面，每种页面的实现可不同
     */
    public void switchPage(String tag) {
        InputMethodManager im = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            // The keyboard is hidden only when some view holds focus, because its window token is
            // needed.
            im.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        if (REGISTER.equals(tag)) {
            // The register and login flips use opposite rotation signs, -90 and 90. A tag other
            // than the two constants starts no flip.
            pageSwitcher.startCardFlip(0, 0, -90);
        } else if (LOGIN_PAGE.equals(tag)) {
            pageSwitcher.startCardFlip(-1, 0, 90);
        }
    }

    /**
     * 交给当前Fragment处理返回键，返回是否已处理
     */

    private boolean onBack() {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Fragments that do not implement OnBackListener leave back handling to the activity.
        if (!(fragment instanceof OnBackListener)) {
            return false;
        }

        return ((OnBackListener) fragment).onBack();

    }

    @Override
    public void onBackPressed() {
        if (!onBack()) {
            // Reached only when the fragment did not consume back. The cancel is reported and the
            // login task cancelled before the activity closes.
            Dispatcher2.notifyLoginCancelled("登录取消", mRequest);
            UserCenter.getUserInstance().cancelCurrentLoginTask();
            super.onBackPressed();
        }
    }

    /**
     * 加载完毕
     */
    @Override
    protected void onLoginEventDone() {

        // Only fragments that implement IPageAction are told that loading finished; others are
        // skipped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof IPageAction) {
            ((IPageAction) fragment).onLoadFinished();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        LOGGER.d(TAG, "onDestroy");

        // pageSwitcher is null-checked because onDestroy may run without onCreate having set it.
        if (pageSwitcher != null) {
            pageSwitcher.onDestroy();
        }

    }
}
