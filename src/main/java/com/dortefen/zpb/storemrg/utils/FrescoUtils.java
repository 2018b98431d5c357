/*
 * Loads remote and local images into Android views through the Fresco pipeline, and reshapes views
 * to match the image's proportions. Http and https URLs are first rewritten by getWebpPicUrl.
 * SimpleDraweeView loads go through a Drawee controller, while plain ImageView loads and download
 * fetch decoded bitmaps on a shared three-thread pool and copy them with bitmapClone. Results
 * reach callers through one shared main-looper Handler, so every caller listener runs on the main
 * thread in post order. The resize helpers post to the view, so they read its measured width and
 * layout params after layout.
 */
package com.dortefen.zpb.storemrg.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dortefen.zpb.storemrg.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FrescoUtils {
    private static final String tag = "FrescoUtils";

    public static final String FRESCO_RESOURCE_DIR = "res://com.dortefen.bangjob/";

    /**
     * When true, getWebpPicUrl appends a format query parameter to web URLs; the two suffixes
     * differ only in the separator, "?" when the URL has no query yet and "&" when it does.
     */
    public static final boolean supportWebp = true;
    public static final String WEBP_SUFFIX_STR_FIRST = "?t=5";
    public static final String WEBP_SUFFIX_STR = "&t=5";


    /**
     * The pipeline is taken once when the class loads, so Fresco must be initialized before this
     * class is first used.
     */
    private static final ImagePipeline mImagePipeline = Fresco.getImagePipeline();
    private static final int THREAD_COUNT = 3;
    /**
     * Fixed pool of THREAD_COUNT threads on which the bitmap subscribers of displayImage(Config)
     * and download run; code on these threads must not touch views directly, so every view change
     * from them is posted to the main thread.
     */
    private static final ExecutorService executorService = Executors.newFixedThreadPool(THREAD_COUNT);
    /**
     * Handler bound to the main looper; setImageBitmap, setImageResource and exeOnMainThread all
     * post through it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());


    public static String getWebpPicUrl(String url) {
        String resultUrl = "";
        if (url != null && url.length() > 0) {
            resultUrl = url;
            if (supportWebp) {
                if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                    if(url.contains("?")) {
                        resultUrl = resultUrl + WEBP_SUFFIX_STR;
                    } else {
                        resultUrl = resultUrl + WEBP_SUFFIX_STR_FIRST;
                    }
                }
            }
        }
        return resultUrl;
    }

    /**
     * Passes a null listener, so the controller gets no listener and the view keeps its size after
     * loading.
     */
    public static void displayImage(String url, SimpleDraweeView view) {
        displayImage(url, view, null);
    }

    /**
     * With a non-null listener, the wrapper forwards each callback to it on the main thread and
     * also stretches the view height to the final image's aspect ratio; with a null listener
     * neither happens. setOldController lets Fresco reuse the view's existing controller instead
     * of building a fresh one on each call.
     */
    public static void displayImage(String url, final SimpleDraweeView view, final ControllerListener controllerListener) {
        url = getWebpPicUrl(url);
        DraweeController mDraweeController =
                Fresco.newDraweeControllerBuilder()
                        .setUri(url)
                        .setControllerListener(controllerListener == null ? null : new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(final String id, final ImageInfo imageInfo, final Animatable anim) {
                                if (controllerListener != null) {
                                    exeOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            controllerListener.onFinalImageSet(id, imageInfo, anim);
                                        }
                                    });
                                }
                                // A null ImageInfo skips the resize; the caller's listener has
                                // already been queued at this point.
                                if (imageInfo == null) {
                                    return;
                                }
                                resizeViewStretchHeight(view, imageInfo.getWidth(), imageInfo.getHeight());
                            }

                            @Override
                            public void onIntermediateImageSet(final String id, final ImageInfo imageInfo) {
                                if (controllerListener != null) {
                                    exeOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            controllerListener.onIntermediateImageSet(id, imageInfo);
                                        }
                                    });
                                }
                            }
                            @Override
                            public void onFailure(final String id, final Throwable throwable) {
                                if (controllerListener != null) {
                                    exeOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            controllerListener.onFailure(id, throwable);
                                        }
                                    });
                                }
                            }
                        })
                        .setOldController(view.getController())
                        .build();
        view.setController(mDraweeController);
    }

    public static void displayImageStretchHeight(String url, SimpleDraweeView view) {
        displayImageStretchHeight(url, view, null);
    }

    /**
     * Unlike the three-argument displayImage, this always installs a wrapper listener, so the
     * height is stretched even when controllerListener is null; callbacks are forwarded only when
     * it is set.
     */
    public static void displayImageStretchHeight(String url, final SimpleDraweeView view, final ControllerListener controllerListener) {
        url = getWebpPicUrl(url);
        DraweeController mDraweeController =
                Fresco.newDraweeControllerBuilder()
                        .setUri(url)
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(final String id, final ImageInfo imageInfo, final Animatable anim) {
                                if (controllerListener != null) {
                                    exeOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            controllerListener.onFinalImageSet(id, imageInfo, anim);
                                        }
                                    });
                                }
                                if (imageInfo == null) {
                                    return;
                                }
                                resizeViewStretchHeight(view, imageInfo.getWidth(), imageInfo.getHeight());
                            }

                            @Override
                            public void onIntermediateImageSet(final String id, final ImageInfo imageInfo) {
                                if (controllerListener != null) {
                                    exeOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            controllerListener.onIntermediateImageSet(id, imageInfo);
                                        }
                                    });
                                }
                            }
                            @Override
                            public void onFailure(final String id, final Throwable throwable) {
                                if (controllerListener != null) {
                                    exeOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            controllerListener.onFailure(id, throwable);
                                        }
                                    });
                                }
                            }
                        })
                        .setOldController(view.getController())
                        .build();
        view.setController(mDraweeController);
    }


    /**
     * Must be called on the main thread, because it sets the placeholder on the view directly;
     * every later view change is posted. onLoadingStarted fires only when loadPlaceholderImage is
     * true, while complete and failed fire regardless of it. The URI is used exactly as stored in
     * Config, without the getWebpPicUrl suffix.
     */
    public static void displayImage(final Config config) {
        config.view.setImageResource(config.placeholderImage);
        if (config.loadingListener != null && config.loadPlaceholderImage) {
            config.loadingListener.onLoadingStarted(config.uri, config.view);
        }

        // Progressive rendering lets progressive images deliver intermediate results, so
        // onNewResultImpl may run more than once for one request, and each run replaces the shown
        // bitmap.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(config.uri)
                .setProgressiveRenderingEnabled(true)
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                mImagePipeline.fetchDecodedImage(imageRequest, null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(final Bitmap bitmap) {
                // Fresco keeps the bitmap valid only during this callback, so it is copied here,
                // before any posted work uses it. If the copy comes back null, the resize is
                // skipped and the view is given a null bitmap.
                if (bitmap != null && !bitmap.isRecycled()) {
                    Bitmap outBitmap = bitmapClone(bitmap);
                    // The resize is posted to the view and setImageBitmap to the main Handler;
                    // both run later on the main thread.
                    if (config.scaleType == ScaleType.STRETCH_HEIGHT) {
                        resizeViewStretchHeight(config.view, outBitmap);
                    }
                    setImageBitmap(config.view, outBitmap);
                    if (config.loadingListener != null) {
                        exeOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                config.loadingListener.onLoadingComplete(config.uri, config.view);
                            }
                        });
                    }
                } else {
                    // A null or recycled bitmap takes the same path as a pipeline error, so the
                    // listener sees onLoadingFailed.
                    onFailureImpl(null);
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                // Shows the failure drawable, which is the same drawable as the placeholder unless
                // Config overrides it.
                setImageResource(config.view, config.failureImage);
                if (config.loadingListener != null) {
                    exeOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            config.loadingListener.onLoadingFailed(config.uri, config.view);
                        }
                    });
                }
            }
        }, executorService);
    }

    /**
     * Uses the Config defaults: the stock drawable as both placeholder and failure image, no
     * listener, and no resizing.
     */
    public static void displayImage(String url, ImageView view) {
        displayImage(new Config(view).setUri(url));
    }

    public static void displayImageStretchHeight(String url, ImageView view) {
        displayImage(new Config(view).setUri(url).setScaleType(ScaleType.STRETCH_HEIGHT));
    }

    /**
     * Sets the layout size to the image size divided by scale, truncated toward zero; for example,
     * w 300, h 200 and scale 2 give 150 by 100. The work is posted to the view, so it runs on the
     * main thread.
     */
    public static void resizeView(final ImageView view, final int w, final int h, final float scale) {
        if (view == null) {
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = (int) (w / scale);
                params.height = (int) (h / scale);
                view.setLayoutParams(params);
            }
        });
    }

    public static void resizeViewByBitmap(final ImageView view, Bitmap bitmap, float scale) {
        if (bitmap == null || view == null) {
            return;
        }
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        resizeView(view, width, height, scale);
    }

    public static void resizeViewByLocalFile(final ImageView view, final String path, final float scale) {
        if (TextUtils.isEmpty(path) || view == null) {
            return;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile read only the image header, filling outWidth and
        // outHeight without allocating pixels.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        resizeView(view, opt.outWidth, opt.outHeight, scale);
    }

    /**
     * Keeps the view's current width and sets its height to that width times the image's
     * height-to-width ratio. Example: an 800 by 600 bitmap gives a scale of 0.75, so a view 400
     * wide gets a height of 300. The ratio is computed now from the bitmap, but the view width is
     * read inside the post, after layout.
     */
    public static void resizeViewStretchHeight(final ImageView view, Bitmap bitmap) {
        if (view == null || bitmap == null) {
            return;
        }
        int dw = bitmap.getWidth();
        int dh = bitmap.getHeight();

        final float scale = dh * 1f / dw;

        view.post(new Runnable() {
            @Override
            public void run() {
                int vw = view.getWidth();
                int vh = view.getHeight();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (int) (scale * vw);
                // Layout params are applied only when the height actually differs, which avoids
                // requesting another layout pass when nothing changed.
                if (vh != params.height) {
                    view.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Same stretch as the bitmap overload, but using dimensions supplied by the caller, such as
     * those from ImageInfo in the Drawee callbacks.
     */
    public static void resizeViewStretchHeight(final ImageView view, final int dw, final int dh) {
        if (view == null) {
            return;
        }

        final float scale = dh * 1f / dw;

        view.post(new Runnable() {
            @Override
            public void run() {
                int vw = view.getWidth();
                int vh = view.getHeight();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (int) (scale * vw);
                if (vh != params.height) {
                    view.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Callback for download; both methods are called on the main thread.
     */
    public interface DownloadListener {
        void onSuccess(String uri, Bitmap bitmap);

        void onFail(String uri);
    }

    /**
     * The URL goes through getWebpPicUrl before it is parsed. No view is involved here: the
     * listener alone receives the copied bitmap or the failure. With a null listener the image is
     * still fetched and decoded, but no copy is made.
     */
    public static void download(final String uri, final DownloadListener listener) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(getWebpPicUrl(uri)))
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                mImagePipeline.fetchDecodedImage(imageRequest, null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(final Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    if (listener != null) {
                        final Bitmap outBitmap = bitmapClone(bitmap);
                        exeOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // The clone is made in the subscriber callback before posting,
                                // while the pipeline's bitmap is still valid. The
                                // listener may receive null from bitmapClone.
                                listener.onSuccess(uri, outBitmap);
                            }
                        });
                    }
                } else {
                    onFailureImpl(null);
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                if (listener != null) {
                    exeOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(uri);
                        }
                    });
                }
            }
        }, executorService);
    }

    /**
     * Returns null for null or recycled input, and on API 26 and above also for bitmaps that have
     * a config other than ALPHA_8 but no color space; otherwise it returns
     * Bitmap.createBitmap(bitmap). Callers must therefore handle a null result even when the
     * source bitmap is valid.
     */
    public static Bitmap bitmapClone(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.getColorSpace() == null
                    && bitmap.getConfig() != null && bitmap.getConfig() != Bitmap.Config.ALPHA_8) {
                return null;
            }
            return Bitmap.createBitmap(bitmap);
        }
        return null;
    }


    /**
     * Posts instead of setting the bitmap directly, because the bitmap subscribers call this from
     * pool threads.
     */
    private static void setImageBitmap(final ImageView view, final Bitmap bitmap) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                view.setImageBitmap(bitmap);
            }
        });
    }

    private static void setImageResource(final ImageView view, final int id) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                view.setImageResource(id);
            }
        });
    }

    private static void exeOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * NONE leaves the view size alone; STRETCH_HEIGHT makes displayImage(Config) adjust the view
     * height to the image's aspect ratio.
     */
    public enum ScaleType {
        NONE,
        STRETCH_HEIGHT,
    }

    /**
     * Callbacks for displayImage(Config); onLoadingStarted runs synchronously on the calling
     * thread, while the other two are posted to the main thread.
     */
    public interface LoadingListener {
        void onLoadingStarted(Uri uri, View view);
        void onLoadingFailed(Uri uri, View view);
        void onLoadingComplete(Uri uri, View view);
    }

    /**
     * Chainable options for displayImage(Config): each setter returns this, and the constructor's
     * defaults apply to anything left unset. setUri must be called before loading, because uri
     * starts out null.
     */
    public static class Config {
        private ImageView view;
        private Uri uri;
        private int failureImage;
        private int placeholderImage;
        private LoadingListener loadingListener;
        private boolean loadPlaceholderImage;
        private ScaleType scaleType;

        public Config(ImageView view) {
            this.failureImage = R.drawable.cm_jobstore_default_picture;
            this.placeholderImage = R.drawable.cm_jobstore_default_picture;
            this.loadPlaceholderImage = false;
            this.scaleType = ScaleType.NONE;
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

        public Config setLoadingListener(LoadingListener loadingListener) {
            this.loadingListener = loadingListener;
            return this;
        }

        public Config setLoadPlaceholderImage(boolean loadPlaceholderImage) {
            this.loadPlaceholderImage = loadPlaceholderImage;
            return this;
        }

        public Config setScaleType(ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }
    }
}
