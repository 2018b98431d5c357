package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dortefen.bangbang.uicomponents.DragGridView.DragGridBaseAdapter;

/**
 * Grid of pictures shown whole inside a scrolling parent. A tap tells the OnClickItemListener; a
 * press held for the drag response time picks a picture up, and moving it reorders the adapter (a
 * DragGridBaseAdapter). Only the first itemCount cells move: a cell after them (e.g. an "add" cell)
 * stays put.
 */
public class IMDragGridView extends GridView {

    /**
     * How long, in ms, a press must be held before a drag starts. The default is 1000.
     */
    private long dragResponseMS = 1000;
    /**
     * 0 or less means no cap on itemCount.
     */
    private int maxCount;
    private int itemCount;
    private ViewGroup parentSV;
    private OnClickItemListener onClickItemListener;

    private int downPosition = INVALID_POSITION;
    private int dragPosition = INVALID_POSITION;
    private float downX;
    private float downY;
    private boolean moved;
    private boolean dragging;
    private final int touchSlop;

    private final Runnable startDrag = new Runnable() {
        @Override
        public void run() {
            // No drag if the finger moved past the slop, the press missed every cell, or it hit a
            // cell past itemCount. The same holds if the adapter cannot reorder.
            if (moved || downPosition == INVALID_POSITION || downPosition >= itemCount
                    || !(getAdapter() instanceof DragGridBaseAdapter)) {
                return;
            }
            dragging = true;
            dragPosition = downPosition;
            ((DragGridBaseAdapter) getAdapter()).setHideItem(dragPosition);
            if (parentSV != null) {
                // Stops the scrolling parent from taking the drag's moves as a scroll. ACTION_UP
                // gives them back.
                parentSV.requestDisallowInterceptTouchEvent(true);
            }
        }
    };

    public IMDragGridView(Context context) {
        this(context, null);
    }

    public IMDragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMDragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragResponseMS(long dragResponseMS) {
        this.dragResponseMS = dragResponseMS;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Set maxCount first, because it is applied only here. For example, maxCount 9 with itemCount
     * 12 gives 9.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = maxCount > 0 ? Math.min(itemCount, maxCount) : itemCount;
    }

    public void setParentSV(ViewGroup parentSV) {
        this.parentSV = parentSV;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two bits carry the
     * mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inside a scrolling parent the grid shows all its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                moved = false;
                dragging = false;
                downPosition = pointToPosition((int) downX, (int) downY);
                // The drag starts only if the press lasts dragResponseMS. Moving past the slop,
                // lifting or cancelling removes it first.
                postDelayed(startDrag, dragResponseMS);
                // Taking the down event keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (dragging) {
                    int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                    // Cells from itemCount on are never drop targets. dragPosition then follows
                    // the picked-up item, so the next move reorders from where it now is.
                    if (target != INVALID_POSITION && target < itemCount && target != dragPosition) {
                        DragGridBaseAdapter adapter = (DragGridBaseAdapter) getAdapter();
                        adapter.reorderItems(dragPosition, target);
                        dragPosition = target;
                        adapter.setHideItem(target);
                    }
                } else if (moved) {
                    removeCallbacks(startDrag);
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(startDrag);
                if (dragging) {
                    ((DragGridBaseAdapter) getAdapter()).setHideItem(INVALID_POSITION);
                    dragging = false;
                    if (parentSV != null) {
                        parentSV.requestDisallowInterceptTouchEvent(false);
                    }
                } else if (!moved && downPosition != INVALID_POSITION && onClickItemListener != null) {
                    onClickItemListener.onClickItem(downPosition);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends any drag and never counts as a tap.
                removeCallbacks(startDrag);
                if (dragging) {
                    ((DragGridBaseAdapter) getAdapter()).setHideItem(INVALID_POSITION);
                    dragging = false;
                }
                return true;
            default:
                // Other actions, such as a second pointer, go to GridView unchanged.
                return super.onTouchEvent(ev);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
