/*
 * Runs the posted upload result: it reaches back through the task to its UploadImageCallback, ends
 * the page's loading state and sends the bean's callbackH5Data to the original bridge request.
 */
package com.dortefen.loginsdk.webview;

import com.dortefen.loginsdk.model.WosBean;

class CompressResultRunnable implements Runnable {

    private final CompressCallback compressCallback;
    private final WosBean bean;

    CompressResultRunnable(CompressCallback compressCallback, WosBean bean) {
        this.compressCallback = compressCallback;
        this.bean = bean;
    }

    @Override
    public void run() {
        compressCallback.task.callback.jsInterface.onLoadFinished();
        compressCallback.task.callback.jsInterface.callBackH5(compressCallback.task.callback.request, bean.callbackH5Data());
    }
}
