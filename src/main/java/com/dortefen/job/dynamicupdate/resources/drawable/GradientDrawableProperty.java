/*
 * Applies shape attributes and child elements from parsed template maps onto an existing
 * GradientDrawable. setPropertiesToDrawable first runs the top-level pass (base attributes, then
 * shape, dither and useLevel) and then dispatches each child element by its name to a dedicated
 * setter for corners, gradient, padding, size, solid or stroke. Padding and linear gradient
 * orientation are written by reflection into fields of the drawable's constant state, and any
 * failure there is only logged. Colours are either resolved as "@color/" resource references
 * through the context held by ProtocolManager, or parsed with Color.parseColor. All callers share
 * one lazily created instance.
 */
package com.dortefen.job.dynamicupdate.resources.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.dortefen.job.dynamicupdate.model.TemplateDrawableVo;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProperty;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * GradientDrawable property类
 *
 */
public class GradientDrawableProperty extends DrawableProperty {

    /**
     * Created on the first getInstance call and reused after that; this class declares no other
     * field.
     */
    private static GradientDrawableProperty instance;

    public static GradientDrawableProperty getInstance(){
        if(instance == null){
            instance = new GradientDrawableProperty();
        }
        return instance;
    }

    /**
     * The top-level pass must come before the children, because a gradient child resets useLevel.
     * Children are applied in list order, so with two "solid" children the second colour wins.
     */
    public static void setPropertiesToDrawable(GradientDrawable gradientDrawable, LinkedHashMap<String, String> drawableMap, ArrayList<TemplateDrawableVo> childVoList){
        getInstance().initDrawableProperties(gradientDrawable, drawableMap);
        getInstance().setChildProperties(gradientDrawable, childVoList);
    }

    /**
     * drawableMap must not be null, because containsKey is called on it directly. Values are
     * matched case-sensitively against fixed strings, and an unknown value such as shape "Oval" or
     * dither "yes" leaves that setting unchanged.
     */
    public void initDrawableProperties(GradientDrawable gradientDrawable, LinkedHashMap<String, String> drawableMap){
        super.initDrawableProperties(gradientDrawable, drawableMap);

        if(drawableMap.containsKey("shape")){
            String shape = drawableMap.get("shape");
            if("line".equals(shape)){
                gradientDrawable.setShape(GradientDrawable.LINE);
            }else if("oval".equals(shape)){
                gradientDrawable.setShape(GradientDrawable.OVAL);
            }else if("rectangle".equals(shape)){
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            }else if("ring".equals(shape)){
                gradientDrawable.setShape(GradientDrawable.RING);
            }
        }

        if(drawableMap.containsKey("dither")){
            String strDither = drawableMap.get("dither");
            if("true".equals(strDither)){
                gradientDrawable.setDither(true);
            }else if("false".equals(strDither)){
                gradientDrawable.setDither(false);
            }
        }

        if(drawableMap.containsKey("useLevel")){
            String strUseLevel = drawableMap.get("useLevel");
            if("true".equals(strUseLevel)){
                gradientDrawable.setUseLevel(true);
            }else if("false".equals(strUseLevel)){
                gradientDrawable.setUseLevel(false);
            }
        }
    }

    /**
     * A null drawable or list makes this a no-op. A child whose name matches none of the six names
     * below is skipped without any log.
     */
    public void setChildProperties(GradientDrawable gradientDrawable, ArrayList<TemplateDrawableVo> childVoList){
        if(gradientDrawable == null || childVoList == null){
            return;
        }
        Iterator<TemplateDrawableVo> iterator = childVoList.iterator();
        while (iterator.hasNext()){
            TemplateDrawableVo child = iterator.next();
            if("corners".equals(child.name)){
                setCornerProperties(gradientDrawable, child);
            }else if("gradient".equals(child.name)){
                setGradientProperties(gradientDrawable, child);
            }else if("padding".equals(child.name)){
                setPaddingProperties(gradientDrawable, child);
            }else if("size".equals(child.name)){
                setSizeProperties(gradientDrawable, child);
            }else if("solid".equals(child.name)){
                setSolidProperties(gradientDrawable, child);
            }else if("stroke".equals(child.name)){
                setStrokeProperties(gradientDrawable, child);
            }
        }
    }

