/*
 * Maps a score status code to the colours of the score circle: getColorsByStatus returns the
 * gradient stops and getTextColorByStatus returns the matching text colour. Both methods test the
 * same constants in the same order. Any code other than 0 to 4, including STATUS_PERFECT, falls
 * through to the final default in each method.
 */
package com.dortefen.bangjob.job.compatetiveanalysis.helper;

import android.graphics.Color;

public class ScoreCircleColorsFactory {


    /**
     * These are instance fields, not static, so callers need a factory instance to read the codes
     * 0 to 5 that both methods compare against.
     */
    public final int STATUS_EMPTY = 0;
    public final int STATUS_LOW = 1;
    public final int STATUS_MIDDLE = 2;
    public final int STATUS_GOOD = 3;
    public final int STATUS_EXCELLENT = 4;
    public final int STATUS_PERFECT = 5;


    /**
     * Builds a new array on every call, so a caller may change it freely. The length depends on
     * the status: 8 stops for empty, 5 for low, 6 for middle, 8 for good and excellent, and 2 for
     * the default.
     */
    public int[] getColorsByStatus(int status){
        if(STATUS_EMPTY == status){
            return new int[]{Color.parseColor("#DDDDDD"),
                    Color.parseColor("#C4C4C4"),
                    Color.parseColor("#A7A7A7"),
                    Color.parseColor("#9F9F9F"),
                    Color.parseColor("#A7A7A7"),
                    Color.parseColor("#C4C4C4"),
                    Color.parseColor("#DDDDDD"),
                    Color.parseColor("#E8E8E8")};
        } else if(STATUS_LOW == status){
            return new int[]{Color.parseColor("#FFECA6"),
                    Color.parseColor("#FED349"),
                    Color.parseColor("#FED040"),
                    Color.parseColor("#FFCD16"),
                    Color.parseColor("#FFECA6")};
        } else if(STATUS_MIDDLE == status){
            return new int[]{
                    Color.parseColor("#FFDC5C"),
                    Color.parseColor("#FEBF67"),
                    Color.parseColor("#FD866A"),
                    Color.parseColor("#FF8665"),
                    Color.parseColor("#FD866A"),
                    Color.parseColor("#FFDC5C")
            };
        } else if(STATUS_GOOD == status){
            return new int[]{
                    Color.parseColor("#FFD128"),
                    Color.parseColor("#FCB023"),
                    Color.parseColor("#FA8D1E"),
                    Color.parseColor("#F76A1A"),
                    Color.parseColor("#F54916"),
                    Color.parseColor("#F31712"),
                    Color.parseColor("#F32712"),
                    Color.parseColor("#FFD128")
            };
        } else if(STATUS_EXCELLENT == status){
            // Holds the same eight stops as STATUS_GOOD, so good and excellent scores draw
            // identical circles.
            return new int[]{
                    Color.parseColor("#FFD128"),
                    Color.parseColor("#FCB023"),
                    Color.parseColor("#FA8D1E"),
                    Color.parseColor("#F76A1A"),
                    Color.parseColor("#F54916"),
                    Color.parseColor("#F31712"),
                    Color.parseColor("#F32712"),
                    Color.parseColor("#FFD128")
            };
        }
        // Reached for STATUS_PERFECT (5) and for any unknown code such as -1; the two equal stops
        // give one uniform colour.
        return new int[]{Color.parseColor("#F6001E"), Color.parseColor("#F6001E")};
    }

    public int getTextColorByStatus(int status){
        if(STATUS_EMPTY == status){
            return Color.parseColor("#9FA4B0");
        } else if(STATUS_LOW == status){
            return Color.parseColor("#E8B643");
        } else if(STATUS_MIDDLE == status){
            return Color.parseColor("#FF8F71");
        } else if(STATUS_GOOD == status){
            return Color.parseColor("#FF7940");
        } else if(STATUS_EXCELLENT == status){
            return Color.parseColor("#FF704F");
        }
        // Follows the same fallthrough as the colour array: 5 and any unrecognised code share this
        // colour.
        return Color.parseColor("#F6001E");
    }


}
