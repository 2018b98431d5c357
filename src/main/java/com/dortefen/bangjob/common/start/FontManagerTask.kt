/*
 * On the disk IO executor, loads custom fonts from FontManager.FONT_STORAGE_PATH, but only in the
 * main process. If getGlobalVisitor returns null, the !! throws on that IO thread.
 */
package com.dortefen.bangjob.common.start

import com.dortefen.bangjob.App
import com.dortefen.bangjob.job.font.FontManager
import com.dortefen.client.framework.docker.Docker
import com.dortefen.client.framework.util.ProcessUtils

class FontManagerTask : AbsAsyncTask() {

    override fun doRun() {

        if (ProcessUtils.isMainProcess(App.getApp())) {
            val fontManager = Docker.getGlobalVisitor()!!.getFontManager()
            //注入下自定义字体
            fontManager.fontInit(FontManager.FONT_STORAGE_PATH)
        }
    }
}
