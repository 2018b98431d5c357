/*
 * Activity that holds one TaskManager single-task class while alive: creation marks its class busy
 * and records it under className.
 */
package com.dortefen.job.dynamicupdate.app;

import android.os.Bundle;

public class SingleTaskB extends BaseCmActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskManager.setFreeSingleTask(getClass(), false);
        TaskManager.addSingleTask(className, new TaskManager.SingleTaskMode(instanceName, getClass()));
    }

    @Override
    protected void onDestroy() {
        // The record goes first, since setFreeSingleTask keeps a class busy while any record names
        // it.
        TaskManager.removeSingleTask(className);
        TaskManager.setFreeSingleTask(getClass(), true);
        super.onDestroy();
    }
}
