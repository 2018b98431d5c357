/*
 * Sends one local file in a multipart/form-data POST whose body length is fixed in advance.
 * doUpload applies default connection settings, then an optional HttpURLConnectionConfig that can
 * override them, writes one form part per parameter, then the custom data as raw bytes, then the
 * file, then a CRLF and the closing boundary, reporting an integer percentage of file bytes sent.
 * getResponseData reads the reply and reports onFinished with the body for a 2xx code and
 * onCanceled otherwise; any exception also reports onCanceled. The status moves RUNNABLE, RUNNING,
 * DEAD, with DEAD set in a finally block so the owning executor can prune the worker.
 */
package com.dortefen.client.download;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * HTTP表单文件上传
 */
public class UploadWorker implements Runnable {

    /**
     * 表单上传类型
     */
    public static final String MULTIPART_FROM_DATA = "multipart/form-data";
    public static final String PREFFIX = "--";
    public static final String LINEND = "\r\n";

    public static final String CHARSET = "UTF-8";
    /**
     * Static, so one random UUID is generated per class load and shared by every upload in the
     * process.
     */
    public static final String BOUNDARY = UUID.randomUUID().toString();

    private String mUploadUrl;
    private String mUploadPath;
    /**
     * The constructor replaces this map, possibly with null; setParams copes with both.
     */
    private Map<String, String> mParams = new HashMap<>();
    private HttpURLConnectionConfig mHttpURLConnectionConfig;
    private OnUploadListener mOnUploadListener;

    private DataOutputStream mOutput;
    private FileInputStream mInput;

    private long mRange;
    /**
     * Last reported percentage; as it starts at 0, the first event fires only at 1%.
     */
    private int mProgress;

    public static final int RUNNABLE = 0;
    public static final int RUNNING = 1;
    public static final int DEAD = 3;
    /**
     * volatile so isDead, called from the executor's threads, sees updates made on the upload
     * thread.
     */
    private volatile int status = RUNNABLE;

    private String mCustomData;

    public interface OnUploadListener {
        /**
         * The first argument is the upload URL and the second the local file path.
         */
        void onStart(String path, String filePath);

        void onProgressChanged(String path, String filePath, int progress);

        void onFinished(String path, String filePath, String responseData);

        void onCanceled(String path, String filePath);
    }

    public UploadWorker() {

    }

    public UploadWorker(String uploadUrl, String uploadPath, long range,
                        HttpURLConnectionConfig httpURLConnectionConfig, Map<String, String> params, String customData) {
        mUploadUrl = uploadUrl;
        mUploadPath = uploadPath;
        mRange = range;
        mHttpURLConnectionConfig = httpURLConnectionConfig;
        mParams = params;
        mCustomData = customData;
    }

    public void setUploadUrl(String uploadUrl) {
        mUploadUrl = uploadUrl;
    }

    public void setUploadPath(String uploadPath) {
        mUploadPath = uploadPath;
    }

    public void setRange(long range) {
        mRange = range;
    }

    public void setHttpURLConnectionConfig(HttpURLConnectionConfig httpURLConnectionConfig) {
        mHttpURLConnectionConfig = httpURLConnectionConfig;
    }

    @Override
    public void run() {
        if (null != mOnUploadListener) {
            // onStart is reported while the status is still RUNNABLE.
            mOnUploadListener.onStart(mUploadUrl, mUploadPath);
        }
        status = RUNNING;
        doUpload(mUploadUrl, mUploadPath, mRange);
    }

    /**
     * 线程是否已结束
     */
    public boolean isDead() {
        return status == DEAD;
    }

    /**
     * 线程是否运行中
     */
    public boolean isRunning() {
        return status == RUNNING;
    }

    public void doUpload(String uploadUrl, String uploadPath) {
        doUpload(uploadUrl, uploadPath, 0);
    }

