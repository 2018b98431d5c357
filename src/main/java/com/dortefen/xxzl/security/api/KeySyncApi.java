/*
 * Calls /key/sync with only the base device fields; fillParams adds none.
 */
package com.dortefen.xxzl.security.api;

public class KeySyncApi extends BaseNetApi {
    public KeySyncApi() {
        super("/key/sync");
    }

    @Override
    public void fillParams() {

    }
}
