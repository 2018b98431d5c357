/*
 * Flips a container around its vertical axis with Rotate3dAnimation, in one of two modes chosen by
 * the constructor. The (Context, step) constructor makes a StepAnimationListener, which
 * rotateToLeft and rotateToRight attach so a StepCallback can hear when the outward turn ends. The
 * (ViewGroup, Context) constructor stores the container for startCardFlip, which hands its end to
 * FlipEndListener to run the return half and tell the FlipCallback. The rotate* methods pivot on
 * half the screen size, while card flips pivot on half the container size. onDestroy stops any
 * running animation and drops all held references.
 */
package com.dortefen.loginsdk.login.animation;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import com.dortefen.loginsdk.log.LOGGER;

/**
 * description : 翻转控制器
 **/
public class FlipController {

    /**
     * Used only through applyAnimationSettings; startCardFlip sets its own 150 ms instead.
     */
    private static final long DURATION_MS = 300;

    private ViewGroup mContainer;
    private FlipCallback callback;
    private StepAnimationListener listener;

    public void setCallback(FlipCallback callback) {
        this.callback = callback;
    }

    public FlipController(Context context, int step) {
        this.listener = new StepAnimationListener(step);
    }

    public void setStepCallback(StepCallback callback) {
        this.listener.setCallback(callback);
    }

    public FlipController(ViewGroup container, Context context) {
        this.mContainer = container;
    }

    /**
     * The pivot is the screen centre, not the view's: a 1080x1920 screen gives (540, 960).
     * reverse=true makes the camera depth grow from 0 to 310 as the view turns away, and the step
     * listener fires once the turn ends.
     */
    private void startRotation(ViewGroup container, float start, float end, Point point) {
        final float centerX = point.x / 2f;
        final float centerY = point.y / 2f;
        LOGGER.i("centerX =" + centerX, "centerX");
        LOGGER.i("centerY =" + centerY, "centerY");
        float depthZ = 155.0f * 2;
        Rotate3dAnimation a = new Rotate3dAnimation(start, end, centerX, centerY, depthZ, true);
        applyAnimationSettings(a, listener);
        container.startAnimation(a);
    }

    /**
     * Turns from facing the user to -90 degrees, edge-on, where fillAfter holds it.
     */
    public void rotateToLeft(ViewGroup container, Context context) {
        startRotation(container, 0, -90, getDisplayMetrics(context));
    }

    public void rotateToRight(ViewGroup container, Context context) {
        startRotation(container, 0, 90, getDisplayMetrics(context));
    }

    /**
     * Mirror of startRotation: reverse=false shrinks the depth from 310 to 0 as the view comes
     * back to face, and no listener is attached, so nothing is told when it ends.
     */
    private void startReverseRotation(ViewGroup container, float start, float end, Point point) {
        final float centerX = point.x / 2f;
        final float centerY = point.y / 2f;
        LOGGER.i("centerX =" + centerX, "centerX");
        LOGGER.i("centerY =" + centerY, "centerY");
        float depthZ = 155.0f * 2;
        Rotate3dAnimation a = new Rotate3dAnimation(start, end, centerX, centerY, depthZ, false);
        applyAnimationSettings(a, null);
        container.startAnimation(a);
    }

    /**
     * Brings a view turned away by rotateToLeft back from -90 to 0.
     */
    public void rotateFromLeft(ViewGroup container, Context context) {
        startReverseRotation(container, -90, 0, getDisplayMetrics(context));
    }

    public void rotateFromRight(ViewGroup container, Context context) {
        startReverseRotation(container, 90, 0, getDisplayMetrics(context));
    }

    /**
     * fillAfter keeps the last frame applied, such as edge-on at 90, after the animation stops;
     * without it the view would jump back to its start pose. The accelerate interpolator makes the
     * turn speed up toward its end.
     */
    private void applyAnimationSettings(Rotate3dAnimation animation, Animation.AnimationListener listener) {
        animation.setDuration(DURATION_MS);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(listener);
    }

    /**
     * First half of a card flip. It does nothing when no FlipCallback is set, and it reads
     * mContainer, so it needs the container constructor. direction goes to FlipEndListener, whose
     * sign picks which side the second half comes back from.
     */
    public void startCardFlip(final int direction, float startDegree, float endDegree) {
        if (callback == null)
            return;

        // Find the center of the container
        final float centerX = mContainer.getWidth() / 2.0f;
        final float centerY = mContainer.getHeight() / 2.0f;

        // The depth here is 1000, deeper than the 310 used by the other rotations.
        Rotate3dAnimation rotation = new Rotate3dAnimation(startDegree, endDegree, centerX, centerY, 1f * 1000, true);
        rotation.setDuration(150);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new FlipEndListener(callback, mContainer, direction));

        mContainer.startAnimation(rotation);
    }

    /**
     * Returns the screen width and height in pixels as a Point; the new DisplayMetrics is replaced
     * at once by the resources' own instance.
     */
    public static Point getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return new Point(screenWidth, screenHeight);
    }

    /**
     * Because listener becomes null, setStepCallback must not be called after this.
     */
    public void onDestroy() {
        if (mContainer != null) {
            mContainer.clearAnimation();
        }
        listener = null;
        mContainer = null;
        callback = null;
    }
}
