/*
 * Runs once UploadImageCallback posts it, checks the picked image's extension, and either rejects
 * a GIF through GifErrorRunnable or uploads the image with WosManager. The upload gets the four
 * params held by UploadImageCallback and a CompressCallback for the result.
 */
package com.dortefen.loginsdk.webview;

import android.net.Uri;

import com.dortefen.loginsdk.internal.upload.WosManager;
import com.dortefen.loginsdk.thread.HandlerThreadProvider;
import com.dortefen.loginsdk.thread.LazyInitRunnable;
import com.dortefen.loginsdk.utils.FileUtils;

class ImageProcessTask extends LazyInitRunnable {

    final UploadImageCallback callback;
    private final Uri imageUri;

    ImageProcessTask(UploadImageCallback callback, Uri imageUri) {
        this.callback = callback;
        this.imageUri = imageUri;
    }

    @Override
    public void run() {
        String format = FileUtils.getFileExtension(imageUri);
        // The match ignores case, so both "GIF" and "gif" are rejected.
        if ("gif".equalsIgnoreCase(format)) {
            HandlerThreadProvider.post(new GifErrorRunnable(this));// handle error gif images
        } else {
            WosManager.getInstance().uploadImage(imageUri, callback.firstParam, callback.secondParam, callback.thirdParam, callback.fourthParam, new CompressCallback(this));
        }
    }
}
