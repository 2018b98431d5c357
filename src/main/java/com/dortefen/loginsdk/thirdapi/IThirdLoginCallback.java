package com.dortefen.loginsdk.thirdapi;

/** The end of a third-party login or bind: whether it worked, and the message to show if not. */
public interface IThirdLoginCallback {
    /**
     * msg is the text to show when success is false.
     */
    void onFinish(boolean success, String msg);
}
