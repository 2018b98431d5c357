/*
 * Calls /getconfig with only the base device fields; fillParams adds none.
 */
package com.dortefen.xxzl.security.api;

public class ConfigApi extends BaseNetApi {
    public ConfigApi() {
        super("/getconfig");
    }

    @Override
    public void fillParams() {

    }
}
