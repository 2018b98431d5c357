/*
 * A Fresco drawee view whose setters each turn a Uri into an ImageRequest and hand it to
 * setControllerWithParams. That method builds a new controller from the builder held by
 * WubaSimpleDraweeView and installs it. Requests may carry ResizeOptions, either from a
 * ResizeOptionsType code or from explicit pixels. The "NoFrequent" setters also route the image to
 * Fresco's small cache. Setters that take a default drawable id install it as placeholder and
 * failure image before the request starts. The plain setImageURI overloads are overridden so they
 * load with BIG_TYPE (720x600). setAutoScaleImageURI also attaches a listener that picks the scale
 * type from the loaded image's aspect ratio.
 */
package com.dortefen.zpb.settle.in.common.view.widgets.fresco;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dortefen.zpb.settle.in.util.JobLogger;

public class WubaDraweeView extends WubaSimpleDraweeView {

    private static final String TAG = "WubaDraweeView";

    public WubaDraweeView(Context context) {
        super(context);
    }

    public WubaDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WubaDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageWithDefaultId(Uri uri, Integer drawableDefId) {
        // The placeholder has to be in the hierarchy before setImageURI builds the controller, so
        // it shows while the image loads.
        setImageDefautId(drawableDefId);
        setImageURI(uri);
    }

    /**
     * 设置网络图片的Uri
     *
     * @param uri 图片的Uri
     */
    public void setImageURL(String uri) {
        // An empty or null string is only logged and not rejected; the value still goes to
        // parseUri, and a null result reaches setImageURI as a null Uri.
        if (TextUtils.isEmpty(uri)) {
            JobLogger.INSTANCE.error(TAG, "WubaDraweeView : setImageURL url is null or \"\"");
        }
        Uri uriTemp = UriUtil.parseUri(uri);
        setImageURI(uriTemp);
    }

    /**
     * 设置ImageURI并配合设置上默认图
     *
     * @param uri              图片的URI
     * @param drawableDefId    默认展位图
     * @param resizeOptionType 指定图片压缩大小的type
     */
    public void setImageWithDefaultId(Uri uri, Integer drawableDefId, int resizeOptionType) {
        // The type is mapped by WubaResizeOptionsUtil, so a code other than 1 to 3, such as 0 or
        // 4, throws IllegalArgumentException after the placeholder is already set.
        setImageDefautId(drawableDefId);
        setResizeOptionsTypeImageURI(uri, resizeOptionType);
    }

    /**
     * 设置ImageURI并配合设置上默认图
     *
     * @param uri              图片的URI
     * @param drawableDefId    默认展位图
     * @param resizeWidth      指定的Width
     * @param resizeHeight     指定的Height
     */
    public void setImageWithDefaultId(Uri uri, Integer drawableDefId, int resizeWidth, int resizeHeight) {
        setImageDefautId(drawableDefId);
        // If either size is zero or negative, the image loads without resizing.
        setResizeOptionsImageURI(uri, resizeWidth, resizeHeight);
    }

    /**
     * 设置Image不频繁（非连接滑动）的ImageUri，主要用来替代setImageWithDefaultId接口
     *
     * @param uri 图片的URI
     * @param drawableDefId 默认展位图
     */
    public void setNoFrequentImageWithDefaultId(Uri uri, Integer drawableDefId) {
        setImageDefautId(drawableDefId);
        // This loads with BIG_TYPE (720x600) resize options and the small image cache.
        setNoFrequentImageURI(uri);
    }

    /**
     * 设置Image不频繁（非连接滑动）的ImageUri
     *
     * @param uri 图片的URI
     */
    public void setNoFrequentImageURI(Uri uri) {
        setNoFrequentImageURI(uri, ResizeOptionsType.BIG_TYPE);
    }

    /**
     * 设置Image不频繁（非连接滑动）的ImageURI
     *
     * @param uri 图片的URI
     * @param resizeOptionsType 指定图片的缓存大小的type
     */
    public void setNoFrequentImageURI(Uri uri, int resizeOptionsType) {
        ImageRequest imageRequest = null;
        if (null == uri) {
            JobLogger.INSTANCE.error(TAG, "WubaDraweeView:setNoFrequentImageURI == uri is null");
        } else {
            ImageRequestBuilder imageRequestB = ImageRequestBuilder.newBuilderWithSource(uri);
            // Only positive codes are mapped: 0 or a negative value skips resizing, 2 gives
            // 360x300, and a positive unsupported code such as 5 throws IllegalArgumentException.
            if (resizeOptionsType > 0) {
                ResizeOptions resizeOptions = WubaResizeOptionsUtil.getNewResizeOptionsByType(resizeOptionsType);
                imageRequestB.setResizeOptions(resizeOptions);
            }
            // CacheChoice.SMALL tells Fresco to keep this image in its separate small-image disk
            // cache instead of the default one.
            imageRequestB.setCacheChoice(ImageRequest.CacheChoice.SMALL);
            imageRequest = imageRequestB.build();
        }
        // A null uri still reaches setControllerWithParams with a null request, so a new
        // controller is built and installed anyway.
        setControllerWithParams(imageRequest, null);
    }

