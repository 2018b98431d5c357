/*
 * Collects page events as JSON objects in memory and uploads them with a timestamp and an MD5
 * signature. onAction adds an event to the buffer, and onPageEnd sends the buffer and starts a new
 * one. When the server answers with anything but HTTP 200, the batch is written to a new agentlog
 * file in the cache directory. onAppStart later reads each such file on a background thread,
 * resends its contents and deletes the file. init must set the cache directory before any file is
 * read or written, and sendEvents does nothing after destroy has cleared the shared instance.
 */
package com.dortefen.certify;

import android.content.Context;

import com.dortefen.certify.helper.HttpRequest;
import com.dortefen.certify.helper.ResponseListener;
import com.dortefen.certify.helper.Md5Util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WubaAgent {

    public static final String ACTION_CLICK = "buttonclick";
    private static WubaAgent instance;
    private File cacheDir;
    private String referer = null;
    /**
     * Events recorded since the last onPageEnd; it is replaced rather than cleared after each
     * send, so later events never land in an array already handed to a request.
     */
    private JSONArray logBuffer = new JSONArray();

    /**
     * Picks the first unused name, agentlog.log, then agentlog1.log, agentlog2.log and so on, so
     * earlier saved batches are not overwritten.
     */
    private File nextLogFile() {
        File f = cacheDir;
        File out = new File(f, "agentlog.log");
        int count = 0;
        while (out.exists()) {
            out = new File(f, "agentlog" + (++count) + ".log");
        }
        return out;
    }

    /**
     * Returns null when the file text cannot be parsed as a JSON array; sendEvents then ignores
     * the batch.
     */
    private JSONArray loadLogArray(File file) {
        String logs = readFileText(file);
        try {
            return new JSONArray(logs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void saveLogToFile(String logs) {
        File logFile = nextLogFile();
        try {
            FileWriter fw = new FileWriter(logFile, false);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(logs);
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void recordEvent(String page, String action, String value) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("value", value);
            object.put("action", action);
            object.put("os", "2");
            // The value last given to setRefer; org.json drops the key when that value is null.
            object.put("referer", referer);
            object.put("time", System.currentTimeMillis());
            object.put("appid", CertifyApp.getInstance().appId);
            logBuffer.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendEvents(final JSONArray array) {
        // An empty or unparsed batch sends nothing.
        if (array == null || array.length() == 0) {
            return;
        }
        // After destroy has cleared the singleton, nothing more is sent or saved.
        if (instance == null) {
            return;
        }
        final String ts = String.valueOf(System.currentTimeMillis());
        final String code = String.valueOf(1);
        // The signature is the MD5 hex of the system id, then the timestamp, then a fixed key; ts
        // and sysid travel with it as separate parameters.
        String fmt = code + ts + "YOUR_SIGN_SECRET";

        new HttpRequest.RequestBuilder2(null)
                .url("https://cdata.example/sdkdata")
                .addParam("sta", array.toString())
                .addParam("ts", ts)
                .addParam("sysid", code)
                .addParam("sign", Md5Util.md5Hex(fmt.getBytes()))
                .post()
                .callback(new ResponseListener() {
                    @Override
                    public void onResponse(HttpRequest req, HttpRequest.HttpResponse t) {
                        // 发送失败时写入文件，下次启动再补发
                        if (t.code != 200) {
                            saveLogToFile(array.toString());
                        }
                    }
                })
                .build()
                .execute(CertifyApp.getInstance().getHttpClient());

    }

    private String readFileText(File file) {
        String logs = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            byte[] b = new byte[fis.available()];
            fis.read(b);
            logs = new String(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logs;
    }

    /**
     * Lazily created; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized WubaAgent getInstance() {
        if (instance == null) {
            instance = new WubaAgent();
        }
        return instance;
    }


    /**
     * Clears the shared instance so the next getInstance builds a new one, whose cacheDir must be
     * set again through init.
     */
    public void destroy() {
        referer = null;
        instance = null;
    }

    public void init(Context context) {
        // Only the first context's cache directory is kept on this instance.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
    }


    public void onAction(String page, String action, String value) {
        recordEvent(page, action, value);
    }

    public void onAppStart() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Collects every file whose name starts with agentlog, which covers all names
                // nextLogFile produces.
                File[] fs = cacheDir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        if (pathname.getName().startsWith("agentlog")) {
                            return true;
                        }
                        return false;
                    }
                });
                if (fs != null) {
                    for (File f : fs) {
                        JSONArray array = loadLogArray(f);
                        sendEvents(array);
                        // Each file is deleted right after sendEvents returns, whatever the
                        // upload's outcome; a non-200 answer saves the batch again under a fresh
                        // name.
                        f.delete();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * 提交本页面记录的所有事件
     */
    public void onPageEnd() {
        sendEvents(logBuffer);
        logBuffer = new JSONArray();
    }

    public void setRefer(String referer) {
        this.referer = referer;
    }


}
