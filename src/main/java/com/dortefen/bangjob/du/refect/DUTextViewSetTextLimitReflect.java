/*
 * Handles the dynamic "setLimitText" call. It shows text in a TextView capped at a fraction of the
 * parent's measured width; when the text does not fit, it cuts the text by an estimated character
 * count and appends a suffix.
 */
package com.dortefen.bangjob.du.refect;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dortefen.job.dynamicupdate.view.reflect.DUViewReflectInterface;

public class DUTextViewSetTextLimitReflect extends DUViewReflectInterface {
    @Override
    public Class<?>[] getArgsClass() {
        // args: text, 父布局宽度被分成的份数, suffix(超出后面的替换)
        return new Class<?>[]{CharSequence.class, int.class, CharSequence.class};
    }

    @Override
    public Object viewInvoke(View view, String method, Class<?>[] argsType, Object[] args) {
        if (!(view instanceof TextView)) return null;
        TextView textView = (TextView) view;
        String text = (String) args[0];
        int widthNum = (int) args[1];
        String endStr = (String) args[2];

        // A widthNum of zero or below, or empty text, leaves the current text unchanged.
        if (widthNum > 0 && !TextUtils.isEmpty(text)) {
            // The division is done on ints before widening, so a 1000px parent with widthNum 3
            // gives 333, not 333.33.
            float limitWidth = ((View) textView.getParent()).getMeasuredWidth() / widthNum;
            float textWidth = textView.getPaint().measureText(text);
            if (textWidth < limitWidth) {
                textView.setText(text);
            } else {
                // 计算长度
                String numStr;
                // Reserving the suffix width keeps the cut text plus the suffix within the limit.
                if (!TextUtils.isEmpty(endStr)) {
                    float startWidth = textView.getPaint().measureText(endStr);
                    limitWidth -= startWidth;
                }
                // Estimates characters by width ratio, assuming even glyph width: limit 200, text
                // 400px of 20 chars gives 10. A negative limit after subtracting the suffix keeps
                // zero characters.
                int distance = Math.max(0, (int) Math.floor(limitWidth / textWidth * text.length()));
                // limitWidth is below textWidth here, so distance stays under text.length() and
                // the substring is always in range.
                numStr = text.substring(0, distance);

                // textview setText
                if (!TextUtils.isEmpty(endStr)) {
                    numStr = numStr + endStr;
                }
                textView.setText(numStr);
            }
        }
        return null;
    }

    @Override
    public String getMethodName() {
        return "setLimitText";
    }
}
