/*
 * Acts on a parsed external command: command type 0 saves the bound user IDs through WLog, and
 * type 1 passes each listed log record to WLogUploadProxy.upload with state 3. markLogs goes on
 * only in the main process and only when the command's client equals "android", ignoring case, so
 * a type 1 command does nothing in other processes. A record name must contain a colon, and only
 * the text before the first colon is sent as the log id.
 */
package com.dortefen.wblog.logic;

import android.text.TextUtils;

import com.dortefen.wblog.WLog;
import com.dortefen.wblog.WLogUploadProxy;
import com.dortefen.wblog.log.DebugLog;
import com.dortefen.wblog.log.LogEnv;
import com.dortefen.wblog.model.ExternalCmdModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 外部指令相关处理
 */
public class ExternalCmdLogic {

    public static void handleExternalCmd(ExternalCmdModel model) {
        if (model == null) {
            DebugLog.logDebugMessage("ExternalCmdLogic", "handleExternalCmd: model is null");
            return;
        }

        int cmd_type = model.getCmdType();
        // Type 0 with a null or empty user list only reaches the debug log below, as does any type
        // other than 0 or 1.
        if (cmd_type == 0) {
            if (model.getBindUsers() != null && model.getBindUsers().size() > 0) {
                WLog.saveUserInfo(model.getBindUsers().toArray(new String[0]));
            }
        }
        else if (cmd_type == 1) {
            markLogs(model, 3);
        }
        DebugLog.logDebugMessage("ExternalCmdLogic", "handleExternalCmd:" + model.toString());
    }

    public static void markLogs(ExternalCmdModel model, int uploadState) {
        // The type check repeats the one in handleExternalCmd, so a direct caller passing a
        // command of another type is turned away here.
        if (model == null || model.getCmdType() != 1) {
            DebugLog.logDebugMessage("ExternalCmdLogic", "handleExternalCmd: model is null");
            return;
        }

        if (!LogEnv.isMainProcess()) {
            DebugLog.logDebugMessage("ExternalCmdLogic", "handleExternalCmd:process is not main");
            return;
        }

        if (!"android".equalsIgnoreCase(model.getClient())) {
            DebugLog.logDebugMessage("ExternalCmdLogic", "handleExternalCmd:client is not android");
            return;
        }
        try {
            Map<String, List<String>> categorys = model.getCategories();
            if (categorys != null && categorys.size() > 0) {
                Set<Map.Entry<String, List<String>>> entries = categorys.entrySet();
                for (Map.Entry<String, List<String>> entry : entries) {
                    String categoryName = entry.getKey();
                    List<String> recordNames = entry.getValue();
                    if (!TextUtils.isEmpty(categoryName) && recordNames != null) {
                        for (String recordName : recordNames) {
                            // For example "a1:t9" splits into ["a1", "t9"] and "a1" is uploaded; a
                            // plain "a1" gives one piece and is skipped.
                            String[] logIdTime = recordName.split(":");
                            if (logIdTime.length > 1) {
                                try {
                                    // A category key that is not a number throws here and is
                                    // caught per record, so it is logged once for each of its
                                    // records and the loops go on.
                                    int categoryId = Integer.parseInt(categoryName);
                                    WLogUploadProxy.upload(categoryId, logIdTime[0], uploadState, null);
                                } catch (Exception e) {
                                    DebugLog.logDebugMessage("ExternalCmdLogic", "checkMarkLog " + e.getMessage());
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
