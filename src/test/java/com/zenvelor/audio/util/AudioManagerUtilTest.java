package com.zenvelor.audio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/** The music cutter: a WAV cut by milliseconds, and a kind it cannot read. */
public class AudioManagerUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a mono, 16-bit, 44100 Hz PCM WAV with a 44-byte header: the byte rate is 44100 × 2 =
     * 88200 and the block align is 2.
     */
    private File writeWav(int seconds) throws Exception {
        int samples = 44100 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(44100).putInt(88200).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (i / 1024)); // each sample tells its 1024-sample frame
        }
        File wav = folder.newFile("music.wav");
        try (FileOutputStream out = new FileOutputStream(wav)) {
            out.write(b.array());
        }
        return wav;
    }

    @Test
    public void cutsTheWavBetweenTheGivenMilliseconds() throws Exception {
        File wav = writeWav(4);
        String out = new File(folder.getRoot(), "cut/part.wav").getPath();
        final String[] finished = new String[1];
        // Cuts from 1000 ms to 3000 ms of the 4 s file; the callback must receive the output path.
        boolean ok = AudioManagerUtil.trimMusic(wav.getPath(), out, 1000, 3000,
                new AudioManagerUtil.Mp3CutCallback() {
                    public void onCutFinish(String path) { finished[0] = path; }
                });
        assertTrue(ok);
        assertEquals(out, finished[0]);
        ByteBuffer cut = ByteBuffer.wrap(Files.readAllBytes(new File(out).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // 1 s is frame 43 and 3 s frame 129 (rounded): 86 frames of 1024 samples
        assertEquals(86 * 1024 * 2, cut.getInt(40));
        // The file is the 44-byte header plus 86 × 1024 × 2 = 176128 data bytes, and offset 40
        // holds that data size.
        assertEquals(44 + 86 * 1024 * 2, cut.capacity());
        assertEquals(43, cut.getShort(44));
        // The last sample comes from frame 128, so the end frame 129 itself is left out.
        assertEquals(128, cut.getShort(cut.capacity() - 2));
    }

    @Test
    public void refusesAKindItCannotRead() throws Exception {
        File aac = folder.newFile("music.aac");
        // The file holds 100 zero bytes under an .aac name. trimMusic must return false without
        // calling back, and the callback throws if it is called.
        Files.write(aac.toPath(), new byte[100]);
        assertFalse(AudioManagerUtil.trimMusic(aac.getPath(), aac.getPath() + ".out", 0, 1000,
                new AudioManagerUtil.Mp3CutCallback() {
                    public void onCutFinish(String path) { throw new AssertionError(); }
                }));
    }
}
