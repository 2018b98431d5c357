package com.dortefen.hrg.utils;

import android.graphics.Color;

public class ColorTools {

    /**
     * The colour of a "#rrggbb" or "#aarrggbb" text, black when it does not parse.
     */
    public static int parseColor(String color) {
        try {
            // Color.parseColor throws on null or bad text, and also accepts some colour names such
            // as "red".
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }
}
