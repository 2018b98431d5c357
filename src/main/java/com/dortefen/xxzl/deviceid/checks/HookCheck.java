/*
 * Looks for hooking-framework frames in stack traces taken from the main thread, from every live
 * thread, or from exceptions raised on purpose, and reports whether any were found. check reads
 * the hook and inject name lists from the section, collectProbes looks each name up in the probe
 * map and runs that probe, and every probe hands a stack trace to collectFrames. Non-empty results
 * are stored in hookResults or injectResults under the probe name, and misses raise missCount.
 * hasHookEvidence then turns these shared fields into the r flag that buildResult writes.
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

public class HookCheck extends CheckBase {
    String tag;
    /**
     * Holds the state read by optState, not the value of optMode; hasHookEvidence compares it with
     * STATE_ACTIVE and STATE_IDLE.
     */
    private int mode = STATE_ACTIVE;
    JSONObject hookResults = new JSONObject();
    JSONObject injectResults = new JSONObject();
    /**
     * Counts probes that ran but returned no frame, across both the hook and inject lists; in
     * STATE_IDLE a single miss makes r 0.
     */
    int missCount = 0;

    /**
     * Returns a one-element array holding the first frame that marks a framework, or null when
     * none does. With hasInjection false the markers are a second ZygoteInit frame, an invoked
     * frame of MS$2, or XposedBridge.main. With hasInjection true the only markers are
     * XposedBridge's handleHookedMethod or handleHookedArtMethod frames, and the other markers are
     * ignored.
     */
    private JSONArray collectFrames(StackTraceElement[] steArray, boolean hasInjection) {
        JSONArray injectFrames = new JSONArray();
        int zygoteCount = 0;
        for (StackTraceElement ste : steArray) {
            if (!hasInjection) {
                switch (ste.getClassName()) {
                    case "com.android.internal.os.ZygoteInit":
                        // The first ZygoteInit frame met while scanning from the innermost frame
                        // is passed over, and only a second one in the same trace counts. A trace
                        // with a single ZygoteInit frame therefore yields null.
                        if ((++zygoteCount) == 2) {
                            injectFrames.put(ste.toString());
                            return injectFrames;
                        }
                    break;
                    case "com.saurik.substrate.MS$2" :
                        if (ste.getMethodName().equals("invoked")) {
                            injectFrames.put(ste.toString());
                            return injectFrames;
                        }
                    break;
                    case "de.robv.android.xposed.XposedBridge":
                        if ("main".equals(ste.getMethodName())) {
                            injectFrames.put(ste.toString());
                            return injectFrames;
                        }
                    break;
                }
            } else {
                switch (ste.getClassName()) {
                    case "de.robv.android.xposed.XposedBridge":
                        switch (ste.getMethodName()) {
                            case "handleHookedMethod":
                            case "handleHookedArtMethod":
                                if (hasInjection) {
                                    injectFrames.put(ste.toString());
                                    return injectFrames;
                                }
                            break;
                        }
                    break;
                }
            }
        }
        return null;
    }

    private interface Probe {
        JSONArray run(boolean isInjection);
    }

    /**
     * Builds a fresh map from the names accepted in the hook and inject lists to their probes;
     * collectProbes skips a name that is not in this map without counting a miss.
     */
    private HashMap<String, Probe> createProbeMap() {
        HashMap<String, Probe> f = new HashMap<>();
        f.put("main_thread", new Probe() {
            @Override
            public JSONArray run(boolean isInjection) {
                return checkMainThread(isInjection);
            }
        });
        f.put("fake_activity", new Probe() {
            @Override
            public JSONArray run(boolean isInjection) {
                return checkFakeActivity(isInjection);
            }
        });
        f.put("all_thread", new Probe() {
            @Override
            public JSONArray run(boolean isInjection) {
                return checkAllThreads(isInjection);
            }
        });
        f.put("normal_exception", new Probe() {
            @Override
            public JSONArray run(boolean isInjection) {
                return checkNormalException(isInjection);
            }
        });
        f.put("appctx_clzloader_exception", new Probe() {
            @Override
            public JSONArray run(boolean isInjection) {
                return checkAppClassLoader(isInjection);
            }
        });
        f.put("sys_clzloader_exception", new Probe() {
            @Override
            public JSONArray run(boolean isInjection) {
                return checkSystemClassLoader(isInjection);
            }
        });
        return f;
    }

    private JSONArray checkMainThread(boolean isInjection) {
        return collectFrames(Looper.getMainLooper().getThread().getStackTrace(), isInjection);
    }

    /**
     * Returns the result for the first thread whose trace yields a frame; the threads are visited
     * in the order of the map returned by Thread.getAllStackTraces.
     */
    private JSONArray checkAllThreads(boolean isInjection) {
        StackTraceElement[] steArray;
        JSONArray ja;
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            steArray = entry.getValue();
            ja = collectFrames(steArray, isInjection);
            if (ja != null && ja.length() > 0) {
                return ja;
            } else {
                continue;
            }
        }
        return null;
    }

    private JSONArray checkNormalException(boolean isInjection) {
        try {
            // Throwing and catching here captures the stack of the current call chain, so any
            // framework frames above check appear in it.
            throw new Exception("wtf");
        } catch (Throwable ex) {
            return collectFrames(ex.getStackTrace(), isInjection);
        }
    }

    private JSONArray checkAppClassLoader(boolean isInjection) {
        try {
            Context ctx = PackageUtils.getAppContext();
            // This load is expected to throw, and the exception's trace runs through the loader's
            // own frames. If the load succeeds, the probe returns null and counts as a miss.
            ctx.getClassLoader().loadClass("fackClass");
            return null;
        } catch (Throwable ex) {
            return collectFrames(ex.getStackTrace(), isInjection);
        }
    }

    private JSONArray checkSystemClassLoader(boolean isInjection) {
        try {
            // Same as the app loader probe, but the system class loader is used.
            ClassLoader.getSystemClassLoader().loadClass("fackClass");
            return null;
        } catch (Throwable ex) {
            return collectFrames(ex.getStackTrace(), isInjection);
        }
    }

    /**
     * Starts an activity that does not exist and inspects the stack trace of
     * the resulting exception.
     */
    private JSONArray checkFakeActivity(boolean isInjection) {
        try {
            Context ctx = PackageUtils.getAppContext();
            Intent intent = new Intent(".fackActivity");
            ctx.startActivity(intent);
            // Reaching this line means startActivity did not throw, so there is no trace to
            // inspect and the probe counts as a miss.
            return null;
        } catch (Throwable ex) {
            return collectFrames(ex.getStackTrace(), isInjection);
        }
    }

    @Override
    public JSONObject check(JSONObject jo) {
        this.tag = optTag(jo);
        this.mode = optState(jo, STATE_ACTIVE);
        JSONObject section = optSection(jo);
        // The hook list runs before the inject list. Both lists feed the same missCount, so in
        // STATE_IDLE a miss in either list makes r 0.
        JSONArray hooks = section.optJSONArray("hook");
        if (hooks != null && hooks.length() > 0) {
            collectProbes(hooks, false);
        }
        JSONArray injectionChecks = section.optJSONArray("inject");
        if (injectionChecks != null && injectionChecks.length() > 0) {
            collectProbes(injectionChecks, true);
        }
        // r is derived from the state held in this.mode, while the detail switch uses optMode(jo),
        // which is a separate value.
        buildResult(hasHookEvidence(), optMode(jo), this.tag);
        return result;
    }

    /**
     * In STATE_ACTIVE one frame in either map is enough. In STATE_IDLE both maps need an entry and
     * no probe may have missed. For example, a hook main_thread hit plus an inject all_thread miss
     * leaves missCount at 1 and r at 0. Any other state gives false.
     */
    private boolean hasHookEvidence() {
        boolean pass = (mode == STATE_ACTIVE && (hookResults.length() > 0 || injectResults.length() > 0))
                || (mode == STATE_IDLE && (hookResults.length() > 0 && injectResults.length() > 0) && missCount == 0);
        return pass;
    }

    private void collectProbes(JSONArray jBooks, boolean st) {
        HashMap<String, Probe> f = createProbeMap();
        for (int i = 0; i < jBooks.length(); i++) {
            // A duplicate name runs its probe again. A hit replaces the earlier entry, and a miss
            // still adds to missCount.
            String category = jBooks.optString(i);
            Probe cur = f.get(category);
            if (cur != null) {
                JSONArray result = cur.run(st);
                if (result != null && result.length() > 0) {
                    try {
                        if (st) {
                            injectResults.put(category, result);
                        } else {
                            hookResults.put(category, result);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    missCount++;
                }
            }
        }
    }

    private JSONObject buildResult(boolean r, int mode, String cpTag) {
        if (result == null) {
            this.result = new JSONObject();
        }
        try {
            result.putOpt("r", r ? 1 : 0);
            if (shouldRecordDetail(mode, !TextUtils.isEmpty(cpTag))) {
                result.put("d", combinedResults());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When no d has been stored, optJSONObject finds nothing and the log line carries the text
        // null.
        logOutput(cpTag, String.valueOf(result.optJSONObject("d")));
        return result;
    }

    /**
     * Builds the d payload with two keys, hook and inject. Each maps probe names to a one-frame
     * array.
     */
    private JSONObject combinedResults() {
        JSONObject results = new JSONObject();
        try {
            results.put("hook", hookResults);
            results.put("inject", injectResults);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return results;
    }
}
