package com.dortefen.hrg.utils.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class SpannableStringHelper {

    /**
     * Shows the text with the key word in the colour: every occurrence when all is true, else the
     * first, searching from the start index.
     */
    public static void setForegroundColor(TextView textView, String text, String keyWord, int color, boolean all, int start) {
        // A null text clears the view.
        if (text == null) {
            textView.setText("");
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // An empty key word would loop forever: indexOf("") returns the same index and the step is
        // 0.
        if (!TextUtils.isEmpty(keyWord)) {
            // A negative start searches from 0.
            int index = text.indexOf(keyWord, Math.max(0, start));
            while (index >= 0) {
                // Each match needs its own span object, because setting the same span again only
                // moves it.
                spannable.setSpan(new ForegroundColorSpan(color), index, index + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!all) {
                    break;
                }
                // The search resumes after the match, so matches never overlap: "aa" in "aaa"
                // colours only the first two letters.
                index = text.indexOf(keyWord, index + keyWord.length());
            }
        }
        textView.setText(spannable);
    }
}
