/*
 * Parses named keyframe arrays out of the action's JSON and, per render frame, turns the render
 * context into the keyframe values for that frame. parseKeyframes must run for a name before
 * getKeyframes can return anything but null for it. updateMarkedStartPoint sets the zero point
 * that each lookup subtracts from the render duration, so keyframe time counts from when this
 * animation starts. release empties the map and sets it to null, so it must be the last call on
 * the helper.
 */
package com.zenvelor.action;

import android.text.TextUtils;

import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.RenderContext;
import com.dortefen.bangjob.permission.LogProxy;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 关键帧帮助类
 */
public class KeyframesHelper {
    // 已被解析出来的关键帧列表。
    // Key 表示Json属性名，Value 表示关键帧列表
    private HashMap<String, KeyframesListWrapper> mKeyframesListMap = new HashMap<>();

    /**
     * Zero means not yet marked. While it is zero, relative time equals the whole render duration.
     */
    private long marked_absoluteStartPoint = 0; // 关键帧渲染时间戳计算以动画开始时为0点，并不以整体渲染开始为0点。

    private JSONObject inputJson;

    public KeyframesHelper(JSONObject json) throws Exception {
        this.inputJson = json;
    }

    private long calculateRelativeTimestamp(RenderContext rc) {
        /*
         * 需要在渲染时间戳基础上，减去本关键帧播放开始的时间戳，关键帧播放开始时间戳标定为0
         */
        return rc.getRenderAbsoluteDur() - marked_absoluteStartPoint;
    }

    /**
     * 传入关键帧Json属性名和RenderContext渲染上下文，返回计算后的关键帧所有参数。
     *
     * @param keyKey 关键帧Json属性名
     * @param rc     渲染上下文
     * @return 关键帧参数，没有可用关键帧时为null
     */
    public double[] getKeyframes(String keyKey, RenderContext rc) {
        // Null here means parseKeyframes was never run for this name.
        KeyframesListWrapper keyframesWrapper = mKeyframesListMap.get(keyKey);

        if (null != keyframesWrapper) {
            // Relative time: a render duration of 5300 with a start point of 5000 gives 300.
            long timestamp = calculateRelativeTimestamp(rc);
            long absoluteMillis = rc.getTimestamp();
            long lastMillis = rc.getLastTimestamp();
            long nextMillis = rc.getNextTimestamp();

            LogProxy.d("onPlaying", "key: " + timestamp);

            // The wrapper picks the group that covers this time. It returns null when the time
            // falls before the first group.
            Keyframes mCurKeyframes = keyframesWrapper.getKeyframes(timestamp);
            if (null != mCurKeyframes) {
                long animCycle = mCurKeyframes.getAnimCycleLength();
                if (animCycle != -1L) { // 如果是带动画周期的组，把时间戳调整为阶段时间戳
                    // A cycle of 1000 turns 2300 into 300, the phase within the cycle.
                    timestamp %= animCycle;
                }
                // 若超出第一个key，区间上左边界为第一个key（即第一个使用该LayoutXxx的位置左边为关键帧第一帧）
                if (lastMillis != 0 && absoluteMillis - lastMillis > 0 && timestamp - (absoluteMillis - lastMillis) < mCurKeyframes.getFirstKey()) {
                    // The test above fires when the previous frame's time would fall before the
                    // first key, with 0 meaning there is no previous frame. Example: absolute
                    // 1000, last 960, timestamp 30 gives 30 - 40 = -10, which is below a first key
                    // of 0, so the timestamp clamps to 0.
                    timestamp = mCurKeyframes.getFirstKey();
                }
                // 若超出最后一个key，区间右边界为最后一个key（即没有最后一个动画右边的剩余位置的关键帧展示）
                if (nextMillis != 0 && nextMillis - absoluteMillis > 0 && timestamp + nextMillis - absoluteMillis > mCurKeyframes.getLastKey()) {
                    // Symmetric clamp at the end: timestamp 980 plus a gap of 40 to the next frame
                    // gives 1020, which passes a last key of 1000, so 1000 is used. A next
                    // timestamp of 0 means there is no next frame.
                    timestamp = mCurKeyframes.getLastKey();
                }
                return mCurKeyframes.getValue(timestamp);
            }
        }

        // Reached when no list is parsed for the name or no group covers the time.
        return null;
    }

    /**
     * 解析JSON中定义的关键帧Keyframes组。
     *
     * @param keyKey 指向的关键帧Group对象命名
     * @throws Exception
     */
    public void parseKeyframes(String keyKey) throws Exception {
        if (TextUtils.isEmpty(keyKey)) {
            // A null or empty name is rejected before any JSON access.
            throw new CodeMessageException(131851, "入参JsonName为空");
        }

        // org.json throws if the name is missing or does not hold an array.
        JSONArray keyframesArray = inputJson.getJSONArray(keyKey);
        KeyframesListWrapper keyframesListWrapper = new KeyframesListWrapper();

        for (int i = 0; i < keyframesArray.length(); i++) {
            JSONObject subJsonObj = keyframesArray.getJSONObject(i);
            Keyframes mKeyframes = new Keyframes(subJsonObj);
            // addKeyframes throws when groups are out of time order. The whole parse then aborts,
            // and the map keeps its earlier entry.
            keyframesListWrapper.addKeyframes(mKeyframes);
        }

        // Parsing the same name again replaces its earlier list.
        mKeyframesListMap.put(keyKey, keyframesListWrapper);
    }

    /**
     * 释放
     */
    public void release() {
        // The null guard makes a repeated release harmless.
        if (null != mKeyframesListMap) {
            mKeyframesListMap.clear();
            mKeyframesListMap = null;
        }
    }

    /**
     * 标记开始时间点
     */
    public void updateMarkedStartPoint(long marked_absoluteStartPoint) {
        // Only the first nonzero mark sticks. A call while the mark is still zero sets it, and
        // later calls are ignored.
        if (this.marked_absoluteStartPoint == 0) {
            this.marked_absoluteStartPoint = marked_absoluteStartPoint;
        }
    }

}
