/*
 * Shows a ranking screen for the user's job positions. On creation it starts two requests, one for
 * ranking data and one for a feedback banner. It then lays the screen out in one of three modes,
 * chosen by how many position titles come back: with none, an empty layout whose button starts job
 * publishing; with one, a single ObservableListView whose own scroll callbacks drive the
 * collapsing header; with more, a ViewPager of fragments under a SlidingTabLayout, where each
 * page's scroll moves the header and is mirrored to the other pages. A bottom button shows the
 * selected position's promotion text; tapping it checks the position's review status with
 * GetJobPassTask, then opens a promotion page or shows an alert. The height fields set by
 * initConfigResourceHeight or initSingleTypeResourceHeight are shared by both translate methods,
 * so single-list mode switches them before its scroll callbacks are registered.
 */
package com.dortefen.bangjob.job.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.business.BusinessProductHelper;
import com.dortefen.bangjob.common.view.observablesscrollview.ObservableListView;
import com.dortefen.bangjob.common.view.observablesscrollview.ObservableScrollViewCallbacks;
import com.dortefen.bangjob.common.view.observablesscrollview.RankingListBaseFragment;
import com.dortefen.bangjob.common.view.observablesscrollview.RankingListViewFragment;
import com.dortefen.bangjob.common.view.observablesscrollview.ScrollState;
import com.dortefen.bangjob.common.view.observablesscrollview.ScrollUtils;
import com.dortefen.bangjob.common.view.observablesscrollview.Scrollable;
import com.dortefen.bangjob.common.view.observablesscrollview.SlidingTabLayout;
import com.dortefen.bangjob.job.adapter.BaseBannerAdapter;
import com.dortefen.bangjob.job.adapter.ItemRankingListMyAdapter;
import com.dortefen.bangjob.job.adapter.NavigationAdapter;
import com.dortefen.bangjob.job.model.vo.CommercialbossfeedbackCVO;
import com.dortefen.bangjob.job.model.vo.DataList;
import com.dortefen.bangjob.job.model.vo.PositionTitleList;
import com.dortefen.bangjob.job.model.vo.RankingDynamicBuyListVo;
import com.dortefen.bangjob.job.model.vo.RanklingDataVO;
import com.dortefen.bangjob.job.proxy.JobCommercialbossfeedbackTask;
import com.dortefen.bangjob.job.proxy.JobRankingsTask;
import com.dortefen.bangjob.job.widgets.VerticalBannerView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobStatusVO;
import com.dortefen.client.module.job.detail.task.GetJobPassTask;
import com.dortefen.client.module.job.publish.common.JobCheckPublishHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/*
  排行榜 Activity
*/

@Route(path = "/jobranking/job_ranking_list_activity")
public class JobRankingListActivity extends RxActivity implements View.OnClickListener, ObservableScrollViewCallbacks {