    public void doUpload(String uploadUrl, String uploadPath, long range) {

        try {
            URL url = new URL(uploadUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            // Defaults; configHTTPRequestPara runs after them, so a config can replace each one.
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);

            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", CHARSET);
            // 请求头
            connection.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);

            // Runs after the defaults, so a config's method or request properties, Content-Type
            // included, take precedence.
            configHTTPRequestPara(connection);

            File file = new File(uploadPath);

            // A missing file throws here and is reported as onCanceled.
            mInput = new FileInputStream(file);


            //添加其他参数
            Map<String, String> paramsTemp = new HashMap<>();
            // The copy stays empty when the params map is null or empty.
            setParams(paramsTemp);

            //表单文件头拼接
            StringBuilder builder = new StringBuilder();
            // Each pair becomes "--BOUNDARY", CRLF, a Content-Disposition line naming the key, a
            // blank line, the value and CRLF; HashMap order leaves the part order unspecified.
            for (Map.Entry<String, String> entry : paramsTemp.entrySet()) {
                builder.append(PREFFIX);
                builder.append(BOUNDARY);
                builder.append(LINEND);
                builder.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINEND);
                builder.append(LINEND);
                builder.append(entry.getValue());
                builder.append(LINEND);
            }
            byte[] head = builder.toString().getBytes(CHARSET);
            // Must equal the bytes written below: head, custom data, file, 2 for the CRLF and 42
            // for "--", the 36-character UUID, "--" and CRLF. A 120-byte head and a 1000-byte file
            // give 1164.
            long contentLength = head.length + file.length() + LINEND.length()
                    + (PREFFIX + BOUNDARY + PREFFIX + LINEND).getBytes().length;
            if (null != mCustomData && mCustomData.length() > 0) {
                // Encoded with the same getBytes call as the write below, so the counted and
                // written lengths match.
                contentLength += mCustomData.getBytes().length;
            }
            // The body streams without being buffered in memory; writing more or fewer bytes than
            // declared makes the connection throw an IOException.
            connection.setFixedLengthStreamingMode(contentLength);
            mOutput = new DataOutputStream(connection.getOutputStream());
            mOutput.write(head);

            //拼接自定义配置参数
            if (null != mCustomData && mCustomData.length() > 0) {
                // The file bytes come straight after this data, with no part header written here.
                mOutput.write(mCustomData.getBytes());
            }

            // For a local file, available gives the bytes left to read, used as the total for the
            // percentage.
            long cLength = mInput.available();

            //上传文件内容到服务器
            byte[] buffer = new byte[1024];
            int len;
            long range_y = 0;
            int progress;
            // An empty file skips the loop and so sends no progress events.
            while ((len = mInput.read(buffer)) != -1) {
                mOutput.write(buffer, 0, len);
                range_y += len;
                // 2048 of 4096 bytes sent gives 50.
                progress = (int) ((range_y * 100) / cLength);
                if (mProgress != progress && mOnUploadListener != null) {
                    mOnUploadListener.onProgressChanged(mUploadUrl, mUploadPath, progress);
                }
                mProgress = progress;
            }
            //添加换行与结尾信息
            mOutput.writeBytes("\r\n");
            byte[] end_data = (PREFFIX + BOUNDARY + PREFFIX + "\r\n").getBytes(); //定义最后数据分隔线
            mOutput.write(end_data);

            mInput.close();
            mOutput.flush();

