/*
 * Download sink that streams bytes into savePath plus "download" and renames that file to savePath
 * only when the download succeeds. If the file can't be opened, the stream stays null, so writes
 * are dropped and completion takes the failure branch. onProgress is a hook that receives the
 * bytes of each write, and 0 on completion.
 */
package com.dortefen.xxzl.common.task;

import com.dortefen.xxzl.common.net.http.HttpError;
import com.dortefen.xxzl.common.request.DownloadListener;
import com.dortefen.xxzl.common.utils.LogWritter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileDownloader implements DownloadListener {


    private OutputStream outputStream = null;
    private String savePath;

    public FileDownloader(String savePath) {


        try {
            this.savePath = savePath;
            File file = new File(savePath + "download");
            file.getParentFile().mkdirs();
            file.createNewFile();
            // Opened for overwrite, so a leftover partial download is discarded.
            outputStream = new FileOutputStream(file, false);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public String getTag() {
        return null;
    }

    @Override
    public void reset() {

    }

    protected void onProgress(int length) {

    }

    @Override
    public void onComplete(boolean successful) {

        if (outputStream != null) {
            try {
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A successful download still needs an open stream; renameTo replaces the temporary name
        // with the final path.
        if (successful && outputStream != null) {
            File tmpFile = new File(savePath + "download");
            tmpFile.renameTo(new File(savePath));
            onProgress(0);
            LogWritter.d("Download", "下载完成" + savePath);
        } else {
            onProgress(0);
            LogWritter.d("Download", "下载失败" + savePath);

        }
    }

    @Override
    public void write(byte[] data, int len) throws IOException {
        if (outputStream != null) {
            outputStream.write(data, 0, len);
            onProgress(len);
        }
    }

    @Override
    public HttpError getError() {
        return null;
    }

    @Override
    public Object getResult() {
        // Returns getTag(), which is null here unless a subclass overrides it.
        return getTag();
    }
}
