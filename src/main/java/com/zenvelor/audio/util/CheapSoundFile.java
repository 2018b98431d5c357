package com.zenvelor.audio.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * A sound file read as a list of frames (fixed runs of samples) that can be cut at frame
 * boundaries without decoding: the frames from a start frame on are copied into a new file of
 * the same format. WAV and MP3 files are read; other kinds are refused with an IOException.
 */
public abstract class CheapSoundFile {

    /** Told how far reading has come (0 to 1); answering false stops reading. */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    protected ProgressListener progressListener;
    protected File inputFile;

    public static CheapSoundFile create(String fileName, ProgressListener listener) throws IOException {
        File file = new File(fileName);
        if (!file.exists()) {
            throw new IOException("no such file " + fileName);
        }
        // The kind is chosen by extension only. Locale.US keeps the case folding independent of
        // the device language.
        String lower = fileName.toLowerCase(Locale.US);
        CheapSoundFile soundFile;
        if (lower.endsWith(".wav")) {
            soundFile = new CheapWAV();
        } else if (lower.endsWith(".mp3")) {
            soundFile = new CheapMP3();
        } else {
            throw new IOException("unsupported sound file " + fileName);
        }
        // Set before readFile, which reports progress while reading.
        soundFile.progressListener = listener;
        soundFile.readFile(file);
        return soundFile;
    }

    protected void readFile(File file) throws IOException {
        inputFile = file;
    }

    protected boolean reportProgress(long done, long total) {
        // Without a listener or a known total, reading goes on.
        return progressListener == null || total <= 0 || progressListener.reportProgress((double) done / total);
    }

    public abstract int getNumFrames();

    public abstract int getSamplesPerFrame();

    public abstract int getSampleRate();

    /** Writes numFrames frames from startFrame on (clipped to the file) as a file of this kind. */
    public abstract void WriteFile(File outputFile, int startFrame, int numFrames) throws IOException;

    /**
     * read may return fewer bytes than asked, so this loops. An end before length throws.
     */
    protected static void readFully(InputStream in, byte[] buffer, int length) throws IOException {
        int done = 0;
        while (done < length) {
            int n = in.read(buffer, done, length - done);
            if (n < 0) {
                throw new IOException("unexpected end of file");
            }
            done += n;
        }
    }

    /**
     * skip may return 0 without the end being reached; this treats it as end of file.
     */
    protected static void skipFully(FileInputStream in, long count) throws IOException {
        while (count > 0) {
            long n = in.skip(count);
            if (n <= 0) {
                throw new IOException("unexpected end of file");
            }
            count -= n;
        }
    }
}
