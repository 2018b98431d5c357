package com.dortefen.client.module.video.live.comment.like;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 贝塞尔曲线上移动的动画
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    /**
     * 三阶贝塞尔曲线控制点
     */
    private PointF pointF1, pointF2;

    public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.pointF1 = controlPoint1;
        this.pointF2 = controlPoint2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        // 计算贝塞尔曲线上的点的坐标
        PointF pointF = new PointF();
        // x and y are evaluated with the same t and the same two control points.
        pointF.x = getPointF(t, startValue.x, pointF1.x, pointF2.x, endValue.x);
        pointF.y = getPointF(t, startValue.y, pointF1.y, pointF2.y, endValue.y);
        return pointF;
    }

    /**
     * B(t) = P0 * (1-t)^3 + 3 * P1 * t * (1-t)^2 + 3 * P2 * t^2 * (1-t) + P3 * t^3, t ∈[0,1]
     *
     * @param t  当前时间百分比
     * @param p0 起点
     * @param p1 控制点1
     * @param p2 控制点2
     * @param p3 终点
     * @return t时间时所在的位置
     */
    public static float getPointF(float t, float p0, float p1, float p2, float p3) {
        // At t=0 this gives p0 and at t=1 it gives p3; for example, t=0.5 with 0,0,0,8 gives 1.
        return p0 * (1 - t) * (1 - t) * (1 - t)
                + 3 * p1 * t * (1 - t) * (1 - t)
                + 3 * p2 * t * t * (1 - t)
                + p3 * t * t * t;
    }

}
