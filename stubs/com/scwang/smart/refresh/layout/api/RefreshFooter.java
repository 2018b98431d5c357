package com.scwang.smart.refresh.layout.api;

import android.view.View;

/*
 * Stand-in for SmartRefreshLayout's kernel (Maven Central serves it only for the old support
 * library): a footer that a refresh layout is given for its load-more state.
 */
public interface RefreshFooter {
    View getView();
}
