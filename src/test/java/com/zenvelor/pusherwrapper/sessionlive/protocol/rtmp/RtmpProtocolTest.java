package com.zenvelor.pusherwrapper.sessionlive.protocol.rtmp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvelor.core.struct.AudioInfo;
import com.zenvelor.pusher.PusherErrorConstant;
import com.zenvelor.pusherwrapper.sessionlive.api.param.SessionLiveParam;
import com.zenvelor.pusherwrapper.sessionlive.protocol.StateProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Live push (job 26): the RTMP role of the session live client. */
@RunWith(RobolectricTestRunner.class)
public class RtmpProtocolTest {

    @Test
    public void startWithoutH264EncoderReportsStartErrorAndStaysStartable() {
        List<String> events = new ArrayList<>();
        // Every call on the callback is recorded as its method name plus its arguments, such as
        // "onRtmpError[code]", so any extra or missing callback makes the list differ.
        RtmpCallback callback = (RtmpCallback) Proxy.newProxyInstance(RtmpCallback.class.getClassLoader(),
                new Class<?>[]{RtmpCallback.class}, (proxy, method, args) -> {
                    events.add(method.getName() + Arrays.toString(args));
                    return null;
                });
        RtmpProtocol protocol = new RtmpProtocol(RuntimeEnvironment.getApplication(),
                new SessionLiveParam.Builder().build(), new AudioInfo(), null);
        protocol.addRTMPCallback(callback);
        protocol.init();
        protocol.setUrl("rtmp://127.0.0.1:1/live/room1");

        protocol.start();
        // Callbacks posted to the main looper only run once the paused looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("onRtmpError[" + PusherErrorConstant.ERROR_CODE_START_PUSH_ERROR + "]"), events);
        // After the failed start the protocol is back in its init state, so start may be called
        // again.
        assertEquals(StateProtocol.STATE_INIT, protocol.getProtocolState());
    }
}
