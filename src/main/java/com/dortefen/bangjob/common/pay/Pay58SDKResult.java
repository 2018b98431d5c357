/*
 * Serializable outcome that pairs an app-level resultCode with the SDK's PayResult and derives a
 * Chinese display message from the code.
 */
package com.dortefen.bangjob.common.pay;

import com.telnetor.sdk.base.common.PayResult;

import java.io.Serializable;

public class Pay58SDKResult implements Serializable {
    private static final long serialVersionUID = 360725961215046966L;
    public static final int SUCCESS = 0;

    public static final int FAIL = -1001;

    public static final int CANCEL = -1002;

    /**
     * BACK equals the field's initial -1 and is set when the user presses back.
     */
    public static final int BACK = -1;

    public int resultCode = -1;
    public PayResult result;

    public Pay58SDKResult(int resultCode) {
        result = new PayResult();
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        String result = "取消支付";
        // SUCCESS and FAIL get their own text; CANCEL, BACK and any other code fall through to the
        // initial cancel text.
        switch (resultCode) {
            case SUCCESS:
                result = "支付成功";
                break;
            case FAIL:
                result = "支付失败";
                break;
            case CANCEL:
            default:
                break;
        }
        return result;
    }
}
