/*
 * Keeps a weak reference to one current Activity: attaching replaces it, detaching clears it only
 * if that same instance is still held, and reading returns null when nothing is attached or the
 * activity has been garbage-collected.
 */
package com.dortefen.bangjob.job.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class LifeCycleManager{

    private static final String TAG = LifeCycleManager.class.getSimpleName();
    private static WeakReference<Activity> mAttachActivity = null;

    /**
     * 附着Activity
     */
    public static void attachActivity(Activity activity){
        mAttachActivity = new WeakReference<>(activity);
    }

    /**
     * 释放activity
     */
    public static void detachActivity(Activity activity){
        if(mAttachActivity!=null && mAttachActivity.get()!=null){
            if(mAttachActivity.get()==activity){
                mAttachActivity = null;
            }
        }
    }

    /**
     * 获取附着的Activity，取决前置是否释放操作
     */
    public static Activity getAttachActivity(){
        return mAttachActivity!=null ? mAttachActivity.get() : null;
    }
}
