/*
 * Uploads one local file in a multipart-style body over HttpURLConnection and reports start,
 * progress, success and failure through two optional listener interfaces. A caller configures the
 * task with Builder, and run then performs the whole request on the calling thread, for example on
 * a UDExecutors pool thread. The status field moves from RUNNABLE to RUNNING to DEAD. cancel can
 * set DEAD from another thread and close the streams to stop a transfer. doUpload writes the
 * form-field parts, optional custom data, the raw file bytes and a closing boundary, and
 * getResponseData then reads the reply and decides whether it succeeded.
 */
package com.dortefen.jobb.information.download;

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

public class UploadTask implements ITask {

    public static final String PREFFIX = "--";
    public static final String LINEND = "\r\n";
    public static final String MULTIPART_FROM_DATA = "multipart/form-data";
    public static final String CHARSET = "UTF-8";
    /**
     * The boundary is created once per process from a random UUID, which is 36 characters long, so
     * every task shares it.
     */
    public static final String BOUNDARY = UUID.randomUUID().toString();

    /**
     * 任务等待执行
     */
    public static final int RUNNABLE = 0;
    /**
     * 任务正在执行
     */
    public static final int RUNNING = 1;
    /**
     * 任务已经执行完(包含完整执行、取消执行、异常退出)
     */
    public static final int DEAD = 3;

    /**
     * The field is volatile so that a cancel on another thread is seen by isDead and by the check
     * at the start of run.
     */
    private volatile int status = RUNNABLE;

    private String mUploadUrl;

    private String mUploadPath;

    private long mRange;

    private String mCustomData;

    private Map<String, String> mParams = new HashMap<String, String>();

    private int readTimeout;

    private int connectTimeout;

    private boolean doInput = true;

    private boolean doOutput = true;

    private boolean userCaches = true;

    private String requestMethod;

    private Map<String, String> requestProperty = new HashMap<String, String>();

    private DataOutputStream mOutput;

    private FileInputStream mInput;

    private OnUploadListener mOnUploadListener;

    private OnCompleteListener mCompleteListener;

    private int mProgress;

    private boolean isNeedRespStr;

    private String mServerPath;

    private String mImgOriginPath;

    private String fileName;

    private UploadTask(String url, String filePath, long range, String customData, Map<String, String> params, int readTimeout, int connectTimeout, boolean doInput,
                       boolean doOutput, boolean userCaches, String requestMethod, String serverPath, String imgOriginPath, String fileName, Map<String, String> requestProperty,
                       OnUploadListener onUploadListener) {
        // This constructor delegates with needRespStr set to false and no OnCompleteListener.
        this(url, filePath, range, customData, params, readTimeout, connectTimeout, doInput, doOutput, userCaches, requestMethod, requestProperty, false, serverPath,
                imgOriginPath, fileName, onUploadListener, null);
    }

    private UploadTask(String url, String filePath, long range, String customData, Map<String, String> params, int readTimeout, int connectTimeout, boolean doInput,
                       boolean doOutput, boolean userCaches, String requestMethod, Map<String, String> requestProperty, boolean needRespStr, String serverPath,
                       String imgOriginPath, String fileName, OnUploadListener onUploadListener, OnCompleteListener onCompleteListener) {
        mUploadUrl = url;
        mUploadPath = filePath;
        mRange = range;
        mCustomData = customData;
        // This can be null when the builder's params were never set; setParams checks for that.
        mParams = params;
        this.readTimeout = readTimeout;
        this.connectTimeout = connectTimeout;
        this.doInput = doInput;
        this.doOutput = doOutput;
        this.userCaches = userCaches;
        this.requestMethod = requestMethod;
        // This can be null; configHTTPRequestPara returns early in that case.
        this.requestProperty = requestProperty;
        mOnUploadListener = onUploadListener;
        mCompleteListener = onCompleteListener;
        this.isNeedRespStr = needRespStr;
        this.mServerPath = serverPath;
        this.mImgOriginPath = imgOriginPath;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        // A task cancelled before it starts does nothing and calls no listener.
        if (isDead()) {
            return;
        }
        if (mOnUploadListener != null) {
            mOnUploadListener.onStart(mUploadUrl, mUploadPath);
        }
        status = RUNNING;

        doUpload(mUploadUrl, mUploadPath, mRange, isNeedRespStr);
    }

