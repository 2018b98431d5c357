/*
 * Thread helpers: main-thread checks based on the Looper, and a lazily created cached thread pool
 * shared by every caller for background tasks.
 */
package com.dortefen.zlog.utils;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

	private static ExecutorService sPool;

	private static final Object sLock = new Object();

	public static boolean isUIThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	public static long getThreadId() {
		return Thread.currentThread().getId();
	}

	public static long getUIThreadId() {
		return Looper.getMainLooper().getThread().getId();
	}

	public static void runTask(Task task) {
		if (task == null) {
			return;
		}
		// The lock ensures the pool is created only once, even when tasks are submitted from
		// several threads at the same time.
		synchronized (sLock) {
			if (sPool == null) {
				sPool = Executors.newCachedThreadPool();
			}
			sPool.submit(task);
		}
	}
}
