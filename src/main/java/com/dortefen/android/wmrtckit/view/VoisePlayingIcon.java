package com.dortefen.android.wmrtckit.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "speaking" sign of a member: three bars that rise and fall while the member talks.
 * start() keeps them moving, pause() stops them, trigger() plays one rise and fall.
 */
public class VoisePlayingIcon extends View {
    private static final long CYCLE_MS = 600;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The value goes 0 → 1 → 0 in one cycle, so every cycle starts and ends with the bars low.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f, 0f);
    private float level;

    public VoisePlayingIcon(Context context) {
        this(context, null);
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF34A853);
        animator.setDuration(CYCLE_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                level = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void start() {
        // This is set even while a cycle runs, so a single trigger() cycle turns into the endless
        // run.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void pause() {
        // cancel keeps the last value, so level is reset to draw the bars at rest.
        animator.cancel();
        level = 0f;
        invalidate();
    }

    public void trigger() {
        // This does nothing while a cycle or the endless run is going.
        if (!animator.isRunning()) {
            animator.setRepeatCount(0);
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barWidth = getWidth() / 5f;
        float height = getHeight();
        // At level 0 the bars stand at 50%, 30% and 60% of the height; at level 1 all three are
        // full height.
        float[] scales = {0.5f + level / 2f, 0.3f + level * 0.7f, 0.6f + level * 0.4f};
        for (int i = 0; i < scales.length; i++) {
            // Each bar is a fifth of the width, placed at 0, 2/5 and 4/5, with a gap one bar wide
            // between them.
            float left = barWidth * (2 * i);
            canvas.drawRect(left, height * (1 - scales[i]), left + barWidth, height, paint);
        }
    }
}
