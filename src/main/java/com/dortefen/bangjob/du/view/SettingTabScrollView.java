/*
 * Scroll view for a settings header that collapses as the user scrolls. Each onScrollChanged first
 * forwards to an optional listener. It then moves and shrinks the head icon, slides and fades the
 * name, raises the scan, edit and setting icons, and toggles the message icon and score badge. The
 * views are set through setters and may be null, in which case their part is skipped. init
 * converts all dp thresholds to pixels once at construction.
 */
package com.dortefen.bangjob.du.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.utils.ZCMCrashReport;

public class SettingTabScrollView extends ScrollView {
    private IOnScrollChangedListener scrollChangedListener;

    /**
     * Scroll range in pixels over which the head icon collapses. It equals startPositionY minus
     * endPositionY (69 - (-12.5) = 81.5 dp), so at the end of the range the icon sits exactly at
     * endPositionY.
     */
    private int scrollDistance;

    private View headIcon;
    private View scanIcon;
    private View editIcon;
    private View messageIcon;
    private View settingIcon;
    private View headScore;
    private View nameTv;
    private View horizontalListView;

    private int startPositionY;
    private int endPositionY;

    /**
     * The top-row icons follow the same scheme: they rise from 15 dp to 7.5 dp over the first 7.5
     * dp of scroll.
     */
    private int editIconStartPosition;
    private int editIconEndPosition;
    private int editIconScrollDistance;

    private Context context;

    public SettingTabScrollView(Context context) {
        super(context);
        init(context);
    }

    public SettingTabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingTabScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setHeadIcon(View headIcon) {
        this.headIcon = headIcon;
    }

    public void setScanIcon(View scanIcon) {
        this.scanIcon = scanIcon;
    }

    public void setEditIcon(View editIcon) {
        this.editIcon = editIcon;
    }

    public void setSettingIcon(View settingIcon) {
        this.settingIcon = settingIcon;
    }
    public void setMessageIcon(View messageIcon) {
        this.messageIcon = messageIcon;
    }

    public void setHorizontalListView(View horizontalListView) {
        this.horizontalListView = horizontalListView;
    }

    public void setNameTv(View nameTv) {
        this.nameTv = nameTv;
    }

    private void init(Context context) {
        this.context = context;
        scrollDistance = DensityUtil.dip2px(context, 81.5f);
        endPositionY = DensityUtil.dip2px(context, -12.5f);
        startPositionY = DensityUtil.dip2px(context, 69.0f);

        editIconEndPosition = DensityUtil.dip2px(context, 7.5f);
        editIconStartPosition = DensityUtil.dip2px(context, 15.0f);
        editIconScrollDistance = DensityUtil.dip2px(context, 7.5f);
    }

    public void setScrollChangedListener(IOnScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    /**
     * Compared directly with the scroll offset in pixels, not converted from dp.
     */
    private final int HEAD_SCORE_INVISIABLE_MIN_MARGIN = 10;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }

        if (headIcon != null) {
            int deltaY = oldt - t;
            // Inside the range, position and scale follow the offset, and the bottom-left pivot
            // keeps that corner anchored while the icon shrinks. Halfway through the range, the
            // icon is about 40.75 dp above its start and scaled to 1 - 0.4 * 0.5 = 0.8.
            if (Math.abs(t) < scrollDistance) {
                headIcon.setY(startPositionY - Math.abs(t));
                headIcon.setPivotX(0);
                headIcon.setPivotY(headIcon.getHeight());
                headIcon.setScaleX(getScaleParam(t));
                headIcon.setScaleY(getScaleParam(t));
            } else if ((deltaY < 0 && Math.abs(oldt) < scrollDistance) && Math.abs(t) > scrollDistance) {
                headIcon.setY(endPositionY);
                headIcon.setPivotX(0);
                headIcon.setPivotY(headIcon.getHeight());
                headIcon.setScaleX(1 - getScale());
                headIcon.setScaleY(1 - getScale());
            } else if ((deltaY > 0 && Math.abs(t) < scrollDistance) && Math.abs(oldt) > scrollDistance) {
                headIcon.setY(startPositionY);
                headIcon.setPivotX(0);
                headIcon.setPivotY(headIcon.getHeight());
                headIcon.setScaleX(1);
                headIcon.setScaleY(1);
            }

            if (nameTv != null) {

                nameTv.setVisibility(View.VISIBLE);

                Rect rect = new Rect();
                headIcon.getLocalVisibleRect(rect);

                // Width of the head icon that lies outside its local visible rect; the name shifts
                // left by that amount.
                int currentZoomWidth = headIcon.getWidth() - rect.right;
                //name隐藏动画最大宽度
                int maxNameAnimDistance = headIcon.getWidth() - (int) (headIcon.getWidth() * (1 - getScale()));
                nameTv.setTranslationX(-currentZoomWidth);
                // Alpha ramps with that width against the maximum shrink. Below half of it the
                // name is invisible, from 80% it is opaque, and in between it rises linearly. With
                // a 100 px icon the maximum is 100 - 60 = 40, so 16 gives 0, 26 gives (26 - 20) /
                // 12 = 0.5, and 32 gives 1.
                if (Math.abs(currentZoomWidth) < maxNameAnimDistance / 2) {
                    nameTv.setAlpha(0f);
                } else if (Math.abs(currentZoomWidth) >= maxNameAnimDistance * 0.8) {
                    nameTv.setAlpha(1f);
                } else {
                    float alpha = (Math.abs(currentZoomWidth) - maxNameAnimDistance * 0.5f) / (maxNameAnimDistance * (float) 0.3);
                    nameTv.setAlpha(alpha);
                }
            }
        }

