/*
 * Turns a JSON string with "text" and "drawable" fields into a CharSequence that shows a centered
 * image after the text. Input that is empty or fails to parse yields null, and getType reports
 * CharSequence for every input.
 */
package com.dortefen.bangjob.du.converter.authspan;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.CenterImageSpan;
import com.dortefen.job.dynamicupdate.converter.Converter;
import com.dortefen.job.dynamicupdate.resources.drawable.DrawableGenerator;

import org.json.JSONObject;

public class AuthSpannableConverter implements Converter {
    @Override
    public Object convert(String o) {
        SpannableStringBuilder spannable = null;
        if (!TextUtils.isEmpty(o)) {
            try {
                JSONObject object = new JSONObject(o);

                // Two spaces are appended so the image span sits on the last one, apart from the
                // text; for text "ab" the builder holds "ab  " (length 4) and the span covers
                // index 3 to 4.
                String textMessage = object.optString("text") + "  ";
                spannable = new SpannableStringBuilder(textMessage);

                // The drawable is sized to its intrinsic width and height; a null drawable skips
                // this step.
                Drawable drawable = DrawableGenerator.getDrawable(object.optString("drawable"));
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                }

                try {
                    spannable.setSpan(new CenterImageSpan(drawable), textMessage.length() - 1,
                            textMessage.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 第二个参数为起始位置，第三个参数为终止位置
                } catch (Exception e) {
                    // 设置 span 失败时忽略，仍返回文本
                }

            } catch (Exception e) {
                spannable = null;
            }
        }
        return spannable;
    }

    @Override
    public Class getType(String o) {
        return CharSequence.class;
    }
}
