package com.dortefen.bangbang.uicomponents.banner;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.dortefen.bangbang.uicomponents.banner.adapter.BannerAdapter;
import com.dortefen.bangbang.uicomponents.banner.config.IndicatorConfig;
import com.dortefen.bangbang.uicomponents.banner.indicator.RectangleIndicator;
import com.dortefen.bangbang.uicomponents.banner.listener.OnBannerListener;

/**
 * Pages that turn by themselves every loop time (from the last back to the first) while the
 * banner shows, with an indicator of the current page. Set up by chained calls.
 */
public class Banner extends FrameLayout {

    private final ViewPager2 mViewPager;
    private final IndicatorConfig mIndicatorConfig = new IndicatorConfig();
    private BannerAdapter mAdapter;
    private RectangleIndicator mIndicator;
    private long mLoopTime = 3000;
    private OnBannerListener mListener;

    private final Runnable mLoop = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
                postDelayed(this, mLoopTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.setCurrent(position);
                }
            }
        });
    }

    public Banner setAdapter(BannerAdapter adapter) {
        mAdapter = adapter;
        if (mListener != null) {
            adapter.setOnBannerListener(mListener);
        }
        mViewPager.setAdapter(adapter);
        if (mIndicator != null) {
            mIndicator.setCount(adapter.getRealCount());
        }
        start();
        return this;
    }

    /**
     * Turns the pages only while the owner is started.
     */
    public Banner addBannerLifecycleObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    start();
                } else if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
                    removeCallbacks(mLoop);
                }
            }
        });
        return this;
    }

    public Banner setIndicator(RectangleIndicator indicator) {
        if (mIndicator != null) {
            removeView(mIndicator);
        }
        mIndicator = indicator;
        indicator.setConfig(mIndicatorConfig);
        if (mAdapter != null) {
            indicator.setCount(mAdapter.getRealCount());
        }
        addView(indicator, indicatorParams());
        return this;
    }

    private LayoutParams indicatorParams() {
        IndicatorConfig.Margins margins = mIndicatorConfig.getMargins();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        return params;
    }

    /**
     * Rounds the banner's corners by this many pixels.
     */
    public Banner setBannerRound(final float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        return this;
    }

    public Banner setLoopTime(long loopTime) {
        mLoopTime = loopTime;
        start();
        return this;
    }

    public Banner setIndicatorNormalWidth(int width) {
        mIndicatorConfig.setNormalWidth(width);
        return this;
    }

    public Banner setIndicatorSelectedWidth(int width) {
        mIndicatorConfig.setSelectedWidth(width);
        return this;
    }

    public Banner setIndicatorSpace(int space) {
        mIndicatorConfig.setSpace(space);
        return this;
    }

    public Banner setIndicatorMargins(IndicatorConfig.Margins margins) {
        mIndicatorConfig.setMargins(margins);
        if (mIndicator != null) {
            mIndicator.setLayoutParams(indicatorParams());
        }
        return this;
    }

    public Banner setIndicatorNormalColor(int color) {
        mIndicatorConfig.setNormalColor(color);
        return this;
    }

    public Banner setIndicatorSelectedColor(int color) {
        mIndicatorConfig.setSelectedColor(color);
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        if (mAdapter != null) {
            mAdapter.setOnBannerListener(listener);
        }
        return this;
    }

    private void start() {
        removeCallbacks(mLoop);
        postDelayed(mLoop, mLoopTime);
    }
}
