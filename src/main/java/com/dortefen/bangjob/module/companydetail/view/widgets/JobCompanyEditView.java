/*
 * A labeled text-input row that inflates its own layout and exposes small setters for the title,
 * text, hint, tip and a colored marker view. Callers can attach and detach TextWatchers. Tapping
 * the input hides the tip. Each setter checks for null children, because the lookups happen only
 * in onFinishInflate.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangjob.module.companydetail.R;

public class JobCompanyEditView extends LinearLayout {

    private TextView titleTv;
    private EditText editTV;
    private TextView tipTv;
    private View hintView;

    public JobCompanyEditView(Context context) {
        this(context, null);
    }

    public JobCompanyEditView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JobCompanyEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cm_comp_dtl_edit_view, this);
    }

    /**
     * Android calls this only after the view has been inflated from XML. If the view is built in
     * code, the fields stay null and the setters below do nothing.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleTv = findViewById(R.id.cm_comp_dtl_title);
        editTV = findViewById(R.id.cm_comp_dtl_edit);
        tipTv = findViewById(R.id.cm_comp_dtl_hint_tv);
        hintView = findViewById(R.id.cm_comp_dtl_hint_view);
        editTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tipTv.setVisibility(GONE);
            }
        });
    }

    public void setEditListener(TextWatcher textWatcher) {
        if (textWatcher != null && editTV != null) {
            editTV.addTextChangedListener(textWatcher);
        }
    }

    public void removeEditListener(TextWatcher textWatcher) {
        if (textWatcher != null && editTV != null) {
            editTV.removeTextChangedListener(textWatcher);
        }
    }

    public void setTitle(String value) {
        if (!TextUtils.isEmpty(value) && titleTv != null) {
            titleTv.setText(value);
        }
    }

    /**
     * An empty or null value is ignored, so this cannot be used to clear text already in the
     * field.
     */
    public void setEditText(String value) {
        if (!TextUtils.isEmpty(value) && editTV != null) {
            editTV.setText(value);
        }
    }

    public String getEditText() {
        if (editTV == null) {
            return "";
        }
        return editTV.getText().toString();
    }

    /**
     * The hint and the value are each applied only when non-empty, so passing an empty hint keeps
     * the current one.
     */
    public void setEditText(String value, String inputHint) {
        if (editTV == null) {
            return;
        }
        if (!TextUtils.isEmpty(inputHint)) {
            editTV.setHint(inputHint);
        }
        if (!TextUtils.isEmpty(value)) {
            setEditText(value);
        }
    }

    public void setTipTv(String tip) {
        if (!TextUtils.isEmpty(tip) && tipTv != null) {
            tipTv.setText(tip);
        }
    }

    public void setTipVisibility(boolean visible) {
        if (tipTv == null) {
            return;
        }
        if (visible) {
            tipTv.setVisibility(VISIBLE);
        } else {
            tipTv.setVisibility(GONE);
        }
    }

    /**
     * Color.parseColor throws on a malformed or null string. The exception is swallowed, so the
     * marker keeps its previous background.
     */
    public void setHintViewColor(String color) {
        if (hintView == null) {
            return;
        }
        try {
            hintView.setBackgroundColor(Color.parseColor(color));
        } catch (Exception e) {
        }
    }
}
