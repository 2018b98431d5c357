/*
 * Shows a queue of strings one after another in a single inflated text row. startView slides the
 * head string in from one view height below over 1000 ms. A second animation waits 3000 ms, then
 * slides it up by one height over 200 ms. When that ends, the head is removed and startView runs
 * again, until the queue is empty and the row becomes invisible; stopView empties the queue and
 * clears the running animation.
 */
package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;

import java.util.ArrayList;
import java.util.List;

public class ResumeToastView extends RelativeLayout {
    private View view;
    private TextView textView;
    /**
     * Pending messages; index 0 is the one on screen.
     */
    ArrayList<String> list = new ArrayList<String>();

    public ResumeToastView(Context context) {
        super(context);
        init();
    }

    public ResumeToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResumeToastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.layout_resume_toast_item, null);
        textView = (TextView) view.findViewById(R.id.resume_toast_content_tv);
        addView(view);
    }

    /**
     * Copies the items, so later changes to the caller's list don't affect the queue; the argument
     * must be non-null.
     */
    public void setDate(List<String> list) {
        this.list.clear();
        this.list.addAll(list);
    }


    /**
     * Each message takes about 1000 + 3000 + 200 = 4200 ms. Example: with [a, b], a shows and is
     * removed, then b shows and is removed, and the next call finds the list empty and hides the
     * row.
     */
    public void startView() {

        if (list!= null && !list.isEmpty()) {
            textView.setText(list.get(0));
            view.setVisibility(View.VISIBLE);
            Logger.e("devuser","启动动画效果，list.get(0):" + list.get(0));
            // Offsets use this view's measured height, so before measurement the distance is 0 and
            // the text appears without sliding.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, getMeasuredHeight(), 0);
            translateAnimation.setDuration(1000);
            view.startAnimation(translateAnimation);

            final TranslateAnimation translateAnimationTwo = new TranslateAnimation(0, 0, 0, -getMeasuredHeight());
            // The start offset holds the text in place for 3000 ms after the slide-in finishes.
            translateAnimationTwo.setStartOffset(3000);
            translateAnimationTwo.setDuration(200);

            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.startAnimation(translateAnimationTwo);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            translateAnimationTwo.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!list.isEmpty() && list.size() > 0) {
                        // Removing the shown message before the recursive call is what moves the
                        // queue forward.
                        list.remove(0);
                        startView();
                        Logger.e("devuser", "动画效果结束！！！");
                    } else {
                        view.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
    public void stopView(){
        // The list is cleared first, so if an end callback still runs it finds an empty queue and
        // only hides the row.
        list.clear();
        view.setVisibility(View.INVISIBLE);
        view.clearAnimation();
    }
}
