package com.zenvelor.capture.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Message;

import com.zenvelor.capture.IRendererListener;
import com.zenvelor.core.struct.TextureBundle;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Screen capture: the user's refusal, and the service's capture messages. */
@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureNewTest {
    private final List<String> events = new ArrayList<>();

    private ScreenCaptureNew capture() {
        IScreenCaptureListener captureListener = new IScreenCaptureListener() {
            public void onScreenCapturePreOpen() { events.add("preOpen"); }
            public void onScreenCaptureRefused() { events.add("refused"); }
            public void onScreenCaptureOpened() { events.add("opened"); }
            public void onScreenCaptureClosed() { events.add("closed"); }
        };
        IRendererListener renderListener = new IRendererListener() {
            public void onRendering(int fbo, TextureBundle bundle) { events.add("frame " + fbo + " " + bundle.width); }
            public void onJsonLoaded(JSONObject json) { }
            public void onError(int code, String msg) { events.add("error " + code); }
        };
        return new ScreenCaptureNew(720, 1280, 320, renderListener, captureListener);
    }

    @Test
    public void refusedPermissionStartsNoCapture() {
        ScreenCaptureNew capture = capture();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        capture.requestScreenPermissions(activity);
        capture.onActivityResult(ScreenCaptureNew.REQUEST_CODE_SCREEN_CAPTURE, Activity.RESULT_CANCELED, new Intent());
        assertEquals("[preOpen, refused]", events.toString());
        assertFalse(capture.isScreenCapturing());
    }

    @Test
    public void serviceMessagesReachTheListeners() {
        ScreenCaptureNew capture = capture();
        capture.onServiceMessage(Message.obtain(null, 3));
        assertTrue(capture.isScreenCapturing());
        Message frame = Message.obtain(null, 2);
        frame.getData().putInt("fbo", 7);
        frame.getData().putParcelable("textureBundle", new TextureBundle(3, 720, 1280, 0));
        capture.onServiceMessage(frame);
        capture.onServiceMessage(Message.obtain(null, 4));
        assertFalse(capture.isScreenCapturing());
        assertEquals("[opened, frame 7 720, closed]", events.toString());
    }

    @Test
    public void restartedServiceWithoutIntentKeepsRunning() {
        ScreenCaptureService service = Robolectric.buildService(ScreenCaptureService.class).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
    }
}
