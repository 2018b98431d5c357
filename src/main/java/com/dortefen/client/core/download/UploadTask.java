/*
 * Sends one local file to a server as a multipart/form-data request, together with optional text
 * fields and optional raw custom data, and reports start, progress and outcome to two optional
 * listeners. The Builder collects every setting, and build() passes them to the private
 * constructor without checking them. run() calls doUpload on the calling thread, so every listener
 * callback also runs on that thread. doUpload opens the connection, applies its own defaults and
 * then the caller's settings, writes the body in fixed-length streaming mode, and passes the
 * connection to getResponseData, which decides between success and failure. cancel() may be called
 * from another thread; it shares the status field and the two stream fields with the worker.
 */
package com.dortefen.client.core.download;

import android.text.TextUtils;

import com.dortefen.client.core.logger.core.Logger;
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

public class UploadTask implements ITask {
    //post method
    public static final String PREFFIX = "--";
    /**
     * Multipart framing needs CRLF line ends. The length calculation in doUpload counts this as
     * two bytes each time it is written.
     */
    public static final String LINEND = "\r\n";
    public static final String MULTIPART_FROM_DATA = "multipart/form-data";
    public static final String CHARSET = "UTF-8";
    /**
     * Static, so the boundary is created once when the class loads and every task shares it. The
     * same value must appear in the Content-Type header and in every separator in the body.
     */
    public static final String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
    private String mUploadUrl;
    private String mUploadPath;
    private long mRange;
    private String mCustomData;
    private Map<String, String> mParams = new HashMap<>();
    private int readTimeout;
    private int connectTimeout;
    private boolean doInput = true;
    private boolean doOutput = true;
    private boolean userCaches = true;
    private String requestMethod;
    private Map<String, String> requestProperty = new HashMap<>();
    private OnUploadListener mOnUploadListener;
    private OnCompleteListener mCompleteListener;
    private String mServerPath;
    private boolean isNeedRespStr;
    private String mImgOriginPath;

    /**
     * Kept as fields rather than locals so that cancel() can close them from another thread while
     * doUpload is writing.
     */
    private DataOutputStream mOutput;
    private FileInputStream mInput;
    /**
     * Holds the last percentage reported. It starts at 0, so the listener is not told about 0 and
     * is called only when the whole-number percent changes.
     */
    private int mProgress;
    /**
     * Lifecycle goes RUNNABLE, then RUNNING when run() starts, then DEAD once doUpload returns or
     * cancel() is called; a task canceled before it runs does nothing.
     * The field is volatile so that cancel(), isDead() and isRunning() see updates made on the
     * worker thread.
     */
    private volatile int status = RUNNABLE;
    public static final int RUNNABLE = 0;
    public static final int RUNNING = 1;
    public static final int DEAD = 3;

    private UploadTask(String uploadUrl,
                       String uploadPath,
                       long range,
                       String customData,
                       Map<String, String> params,
                       int readTimeout,
                       int connectTimeout,
                       boolean doInput,
                       boolean doOutput,
                       boolean userCaches,
                       String requestMethod,
                       String serverPath,
                       String originImgPath,
                       Map<String, String> requestProperty,
                       OnUploadListener onUploadListener) {
        // Forwards to the full constructor with the response string turned off and no completion
        // listener.
        this(uploadUrl, uploadPath, range, customData, params, readTimeout, connectTimeout, doInput, doOutput, userCaches, requestMethod, requestProperty, false, serverPath, originImgPath, onUploadListener, null);
    }


    private UploadTask(String uploadUrl,
                       String uploadPath,
                       long range,
                       String customData,
                       Map<String, String> params,
                       int readTimeout,
                       int connectTimeout,
                       boolean doInput,
                       boolean doOutput,
                       boolean userCaches,
                       String requestMethod,
                       Map<String, String> requestProperty,
                       boolean isNeedRespStr,
                       String serverPath,
                       String originImgPath,
                       OnUploadListener onUploadListener,
                       OnCompleteListener onCompleteListener) {
        this.mUploadUrl = uploadUrl;
        this.mUploadPath = uploadPath;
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
        this.mOnUploadListener = onUploadListener;
        this.mCompleteListener = onCompleteListener;
        this.isNeedRespStr = isNeedRespStr;
        this.mServerPath = serverPath;
        this.mImgOriginPath = originImgPath;
    }

