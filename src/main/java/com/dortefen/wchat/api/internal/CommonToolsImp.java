/*
 * Wraps a client's native image and file upload functions. uploadImage, uploadFile and pauseUpload
 * each queue a native call on a new InternalCallHelper, passing the client's handle. Their results
 * come back as handler messages that ClientInternal.MessageHandler routes to
 * dispatchUploadCallback on its background thread. There, the what code picks the listener type,
 * and arg2 picks progress, completion or file-id reporting.
 */
package com.dortefen.wchat.api.internal;

import android.os.Message;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.common.gmacs.utils.StringUtil;
import com.dortefen.wchat.api.Define;
import com.dortefen.wchat.api.bean.CallbackHolder;
import com.dortefen.wchat.api.bean.UploadResultInfo;

public class CommonToolsImp {
    private ClientInternal client;

    public CommonToolsImp(ClientInternal clientInternal) {
        client = clientInternal;
    }

    private static native void uploadImageAsync(long client, String image_path, Object callback);

    private static native void uploadFileAsync(long client, String file_path,String tag, int biz_type, String file_id, String ext, Object upload_callback);

    private static native void pauseUploadFile(long client, String tag, String file_id, int biz_type);

    /**
     * Called from ClientInternal's handler thread for what codes 0x4000 to 0x5FFF; codes with no
     * case are ignored. For each case, an arg2 value that matches no branch is dropped without
     * calling the listener.
     */
    public static void dispatchUploadCallback(Message msg) {
        CallbackHolder holder = ((CallbackHolder) msg.obj);
        Define.ErrorInfo errorInfo = (Define.ErrorInfo) holder.getErrorInfo();
        Object obj = holder.getObj();

        switch (msg.what) {
            case 16386: {
                Define.UploadCallback upload_callback = (Define.UploadCallback) holder.getCallback();
                // arg2 0 calls the int overload of done with arg1, and arg2 1 calls done with the
                // error info and the result string.
                if (msg.arg2 == 0) {
                    upload_callback.done(msg.arg1);
                }
                if (msg.arg2 == 1) {
                    // A payload that is not a String becomes an empty string rather than null.
                    upload_callback.done(errorInfo, obj instanceof String ? (String) obj : "");
                }
            }
            break;
            case 20482: {
                Define.UploadListener upload_listener = (Define.UploadListener) holder.getCallback();
                String str = obj instanceof String ? (String) obj : "";
                if (msg.arg2 == 0) {
                    // arg1 is the first progress argument and the payload string, parsed by
                    // StringUtil.parseInt, is the second.
                    upload_listener.onProgress(msg.arg1, StringUtil.parseInt(str));
                }
                if (msg.arg2 == 1) {
                    upload_listener.onDone(errorInfo, str);
                }
            }
            break;
            case 20483: {
                Define.FileUploadListener file_upload_callback = (Define.FileUploadListener) holder.getCallback();
                if (msg.arg2 == 0) {
                    String p_str = obj instanceof String ? (String) obj : "";
                    file_upload_callback.onProgress(msg.arg1, StringUtil.parseInt(p_str));
                } else if (msg.arg2 == 1) {
                    // info stays null when the payload is not an UploadResultInfo, so onDone can
                    // receive null.
                    UploadResultInfo info = null;
                    if (obj instanceof UploadResultInfo) {
                        info = (UploadResultInfo) obj;
                    }
                    file_upload_callback.onDone(errorInfo, info);

                } else if (msg.arg2 == 2) {
                    String fileId = obj instanceof String ? (String) obj : "";
                    file_upload_callback.onGetFileId(fileId);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * The handle is read when the queued task runs, not when this method is called.
     */
    public void uploadImage(final String image_path, final Define.UploadCallback callback) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                uploadImageAsync(client.getNativePtr(), image_path, callback);
            }
        }, false);
    }

    public void uploadFile(final String image_path,final String tag, final int biz_type, final String file_id, final String request_ext, final Define.FileUploadListener callback) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                // 由MimeType得到带点的扩展名
                String ext = "";
                // Maps a MIME type to an extension with a leading dot, for example image/png to
                // .png. An empty request_ext leaves ext empty, while an unmapped type makes
                // getExtensionFromMimeType return null, which is passed on unchanged.
                if (!TextUtils.isEmpty(request_ext)){
                    ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(request_ext);
                    if (!TextUtils.isEmpty(ext)){
                        ext = "." + ext;
                    }
                }
                uploadFileAsync(client.getNativePtr(), image_path, tag, biz_type, file_id, ext, callback);
            }
        }, false);
    }

    /**
     * Takes the same tag, file id and biz type fields that uploadFile passes to its native call.
     */
    public void pauseUpload(final String tag, final String file_id, final int biz_type){
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                pauseUploadFile(client.getNativePtr(), tag, file_id, biz_type);
            }
        }, false);
    }
}
