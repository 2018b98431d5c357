/*
 * Callbacks a child fires after scrolling to the top ends and after a load finishes.
 */
package com.dortefen.bangjob.job.fragment;

public interface OnJobChildOperationListener {
    void onExpanded();
    void onRefreshComplete();
}
