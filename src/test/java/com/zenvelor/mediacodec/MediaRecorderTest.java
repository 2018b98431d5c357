package com.zenvelor.mediacodec;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenvelor.core.recorder.BaseRecorder;
import com.zenvelor.editor.EditorCodecManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The editor's MediaCodec choice gets its muxer and frames from this package's register. */
@RunWith(RobolectricTestRunner.class)
public class MediaRecorderTest {
    /**
     * The codec type is static, so it is reset to FFMPEG to keep later tests off MEDIACODEC.
     */
    @After
    public void restore() {
        EditorCodecManager.setCurrentCodecType(EditorCodecManager.CodecType.FFMPEG);
    }

    @Test
    public void mediaCodecExportGetsTheMediaRecorderWhichRefusesAMissingEncoder() throws Exception {
        // Both registrations must run before switching to MEDIACODEC, since the frame and recorder
        // are expected to come from this package.
        EditorCodecManager.register();
        MediaCodecGeneratorRegister.register();
        EditorCodecManager.setCurrentCodecType(EditorCodecManager.CodecType.MEDIACODEC);
        assertTrue(EditorCodecManager.getFrame() instanceof MediaFrame);
        String out = new File(System.getProperty("java.io.tmpdir"), "export.mp4").getPath();
        BaseRecorder recorder = (BaseRecorder) EditorCodecManager.getRecorder(out, 368, 640, 2, 24,
                1200000, 0, 28, 86018, 44100, true, true);
        assertTrue(recorder instanceof MediaRecorder);
        try {
            // No video encoder is available here, so initialize throws IllegalStateException;
            // release is still called after the failed initialize.
            recorder.initialize();
            fail("no video encoder on this device");
        } catch (IllegalStateException expected) {
        }
        recorder.release();
    }
}
