package com.dortefen.certify.helper;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a field's check as its text colour: red while the entered text is not valid.
 */
public class InputHintWatcher implements TextWatcher {

    private final EditText editText;
    private final InputFilterWatcher validator;
    private final int normalColor;

    public InputHintWatcher(EditText editText, InputFilterWatcher validator) {
        this.editText = editText;
        this.validator = validator;
        // The colour at construction is the one restored, so set the field's colour before making
        // the watcher.
        this.normalColor = editText.getCurrentTextColor();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field keeps the normal colour; red shows only once something is typed and fails
        // the check.
        boolean showError = s != null && s.length() > 0 && !validator.isValid();
        editText.setTextColor(showError ? Color.RED : normalColor);
    }
}
