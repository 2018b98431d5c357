/*
 * Builds styled text from a JSON extras string: in its "richtext_format" object, each placeholder
 * {i} of the "richtext" template is replaced by the link text of entry i of the "format" array.
 * Each entry becomes a Format, and that Format itself is set as the span over the inserted text.
 * Readers of the text get url, color and bold back by querying spans of this type.
 */
package com.common.gmacs.msg.format;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Format {
    public String linkText; // 替换文本
    public String url; // 链接url
    public String color; // 颜色
    public boolean isBold; // 是否加粗
    public String actionCode;
    public String extend;

    public Format() {
    }

    public Format(JSONObject jsonObject) {
        if (jsonObject != null) {
            actionCode = jsonObject.optString("action_code");
            linkText = jsonObject.optString("linktext");
            url = jsonObject.optString("url");
            color = jsonObject.optString("color");
            // Only a "bold" value of exactly 1 turns bolding on; a missing key reads as 0.
            isBold = jsonObject.optInt("bold") == 1;
            extend = jsonObject.optString("extend");
        }
    }

    /**
     * Returns null when extras is empty, is not valid JSON or has no "richtext_format" object.
     */
    public static SpannableStringBuilder getFormattedText(String extras) {
        SpannableStringBuilder formattedText = null;
        if (!TextUtils.isEmpty(extras)) {
            JSONObject json = null;
            try {
                json = new JSONObject(extras);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject richTextFormatJson;
            if (json != null && (richTextFormatJson = json.optJSONObject("richtext_format")) != null) {
                String richText = richTextFormatJson.optString("richtext");
                JSONArray formatJSONArray = richTextFormatJson.optJSONArray("format");
                formattedText = new SpannableStringBuilder(richText);
                if (formatJSONArray != null && formatJSONArray.length() > 0) {
                    int match;
                    int len = formatJSONArray.length();
                    // Going backward keeps indexes found in the unchanged richText valid, provided
                    // each {n} lies after the lower-numbered ones: in "Hi {0}, see {1}", {1} at 12
                    // is replaced first, then {0} at 3. Only the first occurrence of each
                    // placeholder is replaced.
                    for (int i = len - 1; i >= 0; i--) {
                        JSONObject subFormatJson = (JSONObject) formatJSONArray.opt(i);
                        if (subFormatJson != null) {
                            String replaceKey = "{" + i + "}";
                            if ((match = richText.indexOf(replaceKey)) > -1) {
                                Format format = new Format(subFormatJson);
                                formattedText.replace(match, match + replaceKey.length(), format.linkText);
                                formattedText.setSpan(format, match, match + format.linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
            }
        }
        return formattedText;
    }
}
