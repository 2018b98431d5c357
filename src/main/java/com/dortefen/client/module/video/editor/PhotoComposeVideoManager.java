/*
 * Turns a list of picture files into one exported video. It first prepares the save path, then
 * builds the album JSON from the files. The output size comes from the first picture, corrected
 * for its rotation. An Editor is created with a listener, and the JSON is exported at that size.
 * Every outcome reaches the caller through OnComposeListener: onFailure for a missing path, for a
 * JSON build or parse error, and for export error, cancel or an empty result, and onSuccess with
 * the saved video path otherwise.
 */
package com.dortefen.client.module.video.editor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zenvelor.core.util.TextureBundleUtil;
import com.zenvelor.editor.Editor;
import com.zenvelor.editor.ExportConfig;
import com.zenvelor.editor.IEditorListener;
import com.dortefen.client.module.video.utils.GalleryJsonManager;
import com.dortefen.client.module.video.utils.ZenveLorUtil;
import com.dortefen.jobb.information.view.activity.video.vo.FileInfoVo;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoComposeVideoManager {

    /**
     * 合成电子相册
     */
    public static void dispatchSelectEvent(final Context context, ArrayList<FileInfoVo> fileInfoVos, final OnComposeListener composeListener) {
        // An empty save path ends the compose at once with a failure callback; no editor is
        // created.
        final String tempVideoPath = ZenveLorUtil.getCutterSavePath(context);
        if (TextUtils.isEmpty(tempVideoPath)) {
            composeListener.onFailure("视频文件为空");
            return;
        }
        File file = new File(tempVideoPath);
        // Creates the save path and any missing parent folders as directories.
        if (!file.exists()) {
            file.mkdirs();
        }
        JSONObject object;
        String jsonContent = "";
        try {
            // Any exception while building the JSON is reported as a failure, and the method
            // returns before touching the bitmaps.
            jsonContent = GalleryJsonManager.generateJson(fileInfoVos, -1);
        } catch (Exception e) {
            composeListener.onFailure("生成电子相册失败");
            return;
        }
        int defaultPictureWidth = 0;
        int defaultPictureHeight = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image bounds are decoded, so outWidth and outHeight are filled in without
        // allocating pixel memory.
        options.inJustDecodeBounds = true;
        // Reads the first file only, so fileInfoVos must hold at least one entry, or get(0)
        // throws.
        BitmapFactory.decodeFile(fileInfoVos.get(0).filePath, options);
        int bitmapOritation = TextureBundleUtil.readPictureDegree(fileInfoVos.get(0).filePath);
        // A 90 or 270 degree rotation swaps the sides. For example, a 4000x3000 file tagged 90
        // degrees exports at 3000x4000; any other angle keeps 4000x3000.
        if (bitmapOritation == 90 || bitmapOritation == 270) {
            defaultPictureWidth = options.outHeight;
            defaultPictureHeight = options.outWidth;
        } else {
            defaultPictureWidth = options.outWidth;
            defaultPictureHeight = options.outHeight;
        }
        try {
            object = new JSONObject(jsonContent);
        } catch (Exception e) {
            e.printStackTrace();
            composeListener.onFailure("生成电子相册失败");
            return;
        }
        Editor editor;
        // Of all the callbacks, only onError, onExportStopped and onExportCanceled report to
        // composeListener; the play and parse callbacks are left empty.
        editor = new Editor(context, null, null, new IEditorListener() {
            @Override
            public void onPlayPrepared() {

            }

            @Override
            public void onAudioTrackStarted() {

            }

            @Override
            public void onError(int errorCode, String msg) {
                composeListener.onFailure("电子相册合成失败");
            }

            @Override
            public void onExportStarted() {

            }

            @Override
            public void onExporting(int progress) {

            }

            @Override
            public void onExportStopped(JSONObject output) {
                String resultVideo = "";
                try {
                    // Success is tested as the string "true". A null output, or any other value,
                    // leaves resultVideo empty, which is reported as a failure below. A missing
                    // key throws JSONException, which is also turned into a failure.
                    if (output != null && "true".equals(output.getString("success"))) {
                        resultVideo = output.getString("videoSavePath");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    composeListener.onFailure("电子相册合成失败");
                    return;
                }

                if (TextUtils.isEmpty(resultVideo)) {
                    composeListener.onFailure("电子相册合成失败");
                } else {
                    composeListener.onSuccess(resultVideo);
                }
            }

            @Override
            public void onExportCanceled() {
                composeListener.onFailure("电子相册合成失败");
            }

            @Override
            public void onPlayStarted() {

            }

            @Override
            public void onPlaying(long timems) {

            }

            @Override
            public void onPlayPaused() {

            }

            @Override
            public void onPlayResumed() {

            }

            @Override
            public void onPlayFinished() {

            }

            @Override
            public void onPlayStopped() {

            }

            @Override
            public void onJsonParsed(JSONObject json) {

            }
        });
        // Export runs asynchronously; the result arrives via onExportStopped, onError or
        // onExportCanceled.
        editor.export(object, new ExportConfig.Builder().setWidth(defaultPictureWidth).setHeight(defaultPictureHeight).setVideoSavePath(tempVideoPath).build());
    }

    /**
     * Callback for the compose result. Exactly one method is called per dispatchSelectEvent run
     * that reaches a terminal case.
     */
    public interface OnComposeListener {
        void onSuccess(String videoPath);

        void onFailure(String msg);
    }
}
