/*
 * Receives reports of script-caused crashes, either as a message or as a tagged throwable.
 */
package com.dortefen.job.dynamicupdate.crash;

/**
 * Desc: js导致的crash需要收集
 */

public interface JsCrashListener {

    public void onReport(String msg);

    public void report(Throwable e, String tag);
}
