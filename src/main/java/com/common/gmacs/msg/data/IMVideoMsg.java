/*
 * Video chat message that turns its fields into JSON and back and, before sending, prepares a
 * local video through a chain of asynchronous steps. prepareSendMessage runs loadVideoInfo,
 * checkVideoSize, uploadThumbnail and uploadVideo in that order. Each step reports through a
 * ClientManager.CallBack, and a zero error code starts the next step; after the last one the
 * business manager is notified. The steps read and rewrite the shared fields, replacing local
 * paths with remote URLs while localUrl and thumbnailLocalUrl keep the local ones, and they
 * persist changes with updateMessage. sendProgress goes up to 0.1 for the thumbnail, up to 0.8 for
 * the video and is set to 0.95 at the end.
 */
package com.common.gmacs.msg.data;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.common.gmacs.core.ClientManager;
import com.common.gmacs.core.Gmacs;
import com.common.gmacs.core.MediaToolManager;
import com.common.gmacs.core.WChatClient;
import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.UploadListener;
import com.common.gmacs.msg.WithAttachment;
import com.common.gmacs.utils.CloseUtil;
import com.common.gmacs.utils.FileUtils;
import com.common.gmacs.utils.GLog;
import com.common.gmacs.utils.StringUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class IMVideoMsg extends IMMessage implements WithAttachment {

    private static final String TAG = IMVideoMsg.class.getSimpleName();

    /**
     * Holds an absolute local path (starting with "/") before upload and the remote URL after it;
     * every method tells the two apart by that leading slash.
     */
    private String videoUrl;
    /**
     * Local source kept beside videoUrl: the original file once compressVideo points videoUrl at
     * its output, or the uploaded local path once uploadVideo succeeds.
     */
    private String localUrl;
    /**
     * File id reported by the upload's onGetFileId, later passed to notifyHunter.
     */
    private String wosFileName;
    private long size; //字节
    private int duration; //秒
    private String format;
    /**
     * Local JPEG path until uploadThumbnail succeeds, then the remote URL; thumbnailLocalUrl then
     * keeps the local path.
     */
    private String thumbnailUrl;
    private String thumbnailLocalUrl;
    /**
     * Thumbnail size in pixels, kept as float and written to JSON as strings, which decode parses
     * back.
     */
    private float thumbnailWidth;
    private float thumbnailHeight;

    /**
     * Told about each progress change while sending; copy() clears it so a copy does not report to
     * the same listener.
     */
    private UploadListener uploadListener;
    private float sendProgress; //取值 0 <= x < 1

    public IMVideoMsg() {
        super("video");
    }

    public IMVideoMsg(String url, String extra) {
        this();
        this.videoUrl = url;
        this.extra = extra;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrl() {
        // A missing thumbnail URL is returned as an empty string rather than null.
        return thumbnailUrl == null ? "" : thumbnailUrl;
    }

    /**
     * Returns a playable local file, preferring localUrl (the original when videoUrl holds a
     * compressed copy or a remote URL) over videoUrl. Either path must be absolute and must exist
     * on disk; otherwise the result is an empty string.
     */
    public String getLocalValidPath() {
        if (!TextUtils.isEmpty(localUrl) && localUrl.startsWith("/") && new File(localUrl).exists()) {
            return localUrl;
        } else if (!TextUtils.isEmpty(videoUrl) && videoUrl.startsWith("/") && new File(videoUrl).exists()) {
            return videoUrl;
        }

        return "";
    }

    public String getNetworkPath() {
        // The case-insensitive check of the first four characters accepts both "http" and "https"
        // URLs. Local paths give an empty string.
        if (!TextUtils.isEmpty(videoUrl) && videoUrl.regionMatches(true, 0, "http", 0, 4)) {
            return videoUrl;
        }

        return "";
    }

    public String getThumbnailLocalUrl() {
        // After the thumbnail upload the local path lives in thumbnailLocalUrl. Before it, a
        // thumbnailUrl that starts with "/" is still the local file.
        if (!TextUtils.isEmpty(thumbnailLocalUrl)) {
            return thumbnailLocalUrl;
        }

        if (!TextUtils.isEmpty(thumbnailUrl) && thumbnailUrl.startsWith("/")) {
            return thumbnailUrl;
        }

        return "";
    }

    public float getThumbnailWidth() {
        return thumbnailWidth;
    }

    /**
     * Takes an int but stores it in a float field, so whole-pixel sizes keep their value.
     */
    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public float getThumbnailHeight() {
        return thumbnailHeight;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public String getWosFileName() {
        return wosFileName == null ? "" : wosFileName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    @Override
    public void decode(final JSONObject jsonObject) {
        // optString and optLong return "" and 0 for missing keys, so after decode the string
        // fields are empty rather than null, and missing numbers read as zero.
        videoUrl = jsonObject.optString("url");
        localUrl = jsonObject.optString("localUrl");
        wosFileName = jsonObject.optString("wos_file_name");
        size = jsonObject.optLong("size");
        duration = jsonObject.optInt("duration");
        format = jsonObject.optString("format");
        thumbnailUrl = jsonObject.optString("thumbnail_url");
        thumbnailLocalUrl = jsonObject.optString("thumbnailLocalUrl");
        thumbnailWidth = StringUtil.parseFloat(jsonObject.optString("thumbnail_width"));
        thumbnailHeight = StringUtil.parseFloat(jsonObject.optString("thumbnail_height"));
    }

    @Override
    public void encode(JSONObject outerJsonObj) {
        // Starts with the wire fields, then adds the local-only paths that encodeForSending leaves
        // out, so the stored copy can find files on this device again.
        encodeForSending(outerJsonObj);
        try {
            outerJsonObj.put("thumbnailLocalUrl", thumbnailLocalUrl);
            outerJsonObj.put("localUrl", localUrl);
            outerJsonObj.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void encodeForSending(JSONObject outerJsonObj) {
        try {
            outerJsonObj.put("url", videoUrl);
            outerJsonObj.put("wos_file_name", wosFileName);
            outerJsonObj.put("size", size);
            outerJsonObj.put("duration", duration);
            outerJsonObj.put("format", format);
            outerJsonObj.put("thumbnail_url", thumbnailUrl);
            outerJsonObj.put("thumbnail_width", String.valueOf(thumbnailWidth));
            outerJsonObj.put("thumbnail_height", String.valueOf(thumbnailHeight));
            outerJsonObj.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void setSendProgress(float progress) {
        sendProgress = progress;
    }

    public float getSendProgress() {
        return sendProgress;
    }

    @Override
    public boolean checkDataValidity() {
        // Only the presence of videoUrl counts; size, duration and thumbnail are checked later, in
        // loadVideoInfo.
        return !TextUtils.isEmpty(videoUrl);
    }

    /**
     * 获取视频信息
     * 1.获取视频缩略图
     * 2.获取视频大小
     * 3.判断视频是否需要压缩
     * 4.判断视频缩略图是否已经上传
     * 5.上传视频并获得remoteUrl
     */
    @Override
    public void prepareSendMessage(final WChatClient client, final ClientManager.CallBack callBack) {
        // Each step's callback first checks whether the message was interrupted and, if so,
        // returns without calling callBack, so an interrupted send never reports a result. Any
        // non-zero error code ends the chain and is passed straight to callBack.
        loadVideoInfo(client, new ClientManager.CallBack() {
            @Override
            public void done(int errorCode, String errorMessage) {
                if (client.getMessageManager().checkInterrupted(message)) {
                    return;
                }

                if (errorCode == 0) {
                    checkVideoSize(client, new ClientManager.CallBack() {
                        @Override
                        public void done(int errorCode, String errorMessage) {
                            if (client.getMessageManager().checkInterrupted(message)) {
                                return;
                            }

                            if (errorCode == 0) {
                                uploadThumbnail(client, new ClientManager.CallBack() {
                                    @Override
                                    public void done(int errorCode, String errorMessage) {
                                        if (client.getMessageManager().checkInterrupted(message)) {
                                            return;
                                        }

                                        if (errorCode == 0) {
                                            uploadVideo(client, new ClientManager.CallBack() {
                                                @Override
                                                public void done(int errorCode, String errorMessage) {
                                                    if (client.getMessageManager().checkInterrupted(message)) {
                                                        return;
                                                    }

                                                    if (errorCode == 0) {
                                                        client.getBusinessManager().notifyHunter(wosFileName, videoUrl, getShowType(), format, size, message, new ClientManager.CallBack() {
                                                            @Override
                                                            public void done(int errorCode, String errorMessage) {
                                                                // Progress is set to 0.95 and the listener is told
                                                                // before callBack runs, whatever error code
                                                                // notifyHunter reports.
                                                                sendProgress = 0.95f;
                                                                if (uploadListener != null) {
                                                                    uploadListener.onUploading(message);
                                                                }
                                                                callBack.done(errorCode, errorMessage);
                                                            }
                                                        });
                                                    } else {
                                                        callBack.done(errorCode, errorMessage);
                                                    }
                                                }
                                            });
                                        } else {
                                            callBack.done(errorCode, errorMessage);
                                        }
                                    }
                                });
                            } else {
                                callBack.done(errorCode, errorMessage);
                            }
                        }
                    });
                } else {
                    callBack.done(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public IMMessage copy() {
        // The copy gets a fresh send state: progress back to zero and no listener.
        IMVideoMsg imVideoMsg = (IMVideoMsg) super.copy();
        imVideoMsg.sendProgress = 0;
        imVideoMsg.uploadListener = null;
        return imVideoMsg;
    }

    private void loadVideoInfo(final WChatClient client, final ClientManager.CallBack callBack) {
        // Tracks whether any field changed here, so updateMessage runs only when there is
        // something to persist.
        boolean isToUpdateMsg = false;
        if (videoUrl.startsWith("/")) { //videoUrl是本地路径才处理
            // A size already known from JSON is kept; only zero is replaced by the file length.
            if (size == 0) {
                size = new File(videoUrl).length();
            }

            // The retriever is opened only when some metadata is still missing, and each value is
            // filled only if it is empty. This way values decoded from JSON are never overwritten.
            if (size > 0 && (TextUtils.isEmpty(thumbnailUrl) || duration <= 0 || TextUtils.isEmpty(format))) {
                //尚未获取过视频信息
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                Bitmap bitmap = null;
                try {
                    retr.setDataSource(videoUrl);
                    if (TextUtils.isEmpty(thumbnailUrl)) {
                        bitmap = retr.getFrameAtTime(-1); //取代表帧
                    }
                    if (duration <= 0) {
                        // The metadata duration is read in milliseconds and rounded to seconds;
                        // for example "65432" becomes 65.432 and then 65.
                        duration = Math.round(StringUtil.parseFloat(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
                    }
                    if (TextUtils.isEmpty(format)) {
                        format = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Release errors are ignored so that a failure here does not stop the
                        // thumbnail from being saved.
                        retr.release();
                    } catch (Exception e) {
                    }
                }

                if (bitmap != null) {
                    // The frame is fitted inside 500×500, saved as a JPEG at quality 80 in the
                    // cache directory, and its real scaled size is recorded. If the stream cannot
                    // be opened, thumbnailUrl stays empty and the check below rejects the message.
                    Bitmap scaledBitmap = scaleBitmap(bitmap, 500, 500); //限制缩略图尺寸
                    File dir = FileUtils.getCacheDir(WChatClient.sAppContext, "WChat/image");
                    if (dir.exists() || dir.mkdirs()) {
                        String thumbPath = dir.getAbsolutePath() + "/" + FileUtils.generateFileName();
                        BufferedOutputStream out = null;
                        try {
                            out = new BufferedOutputStream(new FileOutputStream(thumbPath));
                            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                            thumbnailUrl = thumbPath;
                            thumbnailHeight = scaledBitmap.getHeight();
                            thumbnailWidth = scaledBitmap.getWidth();
                            isToUpdateMsg = true;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            CloseUtil.closeQuietly(out);
                        }
                    }
                }
            }
        }

        // A message is only sendable with a positive size, a positive duration and some thumbnail.
        // Otherwise callBack gets ERROR_INVALID_PARAM, which also happens for a remote videoUrl
        // decoded with size 0.
        if (size > 0 && duration > 0 && !TextUtils.isEmpty(thumbnailUrl)) {
            // Missing sizes of a local thumbnail are read from the image file itself; a remote
            // thumbnail is left as it is.
            if (thumbnailUrl.startsWith("/") && (thumbnailWidth <= 0 || thumbnailHeight <= 0)) { //thumbnailUrl是本地路径才处理
                int[] imageSize = FileUtils.imageSize(thumbnailUrl);
                thumbnailWidth = imageSize[0];
                thumbnailHeight = imageSize[1];
                isToUpdateMsg = true;
            }

            if (isToUpdateMsg) {
                client.getMessageManager().updateMessage(message, new ClientManager.CallBack() {
                    @Override
                    public void done(int errorCode, String errorMessage) {
                        callBack.done(errorCode, errorMessage);
                    }
                });
            } else {
                callBack.done(0, null);
            }
        } else {
            callBack.done(Gmacs.Error.ERROR_INVALID_PARAM.getErrorCode(), Gmacs.Error.ERROR_INVALID_PARAM.getErrorMessage());
        }
    }

    @Override
    public String getPlainText() {
        return "[视频]";
    }

    /**
     * Keeps the aspect ratio and scales along the side that exceeds its limit by the larger ratio.
     * For 1920×1080 into 500×500, 1080·500 < 1920·500, so the width becomes 500 and the height
     * 1080·500/1920 = 281. A bitmap already within bounds is returned unchanged.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        Bitmap result = bitmap;
        if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
            int targetWidth;
            int targetHeight;
            if (bitmap.getHeight() * maxWidth > bitmap.getWidth() * maxHeight) {
                targetWidth = (int) (1.0f * bitmap.getWidth() * maxHeight / bitmap.getHeight());
                targetHeight = maxHeight;
            } else {
                targetHeight = (int) (1.0f * bitmap.getHeight() * maxWidth / bitmap.getWidth());
                targetWidth = maxWidth;
            }

            result = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        }
        return result;
    }

    private void uploadThumbnail(final WChatClient client, final ClientManager.CallBack callBack) {
        // Only a local thumbnail is uploaded; a remote one counts as already uploaded and the
        // chain goes on with code 0.
        if (thumbnailUrl.startsWith("/")) {
            client.getMediaToolManager().uploadImageFile(thumbnailUrl, new MediaToolManager.UploadImageListener() {
                @Override
                public void onUploading(int percent) {
                    // Maps upload percent onto the first tenth of overall progress; 50 % gives
                    // 0.05.
                    sendProgress = 0.1f * percent / 100;
                    if (uploadListener != null) {
                        uploadListener.onUploading(message);
                    }
                }

                @Override
                public void done(int errorCode, String errorMessage, String remoteUrl) {
                    if (client.getMessageManager().checkInterrupted(message)) {
                        return;
                    }

                    if (errorCode == 0) {
                        // Keeps the first local path only, so a retry after an earlier upload does
                        // not overwrite it with a remote URL.
                        if (TextUtils.isEmpty(thumbnailLocalUrl)) {
                            thumbnailLocalUrl = thumbnailUrl;
                        }
                        thumbnailUrl = remoteUrl;

                        // The remote thumbnail URL is persisted before the video step starts, so a
                        // later retry skips this upload.
                        client.getMessageManager().updateMessage(message, new ClientManager.CallBack() {
                            @Override
                            public void done(int errorCode, String errorMessage) {
                                callBack.done(errorCode, errorMessage);
                            }
                        });
                    } else {
                        callBack.done(errorCode, errorMessage);
                    }
                }
            });
        } else {
            callBack.done(0, null);
        }
    }

    private void checkVideoSize(final WChatClient client, final ClientManager.CallBack callBack) {
        // The limit is 5*60 = 300 seconds, compared against the stored duration value in seconds.
        if (duration >= 5 * 60) {
            callBack.done(Gmacs.Error.ERROR_VIDEO_OVERTIME.getErrorCode(), Gmacs.Error.ERROR_VIDEO_OVERTIME.getErrorMessage());
            return;
        }

        if (videoUrl.startsWith("/")) { //videoUrl为本地路径
            File video = new File(videoUrl);
            // An empty localUrl, or one equal to videoUrl, means videoUrl is still the original
            // file. Up to 31457280 bytes (30 × 1024 × 1024) it is sent as is and its size is
            // refreshed. Below 629145600 bytes (600 × 1024 × 1024) it is compressed. Any other
            // length, including zero or exactly 629145600, is rejected.
            if (TextUtils.isEmpty(localUrl) || TextUtils.equals(localUrl, videoUrl)) {
                if (video.exists()) {
                    long videoLength = video.length();
                    if (videoLength > 0 && videoLength <= 31457280L) {
                        size = videoLength;
                        callBack.done(0, null);
                    } else if (videoLength > 31457280L && videoLength < 629145600L) {
                        compressVideo(client, callBack);
                    } else {
                        callBack.done(Gmacs.Error.ERROR_VIDEO_SIZE_INVALID.getErrorCode(), Gmacs.Error.ERROR_VIDEO_SIZE_INVALID.getErrorMessage());
                    }
                } else {
                    callBack.done(Gmacs.Error.ERROR_VIDEO_NOT_EXIST.getErrorCode(), Gmacs.Error.ERROR_VIDEO_NOT_EXIST.getErrorMessage());
                }
            } else {
                //localUrl与videoUrl不同，videoUrl不存在时改用localUrl重新压缩
                if (video.exists()) {
                    long videoLength = video.length();
                    if (videoLength <= 31457280L && videoLength > 0) {
                        callBack.done(0, null);
                    } else {
                        callBack.done(Gmacs.Error.ERROR_VIDEO_SIZE_INVALID.getErrorCode(), Gmacs.Error.ERROR_VIDEO_SIZE_INVALID.getErrorMessage());
                    }
                } else if (new File(localUrl).exists()) {
                    videoUrl = localUrl;
                    localUrl = null;
                    compressVideo(client, callBack);
                } else {
                    callBack.done(Gmacs.Error.ERROR_VIDEO_NOT_EXIST.getErrorCode(), Gmacs.Error.ERROR_VIDEO_NOT_EXIST.getErrorMessage());
                }
            }
        } else {
            // A remote videoUrl has already been uploaded, so no size check is needed.
            callBack.done(0, null);
        }
    }

    private void compressVideo(final WChatClient client, final ClientManager.CallBack callBack) {
        // Without a compression proxy an oversized video cannot be reduced, so it gets the same
        // size error.
        final MediaToolManager.VideoCompressProxy videoCompressProxy = client.getMediaToolManager().getVideoCompressProxy();
        if (videoCompressProxy != null) {
            videoCompressProxy.startCompress(videoUrl, new MediaToolManager.VideoCompressListener() {
                // Set from onProgressChanged when the send is interrupted; volatile makes that
                // write visible to the later success or error callback. Once it is set, those
                // paths report nothing.
                volatile boolean cancelled = false;

                @Override
                public void onSuccess(String outputPath) {
                    File newFile = new File(outputPath);
                    // An interrupted send throws away the compressed output and reports nothing.
                    if (client.getMessageManager().checkInterrupted(message)) {
                        newFile.delete();
                        return;
                    }

                    // The output must be strictly smaller than 31457280 bytes. If so, the original
                    // path moves to localUrl, videoUrl points at the compressed file, size takes
                    // its length, and the change is persisted before the chain goes on.
                    if (newFile.exists() && newFile.length() < 31457280L) {
                        localUrl = videoUrl;
                        videoUrl = outputPath;
                        size = newFile.length();
                        client.getMessageManager().updateMessage(message, new ClientManager.CallBack() {
                            @Override
                            public void done(int errorCode, String errorMessage) {
                                callBack.done(errorCode, errorMessage);
                            }
                        });
                    } else {
                        if (!cancelled) {
                            callBack.done(Gmacs.Error.ERROR_VIDEO_SIZE_INVALID.getErrorCode(), Gmacs.Error.ERROR_VIDEO_SIZE_INVALID.getErrorMessage());
                        }
                    }
                }

                @Override
                public void onError(int errorCode) {
                    if (!cancelled) {
                        callBack.done(Gmacs.Error.ERROR_VIDEO_TRANSFORM_FAILED.getErrorCode(), Gmacs.Error.ERROR_VIDEO_TRANSFORM_FAILED.getErrorMessage());
                    }
                }

                @Override
                public void onProgressChanged(int progress) {
                    if (!cancelled && client.getMessageManager().checkInterrupted(message)) {
                        cancelled = true;
                        videoCompressProxy.cancelCompress(videoUrl, this);
                    }
                }
            });
        } else {
            callBack.done(Gmacs.Error.ERROR_VIDEO_SIZE_INVALID.getErrorCode(), Gmacs.Error.ERROR_VIDEO_SIZE_INVALID.getErrorMessage());
        }
    }

    private void uploadVideo(final WChatClient client, final ClientManager.CallBack callBack) {
        if (videoUrl.startsWith("/")) {
            // Progress, file id and result arrive through the listener; the receiver's id and
            // source and the format go along with the file.
            client.getMediaToolManager().uploadFile(videoUrl, message.mReceiverInfo.mUserId, message.mReceiverInfo.mUserSource, format, new MediaToolManager.UploadFileListener() {

                // Set once the upload has been paused because of an interruption; later progress
                // is then ignored, and the persisted result is not passed to callBack.
                boolean paused = false;

                @Override
                public void onProgress(int progress, int total) {
                    if (!paused) {
                        if (client.getMessageManager().checkInterrupted(message)) {
                            client.getMediaToolManager().pauseUpload(videoUrl, message.mReceiverInfo.mUserId, message.mReceiverInfo.mUserSource, this);
                            paused = true;
                        } else {
                            // Maps upload progress onto 0.1 to 0.8 of the overall progress; half
                            // the bytes gives 0.1 + 0.7·0.5 = 0.45.
                            sendProgress = 0.1f + 0.7f * progress / total;
                            if (uploadListener != null) {
                                uploadListener.onUploading(message);
                            }
                        }
                    }
                }

                @Override
                public void onGetFileId(String fileId) {
                    // The id is stored before the interruption check, so it is kept even when the
                    // upload is paused at this point.
                    wosFileName = fileId;
                    if (client.getMessageManager().checkInterrupted(message)) {
                        client.getMediaToolManager().pauseUpload(videoUrl, message.mReceiverInfo.mUserId, message.mReceiverInfo.mUserSource, this);
                        paused = true;
                    }
                }

                @Override
                public void onDone(int errorCode, String errorMessage, String remoteUrl) {
                    GLog.d(TAG, "uploadVideo:errorCode," + errorCode + "\nerrorMessage," + errorMessage + "\nremoteUrl," + remoteUrl);
                    if (client.getMessageManager().checkInterrupted(message)) {
                        return;
                    }

                    if (errorCode == 0) {
                        // A localUrl that differs from videoUrl means the uploaded file was a
                        // compressed copy, so that copy is deleted and the original stays. For an
                        // uncompressed video, the uploaded path becomes localUrl before videoUrl
                        // takes the remote URL.
                        if (!TextUtils.isEmpty(localUrl) && !TextUtils.equals(localUrl, videoUrl)) {
                            File file = new File(videoUrl);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        if (TextUtils.isEmpty(localUrl)) {
                            localUrl = videoUrl;
                        }
                        videoUrl = remoteUrl;
                        client.getMessageManager().updateMessage(message, new ClientManager.CallBack() {
                            @Override
                            public void done(int errorCode, String errorMessage) {
                                if (!paused) {
                                    callBack.done(errorCode, errorMessage);
                                }
                            }
                        });
                    } else {
                        callBack.done(errorCode, errorMessage);
                    }
                }
            });
        } else {
            callBack.done(0, null);
        }
    }

    @Override
    public String toString() {
        return "IMVideoMsg{" +
                ", url='" + videoUrl + '\'' +
                ", localUrl='" + localUrl + '\'' +
                ", wosFileName=" + wosFileName +
                ", size=" + size +
                ", duration=" + duration +
                ", format=" + format +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", thumbnailLocalUrl='" + thumbnailLocalUrl + '\'' +
                ", thumbnailWidth=" + thumbnailWidth +
                ", thumbnailHeight=" + thumbnailHeight +
                ", sendProgress=" + sendProgress +
                '}';
    }
}
