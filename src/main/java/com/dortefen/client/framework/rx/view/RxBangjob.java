/*
 * Static entry points that wrap an IMAlert.Builder in IMAlertOnSubscribe, so each subscription
 * shows its own dialog.
 */
package com.dortefen.client.framework.rx.view;

import com.dortefen.bangbang.uicomponents.IMAlert;

import rx.Observable;

public class RxBangjob {

    /**
     * 操作IMAlert事件
     * @param builder
     * @param posText
     * @param negText
     * @return 点击确定发出true，点击取消发出false
     */
    public static Observable<Boolean> imAlert(IMAlert.Builder builder, String posText, String negText) {
        return Observable.create(new IMAlertOnSubscribe(builder, posText, negText));
    }

    /**
     * As above, but cancelable is passed through to the dialog; the other overload uses true.
     */
    public static Observable<Boolean> imAlert(IMAlert.Builder builder, String posText, String negText,boolean cancelable) {
        return Observable.create(new IMAlertOnSubscribe(builder, posText, negText,cancelable));
    }
}
