/*
 * Builds a drawee hierarchy for a SimpleDraweeView from string properties. The proxy delegates to
 * a shared Property, which runs the inherited image-view handling and reads every supported key.
 * It feeds each non-empty key into a fresh GenericDraweeHierarchyBuilder, then installs the built
 * hierarchy and aspect ratio on the view. Rounding options go into a RoundingParams that is
 * created only when first needed. Auto-rotation and corner radii are applied after all keys are
 * read, because each combines several of them.
 */
package com.dortefen.bangjob.du.view.proxy;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.job.dynamicupdate.resources.drawable.DrawableGenerator;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.DUViewInterface;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUImageViewProxy;

import java.util.Map;

public class DraweeDUViewProxy extends BaseProxy<SimpleDraweeView> {

    public DraweeDUViewProxy() {
    }

    public DraweeDUViewProxy(SimpleDraweeView view) {
        super(view);
    }


    @Override
    public void initProperty(Context context, View view, Map<String, String> properties) {
        Property.getInstance().initProperty(context, view, properties);
    }


    public static class Property extends DUImageViewProxy.Property implements DUViewInterface{

        private static Property instance;

        /**
         * Lazily creates the single instance on first call and returns it afterwards, so all
         * drawee views share one Property.
         */
        public static Property getInstance() {
            if(instance == null){
                instance = new Property();
            }
            return instance;
        }

