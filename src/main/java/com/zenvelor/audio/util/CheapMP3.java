package com.zenvelor.audio.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * An MPEG audio layer III file: an ID3v2 tag is passed over, then each frame is found from its
 * header (version, bit rate, sample rate, padding give its length) and kept by offset and size.
 */
public class CheapMP3 extends CheapSoundFile {
    /**
     * Bit rates in kbit/s by header index; indexes 0 and 15 are refused by frameLength. The second
     * table serves both MPEG 2 and 2.5.
     */
    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
    private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0};
    /**
     * MPEG 1 rates, halved for MPEG 2 and quartered for 2.5.
     */
    private static final int[] SAMPLE_RATES_V1 = {44100, 48000, 32000, 0};

    private int sampleRate;
    private int samplesPerFrame;
    private long[] frameOffsets = new long[64];
    private int[] frameLengths = new int[64];
    private int numFrames;

    @Override
    protected void readFile(File file) throws IOException {
        super.readFile(file);
        long length = file.length();
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long pos = 0;
            byte[] h = new byte[10];
            // A file under 10 bytes ends here with an EOFException.
            in.readFully(h, 0, 10);
            if (h[0] == 'I' && h[1] == 'D' && h[2] == '3') {
                // The tag size is syncsafe, 7 bits per byte, and follows a 10-byte header. Size
                // bytes 0, 0, 2, 1 give 257, so frames are looked for from 267.
                pos = 10 + (((h[6] & 0x7f) << 21) | ((h[7] & 0x7f) << 14) | ((h[8] & 0x7f) << 7) | (h[9] & 0x7f));
            }
            while (pos + 4 <= length) {
                in.seek(pos);
                in.readFully(h, 0, 4);
                int frameLength = frameLength(h);
                if (frameLength <= 0) {
                    pos++; // not a frame header: look for the next sync
                    continue;
                }
                if (numFrames == frameOffsets.length) {
                    frameOffsets = java.util.Arrays.copyOf(frameOffsets, numFrames * 2);
                    frameLengths = java.util.Arrays.copyOf(frameLengths, numFrames * 2);
                }
                frameOffsets[numFrames] = pos;
                // The last frame is clipped to the file end so WriteFile never reads past it.
                frameLengths[numFrames] = (int) Math.min(frameLength, length - pos);
                numFrames++;
                pos += frameLength;
                if (!reportProgress(pos, length)) {
                    // When the listener stops the scan, the frames found so far are kept.
                    break;
                }
            }
        }
        if (numFrames == 0) {
            throw new IOException("no MP3 frames in " + file);
        }
    }

    /** The length of the frame that the header starts, or 0 when it is no layer III header. */
    private int frameLength(byte[] h) {
        if ((h[0] & 0xff) != 0xff || (h[1] & 0xe0) != 0xe0) {
            return 0;
        }
        int version = (h[1] >> 3) & 3; // 3: MPEG 1, 2: MPEG 2, 0: MPEG 2.5
        int layer = (h[1] >> 1) & 3;   // 1: layer III
        int bitrateIndex = (h[2] >> 4) & 0xf;
        int rateIndex = (h[2] >> 2) & 3;
        int padding = (h[2] >> 1) & 1;
        if (version == 1 || layer != 1 || rateIndex == 3 || bitrateIndex == 0 || bitrateIndex == 15) {
            return 0;
        }
        int rate = SAMPLE_RATES_V1[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
        int bitrate = (version == 3 ? BITRATES_V1 : BITRATES_V2)[bitrateIndex] * 1000;
        int samples = version == 3 ? 1152 : 576;
        // Only the first valid header sets the sample rate and frame size.
        if (sampleRate == 0) {
            sampleRate = rate;
            samplesPerFrame = samples;
        }
        // For MPEG 1 at 128 kbit/s and 44100 Hz: 144 * 128000 / 44100 = 417 bytes, or 418 with
        // padding.
        return samples / 8 * bitrate / rate + padding;
    }

    @Override
    public int getNumFrames() {
        return numFrames;
    }

    @Override
    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public void WriteFile(File outputFile, int startFrame, int numFrames) throws IOException {
        // The range is clipped to the frames found; a range outside them gives an empty file.
        int first = Math.max(0, Math.min(startFrame, this.numFrames));
        int end = Math.max(first, Math.min(startFrame + numFrames, this.numFrames));
        try (RandomAccessFile in = new RandomAccessFile(inputFile, "r");
             FileOutputStream out = new FileOutputStream(outputFile)) {
            // The largest layer III frame, 1441 bytes, fits in this buffer.
            byte[] buffer = new byte[4096];
            for (int i = first; i < end; i++) {
                in.seek(frameOffsets[i]);
                in.readFully(buffer, 0, frameLengths[i]);
                out.write(buffer, 0, frameLengths[i]);
            }
        }
    }
}