    /**
     * Each side that is missing stays 0, so a padding child with only "left" gives Rect(left, 0,
     * 0, 0).
     */
    public void setPaddingProperties(GradientDrawable gradientDrawable, TemplateDrawableVo paddingVo){
        if(gradientDrawable == null || paddingVo == null){
            return;
        }

        HashMap<String, String> propertyMap = paddingVo.propertyMap;

        int left = 0;
        if(propertyMap.containsKey("left")){
            String strLeft = propertyMap.get("left");
            left = BaseProperty.getPxNumber(strLeft);
        }
        int top = 0;
        if(propertyMap.containsKey("top")){
            String strTop = propertyMap.get("top");
            top = BaseProperty.getPxNumber(strTop);
        }
        int right = 0;
        if(propertyMap.containsKey("right")){
            String strRight = propertyMap.get("right");
            right = BaseProperty.getPxNumber(strRight);
        }
        int bottom = 0;
        if(propertyMap.containsKey("bottom")){
            String strBottom = propertyMap.get("bottom");
            bottom = BaseProperty.getPxNumber(strBottom);
        }


        Rect padding = new Rect(left, top, right, bottom);
        // The Rect is stored in the constant state's "mPadding" field by reflection. If the field
        // is missing or the write throws, the exception is only logged and the drawable's padding
        // is left as it was.
        Drawable.ConstantState constant = gradientDrawable.getConstantState();
        try {
            Class<?> constantClass = constant.getClass();
            Field field = constantClass.getDeclaredField("mPadding");
            field.setAccessible(true);
            field.set(constant, padding);
        }catch (Exception e){
            Logger.d("DynamicDrawable", "GradientDrawable reflect padding error: "+e.toString());
        }
    }

