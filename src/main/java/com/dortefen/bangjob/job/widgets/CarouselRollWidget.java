/*
 * A text carousel that cycles a list of strings through three stacked slots. Each startView call
 * fills the left, top and bottom slots with the entries at index+2, index+1 and index, wrapping
 * around the list size. It then runs a slide-in, a fade-and-drop and a fade-out. When the left
 * slide ends, the next call is scheduled two seconds later and index advances. setDate supplies
 * the strings; stopView clears them, so the next scheduled startView hides the view and ends the
 * loop.
 */
package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播 控件
 * 文字轮播，动画效果实现
 */
public class CarouselRollWidget extends RelativeLayout {
    ArrayList<String> list = new ArrayList<>();

    private View view;
    private RelativeLayout layoutLeft;
    private RelativeLayout layoutTop;
    private RelativeLayout layoutBottom;
    private TextView textViewLeft;
    private TextView textViewTop;
    private TextView textViewBottom;

    /**
     * Grows by one per cycle and is never reset; getText wraps it with a modulo.
     */
    private int index;

    public CarouselRollWidget(Context context) {
        super(context);
        init();
    }

    public CarouselRollWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarouselRollWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without a parent and then added to this view.
        this.view = LayoutInflater.from(getContext()).inflate(R.layout.layout_carouse_roll, null);
        this.layoutLeft = this.view.findViewById(R.id.resume_toast_content_layout_left);
        this.layoutTop = this.view.findViewById(R.id.resume_toast_content_layout_top);
        this.layoutBottom = this.view.findViewById(R.id.resume_toast_content_layout_bottom);
        this.textViewLeft = this.view.findViewById(R.id.resume_toast_content_tv_left);
        this.textViewTop = this.view.findViewById(R.id.resume_toast_content_tv_top);
        this.textViewBottom = this.view.findViewById(R.id.resume_toast_content_tv_bottom);
        addView(this.view);
    }

    /**
     * Copies the entries, so later changes to the caller's list don't reach the carousel.
     */
    public void setDate(List<String> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    /**
     * 启动轮播动画
     */
    public void startView() {
        // An empty list hides the view and returns without rescheduling, which is how the loop
        // stops.
        if (list == null || list.isEmpty()) {
            this.view.setVisibility(INVISIBLE);
            return;
        }
        this.view.setVisibility(VISIBLE);
        Logger.e("carouse", "启动动画效果，list.get(0):" + list.get(0));
        // With [A,B,C] and index 0, the slots are left C, top B and bottom A; on the next cycle
        // they are left A, top C and bottom B.
        this.textViewLeft.setText(getText(index + 2));
        // Starts its own measured width to the left; before layout that width is 0, so there is no
        // movement.
        TranslateAnimation left2In = new TranslateAnimation(0 - this.layoutLeft.getMeasuredWidth(), 0, 0, 0);
        left2In.setDuration(600);
        this.layoutLeft.startAnimation(left2In);
        this.textViewTop.setText(getText(index + 1));
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.9f, 0.5f);
        alphaAnimation.setDuration(500);
        // Drops the top slot by the widget height minus 24 dp, and fill-after keeps it at the end
        // position.
        TranslateAnimation top2BottomAnimation = new TranslateAnimation(0, 0, 0, getMeasuredHeight() - dp2px(24f));
        top2BottomAnimation.setDuration(500);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(top2BottomAnimation);
        animationSet.setFillAfter(true);
        this.layoutTop.startAnimation(animationSet);
        this.textViewBottom.setText(getText(index));
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.5f, 0.0f);
        alphaAnimation1.setDuration(500);
        this.layoutBottom.startAnimation(alphaAnimation1);
        // Only the left slide drives the loop; the other two animations run without listeners.
        left2In.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The next cycle starts 2000 ms after the 600 ms slide ends, and index is advanced
                // immediately, before the delayed call runs.
                postDelayed(() -> startView(), 2000);
                index++;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 轮播 展示的内容
     */
    private String getText(int index) {
        // An empty list yields an empty string; otherwise the index wraps, so index 5 with size 3
        // gives entry 2.
        if (this.list == null || this.list.size() == 0)
            return "";
        int size = this.list.size();
        return this.list.get(index % size);
    }

    /**
     * 停止轮播动画
     */
    public void stopView() {
        // The pending delayed startView still runs, but it finds the list empty, hides the view
        // and stops rescheduling.
        this.list.clear();
        this.view.setVisibility(INVISIBLE);
        this.view.clearAnimation();
    }

    protected int dp2px(float dipValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, for example 24 dp at density 2.0 gives 48.
        return (int) (dipValue * scale + 0.5f);
    }
}
