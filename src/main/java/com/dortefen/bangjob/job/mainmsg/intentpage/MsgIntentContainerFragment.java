/*
 * Hosts two child pages in a ViewPager with a tab bar above it, and switches between them either
 * from tab taps or from page codes passed to onPageOpen. initViews wires the pager, the tab bar
 * and a right-hand button that is shown only while the second page is selected and opens resume
 * search. Both tab taps and onPageOpen go through switchPage, which records the chosen index in
 * lastPageIndex, moves the pager and tells the target page it is now visible. When the pager
 * selects a page, every other page is told the tab changed.
 */
package com.dortefen.bangjob.job.mainmsg.intentpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.msg.sysmsg.ResumeHelper;
import com.dortefen.bangjob.job.mainmsg.IMsgPageOpen;
import com.dortefen.bangjob.job.mainmsg.IPageUserVisible;
import com.dortefen.bangjob.job.mainmsg.vo.MsgTopTitleBeen;
import com.dortefen.bangjob.job.widgets.CustomViewPager;
import com.dortefen.bangjob.job.widgets.MainMsgTabBarView;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.bangjob.MsgPageCodeHelper;

import java.util.ArrayList;
import java.util.List;

public class MsgIntentContainerFragment extends RxFragment implements IMsgPageOpen {

