package com.dortefen.loginsdk.views.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/** The SMS code input: digits only, as many as the code has boxes (6 unless set). */
public class VerifyCodeEditText extends EditText {
    private static final int DEFAULT_BOX_COUNT = 6;
    private VerifyCodeWatcher watcher;
    private int boxCount = DEFAULT_BOX_COUNT;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Also installs the length filter; the field initializer alone leaves the input unlimited.
        setBoxCount(DEFAULT_BOX_COUNT);
    }

    public void setBoxCount(int count) {
        boxCount = count;
        // Replaces every input filter, so any filter set earlier is dropped.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
    }

    public void setVerifyCodeChangeListener(VerifyCodeWatcher.VerifyCodeChangeListener listener) {
        // Only one watcher at a time, so a listener set twice is not called twice.
        if (watcher != null) {
            removeTextChangedListener(watcher);
        }
        watcher = new VerifyCodeWatcher(listener);
        addTextChangedListener(watcher);
    }

    public void setVerifyCodeChangeListener(final VerifyCodeListeners.VerifyCodeChangeListener listener) {
        setVerifyCodeChangeListener(new VerifyCodeWatcher.VerifyCodeChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onVerifyCodeChanged(s, start, before, count);
            }

            @Override
            public void onCodeChanged(CharSequence code) {
                // boxCount is read on each change, so a later setBoxCount moves the point of
                // completion. Completion fires on every change that leaves exactly boxCount
                // characters.
                if (code.length() == boxCount) {
                    listener.onInputComplete(code);
                }
            }
        });
    }

    public String getTextString() {
        // Never null; empty when there is no text.
        return getText() == null ? "" : getText().toString();
    }

    public void clearCode() {
        setText("");
    }
}
