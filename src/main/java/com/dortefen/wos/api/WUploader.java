/*
 * Runs one upload of one file on an AsyncTask and reports the outcome to the listeners given at
 * construction. start() queues the task once. In the background it checks the network and the
 * cancel state, and returns early if the task info already holds a valid url. Otherwise it
 * computes the chunk data and then sends a precheck request, whose answer says whether the server
 * already has the file, whether to send it whole or in slices, and which slices remain. A whole
 * file goes up in one request, while a sliced file sends each remaining slice and then a finish
 * request. The task state lives in the shared BaseUploader: cancel() writes it, every network step
 * reads it after its request returns, and onPostExecute turns the result into FINISH or FAIL plus
 * one listener call.
 */
package com.dortefen.wos.api;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.wos.WError;
import com.dortefen.wos.WFilePathInfo;
import com.dortefen.wos.WUploadManager;
import com.dortefen.wos.util.ClockUtils;
import com.dortefen.wos.util.FileChecksum;
import com.dortefen.wos.util.HttpHelper;
import com.dortefen.wos.util.NetUtils;
import com.dortefen.wos.util.TimeUtils;
import com.dortefen.wos.task.ApiResult;
import com.dortefen.wos.task.ChunkInfo;
import com.dortefen.wos.task.UploadChunks;
import com.dortefen.wos.task.UploadTaskInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一次上传任务交互
 * <p>
 * 使用方式：
 * <p>
 * 开始<br>
 * WUploader.start();<br>
 * 取消<br>
 * WUploader.cancel();
 */
public class WUploader {
    /**
     * Tag for the debug logs, which are only written when DeviceInfo2.debugEnabled is set.
     */
    private static final String TAG = "[WUpload]";

    /**
     * Supplies the task id (getKey), the file path info, the chunk set, any stored url and the
     * size value sent to the server; finishUpload writes the new url back into it.
     */
    private UploadTaskInfo mTaskInfo; //上传任务
    /**
     * Built once per uploader, so the task can run at most once; start() only executes it while
     * its status is PENDING.
     */
    private UploadTask2 mUploadTask; //对应一个上传
    /**
     * Holds the state read by cancel(), the is* queries and every network step, and also computes
     * chunks and performs the streaming posts for slices and small files.
     */
    private BaseUploader mUploadTaskHandler; //普通上传相关数据处理.
    /**
     * Both listeners are set to null in finishUpload, so once the task ends no further callbacks
     * reach them.
     */
    private WUploadManager.OnUploadListener mUploadListener;
    private WUploadManager.OnUploadProgressListener mProgressListener;

    /**
     * 构造
     *
     *
     * @param uploadTaskInfo  上传任务
     * @param onUploadListener 上传结果监听
     * @param onUploadProgressListener 上传进度监听
     */
    public WUploader(UploadTaskInfo uploadTaskInfo,
                     WUploadManager.OnUploadListener onUploadListener,
                     WUploadManager.OnUploadProgressListener onUploadProgressListener) {
        // A null task info is rejected at once because getTaskId and every upload step read from
        // it.
        if (uploadTaskInfo == null) throw new IllegalArgumentException("WFileUploadTaskInfo不能为空！");
        mTaskInfo = uploadTaskInfo;
        mUploadTask = new UploadTask2();
        mUploadTaskHandler = new BaseUploader();
        mUploadListener = onUploadListener;
        mProgressListener = onUploadProgressListener;
    }

    /**
     * Synchronized with cancel() so the state check and the queueing cannot run at the same time
     * as a cancel; the task id is returned whether or not this call queued the task.
     */
    public synchronized String start() {
        if (mUploadTask.getStatus() == AsyncTask.Status.PENDING) {
            // The state is set before execution is queued and a cancelled state is kept, so a
            // cancel() made before start() still stops the task.
            if (!mUploadTaskHandler.isCancelled()) mUploadTaskHandler.setState(WUploadManager.UploadTaskStatus.START); // 已开始
            //开启异步操作
            mUploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            log("开始上传任务，taskId:" + getTaskId());
        } else {
            // Reached on a second call, or after the task has run; nothing is queued again.
            log("上传任务已经在执行中，taskId:" + getTaskId());
        }
        return getTaskId();
    }

