/*
 * Background startup task that runs SPMoveEncryptWork once each time it is executed.
 */
package com.dortefen.bangjob.common.start

import com.dortefen.bangjob.work.SPMoveEncryptWork

/**
 * SP文件迁移
 */
class SPMoveEncryptWorkTask : AbsAsyncTask() {
    override fun doRun() {
        SPMoveEncryptWork.run()
    }
}
