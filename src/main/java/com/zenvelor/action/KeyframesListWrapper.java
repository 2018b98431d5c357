/*
 * Keeps keyframe groups in time order and returns the group whose key range covers a timestamp.
 * addKeyframes requires each new group to start no earlier than the previous group ended, and it
 * tracks the overall first and last key. getKeyframes caches the index of the last group found in
 * curIndex and calls findIndex for a fresh scan only when the timestamp leaves that group's range.
 */
package com.zenvelor.action;

import com.zenvelor.core.other.CodeMessageException;

import java.util.LinkedList;

/**
 * 关键帧列表封装类。
 * <p>
 * 所有需要存储进来的Keyframes组（Json: "keyframes_1"数组）都存储在这里，只需要根据传入的timestamp，判定需要使用哪个关键帧Keyframes组（Json: 数组内单个元素）。
 */
public class KeyframesListWrapper {
    private final LinkedList<Keyframes> keyframesList = new LinkedList<>();

    /**
     * A value of -1 means no group has been found yet.
     */
    private int curIndex = -1;
    /**
     * First key of the first group added. -1 means nothing has been added.
     */
    private long minKey = -1L;
    /**
     * Last key of the most recent group. -1 means nothing has been added.
     */
    private long maxKey = -1L;

    private long animCycle = -1L;

    public void addKeyframes(Keyframes keyframes) throws Exception {
        if (maxKey >= 0) {
            // Example: if the previous group ends at 1000, a group starting at 900 throws.
            if (keyframes.getFirstKey() < maxKey) {
                throw new CodeMessageException(131850,
                        "两个关键帧添加顺序存在异常，必须保证先添加的关键帧时间总体小于后添加的关键帧时间。");
            }
        } else {
            minKey = keyframes.getFirstKey();   // 第一次添加的第一个keyframes组要设定一下总体最小时间的阈值，该阈值会在getKeyframes方法中用时间戳动态判断。
        }
        maxKey = keyframes.getLastKey();

        // Each add overwrites this field, so the cycle of the last group added applies to every
        // group.
        animCycle = keyframes.getAnimCycleLength();

        this.keyframesList.add(keyframes);
    }

    public Keyframes getKeyframes(long timestamp) {
        // 如果整体动画定义了动画周期，则每次都要将timestamp与animCycle取余，得到周期内的时间戳
        if (animCycle != -1L) {
            timestamp %= animCycle;
        }

        // Before the first key there is no group. At or past maxKey the last group is used: with
        // maxKey 3000, a timestamp of 3500 returns the last group.
        if (timestamp < minKey) {
            return null;
        } else if (timestamp >= maxKey) {
            return keyframesList.getLast();
        }

        // A new scan is needed when no index is cached, or when the timestamp is outside the
        // cached group's range [first, last).
        if (curIndex < 0 || curIndex > keyframesList.size() - 1
                || timestamp < keyframesList.get(curIndex).getFirstKey() || timestamp >= keyframesList.get(curIndex).getLastKey()) {
            // 只有两种情况才会走到此处，1.当前为首次获取，2.一个关键帧群组达到了结尾，需要寻找下一个关键帧群组进行处理
            curIndex = findIndex(timestamp);
        }

        if (curIndex >= 0 && curIndex <= keyframesList.size() - 1) {    // 判定是否有适合当前时间戳的帧段
            // findIndex returning -1 falls through to null.
            return keyframesList.get(curIndex);
        }

        return null;
    }

    /**
     * Scans the groups linearly. A time inside a group's range returns that group. A time in the
     * gap between the previous group's end and this group's start returns the previous group: with
     * groups [0,1000) and [1500,2000), a time of 1200 gives index 0.
     */
    private int findIndex(long timestamp) {
        for (int i = 0; i < keyframesList.size(); i++) {
            Keyframes keyframes = keyframesList.get(i);
            long first = keyframes.getFirstKey();
            long last = keyframes.getLastKey();

            long t;
            if (animCycle != -1L) {
                t = timestamp % animCycle;
            } else {
                t = timestamp;
            }

            if (t >= first && t < last) {
                return i;
            } else if (i > 0 && t >= keyframesList.get(i - 1).getLastKey() && t < first) {
                return i - 1;
            }
        }

        return -1;
    }
}
