/*
 * Applies DrawableContainer attributes on top of the base DrawableProperty ones, which are set
 * first through super. Visibility, dither and autoMirrored go to the container itself.
 * constantSize, variablePadding and the fade durations go to its constant state and apply only
 * when that state is a DrawableContainerState. Boolean attributes treat exactly "false" as false
 * and any other value as true. Version checks skip the fade keys below API 11 and autoMirrored
 * below API 19. AnimationListDrawableProperty reaches this code through its own super call.
 */
package com.dortefen.job.dynamicupdate.resources.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.os.Build;

import java.util.LinkedHashMap;

/**
 * DrawableContainer 属性
 */
public class DrawableContainerProperty extends DrawableProperty {
    private static DrawableContainerProperty instance;

    public static DrawableContainerProperty getInstance(){
        if(instance == null){
            instance = new DrawableContainerProperty();
        }
        return instance;
    }

    public static void setPropertiesToDrawable(DrawableContainer d,
                                               LinkedHashMap<String, String> elementVoAttributes) {

        getInstance().initDrawableProperties(d,elementVoAttributes);
    }

    public void initDrawableProperties(DrawableContainer d,
                                           LinkedHashMap<String, String> elementVoAttributes) {

        super.initDrawableProperties(d, elementVoAttributes);

        if (elementVoAttributes.containsKey("visible")) {
            String visibleValue = elementVoAttributes.get("visible");
            // The second argument restarts the drawable. Any value but "false", including an empty
            // string, makes it visible.
            if ("false".equals(visibleValue))
                d.setVisible(false, true);
            else
                d.setVisible(true, true);
        }

        if (elementVoAttributes.containsKey("constantSize")) {
            String constantSizeValue = elementVoAttributes.get("constantSize");
            // These settings live on the shared constant state. Any other ConstantState type, or
            // null, makes the key a no-op.
            Drawable.ConstantState constantState = d.getConstantState();
            if (constantState instanceof DrawableContainer.DrawableContainerState) {
                if ("false".equals(constantSizeValue))
                    ((DrawableContainer.DrawableContainerState) constantState).setConstantSize(false);
                else
                    ((DrawableContainer.DrawableContainerState) constantState).setConstantSize(true);

            }
        }

        if (elementVoAttributes.containsKey("dither")) {
            String ditherValue = elementVoAttributes.get("dither");
            // Unlike BitmapDrawableProperty, a value other than "false" here turns dithering on
            // rather than being ignored.
            if ("false".equals(ditherValue))
                d.setDither(false);
            else
                d.setDither(true);
        }

        if (elementVoAttributes.containsKey("variablePadding")) {
            String variablePaddingValue = elementVoAttributes
                    .get("variablePadding");
            Drawable.ConstantState constantState = d.getConstantState();
            if (constantState instanceof DrawableContainer.DrawableContainerState) {
                if ("false".equals(variablePaddingValue))
                    ((DrawableContainer.DrawableContainerState) constantState).setVariablePadding(false);
                else
                    ((DrawableContainer.DrawableContainerState) constantState).setVariablePadding(true);
            }
        }

        // 11
        if (elementVoAttributes.containsKey("enterFadeDuration") &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // parseInt has no catch here, so a non-integer such as "200ms" throws
            // NumberFormatException out of this method; "200" sets a 200 ms fade-in.
            String enterFadeDuration = elementVoAttributes.get("enterFadeDuration");
            Drawable.ConstantState constantState = d.getConstantState();
            if (constantState instanceof DrawableContainer.DrawableContainerState) {
                ((DrawableContainer.DrawableContainerState) constantState).setEnterFadeDuration(Integer.parseInt(enterFadeDuration));
            }
        }

        // 11
        if (elementVoAttributes.containsKey("exitFadeDuration") &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Parsed the same way as the enter fade, so a non-integer value throws instead of
            // being skipped.
            String exitFadeDuration = elementVoAttributes.get("exitFadeDuration");
            Drawable.ConstantState constantState = d.getConstantState();
            if (constantState instanceof DrawableContainer.DrawableContainerState) {
                ((DrawableContainer.DrawableContainerState) constantState).setExitFadeDuration(Integer.parseInt(exitFadeDuration));
            }
        }

        // 19
        if (elementVoAttributes.containsKey("autoMirrored") && Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.KITKAT) {
            String autoMirrored = elementVoAttributes.get("autoMirrored");
            if ("false".equals(autoMirrored))
                d.setAutoMirrored(false);
            else
                d.setAutoMirrored(true);
        }
    }
}