    /**
     * Unset fields keep Java defaults: timeouts 0, range 0, response string off, and null maps and
     * listeners. The three connection flags are the only ones that default to true.
     */
    public static class Builder {
        private String mUploadUrl;
        private String mUploadPath;
        private long mRange;
        private String mCustomData;
        private Map<String, String> mParams;
        private int readTimeout;
        private int connectTimeout;
        private boolean doInput = true;
        private boolean doOutput = true;
        private boolean userCaches = true;
        private String requestMethod;
        private Map<String, String> requestProperty;
        private OnUploadListener mOnUploadListener;
        private OnCompleteListener mCompleteListener;
        private boolean needRespStr;
        private String mServerPath;
        private String mOriginImgPath;

        public Builder setUploadUrl(String uploadUrl) {
            this.mUploadUrl = uploadUrl;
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

        public Builder setRequestMethod(String method) {
            this.requestMethod = method;
            return this;
        }

        public Builder setRequestProperty(Map<String, String> requestProperty) {
            this.requestProperty = requestProperty;
            return this;
        }

        public Builder setOnUploadListener(OnUploadListener onUploadListener) {
            this.mOnUploadListener = onUploadListener;
            return this;
        }

        public Builder setCompleteListener(OnCompleteListener completeListener) {
            this.mCompleteListener = completeListener;
            return this;
        }

        public Builder setNeedRespStr(boolean isNeedRespStr) {
            this.needRespStr = isNeedRespStr;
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

        /**
         * Does no validation. A null URL makes new URL throw inside doUpload, and that failure is
         * reported through the listeners instead of here.
         */
        public UploadTask build() {
            return new UploadTask(mUploadUrl, mUploadPath, mRange, mCustomData, mParams, readTimeout,
                    connectTimeout, doInput, doOutput, userCaches, requestMethod, requestProperty, needRespStr, mServerPath, mOriginImgPath, mOnUploadListener, mCompleteListener);
        }
    }

    @Override
    public void run() {
        // Covers a task that was canceled before it ran: no callbacks fire and no connection is
        // opened.
        if (isDead()) return;
        if (mOnUploadListener != null) mOnUploadListener.onStart(mUploadUrl, mUploadPath);
        status = RUNNING;
        doUpload(mUploadUrl, mUploadPath, mRange, isNeedRespStr);

    }

    /**
     * Uploads the file as a multipart/form-data request.
     *
     * @return always an empty string
     */
    private String doUpload(String uploadUrl, String path, long range, boolean isNeedRespStr) {
        String mResult = "";
        try {
            //1.建立连接
            URL mURL = new URL(uploadUrl);
            HttpURLConnection mConn = (HttpURLConnection) mURL.openConnection();
            mConn.setDoInput(true);
            mConn.setDoOutput(true);//运行输入输出
            mConn.setUseCaches(false);//不允许缓存
            mConn.setRequestMethod("POST");//方式
            //设置http头
            mConn.setRequestProperty("connection", "Keep-Alive");
            mConn.setRequestProperty("Charset", CHARSET);
            // These defaults are set before configHTTPRequestPara runs, so the builder's method,
            // flags and headers replace them. A caller header named Content-Type would replace
            // this boundary, and the header would no longer match the separators written in the
            // body.
            mConn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);

            //自定义头部
            configHTTPRequestPara(mConn);

            //2.文件发送
            File mFile = new File(path);
            mInput = new FileInputStream(mFile);

            // The builder's parameters are copied into a fresh HashMap, so the order of the parts
            // depends on hashing, not on the order of insertion.
            Map<String, String> mParamsTemp = new HashMap<>();
            setParams(mParamsTemp);
            StringBuilder b = new StringBuilder();
            // Each entry becomes one part: "--", the boundary, CRLF, a Content-Disposition line
            // naming the field, a blank line, the value, and CRLF.
            for (Map.Entry<String, String> entry : mParamsTemp.entrySet()) {
                b.append(PREFFIX)
                        .append(BOUNDARY)
                        .append(LINEND)
                        .append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINEND)
                        .append(LINEND)
                        .append(entry.getValue())
                        .append(LINEND);
            }

            // Encoding the header as UTF-8 before measuring it means multibyte characters in keys
            // or values are counted as bytes, not as chars.
            byte[] head = b.toString().getBytes(CHARSET);
            // The length is the header bytes plus the file size plus 2 for the trailing CRLF plus
            // the closing delimiter. A UUID string has 36 characters, so the delimiter is 2+36+2+2
            // = 42 bytes. Example: a 100-byte header and a 1000-byte file give 100+1000+2+42 =
            // 1144.
            long length = head.length + mFile.length() + LINEND.length()
                    + (PREFFIX + BOUNDARY + PREFFIX + LINEND).getBytes().length;
            // Custom data is measured with the platform default charset, the same encoding used
            // when it is written below, so the count matches the bytes sent.
            if (mCustomData != null && mCustomData.length() > 0) length += mCustomData.getBytes().length;
            // In fixed-length mode the body must be exactly this many bytes. Writing more or fewer
            // makes the request fail, so any change to what is written must be mirrored in the sum
            // above.
            mConn.setFixedLengthStreamingMode(length);
            // getOutputStream opens the connection. Timeouts and headers set later would have no
            // effect.
            mOutput = new DataOutputStream(mConn.getOutputStream());
            mOutput.write(head);

            if (mCustomData != null && mCustomData.length() > 0) {
                mOutput.write(mCustomData.getBytes());
            }

            // The total is taken from available() on the freshly opened file stream. For an empty
            // file the loop never runs, so the division below is never reached.
            long total = mInput.available();
            byte[] bytes = new byte[1024];
            int len;
            long count = 0;
            while ((len = mInput.read(bytes)) != -1) {
                mOutput.write(bytes, 0, len);
                count += len;
                // Example: with total 2048 and 1024-byte reads, the first pass gives 1024*100/2048
                // = 50 and the second gives 100. Only those two values reach the listener.
                int progress = (int) ((count * 100) / total);
                if (mProgress != progress && mOnUploadListener != null)
                    mOnUploadListener.onProgressChanged(mUploadUrl, mUploadPath, progress);
                mProgress = progress;
            }
            // Ends the data part with the CRLF that was counted as LINEND.length() above.
            mOutput.writeBytes(LINEND);
            /**
             * 请求结束标志
             */
            byte[] end_data = (PREFFIX + BOUNDARY + PREFFIX + LINEND).getBytes();
            // The closing delimiter adds "--" after the boundary, which marks the end of the
            // multipart body.
            mOutput.write(end_data);

            // When turned on, the response body is read here character by character, and the text
            // is prefixed with the server path to form mResult. mResult is later passed to
            // onComplete as its second argument.
            if (isNeedRespStr) {
                BufferedReader mBuffer = new BufferedReader(new InputStreamReader(mConn.getInputStream()));
                StringBuilder mBuilderTemp = new StringBuilder();
                int ss;
                while ((ss = mBuffer.read()) != -1)
                    mBuilderTemp.append((char) ss);
                // If mServerPath is null, string concatenation puts the text "null" in front of
                // the body.
                mResult = mServerPath + mBuilderTemp.toString();
            }

            mInput.close();
            mOutput.flush();

            // Success is reported for any 2xx response code. Any other code ends in the catch
            // block below, which reports onCanceled and onError.
            getResponseData(mConn, mServerPath, mResult);
        } catch (Exception e) {
            // Every failure ends here: a bad URL, a missing file, an I/O error, a write cut off by
            // cancel(), a listener that throws, or a non-2xx response. Each one is reported as
            // onCanceled plus onError.
            if (mOnUploadListener != null)
                mOnUploadListener.onCanceled(mUploadUrl, getOriginImagePath());
            if (mCompleteListener != null) mCompleteListener.onError(path, e);
            Logger.td(this.getClass().getSimpleName(), "Exception", e);
        } finally {
            // Runs on success and on failure, so isDead() is true once run() returns and the task
            // cannot be started again.
            status = DEAD;
        }

