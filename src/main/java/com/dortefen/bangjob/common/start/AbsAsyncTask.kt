/*
 * Base for start-up tasks whose work runs off the calling thread. create posts doRun to the disk
 * IO executor and returns true at once, before doRun has finished.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.client.framework.util.AppExecutors
import com.dortefen.hrg.zstartup.BaseInitTask

abstract class AbsAsyncTask : BaseInitTask() {

    override fun create(context: Context): Boolean {
        AppExecutors.getInstance().diskIO().execute(Runnable { doRun() })
        return true
    }

    /**
     * 异步任务，在 IO 线程执行
     */
    abstract fun doRun()

}
