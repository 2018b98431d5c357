/*
 * Applies a map of string attributes to a ViewGroup, mapping each known key to the matching
 * ViewGroup setter. The proxy hands the call to one shared Property object. Its initProperty first
 * runs the general view rules from DUViewProxy.Property, then the group keys. Boolean keys go
 * through Boolean.parseBoolean, name-valued keys are compared case-sensitively against fixed
 * names, and layoutMode is read only on API levels that support it. Unknown values for name-valued
 * keys are skipped without changing the view.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUViewGroupProxy extends BaseProxy<ViewGroup> {

    public DUViewGroupProxy() {
    }

    public DUViewGroupProxy(ViewGroup view) {
        super(view);
    }

    @Override
    public void initProperty(Context context, View view, Map<String, String> propertyMap) {
        // Delegates to the shared Property instance.
        Property.getInstance().initProperty(context, view, propertyMap);
    }

    static public class Property extends DUViewProxy.Property implements DUViewInterface {

        private static Property instance;

        public static Property getInstance() {
            // Created lazily on the first call and reused afterwards.
            if (instance == null) {
                instance = new Property();
            }
            return instance;
        }

        @Override
        public void initProperty(Context context, View view, Map<String, String> propertyNames) {
            // General view attributes are applied before the group ones.
            super.initProperty(context, view, propertyNames);

            ViewGroup viewGroup = (ViewGroup) view;

            if (propertyNames.containsKey("clipToPadding")) {
                String value = propertyNames.get("clipToPadding");
                try {
                    // parseBoolean does not throw: it returns true only for "true" in any case, so
                    // null, "yes" or "1" all set false.
                    boolean clipToPadding = Boolean.parseBoolean(value);
                    viewGroup.setClipToPadding(clipToPadding);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (propertyNames.containsKey("addStatesFromChildren")) {
                String value = propertyNames.get("addStatesFromChildren");
                try {
                    boolean addStatesFromChildren = Boolean.parseBoolean(value);
                    viewGroup.setAddStatesFromChildren(addStatesFromChildren);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (propertyNames.containsKey("alwaysDrawnWithCache")) {
                String value = propertyNames.get("alwaysDrawnWithCache");
                try {
                    boolean alwaysDraw = Boolean.parseBoolean(value);
                    viewGroup.setAlwaysDrawnWithCacheEnabled(alwaysDraw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (propertyNames.containsKey("animateLayoutChanges")) {
                String value = propertyNames.get("animateLayoutChanges");
                // Only the exact string "true" installs a new default LayoutTransition; "false"
                // does not remove one that is already set.
                if ("true".equals(value)) {
                    LayoutTransition transition = new LayoutTransition();
                    viewGroup.setLayoutTransition(transition);
                }
            }

            if (propertyNames.containsKey("animationCache")) {
                String value = propertyNames.get("animationCache");
                try {
                    boolean animationCacheEnabled = Boolean.parseBoolean(value);
                    viewGroup.setAnimationCacheEnabled(animationCacheEnabled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (propertyNames.containsKey("clipChildren")) {
                String value = propertyNames.get("clipChildren");
                try {
                    boolean clipChildrenEnabled = Boolean.parseBoolean(value);
                    viewGroup.setClipChildren(clipChildrenEnabled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (propertyNames.containsKey("descendantFocusability")) {
                String value = propertyNames.get("descendantFocusability");
                // Matching is case-sensitive; unrecognised values leave the focus policy
                // unchanged.
                if ("afterDescendants".equals(value)) {
                    viewGroup.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                } else if ("beforeDescendants".equals(value)) {
                    viewGroup.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                } else if ("blocksDescendants".equals(value)) {
                    viewGroup.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
            }

            if (propertyNames.containsKey("layoutAnimation")) {
                String value = propertyNames.get("layoutAnimation");
                try {
                    // The value is read as a numeric animation resource id, not a name; ids of
                    // zero or below are skipped, and non-numeric text is printed and ignored.
                    int layoutAnimation = Integer.parseInt(value);
                    if (layoutAnimation > 0) {
                        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, layoutAnimation);
                        viewGroup.setLayoutAnimation(controller);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // setLayoutMode exists only from API 18, so on older devices the key is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (propertyNames.containsKey("layoutMode")) {
                    String value = propertyNames.get("layoutMode");
                    if ("clipBounds".equals(value)) {
                        viewGroup.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
                    } else if ("opticalBounds".equals(value)) {
                        viewGroup.setLayoutMode(ViewGroup.LAYOUT_MODE_OPTICAL_BOUNDS);
                    }
                }
            }

            if (propertyNames.containsKey("persistentDrawingCache")) {
                String value = propertyNames.get("persistentDrawingCache");
                // Case-sensitive names map to the four persistent cache constants; anything else
                // is ignored.
                if ("none".equals(value)) {
                    viewGroup.setPersistentDrawingCache(ViewGroup.PERSISTENT_NO_CACHE);
                } else if ("animation".equals(value)) {
                    viewGroup.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
                } else if ("scrolling".equals(value)) {
                    viewGroup.setPersistentDrawingCache(ViewGroup.PERSISTENT_SCROLLING_CACHE);
                } else if ("all".equals(value)) {
                    viewGroup.setPersistentDrawingCache(ViewGroup.PERSISTENT_ALL_CACHES);
                }
            }

            if (propertyNames.containsKey("splitMotionEvents")) {
                String value = propertyNames.get("splitMotionEvents");
                try {
                    // As with the other boolean keys, any value other than "true" disables
                    // motion-event splitting.
                    boolean splitMotionEvents = Boolean.parseBoolean(value);
                    viewGroup.setMotionEventSplittingEnabled(splitMotionEvents);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
