/*
 * Queues log messages from callers and drains them in one loop that hands each to the data
 * manager's writer. A pending counter tracks load: the first message after idle fires the writer's
 * busy hook, and the counter reaching zero after a write fires its idle hook. The writer is looked
 * up through the context on every use.
 */
package com.dortefen.zlog.workers;

import com.dortefen.zlog.ZLogDebug;
import com.dortefen.zlog.abs.IZLogUploader;
import com.dortefen.zlog.abs.IZLogWorker;
import com.dortefen.zlog.abs.IZLogWorkerContext;
import com.dortefen.zlog.entity.ZLogMessage;
import com.dortefen.zlog.errors.ZLogStatusError;
import com.dortefen.zlog.utils.Task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 日志worker实现，内部处理了一些状态记录
 */
abstract class ZLogWorkerRunner extends Task implements IZLogWorker {

    protected LinkedBlockingQueue<ZLogMessage> messageQueue;
    protected AtomicBoolean isRunner;
    protected AtomicInteger msgCounter;

    protected final String TAG = getClass().getSimpleName();

    private final IZLogWorkerContext mContext;

    ZLogWorkerRunner(ZLogWorkerBaseConfig config, IZLogUploader uploader, ZLogBaseDataMgr dataMgr){
        // Created without a capacity, which for LinkedBlockingQueue means Integer.MAX_VALUE.
        messageQueue = new LinkedBlockingQueue<>();
        isRunner = new AtomicBoolean(false);
        msgCounter = new AtomicInteger(0);
        isRunner.set(false);
        mContext = new ZLogWorkerContextImpl(config, uploader, dataMgr);
    }


    /**
     * 写入服务统一入口，所有日志通过此入口进行写入
     *
     * @param msg
     * @return
     */
    @Override
    public boolean addMessage(ZLogMessage msg) {
        // Counted before queuing: with the counter at 0, the first call moves it to 1 and fires
        // onStatusBusy on the caller's thread, while the next two see 2 and 3 and skip it.
        if (msgCounter.incrementAndGet() == 1) {
            onStatusBusy();
        }
        return messageQueue.offer(msg);
    }


    @Override
    public IZLogWorkerContext getContext() {
        return mContext;
    }


    /**
     * 启动日志运行服务，轮询方式获取所要写入的Log
     */
    @Override
    protected void execute() {
        // Keeps a second execute call on the same runner from starting another drain loop.
        if (isRunner.get()) {
            ZLogDebug.d(TAG, "already execute!!!");
            return;
        }
        isRunner.set(true);
        while (true) {
            if (!getWriter().isLogReadyWrite()) {
                continue;
            }
            ZLogMessage logMessage = null;
            try {
                // Blocks until a message arrives; if interrupted, the message stays null and the
                // loop goes round again.
                logMessage = messageQueue.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (logMessage != null) {
                try {
                    getWriter().writeLog(logMessage);
                } catch (ZLogStatusError e) {
                    e.printStackTrace();
                } finally {
                    // The counter drops after every write attempt, whether it succeeded or not.
                    // When it reaches zero the writer gets onStatusIdel.
                    if (msgCounter.decrementAndGet() <= 0) {
                        onStatusIdel();
                    }
                }
            }
        }
    }


    private ZLogBaseWriter getWriter() {
        return mContext.getDataMgr().getWriter();
    }


    /**
     * Writer hook failures are caught and printed here and in onStatusBusy, so they cannot stop
     * the drain loop or reach addMessage's caller.
     */
    void onStatusIdel() {
        try {
            getWriter().onStatusIdel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void onStatusBusy() {
        try {
            getWriter().onStatusBusy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
