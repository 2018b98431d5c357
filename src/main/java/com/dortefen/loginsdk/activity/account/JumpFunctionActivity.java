/*
 * Hosts one account verification or binding page, chosen by the function extra of the launching
 * intent. The page is built through Router from the other intent extras and placed in
 * R.id.container. The activity listens to InternalDispatcher login events between onCreate and
 * onDestroy. A successful type-zero event closes it, and type -1 and -11 events tell the hosted
 * page that loading has finished, if that page implements IPageAction. Back presses go to the
 * hosted fragment first when it implements OnBackListener.
 */
package com.dortefen.loginsdk.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.internal.EmptyPassportCallback;
import com.dortefen.loginsdk.internal.InternalDispatcher;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.router.Router;
import com.dortefen.loginsdk.utils.DeviceUtils;

public class JumpFunctionActivity extends LoginBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loginsdk_account_fragment_group);
        // On recreation the FragmentManager restores the hosted fragment itself, so adding it
        // again would stack a second page.
        if (savedInstanceState == null) {

            Intent intent = getIntent();
            String mobile = intent.getStringExtra("mobile");
            String token = intent.getStringExtra("token");
            String warnKey = intent.getStringExtra("warnkey");
            String mobileCode = intent.getStringExtra("mobilecode");
            String thirdLoginType = intent.getStringExtra("thirdlogintype");
            String userName = intent.getStringExtra("username");
            String authToken = intent.getStringExtra("authtoken");
            LOGGER.d("Userlogin", "--mobile" + mobile);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            String function = intent.getStringExtra("function");
            // A null or empty function returns before the commit and before the listener
            // registration below, leaving the container empty.
            if (TextUtils.isEmpty(function)) {
                return;
            }
            // Matching is exact and case-sensitive on the function string.
            if (function.equals("PassportSafeGuard")) {
                // 密保验证页面
                Fragment accountSafeGuardFragment = Router.get().getPassportSafeGuardFragment(mobile, token, "", "", false, warnKey, thirdLoginType, userName);
                fragmentTransaction.add(R.id.container, accountSafeGuardFragment);
            } else if (function.equals("TelVerify")) {
                // 手机号验证页面
                Fragment telVerifyFragment = Router.get().getTelVerifyPage(mobile, token, "", "", "", false, warnKey, thirdLoginType, userName);
                fragmentTransaction.add(R.id.container, telVerifyFragment);
            } else if (function.equals("PhoneBind")) {
                // 绑定手机号页面
                Fragment phoneBindFragment = Router.get().getPhoneBindFragment(warnKey);
                fragmentTransaction.add(R.id.container, phoneBindFragment);
            } else if (function.equals("ThirdBindRegisterFragment")) {
                Fragment thirdBindRegisterFragment = Router.get().getThirdBindRegisterPage(mobile, token, authToken, thirdLoginType);
                fragmentTransaction.add(R.id.container, thirdBindRegisterFragment);
            } else if (function.equals("ressure_password")) {
                // 需要强制修改密码
                Fragment ressurePasswordFragment = Router.get().getRessurePasswordPage(token, warnKey, userName);
                fragmentTransaction.add(R.id.container, ressurePasswordFragment);
            } else {
                // 手机验证页面
                String userId = intent.getStringExtra("userid");
                Fragment phoneSafeGuardFragment = Router.get().getPhoneSafeGuardFragmentPage(mobile, userId, warnKey
                        , mobileCode, userName);
                fragmentTransaction.add(R.id.container, phoneSafeGuardFragment);
            }
            // All branches above add exactly one fragment, committed here in a single transaction.
            fragmentTransaction.commit();
        }

        InternalDispatcher.addLoginEventListener(mLoginEventCallback);
    }


    /**
     * A field initializer, so the callback already exists when onCreate registers it.
     */
    private EmptyPassportCallback mLoginEventCallback = new EmptyPassportCallback() {

        @Override
        public void onEventTypeZero(boolean isSuccess, String msg, PassportCommonBean passportCommonBean) {
            // Skips a duplicate finish when the event arrives while the activity is already
            // closing or destroyed.
            if (isSuccess && !isFinishing() && !isDestroyed()) {
                finish();
            }
        }

        @Override
        public void onEventTypeMinusOne(boolean isSuccess, String msg, PassportCommonBean passportCommonBean) {
            super.onEventTypeMinusOne(isSuccess, msg, passportCommonBean);
            notifyLoadFinished();
        }

        @Override
        public void onEventTypeMinus11(boolean isSuccess, String msg, PassportCommonBean passportCommonBean) {
            super.onEventTypeMinus11(isSuccess, msg, passportCommonBean);
            notifyLoadFinished();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Hides the soft keyboard whenever the page leaves the screen.
        DeviceUtils.hideSoftInputFromWindow(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the callback so later events no longer reach this destroyed activity.
        InternalDispatcher.removeLoginEventListener(mLoginEventCallback);
    }


    /**
     * context must be an Activity because of the cast. The intent carries no extras, so function
     * is null and onCreate returns early with an empty page.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,JumpFunctionActivity.class);
        ((Activity)context).startActivity(intent);
    }

    /**
     * Returns true only when the hosted fragment implements OnBackListener and consumes the back
     * press itself.
     */
    private boolean onBack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment containerFragment = fragmentManager.findFragmentById(R.id.container);
        // The null test is redundant but harmless, since instanceof is already false for null.
        if (containerFragment != null && containerFragment instanceof OnBackListener) {
            return ((OnBackListener) containerFragment).onBack();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!onBack()) {
            super.onBackPressed();
            // After the default back handling, event -11 is sent with the jumpActivityBack message
            // and a null bean.
            InternalDispatcher.notifyCallback(-11, true, "jumpActivityBack", null);
        }
    }

    /**
     * ========================== Private Method ==========================
     */
    private void notifyLoadFinished() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment containerFragment = fragmentManager.findFragmentById(R.id.container);
        // Fragments that do not implement IPageAction ignore the load-finished signal.
        if (containerFragment instanceof IPageAction) {
            ((IPageAction) containerFragment).onLoadFinished();
        }
    }

}
