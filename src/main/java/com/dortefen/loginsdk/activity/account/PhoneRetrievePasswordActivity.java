package com.dortefen.loginsdk.activity.account;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.internal.IntentBehavior;
import com.dortefen.loginsdk.router.Router;

/**
 * Resets the password with a code sent to the phone: the page that the router gives for it
 * (RetrievePasswordFragment unless the app supplies its own).
 */
public class PhoneRetrievePasswordActivity extends UserLoginBaseActivity {

    public static void launchForResult(Activity activity, int requestCode, Request request) {
        // The result comes back to the caller's onActivityResult under requestCode.
        activity.startActivityForResult(IntentBehavior.createRetrievePasswordIntent(activity, request), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_account_fragment_group);
        // On recreation the fragment manager restores the page itself; adding it again would put a
        // second page in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, Router.get().getPhoneRetrievePasswordPage())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
        // The page may consume back, for example to stop a running request. Only when it does not
        // does the activity close and report the cancellation to the login listeners.
        if (!(current instanceof OnBackListener) || !((OnBackListener) current).onBack()) {
            super.onBackPressed();
            Dispatcher2.notifyLoginCancelled("找回密码取消", Dispatcher2.getRequest(getIntent()));
        }
    }

    @Override
    protected void onLoginEventDone() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
        if (current instanceof IPageAction) {
            ((IPageAction) current).onLoadFinished();
        }
    }
}
