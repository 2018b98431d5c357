/*
 * Displays a horizontally paging image banner that advances on its own and wraps around without
 * end. setDataList copies the image names, builds one Fresco image view per name plus two edge
 * copies, recreates the ViewPager over them and redraws the dot strip. While the view is attached,
 * a background thread wakes every INTERVAL and posts a one-page advance to the hosting Activity's
 * UI thread. Touching the pager pauses this and lifting resumes it. Landing on an edge copy
 * triggers a delayed jump without animation to the matching real page, so the wrap looks seamless.
 */
package com.dortefen.bangjob.ganji.common.component;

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

import java.util.ArrayList;
import java.util.List;

public class GanjiBannerViewV2 extends IMFrameLayout {

    /**
     * Milliseconds the background thread waits between automatic page advances.
     */
    private static final int INTERVAL = 3200;
    /**
     * One layout-params instance is shared by every page the adapter adds.
     */
    private final ViewPager.LayoutParams paperLayoutParams;
    private ViewPager contentPagerView;
    private List<String> dataList = new ArrayList();
    /**
     * Pages the pager shows. With more than one image, it holds one extra page at each end
     * compared with dataList; see initViewList.
     */
    private List<View> viewList = new ArrayList<>();
    private LinearLayout indexView;
    private Context context;
    /**
     * Written on the UI thread and polled by the auto-advance thread, hence volatile. Both flags
     * start true, so nothing moves until startRunThread clears them.
     */
    private volatile boolean pause = true;
    private volatile boolean stop = true;
    private Thread runThread = null;
    /**
     * Raised while setDataList rebuilds the lists, so auto-advance and pending wrap jumps skip
     * their work rather than read half-built state.
     */
    private boolean lock = false;
    /**
     * Filled lazily with the context cast to Activity. moveViewPagerAuto needs it to post to the
     * UI thread, so this view must sit in an Activity context.
     */
    private Activity handler = null;

    public GanjiBannerViewV2(Context context) {
        super(context);
        paperLayoutParams = new ViewPager.LayoutParams();
        init(context);
    }

