/*
 * Models an image chat message whose url moves from a local file path to an http address as it is
 * sent. prepareSendMessage chooses the path: for a local file it may swap url for a resized copy
 * made by compressImage, keeping the source in localPath. It then fills in a missing size, saves
 * the message if anything changed, and calls uploadImage, which replaces url with the returned
 * network address and saves again. Upload progress is written into sendProgress and reported
 * through the optional uploadListener. encode keeps the local-only fields for storage, while
 * encodeForSending sends only url, size and extra.
 */
package com.common.gmacs.msg.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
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
import com.common.gmacs.utils.StringUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片消息
 */
public class IMImageMsg extends IMMessage implements WithAttachment {

    // 图片地址（本地路径或网络地址）
    private String url;
    // 图片在本地的地址
    private String localPath;
    // 图片宽度
    private float width;
    // 图片高度
    private float height;
    // 上传进度(上传部分占前95%)
    private float sendProgress;
    // 是否是发送原图
    private boolean sendRawImage;

    // 图片上传监听器
    private UploadListener uploadListener;

    public IMImageMsg() {
        super("image");
    }

    /**
     * @param url 图片本地地址
     * @param extra 附加字段
     * @param sendRawImage 是否是发送原图
     */
    public IMImageMsg(String url, String extra, boolean sendRawImage) {
        super("image");
        this.url = url;
        this.sendRawImage = sendRawImage;
        this.extra = extra;
    }

    /**
     * 判断图片本地路径是否存在, 若存在返回该本地路径, 否则返回空字符串 ""
     */
    public String getLocalPath() {
        // A set localPath wins; otherwise url counts as local only when it starts with "/" (it
        // holds the picked file until upload), so an http url gives "".
        if (!TextUtils.isEmpty(localPath)) {
            return localPath;
        }

        if (!TextUtils.isEmpty(url) && url.startsWith("/")) {
            return url;
        }

        return "";
    }

    /**
     * 设置图片本地地址
     */
    public void setLocalUrl(String localPath) {
        this.localPath = localPath;
    }

