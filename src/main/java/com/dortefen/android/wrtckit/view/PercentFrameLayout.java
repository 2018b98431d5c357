/*
 * Lays out every visible child inside a sub-rectangle of this view whose position and size are
 * given as percentages of the view's own width and height, centring each child in that rectangle.
 * onMeasure bounds children by the percentage size and onLayout turns the percentages into pixel
 * offsets, so setPosition and dragging only need to change the four percent fields and request a
 * new layout. When draggable, touches on the first child move the rectangle, and on release the
 * rectangle snaps to the left or right edge.
 */
package com.dortefen.android.wrtckit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.android.wrtckit.util.WRTCEnvi;

public class PercentFrameLayout extends ViewGroup {
  /**
   * Origin and size of the child area in percent (0 to 100) of this layout's size; the defaults 0,
   * 0, 100, 100 give the whole layout.
   */
  private float xPercent = 0;
  private float yPercent = 0;
  private float widthPercent = 100;
  private float heightPercent = 100;
  private boolean draggable;
  /**
   * Touch-down point, in the coordinates reported by the child's touch events, that each move
   * delta is measured from.
   */
  float lastX, lastY;
  private boolean hasDragged;
  /**
   * Compared with the squared move distance in pixels to decide that a gesture counts as a drag.
   */
  private int mTouchGap = WRTCEnvi.dipToPixel(3);

  public PercentFrameLayout(Context context) {
    super(context);
  }

  public PercentFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PercentFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * @param xPercent
   *      当前view要显示的位置的左侧坐标占父view的百分比(0~100)
   * @param yPercent
   *      当前view要显示的位置的顶部坐标占父view的百分比(0~100)
   * @param widthPercent
   *      当前view要显示的宽度占父view宽度的百分比(0~100)
   * @param heightPercent
   *      当前view要显示的高度占父view高度的百分比(0~100)
   */
  public void setPosition(float xPercent, float yPercent, float widthPercent, float heightPercent) {
    // The values are only stored; they take effect at the next measure and layout pass, which this
    // method does not request.
    this.xPercent = xPercent;
    this.yPercent = yPercent;
    this.widthPercent = widthPercent;
    this.heightPercent = heightPercent;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // With an EXACTLY or AT_MOST spec this yields the spec's size; only an UNSPECIFIED spec falls
    // back to Integer.MAX_VALUE.
    int width = getDefaultSize(Integer.MAX_VALUE, widthMeasureSpec);
    int height = getDefaultSize(Integer.MAX_VALUE, heightMeasureSpec);
    setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    // Children may be at most the percentage size, e.g. width 1000 with widthPercent 25 caps them
    // at 250 pixels wide.
    int childWithMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * widthPercent / 100), MeasureSpec.AT_MOST);
    int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * heightPercent / 100), MeasureSpec.AT_MOST);
    for(int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if(child.getVisibility() != View.GONE) {
        child.measure(childWithMeasureSpec, childHeightMeasureSpec);
      }
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    float selfWidth = r - l;
    float cutWithWidth = selfWidth * widthPercent / 100;
    float selfHeight = b - t;
    float cutHeight = selfHeight * heightPercent / 100;
    // The offsets leave out l and t, the layout's position in its parent, because child.layout
    // takes coordinates relative to this view.
    float leftOffset = selfWidth * xPercent / 100;
    float topOffset = selfHeight * yPercent / 100;
    for(int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if(child.getVisibility() != View.GONE) {
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        // Centres the child in the cut area, e.g. width 1000, xPercent 72, widthPercent 25 and a
        // 200-pixel child give 720 + (250 - 200) / 2 = 745.
        int childLeft = (int) (leftOffset + (cutWithWidth - width) / 2);
        int childTop = (int) (topOffset + (cutHeight - height) / 2);
        child.layout(childLeft, childTop, childLeft + width, childTop + height);
      }
    }
  }

  public void setDraggable(boolean isDraggable) {
    draggable = isDraggable;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    View child = getChildAt(0);
    if(child != null) {
      // Only the first child is listened to, so only it can start a drag.
      child.setOnTouchListener(new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          if(draggable) {
            switch(event.getAction()) {
              case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
              case MotionEvent.ACTION_MOVE:
                if(lastX != 0 && lastY != 0) {
                  float moveX = event.getX() - lastX;
                  float moveY = event.getY() - lastY;
                  // The pixel delta becomes a percentage of this layout, e.g. a 50-pixel move
                  // across a 1000-pixel width adds 5 to xPercent.
                  xPercent += moveX / getWidth() * 100;
                  yPercent += moveY / getHeight() * 100;
                  requestLayout();
                  if((moveX * moveX + moveY * moveY) > mTouchGap) {
                    hasDragged = true;
                    return false;
                  }
                }
                break;
              case MotionEvent.ACTION_UP:
              case MotionEvent.ACTION_CANCEL:
                // After a drag, x snaps to 72 or 3 depending on which half the area was released
                // in, and y is clamped to 3..72; returning true consumes the release so the child
                // does not also treat it as a click.
                if(hasDragged) {
                  if(xPercent > 50) {
                    xPercent = 72;
                  } else {
                    xPercent = 3;
                  }
                  if(yPercent > 72) {
                    yPercent = 72;
                  }
                  if(yPercent < 3) {
                    yPercent = 3;
                  }
                  requestLayout();
                  hasDragged = false;
                  return true;
                }
                break;
            }
          }
          return false;
        }
      });
    }
  }

  @Override
  public boolean shouldDelayChildPressedState() {
    return false;
  }

}
