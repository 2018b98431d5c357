/*
 * Provides an edit text that strips every space and line break from its content and cuts it to a
 * maximum length read from XML attributes. Each edit runs the text watcher. When the text is too
 * long, it calls onOverListener and the optional log hook, then writes back the trimmed text.
 * onOverListener is set up by the Rx subscription made in init. That subscription throttles the
 * warning toast to at most one every two seconds, and destory must be called to release it.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.module.companydetail.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class JobCompanyRegularEditText extends IMEditText {
    /**
     * -1 (the attribute default) means no limit.
     */
    private int maxSize = -1;
    private String maxWarn = "";
    private OnOverListener onOverListener;

    /**
     * Holds the toast subscription so that destory can end it in one call.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private LogInterface logInterface = null;

    public JobCompanyRegularEditText(Context context) {
        super(context);
        init(context, null);
    }

    public JobCompanyRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JobCompanyRegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.cm_comp_dtl_RegularEditText);
        // When the attributes are absent, the limit falls back to -1 (no limit) and the warning
        // text to null.
        maxSize = a.getInt(R.styleable.cm_comp_dtl_RegularEditText_cm_comp_dtl_max_size, -1);
        maxWarn = a.getString(R.styleable.cm_comp_dtl_RegularEditText_cm_comp_dtl_max_warning);
        a.recycle();

        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s == null) {
                    return;
                }
                String input = s.toString();
                // Spaces and newlines are removed from the text itself, not only left out of the
                // count, so the user can never keep them in the field.
                String realCountStr = input.replace(" ", "");
                realCountStr = realCountStr.replace("\n", "");
                // Example with maxSize 5: typing "ab cd\nef" gives "abcdef", which has 6
                // characters. That fires the warning and cuts the text to "abcde".
                if (maxSize >= 0 && realCountStr.length() > maxSize) {
                    if (onOverListener != null) {
                        onOverListener.over();
                    }
                    if (logInterface != null) {
                        logInterface.onLog();
                    }
                    realCountStr = realCountStr.substring(0, maxSize);
                }
                // setText below runs this watcher again. On that pass the text is already clean,
                // so input equals realCountStr and the recursion stops here.
                if (input.equals(realCountStr)) {
                    return;
                }
                JobCompanyRegularEditText.this.setText(realCountStr);
                // After the text is replaced, the cursor is moved to the end of the new text.
                JobCompanyRegularEditText.this.setSelection(realCountStr.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Subscribing runs OnOverOnSubscribe, which sets onOverListener. throttleFirst passes the
        // first over-limit event and drops others for 2 seconds, so fast typing shows one toast.
        // The toast casts the context to Activity, so this view needs an Activity context.
        Subscription onOverSubscription = Observable.create(new OnOverOnSubscribe()).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                IMCustomToast.makeText((Activity) getContext(), maxWarn, IMCustomToast.TYPE_FAIL).show();
            }
        });
        mCompositeSubscription.add(onOverSubscription);
    }

    public void destory() {
        // After this, over-limit events no longer show a toast. The trimming in the text watcher
        // still runs.
        mCompositeSubscription.unsubscribe();
    }

    public void setLogInterface(LogInterface logInterface) {
        this.logInterface = logInterface;
    }

    public interface LogInterface {
        void onLog();
    }

    private interface OnOverListener {
        void over();
    }

    /**
     * Connects the plain callback to Rx: each over() call emits one null item, until the
     * subscriber unsubscribes.
     */
    public class OnOverOnSubscribe implements Observable.OnSubscribe<Void> {

        @Override
        public void call(final Subscriber<? super Void> subscriber) {
            onOverListener = new OnOverListener() {
                @Override
                public void over() {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(null);
                    }
                }
            };
        }
    }
}
