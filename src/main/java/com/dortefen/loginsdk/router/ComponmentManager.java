/*
 * Builds each login page fragment, preferring one from an installed ComponmentFactory and
 * otherwise creating the SDK's own fragment. Each getter asks the factory first. A non-null result
 * gets its arguments from the built-in fragment's argument helper and is returned. When there is
 * no factory, or it returns null, the built-in newInstance receives the same values. Some pages
 * attach arguments only under a condition, or not at all.
 */
package com.dortefen.loginsdk.router;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.activity.account.PassportSafeGuardFragment;
import com.dortefen.loginsdk.activity.account.PhoneBindFragment;
import com.dortefen.loginsdk.activity.account.PhoneSafeGuardFragment;
import com.dortefen.loginsdk.activity.account.RessurePasswordFragment;
import com.dortefen.loginsdk.activity.account.RetrievePasswordFragment;
import com.dortefen.loginsdk.activity.account.TelVerifyFragment;
import com.dortefen.loginsdk.activity.account.ThirdBindRegisterFragment;
import com.dortefen.loginsdk.activity.account.gatewaylogin.GatewayLoginFragment;
import com.dortefen.loginsdk.utils.StringUtils2;

public class ComponmentManager {
    /**
     * Null until setComponmentFactory is called; while it is null, every getter returns the
     * built-in fragment.
     */
    private ComponmentFactory factory;

    public Fragment getThirdBindRegisterPage(String loginToken, String thirdLoginType, String authToken, String secureMobile) {
        if (factory != null) {
            Fragment fragment = factory.createThirdBindRegisterPage();
            if (fragment != null) {
                // The custom fragment gets arguments only when thirdLoginType is non-empty, so a
                // null or empty type leaves its arguments as the factory set them; the fallback
                // always receives all four values.
                if (!StringUtils2.isEmpty(thirdLoginType)) {
                    fragment.setArguments(ThirdBindRegisterFragment.createArguments(loginToken, thirdLoginType, authToken, secureMobile));
                }
                return fragment;
            }
        }
        return ThirdBindRegisterFragment.newInstance(loginToken, thirdLoginType, authToken, secureMobile);
    }

    /**
     * Neither branch passes arguments, so a custom page is returned exactly as the factory built
     * it.
     */
    public Fragment getPhoneRetrievePasswordPage() {
        if (factory != null) {
            Fragment fragment = factory.createPhoneRetrievePasswordPage();
            if (fragment != null) {
                return fragment;
            }
        }
        return RetrievePasswordFragment.newInstance();
    }

    public Fragment getTelVerifyPage(String mobile, String token, String nickName, String headUrl, String password, boolean isThird, String warnKey, String thirdLoginType, String userName) {
        if (factory != null) {
            Fragment fragment = factory.createTelVerifyPage();
            if (fragment != null) {
                // All nine values go in the same order to createArguments here and to newInstance
                // below, so a new parameter has to be added to both calls.
                fragment.setArguments(TelVerifyFragment.createArguments(mobile, token, nickName, headUrl, password, isThird, warnKey, thirdLoginType, userName));
                return fragment;
            }
        }
        return TelVerifyFragment.newInstance(mobile, token, nickName, headUrl, password, isThird, warnKey, thirdLoginType, userName);
    }


    public Fragment getPassportSafeGuardFragment(String mobile, String token, String mTempTokenCode, String infoString, boolean mFinishWhenBack, String loginToken, String registerType, String providerId) {
        if (factory != null) {
            Fragment fragment = factory.createPassportSafeGuardPage();
            if (fragment != null) {
                // The eight values reach createArguments and newInstance in identical order;
                // changing the signature means changing both calls.
                fragment.setArguments(PassportSafeGuardFragment.createArguments(mobile, token, mTempTokenCode, infoString, mFinishWhenBack, loginToken, registerType, providerId));
                return fragment;
            }
        }
        return PassportSafeGuardFragment.newInstance(mobile, token, mTempTokenCode, infoString, mFinishWhenBack, loginToken, registerType, providerId);
    }

    public Fragment getPhoneBindFragment(String mWarnKey) {
        if (factory != null) {
            Fragment fragment = factory.createPhoneBindPage();
            if (fragment != null) {
                // Only a non-empty warn key is written, under "warnkey", into a fresh Bundle;
                // otherwise the custom fragment gets no arguments, while the fallback is still
                // handed the raw value.
                if(!StringUtils2.isEmpty(mWarnKey)) {
                    Bundle args = new Bundle();
                    args.putString("warnkey",mWarnKey);
                    fragment.setArguments(args);
                }
                return fragment;
            }
        }
        return PhoneBindFragment.newInstance(mWarnKey);
    }

    public Fragment getPhoneSafeGuardFragmentPage(String mPhoneNumber, String token, String mTempTokenCode, String infoString, String areaCode) {
        if (factory != null) {
            Fragment fragment = factory.createPhoneSafeGuardFragmentPage();
            if (fragment != null) {
                fragment.setArguments(PhoneSafeGuardFragment.createArguments(mPhoneNumber, token, mTempTokenCode, infoString, areaCode));
                return fragment;
            }
        }
        return PhoneSafeGuardFragment.newInstance(mPhoneNumber, token, mTempTokenCode, infoString, areaCode);
    }



    /**
     * Replaces any earlier factory; passing null restores the built-in fragment for every page.
     */
    public void setComponmentFactory(ComponmentFactory factory) {
        this.factory = factory;
    }


    /**
     * The gateway login page takes no arguments, so a custom fragment is returned unchanged.
     */
    public Fragment getGatewayLoginFragmentPage(){
        if (factory != null) {
            Fragment fragment = factory.createGatewayLoginFragmentPage();
            if (fragment != null) {
                return fragment;
            }
        }
        return GatewayLoginFragment.newInstance();
    }

    public Fragment getRessurePasswordPage(String mobile,String token, String loginToken){
        if (factory != null) {
            Fragment fragment = factory.createRessurePasswordPage();
            if (fragment != null) {
                // This page builds its arguments with buildArguments rather than createArguments.
                fragment.setArguments(RessurePasswordFragment.buildArguments(mobile, token,loginToken));
                return fragment;
            }
        }
        return RessurePasswordFragment.newInstance(mobile, token,loginToken);
    }


}
