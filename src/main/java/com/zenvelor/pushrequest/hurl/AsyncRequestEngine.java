/*
 * Runs NetRequest tasks on one lazily created thread pool. execute hands a request to the pool,
 * and the request's run then dispatches it through the request executor. When the pool and its
 * queue are full, the request's callback is told that it was rejected.
 */
package com.zenvelor.pushrequest.hurl;

import com.zenvelor.pushrequest.api.LogUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步网络请求
 * */
public class AsyncRequestEngine {

	private static AsyncRequestEngine instance;

	private BlockingQueue<Runnable> taskQueue = new ArrayBlockingQueue<Runnable>(50);

	/**
	 * Three core threads, growing to six only once the 50-slot queue is full; threads above three
	 * stop after 8 idle seconds. A task that arrives while six threads are busy and the queue is
	 * full is rejected.
	 */
	private ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 6, 8,
			TimeUnit.SECONDS, taskQueue, new ThreadPoolExecutor.DiscardPolicy() {
		@Override
		public void rejectedExecution(Runnable r,
                                      ThreadPoolExecutor executor) {
			// A rejected request is not run: a NetRequest with a callback gets result -7 and a
			// message instead, and other Runnables are dropped without notice.
			if (r != null && r instanceof NetRequest) {
				NetRequest resque = ((NetRequest) r);
				if (resque != null) {
					if(resque.callback != null){
						LogUtils.e("HttpAsyncEngine", "Request is rejected because of busy: url: "+
								resque.url);
						resque.callback.onResult(resque, -7,  "requst canceled becauseof too many requests ..");
					}
				}
			}
		};
	});

	private AsyncRequestEngine() {

	}

	/**
	 * Synchronized so that concurrent first calls create only one engine.
	 */
	public synchronized static AsyncRequestEngine getInstance() {
		if (instance == null) {
			instance = new AsyncRequestEngine();
		}
		return instance;
	}

	/**
	 * Any exception thrown by the pool is caught and logged; unlike a rejection, it does not reach
	 * the request's callback.
	 */
	public synchronized void execute(final NetRequest run) {
		try{
			executor.execute(run);
		}catch(Exception e){
			LogUtils.e("HttpAsyncEngine", "thread pool execute exception: "+ e);
			if (run!= null){
				if(run.callback != null){
					LogUtils.e("HttpAsyncEngine", "Request is rejected because of busy: url: "+
							run.url);
				}
			}
		}
	}

}
