/*
 * Error reporting contract with overloads that take a throwable plus an optional fatal flag, tag
 * and integer priority.
 */
package com.dortefen.hrg.platform.api.report;

public interface ErrorReport {

    int HEIGHT_PRIORITY = 51;
    int MEDIUM_PRIORITY = 32;
    /**
     * Same as MEDIUM_PRIORITY, 32, so the levels run 16, 32, 51 from low to high.
     */
    int DEFAULT_PRIORITY = MEDIUM_PRIORITY;
    int LOW_PRIORITY = 16;

    void report(Throwable e, boolean fatal);

    void report(Throwable e);
    /**
     * 自定义Tag
     */
    void report(Throwable e, String tag);
    /**
     * 自定义Tag
     */
    void report(Throwable e, String tag, int priority, boolean fatal);
    /**
     * 自定义等级
     */
    void report(Throwable e, int priority);
}
