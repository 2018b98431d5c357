/*
 * Configures a Fresco SimpleDraweeView from a parsed attribute map by building a fresh
 * GenericDraweeHierarchy and installing it on the view. The image-view Property it extends runs
 * first; then each drawee key is read once, and absent or empty values are skipped. Images come
 * from DrawableGenerator, scale types from a name lookup, and numbers are parsed with failures
 * logged and ignored. Rounding settings accumulate on one lazily created RoundingParams, and two
 * derived steps, progress-bar rotation and per-corner radii, run only after every input is read,
 * just before the aspect ratio and hierarchy are set.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.job.dynamicupdate.resources.drawable.DrawableGenerator;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUSimpleDraweeViewProxy extends BaseProxy<SimpleDraweeView> {

    public DUSimpleDraweeViewProxy(){

    }

    public DUSimpleDraweeViewProxy(SimpleDraweeView view){
        super(view);
    }
    @Override
    public void initProperty(Context mContext, View view, Map<String, String> nodeMap){
        Property.getInstance().initProperty(mContext,view,nodeMap);
    }

    /**
     * Shared by all drawee views; it inherits the image-view handling and adds the
     * hierarchy-building step.
     */
    public static class Property extends DUImageViewProxy.Property implements DUViewInterface {

        private static Property instance;

        public static Property getInstance(){
            if (instance == null){
                instance = new Property();
            }
            return instance;
        }
        @Override
        public void initProperty(android.content.Context context, android.view.View view, java.util.Map<String, String> nodeMap) {
            // Runs the inherited image-view attribute handling before this method installs a new
            // drawee hierarchy.
            super.initProperty(context,view,nodeMap);
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView)view;
            // A new builder on every call, so nothing from an earlier view's configuration carries
            // over; unset options keep the builder's defaults.
            GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(context.getResources());

            String actualImageScaleType = nodeMap.get("actualImageScaleType");
            String placeholderImage = nodeMap.get("placeholderImage");
            String pressedStateOverlayImage = nodeMap.get("pressedStateOverlayImage");
            String progressBarImage = nodeMap.get("progressBarImage");
            String fadeDuration = nodeMap.get("fadeDuration");
            String viewAspectRatio = nodeMap.get("viewAspectRatio");
            String placeholderImageScaleType = nodeMap.get("placeholderImageScaleType");
            String retryImage = nodeMap.get("retryImage");
            String retryImageScaleType = nodeMap.get("retryImageScaleType");
            String failureImage = nodeMap.get("failureImage");
            String failureImageScaleType = nodeMap.get("failureImageScaleType");
            String progressBarImageScaleType = nodeMap.get("progressBarImageScaleType");
            String progressBarAutoRotateInterval = nodeMap.get("progressBarAutoRotateInterval");
            String backgroundImage = nodeMap.get("backgroundImage");
            String overlayImage = nodeMap.get("overlayImage");

            // 圆角相关
            String roundAsCircle = nodeMap.get("roundAsCircle");
            String roundedCornerRadius = nodeMap.get("roundedCornerRadius");
            String roundTopLeft = nodeMap.get("roundTopLeft");
            String roundTopRight = nodeMap.get("roundTopRight");
            String roundBottomLeft = nodeMap.get("roundBottomLeft");
            String roundBottomRight = nodeMap.get("roundBottomRight");
            String roundWithOverlayColor = nodeMap.get("roundWithOverlayColor");
            String roundingBorderWidth = nodeMap.get("roundingBorderWidth");
            String roundingBorderColor = nodeMap.get("roundingBorderColor");
            String roundingBorderPadding = nodeMap.get("roundingBorderPadding");

            // Every image and scale-type key follows the same pattern: only a non-empty value
            // touches the builder.
            if (!TextUtils.isEmpty(actualImageScaleType)){
                hierarchyBuilder.setActualImageScaleType(getScaleType(actualImageScaleType));
            }
            if (!TextUtils.isEmpty(placeholderImage)){
                hierarchyBuilder.setPlaceholderImage(DrawableGenerator.getDrawable(placeholderImage));
            }
            if (!TextUtils.isEmpty(pressedStateOverlayImage)){
                hierarchyBuilder.setPressedStateOverlay(DrawableGenerator.getDrawable(pressedStateOverlayImage));
            }
            if (!TextUtils.isEmpty(progressBarImage)){
                hierarchyBuilder.setProgressBarImage(DrawableGenerator.getDrawable(progressBarImage));
            }
            if (!TextUtils.isEmpty(fadeDuration)){
                try {
                    // Must be a plain integer such as "300"; a value like "300ms" fails to parse,
                    // is logged, and the builder default stays.
                    int fade = Integer.parseInt(fadeDuration);
                    hierarchyBuilder.setFadeDuration(fade);
                } catch (NumberFormatException e) {
                    Logger.d("DraweeView", "fadeDuration NumberFormatException.");
                }
            }
            if (!TextUtils.isEmpty(viewAspectRatio)){
                try {
                    // Accepts decimals such as "1.5"; the parsed ratio is stored on the builder
                    // and later copied to the view itself.
                    float ratio = Float.parseFloat(viewAspectRatio);
                    hierarchyBuilder.setDesiredAspectRatio(ratio);
                } catch (NumberFormatException e) {
                    Logger.d("DraweeView", "viewAspectRatio NumberFormatException.");
                }
            }
            if (!TextUtils.isEmpty(placeholderImageScaleType)){
                hierarchyBuilder.setPlaceholderImageScaleType(getScaleType(placeholderImageScaleType));
            }
            if (!TextUtils.isEmpty(retryImage)){
                hierarchyBuilder.setRetryImage(DrawableGenerator.getDrawable(retryImage));
            }
            if (!TextUtils.isEmpty(retryImageScaleType)){
                hierarchyBuilder.setRetryImageScaleType(getScaleType(retryImageScaleType));
            }
            if (!TextUtils.isEmpty(failureImage)){
                hierarchyBuilder.setFailureImage(DrawableGenerator.getDrawable(failureImage));
            }
            if (!TextUtils.isEmpty(failureImageScaleType)){
                hierarchyBuilder.setFailureImageScaleType(getScaleType(failureImageScaleType));
            }
            if (!TextUtils.isEmpty(progressBarImageScaleType)){
                hierarchyBuilder.setProgressBarImageScaleType(getScaleType(progressBarImageScaleType));
            }
            // Kept in a local rather than applied now, because wrapping the progress image waits
            // until all attributes are read; 0 means no rotation.
            int progressBarRotateInterval = 0;
            if (!TextUtils.isEmpty(progressBarAutoRotateInterval)){
                try {
                    progressBarRotateInterval = Integer.parseInt(progressBarAutoRotateInterval);
                } catch (NumberFormatException e) {
                    Logger.d("DraweeView", "progressBarAutoRotateInterval NumberFormatException.");
                }
            }
            if (!TextUtils.isEmpty(backgroundImage)){
                hierarchyBuilder.setBackground(DrawableGenerator.getDrawable(backgroundImage));
            }
            if (!TextUtils.isEmpty(overlayImage)){
                hierarchyBuilder.setOverlay(DrawableGenerator.getDrawable(overlayImage));
            }

            if(!TextUtils.isEmpty(roundAsCircle)) {
                // Exact, case-sensitive match: "true" makes the image a circle, while any other
                // non-empty value, "TRUE" included, explicitly turns circle mode off.
                if ("true".equals(roundAsCircle)) {
                    getRoundingParams(hierarchyBuilder).setRoundAsCircle(true);
                } else {
                    getRoundingParams(hierarchyBuilder).setRoundAsCircle(false);
                }
            }

            // Corner flags are 1 for rounded and 0 for square; they only matter when a positive
            // radius is also given.
            int BottomRight = 0;
            int BottomLeft = 0;
            int TopRight = 0;
            int TopLeft = 0;
            int radius = 0;

            if(!TextUtils.isEmpty(roundedCornerRadius)) {
                try {
                    // The radius is a plain integer passed straight to the rounding params; an
                    // unparseable value leaves it at 0, which turns off per-corner rounding below.
                    radius = Integer.parseInt(roundedCornerRadius);
                } catch (NumberFormatException e) {
                    Logger.d("DraweeView", "roundedCornerRadius NumberFormatException.");
                }
            }

            // 未设置的角默认为圆角
            if(TextUtils.isEmpty(roundTopLeft)||"true".equals(roundTopLeft)) {
                TopLeft = 1;
            }

            if(TextUtils.isEmpty(roundTopRight)||"true".equals(roundTopRight)) {
                TopRight = 1;
            }

            if(TextUtils.isEmpty(roundBottomLeft)||"true".equals(roundBottomLeft)) {
                BottomLeft = 1;
            }

            if(TextUtils.isEmpty(roundBottomRight)||"true".equals(roundBottomRight)) {
                BottomRight = 1;
            }

            if(!TextUtils.isEmpty(roundWithOverlayColor)) {
                // Takes either a resource reference, resolved through the inherited helpers, or a
                // color string for Color.parseColor; a malformed color string makes parseColor
                // throw IllegalArgumentException out of this method.
                if (isResId(roundWithOverlayColor)) {
                    getRoundingParams(hierarchyBuilder).setOverlayColor(getResources().getColor(getResIdByString(roundWithOverlayColor)));
                } else {
                    getRoundingParams(hierarchyBuilder).setOverlayColor(Color.parseColor(roundWithOverlayColor));
                }
            }


            if(!TextUtils.isEmpty(roundingBorderWidth)) {
                // The width goes through the inherited getPxNumber, while the padding below is
                // parsed as a raw float with no unit conversion.
                getRoundingParams(hierarchyBuilder).setBorderWidth(getPxNumber(roundingBorderWidth));
            }

            if(!TextUtils.isEmpty(roundingBorderColor)) {
                // Same resource-or-literal choice as the overlay color above.
                if (isResId(roundingBorderColor)) {
                    getRoundingParams(hierarchyBuilder).setBorderColor(getResources().getColor(getResIdByString(roundingBorderColor)));
                } else {
                    getRoundingParams(hierarchyBuilder).setBorderColor(Color.parseColor(roundingBorderColor));
                }
            }

            if(!TextUtils.isEmpty(roundingBorderPadding)) {
                try {
                    float width = Float.parseFloat(roundingBorderPadding);
                    getRoundingParams(hierarchyBuilder).setPadding(width);
                } catch (NumberFormatException e) {
                    Logger.d("DraweeView", "roundingBorderPadding NumberFormatException.");
                }
            }

            // Wraps only when a progress image was set and the interval is positive: for example,
            // an image plus interval "1000" becomes an AutoRotateDrawable built with 1000, while
            // an interval of 0, a parse failure or no image leaves the drawable unwrapped.
            if(hierarchyBuilder.getProgressBarImage()!=null&&progressBarRotateInterval > 0) {
                Drawable progressBarImageIn = new AutoRotateDrawable(hierarchyBuilder.getProgressBarImage(), progressBarRotateInterval);
                hierarchyBuilder.setProgressBarImage(progressBarImageIn);
            }

            // Each flagged corner gets the full radius and the rest get 0; for radius "8" with
            // roundTopRight "false", setCornersRadii receives 8, 0, 8, 8 in top-left, top-right,
            // bottom-right, bottom-left order.
            if(radius > 0) {
                int bottomRightRadius = BottomRight > 0 ? radius : 0;
                int bottomLeftRadius = BottomLeft > 0 ? radius: 0;
                int topRightRadius = TopRight > 0 ? radius : 0;
                int topLeftRadius = TopLeft > 0 ? radius : 0;
                getRoundingParams(hierarchyBuilder).setCornersRadii(topLeftRadius, topRightRadius ,bottomRightRadius , bottomLeftRadius);
            }


            // Copies the builder's desired aspect ratio to the view even when viewAspectRatio was
            // absent, so in that case the builder's default ratio is applied.
            simpleDraweeView.setAspectRatio(hierarchyBuilder.getDesiredAspectRatio());
            // Builds the hierarchy once, with every option set above, and installs it on the view.
            simpleDraweeView.setHierarchy(hierarchyBuilder.build());
         }

        /**
         * Maps a scale-type name, ignoring case, to Fresco's enum; "none" and any unrecognised
         * name both return null, which is then passed to the builder as is.
         */
        private ScalingUtils.ScaleType getScaleType(String value) {
            if ("none".equalsIgnoreCase(value)) {
                return null;
            } else if ("fitXY".equalsIgnoreCase(value)) {
                return ScalingUtils.ScaleType.FIT_XY;
            } else if ("fitStart".equalsIgnoreCase(value)) {
                return ScalingUtils.ScaleType.FIT_START;
            } else if ("fitCenter".equalsIgnoreCase(value)) {
                return ScalingUtils.ScaleType.FIT_CENTER;
            } else if ("fitEnd".equalsIgnoreCase(value)) {
                return ScalingUtils.ScaleType.FIT_END;
            } else if ("center".equalsIgnoreCase(value)) {
                return ScalingUtils.ScaleType.CENTER;
            } else if ("centerInside".equalsIgnoreCase(value)) {
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            } else if ("centerCrop".equalsIgnoreCase(value)) {
                return ScalingUtils.ScaleType.CENTER_CROP;
            } else if ("focusCrop".equalsIgnoreCase(value)) {
                return ScalingUtils.ScaleType.FOCUS_CROP;
            } else {
                return null;
            }
        }

        /**
         * Creates the builder's RoundingParams on first need and returns that same object
         * afterwards, so circle, overlay, border, padding and radii settings all end up on one
         * instance; it is called only from branches where a rounding key is present.
         */
        private static RoundingParams getRoundingParams(GenericDraweeHierarchyBuilder hierarchyBuilder) {
            if (hierarchyBuilder.getRoundingParams() == null) {
                hierarchyBuilder.setRoundingParams(new RoundingParams());
            }
            return hierarchyBuilder.getRoundingParams();
        }
    }

}
