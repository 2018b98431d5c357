package com.dortefen.client.module.number.publish.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.toast.IMCustomToast;

/**
 * An edit box without spaces or line breaks, cut at max_size characters (none below 0): going
 * past it shows max_warning (at most every 2 s) and tells the LogInterface.
 */
public class RegularEditText extends EditText {
    private static final long MIN_WARN_INTERVAL = 2000;
    private int maxSize = -1;
    private String maxWarn = "";
    private long lastWarnTime;
    private LogInterface logInterface;

    public RegularEditText(Context context) {
        this(context, null);
    }

    public RegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RegularEditText);
        maxSize = a.getInt(R.styleable.RegularEditText_max_size, -1);
        maxWarn = a.getString(R.styleable.RegularEditText_max_warning);
        a.recycle();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String msg = s.toString().replace(" ", "").replace("\n", "");
                if (maxSize >= 0 && msg.length() > maxSize) {
                    long now = System.currentTimeMillis();
                    if (now - lastWarnTime >= MIN_WARN_INTERVAL) {
                        IMCustomToast.makeText(getContext(), maxWarn, IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_FAIL);
                    }
                    lastWarnTime = now;
                    if (logInterface != null) {
                        logInterface.onLog();
                    }
                    msg = msg.substring(0, maxSize);
                }
                if (!s.toString().equals(msg)) {
                    setText(msg);
                    setSelection(msg.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setLogInterface(LogInterface logInterface) {
        this.logInterface = logInterface;
    }

    public void addValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            setText(value);
        }
    }

    public interface LogInterface {
        void onLog();
    }
}
