/*
 * Parses and checks a keyframe animation description from JSON, then answers value queries through
 * an interpolator. The constructor reads value_size, an optional cycle length, strictly rising key
 * times and a flat values array, and fails with a coded exception at the first bad field. It then
 * builds an interpolator by name, falling back to a linear one. It links the interpolator back to
 * this object, so the interpolator can read keys and end values through the Keyframe getters.
 * getValue wraps the timestamp into the cycle, if one is set, and hands it to that interpolator.
 */
package com.zenvelor.action;

import android.text.TextUtils;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 关键帧类。
 */

public class Keyframes extends Keyframe {

    private static final String KEY_TIMESTAMP_KEY = "keys";
    private static final String KEY_VALUE_INFO = "values";
    private static final String KEY_PARAM_SIZE = "value_size";
    private static final String KEY_INTERPOLATOR = "interpolator";
    private static final String KEY_INTERPOLATOR_NAME = "name";
    private static final String KEY_ANIM_CYCLE = "anim_cycle_length";

    private int valueSize;
    private BaseInterpolator interpolator;

    private long[] keys;
    /**
     * -1 is the starting point for the ascending check, so the first key must be 0 or more.
     */
    private long firstKey = -1;
    private long lastKey = -1;
    private double[][] values;
    private double[] firstValues;
    private double[] lastValues;

    /**
     * -1 means the animation does not repeat; any other stored value is positive.
     */
    private long animCycleLength;

    /**
     * With a cycle of 1000, timestamp 2500 is reduced to 500 before interpolation; without a cycle
     * the timestamp is passed unchanged.
     */
    public double[] getValue(long timestamp) {
        if (interpolator != null) {
            long realTimestamp = timestamp;
            if (animCycleLength != -1) {
                realTimestamp = timestamp % animCycleLength;
            }
            return interpolator.getValue(realTimestamp);
        }
        return null;
    }

    public int getValueSize() {
        return valueSize;
    }

    public long getAnimCycleLength() {
        return animCycleLength;
    }

    public long[] getKeys() {
        return keys;
    }

    public long getFirstKey() {
        return firstKey;
    }

    public long getLastKey() {
        return lastKey;
    }

    public double[][] getValues() {
        return values;
    }

    public double[] getFirstValues() {
        return firstValues;
    }

    public double[] getLastValues() {
        return lastValues;
    }

    // The interpolator reads these through the Keyframe type.
    @Override
    public long getCycleLength() {
        return animCycleLength;
    }

    @Override
    public long[] getKeyTimes() {
        return keys;
    }

    @Override
    public long getStartTime() {
        return firstKey;
    }

    @Override
    public long getEndTime() {
        return lastKey;
    }

    @Override
    public double[] getStartValue() {
        return firstValues;
    }

    @Override
    public double[] getEndValue() {
        return lastValues;
    }

    public Keyframes(JSONObject object) throws Exception {
        // value_size defaults to 1 when absent.
        valueSize = JsonUtil.getParameterFromJson(object, KEY_PARAM_SIZE, new Integer(1));
        if (valueSize <= 0) {
            throw new CodeMessageException(131841, "value_size不合法");
        }
        animCycleLength = JsonUtil.getParameterFromJson(object, KEY_ANIM_CYCLE, new Long(-1));
        // Zero and negative lengths are rejected except the -1 "no cycle" marker.
        if (animCycleLength <= 0 && animCycleLength != -1) {
            throw new CodeMessageException(131841, "anim_cycle_length不合法");
        }
        JSONArray jsonKeys = null;
        try {
            jsonKeys = object.getJSONArray(KEY_TIMESTAMP_KEY);
        } catch (Exception e) {
            throw new CodeMessageException(131842, "关键帧的keys为空");
        }
        // At least two keys are needed so there is a start and an end to interpolate between.
        if(jsonKeys.length() < 2){
            throw new CodeMessageException(131843, "keys长度小于2");
        }
        keys = new long[jsonKeys.length()];
        long key = 0;
        for (int i = 0; i < jsonKeys.length(); i++) {
            try {
                key = jsonKeys.getLong(i);
            } catch (Exception e) {
                throw new CodeMessageException(131844, "关键帧的keys内容不合法");
            }
            // Keys must strictly rise: [0, 500, 500] fails at the third entry, so duplicate times
            // are rejected.
            if (key > lastKey) {
                keys[i] = key;
                lastKey = key;
            } else {
                throw new CodeMessageException(131845, "关键帧的keys的值不是升序排列的");
            }
        }
        firstKey = keys[0];
        JSONArray jsonValues = null;
        try {
            jsonValues = object.getJSONArray(KEY_VALUE_INFO);
        } catch (Exception e) {
            throw new CodeMessageException(131846, "关键帧的value为空");
        }
        // The values array is flat: three keys with value_size 2 need exactly six numbers.
        if (jsonValues.length() != jsonKeys.length() * valueSize) {
            throw new CodeMessageException(131847, "values长度必须为keys长度乘以value_size");
        }
        try {
            values = new double[jsonKeys.length()][valueSize];
            for (int i = 0; i < jsonKeys.length(); i++) {
                for (int j = 0; j < valueSize; j++) {
                    // Values are read row by row, so [a, b, c, d, e, f] with size 2 gives the
                    // second key {c, d}.
                    values[i][j] = jsonValues.getDouble(i * valueSize + j);
                }
            }
        } catch (Exception e) {
            throw new CodeMessageException(131848, "关键帧的values内容不合法");
        }
        // These point at the same row arrays as values, not copies.
        firstValues = values[0];
        lastValues = values[jsonKeys.length() - 1];
        JSONObject interpolatorConfig = null;
        String interpolatorName = null;
        // Any error while reading the interpolator block is only printed, and the default below
        // takes over.
        try {
            if (JsonUtil.hasParameter(object, KEY_INTERPOLATOR)) {
                interpolatorConfig = object.getJSONObject(KEY_INTERPOLATOR);
                if (JsonUtil.hasParameter(interpolatorConfig, KEY_INTERPOLATOR_NAME)) {
                    interpolatorName = interpolatorConfig.getString(KEY_INTERPOLATOR_NAME);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the block is missing or has no name, it is replaced by one holding only the linear
        // name, so its other settings are dropped.
        if (interpolatorConfig == null || TextUtils.isEmpty(interpolatorName)) {
            interpolatorName = "LinearInterpolator";
            interpolatorConfig = new JSONObject();
            interpolatorConfig.put(KEY_INTERPOLATOR_NAME, interpolatorName);
        }
        interpolator =
                EntityGeneratorProtocol.<BaseInterpolator>generateEntity(
                        interpolatorName, new Object[]{interpolatorConfig});

        if (interpolator == null) {
            throw new CodeMessageException(131849, "插值器生成失败：" + interpolatorConfig.toString());
        }
        // This link is set last, after every field the interpolator reads has been filled in.
        interpolator.keyframes = this;
    }
}
