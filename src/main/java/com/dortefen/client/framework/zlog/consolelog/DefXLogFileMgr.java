/*
 * Maintains the on-disk xlog files of one log worker: it bundles finished log files into zip
 * archives for upload, lists the archives waiting in the upload directory, and prunes stale files.
 * On export, doExport switches to a new log file and then calls getCurUploadLogFiles, which runs
 * zipLastLogFiles. zipLastLogFiles merges the records taken from mConfigData with files found by
 * scanning mWorkRootDir, zips them together with an info.txt JSON list, and deletes the sources
 * once the zip is written. check runs after the base check: it reports the size of the latest
 * earlier day's logs, removes orphaned .mmap2 cache files, and deletes .xlog files past the
 * retention hours. Scanning and expiry only consider file names that split on "_" into exactly two
 * parts, prefix and date.
 */
package com.dortefen.client.framework.zlog.consolelog;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortefen.zlog.ZLogDebug;
import com.dortefen.zlog.abs.IZLogDebug;
import com.dortefen.zlog.entity.LogFileDesc;
import com.dortefen.zlog.utils.DateUtils;
import com.dortefen.zlog.utils.FileUtils;
import com.dortefen.zlog.utils.ZipUtils;
import com.dortefen.zlog.workers.ZLogBaseDataFileMgr;
import com.dortefen.zlog.workers.ZLogBaseWriterFile;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DefXLogFileMgr extends ZLogBaseDataFileMgr<ZLogBaseWriterFile> {

    public DefXLogFileMgr(ZLogBaseWriterFile writer) {
        super(writer);
    }

    @Override
    protected void doExport(boolean includeWriterToday) {
        try {
            ZLogDebug.d(TAG, "exportLogFile begin");
            switchNewLogFile();
            List<LogFileDesc> LogFileDescs = getCurUploadLogFiles();
            // getCurUploadLogFiles yields either null or a one-element list that wraps the zip, so
            // checking the first entry covers the whole result.
            if (LogFileDescs == null || LogFileDescs.isEmpty() || LogFileDescs.get(0).logFile == null) {
                ZLogDebug.e(TAG, "exportLogFile zipLogFile is null");
            } else {
                ZLogDebug.d(TAG, "exportLogFile succeed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public ZLogFileInfo getLastLogFileInfo(boolean needFlush) {
        // needFlush always starts a new record; otherwise a new one starts only when
        // isNeedSwitchLogFile finds that the last record is from an earlier day or belongs to
        // another uid.
        if (needFlush) {
            switchNewLogInfo();
        } else if (isNeedSwitchLogFile()) {
            switchNewLogInfo();
        }

        return getCurAvailableLogFileInfo();
    }

    @Override
    public List<LogFileDesc> getCurUploadLogFiles() {
        File zipLogFile = zipLastLogFiles();
        if (zipLogFile != null && zipLogFile.exists()) {
            List<LogFileDesc> logFiles = new ArrayList<>();
            logFiles.add(new LogFileDesc(zipLogFile));
            return logFiles;
        }
        return null;
    }

    @Override
    public List<LogFileDesc> getNeedUploadLogFiles() {
      List<LogFileDesc> logFiles = new ArrayList<>();
      // getUnUploadLogZipFiles returns the result of listFiles, which is null if the directory
      // cannot be read; an empty list is returned then.
      File[] zipFiles = getUnUploadLogZipFiles();
      if (zipFiles == null) {
        return logFiles;
      }
      for (File zipFile : zipFiles) {
        logFiles.add(new LogFileDesc(zipFile));
      }
      return logFiles;
    }

    private int getLogSaveIndateHours() {
        return getContext().getConfig().getLogSaveIndateHours();
    }

    @Override
    public void check() {
        super.check();
        countAndNotifyLastDayLogFilesSize();
        cleanXLogMMAPFile();
        removeOverdueXLogFiles();
    }

    private File getUploadDir() {
        File file = new File(mWorkRootDir, "zlogupload/");
        FileUtils.mkDirsIfNot(file);

        return file;
    }

    private void cleanXLogMMAPFile() {
        final Set<String> recordFileNames = new HashSet<>();
        // The expected cache names come from each known record's namePrefix plus ".mmap2"; a
        // .mmap2 file in mWorkCacheDir that matches no record is treated as orphaned and deleted.
        for(LogFileDesc desc : mConfigData.mInfoList) {
            recordFileNames.add(desc.namePrefix + ".mmap2");
        }
        File[] allMMAPFiles = mWorkCacheDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                String mmapFileName = pathname.getName();
                ZLogDebug.d(TAG, "cleanXLogMMAPFile scan file name-->" + mmapFileName);
                if (!mmapFileName.endsWith(".mmap2")) {
                    return false;
                }
                return !recordFileNames.contains(mmapFileName);
            }
        });
        FileUtils.remove(allMMAPFiles);
    }

    private void removeOverdueXLogFiles() {
        File[] expiredFiles = mWorkRootDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname == null || !pathname.exists() || !pathname.isFile()) {
                    return false;
                }

                String fileName = pathname.getName();
                if (TextUtils.isEmpty(fileName)) {
                    return false;
                }
                // For a name "p_D.xlog" the split gives "p" and "D.xlog", and "D" is passed to
                // countDateHours; a prefix that itself contains "_" gives more than two parts, so
                // the file is never expired here.
                String[] pres = fileName.split("_");
                if (pres.length != 2) {
                    return false;
                }
                String name = pres[1].replace(".xlog", "");
                Integer countHours = DateUtils.countDateHours(name);
                // The comparison is strict, so a file whose age equals the retention hours is
                // kept; a date string that countDateHours cannot read (null) also keeps the file.
                if (countHours != null && countHours > getLogSaveIndateHours()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        FileUtils.remove(expiredFiles);
    }

    private File[] getUnUploadLogZipFiles() {
        File uploadDir = getUploadDir();

        File[] files = uploadDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname != null && pathname.exists()) {
                    String fileName = pathname.getName();
                    return fileName.endsWith(".zip");
                }
                return false;
            }
        });

        return files;
    }

    /**
     * Returns false only when the last record started today and its uid matches the current uid;
     * missing records, older days and changed users all return true.
     */
    private boolean isNeedSwitchLogFile() {
        LogFileDesc last = mConfigData.getLast();
        if (last != null && DateUtils.isToday(last.start)) {
            String uid = getContext().getUid();
            //判断用户id
            if (TextUtils.isEmpty(last.uid) && TextUtils.isEmpty(uid)) {
                ZLogDebug.d(TAG, "the uid is empty,not need switch");
                return false;
            } else if (TextUtils.equals(last.uid, uid)) {
                ZLogDebug.d(TAG, "the uid is equals,not need switch");
                return false;
            }
        }

        return true;
    }

    /**
     * Scanned records carry their File; records from the config data have none, so their path is
     * rebuilt in mWorkRootDir from the derived name.
     */
    private File getXlogFile(LogFileDesc desc) {
        if (desc.logFile != null) {
            return desc.logFile;
        } else {
            return new File(mWorkRootDir, getXLogFileName(desc));
        }
    }

    /**
     * Finds stray .xlog files in mWorkRootDir that are not yet in filterInfoList, excluding the
     * last record's prefix, matching paths or prefixes, and expired files; returns null rather
     * than an empty list when nothing is accepted.
     */
    private List<LogFileDesc> scanNeedUploadXLogFiles(final List<LogFileDesc> filterInfoList) {
        final LogFileDesc last = mConfigData.getLast();
        File[] scanXlogFiles = mWorkRootDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname == null || !pathname.exists() || !pathname.isFile()) {
                    ZLogDebug.d(TAG, "scanNeedUploadXLogFiles filter not file-->" + (pathname != null ? pathname.getAbsolutePath() : "null"));
                    return false;
                }

                String fileName = pathname.getName();
                if (TextUtils.isEmpty(fileName)) {
                    ZLogDebug.d(TAG, "scanNeedUploadXLogFiles filter empty-->" + pathname.getAbsolutePath());
                    return false;
                }
                String[] pres = fileName.split("_");
                if (pres.length != 2) {
                    ZLogDebug.d(TAG, "scanNeedUploadXLogFiles filter error name-->" + pathname.getAbsolutePath());
                    return false;
                }
                //最后一条文件
                if (last != null && TextUtils.equals(last.namePrefix, pres[0])) {
                    ZLogDebug.d(TAG, "scanNeedUploadXLogFiles filter last file-->" + pathname.getAbsolutePath());
                    return false;
                }

                //filterInfoList中的文件
                if (filterInfoList != null && !filterInfoList.isEmpty()) {
                    for (LogFileDesc desc : filterInfoList) {
                        if (desc.logFile != null
                                && TextUtils.equals(desc.logFile.getAbsolutePath(), pathname.getAbsolutePath())) {
                            ZLogDebug.d(TAG, "scanNeedUploadXLogFiles filter in-->" + pathname.getAbsolutePath());
                            return false;
                        }

                        //同名前缀的也不处理
                        if (TextUtils.equals(desc.namePrefix, pres[0])) {
                            ZLogDebug.d(TAG, "scanNeedUploadXLogFiles filter in name pre-->" + pathname.getAbsolutePath());
                            return false;
                        }
                    }
                }

                String name = pres[1].replace(".xlog", "");
                Integer countHours = DateUtils.countDateHours(name);
                if (countHours != null && countHours > getLogSaveIndateHours()) {
                    ZLogDebug.d(TAG, "scanNeedUploadXLogFiles filter time out-->" + pathname.getAbsolutePath());
                    return false;
                }
                return true;
            }
        });

        if (scanXlogFiles != null && scanXlogFiles.length > 0) {
            List<LogFileDesc> results = new ArrayList<>();
            for (File file : scanXlogFiles) {
                ZLogDebug.d(TAG, "scanNeedUploadXLogFiles need upload-->" + file.getAbsolutePath());
                results.add(new LogFileDesc(file));
            }
            return results;
        }

        return null;
    }

    /**
     * Returns the zip File, or null when no candidate file exists or an exception occurs;
     * getCurUploadLogFiles still checks exists() because a failed zipFiles call also returns the
     * File.
     */
    private File zipLastLogFiles() {
        try {
            List<LogFileDesc> needZipArray = mConfigData.getAndDeleteOldLogRecordData();
            if (needZipArray != null && !needZipArray.isEmpty()) {
                for (LogFileDesc desc : needZipArray) {
                    ZLogDebug.d(TAG, "zipLastLogFiles get need upload->" + desc.toString());
                }
            }
            // The config records are passed as a filter so that the scan does not add a second
            // entry for a file already listed.
            List<LogFileDesc> otherDescs = scanNeedUploadXLogFiles(needZipArray);
            if (needZipArray == null) {
                needZipArray = new ArrayList<>();
            }
            if (otherDescs != null) {
                needZipArray.addAll(otherDescs);
            }

            if (needZipArray.isEmpty()) {
                return null;
            }

            Set<ZipUtils.Entry> zipEntries = new HashSet<>();
            Iterator<LogFileDesc> iterator = needZipArray.iterator();
            // Records whose file is missing are removed from needZipArray here, so info.txt and
            // the later deletion loop only cover files that went into the zip.
            while (iterator.hasNext()) {
                LogFileDesc desc = iterator.next();
                File xlogFile = getXlogFile(desc);
                if (xlogFile.exists()) {
                    // getXLogFileName also fills desc.fileName on records without a File, so the
                    // JSON written below includes the derived name.
                    zipEntries.add(new ZipUtils.FileEntry(getXLogFileName(desc), xlogFile));
                } else {
                    iterator.remove();
                }
            }

            if (zipEntries.isEmpty()) {
                return null;
            }

            // 压缩
            File zipFile = new File(getUploadDir(), FileUtils.generateUniqueFileName() + ".zip");
            TypeToken<List<LogFileDesc>> typeToken = new TypeToken<List<LogFileDesc>>() {
            };
            Type type = typeToken.getType();
            String jsonFormat = new Gson().toJson(needZipArray, type);
            zipEntries.add(new ZipUtils.BytesEntry("info.txt", jsonFormat.getBytes()));

            // Sources are deleted only after a successful zip; on failure the .xlog files stay in
            // place.
            boolean succeed = ZipUtils.zipFiles(zipFile.getAbsolutePath(), zipEntries);
            if (succeed) {
                for (LogFileDesc desc : needZipArray) {
                    File xlogFile = getXlogFile(desc);
                    FileUtils.remove(xlogFile.getAbsolutePath());
                }
            }

            return zipFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Groups record file paths by the day of their start time, picks the latest day before today,
     * sums that day's file sizes in KB and posts them as an EVENT_LAST_LOG_FILES_SIZE event. With
     * one record or none there is no earlier finished day to report.
     */
    private void countAndNotifyLastDayLogFilesSize() {
        List<LogFileDesc> descs = mConfigData.getAllLogRecordList();
        if (descs == null || descs.size() <= 1) {
            return;
        }
        Map<Long, List<String>> timeMap = new HashMap<>();
        long start = -1;
        long today = DateUtils.getToday();
        for (LogFileDesc desc : descs) {
            Long time = DateUtils.formatDay(desc.start);
            List<String> paths = timeMap.get(time);
            if (paths == null) {
                paths = new ArrayList<>();
            }
            File xlogFile = getXlogFile(desc);
            paths.add(xlogFile.getAbsolutePath());
            timeMap.put(time, paths);

            // Example: records on days A < B < today give start = B; if every record is from
            // today, start stays -1 and no event is sent.
            if (time < today
                    && start < time) {
                start = time;
            }
        }

        if (start > 0) {
            List<String> paths = timeMap.get(start);
            double totalSizeKB = 0;
            for (String p : paths) {
                File f = new File(p);
                double fSize = FileUtils.getFileSizeKB(f);
                totalSizeKB += fSize;
            }

            IZLogDebug.ZLogEvent event = new IZLogDebug.ZLogEvent(IZLogDebug.ZLogEvent.EVENT_LAST_LOG_FILES_SIZE);
            event.arg1 = (int) start;
            event.arg2 = totalSizeKB;
            ZLogDebug.onEvent(event);
        }
    }

    private LogFileDesc switchNewLogInfo() {

        return mConfigData.switchNewLogInfo();
    }

    /**
     * The name is computed once as namePrefix_day.xlog and stored on desc, so repeated calls on
     * the same record return the same string.
     */
    private String getXLogFileName(LogFileDesc desc) {
        if (desc.logFile != null) {
            return desc.logFile.getName();
        }

        if (TextUtils.isEmpty(desc.fileName)) {
            desc.fileName = desc.namePrefix + "_" + DateUtils.formatDayStr(desc.start) + ".xlog";
        }
        return desc.fileName;
    }

}