    private String doUpload(String reqUrl, String filePath, long range, boolean needRespStr) {
        try {
            URL url = new URL(reqUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // These are defaults only. configHTTPRequestPara runs next and can replace the method,
            // the flags and the headers; with the builder defaults, useCaches ends up true.
            conn.setRequestMethod("PUT");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);

            configHTTPRequestPara(conn);

            File file = new File(filePath);

            mInput = new FileInputStream(file);

            Map<String, String> params = new HashMap<String, String>();
            setParams(params);

            StringBuilder sb = new StringBuilder();
            // Each entry becomes "--BOUNDARY", CRLF, a Content-Disposition line, a blank line, the
            // value and CRLF. Entries follow HashMap order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(PREFFIX);
                sb.append(BOUNDARY);
                sb.append(LINEND);
                sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINEND);
                sb.append(LINEND);
                sb.append(entry.getValue());
                sb.append(LINEND);
            }

            byte[] head = sb.toString().getBytes(CHARSET);
            // In fixed-length mode the bytes written below must add up to exactly this count. The
            // closing line is 2 + 36 + 2 + 2 = 42 bytes, so a 1000-byte file with no params and no
            // custom data gives 0 + 1000 + 2 + 42 = 1044.
            long contentLength = head.length + file.length() + LINEND.length()
                    + (PREFFIX + BOUNDARY + PREFFIX + LINEND).getBytes().length;
            if (mCustomData != null && mCustomData.length() > 0) {
                contentLength += mCustomData.getBytes().length;
            }
            conn.setFixedLengthStreamingMode(contentLength);
            mOutput = new DataOutputStream(conn.getOutputStream());
            mOutput.write(head);

            if (mCustomData != null && mCustomData.length() > 0) {
                mOutput.write(mCustomData.getBytes());
            }

            // For an empty file the first read returns -1, so the division below never runs with
            // total equal to 0.
            long total = mInput.available();
            long length = 0;
            int progress = 0;
            byte[] buffer = new byte[1024];
            int size;
            while ((size = mInput.read(buffer)) != -1) {
                mOutput.write(buffer, 0, size);

                length += size;
                // The listener is called only when the whole percentage changes, so there are at
                // most 100 calls. For a 524288-byte file, the first 1024 bytes give 102400 /
                // 524288 = 0 and nothing is reported.
                progress = (int) ((length * 100) / total);
                if (mProgress != progress) {
                    if (mOnUploadListener != null) {
                        mOnUploadListener.onProgressChanged(mUploadUrl, mUploadPath, progress);
                    }
                }
                mProgress = progress;
            }
            // The CRLF and the closing boundary match the 2 + 42 bytes counted in contentLength.
            mOutput.writeBytes(LINEND);
            byte[] end_data = (PREFFIX + BOUNDARY + PREFFIX + LINEND).getBytes();
            mOutput.write(end_data);
            mInput.close();
            mOutput.flush();

