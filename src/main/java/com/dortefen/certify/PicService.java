/*
 * Bound service that compresses an image on request from another component, possibly in another
 * process. onBind returns a PicRemote stub whose compress starts a new CompressThread for each
 * request and returns at once. The thread decodes the image through PhotoPicker2.decodeWithExif
 * with a 1366 by 1366 bound and re-encodes it as JPEG at quality 60. It then writes the result
 * next to the source under the prefix compress_ and reports back through the CompressCallback.
 */
package com.dortefen.certify;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import com.dortefen.certify.helper.PhotoPicker2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicService extends Service {

    private static class CompressThread extends Thread {
        private String path;
        private int maxWidth, maxHeight;
        private CompressCallback callback;

        /**
         * Any failure to deliver the result, such as the caller's process having gone away, is
         * caught and printed, so the worker thread still ends normally.
         */
        private void notifyResult(boolean success, String path, String msg) {
            try {
                callback.onResult(success, path, msg);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        private CompressThread(String path, int maxWidth, int maxHeight, CompressCallback callback) {
            this.path = path;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.callback = callback;
        }

        @Override
        public void run() {
            super.run();
            FileOutputStream os = null;
            File out = null;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap bitmap = PhotoPicker2.decodeWithExif(path, maxWidth, maxHeight);
            // A null bitmap ends the request with a failure, a null path and a not-found message.
            if (bitmap == null) {
                notifyResult(false, null, "没有找到图片");
                return;
            } else {
                // Encodes fully into memory first, so the bitmap can be recycled before any file
                // is opened; 60 is the JPEG quality out of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                bitmap.recycle();
                File orig = new File(path);
                File dir = orig.getParentFile();
                // The output goes in the source's folder, so /x/a.jpg becomes /x/compress_a.jpg
                // and replaces any file of that name.
                out = new File(dir, "compress_" + orig.getName());
                String msg = "";
                boolean result = false;
                try {
                    os = new FileOutputStream(out);
                    os.write(baos.toByteArray());
                    os.flush();
                    result = true;
                } catch (FileNotFoundException e) {
                    msg = "文件未找到";
                } catch (IOException e) {
                    msg = "写入文件失败";
                }
                try {
                    baos.close();
                } catch (IOException e) {
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                    }
                }

                // The output path is reported even when writing failed; result and msg tell the
                // caller which case occurred.
                notifyResult(result, out.getAbsolutePath(), msg);
            }
        }
    }

    private PicRemote.PicRemoteStub binder = new PicRemote.PicRemoteStub() {

        @Override
        public void compress(String path, final CompressCallback callback) {

            // Each call gets its own thread, so the Binder call returns before compression starts,
            // and concurrent requests run in parallel.
            CompressThread thread = new CompressThread(path, 1366, 1366, callback);
            thread.start();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