    private static final String TAG = JobRankingListActivity.class.getName();
    /**
     * Height of the collapsible header area in pixels. Tabbed scroll is clamped to this minus
     * mTabHeight; single-list scroll is clamped to this value itself.
     */
    private int mFlexibleSpaceHeight;
    /**
     * Overlay height in pixels. It sets the length of the overlay's alpha ramp and, in single-list
     * mode, how far the list view can shift up.
     */
    private int flexbleOverLayHeight;
    private int mTabHeight;
    private int mToolbarHeight;
    private ViewPager mPager;
    private NavigationAdapter mPagerAdapter;
    private SlidingTabLayout mSlidingTabLayout;
    ItemRankingListMyAdapter itemRankingListMyAdapter;
    View toolbar;
    private ImageView navagationIcon;
    private AppCompatTextView navigationtitle;
    private AppCompatTextView textView01;
    private AppCompatTextView textView02;
    private AppCompatTextView textView03;
    private AppCompatTextView textView04;
    private VerticalBannerView verticalBannerView;
    View overlayView;
    private TextView itemRankingListTitle;
    private ViewStub emptylayout;
    private ObservableListView listView;
    /**
     * Lower bound for the overlay and header translation. It is twice tab_height in the tabbed
     * setup and a single dp_48 in the single-list setup.
     */
    private int minOverlayTransitionYHeight;
    private View headView;
    private TextView mBottomBtn;
    private int mFooterBarHeight;
    private FrameLayout mViewPagerRoot;
    /**
     * The toolbar title fades in when the tab strip's translation is at or below this value, and
     * fades out when it rises above twice this value.
     */
    private int mTargetScrollHeight;
    /**
     * Index of the tab whose promotion text the bottom button shows. It starts at 0 and
     * onPageSelected updates it.
     */
    private int lastTitlePosition = 0;
    /**
     * Snapshot of the title list that the bottom button reads. Only the first changeBottomBtn call
     * with a non-empty list sets it.
     */
    private List<PositionTitleList> mPostionTitleVoList;
    /**
     * Latest title list from the ranking response. Its size picks the layout mode and, in
     * changeBottomBtnVisiable, which view takes the bottom margin. It starts empty rather than
     * null.
     */
    private List<PositionTitleList> positionTitleList = new ArrayList<>();
    /**
     * Unlike mTabHeight, this reads tab_height in the tabbed setup and dp_48 in the single-list
     * setup. translateSingleTab compares against it.
     */
    private int tabHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_ranking_list);
        ZCMTrace.trace(pageInfo(), "zcm_rank_bd_show");
        // Both requests start before initUI assigns the view fields their callbacks use. The
        // callbacks are observed on the main-thread scheduler, so they run only after onCreate has
        // returned.
        getJobRankingsData("-1");
        getcommercialbossfeedbackData();
        initUI();
        // The height fields must be set before the layout pass below calls translateTab.
        initConfigResourceHeight();
        // Once the tab strip has been laid out, the header pieces are placed for scroll 0, which
        // puts the strip mFlexibleSpaceHeight - mTabHeight below the top. overlayView.getHeight()
        // is only meaningful after layout.
        ScrollUtils.addOnGlobalLayoutListener(mSlidingTabLayout, new Runnable() {
            @Override
            public void run() {
                translateTab(0, false);
            }
        });

    }

    /**
     * Looks up every view the rest of the activity uses and wires the back icon and bottom button.
     * It must run before any callback or scroll handler touches these fields.
     */
    private void initUI() {
        mPager = (ViewPager) findViewById(R.id.pager);
        // Keeps up to two pages on each side of the current one alive, which gives propagateScroll
        // more created fragments to update.
        mPager.setOffscreenPageLimit(2);
        toolbar = findViewById(R.id.toolbar);
        headView = findViewById(R.id.ll_activity_job_ranking_list_headview);
        overlayView = findViewById(R.id.overlay);
        navigationtitle = (AppCompatTextView) findViewById(R.id.navigation_title);
        navagationIcon = (ImageView) findViewById(R.id.navigation_icon);
        navagationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        textView01 = (AppCompatTextView) findViewById(R.id.tv_ranking_list_01);
        textView02 = (AppCompatTextView) findViewById(R.id.tv_ranking_list_02);
        textView03 = (AppCompatTextView) findViewById(R.id.tv_ranking_list_03);
        textView04 = (AppCompatTextView) findViewById(R.id.tv_ranking_list_04);
        verticalBannerView = (VerticalBannerView) findViewById(R.id.vertical_banner_view);
        itemRankingListTitle = (TextView) findViewById(R.id.tv_item_ranking_list_title);
        emptylayout = (ViewStub) findViewById(R.id.viewstub_empty_layout);

        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        listView = (ObservableListView) findViewById(R.id.scroll);
        // Tabs use their own layout with android.R.id.text1 as the title view and are spread
        // evenly across the strip.
        mSlidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        mSlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        mSlidingTabLayout.setDistributeEvenly(true);
        mBottomBtn = (TextView) findViewById(R.id.img_item_ranking_list_foolter);
        mViewPagerRoot = (FrameLayout) findViewById(R.id.pager_wrapper);
        // The bottom button reports to onClick, which maps its id to the promotion flow.
        mBottomBtn.setOnClickListener(this);
        initConfigResourceHeight();

    }

    /**
     * Handles scroll from a page in tabbed mode. Only the scrollable inside the visible fragment's
     * view drives the header; scroll from any other page, or any call before the pager adapter
     * exists, returns with nothing done. Accepted scroll is clamped to mFlexibleSpaceHeight -
     * mTabHeight, so once the strip reaches its top position, further scrolling moves neither the
     * header nor the other pages.
     */
    public void onScrollChanged(int scrollY, Scrollable scrollable) {
        if (mPagerAdapter == null) {
            return;
        }
        // Fragment that is currently visible
        RankingListViewFragment currentFragment = (RankingListViewFragment) mPagerAdapter.getItemAt(mPager.getCurrentItem());
        if (currentFragment == null) {
            return;
        }
        View view = currentFragment.getView();
        if (view == null) {
            return;
        }
        Scrollable s = (Scrollable) view.findViewById(R.id.scroll);
        if (s == null) {
            return;
        }
        if (s == scrollable) {
            // For example, with a 300 px header and 48 px tabs, a scrollY of 400 becomes 252.
            int s1 = Math.min(scrollY, mFlexibleSpaceHeight - mTabHeight);
            translateTab(s1, false);
            propagateScroll(s1);
        }
    }

    /**
     * Heights for the tabbed and empty layouts, read from dimension resources in pixels.
     */
    private void initConfigResourceHeight() {
        mFlexibleSpaceHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        flexbleOverLayHeight = getResources().getDimensionPixelSize(R.dimen.flexible_overlay_height);
        mTabHeight = getResources().getDimensionPixelSize(R.dimen.dp_48);
        // The toolbar height and the title fade threshold both reuse the dp_48 tab height.
        mToolbarHeight = mTabHeight;
        mTargetScrollHeight = mTabHeight;

        tabHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);
        minOverlayTransitionYHeight = tabHeight * 2;

    }

    /**
     * Heights for the single-list layout. The flexible space and overlay heights stay the same,
     * but tabHeight and the overlay's lower bound both become dp_48.
     */
    private void initSingleTypeResourceHeight() {
        mFlexibleSpaceHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        flexbleOverLayHeight = getResources().getDimensionPixelSize(R.dimen.flexible_overlay_height);
        mTabHeight = getResources().getDimensionPixelSize(R.dimen.dp_48);
        mToolbarHeight = mTabHeight;
        mTargetScrollHeight = mTabHeight;
        mFooterBarHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);

        tabHeight = getResources().getDimensionPixelSize(R.dimen.dp_48);
        minOverlayTransitionYHeight = tabHeight;

    }

    /**
     * Places the header pieces for tabbed mode from a scroll offset. The overlay moves up one
     * pixel per pixel scrolled and headView moves at half that (integer division, rounding toward
     * zero). Both are clamped to the range from minOverlayTransitionYHeight minus the overlay's
     * measured height up to 0. Overlay alpha ramps from 0 to 1 as scrollY goes from 0 to
     * flexbleOverLayHeight minus the action bar size. The animated path moves only the tab strip
     * and leaves the title alone.
     */
    private void translateTab(int scrollY, boolean animated) {

        float transY = flexbleOverLayHeight - getActionBarSize();
        float y = minOverlayTransitionYHeight - overlayView.getHeight();
        ViewHelper.setTranslationY(overlayView, ScrollUtils.getFloat(-scrollY, y, 0));
        ViewHelper.setTranslationY(headView, ScrollUtils.getFloat(-scrollY / 2, y, 0));
        ViewHelper.setAlpha(overlayView, ScrollUtils.getFloat(scrollY / transY, 0, 1));
//      设置拖动动画
        ViewPropertyAnimator.animate(mSlidingTabLayout).cancel();
        // The strip sits at mFlexibleSpaceHeight - mTabHeight - scrollY, clamped between
        // tab_height and mFlexibleSpaceHeight - mTabHeight. With a 300 px header and 48 px for
        // both tab sizes, scrollY 100 gives 152, and scrollY 260 gives -8, which is raised to 48.
        float f = ScrollUtils.getFloat(-scrollY + mFlexibleSpaceHeight - mTabHeight, getResources().getDimensionPixelSize(R.dimen.tab_height), mFlexibleSpaceHeight - mTabHeight);
        if (animated) {
            ViewPropertyAnimator.animate(mSlidingTabLayout).translationY(f).setDuration(200).start();
        } else {
            ViewHelper.setTranslationY(mSlidingTabLayout, f);
            Log.d(TAG, "translateTab: " + f);

            // The title fades in once f is at most mTargetScrollHeight and fades out once f
            // exceeds twice that value; between the two its alpha is left as is. With a 48 px
            // threshold, f = 40 shows it, f = 120 hides it, and f = 70 changes nothing.
            if (f <= mTargetScrollHeight) {
                ViewPropertyAnimator.animate(navigationtitle).alpha(1f).setDuration(500).start();
            } else if (f > mTargetScrollHeight * 2) {
                ViewPropertyAnimator.animate(navigationtitle).alpha(0f).setDuration(500).start();
            }

        }
    }

    /**
     * Single-list version of translateTab. The overlay and headView both move one pixel per pixel
     * scrolled, clamped to the range from minOverlayTransitionYHeight - flexbleOverLayHeight up to
     * 0. Overlay alpha ramps over flexbleOverLayHeight - mTabHeight. Instead of a tab strip, the
     * list view itself is shifted.
     */
    private void translateSingleTab(int scrollY, boolean animated) {
        float transY = flexbleOverLayHeight - mTabHeight;
        float y = minOverlayTransitionYHeight - flexbleOverLayHeight;

        ViewHelper.setTranslationY(overlayView, ScrollUtils.getFloat(-scrollY, y, 0));

        ViewHelper.setTranslationY(headView, ScrollUtils.getFloat(-scrollY, y, 0));
        ViewHelper.setAlpha(overlayView, ScrollUtils.getFloat(scrollY / transY, 0, 1));

        //      设置拖动动画
        float f = ScrollUtils.getFloat(-scrollY, -flexbleOverLayHeight + mTabHeight, 0);

        if (animated) {
            ViewPropertyAnimator.animate(listView).translationY(-scrollY).setDuration(200).start();
        } else {
            ViewHelper.setTranslationY(listView, f);
            Log.d(TAG, "translateTab: " + f);

            // The title shows at once when the list has reached its full upward shift and hides
            // otherwise. The two branches cover every f, so there is no band where alpha stays
            // unchanged. With a 200 px overlay and tabHeight 48, f = -152 shows it and f = -100
            // hides it.
            if (f <= -flexbleOverLayHeight + tabHeight) {
                ViewPropertyAnimator.animate(navigationtitle).alpha(1f).setDuration(0).start();
            } else if (f > -flexbleOverLayHeight + tabHeight) {
                ViewPropertyAnimator.animate(navigationtitle).alpha(0f).setDuration(0).start();
            }

        }
    }

    /**
     * Keeps the other pages in step with a scroll value and returns at once while no pager adapter
     * exists. The value is stored on the adapter for pages created later. Then each created page
     * other than the current one that has a view gets the scroll (together with
     * mFlexibleSpaceHeight) and an updated flexible space. The current page is skipped; in
     * onScrollChanged it is the source of the value.
     */
    private void propagateScroll(int scrollY) {
        if (mPagerAdapter == null) {
            return;
        }
        // Set scrollY for the fragments that are not created yet
        mPagerAdapter.setScrollY(scrollY);
        Log.d(TAG, "propagateScroll: scrolly :" + scrollY);
        // Set scrollY for the active fragments
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            // Skip current item
            if (i == mPager.getCurrentItem()) {
                continue;
            }

            // Skip destroyed or not created item
            RankingListBaseFragment f = (RankingListBaseFragment) mPagerAdapter.getItemAt(i);
            if (f == null) {
                continue;
            }

            View view = f.getView();
            if (view == null) {
                continue;
            }
            f.setScrollY(scrollY, mFlexibleSpaceHeight);
            f.updateFlexibleSpace(scrollY);
        }
    }

    /**
     * Reads the actionBarSize attribute in pixels, returning -1 if it cannot be resolved, and
     * recycles the TypedArray before returning. translateTab uses it to size the overlay's alpha
     * ramp.
     */
    protected int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        int[] textSizeAttr = new int[]{R.attr.actionBarSize};
        int indexOfAttrTextSize = 0;
        TypedArray a = obtainStyledAttributes(typedValue.data, textSizeAttr);
        int actionBarSize = a.getDimensionPixelSize(indexOfAttrTextSize, -1);
        a.recycle();
        return actionBarSize;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_item_ranking_list_foolter://底部按钮
                // Does nothing unless a title list is stored and lastTitlePosition falls inside
                // it. The selected title's popularize type maps zd1, zd2 and jz to 1, 2 and 3; any
                // other value stays 0, which handleSkip ignores after the status check.
                if (mPostionTitleVoList != null && lastTitlePosition < mPostionTitleVoList.size()) {
                    PositionTitleList positionTitleList = mPostionTitleVoList.get(lastTitlePosition);
                    if (positionTitleList != null) {
                        checkSetTop1ClickLog(positionTitleList);
                        int type = 0;
                        if ("zd1".equals(positionTitleList.getPopularizeTpye())) {
                            type = 1;
                        } else if ("zd2".equals(positionTitleList.getPopularizeTpye())) {
                            type = 2;
                        } else if ("jz".equals(positionTitleList.getPopularizeTpye())) {
                            type = 3;
                        }
                        getJobIsPass(positionTitleList.getPositionId(), type);
                    }
                }
                break;
            case R.id.ranking_list_empty_btn:
                // Button from the inflated empty layout: logs the click and starts the publish
                // check through JobCheckPublishHelper.
                ZCMTrace.trace(pageInfo(), "zcm_rank_publish_click");
                JobCheckPublishHelper jobCheckPublishHelper = new JobCheckPublishHelper(this, pageInfo());
                jobCheckPublishHelper.jobPublishLoadData();
                break;
            default:
                break;
        }
    }

    /**
     * Acts only on the first call that brings a non-empty list while none is stored; later calls
     * leave the stored list and the selection unchanged. The button is shown for the first title's
     * text before logging, because checkSetTop1ShowLog records only while the button is visible.
     */
    public void changeBottomBtn(List<PositionTitleList> postionTitleVoList) {
        //初始化
        if (mPostionTitleVoList == null && postionTitleVoList != null && postionTitleVoList.size() > 0) {
            PositionTitleList postionTitleVo = postionTitleVoList.get(0);
            changeBottomBtnVisiable(postionTitleVo.getPopularizeText());
            lastTitlePosition = 0;
            mPostionTitleVoList = postionTitleVoList;
            checkSetTop1ShowLog(postionTitleVo);

        }
    }

    /**
     * Fetches a position's review status as a busy task and branches on isPass. A value of 0 goes
     * straight to handleSkip with the promotion type. Values 1 (under review) and 2 (rejected)
     * show an alert whose message depends on the type. A value of 3 shows the server's title text.
     * Any other value does nothing. Errors go to showErrormsg.
     */
    void getJobIsPass(String tradeLineId, final int type) {
        addSubscription(submitForObservableWithBusy(new GetJobPassTask(tradeLineId)).subscribe(new SimpleSubscriber<JobStatusVO>() {
            @Override
            public void onNext(JobStatusVO jobStatusVO) {
                super.onNext(jobStatusVO);
                if (jobStatusVO.isPass == 0) {
                    //可用，直接跳去设置置顶
                    handleSkip(type, tradeLineId);
                } else if (jobStatusVO.isPass == 1) {
                    ZCMTrace.trace(pageInfo(), "bjob_publish_guide_passing_show");
                    //审核中
                    IMAlert.initializeAlert(JobRankingListActivity.this, "您的职位正在审核中", getNotPassMsg(type), "管理职位", "我知道了", null, new IMAlertClickListener(true, null) {
                        @Override
                        protected void alertClick(View view, int buttonType, Object result) {
                            super.alertClick(view, buttonType, result);
                            // Only buttonType -1 navigates. The main activity's skip path is set
                            // to the management page before JobMainInterfaceActivity starts with
                            // CLEAR_TOP, which finishes activities above an existing instance in
                            // the task.
                            if (buttonType == -1) {
                                Intent intent = new Intent(JobRankingListActivity.this, JobMainInterfaceActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                JobCache.getInstance().mainAcitivtySkipPath = "management_job";//跳管理页面
                                startActivity(intent);
                                ZCMTrace.trace(pageInfo(), "bjob_publish_guide_notpass_manage_click");
                            }
                        }
                    });

                } else if (jobStatusVO.isPass == 2) {
                    //未通过
                    ZCMTrace.trace(pageInfo(), "bjob_publish_guide_notpass_show");
                    IMAlert.initializeAlert(JobRankingListActivity.this, "您的职位未通过审核", getNotPassMsg(type), "修改职位", "我知道了", null, new IMAlertClickListener(true, null) {
                        @Override
                        protected void alertClick(View view, int buttonType, Object result) {
                            super.alertClick(view, buttonType, result);
                            // Same navigation as the under-review alert, logged under the
                            // change-click event.
                            if (buttonType == -1) {
                                Intent intent = new Intent(JobRankingListActivity.this, JobMainInterfaceActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                JobCache.getInstance().mainAcitivtySkipPath = "management_job";//跳管理页面
                                startActivity(intent);
                                ZCMTrace.trace(pageInfo(), "bjob_publish_guide_notpass_change_click");
                            }
                        }
                    });
                } else if (jobStatusVO.isPass == 3) {//直接显示提示
                    showMsg(jobStatusVO.title);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        }));
    }

    /**
     * Types 1 and 2 both open the pin-to-top promotion page and type 3 opens the precision
     * promotion page. Any other type, including the 0 from an unknown popularize type, does
     * nothing.
     */
    private void handleSkip(int type, String tradeLineId) {
        switch (type) {
            case 1:
                startWebPageToTop(tradeLineId);
                break;
            case 2:
                startWebPageToTop(tradeLineId);
                break;
            case 3:
                startWebPageJing(tradeLineId);
                break;
        }
    }

    /**
     * Opens the precision promotion page for the position through BusinessProductHelper, then
     * records "management_job" as the main activity's skip path in JobCache.
     */
    private void startWebPageJing(String tradeLineId) {
        BusinessProductHelper.openPage(this, new JobPromotionVo(
                3, "207000", null,
                tradeLineId, getString(R.string.business_product_set_precision))
        );
        JobCache.getInstance().mainAcitivtySkipPath = "management_job";//跳管理页面
    }

    /**
     * Same steps as startWebPageJing, but with the pin-to-top promotion values and title.
     */
    private void startWebPageToTop(String tradeLineId) {
        BusinessProductHelper.openPage(this, new JobPromotionVo(
                2, "17131512", null,
                tradeLineId, getString(R.string.business_product_set_top))
        );
        JobCache.getInstance().mainAcitivtySkipPath = "management_job";//跳管理页面
    }

    /**
     * Loads the feedback banner data. On error only the vertical banner is hidden. On success the
     * three summary lines are filled, the banner gets an adapter if the dynamic purchase list has
     * entries, and the header texts and banner fade to opaque.
     */
    private void getcommercialbossfeedbackData() {
        JobCommercialbossfeedbackTask jobCommercialbossfeedbackTask = new JobCommercialbossfeedbackTask();
        jobCommercialbossfeedbackTask.exeForObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<CommercialbossfeedbackCVO>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        verticalBannerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(CommercialbossfeedbackCVO commercialbossfeedbackCVO) {
                        super.onNext(commercialbossfeedbackCVO);

                        // Each line formats a resource string with an entry's count and its person
                        // wrapped in an orange font tag, rendered through Html.fromHtml. Top-list
                        // entry 0 feeds the first line, entry 2 the second and entry 1 the third,
                        // so the list needs at least three entries.
                        textView01.setText(Html.fromHtml(String.format(getResources().getString(R.string.ranking_list_item_zd), commercialbossfeedbackCVO.getTopList().get(0).getCount(), "<font color=\"#FF704F\">" + commercialbossfeedbackCVO.getTopList().get(0).getPerson() + "</font>")));
                        textView02.setText(Html.fromHtml(String.format(getResources().getString(R.string.ranking_list_item_yx), commercialbossfeedbackCVO.getTopList().get(2).getCount(), "<font color=\"#FF704F\">" + commercialbossfeedbackCVO.getTopList().get(2).getPerson() + "</font>")));
                        textView03.setText(Html.fromHtml(String.format(getResources().getString(R.string.ranking_list_item_jz), commercialbossfeedbackCVO.getTopList().get(1).getCount(), "<font color=\"#FF704F\">" + commercialbossfeedbackCVO.getTopList().get(1).getPerson() + "</font>")));

                        //设置标题
                        if (commercialbossfeedbackCVO.getTitle() != null) {
                            textView04.setText(commercialbossfeedbackCVO.getTitle());
                        }

                        // The purchase entries are copied one by one into a fresh list that is
                        // handed to the adapter. The copy's size decides whether the banner shows.
                        List<RankingDynamicBuyListVo> list = new ArrayList<>();
                        for (int i = 0; i < commercialbossfeedbackCVO.getDynamicBuyList().size(); i++) {
                            list.add(commercialbossfeedbackCVO.getDynamicBuyList().get(i));
                        }
                        if (list.size() == 0) {
                            verticalBannerView.setVisibility(View.GONE);
                        } else {
                            // Each banner row is inflated from widget_vertical_scroll_layout and
                            // bound to the item's image URI and description, in orange 11 sp text.
                            // The banner is started after the adapter is set.
                            BaseBannerAdapter adapter = new BaseBannerAdapter<RankingDynamicBuyListVo>(list) {
                                @Override
                                public View getView(VerticalBannerView verticalBannerView) {
                                    return View.inflate(getApplicationContext(), R.layout.widget_vertical_scroll_layout, null);
                                }

                                @Override
                                public void setItem(View view, RankingDynamicBuyListVo item) {
                                    SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.img_ranking_list_header);
                                    TextView mTextView = (TextView) view.findViewById(R.id.tv_ranking_list_05);
                                    mTextView.setTextColor(Color.parseColor("#FF704F"));
                                    mTextView.setTextSize(11);
                                    mSimpleDraweeView.setImageURI(Uri.parse(item.getImage()));
                                    mTextView.setText(item.getDesc());
                                }
                            };
                            verticalBannerView.setAdapter(adapter);
                            verticalBannerView.start();
                        }
                        // Fade durations are staggered: the title and first line appear at once,
                        // the second line over 500 ms, the third over 700 ms and the banner over
                        // 3000 ms.
                        ViewPropertyAnimator.animate(textView04).alpha(1).setDuration(0).start();
                        ViewPropertyAnimator.animate(textView01).alpha(1).setDuration(0).start();
                        ViewPropertyAnimator.animate(textView02).alpha(1).setDuration(500).start();
                        ViewPropertyAnimator.animate(textView03).alpha(1).setDuration(700).start();
                        ViewPropertyAnimator.animate(verticalBannerView).alpha(1).setDuration(3000).start();

                    }
                });
    }

    /**
     * Non-empty text shows the button and reserves room for it; empty text hides it and removes
     * that room. Where the room goes depends on positionTitleList. Any size other than 1 changes
     * the pager wrapper's bottom margin, while size 1 sets the list view's margins and keeps its
     * top margin at the overlay height. The show branch acts only when the button is not already
     * visible. It returns before margins and text if the pager wrapper or list view is missing.
     */
    private void changeBottomBtnVisiable(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (mBottomBtn.getVisibility() != View.VISIBLE) {
                mBottomBtn.setVisibility(View.VISIBLE);
                if (mViewPagerRoot == null || listView == null) {
                    return;
                }
                if (positionTitleList != null && positionTitleList.size() != 1) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPagerRoot.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.ranking_bottom_btn_height));
                } else {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
                    layoutParams.setMargins(0, mContext.getResources().getDimensionPixelSize(R.dimen.flexible_overlay_height), 0, mContext.getResources().getDimensionPixelSize(R.dimen.ranking_bottom_btn_height));
                }
                mBottomBtn.setText(s);
            }
        } else {
            mBottomBtn.setVisibility(View.GONE);
            if (mViewPagerRoot == null || listView == null) {
                return;
            }
            if (positionTitleList != null && positionTitleList.size() != 1) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPagerRoot.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
                layoutParams.setMargins(0, mContext.getResources().getDimensionPixelSize(R.dimen.flexible_overlay_height), 0, 0);
            }

        }
    }

    /**
     * Loads ranking data for the given type. The busy indicator stays on until a result or an
     * error arrives.
     */
    public void getJobRankingsData(String type) {
        setOnBusy(true);
        addSubscription(new JobRankingsTask(type).exeForObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<RanklingDataVO>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        // On error the stub shows the error layout and the header takes its
                        // collapsed look: the tab strip slides to mToolbarHeight, the overlay
                        // becomes fully opaque (getFloat(1, 0, 1) is 1) and the title appears.
                        emptylayout.setLayoutResource(R.layout.listview_empty_error_ranking_list);
                        emptylayout.inflate();
                        ViewPropertyAnimator.animate(mSlidingTabLayout).translationY(mToolbarHeight).setDuration(50).start();
                        propagateScroll(mToolbarHeight);
                        ViewHelper.setAlpha(overlayView, ScrollUtils.getFloat(1, 0, 1));
                        ViewPropertyAnimator.animate(navigationtitle).alpha(1f).setDuration(10).start();
                    }

                    @Override
                    public void onNext(RanklingDataVO data) {
                        super.onNext(data);
                        setOnBusy(false);

                        // Tabs are shown again in case single-list mode hid them.
                        if (mSlidingTabLayout.getVisibility() == View.GONE) {
                            mSlidingTabLayout.setVisibility(View.VISIBLE);
                        }
                        final List<DataList> listarray = data.getDataList();
                        // The field is replaced here because changeBottomBtnVisiable reads its
                        // size to decide which view takes the bottom margin.
                        positionTitleList = data.getPositionTitleList();
                        //设置内容
                        if (positionTitleList.size() == 0) {//没发布职位页面
                            //inflate
                            emptylayout.inflate();
                            View btnEmpty = findViewById(R.id.ranking_list_empty_btn);
                            btnEmpty.setOnClickListener(JobRankingListActivity.this);
                            ViewHelper.setAlpha(overlayView, ScrollUtils.getFloat(1, 0, 1));
                            ViewPropertyAnimator.animate(navigationtitle).alpha(1f).setDuration(0).start();
                            changeBottomBtnVisiable("");
                            ViewPropertyAnimator.animate(mSlidingTabLayout).translationY(mToolbarHeight).setDuration(50).start();
                            propagateScroll(mToolbarHeight);
                        } else if (positionTitleList.size() == 1) {//一个职位列表tab页面

                            // For a single title, the pager and tabs are hidden and the
                            // single-list heights are loaded before the list registers this
                            // activity for scroll callbacks. This way translateSingleTab never
                            // runs with the tabbed values.
                            mViewPagerRoot.setVisibility(View.GONE);
                            mSlidingTabLayout.setVisibility(View.GONE);
                            initSingleTypeResourceHeight();
                            listView.setVisibility(View.VISIBLE);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
                            // List height is the display height minus the status bar height minus
                            // mTabHeight, read from the global context.
                            layoutParams.height = DensityUtil.gettDisplayHeight(Docker.getGlobalContext()) - DensityUtil.getStatusBarHeight(Docker.getGlobalContext()) - mTabHeight;
                            listView.setLayoutParams(layoutParams);
                            listView.setScrollViewCallbacks(JobRankingListActivity.this);
                            if (!TextUtils.isEmpty(positionTitleList.get(0).getPositionName())) {
                                String s = String.format(getResources().getString(R.string.tv_item_ranking_list_title), positionTitleList.get(0).getPositionName());
                                itemRankingListTitle.setText(s);
                            }
                            mBottomBtn.setOnClickListener(JobRankingListActivity.this);
                            itemRankingListMyAdapter = new ItemRankingListMyAdapter(JobRankingListActivity.this);
                            // The adapter's data is the first data list's content rows, followed
                            // by all title entries appended to the array that getDataArray
                            // returns.
                            itemRankingListMyAdapter.setDataArray(listarray.get(0).getPositionContentList());
                            itemRankingListMyAdapter.getDataArray().addAll(positionTitleList);

                            // changeBottomBtn runs while positionTitleList has size 1, so any
                            // bottom margin goes on the list view.
                            changeBottomBtn(positionTitleList);
                            listView.setAdapter(itemRankingListMyAdapter);
                            itemRankingListMyAdapter.notifyDataSetChanged();
                        } else {// 多职位列表tab页面
                            // For several titles, NavigationAdapter creates one fragment page per
                            // title. Setting mPagerAdapter is what lets onScrollChanged and
                            // propagateScroll act.
                            mPagerAdapter = new NavigationAdapter(getSupportFragmentManager(), positionTitleList);
                            mPager.setAdapter(mPagerAdapter);
                            mPagerAdapter.notifyDataSetChanged();
                            mSlidingTabLayout.setViewPager(mPager);
                            mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Selecting a tab moves the bottom button to that title's
                                    // promotion text.
                                    lastTitlePosition = position;
                                    cacuBottomFoolter();
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                            changeBottomBtn(positionTitleList);
                            if (positionTitleList.size() == 1 && !TextUtils.isEmpty(positionTitleList.get(0).getPositionName())) {
                                String s = String.format(getResources().getString(R.string.tv_item_ranking_list_title), positionTitleList.get(0).getPositionName());
                                itemRankingListTitle.setText(s);
                            }
                        }
                    }
                }));
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        onScrollChanged();
    }

    /**
     * Re-reads the stored title at lastTitlePosition and ignores an out-of-range index. Empty
     * promotion text hides the button and clears the pager wrapper's bottom margin. Otherwise the
     * button is shown with room reserved if it was hidden, its text is always replaced, and a show
     * event is logged. Only the pager wrapper's margin is touched, which matches the tabbed mode
     * that calls this.
     */
    private void cacuBottomFoolter() {
        if (mPostionTitleVoList != null && mPostionTitleVoList.size() > 0 && lastTitlePosition < mPostionTitleVoList.size()) {
            PositionTitleList postionTitleVo = mPostionTitleVoList.get(lastTitlePosition);
            String text = postionTitleVo.getPopularizeText();
            if (TextUtils.isEmpty(text)) {
                mBottomBtn.setVisibility(View.GONE);
                if (mViewPagerRoot != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPagerRoot.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                }
            } else {
                if (mBottomBtn.getVisibility() != View.VISIBLE) {
                    mBottomBtn.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPagerRoot.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.ranking_bottom_btn_height));
                }

                mBottomBtn.setText(text);
                checkSetTop1ShowLog(postionTitleVo);
            }
        }
    }

    public void onScrollChanged() {
        // The scroll is clamped to mFlexibleSpaceHeight before the header moves; with a 300 px
        // header, a scroll of 500 becomes 300.
        int currentScrollY = listView.getCurrentScrollY();
        translateSingleTab(Math.min(currentScrollY, mFlexibleSpaceHeight), false);

    }

    /**
     * Left empty because the header follows scroll position only.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * Logs a show event per popularize type (zd1, zd2 or jz) only while the bottom button is
     * visible. Other types and a null entry log nothing. The report type is passed through
     * StringUtils.getSafeString.
     */
    private void checkSetTop1ShowLog(PositionTitleList postionTitleVo) {
        if (postionTitleVo == null) {
            return;
        }
        if ("zd1".equals(postionTitleVo.getPopularizeTpye())) {
            if (mBottomBtn.getVisibility() == View.VISIBLE) {
                ZCMTrace.trace(pageInfo(), "zcm_rank_zdyd1_show", StringUtils.getSafeString(postionTitleVo.getReportType()));
            }
        } else if ("zd2".equals(postionTitleVo.getPopularizeTpye())) {
            if (mBottomBtn.getVisibility() == View.VISIBLE) {
                ZCMTrace.trace(pageInfo(), "zcm_rank_zdyd2_show", StringUtils.getSafeString(postionTitleVo.getReportType()));
            }
        } else if ("jz".equals(postionTitleVo.getPopularizeTpye())) {
            if (mBottomBtn.getVisibility() == View.VISIBLE) {
                ZCMTrace.trace(pageInfo(), "zcm_rank_jzyd_show", StringUtils.getSafeString(postionTitleVo.getReportType()));
            }
        }
    }

    /**
     * Click counterpart of checkSetTop1ShowLog. It logs regardless of the button's visibility.
     */
    private void checkSetTop1ClickLog(PositionTitleList postionTitleVo) {
        if (postionTitleVo == null) {
            return;
        }
        if ("zd1".equals(postionTitleVo.getPopularizeTpye())) {
            ZCMTrace.trace(pageInfo(), "zcm_rank_zdyd1_click", StringUtils.getSafeString(postionTitleVo.getReportType()));
        } else if ("zd2".equals(postionTitleVo.getPopularizeTpye())) {
            ZCMTrace.trace(pageInfo(), "zcm_rank_zdyd2_click", StringUtils.getSafeString(postionTitleVo.getReportType()));
        } else if ("jz".equals(postionTitleVo.getPopularizeTpye())) {
            ZCMTrace.trace(pageInfo(), "zcm_rank_jzyd_click", StringUtils.getSafeString(postionTitleVo.getReportType()));
        }
    }

    /**
     * Alert message by promotion type: types 1 and 2 share the pin-to-top text, type 3 gets the
     * precision-promotion text, and any other type gets an empty message.
     */
    private String getNotPassMsg(int type) {
        switch (type) {
            case 1:
                return "通过审核的职位才能置顶，获得更多曝光";
            case 2:
                return "通过审核的职位才能置顶，获得更多曝光";
            case 3:
                return "通过审核的职位才能精准推广，获得更多曝光";
            default:
                return "";
        }
    }
}