        return "";
    }

    /**
     * Reads the whole response body, then checks the status code. For codes of 400 and above,
     * HttpURLConnection.getInputStream throws first, so those codes reach the catch in doUpload
     * before the code check. On a 2xx code it calls onFinished with the body and then onComplete
     * with the string built in doUpload.
     */
    private void getResponseData(HttpURLConnection conn, String serverPath, String result) throws Exception {
        InputStreamReader mInputReader = new InputStreamReader(conn.getInputStream());
        BufferedReader mBufferReader = new BufferedReader(mInputReader);
        StringBuilder mBuilder = new StringBuilder();
        int ch;
        while ((ch = mBufferReader.read()) != -1) mBuilder.append((char) ch);
        // A 2xx code counts as success, so, for example, 201 is a success, while 1xx and 3xx codes
        // fall into the throw.
        if (conn.getResponseCode() >= 200 && conn.getResponseCode() < 300) {
            Logger.te(this.getClass().getSimpleName(), "success");
            if (mOnUploadListener != null)
                mOnUploadListener.onFinished(mUploadUrl, getOriginImagePath(), serverPath, mBuilder.toString());
            if (mCompleteListener != null) mCompleteListener.onComplete(mUploadPath, result);
        } else
            throw new IOException("HTTP " + conn.getResponseCode());
        mBuilder.setLength(0);
        // Runs only on success; the throw above skips it.
        CloseUtils.closeQuietly(mBufferReader, mInputReader);
    }

