/*
 * Background startup task that initializes TaskManager with the App instance.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.bangjob.App
import com.dortefen.bangjob.common.task.TaskManager

class TaskManagerTask : AbsAsyncTask() {
    override fun doRun() {
        TaskManager.init(App.getApp())
    }
}
