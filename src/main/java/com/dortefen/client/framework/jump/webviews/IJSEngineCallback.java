/*
 * Receives the EngineResponse sent back by a JS engine that handled a URL or command.
 */
package com.dortefen.client.framework.jump.webviews;

public interface IJSEngineCallback {

    void onEngineResponse(EngineResponse response);

}
