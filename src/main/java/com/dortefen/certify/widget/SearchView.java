package com.dortefen.certify.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A search field that hands each change of its text to its listener.
 */
public class SearchView extends AppCompatEditText {

    public interface SearchChangeListener {
        boolean onQueryChanged(String query);
    }

    private SearchChangeListener changeListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (changeListener != null) {
                    changeListener.onQueryChanged(s.toString().trim());
                }
            }
        });
    }

    public void setChangeListener(SearchChangeListener listener) {
        this.changeListener = listener;
    }
}
