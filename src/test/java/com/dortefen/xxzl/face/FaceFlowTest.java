package com.dortefen.xxzl.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dortefen.xxzl.common.KolkieActivity;
import com.dortefen.xxzl.face.p.Detect;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The face run that a page starts: its answer to the page on success and on refusal. */
@RunWith(RobolectricTestRunner.class)
public class FaceFlowTest {

    private final StringBuilder answer = new StringBuilder();

    private ActivityController<FaceActivity> start(int... actions) {
        FaceActivity.resultCallback = new JsCallback(data -> answer.append(data));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceActivity.class).putExtra("as", actions);
        return Robolectric.buildActivity(FaceActivity.class, intent).setup();
    }

    private static LiveDetector.Frame frame(int faces, int brightness) {
        LiveDetector.Frame frame = new LiveDetector.Frame();
        frame.width = 480;
        frame.height = 640;
        frame.faces = faces;
        frame.mid.set(240, 320);
        frame.eyesDistance = 100;
        frame.brightness = brightness;
        frame.jpeg = new byte[]{1, 2, 3};
        return frame;
    }

    @Test
    public void actionsHeldGiveSuccessWithOnePhotoEach() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        FaceActivity activity = start(1, 2).get();
        FaceResultHandler chain = activity.controller.firstHandler;
        chain.handle(frame(0, 120));   // no face
        chain.handle(frame(1, 10));    // too dark
        for (int i = 0; i < 2 * ActionHandler.HOLD_FRAMES; i++) {
            chain.handle(frame(1, 120));
        }
        for (int i = 0; i < 250 && answer.length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONObject result = new JSONObject(answer.toString());
        assertEquals(0, result.getInt("code"));
        assertEquals(2, result.getJSONObject("data").getJSONArray("images").length());
        assertTrue(activity.isFinishing());
        assertNull(FaceActivity.resultCallback);
    }

    @Test
    public void refusedCameraAnswersNoPermission() throws Exception {
        FaceActivity activity = start(1).get();
        activity.onRequestPermissionsResult(5, activity.pendingPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        JSONObject result = new JSONObject(answer.toString());
        assertEquals(FaceStatus.NO_PERMISSION.code, result.getInt("code"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAuthWithoutActionsLetsTheNextAuthStart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KolkieActivity.class).putExtra("ROOT", "xxzlface");
        KolkieActivity page = Robolectric.buildActivity(KolkieActivity.class, intent).setup().get();
        Detect detect = new Detect(page.getEngine(), null);

        detect.handleCommand("auth", new JSONObject(), data -> answer.append(data));
        assertEquals(502, new JSONObject(answer.toString()).getInt("code"));

        detect.handleCommand("auth", new JSONObject("{\"as\":[1]}"), data -> { });
        FaceActivity.resultCallback = null;
        assertEquals(FaceActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