    /**
     * Width and height are read with Integer.parseInt, not getPxNumber, so only a bare integer is
     * accepted. A value such as "20dp" prints a stack trace and leaves -1.
     */
    public void setSizeProperties(GradientDrawable gradientDrawable, TemplateDrawableVo sizeVo){
        if(gradientDrawable == null || sizeVo == null){
            return;
        }

        HashMap<String, String> propertyMap = sizeVo.propertyMap;

        int width = -1;
        if (propertyMap.containsKey("width")) {
            String strWidth = propertyMap.get("width");
            try {
                width = Integer.parseInt(strWidth);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }

        int height = -1;
        if (propertyMap.containsKey("height")) {
            String strHeight = propertyMap.get("height");
            try {
                height = Integer.parseInt(strHeight);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }

        // setSize is called even when neither key is present, and in that case it receives (-1,
        // -1).
        gradientDrawable.setSize(width, height);
    }

    /**
     * "radius" is the default for all four corners, and each corner key overrides only its own
     * corner. For example, radius r with only topLeftRadius t gives top-left t and the other three
     * corners r.
     */
    public void setCornerProperties(GradientDrawable gradientDrawable, TemplateDrawableVo cornerVo){
        if(gradientDrawable == null || cornerVo == null){
            return;
        }

        HashMap<String, String> propertyMap = cornerVo.propertyMap;

        int radius = 0;
        if(propertyMap.containsKey("radius")){
            String strRadius = propertyMap.get("radius");
            radius = BaseProperty.getPxNumber(strRadius);
        }


        int topLeftRadius = radius;
        if(propertyMap.containsKey("topLeftRadius")){
            String strTopLeftRadius = propertyMap.get("topLeftRadius");
            topLeftRadius = BaseProperty.getPxNumber(strTopLeftRadius);
        }

        int topRightRadius = radius;
        if(propertyMap.containsKey("topRightRadius")){
            String strTopRightRadius = propertyMap.get("topRightRadius");
            topRightRadius = BaseProperty.getPxNumber(strTopRightRadius);
        }

        int bottomRightRadius = radius;
        if(propertyMap.containsKey("bottomRightRadius")){
            String strBottomRightRadius = propertyMap.get("bottomRightRadius");
            bottomRightRadius = BaseProperty.getPxNumber(strBottomRightRadius);
        }

        int bottomLeftRadius = radius;
        if(propertyMap.containsKey("bottomLeftRadius")){
            String strBottomLeftRadius = propertyMap.get("bottomLeftRadius");
            bottomLeftRadius = BaseProperty.getPxNumber(strBottomLeftRadius);
        }

        // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. Each pair repeats one value, so every corner is circular rather than
        // elliptical.
        float[] radii = {topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};

        gradientDrawable.setCornerRadii(radii);

    }

    /**
     * The steps run in this order: radius, type, useLevel, centre, colours, then angle. The angle
     * step depends on gradientType, which is resolved earlier.
     */
    public void setGradientProperties(GradientDrawable gradientDrawable, TemplateDrawableVo gradientVo){
        if(gradientDrawable == null || gradientVo == null){
            return;
        }

        HashMap<String, String> propertyMap = gradientVo.propertyMap;

        // This is applied whatever the type is, so a linear gradient also gets the radius set when
        // the key is present.
        if (propertyMap.containsKey("gradientRadius")) {
            String strGradientRadius = propertyMap.get("gradientRadius");
            int gradientRadius = BaseProperty.getPxNumber(strGradientRadius);
            gradientDrawable.setGradientRadius(gradientRadius);
        }


        // A missing type, or any value other than "sweep" or "radial", gives a linear gradient.
        int gradientType = GradientDrawable.LINEAR_GRADIENT;
        if(propertyMap.containsKey("type")){
            String strType = propertyMap.get("type");
            if("sweep".equals(strType)){
                gradientType = GradientDrawable.SWEEP_GRADIENT;
            }else if("radial".equals(strType)){
                gradientType = GradientDrawable.RADIAL_GRADIENT;
            }
        }
        gradientDrawable.setGradientType(gradientType);

        // This runs after the top-level useLevel, so a gradient child turns useLevel off unless it
        // carries its own "true". A top-level "true" is therefore lost whenever a gradient child
        // is present.
        gradientDrawable.setUseLevel(false);
        if(propertyMap.containsKey("useLevel")){
            String strUseLevel = propertyMap.get("useLevel");
            if("true".equals(strUseLevel)){
                gradientDrawable.setUseLevel(true);
            }
        }

        // The centre is given as a fraction of the bounds, and the default of 0.5 on each axis is
        // the middle. An unparsable value is logged and keeps 0.5.
        float centerX = 0.5f;
        if(propertyMap.containsKey("centerX")){
            String strCenterX = propertyMap.get("centerX");
            try {
                centerX = Float.parseFloat(strCenterX);
            }catch (NumberFormatException e){
                Logger.d("DynamicDrawable", e.toString());
            }
        }

        float centerY = 0.5f;
        if(propertyMap.containsKey("centerY")){
            String strCenterY = propertyMap.get("centerY");
            try {
                centerY = Float.parseFloat(strCenterY);
            }catch (NumberFormatException e){
                Logger.d("DynamicDrawable", e.toString());
            }
        }
        gradientDrawable.setGradientCenter(centerX, centerY);

        // Colours are applied only when the gradient child names at least one of them; a missing
        // start or end colour is 0, and a centre colour adds a third stop.
        if(propertyMap.containsKey("startColor") || propertyMap.containsKey("centerColor") || propertyMap.containsKey("endColor")){
            int startColor = parseGradientColor(propertyMap.get("startColor"));
            int endColor = parseGradientColor(propertyMap.get("endColor"));
            if(propertyMap.containsKey("centerColor")){
                int centerColor = parseGradientColor(propertyMap.get("centerColor"));
                gradientDrawable.setColors(new int[]{startColor, centerColor, endColor});
            }else{
                gradientDrawable.setColors(new int[]{startColor, endColor});
            }
        }


        // The angle is only used for a linear gradient, and it is reduced modulo 360 first. For
        // example, "450" becomes 90, which maps to BOTTOM_TOP. "-90" stays -90, passes the
        // multiple-of-45 test and then falls to the default case, so the orientation is left
        // unchanged. A non-integer such as "45.5" throws, and the exception is caught and logged.
        if(propertyMap.containsKey("angle") && gradientType == GradientDrawable.LINEAR_GRADIENT){
            try {
                String strAngle = propertyMap.get("angle");
                int angle = Integer.parseInt(strAngle) % 360;
                if(angle % 45 == 0){
                    // The orientation is written by reflection into the constant state's
                    // "mOrientation" field. Any reflection failure lands in the catch below and is
                    // only logged.
                    Drawable.ConstantState constant = gradientDrawable.getConstantState();
                    Class<?> constantClass = constant.getClass();
                    Field field = constantClass.getDeclaredField("mOrientation");
                    field.setAccessible(true);
                    // Angles increase counter-clockwise from left-to-right at 0: 90 runs bottom to
                    // top, 180 right to left, and 270 top to bottom.
                    switch (angle){
                        case 0:
                            field.set(constant, GradientDrawable.Orientation.LEFT_RIGHT);
                            break;
                        case 45:
                            field.set(constant, GradientDrawable.Orientation.BL_TR);
                            break;
                        case 90:
                            field.set(constant, GradientDrawable.Orientation.BOTTOM_TOP);
                            break;
                        case 135:
                            field.set(constant, GradientDrawable.Orientation.BR_TL);
                            break;
                        case 180:
                            field.set(constant, GradientDrawable.Orientation.RIGHT_LEFT);
                            break;
                        case 225:
                            field.set(constant, GradientDrawable.Orientation.TR_BL);
                            break;
                        case 270:
                            field.set(constant, GradientDrawable.Orientation.TOP_BOTTOM);
                            break;
                        case 315:
                            field.set(constant, GradientDrawable.Orientation.TL_BR);
                            break;
                        default:
                            break;

                    }

                }
            }catch (Exception e){
                Logger.d("DynamicDrawable", e.toString());
            }
        }
    }

    private int parseGradientColor(String strColor){
        if(strColor == null){
            return 0;
        }
        if(strColor.contains("@color/")){
            Context context = ProtocolManager.getInstance().getContext();
            return context.getResources().getColor(BaseProperty.getResIdByString(strColor));
        }
        try {
            return Color.parseColor(strColor);
        }catch (Exception e){
            Logger.d("DynamicDrawable", e.toString());
            return 0;
        }
    }

    /**
     * Without a "color" key the fill is not touched. An unparsable colour is logged and the
     * existing fill stays.
     */
    public void setSolidProperties(GradientDrawable gradientDrawable, TemplateDrawableVo solidVo){
        if(gradientDrawable == null || solidVo == null){
            return;
        }

        HashMap<String, String> propertyMap = solidVo.propertyMap;
        if(propertyMap.containsKey("color")){
            String strColor = propertyMap.get("color");
            if(strColor.contains("@color/")){
                Context context = ProtocolManager.getInstance().getContext();
                int color = context.getResources().getColor(BaseProperty.getResIdByString(strColor));
                gradientDrawable.setColor(color);
            }else{
                try {
                    int color = Color.parseColor(""+strColor);
                    gradientDrawable.setColor(color);
                }catch (Exception e){
                    Logger.d("DynamicDrawable", e.toString());
                }
            }
        }
    }

    /**
     * setStroke is always called. A missing width or colour gives 0, and dashWidth 0 gives a solid
     * line, not a dashed one.
     */
    public void setStrokeProperties(GradientDrawable gradientDrawable, TemplateDrawableVo strokeVo){
        if(gradientDrawable == null || strokeVo == null){
            return;
        }

        HashMap<String, String> propertyMap = strokeVo.propertyMap;


        int width = 0;
        if(propertyMap.containsKey("width")){
            String strWidth = propertyMap.get("width");
            width = BaseProperty.getPxNumber(strWidth);
        }

        // If the colour string cannot be parsed, the error is logged and color stays 0, but the
        // stroke is still applied with the given width.
        int color = 0;
        if(propertyMap.containsKey("color")){
            String strColor = propertyMap.get("color");
            if(strColor.contains("@color/")){
                Context context = ProtocolManager.getInstance().getContext();
                color = context.getResources().getColor(BaseProperty.getResIdByString(strColor));
            }else{
                try {
                    color = Color.parseColor(""+strColor);
                }catch (Exception e){
                    Logger.d("DynamicDrawable", e.toString());
                }
            }
        }

        int dashWidth = 0;
        if(propertyMap.containsKey("dashWidth")){
            String strDashWidth = propertyMap.get("dashWidth");
            dashWidth = BaseProperty.getPxNumber(strDashWidth);
        }

        int dashGap = 0;
        if(propertyMap.containsKey("dashGap")){
            String strDashGap = propertyMap.get("dashGap");
            dashGap = BaseProperty.getPxNumber(strDashGap);
        }

        gradientDrawable.setStroke(width, color, dashWidth, dashGap);

    }
}
