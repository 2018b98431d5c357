/*
 * Loads images through Fresco and resizes this view once the final image arrives, based on the
 * decoded width and height. Each loader follows the same sequence: return early for an empty url,
 * build a controller that reuses the current one, attach a BaseControllerListener whose
 * onFinalImageSet computes the new size, then set the controller. The listeners change layout
 * params or the aspect ratio only after loading finishes, so the view keeps its previous size
 * until then. setImageGifRound instead uses the url suffix to decide whether to force a static
 * decode.
 */
package com.dortefen.zpb.settle.in.common.view.widgets;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dortefen.zpb.settle.in.common.view.widgets.fresco.UriUtil;
import com.dortefen.zpb.settle.in.common.view.widgets.fresco.WubaDraweeView;
import com.dortefen.zpb.settle.in.util.JobLogger;
import com.dortefen.zpb.settle.in.util.SafeOperateUtil;
import com.dortefen.zpb.settle.in.util.ScreenUtils;

/**
 * 主要是定制接口方法,可以根据带过来的宽高动态适配布局大小.
 */

public class JobDraweeView extends WubaDraweeView {
    public JobDraweeView(Context context) {
        super(context);
    }

    public JobDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 根据图片的基准高度,等比缩放到当前View,截图需要图片特殊处理一下
     */
    public void setupViewAutoSize(String url, int baseHeight) {
        // Delegates with scaleByHeight true and animations not auto-played, so baseHeight fixes
        // the height and the width follows the image ratio.
        setupViewAutoSize(url, true, baseHeight);
    }

