// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves: the listener of a
// QQ authorisation. See README, 'Stand-ins'.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    default void onWarning(int code) {
    }
}
