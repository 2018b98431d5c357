/*
 * Lets an uploading object accept a progress listener.
 */
package com.common.gmacs.msg;

public interface Uploader {
    void setUploadListener(UploadListener uploadListener);
}
