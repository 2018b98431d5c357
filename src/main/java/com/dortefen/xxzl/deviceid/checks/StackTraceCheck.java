/*
 * Matches configured substrings against stack frames from the main thread, from all threads, or
 * from exceptions raised on purpose. check walks the probe map, and for each probe name present in
 * the section it takes that entry's keywords, falling back to defaultKeywords, together with the
 * entry's own state. The probe passes its frames to matchStackTrace, which returns the matching
 * frames or null and adds to the hitCount field from CheckBase. check then stops early or
 * continues according to the top-level state, and builds r and d.
 */
package com.dortefen.xxzl.deviceid.checks;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dortefen.deviceid.utils.PackageUtils;

public class StackTraceCheck extends CheckBase {
    String tag;
    /**
     * Holds the detail mode from optMode; check, matchStackTrace and buildResult all read it.
     */
    int mode;

    private interface Probe {
        JSONArray run(int insOrd, JSONArray ja, String cpTag);
    }

    @Override
    public JSONObject check(JSONObject jo) {
        int insOrd = optState(jo, STATE_ACTIVE);
        this.mode = optMode(jo);
        this.tag = optTag(jo);
        HashMap<String, Probe> f = createProbeMap();
        JSONObject hitRet = new JSONObject();
        JSONObject section = optSection(jo);
        // Probes run in HashMap iteration order, not in the order the section lists them.
        for (Map.Entry<String, Probe> entry : f.entrySet()) {
            if (!section.has(entry.getKey())) {
                continue;
            } else {
                JSONObject oo = section.optJSONObject(entry.getKey());
                JSONArray jmKeywords = getKeywords(oo);
                // Because of the fallback, this skip happens only when the entry's keywords are
                // absent or empty and defaultKeywords is null or empty as well.
                if (jmKeywords == null || jmKeywords.length() == 0) {
                    continue;
                }
                int subProbeOrd = optState(oo, STATE_ACTIVE);
                String subProbeTag = optTag(oo);
                JSONArray result = entry.getValue().run(subProbeOrd, jmKeywords, subProbeTag);
                if (result != null) {
                    // Detail is kept when either the probe's tag or the top-level tag is set, but
                    // buildResult checks only the top-level tag before writing d.
                    if (shouldRecordDetail(mode, !TextUtils.isEmpty(subProbeTag)
                            || !TextUtils.isEmpty(this.tag))) {
                        try {
                            hitRet.put(entry.getKey(), result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // In STATE_ACTIVE the first probe with a non-null result decides r 1. In
                    // STATE_IDLE the first null result decides r 0.
                    if (insOrd == STATE_ACTIVE) {
                        return buildResult(true, hitRet);
                    }
                } else if (insOrd == STATE_IDLE) {
                    return buildResult(false, hitRet);
                }
            }
        }
        // After the loop, STATE_ACTIVE means no probe matched. Any other state means no probe
        // failed, which includes a section that names no known probe.
        if (insOrd == STATE_ACTIVE) {
            return buildResult(false, hitRet);
        }
        return buildResult(true, hitRet);
    }

    private HashMap<String, Probe> createProbeMap() {
        HashMap<String, Probe> f = new HashMap<>();
        f.put("main_thread", new Probe() {
            @Override
            public JSONArray run(int subProbeOrd, JSONArray ja, String cpTag) {
                return checkMainThread(subProbeOrd, ja, cpTag);
            }
        });
        f.put("fake_activity", new Probe() {
            @Override
            public JSONArray run(int subProbeOrd, JSONArray ja, String cpTag) {
                return checkFakeActivity(subProbeOrd, ja, cpTag);
            }
        });
        f.put("all_thread", new Probe() {
            @Override
            public JSONArray run(int subProbeOrd, JSONArray ja, String cpTag) {
                return checkAllThreads(subProbeOrd, ja, cpTag);
            }
        });
        f.put("normal_exception", new Probe() {
            @Override
            public JSONArray run(int subProbeOrd, JSONArray ja, String cpTag) {
                return checkNormalException(subProbeOrd, ja, cpTag);
            }
        });
        f.put("appctx_clzloader_exception", new Probe() {
            @Override
            public JSONArray run(int subProbeOrd, JSONArray ja, String cpTag) {
                return checkAppClassLoader(subProbeOrd, ja, cpTag);
            }
        });
        f.put("sys_clzloader_exception", new Probe() {
            @Override
            public JSONArray run(int subProbeOrd, JSONArray ja, String cpTag) {
                return checkSystemClassLoader(subProbeOrd, ja, cpTag);
            }
        });
        return f;
    }

    private JSONObject buildResult(boolean r, JSONObject d) {
        if (result == null) {
            this.result = new JSONObject();
        }
        try {
            result.putOpt("r", r ? 1 : 0);
            if (shouldRecordDetail(mode, !TextUtils.isEmpty(tag))) {
                this.result.put("d", d);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logOutput(tag, d.toString());
        return this.result;
    }

    private JSONArray getKeywords(JSONObject jm) {
        JSONArray jmKeywords = jm.optJSONArray("keywords");
        return (jmKeywords == null || jmKeywords.length() == 0) ? defaultKeywords : jmKeywords;
    }

    private JSONArray checkMainThread(int insOrd, JSONArray ja, String cpTag) {
        return matchStackTrace(Looper.getMainLooper().getThread().getStackTrace(), insOrd, ja, cpTag);
    }

    /**
     * Returns the match list of the first thread that yields a non-empty one; a thread whose
     * result is null or empty is passed over.
     */
    private JSONArray checkAllThreads(int insOrd, JSONArray ja, String cpTag) {
        StackTraceElement[] stes;
        for (Map.Entry<Thread, StackTraceElement[]> ste : Thread.getAllStackTraces().entrySet()) {
            stes = ste.getValue();
            JSONArray matches = matchStackTrace(stes, insOrd, ja, cpTag);
            if (matches == null || matches.length() <= 0) {
                continue;
            } else {
                return matches;
            }
        }
        return null;
    }

    private JSONArray checkNormalException(int insOrd, JSONArray ja, String cpTag) {
        try {
            // The caught exception's trace is the call chain that leads into this check.
            throw new Exception("wtf");
        } catch (Throwable ex) {
            return matchStackTrace(ex.getStackTrace(), insOrd, ja, cpTag);
        }
    }

    private JSONArray checkAppClassLoader(int insOrd, JSONArray ja, String cpTag) {
        try {
            Context ctx = PackageUtils.getAppContext();
            // A failed load throws, and its trace, which runs through the loader, is matched. A
            // successful load returns null.
            ctx.getClassLoader().loadClass("fackClass");
            return null;
        } catch (Throwable ex) {
            return matchStackTrace(ex.getStackTrace(), insOrd, ja, cpTag);
        }
    }

    private JSONArray checkSystemClassLoader(int insOrd, JSONArray ja, String cpTag) {
        try {
            // Same as the app loader probe, but the system class loader is used.
            ClassLoader.getSystemClassLoader().loadClass("fackClass");
            return null;
        } catch (Throwable ex) {
            return matchStackTrace(ex.getStackTrace(), insOrd, ja, cpTag);
        }
    }

    /**
     * Starts an activity that does not exist and matches the stack trace of
     * the resulting exception.
     */
    private JSONArray checkFakeActivity(int insOrd, JSONArray ja, String cpTag) {
        try {
            Context ctx = PackageUtils.getAppContext();
            Intent intent = new Intent(".fackActivity");
            ctx.startActivity(intent);
            // No exception means there is no trace, so the probe returns null.
            return null;
        } catch (Throwable ex) {
            return matchStackTrace(ex.getStackTrace(), insOrd, ja, cpTag);
        }
    }

    /**
     * Each pattern is matched as a substring of every frame's toString, and each match adds one to
     * hitCount. STATE_ACTIVE returns at the first matching frame. STATE_IDLE needs every pattern
     * to match at least one frame and keeps all matching frames. For example, in STATE_IDLE with
     * patterns A and B, where A occurs in two frames and B in one, hitCount rises by 3 and the
     * array holds three frames.
     */
    private JSONArray matchStackTrace(StackTraceElement[] stes, int insOrd, JSONArray traces, String cpTag) {
        JSONArray mtArray = new JSONArray();
        for (int i = 0; i < traces.length(); i++) {
            String myTrace = traces.optString(i);
            boolean found = false;
            for (StackTraceElement traceElement : stes) {
                if (!traceElement.toString().contains(myTrace)) {
                    continue;
                } else {
                    found = true;
                    hitCount++;
                    if (shouldRecordDetail(mode, !TextUtils.isEmpty(cpTag)
                            || !TextUtils.isEmpty(tag))) {
                        // Without detail the array stays empty, but it is still non-null, so check
                        // counts the probe as a hit.
                        mtArray.put(traceElement.toString());
                    }
                    if (insOrd == STATE_ACTIVE) {
                        return mtArray;
                    }
                }
            }
            if (insOrd == STATE_IDLE && !found) {
                return null;
            }
        }
        // STATE_IDLE returns the array, which is empty when detail is off; STATE_ACTIVE and any
        // other state return null here.
        return insOrd == STATE_IDLE ? mtArray : null;
    }
}
