/*
 * Downloads the files of an UpdateResult in parallel, then moves the download directory into the
 * work directory. Each file's background task reports progress and completion as Messages to one
 * HandlerThread per session. Only that thread adds up the bytes and removes finished files from
 * the pending table. The callback therefore gets progress, then onUnzip(true) and onFinish once
 * every file has succeeded, or onUnzip(false) at the first failure.
 */
package com.dortefen.xxzl.common.kolkie.update;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dortefen.xxzl.common.net.http.HttpConnection;
import com.dortefen.xxzl.common.request.MultipartRequest;
import com.dortefen.xxzl.common.task.BackgroundTask;
import com.dortefen.xxzl.common.task.FileDownloader;
import com.dortefen.xxzl.common.utils.FileUtils;
import com.dortefen.xxzl.common.utils.LogWritter;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class DownloadManager {

	public interface DownloadCallback {
		void onProgress(long size, long process);

		void onUnzip(boolean result);

		void onFinish(boolean result);
	}

	private static class DownloadSession {

		private Handler handler;
		private HandlerThread thread;
		private UpdateResult updateResult;
		private DownloadCallback callback;
		/**
		 * The running total across all tasks, because each progress message carries only an
		 * increment.
		 */
		private AtomicLong downloadedBytes = new AtomicLong(0);
		/**
		 * Keyed by file name; an empty table after a removal means every file has succeeded.
		 */
		private Hashtable<String, DownloadTask2> pendingTasks = new Hashtable<String, DownloadManager.DownloadTask2>();

		private DownloadSession(UpdateResult updateResult, DownloadCallback callback) {
			this.updateResult = updateResult;
			this.callback = callback;

			thread = new HandlerThread("download progress");
			thread.start();

			handler = new Handler(thread.getLooper()) {
				@Override
				public void handleMessage(android.os.Message msg) {
					super.handleMessage(msg);

					switch (msg.what) {
					// progress: arg1 holds the bytes just downloaded
					case 1: {
						// For example, increments of 4096 and then 1024 are reported as process
						// 5120. The size argument is always passed as 0.
						downloadedBytes.addAndGet(msg.arg1);
						if (callback != null) {
							callback.onProgress(0, downloadedBytes.get());
						}
					}
						break;

					// one file done: arg1 is 1 on success, 0 on failure
					case 2: {
						// The removal comes before the checks so that a successful file counts
						// toward the empty test.
						pendingTasks.remove(msg.obj);

						// The first failure ends the session and onFinish is not called. Done
						// messages from tasks still running are not handled after the thread
						// quits.
						if (msg.arg1 == 0) {
							fail();
						} else if (pendingTasks.size() == 0) {
							onAllDone();
						}
					}
						break;
					}
				}

				private void onAllDone() {
					if (callback != null) {
						callback.onUnzip(true);
					}

					if (callback != null) {
						// onFinish carries the result of moving the download directory into the
						// work directory, so true means the new files are in place.
						callback.onFinish(FileUtils.mv(updateResult.getDownloadDir(), updateResult.getWorkDir()));
					}
				}
			};
		}

		private void fail() {
			if (callback != null) {
				callback.onUnzip(false);
			}

			thread.quit();
		}

		public Integer start() {
			String downloadDir = updateResult.getDownloadDir();
			List<DownloadTask2> tasks = new ArrayList<DownloadTask2>();
			// Every task is registered before any task starts, so a task that finishes early
			// cannot find the table empty and end the session too soon.
			for (UpdateFile uFile : updateResult.getFiles()) {
				DownloadTask2 dl = new DownloadTask2(uFile, downloadDir, updateResult.getManifest(), handler);
				pendingTasks.put(uFile.getFileName(), dl);
				tasks.add(dl);
			}
			for (DownloadTask2 dl : tasks) {
				dl.execute();
			}

			return null;
		}
	}

	private static class DownloadTask2 extends BackgroundTask {

		private String baseUrl;
		private Handler handler;
		private UpdateFile updateFile;
		private String downloadDir;

		private DownloadTask2(UpdateFile updateFile, String downloadDir, String baseUrl, Handler handler) {
			this.updateFile = updateFile;
			this.downloadDir = downloadDir;
			this.baseUrl = baseUrl;
			this.handler = handler;
		}

		/**
		 * Empties the inherited WORK_QUEUE before a new session, and ignores any exception so that
		 * the download still proceeds.
		 */
		public static void clearCache() {
			try {
				WORK_QUEUE.clear();
			} catch (Exception ex) {
			}
		}

		protected Boolean fetch() {
			// The URL is the manifest base plus "/" plus the file name; the timestamp query keeps
			// caches from answering.
			String fullUrl = baseUrl + "/" + updateFile.getFileName() + "?t=" + System.currentTimeMillis();
			LogWritter.d("Download", fullUrl);

			File file = new File(downloadDir + File.separator + updateFile.getFileName());
			// A local copy whose MD5 matches counts as done without a download. A copy that does
			// not match is deleted, so the download writes a fresh file.
			if (file.exists()) {
				if (FileUtils.getMd5(file.getAbsolutePath()).equalsIgnoreCase(updateFile.getMd5())) {
					handler.sendMessage(Message.obtain(null, 2, 1, 0, updateFile.getFileName()));
					return true;
				} else {
					file.delete();
				}
			}

			HttpConnection httpConnection = new HttpConnection(new MultipartRequest(fullUrl, "get", null, null), new FileDownloader(file.getAbsolutePath()) {
				@Override
				protected void onProgress(int process) {
					handler.sendMessage(Message.obtain(null, 1, process, 0, updateFile.getFileName()));
				}
			});

			httpConnection.execute();
			boolean success = httpConnection.getLastError() == null;
			// A transfer without an HTTP error still fails if the file's MD5 differs from the
			// manifest; the bad file is deleted so a later run fetches it again.
			if (success && !updateFile.getMd5().equalsIgnoreCase(FileUtils.getMd5(file.getAbsolutePath()))) {
				LogWritter.d("Download", updateFile.getFileName() + "  md5 not match");
				file.delete();
				success = false;
			}
			// Every path that returns sends exactly one done message, which the emptiness test in
			// pendingTasks depends on.
			handler.sendMessage(Message.obtain(null, 2, success ? 1 : 0, 0, updateFile
					.getFileName()));

			return success;
		}

		@Override
		protected Object doInBackground() {
			return fetch();
		}
	}

	private DownloadManager() {
	}

	private static DownloadManager instance = new DownloadManager();

	public static DownloadManager getInstance() {
		return instance;
	}

	public void download(UpdateResult updateResult, DownloadCallback callback) {
		DownloadTask2.clearCache();
		new DownloadSession(updateResult, callback).start();
	}

}
