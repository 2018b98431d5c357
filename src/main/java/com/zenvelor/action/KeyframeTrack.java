package com.zenvelor.action;

import com.zenvelor.core.other.CodeMessageException;

import java.util.LinkedList;

/**
 * Holds keyframes in time order and finds the one covering a given time. It wraps the time by the
 * cycle of the most recently added keyframe and caches the last index it found.
 */
public class KeyframeTrack {
    private final LinkedList<Keyframe> keyframes = new LinkedList<>();
    private long firstStartTime = -1;
    private long lastEndTime = -1;
    /**
     * Overwritten on each add, so the last added keyframe decides the wrap.
     */
    private long cycleLength = -1;
    private int lastIndex = -1;

    public void addKeyframe(Keyframe nowKf) throws Exception {
        // A keyframe may start exactly where the previous one ended, but it may not overlap it.
        if (lastEndTime >= 0) {
            if (nowKf.getStartTime() < lastEndTime) {
                throw new CodeMessageException(131850, "两个关键帧添加顺序存在异常，必须保证先添加的关键帧时间总体小于后添加的关键帧时间。");
            }
        } else {
            firstStartTime = nowKf.getStartTime();
        }
        lastEndTime = nowKf.getEndTime();
        cycleLength = nowKf.getCycleLength();
        keyframes.add(nowKf);
    }

    public Keyframe getKeyframeAt(long nowTime_) {
        long nowTime = cycleLength != -1 ? nowTime_ % cycleLength : nowTime_;
        // Before the first key there is no value; at or past the last end, the last keyframe is
        // returned.
        if (nowTime < firstStartTime) {
            return null;
        } else if (nowTime >= lastEndTime) {
            return keyframes.getLast();
        }
        // Reuse the cached index while the time stays inside that keyframe
        if (lastIndex < 0 || lastIndex > keyframes.size() - 1 || nowTime < keyframes.get(lastIndex).getStartTime() || nowTime >= keyframes.get(lastIndex).getEndTime()) {
            lastIndex = findKeyframeIndex(nowTime);
        }
        // findKeyframeIndex returns -1 when no keyframe matches.
        if (lastIndex < 0 || lastIndex > keyframes.size() - 1) {
            return null;
        } else {
            return keyframes.get(lastIndex);
        }
    }

    private int findKeyframeIndex(long nowTime) {
        for (int i = 0; i < keyframes.size(); i++) {
            Keyframe keyframe = keyframes.get(i);
            long start = keyframe.getStartTime();
            long end = keyframe.getEndTime();
            long nowPlayTime = cycleLength != -1 ? nowTime % cycleLength : nowTime;
            // Ranges are half-open, [start, end).
            if (nowPlayTime >= start && nowPlayTime < end) {
                return i;
            }
            if (i > 0) {
                // A gap maps to the earlier keyframe: with [0,500) and [600,1000), time 550 gives
                // index 0.
                if (nowPlayTime >= keyframes.get(i - 1).getEndTime() && nowPlayTime < start) {
                    return i - 1;
                }
            }
        }
        return -1;
    }
}
