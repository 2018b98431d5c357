/*
 * Cycles through a list of strings one at a time, like a ticker. Each message stays still for 1 s,
 * slides down by the view's height over 2 s, and then slides in from above over 200 ms; after that
 * the index advances and the cycle repeats, wrapping to the first message. The caller loads
 * messages with setDate and starts the cycle with startView. stopView empties the list and hides
 * the view, and with the list empty the second animation's end handler hides the view instead of
 * advancing.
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

public class TaskToastView extends RelativeLayout {

    private View view;
    /**
     * setDate copies the caller's strings into this list with addAll, so later changes to the
     * caller's list do not affect what is shown.
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * Index of the message on screen. It grows by one after each full cycle and is reset in
     * startView once it passes the end, so three messages show in the order 0, 1, 2, 0.
     */
    private int curPosition = 0;

    private TextView textView;

    public TaskToastView(Context context) {
        super(context);
        init();
    }

    public TaskToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TaskToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // The layout is inflated without a root and then added as this view's only child;
        // visibility and the animations act on that child.
        view  = LayoutInflater.from(getContext()).inflate(R.layout.layout_task_toast_view, null);
        textView = view.findViewById(R.id.task_toast_content_tv);
        addView(view);
    }

    public void setDate(List<String> date){
        list.clear();
        list.addAll(date);
    }

    public void startView(){
        if (list == null || list.isEmpty()){
            view.setVisibility(INVISIBLE);
            return;
        }
        view.setVisibility(VISIBLE);
        // Wraps the index when the previous cycle moved past the last message, or when a shorter
        // list has replaced the old one.
        if (curPosition >= list.size()){
            curPosition = 0;
        }
        textView.setText(list.get(curPosition));
        Logger.e("taskdev", "启动动画效果，list.get(0):" + list.get(curPosition));
        // The slide distance comes from getMeasuredHeight, which is 0 until the view has been
        // measured. With a height of 60, the text moves from 0 to +60 and then enters from -60
        // back to 0.
        TranslateAnimation translateAnimationOne = new TranslateAnimation(0, 0,0 ,getMeasuredHeight());
        translateAnimationOne.setDuration(2000);
        translateAnimationOne.setStartOffset(1000);
        view.startAnimation(translateAnimationOne);

        TranslateAnimation translateAnimationTwo = new TranslateAnimation(0, 0,-getMeasuredHeight(),0);
        translateAnimationTwo.setDuration(200);
        // Chains the slide-in to the end of the slide-out; each call to startView builds fresh
        // animation objects.
        translateAnimationOne.setAnimationListener(new Animation.AnimationListener() {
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
                if (list.isEmpty() || list.size() <=0){
                    view.setVisibility(INVISIBLE);
                }else {
                    curPosition ++;
                    startView();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void stopView(){
        list.clear();
        view.setVisibility(INVISIBLE);
        view.clearAnimation();
    }
}
