package com.zenvelor.videocache.file;

import com.zenvelor.videocache.ProxyCacheException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The cache file of one url. Ranges are written at their offsets as they arrive; while the file is
 * incomplete it carries the ".download" suffix, which complete() removes.
 */
public class FileCache {
    private static final String TEMP_POSTFIX = ".download";

    public File file;
    private RandomAccessFile dataFile;

    /** The cache file of the given name in the folder: the complete one if there is one. */
    public FileCache(File directory, String name) throws ProxyCacheException {
        // The result is not checked. A folder that cannot be made shows up as the open failure
        // below.
        directory.mkdirs();
        File completed = new File(directory, name);
        // A finished file wins over a partial one of the same name, so a complete cache is never
        // reopened for writing.
        this.file = completed.exists() ? completed : new File(directory, name + TEMP_POSTFIX);
        open();
    }

    private void open() throws ProxyCacheException {
        try {
            // A complete file opens read-only, and write() returns before it touches it.
            dataFile = new RandomAccessFile(file, isCompleted() ? "r" : "rw");
        } catch (IOException e) {
            throw new ProxyCacheException("Error opening " + file, e);
        }
    }

    public File getFile() {
        return file;
    }

    /** The file name without the ".download" suffix or an extension. */
    public String getFileName() {
        String name = file.getName();
        if (name.endsWith(TEMP_POSTFIX)) {
            name = name.substring(0, name.length() - TEMP_POSTFIX.length());
        }
        // Cuts at the first dot, so "abc.mp4" gives "abc". A leading dot (index 0) keeps the whole
        // name.
        int dot = name.indexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * This is the file length. It counts the gap before any range written further on, so it is not
     * the number of bytes cached.
     */
    public synchronized long available() throws ProxyCacheException {
        try {
            return dataFile.length();
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading length of " + file, e);
        }
    }

    /** Reads up to length bytes at offset; -1 at the end of the file. */
    public synchronized int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        try {
            dataFile.seek(offset);
            // May return fewer than length bytes.
            return dataFile.read(buffer, 0, length);
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading " + length + " bytes at " + offset + " of " + file, e);
        }
    }

    public synchronized void write(byte[] data, long offset, int length) throws ProxyCacheException {
        // Writes to a completed file are dropped without an error.
        if (isCompleted()) {
            return;
        }
        try {
            dataFile.seek(offset);
            dataFile.write(data, 0, length);
        } catch (IOException e) {
            throw new ProxyCacheException("Error writing " + length + " bytes at " + offset + " to " + file, e);
        }
    }

    public synchronized boolean isCompleted() {
        return !file.getName().endsWith(TEMP_POSTFIX);
    }

    /** Marks the file complete: it loses its ".download" suffix and is read-only from then on. */
    public synchronized void complete() throws ProxyCacheException {
        if (isCompleted()) {
            return;
        }
        // The handle is closed before the rename and reopened below on the new name.
        close();
        File completed = new File(file.getParentFile(),
                file.getName().substring(0, file.getName().length() - TEMP_POSTFIX.length()));
        // On failure the file stays closed and keeps its suffix, so later reads and writes fail on
        // the closed handle.
        if (!file.renameTo(completed)) {
            throw new ProxyCacheException("Error renaming " + file + " to " + completed);
        }
        // The file must change before open(), so that isCompleted() sees no suffix and the file
        // opens as "r".
        file = completed;
        open();
    }

    public synchronized void close() throws ProxyCacheException {
        try {
            dataFile.close();
        } catch (IOException e) {
            throw new ProxyCacheException("Error closing " + file, e);
        }
    }
}
