/*
 * Sends type 1 trace messages straight to an upload endpoint from a background task, while every
 * other message goes through the base worker's normal path with the given database manager.
 * addMessage is the entry point: on the first type 1 message it starts a single FireTraceRunner.
 * The runner polls a lock-free queue, takes small batches of TraceMsg payloads, encrypts them as
 * one JSON array and posts them through CommLogUploadTask. If the server returns a non-zero result
 * code or the request errors, each message in the batch is reissued through ZCMTrace.traceMsg as
 * type 0, which no longer matches the immediate path in addMessage.
 */
package com.dortefen.client.framework.zlog.trace;

import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.zlog.comm.CommLogUploadTask;
import com.dortefen.zlog.ZLogDebug;
import com.dortefen.zlog.abs.IZLogUploader;
import com.dortefen.zlog.entity.ZLogMessage;
import com.dortefen.zlog.utils.Task;
import com.dortefen.zlog.utils.ThreadUtils;
import com.dortefen.zlog.workers.ZLogBaseWorker;
import com.dortefen.zlog.workers.ZLogWorkerBaseConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ZCMTraceWorker extends ZLogBaseWorker{
    /**
     * Null until the first type 1 message arrives, then kept for the worker's life; the runner's
     * loop has no exit once started.
     */
    private FireTraceRunner mRunner;

    public ZCMTraceWorker(ZLogWorkerBaseConfig config, IZLogUploader uploader, ZCMTraceDataDBMgr dbMgr) {
        super(config, uploader, dbMgr);
    }

    /**
     * Synchronized so that concurrent first calls create and start exactly one runner; later calls
     * return the same instance.
     */
    private synchronized FireTraceRunner getRunner(){
        if(mRunner == null){
            mRunner =new FireTraceRunner();
            ThreadUtils.runTask(mRunner);
        }
        return mRunner;
    }

    @Override
    public boolean addMessage(ZLogMessage message) {
        // type 1 traces are handed to the runner for immediate upload
        if(message !=null && message.getMessage() instanceof TraceMsg && ((TraceMsg) message.getMessage()).getType() == 1){
            // Returns the result of the queue's offer; the queue is unbounded, so this succeeds
            // for any non-null message.
            return getRunner().addMsg(message);
        }
        return super.addMessage(message);
    }

    private class FireTraceRunner extends Task {
        private final String BASE_URL = "https://zcmlogger.example/zcm/logger/api/post_log";
        private final String CMD = JobRetrofitEncrptyInterfaceConfig.CLIENTLOG_UPLOAD_STR;
        /**
         * Because the loop test is size() <= MAX_SIZE, both size 0 and size 1 pass, so each batch
         * stops at two TraceMsg items.
         */
        private static final int MAX_SIZE = 1;
        /**
         * Shared between the threads that call addMsg and the runner thread that drains it.
         */
        private ConcurrentLinkedQueue<ZLogMessage> queue;
        private static final long CHECK_IDEL_SLEEP_DURATION = 2000;


        private FireTraceRunner(){
            this.queue = new ConcurrentLinkedQueue<>();
        }

        boolean addMsg(ZLogMessage msg){
            return queue.offer(msg);
        }
        @Override
        protected void execute() {
            for (;;){
                // When the queue is idle the runner sleeps 2000 ms and checks again, so a new
                // message may wait about two seconds before it is sent.
                if(queue.isEmpty()){
                    try {
                        Thread.sleep(CHECK_IDEL_SLEEP_DURATION);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue ;
                }
                // Walks from the head and removes each visited entry through the iterator so it is
                // never sent twice; messages added meanwhile go in this pass or the next.
                Iterator<ZLogMessage> iterator = queue.iterator();
                List<TraceMsg> list = new ArrayList<>();
                while (iterator.hasNext() && list.size() <= MAX_SIZE){
                    ZLogMessage msg = iterator.next();
                    if(msg == null){
                        iterator.remove();
                        continue;
                    }
                    if(msg.getMessage() != null && msg.getMessage() instanceof TraceMsg){
                        list.add((TraceMsg)msg.getMessage());
                        // The wrapper is recycled once its payload is copied out; the TraceMsg
                        // itself stays in the list for the upload and for any retry.
                        msg.recycle();
                        iterator.remove();
                        continue;
                    }
                    // Entries whose payload is not a TraceMsg are recycled and dropped without
                    // being sent.
                    msg.recycle();
                    iterator.remove();
                }
                // Called on the runner thread before the next pass; a pass that saw only non-trace
                // entries gives an empty list and sends no request.
                uploadFireTrace(list);
            }
        }

        private synchronized void uploadFireTrace(final List<TraceMsg> list){
            if(list.isEmpty()){
                return;
            }
            // The whole batch becomes one JSON array, which is encrypted to form the request body.
            String content = TraceMsg.SecureTools.encrypt(TraceMsg.JsonBuilder.buildArray(list));
            CommLogUploadTask task = new CommLogUploadTask(BASE_URL, CMD, content);
            task.exeForObservable().subscribe(new SimpleSubscriber<Wrapper02>(){
                @Override
                public void onNext(Wrapper02 wrapper02) {
                    super.onNext(wrapper02);
                    // A response counts as success only with resultcode 0; any other code sends
                    // the same batch to the retry path.
                    if(wrapper02.resultcode != 0){
                        ZLogDebug.e(ZCMTraceWorker.this.TAG, "upload fire trace failure!!! code=" + wrapper02.resultcode);
                        doDealFailure(list);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ZLogDebug.e(ZCMTraceWorker.this.TAG, "upload fire trace failure!!! error=" + (e != null ? e.toString() : ""));
                    doDealFailure(list);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            });
        }

        // failed uploads are re-queued as type 0 traces
        private synchronized void doDealFailure(List<TraceMsg> list){
            for(TraceMsg msg : list){
                // Type 0 fails the type 1 test in addMessage, so a message that comes back to this
                // worker takes the base worker path instead of the runner.
                msg._set_type(0);
                ZCMTrace.traceMsg(msg);
            }
        }
    }
}
