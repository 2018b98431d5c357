package com.zenvelor.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.recorder.IRecorderMuxerApi;
import com.zenvelor.hardcodec.HardCodecGeneratorRegister;
import com.zenvelor.hardcodec.HardRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The codec manager hands out the muxer of the chosen codec, and refuses a composer for SOFT. */
@RunWith(RobolectricTestRunner.class)
public class RecorderCodecManagerTest {
    /**
     * The codec type is static and outlives a test, so it is set back to FFMPEG after each one.
     */
    @After
    public void restore() {
        RecorderCodecManager.setCurrentCodecType(RecorderCodecManager.CodecType.FFMPEG);
    }

    @Test
    public void hardCodecGivesTheHardRecorder() throws Exception {
        RecorderCodecManager.register();
        // The hard codec's generators must be registered before HARD can hand out its recorder.
        HardCodecGeneratorRegister.register();
        RecorderCodecManager.setCurrentCodecType(RecorderCodecManager.CodecType.HARD);
        assertEquals(16, RecorderCodecManager.getCurrentAudioType()); // byte samples
        String out = new File(System.getProperty("java.io.tmpdir"), "clip.mp4").getPath();
        IRecorderMuxerApi recorder = RecorderCodecManager.getRecorder(null, null, out, 360, 640,
                1200000, 24, 44100, 2, 64000, 1200000, 48, 16, 0, 0);
        assertTrue(recorder instanceof HardRecorder);

        RecorderCodecManager.setCurrentCodecType(RecorderCodecManager.CodecType.SOFT);
        try {
            RecorderCodecManager.getComposer(new String[]{out}, out, 0);
            fail("SOFT has no composer");
        } catch (CodeMessageException e) {
            // The code tells this refusal apart from other failures of the manager.
            assertEquals(RecorderErrorConstant.ERROR_CODE_CODEC_MANAGER_ERROR, e.getCode());
        }
    }
}
