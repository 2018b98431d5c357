package com.dortefen.xxzl.deviceid.env;

import com.dortefen.deviceid.utils.FileUtils2;
import com.dortefen.deviceid.utils.StackTraceUtils;
import com.dortefen.deviceid.utils.StringUtils2;

import java.util.HashSet;
import java.util.Set;

/**
 * Looks at this process for code that is not the app's own: files of other apps mapped into it
 * (injected), and hook frameworks in its stack or its mapped files (hooked).
 */
public class AppChecker {

    /**
     * Matched as substrings of a stack frame or a mapped path, so a short entry such as "frida"
     * also matches any longer name that contains it.
     */
    private static final String[] HOOK_FRAMEWORKS = {"de.robv.android.xposed", "XposedBridge", "com.saurik.substrate",
            "libsubstrate", "frida", "lsposed", "edxposed"};

    /**
     * These are the install and data dirs of apps. A mapped path under one of them that carries
     * none of the own names counts as another app's file.
     */
    private static final String[] APP_DIRS = {"/data/app/", "/data/data/", "/data/user/"};

    /**
     * @param own the names the app's own files carry (its package...)
     * @return true when a file of another app's install or data dir is mapped into the process
     */
    public boolean isInjected(String[] own) {
        for (String path : mappedFiles()) {
            if (StringUtils2.containsAny(path, APP_DIRS) && !StringUtils2.containsAny(path, own)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param own the names the app's own files carry
     * @return true when a hook framework is in this thread's stack or mapped from outside the app
     */
    public boolean isHooked(String[] own) {
        // The stack is checked first because it needs no file read; one match is enough.
        if (StackTraceUtils.findInThreadStack(Thread.currentThread(), HOOK_FRAMEWORKS) != null) {
            return true;
        }
        for (String path : mappedFiles()) {
            if (StringUtils2.containsAny(path, HOOK_FRAMEWORKS) && !StringUtils2.containsAny(path, own)) {
                return true;
            }
        }
        return false;
    }

    private static Set<String> mappedFiles() {
        Set<String> paths = new HashSet<>();
        // Each maps line ends in the mapped file's path, if it has one. Anonymous regions carry
        // none and are skipped, and the set keeps a file mapped in several regions only once.
        for (String line : FileUtils2.readText("/proc/self/maps").split("\n")) {
            // The path starts at the first '/', after the address, permissions, offset, device and
            // inode fields.
            int slash = line.indexOf('/');
            if (slash >= 0) {
                paths.add(line.substring(slash).trim());
            }
        }
        return paths;
    }
}
