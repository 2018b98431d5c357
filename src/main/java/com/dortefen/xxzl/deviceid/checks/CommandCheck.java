package com.dortefen.xxzl.deviceid.checks;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dortefen.deviceid.utils.ShellUtil;

/**
 * Runs the shell commands declared in the component's {@code ret_s} and
 * {@code ret_d} sections and counts hits and failures.
 *
 * <p>Each entry has a {@code cmd} and an {@code args} array. A string argument
 * is appended to the command; an object argument is walked as a path tree
 * whose keys and leaves are joined with {@code /}. In an argument, {@code &}
 * becomes a {@code grep} pipe and {@code #} a {@code grep -E} pipe.</p>
 *
 * <p>Commands from {@code ret_s} hit when they print anything. Commands from
 * {@code ret_d} are piped through {@code wc -l} and hit when the printed count
 * is positive.</p>
 *
 * <p>{@code r} is 1 when the hit count exceeds {@code min_hit_count}
 * (default 1). In {@code STATE_IDLE}, any failed command makes {@code r} 0.</p>
 */
public class CommandCheck extends CheckBase {
    String tag;
    JSONObject results = new JSONObject();
    int mode = 0;
    int insOrd = STATE_IDLE;
    int hitMinCount = 0;

    @Override
    public JSONObject check(JSONObject jo) {
        // A missing state reads as STATE_ACTIVE, so the STATE_IDLE field default never survives
        // into the checks below.
        insOrd = optState(jo, STATE_ACTIVE);
        mode = optMode(jo);
        tag = optTag(jo);
        // The test below is strictly greater, so the default of 1 needs two hits: one hit gives r
        // 0, two give r 1.
        hitMinCount = jo.optInt("min_hit_count", 1);

        // ret_s runs before ret_d and both add to the same counters. Once shouldStop trips in
        // STATE_ACTIVE, the ret_d commands are skipped.
        inSuccess(optSection(jo).optJSONArray("ret_s"), insOrd);
        inDetect(optSection(jo).optJSONArray("ret_d"), insOrd);

        // In STATE_IDLE one failed command from either section outweighs any number of hits. In
        // other states failures are ignored.
        if (insOrd == STATE_IDLE &&  failCount > 0){//算法逻辑，若有一条命令未命中或者运行失败，则该项检测失败。
            buildResult(false, results, mode, tag);
        }else {//算法逻辑，命中数超过min_hit_count则该项检测成功。
            buildResult(hitCount > hitMinCount, results, mode, tag);
        }
        return this.result;
    }

