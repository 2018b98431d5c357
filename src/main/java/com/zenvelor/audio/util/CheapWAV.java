package com.zenvelor.audio.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A PCM WAV file: the "fmt " chunk gives the rate, channels and sample size, the "data" chunk
 * the samples, cut in frames of 1024 samples.
 */
public class CheapWAV extends CheapSoundFile {
    private static final int SAMPLES_PER_FRAME = 1024;

    private int sampleRate;
    private int channels;
    private int bitsPerSample;
    private long dataOffset;
    private long dataLength;

    @Override
    protected void readFile(File file) throws IOException {
        super.readFile(file);
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] header = new byte[12];
            readFully(in, header, 12);
            if (header[0] != 'R' || header[1] != 'I' || header[2] != 'F' || header[3] != 'F'
                    || header[8] != 'W' || header[9] != 'A' || header[10] != 'V' || header[11] != 'E') {
                throw new IOException("not a WAV file");
            }
            long offset = 12;
            byte[] chunk = new byte[8];
            // Ends at the data chunk, or by readFully throwing at end of file when there is none.
            while (true) {
                readFully(in, chunk, 8);
                offset += 8;
                String id = new String(chunk, 0, 4, "US-ASCII");
                // Chunk sizes are unsigned 32-bit little-endian values.
                long size = ByteBuffer.wrap(chunk, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xffffffffL;
                if (id.equals("fmt ")) {
                    // The fmt chunk must hold at least 16 bytes, or the reads below throw.
                    byte[] fmt = new byte[(int) size];
                    readFully(in, fmt, fmt.length);
                    ByteBuffer b = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN);
                    // Byte offsets in the PCM format chunk: channels at 2, sample rate at 4, bits
                    // per sample at 14.
                    channels = b.getShort(2);
                    sampleRate = b.getInt(4);
                    bitsPerSample = b.getShort(14);
                    // A chunk of odd size is followed by a pad byte.
                    skipFully(in, size & 1);
                } else if (id.equals("data")) {
                    if (sampleRate == 0) {
                        throw new IOException("WAV data before its format");
                    }
                    dataOffset = offset;
                    // The size is clipped to the file, which covers truncated data.
                    dataLength = Math.min(size, file.length() - offset);
                    // Reading stops at the data chunk, so progress jumps straight to done.
                    reportProgress(1, 1);
                    return;
                } else {
                    skipFully(in, size + (size & 1));
                }
                offset += size + (size & 1);
            }
        }
    }

    private int frameBytes() {
        // For 16-bit stereo: 1024 * 2 * 16 / 8 = 4096 bytes per frame.
        return SAMPLES_PER_FRAME * channels * bitsPerSample / 8;
    }

    @Override
    public int getNumFrames() {
        // Rounded up, so a trailing partial frame counts.
        return (int) ((dataLength + frameBytes() - 1) / frameBytes());
    }

    @Override
    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public void WriteFile(File outputFile, int startFrame, int numFrames) throws IOException {
        long start = Math.min((long) Math.max(startFrame, 0) * frameBytes(), dataLength);
        long length = Math.max(0, Math.min((long) numFrames * frameBytes(), dataLength - start));
        // A fresh 44-byte PCM header (format 1) is written. Its RIFF size is the 36 header bytes
        // after that field plus the data length.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes("US-ASCII")).putInt((int) (36 + length)).put("WAVE".getBytes("US-ASCII"));
        header.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(sampleRate * channels * bitsPerSample / 8)
                .putShort((short) (channels * bitsPerSample / 8)).putShort((short) bitsPerSample);
        header.put("data".getBytes("US-ASCII")).putInt((int) length);
        try (FileInputStream in = new FileInputStream(inputFile);
             FileOutputStream out = new FileOutputStream(outputFile)) {
            out.write(header.array());
            // Skips from the file start to the data chunk, plus the start frame's bytes.
            skipFully(in, dataOffset + start);
            byte[] buffer = new byte[8192];
            long left = length;
            while (left > 0) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                left -= n;
            }
        }
    }
}
