package com.dortefen.bangbang.uicomponents.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures through Fresco: into a SimpleDraweeView, into a plain ImageView (Config), or as a
 * Bitmap handed to a listener. Web pictures are asked for in WebP.
 */
public class FrescoUtils {

    /**
     * Appended to http(s) URLs: "?t=5" when the URL has no query yet, otherwise "&t=5", so the
     * query string stays well formed.
     */
    private static final String WEBP_SUFFIX_STR_FIRST = "?t=5";
    private static final String WEBP_SUFFIX_STR = "&t=5";

    /**
     * Fetch results arrive on these three threads, never on the main thread, so every view update
     * below is posted to mainHandler.
     */
    private static final ExecutorService executorService = Executors.newFixedThreadPool(3);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static String getWebpPicUrl(String url) {
        if (url == null || url.length() == 0) {
            return "";
        }
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            return url + (url.contains("?") ? WEBP_SUFFIX_STR : WEBP_SUFFIX_STR_FIRST);
        }
        return url;
    }

    public static void displayImage(String url, ImageView view) {
        displayImage(new Config(view).setUri(getWebpPicUrl(url)));
    }

    public static void displayImageStretchHeight(String url, ImageView view) {
        Config config = new Config(view).setUri(getWebpPicUrl(url));
        config.stretchHeight = true;
        displayImage(config);
    }

    public static void displayImageStretchHeight(String url, SimpleDraweeView view) {
        displayImageStretchHeight(url, view, null);
    }

    /**
     * Loads the picture and fits the view's height to its ratio, then tells the listener if any.
     */
    public static void displayImageStretchHeight(String url, final SimpleDraweeView view,
                                                 final ControllerListener<ImageInfo> controllerListener) {
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(getWebpPicUrl(url))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        // Resize only when Fresco reports the picture's size; the listener is told
                        // either way.
                        if (imageInfo != null) {
                            resizeViewStretchHeight(view, imageInfo.getWidth(), imageInfo.getHeight());
                        }
                        if (controllerListener != null) {
                            controllerListener.onFinalImageSet(id, imageInfo, anim);
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        if (controllerListener != null) {
                            controllerListener.onFailure(id, throwable);
                        }
                    }
                })
                .build());
    }

    /**
     * Shows the placeholder at once, then the loaded picture, or the failure image.
     */
    public static void displayImage(final Config config) {
        // Set before the fetch starts, so the view never shows the previous picture while loading.
        config.view.setImageResource(config.placeholderImage);
        fetch(config.uri, new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // A missing or recycled bitmap is handled like a failed load. The null data source
                // is fine because onFailureImpl ignores it.
                if (bitmap == null || bitmap.isRecycled()) {
                    onFailureImpl(null);
                    return;
                }
                final Bitmap copy = Bitmap.createBitmap(bitmap);
                // This runs on an executorService thread; views may only be touched on the main
                // thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Height is adjusted before the bitmap is set, so the picture is shown at
                        // its final size.
                        if (config.stretchHeight) {
                            resizeViewStretchHeight(config.view, copy.getWidth(), copy.getHeight());
                        }
                        config.view.setImageBitmap(copy);
                    }
                });
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        config.view.setImageResource(config.failureImage);
                    }
                });
            }
        });
    }

    /**
     * The listener gets the uri as passed in, not the one with the WebP suffix. A null listener
     * still fetches the picture.
     */
    public static void download(final String uri, final DownloadListener listener) {
        fetch(Uri.parse(getWebpPicUrl(uri)), new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null || bitmap.isRecycled()) {
                    onFailureImpl(null);
                    return;
                }
                final Bitmap copy = Bitmap.createBitmap(bitmap);
                if (listener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(uri, copy);
                        }
                    });
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (listener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(uri);
                        }
                    });
                }
            }
        });
    }

    /**
     * The subscriber is called on executorService threads, not on the caller's thread.
     */
    private static void fetch(Uri uri, BaseBitmapDataSubscriber subscriber) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, null);
        dataSource.subscribe(subscriber, executorService);
    }

    /**
     * dw <= 0 returns early to avoid dividing by zero. The new height keeps the picture's ratio at
     * the view's width: a 1080 px wide view with an 800x600 picture gets scale 0.75 and height
     * 810.
     */
    private static void resizeViewStretchHeight(final ImageView view, int dw, int dh) {
        if (view == null || dw <= 0) {
            return;
        }
        final float scale = dh * 1f / dw;
        // Posted so getWidth() reads the measured width rather than 0 before layout.
        view.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                int height = (int) (scale * view.getWidth());
                // Layout params are set only when the height changes, to avoid a needless
                // relayout. A view without params is left alone.
                if (params != null && params.height != height) {
                    params.height = height;
                    view.setLayoutParams(params);
                }
            }
        });
    }

    public interface DownloadListener {
        void onSuccess(String uri, Bitmap bitmap);

        void onFail(String uri);
    }

    /**
     * What displayImage(Config) loads, into which ImageView, with which placeholder and failure
     * images.
     */
    public static class Config {
        private final ImageView view;
        private Uri uri;
        private int failureImage;
        private int placeholderImage;
        /**
         * Private with no setter: only displayImageStretchHeight(String, ImageView) turns it on.
         */
        private boolean stretchHeight;

        public Config(ImageView view) {
            this.view = view;
        }

        public Config setUri(String url) {
            this.uri = Uri.parse(url);
            return this;
        }

        public Config setFailureImage(int failureImage) {
            this.failureImage = failureImage;
            return this;
        }

        public Config setPlaceholderImage(int placeholderImage) {
            this.placeholderImage = placeholderImage;
            return this;
        }
    }
}
