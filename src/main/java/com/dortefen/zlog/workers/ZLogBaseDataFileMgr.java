/*
 * Manages log files on disk and their upload. init reads the public and private work directories,
 * loads the list of file records from config.cfg as JSON, and opens the writer. A record whose end
 * is -1 marks the file currently being written. Switching files stamps that record's end time and
 * appends a new record. An upload closes the current file, asks the subclass which records to
 * send, and passes each file to the uploader; a successful callback deletes the file. Subclasses
 * supply the record selection and the file info used to open the writer.
 */
package com.dortefen.zlog.workers;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dortefen.zlog.ZLogDebug;
import com.dortefen.zlog.abs.IZLogUploader;
import com.dortefen.zlog.entity.LogFileDesc;
import com.dortefen.zlog.errors.ZLogOpenLogError;
import com.dortefen.zlog.utils.DateUtils;
import com.dortefen.zlog.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ZLogBaseDataFileMgr<T extends ZLogBaseWriterFile> extends ZLogBaseDataMgr<T> {

	/**
	 * Public directory passed to the writer as logDir.
	 */
	protected File mWorkRootDir;

	/**
	 * Private directory holding config.cfg; it is also passed to the writer as cacheDir.
	 */
	protected File mWorkCacheDir;

	protected LogConfigData mConfigData;

	public ZLogBaseDataFileMgr(T mWriter) {
		super(mWriter);
	}

	@Override
	public void init() {
		mWorkRootDir = getContext().getWorkPubDir();
		mWorkCacheDir = getContext().getWorkPriDir();
		// mWorkCacheDir must be set before it is used here, and openZLogFile runs last so the
		// directories and record list already exist.
		mConfigData = new LogConfigData(new File(mWorkCacheDir, "config.cfg"));

		openZLogFile();

	}

	@Override
	public void check() {
		if (!getContext().isNetAvailable()) {
			ZLogDebug.d(TAG, "check:: net not available!!!");
			return;
		}

		if (getContext().getConfig().uploadNeedLogin() && !getContext().isUserLogin()) {
			ZLogDebug.d(TAG, "check:: user not login!!!");
			return;
		}

		List<LogFileDesc> logFileList = getNeedUploadLogFiles();
		if (logFileList == null || logFileList.isEmpty()) {
			ZLogDebug.d(TAG, "check :: nothing upload!!!");
			return;
		}

		ZLogDebug.d(TAG, "check :: upload file size=" + logFileList.size());

		for (LogFileDesc logFileDesc : logFileList) {
			uploadLog(logFileDesc);
		}

	}

	protected abstract List<LogFileDesc> getNeedUploadLogFiles();

	/**
	 * Default hook, consulted only when not uploading everything; subclasses may override it to
	 * skip an upload pass.
	 */
	protected boolean needUploadLog() {
		return true;
	}
	@Override
	protected void doExport(boolean isExportAll) {
		throw new UnsupportedOperationException("not support!!!");
	}

	@Override
	protected synchronized void doUpload(boolean isUploadAll) {
		try {
			ZLogDebug.d(TAG, "doUpload isUploadAll=" + isUploadAll);
			if (!getContext().isNetAvailable()) {
				ZLogDebug.d(TAG, "doUpload net not available!!!");
				return;
			}

			if (getContext().getConfig().uploadNeedLogin() && !getContext().isUserLogin()) {
				ZLogDebug.d(TAG, "doUpload user not login!!!");
				return;
			}

			if (!isUploadAll && !needUploadLog()) {
				ZLogDebug.d(TAG, "doUpload nothing to upload!!!");
				return;
			}

			// doUpload以后，需要关闭当前日志文件，并将当前日志文件设置加入待上传记录，新建新的日志文件
			switchNewLogFile();

			List<LogFileDesc> logFileList = null;
			if (isUploadAll) {
				// This call's result is discarded; the list to upload comes from
				// getNeedUploadLogFiles.
				getCurUploadLogFiles();
				logFileList = getNeedUploadLogFiles();
			} else {
				logFileList = getCurUploadLogFiles();
			}

			if (logFileList == null || logFileList.isEmpty()) {
				return;
			}

			for (int i = 0; i < logFileList.size(); ++i) {
				// Waits 2 s between consecutive uploads but not before the first; three files add
				// 4 s of sleep.
				if (i >= 1) {
					try {
						Thread.sleep(2 * 1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				uploadLog(logFileList.get(i));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The order matters: the buffer is flushed before closing so pending lines land in the old
	 * file, and getLastLogFileInfo(true) starts a new record before the writer opens the next
	 * file.
	 */
	protected synchronized void switchNewLogFile() {
		// 设置切换文件标识
		getWriter().setSwitchLogFileFlag(true);
		// 刷新输出管线缓存
		flushLogBuffer();
		// 关闭当前输出管线
		getWriter().closeLogFile();
		// 修改配置数据，开始记录下一个日志文件信息
		getLastLogFileInfo(true);
		// 开启新的输出管线
		openZLogFile();
	}

	protected abstract List<LogFileDesc> getCurUploadLogFiles();

	/**
	 * Skips null descriptors and missing files. The result arrives later through UploadCallback,
	 * with the descriptor passed along to the uploader.
	 */
	private void uploadLog(LogFileDesc logFileDesc) {
		if (logFileDesc == null) {
			return;
		}

		File logZipFile = logFileDesc.logFile;
		if (logZipFile == null) {
			ZLogDebug.e(TAG, "uploadLog file is null");
			return;
		}

		if (!logZipFile.exists() || !logZipFile.isFile()) {
			ZLogDebug.e(TAG, "uploadLog zipLogFile not exists path=>" + logZipFile.getAbsolutePath());
			return;
		}

		ZLogDebug.d(TAG, "begin upload-->" + logZipFile.getAbsolutePath());
		getContext().getUploader().doUpload(logZipFile.getAbsolutePath(), new UploadCallback(), logFileDesc);
	}

	protected void openZLogFile() {

		ZLogFileInfo info = getLastLogFileInfo(false);

		String pubKey = getContext().getConfig().getEncryptKey();
		boolean isCompress = getContext().getConfig().isUseCompress();

		ZLogDebug.d(TAG, "openZLogFile cacheDir-->" + info.cacheDir);
		ZLogDebug.d(TAG, "openZLogFile logDir-->" + info.logDir);
		ZLogDebug.d(TAG, "openZLogFile logNamePrefix-->" + info.logNamePrefix);
		ZLogDebug.d(TAG, "openZLogFile pubKey-->" + pubKey);
		ZLogDebug.d(TAG, "openZLogFile isCompress-->" + isCompress);

		// An open failure is only printed, so the writer may stay unopened until the next switch.
		try {
			getWriter().openLogFile(info.cacheDir, info.logDir, info.logNamePrefix, pubKey, isCompress);
		} catch (ZLogOpenLogError e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reuses the open record or, if none exists, creates one through switchNewLogInfo. Both
	 * directories and the record's name prefix go into the returned info.
	 */
	protected ZLogFileInfo getCurAvailableLogFileInfo() {

		LogFileDesc desc = mConfigData.getLast();
		if (desc == null) {
			desc = mConfigData.switchNewLogInfo();
		}

		return new ZLogFileInfo(mWorkCacheDir.getAbsolutePath(), mWorkRootDir.getAbsolutePath(), desc.namePrefix);
	}

	protected abstract ZLogFileInfo getLastLogFileInfo(boolean isNewFile);

	public static class ZLogFileInfo {

		public ZLogFileInfo(String cacheDir, String logDir, String logNamePrefix) {
			super();
			this.cacheDir = cacheDir;
			this.logDir = logDir;
			this.logNamePrefix = logNamePrefix;
		}

		public String cacheDir;
		public String logDir;
		public String logNamePrefix;

	}

	private class UploadCallback implements IZLogUploader.UploadResult {

		@Override
		public void onSucceed(String filePath) {
			ZLogDebug.d(TAG, "UploadCallback succeed file-->" + filePath);
			// Deletes the uploaded path. Failures only log, leaving the file on disk for a later
			// pass.
			FileUtils.remove(filePath);
		}

		@Override
		public void onFailure(String filePath, String errMsg) {
			ZLogDebug.e(TAG, "UploadCallback onFailure filepath==>" + filePath + ";;errMsg=" + errMsg);
		}
	}

	/**
	 * In-memory list of file records mirrored to the config file. add and update rewrite the whole
	 * file under this object's lock; reads and the iterating methods do not take the lock.
	 */
	public class LogConfigData {

		private File mConfigFile;

		public List<LogFileDesc> mInfoList = new ArrayList<LogFileDesc>();

		LogConfigData(File configFile) {
			mConfigFile = configFile;
			List<LogFileDesc> infos = loadLogRecordFromConfig(configFile);
			if (infos != null && !infos.isEmpty()) {
				mInfoList.addAll(infos);
			}
		}

		public synchronized void add(LogFileDesc info) {
			mInfoList.add(info);
			update();
		}

		private synchronized void update() {
			saveLogRecordConfig(mInfoList, mConfigFile);
		}

		/**
		 * Returns the first record whose end is -1, or null. A missing uid is filled from the
		 * context in memory only; it is saved at the next update.
		 */
		public LogFileDesc getLast() {

			LogFileDesc logInfo = null;
			for (LogFileDesc logRecordInfo : mInfoList) {
				if (logRecordInfo.end == -1) {
					logInfo = logRecordInfo;
					break;
				}
			}

			if (logInfo != null && TextUtils.isEmpty(logInfo.uid)) {
				String uid = getContext().getUid();
				if (!TextUtils.isEmpty(uid)) {
					logInfo.uid = uid;
				}
			}
			return logInfo;
		}

		public LogFileDesc switchNewLogInfo() {
			ZLogDebug.d(TAG, "switchNewLogInfo");
			// A yyyyMMddHHmmss number, or -1 if it cannot be produced. It becomes both the old
			// record's end and the new record's start.
			long timestamp = DateUtils.getCurTime();

			LogFileDesc oldInfo = getLast();
			if (oldInfo != null) {
				oldInfo.end = timestamp;
				ZLogDebug.d(TAG, "switchNewLogInfo old==>" + oldInfo.namePrefix);
			}

			LogFileDesc newInfo = new LogFileDesc();
			newInfo.start = timestamp;
			newInfo.namePrefix = FileUtils.generateUniqueFileName();
			newInfo.uid = getContext().getUid();

			ZLogDebug.d(TAG, "switchNewLogInfo new==>" + newInfo.namePrefix);
			// The old record lives in the same list, so this single save persists both its new end
			// and the new record.
			add(newInfo);

			return newInfo;
		}

		/**
		 * Moves every closed record (end not -1) out of the list and rewrites the file only if at
		 * least one was removed.
		 */
		public List<LogFileDesc> getAndDeleteOldLogRecordData() {

			List<LogFileDesc> oldLogList = new ArrayList<LogFileDesc>();
			Iterator<LogFileDesc> iterator = mInfoList.iterator();
			while (iterator.hasNext()) {
				LogFileDesc logInfo = iterator.next();
				if (logInfo.end != -1) {
					oldLogList.add(logInfo);
					iterator.remove();
				}
			}

			if (!oldLogList.isEmpty()) {
				update();
			}

			return oldLogList;
		}

		public List<LogFileDesc> getAllLogRecordList() {
			// Returns a copy of the list, so callers can iterate it while records are added.
			return new ArrayList<LogFileDesc>(mInfoList);
		}

		@SuppressWarnings("unchecked")
		private List<LogFileDesc> loadLogRecordFromConfig(File configFile) {
			if (configFile == null || !configFile.exists()) {
				return null;
			}

			BufferedReader fr = null;
			try {
				fr = new BufferedReader(new FileReader(configFile));
				return new Gson().fromJson(fr, new TypeToken<List<LogFileDesc>>() {
				}.getType());
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return null;
			} catch (JsonParseException e) {
				e.printStackTrace();
				return null;
			} finally {
				if (fr != null) {
					try {
						fr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		/**
		 * Overwrites the whole file with the current list; returns false on an IOException.
		 */
		private boolean saveLogRecordConfig(List<LogFileDesc> infoList, File configFile) {

			try {
				FileWriter writer = new FileWriter(configFile);
				new Gson().toJson(infoList, writer);
				writer.flush();
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
	}

}
