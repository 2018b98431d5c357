package com.dortefen.certify.helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps blank characters and emoji (surrogate pairs) out of a field.
 */
public class InputCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Each surrogate char is dropped, so a pair goes whole: emoji and every other
            // character beyond U+FFFF are refused.
            if (Character.isWhitespace(c) || Character.isSurrogate(c)) {
                changed = true;
            } else {
                kept.append(c);
            }
        }
        // null accepts the source unchanged, with its spans.
        return changed ? kept.toString() : null;
    }
}