        // Inside the first 7.5 dp the icons track the offset, and they snap to the end position
        // when one downward event jumps past it.
        if (Math.abs(t) < editIconScrollDistance) {
            if (scanIcon != null) {
                scanIcon.setY(editIconStartPosition - Math.abs(t));
            }
            if (editIcon != null) {
                editIcon.setY(editIconStartPosition - Math.abs(t));
            }
            if (settingIcon != null) {
                settingIcon.setY(editIconStartPosition - Math.abs(t));
            }
        } else if (((oldt - t) < 0 && Math.abs(oldt) < editIconScrollDistance) && Math.abs(t) > editIconScrollDistance) {
            if (scanIcon != null) {
                scanIcon.setY(editIconEndPosition);
            }
            if (editIcon != null) {
                editIcon.setY(editIconEndPosition);
            }
            if (settingIcon != null) {
                settingIcon.setY(editIconEndPosition);
            }
        } else if (((oldt - t) > 0 && Math.abs(t) < editIconScrollDistance) && Math.abs(oldt) > editIconScrollDistance) {
            if (scanIcon != null) {
                scanIcon.setY(editIconStartPosition);
            }
            if (editIcon != null) {
                editIcon.setY(editIconStartPosition);
            }
            if (settingIcon != null) {
                settingIcon.setY(editIconStartPosition);
            }
        }

        // The message icon is shown only when the view is scrolled exactly to the top.
        if (Math.abs(t) == 0) {
            if (messageIcon != null) {
                messageIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (messageIcon != null) {
                messageIcon.setVisibility(View.GONE);
            }
        }


        if (headScore != null) {

            // The score badge shows only when enabled through setHeadScoreVisiable and the offset
            // is at most 10 px; otherwise it is hidden.
            if (isHeadScoreVisiable && t <= HEAD_SCORE_INVISIABLE_MIN_MARGIN) {

                if (headScore.getVisibility() == View.GONE) {
                    headScore.setVisibility(View.VISIBLE);
                }
            } else {

                if (headScore.getVisibility() == View.VISIBLE) {
                    headScore.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Total horizontal and vertical travel of the current gesture since ACTION_DOWN, plus the last
     * pointer position.
     */
    private float xDistance, yDistance, xLast, yLast;

    /**
     * Linear scale from 1 at offset 0 down to 1 - getScale() = 0.6 at offset scrollDistance.
     */
    private float getScaleParam(int scrollY) {
        return 1 - getScale() * Math.abs(scrollY) / (float) scrollDistance;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                yDistance = xDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                // Once horizontal travel exceeds vertical, the gesture is left to the children
                // instead of being taken for vertical scrolling; until then the parent decides.
                if (xDistance > yDistance) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        try {
            super.dispatchRestoreInstanceState(container);
        } catch (Exception ex) {
            // If restoring fails, the saved entry keyed by this view's id is removed from the
            // container and every exception is dropped, so the failure does not propagate.
            try{
                container.remove(getId());
            }catch (Exception ex2){
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        try {
            super.onRestoreInstanceState(state);
        }catch (Exception ex){
            // A failed restore is reported with the view id and the state text instead of being
            // rethrown.
            ZCMCrashReport.report(ex, "SettingTabScrollView"+";;id="+getId()+";;" + " state==>" + (state != null ? state.toString() : "null"));
        }
    }

    public interface IOnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public View getHeadScore() {
        return headScore;
    }

    public void setHeadScore(View headScore) {
        this.headScore = headScore;
    }

    /**
     * Enabling shows the badge at once if it is GONE. Disabling only records the flag, and the
     * next scroll change hides the badge.
     */
    public void setHeadScoreVisiable(boolean headScoreVisiable){
        isHeadScoreVisiable = headScoreVisiable;
        if(headScore != null& isHeadScoreVisiable){
            if(headScore.getVisibility() == View.GONE){
                headScore.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isHeadScoreVisiable = false;

    private float getScale() {
        return 0.4f;
    }
}
