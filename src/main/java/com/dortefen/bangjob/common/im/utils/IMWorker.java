/*
 * A lazily built singleton that offers three ways to run work: a Handler on the main thread, a
 * cached thread pool, and a Handler on its own HandlerThread for delayed work and clocks. A clock
 * is a message whose what value comes from the ClockCall's hashCode plus a tag, so the same pair
 * can later be checked or removed. Exceptions thrown by delayed runnables and clock callbacks are
 * caught and printed, so they do not end the worker thread.
 */
package com.dortefen.bangjob.common.im.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IMWorker {
	private static final String TAG = "IMWorker";
	private final Handler mUIHandler;
	private final Handler mWorkHandler;
	private ExecutorService mPools;
	private static IMWorker mInstance;

	/**
	 * The first call creates the instance, which starts the HandlerThread and the thread pool.
	 */
	public static IMWorker getInstance() {
		if (mInstance == null) {
			synchronized (IMWorker.class) {
				if (mInstance == null) {
					mInstance = new IMWorker();
				}
			}
		}
		return mInstance;
	}

	public static ExecutorService getPools() {
		return getInstance().mPools;
	}

	private IMWorker() {
		mPools = Executors.newCachedThreadPool();
		mUIHandler = new Handler(Looper.getMainLooper());
		HandlerThread thread = new HandlerThread(TAG);
		thread.start();
		mWorkHandler = new Handler(thread.getLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Only messages that carry a ClockCall are handled here; any other message returns
				// false.
				if (msg.obj instanceof ClockCall) {
					try {
						((ClockCall) msg.obj).onClock(msg.arg1);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}
				return false;
			}
		});
	}

	public void runOnUiThread(Runnable r) {
		mUIHandler.post(r);
	}

	public void runOnUiThread(Runnable r, long delayMillis) {
		mUIHandler.postDelayed(r, delayMillis);
	}

	public static void post(final Runnable r) {
		// Runs at once on the pool without a SafeRunner; submit keeps any exception inside the
		// returned Future, which is dropped here.
		getInstance().mPools.submit(r);
	}

	public static void postDelayed(final Runnable r, long delayMillis) {
		getInstance().mWorkHandler.postDelayed(new SafeRunner(r), delayMillis);
	}

	public static void clock(final ClockCall clock, long delayMillis) {
		clock(clock, 0, delayMillis);
	}

	public static void clock(final ClockCall clock, int tag, long delayMillis) {
		// A null clock is ignored, and no message is sent.
		if (clock == null) {
			return;
		}
		Message msg = Message.obtain();
		msg.obj = clock;
		msg.what = getTheWhat(clock, tag);
		msg.arg1 = tag;
		getInstance().mWorkHandler.sendMessageDelayed(msg, delayMillis);
	}

	public static boolean hasClock(final ClockCall clock, int tag) {
		return getInstance().mWorkHandler.hasMessages(getTheWhat(clock, tag));
	}

	public static void removeClock(final ClockCall clock, int tag) {
		// Removes every pending message with this what value, whichever ClockCall it carries.
		getInstance().mWorkHandler.removeMessages(getTheWhat(clock, tag));
	}

	private static int getTheWhat(ClockCall clock, int tag) {
		// For example, a clock whose hashCode is 100 with tag 2 gets the what value 102.
		return clock.hashCode() + tag;
	}

	public static interface ClockCall {
		public void onClock(int arg1);
	}

	private static class SafeRunner implements Runnable {
		private Runnable mTarget;

		public SafeRunner(Runnable target) {
			mTarget = target;
		}

		@Override
		public void run() {
			try {
				if (mTarget != null) {
					mTarget.run();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
