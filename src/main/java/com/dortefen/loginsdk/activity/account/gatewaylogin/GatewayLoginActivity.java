/*
 * Hosts the one-key login screen: onCreate drops any saved fragment state, sets the layout, caches
 * the request from the intent and puts the Router-supplied fragment into the container. Back
 * presses go to that fragment first through OnBackListener. Only when it declines does the
 * activity report a cancellation through Dispatcher2 and close normally.
 */
package com.dortefen.loginsdk.activity.account.gatewaylogin;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.activity.account.UserLoginBaseActivity;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.router.Router;

/**
 * 一键登录页。
 *
 */
public class GatewayLoginActivity extends UserLoginBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Removing the support-library fragment key before super.onCreate stops FragmentManager
        // from restoring an old fragment, so the container only ever gets the new instance added
        // below.
        if (savedInstanceState != null) { // 不恢复已保存的 Fragment 状态
            savedInstanceState.remove("android:support:fragments");
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.loginsdk_account_gateway_login);
        // Cached so onBackPressed can attach the cancellation notice to the same request.
        mRequest = Dispatcher2.getRequest(getIntent());

        showGatewayFragment();
    }

    /**
     *  显示一键登录页
     */
    private void showGatewayFragment() {
        Fragment fragment = Router.get().getGatewayLoginFragmentPage();
        fragment.setArguments(Dispatcher2.getRequest(getIntent()).getParams());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.container, fragment);
        // Allowing state loss is harmless here because any saved fragment state is already
        // discarded in onCreate.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // GatewayLoginFragment.onBack always returns false, so with that fragment every back press
        // reports the cancel and closes the activity.
        if (!onBack()) {
            Dispatcher2.notifyLoginCancelled("登录取消", mRequest);
            super.onBackPressed();
        }
    }

    /**
     * Returns false (not consumed) when the container is empty or its fragment does not implement
     * OnBackListener.
     */
    public boolean onBack() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            return false;
        }
        if (fragment instanceof OnBackListener) {
            return ((OnBackListener) fragment).onBack();
        }

        return false;
    }

    @Override
    protected void onLoginEventDone() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Clears the fragment's loading view when a login event completes.
        if (fragment instanceof IPageAction) {
            ((IPageAction) fragment).onLoadFinished();
        }
    }
}
