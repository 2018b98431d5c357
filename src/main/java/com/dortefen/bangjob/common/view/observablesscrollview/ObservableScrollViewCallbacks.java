package com.dortefen.bangjob.common.view.observablesscrollview;

/**
 * Told of the scrolling of a {@link Scrollable} view.
 */
public interface ObservableScrollViewCallbacks {

    /**
     * @param scrollY     the content's vertical scroll position
     * @param firstScroll the first scroll of a touch
     * @param dragging    the user's finger is moving it
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    /**
     * A finger went down on the view; the next scroll is reported as the first one.
     */
    void onDownMotionEvent();

    /**
     * scrollState is the last direction of the touch, or STOP if the touch did not scroll.
     */
    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
