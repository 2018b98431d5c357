/*
 * Applies a map of string attributes to a TextView, turning each recognised key into the matching
 * TextView setter call. DUTextViewProxy hands every request to one shared Property object. Its
 * initProperty first runs the general view handling inherited from DUViewProxy.Property, then the
 * text keys in a fixed order. Values are either resource references, resolved through
 * getResIdByString and getResources, or literal strings parsed here. Parse failures for colors and
 * integers are not caught and propagate out of the method. Compound drawables are built through
 * DrawableGenerator and given bounds before they are attached.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dortefen.job.dynamicupdate.resources.drawable.DrawableGenerator;
import com.dortefen.job.dynamicupdate.utils.DUStringUtils;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUTextViewProxy extends BaseProxy<TextView> {

    public DUTextViewProxy() {
    }

    public DUTextViewProxy(TextView view) {
        super(view);
    }

    @Override
    public void initProperty(Context context, View view, Map<String, String> propertyMap) {
        // Delegates to the shared Property instance, so every proxy applies attributes through the
        // same code path.
        Property.getInstance().initProperty(context, view, propertyMap);
    }

    /**
     * Holds the TextView attribute rules; callers reach it through getInstance rather than
     * constructing it.
     */
    static public class Property extends DUViewProxy.Property implements DUViewInterface {
        private static Property instance;

        public static Property getInstance() {
            // Created lazily on the first call and returned unchanged by every later call.
            if (instance == null) {
                instance = new Property();
            }
            return instance;
        }

        @Override
        public void initProperty(Context context, View view, Map<String, String> propertyMap) {
            // Parent handling runs first, so background, padding and visibility are set before any
            // text key.
            super.initProperty(context, view, propertyMap);
            TextView textView = (TextView) view;
            if (propertyMap.containsKey("style")) {
                String value = propertyMap.get("style");
                int style = getResIdByString(value);
                // The appearance is applied before the other keys so that explicit textColor,
                // textSize and similar entries below override whatever the style sets.
                textView.setTextAppearance(context, style);
            }

            if (propertyMap.containsKey("gravity")) {
                String value = propertyMap.get("gravity");
                // getGravity returns Integer.MIN_VALUE when no token matches, and that value is
                // passed to setGravity as it is.
                int gravity = DUViewProxy.getGravity(value);
                textView.setGravity(gravity);
            }

            if (propertyMap.containsKey("text")) {
                String value = propertyMap.get("text");
                // A resource reference is looked up as a string resource; a literal goes through
                // DUStringUtils.replace to turn the escaped backslash-n sequence into a real line
                // break, so "a\nb" written literally shows on two lines.
                if (isResId(value)) {
                    int stringId = getResIdByString(value);
                    textView.setText(getResources().getString(stringId));
                } else {
                    if (value != null) {
                        value = DUStringUtils.replace(value, "\\n", "\n");
                        textView.setText(value);
                    }
                }
            }


            if (propertyMap.containsKey("textColor")) {
                String value = propertyMap.get("textColor");
                if (isResId(value)) {
                    int colorId = getResIdByString(value);
                    // The resolved color is used directly when its int value is non-negative; a
                    // negative int, which includes every color with the top alpha bit set such as
                    // opaque 0xFF000000, takes the ColorStateList branch instead.
                    if (getResources().getColor(colorId) >= 0) {
                        textView.setTextColor(getResources().getColor(colorId));
                    } else {
                        textView.setTextColor(getResources().getColorStateList(colorId));
                    }
                } else {
                    // Appending "" turns a null value into the string "null"; Color.parseColor
                    // throws IllegalArgumentException for that or for any format it does not know.
                    int color = Color.parseColor(value + "");
                    textView.setTextColor(color);
                }
            }

            if (propertyMap.containsKey("textSize")) {
                String value = propertyMap.get("textSize");
                if (isResId(value)) {
                    int textSizeId = getResIdByString(value);
                    // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX
                    // to avoid scaling it a second time.
                    float textSize = getResources().getDimension(textSizeId);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                } else {
                    // Literal sizes are parsed by the shared BaseProperty helper.
                    BaseProperty.setTextSize(textView, value);
                }
            }
            if (propertyMap.containsKey("textStyle")) {
                String value = propertyMap.get("textStyle");
                // Tokens are separated by "|"; for example "bold|italic" sets fake bold and a -0.5
                // skew on the paint.
                String[] array = value.split("\\|");
                for (String itr : array) {
                    // An empty token ends the whole loop, so "bold||italic" applies bold only and
                    // "|bold" applies nothing.
                    if (TextUtils.isEmpty(itr)) {
                        break;
                    }
                    TextPaint paint = textView.getPaint();
                    if ("bold".equalsIgnoreCase(itr)) {
                        paint.setFakeBoldText(true);
                    } else if ("italic".equalsIgnoreCase(itr)) {
                        paint.setTextSkewX(-0.5f);
                    }
                }
            }

            if (propertyMap.containsKey("maxLines")) {
                String value = propertyMap.get("maxLines");
                // A non-numeric value throws NumberFormatException out of this method.
                int maxLines = Integer.parseInt(value);
                textView.setMaxLines(maxLines);
            }

            if (propertyMap.containsKey("singleLine")) {
                String value = propertyMap.get("singleLine");
                // Only "true" in any case changes anything; other values leave the current
                // single-line setting untouched.
                if (value.equalsIgnoreCase("true")) {
                    textView.setSingleLine(true);
                }
            }

            if (propertyMap.containsKey("inputType")) {
                String value = propertyMap.get("inputType");
                // Each numeric variant combines TYPE_CLASS_NUMBER with its flag; unrecognised
                // names leave the input type unchanged.
                if (value.equalsIgnoreCase("number")) {
                    textView.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (value.equalsIgnoreCase("numberDecimal")) {
                    textView.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                } else if (value.equalsIgnoreCase("numberPassword")) {
                    textView.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
                } else if (value.equalsIgnoreCase("phone")) {
                    textView.setInputType(InputType.TYPE_CLASS_PHONE);
                } else if (value.equalsIgnoreCase("numberSigned")) {
                    textView.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
                }
            }

            if (propertyMap.containsKey("hint")) {
                String value = propertyMap.get("hint");
                textView.setHint(value);
            }

            if (propertyMap.containsKey("textColorHint")) {
                String value = propertyMap.get("textColorHint");
                // Unlike textColor, no resource reference is accepted here; the value must be a
                // color string Color.parseColor understands.
                int color = Color.parseColor(value);
                textView.setHintTextColor(color);
            }

            if (propertyMap.containsKey("maxLength")) {
                String value = propertyMap.get("maxLength");
                // The length filter is appended after the existing filters rather than replacing
                // them, so filters set elsewhere keep working; applying a map to the same view
                // twice adds a second length filter.
                InputFilter.LengthFilter filter = new InputFilter.LengthFilter(Integer.parseInt(value));
                InputFilter[] oldFilters = textView.getFilters();
                InputFilter[] newFilters = new InputFilter[oldFilters.length + 1];
                System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
                newFilters[newFilters.length - 1] = filter;
                textView.setFilters(newFilters);
            }

            // setLineSpacing below runs even when neither spacing key is present, setting 0 extra
            // spacing and a multiplier of 1.
            float lineSpacingExtra = 0;
            if (propertyMap.containsKey("lineSpacingExtra")) {
                lineSpacingExtra = getPxNumber(propertyMap.get("lineSpacingExtra"));
            }

            float lineSpacingMultiplier = 1;
            if (propertyMap.containsKey("lineSpacingMultiplier")) {
                String value = propertyMap.get("lineSpacingMultiplier");
                try {
                    // An unparsable multiplier is ignored and the default of 1 is kept.
                    lineSpacingMultiplier = Float.parseFloat(value);
                } catch (NumberFormatException e) {

                }
            }
            textView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);

            if (propertyMap.containsKey("ellipsize")) {
                String value = propertyMap.get("ellipsize");
                // Matching is case-sensitive; values other than the four names leave ellipsizing
                // unchanged.
                if (value.equals("end")) {
                    textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                } else if (value.equals("start")) {
                    textView.setEllipsize(TextUtils.TruncateAt.valueOf("START"));
                } else if (value.equals("middle")) {
                    textView.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
                } else if (value.equals("marquee")) {
                    textView.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
                }
            }
            // A missing key gives null, so all four sides are always set and any side not named in
            // the map ends up with no drawable.
            final String drawableLeft = propertyMap.get("drawableLeft");
            String drawableTop = propertyMap.get("drawableTop");
            String drawableRight = propertyMap.get("drawableRight");
            String drawableBottom = propertyMap.get("drawableBottom");

            Drawable left = getCompoundDrawable(drawableLeft, context);
            Drawable top = getCompoundDrawable(drawableTop, context);
            Drawable right = getCompoundDrawable(drawableRight, context);
            Drawable bottom = getCompoundDrawable(drawableBottom, context);
            Logger.d("TextViewPropertyUtils", "drawable is null " + (left == null) + (top == null));
            // setCompoundDrawables draws with the bounds already on each drawable, which is why
            // getCompoundDrawable sets them first.
            textView.setCompoundDrawables(left, top, right, bottom);

            if (propertyMap.containsKey("drawablePadding")) {
                String value = propertyMap.get("drawablePadding");
                textView.setCompoundDrawablePadding(getPxNumber(value));
            }

        }


        /**
         * Returns null for a null path or when DrawableGenerator yields nothing; otherwise the
         * drawable gets bounds of its minimum width and height anchored at 0,0.
         */
        private Drawable getCompoundDrawable(String path, Context context) {
            Drawable drawable = null;
            if (path != null) {
                drawable = DrawableGenerator.getDrawable(path);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                }
            }
            return drawable;
        }
    }
}
