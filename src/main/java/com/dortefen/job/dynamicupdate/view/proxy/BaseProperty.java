package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.utils.Logger;

import java.util.List;
import java.util.Map;

/**
 * What the views' properties share: dimensions ("12dp", "14sp", "3px", "@dimen/x"), resource
 * references ("@drawable/x", "@android:color/y") and the layout parameters a view gets from its
 * template inside its parent's kind of layout.
 */
public abstract class BaseProperty {

    private static final String TAG = "BaseProperty";

    /**
     * Rules that take an anchor view. Each pair holds the template attribute and the
     * RelativeLayout verb as text, parsed to int where it is used.
     */
    private static final String[][] RELATIVE_RULES = {
            {"layout_below", String.valueOf(RelativeLayout.BELOW)},
            {"layout_above", String.valueOf(RelativeLayout.ABOVE)},
            {"layout_toLeftOf", String.valueOf(RelativeLayout.LEFT_OF)},
            {"layout_toRightOf", String.valueOf(RelativeLayout.RIGHT_OF)},
            {"layout_toStartOf", String.valueOf(RelativeLayout.START_OF)},
            {"layout_toEndOf", String.valueOf(RelativeLayout.END_OF)},
            {"layout_alignTop", String.valueOf(RelativeLayout.ALIGN_TOP)},
            {"layout_alignBottom", String.valueOf(RelativeLayout.ALIGN_BOTTOM)},
            {"layout_alignLeft", String.valueOf(RelativeLayout.ALIGN_LEFT)},
            {"layout_alignRight", String.valueOf(RelativeLayout.ALIGN_RIGHT)},
            {"layout_alignStart", String.valueOf(RelativeLayout.ALIGN_START)},
            {"layout_alignEnd", String.valueOf(RelativeLayout.ALIGN_END)},
            {"layout_alignBaseline", String.valueOf(RelativeLayout.ALIGN_BASELINE)},
    };

    /**
     * Rules without an anchor. Each is added only when its attribute is "true", in any letter
     * case.
     */
    private static final String[][] PARENT_RULES = {
            {"layout_alignParentTop", String.valueOf(RelativeLayout.ALIGN_PARENT_TOP)},
            {"layout_alignParentBottom", String.valueOf(RelativeLayout.ALIGN_PARENT_BOTTOM)},
            {"layout_alignParentLeft", String.valueOf(RelativeLayout.ALIGN_PARENT_LEFT)},
            {"layout_alignParentRight", String.valueOf(RelativeLayout.ALIGN_PARENT_RIGHT)},
            {"layout_alignParentStart", String.valueOf(RelativeLayout.ALIGN_PARENT_START)},
            {"layout_alignParentEnd", String.valueOf(RelativeLayout.ALIGN_PARENT_END)},
            {"layout_centerInParent", String.valueOf(RelativeLayout.CENTER_IN_PARENT)},
            {"layout_centerHorizontal", String.valueOf(RelativeLayout.CENTER_HORIZONTAL)},
            {"layout_centerVertical", String.valueOf(RelativeLayout.CENTER_VERTICAL)},
    };

    /** The app's resources. */
    protected static Resources getResources() {
        // Precondition: ProtocolManager has been initialised; this reads its context.
        return ProtocolManager.getInstance().getContext().getResources();
    }

    /** True for a resource reference ("@type/name"). */
    public static boolean isResId(String value) {
        return value != null && value.startsWith("@");
    }

    /** The id of "@type/name" (the app's) or "@android:type/name"; 0 when there is none. */
    public static int getResIdByString(String value) {
        // A value without '/', such as "@null", gives 0.
        if (!isResId(value) || value.indexOf('/') < 0) {
            return 0;
        }
        // The plus of "@+id/x" is dropped. "@android:color/white" gives package "android", type
        // "color" and name "white".
        String ref = value.substring(1).replace("+", "");
        String pkg = null;
        int colon = ref.indexOf(':');
        if (colon >= 0) {
            pkg = ref.substring(0, colon);
            ref = ref.substring(colon + 1);
        }
        String type = ref.substring(0, ref.indexOf('/'));
        String name = ref.substring(ref.indexOf('/') + 1);
        Context context = ProtocolManager.getInstance().getContext();
        if (context == null) {
            return 0;
        }
        // getIdentifier returns 0 when no resource matches.
        return context.getResources().getIdentifier(name, type, pkg != null ? pkg : context.getPackageName());
    }

