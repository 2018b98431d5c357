package com.dortefen.xxzl.face;

/**
 * Receives the final result of one face run.
 */
public interface FaceListener {
    /**
     * SDK 运行结束回调.
     *
     * @param result The result.
     */
    void onAuditResult(FaceResult result);
}
