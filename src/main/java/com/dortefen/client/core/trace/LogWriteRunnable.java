/*
 * Task that delivers one formatted trace line for a config, appending it to the trace file when
 * external storage is available and otherwise sending it in a GET request to the config's upload
 * URL. The file path comes from LogFileConfig keyed by the config's client type. Any exception
 * from either route is caught and printed in run, so a failed delivery is dropped without a retry.
 */
package com.dortefen.client.core.trace;

import android.text.TextUtils;

import com.dortefen.client.core.trace.configs.TraceConfigEntity;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class LogWriteRunnable implements Runnable {
    private String msg;
    private TraceConfigEntity config;
    public LogWriteRunnable(String msg, TraceConfigEntity config) {
        this.msg = msg;
        this.config = config;
    }

    @Override
    public void run() {

        // An empty message or a missing config skips both routes silently.
        if (!TextUtils.isEmpty(msg) && config != null) {
            try {
                if (AndroidUtil.isSdcardAvailable())
                    log2File(msg);
                else
                    log2Server(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public void log2File(String msg) throws Exception {
        String jsonMsg = msg;
        File file = new File(LogFileConfig.getTraceFilePath(config));
        // A directory sitting at the file's path is removed and replaced by a new file, and
        // missing parent directories are created.
        if (!file.exists() || file.isDirectory()) {
            FileUtil.deleteFileDir(file);
            FileUtil.createNewFileAndParentDir(file);
        }
        String lineSeparator = System.getProperty("line.separator");
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        // Opened in append mode; the message is written as is, so line breaks come from the caller
        // (getParamStr ends each line with "\n").
        fos = new FileOutputStream(file, true);
        osw = new OutputStreamWriter(fos, "utf-8");

        osw.write(jsonMsg);
        osw.flush();
        fos.flush();
        osw.close();
        fos.close();
    }

    public void log2Server(String msg) throws Exception {
        if (config != null && !TextUtils.isEmpty(config.getUploadUrl())) {
            // The message is concatenated onto the URL raw, without encoding and with its trailing
            // newline, and nothing is sent if the upload URL is empty.
            URL url = new URL(config.getUploadUrl() + msg);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //设置输入和输出流
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Charset", "utf-8");//设置编码
            // getInputStream sends the request; the response body is read to the end and
            // discarded, so only success or an exception matters.
            InputStreamReader inputStreamReader = new InputStreamReader(conn.getInputStream());
            BufferedReader reader = new BufferedReader(inputStreamReader);
            // 读完响应内容后丢弃
            while (reader.readLine() != null) {
            }
            conn.disconnect();
            try {
                inputStreamReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