    @Override
    public void cancel() {
        // Does nothing once the task is dead, so a second call, or a call after the upload has
        // ended, closes nothing.
        if (isDead()) return;
        status = DEAD;
        // Closing the streams while doUpload is using them makes its next write or read throw,
        // which sends the worker through the catch block that reports onCanceled and onError.
        if (mOutput != null)
            try {
                mOutput.close();
            } catch (Exception e) {
            }
        if (mInput != null)
            try {
                mInput.close();
            } catch (Exception e) {
            }
    }

    @Override
    public boolean isDead() {
        return status == DEAD;
    }

    @Override
    public boolean isRunning() {
        return status == RUNNING && true;
    }

    private void setParams(Map<String, String> params) {
        // A null or empty map leaves the target empty, so the request has no text fields.
        if (mParams == null || mParams.size() == 0) return;
        params.putAll(mParams);
    }

    private void configHTTPRequestPara(HttpURLConnection conn) throws Exception {
        // A negative value keeps the connection's own timeout. The builder's default of 0 is
        // passed on, and HttpURLConnection treats 0 as no timeout.
        if (readTimeout >= 0) conn.setReadTimeout(readTimeout);
        if (connectTimeout >= 0) conn.setConnectTimeout(connectTimeout);

        conn.setDoInput(doInput);
        conn.setDoOutput(doOutput);
        conn.setUseCaches(userCaches);

        // A null or empty method keeps the POST set in doUpload.
        if (requestMethod != null && requestMethod.length() > 0)
            conn.setRequestMethod(requestMethod);

        if (requestProperty == null) return;

        for (Map.Entry<String, String> entry : requestProperty.entrySet()) {
            // Entries with a null or empty name are skipped. Any other entry replaces a header of
            // the same name that doUpload set earlier.
            if (entry.getKey() == null || entry.getKey().length() <= 0) continue;
            conn.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    private String getOriginImagePath() {
        // Reports the original image path when one was given, and the uploaded file's path
        // otherwise.
        return TextUtils.isEmpty(mImgOriginPath) ? mUploadPath : mImgOriginPath;
    }

    /**
     * Called in this order: onStart, then onProgressChanged zero or more times, then onFinished on
     * a 2xx response or onCanceled on failure. A task canceled before run() receives no calls.
     */
    public interface OnUploadListener {
        /**
         * Called when the upload fails or is canceled
         *
         * @param url url
         */
        void onCanceled(String url, String origPath);

        /**
         * Called when the upload is finished
         *
         * @param url        url
         * @param result     result
         * @param serverPath server path
         */
        void onFinished(String url, String origPath, String serverPath, String result);

        /**
         * Called during upload to indicate the progress
         *
         * @param url      url
         * @param path     local path
         * @param progress current progress
         */
        void onProgressChanged(String url, String path, int progress);

        /**
         * Called when upload starts
         *
         * @param url  url
         * @param path local path
         */
        void onStart(String url, String path);
    }

    /**
     * onComplete receives the local upload path and the string built in doUpload. That string is
     * empty unless the response string was turned on. onError receives the same path and the
     * exception that ended the upload.
     */
    public interface OnCompleteListener {
        void onComplete(String uploadPath, String serverPath);

        void onError(String uploadPath, Exception e);
    }
}