        @Override
        public void initProperty(Context context, View view, Map<String, String> properties) {
            super.initProperty(context, view, properties);
            SimpleDraweeView draweeView = (SimpleDraweeView) view;


            /**
             * properties define
             */
            String actualImageScaleType = properties.get("actualImageScaleType"); // center
            String placeholderImage = properties.get("placeholderImage");// @drawable/placeholder
            String pressedStateOverlayImage = properties.get("pressedStateOverlayImage");
            String progressBarImage = properties.get("progressBarImage");
            String fadeDuration = properties.get("fadeDuration"); //3000
            String viewAspectRatio = properties.get("viewAspectRatio");

            String placeholderImageScaleType = properties.get("placeholderImageScaleType");// centerCrop
            String retryImage = properties.get("retryImage");
            String retryImageScaleType = properties.get("retryImageScaleType"); //centerCrop
            String failureImage = properties.get("failureImage"); // @drawable/error
            String failureImageScaleType = properties.get("failureImageScaleType");
            String progressBarImageScaleType = properties.get("progressBarImageScaleType"); //centerCrop
            String progressBarAutoRotateInterval = properties.get("progressBarAutoRotateInterval");


            /**
             * properties define
             */

            String backgroundImage = properties.get("backgroundImage");
            String overlayImage = properties.get("overlayImage");
            String roundAsCircle = properties.get("roundAsCircle");
            String roundedCornerRadius = properties.get("roundedCornerRadius");
            String roundTopLeft = properties.get("roundTopLeft");
            String roundTopRight = properties.get("roundTopRight");
            String roundBottomLeft = properties.get("roundBottomLeft");
            String roundBottomRight = properties.get("roundBottomRight");
            String roundWithOverlayColor = properties.get("roundWithOverlayColor");
            String roundingBorderWidth = properties.get("roundingBorderWidth");
            String roundingBorderColor = properties.get("roundingBorderColor");
            String roundingBorderPadding = properties.get("roundingBorderPadding");



            // A new builder per call means the hierarchy is rebuilt from scratch. Any drawee
            // setting absent from this map gets the builder default instead of keeping what the
            // view had before.
            GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(context.getResources());


            // Each optional key is applied only when StringUtils.isNotEmpty accepts it, so absent
            // keys leave builder defaults in place. Scale type names go through getScaleType.
            if(StringUtils.isNotEmpty(actualImageScaleType)){
                hierarchyBuilder.setActualImageScaleType(getScaleType(actualImageScaleType));
            }
            if(StringUtils.isNotEmpty(placeholderImage)){
                // Drawable references are resolved by DrawableGenerator.getDrawable, and whatever
                // it returns goes to the builder unchanged.
                hierarchyBuilder.setPlaceholderImage(DrawableGenerator.getDrawable(placeholderImage));
            }
            if(StringUtils.isNotEmpty(pressedStateOverlayImage)){
                hierarchyBuilder.setPressedStateOverlay(DrawableGenerator.getDrawable(pressedStateOverlayImage));
            }
            if(StringUtils.isNotEmpty(progressBarImage)){
                hierarchyBuilder.setProgressBarImage(DrawableGenerator.getDrawable(progressBarImage));
            }

            // Numeric keys are parsed inside try blocks, so a malformed value is logged and
            // skipped while later keys still apply. For example, fadeDuration "3s" leaves the fade
            // duration at the builder default.
            if(StringUtils.isNotEmpty(fadeDuration)){
                try {
                    hierarchyBuilder.setFadeDuration(Integer.parseInt(fadeDuration));
                } catch (NumberFormatException e) {
                    Logger.d("DraweeView","fadeDuration NumberFormatException.");
                }
            }

            if(StringUtils.isNotEmpty(viewAspectRatio)){
                try {
                    hierarchyBuilder.setDesiredAspectRatio(Float.parseFloat(viewAspectRatio));
                } catch (NumberFormatException e) {
                    Logger.d("DraweeView","viewAspectRatio NumberFormatException.");
                }
            }

            if(StringUtils.isNotEmpty(placeholderImageScaleType)){
                hierarchyBuilder.setPlaceholderImageScaleType(getScaleType(placeholderImageScaleType));
            }

            if(StringUtils.isNotEmpty(retryImage)){
                hierarchyBuilder.setRetryImage(DrawableGenerator.getDrawable(retryImage));
            }

            if(StringUtils.isNotEmpty(retryImageScaleType)){
                hierarchyBuilder.setRetryImageScaleType(getScaleType(retryImageScaleType));
            }

            if(StringUtils.isNotEmpty(failureImage)){
                hierarchyBuilder.setFailureImage(DrawableGenerator.getDrawable(failureImage));
            }

            if(StringUtils.isNotEmpty(failureImageScaleType)){
                hierarchyBuilder.setFailureImageScaleType(getScaleType(failureImageScaleType));
            }


            if(StringUtils.isNotEmpty(progressBarImageScaleType)){
                hierarchyBuilder.setProgressBarImageScaleType(getScaleType(progressBarImageScaleType));
            }

            // Only parsed here; the interval is used after all keys are read. Zero, the default
            // and the result of a parse failure, means no rotation wrapping.
            int progressBarAutoRotateIntervalInt = 0;
            if(StringUtils.isNotEmpty(progressBarAutoRotateInterval)){
                try {
                    progressBarAutoRotateIntervalInt = Integer.parseInt(progressBarAutoRotateInterval);
                } catch (NumberFormatException e) {
                    Logger.d("DraweeView","progressBarAutoRotateInterval NumberFormatException.");
                }
            }

            if(StringUtils.isNotEmpty(backgroundImage)){
                hierarchyBuilder.setBackground(DrawableGenerator.getDrawable(backgroundImage));
            }

            if(StringUtils.isNotEmpty(overlayImage)){
                hierarchyBuilder.setOverlay(DrawableGenerator.getDrawable(overlayImage));
            }


            // Only the exact lowercase string "true" enables circle rounding. Any other non-empty
            // value, such as "TRUE" or "yes", explicitly disables it. Both branches create the
            // RoundingParams if it did not exist yet.
            if(StringUtils.isNotEmpty(roundAsCircle)){
                if("true".equals(roundAsCircle)){
                    getRoundingParams(hierarchyBuilder).setRoundAsCircle(true);
                }else{
                    getRoundingParams(hierarchyBuilder).setRoundAsCircle(false);
                }
            }

            // Zero also results from a parse failure, and any radius of zero or below skips the
            // corner radii step at the end.
            int roundedCornerRadiusInt = 0;
            if(StringUtils.isNotEmpty(roundedCornerRadius)){
                try {
                    roundedCornerRadiusInt = Integer.parseInt(roundedCornerRadius);
                } catch (NumberFormatException e) {
                    Logger.d("DraweeView","roundedCornerRadius NumberFormatException.");
                }
            }

            // Each corner defaults to rounded when its key is absent or empty. A non-empty value
            // other than exactly "true" turns that corner off.
            boolean roundTopLeftBool = true;
            if(StringUtils.isNotEmpty(roundTopLeft)){
                if("true".equals(roundTopLeft)){
                    roundTopLeftBool = true;
                }else{
                    roundTopLeftBool = false;
                }
            }

            boolean roundTopRightBool = true;
            if(StringUtils.isNotEmpty(roundTopRight)){
                if("true".equals(roundTopRight)){
                    roundTopRightBool = true;
                }else{
                    roundTopRightBool = false;
                }
            }

            boolean roundBottomLeftBool = true;
            if(StringUtils.isNotEmpty(roundBottomLeft)){
                if("true".equals(roundBottomLeft)){
                    roundBottomLeftBool = true;
                }else{
                    roundBottomLeftBool = false;
                }
            }
            boolean roundBottomRightBool = true;
            if(StringUtils.isNotEmpty(roundBottomRight)){
                if("true".equals(roundBottomRight)){
                    roundBottomRightBool = true;
                }else{
                    roundBottomRightBool = false;
                }
            }

            if(StringUtils.isNotEmpty(roundWithOverlayColor)){
                // When isResId accepts the value, it is resolved through getResIdByString and
                // getResources. Otherwise Color.parseColor is used, and its
                // IllegalArgumentException for an unparsable string is not caught here, so it
                // leaves initProperty.
                if(isResId(roundWithOverlayColor)){
                    getRoundingParams(hierarchyBuilder).setOverlayColor(getResources().getColor(getResIdByString(roundWithOverlayColor)));
                }else{
                    getRoundingParams(hierarchyBuilder).setOverlayColor(Color.parseColor(roundWithOverlayColor));
                }
            }

            if(StringUtils.isNotEmpty(roundingBorderWidth)){
                // The width string is converted by getPxNumber, and setting it creates
                // RoundingParams if needed.
                getRoundingParams(hierarchyBuilder).setBorderWidth(getPxNumber(roundingBorderWidth));
            }

            if(StringUtils.isNotEmpty(roundingBorderColor)){
                if(isResId(roundingBorderColor)){
                    getRoundingParams(hierarchyBuilder).setBorderColor(getResources().getColor(getResIdByString(roundingBorderColor)));
                }else{
                    getRoundingParams(hierarchyBuilder).setBorderColor(Color.parseColor(roundingBorderColor));
                }
            }
            if(StringUtils.isNotEmpty(roundingBorderPadding)){
                try {
                    // Padding is parsed as a plain float with no getPxNumber conversion, unlike
                    // the border width.
                    float roundingBorderPaddingFloat = Float.parseFloat(roundingBorderPadding);
                    getRoundingParams(hierarchyBuilder).setPadding(roundingBorderPaddingFloat);
                } catch (NumberFormatException e) {
                    Logger.d("DraweeView","roundingBorderPadding NumberFormatException.");
                }
            }

            // wrap the progress bar image so that it rotates with the given interval
            if(hierarchyBuilder.getProgressBarImage() != null && progressBarAutoRotateIntervalInt > 0){
                // For example, progressBarImage set with progressBarAutoRotateInterval "1000" gets
                // wrapped. With "0", a negative number or an unparsable value, the image stays as
                // it was.
                hierarchyBuilder.setProgressBarImage(
                        new AutoRotateDrawable(hierarchyBuilder.getProgressBarImage(), progressBarAutoRotateIntervalInt));
            }

            if(roundedCornerRadiusInt > 0){
                // Arguments follow RoundingParams' topLeft, topRight, bottomRight, bottomLeft
                // order, so the bottom pair is swapped relative to the flag declarations. For
                // example, roundedCornerRadius "8" with roundTopRight "false" gives radii 8, 0, 8,
                // 8. These radii sit on the same RoundingParams as any roundAsCircle setting.
                getRoundingParams(hierarchyBuilder).setCornersRadii(
                        roundTopLeftBool?roundedCornerRadiusInt:0,
                        roundTopRightBool?roundedCornerRadiusInt:0,
                        roundBottomRightBool?roundedCornerRadiusInt:0,
                        roundBottomLeftBool?roundedCornerRadiusInt:0);
            }

            // The ratio is read back from the builder. It is the parsed viewAspectRatio when one
            // was given, and the builder default otherwise.
            draweeView.setAspectRatio(hierarchyBuilder.getDesiredAspectRatio());
            // Setting the built hierarchy replaces whatever hierarchy the view held before this
            // call.
            draweeView.setHierarchy(hierarchyBuilder.build());
        }


