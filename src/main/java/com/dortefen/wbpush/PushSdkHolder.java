// Helper of the push SDK (wbpush): the holder of the SDK's shared state.
package com.dortefen.wbpush;

public class PushSdkHolder {

    private static final PushSdkHolder INSTANCE = new PushSdkHolder();

    public static PushSdkHolder getInstance() {
        return INSTANCE;
    }
}
