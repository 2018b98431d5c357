/*
 * Checked exception that carries only a path, read back through getPath; its message and cause
 * stay null.
 */
package com.dortefen.zpb.storemrg.Interface.imageupload;

public class UploadException extends Exception {

    private String path;

    public UploadException(String path) {
        this.path = path;
    }


    public String getPath() {
        return path;
    }
}
