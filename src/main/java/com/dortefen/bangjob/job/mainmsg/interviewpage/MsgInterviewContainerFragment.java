/*
 * Hosts three interview list pages in a CustomViewPager, with a tab bar above them and a search
 * entry. Tab taps and external page-open codes both lead to showCurrentPage. That method stores
 * the position, tells the page it is visible, switches the pager, records a trace event and clears
 * a red count for two of the tabs. The search entry is hidden on the third tab. When tapped, it
 * opens the selection list with a flag chosen from the stored position. initViews must run before
 * initListener, because the listeners are attached to views that initViews looks up.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.activity.JobSelectInterListActivity;
import com.dortefen.bangjob.job.fragment.JobResumeAiVideoFragment;
import com.dortefen.bangjob.job.mainmsg.IMsgPageOpen;
import com.dortefen.bangjob.job.mainmsg.IPageUserVisible;
import com.dortefen.bangjob.job.mainmsg.unread.MainMsgUpdateManger;
import com.dortefen.bangjob.job.mainmsg.vo.MsgTopTitleBeen;
import com.dortefen.bangjob.job.widgets.CustomViewPager;
import com.dortefen.bangjob.job.widgets.MainMsgTabBarView;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.bangjob.MsgPageCodeHelper;

import java.util.ArrayList;
import java.util.List;

public class MsgInterviewContainerFragment extends RxFragment implements IMsgPageOpen{

    private CustomViewPager mPageContainer;

    private MainMsgTabBarView mTitleTab;
    private List<MsgTopTitleBeen> data = new ArrayList<>();

    private InterViewPageAdapter mInterViewPageAdapter;
    /**
     * Set by showCurrentPage even before the pager exists. Read by the search click handler and by
     * page code 300 to restore the last tab.
     */
    private int mCurrentPosition = 0;

    private IMTextView mInterviewSearchTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_msg_interview_container, container, false);
        initViews(view);
        initListener();
        return view;
    }

    private void initViews(View rootView) {
        mPageContainer = rootView.findViewById(R.id.msg_interview_container_vp);
        mPageContainer.setScanScroll(false);
        mInterViewPageAdapter = new InterViewPageAdapter();
        mPageContainer.setAdapter(mInterViewPageAdapter);
        // With three pages and a limit of 2, every page stays within range of whichever page is
        // current, so none is torn down when switching.
        mPageContainer.setOffscreenPageLimit(2);
        mTitleTab = rootView.findViewById(R.id.msg_interview_tab_view);

        // Clearing first means a second call to onCreateView on the same instance does not
        // duplicate the tabs. The codes 310, 320 and 330 match the cases handled in onPageOpen.
        data.clear();
        data.add(new MsgTopTitleBeen("已约面", 310));
        data.add(new MsgTopTitleBeen("已结束", 320));
        data.add(new MsgTopTitleBeen("神奇面试间", 330));

        mTitleTab.bindData(data);

        mInterviewSearchTv = rootView.findViewById(R.id.msg_interview_search_tv);

        // Adds 30 pixels on each side of the search entry's touch area.
        expandTouchArea(mInterviewSearchTv, 30);

    }

    // Enlarges the clickable area of the view by size pixels on every side via its parent's TouchDelegate
    public void expandTouchArea(final View bigView, final int size) {
        // Posting defers the measurement until the parent has laid out, when getHitRect returns
        // real bounds. For example, a hit rect of (100,20,200,60) grows to (70,-10,230,90). The
        // parent holds a single TouchDelegate, so a later call on a sibling replaces this one.
        final View parentView = (View) bigView.getParent();
        parentView.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                bigView.getHitRect(bounds);
                bounds.top -= size;
                bounds.bottom += size;
                bounds.left -= size;
                bounds.right += size;
                parentView.setTouchDelegate(new TouchDelegate(bounds, bigView));
            }
        });
    }

    private void initListener() {

        // Position 0 opens the list with false and position 1 with true. Position 2 does nothing,
        // and the entry is hidden there anyway. The getActivity check skips taps that arrive while
        // the fragment is detached.
        mInterviewSearchTv.setOnClickListener(view -> {
            if (getActivity() != null){
                if(mCurrentPosition == 0){
                    ZCMTrace.trace(pageInfo(),"zcm_interview_select_page_click","1");
                    JobSelectInterListActivity.startSelectInterListActivity(getActivity(), false);
                } else if(mCurrentPosition == 1){
                    ZCMTrace.trace(pageInfo(),"zcm_interview_select_page_click","2");
                    JobSelectInterListActivity.startSelectInterListActivity(getActivity(), true);
                }
            }
        });

        mTitleTab.setSelectListener((v, position, txt) -> {
            showCurrentPage(position);
            if(position == 2){
                mInterviewSearchTv.setVisibility(View.GONE);
            } else {
                mInterviewSearchTv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onPageOpen(int pageCode, Bundle bundle) {
        // Only interview page codes are handled. If the view has not been created yet, the request
        // is dropped rather than remembered. Code 300 re-selects the stored position, and other
        // interview codes fall through the switch with no effect.
        if (MsgPageCodeHelper.isInterviewPage(pageCode)) {
            if (mPageContainer == null) {
                return;
            }
            switch (pageCode) {
                case 310:
                    showCurrentPage(0);
                    mTitleTab.changeSelect(0);
                    break;
                case 320:
                    showCurrentPage(1);
                    mTitleTab.changeSelect(1);
                    break;
                case 330:
                    showCurrentPage(2);
                    mTitleTab.changeSelect(2);
                    break;
                case 300:
                    showCurrentPage(mCurrentPosition);
                    mTitleTab.changeSelect(mCurrentPosition);
                    break;
            }
        }

    }

    /**
     * The position is stored before the null check, so an early call still decides which tab code
     * 300 restores later. The page is told it is visible before the pager switches to it. Red
     * counts are reset to 0 for codes 310 and 330 only, not for 320.
     */
    public void showCurrentPage(int currentPosition){
        this.mCurrentPosition = currentPosition;
        if (mPageContainer == null) {
            return;
        }

        if (mInterViewPageAdapter != null) {
            IPageUserVisible page = mInterViewPageAdapter.safeGetPage(currentPosition);
            if (page != null) {
                page.onPageUserVisible();
            }
        }

        mPageContainer.setCurrentItem(currentPosition);

        switch (currentPosition){
            case 0:
                ZCMTrace.trace(pageInfo(), "zcm_interview_agree_list_show");
                MainMsgUpdateManger.getInstance().updateRedCount(310, 0);
                break;
            case 1:
                ZCMTrace.trace(pageInfo(), "zcm_interview_complete_list_show");
                break;
            case 2:
                ZCMTrace.trace(pageInfo(), "zcm_interview_ai_inter_room_list_show");
                MainMsgUpdateManger.getInstance().updateRedCount(330, 0);
                break;
        }
    }


    /**
     * Built on the child fragment manager, so the page fragments belong to this fragment rather
     * than to the activity.
     */
    private class InterViewPageAdapter extends FragmentPagerAdapter {
        /**
         * Pages are created once up front; instantiateItem swaps in any instance the fragment
         * manager restored, so safeGetPage reaches the pages actually shown.
         */
        private List<Fragment> pages;

        public InterViewPageAdapter() {
            super(getChildFragmentManager());
            pages = new ArrayList<>();
            pages.add(new InterviewAgreeListFragment());
            pages.add(new InterviewCompleteListFragment());
            pages.add(new JobResumeAiVideoFragment());
        }

        /**
         * Returns null for an out-of-range position or for a page that does not implement
         * IPageUserVisible. Any exception is printed and also results in null.
         */
        public IPageUserVisible safeGetPage(int position) {
            try {
                if (position >= 0 && position < pages.size()) {
                    Fragment fragment = getItem(position);
                    if (fragment instanceof IPageUserVisible) {
                        return (IPageUserVisible) fragment;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            pages.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }
}
