/*
 * Runs FileDevice.init on the disk IO executor through AbsAsyncTask.
 */
package com.dortefen.bangjob.common.start

import com.dortefen.bangjob.common.utils.download.FileDevice

class FileDeviceTask : AbsAsyncTask() {

    override fun doRun() {
        FileDevice.init()
    }
}