    private JSONObject buildResult(boolean r, JSONObject d, int mode, String cpTag) {
        if (result == null) {
            this.result = new JSONObject();
        }
        try {
            result.putOpt("r", r ? 1 : 0);
            // The log below always gets the details, even when "d" is not put into the result.
            if (shouldRecordDetail(mode, !TextUtils.isEmpty(cpTag))) {
                this.result.put("d", d);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logOutput(cpTag, d.toString());
        return this.result;
    }

    /**
     * Walks {@code ret_s} and counts a hit per command that returned output.
     *
     * @return always false
     */
    public boolean inSuccess(JSONArray ja, int i) {runCommands(ja, true, i); return false;}

    /**
     * Walks {@code ret_d} and counts a hit per command whose printed line
     * count is positive.
     *
     * @return always false
     */
    public boolean inDetect(JSONArray ja, int i) {runCommands(ja, false, i); return false;}

    /**
     * @return the hit count (or, when mode is not 0, the number of recorded
     * outputs) times 100.
     */
    private int runCommands(JSONArray ja, boolean exit, int ins) {
        if (ja == null) return 0;
        JSONObject jo;
        for (int i = 0; i < ja.length(); i++) {
            if (shouldStop()) break;
            jo = ja.optJSONObject(i);
            String cmd = jo.optString("cmd");
            int sc = jo.optInt("score", 100);
            // A missing or zero time_out runs the command with no limit. Any other value is in
            // seconds.
            int ot = jo.optInt("time_out");

            JSONArray args = jo.optJSONArray("args");
            // An entry without an args array runs nothing, not even the bare cmd.
            if (args == null) {continue;}
            for (int j = 0; j < args.length(); j++) {
                if (shouldStop()) break;
                Object o = args.opt(j);
                if (o instanceof String) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(cmd).append(" ");
                    //计算出&或者#在字符串中的下标
                    int pos = args.optString(j).indexOf("&");
                    // A & takes precedence over #: when both occur, dot escaping starts at the &.
                    int pos1 = (pos == -1) ? args.optString(j).indexOf("#") : pos;
                    if (pos1 != -1) {//字符串拼接
                        sb.append(args.optString(j).substring(0, pos1));
                        // Only the grep pattern after the marker gets its dots escaped, so the
                        // path keeps its literal dots. Example: "/system/bin&su.x" becomes
                        // "/system/bin&su\.x".
                        sb.append(args.optString(j).substring(pos1).replace(".", "\\."));
                    } else {
                        sb.append(args.optString(j));
                    }
                    // For ret_d the command prints a line count, which execCommand parses as a
                    // number.
                    String cmdStr = sb.append(exit ? "" : " | wc -l").toString();
                    execCommand(cmdStr, exit, ot, sc);
                } else if (o instanceof JSONObject) {
                    walkCommandObject(cmd + " ", args.optJSONObject(j), exit, ot, sc, ins);
                }
            }
        }
        return (mode == 0 ? hitCount : results.length()) * 100;
    }

    /**
     * Runs a single command. A command from {@code ret_s} hits when it prints
     * anything, one from {@code ret_d} when its printed count is positive; a
     * miss counts as a failure.
     *
     * @return {@code score} on a hit, otherwise 0.
     */
    private int execCommand(String cmdStr, boolean exit, int ot, int sc) {
        // & and # stand for grep and grep -E pipes
        cmdStr = cmdStr.replace("&", " | grep ")
                .replace("#", " | grep -E ")
                .replace("\"-", "\"\\-");

        // The replacements above act on the whole command text, cmd included, so any & or #
        // anywhere becomes a pipe.
        String out = null;
        if (ot == 0) {
            out = ShellUtil.execShell(cmdStr);
        }else {
            out = ShellUtil.execShellWithTimeout(cmdStr, ot, TimeUnit.SECONDS);
        }

        boolean hit;
        if (exit) {
            hit = !TextUtils.isEmpty(out);
        } else {
            // trim drops the newline after the wc -l count. Output that is not a number makes
            // Integer.valueOf throw NumberFormatException, which is not caught here.
            hit = !TextUtils.isEmpty(out) && Integer.valueOf(out.trim()).intValue() > 0;
        }

        if (hit) {
            // Outputs are keyed by the final command text, so a repeated command keeps one entry
            // and results.length() can be lower than hitCount.
            recordOutput(cmdStr, out);
            return sc;
        }
        // Empty output, such as from an error or a timeout, counts as a miss.
        failCount++;
        return 0;
    }

    /**
     * Counts one hit and, when details are recorded, stores the output under
     * the command text.
     */
    private void recordOutput(String cmdStr, String out) {
        hitCount++;
        if (shouldRecordDetail(mode, !TextUtils.isEmpty(tag))) {
            try {
                results.put(cmdStr, out);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks an object node: each key is appended to the path and the array
     * under it is walked.
     */
    private void walkCommandObject(String prefix, JSONObject jo, boolean exit, int ot, int sc, int ins) {
        JSONArray names = jo.names();
        for (int i = 0; i < names.length(); i++) {
            if (shouldStop()) break;
            // Path segments are joined with "/". Example: cmd "ls" with {"system":["bin"]} runs
            // "ls /system/bin".
            walkCommandArray(prefix + "/" + names.optString(i), jo.optJSONArray(names.optString(i)), exit, ot, sc, ins);
        }
    }

    /**
     * @return true once a {@code STATE_ACTIVE} check has more hits than
     * {@code min_hit_count}.
     */
    private boolean shouldStop() {
        // Stops only in STATE_ACTIVE. In mode 0 it stops on the same count that makes r 1;
        // otherwise results.length() never exceeds hitCount, so stopping still implies r 1.
        return this.insOrd != STATE_DONE && (this.insOrd == STATE_ACTIVE
                && (this.mode == 0 ? this.hitCount > this.hitMinCount : this.results.length() > this.hitMinCount));
    }

    /**
     * Walks an array node: each string is appended to the path and run as a
     * command, each object is walked further.
     */
    private void walkCommandArray(String prefix, JSONArray ja, boolean exit, int ot, int sc, int ins) {
        StringBuilder sb;
        Object o;
        for (int j = 0; j < ja.length(); j++) {
            if (shouldStop()) break;
            o = ja.opt(j);
            if (o instanceof String) {
                sb = new StringBuilder(prefix);
                String s = ja.optString(j);

                //计算出&或者#在字符串中的下标
                int pos = s.indexOf("&");
                int pos1 = (pos == -1) ? s.indexOf("#") : pos;
                if (pos1 != -1) {//字符串拼接
                    s = s.substring(0, pos1) + s.substring(pos1).replace(".", "\\.");
                }
                // A string starting with & or # is not a child path; it filters the listing of the
                // current path. Example: "ls /system" plus "&su" runs "ls /system | grep su".
                if (s.startsWith("&") || s.startsWith("#")) {
                    sb.append(s);
                } else {
                    sb.append("/").append(s);
                }
                String cmdStr = sb.append(exit ? "" : " | wc -l").toString();
                execCommand(cmdStr, exit, ot, sc);
            } else if (o instanceof JSONObject) {
                walkCommandObject(prefix, ja.optJSONObject(j), exit, ot, sc, ins);
            }
        }
    }
}
