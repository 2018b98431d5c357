package com.dortefen.wchat.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dortefen.wchat.api.internal.ClientInternal;
import com.dortefen.wchat.api.utils.NativeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 10: without the native IM library a call fails quietly and is reported by its name. */
@RunWith(RobolectricTestRunner.class)
public class NativeCallFailureTest {

    @Test
    public void aNativeCallThatCannotLinkIsReportedToTheCallback() {
        final List<String> signs = new ArrayList<>();
        NativeUtils.setNativeExceptionCallback(new Define.NativeMethodExceptionCallback() {
            @Override
            public void onCatch(String sign, String errorMsg, boolean enableFatal) {
                signs.add(sign);
            }
        });
        // The native IM library is not loaded under Robolectric, so the native call behind this
        // setter cannot link. It must not throw, and it is reported exactly once under the native
        // method's name.
        ClientInternal.setNetworkStatus(Define.NetworkStatus.valueOf(5));
        // The callback is static. Clearing it keeps later tests from reporting into this list.
        NativeUtils.setNativeExceptionCallback(null);

        assertFalse(ClientInternal.libLoaded);
        assertEquals(1, signs.size());
        assertEquals("setNativeNetworkStatus", signs.get(0));
    }
}
