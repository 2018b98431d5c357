/*
 * Activity host that registers itself with TaskManager while it is alive, and marks its class as
 * not free from creation until destruction.
 */
package com.dortefen.job.dynamicupdate.app;

import android.os.Bundle;

/**
 * 模拟SingleTask模式
 */

public class SingleTaskA extends BaseCmActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TaskManager.setFreeSingleTask(getClass(), false);
        TaskManager.SingleTaskMode singleTaskMode = new TaskManager.SingleTaskMode(this.instanceName, getClass());
        TaskManager.addSingleTask(this.className, singleTaskMode);
    }

    @Override
    protected void onDestroy() {
        // Unregisters and then frees the class before super.onDestroy, the reverse of the order
        // used in onCreate.
        TaskManager.removeSingleTask(this.className);
        TaskManager.setFreeSingleTask(getClass(), true);
        super.onDestroy();
    }
}
