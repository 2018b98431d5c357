/*
 * Its doRun is empty, so scheduling this task queues a no-op on the disk IO executor.
 */
package com.dortefen.bangjob.common.start

class ARouterLogTask : AbsAsyncTask() {

    override fun doRun() {
    }
}