    private CustomViewPager mPageContainer;
    private IntentPageAdapter mAdapter;
    private MainMsgTabBarView mTitleTab;
    private TextView mSearchBtn;
    /**
     * Tab titles with their page codes; the list order must match the adapter's page order, since
     * the tab index is used directly as the pager index (220 is page 0 and 230 is page 1, as in
     * onPageOpen).
     */
    List<MsgTopTitleBeen> data = new ArrayList<>();
    /**
     * Last explicitly chosen page index, reused whenever switchPage receives a negative index;
     * starts at the first page.
     */
    private int lastPageIndex = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_msg_intent_container, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mPageContainer = view.findViewById(R.id.msg_intent_container_vp);
        mPageContainer.setScanScroll(false);
        // With only two pages, a limit of 2 keeps both child fragments attached, so switching
        // pages does not recreate them.
        mPageContainer.setOffscreenPageLimit(2);
        mAdapter = new IntentPageAdapter();
        mPageContainer.setAdapter(mAdapter);
        mPageContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                if (mSearchBtn != null) {
                    // The search button belongs to the second page only; the visibility comparison
                    // below makes the margin work run once per actual change rather than on every
                    // selection.
                    int visibility = position == 1 ? View.VISIBLE : View.GONE;
                    if (mSearchBtn.getVisibility() != visibility) {
                        mSearchBtn.setVisibility(visibility);
                        if (mTitleTab != null && getActivity() != null) {
                            int widthPixels = ScreenUtils.getWidthPixels(getActivity());
                            // Only on narrow screens, whose width converts to at most 360 dp, is
                            // the tab bar adjusted: a 90 dp right margin leaves room for the
                            // search button and the tab bar scrolls to its last tab; when the
                            // button hides, the right margin returns to zero.
                            if (widthPixels > 0 && DensityUtil.px2dip(getActivity(), widthPixels) <= 360) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleTab.getLayoutParams();
                                if (visibility == View.VISIBLE) {
                                    layoutParams.setMargins(DensityUtil.dip2px(getActivity(), 20.0F), 0, DensityUtil.dip2px(getActivity(), 90.0F), 0);
                                    mTitleTab.scroll2Last();
                                } else if (mPageContainer != null) {
                                    layoutParams.setMargins(DensityUtil.dip2px(getActivity(), 20.0F), 0, 0, 0);
                                }
                            }
                        }
                    }
                }
                if (mAdapter != null) {
                    List<Fragment> pages = mAdapter.getPages();
                    if (pages != null && !pages.isEmpty()) {
                        if (position < pages.size()) {
                            // Every page except the newly selected one is notified through
                            // onTabChanged; the instanceof chain is needed because the list only
                            // types them as Fragment, and pages of any other type are skipped.
                            for (int i = 0; i < pages.size(); i++) {
                                if (position != i){
                                    Fragment fragment = pages.get(i);
                                    if (fragment instanceof IntentDeliverPageFragment){
                                        ((IntentDeliverPageFragment)fragment).onTabChanged();
                                    }
                                    else if(fragment instanceof IntentInterestedMePageFragment){
                                        ((IntentInterestedMePageFragment)fragment).onTabChanged();
                                    }
                                    else if(fragment instanceof IntentRecommendPageFragment){
                                        ((IntentRecommendPageFragment)fragment).onTabChanged();
                                    }
                                }
                            }


                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mTitleTab = view.findViewById(R.id.tbv_tab_view);
        // Cleared before filling because the list is a fragment field that outlives the view, so a
        // recreated view would otherwise append duplicate titles.
        data.clear();
        data.add(new MsgTopTitleBeen("对我感兴趣", 220));
        data.add(new MsgTopTitleBeen("人才推荐", 230));
        mTitleTab.bindData(data);
        // Tab taps switch pages without calling changeSelect on the tab bar; only onPageOpen moves
        // the indicator. Taps still update lastPageIndex.
        mTitleTab.setSelectListener((view1, i, o) -> {
            switchPage(i, false);
        });

        mSearchBtn = view.findViewById(R.id.tv_right_btn);
        mSearchBtn.setOnClickListener(v -> {
            if (getIMActivity() != null) {
                ResumeHelper.startResumeSearchActivity(getIMActivity());
                ZCMTrace.trace(pageInfo(), "job_recresume_right_click");
            }
        });
    }

    @Override
    public void onPageOpen(int code, Bundle params) {
        if (!MsgPageCodeHelper.isIntentPage(code)) {
            return;
        }
        switch (code) {
            // 200 reopens the last selected page
            case 200:
                switchPage(-1, true);
                break;
            case 220:
                switchPage(0, true);
                break;
            case 210:
                switchPage(0, true);
                break;
            case 230:
                switchPage(1, true);
                break;
            default:
                break;
        }
    }

    /**
     * A negative index means reuse lastPageIndex. Example: onPageOpen(230) calls switchPage(1,
     * true), storing 1, moving the pager and indicator to 1 and calling onPageUserVisible on that
     * page; a later code 200 calls switchPage(-1, true), which resolves to 1 again.
     */
    private void switchPage(int index, boolean showIndicator) {
        if (index >= 0) {
            lastPageIndex = index;
        }
        if (index < 0) {
            index = lastPageIndex;
        }
        if (mPageContainer != null) {
            mPageContainer.setCurrentItem(index);
        }
        if (mAdapter != null) {
            IPageUserVisible page = mAdapter.safeGetPage(index);
            if (page != null) {
                page.onPageUserVisible();
            }
        }
        if (showIndicator && mTitleTab != null) {
            mTitleTab.changeSelect(index);
        }
    }

    /**
     * Pager adapter backed by a fixed list of two pages created up front; the same list is read by
     * the page listener and by switchPage.
     */
    private class IntentPageAdapter extends FragmentPagerAdapter {

        private List<Fragment> pages = new ArrayList<>();

        public IntentPageAdapter() {
            super(MsgIntentContainerFragment.this.getChildFragmentManager());
            // Both pages are built here; instantiateItem swaps in any page the fragment manager
            // already holds, so getPages hands the attached instances to the page listener.
            pages.add(new IntentInterestedMePageFragment());
            pages.add(new IntentRecommendPageFragment());
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return pages.get(i);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            pages.set(position, fragment);
            return fragment;
        }

        /**
         * Returns null instead of throwing when the index is out of range, the page does not
         * implement IPageUserVisible, or the lookup fails; exceptions are printed and swallowed.
         */
        public IPageUserVisible safeGetPage(int index) {
            try {
                if (index >= 0 && index < pages.size()) {
                    Fragment fragment = getItem(index);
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
        public int getCount() {
            return pages.size();
        }

        /**
         * Returns the field itself, so entries reflect the instances swapped in by
         * instantiateItem.
         */
        public List<Fragment> getPages() {
            return pages;
        }

    }
}
