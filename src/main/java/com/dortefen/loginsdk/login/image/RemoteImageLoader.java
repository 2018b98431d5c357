/*
 * Loads an image from a URL into an ImageView through RequestClient, with each new load cancelling
 * the call this instance started before. The target is chosen in one of two ways:
 * attachRemoteViews inflates RemoteViews into a ViewGroup and loadImage finds an ImageView there,
 * or loadUrl takes the ImageView directly. Decoded bitmaps are set on the UI thread through
 * TaskExecutor.
 */
package com.dortefen.loginsdk.login.image;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.dortefen.loginsdk.network.RequestClient;
import com.dortefen.loginsdk.task.TaskExecutor;
import com.dortefen.loginsdk.task.callback.ICallback;

import okhttp3.Call;

/**
 * 远程图片加载器
 */
public class RemoteImageLoader {

    private Call imageRequest;
    private View target;

    /**
     * When remoteViews is null or view is not a ViewGroup, the target stays unchanged. Returning
     * this allows chaining, as in attachRemoteViews(v, rv).loadImage(url).
     */
    public RemoteImageLoader attachRemoteViews(View view, RemoteViews remoteViews) {
        if (null != remoteViews && view instanceof ViewGroup) {
            View remoteView = remoteViews.apply(view.getContext(), (ViewGroup) view);
            ((ViewGroup) view).addView(remoteView);
            target = remoteView;
        }

        return this;
    }

    /**
     * Uses the target itself if it is an ImageView, or else its first direct ImageView child;
     * deeper descendants are not searched. With no usable ImageView it returns before
     * requestImage, so a call already running is not cancelled.
     */
    public void loadImage(String url) {
        String imageURL = url;
        ImageView imageView = null;
        if (target instanceof ImageView) {
            imageView = (ImageView) target;
        } else if (target instanceof ViewGroup) {
            int count = ((ViewGroup) target).getChildCount();
            for (int i = 0; i < count; i++) {
                View child = ((ViewGroup) target).getChildAt(i);
                if (child instanceof ImageView) {
                    imageView = (ImageView) child;
                    break;
                }
            }
        }

        if (imageView == null) {
            return;
        }

        requestImage(imageView, imageURL);
    }

    public void loadUrl(ImageView imageView, String url) {
        target = imageView;
        requestImage(imageView, url);
    }

    public void loadUrlFlagged(ImageView imageView, String url, boolean loadAnim) {
        target = imageView;
        requestImage(imageView, url);
    }

    /**
     * Cancels the current call and forgets the target, so a later loadImage finds nothing until a
     * new target is set.
     */
    public void quit() {
        cancelRequest();

        target = null;
    }

    /**
     * The previous call is cancelled before the empty-URL check, so an empty URL still stops a
     * load in progress.
     */
    private void requestImage(final ImageView view, final String url) {
        cancelRequest();

        if (TextUtils.isEmpty(url)) {
            return;

        }

        imageRequest = RequestClient.loadImage(url, new ICallback() {
            @Override
            public void call(Object data) {
                Bitmap bitmap = (Bitmap) data;
                showBitmap(bitmap);
            }


            public void showBitmap(final Bitmap bitmap) {
                // Null or recycled bitmaps are skipped; otherwise setImageBitmap is posted to the
                // UI thread, since views must be changed there.
                if (view != null && bitmap != null && !bitmap.isRecycled()) {
                    TaskExecutor.runOnUiThread(new Runnable() {
                        public void run() {

                            view.setImageBitmap(bitmap);

                        }
                    });
                }

            }
        });
    }

    /**
     * imageRequest is not cleared afterwards, so later cancels receive the same finished or
     * cancelled call.
     */
    private void cancelRequest() {
        RequestClient.cancel(imageRequest);
    }
}
