/*
 * Shows a long custom toast after a successful online chat, with the red packet count in its text
 * and two 14dp icons laid over fixed character positions.
 */
package com.dortefen.bangjob.job.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.Toast;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.DensityUtil;

public final class JobToastUtils {

    public static void toastInviteSuccess(Context context, int redPacketNum) {
        //设置文字
        SpannableString ss = new SpannableString("在线沟通成功，获得" + redPacketNum + "个红包\n请在消息a b 领取");

        // 设置在线沟通成功后的图片
        Drawable redPktDrawable = context.getResources().getDrawable(R.drawable.ic_small_gift);
        // An ImageSpan draws its drawable within the drawable's bounds, so both need bounds. The
        // 14dp size is converted to pixels for the screen density.
        redPktDrawable.setBounds(0, 0, DensityUtil.dip2px(context, 14), DensityUtil.dip2px(context, 14));

        Drawable arrowDrawable = context.getResources().getDrawable(R.drawable.ic_small_arrow_right);
        arrowDrawable.setBounds(0, 0, DensityUtil.dip2px(context, 14), DensityUtil.dip2px(context, 14));

        ImageSpan bangbangSpan = new ImageSpan(redPktDrawable, ImageSpan.ALIGN_BASELINE);
        ImageSpan rechargeSpan = new ImageSpan(arrowDrawable, ImageSpan.ALIGN_BASELINE);
        // The spans sit at the fixed positions 16 and 18. With a one-digit count such as 3 these
        // hold 消 and a; each extra digit shifts the text one place right while the spans stay put.
        ss.setSpan(rechargeSpan, 10 + 6, 10 + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(bangbangSpan, 12 + 6, 12 + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        final IMCustomToast customToast = IMCustomToast.makeText(context, ss, Toast.LENGTH_LONG);
        customToast.show();
    }

}
