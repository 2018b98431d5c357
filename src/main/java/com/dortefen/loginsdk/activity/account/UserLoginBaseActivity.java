/*
 * Base for the SDK's login activities: each instance reads its launching Request, registers a
 * login-event listener for its lifetime and counts itself in a static pageCount shared by all
 * instances. The listener closes the page once a type-zero event reports a logged-in user, and it
 * routes the minus-one and minus-11 events to the onLoginEventDone hook. shouldInvokeCallback uses
 * that count so the outward callback fires only when a single login page remains.
 */
package com.dortefen.loginsdk.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.internal.EmptyPassportCallback;
import com.dortefen.loginsdk.internal.InternalDispatcher;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.PassportCommonBean;

public class UserLoginBaseActivity extends LoginBaseFragmentActivity {

    /**
     * Incremented in onCreate and decremented in onDestroy, so it tracks live instances across all
     * subclasses in the process.
     */
    private static int pageCount = 0;
    protected Request mRequest;
    CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequest = Dispatcher2.getRequest(getIntent());
        InternalDispatcher.addLoginEventListener(mLoginEventCallback);
        pageCount++;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Empty hook for subclasses; runs after the minus-one and minus-11 login events.
     */
    protected void onLoginEventDone() {
    }

    private EmptyPassportCallback mLoginEventCallback = new EmptyPassportCallback() {
        @Override
        public void onEventTypeZero(boolean isLogin, String apiTag,
                                    PassportCommonBean commonBean) {
            // Skips finish when the activity is already going away.
            if (isLogin && !isFinishing() && !isDestroyed()) {
                UserLoginBaseActivity.this.finish();
            }
        }

        @Override
        public void onEventTypeMinusOne(boolean isLogin, String apiTag, PassportCommonBean commonBean) {
            super.onEventTypeMinusOne(isLogin, apiTag, commonBean);
            onLoginEventDone();
        }

        @Override
        public void onEventTypeMinus11(boolean isLogin, String apiTag,
                                       PassportCommonBean commonBean) {
            super.onEventTypeMinus11(isLogin, apiTag, commonBean);
            onLoginEventDone();
        }

    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOGGER.d("UserAccountFragmentActivity", "resultcode" + resultCode);
        // Only RESULT_OK for request codes 250 or 306 counts as a completed login. The success
        // bean is reported, the launching intent is returned as the result, and the timer that
        // dismisses the loading UI is kept in countDownTimer.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 250:
                case 306: {
                    LoginSDKBean bean = Dispatcher2.onLoginSuccess(this, "\u767b\u5f55\u6210\u529f", mRequest);
                    setResult(RESULT_OK, getIntent());
                    countDownTimer = Dispatcher2.dismissLoadingUi(this, bean, mRequest);
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pageCount--;
        InternalDispatcher.removeLoginEventListener(mLoginEventCallback);
    }

    public Request getRequest() {
        return mRequest;
    }


    /**
     * Returns false while more than one login page is alive: a pageCount of 2 gives false, while 1
     * or 0 gives true. A negative count is reset to 0 after the decision.
     */
    public boolean shouldInvokeCallback() {
        boolean shouldInvokeCallback = true;
        if (pageCount > 1) {
            shouldInvokeCallback = false;
        } else {
            shouldInvokeCallback = true;
        }
        LOGGER.d("UserLoginBaseActivity", " \u5f53\u524d pageCount = " + pageCount + " , " + (shouldInvokeCallback ? "\u8fdb\u884c\u56de\u8c03" : "\u4e0d\u8fdb\u884c\u56de\u8c03"));
        if (pageCount < 0) {
            pageCount = 0;
        }
        return shouldInvokeCallback;
    }
}
