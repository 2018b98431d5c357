package com.dortefen.loginsdk.biometric;

/** What the biometric dialog tells the screen that shows it. */
public interface BiometricDialogAction {
    /**
     * Each method reports one dialog event; the screen decides what follows.
     */
    void onBiometricDialogDismiss();

    void onBiometricDialogClose();

    void onBiometricDialogTryAgain();

    void onBiometricDialogSwitchLogin();
}
