/*
 * Loads the eight like-animation images from resources in a fixed order, as an array for
 * FlowinHeartView.setFlowImageList, whose random pick then covers indexes 0 to 7.
 */
package com.dortefen.client.module.video.live.comment.like;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dortefen.client.module.video.live.R;

public class LiveLikeUtils {

    public static Drawable[] getLikeDrawables(Context context) {
        // Uses the theme-less Resources.getDrawable(int) overload, so theme attributes referenced
        // by these drawables are not resolved.
        Drawable[] drawables = {
                context.getResources().getDrawable(R.drawable.live_flow_icon_0),
                context.getResources().getDrawable(R.drawable.live_flow_icon_1),
                context.getResources().getDrawable(R.drawable.live_flow_icon_2),
                context.getResources().getDrawable(R.drawable.live_flow_icon_3),
                context.getResources().getDrawable(R.drawable.live_flow_icon_4),
                context.getResources().getDrawable(R.drawable.live_flow_icon_5),
                context.getResources().getDrawable(R.drawable.live_flow_icon_6),
                context.getResources().getDrawable(R.drawable.live_flow_icon_7)
        };
        return drawables;
    }

}