    /**
     * 图片是否上传成功, 若成功返回该网络地址, 否则返回空字符串 ""
     */
    public String getNetworkPath() {

        if (!TextUtils.isEmpty(url) && url.regionMatches(true, 0, "http", 0, 4)) {
            return url;
        }

        return "";
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getSendProgress() {
        return sendProgress;
    }

    public boolean isSendRawImage() {
        return sendRawImage;
    }

    @Override
    public void decode(JSONObject json) {
        // optString yields "" for missing keys, so url and localPath are never null after
        // decoding; the sizes were stored as strings by encode and are parsed back here.
        this.url = json.optString("url");
        this.localPath = json.optString("local_path");
        this.width = StringUtil.parseFloat(json.optString("image_width"));
        this.height = StringUtil.parseFloat(json.optString("image_height"));
        this.sendRawImage = json.optBoolean("sendRawImage");
    }

    @Override
    public void encode(JSONObject json) {
        try {
            // Unlike encodeForSending, this also keeps local_path and sendRawImage, which the
            // stored copy needs to resume a send; a null value makes put drop that key.
            json.put("url", url);
            json.put("local_path", localPath);
            json.put("image_width", String.valueOf(width));
            json.put("image_height", String.valueOf(height));
            json.put("extra", extra);
            json.put("sendRawImage", sendRawImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void encodeForSending(JSONObject json) {
        try {
            // Only what a receiver can use goes out; the local path and the raw-image flag stay on
            // this device.
            json.put("url", url);
            json.put("image_width", String.valueOf(width));
            json.put("image_height", String.valueOf(height));
            json.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepareSendMessage(final WChatClient client, final ClientManager.CallBack callback) {
        // Set whenever url, localPath or the size changes below, so the stored message matches
        // what is about to be uploaded.
        boolean needUpdateMessage = false;

        // url为本地文件路径时，需要先处理图片再上传
        if (url.startsWith("/")) {
            // Raw images are uploaded as picked; other images go through compressImage, which
            // returns the same path when no resize or rotation is needed.
            if(!sendRawImage) {

                // 首次发送时localPath为空
                if (TextUtils.isEmpty(localPath)) {
                    // 保留原图路径，url指向压缩后的图片
                    localPath = url;
                    // Example: on first send url "/sdcard/a.jpg" becomes localPath and url becomes
                    // a cache file; if compressImage returns the input path, the two stay equal
                    // and no save is needed.
                    url = compressImage(localPath);

                    // 压缩后路径变化时要更新到数据库
                    needUpdateMessage = !TextUtils.equals(url, localPath);
                } else if (!TextUtils.equals(localPath, url) && !new File(url).exists()) {
                    // 压缩后的文件已不存在，重新从原图压缩
                    url = compressImage(localPath);
                    // Covers a resend after the cached copy was removed; when that copy still
                    // exists none of these branches runs and it is reused.
                    needUpdateMessage = true;
                } else if (TextUtils.equals(localPath, url)) {
                    // 将图片转成压缩后的路径
                    url = compressImage(url);
                    // url跟localPath不同时要更新数据库
                    needUpdateMessage = !TextUtils.equals(url, localPath);
                }
            }

            // The size is measured from url, so after compression it is the resized image's size.
            if (width <= 0 || height <= 0) {
                int size[] = FileUtils.imageSize(url);
                width = size[0];
                height = size[1];
                // 尺寸已重新计算，需要更新到数据库
                needUpdateMessage = true;
            }
            // 检查消息是否被打断了
            if(client.getMessageManager().checkInterrupted(message)) {
                // An interrupted message stops here, and callback is not called.
                return;
            }
            // The message is saved before uploading, so a restart sees localPath and the
            // compressed url; a failed save ends the send with that error code.
            if(needUpdateMessage) {
                // 更新消息
                client.getMessageManager().updateMessage(message, new ClientManager.CallBack() {
                    @Override
                    public void done(int code, String description) {
                        if (code == 0) {
                            uploadImage(client, callback);
                        } else {
                            callback.done(code, description);
                        }
                    }
                });
            } else {
                uploadImage(client, callback);
            }
        } else if (url.regionMatches(true, 0, "http", 0, 4)) {
            // An http url means the image is already uploaded, so there is nothing to prepare.
            callback.done(0, null);
        } else {
            // Neither a "/" path nor an http address, so the send is reported as an invalid local
            // path.
            callback.done(Gmacs.Error.ERROR_INVALID_LOCAL_PATH.getErrorCode(), Gmacs.Error
                    .ERROR_INVALID_LOCAL_PATH.getErrorMessage());
        }
    }

    @Override
    public IMMessage copy() {
        // The copy starts at zero progress with no listener, so progress events from this upload
        // never reach it.
        IMImageMsg copy = (IMImageMsg) super.copy();
        copy.sendProgress = 0;
        // 复制消息时，不复制上传监听器
        copy.uploadListener = null;
        return copy;
    }

    /**
     * 上传图片
     * @param client
     * @param callback
     */
    private void uploadImage(final WChatClient client,
                             final ClientManager.CallBack callback){
        // The upload reads the file at url, which by now is the compressed copy unless the image
        // is raw or compressImage kept the source.
        client.getMediaToolManager().uploadImageFile(url, new MediaToolManager.UploadImageListener() {
            // 是否打断
            private boolean interrupted = false;

            @Override
            public void done(int code, String description, String url) {
                // 检查消息是否被打断了
                if(client.getMessageManager().checkInterrupted(IMImageMsg.this.message)) {
                    return;
                }

                // Inside this listener the url parameter is the network address, while
                // IMImageMsg.this.url is still the local file that was uploaded.
                if (code == 0) {
                    // 上传成功后删除压缩生成的本地图片
                    if (!sendRawImage && !TextUtils.isEmpty(localPath) && !TextUtils.equals(localPath, IMImageMsg.this.url)) {
                        // Only a generated copy is deleted; when compressImage returned the
                        // source, localPath equals url and the user's file stays.
                        File imageFile = new File(IMImageMsg.this.url);
                        if (imageFile.exists()) {
                            imageFile.delete();
                        }
                    }
                    // Raw images never set localPath in prepareSendMessage, so the local file is
                    // recorded here before url is overwritten.
                    if (TextUtils.isEmpty(localPath)) {
                        localPath = IMImageMsg.this.url;
                    }
                    IMImageMsg.this.url = url;

                    // The new network url is saved, and callback receives the save result rather
                    // than the upload code.
                    client.getMessageManager().updateMessage(IMImageMsg.this.message, new ClientManager.CallBack() {
                        @Override
                        public void done(int updateCode, String updateDescription) {
                            callback.done(updateCode, updateDescription);
                        }
                    });
                } else {
                    callback.done(code, description);
                }
            }

            @Override
            public void onUploading(int percent) {
                // Once a check finds the message interrupted, later events are ignored; the event
                // that found it still updates progress. Example: percent 50 gives 0.475, and 100
                // gives 0.95.
                if(!interrupted) {
                    // 查询消息是否打断
                    interrupted = client.getMessageManager().checkInterrupted(message);
                    // 进度[0,0.95]
                    sendProgress = percent * 0.95F / 100.0F;
                    // 调用回调
                    if (uploadListener != null) {
                        uploadListener.onUploading(message);
                    }
                }
            }
        });
    }

    @Override
    public boolean checkDataValidity() {
        // Only url is checked; the size may still be zero, since prepareSendMessage measures it.
        return !TextUtils.isEmpty(url);
    }

    /**
     * 使用该方法设置的UploadListener不会持久保存，所以设置监听器只对本次运行有效，重启客户端之后监听器就被清除了
     */
    @Override
    public void setUploadListener(UploadListener listener) {
        this.uploadListener = listener;
    }

    @Override
    public void setSendProgress(float sendProgress) {
        // A public setter, so values outside the 0 to 0.95 range that the upload writes can be set
        // here.
        this.sendProgress = sendProgress;
    }

    @Override
    public String toString() {
        return "IMImageMsg{" +
                ", mUrl='" + url + '\'' +
                ", mWidth=" + width +
                ", mHeight=" + height +
                ", sendProgress=" + sendProgress +
                '}';
    }

    /**
     * Returns the path of a resized and/or rotated copy in the cache, or the input path when no
     * new file is needed or any step fails. Images within 960x1280 keep their size, and so do long
     * images (taller than 2560 and narrower than 960, or wider than 1920 and shorter than 1280);
     * these are only rewritten when FileUtils.getRotation gives a matrix.
     */
    private String compressImage(final String path) {
        // This local hides the field of the same name and is the return value; it starts as the
        // input, so every early return gives back the source unchanged.
        String localPath = path;
        final float RATIO_LIMIT = 0.75F; // 宽高比阈值
        // 高/宽像素上限
        final float MAX_HEIGHT_SAVE = 2560, MAX_HEIGHT_LIMIT = 1280;
        final float MAX_WIDTH_SAVE = 1920, MAX_WIDTH_LIMIT = 960;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        final int imgHeight = options.outHeight;
        final int imgWidth = options.outWidth;

        // A zero or negative size means the file could not be decoded as an image.
        if ((imgWidth <= 0) || (imgHeight <= 0)) {
            return localPath;
        }

        float ratio = (float) imgWidth / imgHeight;
        Bitmap compressedBitmap = null;
        if (imgHeight <= MAX_HEIGHT_LIMIT && imgWidth <= MAX_WIDTH_LIMIT
                || imgHeight > MAX_HEIGHT_SAVE && imgWidth < MAX_WIDTH_LIMIT
                || imgHeight < MAX_HEIGHT_LIMIT && imgWidth > MAX_WIDTH_SAVE) {
            // 不需要缩放，只在图片需要旋转时重新生成
            Matrix matrix = FileUtils.getRotation(path);
            // Without a rotation matrix compressedBitmap stays null, so the source path is
            // returned.
            if (matrix != null) {
                options.inJustDecodeBounds = false;
                try {
                    compressedBitmap = BitmapFactory.decodeFile(path, options);
                    if (compressedBitmap == null) {
                        return localPath;
                    }
                    compressedBitmap = Bitmap.createBitmap(compressedBitmap, 0, 0, compressedBitmap.getWidth(), compressedBitmap.getHeight(), matrix, true);
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
            }
        } else {
            int disiredHeight, disiredWidth;
            // 根据宽高比计算目标尺寸
            if(ratio < RATIO_LIMIT){
                // Taller than 3:4: the height is pinned to 1280 and the width follows, e.g.
                // 1080x1920 gives 720x1280.
                disiredWidth = (int) (MAX_HEIGHT_LIMIT / imgHeight * imgWidth);
                disiredHeight = (int) MAX_HEIGHT_LIMIT;
            } else if(ratio > RATIO_LIMIT){
                // Wider than 3:4: the width is pinned to 960, e.g. 1600x1200 gives 960x720.
                disiredHeight = (int) (MAX_WIDTH_LIMIT / imgWidth * imgHeight);
                disiredWidth = (int) MAX_WIDTH_LIMIT;
            } else {
                // Exactly 3:4, e.g. 3000x4000, maps straight to 960x1280.
                disiredHeight = (int) MAX_HEIGHT_LIMIT;
                disiredWidth = (int) MAX_WIDTH_LIMIT;
            }

            // Sampling follows the smaller shrink ratio; e.g. 4000x6000 targets 853x1280, the
            // ratios 4.69 and 4.6875 give a sample size of 4.
            options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight,
                    disiredWidth, disiredHeight);

            // 目标宽度小于原图宽度时，通过密度缩放到目标宽度
            if (disiredWidth < options.outWidth) {
                options.inScaled = true;
                options.inDensity = options.outWidth;
                // Density scaling finishes what sampling left: inDensity is the full width and the
                // target is multiplied back by inSampleSize, so the 1000-wide sampled 4000x6000
                // image is scaled by 3412/4000 to 853 wide.
                options.inTargetDensity = disiredWidth * options.inSampleSize;
            }
            options.inJustDecodeBounds = false;

            try {
                compressedBitmap = BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                compressedBitmap = null;
            }

            if (compressedBitmap == null) {
                return localPath;
            }

            // Rotation is applied after scaling, so it works on the smaller bitmap.
            Matrix matrix = FileUtils.getRotation(path);
            if (matrix != null) {
                compressedBitmap = Bitmap.createBitmap(compressedBitmap, 0, 0, compressedBitmap.getWidth(), compressedBitmap.getHeight(), matrix, true);
            }
        }

        if (compressedBitmap == null) {
            return localPath;
        }

        File cacheDir = FileUtils.getCacheDir(ClientManager.appContext, "WChat/image");
        // If the cache folder can't be created or the file can't be opened, the source path is
        // returned.
        if (cacheDir.exists() || cacheDir.mkdirs()) {
            File scaledFile = new File(cacheDir, FileUtils.generateFileName());
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(scaledFile));
                // 根据bitmapImage是否有alpha通道，决定保存为PNG还是JPEG
                compressedBitmap.compress(compressedBitmap.hasAlpha() ? Bitmap.CompressFormat.PNG :
                        Bitmap.CompressFormat.JPEG, 80, bos);
                // Reached only once the stream is open; PNG is chosen when the bitmap has alpha,
                // otherwise JPEG, and the quality of 80 affects JPEG only.
                localPath = scaledFile.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                CloseUtil.closeQuietly(bos);
            }
        }

        return localPath;
    }

    /**
     * 返回采样率
     * @param width 原始图片的宽度
     * @param height 原始图片的高度
     * @param dstWidth 最终图片的宽度
     * @param dstHeight 最终图片的高度
     * @return 不超过缩小比例的最大2的幂
     */
    private int calculateSampleSize(int width, int height, int dstWidth, int dstHeight) {
        // Takes the largest power of two not above the smaller of the two shrink ratios, never
        // below 1; e.g. ratios of 1.5 give 1, and 4.6875 gives 4.
        double ratioOfScreenSize = Math.min((double)width / dstWidth, (double)height / dstHeight);

        float n = 1.0f;
        while (n * 2 <= ratioOfScreenSize) {
            n *= 2;
        }

        return (int) n;
    }

    @Override
    public String getPlainText() {
        // A fixed bracketed label stands for every image message as plain text.
        return "[\u56fe\u7247]";
    }
}
