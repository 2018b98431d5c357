/*
 * Draws a round avatar badge for a footprint entry: a short label taken from the name becomes the
 * TextView text over an oval background. For online entries both colors come from twelve numbered
 * color resources chosen by an index derived from the label; offline entries use the fixed NO13
 * colors. setLogo picks the label, getColorIndex maps it to 0..12, and getBGColorWithIndex and
 * getLBLColorWithIndex turn that index into colors. An index of 0, or any value outside 1..12,
 * falls back to the DEFAULT colors.
 */
package com.dortefen.bangjob.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.StringUtils;

/**
 * 足迹icon随机展示的类
 */
public class FootprintImgRandomUtil {

    public static void setLogo(Context context, TextView nameTv, String name, boolean isOnLine) {
        String LBL;
        // Names containing the job-seeker or visitor marker use their last two characters; for
        // example "访客1234" gives "34". The marker guarantees at least two characters.
        if (name.contains("求职者") || name.contains("访客")) {
            LBL = name.substring(name.length() - 2, name.length());
        } else {
            // Otherwise the label is the first character, or, when that character is not an
            // ideograph, up to the first two characters: "Tom" gives "To" and "A" gives "A".
            LBL = name.substring(0, 1);
            if (!isChinese(LBL)) {
                LBL = name.substring(0, Math.min(2, name.length()));
            }
        }
        nameTv.setBackgroundDrawable(getBgDrawable(context, LBL, isOnLine));
        if (isOnLine) {
            nameTv.setTextColor(getTextColor(context, LBL));
        } else {
            nameTv.setTextColor(context.getResources().getColor(R.color.NO13_LBLCOLOR));
        }

        nameTv.setText(LBL);
    }

    public static Drawable getBgDrawable(Context context, String name, boolean isOnLine) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        if (isOnLine) {
            drawable.setColor(getBGColorWithIndex(context, getColorIndex(name)));
        } else {
            drawable.setColor(context.getResources().getColor(R.color.NO13_BGCOLOR));
        }

