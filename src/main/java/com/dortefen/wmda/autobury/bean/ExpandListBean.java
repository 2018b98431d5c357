/*
 * Records one entry's place in an expandable list: a packed position, group and child indexes and
 * a child count, set only by the constructor and read through getters. getPosition returns the
 * packed value.
 */
package com.dortefen.wmda.autobury.bean;

public class ExpandListBean {
    long packedPosition;
    int groupIndex;
    int childIndex;
    int childCount;

    public ExpandListBean(long packedPosition, int groupIndex, int childIndex, int childCount) {
        this.packedPosition = packedPosition;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.childCount = childCount;
    }

    public long getPosition() {
        return packedPosition;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getChildIndex() {
        return childIndex;
    }

    public int getChildCount() {
        return childCount;
    }

}
