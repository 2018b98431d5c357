/*
 * Base for full-screen popups that wrap a subclass's view in a half-transparent black frame and
 * slide that view in below an anchor view. The context constructor builds the tree once: initView
 * supplies the root view, the frame holds it, and initCommonContentView sets the window flags.
 * Each show call first sets the soft-input mode, then calls refreshData, then places the window
 * according to platform level, and last starts the slide-in and fade-in animations. Subclasses
 * supply initView and refreshData.
 */
package com.dortefen.bangbang.uicomponents.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;

public abstract class AbsPopupWindow extends PopupWindow {
    protected Context mContext;
    protected View mRootView;
    protected Activity mActivity;
    protected FrameLayout mFrameLayout;
    /**
     * Length in milliseconds of both the slide and the fade.
     */
    private static final int ANIMATION_TIME = 350;

    public AbsPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor builds the view tree, and the context must be an Activity or the cast
     * throws ClassCastException. initView runs from here, before any subclass field initializers,
     * so it cannot rely on them.
     */
    public AbsPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        mActivity = (Activity) context;
        this.mRootView = initView();
        mFrameLayout = new FrameLayout(mContext);
        mFrameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        // Alpha 0x80 over black dims the screen behind the content to about half.
        mFrameLayout.setBackgroundColor(Color.parseColor("#80000000"));
        mFrameLayout.setFocusable(true);
        mFrameLayout.setFocusableInTouchMode(true);
        mFrameLayout.addView(this.mRootView);
        setContentView(mFrameLayout);
        initCommonContentView();
    }

    protected void initCommonContentView() {
        setHeight(LayoutParams.MATCH_PARENT);
        setWidth(LayoutParams.MATCH_PARENT);
        // Measuring with unspecified sizes gives mRootView a measured height that showAsDropDown
        // later uses as the slide distance.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        // An empty background lets outside touches and the back key dismiss the window on older
        // platform levels.
        setBackgroundDrawable(new ColorDrawable());
        // Zero turns off the window animation, leaving only the view animations started in
        // createInAnimation.
        setAnimationStyle(0);
    }

    abstract public View initView();

    abstract public void refreshData();

    public void show(View view) {
        showAsDropDown(view);
    }

    public void showAsDropDown(View view) {
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Subclass data is refreshed on every show, before the window is placed.
        refreshData();
        // On API 25 and up the height is cut to the space under the anchor: with a 1920-pixel
        // screen, an anchor bottom of 300 and a 120-pixel navigation bar, the popup is 1500 pixels
        // tall.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            setHeight(ScreenUtils.getScreenHeight(mContext) - rect.bottom - ScreenUtils.getNavBarHeight(mContext));
            super.showAsDropDown(view);
        } else {
            // On API 24 the window is placed by hand at the anchor's y in the window plus its
            // height, against the decor view, and update applies the placement.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                int i = view.getHeight();
                showAtLocation(mActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + i);
                update();
            } else {
                super.showAsDropDown(view);
            }
        }
        // The slide starts one content height above the final spot; if the root view was never
        // measured, the window height is used instead.
        int i = 0;
        if (mRootView.getMeasuredHeight() == 0) {
            i = getHeight();
        } else {
            i = mRootView.getMeasuredHeight();
        }
        createInAnimation(mContext, -i);
    }

    /**
     * Skipping super.dismiss when nothing is showing makes repeated calls harmless.
     */
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public View getRootView() {
        return mRootView;
    }

    public void setRootView(View mRootView) {
        this.mRootView = mRootView;
    }

    /**
     * Slides mRootView from pageHeight to zero and, when the frame exists, fades the frame in over
     * the same time, with fill-after holding the end state. Any exception is only printed.
     */
    private void createInAnimation(Context context, int pageHeight) {
        try {
            AnimationSet animationSet = new AnimationSet(context, null);
            animationSet.setFillAfter(true);
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, pageHeight, 0.0F);
            translateAnimation.setDuration(ANIMATION_TIME);
            animationSet.addAnimation(translateAnimation);
            if (null != mFrameLayout) {
                mRootView.setAnimation(animationSet);
                AnimationSet frameLocalAnimationSet = new AnimationSet(this.mContext, null);
                frameLocalAnimationSet.setFillAfter(true);
                AlphaAnimation frameLocalAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
                frameLocalAlphaAnimation.setDuration(ANIMATION_TIME);
                frameLocalAnimationSet.addAnimation(frameLocalAlphaAnimation);
                mFrameLayout.startAnimation(frameLocalAnimationSet);
            } else {
                mRootView.startAnimation(animationSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createOutAnimation(Context context, int pageHeight) {
        try {
            AnimationSet animationSet = new AnimationSet(context, null);
            animationSet.setFillAfter(true);
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, pageHeight);
            translateAnimation.setDuration(ANIMATION_TIME);
            animationSet.addAnimation(translateAnimation);
            mRootView.setAnimation(animationSet);
            if (null != mFrameLayout) {
                mRootView.setAnimation(animationSet);
                AnimationSet frameLocalAnimationSet = new AnimationSet(this.mContext, null);
                frameLocalAnimationSet.setFillAfter(true);
                AlphaAnimation frameLocalAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
                frameLocalAlphaAnimation.setDuration(ANIMATION_TIME);
                frameLocalAnimationSet.addAnimation(frameLocalAlphaAnimation);
                mFrameLayout.startAnimation(frameLocalAnimationSet);
            } else {
                mRootView.startAnimation(animationSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
