/*
 * Provides the shared upload machinery for uploader subclasses: a task state flag, a pass that
 * splits a file into fixed-size slices with an MD5 each, and a multipart HTTP POST that streams
 * form fields plus an optional file slice. uploadChunks reads the file through FileSource into
 * ChunkBuffer objects and records ChunkInfo entries in the task's UploadChunks. post2, post3 and
 * postWithTimeouts open a connection, hand the body to writeMultipartBody and turn the response
 * into a DispatchUnCallbackMessageTask. Both the slice loop and the body writer poll
 * isCancelled(), so a setState(CANCEL) made while they run stops work at the next slice or buffer.
 */
package com.dortefen.wos.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.wos.WError;
import com.dortefen.wos.WUploadManager;
import com.dortefen.wos.task.ChunkInfo;
import com.dortefen.wos.task.UploadChunks;
import com.dortefen.wos.task.UploadTaskInfo;
import com.dortefen.wos.util.CloseUtils;
import com.dortefen.wos.util.FileChecksum;
import com.dortefen.wos.util.WLogControlCenter;
import com.dortefen.wos.util.WLogControlCenter.DispatchUnCallbackMessageTask;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.Map;

public class BaseUploader {
    /**
     * Separator between multipart parts: each part opens with "--" plus this value, and the body
     * closes with "--" plus this value plus "--".
     */
    private static final String BOUNDARY = "WUploadFormBoundary";
    /**
     * Holds one of the WUploadManager.UploadTaskStatus codes; only setState writes it, and every
     * is... check compares against it.
     */
    private int taskState;
    /**
     * Read once when the class is initialized, so a later DeviceInfo2.setDebug call does not
     * change logging in this class.
     */
    private static boolean debugLog = DeviceInfo2.isDebug();

    protected BaseUploader() {
    }

    /**
     * 任务是否在过程中
     *
     * @return true = 任务在过程中
     */
    protected boolean isPending() {
        return taskState == WUploadManager.UploadTaskStatus.START;
    }

    /**
     * 任务是否已经取消
     *
     * @return true:任务已经取消
     */
    protected boolean isCancelled() {
        return taskState == WUploadManager.UploadTaskStatus.CANCEL;
    }

    /**
     * 任务是否已经完成
     *
     * @return true 任务已经完成
     */
    protected boolean isCompleted() {
        return taskState == WUploadManager.UploadTaskStatus.FINISH;
    }

    /**
     * 任务是否已经失败
     *
     * @return true 任务已经失败
     */
    protected boolean isFailed() {
        return taskState == WUploadManager.UploadTaskStatus.FAIL;
    }

    /**
     * 任务是否已经结束
     *
     * @return true = 任务已经结束
     */
    protected boolean isFinished() {
        // Any of the three terminal states counts; START and any other code give false.
        return isCompleted() || isCancelled() || isFailed();
    }

    /**
     * 得到当前任务状态
     *
     * @return 任务状态
     */
    protected int getState() {
        return this.taskState;
    }

    /**
     * 设置任务状态
     *
     * @param state 任务状态
     */
    protected synchronized void setState(int state) {
        // Writes only on an actual change; the method is synchronized so concurrent writers don't
        // interleave.
        if (taskState != state) {
            if (debugLog) {
                Log.d("[WUpload]", "任务状态发生变化，当前状态:" + taskState + "" + state);
            }
            taskState = state;
        }
    }

