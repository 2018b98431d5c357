package com.dortefen.bangjob.common.model.vo;

/**
 * The answer to the request for a top coupon: whether it was given, and the server's wording.
 */
public class GetTopCouponRestVo {

    private boolean success;
    private String msg;

    /**
     * Named getSuccess, not isSuccess. The value is false when the reply never set it.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
