/*
 * Shows a looping image banner. Each data string is appended to the configured download base URL,
 * turned into a WebP URL and loaded into its own ViewPager page. With more than one image, the
 * page list gets a copy of the last image at the front and a copy of the first at the back.
 * onPageSelected then jumps without animation from a copy to the real page it mirrors, so swiping
 * and auto-advance seem endless. A background thread runs while the view is attached: it wakes
 * every INTERVAL ms and posts a one-page advance to the UI thread, and it skips moves while a
 * finger is down. setDataList rebuilds the pages, the pager and the dot strip, and holds lock
 * meanwhile so delayed jumps and auto-moves do nothing.
 */
package com.dortefen.bangjob.job.component;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.protoconfig.constant.config.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播广告条
 */
public class JobBannerViewV2 extends IMFrameLayout {

    private Context context;
    private List<String> dataList = new ArrayList<>();
    /**
     * Pages actually shown: one view for a single image, otherwise dataList.size() + 2 including
     * the copies; e.g. data [A,B,C] gives [C',A,B,C,A'].
     */
    private List<View> viewList = new ArrayList<>();
    private ViewPager contentPagerView;
    private LinearLayout indexView;
    /**
     * Written by the UI thread (touch and lifecycle) and read by the carousel thread, hence
     * volatile; both flags start true until startRunThread clears them.
     */
    private volatile boolean pause = true;
    private volatile boolean stop = true;
    private Thread runThread = null;
    /**
     * True while setDataList rebuilds views; auto-advance and the delayed copy jumps check it and
     * do nothing in the meantime.
     */
    private boolean lock = false;
    /**
     * Taken lazily from getContext() and cast, so this view must be created with an Activity
     * context for moveViewPagerAuto to post work.
     */
    private Activity handler = null;
    private static final int INTERVAL = 3200; // 图片滚动时间间隔 3.2s
    /**
     * One LayoutParams instance handed to every page added in instantiateItem.
     */
    private ViewPager.LayoutParams paperLayoutParams = new ViewPager.LayoutParams();

    public JobBannerViewV2(Context context) {
        super(context);
        init(context);
    }

