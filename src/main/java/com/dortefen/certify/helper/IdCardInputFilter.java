package com.dortefen.certify.helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only digits and X (written upper case) into an ID number field, 18 characters at most.
 */
public class IdCardInputFilter implements InputFilter {

    private static final int MAX_LENGTH = 18;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c >= '0' && c <= '9') {
                kept.append(c);
            } else if (c == 'x' || c == 'X') {
                kept.append('X');
            }
        }
        // room is the length left once the replaced range is gone. With 16 characters and 1 of
        // them selected, 18 - (16 - 1) = 3 fit.
        int room = MAX_LENGTH - (dest.length() - (dend - dstart));
        if (room <= 0) {
            return "";
        }
        if (kept.length() > room) {
            kept.setLength(room);
        }
        // null keeps the source as typed, spans included. A new string comes back only when
        // something was dropped, cut or upper-cased.
        return kept.toString().contentEquals(source.subSequence(start, end)) ? null : kept.toString();
    }
}
