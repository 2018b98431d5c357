/*
 * Shows one promotion tab. When the host calls onPageUserVisible with a tab description, the
 * fragment fills in a title, an icon, a content list and a rotating notice view, then fetches the
 * tab's sub-tabs through BusinessJobListTask. A successful response builds one
 * JobPromotionContentFragment per sub-tab inside a pager, plus a one-row grid of tab buttons. The
 * initial selection and each button click go through switchPage, which moves the pager and then
 * notifies the chosen page after a delay. onCreateView must run first, because onPageUserVisible
 * and loadData both rely on the views and on fields that onPageUserVisible sets.
 */
package com.dortefen.bangjob.job.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.v2.divider.SpacesItemDecoration;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.view.TabPromotionNotifyView;
import com.dortefen.bangjob.common.rx.task.job.BusinessJobListTask;
import com.dortefen.bangjob.job.adapter.JobPromotionContentAdapter;
import com.dortefen.bangjob.job.adapter.JobPromotionContentTabAdapter;
import com.dortefen.bangjob.job.adapter.PromotionTopAdapter;
import com.dortefen.bangjob.job.interfaces.IPagePromotionContentVisible;
import com.dortefen.bangjob.job.interfaces.IPagePromotionVisible;
import com.dortefen.bangjob.job.model.vo.BusinessTabJobVo;
import com.dortefen.bangjob.job.model.vo.BusinessTabListVo;
import com.dortefen.bangjob.job.model.vo.JobTabManagementInterviewInfo;
import com.dortefen.bangjob.job.widgets.CustomViewPager;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import java.util.ArrayList;
import java.util.List;

public class JobPromotionFragment extends RxFragment implements IPagePromotionVisible {

    private static final String TAG = "JobPromotionFragment";
    private View mLayoutRoot;
    private BusinessJobListTask businessJobListTask;
    /**
     * This is set only by the first complete onPageUserVisible call, and a non-null value marks
     * the tab as already shown. loadData reads its tabId, so it must be set before any fetch runs.
     */
    private BusinessTabListVo businessTabListVo;

    private TextView titleTv;
    private SimpleDraweeView simpleDraweeView;

    private RecyclerView contentRecyclerView;
    private TabPromotionNotifyView tabPromotionNotifyView;
    //错误信息view
    private View errorView;
    //页签列表view
    private RecyclerView contentTabRecyclerView;
    private JobPromotionContentTabAdapter jobPromotionContentTabAdapter;

    //内容部分页签切换viewpager
    private CustomViewPager jobContentTabViewPager;
    /**
     * This adapter is rebuilt on every successful load, and switchPage reads it to find the page
     * to notify.
     */
    private PromotionTopAdapter jobContentViewPagerAdapter;

