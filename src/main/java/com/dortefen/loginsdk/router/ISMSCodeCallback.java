/*
 * Receives countdown ticks and the success flag and result of each code send.
 */
package com.dortefen.loginsdk.router;

import com.dortefen.loginsdk.model.VerifyMsgBean;

public interface ISMSCodeCallback {

    public void onTimerCountDown(Integer count);

    public void onSMSCodeSent(boolean success, VerifyMsgBean verifyMsgBean);

}
