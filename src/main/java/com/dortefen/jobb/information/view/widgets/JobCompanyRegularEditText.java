/*
 * An EditText that strips spaces and line breaks from its content and, when a maximum length is
 * set, cuts the text to that length. init reads the limit and the warning text from XML attributes
 * and installs a text watcher that rewrites the content. It also subscribes to an observable, and
 * that subscription installs the internal overflow listener. Each overflow calls this listener and
 * the optional LogInterface, and the listener feeds a throttled stream that shows the warning as a
 * toast on the main thread. destory ends that subscription.
 */
package com.dortefen.jobb.information.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dortefen.jobb.information.R;
import com.dortefen.zpb.platform.api.toast.ZPToast;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 说明：带有限制条件的EditText
 *
 */
public class JobCompanyRegularEditText extends EditText {

    private OnOverListener onOverListener;
    /**
     * The default of -1 means no limit; only values of 0 or more are enforced, and 0 empties any
     * non-empty input.
     */
    private int maxSize = -1;
    private String maxWarn = "";
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();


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

    private void init(final Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.zpb_information_comp_dtl_RegularEditText);
        this.maxSize = typedArray.getInt(R.styleable.zpb_information_comp_dtl_RegularEditText_cm_comp_dtl_max_size, -1);
        // getString returns null when the attribute is absent, which replaces the empty-string
        // default.
        this.maxWarn = typedArray.getString(R.styleable.zpb_information_comp_dtl_RegularEditText_cm_comp_dtl_max_warning);
        typedArray.recycle();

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
                // 去掉空格和换行后再按最大长度截断
                String newText = text.replace(" ", "").replace("\n", "");
                // Example: with maxSize 5, typing "ab cdefg" cleans to "abcdefg" (7 chars), which
                // fires the overflow callbacks and becomes "abcde".
                if (maxSize >= 0 && newText.length() > maxSize) {
                    if (onOverListener != null) {
                        onOverListener.over();
                    }
                    // The log callback runs on every overflow; only the toast is throttled.
                    if (logInterface != null) {
                        logInterface.onLog();
                    }
                    newText = newText.substring(0, maxSize);
                }
                // setText below re-enters this method, and there the text already equals its
                // cleaned form, so this check ends the recursion.
                if (text.equals(newText)) {
                    return;
                }
                setText(newText);
                // setText replaces the content, so the cursor is moved back to the end of the new
                // text.
                setSelection(newText.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // 超出长度的提示两秒内只弹一次
        Subscription subscription = Observable.create(new OnOverOnSubscribe())
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // maxWarn is read when the toast fires, so a later setMaxWarn changes
                            // the text of later toasts.
                            ZPToast.showToast(maxWarn);
                        }
                    });
        // Held in the composite so that destory can end it.
        mCompositeSubscription.add(subscription);
    }

    public void destory() {
        // Afterwards over() finds the subscriber unsubscribed and emits nothing, but truncation
        // and the log callback keep running.
        mCompositeSubscription.unsubscribe();
    }

    private LogInterface logInterface = null;

    public class OnOverOnSubscribe implements Observable.OnSubscribe<Void> {

        @Override
        public void call(final Subscriber<? super Void> subscriber) {
            // Subscribing is what installs onOverListener; until it runs, an overflow reaches only
            // the log callback.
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

    private interface OnOverListener {
        void over();
    }

    public interface LogInterface {
        void onLog();
    }

    public void setLogInterface(LogInterface logInterface) {
        this.logInterface = logInterface;
    }
}