    /**
     * 设置Image不频繁（非连接滑动）的ImageURI
     *
     * @param uri 图片的URI
     * @param resizeWidth  指定的Width
     * @param resizeHeight 指定的Height
     */
    public void setNoFrequentImageURI(Uri uri, int resizeWidth, int resizeHeight) {
        ImageRequest imageRequest = null;
        if (null == uri) {
            JobLogger.INSTANCE.error(TAG, "WubaDraweeView:setNoFrequentImageURI == uri is null");
        } else {
            ResizeOptions resizeOptions = null;
            // Both sizes must be positive. For example, 0x300 logs at info level and loads the
            // image at its own size.
            if (resizeHeight <= 0 || resizeWidth <= 0) {
                JobLogger.INSTANCE.info(TAG, "WubaDraweeView:setNoFrequentImageURI == resizeHeight < 0 or resizeWidth < 0");
            } else {
                resizeOptions = new ResizeOptions(resizeWidth, resizeHeight);
            }
            ImageRequestBuilder imageRequestB = ImageRequestBuilder.newBuilderWithSource(uri);
            // ResizeOptions is only set when it is non-null, unlike setResizeOptionsImageURI,
            // which passes null straight to the builder.
            if (resizeOptions != null) {
                imageRequestB.setResizeOptions(resizeOptions);
            }
            imageRequestB.setCacheChoice(ImageRequest.CacheChoice.SMALL);
            imageRequest = imageRequestB.build();
        }
        setControllerWithParams(imageRequest, null);
    }

    /**
     * 设置Image不频繁（非连接滑动）的ImageURI并配合设置defaultImageId
     *
     * @param uri              图片的URI
     * @param drawableDefId    默认展位图
     * @param resizeWidth      指定的Width
     * @param resizeHeight     指定的Height
     */
    public void setNoFrequentImageURI(Uri uri, Integer drawableDefId, int resizeWidth, int resizeHeight) {
        setImageDefautId(drawableDefId);
        setNoFrequentImageURI(uri, resizeWidth, resizeHeight);
    }

    /**
     * 设置ImageURI并会按照传入的resizeWidth和resizeHeight进行压缩返回
     *
     * @param uri          图片的URI
     * @param resizeWidth  指定的Width
     * @param resizeHeight 指定的Height
     */
    public void setResizeOptionsImageURI(Uri uri, int resizeWidth, int resizeHeight) {
        // The requested sizes are logged on every call, before any check.
        JobLogger.INSTANCE.info(TAG, "WubaDraweeView:setResizeOptionsImageURI == resizeWidth=" + resizeWidth + ",resizeHeight=" + resizeHeight);
        ImageRequest imageRequest = null;
        if (null == uri) {
            JobLogger.INSTANCE.error(TAG, "WubaDraweeView:setResizeOptionsImageURI == uri is null");
        } else {
            ResizeOptions resizeOptions = null;
            if (resizeHeight <= 0 || resizeWidth <= 0) {
                JobLogger.INSTANCE.info(TAG, "WubaDraweeView:setResizeOptionsImageURI == resizeHeight < 0 or resizeWidth < 0");
            } else {
                resizeOptions = new ResizeOptions(resizeWidth, resizeHeight);
            }
            // A null resizeOptions means no resizing here. No cache choice is set, so Fresco uses
            // its default disk cache.
            imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(resizeOptions).build();
        }
        setControllerWithParams(imageRequest, null);
    }

    /**
     * 设置ImageURI并会按照传入的resizeType进行压缩返回
     *
     * @param uri      图片的URI
     * @param resizeOptionsType 指定的类型
     */
    public void setResizeOptionsTypeImageURI(Uri uri, int resizeOptionsType) {
        // The mapping runs before any null check and has no "> 0" guard. A code of 0, or any code
        // other than 1 to 3, therefore throws even when uri is null.
        ResizeOptions resizeOptions = WubaResizeOptionsUtil.getNewResizeOptionsByType(resizeOptionsType);
        setResizeOptionsImageURI(uri, resizeOptions);
    }

    /**
     * 设置ImageURI
     *
     * @param uri           图片的URI
     */
    @Override
    public void setImageURI(Uri uri) {
        // This override replaces the base class behaviour, so every plain setImageURI call goes
        // through the resize path.
        setImageURI(uri, (Object) null);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        // callerContext is not used. Each call loads with BIG_TYPE, which is 720x600.
        setResizeOptionsTypeImageURI(uri, ResizeOptionsType.BIG_TYPE);
    }

    /**
     * 设置ImageURI并使用指定的resizeOptions进行压缩
     *
     * @param uri           图片的URI
     * @param resizeOptions 压缩选项
     */
    public void setResizeOptionsImageURI(Uri uri, ResizeOptions resizeOptions) {
        ImageRequest imageRequest = null;
        if (null == uri) {
            JobLogger.INSTANCE.error(TAG, "WubaDraweeView:setResizeOptionsImageURI == uri is null");
        } else {
            // The given ResizeOptions, which may be null, is put on the request unchanged.
            imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(resizeOptions).build();
        }
        setControllerWithParams(imageRequest, null);
    }

