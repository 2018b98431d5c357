/*
 * Extends Fresco's SimpleDraweeView so the view sets its aspect ratio from the size of each image
 * it loads. With one dimension fixed, the other then follows the image's proportions. setImageURI
 * builds a controller that carries a shared listener. That listener's intermediate and final image
 * callbacks both pass the ImageInfo to updateViewSize.
 */
package com.dortefen.job.dynamicupdate.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class WrapContentDraweeView extends SimpleDraweeView {

    /**
     * A single listener instance is attached to every controller this view builds, so each new URI
     * reports its image size back to this view.
     */
    private final ControllerListener listener =
            new BaseControllerListener<ImageInfo>() {
                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    updateViewSize(imageInfo);
                }

                @Override
                public void onFinalImageSet(
                        String id,
                        ImageInfo imageInfo,
                        Animatable animatable) {
                    updateViewSize(imageInfo);
                }
            };

    public WrapContentDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public WrapContentDraweeView(Context context) {
        super(context);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Displays an image given by the uri.
     * @param uri the uri of the image
     * @param callerContext caller context
     */
    @Override
    public void setImageURI(final Uri uri, Object callerContext) {
        PipelineDraweeControllerBuilder controllerBuilder = (PipelineDraweeControllerBuilder) getControllerBuilder();
        // setOldController hands over the current controller so the builder can reuse it for the
        // new URI.
        AbstractDraweeController controller = controllerBuilder
                .setControllerListener(listener)
                .setCallerContext(callerContext)
                .setUri(uri)
                .setOldController(getController())
                .build();
        setController(controller);
    }

    /**
     * The ratio is width divided by height as a float: a 400x200 image gives 2.0, so a view 300
     * pixels wide is laid out 150 pixels tall. A null ImageInfo leaves the current ratio
     * unchanged.
     */
    void updateViewSize(ImageInfo imageInfo) {
        if (imageInfo != null) {
            setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
        }
    }

}
