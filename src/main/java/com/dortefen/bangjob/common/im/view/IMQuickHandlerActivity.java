package com.dortefen.bangjob.common.im.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.IMQuickHandleVideoList;
import com.dortefen.bangjob.common.view.ZCMViewPager;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.core.utils.NetworkDetection;

import java.util.ArrayList;
import java.util.List;

/**
 * Quick handling of the AI interview videos: one candidate's video per page, the arrows step to
 * the previous or next candidate. The sound setting is kept for all pages.
 */
public class IMQuickHandlerActivity extends RxActivity {

    public static final String EXTRA_SHOW_VIDEO_FRAGMENT = "isShowVideoFragment";

    private ZCMViewPager mViewPager;
    private View mLeftBtn;
    private View mRightBtn;
    private IMHeadBar mHeadBar;
    private View mBottomLayout;
    private QuickPagerAdapter mAdapter;
    private final List<IMQuickHandleVideoList.InterviewListBean> mInterviews = new ArrayList<>();
    private boolean mVideoSilence = false;
    private boolean mNetTipShown = false;

    public static void start(Activity activity) {
        start(activity, false);
    }

    public static void start(Activity activity, boolean isShowVideoFragment) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, IMQuickHandlerActivity.class);
        intent.putExtra(EXTRA_SHOW_VIDEO_FRAGMENT, isShowVideoFragment);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_quick_handler);
        mHeadBar = findViewById(R.id.quick_headbar);
        mViewPager = findViewById(R.id.quick_vp);
        mLeftBtn = findViewById(R.id.quick_left_btn);
        mRightBtn = findViewById(R.id.quick_right_btn);
        mBottomLayout = findViewById(R.id.im_bottom_layout);
        mHeadBar.setTitle("快速处理");
        mHeadBar.setOnBackClickListener(v -> onBackPressed());

        mAdapter = new QuickPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateArrows();
                Fragment fragment = mAdapter.getFragment(position);
                if (fragment instanceof QuickFragment) {
                    ((QuickFragment) fragment).onSelected(position);
                }
            }
        });
        mLeftBtn.setOnClickListener(v -> moveToPreviousPagerItem());
        mRightBtn.setOnClickListener(v -> moveToNextPagerItem(true));

        QuickHandlerViewModel viewModel = new ViewModelProvider(this).get(QuickHandlerViewModel.class);
        viewModel.getVideoListLiveData().observe(this, this::showVideos);
        setOnBusy(true);
        viewModel.loadVideos();
    }

    private void showVideos(IMQuickHandleVideoList videoList) {
        setOnBusy(false);
        mInterviews.clear();
        if (videoList != null && videoList.getInterviewList() != null) {
            mInterviews.addAll(videoList.getInterviewList());
        }
        mAdapter.notifyDataSetChanged();
        if (mInterviews.isEmpty()) {
            IMCustomToast.makeText(this, "暂无待处理的面试视频", IMCustomToast.TYPE_FAIL).show();
        }
        updateArrows();
    }

    private void updateArrows() {
        int current = mViewPager.getCurrentItem();
        mLeftBtn.setVisibility(current > 0 ? View.VISIBLE : View.INVISIBLE);
        mRightBtn.setVisibility(current < mInterviews.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    private void moveToPreviousPagerItem() {
        int current = mViewPager.getCurrentItem();
        if (current > 0) {
            mViewPager.setCurrentItem(current - 1, true);
        }
    }

    /**
     * Steps to the next candidate; on the last one a tip says all are handled.
     */
    public void moveToNextPagerItem(boolean smoothScroll) {
        int next = mViewPager.getCurrentItem() + 1;
        if (next < mInterviews.size()) {
            mViewPager.setCurrentItem(next, smoothScroll);
        } else {
            IMCustomToast.makeText(this, "已经是最后一个了", IMCustomToast.TYPE_FAIL).show();
        }
    }

    /**
     * On mobile data, tells once that the videos use the data plan.
     */
    public void showNetTipIfNeed() {
        if (mNetTipShown) {
            return;
        }
        String type = NetworkDetection.getNetworkType(this);
        if (type != null && !"WIFI".equals(type)) {
            mNetTipShown = true;
            IMCustomToast.makeText(this, "当前为非WiFi网络，请注意流量消耗", IMCustomToast.TYPE_FAIL).show();
        }
    }

    public boolean isVideoSilence() {
        return mVideoSilence;
    }

    public void setVideoSilence(boolean videoSilence) {
        mVideoSilence = videoSilence;
    }

    /**
     * Whether the pages may be swiped (not while a video is shown large).
     */
    public void setScanScroll(boolean scroll) {
        mViewPager.setScrollable(scroll);
    }

    /**
     * A video shown large hides the page's head, arrows and bottom bar.
     */
    public void expandVideoContent(boolean expand) {
        int visibility = expand ? View.GONE : View.VISIBLE;
        mHeadBar.setVisibility(visibility);
        mBottomLayout.setVisibility(visibility);
        if (expand) {
            mLeftBtn.setVisibility(View.INVISIBLE);
            mRightBtn.setVisibility(View.INVISIBLE);
        } else {
            updateArrows();
        }
    }

    /**
     * A page of the quick handling; told when it becomes the shown page.
     */
    public abstract static class QuickFragment extends RxFragment {
        public abstract void onSelected(int position);
    }

    private class QuickPagerAdapter extends FragmentStatePagerAdapter {

        private final android.util.SparseArray<Fragment> mFragments = new android.util.SparseArray<>();

        QuickPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @Override
        public Fragment getItem(int position) {
            return IMQuickHandlerVideoContentFragment.newInstance(mInterviews.get(position));
        }

        @Override
        public int getCount() {
            return mInterviews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        Fragment getFragment(int position) {
            return mFragments.get(position);
        }
    }
}
