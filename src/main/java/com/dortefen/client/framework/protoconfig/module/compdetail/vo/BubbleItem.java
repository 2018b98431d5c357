/*
 * Abstract bubble entry: subclasses supply its text and hold two flags, selected and show-bubble,
 * which callers can read and change.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

public abstract class BubbleItem {
    public abstract String getBubbleData();
    public abstract boolean getBubbleSelected();
    public abstract void setBubbleSelected(boolean bubbleSelected);
    public abstract boolean getBubbleShowBubble();
    public abstract void setBubbleShowBubble(boolean bubbleShowBubble);
}