    /**
     * Returns false only for state 3, the branch logged as complete. States 2 and 4 return true
     * without changing the state, and any other state is switched to CANCEL. The running task is
     * not interrupted here; each network step checks isCancelled() after its request returns and
     * stops with buildCancelError().
     */
    public synchronized boolean cancel() {
        boolean cancel;
        if (mUploadTaskHandler.getState() == 3) {
            // 任务已经完成啦。
            cancel = false;
            log("取消上传任务失败，当前任务状态为完成，taskId:" + getTaskId());
        } else if (mUploadTaskHandler.getState() == 2) {
            cancel = true;
            log("取消上传任务失败，当前任务状态为取消，taskId:" + getTaskId());
        } else if (mUploadTaskHandler.getState() == 4) {
            cancel = true;
            log("取消上传任务失败，当前任务状态为失败，taskId:" + getTaskId());
        } else {
            log("取消上传任务成功，taskId:" + getTaskId());
            mUploadTaskHandler.setState(WUploadManager.UploadTaskStatus.CANCEL); // 已取消
            cancel = true;
        }
        return cancel;
    }

    /**
     * 任务是否在进行中(排队或者执行中)
     *
     * @return 任务开始即标识此任务处于进行中状态.
     */
    public boolean isRunning(){
        // Delegates to the shared handler, so the answer reflects whatever state start(), cancel()
        // or finishUpload last set.
        return mUploadTaskHandler.isPending();
    }

    /**
     * 任务是否已经完成 (完成表述成功)
     *
     * @return 上传成功
     */
    public boolean isFinish(){
        return mUploadTaskHandler.isCompleted();
    }

    /**
     * 任务是否已经取消 (取消才视为任务取消)
     *
     * @return 任务已取消
     */
    public boolean isCanceled(){
        return mUploadTaskHandler.isCancelled();
    }

    /**
     * 任务是否已经结束 (成功或者取消或者失败)
     *
     * @return 上传异常或者结束
     */
    public boolean isTaskOver(){
        return mUploadTaskHandler.isFinished();
    }

    public String getTaskId() {
        // The task info key serves as the task id that start() returns and that every listener
        // callback receives.
        return mTaskInfo.getKey();
    }

    protected UploadChunks getFileSha1Info() {
        // Chunk set filled by uploadChunks; the precheck sends its chunk list, and small uploads
        // may fall back to its first sha.
        return mTaskInfo.getChunkSet();
    }

    protected WFilePathInfo getFilePathInfo(){
        return mTaskInfo.getInfo();
    }

    /**
     * 异步-上传执行快
     *
     */
    class UploadTask2 extends AsyncTask<String, Long, ResultPair<WError, UploadResult>> {

