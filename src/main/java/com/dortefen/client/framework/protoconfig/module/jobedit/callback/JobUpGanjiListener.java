/*
 * Callback for a job listing request: success passes the Wrapper02 result, and failure passes
 * nothing.
 */
package com.dortefen.client.framework.protoconfig.module.jobedit.callback;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

/**
 * 上架操作接口
 */

public interface JobUpGanjiListener {

    void jobUpGanjiSuccess(Wrapper02 wrapperV2);

    void jobUpGanjiFailed();
}
