package com.zenvelor.hardcodec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.zenvelor.core.codec.IEncoderCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** The hardware encoder on a device without an H.264 encoder: the error reaches its callback. */
@RunWith(RobolectricTestRunner.class)
public class HardEncoderTest {
    @Test
    public void reportsAMissingVideoEncoder() {
        final List<String> errors = new ArrayList<>();
        HardEncoder encoder = new HardEncoder(new IEncoderCallBack() {
            public int addTrack(boolean isVideo, MediaFormat format) { return 0; }
            public void writeSampleData(int trackId, ByteBuffer buffer, MediaCodec.BufferInfo info) { }
            public void onDisconnect() { }
            public void onReconnect(String address) { }
            public void onRecordError(int error, String message) { errors.add(error + " " + message); }
        }, 44100, 2, 64000, 1200000);
        // 360 is rounded up to the next multiple of 16: 23 × 16 = 368.
        encoder.setOutWidth(360);
        assertEquals(368, encoder.getOutWidth()); // a multiple of 16
        try {
            // The -6 error reaches the callback before start throws, so the assertion after the
            // catch can see it.
            encoder.start();
            fail("started without an encoder");
        } catch (RuntimeException expected) {
            // start goes on to configure the encoder that it could not create
        }
        assertEquals("[-6 create vencoder failed.]", errors.toString());
    }
}
