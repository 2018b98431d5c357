/*
 * EditText that strips spaces and newlines as text changes and cuts the text to maxSize
 * characters, read from the max_size attribute. When the limit is exceeded, it shows the
 * max_warning toast unless a toast attempt happened less than 2000 ms before. It also calls the
 * LogInterface callback each time the limit is exceeded. Rewritten text is set back with the caret
 * at the end.
 */
package com.dortefen.zpb.storemrg.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.utils.toast.JobStoreToast;

public class RegularEditText extends EditText {
    private int maxSize = -1;
    private String maxWarn = "";
    private long mLastClickTime = 0;
    private long MIN_CLICK_INTERVAL =  2000;

    private LogInterface logInterface = null;

    public RegularEditText(Context context) {
        super(context);
        init(context, null);
    }

    public RegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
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

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RegularEditText);
        // If the attributes are absent, maxSize defaults to -1 and getString leaves maxWarn null.
        maxSize = a.getInt(R.styleable.RegularEditText_max_size, -1);
        maxWarn = a.getString(R.styleable.RegularEditText_max_warning);
        a.recycle();

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    return;
                }
                String msg = s.toString();
                // Cleaning runs even when there is no size limit.
                msg = msg.replace(" ", "").replace("\n", "");
                // maxSize < 0 means no limit
                if (maxSize >= 0 && msg.length() > maxSize) {
                    //show toast
                    if(!isFastClick()){
                        over();
                    }
                    // The callback runs on every overflow, even when the toast is suppressed.
                    if (logInterface != null) {
                        logInterface.onLog();
                    }
                    // Example: with maxSize 5, "ab cdefg" becomes "abcdefg" and is then cut to
                    // "abcde".
                    msg = msg.substring(0, maxSize);
                }
                // setText triggers onTextChanged again; on that pass the text is already clean, so
                // this return ends the loop.
                if (s.toString().equals(msg)) {
                    return;
                }
                setText(msg);
                setSelection(msg.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // The timestamp is updated on every call, including suppressed ones, so overflows that
        // keep coming less than 2000 ms apart never show a second toast. The first call returns
        // false because mLastClickTime is still 0.
        if ((curClickTime - mLastClickTime) < MIN_CLICK_INTERVAL){
            flag = true && (mLastClickTime != 0);
        }
        mLastClickTime = curClickTime;
        return flag;
    }

    private void over() {
        JobStoreToast.makeText(getContext(),maxWarn,JobStoreToast.DEFAULT_DURATION,JobStoreToast.TYPE_FAIL);
    }

    public void setLogInterface(LogInterface logInterface){
        this.logInterface = logInterface;
    }

    public void addValue(String value) {
        // Null or empty values leave the current text unchanged; otherwise the new text still goes
        // through the watcher, which cleans and trims it.
        if (!TextUtils.isEmpty(value)){
            setText(value);
        }
    }

    public interface LogInterface {
        void onLog();
    }
}
