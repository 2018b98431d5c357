/*
 * A single object that filters and watches text input and reports its validity, text and value.
 */
package com.dortefen.certify.helper;

import android.text.InputFilter;
import android.text.TextWatcher;

public interface InputFilterWatcher extends InputFilter, TextWatcher {

    boolean isValid();
    char[] blankChars = new char[]{
            0x20
    };

    String getText();

    String getValue();
}
