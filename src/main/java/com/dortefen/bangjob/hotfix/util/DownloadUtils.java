/*
 * Downloads over HTTP GET, either streaming the body into a file or returning it as a string; both
 * share getConnection, which sets a browser-like User-Agent and a 3-second connect timeout.
 */
package com.dortefen.bangjob.hotfix.util;

import com.dortefen.client.core.utils.InputStreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载工具类
 */
public class DownloadUtils {
    /**
     * 下载文件，保存到指定位置
     */
    public static boolean downloadFile(String src, File tar) throws IOException {
        HttpURLConnection conn = getConnection(src);

        // Only a 200 response is read; any other status returns false without opening the target
        // file.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            try (InputStream is = conn.getInputStream()) {
                try (FileOutputStream fos = new FileOutputStream(tar)) {
                    byte[] b = new byte[1024];
                    int len = 0;
                    // Copies in 1 KB chunks until read returns no bytes, which includes -1 at end
                    // of stream.
                    while ((len = is.read(b)) > 0) {
                        fos.write(b, 0, len);
                    }
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * 下载文件，并以字符串格式返回
     */
    public static String downloadContent(String src) throws Exception {
        HttpURLConnection conn = getConnection(src);
        // Non-200 responses yield null rather than an exception, so callers must check for null.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return InputStreamUtils.InputStreamTOString(conn.getInputStream());
        } else {
            return null;
        }
    }

    private static HttpURLConnection getConnection(String url) throws IOException {
        URL u = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();

        conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android) AppleWebKit/537.36 (KHTML, like Gecko) ZCM");
        // The timeout covers only connecting; no read timeout is set here.
        conn.setConnectTimeout(3000);
        conn.setRequestMethod("GET");
        conn.connect();
        return conn;
    }
}
