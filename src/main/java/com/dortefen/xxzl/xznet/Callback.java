package com.dortefen.xxzl.xznet;

import java.io.IOException;

/**
 * Result of an enqueued call, on the client's worker thread.
 */
public interface Callback {

    void onFailure(Call call, IOException e);

    /**
     * An IOException thrown here is passed to onFailure of the same call.
     */
    void onResponse(Call call, XZResponse response) throws IOException;
}
