/*
 * Holds one stage's timing and source data in package-private fields that code in this package
 * fills in and others read through getters. VideoDeleteControl doubles the left transition
 * duration when deriving start points, and it clears neighbours' transitions by writing these
 * fields directly.
 */
package com.zenvelor.timeline;

import com.zenvelor.core.IUnProguard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StageInfo implements IUnProguard {

    /**
     * Marks int fields that hold TYPE_VIDEO or TYPE_IMAGE; the annotation is dropped at compile
     * time and checks nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StageType {}

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_IMAGE = 1;

    String stageHash;
    long absoluteStartPoint;
    long absoluteLength;
    long absoluteVideoStartPoint;
    long absoluteVideoLength;
    float leftTransitDuration;
    float rightTransitDuration;
    int degree;
    int sourceWidth;
    String sourceUrl;
    @StageType int stageType;
    long videoOriginalLength;
    /**
     * Stays 1 until other code sets it.
     */
    float speed= 1;

    public int getSourceWidth() {
        return sourceWidth;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public int getDegree() {
        return degree;
    }

    public String getStageHash() {
        return stageHash;
    }

    public long getAbsoluteStartPoint() {
        return absoluteStartPoint;
    }

    public long getAbsoluteLength() {
        return absoluteLength;
    }

    public long getAbsoluteVideoStartPoint() {
        return absoluteVideoStartPoint;
    }

    public long getAbsoluteVideoLength() {
        return absoluteVideoLength;
    }

    public int getStageType() {
        return stageType;
    }

    /**
     * A stageType other than the two constants makes both this method and isImageType return
     * false.
     */
    public boolean isVideoType(){
        return stageType == TYPE_VIDEO;
    }

    public boolean isImageType(){
        return stageType == TYPE_IMAGE;
    }

    public long getVideoOriginalLength() {
        return videoOriginalLength;
    }

    public float getSpeed() {
        return speed;
    }

    public float getLeftTransitDuration() {
        return leftTransitDuration;
    }

    public float getRightTransitDuration() {
        return rightTransitDuration;
    }

    @Override
    public String toString() {
        // Lists only the hash, the placement and the transition fields.
        return stageHash + ", absoluteStartPoint:"+absoluteStartPoint + ", absoluteLength:"
                + absoluteLength + " leftTransitDuration:"+ leftTransitDuration+" rightTransitDuration:"+ rightTransitDuration;
    }
}
