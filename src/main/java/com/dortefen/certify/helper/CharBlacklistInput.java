package com.dortefen.certify.helper;

import android.text.Editable;
import android.text.Spanned;

/**
 * A form field's check: blank characters ({@link #blankChars}) are kept out of the text, and the
 * text is valid once it has at least minLength characters. The other field checks extend it with
 * their own rule.
 */
public class CharBlacklistInput implements InputFilterWatcher {

    private final int minLength;

    private String text = "";

    public CharBlacklistInput(int minLength) {
        this.minLength = minLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // kept stays null while nothing is blocked, and null tells the InputFilter to keep the
        // source as it is. After the first blocked character, kept holds the characters before it
        // plus every unblocked one after it: with c blocked, "acb" becomes "ab".
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isBlocked(c)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        return kept;
    }

    protected boolean isBlocked(char c) {
        for (char blank : blankChars) {
            if (c == blank) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // text follows the field after each change. A null Editable gives "".
        text = s == null ? "" : s.toString();
    }

    @Override
    public boolean isValid() {
        // The length is counted in chars.
        return text.length() >= minLength;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        // Returns the same text as getText. Subclasses check this value in isValid.
        return text;
    }
}
