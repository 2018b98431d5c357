/*
 * Moves stored trace rows from the database to the server in batches. init sets rows still marked
 * status 1 back to 0 on an IO thread. Each doUpload takes up to 50 of the oldest uploadable rows,
 * marks them 1, groups them by uid and passes each group to reportData. reportData writes a group
 * to a temp file, uploads the file through the context's uploader, deletes the file, and then
 * removes the rows on success or sets them back to 0 on failure. Export is not supported.
 */
package com.dortefen.client.framework.zlog.trace;

import android.text.TextUtils;

import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.CloseUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.ZCMCrashReport;
import com.dortefen.client.framework.zlog.trace.tracedb.TraceInfo;
import com.dortefen.client.framework.zlog.trace.tracedb.TraceInfoDBHelper;
import com.dortefen.zlog.ZLogDebug;
import com.dortefen.zlog.abs.IZLogUploader;
import com.dortefen.zlog.entity.LogFileDesc;
import com.dortefen.zlog.errors.ZLogError;
import com.dortefen.zlog.utils.FileUtils;
import com.dortefen.zlog.workers.ZLogBaseDataDBMgr;

import java.io.File;
import java.io.PrintWriter;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ZCMTraceDataDBMgr extends ZLogBaseDataDBMgr<ZCMTraceDBWriter> {
    /**
     * Milliseconds of the last successful upload. 0 means none yet, so the first success reports a
     * duration of -1.
     */
    private long lastUploadSucceedTime = 0L;

    public ZCMTraceDataDBMgr(ZCMTraceDBWriter writer) {
        super(writer);
    }

    @Override
    public void init() {
        initDB();
    }

    private void initDB() {
        // Runs the status reset on Schedulers.io, off the thread that calls init, and ignores the
        // result.
        Observable
                .just(true)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Boolean, Object>() {
                    @Override
                    public Object call(Boolean aBoolean) {
                        // reset entries left in uploading state back to normal
                        List<TraceInfo> list = TraceInfoDBHelper.INSTANCE.getAllWithStatus(1);
                        TraceInfoDBHelper.INSTANCE.updateStatus(list, 0);
                        return null;
                    }
                })
                .subscribe(new SimpleSubscriber<>());
    }

    @Override
    public void check() {
        // check always passes true, so even a batch under 20 rows is uploaded.
        doUpload(true);
    }

    @Override
    protected void doExport(boolean checkLimit) {
        // Throws on every call, whatever checkLimit is.
        throw new UnsupportedOperationException("the ZCMTrace not support the export data!!!");
    }

    @Override
    protected void doUpload(boolean fire) {
        // Gives up, in this order: when there is no network, when the config needs a login and no
        // user is logged in, and when there are no rows.
        if (!getContext().isNetAvailable()) {
            ZLogDebug.d(TAG, "doUpload net not available!!!");
            return;
        }
        if (getContext().getConfig().uploadNeedLogin() && !getContext().isUserLogin()) {
            ZLogDebug.d(TAG, "doUpload not login!!!");
            return;
        }
        List<TraceInfo> list = TraceInfoDBHelper.INSTANCE.getOldUploadAbleList(50);
        if (list == null || list.isEmpty()) {
            ZLogDebug.d(TAG, "upload msg list is empty!!!");
            return;
        }
        // Small batches wait unless forced. With 12 rows, fire=false returns here and fire=true
        // uploads all 12. With 35 rows, the batch goes either way.
        if (list.size() < 20) {
            if (!fire) {
                ZLogDebug.d(TAG, "not upload!!! msg list size=" + list.size());
                return;
            } else {
                ZLogDebug.d(TAG, "fire upload list size=" + list.size());
            }
        }
        //这里更新状态后，如果因为其他原因崩溃，则会丢失一部分数据，在上传失败的回调里更新状态为正常状态
        TraceInfoDBHelper.INSTANCE.updateStatus(list, 1);
        // Example: of 50 rows, 30 have uid "a" and 20 are blank while the current uid is "b",
        // giving two uploads of 30 and 20. A group whose key is empty is skipped below and keeps
        // status 1 until the next init.
        Map<String, List<TraceInfo>> groupMap = groupDataWithUid(list);
        for (Map.Entry<String, List<TraceInfo>> entry : groupMap.entrySet()) {
            String uid = entry.getKey();
            List<TraceInfo> infoList = entry.getValue();
            if (TextUtils.isEmpty(uid) || infoList == null || infoList.isEmpty()) {
                continue;
            }

            reportData(uid, infoList);
        }
    }

    private Map<String, List<TraceInfo>> groupDataWithUid(List<TraceInfo> list) {
        Map<String, List<TraceInfo>> groupMap = new HashMap<>();
        for (TraceInfo info : list) {
            // Rows stored without a uid fall back to the uid current at upload time.
            String uid = TextUtils.isEmpty(info.getUid()) ? getContext().getUid() : info.getUid();
            List<TraceInfo> infoList = groupMap.get(uid);
            if (infoList == null) {
                infoList = new ArrayList<>();
                groupMap.put(uid, infoList);
            }
            infoList.add(info);
        }
        return groupMap;
    }

    /**
     * The chain has no scheduler, so the temp-file write in map runs on the calling thread while
     * the lock is held.
     */
    private synchronized void reportData(final String uid, final List<TraceInfo> infos) {
        ZLogDebug.d(TAG, "report upload msg;;uid=" + uid + ";;list size=" + infos.size());
        // A one-element array lets the map step hand the file to the subscriber for deletion. It
        // stays null if writing failed, and then nothing is deleted.
        final File[] targetFile = new File[1];
        Observable
                .just(infos)
                .map(new Func1<List<TraceInfo>, File>() {
                    @Override
                    public File call(List<TraceInfo> traceInfos) {
                        // write2tempFile returns null on any failure. The existence check turns
                        // that into an error, so the failure path still resets the rows to 0.
                        File file = write2tempFile(traceInfos);
                        if (!FileUtils.isFileExists(file)) {
                            throw new InvalidParameterException("trace file not exists!!!");
                        }
                        targetFile[0] = file;
                        return file;
                    }
                })
                .flatMap(new Func1<File, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final File file) {
                        return Observable.create(new Observable.OnSubscribe<Boolean>() {
                            @Override
                            public void call(final Subscriber<? super Boolean> subscriber) {
                                LogFileDesc fileDesc = new LogFileDesc(file);
                                // The group's uid goes with the file, so rows are sent under the
                                // user that stored them, not only the current one.
                                fileDesc.uid = uid;
                                IZLogUploader uploader = getContext().getUploader();
                                uploader.doUpload(file.getAbsolutePath(),
                                        new IZLogUploader.UploadResult() {
                                            @Override
                                            public void onSucceed(String path) {
                                                subscriber.onNext(true);
                                                subscriber.onCompleted();
                                            }

                                            @Override
                                            public void onFailure(String path, String reason) {
                                                // A failed upload arrives as onError, which routes
                                                // to failureAfter.
                                                subscriber.onError(new ZLogError("upload file error::>>" + reason));
                                                subscriber.onCompleted();
                                            }
                                        }, fileDesc);
                            }
                        });

                    }
                })
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        succeedAfter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ZCMCrashReport.report(new ZLogError("reportData==>" + e.toString()), null);
                        failureAfter(e.toString());
                    }

                    // Deletes the temp file and returns the rows to status 0 so a later doUpload
                    // can pick them again. It also reports a dev trace carrying the error text.
                    private void failureAfter(String msg) {
                        File temp = targetFile[0];
                        if (temp != null) {
                            FileUtils.remove(temp.getAbsolutePath());
                        }
                        //上传失败，将目标数据状态更改为normal
                        TraceInfoDBHelper.INSTANCE.updateStatus(infos, 0);
                        ZLogDebug.e(TAG, "reportData failure");
                        ZCMTrace.traceDev("dev_trace_test_v4_db_upload_failure", msg);
                    }

                    // Deletes the temp file and the uploaded rows, then reports how many status-0
                    // rows remain and the milliseconds since the previous success, or -1 on the
                    // first one.
                    private void succeedAfter() {
                        File temp = targetFile[0];
                        if (temp != null) {
                            FileUtils.remove(temp.getAbsolutePath());
                        }
                        TraceInfoDBHelper.INSTANCE.remove(infos);
                        ZLogDebug.d(TAG, "reportData succeed");
                        long count = TraceInfoDBHelper.INSTANCE.countWithStatus(0);
                        long time = -1L;
                        if (lastUploadSucceedTime > 0L) {
                            time = System.currentTimeMillis() - lastUploadSucceedTime;
                        }
                        lastUploadSucceedTime = System.currentTimeMillis();
                        ZCMTrace.traceDev("dev_trace_test_v4_db_upload_succeed",
                                "", "count", "" + count, "duration", "" + time);

                    }
                });
    }

    /**
     * null when the context has no work temp dir. Otherwise a uniquely named file whose name
     * starts with "trace_".
     */
    private File getTempTraceFile() {
        File tempDir = getContext().getWorkTempDir();
        if (tempDir == null) {
            return null;
        }
        return new File(tempDir, "trace_" + FileUtils.generateUniqueFileName());
    }

    /**
     * Writes each row's stored content, encrypted Base64 or plain JSON, as one line. Returns null
     * when there is no temp dir, or when writing throws, in which case the partial file is deleted
     * first.
     */
    private File write2tempFile(List<TraceInfo> traceInfos) {
        File tempFile = getTempTraceFile();
        if (tempFile == null) {
            return null;
        }
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(tempFile);
            for (TraceInfo traceInfo : traceInfos) {
                writer.println(traceInfo.getContent());
            }
            writer.flush();
            writer.close();
            return tempFile;
        } catch (Exception e) {
            e.printStackTrace();
            ZCMCrashReport.report(new ZLogError("write2tempFile==>" + e.toString()), null);
            FileUtils.remove(tempFile.getAbsolutePath());
            return null;
        } finally {
            // Covers the path where writing throws before close. Closing a PrintWriter a second
            // time after success has no effect.
            CloseUtils.closeQuietly(writer);
        }
    }
}