    /** A dimension in pixels: "12dp"/"12dip", "14sp", "3px", a plain number (pixels) or "@dimen/x". */
    public static int getPxNumber(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        value = value.trim();
        if (isResId(value)) {
            Context context = ProtocolManager.getInstance().getContext();
            int id = getResIdByString(value);
            return context != null && id != 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        }
        // Units convert with the system's display metrics, not the context's. For example, 12dp at
        // density 2.0 gives 24px.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        try {
            if (value.endsWith("dip")) {
                return px(TypedValue.COMPLEX_UNIT_DIP, value.substring(0, value.length() - 3), metrics);
            }
            if (value.endsWith("dp")) {
                return px(TypedValue.COMPLEX_UNIT_DIP, value.substring(0, value.length() - 2), metrics);
            }
            if (value.endsWith("sp")) {
                return px(TypedValue.COMPLEX_UNIT_SP, value.substring(0, value.length() - 2), metrics);
            }
            if (value.endsWith("px")) {
                // Pixels are only rounded: "3.6px" gives 4.
                return Math.round(Float.parseFloat(value.substring(0, value.length() - 2)));
            }
            // A number without a unit is taken as pixels: "7.5" gives 8.
            return Math.round(Float.parseFloat(value));
        } catch (NumberFormatException e) {
            // Text such as "12pt" or "abc" is logged and gives 0.
            Logger.e(TAG, "not a dimension: " + value);
            return 0;
        }
    }

    /** Sets a text size given as a dimension, in pixels. */
    public static void setTextSize(TextView textView, String value) {
        // The size is set in pixels, so "14sp" is converted once here and not scaled again by the
        // view.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPxNumber(value));
    }

    /**
     * The layout parameters of a view: its size and margins, and what its parent's kind of layout
     * adds (weight and gravity in a LinearLayout, gravity in a FrameLayout, the rules of a
     * RelativeLayout, whose view references are resolved among allViews).
     */
    public static ViewGroup.LayoutParams initLayoutParametersProperty(Map<String, String> map, String parentClass,
                                                                      List<TemplateViewVo> allViews, Context context) {
        // A missing width or height becomes wrap_content.
        int width = size(map.get("layout_width"));
        int height = size(map.get("layout_height"));
        ViewGroup.MarginLayoutParams params;
        // parentClass is the parent's simple class name. Any other name gets plain margin
        // parameters, so weight, gravity and rules are ignored.
        if ("LinearLayout".equals(parentClass)) {
            LinearLayout.LayoutParams linear = new LinearLayout.LayoutParams(width, height);
            if (map.containsKey("layout_weight")) {
                // A non-numeric weight throws NumberFormatException out of this method.
                linear.weight = Float.parseFloat(map.get("layout_weight"));
            }
            if (map.containsKey("layout_gravity")) {
                linear.gravity = DUViewProxy.getGravity(map.get("layout_gravity"));
            }
            params = linear;
        } else if ("FrameLayout".equals(parentClass)) {
            FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams(width, height);
            if (map.containsKey("layout_gravity")) {
                frame.gravity = DUViewProxy.getGravity(map.get("layout_gravity"));
            }
            params = frame;
        } else if ("RelativeLayout".equals(parentClass)) {
            RelativeLayout.LayoutParams relative = new RelativeLayout.LayoutParams(width, height);
            // Parent rules come first, then the anchor rules. Each anchor rule takes the id of the
            // named view, or 0 when no view has that name.
            for (String[] rule : PARENT_RULES) {
                if ("true".equalsIgnoreCase(map.get(rule[0]))) {
                    relative.addRule(Integer.parseInt(rule[1]));
                }
            }
            for (String[] rule : RELATIVE_RULES) {
                if (map.containsKey(rule[0])) {
                    relative.addRule(Integer.parseInt(rule[1]), viewId(map.get(rule[0]), allViews));
                }
            }
            params = relative;
        } else {
            params = new ViewGroup.MarginLayoutParams(width, height);
        }
        // The shared margin is set first, so any side-specific margin below overrides its own
        // side.
        if (map.containsKey("layout_margin")) {
            int margin = getPxNumber(map.get("layout_margin"));
            params.setMargins(margin, margin, margin, margin);
        }
        if (map.containsKey("layout_marginLeft")) {
            params.leftMargin = getPxNumber(map.get("layout_marginLeft"));
        }
        if (map.containsKey("layout_marginTop")) {
            params.topMargin = getPxNumber(map.get("layout_marginTop"));
        }
        if (map.containsKey("layout_marginRight")) {
            params.rightMargin = getPxNumber(map.get("layout_marginRight"));
        }
        if (map.containsKey("layout_marginBottom")) {
            params.bottomMargin = getPxNumber(map.get("layout_marginBottom"));
        }
        // Start and end margins are stored apart from left and right. The layout resolves them by
        // text direction.
        if (map.containsKey("layout_marginStart")) {
            params.setMarginStart(getPxNumber(map.get("layout_marginStart")));
        }
        if (map.containsKey("layout_marginEnd")) {
            params.setMarginEnd(getPxNumber(map.get("layout_marginEnd")));
        }
        return params;
    }

    private static int px(int unit, String number, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(unit, Float.parseFloat(number), metrics));
    }

    private static int size(String value) {
        // fill_parent is the older name of match_parent; both are -1, and wrap_content is -2.
        if (value == null || "wrap_content".equals(value)) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if ("match_parent".equals(value) || "fill_parent".equals(value)) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return getPxNumber(value);
    }

    /** The id of the template view that "@id/name" or "@+id/name" names; 0 when none has that name. */
    private static int viewId(String ref, List<TemplateViewVo> allViews) {
        // Only the part after '/' counts, so "@id/title" and "@+id/title" both match the view
        // named "title".
        String name = ref.substring(ref.indexOf('/') + 1);
        if (allViews != null) {
            for (TemplateViewVo vo : allViews) {
                // The first view with a matching name wins.
                if (name.equals(vo.viewIdString)) {
                    return vo.viewIdInt;
                }
            }
        }
        return 0;
    }
}
