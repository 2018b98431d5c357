/*
 * Represents a file message whose url holds either a local path beginning with "/" or a remote
 * address, and drives its sending in three chained steps. prepareSendMessage first checks the size
 * against the message manager's limit. It then uploads a local file and replaces url with the
 * returned remote address, and finally notifies the business manager. After each step it checks
 * whether the message was interrupted and, if so, stops without answering. The callbacks share
 * sendProgress and the upload listener, reporting 0 to 0.8 during upload and 0.95 at the end, and
 * encode keeps localUrl for local storage while encodeForSending leaves it out.
 */
package com.common.gmacs.msg.data;

import android.text.TextUtils;

import com.common.gmacs.core.ClientManager;
import com.common.gmacs.core.Gmacs;
import com.common.gmacs.core.MediaToolManager;
import com.common.gmacs.core.WChatClient;
import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.UploadListener;
import com.common.gmacs.msg.WithAttachment;
import com.common.gmacs.utils.FileUtils;
import com.common.gmacs.utils.GLog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class IMFileMsg extends IMMessage implements WithAttachment {

    private static final String TAG = IMFileMsg.class.getSimpleName();
    /**
     * Keeps the original local path once the upload replaces url; it is filled only while still
     * empty, so a path decoded from storage is not overwritten.
     */
    public String localUrl;
    public String url;
    public String wosFileName;
    public String originalFileName;
    /**
     * Zero means unknown: for a url starting with "/" validateFileSize fills it from the file
     * length before checking the limit.
     */
    public long size;
    public String format;
    /**
     * Fraction of the send that is done: the upload maps into 0 to 0.8, 0.95 is set after the
     * business notification, and copy resets it to 0.
     */
    public float sendProgress;
    private UploadListener uploadListener;

    public IMFileMsg() {
        super("file");
    }

    @Override
    public void decode(JSONObject jsonObject) {
        // Missing keys become empty strings and a missing size becomes 0, which later makes
        // validateFileSize read the length from disk when url is a local path.
        url = jsonObject.optString("url");
        localUrl = jsonObject.optString("localUrl");
        wosFileName = jsonObject.optString("wos_file_name");
        originalFileName = jsonObject.optString("original_file_name");
        size = jsonObject.optLong("size");
        format = jsonObject.optString("format");
    }

    @Override
    public String getPlainText() {
        return "[文件]" + originalFileName;
    }

    @Override
    public IMMessage copy() {
        IMFileMsg result = (IMFileMsg) super.copy();
        // The copy starts at zero progress with no listener attached, whatever upload state this
        // message is in.
        result.sendProgress = 0;
        result.uploadListener = null;
        return result;
    }

    @Override
    public void encode(JSONObject jsonObject) {
        try {
            // localUrl is written only here; encodeForSending omits it, so the sender's file path
            // stays in the stored record and is not sent.
            jsonObject.put("localUrl", localUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        encodeForSending(jsonObject);
    }

    @Override
    public void encodeForSending(JSONObject jsonObject) {
        try {
            jsonObject.put("url", url);
            jsonObject.put("wos_file_name", wosFileName);
            jsonObject.put("original_file_name", originalFileName);
            jsonObject.put("size", size);
            jsonObject.put("format", format);
            jsonObject.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean checkDataValidity() {
        // A message counts as valid only once url is non-empty, whether it holds a local path or
        // the remote address.
        return !TextUtils.isEmpty(url);
    }

    /**
     * 验证发送的文件大小
     */
    private void validateFileSize(final WChatClient client, ClientManager.CallBack callBack) {
        // 文件大小小于等于0，或者大于最大限制
        if (url.startsWith("/") && (size == 0)) {
            // File.length gives 0 for a path that does not exist, so a missing file falls through
            // to the invalid-local-path error below.
            size = new File(url).length();
        }
        // With a limit L: a local file of 0 bytes gives ERROR_INVALID_LOCAL_PATH, a remote url
        // with size 0 gives ERROR_INVALID_PARAM, a size above L gives ERROR_INVALID_FILE, and any
        // size from 1 to L passes with code 0.
        if (size <= 0 || size > client.getMessageManager().getMaxSharedFileSize()) {
            if (size <= 0) {
                if (url.startsWith("/")) {
                    callBack.done(Gmacs.Error.ERROR_INVALID_LOCAL_PATH.getErrorCode(), Gmacs.Error.ERROR_INVALID_LOCAL_PATH.getErrorMessage());
                } else {
                    callBack.done(Gmacs.Error.ERROR_INVALID_PARAM.getErrorCode(), Gmacs.Error.ERROR_INVALID_PARAM.getErrorMessage());
                }
            } else {
                // The error message is a format string filled with the limit as rendered by
                // FileUtils.formatFileSize.
                callBack.done(Gmacs.Error.ERROR_INVALID_FILE.getErrorCode(), String.format(Gmacs.Error.ERROR_INVALID_FILE.getErrorMessage(), FileUtils.formatFileSize(client.getMessageManager().getMaxSharedFileSize())));
            }
        } else {
            callBack.done(0, null);
        }
    }

    @Override
    public void prepareSendMessage(final WChatClient client, final ClientManager.CallBack callBack) {
        validateFileSize(client, new ClientManager.CallBack() {
            @Override
            public void done(int errorCode, String errorMessage) {
                // Each stage checks checkInterrupted first; once the message is interrupted the
                // outer callBack is never called, so the caller gets no result for a cancelled
                // send.
                if (!client.getMessageManager().checkInterrupted(message)) {
                    if (errorCode == 0) {
                        // 上传文件
                        uploadLocalFile(client, new ClientManager.CallBack() {
                            @Override
                            public void done(int errorCode, String errorMessage) {
                                if (!client.getMessageManager().checkInterrupted(message)) {
                                    if (errorCode == 0) {
                                        // Reached only after a successful upload, when url already
                                        // holds the remote address and wosFileName the id received
                                        // in onGetFileId.
                                        client.getBusinessManager().notifyHunter(wosFileName, url, getShowType(), format, size, message, new ClientManager.CallBack() {
                                            @Override
                                            public void done(int errorCode, String errorMessage) {
                                                // Progress is set to 0.95 and callBack receives the
                                                // notification's own result code, whether or not it
                                                // succeeded.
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
                            }
                        });
                    } else {
                        callBack.done(errorCode, errorMessage);
                    }
                }
            }
        });
    }

    /**
     * 上传本地文件
     */
    private void uploadLocalFile(final WChatClient client, final ClientManager.CallBack callBack) {
        // 本地路径
        if (url.startsWith("/")) {
            // Only urls starting with "/" are uploaded; any other url is taken as already remote,
            // and the else branch reports success at once.
            client.getMediaToolManager().uploadFile(url,
                    message.mReceiverInfo.mUserId,
                    message.mReceiverInfo.mUserSource,
                    format, new MediaToolManager.UploadFileListener() {
                        // Set when an interruption triggers pauseUpload; after that, progress is
                        // no longer reported and a later updateMessage result is not passed on.
                        private boolean paused = false;

                        @Override
                        public void onProgress(int progress, int total) {
                            if (!paused) {
                                if (client.getMessageManager().checkInterrupted(message)) {
                                    client.getMediaToolManager().pauseUpload(url, message.mReceiverInfo.mUserId, message.mReceiverInfo.mUserSource, this);
                                    paused = true;
                                } else {
                                    // The upload covers the first 80% of sendProgress: 50 of 200
                                    // units gives 50 * 0.8 / 200 = 0.2.
                                    sendProgress = progress * 0.8f / total;
                                    if (uploadListener != null) {
                                        uploadListener.onUploading(message);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onDone(final int errorCode, final String errorMessage, final String remoteUrl) {
                            GLog.i(TAG, "uploadFile:errorCode," + errorCode + "\nerrorMessage," + errorMessage + "\nremoteUrl," + remoteUrl);
                            // An interrupted message ends here without calling callBack, matching
                            // the checks in prepareSendMessage.
                            if (client.getMessageManager().checkInterrupted(message)) {
                                return;
                            }
                            if (errorCode == 0) {
                                if (TextUtils.isEmpty(localUrl)) {
                                    localUrl = url;
                                }
                                // From here on url is the remote address, and updateMessage
                                // persists the changed fields before the chain continues.
                                url = remoteUrl;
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

                        @Override
                        public void onGetFileId(String wosFileId) {
                            // The id is stored even when the upload is then paused, and
                            // notifyHunter receives it after a successful upload.
                            wosFileName = wosFileId;
                            if (client.getMessageManager().checkInterrupted(message)) {
                                client.getMediaToolManager().pauseUpload(url, message.mReceiverInfo.mUserId, message.mReceiverInfo.mUserSource, this);
                                paused = true;
                            }
                        }
                    });
        } else {
            // A url that is not a local path needs no upload, so the chain moves on with success.
            callBack.done(0, null);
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
}
