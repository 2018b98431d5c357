package com.dortefen.client.framework.upload;

/**
 * An upload that failed, with the path of its file.
 */
public class UploadException extends Exception {

    private final String path;

    /**
     * No message is set, so getMessage() is null; callers read getPath().
     */
    public UploadException(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
