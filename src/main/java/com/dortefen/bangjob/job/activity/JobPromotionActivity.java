/*
 * Shows a promotion screen whose tabs come from the server. onCreate reads a JobPromotionVo from
 * the "vo" extra, then loadData runs BusinessTabListTask with the entry's open type and the user
 * type. On success, one JobPromotionFragment page is created per tab and placed in the pager,
 * while JobPromotionTopAdapter draws the tab buttons in a grid above it. Choosing a tab, either
 * the server-selected one or a clicked one, goes through switchPage, which sends two trace events,
 * moves the pager and notifies the page after a delay. Empty results or errors show errorView, and
 * tapping it reloads.
 */
package com.dortefen.bangjob.job.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.StatusBarHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.BusinessTabListTask;
import com.dortefen.bangjob.job.adapter.JobPromotionTopAdapter;
import com.dortefen.bangjob.job.adapter.PromotionTopAdapter;
import com.dortefen.bangjob.job.fragment.JobPromotionFragment;
import com.dortefen.bangjob.job.interfaces.IPagePromotionVisible;
import com.dortefen.bangjob.job.model.vo.BusinessTabListVo;
import com.dortefen.bangjob.job.model.vo.BusinessTabVo;
import com.dortefen.bangjob.job.widgets.CustomViewPager;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bangjob/job_promotion")
public class JobPromotionActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    private static final String TAG = "JobPromotionActivity";
    /**
     * Request data from the launching intent; its open type is sent with the tab request, stored
     * on each chosen tab and used in trace events.
     */
    private JobPromotionVo mPromotionReqVo;
    private JobPromotionTopAdapter jobPromotionTopAdapter;
    private CustomViewPager jobPromotionViewPager;
    /**
     * Holds the pager's fragments; switchPage looks pages up in it by index, so it stays null
     * until the first successful load.
     */
    private PromotionTopAdapter promotionTopAdapter;
    private IMTextView backIcon;
    private RecyclerView topRecyclerView;
    private View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_promotion);
        StatusBarHelper.setStatusBarColor(this, Color.parseColor("#F5F1FE"));

        viewsFinder();

        Intent intent = getIntent();
        if (intent != null) {
            mPromotionReqVo = intent.getParcelableExtra("vo");
            // Without the extra there is nothing to request, so the screen closes before any
            // loading starts.
            if (mPromotionReqVo == null) {
                finish();
                return;
            }
            Logger.d(TAG, mPromotionReqVo.toString());
        }

        loadData();
        initListener();
    }

    private void viewsFinder(){
        backIcon = findViewById(R.id.job_promotion_back_tv);
        errorView = findViewById(R.id.error_view);
        topRecyclerView = findViewById(R.id.job_promotion_top_recycler_view);
        jobPromotionViewPager = findViewById(R.id.job_promotion_view_pager);
        jobPromotionViewPager.setScanScroll(false);
        jobPromotionViewPager.setOffscreenPageLimit(2);
    }

    private void initListener(){
        backIcon.setOnClickListener(view ->finish());
        errorView.setOnClickListener(this);
    }

    private void loadData(){
        JobUserInfo userInfo = JobUserInfo.getInstance();
        // "-1" is sent as the user type when no user info instance exists.
        String userType = userInfo != null ? userInfo.getUserType() : "-1";
        addSubscription(submitForObservableWithBusy(new BusinessTabListTask(mPromotionReqVo.getOpenType() + "", userType))
        .subscribe(new SimpleSubscriber<BusinessTabVo>(){
            @Override
            public void onNext(BusinessTabVo businessTabVo) {
                super.onNext(businessTabVo);
                // An empty reply and onError both show the same error view, and its click handler
                // reloads.
                if(businessTabVo == null || businessTabVo.tabList.isEmpty()){
                    showErrormsg();
                    errorView.setVisibility(View.VISIBLE);
                    return;
                }
                promotionTopAdapter = new PromotionTopAdapter(getSupportFragmentManager());
                // Pages are created in tab order, so tab index i maps to pager item i.
                List<Fragment> pages = new ArrayList<>();
                for(int i = 0 ; i < businessTabVo.tabList.size() ; i++){
                    pages.add(new JobPromotionFragment());
                }
                promotionTopAdapter.setPages(pages);
                jobPromotionViewPager.setAdapter(promotionTopAdapter);

                // Turns the server's selected tab id into a list position; for example, ids [5, 8,
                // 12] with selectTab 8 give index 1.
                int currentTabIndex = getCurrentTabId(businessTabVo.tabList, businessTabVo.selectTab);
                // At this point the list is non-empty and the index is always inside it, so only a
                // negative selectTab takes the else branch. There the first tab is only marked
                // checked, with no switchPage call, trace or page notification.
                if(businessTabVo.selectTab >= 0 && currentTabIndex < businessTabVo.tabList.size()){
                    businessTabVo.tabList.get(currentTabIndex).isCheck = true;
                    // The tab at the resolved index is passed, so an unmatched id still opens
                    // the first tab with its own data.
                    switchPage(currentTabIndex,businessTabVo.tabList.get(currentTabIndex));
                }else{
                    if(businessTabVo.tabList.size() > 0){
                        businessTabVo.tabList.get(0).isCheck = true;
                    }
                }
                jobPromotionTopAdapter = new JobPromotionTopAdapter(pageInfo(),JobPromotionActivity.this,businessTabVo.tabList);
                jobPromotionTopAdapter.setOnBtnClickListener((view, tabListVo) -> {
                    Logger.d(TAG,"当前点击的tab名字:" + tabListVo.tabName);
                    // Clicks are mapped back from tab id to position so that the pager item and
                    // the notified fragment match the tapped tab.
                    int currentTabId = getCurrentTabId(businessTabVo.tabList,tabListVo.tabId);
                    switchPage(currentTabId,tabListVo);
                });

                // The span count equals the tab count, so all tabs share one row.
                topRecyclerView.setLayoutManager(new GridLayoutManager(mContext,businessTabVo.tabList.size()));
                topRecyclerView.setAdapter(jobPromotionTopAdapter);
                jobPromotionTopAdapter.notifyDataSetChanged();
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg();
                errorView.setVisibility(View.VISIBLE);
            }
        }));
    }

    /***
     * 根据tabId找当前Tab，找不到时返回一个新的空Tab
     * @param tabList
     * @param currId
     * @return
     */
    private BusinessTabListVo getCurrentBusiness(ArrayList<BusinessTabListVo> tabList, int currId){
        BusinessTabListVo businessTabListVo = new BusinessTabListVo();
        for(BusinessTabListVo tabListVo : tabList){
            if(tabListVo.tabId == currId){
                return tabListVo;
            }
        }
        return businessTabListVo;
    }

    /**
     * Linear search for the position of the tab with the given id. It returns 0 for a null or
     * empty list and when no tab matches; for example, ids [5, 8, 12] with id 3 give 0.
     */
    private int getCurrentTabId(ArrayList<BusinessTabListVo> tabList, int currId){
        if(tabList == null || tabList.isEmpty()){
            return 0;
        }
        for(int i = 0 ; i < tabList.size() ; i++){
            if(tabList.get(i).tabId == currId){
                return i;
            }
        }
        return 0;
    }

    private void switchPage(int currentTabId,BusinessTabListVo business){
        JobUserInfo jobUserInfo = JobUserInfo.getInstance();
        // If any of these is missing, nothing happens: no trace is sent and the page does not
        // change.
        if (business == null || mPromotionReqVo == null || jobUserInfo == null) return;
        //所有tab显示都发一次，注意这里的id传的是tab的，type传的是职位入口的
        ZCMTrace.trace(pageInfo(),
                "zcm_business_group_show",
                business.tabId + "",
                mPromotionReqVo.getOpenType() + "",
                jobUserInfo.isVip() ? "1" : "0");

        // The same tab id, open type and VIP flag are sent again as a click event, so every
        // switch, including the initial server-selected one, produces both events.
        ZCMTrace.trace(pageInfo(),
                "zcm_business_group_tabList_click",
                business.tabId  + "",
                mPromotionReqVo.getOpenType() + "",
                jobUserInfo.isVip() ? "1" : "0");

        // Writes the entry's open type onto the tab object itself, so the page receives it
        // together with the tab data.
        business.openType = mPromotionReqVo.getOpenType();

        if(jobPromotionViewPager != null){
            jobPromotionViewPager.setCurrentItem(currentTabId);
        }
        if(promotionTopAdapter == null){
            return;
        }
        // safeGetPage may return null for an index without a page; in that case the pager has
        // moved but no page is told.
        IPagePromotionVisible promotionPages = promotionTopAdapter.safeGetPage(currentTabId);
        if(promotionPages == null){
            return;
        }

        final BusinessTabListVo businessTabListVo = business;
        Handler handler = new Handler();
        // The page receives the tab 300 ms after the pager switch, on a Handler bound to the
        // calling thread's looper.
        handler.postDelayed(() -> promotionPages.onPageUserVisible(businessTabListVo), 300);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the error view is handled here. It hides itself and repeats the whole request,
        // which rebuilds the adapters and pages.
        if(view.getId() == R.id.error_view){
            errorView.setVisibility(View.GONE);
            loadData();
        }
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }
}