    /**
     * 上传分片信息
     *
     * @param taskInfo 上传文件信息
     * @return 分片上传结果
     */
    protected WError uploadChunks(UploadTaskInfo taskInfo) throws IOException {
        // Fills taskInfo's chunk set with one ChunkInfo per slice, starting at the index the set
        // holds, and returns success once the slice at lastIndex is recorded or the set already
        // canSubmit().
        final String filePath = taskInfo.getInfo().getFilePath();
        if (!FileChecksum.exists(filePath)) {
            if (debugLog) {
                Log.d("[WUpload]", "文件不存在！filePath：" + filePath);
            }
            return new WError(WError.FILE_NO_FOUNT, "文件不存在！filepath:" + filePath);
        }

        UploadChunks chunkSet = taskInfo.getChunkSet();
        // The slice length comes from taskInfo.getExpireSeconds(); each slice is at most this many
        // bytes.
        final int chunkSize = taskInfo.getExpireSeconds();
        final File file = new File(filePath);
        int index = chunkSet.getState();
        FileSource source = new FileSource(file.getAbsolutePath());
        try {
            final long fileSize = source.getLength();
            // A zero length, including the 0 that FileSource.getLength returns on an IOException,
            // is rejected before any slice is built.
            if (fileSize == 0) {
                return new WError(WError.INVALID_FILE, "未能获取文件长度!filepath:" + filePath);
            }
            //校验完成，设置文件长度
            taskInfo.setLastUsed(fileSize);
            // A set that already canSubmit() needs no slices read, but the length above is still
            // stored first.
            if (chunkSet.canSubmit()) {
                return WError.Success();
            }
            // Index of the final slice by integer division: a 10,485,760-byte file with
            // 4,194,304-byte slices gives 2, so slices 0, 1 and 2 start at 0, 4,194,304 and
            // 8,388,608 and hold 4,194,304, 4,194,304 and 2,097,152 bytes.
            final int lastIndex = (int) (fileSize / chunkSize);
            // Starts at the byte where the slice of the stored index begins.
            int offset = index * chunkSize;
            for (; ; ) {
                // Cancellation is polled once per slice, before it is read.
                if (isCancelled()) {
                    if (debugLog) {
                        Log.d("[WUpload]", "");
                    }
                    return WUploader.buildCancelError();
                }

                // Clamps the final slice to the bytes left in the file.
                final int size = (int) Math.min(fileSize - offset, chunkSize);
                ChunkBuffer part = new ChunkBuffer(size);
                source.readInto(offset, part);
                // RandomAccessFile.read returns -1 only at end of file, so the slice start lies
                // past the data.
                if (part.bytesRead == -1) {
                    return new WError(WError.FILE_READ_REACH, "分片读取出错! start:" + offset + ",size:" + size + ",filepath:" + filePath);
                }

                // The digest covers the whole buffer of size bytes.
                String md5 = Md5Utils.md5(part.data);

                //创建分片
                ChunkInfo chunk = newChunk(offset, part.bytesRead, md5);
                // Containment uses ChunkInfo equality, so a slice already in the list is not added
                // twice.
                if (!chunkSet.getChunks().contains(chunk)) {
                    chunkSet.getChunks().add(chunk);
                }
                // Records the index of the slice just added; a later call resumes from
                // chunkSet.getState().
                chunkSet.setState(index);
                // Advances by the bytes actually read, which can be fewer than size.
                offset += part.bytesRead;
                if (index == lastIndex) {
                    // The set is marked ready only after the slice at lastIndex is stored.
                    chunkSet.setReady(true);
                }
                index++;
                if (index <= lastIndex) {
                    continue;
                }
                return WError.Success();
            }
        } finally {
            // Releases the RandomAccessFile on every return path, including the error and cancel
            // returns.
            source.close();
        }
    }

    /**
     * 调用
     *
     * @param context  上下文
     * @param url      请求地址
     * @param postInfo 表单数据
     * @param headers  请求头
     * @param filePath 要上传的文件路径
     * @param listener 进度监听
     */
    protected DispatchUnCallbackMessageTask post3(Context context, String url, Map<String, String> postInfo, Map<String, String> headers, String filePath, ProgressListener listener) {
        // Sends the whole file: offset 0 with dataLen -1 makes writeMultipartBody use the file's
        // available byte count, with 30,000 ms connect and read timeouts.
        return this.postWithTimeouts(context, url, postInfo, 30000, 30000, headers, filePath, 0, -1, listener);
    }

    /**
     * 调用
     *
     * @param context  上下文
     * @param url      请求地址
     * @param postInfo 表单数据
     * @param headers  请求头
     * @param filePath 要上传的文件路径
     * @param offset   需要读取的文件位置
     * @param dataLen  读取文件的长度
     * @param listener 进度监听
     */
    protected DispatchUnCallbackMessageTask post2(final Context context, final String url, final Map<String, String> postInfo, final Map<String, String> headers,
                                                  final String filePath, final long offset, final int dataLen, final ProgressListener listener) {
        // Sends dataLen bytes starting at offset, with the same 30,000 ms timeouts as post3.
        return postWithTimeouts(context, url, postInfo, 30000, 30000, headers, filePath, offset, dataLen, listener);
    }