        /**
         * Runs on the worker thread and stops at the first failure, returning an error pair so
         * that later requests are never sent. The order is: network, cancel, stored url, chunk
         * computation, precheck, then either the single or the sliced upload.
         */
        protected ResultPair<WError, UploadResult> upload(String... strings) {
            boolean isNetworkAvailable = NetUtils.isNetworkAvailable();
            if (!isNetworkAvailable) {
                //网络不可用.
                return new ResultPair<WError, UploadResult>(new WError(WError.NETWORK_UNAVAILABLE, "网络不可用"), null);
            }
            // Checked before any request, so a task cancelled before it began running sends
            // nothing.
            if (mUploadTaskHandler.isCancelled()) {
                return new ResultPair<WError, UploadResult>(buildCancelError(), null);
            }

            WUploadManager.WosUrl wosUrl = mTaskInfo.getWosUrl();
            // A valid stored url means the file was already uploaded; it is marked as a full hit
            // and returned as success without computing chunks or contacting the server.
            if (wosUrl != null && wosUrl.isValidUrl()) {
                wosUrl.setAllhit(true);
                if (DeviceInfo2.debugEnabled) {
                    Log.d(TAG, "发现此文件已经上传成功，直接返回!path:" + getFilePathInfo().getFilePath());
                }
                return new ResultPair<WError, UploadResult>(WError.Success(), new UploadResult(wosUrl));
            }

            WError error = null;
            long shaStartTime = 0L;
            // The start time is only taken in debug mode, where it feeds the timing log written
            // after chunk computation.
            if (DeviceInfo2.debugEnabled) shaStartTime = ClockUtils.nowMillis();
            try {
                // Fills the chunk set that the precheck sends; a null or successful result
                // continues, because findError only stops on a non-null failing error.
                error = mUploadTaskHandler.uploadChunks(mTaskInfo);
            } catch (IOException e) {
                error = new WError(WError.IO_EXCEPTION, "计算分片抛出IO异常！" + e.getMessage());
                if (DeviceInfo2.debugEnabled) e.printStackTrace();
            }
            if (findError(error)) {
                return new ResultPair<WError, UploadResult>(error, null);
            }
            if (DeviceInfo2.debugEnabled)
                Log.v(TAG, "sha计算耗时：" + (ClockUtils.nowMillis() - shaStartTime) + "ms.");


            ResultPair<WError, PreCheckResult> preCheckPair = preCheckUpload();
            error = preCheckPair.error;
            PreCheckResult preCheckResult = preCheckPair.value;
            if (findError(error)) {
                return new ResultPair<WError, UploadResult>(error, null);
            }

            // On a hit the server already holds the file; error is the success value from
            // preCheckUpload here, and the url comes from the precheck data.
            if (preCheckResult.isAllHit()) {
                if (DeviceInfo2.debugEnabled)
                    Log.d(TAG, "当前上传文件命中秒传！path:" + getFilePathInfo().getFilePath() + ";taskId:" + getTaskId());
                return new ResultPair<WError, UploadResult>(error, new UploadResult(preCheckResult.wosUrl));
            }

            ResultPair<WError, UploadResult> uploadResultPair = null;
            // This value, also sent as filesize in the precheck, is the total that the progress
            // listeners report against.
            long fileSize = mTaskInfo.getLastUsed();
            // A slice size of 0 or below, including a missing slice_size, selects the
            // single-request upload; otherwise the parts listed by the server are sent one by one.
            if (preCheckResult.isSmallFile()) {
                uploadResultPair = uploadSmallFile(preCheckResult, new FileProgressListener(this, fileSize));
            } else {
                try {
                    uploadResultPair = bigFileUpload(preCheckResult, new ProgressBroadcastListener(this, fileSize));
                } catch (JSONException e){
                    uploadResultPair = new ResultPair<WError, UploadResult>(
                            new WError(WError.JSON_PARSE_FAIL, "大文件上传json解析异常！"), null);
                    if (DeviceInfo2.debugEnabled) e.printStackTrace();
                }
            }
            return uploadResultPair ;
        }

        /**
         * 进度回调
         *
         * @param values [已上传字节数, 总字节数]
         */
        protected void reportProgress(Long... values) {
            // Skipped after a cancel, so a cancelled task reports no further progress.
            if(mProgressListener!=null && !isCanceled()) {
                final long process = values[0];
                final long total = values[1];
                // While the task is not finished, a full count is held back by 5 bytes: with total
                // 1000, a process of 1000 is reported as 995, so listeners do not see completion
                // before the server has confirmed it.
                long realProcess = !isFinish() && process == total ? process - 5 : process;
                mProgressListener.onUploadProgress(getTaskId(), realProcess, total);
            }
        }

        @Override
        protected ResultPair<WError, UploadResult> doInBackground(String... strings) {
            // Everything in upload(), including all network calls, runs on the executor thread
            // chosen in start().
            return upload(strings);
        }

        @Override
        protected void onPostExecute(ResultPair<WError, UploadResult> errorUploadResultPair) {
            // Runs on the main thread with the pair returned by upload(); the end state and the
            // listener callback are set here.
            finishUpload(errorUploadResultPair);
        }

        /** Lets the progress listeners of this package publish through the task. */
        void postProgress(Long... values) {
            publishProgress(values);
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            reportProgress(values);
        }

        /**
         * Decides the final state and makes the single result callback for the task.
         */
        protected void finishUpload(ResultPair<WError, UploadResult> errorUploadResultPair) {
            if (DeviceInfo2.debugEnabled)
                Log.d(TAG, "上传结果:" + errorUploadResultPair.error);
            // Success needs a non-null successful error and no cancel, so a cancel that arrives
            // during the upload sends even a server success into the failure branch.
            if (errorUploadResultPair.error != null && errorUploadResultPair.error.isSuccess()
                    && !isCanceled()) {
                mUploadTaskHandler.setState(WUploadManager.UploadTaskStatus.FINISH); // 已完成
                // Storing the url lets a later upload of the same task info return it at once
                // through the stored-url check in upload().
                mTaskInfo.setWosUrl(errorUploadResultPair.value.url);
                long fileSize = mTaskInfo.getLastUsed();
                publishProgress(fileSize, fileSize);
                if (mUploadListener != null) {
                    mUploadListener.onUploadSuccess(getTaskId(), errorUploadResultPair.value.url);
                }
            } else {
                // A cancelled task keeps its CANCEL state; the listener still gets onUploadFailed,
                // with whatever error the pair holds.
                if (!isCanceled()) mUploadTaskHandler.setState(WUploadManager.UploadTaskStatus.FAIL); // 已失败
                if (mUploadListener != null) {
                    if (errorUploadResultPair.error == null)
                        errorUploadResultPair.error = new WError(WError.ERROR_NONE_INFO, "");
                    mUploadListener.onUploadFailed(getTaskId(), errorUploadResultPair.error);
                }
            }
            //任务已经结束，监听器即置为null.
            mUploadListener = null;
            mProgressListener = null;

        }

    }

