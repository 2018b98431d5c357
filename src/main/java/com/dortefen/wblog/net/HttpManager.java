/*
 * Sends log data to the log server over HttpURLConnection and returns the outcome as an
 * HttpResult. postJson writes the given string as a JSON body. upload builds a multipart/form-data
 * body by hand: a "data" field holding the string, then one "file" part for each existing,
 * non-empty file, then the closing delimiter. Both go through openConnection2 for method, timeouts
 * and headers, disconnect in finally, and report failures in the result instead of throwing. An
 * exception gives WLog.ERROR_EXCEPTION with the method name and message as body; a status other
 * than 200 gives the status line's message, not the server's body.
 */
package com.dortefen.wblog.net;

import com.dortefen.wblog.WLog;
import com.dortefen.wblog.log.DebugLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * 日志网络请求相关
 */
public class HttpManager {
    /**
     * Made once per process and shared by every upload. BOUNDARY adds "--" in front, and each
     * delimiter adds another "--", so the delimiter lines begin with four dashes and match the
     * boundary value sent in the header.
     */
    private static final String boundary = UUID.randomUUID().toString();

    /**
     * 以JSON形式POST请求
     */
    public static HttpResult postJson(String url, String encodeUrl) {
        HttpURLConnection connection = null;
        DataOutputStream dos = null;
        HttpResult result = new HttpResult();
        try {
            connection = openConnection2(url, "POST", "application/json");

            dos = new DataOutputStream(connection.getOutputStream());
            // The body bytes come from the platform default charset.
            dos.write(encodeUrl.getBytes());
            dos.flush();
            // This call sends the request and waits for the status, within the 30-second read
            // timeout.
            int code = connection.getResponseCode();
            result.setResponseCode(code);
            if (code != HttpURLConnection.HTTP_OK) {
                String response = connection.getResponseMessage();
                result.setResponseBody(response);
                DebugLog.logDebugMessage("HttpManager", "url:" + url + " , error " + code + " response " + response);
            } else {
                InputStream inputStream = connection.getInputStream();
                ByteArrayOutputStream bas = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int readLen = -1;
                while ((readLen = inputStream.read(buffer, 0, buffer.length)) != -1) {
                    bas.write(buffer, 0, readLen);
                }
                // Decoded with the platform default charset.
                String response = bas.toString();
                result.setResponseBody(response);
                DebugLog.logDebugMessage("HttpManager", "url:" + url + " , success  response " + response);
            }

        } catch (Exception e) {
            result.setResponseCode(WLog.ERROR_EXCEPTION);
            result.setResponseBody("postJson " + e.getMessage());
            DebugLog.logDebugMessage("HttpManager", "url:" + url + " , error " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (dos != null) {
                try {
                    dos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 上传日志文件
     */
    public static HttpResult upload(String url, String encodeUrl, File... files) {
        HttpURLConnection connection = null;
        DataOutputStream dos = null;
        HttpResult result = new HttpResult();
        // Null or empty varargs return ERROR_LOG_NOT_FIND without opening a connection. Files that
        // are missing or empty are skipped by writeFile, so a request can carry only the data
        // field.
        if (files == null || files.length == 0) {
            result.setResponseCode(WLog.ERROR_LOG_NOT_FIND);
            result.setResponseBody("未获取到WLog日志文件");
            return result;
        }
        try {
            String BOUNDARY = "--" + boundary;
            String CONTENT_TYPE = "multipart/form-data";
            connection = openConnection2(url, "POST", CONTENT_TYPE + ";" + "boundary=" + BOUNDARY);
            connection.connect();

            dos = new DataOutputStream(connection.getOutputStream());
            writeFormField(encodeUrl, BOUNDARY, dos);
            for (File file : files) {
                writeFile(file, BOUNDARY, dos);
            }
            // "--" + BOUNDARY + "--" closes the multipart body; without it the server may not
            // treat the body as complete.
            dos.writeBytes("--" + BOUNDARY + "-" + "-" + "\r\n");
            dos.flush();

            int code = connection.getResponseCode();
            result.setResponseCode(code);
            DebugLog.logDebugMessage("HttpManager", "url:" + url + " ,response code: " + code);
            if (connection.getResponseCode() != 200) {
                String response = connection.getResponseMessage();
                DebugLog.logDebugMessage("HttpManager", "上传失败:" + response);
                result.setResponseBody(response);
            } else {
                StringBuilder sb = new StringBuilder();
                // Lines are joined without separators, so a response on several lines loses its
                // line breaks.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                DebugLog.logDebugMessage("HttpManager", "上传成功:" + sb.toString());
                result.setResponseBody(sb.toString());
            }

        } catch (Exception e) {
            DebugLog.logDebugMessage("HttpManager", "上传失败:" + e.getMessage());
            result.setResponseCode(WLog.ERROR_EXCEPTION);
            result.setResponseBody("upload " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (dos != null) {
                try {
                    dos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Connect and read timeouts are 30000 ms each. Output is enabled on every connection because
     * both callers write a body. For upload, the content type also carries the boundary.
     */
    private static HttpURLConnection openConnection2(String url, String method, String contentType) throws Exception {
        URL mURL = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
        conn.setRequestMethod(method);
        conn.setUseCaches(false);
        conn.setDoOutput(true);
        conn.setRequestProperty("Charset", "utf-8");
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        conn.setRequestProperty("Content-type", contentType);
        return conn;
    }

    private static void writeFormField(String encodeUrl, String BOUNDARY, DataOutputStream dos) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("--" + BOUNDARY);
        sb.append("\r\n");
        sb.append("Content-Disposition:form-data;name=\"data\"");
        sb.append("\r\n");
        sb.append("Content-Type:multipart/form-data");
        sb.append("\r\n");
        // The blank line ends the part headers; the field value follows, then CRLF before the next
        // delimiter.
        sb.append("\r\n" + encodeUrl + "\r\n");

        byte[] headerInfo = sb.toString().getBytes("utf-8");
        dos.write(headerInfo);

    }

    private static void writeFile(File file, String BOUNDARY, DataOutputStream dos) throws Exception {
        FileInputStream fis = null;
        if (file.exists()) {
            long length = file.length();
            // An empty file adds no part at all, not even its headers.
            if (length <= 0) {
                return;
            }
            DebugLog.logDebugMessage("HttpManager", "upload File " + file.getName() + " length: " + length);
            StringBuilder sb1 = new StringBuilder();
            sb1.append("--" + BOUNDARY);
            sb1.append("\r\n");
            sb1.append("Content-Disposition:form-data;name=\"file\";filename=\"" + file.getName() + "\"");
            sb1.append("\r\n");
            sb1.append("Content-Type:multipart/form-data");
            sb1.append("\r\n");
            sb1.append("\r\n");
            byte[] headerInfo1 = sb1.toString().getBytes("utf-8");
            dos.write(headerInfo1);
            try {
                fis = new FileInputStream(file);
                byte[] buffer = new byte[4096];
                int len = -1;
                while ((len = fis.read(buffer)) != -1) {
                    dos.write(buffer, 0, len);
                }
                dos.writeBytes("\r\n");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    fis.close();
                }
            }
        }
    }


}
