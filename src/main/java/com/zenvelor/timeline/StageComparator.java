/*
 * Orders stages by ascending index when the timeline's stage list is sorted.
 */
package com.zenvelor.timeline;

import java.util.Comparator;

public class StageComparator implements Comparator<BaseStage> {
    @Override
    public int compare(BaseStage left, BaseStage right) {
        return left.index - right.index;
    }
}