        /**
         * Matching ignores case, so "CENTERCROP" and "centerCrop" both give CENTER_CROP. "none"
         * and any unrecognised name both return null, which callers pass straight to the builder
         * setter.
         */
        private ScalingUtils.ScaleType getScaleType(String scaleTypeStr){
            if("none".equalsIgnoreCase(scaleTypeStr)){
                return null;
            }else if("fitXY".equalsIgnoreCase(scaleTypeStr)){
                return ScalingUtils.ScaleType.FIT_XY;
            }else if("fitStart".equalsIgnoreCase(scaleTypeStr)){
                return ScalingUtils.ScaleType.FIT_START;
            }else if("fitCenter".equalsIgnoreCase(scaleTypeStr)){
                return ScalingUtils.ScaleType.FIT_CENTER;
            }else if("fitEnd".equalsIgnoreCase(scaleTypeStr)){
                return ScalingUtils.ScaleType.FIT_END;
            }else if("center".equalsIgnoreCase(scaleTypeStr)){
                return ScalingUtils.ScaleType.CENTER;
            }else if("centerInside".equalsIgnoreCase(scaleTypeStr)){
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            }else if("centerCrop".equalsIgnoreCase(scaleTypeStr)){
                return ScalingUtils.ScaleType.CENTER_CROP;
            }else if("focusCrop".equalsIgnoreCase(scaleTypeStr)){
                return ScalingUtils.ScaleType.FOCUS_CROP;
            }else{
                return null;
            }
        }

        /**
         * Attaches a RoundingParams to the builder on first use and returns the builder's own
         * instance. Every rounding setter above therefore modifies one object, which ends up in
         * the built hierarchy.
         */
        private static RoundingParams getRoundingParams(GenericDraweeHierarchyBuilder builder) {
            if (builder.getRoundingParams() == null) {
                builder.setRoundingParams(new RoundingParams());
            }
            return builder.getRoundingParams();
        }
    }
    
}
