/*
 * Receives reset results and code-send updates, and supplies the host's arguments and fragment
 * manager.
 */
package com.dortefen.loginsdk.router;

import com.dortefen.loginsdk.model.PassportCommonBean;

public interface PhoneRetrievePasswordListener extends IBaseComponmentHandler, ISMSCodeCallback {

    public void onRequestResult(boolean success, PassportCommonBean passportCommonBean);
    public void onRequestException(Exception ge);

}
