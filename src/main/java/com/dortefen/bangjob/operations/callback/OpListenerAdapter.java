/*
 * An OperateListener that only logs each event, with its type, under the OperationCallback tag.
 * Subclasses can override just the callbacks they need.
 */
package com.dortefen.bangjob.operations.callback;

import android.util.Log;

/**
 * desc   : OperateListener 的适配器
 */

public class OpListenerAdapter implements OperateListener {

    public static final String TAG = "OperationCallback";

    @Override
    public void onShow(String type) {
        Log.d(TAG, "onShow type=" + type);
    }

    @Override
    public void onClose(String type) {
        Log.d(TAG, "onClose type=" + type);
    }

    @Override
    public void onOpClick(String type) {
        Log.d(TAG, "onOpClick type=" + type);
    }
}
