package com.zenvelor.timeline;

public interface RenderCodeCallback {
    /**
     * 返回错误码的消息
     * @param code 错误码
     */
    void renderCodeListeners(int code);
}
