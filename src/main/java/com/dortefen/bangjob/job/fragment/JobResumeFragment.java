/*
 * Hosts the resume management pages as child fragments in a swipe-locked pager and tracks which
 * one is current. onCreateView inflates the layout and builds the page list: the apply and
 * download pages always, and the group page only for a VIP user. It then installs an adapter over
 * that shared list and jumps to the stored tab. mCurrentFragment is set only when a tab is
 * selected, and visibility hints and refresh requests go to it. The listener must be set before
 * the view is created, because it is handed to the child pages only while they are built.
 */
package com.dortefen.bangjob.job.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.widgets.CustomViewPager;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历Fragment
 */
public class JobResumeFragment extends RxFragment {
    /**
     * Tab codes for setResumeCurrentTab. They are logical tabs, not pager positions, because the
     * group page may be absent and shift later pages left.
     */
    public static int TAB_APPLY = 0;
    public static int TAB_DOWNLOAD = 1;
    public static int TAB_GROUP = 2;
    public static int TAB_VIDEO_INTERVIEW = 3;
    private JobResumeApplyFragmentNew jobResumeApplyFragment;
    private JobResumeDownloadedFragmentNew jobResumeDownloadedFragment;
    private JobResumeGroupFragmentNew jobResumeGroupFragment;
    private JobResumeVideoInterviewFragmentNew jobResumeVideoInterviewFragment;
    /**
     * Backing list for the pager adapter, whose order is the page order: apply at 0, download at
     * 1, and group at 2 when it is added.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private OnJobChildOperationListener mOnJobChildOperationListener;
    private JobMainInterfaceActivity activity;
    private CustomViewPager mCustomViewPager;
    private JobManagementFragment mJobManagementFragment;
    private int mTabIndex = TAB_APPLY;
    private Fragment mCurrentFragment;
    /**
     * True when the last initFragment added the group page, which setCurrentItem needs to place
     * the video tab.
     */
    private boolean isAddGroup = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps a typed reference only when the host is JobMainInterfaceActivity; under any other
        // host the field stays null.
        if (activity instanceof JobMainInterfaceActivity) this.activity = (JobMainInterfaceActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_job_resume, container, false);
        initView(v);
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards the hint to the selected child page; before any tab is selected nothing is
        // forwarded.
        if (mCurrentFragment != null) mCurrentFragment.setUserVisibleHint(isVisibleToUser);
    }

    private void initView(View view) {
        mCustomViewPager = view.findViewById(R.id.resume_view_pager);
        //设置父ViewPager不捕获滑动事件
        mCustomViewPager.setScanScroll(false);

        initFragment();
        // The adapter reads mFragments directly, so initFragment must fill it first.
        mCustomViewPager.setAdapter(new ResumeFragmentPagerAdapter(getChildFragmentManager()));
        // A limit of 4 covers every page on either side of the current one, so no child page is
        // torn down while swiping.
        mCustomViewPager.setOffscreenPageLimit(4);

        setCurrentItem();
    }

    private void initFragment() {
        // Each page is created once; the null checks keep a re-created view from adding duplicates
        // to mFragments.
        if (jobResumeApplyFragment == null) {
            jobResumeApplyFragment = new JobResumeApplyFragmentNew();
            // Children get onAttach with the inherited mActivity and the listener as it is now; a
            // listener set later does not reach pages already built.
            jobResumeApplyFragment.onAttach(mActivity);
            jobResumeApplyFragment.setOnJobChildOperationListener(mOnJobChildOperationListener);
            mFragments.add(jobResumeApplyFragment);
        }

        if (jobResumeDownloadedFragment == null) {
            jobResumeDownloadedFragment = new JobResumeDownloadedFragmentNew();
            jobResumeDownloadedFragment.onAttach(mActivity);
            jobResumeDownloadedFragment.setOnJobChildOperationListener(mOnJobChildOperationListener);
            mFragments.add(jobResumeDownloadedFragment);
        }

        // The group page exists only for a VIP user, and missing user info counts as non-VIP.
        JobUserInfo info = JobUserInfo.getInstance();
        if (info != null && info.isVip()) {
            if (jobResumeGroupFragment == null) {
                jobResumeGroupFragment = new JobResumeGroupFragmentNew();
                jobResumeGroupFragment.onAttach(mActivity);
                jobResumeGroupFragment.setOnJobChildOperationListener(mOnJobChildOperationListener);
                mFragments.add(jobResumeGroupFragment);
            }
            isAddGroup = true;
        } else {
            isAddGroup = false;
        }

    }

    public void setJobManagementFragment(JobManagementFragment jobManagementFragment) {
        mJobManagementFragment = jobManagementFragment;
    }

    public void setOnJobChildOperationListener(OnJobChildOperationListener listener) {
        mOnJobChildOperationListener = listener;
    }

    public void setOnRefresh() {
        dispatchRefresh();
    }

    private void dispatchRefresh() {
        // Only the selected page reloads; when nothing is selected yet, every check fails and the
        // call does nothing.
        if (mCurrentFragment instanceof JobResumeApplyFragmentNew) {
            ((JobResumeApplyFragmentNew) mCurrentFragment).setOnRefresh();
        } else if (mCurrentFragment instanceof JobResumeDownloadedFragmentNew) {
            ((JobResumeDownloadedFragmentNew) mCurrentFragment).setOnRefresh();
        } else if (mCurrentFragment instanceof JobResumeGroupFragmentNew) {
            ((JobResumeGroupFragmentNew) mCurrentFragment).setOnRefresh();
        } else if (mCurrentFragment instanceof JobResumeVideoInterviewFragmentNew) {
            ((JobResumeVideoInterviewFragmentNew) mCurrentFragment).setOnRefresh();
        } else if (mCurrentFragment instanceof JobResumeAiVideoFragment) {
            ((JobResumeAiVideoFragment) mCurrentFragment).setOnRefresh();
        }

    }

    public boolean getExpanded() {
        // Reports the management fragment's expanded state and defaults to true when none is
        // linked; child pages use it to decide whether to scroll back to the top.
        if (mJobManagementFragment != null) {
            return mJobManagementFragment.getExpanded();
        }
        return true;
    }

    public void setResumeCurrentTab(int pos) {
        mTabIndex = pos;
        // Before the view is built only the index is stored, and initView applies it later.
        if (mCustomViewPager != null && mFragments.size() != 0) setCurrentItem();
    }

    private void setCurrentItem() {

        // Each branch moves the pager, records the page that later hints and refreshes go to, and
        // logs a trace event for the tab.
        if (mTabIndex == TAB_APPLY) {
            mCustomViewPager.setCurrentItem(0);
            mCurrentFragment = jobResumeApplyFragment;
            ZCMTrace.trace(pageInfo(), "bjob_qzzgl_toud_click");
        } else if (mTabIndex == TAB_DOWNLOAD) {
            mCustomViewPager.setCurrentItem(1);
            mCurrentFragment = jobResumeDownloadedFragment;
            ZCMTrace.trace(pageInfo(), "bjob_qzzgl_xiaz_click");
        } else if (mTabIndex == TAB_GROUP) {
            mCustomViewPager.setCurrentItem(2);
            mCurrentFragment = jobResumeGroupFragment;
            ZCMTrace.trace(pageInfo(), "bjob_qzzgl_fenz_click");
        } else if (mTabIndex == TAB_VIDEO_INTERVIEW) {
            // Without the group page the later pages move one position left, so the video tab is
            // position 3 with it and 2 without it; a non-VIP user asking for TAB_VIDEO_INTERVIEW
            // lands on position 2.
            if (isAddGroup) {
                mCustomViewPager.setCurrentItem(3);
            } else {
                mCustomViewPager.setCurrentItem(2);
            }

            mCurrentFragment = jobResumeVideoInterviewFragment;
        }
    }

    /**
     * Serves pages straight from mFragments, so the page count follows that list's size; titles
     * are null.
     */
    public class ResumeFragmentPagerAdapter extends FragmentPagerAdapter {
        ResumeFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }
}
