package com.dortefen.loginsdk.activity.account;

import android.os.Bundle;

import com.dortefen.loginsdk.login.SafeGuardLoginPresenter;
import com.dortefen.loginsdk.login.TelVerifyLoginPresenter;

/**
 * The high-risk (safeguard) check of a login: the phone number verifies with an SMS code, and the
 * passport lifts the warning (SafeGuardLoginPresenter, event -5).
 */
public class PassportSafeGuardFragment extends TelVerifyFragment {

    public static Bundle createArguments(String mobile, String token, String tempTokenCode, String infoString,
                                         boolean finishWhenBack, String loginToken, String registerType, String providerId) {
        // Bundle.putString and putBoolean overwrite any value the base arguments already hold
        // under the same key, so the three puts below win over the empty strings and false passed
        // here.
        Bundle bundle = TelVerifyFragment.createArguments(mobile, token, "", "", "", false, loginToken, registerType, providerId);
        bundle.putString("tokencode", tempTokenCode);
        bundle.putString("info", infoString);
        bundle.putBoolean("finishwhenback", finishWhenBack);
        return bundle;
    }

    public static PassportSafeGuardFragment newInstance(String mobile, String token, String tempTokenCode, String infoString,
                                                        boolean finishWhenBack, String loginToken, String registerType, String providerId) {
        PassportSafeGuardFragment fragment = new PassportSafeGuardFragment();
        fragment.setArguments(createArguments(mobile, token, tempTokenCode, infoString, finishWhenBack, loginToken, registerType, providerId));
        return fragment;
    }

    @Override
    protected TelVerifyLoginPresenter createLoginPresenter() {
        // This is the only behaviour that differs from TelVerifyFragment: the SMS login of this
        // page goes through SafeGuardLoginPresenter.
        return new SafeGuardLoginPresenter(getActivity());
    }
}
