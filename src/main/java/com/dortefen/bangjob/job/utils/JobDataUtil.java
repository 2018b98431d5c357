/*
 * Lazily created singleton that holds a public action string and data object, which callers set
 * and read to pass values between each other.
 */
package com.dortefen.bangjob.job.utils;

public class JobDataUtil {

    public static JobDataUtil mDataUtil;

    public String action;
    public Object data;

    private JobDataUtil() {

    }

    public static Object lock = new Object();

    public static JobDataUtil getInstance() {

        if (mDataUtil == null) {
            synchronized (lock) {
                // This second null check, inside the lock, stops two threads that both saw null
                // from each creating an instance.
                if (mDataUtil == null) {
                    mDataUtil = new JobDataUtil();
                }
            }
        }
        return mDataUtil;
    }
}
