/*
 * Uploads one local file to an HTTP URL as a multipart body and reports start, progress, result
 * and failure through two optional listener interfaces. A Builder collects every setting and
 * passes it to the private constructor, and run is meant for a worker thread, as
 * UDExecutors.submit provides. run calls onStart and checks for cancellation. doUpload then opens
 * the connection, applies default and caller-supplied settings, streams form fields, optional
 * custom data and the file bytes under a fixed content length, and passes the connection to
 * getResponseData. The volatile status and mCanceled fields are shared between that worker and any
 * thread calling cancel, which closes the streams so blocked I/O fails and ends in the same catch
 * path as other errors.
 */
package com.dortefen.zpb.storemrg.utils.download;

import com.dortefen.client.core.download.ITask;
import android.text.TextUtils;

import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.client.core.utils.CloseUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class JobStoreUploadTask implements ITask {
    /**
     * Status starts at RUNNABLE (0), becomes RUNNING when the upload begins and DEAD when run
     * ends, whether by cancel, success or failure.
     */
    public static final int RUNNABLE = 0;
    public static final int RUNNING = 1;
    public static final int DEAD = 3;
    private volatile int status = 0;
    /**
     * Set by cancel and read by run only once, before the upload starts; during the upload
     * cancellation works by closing the streams instead.
     */
    private volatile boolean mCanceled;
    public static final String PREFFIX = "--";
    public static final String LINEND = "\r\n";
    public static final String MULTIPART_FROM_DATA = "multipart/form-data";
    public static final String CHARSET = "UTF-8";
    /**
     * Generated once when the class loads, so every task in the process shares this boundary; it
     * must match the Content-Type header and every delimiter written in doUpload.
     */
    public static final String BOUNDARY = UUID.randomUUID().toString();

    private int mProgress;
    private String mUploadUrl;
    private String mUploadPath;
    private long mRange;
    private String mCustomData;
    /**
     * Replaced by the builder's map in the constructor; a null map is allowed because setParams
     * skips it.
     */
    private Map<String, String> mParams = new HashMap<>();

    private int readTimeout;
    private int connectTimeout;
    private boolean doInput = true;
    private boolean doOutput = true;
    private boolean userCaches = true;
    private String requestMethod;
    private Map<String, String> requestProperty = new HashMap<>();
    private boolean isNeedRespStr;

    private OnUploadListener mOnUploadListener;
    /**
     * Kept as fields rather than locals so cancel, on another thread, can close them mid-transfer.
     */
    private DataOutputStream mOutput;
    private FileInputStream mInput;
    private OnCompleteListener mCompleteListener;
    private String mImgOriginPath;
    private String fileName;
    private String mServerPath;

    /**
     * Maps filePath1 to the server path, filePath2 to the original image path and name to the file
     * name, with the response string flag false and no completion listener.
     */
    private JobStoreUploadTask(String uploadUrl, String filePath, long range, String customData,
                               Map<String, String> params, int readTimeout, int connectTimeout,
                               boolean doInput, boolean doOutput, boolean userCaches,
                               String requestMethod, String filePath1, String filePath2, String name,
                               Map<String, String> requestProperty, OnUploadListener listener) {
        this(uploadUrl, filePath, range, customData, params,
                readTimeout, connectTimeout, doInput, doOutput, userCaches,
                requestMethod, requestProperty, false,
                filePath1, filePath2, name, listener, null);
    }

    /**
     * Stores references as given: the params and requestProperty maps are not copied, so changes
     * made to them before the upload starts are seen by it.
     */
    private JobStoreUploadTask(String uploadUrl, String filePath, long range, String customData,
                               Map<String, String> params, int readTimeout, int connectTimeout,
                               boolean doInput, boolean doOutput, boolean userCaches,
                               String requestMethod, Map<String, String> requestProperty,
                               boolean isNeedRespStr, String mServerPath, String mImgOriginPath,
                               String mFileName, OnUploadListener mOnUploadListener,
                               OnCompleteListener listener) {
        this.mUploadUrl = uploadUrl;
        this.mUploadPath = filePath;
        this.mRange = range;
        this.mCustomData = customData;
        this.mParams = params;
        this.readTimeout = readTimeout;
        this.connectTimeout = connectTimeout;
        this.doInput = doInput;
        this.doOutput = doOutput;
        this.userCaches = userCaches;
        this.requestMethod = requestMethod;
        this.requestProperty = requestProperty;
        this.mOnUploadListener = mOnUploadListener;
        this.mCompleteListener = listener;
        this.isNeedRespStr = isNeedRespStr;
        this.mServerPath = mServerPath;
        this.mImgOriginPath = mImgOriginPath;
        this.fileName = mFileName;
    }

    @Override
    public void run() {
        if (this.mOnUploadListener != null) {
            this.mOnUploadListener.onStart(mUploadUrl, mUploadPath);
        }

        // Status is set only after onStart returns. A cancel() called before this point, while
        // queued or from inside onStart, is recorded and ends the task here.
        if (mCanceled) {
            status = DEAD;
            return;
        }
        status = RUNNING;
        // The return value of doUpload is dropped; callers get results only through the listeners.
        doUpload(mUploadUrl, mUploadPath, mRange, isNeedRespStr);
    }

    private String doUpload(String uploadUrl, String filePath, long range, boolean isNeedRespStr) {
        try {
            URL httpUrl = new URL(uploadUrl);
            HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
            // PUT is only the default; configHTTPRequestPara may replace it with requestMethod and
            // also overrides the doInput, doOutput and useCaches values set just below.
            conn.setRequestMethod("PUT");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // These headers are set before configHTTPRequestPara so that caller properties with
            // the same name replace them, since setRequestProperty overwrites.
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);
            configHTTPRequestPara(conn);
            File file = new File(filePath);
            mInput = new FileInputStream(file);
            Map<String, String> params = new HashMap<>();
            // Copies into a fresh map so the caller's map is only read.
            setParams(params);
            StringBuilder sb = new StringBuilder();
            //设置多组信息
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(PREFFIX);
                sb.append(BOUNDARY);
                sb.append(LINEND);
                sb.append("Content-Disposition: " + "form-data; name=\""
                        + entry.getKey() + "\"" + LINEND);
                sb.append(LINEND);
                sb.append(entry.getValue());
                sb.append(LINEND);
            }
            byte[] head = sb.toString().getBytes(CHARSET);
            // Must equal the bytes written later or fixed-length streaming fails: e.g. a 100-byte
            // head, a 2500-byte file, 2 for the trailing CRLF and 42 for the closing delimiter
            // (two dashes, the 36-character UUID, two dashes, CRLF) give 2644, plus any custom
            // data bytes.
            long contentLength = head.length + file.length() + LINEND.length()
                    + (PREFFIX + BOUNDARY + PREFFIX + LINEND).getBytes().length;
            if (mCustomData != null && mCustomData.length() > 0) {
                contentLength += mCustomData.getBytes().length;
            }
            // Fixed-length mode makes the connection stream the body instead of buffering all of
            // it in memory first.
            conn.setFixedLengthStreamingMode(contentLength);
            mOutput = new DataOutputStream(conn.getOutputStream());//获取输出流，在conn中
            mOutput.write(head);
            if (mCustomData != null && mCustomData.length() > 0) {
                mOutput.write(mCustomData.getBytes());//dataOutputStream
            }
            int len = 0;
            long currentReadNum = 0;
            // The progress divisor comes from available() rather than file.length(); an empty file
            // never enters the loop, so no division happens.
            long totalNum = mInput.available();
            byte[] bytes = new byte[1024];
            int progress ;
            while ((len = mInput.read(bytes)) != -1) {
                mOutput.write(bytes, 0, len);//dataOutputStream.write
                currentReadNum += len;
                // With a 2500-byte file and 1024-byte reads this gives 40, 81, then 100; the
                // multiplication is done in long, so large files do not overflow it.
                progress = (int) ((100 * currentReadNum) / totalNum);
                // Only changed values fire the callback; since mProgress starts at 0, a first
                // chunk that rounds down to 0 is not reported.
                if (mProgress != progress && this.mOnUploadListener != null) {
                    mOnUploadListener.onProgressChanged(mUploadUrl, mUploadPath, progress);
                }
                this.mProgress = progress;
            }
            // CRLF ends the file data, then the delimiter with two trailing dashes closes the
            // multipart body.
            mOutput.writeBytes(LINEND);
            bytes = (PREFFIX + BOUNDARY + PREFFIX + LINEND).getBytes();//分界线
            mOutput.write(bytes);//dataOutputStream
            mInput.close();//fileInputStream
            mOutput.flush();
            // Waits for the server's status and body; anything thrown there also lands in the
            // catch below.
            getResponseData(conn, mServerPath, fileName);
        } catch (Exception e) {
            // Every exception, including IOExceptions caused by cancel closing the streams and the
            // non-2xx error from getResponseData, reaches both onCanceled and onError.
            if (this.mOnUploadListener != null) {
                mOnUploadListener.onCanceled(mUploadUrl, getOriginImagePath());
            }
            if (this.mCompleteListener != null) {
                mCompleteListener.onError(filePath, e);
            }
        } finally {
            // Runs on success and failure alike, so isDead becomes true and a later cancel returns
            // at once.
            status = DEAD;
        }
        return "";
    }

    private void getResponseData(HttpURLConnection conn, String path, String name) throws Exception {
        // For 4xx and 5xx statuses HttpURLConnection's getInputStream throws, so the body is not
        // read and the exception goes straight to doUpload's catch.
        InputStreamReader inputStreamReader = new InputStreamReader(conn.getInputStream(), CHARSET);//conn.inputstream
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        StringBuilder resp = new StringBuilder();
        int c;
        // Reads the whole body one char at a time into resp, which onFinished receives as its
        // result string.
        while ((c = bufferedReader.read()) != -1) {
            resp.append((char) c);
        }
        // Any 2xx code counts as success; any other code is thrown to the catch block in doUpload.
        if (conn.getResponseCode() >= 200 && conn.getResponseCode() < 300) {
            Logger.e("UploadTask", "success");
            if (this.mOnUploadListener != null) {
                this.mOnUploadListener.onFinished(mUploadUrl,
                        getOriginImagePath(), path, resp.toString());
            }
            if (this.mCompleteListener != null) {
                this.mCompleteListener.onComplete(mUploadPath, name);
            }
        } else {
            throw new IOException("HTTP " + conn.getResponseCode());
        }
        resp.setLength(0);
        CloseUtils.closeQuietly(bufferedReader, inputStreamReader);
    }

    @Override
    public void cancel() {
        // A finished task is left alone; a task still RUNNABLE or RUNNING gets the flag set and
        // its streams closed.
        if (isDead()) {
            return;
        }
        mCanceled = true;
        // Closing from this thread makes the worker's blocked write or read throw, so doUpload
        // ends through its catch; both streams stay null until doUpload opens them.
        if (mOutput != null) {
            try {
                mOutput.close();
            } catch (Exception ignored) {
            }
        }
        if (mInput != null) {
            try {
                mInput.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean isDead() {
        return status == DEAD;
    }

    @Override
    public boolean isRunning() {
        return status == RUNNING;
    }

    /**
     * onCanceled is called for every failed upload, not only after cancel.
     */
    public interface OnUploadListener {
        void onStart(String uploadUrl, String filePath);
        void onProgressChanged(String uploadUrl, String filePath, int progress);
        void onFinished(String uploadUrl, String originFilePath, String serverFilePath, String resultJson);
        void onCanceled(String uploadUrl, String filePath);
    }

    private void setParams(Map<String, String> params) {
        if (mParams != null && mParams.size() != 0) {
            params.putAll(mParams);//map
        }
    }

    /**
     * Negative timeouts keep the connection's defaults; the builder's default of 0 is applied,
     * which HttpURLConnection treats as no timeout.
     */
    private void configHTTPRequestPara(HttpURLConnection conn) throws Exception {
        if (this.readTimeout >= 0)
            conn.setReadTimeout(this.readTimeout);
        if (this.connectTimeout >= 0)
            conn.setConnectTimeout(this.connectTimeout);
        conn.setDoInput(this.doInput);
        conn.setDoOutput(this.doOutput);
        conn.setUseCaches(this.userCaches);
        // A null or empty method keeps the PUT set in doUpload.
        if (this.requestMethod != null && this.requestMethod.length() > 0)
            conn.setRequestMethod(this.requestMethod);
        if (this.requestProperty == null) return;
        for (Map.Entry<String, String> entry : this.requestProperty.entrySet()) {
            // Entries with null or empty keys are skipped; a null value is still passed to
            // setRequestProperty.
            if (entry.getKey() == null) continue;
            if (entry.getKey().length() > 0)
                conn.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * onError receives the upload path, while the upload listener's onCanceled receives the
     * original image path.
     */
    public interface OnCompleteListener {
        void onComplete(String uploadPath, String fileName);
        void onError(String uploadPath, Exception e);
    }

    /*=================================参数区域========================================*/
    public static class Builder {
        private String mUploadUrl;
        private String mUploadPath;
        private long mRange;
        private String mCustomData;
        private Map<String, String> mParams;

        private int readTimeout;
        private int connectTimeout;
        /**
         * Timeouts start at 0 and the method at null, so without setters the upload uses PUT with
         * no timeouts.
         */
        private boolean doInput = true;
        private boolean doOutput = true;
        private boolean userCaches = true;
        private String requestMethod;
        private Map<String, String> requestProperty;

        private OnUploadListener mOnUploadListener;
        private boolean needRespStr;
        private OnCompleteListener mCompleteListener;
        private String mOriginImgPath;
        private String mServerPath;
        private String mFileName;

        public Builder setUploadUrl(String url) {
            this.mUploadUrl = url;
            return this;
        }

        public Builder setUploadPath(String path) {
            this.mUploadPath = path;
            return this;
        }

        public Builder setRange(long range) {
            this.mRange = range;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.mCustomData = customData;
            return this;
        }

        /**
         * Kept by reference; the task copies it only when the upload begins.
         */
        public Builder setParams(Map<String, String> params) {
            this.mParams = params;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setDoInput(boolean doInput) {
            this.doInput = doInput;
            return this;
        }

        public Builder setDoOutput(boolean doOutput) {
            this.doOutput = doOutput;
            return this;
        }

        public Builder setUserCaches(boolean userCaches) {
            this.userCaches = userCaches;
            return this;
        }

        public Builder setRequestMethod(String requestMethod) {
            this.requestMethod = requestMethod;
            return this;
        }

        /**
         * Entries here override the default connection, Charset and Content-Type headers of the
         * same name.
         */
        public Builder setRequestProperty(Map<String, String> requestPropertys) {
            this.requestProperty = requestPropertys;
            return this;
        }

        public Builder setOnUploadListener(OnUploadListener listener) {
            this.mOnUploadListener = listener;
            return this;
        }

        public Builder setCompleteListener(OnCompleteListener completeListener) {
            this.mCompleteListener = completeListener;
            return this;
        }

        public Builder setNeedRespStr(boolean needRespStr) {
            this.needRespStr = needRespStr;
            return this;
        }

        public Builder setServerPath(String serverPath) {
            this.mServerPath = serverPath;
            return this;
        }

        public Builder setOriginImgPath(String originImgPath) {
            this.mOriginImgPath = originImgPath;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.mFileName = fileName;
            return this;
        }

        /**
         * Nothing is checked here; a missing URL or path makes doUpload throw, and that is
         * reported through the listeners, not to the caller of build.
         */
        public JobStoreUploadTask build() {
            return new JobStoreUploadTask(
                    this.mUploadUrl,
                    this.mUploadPath,
                    this.mRange,
                    this.mCustomData,
                    this.mParams,
                    this.readTimeout,
                    this.connectTimeout,
                    this.doInput,
                    this.doOutput,
                    this.userCaches,
                    this.requestMethod,
                    this.requestProperty,
                    this.needRespStr,
                    this.mServerPath,
                    this.mOriginImgPath,
                    this.mFileName,
                    this.mOnUploadListener,
                    this.mCompleteListener
            );
        }
    }

    /**
     * 获取原始图片路径,优先取传值设置的图片路径,其次取上传路径
     * @return String
     */
    private String getOriginImagePath() {
        // Used by onCanceled and onFinished, so both report the original image path whenever one
        // was set.
        if (TextUtils.isEmpty(mImgOriginPath)) {
            return mUploadPath;
        } else {
            return mImgOriginPath;
        }
    }
}
