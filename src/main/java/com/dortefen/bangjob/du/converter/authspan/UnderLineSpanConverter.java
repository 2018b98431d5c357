/*
 * Parses a JSON string and returns its "text" field as a SpannableString underlined from the first
 * character to the last. Empty input or a parse failure returns null, and getType always reports
 * CharSequence.
 */
package com.dortefen.bangjob.du.converter.authspan;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.job.dynamicupdate.converter.Converter;

import org.json.JSONObject;

public class UnderLineSpanConverter implements Converter
{
    @Override
    public Object convert(String o) {
        SpannableString spannable = null;
        if (!TextUtils.isEmpty(o)) {
            try {
                JSONObject object = new JSONObject(o);
                // optString gives an empty string, not null, when "text" is missing, so a
                // SpannableString is built whenever parsing succeeds.
                String textMessage = object.optString("text");
                Logger.te("aaa","传递过来的数据:"+textMessage);
                spannable = new SpannableString(textMessage);
                try {
                    spannable.setSpan(new UnderlineSpan(), 0, textMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 第二个参数为起始位置，第三个参数为终止位置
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
