/*
 * Callback with the Wrapper02 result when a job take-down succeeds; no failure method is declared.
 */
package com.dortefen.client.framework.protoconfig.module.jobedit.callback;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

/**
 * 下架操作接口
 */

public interface JobDownGanjiListener {

    void jobDownGanjiSuccess(Wrapper02 wrapperV2);


}
