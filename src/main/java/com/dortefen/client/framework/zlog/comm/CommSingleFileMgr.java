/*
 * Manages a single-file log layout: each record, a LogFileDesc kept in mConfigData, maps to
 * "<namePrefix>.txt" in the work root directory. getLastLogFileInfo starts a new record when
 * forced or when the current uid differs from the last record's, then returns the current file
 * info. Upload candidates come either from records taken out of the config data with their files
 * resolved, or from a scan of the directory for every .txt file except the current one.
 * needUploadLog gates uploading on the current file's size.
 */
package com.dortefen.client.framework.zlog.comm;

import android.text.TextUtils;

import com.dortefen.zlog.ZLogDebug;
import com.dortefen.zlog.entity.LogFileDesc;
import com.dortefen.zlog.utils.FileUtils;
import com.dortefen.zlog.workers.ZLogBaseDataFileMgr;
import com.dortefen.zlog.workers.ZLogBaseWriterFile;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * 单文件日志管理
 */
public class CommSingleFileMgr extends ZLogBaseDataFileMgr<ZLogBaseWriterFile> {

	public CommSingleFileMgr(ZLogBaseWriterFile writer, String tag) {
		super(writer);
		// TAG is the base class field, overwritten here with the given tag.
		TAG = tag;
	}

	@Override
	public ZLogFileInfo getLastLogFileInfo(boolean forceNewFile) {
		if (forceNewFile) {
			// Forcing skips the uid comparison and always starts a new record.
			mConfigData.switchNewLogInfo();
		} else {
			if (isNeedSwitchLogFile()) {
				mConfigData.switchNewLogInfo();
			}
		}
		return getCurAvailableLogFileInfo();
	}

	/*是否需要切换新的写文件*/
	private boolean isNeedSwitchLogFile() {
		LogFileDesc logFileDesc = mConfigData.getLast();
		if (logFileDesc != null) {
			String uid = getContext().getUid();
			// Two empty uids count as equal, so a null uid and "" do not cause a switch.
			if (TextUtils.isEmpty(logFileDesc.uid) && TextUtils.isEmpty(uid)) {
				ZLogDebug.d(TAG, "the uid is empty,not need switch");
				return false;
			}
			if (TextUtils.equals(logFileDesc.uid, uid)) {
				ZLogDebug.d(TAG, "the uid is equals,not need switch");
				return false;
			}
		}
		// Reached when there is no last record or the uids differ, for example last "u1" and
		// current "u2".
		return true;
	}

	@Override
	public List<LogFileDesc> getCurUploadLogFiles() {
		// Records are removed from config data as they are read, so a later call returns only
		// newer ones; null means there is nothing to upload.
		List<LogFileDesc> oldLogsRes = mConfigData.getAndDeleteOldLogRecordData();
		if (oldLogsRes == null || oldLogsRes.isEmpty()) {
			return null;
		}
		List<LogFileDesc> newLogsRes = new ArrayList<>();
		LogFileDesc logFileDesc;
		for (int i = 0; i < oldLogsRes.size(); i++) {
			logFileDesc = oldLogsRes.get(i);
			// logFile may end up null when the file is no longer on disk; such records are still
			// included.
			logFileDesc.logFile = getTraceFile(logFileDesc);
			newLogsRes.add(logFileDesc);
		}
		return newLogsRes;
	}

	private File getTraceFile(LogFileDesc logFileDesc) {
		// A file that is already resolved is returned without checking that it still exists.
		if (logFileDesc.logFile != null) {
			return logFileDesc.logFile;
		}
		File file = new File(mWorkRootDir, getTraceFileName(logFileDesc));
		if (!file.exists()) {
			return null;
		}
		return file;
	}

	private String getTraceFileName(LogFileDesc logFileDesc) {
		return logFileDesc.namePrefix + ".txt";
	}

	@Override
	public List<LogFileDesc> getNeedUploadLogFiles() {
		final LogFileDesc mLastLogInfo = mConfigData.getLast();
		File[] oldLogFiles = mWorkRootDir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				if (null == pathname || !pathname.exists()) {
					return false;
				}
				String fileName = pathname.getName();
				// The file currently being written, identified by the last record's name, is
				// excluded, so only finished .txt files are collected.
				if (mLastLogInfo != null && TextUtils.equals(getTraceFileName(mLastLogInfo), fileName)) {
					return false;
				}
				return fileName.endsWith(".txt");
			}
		});
		List<LogFileDesc> LogFileList = new ArrayList<>();
		// listFiles returns null if the directory is missing or unreadable; an empty list is
		// returned then.
		if (oldLogFiles == null) {
			return LogFileList;
		}
		for (File f : oldLogFiles) {
			LogFileList.add(new LogFileDesc(f));
		}
		return LogFileList;
	}

	@Override
	protected boolean needUploadLog() {
		LogFileDesc logFileDesc = mConfigData.getLast();
		if (logFileDesc == null) {
			return false;
		}
		File file = getTraceFile(logFileDesc);
		if (file == null) {
			return false;
		}
		// 判断文件大小
		double fileLen = FileUtils.getFileSizeKB(file);
		ZLogDebug.d(TAG, "fileSize=" + fileLen + "KB;path=" + file.getAbsolutePath());
		if (fileLen < getMinUploadLogFileSize()) {
			return false;
		}
		if (fileLen > getMaxUploadLogFileSize()) {
			try {
				ZLogDebug.e(TAG, "the file size exceeding maximum limit!!! size=" + fileLen);
				// An oversized file is deleted rather than uploaded, and this call reports false.
				file.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
		// A size inside the range still defers to the base class's own checks.
		return super.needUploadLog();
	}

	/*日志文件超过 x Kb 进行上传*/
	protected double getMinUploadLogFileSize() {
		return 1D;
	}

	/*日志文件超过 Double.MAX_VALUE Kb 进行删除*/
	protected double getMaxUploadLogFileSize() {
		return Double.MAX_VALUE;
	}
}
