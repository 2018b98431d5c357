/*
 * Maps a resume feedback type code, 1 to 5, to the label text, text color, label background and
 * state icon drawn for it. Each mapper returns a fallback for any code outside its cases. The New
 * variants only delegate to the plain ones, so changing a plain mapper changes both.
 */
package com.dortefen.bangjob.job.utils;

import com.dortefen.bangjob.R;

public class JobResumeFeedbackUtils {

    /**
     * 获取状态标签背景
     */
    public static int getFeedbackTypeTextbackgroud(int type){
        // Types 4 and 5 keep this light blue start value because their cases only break. Every
        // unlisted type, 0 included, falls to default and gets green, like type 1.
        int drawableRes = R.drawable.bg_shape_rectangle_light_blue;
        switch (type) {
            case 1:
                drawableRes = R.drawable.bg_shape_rectangle_light_green;
                break;
            case 2:
                drawableRes = R.drawable.bg_shape_rectangle_light_yellow;
                break;
            case 3:
                drawableRes = R.drawable.bg_shape_rectangle_light_orange;
                break;
            case 4:
                break;
            case 5:
                break;
            default:
                drawableRes = R.drawable.bg_shape_rectangle_light_green;
                break;
        }
        return drawableRes;
    }

    /**
     * 根据状态获取颜色
     */
    public static int getFeedbackTypeTextColor(int type){
        // Type 1 and every unlisted type keep this green, since there is no default case.
        int color = R.color.color_65BD4F;
        switch (type) {
            case 1:
                break;
            case 2:
                color = R.color.color_F5C142;
                break;
            case 3:
                color = R.color.color_FF704F;
                break;
            case 4:
                color = R.color.color_79A6FF;
                break;
            case 5:
                color = R.color.color_9FA4B0;
                break;
        }
        return color;
    }

    /**
     * 获取状态名称
     */
    public static String getFeedbackTypeName(int type){
        // An unlisted type yields the empty string, so a label bound to it shows no text.
        String desc = "";
        switch (type) {
            case 1:
                desc = "可面试";
                break;
            case 2:
                desc = "待定";
                break;
            case 3:
                desc = "不合适";
                break;
            case 4:
                desc = "感兴趣";
                break;
            case 5:
                desc = "暂未接通";
                break;
        }
        return desc;
    }

    /**
     * 根据状态获取图标
     */
    public static int getFeedbackTypeDrawable(int type){
        // Type 4 and every unlisted type keep this default icon; only 1, 2, 3 and 5 get a
        // selector.
        int drawableRes = R.drawable.icon_interview_state_default;
        switch (type) {
            case 1:
                drawableRes = R.drawable.icon_interview_state_selector;
                break;
            case 2:
                drawableRes = R.drawable.icon_determine_state_selector;
                break;
            case 3:
                drawableRes = R.drawable.icon_unsuitable_state_selector;
                break;
            case 4:
                break;
            case 5:
                drawableRes = R.drawable.icon_unconnected_state_selector;
                break;
        }
        return drawableRes;
    }

    /**
     * The icon of the flag menus for a feedback type; the menus show the same state icons as the
     * labels.
     */
    public static int getFeedbackTypeDrawableNew(int type) {
        return getFeedbackTypeDrawable(type);
    }

    /**
     * The label background of the lists for a feedback type; the same as the labels elsewhere.
     */
    public static int getFeedbackTypeTextbackgroudNew(int type) {
        return getFeedbackTypeTextbackgroud(type);
    }
}
