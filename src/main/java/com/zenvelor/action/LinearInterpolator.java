/*
 * Computes piecewise-linear values from keyframes. Before the start time it returns the start
 * value; at or after the end time it returns the end value. In between, it finds the segment
 * containing the moment and blends that segment's two keyframe values by the elapsed fraction.
 * currentSegment is cached between calls, so consecutive moments in the same segment skip the
 * search. It returns null when keyframes is null or no segment contains the moment.
 */
package com.zenvelor.action;

import com.zenvelor.core.EntityGeneratorProtocol;

import org.json.JSONObject;

/**
 * 线性插值器
 */
public class LinearInterpolator extends BaseInterpolator {
    public static final String NAME = "LinearInterpolator";

    /**
     * -1 means no segment is cached.
     */
    private int currentSegment = -1;

    public LinearInterpolator(JSONObject json) throws Exception {
        super(json);
    }

    @Override
    public double[] getValue(long currentMoment) {
        if(keyframes == null){
            return null;
        }
        // 直接返回头尾值
        if(currentMoment < keyframes.getStartTime()){
            return keyframes.getStartValue();
        }
        if(currentMoment >= keyframes.getEndTime()){
            return keyframes.getEndValue();
        }
        // 在动画阶段内，不需要重新找段起始点
        if(currentSegment >= 0
                && currentSegment <= keyframes.getKeyTimes().length - 2
                && currentMoment >= keyframes.getKeyTimes()[currentSegment]
                && currentMoment < keyframes.getKeyTimes()[currentSegment+1]){
        }
        // 在主动画阶段内，但是关键帧所在段不正确，需要重新检查找到正确的段
        else{
            findSegment(currentMoment);
        }
        // 没找到段，说明有坏点
        if(currentSegment < 0){
            return null;
        }
        // 开始插值
        return interpolate(currentMoment);
    }

    /**
     * A linear scan over half-open intervals [t[i], t[i+1]). It sets -1 when no interval holds the
     * moment, for example when key times are not ascending.
     */
    private void findSegment(long currentMoment){
        for (int i = 0; i < keyframes.getKeyTimes().length - 1; i++) {
            long startTime = keyframes.getKeyTimes()[i];
            long endTime = keyframes.getKeyTimes()[i + 1];
            if (currentMoment >= startTime && currentMoment < endTime) {
                currentSegment = i;
                return;
            }
        }
        currentSegment = -1;
    }

    /**
     * Example: key times [0, 100, 300], values [[0], [10], [50]], moment 200. This gives segment
     * 1, fraction (200 - 100) / 200 = 0.5, and result 10 + 0.5 * 40 = 30. Equal consecutive times
     * form an empty interval that is never selected, so the divisor is never zero here.
     */
    private double[] interpolate(long currentMoment){
        double radio = ((currentMoment - keyframes.getKeyTimes()[currentSegment]) * 1.0 / (keyframes.getKeyTimes()[currentSegment + 1] - keyframes.getKeyTimes()[currentSegment]));
        double[] result = new double[keyframes.getValueSize()];

        for (int i = 0; i < keyframes.getValueSize(); i++) {
            result[i] = keyframes.getValues()[currentSegment][i] + radio * (keyframes.getValues()[currentSegment + 1][i] - keyframes.getValues()[currentSegment][i]);
        }
        return result;
    }

    /**
     * generateEntity casts params[0] to JSONObject, so a first parameter of another type throws
     * ClassCastException. invokeStaticMethod returns null for every method name.
     */
    public static class Generator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] params) throws Exception {
            return (ENTITY)new LinearInterpolator((JSONObject) params[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] params) throws Exception {
            return null;
        }
    }
}
