/*
 * Base writer that turns each message into a string through formatMsg and stores it through
 * writeLogStr, with empty busy and idle hooks that the runner invokes as its queue fills and
 * drains.
 */
package com.dortefen.zlog.workers;

import com.dortefen.zlog.abs.IWriter;
import com.dortefen.zlog.abs.IZLogWorkerContext;
import com.dortefen.zlog.entity.ZLogMessage;
import com.dortefen.zlog.errors.ZLogStatusError;

/**
 * Description: 日志写入接口类
 */

abstract class ZLogBaseWriter implements IWriter {

    /**
     * Null until onAttach, which the data manager calls when it is attached to a context.
     */
    private IZLogWorkerContext mContext;


    @Override
    public void writeLog(ZLogMessage message) throws ZLogStatusError {
        try {
            writeLogStr(formatMsg(message));
        } finally {
            // Recycled in finally, so the message is released even when formatting or writing
            // throws; callers must not use it after this call.
            message.recycle();
        }
    }


    /**
     * ZLog 写入服务由空闲转为忙碌（有第一条待写入日志）时，会回调此函数。
     * 可在此函数做些文件准备工作。
     */
    protected void onStatusBusy() {

    }


    /**
     * ZLog 写入服务闲的时候，会回调此函数。
     * 正好可以在此函数做一些日志保存的善后维护工作。如：切换操作流，或重命名文件等。
     */
    protected void onStatusIdel() {

    }


    /**
     * 依附接口
     */
    void onAttach(IZLogWorkerContext context) {
        this.mContext = context;
    }

    protected IZLogWorkerContext getContext() {
        return mContext;
    }


    /**
     * 子类实现此函数，将日志包装成想要的格式。如xml，json等
     *
     * @param logMessage
     * @return
     */
    protected abstract String formatMsg(ZLogMessage logMessage);


    /**
     * 子类实现此函数，保存日志到想要介质
     *
     * @param status
     */
    protected abstract void writeLogStr(String status);


}
