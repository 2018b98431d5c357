/*
 * Draws the like animation for a live stream. Each request adds a heart ImageView near the lower
 * right that pops in over 300 ms while it moves along a random cubic Bezier curve to the top edge
 * for 2200 ms, fading out and then being removed. A static counter, sCacheNumber, shared by every
 * instance, counts requested hearts; each finished animation decrements it and may start another,
 * so queued hearts keep appearing. At most 30 hearts run at once, and the ImageViews come from a
 * pool that grows to 101. setFlowImageList must supply a non-empty image array before the first
 * heart.
 */
package com.dortefen.client.module.video.live.comment.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dortefen.client.core.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Random;

/**
 * 主题：直播给主播点赞视图
 * 功能描述：上浮或动画
 */

public class FlowinHeartView extends RelativeLayout {

    private static final int DEFAULT_MAX_HEART_NUMBER = 30; //点赞最大数量
    private static final int IMAGE_VIEW_MAX_SIZE = 100;

    private static final int HEART_IMAGE_VIEW_SIZE = 35;
    private static final int DIP_VALUE = 45; //起点距离右边的距离
    private static final int TIME_ALPHA_AND_SCALE_ANIM = 300;  //显示透明度的动画
    private static final int TIME_ANIM = 2200; //上浮时间
    private static final int INTERVAL = 0;
    private static final int MAX_CACHE_NUMBER = 5000;
    private static final int WIDTH_DIP_VALUE = 100;

    /**
     * Static, so the array last set by any instance is used by all of them.
     */
    private static Drawable[] drawable;

    private Random mRandom = new Random();
    /**
     * With INTERVAL at 0, the check in saveCache lets at most one heart start per millisecond.
     */
    private long mLastTimeAnim = 0;
    private static int sCacheNumber;
    private ArrayList<ImageView> mCachePool = new ArrayList<>();

    /**
     * The callback handles no message; the handler is only cleared on detach.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    private int mHeartSize;
    private int mWidth;
    private int mHeight;
    private boolean mIsBlockFunction = false;

    public FlowinHeartView(Context context) {
        super(context);
        initView(context);
    }

    public FlowinHeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FlowinHeartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 屏蔽点赞功能
     *
     * @param block
     */
    public void blockFavor(boolean block) {
        mIsBlockFunction = block;
    }

    public void setFlowImageList(Drawable[] drawableList) {
        drawable = drawableList;
    }

    /**
     * 添加点赞飘图
     */
    public void addAFavorHeart() {
        if (mIsBlockFunction) {
            return;
        }
        // Each call requests two hearts. If both calls fall in the same millisecond, the second
        // only raises the counter, and that heart starts when the first one ends.
        saveCache(true);
        saveCache(true);
    }