            // 读取服务器返回
            getResponseData(conn, mServerPath, fileName);
            return "";
        } catch (Exception e) {
            if (mOnUploadListener != null) {
                mOnUploadListener.onCanceled(mUploadUrl, getOriginImagePath());
            }
            if (mCompleteListener != null) {
                mCompleteListener.onError(filePath, e);
            }
            Logger.d("UploadTask", e.toString());
        } finally {
            // DEAD is set after success and failure alike, so a later run of the same task returns
            // at once.
            status = DEAD;
        }
        return "";
    }

    private String getOriginImagePath() {
        // Listeners see the original path when one was given; onComplete always receives
        // mUploadPath.
        return TextUtils.isEmpty(mImgOriginPath) ? mUploadPath : mImgOriginPath;
    }

    /**
     * 读取请求返回,200为成功
     *
     * @param conn
     * @throws Exception
     */
    private void getResponseData(HttpURLConnection conn, String serverPath, String fileName) throws Exception {
        // HttpURLConnection.getInputStream throws for status codes of 400 and above, and that
        // exception also reaches the catch block in doUpload.
        InputStreamReader reader = new InputStreamReader(conn.getInputStream(), CHARSET);
        BufferedReader in = new BufferedReader(reader);
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            sb.append((char) c);
        }
        // Any 2xx code counts as success; any other code is thrown to the catch block in doUpload.
        if (conn.getResponseCode() >= 200 && conn.getResponseCode() < 300) {
            Logger.d("UploadTask", "success");
            if (mOnUploadListener != null) {
                mOnUploadListener.onFinished(mUploadUrl, getOriginImagePath(), serverPath, sb.toString());
            }
            if (mCompleteListener != null) {
                mCompleteListener.onComplete(mUploadPath, fileName);
            }
        } else {
            throw new IOException("HTTP " + conn.getResponseCode());
        }
        sb.setLength(0);

        CloseUtils.closeQuietly(in, reader);
    }

    @Override
    public void cancel() {
        // Repeated calls do nothing once the status is DEAD.
        if (isDead()) {
            return;
        }
        status = DEAD;

        // Closing the streams makes the transfer in progress fail, and doUpload reports that
        // failure through its catch block. Exceptions from close are ignored.
        if (null != mOutput) {
            try {
                mOutput.close();
            } catch (Exception e) {
            }
        }
        if (null != mInput) {
            try {
                mInput.close();
            } catch (Exception e) {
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

    private void setParams(Map<String, String> params) {
        if (mParams == null || mParams.size() == 0) {
            return;
        }
        params.putAll(this.mParams);
    }

    private void configHTTPRequestPara(HttpURLConnection conn) throws Exception {
        // A negative timeout leaves the connection's own setting. The builder default of 0 is
        // passed on, and HttpURLConnection treats 0 as no timeout.
        if (readTimeout >= 0) {
            conn.setReadTimeout(readTimeout);
        }
        if (connectTimeout >= 0) {
            conn.setConnectTimeout(connectTimeout);
        }
        conn.setDoInput(doInput);
        conn.setDoOutput(doOutput);
        conn.setUseCaches(userCaches);
        if (requestMethod != null && requestMethod.length() > 0) {
            conn.setRequestMethod(requestMethod);
        }
        if (requestProperty == null) {
            return;
        }
        // Entries with null or empty keys are skipped. Other keys overwrite headers set earlier,
        // such as Content-Type.
        for (Map.Entry<String, String> entry : requestProperty.entrySet()) {
            if (entry.getKey() != null && entry.getKey().length() > 0) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Callbacks run on the thread that executes run. onCanceled is called for any failure, not
     * only for cancel.
     */
    public interface OnUploadListener {
        void onStart(String uploadUrl, String currentPath);

        void onProgressChanged(String uploadUrl, String currentPath, int progress);

        void onCanceled(String uploadUrl, String currentPath);

        /**
         * imgPath receives the builder's server path and desc receives the full text of the
         * response body.
         */
        void onFinished(String uploadUrl, String currentPath, String imgPath, String desc);
    }

    /**
     * onComplete receives the upload path and the builder's file name; onError receives the upload
     * path and the exception.
     */
    public interface OnCompleteListener {
        void onComplete(String localPath, String fileName);

        void onError(String localPath, Exception e);
    }

    /**
     * Unset fields keep their defaults: timeouts of 0, a null method so PUT stays, input, output
     * and caches set to true, and null maps and listeners.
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

        private String mFileName;

        public Builder setFileName(String fileName) {
            mFileName = fileName;
            return this;
        }

        public Builder setOriginImgPath(String mOriginImgPath) {
            this.mOriginImgPath = mOriginImgPath;
            return this;
        }

        public Builder setUploadUrl(String url) {
            mUploadUrl = url;
            return this;
        }

        public Builder setUploadPath(String filePath) {
            mUploadPath = filePath;
            return this;
        }

        public Builder setRange(long range) {
            this.mRange = range;
            return this;
        }

        public Builder setCustomData(String data) {
            mCustomData = data;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            mParams = params;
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

        public Builder setRequestProperty(Map<String, String> requestProperty) {
            this.requestProperty = requestProperty;
            return this;
        }

        public Builder setOnUploadListener(OnUploadListener listener) {
            mOnUploadListener = listener;
            return this;
        }

        public Builder setCompleteListener(OnCompleteListener listener) {
            mCompleteListener = listener;
            return this;
        }

        public Builder setNeedRespStr(boolean needRespStr) {
            this.needRespStr = needRespStr;
            return this;
        }

        public Builder setServerPath(String serverPath) {
            mServerPath = serverPath;
            return this;
        }

        public UploadTask build() {
            // Each built task holds the same map instances that were passed to the setters.
            return new UploadTask(mUploadUrl, mUploadPath, mRange, mCustomData, mParams, readTimeout, connectTimeout, doInput, doOutput, userCaches, requestMethod,
                    requestProperty, needRespStr, mServerPath, mOriginImgPath, mFileName, mOnUploadListener, mCompleteListener);
        }
    }

}
