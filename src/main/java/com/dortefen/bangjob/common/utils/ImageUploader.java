/*
 * Uploads one image file over HTTP as soon as an instance is built, reporting through
 * ImageUploaderStateChangeHandler. The constructor stores the file, the handler and the optional
 * server directory, then starts an AsyncTask whose background thread runs doUpload. doUpload calls
 * OnStartUpload, POSTs the file bytes with Pic-* headers, and reads the whole response as text.
 * The result is serverDir followed by that text; onPostExecute stores it for
 * getServerImagePosition and passes it to OnUploadComplete. Any exception calls OnUploadError and
 * leaves the result null, so completion is not reported.
 */
package com.dortefen.bangjob.common.utils;

import android.os.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.UUID;

/**
 * 图片上传类：ImageUploader uploader = new ImageUploader(待上传图片File, ImageUploaderStateChangeHandler实现);
 * 基本原理：内部包含的上传方法doUpload是private的，类初始化的时候，就启动上传。
 * 需要在具体上传处加上ImageUploaderStateChangeHandler的实现，在对应的回调函数里完成特定操作。
 * 由于内部是异步线程，不需要写AsynTask.
 * <p/>
 * 记得添加上传权限：android.Manifest.permission.INTERNET
 *
 * 可在构造函数里添加dsc参数，用以指定上传至哪一个服务器路径下。
 * eg：new ImageUploader(mFile, this, ImageUploader.DIR_BIDDINGBIG)
 *
 */
public class ImageUploader {
    private String serverUploadAPI = "https://upload.cdn.example";
    public static final String DIR_NO_WATERMARK = "/userauth/pp/";
    public static final String DIR_BIDDINGBIG = "/bidding/big/";
    public static final String DIR_P1BIG = "/p1/big/";

    /**
     * Read on the background thread both for the Pic-Path header and as the prefix of the returned
     * position.
     */
    private String serverDir = DIR_P1BIG; //默认存储在p1目录下
    private File currentUploadingFile;
    private String serverImagePosition;
    private ImageUploaderStateChangeHandler changeHandler;

    public ImageUploader(final File mFile,final ImageUploaderStateChangeHandler mChangeHandler) {
        this.currentUploadingFile = mFile;
        this.changeHandler = mChangeHandler;
        startAsynTaskToUpload();
    }

    public ImageUploader(final File mFile,final ImageUploaderStateChangeHandler mChangeHandler,final String dsc){
    	this.currentUploadingFile = mFile;
        this.changeHandler = mChangeHandler;
        // Runs before the upload starts, so the request and the result both use the given
        // directory.
        setServerDir(dsc);
        startAsynTaskToUpload();
    }

    public String getServerDir() {
        return serverDir;
    }

    public void setServerDir(String serverDir) {
        this.serverDir = serverDir;
    }

    private void startAsynTaskToUpload() {
        new AsyncTask<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... paramgs) {
                return doUpload();
            }

            @Override
            protected void onPostExecute(String result) {
                // Null means doUpload failed and has already called OnUploadError, so nothing more
                // is reported.
                if (result == null) {
                    return;
                } else {
                    ImageUploader.this.serverImagePosition = result;
                    changeHandler.OnUploadComplete(result);
                }
            }
        }.execute();
    }



    // 上传文件 返回图片上传路径
    private String doUpload() {
        String imagePosition = null;
        // Called on the AsyncTask worker thread, like OnUploadError below; only OnUploadComplete
        // runs on the main thread.
        changeHandler.OnStartUpload();

        try {
            URL url = new URL(serverUploadAPI);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();


            configHTTPRequestPara(conn, getServerDir());

            OutputStream out = new BufferedOutputStream(conn.getOutputStream());
            InputStream inputStream = new FileInputStream(currentUploadingFile);

            int readedByte = 0;

            byte[] readBuffer = new byte[1024];
            // Copies the file in 1024-byte chunks until read returns -1.
            while ((readedByte = inputStream.read(readBuffer, 0, 1024)) > 0) {
                out.write(readBuffer, 0, readedByte);
            }
            out.flush();

            // Getting the response stream completes the request; an error status or a timeout
            // throws and ends in OnUploadError.
            InputStream inputStream2 = conn.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream2));

            StringBuilder builder = new StringBuilder();

            int character = 0;
            while ((character = reader.read()) != -1) {
                builder.append((char) character);
            }


            // The response text is appended to the directory; a reply of "abc.jpg" with the
            // default directory gives "/p1/big/abc.jpg".
            imagePosition = serverDir+ builder.toString();
            inputStream.close();
        } catch (Exception e) {
            changeHandler.OnUploadError();

        }
        return imagePosition;

    }

    private static void configHTTPRequestPara(HttpURLConnection conn, String serverDir) throws ProtocolException

    {

        // Each request uses a fresh random boundary value.
        final String boundaryString = UUID.randomUUID().toString();
        // Connecting and reading each time out after 10 seconds, and a timeout becomes an upload
        // error.
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(10000);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Pic-Flash", "1");
        conn.setRequestProperty("Charset", "utf-8");
        conn.setRequestProperty("connection", "keep-alive");
        conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundaryString);
        // Sends the target directory, the same value that is later prefixed to the returned image
        // name.
        conn.setRequestProperty("Pic-Path", serverDir);
        conn.setRequestProperty("Pic-Size", "0*0");
        conn.setRequestProperty("Pic-Bulk", "0");
        conn.setRequestProperty("Pic-dpi", "0");
        conn.setRequestProperty("Pic-Cut", "0*0*0*0");
        conn.setRequestProperty("Pic-IsAddWaterPic", "true");
        conn.setRequestProperty("File-Extensions", "jpg");
    }

    public String getServerImagePosition() {
        return serverImagePosition;
    }

    /**
     * Callbacks for an upload: OnStartUpload and OnUploadError run on the worker thread, and
     * OnUploadComplete runs on the main thread with the full position.
     */
    public interface ImageUploaderStateChangeHandler {
        void OnStartUpload();

        void OnUploadError();

        void OnUploadComplete(String position);
    }

}
