/*
 * Moves the entries of two SharedPreferences XML files into the store from SpManager.getSP(), once
 * per file. run reads each file's raw bytes on the calling thread and hands parsing to the shared
 * thread pool. parser rebuilds typed values from the XML, clears the original preferences, saves
 * the collected map and sets a boolean keyed by the file name so later runs skip that file. A file
 * that cannot be read yields null bytes, so it is skipped without setting that boolean and is
 * tried again on the next run.
 */
package com.dortefen.bangjob.work;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.dortefen.client.core.utils.CloseUtils;
import com.dortefen.client.core.utils.ZCMThreadPoolUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class SPMoveEncryptWork {
    private static final String TAG = "SPMoveEncryptWork";
    /**
     * Preference file names without the .xml suffix; each name is also the key of that file's done
     * flag in SpManager's store.
     */
    private static final String[] spArr = {"bangbang.shareInfo","im_push"};

    public static void run(){
        for (String sp : spArr){
            SPMoveEncryptWork s = new SPMoveEncryptWork();
            // The path is built by hand from the package name, for example
            // shared_prefs/im_push.xml under the app's data folder.
            byte[] bytes = s.readFileByFileInputStream("/data/data/" + Docker.getApplication().getPackageName()
                    + "/shared_prefs/" + sp + ".xml");
            ZCMThreadPoolUtils.getInstance().execute(() -> {
                s.parser(sp, bytes);
            });
        }
    }

    private void parser(String sp,byte[] bytes){
        if(TextUtils.isEmpty(sp) || bytes == null) return;
        //已经执行过迁移操作
        if (SpManager.getSP().getBoolean(sp,false)) return;
        // Keys are the name attributes; each value keeps the Java type of its XML tag.
        Map<String, Object> spMap = new HashMap<>();
        long parserStart =  System.currentTimeMillis();
        ByteArrayInputStream inputStream = null;
        try {
            Log.d(TAG, "parser start " + sp + " ~!");
            inputStream = new ByteArrayInputStream(bytes);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            String name = null;
            String value = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // SharedPreferences
                        // long string int boolean float set
                        if ("map".equals(parser.getName())) {
                            Log.d(TAG, "parser.getName is map~!");
                            // The root map element has no name. Advancing here and using continue
                            // skips the next() at the loop end, which would otherwise advance
                            // twice.
                            eventType = parser.next();
                            continue;
                        }

                        // name
                        name = parser.getAttributeValue(null, "name");
                        // Elements without a name are skipped, such as the string children of a
                        // set element. Since the set itself falls to the else branch, string sets
                        // are not carried over.
                        if (TextUtils.isEmpty(name)) {
                            Log.d(TAG, "parser.getName is Empty~!");
                            eventType = parser.next();
                            continue;
                        }

                        if ("string".equals(parser.getName())) {
                            // nextText leaves the parser on the end tag, so the next() below moves
                            // past it; an empty element is stored as an empty string.
                            value = parser.nextText();
                            spMap.put(name, TextUtils.isEmpty(value) ? "" : value);
                        } else if ("long".equals(parser.getName())) {
                            value = parser.getAttributeValue(null, "value");
                            // A value that fails to parse, such as a missing value attribute, is
                            // logged and its key is left out, and the loop goes on to the next
                            // entry.
                            try {
                                spMap.put(name, Long.parseLong(value));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d(TAG, "Long type had error, name=" + name + ":value=" + value);
                            }
                        } else if ("boolean".equals(parser.getName())) {
                            value = parser.getAttributeValue(null, "value");
                            try {
                                spMap.put(name, Boolean.parseBoolean(value));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d(TAG, "Boolean type had error, name=" + name + ":value=" + value);
                            }
                        } else if ("int".equals(parser.getName())) {
                            value = parser.getAttributeValue(null, "value");
                            try {
                                spMap.put(name, Integer.parseInt(value));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d(TAG, "Integer type had error, name=" + name + ":value=" + value);
                            }
                        } else if ("float".equals(parser.getName())) {
                            value = parser.getAttributeValue(null, "value");
                            try {
                                spMap.put(name, Float.parseFloat(value));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d(TAG, "Float type had error, name=" + name + ":value=" + value);
                            }
                        } else {
                            Log.e(TAG, "can't parser.getName:" + parser.getName());
                            // Reset so the log line below does not show the previous entry's value
                            // for an unsupported tag such as set.
                            value = null;
                        }

                        Log.d(TAG, "name=" + name + ":value=" + value);
                        break;
                }

                eventType = parser.next();
            }

            // The original file is cleared only when the whole document parsed without an
            // exception; apply writes the change asynchronously.
            SharedPreferences preferences = Docker.getApplication().getSharedPreferences(sp, 0);
            if (preferences != null) {
                preferences.edit().clear().apply();
                Log.d(TAG, sp + " clear success~!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            CloseUtils.closeQuietly(inputStream);

            Log.d(TAG, sp + " parser cost time:" + (System.currentTimeMillis() - parserStart));

            try {
                // This runs on the error path too, so a partial map is saved and the done flag set
                // even when parsing stopped early. If saving throws, the flag stays unset.
                SpManager.getSP().saveAllParam(spMap);
                Log.d(TAG, sp + " commit success, count=" + spMap.size());
                SpManager.getSP().setBoolean(sp,true);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * file转byte[] FileInputStream 读取文件
     */
    private   byte[] readFileByFileInputStream(String fullFileName) {
        // Reads the file through a 1024-byte buffer; for example, a 2500-byte file takes reads of
        // 1024, 1024 and 452 bytes. Returns null when the file is missing or unreadable.
        long start = System.currentTimeMillis();
        byte[] resultByte = null;
        File file = new File(fullFileName);
        FileInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(file);
            outputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) != -1) { // 读取到末尾会返回-1
                outputStream.write(buf, 0, len);
            }
            resultByte = outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeQuietly(inputStream,outputStream);
        }
        Log.d(TAG, "readFileByFileInputStream cost time:" + (System.currentTimeMillis() - start));
        return resultByte;
    }
}