    public JobBannerViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JobBannerViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.job_banner_view, this, true);
        indexView = (LinearLayout) findViewById(R.id.indexView);
    }

    /**
     * 设置数据源
     */
    public void setDataList(List<String> dataList) {
        // Null or empty input is ignored, leaving the current pages and dots as they were.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        lock = true;
        this.dataList.clear();
        // Keeps an internal copy, so later changes to the caller's list do not reach the pages.
        this.dataList.addAll(new ArrayList<>(dataList));
        initViewList();
        initPageView();
        updateIndexLayout();
        lock = false;
    }

    /**
     * Builds a fresh view per image; a single image gets no copies, so the pager shows one page
     * and never loops.
     */
    private void initViewList() {
        viewList.clear();
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            SimpleDraweeView view = (SimpleDraweeView) LayoutInflater.from(getContext()).inflate(R.layout.job_banner_paper_view, null);
            view.setImageURI(Uri.parse(FrescoUtils.getWebpPicUrl(Config.getTargetDownloadUrl() + dataList.get(i))));
            viewList.add(view);
        }

        // Order matters: the first-image copy is appended before the last-image copy is inserted
        // at 0, giving [last', 1..n, first'].
        if (size > 1) {
            // 无缝轮播的Hack，添加第一张图片到最后一位
            SimpleDraweeView firstView = (SimpleDraweeView) LayoutInflater.from(getContext()).inflate(R.layout.job_banner_paper_view, null);
            firstView.setImageURI(Uri.parse(FrescoUtils.getWebpPicUrl(Config.getTargetDownloadUrl() + dataList.get(0))));
            viewList.add(firstView);

            // 无缝轮播的Hack，添加最后一张图片到第一位
            SimpleDraweeView lastView = (SimpleDraweeView) LayoutInflater.from(getContext()).inflate(R.layout.job_banner_paper_view, null);
            lastView.setImageURI(Uri.parse(FrescoUtils.getWebpPicUrl(Config.getTargetDownloadUrl() + dataList.get(dataList.size() - 1))));
            viewList.add(0, lastView);
        }
    }

    public List<String> getDataList() {
        return dataList;
    }

    /**
     * 内容View
     */
    private void initPageView() {
        // Each call replaces the pager instead of reusing it, so the new adapter and listeners
        // always match the rebuilt viewList.
        if (contentPagerView != null) {
            contentPagerView.removeAllViewsInLayout();
            removeView(contentPagerView);
        }
        contentPagerView = new ViewPager(context);
        // Added at child index 0 so the dot strip inflated in init draws on top of the pages.
        addView(contentPagerView, 0);
        contentPagerView.setAdapter(new MyPagerAdapter());
        // Finger down sets pause, and lifting or cancelling clears it; returning false leaves the
        // event to the ViewPager so manual swiping still works.
        contentPagerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: // 按住
                        pauseRunThread();
                        break;
                    case MotionEvent.ACTION_CANCEL: // 滑走
                    case MotionEvent.ACTION_UP: // 放开
                        reStartRunThread();
                        break;
                }
                return false;
            }
        });

        contentPagerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg) {
                Logger.td("JobBannerView", "[onPageSelected] arg0 = " + arg);
                updateIndexLayout();
                if (dataList.size() > 1) {
                    int position = contentPagerView.getCurrentItem();
                    // With viewList [C',A,B,C,A'], landing on 4 (A') jumps to 1 (A), and landing
                    // on 0 (C') jumps to size - 2 = 3 (C); the 350 ms delay lets the animated
                    // scroll settle first.
                    if (position == viewList.size() - 1) { // 是最后一张
                        contentPagerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Rechecked when the runnable fires, because setDataList may have
                                // run in between and left a single image or be mid-rebuild.
                                if (!lock && dataList.size() > 1) {
                                    contentPagerView.setCurrentItem(1, false);
                                }
                            }
                        }, 350L);
                    } else if (position == 0) { // 是第一张
                        contentPagerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!lock && dataList.size() > 1) {
                                    contentPagerView.setCurrentItem(viewList.size() - 2, false);
                                }
                            }
                        }, 350L);
                    }
                }

            }
        });

        // 从有数据的第一项开始显示：【最后一项的镜像，第1项，第2项，第3项，第1项的镜像】
        if (dataList.size() > 1) {
            contentPagerView.setCurrentItem(1, false);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A new carousel thread is started on every attach; the thread from the previous attach
        // was stopped in onDetachedFromWindow.
        startRunThread();
    }

    // 启动轮播线程
    private void startRunThread() {
        pause = false;
        stop = false;
        runThread = new Thread(new Runnable() {
            // Set once the pause loop has run, so the tick right after release is skipped and the
            // next move waits a full INTERVAL.
            boolean isOutPause = false;

            @Override
            public void run() {

                while (!stop) {
                    try {
                        // 每3.2秒轮播一次
                        Thread.sleep(INTERVAL);
                    } catch (InterruptedException e) {
                        // An interrupt means this thread was stopped; it exits even if a newer
                        // thread has already reset stop.
                        return;
                    }

                    // Polls every 200 ms while paused; stop also ends the wait, so detaching never
                    // leaves the thread stuck here.
                    while (pause && !stop) { // 按住时暂停轮播
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            return;
                        }
                        isOutPause = true;
                    }
                    if (isOutPause) {
                        isOutPause = false;
                        continue;
                    }
                    moveViewPagerAuto();
                }
            }
        });
        runThread.start();
    }

    /**
     * ViewPager自动滑动
     */
    private void moveViewPagerAuto() {
        // Runs on the carousel thread; these checks happen before anything is posted to the UI
        // thread.
        if (lock || getDataList().size() <= 1) {
            return;
        }
        if (handler == null) {
            handler = (Activity) getContext();
        }
        // The ViewPager is only changed on the UI thread. Advancing past the last real page lands
        // on the trailing copy, where onPageSelected wraps back to 1.
        handler.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (contentPagerView == null) {
                    return;
                }
                int position = contentPagerView.getCurrentItem();
                contentPagerView.setCurrentItem(position + 1, true);
            }
        });
    }

    // 重新启动轮播线程
    private void reStartRunThread() {
        pause = false;
    }

    // 暂停轮播线程
    private void pauseRunThread() {
        pause = true;
    }

    // 结束轮播线程
    private void stopRunThread() {
        // The flag ends both loops at their next check, and interrupt wakes any sleep at once; the
        // reference is dropped so the next attach creates a new thread.
        stop = true;
        if (runThread != null) {
            runThread.interrupt();
        }
        runThread = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopRunThread();

    }

    /**
     * 所在真实位置
     */
    private int getTruePosition(int position) {
        // Maps a pager position to a dataList index: the trailing copy maps to 0 and a real page p
        // maps to p - 1; e.g. with [C',A,B,C,A'], position 3 gives 2 (C).
        int viewPosition = 0;
        if (position == viewList.size() - 1) {
            viewPosition = 0;
        } else {
            viewPosition = position - 1;
        }
        return viewPosition;
    }


    /**
     * 更新滚动指示点shapes
     */
    private void updateIndexLayout() {
        // Rebuilds every dot on each call, one per real image as 4 dp squares with a 4 dp left
        // margin, and hides the strip when there are fewer than two images.
        if (dataList != null && dataList.size() > 1) {
            int width = DensityUtil.dip2px(context, 4);
            int height = DensityUtil.dip2px(context, 4);
            indexView.setVisibility(View.VISIBLE);
            indexView.removeAllViewsInLayout();
            for (int i = 0; i < dataList.size(); i++) {
                View checkView = new View(getContext());
                // The dot whose index matches the current real position gets banner_dot_normal;
                // all others get banner_dot_checked.
                if (getTruePosition(contentPagerView.getCurrentItem()) == i) {
                    checkView.setBackgroundResource(R.drawable.banner_dot_normal);
                } else {
                    checkView.setBackgroundResource(R.drawable.banner_dot_checked);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 4);
                indexView.addView(checkView, layoutParams);
            }
        } else {
            indexView.setVisibility(View.GONE);
        }
    }

    // 界面上的View
    private class MyPagerAdapter extends PagerAdapter {

        /**
         * Pages are prebuilt in viewList, so destroying only detaches a view and instantiating
         * re-attaches the same instance.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View rollView = viewList.get(position);
            container.addView(rollView, paperLayoutParams);
            return rollView;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself as the key, so an identity comparison is
            // enough.
            return arg0 == arg1;
        }

    }

}
