package com.zenvelor.softcodec.codec;

import static org.junit.Assert.assertEquals;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.TimeToSampleBox;
import com.coremedia.iso.boxes.TrackBox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The soft codec's mp4 assembly: H.264 frames and ADTS AAC frames written as they are encoded
 * come out as one mp4 whose video samples last as long as the gaps between their time stamps.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCodecTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** A start code and the NAL unit's bytes; a slice gets 3000 bytes of data (frames of a few kB). */
    private static byte[] nal(int... bytes) {
        // The low 5 bits are the NAL type: 1 is a non-IDR slice, 5 an IDR slice.
        boolean slice = (bytes[0] & 0x1F) == 1 || (bytes[0] & 0x1F) == 5;
        // Length is the 4-byte start code, the given bytes, and 3000 filler bytes for a slice; an
        // SPS of 7 bytes gives 11.
        byte[] out = new byte[bytes.length + 4 + (slice ? 3000 : 0)];
        // Filler is 0x80 rather than 0 so the payload never holds a 00 00 01 start code that would
        // split the NAL unit.
        Arrays.fill(out, (byte) 0x80);
        out[0] = out[1] = out[2] = 0;
        out[3] = 1;
        for (int i = 0; i < bytes.length; i++) {
            out[i + 4] = (byte) bytes[i];
        }
        return out;
    }

    @Test
    public void joinsTheStreamsIntoAnMp4WithTheFramesTiming() throws Exception {
        String out = new File(dir.getRoot(), "clip.mp4").getPath();
        VideoCodec codec = new VideoCodec();
        codec.initEncoder(null, out + ".h264", out + ".aac");
        codec.startMux(out);
        // 32x32 baseline: SPS, PPS and an IDR slice, then P slices with frame_num 1..3; a frame is late
        long[] millis = {40, 80, 160, 200};
        codec.writeVideoToStream(concat(nal(0x67, 0x42, 0xC0, 0x1E, 0xDA, 0x25, 0x90), nal(0x68, 0xCE, 0x3C, 0x80),
                nal(0x65, 0x88, 0x84, 0xA8)), millis[0]);
        for (int n = 1; n <= 3; n++) {
            // n is shifted into the third byte so each P slice carries a different frame_num.
            codec.writeVideoToStream(nal(0x41, 0x9A, 0x02 | (n << 5), 0xA0), millis[n]);
        }
        for (int i = 0; i < 5; i++) {
            // ADTS header: AAC LC, 44.1 kHz, stereo, 17 bytes with the payload
            byte[] frame = new byte[17];
            // Only the first 7 bytes are the header, the rest is zero payload; the header's length
            // field must agree with the 17-byte array, so changing the size needs a new header.
            System.arraycopy(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x02, 0x3F, (byte) 0xFC}, 0, frame, 0, 7);
            codec.writeAudioToStream(frame, frame.length);
        }
        codec.createMp4();

        assertEquals(CodecUtils.STATE_ENCODER_SUCCESS, codec.getComposed());
        IsoFile mp4 = new IsoFile(out);
        // 200000 matches the last time stamp, 200 ms, times 1000.
        assertEquals(200000, Mp4ParserUtils.getDuration(mp4));
        // 4 frames in 200 ms: 20 fps, at 20000 ticks a second; each sample lasts its own gap
        TrackBox video = mp4.getMovieBox().getBoxes(TrackBox.class).get(0);
        assertEquals(20000, video.getMediaBox().getMediaHeaderBox().getTimescale());
        List<Long> deltas = new ArrayList<>();
        for (TimeToSampleBox.Entry entry : video.getSampleTableBox().getTimeToSampleBox().getEntries()) {
            deltas.add(entry.getDelta());
        }
        // At 20000 ticks a second, 40 ms is 800 ticks and the late 80 ms gap is 1600.
        assertEquals(Arrays.asList(800L, 800L, 1600L, 800L), deltas);
        mp4.close();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
