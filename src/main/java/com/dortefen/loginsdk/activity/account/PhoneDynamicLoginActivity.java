/*
 * Hosts the phone dynamic-login flow in a single container. On first creation it merges the intent
 * extras with the request parameters from Dispatcher2 into one Bundle and adds a
 * PhoneDynamicLoginFragment with it. Back presses go to the current fragment first, through
 * OnBackListener. Only if the fragment doesn't handle the press does the activity close and report
 * a cancelled login. Login completion is passed to the fragment as onLoadFinished.
 */
package com.dortefen.loginsdk.activity.account;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.internal.Dispatcher2;

public class PhoneDynamicLoginActivity extends UserLoginBaseActivity {

    CountDownTimer countDownTimer2;
    public static final String TAG = "PhoneDynamicLoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_account_fragment_group);

        // Skipped on recreation, because the fragment manager restores the existing fragment and
        // adding another would duplicate it.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                extras = new Bundle();
            }

            // Request params are put after the extras, so on a shared key the param value wins.
            extras.putAll(Dispatcher2.getRequest(getIntent()).getParams());

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            PhoneDynamicLoginFragment f = new PhoneDynamicLoginFragment();
            f.setArguments(extras);
            transaction.add(R.id.container, f);
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        //返回键和关闭按钮统一处理：
        if (!onBack()) {
            // Cancellation is reported only when no fragment consumed the back press.
            super.onBackPressed();
            Dispatcher2.notifyLoginCancelled("手机号登录取消",Dispatcher2.getRequest(getIntent()));
        }
    }

    public boolean onBack() {
        // With no fragment, or one that isn't an OnBackListener, the press is left unhandled.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (currentFragment == null) {
            return false;
        }

        if (currentFragment instanceof OnBackListener) {
            return ((OnBackListener) currentFragment).onBack();
        }
        return false;
    }

    @Override
    protected void onLoginEventDone() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (currentFragment instanceof IPageAction) {
            ((IPageAction) currentFragment).onLoadFinished();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
    }
}
