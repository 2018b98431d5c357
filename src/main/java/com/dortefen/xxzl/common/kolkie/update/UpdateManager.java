/*
 * Compares the local manifest in the work directory with a freshly fetched remote manifest and
 * finds the resource files that are new or have a changed MD5. check runs that comparison as a
 * background task, stores a non-empty result in mCheckResult and replies with JSON such as
 * {"hasNew":1,"size":N}. Any later command other than "checkUpdate" downloads the stored result
 * through DownloadManager and sends progress JSON back. mHashtable marks work directories whose
 * check is under way.
 */
package com.dortefen.xxzl.common.kolkie.update;

import com.dortefen.xxzl.common.kolkie.CallBackFunction;
import com.dortefen.xxzl.common.kolkie.Engine;
import com.dortefen.xxzl.common.kolkie.PageInterface;
import com.dortefen.xxzl.common.kolkie.plugin.BasePlugin;
import com.dortefen.xxzl.common.request.MultipartRequest;
import com.dortefen.xxzl.common.net.http.HttpConnection;
import com.dortefen.xxzl.common.task.BackgroundTask;
import com.dortefen.xxzl.common.task.FileDownloader;
import com.dortefen.xxzl.common.utils.JsonObjectHelper;
import com.dortefen.xxzl.common.utils.LogWritter;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONObject;

public class UpdateManager extends BasePlugin {
	/**
	 * Maps a work directory to true while a check for it is running; the entry is removed when the
	 * background check ends.
	 */
	private final Hashtable<String, Boolean> mHashtable = new Hashtable<String, Boolean>();
	private final DownloadManager mDownloadProcessor;
	private UpdateResult mCheckResult;

	public UpdateManager(Engine engine, PageInterface pageInterface) {
		super(engine, pageInterface);

		mDownloadProcessor = DownloadManager.getInstance();
	}

	private UpdateResult checkInternal(String workDir, JSONObject localManifest) {
		Boolean flag = mHashtable.get(workDir);
		// A second check that reaches this point after the first has set the mark gets null, which
		// check reports as hasNew 0.
		if (flag != null && flag == true) {
			return null;
		}

		mHashtable.put(workDir, true);

		String manifest = localManifest.optString("manifest");
		// The "manifest" field of the local index is the base URL. The remote index is fetched
		// from base + "/index", and the same base is kept in the result for the file downloads.
		JSONObject info = getRemoteManifest(manifest + "/index?t=" + System.currentTimeMillis(), mEngine.getDownloadDir());
		if (info == null) {
			return null;
		}

		ArrayList<UpdateFile> files = new ArrayList<UpdateFile>();

		LogWritter.d("Update", "manifest  start match");
		// Files are compared only when the remote version is newer. Otherwise the list stays empty
		// and nothing is reported even if hashes differ.
		if (mEngine.getVersionCompare().isNewer(localManifest.optString("version"), info.optString("version"))) {
			JSONObject lRes = localManifest.optJSONObject("res");
			JSONObject rRes = info.optJSONObject("res");

			if (rRes != null) {
				Iterator<String> iterator = rRes.keys();
				while (iterator != null && iterator.hasNext()) {
					String key = iterator.next();
					LogWritter.d("Update", key + "  start match");
					JSONObject lObj = lRes.optJSONObject(key);
					JSONObject rObj = rRes.optJSONObject(key);
					// A key absent locally is added as new, and a key whose MD5 differs, ignoring
					// case, is added as changed. Keys found only locally are ignored. For example,
					// local {"a.js":{"md5":"AB"}} against remote
					// {"a.js":{"md5":"ab"},"b.css":{...}} lists only b.css.
					if (lObj == null) {
						UpdateFile uf = new UpdateFile();
						uf.setFileName(key);
						uf.setMd5(rObj.optString("md5"));
						uf.setSize(rObj.optLong("size"));

						files.add(uf);
						LogWritter.d("Update", key + "  not found");
						continue;
					}

					if (!lObj.optString("md5").equalsIgnoreCase(rObj.optString("md5"))) {
						LogWritter.d("Update", key + "  not equal");
						UpdateFile uf = new UpdateFile();
						uf.setFileName(key);
						uf.setMd5(rObj.optString("md5"));
						uf.setSize(rObj.optLong("size"));

						files.add(uf);
					}
				}
			}
		}

		LogWritter.d("Update", "check result " + files.size());

		return new UpdateResult(manifest, mEngine.getDownloadDir(), mEngine.getWorkDir(), files);
	}

	/**
	 * Saves the remote index as "index" in the given directory, which checkInternal sets to the
	 * download directory, then decodes it with the same helper used for the local index. Any HTTP
	 * error yields null.
	 */
	private JSONObject getRemoteManifest(String manifest, String workdir) {
		HttpConnection httpConnection = new HttpConnection(new MultipartRequest(manifest, "GET", null, null), new FileDownloader(workdir + File.separator + "index"));
		httpConnection.execute();
		if (httpConnection.getLastError() == null) {
			LogWritter.d("Update", "manifest finish");
			return JsonObjectHelper.getEncreptJsonObject(mEngine.getActivity(), workdir + File.separator + "index");
		}

		return null;
	}

	public void check(final CallBackFunction callback) {
		// The mark is only read here; checkInternal sets it inside the task.
		Boolean flag = mHashtable.get(mEngine.getWorkDir());
		if (flag == null || flag == false) {
			new BackgroundTask() {
				protected Integer doCheck() {
					try {
						JSONObject obj = JsonObjectHelper.getEncreptJsonObject(mEngine.getActivity(), mEngine.getWorkDir() + File.separator + "index");
						UpdateResult result = checkInternal(mEngine.getWorkDir(), obj);
						if (result != null && result.hasFiles()) {
							// The reported size is the sum of the listed sizes: 1200 and 800 give
							// {"hasNew":1,"size":2000}.
							long fileSize = 0;
							for (UpdateFile uf : result.getFiles()) {
								fileSize += uf.getSize();
							}

							// A result is stored only when it has files, so an empty check leaves
							// any earlier result in place for download.
							mCheckResult = result;
							callback.onCallBack(String.format("{\"hasNew\":1,\"size\":%d}", fileSize));
						} else {
							callback.onCallBack("{\"hasNew\":0}");
						}
					} catch (Exception ex) {
						// An exception means no reply is sent, but the mark below is still
						// cleared.
						ex.printStackTrace();
					}

					mHashtable.remove(mEngine.getWorkDir());
					return null;

				}

				@Override
				protected Object doInBackground() {
					return doCheck();
				}
			}.execute();
		}
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String handleCommand(String action, JSONObject obj, final CallBackFunction callback) {
		if (action.equalsIgnoreCase("checkUpdate")) {
			check(callback);
		} else if (mCheckResult == null) {
			callback.onCallBack("{\"finish\":false}");
		} else {
			mDownloadProcessor.download(mCheckResult, new DownloadManager.DownloadCallback() {

				@Override
				public void onProgress(long size, long process) {
					callback.onCallBack(String.format("{\"in\":true,\"size\":%d,\"download\":%d}", size, process));
				}

				@Override
				public void onUnzip(boolean result) {
					callback.onCallBack(String.format("{\"unzip\":%s}", result));
				}

				@Override
				public void onFinish(boolean result) {
					callback.onCallBack(String.format("{\"finish\":%s}", result));
				}
			});
		}

		return null;
	}

}