        return drawable;
    }

    public static int getTextColor(Context context, String name) {
        return getLBLColorWithIndex(context, getColorIndex(name));
    }

    /**
     * @param str
     * @return 是否中文
     */
    public static boolean isChinese(String str) {
        // The bounds are the first and last code points of the CJK Unified Ideographs block
        // (U+4E00 and U+9FFF). The comparisons are strict, so those two endpoints are not counted.
        // The method returns true if any character lies in the range, and false for an empty
        // string.
        final int minChar = '一';
        final int maxChar = '鿿';
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c > minChar && c < maxChar) {
                return true;
            }
        }
        return false;
    }

    public static int getColorIndex(String name) {
        // A single ideograph uses its offset from U+4E00, modulo 12, plus 1. Because of the strict
        // bound the offset is at least 1, so the result is 1..12; for example U+4E01 gives 1 % 12
        // + 1 = 2.
        if (isChinese(name) && name.length() == 1) {
            int charStart = (int) '一';
            return (((int) name.charAt(0)) - charStart) % 12 + 1;
        }
        // All other labels, including two-ideograph labels, go to getIndex keyed on the first and
        // second characters. "To": 'T' falls in '0'..'b' and 'o' falls in 'i'..'q', so the index
        // is 3. "访客": the first character is above 'z', so the index is 0 and the default colors
        // apply.
        return getIndex(name, 0, 1);
    }

    public static int getVisitorColorIndex(String name) {
        // Same mapping as getColorIndex's fallback, but keyed on the second-to-last and last
        // characters.
        return getIndex(name, name.length() - 2, name.length() - 1);
    }

    /**
     * The first character picks an offset by code order: '0'..'b' (digits, uppercase, some
     * punctuation) adds 0, 'c'..'n' adds 4, 'o'..'z' adds 8, and anything else gives 0. The offset
     * plus chatPartitionToSixWith of the other character yields 0..12; for example "c!" gives 4 +
     * 0 = 4. A one-character name is compared with itself.
     */
    private static int getIndex(String name, int firstIndex, int lastIndex) {
        if (StringUtils.isNullOrEmpty(name)) {
            return 0;
        }

        char firstChar = name.charAt(firstIndex);
        char lastChar;
        if (name.length() > 1) {
            lastChar = name.charAt(lastIndex);
        } else {
            lastChar = firstChar;
        }

        int index = 0;
        if (firstChar <= 'b' && firstChar >= '0') {
            index = chatPartitionToSixWith(lastChar);
        } else if (firstChar <= 'n' && firstChar >= 'c') {
            index = chatPartitionToSixWith(lastChar) + 4;
        } else if (firstChar <= 'z' && firstChar >= 'o') {
            index = chatPartitionToSixWith(lastChar) + 8;
        } else {
            index = 0;
        }

        return index;
    }

    /**
     * Buckets by code order: '0'..'8' gives 1; '9'..'h' gives 2 (this covers '9', ':'..'@',
     * uppercase, '['..'`' and 'a'..'h'); 'i'..'q' gives 3; 'r'..'z' gives 4; anything else gives
     * 0.
     */
    public static int chatPartitionToSixWith(char ch) {
        if (ch <= '8' && ch >= '0') {
            return 1;
        } else if (ch <= 'h' && ch >= '9') {
            return 2;
        } else if (ch <= 'q' && ch >= 'i') {
            return 3;
        } else if (ch <= 'z' && ch >= 'r') {
            return 4;
        }

        return 0;
    }

    /**
     * Indexes 1..12 map to the NO1..NO12 background colors; 0 and any other value use
     * DEFAULT_BGCOLOR.
     */
    public static int getBGColorWithIndex(Context context, int index) {
        int colorInt = 0;
        switch (index) {
            case 1:
                colorInt = context.getResources().getColor(R.color.NO1_BGCOLOR);
                break;
            case 2:
                colorInt = context.getResources().getColor(R.color.NO2_BGCOLOR);
                break;
            case 3:
                colorInt = context.getResources().getColor(R.color.NO3_BGCOLOR);
                break;
            case 4:
                colorInt = context.getResources().getColor(R.color.NO4_BGCOLOR);
                break;
            case 5:
                colorInt = context.getResources().getColor(R.color.NO5_BGCOLOR);
                break;
            case 6:
                colorInt = context.getResources().getColor(R.color.NO6_BGCOLOR);
                break;
            case 7:
                colorInt = context.getResources().getColor(R.color.NO7_BGCOLOR);
                break;
            case 8:
                colorInt = context.getResources().getColor(R.color.NO8_BGCOLOR);
                break;
            case 9:
                colorInt = context.getResources().getColor(R.color.NO9_BGCOLOR);
                break;
            case 10:
                colorInt = context.getResources().getColor(R.color.NO10_BGCOLOR);
                break;
            case 11:
                colorInt = context.getResources().getColor(R.color.NO11_BGCOLOR);
                break;
            case 12:
                colorInt = context.getResources().getColor(R.color.NO12_BGCOLOR);
                break;
            default:
                colorInt = context.getResources().getColor(R.color.DEFAULT_BGCOLOR);
        }
        return colorInt;
    }

    /**
     * Label colors use the same index mapping as getBGColorWithIndex, with DEFAULT_LBLCOLOR for
     * anything outside 1..12.
     */
    public static int getLBLColorWithIndex(Context context, int index) {
        int colorInt = 0;
        switch (index) {
            case 1:
                colorInt = context.getResources().getColor(R.color.NO1_LBLCOLOR);
                break;
            case 2:
                colorInt = context.getResources().getColor(R.color.NO2_LBLCOLOR);
                break;
            case 3:
                colorInt = context.getResources().getColor(R.color.NO3_LBLCOLOR);
                break;
            case 4:
                colorInt = context.getResources().getColor(R.color.NO4_LBLCOLOR);
                break;
            case 5:
                colorInt = context.getResources().getColor(R.color.NO5_LBLCOLOR);
                break;
            case 6:
                colorInt = context.getResources().getColor(R.color.NO6_LBLCOLOR);
                break;
            case 7:
                colorInt = context.getResources().getColor(R.color.NO7_LBLCOLOR);
                break;
            case 8:
                colorInt = context.getResources().getColor(R.color.NO8_LBLCOLOR);
                break;
            case 9:
                colorInt = context.getResources().getColor(R.color.NO9_LBLCOLOR);
                break;
            case 10:
                colorInt = context.getResources().getColor(R.color.NO10_LBLCOLOR);
                break;
            case 11:
                colorInt = context.getResources().getColor(R.color.NO11_LBLCOLOR);
                break;
            case 12:
                colorInt = context.getResources().getColor(R.color.NO12_LBLCOLOR);
                break;
            default:
                colorInt = context.getResources().getColor(R.color.DEFAULT_LBLCOLOR);
        }
        return colorInt;
    }

    /**
     * A fixed oval in the NO6 background color, independent of any name.
     */
    public static Drawable getOffDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(context.getResources().getColor(R.color.NO6_BGCOLOR));
        return drawable;
    }
}
