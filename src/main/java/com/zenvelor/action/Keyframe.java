/*
 * Parses one keyframe segment from JSON into strictly ascending key times, one value vector per
 * key, an optional cycle length and a named interpolator. The constructor checks keys before
 * values because the values length is checked against the key count, and it builds the
 * interpolator last. The interpolator gets a back-reference to this object, so it can read keys
 * and values through the getters. getValue wraps the time by the cycle length and hands it to that
 * interpolator.
 */
package com.zenvelor.action;

import android.text.TextUtils;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class Keyframe {
    private int valueSize;
    /**
     * -1 means no wrapping; any other value must be positive.
     */
    private long cycleLength;
    private long[] keyTimes;
    private long startTime = -1;
    /**
     * Starts at -1 and serves as the previous key while keys are parsed, so the first key must be
     * zero or more.
     */
    private long endTime = -1;
    /**
     * Row i holds the valueSize components for keyTimes[i].
     */
    private double[][] values;
    private BaseInterpolator interpolator;
    private double[] startValue;
    private double[] endValue;

    /** For Keyframes, which keeps its own keys and values. */
    protected Keyframe() {
    }

    public Keyframe(JSONObject json) throws Exception {
        valueSize = JsonUtil.getParameterFromJson(json, "value_size", 1);
        if (valueSize <= 0) {
            throw new CodeMessageException(131841, "value_size不合法");
        }
        cycleLength = JsonUtil.getParameterFromJson(json, "anim_cycle_length", (long) -1);
        // Zero is rejected because it would make the modulo in getValue divide by zero.
        if (cycleLength <= 0 && cycleLength != -1) {
            throw new CodeMessageException(131841, "anim_cycle_length不合法");
        }

        JSONArray keysJson;
        try {
            keysJson = json.getJSONArray("keys");
        } catch (Exception e) {
            throw new CodeMessageException(131842, "关键帧的keys为空");
        }
        if (keysJson.length() < 2) {
            throw new CodeMessageException(131843, "keys长度小于2");
        }

        keyTimes = new long[keysJson.length()];
        for (int i = 0; i < keysJson.length(); i++) {
            long nowTime;
            try {
                nowTime = keysJson.getLong(i);
            } catch (Exception e) {
                throw new CodeMessageException(131844, "关键帧的keys内容不合法");
            }
            // Strict comparison rejects duplicates: keys [0, 500, 500] fail at the third entry.
            if (nowTime <= endTime) {
                throw new CodeMessageException(131845, "关键帧的keys的值不是升序排列的");
            }
            keyTimes[i] = nowTime;
            endTime = nowTime;
        }
        startTime = keyTimes[0];

        JSONArray valuesJson;
        try {
            valuesJson = json.getJSONArray("values");
        } catch (Exception e) {
            throw new CodeMessageException(131846, "关键帧的value为空");
        }
        // For example, 3 keys with value_size 2 need exactly 6 numbers.
        if (valuesJson.length() != keysJson.length() * valueSize) {
            throw new CodeMessageException(131847, "values长度必须为keys长度乘以value_size");
        }
        try {

            values = new double[keysJson.length()][valueSize];
            double nowValue;
            for (int i = 0; i < keysJson.length(); i++) {
                for (int j = 0; j < valueSize; j++) {
                    // The flat array is read row by row: with value_size 2, values[1][0] comes
                    // from index 2 and values[1][1] from index 3.
                    nowValue = valuesJson.getDouble(i * valueSize + j);
                    values[i][j] = nowValue;
                }
            }
        } catch (Exception e) {
            throw new CodeMessageException(131848, "关键帧的values内容不合法");
        }

        // These point at the first and last rows of values itself, not at copies.
        startValue = values[0];
        endValue = values[keysJson.length() - 1];
        JSONObject interpolatorJson = null;
        String interpolatorName = null;
        // A failure while reading the interpolator config is only printed, and the code then falls
        // through to the linear default below.
        try {
            if (JsonUtil.hasParameter(json, "interpolator")) {
                interpolatorJson = json.getJSONObject("interpolator");
                if (JsonUtil.hasParameter(interpolatorJson, "name")) {
                    interpolatorName = interpolatorJson.getString("name");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fall back to linear interpolation when none is configured
        if (interpolatorJson == null || TextUtils.isEmpty(interpolatorName)) {
            interpolatorName = "LinearInterpolator";
            interpolatorJson = new JSONObject();
            interpolatorJson.put("name", interpolatorName);
        }
        // The interpolator is created from its name, with the config object as the only argument.
        interpolator = (BaseInterpolator) EntityGeneratorProtocol.generateEntity(interpolatorName, new Object[]{interpolatorJson});
        if (interpolator == null) {
            throw new CodeMessageException(131849, "插值器生成失败：" + interpolatorJson.toString());
        } else {
            interpolator.keyframes = this;
        }
    }

    public double[] getValue(long nowTime_) {
        if (interpolator != null) {
            // With a cycle of 1000, time 2300 becomes 300.
            long nowTime = cycleLength != -1 ? nowTime_ % cycleLength : nowTime_;
            return interpolator.getValue(nowTime);
        } else {
            // Only reachable through the protected constructor, because the public one throws when
            // no interpolator is built.
            return null;
        }
    }

    public int getValueSize() {
        return valueSize;
    }

    public long getCycleLength() {
        return cycleLength;
    }

    public long[] getKeyTimes() {
        return keyTimes;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public double[][] getValues() {
        return values;
    }

    public double[] getStartValue() {
        return startValue;
    }

    public double[] getEndValue() {
        return endValue;
    }
}