    public GanjiBannerViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paperLayoutParams = new ViewPager.LayoutParams();
        this.init(context);
    }

    public GanjiBannerViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.paperLayoutParams = new ViewPager.LayoutParams();
        this.init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ganji_banner_view, this, true);
        indexView = (LinearLayout) findViewById(R.id.indexView);
    }

    /**
     * Null or empty input is ignored and the previous images stay. Order matters: the page views
     * come first, then the pager that adapts them, then the dots that read the pager's current
     * item.
     */
    public void setDataList(List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        lock = true;
        dataList.clear();
        // Contents go into this view's own list, so later changes to the caller's list do not
        // reach the banner.
        dataList.addAll(new ArrayList<String>(list));
        initViewList();
        initPageView();
        updateIndexLayout();
        lock = false;
    }

    /**
     * Puts a copy of the last image in front and a copy of the first at the end. For images A, B,
     * C the pages are C, A, B, C, A at indices 0 to 4. A single image gets no copies, so it
     * neither rotates nor wraps.
     */
    private void initViewList() {
        viewList.clear();
        int size = dataList.size();

        for (int i = 0; i < size; i++) {
            SimpleDraweeView picView = (SimpleDraweeView) LayoutInflater.from(getContext()).inflate(R.layout.ganji_banner_paper_view, null);
            picView.setImageURI(Uri.parse(com.dortefen.bangbang.uicomponents.utils.FrescoUtils.getWebpPicUrl("https://img.example/" + dataList.get(i))));
            viewList.add(picView);
        }

        if (size > 1) {
            SimpleDraweeView picView = (SimpleDraweeView) LayoutInflater.from(getContext()).inflate(R.layout.ganji_banner_paper_view, null);
            picView.setImageURI(Uri.parse(com.dortefen.bangbang.uicomponents.utils.FrescoUtils.getWebpPicUrl("https://img.example/" + dataList.get(0))));
            viewList.add(picView);

            SimpleDraweeView picView2 = (SimpleDraweeView) LayoutInflater.from(getContext()).inflate(R.layout.ganji_banner_paper_view, null);
            picView2.setImageURI(Uri.parse(com.dortefen.bangbang.uicomponents.utils.FrescoUtils.getWebpPicUrl("https://img.example/" + dataList.get(dataList.size() - 1))));
            viewList.add(0, picView2);
        }
    }

    public List<String> getDataList() {
        return dataList;
    }

    /**
     * Each call discards the old pager and adds a new one with a fresh adapter, so a rebuilt page
     * list never meets a stale adapter. Index 0 places the pager beneath the dot strip in this
     * frame layout.
     */
    private void initPageView() {
        if (contentPagerView != null) {
            contentPagerView.removeAllViewsInLayout();
            removeView(contentPagerView);
        }
        contentPagerView = new ViewPager(context);
        this.addView(contentPagerView, 0);
        contentPagerView.setAdapter(new MyPagerAdapter());
        contentPagerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pauseRunThread();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        reStartRunThread();
                        break;
                }
                // Returning false leaves the event to the pager, so swiping still works; the touch
                // only toggles the pause flag.
                return false;
            }
        });
        contentPagerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int arg0) {

                Logger.td("JobBannerView", "[onPageSelected] arg0 = " + arg0);
                updateIndexLayout();
                if (dataList.size() > 1) {
                    int position = contentPagerView.getCurrentItem();
                    // Wrap-around for pages C, A, B, C, A. Landing on index 4, the copy of A,
                    // jumps to 1, the real A. Landing on 0, the copy of C, jumps to 3, which is
                    // viewList.size() - 2. The 350 ms delay lets the scroll animation finish
                    // first. lock is checked again because setDataList may have run in between.
                    if (position == viewList.size() - 1) {
                        contentPagerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!lock && dataList.size() > 1) {
                                    contentPagerView.setCurrentItem(1, false);
                                }
                            }
                        }, 350);
                    } else if (position == 0) {
                        contentPagerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!lock && dataList.size() > 1) {
                                    contentPagerView.setCurrentItem(viewList.size() - 2, false);
                                }
                            }

                        }, 350);
                    }
                }
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });

        // Starts on the first real image at index 1, because index 0 is the copy of the last one.
        if (dataList.size() > 1) {
            contentPagerView.setCurrentItem(1, false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-advance runs only while the view is attached; onDetachedFromWindow stops it.
        startRunThread();
    }

    private void startRunThread() {
        pause = false;
        stop = false;
        runThread = new Thread(new Runnable() {
            // Set when the loop had to wait out a pause, so the next advance comes a full interval
            // after the touch ends rather than at once.
            boolean isOutPause = false;

            @Override
            public void run() {
                // Each round sleeps INTERVAL, then polls every 200 ms while paused. After a pause
                // it skips the advance and begins a new interval. An interrupt from stopRunThread
                // ends the thread at either sleep.
                while (!stop) {
                    try {
                        Thread.sleep(INTERVAL);
                    } catch (InterruptedException e) {
                        return;
                    }
                    while (pause && !stop) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            return;
                        }
                        this.isOutPause = true;
                    }
                    if (isOutPause) {
                        this.isOutPause = false;
                        continue;
                    }
                    moveViewPagerAuto();
                }
            }
        });
        runThread.start();
    }

    private void moveViewPagerAuto() {
        // Runs on the background thread. It posts nothing while the lists are being rebuilt or
        // when there is only one image to show.
        if (lock || getDataList().size() <= 1) {
            return;
        }
        if (handler == null) {
            handler = (Activity) getContext();
        }
        handler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (contentPagerView == null) {
                    return;
                } else {
                    int current = contentPagerView.getCurrentItem();
                    // Moves one page forward with animation. Reaching the trailing copy sets off
                    // the wrap jump in onPageSelected.
                    contentPagerView.setCurrentItem(current + 1, true);
                }
            }
        });

    }

    private void reStartRunThread() {
        pause = false;
    }

    private void pauseRunThread() {
        pause = true;
    }

    /**
     * stop ends the loop at its next check, and the interrupt wakes it from sleep at once. A later
     * attach therefore starts a new thread.
     */
    private void stopRunThread() {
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
     * 获得真正的位置
     */
    private int getTruePosition(int position) {
        // Maps a pager index to a dataList index. With pages C, A, B, C, A, index 4 gives 0 and
        // index 3 gives 2. Index 0, the leading copy, gives -1, so no dot matches until the wrap
        // jump lands on 3.
        if (position == viewList.size() - 1) {
            return 0;
        } else {
            return position - 1;
        }
    }

    /**
     * Rebuilds one 4 dp dot per image, each with a 4 dp left margin, giving the current image's
     * dot a different drawable. The strip is hidden for fewer than two images. It reads
     * contentPagerView, so it must run after initPageView.
     */
    private void updateIndexLayout() {

        if (dataList == null || dataList.size() <= 1) {
            indexView.setVisibility(View.GONE);
            return;
        }

        int width = DensityUtil.dip2px(context, 4);
        int height = DensityUtil.dip2px(context, 4);
        indexView.setVisibility(View.VISIBLE);

        this.indexView.removeAllViewsInLayout();
        for (int i = 0; i < dataList.size(); i++) {

            View indexIcon = new View(getContext());
            if (getTruePosition(this.contentPagerView.getCurrentItem()) == i) {
                indexIcon.setBackgroundResource(R.drawable.banner_dot_normal);
            } else {
                indexIcon.setBackgroundResource(R.drawable.banner_dot_checked);
            }
            LinearLayout.LayoutParams indexLayoutParams = new LinearLayout.LayoutParams(width, height);
            indexLayoutParams.leftMargin = DensityUtil.dip2px(getContext(), 4);
            this.indexView.addView(indexIcon, indexLayoutParams);
        }
    }

    /**
     * Serves the prebuilt views in viewList instead of creating pages, so the same view is reused
     * whenever its page comes back into range.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this position, so it can be
            // added again later.
            container.removeView(viewList.get(position));
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = viewList.get(position);
            container.addView(itemView, paperLayoutParams);
            return itemView;
        }
    }

}
