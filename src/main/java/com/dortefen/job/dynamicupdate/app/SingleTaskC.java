/*
 * Single-task page that occupies its class from onCreate and gives it back in onDestroy.
 */
package com.dortefen.job.dynamicupdate.app;

import android.os.Bundle;

public class SingleTaskC extends BaseCmActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskManager.setFreeSingleTask(getClass(), false);
        TaskManager.addSingleTask(className, new TaskManager.SingleTaskMode(instanceName, getClass()));
    }

    @Override
    protected void onDestroy() {
        // Unregistering before freeing lets the class become free again unless a newer page now
        // holds it.
        TaskManager.removeSingleTask(className);
        TaskManager.setFreeSingleTask(getClass(), true);
        super.onDestroy();
    }
}