    //跳转类型
    private int openType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mLayoutRoot = inflater.inflate(R.layout.job_promotion_content_list, container, false);
        // The order matters because initListener uses errorView, which is only assigned in
        // initView.
        initTask();
        initView();
        initListener();
        return mLayoutRoot;
    }

    private void initTask() {
        businessJobListTask = new BusinessJobListTask();
    }

    private void initView() {
        titleTv = mLayoutRoot.findViewById(R.id.job_promotion_content_title_tv);
        simpleDraweeView = mLayoutRoot.findViewById(R.id.job_promotion_content_img);
        contentRecyclerView = mLayoutRoot.findViewById(R.id.job_promotion_content_recycler_view);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getIMActivity(), RecyclerView.VERTICAL, false));
        // Items in the vertical content list are spaced 5dp apart, converted to pixels for the
        // current screen density.
        contentRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getIMActivity(), 5), RecyclerView.VERTICAL));
        tabPromotionNotifyView = mLayoutRoot.findViewById(R.id.job_promotion_content_notify_view);
        errorView = mLayoutRoot.findViewById(R.id.job_promotion_content_error_view);
        contentTabRecyclerView = mLayoutRoot.findViewById(R.id.job_promotion_content_tab_recycler_view);

        jobContentTabViewPager = mLayoutRoot.findViewById(R.id.job_promotion_content_tab_view_pager);
        jobContentTabViewPager.setScanScroll(false);
    }

    private void initListener() {
        // Tapping the error view repeats the whole fetch with the same businessTabListVo.
        errorView.setOnClickListener(view -> {
            loadData();
        });
    }

    private void loadData() {
        if (businessJobListTask == null) {
            return;
        }
        JobUserInfo jobUserInfo = JobUserInfo.getInstance();
        // When there is no user instance, the request is sent with "-1" as the user type.
        String userType = jobUserInfo != null ? jobUserInfo.getUserType() : "-1";
        // The numeric tabId is turned into a String by concatenating it with "".
        businessJobListTask.setBusinessParams(businessTabListVo.tabId + "", userType);
        addSubscription(submitForObservableWithBusy(businessJobListTask).subscribe(new SimpleSubscriber<BusinessTabJobVo>() {
            @Override
            public void onNext(BusinessTabJobVo data) {
                super.onNext(data);
                // A null response, a detached fragment or an empty sub-tab list all fall through
                // to the error view, so a user can retry by tapping it.
                if (data == null || getIMActivity() == null || data.tabList.isEmpty()) {
                    errorView.setVisibility(View.VISIBLE);
                    showErrormsg();
                } else {
                    // This copies the outer tab's id onto the response object, which is later
                    // handed to the pages.
                    data.tabId = businessTabListVo.tabId;
                    errorView.setVisibility(View.GONE);
                    // Pages come from the child fragment manager, and there is exactly one page
                    // per entry in tabList.
                    jobContentViewPagerAdapter = new PromotionTopAdapter(getChildFragmentManager());
                    List<Fragment> viewpagerList = new ArrayList<>();
                    for (int i = 0; i < data.tabList.size(); i++) {
                        viewpagerList.add(new JobPromotionContentFragment());
                    }
                    jobContentViewPagerAdapter.setPages(viewpagerList);
                    jobContentTabViewPager.setAdapter(jobContentViewPagerAdapter);

                    // For example, with tab ids [7, 9, 12] and selectListId 9 the position is 1,
                    // so the second tab is checked and page 1 is shown. With selectListId 5 the
                    // position is 0.
                    int defaultPosition = getCurrentTabId(data.tabList, data.selectListId);
                    // getCurrentTabId matches selectListId against tab ids and returns the list
                    // position, or 0 when no tab matches; the range check works on that position.
                    if (defaultPosition < 0 || defaultPosition >= data.tabList.size()) {
                        if (data.tabList.size() > 0) {
                            data.tabList.get(0).isCheck = true;
                            // Passing isSwitch as false makes the page receive onPageUserVisible
                            // rather than onPageSwitchUserVisible.
                            switchPage(0, data, false);
                        }
                    } else {
                        data.tabList.get(defaultPosition).isCheck = true;
                        switchPage(defaultPosition, data, false);
                    }

                    jobPromotionContentTabAdapter = new JobPromotionContentTabAdapter(pageInfo(), getIMActivity(), data.tabList);
                    jobPromotionContentTabAdapter.setOnBtnClickListener((view, vo) -> {
                        // The clicked tab's id is stored on the shared response object and then
                        // converted back to a position. Because isSwitch is true, the page
                        // receives onPageSwitchUserVisible.
                        data.selectListId = vo.tabId;
                        switchPage(getCurrentTabId(data.tabList, vo.tabId), data, true);
                    });
                    // The span count equals the number of tabs, so all tabs sit in a single row.
                    // Three tabs give three equal columns, and the count is at least 1 because
                    // tabList is not empty here.
                    contentTabRecyclerView.setLayoutManager(new GridLayoutManager(getIMActivity(), data.tabList.size()));
                    contentTabRecyclerView.setAdapter(jobPromotionContentTabAdapter);
                    jobPromotionContentTabAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On a failed request the error view stays visible as the retry target, and
                // showErrormsg receives the throwable.
                errorView.setVisibility(View.VISIBLE);
                showErrormsg(e);
            }
        }));
    }

    /**
     * Despite the name, this returns a list position. It returns 0 both for an empty list and when
     * no id matches, so a caller cannot tell "no match" from "first tab".
     */
    private int getCurrentTabId(ArrayList<BusinessTabListVo> tabList, int selectListId) {
        if (tabList == null || tabList.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < tabList.size(); i++) {
            if (tabList.get(i).tabId == selectListId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The currentTabId parameter is a pager position, not a tab id.
     */
    private void switchPage(int currentTabId, BusinessTabJobVo data, boolean isSwitch) {
        if (data == null) {
            return;
        }
        // The openType taken from the outer tab is copied onto the data before any page sees it.
        data.openType = openType;
        if (jobContentTabViewPager != null) {
            jobContentTabViewPager.setCurrentItem(currentTabId);
        }
        if (jobContentViewPagerAdapter != null) {
            IPagePromotionContentVisible page = jobContentViewPagerAdapter.contentSafeGetPage(currentTabId);
            if (page != null) {
                // new Handler() binds to the calling thread's Looper. The page and data are
                // captured now, so the delayed call after 300 ms uses them even if another switch
                // happens in between.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isSwitch) {
                            page.onPageUserVisible(data);
                        } else {
                            page.onPageSwitchUserVisible(data);
                        }
                    }
                }, 300);
            }
        }
    }

    @Override
    public void onPageUserVisible(BusinessTabListVo businessTabListVo) {
        // Returns before anything is stored when views are not yet inflated, so an early call can
        // be repeated later. tabContent must be non-null.
        if (businessTabListVo == null || titleTv == null || simpleDraweeView == null || contentRecyclerView == null
                || tabPromotionNotifyView == null || getIMActivity() == null) {
            return;
        }
        // Later calls are ignored even if they carry a different tab, so the shown content never
        // changes after the first load.
        if (this.businessTabListVo != null) {
            return;
        }
        this.businessTabListVo = businessTabListVo;
        // openType is kept in a field so that switchPage can stamp it onto each response.
        openType = this.businessTabListVo.openType;
        if (!StringUtils.isEmpty(this.businessTabListVo.tabTitle)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(this.businessTabListVo.tabTitle);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(this.businessTabListVo.tabIcon)) {
            simpleDraweeView.setVisibility(View.VISIBLE);
            simpleDraweeView.setImageURI(Uri.parse(this.businessTabListVo.tabIcon));
        } else {
            simpleDraweeView.setVisibility(View.GONE);
        }
        if (!this.businessTabListVo.tabContent.isEmpty()) {
            contentRecyclerView.setVisibility(View.VISIBLE);
            JobPromotionContentAdapter jobPromotionContentAdapter = new JobPromotionContentAdapter(pageInfo(), getIMActivity(), this.businessTabListVo.tabContent);
            contentRecyclerView.setAdapter(jobPromotionContentAdapter);
        } else {
            contentRecyclerView.setVisibility(View.GONE);
        }
        // repeatContent must also be non-null. Each string is wrapped in a
        // JobTabManagementInterviewInfo with only its title set, so ["a", "b"] becomes two notice
        // items.
        if (!this.businessTabListVo.repeatContent.isEmpty()) {
            List<JobTabManagementInterviewInfo> noticeList = new ArrayList<>();
            for (int i = 0; i < businessTabListVo.repeatContent.size(); i++) {
                JobTabManagementInterviewInfo repeatNoticeInfo = new JobTabManagementInterviewInfo();
                repeatNoticeInfo.title = businessTabListVo.repeatContent.get(i);
                noticeList.add(repeatNoticeInfo);
            }
            updateNotifyView(noticeList);
        } else {
            tabPromotionNotifyView.setVisibility(View.GONE);
        }
        // The fetch starts only after businessTabListVo is assigned, because loadData reads its
        // tabId.
        loadData();
    }

    private void updateNotifyView(List<JobTabManagementInterviewInfo> repeatContent) {
        if (tabPromotionNotifyView == null) {
            return;
        }
        // A null or empty list hides the notice view instead of starting a rotation.
        if (repeatContent == null || repeatContent.size() <= 0) {
            tabPromotionNotifyView.setVisibility(View.GONE);
        } else {
            // Existing timers are cancelled before the new data is set, so the previous rotation
            // does not keep running alongside the new one.
            tabPromotionNotifyView.cancelCountDownTimers();
            tabPromotionNotifyView.setData(repeatContent);
            tabPromotionNotifyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These methods are package-private so other classes in this package can drive the rotation as
     * well as the lifecycle callbacks. The null check covers calls made before the view exists.
     */
    void resumeFlipping() {
        if (tabPromotionNotifyView != null) {
            tabPromotionNotifyView.resumeFlipping();
        }
    }

    void pauseFlipping() {
        if (tabPromotionNotifyView != null) {
            tabPromotionNotifyView.pauseFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notice rotation follows the fragment's resumed state and restarts here. onPause
        // stops it.
        resumeFlipping();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseFlipping();
    }
}
