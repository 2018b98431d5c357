package com.dortefen.certify.helper;

import android.content.Context;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPVerify;

/**
 * Runs the Aliyun real-identity face check with the token the auth center gave.
 */
public class AliFaceManager {

    private static final AliFaceManager instance = new AliFaceManager();

    private boolean initialized;

    public static AliFaceManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The SDK is initialized only on the first call, with the application context so that it
        // holds no screen.
        if (!initialized) {
            RPVerify.init(context.getApplicationContext());
            initialized = true;
        }
    }

    /** withGuidePage: whether the SDK shows its guide page first. */
    public void startFace(String token, Context context, RPEventListener listener, boolean withGuidePage) {
        // The outcome reaches the caller only through the listener.
        RPVerify.start(context, token, listener);
    }
}
