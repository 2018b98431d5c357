/*
 * Hook for supplying custom login page fragments; when a method that ComponmentManager calls
 * returns null, the manager uses its built-in fragment for that page.
 */
package com.dortefen.loginsdk.router;

import androidx.fragment.app.Fragment;

public interface ComponmentFactory {

    public Fragment createThirdBindRegisterPage();

    public Fragment createPhoneRetrievePasswordPage();

    public Fragment createTelVerifyPage();

    public Fragment createPassportSafeGuardPage();

    public Fragment createPhoneBindPage();

    public Fragment createPhoneSafeGuardFragmentPage();

    public Fragment createFillProfileFragmentPage();

    public Fragment createGatewayLoginFragmentPage();

    public Fragment createRessurePasswordPage();


}
