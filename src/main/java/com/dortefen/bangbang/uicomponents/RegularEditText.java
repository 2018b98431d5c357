/*
 * Edit text that removes spaces and newlines from whatever is typed or set. When maxSize is 0 or
 * more, it also cuts the text to that length, shows the maxWarn toast and notifies an optional
 * LogInterface on overflow. Each constructor calls init, which reads the limit and warning from
 * XML attributes; the setters can change them later. A TextWatcher rewrites the text in
 * onTextChanged and moves the cursor to the end, while isFastClick limits how often the toast
 * appears.
 */
package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;

/**
 * 输入控件，去除输入内容中的空格和换行，并限制最大字符数
 */
public class RegularEditText extends IMEditText {
    /**
     * Any negative value turns off the length limit; 0 allows no characters at all.
     */
    private int maxSize = -1;//控件字符数
    private String maxWarn = "";//控件超出字符数警告

    private long mLastClickTime = 0;
    /**
     * Minimum gap in milliseconds between two overflows for the toast to show again.
     */
    private long MIN_CLICK_INTERVAL = 2000;

    public RegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public String getMaxWarn() {
        return maxWarn;
    }

    public void setMaxWarn(String maxWarn) {
        this.maxWarn = maxWarn;
    }

    public RegularEditText(Context context) {
        super(context);
        init(context,null);
    }

    public RegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }


    private void init(Context context, AttributeSet att) {
        TypedArray a = context.obtainStyledAttributes(att, R.styleable.RegularEditText);
        maxSize = a.getInt(R.styleable.RegularEditText_max_size, -1);
        // Null when the attribute is not set in XML.
        maxWarn = a.getString(R.styleable.RegularEditText_max_warning);
        a.recycle();

        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    return;
                }
                String text = s.toString();

                // With maxSize 3, "ab cd\n" becomes "abcd" here and is then cut to "abc"; only
                // spaces and newlines are removed, so tabs stay.
                String st = text.replace(" ", "").replace("\n", "");


                if (maxSize >= 0 && st.length() > maxSize) {
                    if (!isFastClick()) {
                        over();
                    }

                    // The log callback fires on every overflow, even when the toast is held back.
                    if (logInterface != null) {
                        logInterface.onLog();
                    }
                    st = st.substring(0, maxSize);
                }

                if (text.equals(st)) {
                    return;
                } else {
                    // setText runs this watcher again; that pass finds the text already stripped
                    // and within the limit, so it returns at the equals check.
                    setText(st);
                    setSelection(st.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private boolean isFastClick() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        long res = currentTime - mLastClickTime;
        // The timestamp is updated on every call, so overflows spaced 1.5 s apart keep the toast
        // silent; a gap of 2 s or more shows it again.
        if (res < MIN_CLICK_INTERVAL) {
            flag = true;
        } else {
            flag = false;
        }
        // The very first call returns false, so the first overflow always shows the toast.
        if (mLastClickTime == 0) {
            flag = false;
        }
        mLastClickTime = currentTime;
        return flag;
    }

    /**
     * 文字超出最大字符数
     */
    private void over() {
        IMCustomToast.makeText(this.getContext(), maxWarn, IMCustomToast.TYPE_FAIL).show();
    }


    private LogInterface logInterface = null;

    public interface LogInterface {
        void onLog();
    }

    public void setLogInterface(LogInterface logInterface) {
        this.logInterface = logInterface;
    }

    /**
     * A null or empty value is ignored and the current text stays; any other value still passes
     * through the watcher's stripping and limit.
     */
    public void addValue(String value){
        if(!TextUtils.isEmpty(value)){
            setText(value);
        }
    }

}