    /**
     * 预检上传接口
     *
     * @return WError
     */
    private ResultPair<WError, PreCheckResult> preCheckUpload() {
        // Builds the precheck request; the answer's allhit, slice_size, session and uploadparts
        // are read by parsePreCheckData.
        String appUrl = getUploadUrl();
        // A LinkedHashMap iterates in insertion order, unlike the HashMap used by the other
        // requests.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("op", "upload_precheck");
        params.put("filesize", String.valueOf(mTaskInfo.getLastUsed()));
        // slice_size is sent as 0 when the task info reports itself expired, and as its
        // getExpireSeconds value otherwise.
        params.put("slice_size", mTaskInfo.isExpired()?"0":String.valueOf(mTaskInfo.getExpireSeconds()));
        // The locally computed chunk list is sent as a JSON array built from each ChunkInfo's
        // toJson().
        params.put("uploadparts", buildPreCheckUploadParts(getFileSha1Info().getChunks()));
        params.put("ttl", String.valueOf(getFilePathInfo().getWosFileExpireOfHour()));
        params.put(DeviceInfo2.devInfoName, DeviceInfo2.generateDeviceFingerprint());
        HashMap<String, String> headers = new HashMap<>();
        TimeUtils.addTokenHeader(headers, getFilePathInfo().getWosToken());
        HttpHelper.HttpResult result = HttpHelper.post(DeviceInfo2.appContext, appUrl, params, headers);
        // The cancel check comes after the blocking post and before the result is read, so a
        // cancel during the request wins over whatever the server returned.
        if (mUploadTaskHandler.isCancelled()) {
            log("上传任务被取消，停止预检接口向下执行");
            return new ResultPair<WError, PreCheckResult>(buildCancelError(), null);
        }
        if (result.status == HttpHelper.HttpResult.Status.FAILURE) {
            // A failure body may carry a server error; only when it cannot be parsed is a generic
            // CONNECT_REQUEST_FAIL built from the result's text.
            WError error = TimeUtils.parseError(result.body);
            if (error == null)
                error = new WError(WError.CONNECT_REQUEST_FAIL, "预检接口请求失败." + result.toString());
            return new ResultPair<WError, PreCheckResult>(error, null);
        } else {
            PreCheckResult preCheckResult = null;
            try {
                preCheckResult = parsePreCheckData(result.body);
            } catch (JSONException e) {
                e.printStackTrace();
                WError error = new WError(WError.JSON_PARSE_FAIL, "预检接口json数据解析失败！");
                return new ResultPair<WError, PreCheckResult>(error, null);
            }
            // A parsed non-success code becomes the returned error; this includes the -1 that
            // parsePreCheckData sets for a hit without a url.
            if (!preCheckResult.isSuccess()) {
                return new ResultPair<WError, PreCheckResult>(
                        new WError(preCheckResult.code, preCheckResult.msg), null);
            }

            // Success is paired with the parsed result so that upload() can branch on the hit flag
            // and the slice size.
            return new ResultPair<WError, PreCheckResult>(WError.Success(), preCheckResult);
        }
    }

