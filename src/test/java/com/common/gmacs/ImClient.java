package com.common.gmacs;

import com.common.gmacs.core.SDKOptions;
import com.common.gmacs.core.WChatClient;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The first chat client, started as the app starts it. The native IM library is not on the test
 * machine, so the client stays logged out.
 */
public final class ImClient {
    private ImClient() {
    }

    public static WChatClient first() {
        // Each call runs initClients with a single option set, and at(0) returns the client built
        // from it.
        WChatClient.initClients(RuntimeEnvironment.getApplication(), Collections.singletonList(new SDKOptions("1-2")));
        return WChatClient.at(0);
    }
}
