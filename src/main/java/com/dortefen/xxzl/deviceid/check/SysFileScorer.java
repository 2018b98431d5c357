/*
 * Scores shell-command checks from config: scoreSysFile reads the base object's sys_file array,
 * scoreSysFileList does the same for every vendor entry, and both feed scoreSysFileItems. Each
 * item may hold ret_s commands, scored when they print anything, and ret_d commands, scored when
 * their piped line count is positive.
 */
package com.dortefen.xxzl.deviceid.check;

import android.text.TextUtils;

import com.dortefen.deviceid.utils.ShellUtil;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class SysFileScorer {

    private String sysFileKey = "sys_file";

    public int scoreSysFile(JSONObject baseKey) {

        JSONArray sysFiles = baseKey.optJSONArray(sysFileKey);

        return scoreSysFileItems(sysFiles);
    }


    public int scoreSysFileList(JSONArray vendorKeyArray) {
        int score = 0;
        int len = vendorKeyArray.length();
        for (int i = 0; i < len; i++) {
            JSONObject item = vendorKeyArray.optJSONObject(i);
            JSONArray items = item.optJSONArray(sysFileKey);
            score += scoreSysFileItems(items);
        }

        return score;
    }

    public int scoreSysFileItems(JSONArray sysFiles) {
        int score = 0;

        int len = sysFiles.length();
        for (int i = 0; i < len; i++) {

            JSONObject sysObj = sysFiles.optJSONObject(i);

            // ret_s and ret_d are independent: an item may carry both, and each adds its own
            // points.
            JSONArray sArr = sysObj.optJSONArray("ret_s");
            if (sArr != null) {
                score += scoreCommands(sArr, true);
            }

            JSONArray dArr = sysObj.optJSONArray("ret_d");

            if (dArr != null) {
                score += scoreCommands(dArr, false);
            }

        }

        return score;
    }

    /**
     * @param isExactlySame true 时命令有输出即计分, false 时输出的行数大于0才计分
     */
    private int scoreCommands(JSONArray sArr, boolean isExactlySame) {
        int score = 0;
        int len = sArr.length();

        for (int i = 0; i < len; i++) {
            JSONObject cmdObj = sArr.optJSONObject(i);
            String cmd = cmdObj.optString("cmd");
            int cmdScore = cmdObj.optInt("score", 100);

            // time_out is in seconds; when it is absent or 0 the plain execShell call is used
            // instead of the timed one.
            int timeOut = cmdObj.optInt("time_out");

            JSONArray cmdArgs = cmdObj.optJSONArray("args");
            // An entry without args runs nothing; otherwise one command is built per argument, so
            // cmd ls with args /a and /b runs ls /a and ls /b, each scored on its own.
            if (cmdArgs != null)

                for (int argIndex = 0; argIndex < cmdArgs.length(); argIndex++) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(cmd);
                    sb.append(" ");
                    sb.append(cmdArgs.optString(argIndex));
                    if (!isExactlySame) {
                        // wc -l turns the output into a line count so that the result can be
                        // parsed as an integer below.
                        sb.append(" | wc -l");
                    }

                    String ret;
                    if (timeOut == 0) {
                        ret = ShellUtil.execShell(sb.toString());
                    } else {
                        ret = ShellUtil.execShellWithTimeout(sb.toString(), timeOut, TimeUnit.SECONDS);
                    }
                    if (isExactlySame) {
                        if (!TextUtils.isEmpty(ret)) {
                            score += cmdScore;
                        }
                    } else {
                        if (!TextUtils.isEmpty(ret)) {
                            // wc prints a count even when it is 0, so the number decides the
                            // score, not whether the output is empty.
                            int cnt = Integer.valueOf(ret.trim());
                            if (cnt > 0) {
                                score += cmdScore;
                            }
                        }
                    }
                }


        }

        return score;

    }

}