    /**
     * 执行大文件上传
     *
     * @param preCheckResult   预检返回结果
     * @param progressListener 上传进度监听
     * @return 返回具体上传error结果：成功或者错误码.
     */
    private ResultPair<WError, UploadResult> bigFileUpload(PreCheckResult preCheckResult,
                                                           ProgressListener progressListener) throws JSONException {
        // With no parts there is nothing to send and no offset to resume from, so the server data
        // is treated as invalid.
        if (preCheckResult.uploadParts == null || preCheckResult.uploadParts.isEmpty()) {
            WError error = new WError(WError.SERVER_DATA_INVALID, "uploadParts is empty.");
            return new ResultPair<WError, UploadResult>(error, null);
        }
        ChunkInfo chunkInfo = preCheckResult.uploadParts.get(0);

        // Passes the first remaining part's offset with a total of -1; if the server lists parts
        // starting at offset 3000, progress starts from 3000 instead of 0.
        if (progressListener != null) {
            if (DeviceInfo2.debugEnabled)
                Log.d(TAG, "大文件上传，确定续传位置：" + chunkInfo.getOffset());
            // 确定续传起始位置：续传位置到当前分片开始位置为已经上传成功的字节数大小
            progressListener.onProgress(chunkInfo.getOffset(), -1);
        }

        boolean hasError = false;
        WError error = null;
        // Parts are sent in the server's order, and the loop stops at the first failing part,
        // leaving the rest unsent; a cancel noticed inside sliceUpload also ends the loop through
        // its cancel error.
        for (int i = 0, count = preCheckResult.uploadParts.size(); i < count; i++) {
            chunkInfo = preCheckResult.uploadParts.get(i);

            // 大文件 - 逐个分片上传
            error = sliceUpload(preCheckResult.session, chunkInfo, progressListener);
            if (!error.isSuccess()) {
                hasError = true;
                break;
            }
        }

        if (hasError) {
            return new ResultPair<WError, UploadResult>(error, null);
        }

        // The finish request is sent only after every part has succeeded, and it uses the same
        // session.
        return finishSliceUpload(preCheckResult.session, getFilePathInfo());
    }

    /**
     * 分片上传
     *
     * @param session          当前上传session，用于校验本次上传合法性
     * @param chunkInfo        分片信息
     * @param progressListener 上传进度监听
     * @return 上传结果，参见错误码
     */
    private WError sliceUpload(String session, ChunkInfo chunkInfo,
                               ProgressListener progressListener) throws JSONException {
        // A new wrapper around the shared listener is built for each part, together with that
        // part's info.
        final OffsetProgressListener listener = new OffsetProgressListener(
                this, progressListener, chunkInfo);
        String filePath = getFilePathInfo().getFilePath();
        String appUrl = getUploadUrl();
        Map<String, String> params = new HashMap<>();
        params.put("op", "upload_slice_data");
        params.put("session", session);
        // The offset and sha describe which range of the file this body holds; post2 is given the
        // path, offset and length to send from.
        params.put("offset", String.valueOf(chunkInfo.getOffset()));
        params.put("sha", chunkInfo.getDataSha());
        params.put(DeviceInfo2.devInfoName, DeviceInfo2.generateDeviceFingerprint());
        Map<String, String> headers = new HashMap<>();
        TimeUtils.addTokenHeader(headers, getFilePathInfo().getWosToken());
        headers.put("ChunkedStreamingMode", String.valueOf(262144));
        HttpHelper.HttpResult result = mUploadTaskHandler.post2(DeviceInfo2.appContext, appUrl, params, headers,
                filePath, chunkInfo.getOffset(), chunkInfo.getDataLen(), listener);
        // As in the precheck, a cancel during the post discards the response.
        if (mUploadTaskHandler.isCancelled()) {
            log("上传任务被取消，停止分片上传接口向下执行");
            return buildCancelError();
        }
        if (result.status == HttpHelper.HttpResult.Status.FAILURE) {
            WError error = TimeUtils.parseError(result.body);
            if (error == null) {
                error = new WError(WError.CONNECT_REQUEST_FAIL, "分片上传接口请求失败." + result.toString());
            }
            return error;
        } else {
            // The JSONObject constructor throws on a malformed body; the exception passes out of
            // this method and bigFileUpload and is caught in upload().
            JSONObject jsonObject = new JSONObject(result.body);
            ApiResult r = new ApiResult();
            TimeUtils.fillFromJson(r, jsonObject);
            if (!r.isSuccess()) {
                return new WError(r.code, r.msg);
            }
            // upload success
        }
        return WError.Success();
    }