    private void initView(Context context) {
        // The 35 dp heart size in pixels serves as the image's width and height and lifts the
        // start point above the bottom edge.
        mHeartSize = DensityUtil.dip2px(context, HEART_IMAGE_VIEW_SIZE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sizes stay 0 until the first measure; that makes translationX negative, so
        // startAnim skips the heart.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeAllViews();
        // The counter is static, so this reset to -1 also affects every other instance.
        sCacheNumber = -1;
        mHandler.removeCallbacksAndMessages(null);
        if (mCachePool != null) {
            mCachePool.clear();
        }
    }

    /**
     * 当增加飘图，动画结束
     *
     * @param canAdd
     */
    private void saveCache(boolean canAdd) {
        // Once more than 5000 hearts are pending, new requests are ignored; whenEndAnim still
        // decrements before calling back in.
        if (sCacheNumber > MAX_CACHE_NUMBER) {
            return;
        }

        if (canAdd) {
            sCacheNumber++;
        }
        long currentTime = System.currentTimeMillis();
        // Trace from 0: the first request raises the count to 1 and starts heart A, and the second
        // raises it to 2 in the same millisecond. When A ends the count drops to 1 and then 0, and
        // heart B starts; when B ends the count drops to -1, so nothing more starts.
        if (currentTime - mLastTimeAnim > INTERVAL
                && sCacheNumber >= 0) {
            if (getChildCount() < DEFAULT_MAX_HEART_NUMBER) {
                mLastTimeAnim = currentTime;
                // The start point is 45 dp in from the right edge and one heart size above the
                // bottom; for example, width 1080, density 3 and height 1500 give X = 1080 - 135 =
                // 945 and Y = 1500 - 105 = 1395.
                int translationX = mWidth - DensityUtil.dip2px(getContext(), DIP_VALUE);
                int translationY = mHeight - mHeartSize;
                RelativeLayout.LayoutParams params = getLayoutParams(translationX, translationY);
                startAnim(getFlowHeartImageRandom(params), translationX, translationY);
            }
        }
    }

    /**
     * 获得图片参数
     *
     * @param translationX
     * @param translationY
     * @return
     */
    private RelativeLayout.LayoutParams getLayoutParams(float translationX, float translationY) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mHeartSize, mHeartSize);
        // The margins only place the view before the first frame; after that, the Bezier animator
        // sets X and Y directly.
        params.setMargins((int) translationX, (int) translationY, 0, 0);
        return params;
    }

    /**
     * 获得显示随机图片的视图
     *
     * @param params
     * @return
     */
    private ImageView getFlowHeartImageRandom(RelativeLayout.LayoutParams params) {
        // nextInt(100) is already 0 to 99, so the modulo by 101 and the added 0 leave it
        // unchanged.
        int random = (mRandom.nextInt(IMAGE_VIEW_MAX_SIZE)) % (IMAGE_VIEW_MAX_SIZE + 1) + INTERVAL;
        ImageView heartView;
        // New views are made until the pool holds 101; after that, a random pooled view is reused,
        // and if it is still on screen, startAnim skips it.
        if (mCachePool.size() <= IMAGE_VIEW_MAX_SIZE) {
            heartView = new ImageView(getContext());
            mCachePool.add(heartView);
        } else {
            heartView = mCachePool.get(random);
        }
        heartView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Drawable heartDrawable = getHeartDrawable();
        heartView.setImageDrawable(heartDrawable);
        heartView.setLayoutParams(params);
        return heartView;
    }

    /**
     * 随机获取图片
     *
     * @return
     */
    private Drawable getHeartDrawable() {
        int heartType = drawable.length;
        int type = mRandom.nextInt(heartType);
        // nextInt(length) is always in range, so the ternary never yields null; an empty array
        // makes nextInt throw IllegalArgumentException.
        return type < heartType && type >= INTERVAL ? drawable[type] : null;
    }

    /**
     * 开始动画
     *
     * @param imageView
     * @param translationX
     * @param translationY
     */
    private void startAnim(final ImageView imageView, float translationX, float translationY) {
        // Negative values occur before measuring, or when the view is narrower than 45 dp or
        // shorter than one heart.
        if (translationX < INTERVAL || translationY < INTERVAL) {
            return;
        }
        if (imageView.getParent() != null) {
            return;
        }
        addView(imageView);
        Animator animator = getAnimator(imageView, translationX, translationY);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                whenEndAnim(imageView);
            }
        });
        animator.start();
    }

    /**
     * 组合进入动画与贝塞尔曲线动画
     *
     * @param target
     * @param translationX
     * @param translationY
     * @return
     */
    private Animator getAnimator(View target, float translationX, float translationY) {
        AnimatorSet enterAnim = getEnterAnimator(target);
        ValueAnimator bezierValueAnimator = getBezierValueAnimator(target, translationX, translationY);
        AnimatorSet set = new AnimatorSet();
        // The 300 ms pop-in runs in parallel with the 2200 ms curve, and both write alpha during
        // the first 300 ms.
        set.playTogether(enterAnim, bezierValueAnimator);
        set.setTarget(target);
        return set;
    }

    /**
     * 将透明度及X 轴，y 轴拉伸动画
     *
     * @param target
     * @return
     */
    private AnimatorSet getEnterAnimator(View target) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.1f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.1f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(TIME_ALPHA_AND_SCALE_ANIM);
        set.playTogether(alpha, scaleX, scaleY);
        set.setTarget(target);
        return set;
    }

    /**
     * 沿贝塞尔曲线上移并逐渐透明的动画
     *
     * @param target
     * @param translationX
     * @param translationY
     * @return
     */
    private ValueAnimator getBezierValueAnimator(final View target, float translationX, float translationY) {
        int translationYInt = (int) translationY;
        // Passing 1 and 2 as divisors puts the first control point's y in [0, Y) and the second's
        // in [0, Y/2); for Y = 1395, that is 0 to 1394 and 0 to 696.
        PointF pointF1 = getPointF(translationYInt, 1);
        PointF pointF2 = getPointF(translationYInt, 2);
        BezierEvaluator bezierEvaluator = new BezierEvaluator(pointF1, pointF2);

        int width = getWidth();
        // The end point is a random x within the current width on the top edge, y = 0.
        int bulge = width > INTERVAL ? mRandom.nextInt(width) : width;


        ValueAnimator valueAnimator = ValueAnimator.ofObject(bezierEvaluator,
                new PointF(translationX, translationY), new PointF(bulge, 0));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                //设置图标移动过程中点位置
                target.setX(pointF.x);
                target.setY(pointF.y);
                // Alpha falls linearly from 1 at the start to 0 at the end of the 2200 ms.
                target.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        valueAnimator.setTarget(target);
        valueAnimator.setDuration(TIME_ANIM);
        return valueAnimator;
    }

    /**
     * 获取贝塞尔曲线控制点
     *
     * @param translationY
     * @param t
     */
    private PointF getPointF(int translationY, int t) {
        if (translationY <= INTERVAL) {
            // Both clamps keep the nextInt bound at 1 or more, except when Y = 1 and t = 2: then 1
            // / 2 = 0, nextInt throws, the catch handles it, and y stays 0.
            translationY = 1;
        }
        if (t <= INTERVAL) {
            t = 1;
        }
        // The 100 subtracted here is in raw pixels, not dp; a width of 0 or less is used unchanged
        // as x.
        int width = mWidth - WIDTH_DIP_VALUE;
        int bulge = width > INTERVAL ? mRandom.nextInt(width) : width;
        PointF pointF = new PointF();
        pointF.x = bulge;
        try {
            pointF.y = mRandom.nextInt(translationY / t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pointF;
    }

    /**
     * 结束动画，删除该图片
     *
     * @param imageView
     */
    private void whenEndAnim(ImageView imageView) {
        // Removing the view frees one of the 30 slots, and then the counter is stepped down and
        // the next pending heart may start.
        removeView(imageView);
        if (sCacheNumber >= INTERVAL) {
            sCacheNumber--;
            saveCache(false);
        }
    }

}