    /**
     * 设置ImageURI进行压缩，并根据图片宽高比例自动设置缩放类型
     *
     * @param uri          图片的URI
     * @param resizeOptionsType 压缩选项
     */
    public void setAutoScaleImageURI(Uri uri, int resizeOptionsType) {
        ImageRequest imageRequest = null;
        if (null == uri) {
            JobLogger.INSTANCE.error(TAG, "WubaDraweeView:setAutoScaleImageURI == uri is null");
        } else {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
            // As in setNoFrequentImageURI, a code of zero or below loads without resizing, and an
            // unsupported positive code throws.
            if (resizeOptionsType > 0) {
                ResizeOptions resizeOptions = WubaResizeOptionsUtil.getNewResizeOptionsByType(resizeOptionsType);
                imageRequestBuilder.setResizeOptions(resizeOptions);
            }
            imageRequest = imageRequestBuilder.build();
        }
        // The listener sets the scale type only once the final image has arrived. Until then the
        // hierarchy keeps its current scale type.
        setControllerWithParams(imageRequest, new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                // Width, height and ratio start at 0, so a null imageInfo or a zero height leads
                // to FIT_CENTER below.
                int width = 0;
                int height = 0;
                float sclae = 0F;
                try {
                    if (imageInfo != null) {
                        width = imageInfo.getWidth();
                        height = imageInfo.getHeight();
                    }
                    // The height check avoids dividing by zero. The ratio is only computed when
                    // there is a height.
                    if (0 != height) {
                        sclae = (float) width / height;
                    }
                } catch (Exception e) {
                    JobLogger.INSTANCE.error(TAG, "setAutoScaleImageURI:onFinalImageSet");
                }
                // Only landscape images wider than 4:3 are cropped. 1000x600 gives 1.67, which
                // uses CENTER_CROP; 800x600 gives exactly 4/3, which is not greater, so it uses
                // FIT_CENTER, as does any portrait image.
                if (width > height && sclae > 4F / 3F) {
                    getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                } else {
                    getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // On failure the scale type is left unchanged, and the failure image set by
                // setImageDefautId, if any, is shown.
                super.onFailure(id, throwable);
            }
        });
    }

    /**
     * 按较大型图片压缩设置ImageURI，并根据宽高比例自动设置缩放类型
     *
     * @param uri          图片的URI
     */
    public void setAutoScaleImageURI(Uri uri) {
        // This uses BIG_TYPE, so the request is resized to 720x600 before the ratio check runs.
        setAutoScaleImageURI(uri, ResizeOptionsType.BIG_TYPE);
    }

    /**
     * 根据用户传入的imageRequest和listener，通过PipelineDraweeControllerBuilder设置到WubaDraweeView
     *
     * @param imageRequest 用于获取图片资源的请求
     * @param listener     监听ImageRequest的结果事件
     */
    private void setControllerWithParams(ImageRequest imageRequest, BaseControllerListener listener) {
        // The builder belongs to WubaSimpleDraweeView and is reused across calls on this view.
        // Only a non-null request and a non-null listener are applied to it here.
        PipelineDraweeControllerBuilder pipelineDraweeControllerB = getControllerBuilder();
        if (imageRequest != null) {
            pipelineDraweeControllerB.setImageRequest(imageRequest);
        }
        if (listener != null) {
            pipelineDraweeControllerB.setControllerListener(listener);
        }
        // setOldController lets Fresco reuse the view's current controller where it can, instead
        // of allocating a fresh one on each set.
        DraweeController controller = pipelineDraweeControllerB.setOldController(getController()).build();
        setController(controller);
    }

    private void setImageDefautId(Integer drawableDefId) {
        try {
            // A null id, or one of zero or below, leaves the placeholder and failure image
            // unchanged.
            if (drawableDefId != null && drawableDefId > 0) {
                GenericDraweeHierarchy hierarchy = getHierarchy();
                // The same resource serves as both placeholder and failure image, so a failed load
                // looks like the loading state.
                hierarchy.setPlaceholderImage(drawableDefId);
                hierarchy.setFailureImage(getContext().getResources().getDrawable(drawableDefId));
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, such as a resource lookup that fails. The
            // image request still goes ahead without the default drawable.
            JobLogger.INSTANCE.error(TAG, "WubaDraweeView:setImageDefautId");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This runs after the normal draw on every frame.
        super.onDraw(canvas);
        Drawable topDrawable = getTopLevelDrawable();
        if (topDrawable != null) {
            // If the top-level drawable has been marked invisible, it is made visible again. The
            // second argument, true, restarts its state, for example an animation.
            if (!topDrawable.isVisible()) {
                topDrawable.setVisible(true, true);
            }
        }
    }
}