    /**
     * 结束分片上传
     *
     * @param session  当前上传session，用于校验本次上传合法性
     * @param fileInfo 上传文件信息
     * @return 上传结果，参见错误码
     */
    private ResultPair<WError, UploadResult> finishSliceUpload(String session, WFilePathInfo fileInfo) {
        // The size is read from disk at finish time rather than taken from the task info; a result
        // of -1 stops the upload before any finish request is sent.
        long fileSize = FileChecksum.fileSize(fileInfo.getFilePath());
        if (-1 == fileSize) {
            WError errorIO = new WError(WError.FILE_NO_FOUNT, "文件不存在或无效！path:" + fileInfo.getFilePath());
            return new ResultPair<WError, UploadResult>(errorIO, null);
        }
        String appUrl = getUploadUrl();
        Map<String, String> params = new HashMap<>();
        params.put("op", "upload_slice_finish");
        params.put("session", session);
        params.put("filesize", String.valueOf(fileSize));
        params.put(DeviceInfo2.devInfoName, DeviceInfo2.generateDeviceFingerprint());
        HashMap<String, String> headers = new HashMap<>();
        TimeUtils.addTokenHeader(headers, getFilePathInfo().getWosToken());
        HttpHelper.HttpResult result = HttpHelper.post(
                DeviceInfo2.appContext, appUrl, params, headers);
        if (mUploadTaskHandler.isCancelled()) {
            log("上传任务被取消，停止结束上传分片接口向下执行");
            return new ResultPair<WError, UploadResult>(buildCancelError(), null);
        }
        if (result.status == HttpHelper.HttpResult.Status.FAILURE) {
            WError error = TimeUtils.parseError(result.body);
            if (error == null) {
                error = new WError(WError.CONNECT_REQUEST_FAIL, "结束上传分片接口请求失败." + result.toString());
            }
            return new ResultPair<WError, UploadResult>(error, null);
        } else {
            try {
                // parseUploadResult builds the url from the response data; a non-success code is
                // returned as an error without a url.
                UploadResult uploadResult = parseUploadResult(result.body);
                if (!uploadResult.isSuccess())
                    return new ResultPair<WError, UploadResult>(new WError(uploadResult.code, uploadResult.msg), null);
                return new ResultPair<WError, UploadResult>(WError.Success(), uploadResult);
            } catch (JSONException e) {
                return new ResultPair<WError, UploadResult>(
                        new WError(WError.JSON_PARSE_FAIL, "结束上传分片接口json数据解析失败！" + e.getMessage()), null);
            }
        }
    }

    /**
     * 普通上传
     *
     * @param preCheckResult   文件信息，用于获取文件路径，文件sha
     * @param progressListener 上传进度监听
     * @return 真实上传结果 Pair<WError, UploadResult>
     */
    private ResultPair<WError, UploadResult> uploadSmallFile(PreCheckResult preCheckResult,
                                                             ProgressListener progressListener) {
        // The file is checked before the sha is looked up or any request is made.
        String filePath = getFilePathInfo().getFilePath();
        if (!FileChecksum.fileExists(filePath)) {
            WError error = new WError(WError.FILE_NO_FOUNT, "文件不存在！path:" + filePath);
            return new ResultPair<WError, UploadResult>(error, null);
        }
        // The sha comes from the precheck parts first and falls back to local chunk data; without
        // a sha no request is sent.
        String sha = getSmallFileSha(preCheckResult);
        if (TextUtils.isEmpty(sha)) {
            WError error = new WError(WError.FILE_SHA_FAIL, "获取sha失败！path:" + filePath);
            return new ResultPair<WError, UploadResult>(error, null);
        }
        String appUrl = getUploadUrl();
        Map<String, String> params = new HashMap<>();
        params.put("op", "upload");
        params.put("sha", sha);
        params.put("insertOnly",
                getFilePathInfo().isInsertOnly() ? "1" : "0");
        params.put("ttl", String.valueOf(getFilePathInfo().getWosFileExpireOfHour()));
        params.put(DeviceInfo2.devInfoName, DeviceInfo2.generateDeviceFingerprint());
        Map<String, String> headers = new HashMap<>();
        TimeUtils.addTokenHeader(headers, getFilePathInfo().getWosToken());
        headers.put("ChunkedStreamingMode", String.valueOf(262144));
        // post3 sends the whole file with the listener; unlike sliceUpload, no offset or length is
        // given.
        HttpHelper.HttpResult result = mUploadTaskHandler.post3(DeviceInfo2.appContext, appUrl, params, headers,
                filePath, progressListener);
        if (mUploadTaskHandler.isCancelled()) {
            log("上传任务被取消，停止简单上传接口向下执行");
            return new ResultPair<WError, UploadResult>(buildCancelError(), null);
        }
        if (result.status == HttpHelper.HttpResult.Status.FAILURE) {
            WError error = TimeUtils.parseError(result.body);
            if (error == null) {
                error = new WError(WError.CONNECT_REQUEST_FAIL, "简单上传接口请求失败." + result.toString());
            }
            return new ResultPair<WError, UploadResult>(error, null);
        } else {
            try {
                UploadResult uploadResult = parseUploadResult(result.body);

                if (!uploadResult.isSuccess())
                    return new ResultPair<WError, UploadResult>(new WError(uploadResult.code, uploadResult.msg), null);

                return new ResultPair<WError, UploadResult>(WError.Success(), uploadResult);
            } catch (JSONException e) {
                // Unlike the sliced path, a JSON failure in the response is caught here rather
                // than in upload().
                e.printStackTrace();
                WError error = new WError(WError.JSON_PARSE_FAIL, "简单上传接口json数据解析失败!" + e.getMessage());
                return new ResultPair<WError, UploadResult>(error, null);
            }
        }
    }


