package com.dortefen.bangjob.common.view.observablesscrollview;

/**
 * A view whose vertical scroll position is followed by its callbacks.
 */
public interface Scrollable {

    void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks);

    /** Scrolls the content so that its scroll position becomes y (as near as it can). */
    void scrollVerticallyTo(int y);

    /**
     * The last scroll position the view worked out, in pixels.
     */
    int getCurrentScrollY();
}
