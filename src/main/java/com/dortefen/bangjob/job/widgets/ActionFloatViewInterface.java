/*
 * The contract the float-view manager drives: content setters, position and ratio updates, delayed
 * open, close, and visibility.
 */
package com.dortefen.bangjob.job.widgets;

public interface ActionFloatViewInterface {
    void setActionIcon(String url);
    void setActionText(String text);
    void updateStatus(int mode, float heightRatio, float widthRatio);
    void sendOpenDelayed(boolean animationOn, long delay);
    void sendClose(boolean animationOn);
    void setVisibility(int visibility);
}