    /**
     * Returns the first precheck part's sha. When that is empty, it uses the local chunk set's
     * first sha, but only if that set is ready and holds exactly one chunk. With several local
     * chunks and no precheck sha, the empty value is returned and uploadSmallFile fails with
     * FILE_SHA_FAIL.
     */
    private String getSmallFileSha(PreCheckResult preCheckResult) {
        String sha = preCheckResult.getFirstSha();
        if (TextUtils.isEmpty(sha)) {
            if (DeviceInfo2.debugEnabled)
                Log.w(TAG, "预检结果未找到sha!!!");
            // 除去多分片常见，补充单分片情况;
            UploadChunks uploadChunks = getFileSha1Info();
            if (uploadChunks.isReady() && uploadChunks.hasSingleChunk()) {
                sha = uploadChunks.getFirstChunkSha();
            }
        }
        return sha;
    }

    /**
     * 解析预检接口
     *
     * @param jsonResult json string
     * @return 文件信息
     */
    private PreCheckResult parsePreCheckData(String jsonResult) throws JSONException {
        PreCheckResult preCheckResult = new PreCheckResult();
        JSONObject jsonObject = new JSONObject(jsonResult);
        // The code and message are filled first; a non-success result returns before data is read,
        // so error responses need no data object.
        TimeUtils.fillFromJson(preCheckResult, jsonObject);
        if (!preCheckResult.isSuccess()) return preCheckResult;
        JSONObject object = jsonObject.getJSONObject("data");
        // getInt throws when allhit is missing, and preCheckUpload turns that into
        // JSON_PARSE_FAIL.
        preCheckResult.allHit = object.getInt("allhit");
        if (preCheckResult.isAllHit()) {
            // 命中秒传，直接使用返回的访问地址
            String url = object.optString("access_url", "");
            String access_url = object.optString("access_url", "");
            String sha2 = object.optString("sha2", "");
            if (TextUtils.isEmpty(url) && TextUtils.isEmpty(access_url)) {
                preCheckResult.code = -1;
                preCheckResult.msg = "error!!allhit == 1，but url/access_url is empty!";
                return preCheckResult;
            }
            preCheckResult.wosUrl = new WUploadManager.WosUrl(url, access_url, sha2, preCheckResult.isAllHit());
            return preCheckResult;
        }

        // A missing slice_size gives 0, which isSmallFile treats as a single-request upload.
        preCheckResult.sliceSize = object.optInt("slice_size", 0);
        // 分片上传情况
        preCheckResult.session = object.optString("session");
        preCheckResult.uploadParts = new ArrayList<ChunkInfo>();
        // uploadparts is required here even when slice_size is 0, because getJSONArray throws
        // without it.
        final JSONArray jsonUploadParts = object.getJSONArray("uploadparts");
        for (int i = 0, count = jsonUploadParts.length(); i < count; i++) {
            ChunkInfo chunkInfo = new ChunkInfo(jsonUploadParts.getJSONObject(i));
            preCheckResult.uploadParts.add(chunkInfo);
        }
        return preCheckResult;
    }

    /**
     * 解析结果
     *
     * @param jsonResult json string
     * @return 上传结果
     */
    private UploadResult parseUploadResult(String jsonResult) throws JSONException {
        UploadResult uploadResult = new UploadResult();
        JSONObject jsonObject = new JSONObject(jsonResult);
        TimeUtils.fillFromJson(uploadResult, jsonObject);
        if (!uploadResult.isSuccess()) return uploadResult;
        // As in the precheck parser, data is read only on success, and getJSONObject throws when
        // it is absent.
        JSONObject object = jsonObject.getJSONObject("data");
        String url = object.optString("access_url", "");
        String access_url = object.optString("access_url", "");
        String sha2 = object.optString("sha2", "");
        // The same key is read twice, as in the precheck parser; here the three-argument WosUrl is
        // built, without the hit flag.
        uploadResult.url = new WUploadManager.WosUrl(url, access_url, sha2);
        return uploadResult;
    }

