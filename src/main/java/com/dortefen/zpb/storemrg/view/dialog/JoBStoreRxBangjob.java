/*
 * Gives static factories that wrap an IMAlert builder in a Boolean Observable through
 * IMAlertOnSubscribe.
 */
package com.dortefen.zpb.storemrg.view.dialog;

import com.dortefen.bangbang.uicomponents.IMAlert;

import rx.Observable;

public class JoBStoreRxBangjob {

    public static Observable<Boolean> imAlert(IMAlert.Builder builder, String posText, String negText) {
        return Observable.create(new IMAlertOnSubscribe(builder, posText, negText));
    }

    /**
     * Passes flag on as the dialog's cancelable setting; the other overload always uses true.
     */
    public static Observable<Boolean> imAlert(IMAlert.Builder builder, String posText, String negText, boolean flag) {
        return Observable.create(new IMAlertOnSubscribe(builder, posText, negText, flag));
    }
}
