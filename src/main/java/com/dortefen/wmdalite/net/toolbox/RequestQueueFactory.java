package com.dortefen.wmdalite.net.toolbox;

import android.content.Context;

import com.dortefen.wmdalite.net.RequestQueue;

/**
 * Creates the tracker's request queue.
 */
public final class RequestQueueFactory {

    private RequestQueueFactory() {
    }

    /**
     * The context is not read; every call makes a new queue with its own executor.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