            // Reading the response completes the request; the result is reported from there.
            getResponseData(connection);

        } catch (Exception e) {
            if (mOnUploadListener != null) {
                mOnUploadListener.onCanceled(mUploadUrl, mUploadPath);
            }
            // The error is logged after the listener has been told.
            Log.d("UploadWorker", "Exception", e);
        } finally {
            // Set after any onFinished or onCanceled callback has run.
            status = DEAD;
        }
    }

    /**
     * HttpURLConnection's getInputStream throws for 4xx and 5xx codes, so those reach doUpload's
     * catch as onCanceled; the body is read char by char in the platform charset.
     */
    private void getResponseData(HttpURLConnection connection) throws Exception {
        //获取服务器返回结果
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        StringBuilder stringBuilder = new StringBuilder();

        int c;
        while ((c = reader.read()) != -1) {
            stringBuilder.append((char) c);
        }
        // Any 2xx response code is reported as finished; any other code is reported as canceled.
        int responseCode = connection.getResponseCode();
        if (responseCode >= 200 && responseCode < 300) {
            if (mOnUploadListener != null) {
                mOnUploadListener.onFinished(mUploadUrl, mUploadPath, stringBuilder.toString());
            }
        } else if (mOnUploadListener != null) {
            mOnUploadListener.onCanceled(mUploadUrl, mUploadPath);
        }
    }

    /**
     * There is no cancel flag here: after the file stream is closed the next read in doUpload
     * throws, and the upload is reported as onCanceled. Close errors are ignored.
     */
    public void cancel() {
        if (mOutput != null) {
            try {
                mOutput.close();
            } catch (Exception e) {
            }
        }

        if (mInput != null) {
            try {
                mInput.close();
            } catch (Exception e) {
            }
        }
    }

    private void setParams(Map<String, String> tempParams) {
        // A null or empty map leaves tempParams empty.
        if (null != mParams && mParams.size() != 0) {
            tempParams.putAll(mParams);
        }
    }

    /**
     * 配置请求参数
     */
    private void configHTTPRequestPara(HttpURLConnection connection) throws Exception {
        // Without a config the defaults set in doUpload stay.
        if (null == mHttpURLConnectionConfig) {
            return;
        }

        // Unset timeouts are 0, which passes this check, and HttpURLConnection treats 0 as no
        // timeout.
        if (mHttpURLConnectionConfig.readTimeout >= 0) {
            connection.setReadTimeout(mHttpURLConnectionConfig.readTimeout);
        }

        if (mHttpURLConnectionConfig.connectTimeout >= 0) {
            connection.setConnectTimeout(mHttpURLConnectionConfig.connectTimeout);
        }

        // These always overwrite doUpload's defaults; the config's userCaches defaults to true, so
        // caching is on unless setUseCaches(false) is called.
        connection.setDoInput(mHttpURLConnectionConfig.doInput);
        connection.setDoOutput(mHttpURLConnectionConfig.doOutput);
        connection.setUseCaches(mHttpURLConnectionConfig.userCaches);
        // A null or empty method keeps POST.
        if (null != mHttpURLConnectionConfig.requestMethod && mHttpURLConnectionConfig.requestMethod.length() > 0) {
            connection.setRequestMethod(mHttpURLConnectionConfig.requestMethod);
        }

        // Entries with a null or empty key are skipped; the rest replace any value already set for
        // that header.
        for (Map.Entry<String, String> entry : mHttpURLConnectionConfig.requestProperty.entrySet()) {
            if (null != entry.getKey() && entry.getKey().length() > 0) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

    }

    public void setOnUploadListener(OnUploadListener l) {
        mOnUploadListener = l;
    }

    /**
     * Builder-style settings; every setter returns this so calls can be chained.
     */
    public static class HttpURLConnectionConfig {
        private int readTimeout;
        private int connectTimeout;

        private boolean doInput = true;
        private boolean doOutput = true;
        private boolean userCaches = true;
        private String requestMethod;

        private Map<String, String> requestProperty = new HashMap<>();

        public HttpURLConnectionConfig setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public HttpURLConnectionConfig setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public HttpURLConnectionConfig setUseCaches(boolean useCaches) {
            this.userCaches = useCaches;
            return this;
        }

        public HttpURLConnectionConfig setDoInput(boolean doInput) {
            this.doInput = doInput;
            return this;
        }

        public HttpURLConnectionConfig setDoOutput(boolean doOutput) {
            this.doOutput = doOutput;
            return this;
        }

        public HttpURLConnectionConfig setRequestMethod(String requestMethod) {
            this.requestMethod = requestMethod;
            return this;
        }

        public HttpURLConnectionConfig setRequestProperty(String field, String newValue) {
            // A later call with the same field replaces the earlier value.
            this.requestProperty.put(field, newValue);
            return this;
        }
    }
}
