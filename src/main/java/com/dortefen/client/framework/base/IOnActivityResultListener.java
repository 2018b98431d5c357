package com.dortefen.client.framework.base;

import android.app.Activity;
import android.content.Intent;

/**
 * Lets a single handler intercept onActivityResult for a given activity before other handling
 * runs.
 */
public interface IOnActivityResultListener {

    /**
     * 可以用于统一处理onActivityResult
     * @param activity owner activity
     * @param requestCode
     * @param resultCode
     * @param intent
     * @return true 表示拦截 false 表示不拦截
     */
    boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);
}
