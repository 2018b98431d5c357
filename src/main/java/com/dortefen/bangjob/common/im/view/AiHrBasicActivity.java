/*
 * Presents AI HR features from one request. The request returns a Q&A list, shown in a
 * RecyclerView that does not scroll by itself, and an action list, turned into swipeable card
 * tabs, plus an optional notice strip. initView must build both adapters before the response
 * arrives. The response then fills data, notifies the list adapter and adds one
 * AiHrBasicCardFragment per action to the pager adapter. Each card fragment receives its action
 * through its arguments bundle, and its button either shows a toast or routes the action URL,
 * depending on the action type. Tab views are traced with the action id: the first tab once at
 * load, later tabs on selection.
 */
package com.dortefen.bangjob.common.im.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.view.adapter.AiHrBasicListAdapter;
import com.dortefen.bangjob.job.model.vo.AiHrBasicActionListInfo;
import com.dortefen.bangjob.job.model.vo.AiHrBasicInfo;
import com.dortefen.bangjob.job.task.AiHrBasicInfoTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bangjob/ai_hr_basic_activity")
public class AiHrBasicActivity extends RxActivity {

    private ViewPager mViewPager;
    private AiHrBlockTabLayout mTabLayout;
    private AiHrNotifyView mNotifyView;
    private CardFragmentPagerAdapter mPagerAdapter;
    private RecyclerView mRecyclerView;
    /**
     * This is the backing list shared with AiHrBasicListAdapter. initData appends Q&A items into
     * it and then notifies, so the field must keep pointing at the same list the adapter was
     * given.
     */
    private List<Object> data = new ArrayList<>();
    private AiHrBasicListAdapter aiHrBasicListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_hr_intro_layout);
        ZCMTrace.trace(pageInfo(), "job_aihr_intro_show");
        initView();
        initData();
    }

    private void initView() {
        IMHeadBar mHeadBar = findViewById(R.id.ai_hr_intro_head_bar);
        mHeadBar.setOnBackClickListener(this::finishActivity);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        mNotifyView = findViewById(R.id.layout_notify);
        mRecyclerView = findViewById(R.id.ai_hr_intro_recycler);
        aiHrBasicListAdapter = new AiHrBasicListAdapter(pageInfo(), this, data);
        mRecyclerView.setAdapter(aiHrBasicListAdapter);
        // With nested scrolling off and canScrollVertically returning false, the RecyclerView
        // never scrolls by itself.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The pager adapter starts empty and is attached to the ViewPager only once actions arrive
        // in setBasicInfo.
        mPagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager());
    }

    private void initData() {
        // The response appends to data rather than replacing it, so running initData again would
        // add the same Q&A items a second time.
        addSubscription(submitForObservableWithBusy(new AiHrBasicInfoTask())
                .subscribe(new SimpleSubscriber<AiHrBasicInfo>() {

                    @Override
                    public void onNext(AiHrBasicInfo basicInfo) {
                        super.onNext(basicInfo);
                        if (basicInfo != null) {
                            if (basicInfo.getQalist() != null && basicInfo.getQalist().size() > 0) {
                                data.addAll(basicInfo.getQalist());
                            }
                            // The list is notified even when no Q&A items came back, and
                            // setBasicInfo still runs for the actions and notices.
                            aiHrBasicListAdapter.notifyDataSetChanged();
                            setBasicInfo(basicInfo);
                        }
                    }

                }));
    }

    /**
     * 初始化数据
     */
    private void setBasicInfo(AiHrBasicInfo basicInfo) {
        if (basicInfo == null) {
            return;
        }
        // Tabs are built only when actions exist, one per non-null entry, in list order, each
        // titled by getText. For example, three actions give three tabs.
        if (basicInfo.getActionlist() != null && basicInfo.getActionlist().size() > 0) {
            List<AiHrBasicActionListInfo> actionlist = basicInfo.getActionlist();
            for (AiHrBasicActionListInfo actionInfo : actionlist) {
                if (actionInfo != null) {
                    mPagerAdapter.addFragment(actionInfo.getText(), AiHrBasicCardFragment.newInstance(actionInfo));
                }
            }
            // The adapter is filled before it is attached, and the tab layout is bound only after
            // the pager has its adapter.
            mViewPager.setAdapter(mPagerAdapter);
            mTabLayout.setViewPager(mViewPager);
            mTabLayout.setOnPageChangeListener(new TabChangeListener(actionlist));
            // The first tab is traced here once at load. Later selections are traced by
            // TabChangeListener.
            AiHrBasicActionListInfo actionInfo = actionlist.get(0);
            if (actionInfo != null) {
                ZCMTrace.trace(pageInfo(), "job_aihr_intro_tab_click", actionInfo.getId());
            }
        }
        // The notice strip is made visible only when isNotifyShow is exactly 1 and notifyList is
        // non-empty. Otherwise it keeps whatever visibility it has in the layout.
        if (basicInfo.isNotifyShow == 1 && basicInfo.notifyList != null && basicInfo.notifyList.size() > 0) {
            mNotifyView.setVisibility(View.VISIBLE);
            mNotifyView.setData(basicInfo.notifyList);
        }

    }

    private void finishActivity(View view) {
        finish();
    }

    private class TabChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Holds the same action list the tabs were built from; onPageSelected looks up the
         * selected position in it.
         */
        private List<AiHrBasicActionListInfo> actionList;

        TabChangeListener(List<AiHrBasicActionListInfo> actionList) {
            this.actionList = actionList;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The position is checked against the list size before lookup. For example, position 3
            // with three actions is ignored.
            if (actionList != null && actionList.size() > position) {
                AiHrBasicActionListInfo actionInfo = actionList.get(position);
                if (actionInfo != null) {
                    ZCMTrace.trace(pageInfo(), "job_aihr_intro_tab_click", actionInfo.getId());
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private class CardFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Titles and fragments are parallel lists kept in step by addFragment, so index i of each
         * belongs to tab i.
         */
        private List<Fragment> mFragments = new ArrayList<>();
        private List<CharSequence> mTitles = new ArrayList<>();

        CardFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(CharSequence title, Fragment fragment) {
            mTitles.add(title);
            mFragments.add(fragment);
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
            return mTitles.get(position);
        }
    }


    /**
     * A static nested class whose action arrives only through its arguments bundle, so the
     * framework can recreate it without the activity.
     */
    public static class AiHrBasicCardFragment extends RxFragment {
        private static final String ARG_BASIC_ACTION_INFO = "arg_basic_action_info";
        private Context mContext;
        private IMTextView mTvIntroduce;
        private SimpleDraweeView mSimpleDraweeView;
        private IMTextView mTvTip;
        private IMButton mBtnTip;
        private AiHrBasicActionListInfo mAiHrBasicActionListInfo;

        public static AiHrBasicCardFragment newInstance(AiHrBasicActionListInfo aiHrBasicActionListInfo) {
            AiHrBasicCardFragment fragment = new AiHrBasicCardFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable(ARG_BASIC_ACTION_INFO, aiHrBasicActionListInfo);
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle arguments = getArguments();
            if (arguments != null) {
                // The action is read in onCreate, which runs before onCreateView and
                // onActivityCreated use it.
                mAiHrBasicActionListInfo = arguments.getParcelable(ARG_BASIC_ACTION_INFO);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.fragment_ai_hr_card, null);
            initView(root);
            return root;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // mContext is set here, after initView has attached the click listener. The listener
            // reads mContext only when clicked, by which time it is set.
            mContext = getActivity();
            initData();
        }

        private void initView(View view) {
            mTvIntroduce = (IMTextView) view.findViewById(com.dortefen.bangjob.R.id.tv_introduce);
            mSimpleDraweeView = (SimpleDraweeView) view.findViewById(com.dortefen.bangjob.R.id.sdv_icon);
            mTvTip = (IMTextView) view.findViewById(com.dortefen.bangjob.R.id.tv_tip);
            mBtnTip = (IMButton) view.findViewById(com.dortefen.bangjob.R.id.btn_tip);

            // type 0: show the action text as a toast, type 1: open it as a router
            mBtnTip.setOnClickListener(v -> {
                if (mAiHrBasicActionListInfo.getType() == 0) {
                    IMCustomToast.makeText(mContext, mAiHrBasicActionListInfo.getActionurl(), IMCustomToast.TYPE_ALERT).show();
                } else if (1 == mAiHrBasicActionListInfo.getType()) {
                    RouterManager.getInstance().handRouter(mContext, mAiHrBasicActionListInfo.getActionurl(), RouterType.AIHR);
                }
                // The click is traced for every type, including types other than 0 and 1 that do
                // nothing else.
                ZCMTrace.trace(pageInfo(), "job_aihr_intro_function_click", mAiHrBasicActionListInfo.getId());
            });
        }

        private void initData() {
            mTvIntroduce.setText(mAiHrBasicActionListInfo.getIntroduce());
            // The icon loads only when getNewIcon passes StringUtils.isHttpOrHttpsUrl. Otherwise
            // the view keeps its default image from the layout.
            if (StringUtils.isHttpOrHttpsUrl(mAiHrBasicActionListInfo.getNewIcon())) {
                mSimpleDraweeView.setImageURI(Uri.parse(mAiHrBasicActionListInfo.getNewIcon()));
            }
            mTvTip.setText(mAiHrBasicActionListInfo.getButtonTip());
            mBtnTip.setText(mAiHrBasicActionListInfo.getButtonName());
            // Type 0 uses one tip colour, and every other type uses the second colour.
            if (mAiHrBasicActionListInfo.getType() == 0) {
                mTvTip.setTextColor(Color.parseColor("#9FA4B0"));
            }else{
                mTvTip.setTextColor(Color.parseColor("#555555"));
            }
        }
    }

}
