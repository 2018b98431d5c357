package com.dortefen.client.framework.protoconfig.module.jobauth.callback;

import android.content.Intent;

/**
 * The end of a certification screen: its result code and data.
 */
public interface JobAuthResultListener {

    /**
     * Called once the certification screen ends, with its result code and data.
     */
    void authResult(int resultCode, Intent data);
}
