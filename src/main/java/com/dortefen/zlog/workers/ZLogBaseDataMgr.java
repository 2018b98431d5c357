/*
 * Manages one writer's logs apart from how they are stored. It holds the writer given at
 * construction, receives the worker context through onAttach and hands it on to the writer, and
 * serves flush, check, upload and export requests. The worker reaches it through the context, and
 * upload maps a numeric type to doUpload or doExport, which subclasses implement along with init
 * and check.
 */
package com.dortefen.zlog.workers;

import com.dortefen.zlog.ZLogDebug;
import com.dortefen.zlog.abs.IFlushWriter;
import com.dortefen.zlog.abs.IZLogWorkerContext;
import com.dortefen.zlog.abs.ZLogUploadType;
import com.dortefen.zlog.errors.ZLogStatusError;

/**
 * Description: 数据管理，做日志下发、上传、清理的工作。与存储解耦，专做管理
 */


public abstract class ZLogBaseDataMgr<T extends ZLogBaseWriter> {

    /**
     * Uses the runtime subclass's simple name, so log tags name the concrete manager.
     */
    protected String TAG = getClass().getSimpleName();

    protected IZLogWorkerContext mContext;
    protected final T mWriter;


    public ZLogBaseDataMgr(T writer) {
        mWriter = writer;
    }


    /**
     * 子类实现：初始化数据管理器工作
     */
    public abstract void init();


    /**
     * 依附接口
     */
    void onAttach(IZLogWorkerContext context) {
        // Until onAttach runs, getContext returns null both here and in the writer.
        this.mContext = context;
        mWriter.onAttach(context);
    }

    protected IZLogWorkerContext getContext() {
        return mContext;
    }


    public T getWriter() {
        return mWriter;
    }


    /**
     * 可子类重写：日志写缓存到存储中，缓存交给存储随机调配，否则直接flush()
     */
    public void flushLogBuffer() {
        ZLogDebug.d(TAG, "flushLogBuffer");
        try {
            // Writers that do not implement IFlushWriter are left alone, so this is a no-op for
            // them.
            if (mWriter instanceof IFlushWriter) {
                ((IFlushWriter) mWriter).flushBuffer(false);
            }
        } catch (ZLogStatusError zLogStatusError) {
            // A status error is printed and swallowed, so callers never see it.
            zLogStatusError.printStackTrace();
        }
    }


    /**
     * 子类实现：检查日志工作目录的，自己依情况而定
     */
    public abstract void check();


    /**
     * 上传总入口
     *
     * @param uploadStyle
     */
    final void upload(int uploadStyle) {
        // Type values other than these four fall through with no action.
        switch (uploadStyle) {
            case ZLogUploadType.TYPE_UPLOAD://上传
                doUpload(false);
                break;
            case ZLogUploadType.TYPE_UPLOAD_ALL://上传
                doUpload(true);
                break;
            case ZLogUploadType.TYPE_EXPORT://导出
                doExport(false);
                break;
            case ZLogUploadType.TYPE_EXPORT_ALL://导出
                doExport(true);
                break;
        }
    }


    /**
     * 子类实现：上传分发日志
     *
     * @param zip 是否打包成zip在上传
     */
    protected abstract void doUpload(boolean zip);


    /**
     * 子类实现：日志导出到sd卡，用于调试或离线发现问题调试，只做导出不做其他逻辑操作
     *
     * @param zip 是否打包成zip
     */
    protected abstract void doExport(boolean zip);


}
