/*
 * Builds and caches the trace file path and the temporary trace file path for each client type,
 * under a root directory that can be changed. Both getters use the key "logid" when the config or
 * its client type is missing. Each getter creates its cache map the first time it is called and
 * stores a key's path on that key's first request. Later calls return the cached string, so a root
 * set after a key's first lookup does not change that key's path.
 */
package com.dortefen.client.core.trace;

import android.text.TextUtils;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.trace.configs.TraceConfigEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LogFileConfig {
    private static final String TRACE_FILE_NAME = "trace.log";
    private static final String DEFAULT_ROOT_DIR = "TraceDir" + File.separator + "log";
    private static Map<String, String> traceFIleMap;
    private static Map<String, String> tempTraceFIleMap;
    /**
     * Relative by default and replaced only through setExternalStorageLogDir; it is read when a
     * path is first built for a key.
     */
    private static String ROOT_DIR = DEFAULT_ROOT_DIR;

    /**
     * 外置用户自行设置日志根目录,为空时忽略
     */
    public static void setExternalStorageLogDir(String externalStorageLogDir) {
        // A null or empty argument keeps the current root rather than clearing it.
        if (TextUtils.isEmpty(externalStorageLogDir)) {
            return;
        }
        ROOT_DIR = externalStorageLogDir;
        Logger.td("newlogger", "ROOT_DIR ====> " + ROOT_DIR);
    }

    public static String getTraceFilePath(TraceConfigEntity traceConfigEntity) {

        // Fallback key shared by every config whose client type is empty, so all of them write to
        // the same file.
        String key = "logid";
        if (traceConfigEntity != null && !TextUtils.isEmpty(traceConfigEntity.getClientType())) {
            key = traceConfigEntity.getClientType();
        }

        if (traceFIleMap == null) {
            traceFIleMap = new HashMap<>();
        }

        if (!traceFIleMap.containsKey(key)) {
            // Example: with the default root and client type "recommend", this caches
            // "TraceDir/log/recommend/trace.log" (separator per platform).
            String dir = ROOT_DIR + File.separator + key;
            traceFIleMap.put(key,dir + File.separator + TRACE_FILE_NAME);
        }

        Logger.tv("newlogger", "traceFile ====> " + traceFIleMap.get(key));

        return traceFIleMap.get(key);
    }

    public static String getTempTraceFilePath(TraceConfigEntity traceConfigEntity) {
        // Same key fallback as getTraceFilePath, so both caches stay keyed alike.
        String key = "logid";
        if (traceConfigEntity != null && !TextUtils.isEmpty(traceConfigEntity.getClientType())) {
            key = traceConfigEntity.getClientType();
        }

        if (tempTraceFIleMap == null) {
            tempTraceFIleMap = new HashMap<>();
        }

        if (!tempTraceFIleMap.containsKey(key)) {
            // Built in the same directory as the trace path, but with its own file name so the two
            // lookups never return the same file path.
            String tmpfilePath = ROOT_DIR + File.separator + key;
            tempTraceFIleMap.put(key,tmpfilePath + File.separator + TRACE_FILE_NAME + ".tmp");
        }

        Logger.tv("newlogger", "tempTraceFile ====> " + tempTraceFIleMap.get(key));

        return tempTraceFIleMap.get(key);
    }
}
