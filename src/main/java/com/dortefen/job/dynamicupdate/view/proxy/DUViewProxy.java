/*
 * Applies a map of string attributes to any View and provides helpers used by the more specific
 * proxies. DUViewProxy delegates to a single lazily created Property. The TextView and ViewGroup
 * property classes extend it and call it first, so background, visibility, padding, focus and
 * scroll settings apply before their own keys. Keys are read in a fixed order, and later entries
 * can override earlier ones, as the individual padding sides do with the general padding. Property
 * also hands out view ids from a fixed numeric range through an atomic counter, and getGravity
 * turns a "|"-separated gravity string into Gravity flags.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import com.dortefen.job.dynamicupdate.resources.drawable.DrawableGenerator;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DUViewProxy extends BaseProxy<View> {

    public DUViewProxy() {
    }

    public DUViewProxy(View view) {
        super(view);
    }

    @Override
    public void initProperty(Context context, View view, Map<String, String> propertyMap) {
        // Delegates to the shared Property instance.
        Property.getInstance().initProperty(context, view, propertyMap);
    }

    /**
     * Base for the TextView and ViewGroup property classes; holds the attribute rules common to
     * every view.
     */
    static public class Property extends BaseProperty implements DUViewInterface {
        private static Property instance;
        /**
         * Counter for generated ids; starts at the bottom of the range bounded by the two
         * constants below and is changed only through compareAndSet.
         */
        private static final AtomicInteger sNextGeneratedId = new AtomicInteger(0x30000000);
        private static final int defaultFirstNum = 0x30000000;
        private static final int defaultEndNum = 0x30FFFFFF;

        public static Property getInstance() {
            // Created lazily on the first call; later calls return the same instance.
            if (instance == null) {
                instance = new Property();
            }
            return instance;
        }

        @Override
        public void initProperty(Context context, View view, Map<String, String> propertyMap) {
            // Background is handled first, so the padding reset for "@null" can still be
            // overridden by padding keys further down.
            if (propertyMap.containsKey("background")) {
                String value = propertyMap.get("background");
                try {
                    // Any exception from building or setting the drawable is logged and swallowed,
                    // and the rest of the map is still applied.
                    Drawable drawable = DrawableGenerator.getDrawable(value);
                    view.setBackgroundDrawable(drawable);
                    // "@null" also clears padding on all four sides after the background is set.
                    if("@null".equals(value)){
                        view.setPadding(0,0,0,0);
                    }
                } catch (Exception e) {
                    Logger.e("devuser", "IMView.Property background property exception.");
                }
            }

            if (propertyMap.containsKey("visibility")) {
                String value = propertyMap.get("visibility");
                // Case-insensitive; values other than the three names leave visibility unchanged.
                if (value.equalsIgnoreCase("visible")) {
                    view.setVisibility(View.VISIBLE);
                } else if (value.equalsIgnoreCase("invisible")) {
                    view.setVisibility(View.INVISIBLE);
                } else if (value.equalsIgnoreCase("gone")) {
                    view.setVisibility(View.GONE);
                }
            }

            if (propertyMap.containsKey("enabled")) {
                String value = propertyMap.get("enabled");
                // Anything other than "false" in any case enables the view, including values such
                // as "no".
                if (value.equalsIgnoreCase("false")) {
                    view.setEnabled(false);
                } else {
                    view.setEnabled(true);
                }
            }

            if (propertyMap.containsKey("padding")) {
                String value = propertyMap.get("padding");
                // getPxNumber converts the value, and the same size is used for all four sides.
                int padding = getPxNumber(value);
                view.setPadding(padding, padding, padding, padding);
            }

            if (propertyMap.containsKey("paddingLeft")) {
                // Each side keeps the other three current values, so sides set here override the
                // general padding; for example padding 8 with paddingLeft 4 gives left 4 and top,
                // right and bottom 8.
                String value = propertyMap.get("paddingLeft");
                view.setPadding(getPxNumber(value), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
            }

            if (propertyMap.containsKey("paddingRight")) {
                String value = propertyMap.get("paddingRight");
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), getPxNumber(value), view.getPaddingBottom());
            }

            if (propertyMap.containsKey("paddingTop")) {
                String value = propertyMap.get("paddingTop");
                view.setPadding(view.getPaddingLeft(), getPxNumber(value), view.getPaddingRight(), view.getPaddingBottom());
            }

            if (propertyMap.containsKey("paddingBottom")) {
                String value = propertyMap.get("paddingBottom");
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), getPxNumber(value));
            }

            // The relative padding setters exist from API 17 only; older devices skip these keys.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (propertyMap.containsKey("layout_paddingStart")) {
                    String value = propertyMap.get("layout_paddingStart");
                    // Start and end follow layout direction, so in a right-to-left layout start
                    // padding lands on the right.
                    view.setPaddingRelative(getPxNumber(value), view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
                }

                if (propertyMap.containsKey("layout_paddingEnd")) {
                    String value = propertyMap.get("layout_paddingEnd");
                    view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), getPxNumber(value), view.getPaddingBottom());
                }
            }

            if (propertyMap.containsKey("fadingEdge")) {
                String value = propertyMap.get("fadingEdge");
                // Only enables edges; "none" is handled by the later fadingEdge block.
                if (value.equalsIgnoreCase("vertical")) {
                    view.setVerticalFadingEdgeEnabled(true);
                } else if (value.equalsIgnoreCase("horizontal")) {
                    view.setHorizontalFadingEdgeEnabled(true);
                }
            }


            if (propertyMap.containsKey("requiresFadingEdge")) {
                String value = propertyMap.get("requiresFadingEdge");
                // Same handling as fadingEdge: the named edge is switched on and nothing is
                // switched off.
                if (value.equalsIgnoreCase("vertical")) {
                    view.setVerticalFadingEdgeEnabled(true);
                } else if (value.equalsIgnoreCase("horizontal")) {
                    view.setHorizontalFadingEdgeEnabled(true);
                }
            }

            if (propertyMap.containsKey("minHeight")) {
                String value = propertyMap.get("minHeight");
                view.setMinimumHeight(getPxNumber(value));
            }

            if (propertyMap.containsKey("clickable")) {
                String value = propertyMap.get("clickable");
                // Unlike focusable below, any value other than "true" makes the view
                // non-clickable.
                if (value.equalsIgnoreCase("true")) {
                    view.setClickable(true);
                } else {
                    view.setClickable(false);
                }
            }

            if (propertyMap.containsKey("focusable")) {
                String value = propertyMap.get("focusable");
                // Only "true" acts; "false" leaves the view's existing focusability unchanged.
                if (value.equalsIgnoreCase("true")) {
                    view.setFocusable(true);
                }
            }

            if (propertyMap.containsKey("focusableInTouchMode")) {
                String value = propertyMap.get("focusableInTouchMode");
                if (value.equalsIgnoreCase("true")) {
                    view.setFocusableInTouchMode(true);
                }
            }

            if (propertyMap.containsKey("scrollbars")) {
                String value = propertyMap.get("scrollbars");
                // "none" turns off both bars and is matched in any case, while "horizontal" and
                // "vertical" must match exactly and only enable their own bar without disabling
                // the other.
                if ("none".equalsIgnoreCase(value)) {
                    view.setHorizontalScrollBarEnabled(false);
                    view.setVerticalScrollBarEnabled(false);
                } else if ("horizontal".equals(value)) {
                    view.setHorizontalScrollBarEnabled(true);
                } else if ("vertical".equals(value)) {
                    view.setVerticalScrollBarEnabled(true);
                }
            }

            if (propertyMap.containsKey("overScrollMode")) {
                String value = propertyMap.get("overScrollMode");
                // "never" is matched in any case; the other two names are case-sensitive, and
                // unrecognised values keep the current mode.
                if ("never".equalsIgnoreCase(value)) {
                    view.setOverScrollMode(View.OVER_SCROLL_NEVER);
                } else if ("ifContentScrolls".equals(value)) {
                    view.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
                } else if ("always".equals(value)) {
                    view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                }
            }

            // Runs after the earlier fadingEdge block on the same value; here "none" disables both
            // edges, while "horizontal" or "vertical" in exact case re-enable the edge already set
            // above.
            if (propertyMap.containsKey("fadingEdge")) {
                String value = propertyMap.get("fadingEdge");
                if ("none".equalsIgnoreCase(value)) {
                    view.setHorizontalFadingEdgeEnabled(false);
                    view.setVerticalFadingEdgeEnabled(false);
                } else if ("horizontal".equals(value)) {
                    view.setHorizontalFadingEdgeEnabled(true);
                } else if ("vertical".equals(value)) {
                    view.setVerticalFadingEdgeEnabled(true);
                }
            }
        }

        /**
         * Public entry point for a new view id taken from the fixed range.
         */
        public static int generateViewId() {
            return genViewId();
        }

        private static int genViewId() {
            // Lock-free loop: read the current id, compute the next one, and retry if another
            // thread changed the counter in between, so concurrent callers receive distinct values
            // until the range wraps.
            for (; ; ) {
                final int result = sNextGeneratedId.get();
                // Ids are handed out from a fixed range and wrap around to its start.
                int newValue = result + 1;
                // For example, when the counter holds 0x30FFFFFF that value is returned and the
                // counter goes back to 0x30000000.
                if (newValue > defaultEndNum) {
                    newValue = defaultFirstNum;
                }
                // Succeeds only if no other thread advanced the counter since the read; the value
                // returned is the one read, not newValue.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        }
    }

    /**
     * Combines "|"-separated gravity names into Gravity flags by OR, matching names in any case
     * and skipping unknown tokens. For example "center_vertical|left" gives CENTER_VERTICAL |
     * LEFT. It returns Integer.MIN_VALUE when value is null or no token matches.
     */
    public static int getGravity(String value) {
        // Integer.MIN_VALUE marks that nothing is set yet, so the first match assigns its flag
        // instead of OR-ing it into the marker value.
        int gravity = Integer.MIN_VALUE;
        if (value != null) {
            String[] array = value.split("\\|");
            for (String itr : array) {
                if ("top".equalsIgnoreCase(itr)) {
                    if (Integer.MIN_VALUE == gravity) {
                        gravity = Gravity.TOP;
                    } else {
                        gravity |= Gravity.TOP;
                    }
                } else if ("bottom".equalsIgnoreCase(itr)) {
                    if (Integer.MIN_VALUE == gravity) {
                        gravity = Gravity.BOTTOM;
                    } else {
                        gravity |= Gravity.BOTTOM;
                    }
                } else if ("left".equalsIgnoreCase(itr)) {
                    if (Integer.MIN_VALUE == gravity) {
                        gravity = Gravity.LEFT;
                    } else {
                        gravity |= Gravity.LEFT;
                    }
                } else if ("right".equalsIgnoreCase(itr)) {
                    if (Integer.MIN_VALUE == gravity) {
                        gravity = Gravity.RIGHT;
                    } else {
                        gravity |= Gravity.RIGHT;
                    }
                } else if ("center_vertical".equalsIgnoreCase(itr)) {
                    if (Integer.MIN_VALUE == gravity) {
                        gravity = Gravity.CENTER_VERTICAL;
                    } else {
                        gravity |= Gravity.CENTER_VERTICAL;
                    }
                } else if ("fill_vertical".equalsIgnoreCase(itr)) {
                    if (Integer.MIN_VALUE == gravity) {
                        gravity = Gravity.FILL_VERTICAL;
                    } else {
                        gravity |= Gravity.FILL_VERTICAL;
                    }
                } else if ("center_horizontal".equalsIgnoreCase(itr)) {
                    if (Integer.MIN_VALUE == gravity) {
                        gravity = Gravity.CENTER_HORIZONTAL;
                    } else {
                        gravity |= Gravity.CENTER_HORIZONTAL;
                    }
                } else if ("fill_horizontal".equalsIgnoreCase(itr)) {
                    if (Integer.MIN_VALUE == gravity) {
                        gravity = Gravity.FILL_HORIZONTAL;
                    } else {
                        gravity |= Gravity.FILL_HORIZONTAL;
                    }
                } else if ("center".equalsIgnoreCase(itr)) {
                    if (Integer.MIN_VALUE == gravity) {
                        gravity = Gravity.CENTER;
                    } else {
                        gravity |= Gravity.CENTER;
                    }
                } else if ("fill".equalsIgnoreCase(itr)) {
                    if (Integer.MIN_VALUE == gravity) {
                        gravity = Gravity.FILL;
                    } else {
                        gravity |= Gravity.FILL;
                    }
                } else if ("clip_vertical".equalsIgnoreCase(itr)) {
                    if (Integer.MIN_VALUE == gravity) {
                        gravity = Gravity.CLIP_VERTICAL;
                    } else {
                        gravity |= Gravity.CLIP_VERTICAL;
                    }
                } else if ("clip_horizontal".equalsIgnoreCase(itr)) {
                    if (Integer.MIN_VALUE == gravity) {
                        gravity = Gravity.CLIP_HORIZONTAL;
                    } else {
                        gravity |= Gravity.CLIP_HORIZONTAL;
                    }
                } else if ("start".equalsIgnoreCase(itr)) {
                    if (Integer.MIN_VALUE == gravity) {
                        gravity = Gravity.START;
                    } else {
                        gravity |= Gravity.START;
                    }
                } else if ("end".equalsIgnoreCase(itr)) {
                    if (Integer.MIN_VALUE == gravity) {
                        gravity = Gravity.END;
                    } else {
                        gravity |= Gravity.END;
                    }
                }
            }

        }
        return gravity;
    }

}
