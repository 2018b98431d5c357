/*
 * Audio message content that uploads a local recording before the message is sent.
 * prepareSendMessage drives the flow: uploadAudio fills in the MIME type and file size, uploads
 * through the media tool manager, swaps the local path for the returned remote URL, and hands the
 * message to updateMessage. Then the business manager is notified, progress is set to 0.95, and
 * the caller's callback runs. Interruption is checked before the upload, on each progress tick,
 * when the file id arrives, and after the upload. sendProgress and uploadListener are per-send
 * state that copy clears.
 */
package com.common.gmacs.msg.data;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.common.gmacs.core.ClientManager;
import com.common.gmacs.core.Gmacs;
import com.common.gmacs.core.MediaToolManager;
import com.common.gmacs.core.WChatClient;
import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.MsgContentType;
import com.common.gmacs.msg.UploadListener;
import com.common.gmacs.msg.WithAttachment;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class IMAudioMsg extends IMMessage implements WithAttachment {
    /**
     * Holds a local absolute path (starting with "/") or a remote URL; after a successful upload
     * it holds the URL the upload returned.
     */
    public String mUrl;
    /**
     * Keeps the local path once mUrl has become remote; encode stores it under "local_path", but
     * encodeForSending leaves it out.
     */
    public String mLocalUrl;
    public long mDuration;
    private String mimeType;
    private long fileSize;
    /**
     * File id from the upload service, set in onGetFileId and included in both encoded forms.
     */
    public String wosFileName;

    /**
     * Runs from 0 to 0.95 while uploading, then is set to 0.95 once the business notification
     * returns.
     */
    public float sendProgress;
    private UploadListener uploadListener;

    public IMAudioMsg() {
        super(MsgContentType.TYPE_AUDIO);
    }

    public IMAudioMsg(String url, long duration, String extra) {
        super(MsgContentType.TYPE_AUDIO);
        this.mUrl = url;
        // Only a leading "/" counts as local, e.g. "/data/a.amr" fills both fields while an "http"
        // URL leaves mLocalUrl null.
        if (url.startsWith("/")) {
            mLocalUrl = url;
        }
        this.mDuration = duration;
        this.extra = extra;
    }

    @Override
    public void decode(JSONObject jsonObject) {
        mUrl = jsonObject.optString("url");
        mDuration = jsonObject.optLong("duration");
        mLocalUrl = jsonObject.optString("local_path");
        wosFileName = jsonObject.optString("wos_file_name");
    }

    @Override
    public void encode(JSONObject jsonObject) {
        try {
            jsonObject.put("url", mUrl);
            jsonObject.put("duration", mDuration);
            jsonObject.put("local_path", mLocalUrl);
            jsonObject.put("extra", extra);
            jsonObject.put("wos_file_name", wosFileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void encodeForSending(JSONObject jsonObject) {
        // Same keys as encode except local_path, so the device-local path stays out of the sent
        // form.
        try {
            jsonObject.put("url", mUrl);
            jsonObject.put("duration", mDuration);
            jsonObject.put("extra", extra);
            jsonObject.put("wos_file_name", wosFileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void prepareSendMessage(final WChatClient wChatClient, final ClientManager.CallBack callBack) {
        //如果获得拦截资格直接不发送
        if (!wChatClient.getMessageManager().checkInterrupted(message)) {
            uploadAudio(wChatClient, new ClientManager.CallBack() {
                @Override
                public void done(int errorCode, String errorMessage) {
                    //如果获得拦截资格直接不发送
                    if (!wChatClient.getMessageManager().checkInterrupted(message)) {
                        if (errorCode == 0) {//上传成功后通知业务方
                            // Whatever code notifyHunter reports is passed straight on to the
                            // caller, but progress moves to 0.95 in both cases.
                            wChatClient.getBusinessManager().notifyHunter(wosFileName, mUrl, getShowType(), mimeType, fileSize, message, new ClientManager.CallBack() {
                                @Override
                                public void done(int errorCode, String errorMessage) {
                                    sendProgress = 0.95F;
                                    if (null != uploadListener) {
                                        uploadListener.onUploading(message);
                                    }
                                    callBack.done(errorCode, errorMessage);
                                }
                            });
                        } else {
                            callBack.done(errorCode, errorMessage);
                        }
                    }
                }
            });
        }
    }

    private void uploadAudio(WChatClient wChatClient, final ClientManager.CallBack callBack) {
        if (mUrl.startsWith("/")) {
            if (TextUtils.isEmpty(mimeType)) {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource(mUrl);
                    mimeType = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Exception ignored) {
                    }
                }
                if (TextUtils.isEmpty(mimeType)) {
                    mimeType = "audio/*";
                }
            }
            // The size is read only while it is 0; File.length returns 0 for a missing file, so a
            // retry reads it again.
            if (0 == fileSize) {
                fileSize = new File(mUrl).length();
            }
            final WChatClient finalWChatClient = wChatClient;
            wChatClient.getMediaToolManager().uploadFile(mUrl, message.mReceiverInfo.mUserId, message.mReceiverInfo.mUserSource, mimeType, new MediaToolManager.UploadFileListener() {
                // Per-upload flag: once set, later progress ticks are ignored, so onProgress calls
                // pauseUpload at most once.
                boolean paused = false;

                @Override
                public void onProgress(int size, int total) {
                    if (!paused) {
                        // An interruption mid-upload pauses the transfer, and this listener stops
                        // reporting progress.
                        if (finalWChatClient.getMessageManager().checkInterrupted(message)) {
                            finalWChatClient.getMediaToolManager().pauseUpload(mUrl, message.mReceiverInfo.mUserId, message.mReceiverInfo.mUserSource, this);
                            paused = true;
                        } else {
                            // Scales to 0..0.95, e.g. 50 of 100 bytes gives 0.475; a total of 0
                            // yields NaN or infinity.
                            sendProgress = size * 0.95F / total;
                            if (null != uploadListener) {
                                uploadListener.onUploading(message);
                            }
                        }
                    }
                }

                @Override
                public void onDone(int errorCode, String errorMessage, String url) {
                    // On success the local path moves to mLocalUrl and mUrl becomes the remote URL
                    // before updateMessage runs; the caller then gets updateMessage's result, not
                    // the upload's.
                    if (0 == errorCode) {
                        mLocalUrl = mUrl;
                        mUrl = url;
                        finalWChatClient.getMessageManager().updateMessage(message, new ClientManager.CallBack() {
                            @Override
                            public void done(int errorCode, String errorMessage) {
                                callBack.done(errorCode, errorMessage);
                            }
                        });
                    } else {
                        callBack.done(errorCode, errorMessage);
                    }

                }

                @Override
                public void onGetFileId(String fileId) {
                    // The id is stored before the interruption check, so wosFileName is set even
                    // when the upload is then paused.
                    wosFileName = fileId;
                    if (finalWChatClient.getMessageManager().checkInterrupted(message)) {
                        finalWChatClient.getMediaToolManager().pauseUpload(mUrl, message.mReceiverInfo.mUserId, message.mReceiverInfo.mUserSource, this);
                        paused = true;
                    }
                }
            });
        } else if (mUrl.regionMatches(true, 0, "http", 0, "http".length())) {//已是远程地址，无需上传
            callBack.done(0, "");
        } else {
            callBack.done(Gmacs.Error.ERROR_INVALID_LOCAL_PATH.getErrorCode(),
                    Gmacs.Error.ERROR_INVALID_LOCAL_PATH.getErrorMessage());
        }
    }

    @Override
    public boolean checkDataValidity() {
        // Valid only with a non-empty URL and a positive duration, so a zero-length recording is
        // rejected.
        return !TextUtils.isEmpty(mUrl) && mDuration > 0;
    }

    @Override
    public IMMessage copy() {
        // The clone starts again at progress 0 with no listener, so it does not report into the
        // original's listener.
        IMMessage imSuperMessage = super.copy();
        IMAudioMsg imAudioMsg = (IMAudioMsg) imSuperMessage;
        imAudioMsg.sendProgress = 0f;
        imAudioMsg.uploadListener = null;
        return imAudioMsg;
    }

    @Override
    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void setSendProgress(float sendProgress) {
        this.sendProgress = sendProgress;
    }

    @Override
    public String getPlainText() {
        return "[语音]";
    }
}
