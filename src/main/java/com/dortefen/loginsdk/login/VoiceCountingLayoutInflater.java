/*
 * Replaces a view in a LinearLayout with a TextView that offers a voice verification code, and
 * runs a countdown on it through TimerPresenter. inject swaps the view, sets this object as the
 * click handler and registers a UI action that the presenter calls with the remaining seconds.
 * startCounting turns off clicks and starts the count, and detach releases the presenter and the
 * listener. inject must have found the target view before startCounting is called, because
 * startCounting uses the label view directly.
 */
package com.dortefen.loginsdk.login;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;

/**
 * <p>描述：<p/>  在layout中注入语音验证码发送TextView
 * <p>用法：</p>
 * 1、在你的项目中实例化当前类。 </br>
 * 2、调用{@link VoiceCountingLayoutInflater#inject(View, int, Listener)}</br>
 * 用你的layout和id注入语音验证码发送的TextView，</br>
 * 该id对应的原有View会被remove，然后在其位置加入一个新的TextView（父布局须为LinearLayout）。</br></br>
 * 3、不再使用时调用VoiceCountingLayoutInflater#detach()。</br>
 */
public class VoiceCountingLayoutInflater implements View.OnClickListener {

    private final String countdownStr = "s后重发语音";

    private final String defaultBackStr = "使用语音验证码";

    private final String defaultFrontStr = "收不到短信验证码？";

    private Listener mListener;
    private VerifyMsgBean mVerifyMsgBean;
    private TimerPresenter mCountDownTimerPresenter = new TimerPresenter();
    private TextView mVoiceLabelView;
    private boolean mIsCountingOn = false;

    /**
     * Uses the built-in front text, placed before the fixed voice-code suffix.
     */
    public void inject(View contentView, int reqNoSmsCodeTextId, Listener listener) {
        inject(contentView, reqNoSmsCodeTextId, defaultFrontStr, listener);
    }

    /**
     * Takes the front text from the bean when the bean has a non-empty label. Otherwise the front
     * text is empty and only the suffix is shown.
     */
    public void inject(View contentView, int reqNoSmsCodeTextId, VerifyMsgBean verifyMsgBean, Listener listener) {
        mVerifyMsgBean = verifyMsgBean;
        inject(contentView, reqNoSmsCodeTextId, (verifyMsgBean != null && !TextUtils.isEmpty(verifyMsgBean.getLabel())) ? mVerifyMsgBean.getLabel() : "", listener);
    }

    /**
     * Returns without changes if contentView is not a ViewGroup or lacks the id, and the label
     * view then stays unset. The target's parent must be a LinearLayout, otherwise addNewTextVIew
     * throws after the old view has been removed.
     */
    private void inject(View contentView, int reqNoSmsCodeTextId, final String label, Listener listener) {
        if (contentView == null || !(contentView instanceof ViewGroup)) {
            return;
        }
        View targetV = contentView.findViewById(reqNoSmsCodeTextId);
        if (targetV == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) targetV.getParent();
        int index = parent.indexOfChild(targetV);
        parent.removeView(targetV);
        mVoiceLabelView = addNewTextVIew(parent, index, label);
        mVoiceLabelView.setOnClickListener(this);
        mCountDownTimerPresenter.attach(this);
        mCountDownTimerPresenter.addTimerCountDownAction(new UIAction<Integer>() {
            @Override
            public void onUpdateUIElements(Integer seconds) {
                // At zero or below, the two-colour label and clickability are restored. Otherwise
                // plain text replaces the spans: with the default label and 45 seconds, it shows
                // that label, then 45, then the countdown suffix, all in grey.
                if (seconds <= 0) {
                    resetTextLabel(mVoiceLabelView, label, defaultBackStr);
                    mVoiceLabelView.setClickable(true);
                } else {
                    String content = label + seconds + countdownStr;
                    mVoiceLabelView.setText(content);
                    mVoiceLabelView.setTextColor(0xff999999);
                }
            }
        });

        this.mListener = listener;
    }

    private TextView addNewTextVIew(ViewGroup parent, int index, String label) {
        TextView target = new TextView(parent.getContext());
        if (!(parent instanceof LinearLayout)) {
            // 使用的是LinearLayout.LayoutParams，所以只支持LinearLayout
            throw new IllegalStateException("Only support LinearLayout");
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 37, parent.getResources().getDisplayMetrics());
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, parent.getResources().getDisplayMetrics());
        layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, parent.getResources().getDisplayMetrics());
        resetTextLabel(target, label, defaultBackStr);
        target.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        target.setTextColor(0xff999999);
        // The 16dp top padding creates the gap above the text, since the top margin is zero.
        target.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics()),
                0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, parent.getResources().getDisplayMetrics()));
        parent.addView(target, index, layoutParams);
        return target;
    }

    /**
     * Colours the front part grey and the rest dark. With the default texts, the spans cover
     * characters 0 to 9 and 9 to 16.
     */
    private void resetTextLabel(TextView target, String front, String back) {
        String label = front + back;
        SpannableString spannableString = new SpannableString(label);
        ForegroundColorSpan colorSpanFront = new ForegroundColorSpan(0xff999999);
        spannableString.setSpan(colorSpanFront, 0, front.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff333333);
        spannableString.setSpan(colorSpan, front.length(), spannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(spannableString);
    }

    @Override
    public void onClick(View view) {
        // Click handling is left entirely to the listener; without a listener, a tap does nothing.
        if (mListener != null && mListener.onClick(view)) {
            return;
        }
    }

    /**
     * 开始倒计时
     */
    public void startCounting() {
        if (mCountDownTimerPresenter != null) {
            mVoiceLabelView.setClickable(false);
            // Passes 60000 to the presenter. Clickability comes back only when the UI action
            // reports zero or fewer seconds.
            mCountDownTimerPresenter.startCounting(60000);
        }
    }

    /**
     * 释放计时器和点击监听
     */
    public void detach() {
        // The label view keeps its current text and state; only its click listener is removed.
        if (mCountDownTimerPresenter != null) {
            mCountDownTimerPresenter.detach();
        }
        this.mListener = null;
        if (mVoiceLabelView != null) {
            mVoiceLabelView.setOnClickListener(null);
        }
    }

    /**
     * Receives taps on the label view. The returned value does not change what onClick does, and
     * nothing in this class starts the countdown on a tap, so startCounting has to be called
     * separately.
     */
    public interface Listener {
        /**
         * click语音按钮的具体处理逻辑实现
         *
         * @param clickView
         */
        public boolean onClick(View clickView);
    }
}
