/*
 * Posted by ImageProcessTask for GIF files; it ends loading and answers the bridge request with -1
 * and a wrong-format message.
 */
package com.dortefen.loginsdk.webview;

/**
 * gif图片上传错误UI更新
 */
class GifErrorRunnable implements Runnable {

    private final ImageProcessTask task;

    GifErrorRunnable(ImageProcessTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.jsInterface.onLoadFinished();
        task.callback.jsInterface.callBackH5(task.callback.request, -1, "图片格式错误，请选择正确的图片");
    }
}
