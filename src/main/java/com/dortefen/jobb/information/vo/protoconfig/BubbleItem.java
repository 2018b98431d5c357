/*
 * Contract for an item with bubble text and two separate flags, each readable and writable:
 * whether the bubble shows and whether the item is selected.
 */
package com.dortefen.jobb.information.vo.protoconfig;

public abstract class BubbleItem {
    public abstract String getBubbleData();

    public abstract boolean getBubbleShowBubble();

    public abstract void setBubbleShowBubble(boolean bubbleShowBubble);

    public abstract boolean getBubbleSelected();

    public abstract void setBubbleSelected(boolean bubbleSelected);
}
