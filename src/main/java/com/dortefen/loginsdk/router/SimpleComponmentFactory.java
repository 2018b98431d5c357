/*
 * Factory in which every method returns null, so installing it makes ComponmentManager build its
 * own fragment for each page. Because the class is not final, a subclass can override only the
 * pages it wants to replace and inherit null for the rest.
 */
package com.dortefen.loginsdk.router;

import androidx.fragment.app.Fragment;

public class SimpleComponmentFactory implements ComponmentFactory {
    @Override
    public Fragment createThirdBindRegisterPage() {
        return null;
    }

    @Override
    public Fragment createPhoneRetrievePasswordPage() {
        return null;
    }

    @Override
    public Fragment createTelVerifyPage() {
        return null;
    }

    @Override
    public Fragment createPassportSafeGuardPage() {
        return null;
    }

    @Override
    public Fragment createPhoneBindPage() {
        return null;
    }

    @Override
    public Fragment createPhoneSafeGuardFragmentPage() {
        return null;
    }

    @Override
    public Fragment createFillProfileFragmentPage() {
        return null;
    }

    @Override
    public Fragment createGatewayLoginFragmentPage() {
        return null;
    }

    @Override
    public Fragment createRessurePasswordPage() {
        return null;
    }
}
