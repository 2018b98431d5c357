/*
 * Single-task page that marks its class busy and records itself while alive, undoing both on
 * destroy.
 */
package com.dortefen.job.dynamicupdate.app;

import android.os.Bundle;

public class SingleTaskE extends BaseCmActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskManager.setFreeSingleTask(getClass(), false);
        TaskManager.addSingleTask(className, new TaskManager.SingleTaskMode(instanceName, getClass()));
    }

    @Override
    protected void onDestroy() {
        // This record is removed first so it does not block the freeing step that follows.
        TaskManager.removeSingleTask(className);
        TaskManager.setFreeSingleTask(getClass(), true);
        super.onDestroy();
    }
}
