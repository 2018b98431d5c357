package com.dortefen.bangjob.ganji.publish.excptions;

/**
 * 推荐发布 需要认证：the server's message ("code&text" or plain text) and whether the user is
 * offered to verify (true) or only told (false).
 */

public class RecommendVerifyExcption extends RuntimeException {

    private String mMsg;
    private boolean mFlag;

    /**
     * The message also becomes the exception message, so getMessage() and getMsg() return the same
     * text.
     */
    public RecommendVerifyExcption(String msg, boolean flag) {
        super(msg);
        this.mMsg = msg;
        this.mFlag = flag;
    }

    public String getMsg() {
        return mMsg;
    }

    public boolean getFlag() {
        return mFlag;
    }
}
