/*
 * Activity that shares web content by MMS. share() launches it with the share info, and onShare
 * handles only web-type info. shareWeb looks for a messaging app able to send images. It builds an
 * ACTION_SEND intent with the title, description and link as text, and attaches an image that is
 * downloaded, decoded from a resource or taken from a local file. The intent starts for result,
 * and onActivityResult reports completion and finishes. Each state change is announced through
 * NotifyUtils.postMMS.
 */
package com.dortefen.client.share.platform.mm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.dortefen.client.share.core.BaseCallBack;
import com.dortefen.client.share.core.NotifyUtils;
import com.dortefen.client.share.core.info.ShareInfo;
import com.dortefen.client.share.core.info.WebInfo;
import com.dortefen.client.share.downloader.DownLoader;
import com.dortefen.client.share.utils.BitmapUtils;
import com.dortefen.client.share.utils.ShareFileProviderUtils;
import com.dortefen.client.share.utils.UrlUtils;
import com.dortefen.client.share.utils.Util;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class MMSCallBack extends BaseCallBack {
    private static final int REQUEST_CODE = 88;

    @Override protected void onCreateAPI(Bundle savedInstanceState) {

    }

    @Override protected void onLogin() {

    }

    @Override protected void onShare(ShareInfo shareInfo) {
        if(shareInfo == null){
            return;
        }
        NotifyUtils.postMMS("STATE_SHARE_SHARING");
        if(shareInfo.isWebType()) {
            WebInfo webInfo = (WebInfo) shareInfo;
            shareWeb(webInfo);
        }else{
            // Any type that is not web is rejected: the failure is posted and the activity closes
            // at once.
            NotifyUtils.postMMS("STATE_SHARE_FAILED","短信不支持 PicInfo");
            finish();
        }

    }

    private void shareWeb(final WebInfo webInfo){
        List<ResolveInfo> resInfo =
                getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SEND).setType("image/*"), 0);
        ComponentName comp = null;
        Iterator<ResolveInfo> it = resInfo.iterator();

        while (it.hasNext()) {
            ResolveInfo info = it.next();
            // Takes the first resolver whose package name contains "com.android.mms". If there is
            // none, comp stays null and setComponent(null) leaves the intent implicit.
            if (info.activityInfo.packageName.contains("com.android.mms")) {
                comp = new ComponentName(info.activityInfo.packageName,
                        info.activityInfo.name);
                break;
            }
        }


        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(comp);
        // String concatenation turns a null title, description or url into the text "null".
        intent.putExtra("sms_body",
                webInfo.getTitle() + " " + webInfo.getDescription() + " " + webInfo.getActionUrl());

        String imageUrl = webInfo.getImageUrl();

        // The type is set to image only when there is an image; otherwise a plain send intent
        // goes out, typed as text when no messaging component was found.
        if(imageUrl != null && imageUrl.length() > 0){
            intent.setType("image/*");
            //网络资源图片
            if(UrlUtils.isHttpUrl(imageUrl)){
                new DownLoader().loadThumbImage(imageUrl, this, new DownLoader.DownLoaderListener() {
                    @Override
                    public void onLoadThumbSuccess(byte[] data) {
                        try {
                            // Clears the share directory before each write, so earlier downloaded
                            // images do not pile up. Each new file is named as the current millis
                            // followed by "mms.png".
                            Util.deleteDir(Config.MMS_SHARE_DIR);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        long time = System.currentTimeMillis();
                        File file = BitmapUtils.byteToImage(data, Config.MMS_SHARE_DIR, time + Config.MMS_SHARE_NAME);
                        intent.putExtra(Intent.EXTRA_STREAM,ShareFileProviderUtils.uriFromFile(MMSCallBack.this, file));
                        toShare(intent);
                    }

                    @Override
                    public void onLoadThumbFailed() {
                        NotifyUtils.postMMS("STATE_SHARE_FAILED","download image failed!");
                        finish();
                    }
                });
                //本地资源图片
            }else if(UrlUtils.isResUrl(imageUrl)){
                // A resource url is parsed as an integer resource id. The decoded bitmap always
                // overwrites the fixed mms.png in the share directory.
                int resId = Integer.parseInt(imageUrl);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),resId);
                File file = new File(Config.MMS_SHARE_DIR + Config.MMS_SHARE_NAME);
                BitmapUtils.bitmapToImage(bitmap,file, Bitmap.CompressFormat.PNG);
                intent.putExtra(Intent.EXTRA_STREAM, ShareFileProviderUtils.uriFromFile(this, file));
                toShare(intent);
                // Recycling waits until after the bitmap has been written to the file, since the
                // intent carries only the file's URI.
                if(bitmap != null && !bitmap.isRecycled()){
                    bitmap.recycle();
                }
                //本地文件图片
            }else{
                // Any image url that is neither http nor a resource is treated as a local file
                // path.
                File file = new File(webInfo.getImageUrl());
                intent.putExtra(Intent.EXTRA_STREAM, ShareFileProviderUtils.uriFromFile(this, file));
                toShare(intent);
            }

        }else {
            if (comp == null) {
                intent.setType("text/plain");
            }
            toShare(intent);
        }

    }

    private void toShare(Intent intent){
        startActivityForResult(intent,REQUEST_CODE);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Completion is posted for any result code, including a cancel; results for other request
        // codes only finish the activity.
        if (REQUEST_CODE == requestCode) {
            NotifyUtils.postMMS("STATE_SHARE_COMPLETED");
        }
        finish();
    }

    public static void share(ShareInfo shareInfo, Context context){
        Intent intent = new Intent(context, MMSCallBack.class);
        // The value 6 under PLATFORM_TYPE_KEY and the share info travel in the launch intent;
        // share_info_key is the extra name they use.
        intent.putExtra(PLATFORM_TYPE_KEY, 6);
        intent.putExtra("share_info_key", shareInfo);
        context.startActivity(intent);
    }
}
