/*
 * View animation that turns a view about the vertical axis through (centerX, centerY), using a
 * Camera for perspective. The camera's z-offset changes with progress: when reverse is true it
 * grows from 0 to depth, so the view recedes, and otherwise it shrinks from depth to 0, so the
 * view approaches.
 */
package com.dortefen.loginsdk.login.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depth;
    private final boolean reverse;
    /**
     * Created in initialize, which the animation framework calls before applyTransformation.
     */
    private Camera camera;

    // 定义Rotate3dAnimation需要接收的参数
    public Rotate3dAnimation(float fromDegrees, float toDegrees,
                             float centerX, float centerY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    // 该方法会不断地被调用，根据interpolatedTime *（ toDegrees - fromDegrees ） 的差值
    // 不断的旋转Camera，并将旋转效果应用到Matrix上
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        final float fromDegrees = this.fromDegrees;
        // Linear angle by progress: going from 90 to 0 at interpolatedTime 0.5 gives 45 degrees.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = transformation.getMatrix();

        // save and restore leave the camera unchanged between frames, so each frame starts from
        // the same state.
        camera.save();
        // With depth 310 at interpolatedTime 0.25, reverse gives a z-offset of 77.5 and the other
        // branch gives 232.5.
        if (reverse) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // 设置向x、y轴平移
        matrix.preTranslate(-centerX, -centerY);
        // 设置向x、y轴反向平移
        matrix.postTranslate(centerX, centerY);
    }
}