    /**
     * 通过post请求参数
     *
     * @param context  上下文
     * @param url      请求地址
     * @param postInfo 表单数据
     * @param timeout  连接超时
     * @param timeout2 读取超时
     * @param headers  请求头
     * @param filePath 要上传的文件路径
     * @param offset   需要读取的文件位置
     * @param dataLen  读取文件的长度
     * @param listener 进度监听
     */
    protected DispatchUnCallbackMessageTask postWithTimeouts(Context context, String url, Map<String, String> postInfo, int timeout, int timeout2, Map<String, String> headers,
                                                             String filePath, long offset, int dataLen, ProgressListener listener) {
        // Requires a non-empty URL and at least one form field; otherwise no connection is opened
        // and a FAILURE with "Illegal arguments" comes back.
        if (!TextUtils.isEmpty(url) && postInfo != null && postInfo.size() >= 1) {
            if (debugLog) {
                Log.d("[WUpload]", "upload: [" + url + "] with timeouts: " + timeout + ", " + timeout2);
            }

            HttpURLConnection httpURLConnection = null;
            InputStream inputStream = null;
            int responseCode = 0;
            try {
                // Timeouts and headers go to WLogControlCenter.openConnection; POST and output
                // must be set before getOutputStream is called below.
                httpURLConnection = (HttpURLConnection) WLogControlCenter.openConnection(context, url, timeout, timeout2, headers);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);

                DataOutputStream dos = new DataOutputStream(httpURLConnection.getOutputStream());
                //构建请求体
                writeMultipartBody(dos, postInfo, filePath, offset, dataLen, listener);
                // A cancel during the body write ends the request here without reading a response.
                if (isCancelled()) {
                    return new WLogControlCenter.DispatchUnCallbackMessageTask(DispatchUnCallbackMessageTask.Status.FAILURE, "上传请求被取消");
                }
                try {
                    // A failure reading the status is only logged and leaves responseCode at 0, so
                    // the normal response path below is taken.
                    responseCode = httpURLConnection.getResponseCode();
                } catch (Throwable t) {
                    if (debugLog) {
                        Log.d("[WUpload]", "post() failed", t);
                    }
                }
                if (debugLog) {
                    Log.d("[WUpload]", "Response code: " + responseCode + ", message: " + httpURLConnection.getResponseMessage());
                }
                //4xx/5xx错误
                if (responseCode >= 400) {
                    // For 4xx and 5xx the server body comes from the error stream and becomes the
                    // FAILURE message.
                    inputStream = httpURLConnection.getErrorStream();
                    String errorResponse = FileChecksum.readErrorString(inputStream);
                    if (debugLog) {
                        Log.w("[WUpload]", "Error stream: " + errorResponse);
                    }
                    return new WLogControlCenter.DispatchUnCallbackMessageTask(DispatchUnCallbackMessageTask.Status.FAILURE, errorResponse);
                }
                //正常逻辑
                inputStream = httpURLConnection.getInputStream();
                String response = FileChecksum.readString(inputStream);

                // Success carries both the response text and the status code.
                return new WLogControlCenter.DispatchUnCallbackMessageTask(DispatchUnCallbackMessageTask.Status.SUCCESS, response, responseCode);
            } catch (Exception e1) {
                if (debugLog) {
                    Log.w("[WUpload]", "post() failed.", e1);
                }
                try {
                    // Tries to add the server's message and code to the failure; if that throws
                    // too, including a NullPointerException when the connection was never opened,
                    // only the exception message is kept.
                    return new WLogControlCenter.DispatchUnCallbackMessageTask(DispatchUnCallbackMessageTask.Status.FAILURE, e1.getMessage() + "; message: " + httpURLConnection.getResponseMessage(), httpURLConnection.getResponseCode());
                } catch (Exception e2) {
                    return new WLogControlCenter.DispatchUnCallbackMessageTask(DispatchUnCallbackMessageTask.Status.FAILURE, e1.getMessage());
                }
            } finally {
                // Runs after every return above, closing whichever stream was opened and dropping
                // the connection.
                if (inputStream != null) {
                    CloseUtils.close(inputStream);
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        } else {
            return new WLogControlCenter.DispatchUnCallbackMessageTask(DispatchUnCallbackMessageTask.Status.FAILURE, "Illegal arguments");
        }
    }

    /**
     * 写入请求body
     *
     * @param dataOutputStream 输出流
     * @param postInfo         表单数据
     * @param filePath         要上传的文件路径
     * @param offset           需要读取的文件位置
     * @param dataLen          读取文件的长度
     * @param listener         进度监听
     */
    private void writeMultipartBody(DataOutputStream dataOutputStream, Map<String, String> postInfo, String filePath, long offset, int dataLen, ProgressListener listener) throws IOException {
        //如果请求参数为空，
        if (postInfo == null || postInfo.isEmpty()) {
            // With no fields nothing is written, not even the closing boundary.
            return;
        }
        //如果文件路径存在
        boolean isAppendFile = !TextUtils.isEmpty(filePath);
        //循环参数,写入表单字段
        for (Map.Entry<String, String> e : postInfo.entrySet()) {
            // Each field becomes its own text/plain part named after its key, its value followed
            // by CRLF.
            dataOutputStream.writeBytes("--" + BOUNDARY + "\r\n");
            dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n");
            dataOutputStream.writeBytes("Content-Type: text/plain\r\n");
            dataOutputStream.writeBytes("\r\n");
            dataOutputStream.writeBytes(e.getValue() + "\r\n");
        }

        if (isAppendFile) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(new File(filePath));
                int uploadSize;
                // dataLen -1 is replaced by available(), counted from the start of the file since
                // nothing has been skipped yet; post3 pairs it with offset 0.
                if (dataLen == -1) {
                    dataLen = uploadSize = fileInputStream.available();
                } else {
                    uploadSize = Math.min(fileInputStream.available(), dataLen);
                }
                // Reads go through a buffer of at most 262,144 bytes; a 4,194,304-byte slice takes
                // 16 reads.
                int bufferSize = Math.min(uploadSize, 262144);
                byte[] buffer = new byte[bufferSize];
                fileInputStream.skip(offset);
                int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                long progress = 0L;
                // The file part is always named filecontent and sent as application/octet-stream.
                dataOutputStream.writeBytes("--" + BOUNDARY + "\r\n");
                dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"filecontent\"\r\n");
                dataOutputStream.writeBytes("Content-Type: application/octet-stream\r\n");
                dataOutputStream.writeBytes("\r\n");
                // Stops when read returns 0 or -1, on cancel, or once progress equals dataLen.
                while (bytesRead > 0) {
                    // On cancel the loop breaks but the trailing CRLF and closing boundary are
                    // still written; postWithTimeouts then sees the cancel and returns FAILURE.
                    if (isCancelled()) {
                        Log.d("[WUpload]", "上传中发现任务被取消，停止上传");
                        break;
                    }
                    //上传文件
                    dataOutputStream.write(buffer, 0, bytesRead);
                    progress += bytesRead;
                    if (listener != null) {
                        // Total is passed as -1; listeners such as FileProgressListener put in
                        // their own total.
                        listener.onProgress(progress, -1);
                    }
                    if (debugLog) {
                        Log.d("[WUpload]", "progress:" + progress);
                    }
                    if (progress != dataLen) {
                        // The next read is capped at 262,144 bytes and at what remains of dataLen:
                        // with dataLen 300,000 and progress 262,144 it shrinks to 37,856.
                        bufferSize = Math.min(fileInputStream.available(), 262144);
                        if (bufferSize + progress > (long) dataLen) {
                            bufferSize = dataLen - (int) progress;
                        }
                        bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                    } else {
                        if (debugLog) {
                            Log.d("[WUpload]", "上传指定长度数据成功.offset:" + offset + ",dataLen:" + dataLen);
                        }
                        break;
                    }
                }
                // Ends the file part before the closing boundary.
                dataOutputStream.writeBytes("\r\n");
            } finally {
                CloseUtils.close(fileInputStream);
            }
        }
        dataOutputStream.writeBytes("--" + BOUNDARY + "--\r\n");
    }

    /**
     * 创建分片
     *
     * @param offset 偏移量
     * @param length 分片长度
     * @param md5    摘要信息
     * @return 分片
     */
    private ChunkInfo newChunk(int offset, int length, String md5) {
        return new ChunkInfo(offset, length, md5);
    }

    /**
     * Holds one slice read by FileSource.readInto: data is sized to the requested length and
     * bytesRead keeps what read returned, -1 at end of file.
     */
    protected static class ChunkBuffer {
        byte[] data;
        int bytesRead = 0;

        ChunkBuffer(int length) {
            this.data = new byte[length];
        }
    }

    /**
     * 读取文件
     */
    protected static class FileSource {
        String path;
        /**
         * Opened read-only in the constructor and shared by readInto, getLength and close; the
         * owner must call close.
         */
        RandomAccessFile file;

        public FileSource(String filePath) throws FileNotFoundException {
            this.path = filePath;
            file = new RandomAccessFile(filePath, "r");
        }

        public void readInto(long start, ChunkBuffer part) throws IOException {
            // Each read seeks first, so slices can be read in any order.
            file.seek(start);
            part.bytesRead = file.read(part.data);
        }

        public long getLength() {
            long length = 0;
            try {
                // An IOException is printed and 0 is returned, which uploadChunks rejects as an
                // invalid file.
                length = file.length();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return length;
        }

        public void close() {
            try {
                // Close errors are printed and swallowed, so the finally block in uploadChunks
                // never throws from here.
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
