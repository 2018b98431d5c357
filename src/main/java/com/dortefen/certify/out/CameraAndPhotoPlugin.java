/*
 * Passes an engine command to CameraAndPhotoActivity and returns the chosen picture as a base64
 * JPEG data URL. handleCommand starts the activity with a sign extra of camera or photo. The
 * result callback reads the Uri extra, decodes it to a Bitmap, compresses it and sends a JSON
 * string with status and file through the CallBackFunction. handleCommand itself returns null,
 * because the answer arrives later through that callback.
 */
package com.dortefen.certify.out;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dortefen.xxzl.common.kolkie.CallBackFunction;
import com.dortefen.xxzl.common.kolkie.Engine;
import com.dortefen.xxzl.common.kolkie.IActivityCallback;
import com.dortefen.xxzl.common.kolkie.PageInterface;
import com.dortefen.xxzl.common.kolkie.plugin.BasePlugin;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

/**
 * 调起相机和相册
 */
public class CameraAndPhotoPlugin extends BasePlugin {
    /**
     * Result code the activity must finish with for the Uri to be read; any other result code
     * sends no callback at all.
     */
    public final static int RESULT_OK_BACK = 401;
    public CameraAndPhotoPlugin(Engine gapEngine, PageInterface pageInterface) {
        super(gapEngine, pageInterface);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String handleCommand(String command, JSONObject obj, final CallBackFunction callback) {
        Intent intent = new Intent(getActivity(), CameraAndPhotoActivity.class);
        // Only the exact command openCamera picks the camera; every other command opens the photo
        // picker.
        if (command.equals("openCamera")){
            intent.putExtra("sign", "camera");
        } else {
            intent.putExtra("sign", "photo");
        }
        // Request code 400 tags this launch, and the anonymous callback below receives its result.
        getGapInterface().startActivityForResult(intent, 400, new IActivityCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (RESULT_OK_BACK == resultCode){
                    String scheme = data.getStringExtra("Uri");
                    Bitmap mBitmap = getBitmapFromUri(getActivity(), Uri.parse(scheme));
                    JsonObject js = new JsonObject();
                    // A decode failure leaves the Bitmap null, which is reported as status 1 with
                    // no file; status 0 carries the data URL.
                    if (mBitmap != null){
                        String url = "data:image/jpg;base64,"
                                + bitmapBase64(mBitmap);
                        js.addProperty("status", "0");
                        js.addProperty("file", url);
                    } else {
                        js.addProperty("status", "1");
                    }
                    callback.onCallBack(new Gson().toJson(js));
                }
            }
        });

        return null;
    }
    //获取到Uri地址后将其转换成bitmap
    private Bitmap getBitmapFromUri(Context mContext, Uri uri) {
        Bitmap bitmap = null;
        // Any exception while reading the Uri is printed and swallowed, so the caller sees only a
        // null Bitmap.
        try {
            bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    //将Bitmap压缩为JPEG后转换成Base64字符串
    private String bitmapBase64(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality is 85 out of 100; Base64.DEFAULT wraps long output with line breaks, and these
        // stay inside the data URL string.
        bitmap.compress(Bitmap.CompressFormat.JPEG,85,baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }
}