    /**
     * Joins host, app id, bucket and file id: host h becomes h/ in getApiHost, so app 7, bucket b
     * and file f give h/7/b/f.
     */
    private String getUploadUrl() {
        return new StringBuilder(getApiHost())
                .append(getFilePathInfo().getAppId()).append("/")
                .append(getFilePathInfo().getBucket()).append("/")
                .append(getFilePathInfo().getFileId())
                .toString();
    }


    private String getApiHost() {
        String host = getFilePathInfo().getApiHost();
        // A null or blank host falls back to DeviceInfo2.getBaseUrl(), which is used as returned,
        // without adding a slash.
        if (host == null || "".equals(host.trim())) {
            host = DeviceInfo2.getBaseUrl();
        } else {
            // Only a configured host gets a trailing slash, which keeps the app id from running
            // into the host text.
            if (!host.endsWith("/")) {
                host = host + "/";
            }
        }

        return host;
    }


    /**
     * 上传计算
     *
     * @param chunkInfos 分片数据
     * @return json string
     */
    private String buildPreCheckUploadParts(ArrayList<ChunkInfo> chunkInfos) {
        // An empty list gives [], and the array order follows the chunk list.
        int count = chunkInfos.size();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < count; i++) {
            jsonArray.put(chunkInfos.get(i).toJson());
        }
        return jsonArray.toString();
    }

    /**
     * 取消的返回error
     *
     * @return 取消状态下的返回WError对象
     */
    protected static WError buildCancelError() {
        // Every step that notices a cancel returns this error, so listeners see UPLOAD_TASK_CANCEL
        // whichever step stopped.
        return new WError(WError.UPLOAD_TASK_CANCEL, "上传任务被取消");
    }

    private boolean findError(WError error) {
        // A null error counts as no error, so only an explicit failure stops upload().
        return error != null && error.isFail();
    }

    private void log(String msg) {
        if (DeviceInfo2.debugEnabled) Log.d(TAG, msg);
    }


    //***************************************************
    //********************内部class数据********************
    //***************************************************

    /**
     * 定义结果映射返回
     * @param <K> 第一个参数类型
     * @param <V> 第二个参数类型
     */
    private static class ResultPair<K, V> {
        /**
         * The fields are not final because finishUpload replaces a null error with an
         * ERROR_NONE_INFO error.
         */
        K error;
        V value;

        ResultPair(K error, V value) {
            // A null error is allowed but logged in debug mode, since findError treats null as no
            // error while finishUpload treats it as an unknown failure.
            if (error == null && DeviceInfo2.debugEnabled) Log.e(TAG, "请保证error不为null!");
            this.error = error;
            this.value = value;
        }
    }

    private static class PreCheckResult extends ApiResult {
        /**
         * 1 means the server already holds the file; any other value means parts must be sent.
         */
        int allHit;//是否命中秒传
        String session;//会话session
        /**
         * Zero or below means the file is sent whole; see isSmallFile.
         */
        int sliceSize;//分片大小
        WUploadManager.WosUrl wosUrl; //命中后的url.
        /**
         * Null on a hit or on an error response; otherwise filled in the server's order.
         */
        ArrayList<ChunkInfo> uploadParts;//需要上传的分片

        PreCheckResult() {
        }

        public String getFirstSha(){
            // A missing or empty part list gives null, which getSmallFileSha treats the same as an
            // empty sha.
            if(uploadParts == null || uploadParts.isEmpty()) return null;
            return uploadParts.get(0).getDataSha();
        }

        public boolean isAllHit() {
            return allHit == 1;
        }

        /**
         * 判定为小文件时，表示文件不需要切割,整个文件作为一个分片即可;
         * @return 是否是小文件
         */
        public boolean isSmallFile(){
            return sliceSize <= 0;
        }
    }

    /**
     * Carries the server code and message from ApiResult plus the url, which is only set on
     * success or by the stored-url shortcut.
     */
    private static class UploadResult extends ApiResult{
        WUploadManager.WosUrl url ;
        UploadResult() {
        }

        UploadResult(WUploadManager.WosUrl url) {
            this.url = url;
        }
    }


}
