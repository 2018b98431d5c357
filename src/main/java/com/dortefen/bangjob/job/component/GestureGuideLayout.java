/*
 * A guide overlay that hides itself after a horizontal swipe wider than maxX pixels, while
 * stopping its parent from intercepting the gesture.
 */
package com.dortefen.bangjob.job.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.dortefen.client.core.logger.core.Logger;

public class GestureGuideLayout extends RelativeLayout {

  /**
   * The threshold is in raw pixels, not dp, so the swipe distance needed changes with screen
   * density.
   */
  private final int maxX        = 100;
  private       int downX         = 0;


  public GestureGuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }


  public GestureGuideLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GestureGuideLayout(Context context) {
    super(context);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Screen coordinates are used so the up position is measured from the same origin as downX.
    int x = (int) ev.getRawX();
    ev.getRawY();
    switch (ev.getAction()){
      case MotionEvent.ACTION_DOWN:
        downX = x;
        Logger.i("gestureGuide","downX = " + downX);
        // Requested on down and again on each move, so a scrolling parent cannot take over the
        // swipe.
        getParent().requestDisallowInterceptTouchEvent(true);
        break;
      case MotionEvent.ACTION_MOVE:
          getParent().requestDisallowInterceptTouchEvent(true);
        break;
      case MotionEvent.ACTION_UP:
        // hide the guide once the finger has swiped far enough horizontally
        if(Math.abs(downX - x) > maxX){
          setVisibility(GONE);
        }
        break;
      default:
        break;
    }
    // Every event is still passed on to super, so children keep receiving touches even on the
    // swipe that hides the view.
    return super.dispatchTouchEvent(ev);
  }
}