    /**
     * 根据图片的基准高度,等比缩放到当前View,宽度达到maxWidth时隐藏
     */
    public void setImageAutoSize(String url, final int baseHeight, final int maxWidth) {
        // An empty or null url takes this path, so no controller is built and the view's size and
        // visibility are left unchanged.
        if (TextUtils.isEmpty(url)) {
            setImageURI(SafeOperateUtil.parseUri(""));
            return;
        }
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        // Passing the current controller lets Fresco reuse it instead of creating a new one.
        PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = controllerBuilder.setOldController(getController());
        controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // Skips resizing when no image info arrived or the view has no parent, because the
                // layout params below are edited in place.
                if (imageInfo == null || getContext() == null || getParent() == null) {
                    return;
                }
                float scale = imageInfo.getWidth() * 1.0f / imageInfo.getHeight();
                int finalWidth = (int) (baseHeight * scale);
                // E.g. a 300x100 image with baseHeight 40 gives scale 3 and finalWidth 120; with
                // maxWidth 100 the view is hidden, and with maxWidth 150 it becomes 120x40.
                if (finalWidth >= maxWidth) {
                    setVisibility(GONE);
                    return;
                }

                // Visibility is restored here because an earlier load into the same view may have
                // hidden it.
                setVisibility(VISIBLE);
                getLayoutParams().height = baseHeight;
                getLayoutParams().width = (int) (baseHeight * scale);
                // Reassigning the same params object makes the view request a new layout with the
                // changed size.
                setLayoutParams(getLayoutParams());
                JobLogger.INSTANCE.d("JobDraweeView scale:" + scale + ",orgW：" + imageInfo.getWidth() + ",orgH：" + imageInfo.getHeight() + ",baseLength:" + baseHeight);
            }
        }).setUri(UriUtil.parseUri(url));
        AbstractDraweeController controller = pipelineDraweeControllerBuilder.build();
        setController(controller);
    }


    public void setupViewAutoSize(String url, final boolean scaleByHeight, final int baseLength, boolean animAble) {
        if (TextUtils.isEmpty(url)) {
            setImageURI(SafeOperateUtil.parseUri(""));
            return;
        }
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        // animAble decides whether an animated image starts playing on its own once it is loaded.
        PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = controllerBuilder.setOldController(getController()).setAutoPlayAnimations(animAble);
        controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo == null || getContext() == null || getParent() == null) {
                    return;
                }
                float scale = 1;
                // With scaleByHeight, baseLength is the height and the width follows, so a 200x100
                // image with baseLength 50 becomes 100x50; otherwise baseLength is the width and
                // the same image becomes 50x25.
                if (scaleByHeight) {
                    scale = imageInfo.getWidth() * 1.0f / imageInfo.getHeight();
                    getLayoutParams().height = baseLength;
                    getLayoutParams().width = (int) (baseLength * scale);
                } else {
                    //以宽度为基准
                    scale = imageInfo.getHeight() * 1.0f / imageInfo.getWidth();
                    getLayoutParams().width = baseLength;
                    getLayoutParams().height = (int) (baseLength * scale);
                }
                setLayoutParams(getLayoutParams());
                JobLogger.INSTANCE.d("JobDraweeView scale:" + scale + ",orgW：" + imageInfo.getWidth() + ",orgH：" + imageInfo.getHeight() + ",baseLength:" + baseLength + ",byHeight:" + scaleByHeight);
            }
        }).setUri(UriUtil.parseUri(url));
        AbstractDraweeController controller = pipelineDraweeControllerBuilder.build();
        setController(controller);
    }

    public void setupViewAutoSize(String url, final boolean scaleByHeight, final int baseLength) {
        setupViewAutoSize(url, scaleByHeight, baseLength, false);
    }

    /**
     * 根据图片的宽高比设置当前View的宽高比
     */
    public void setupViewAutoScale(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageURI(SafeOperateUtil.parseUri(""));
            return;
        }
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = controllerBuilder.setOldController(getController());
        controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // Zero width or height is rejected before the division, so the ratio here is
                // always finite.
                if (getContext() == null || getParent() == null || imageInfo == null || imageInfo.getHeight() == 0 || imageInfo.getWidth() == 0) {
                    return;
                }
                int height = imageInfo.getHeight();
                int width = imageInfo.getWidth();
                float ratio = (float) width / height;
                // Unlike the other loaders, this leaves the layout params alone and lets the
                // drawee aspect ratio derive one side from the other, e.g. a 400x200 image gives
                // 2.0.
                setAspectRatio(ratio);
                JobLogger.INSTANCE.d("JobDraweeView height:" + height + ",width：" + width + ",ratio：" + ratio);
            }
        }).setUri(UriUtil.parseUri(url));
        AbstractDraweeController controller = pipelineDraweeControllerBuilder.build();
        setController(controller);
    }

    /**
     * 根据图片的高度,等比缩放到当前View,截图需要图片特殊处理一下
     */
    public void setupViewAutoSize(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageURI(SafeOperateUtil.parseUri(""));
            return;
        }
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = controllerBuilder.setOldController(getController());
        controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo == null || getContext() == null || getParent() == null) {
                    return;
                }
                // 图片宽高除以3后按dp转成px
                int baseHeight = ScreenUtils.dip2px(getContext(), imageInfo.getHeight() * 1.0f / 3);
                int baseWidth = ScreenUtils.dip2px(getContext(), imageInfo.getWidth() * 1.0f / 3);
                // The target box is 80% of the screen in each direction, e.g. desWidth is 864 on a
                // 1080 px wide screen.
                int desWidth = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8f);
                int desHeight = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8f);
                // -1 marks a side that fits, so when neither side is too large the max stays -1
                // and no shrinking happens.
                float scaleW = -1;
                float scaleH = -1;
                if (baseWidth > desWidth) {
                    scaleW = baseWidth * 1.0f / desWidth;
                }
                if (baseHeight > desHeight) {
                    scaleH = baseHeight * 1.0f / desHeight;
                }
                // The larger overflow ratio wins and both sides are divided by it, which keeps the
                // image's ratio: 1200 against 864 gives about 1.39, turning 1200x600 into 864x432.
                float mixRatio = Math.max(scaleW, scaleH);
                if (mixRatio >= 1.0f) {
                    baseHeight = (int) (baseHeight / mixRatio);
                    baseWidth = (int) (baseWidth / mixRatio);
                }

                JobLogger.INSTANCE.d("JobDraweeView_scaleW:" + scaleW + ",scaleH:" + scaleH + ",maxRatio:" + mixRatio);
                getLayoutParams().height = baseHeight;
                getLayoutParams().width = baseWidth;
                setLayoutParams(getLayoutParams());
            }
        }).setUri(UriUtil.parseUri(url));
        AbstractDraweeController controller = pipelineDraweeControllerBuilder.build();
        setController(controller);
    }

    public void setImageGifRound(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageURI(SafeOperateUtil.parseUri(""));
            return;
        }
        Uri uri = UriUtil.parseUri(url);
        // A url that does not parse leaves the current image in place.
        if (uri == null) {
            return;
        }
        //只能设置静态图，这种方式设置不了圆角大小
        if (url.endsWith(".gif")) {
            ImageDecodeOptions decodeOptions = new ImageDecodeOptionsBuilder<>().setForceStaticImage(true).build();
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setImageDecodeOptions(decodeOptions).build();
            PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = Fresco.getDraweeControllerBuilderSupplier().get();
            // The force-static option decodes only the first frame, so the GIF shows as a still
            // image; the old controller is passed for reuse as in the other loaders.
            setController(pipelineDraweeControllerBuilder.setOldController(getController()).setImageRequest(imageRequest).build());
        } else {
            setAutoScaleImageURI(uri);
        }
    }

}
