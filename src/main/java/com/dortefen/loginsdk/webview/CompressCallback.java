/*
 * Receives the WosManager upload result for an ImageProcessTask and posts it to
 * HandlerThreadProvider as a CompressResultRunnable rather than acting on it directly.
 */
package com.dortefen.loginsdk.webview;

import com.dortefen.loginsdk.internal.upload.WosManager;
import com.dortefen.loginsdk.model.WosBean;
import com.dortefen.loginsdk.thread.HandlerThreadProvider;

class CompressCallback implements WosManager.UploadCallback {

    final ImageProcessTask task;

    CompressCallback(ImageProcessTask task) {
        this.task = task;
    }

    @Override
    public void onResult(WosBean bean) {
        HandlerThreadProvider.post(new CompressResultRunnable(this, bean));
    }
}
