/*
 * Events a pay view reports back to the controller driving a payment.
 */
package com.telnetor.sdk.logic.purepay;

public interface PayCallbacks {
    interface Listener {
        void onPayComplete();
        void onViewDestroyed();
        void onDialogDismissed();
    }
}
