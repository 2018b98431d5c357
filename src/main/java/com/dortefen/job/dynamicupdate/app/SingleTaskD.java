/*
 * Activity that claims its single-task class on creation and records itself under className.
 */
package com.dortefen.job.dynamicupdate.app;

import android.os.Bundle;

public class SingleTaskD extends BaseCmActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskManager.setFreeSingleTask(getClass(), false);
        TaskManager.addSingleTask(className, new TaskManager.SingleTaskMode(instanceName, getClass()));
    }

    @Override
    protected void onDestroy() {
        // The order matters: the class is freed only if no remaining record still names it.
        TaskManager.removeSingleTask(className);
        TaskManager.setFreeSingleTask(getClass(), true);
        super.onDestroy();
    }
}
