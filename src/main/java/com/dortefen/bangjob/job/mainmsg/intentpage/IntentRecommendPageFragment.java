/*
 * Shows a paged list of recommended resumes that can be filtered by recommendation type, job,
 * gender and age, and lets the user open a resume's details or act on a resume's contact button.
 * Each filter pick or pull-down refresh resets to page 1, and each pull-up asks for the next page.
 * The request first waits for an optional offer task and then for a font download before its
 * results go into mArrayList, the list the adapter shows. Bus events update items after a resume
 * download, remove the inserted offer row, and close the filter popup. A hidden web view runs the
 * download script for the last clicked item.
 */
package com.dortefen.bangjob.job.mainmsg.intentpage;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.filtercomponent.IIMExFilterSelectListener;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMExFilterComponent;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMFilterListView;
import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangbang.uicomponents.v2.utils.IMAlertUtil;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.call.SecrectCallManager;
import com.dortefen.bangjob.common.im.msg.sysmsg.ResumeHelper;
import com.dortefen.bangjob.common.rx.task.job.GetRecommendResumeListTask;
import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.bangjob.job.adapter.JobResumeFilterAdapterV2;
import com.dortefen.bangjob.job.helper.TransienTaskHelper;
import com.dortefen.bangjob.job.mainmsg.IPageUserVisible;
import com.dortefen.bangjob.job.mainmsg.unread.MainMsgUpdateManger;
import com.dortefen.bangjob.job.model.vo.JobRecommendResumeModel;
import com.dortefen.bangjob.job.model.vo.JobSearchFilterVo;
import com.dortefen.bangjob.job.task.TransientactiTask;
import com.dortefen.bangjob.job.utils.JobDataUtil;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.NonNullSubscriber;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.RxLazyLoadFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.webviews.IWebViewClient;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.framework.protoconfig.module.jobresume.ExposureBaseItem;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.LimitedTimeOfferVo;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.utils.exposure.JobInfoCollectionManager;
import com.dortefen.client.framework.utils.exposure.calculator.SingleListViewItemActiveCalculator;
import com.dortefen.client.framework.utils.exposure.scroll.ListViewItemPositionGetter;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Works as the list's refresh, item-click, scroll-direction and filter-tab listener, so all list
 * and filter callbacks end up in this one instance.
 */
public class IntentRecommendPageFragment extends RxLazyLoadFragment implements
        PullToRefreshBase.OnRefreshListener2<IMListView>, AdapterView.OnItemClickListener,
        IMExFilterComponent.OnButtonClickListener, PullToRefreshListView.scrollDirectionListener, IPageUserVisible {

    public static final String TAG = "IntentRecommendPageFragment";

    private PullToRefreshListView refreshListView;
    private View noDataLayout;
    private View errorLayout;
    private IMExFilterComponent resumefilter;
    private RichWebView resumeDownloadWebView;

    private IMFilterListView<BaseFilterEntity> recommendTypeList;
    private ArrayList<BaseFilterEntity> recommendTypeListData;

    private IMFilterListView<BaseFilterEntity> sexTypeList;
    private ArrayList<BaseFilterEntity> sexTypeListData;

    private IMFilterListView<BaseFilterEntity> jobTypeList;
    private ArrayList<BaseFilterEntity> jobTypeListData;

    private IMFilterListView<BaseFilterEntity> ageTypeList;
    private ArrayList<BaseFilterEntity> ageTypeListData;

    private ArrayList<View> mViewArray;
    private ArrayList<String> titleArr;

    private JobResumeFilterAdapterV2 mAdapter;

    /**
     * The four filter ids start at "-1", the same id given to the "all jobs" entry, and each
     * request sends their current values.
     */
    private String sexType = "-1";

    private String jobType = "-1";

    private String recommendType = "-1";

    private String ageType = "-1";

    private JobResumeListItemVo clickToDownloadResumeVo;

    /**
     * Starts empty and is replaced by the value from each response, so every later page request
     * sends back the flag the previous response returned.
     */
    private String cacheflag = "";

    /**
     * The adapter holds this same object, so the filter names written here in onFilterChange are
     * visible to it without passing them again.
     */
    private JobSearchFilterVo filterVo = new JobSearchFilterVo();

    /**
     * Stays 0 until the first load. initData sets it to 1 on refresh, and the code checks for 1 to
     * tell a first page from an appended one.
     */
    private int currentPageNumber = 0;

    /**
     * This one instance is shared with the adapter and with the detail screen through JobDataUtil,
     * so it is always cleared or edited in place and never replaced.
     */
    private ArrayList<JobResumeListItemVo> mArrayList = new ArrayList<>();

    private int clickPosition = -1;

    /**
     * 曝光统计
     */
    private SingleListViewItemActiveCalculator mCalculator;

    /**
     * Set only when an offer row has been inserted, and checked by the dismiss event before that
     * event searches the list for the row to remove.
     */
    private JobResumeListItemVo mJobResumeListItemVo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initFilter, because initFilter hands the titles and lists to
        // resumefilter, which initView looks up.
        View view = inflater.inflate(R.layout.fragment_main_msg_intent_recommend_page, container, false);
        initView(view);
        initFilter();
        initCloseEvent();
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void lazyLoadOnce() {
        // Runs the first load as a refresh, so the page counter starts at 1 and the offer task may
        // run.
        initData(true);
    }

    private void initView(View view) {
        initDownloadResumeWebView(view);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.listview);
        resumefilter = (IMExFilterComponent) view.findViewById(R.id.resumefilter);
        resumefilter.setOnTabClickListener(this);

        noDataLayout = view.findViewById(R.id.resume_recommend_no_data_layout);
        errorLayout = view.findViewById(R.id.resume_recommend_error_layout);

        noDataLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        noDataLayout.setOnClickListener(this);
        errorLayout.setOnClickListener(this);

        // The adapter gets mArrayList itself, so any later change to the list shows up after
        // notifyDataSetChanged.
        mAdapter = new JobResumeFilterAdapterV2(getContext(), mArrayList, pageInfo(), clickListener);
        mAdapter.setFilterVo(filterVo);
        refreshListView.setAdapter(mAdapter);
        refreshListView.setOnItemClickListener(this);
        // BOTH mode turns on pull-down, which refreshes from page 1, and pull-up, which appends
        // the next page.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setScrollListener(this);
        // This has to come after the adapter and list view are set up, because the calculator is
        // built from both.
        setItemActiveCalculator();
    }

    /**
     * 设置item曝光的监听
     */
    private void setItemActiveCalculator() {
        // For exposure counting, only items leaving the visible area are passed to
        // JobInfoCollectionManager. Items entering it are ignored.
        mCalculator = new SingleListViewItemActiveCalculator(new SingleListViewItemActiveCalculator.OnScrollStatusListener() {

            @Override
            public void onSelectEnterPosition(ExposureBaseItem obj, int index) {
            }

            @Override
            public void onSelectExitPosition(ExposureBaseItem obj, int index) {
                JobInfoCollectionManager.getInstance().put(obj);
            }
        },mAdapter,new ListViewItemPositionGetter(refreshListView.getMListView()));

    }

    private void initDownloadResumeWebView(View v) {
        resumeDownloadWebView = (RichWebView) v.findViewById(R.id.resume_download_webview);
        resumeDownloadWebView.init(getActivity());
        // The web view's own background, its drawable and the inner WebView are all made
        // transparent, so the view can sit over the list while its page loads.
        resumeDownloadWebView.setBackgroundColor(Color.TRANSPARENT);
        Drawable background = resumeDownloadWebView.getBackground();
        if (background != null)
            background.setAlpha(0);
        WebView originalWebView = resumeDownloadWebView.getOrignalWebView();
        if (originalWebView != null) {
            originalWebView.setBackgroundColor(Color.TRANSPARENT);
            originalWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        resumeDownloadWebView.setWebViewClientListener(new IWebViewClient() {

            // Cleared when each page starts and set by any load error, so onPageFinished knows
            // whether the page that just loaded failed.
            boolean isError = false;

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                isError = false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (isError) {
                    showErrormsg();
                    resumeDownloadWebView.setVisibility(View.GONE);
                } else {
                    // If no item has been clicked yet there is nothing to download, so the view is
                    // hidden without running any script.
                    if (clickToDownloadResumeVo == null) {
                        resumeDownloadWebView.setVisibility(View.GONE);
                        return;
                    }
                    // Calls the page's download function with the clicked item's resume id and
                    // series id, each quoted as a string argument.
                    resumeDownloadWebView.loadUrl("javascript:download('" + clickToDownloadResumeVo.resumeID + "','" + clickToDownloadResumeVo.seriesId + "')");
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                isError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return false;
            }

            @Override
            public void onPageFinishedResult(boolean b) {
            }
        });
        addSubscription(RxBus.getInstance().toObservableOnMain("bjob:resumeDownSuccess").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                resumeDownloadWebView.setVisibility(View.GONE);
                if (event instanceof SimpleEvent) {
                    Object attachObj = ((SimpleEvent) event).getAttachObj();
                    // Only the first item whose resume id matches gets the downloaded flag and the
                    // phone fields, then the loop stops. Nothing changes when the event has no
                    // resume id.
                    if (attachObj != null && attachObj instanceof JobResumeListItemVo) {
                        JobResumeListItemVo SuccessResumeListItemVo = (JobResumeListItemVo) attachObj;
                        if (!TextUtils.isEmpty(SuccessResumeListItemVo.resumeID)) {
                            if (mArrayList != null) {
                                Iterator<JobResumeListItemVo> localItems = mArrayList.iterator();
                                while (localItems.hasNext()) {
                                    JobResumeListItemVo tmpDate = localItems.next();
                                    if (tmpDate != null) {
                                        if (SuccessResumeListItemVo.resumeID.equals(tmpDate.resumeID)) {
                                            tmpDate.resumeID = SuccessResumeListItemVo.resumeID;
                                            tmpDate.phone = SuccessResumeListItemVo.phone;
                                            tmpDate.protectphone = SuccessResumeListItemVo.protectphone;
                                            tmpDate.isDownloadedResume = true;
                                            if (mAdapter != null) {
                                                mAdapter.notifyDataSetChanged();
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }));
        addSubscription(RxBus.getInstance().toObservableOnMain("bjob:resumeDownFail").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                // On failure the web view is only hidden. The items in the list stay as they were.
                resumeDownloadWebView.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * 初始化Filter
     */
    private void initFilter() {
        titleArr = new ArrayList<>();
        mViewArray = new ArrayList<>();

        // Recommendation, gender and age options come from ResumeHelper. Job options start with
        // only the "-1" all-jobs entry until the first page fills them in.
        recommendTypeListData = ResumeHelper.getRecommendFilterData();
        recommendTypeList = new IMFilterListView<>(getContext(), recommendTypeListData);
        recommendTypeList.setOnSelectListener(new IIMExFilterSelectListener() {
            @Override
            public void getValue(Object selectItem) {
                onFilterChange(recommendTypeList, selectItem);
            }
        });
        jobTypeListData = new ArrayList<>();
        jobTypeListData.add(new BaseFilterEntity("-1", "全部职位"));
        jobTypeList = new IMFilterListView<>(getContext(), jobTypeListData);
        jobTypeList.setOnSelectListener(new IIMExFilterSelectListener() {
            @Override
            public void getValue(Object selectItem) {
                onFilterChange(jobTypeList, selectItem);
            }
        });
        sexTypeListData = ResumeHelper.getSexFilterData();
        sexTypeList = new IMFilterListView<>(getContext(), sexTypeListData);
        sexTypeList.setOnSelectListener(new IIMExFilterSelectListener() {
            @Override
            public void getValue(Object selectItem) {
                onFilterChange(sexTypeList, selectItem);
            }
        });
        ageTypeListData = ResumeHelper.getAgeFilterData();
        ageTypeList = new IMFilterListView<>(getContext(), ageTypeListData);
        ageTypeList.setOnSelectListener(new IIMExFilterSelectListener() {
            @Override
            public void getValue(Object selectItem) {
                onFilterChange(ageTypeList, selectItem);
            }
        });
        // The four titles and the four list views are added in the same order, so index i in
        // titleArr names the popup list at index i in mViewArray.
        titleArr.add("综合推荐");
        titleArr.add("全部职位");
        titleArr.add("性别不限");
        titleArr.add("年龄不限");
        filterVo.sortName = "综合推荐";
        filterVo.cateName = "全部职位";
        filterVo.genderName = "性别不限";
        filterVo.ageName = "年龄不限";
        mViewArray.add(recommendTypeList);
        mViewArray.add(jobTypeList);
        mViewArray.add(sexTypeList);
        mViewArray.add(ageTypeList);
        resumefilter.setValue(titleArr, mViewArray);
    }

    /**
     * Closes the popup, clears the saved tab index, and updates the tab title and the matching
     * filter id and name. It then reloads from page 1. Nothing changes when the pick is not a
     * BaseFilterEntity.
     */
    public void onFilterChange(IMFilterListView view, Object selectItem) {
        resumefilter.onPressBack();
        lastShowenFilterIndex = -1;
        if (selectItem != null && view != null && selectItem instanceof BaseFilterEntity) {
            BaseFilterEntity entity = (BaseFilterEntity) selectItem;
            // The tab index is the list view's place in mViewArray, which follows the order the
            // tabs were added in initFilter.
            int index = mViewArray.indexOf(view);

            //更新筛选标题
            String mName = entity.getmName();
            // Names longer than four characters are cut to their first three plus "...", so a
            // six-letter name "ABCDEF" becomes "ABC...", while a four-letter name stays whole.
            if (mName.length() > 4) {
                mName = mName.substring(0, 3) + "...";
            }

            resumefilter.setTitle(mName, index);
            if (view == recommendTypeList) {
                recommendType = entity.getmId();
                filterVo.sortName = entity.getmName();
                ZCMTrace.trace(pageInfo(), "zcm_msg_intention_talent_filter_click", "recType", entity.getmName(),entity.getmId());
            } else if (view == jobTypeList) {
                jobType = entity.getmId();
                filterVo.cateName = entity.getmName();
                ZCMTrace.trace(pageInfo(), "zcm_msg_intention_talent_filter_click", "job", entity.getmName(),entity.getmId());
            } else if (view == sexTypeList) {
                sexType = entity.getmId();
                filterVo.genderName = entity.getmName();
                ZCMTrace.trace(pageInfo(), "zcm_msg_intention_talent_filter_click", "sex", entity.getmName(),entity.getmId());
            } else if (view == ageTypeList) {
                resumefilter.setTitle(entity.getmName(), index);
                ageType = entity.getmId();
                filterVo.ageName = entity.getmName();
                ZCMTrace.trace(pageInfo(), "zcm_msg_intention_talent_filter_click", "age", entity.getmName(),entity.getmId());
            }
            initData(true);
        }
    }

    /**
     * 初始化数据
     */
    private void initData(boolean refresh) {
        if (refresh) {
            currentPageNumber = 1;
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            // A pull-up load asks for the next page. After a refresh this gives page 2, then 3,
            // and so on. A failed load steps the counter back so the same page is asked again.
            currentPageNumber += 1;
        }
        if (refresh) {
            // On a refresh where the helper allows it, the offer task runs first and its font is
            // downloaded, and only then is the list requested. If the task fails, the list is
            // still requested, so the list load is never skipped.
            if (TransienTaskHelper.showRequestNet()) {
                addSubscription(submitForObservable(new TransientactiTask()).subscribe(new NonNullSubscriber<LimitedTimeOfferVo>() {
                    @Override
                    public void nonNullNext(LimitedTimeOfferVo limitedTimeOfferVo) {
                        limitedTimeOfferVo.setFontBean(new FontBean(limitedTimeOfferVo.getFontKey(), limitedTimeOfferVo.getFontUrl()));
                        Docker.getGlobalVisitor().getFontManager().downloadFont(limitedTimeOfferVo.getFontBean(), new IFontManager.IFontDownloadCallback() {
                            @Override
                            public void onFontDownloadCompleted(boolean success) {
                                getData();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getData();
                    }
                }));
            } else {
                getData();
            }
        } else {
            getData();
        }

    }

    public void getData() {
        // Sends the four filter ids, the page number and the last cache flag. The busy indicator
        // is shown while the request runs.
        addSubscription(submitForObservableWithBusy(new GetRecommendResumeListTask(sexType, jobType, recommendType, ageType, currentPageNumber, cacheflag)).subscribe(new SimpleSubscriber<JobRecommendResumeModel>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

                showErrormsg(throwable);
                // A failure on the first page hides the list and shows the error layout, and
                // tapping that layout retries through onClick. A failure on a later page keeps the
                // list already loaded.
                if (currentPageNumber == 1) {
                    refreshListView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                } else {
                    currentPageNumber -= 1;
                    refreshListView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                }
                noDataLayout.setVisibility(View.GONE);
                // Stops the pull indicator on every failure, so the user can pull again.
                refreshListView.onRefreshComplete();
            }

            @Override
            public void onNext(final JobRecommendResumeModel jobRecommendResumeModel) {
                super.onNext(jobRecommendResumeModel);
                // The resume list is rendered only after the response's font download reports
                // back, whether it succeeded or not.
                Docker.getGlobalVisitor().getFontManager().downloadFont(jobRecommendResumeModel.getFontBean(), new IFontManager.IFontDownloadCallback() {
                    @Override
                    public void onFontDownloadCompleted(boolean success) {
                        loadRecommendResumeList(jobRecommendResumeModel);
                    }
                });
            }
        }));

    }

    private void loadRecommendResumeList(JobRecommendResumeModel jobRecommendResumeModel ) {

        cacheflag = jobRecommendResumeModel.getCacheflag();
        // Page 1 replaces the list and rebuilds the job filter from the response. Later pages only
        // append.
        if (currentPageNumber == 1) {
            updatJobTypeData(jobRecommendResumeModel.getJobList());
            mArrayList.clear();
        }
        mArrayList.addAll(jobRecommendResumeModel.getList());
        mAdapter.notifyDataSetChanged();
        refreshListView.onRefreshComplete();
        // The empty check runs before the offer row is inserted, so a result with no resumes shows
        // the no-data layout even when an offer row follows.
        if (mArrayList.size() == 0) {
            refreshListView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            refreshListView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            // A page-show trace is sent only when items are present, with the event name picked
            // from the recommendation type by trace.
            trace(false);
        }

        //插入活动
        if (currentPageNumber == 1) {
            // On page 1 only, an item of layout type 2 holding the offer from TransientactiTask is
            // put at the top. The dismiss event in onResume removes it again by looking for that
            // layout type.
            if (TransienTaskHelper.showIntentRecomTransienView()) {
                mJobResumeListItemVo = new JobResumeListItemVo();
                mJobResumeListItemVo.setLayoutType(2);
                mJobResumeListItemVo.limitedTimeOfferVo = TransientactiTask.limitedTimeOfferVo;
                mArrayList.add(0, mJobResumeListItemVo);
                mAdapter.notifyDataSetChanged();
            }
        }

        //请求上报日志实现曝光
        JobInfoCollectionManager.getInstance().setup(jobRecommendResumeModel.getExposureLog());
    }

    /**
     * 更新职位筛选
     */
    private void updatJobTypeData(Map<String, String> jobList) {
        // A null or empty map leaves the current job options in place. Otherwise the list is
        // rebuilt with the "-1" entry first, followed by the entries in the map's own order.
        if (jobList != null && jobList.keySet().size() > 0) {
            ArrayList<BaseFilterEntity> mList = new ArrayList<>();
            mList.add(new BaseFilterEntity("-1", "全部职位"));
            for (Map.Entry<String, String> entry : jobList.entrySet()) {
                mList.add(new BaseFilterEntity(entry.getKey(), entry.getValue()));
            }
            jobTypeList.updateData(mList);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<IMListView> refreshView) {
        initData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<IMListView> refreshView) {
        initData(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Adapter positions are two ahead of mArrayList indices, so taps below position 2 are
        // ignored. A tap at position 5, for example, opens item 3.
        if (position < 2) {
            return;
        }
        clickPosition = position - 2;
        JobResumeListItemVo tmpDate = mArrayList.get(clickPosition);
        if (tmpDate == null) {
            return;
        }

        // The item is marked read before the detail screen opens, and notifyDataSetChanged below
        // redraws it in that state.
        tmpDate.isRead = true;

        Intent intent = new Intent(getContext(), JobResumeDetailActivity.class);
        intent.putExtra("fromReport", "139");
        intent.putExtra("from", 1);
        intent.putExtra("fromExt", 0);
        intent.putExtra("position", clickPosition);
        // The detail screen gets the whole list and the tapped index through the JobDataUtil
        // singleton, not through the intent.
        JobDataUtil.getInstance().data = mArrayList;
        JobDataUtil.getInstance().action = "resumeview_filter_invite_data";
        startActivityForResult(intent, 0);

        mAdapter.notifyDataSetChanged();

        trace(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both the error layout and the no-data layout reload from page 1 when tapped.
            case R.id.resume_recommend_error_layout:
                initData(true);
                break;
            case R.id.resume_recommend_no_data_layout:
                initData(true);
                break;
            default:
                break;
        }
    }


    /**
     * 记录简历的创建时间，出错时尝试下一条
     */
    private void updateRedRecord(List<JobResumeListItemVo> mList, int index) {

        // Saves the item's createTime under the key "last_version_230" in the user preferences. If
        // saving throws, it tries the next item in turn, and it saves an empty string if the last
        // item also fails. An index past the end, or an item with no positive createTime, stops
        // the method without saving.
        if (mList != null && index <= mList.size() - 1) {
            JobResumeListItemVo vo = mList.get(index);
            if (vo != null && vo.createTime > 0) {
                try {
                    String time = String.valueOf(vo.createTime);
                    SpManager.getUserSp().setString("last_version_230", time);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (index < mList.size() - 1) {
                        updateRedRecord(mList, index + 1);
                    } else {
                        SpManager.getUserSp().setString("last_version_230", "");
                    }
                }
            }
        }
    }

    /**
     * 上报统计
     */
    private void trace(boolean clickItem) {
        // Picks the page-show or item-click event name from the recommendation type: "1" and "2"
        // use their own suffixed names, and any other type uses the plain name.
        if ("1".equals(recommendType)) {
            ZCMTrace.trace(pageInfo(), clickItem ? "job_recresume_item_click1" : "job_recresume_page_show1");
        } else if ("2".equals(recommendType)) {
            ZCMTrace.trace(pageInfo(), clickItem ? "job_recresume_item_click2" : "job_recresume_page_show2");
        } else {
            ZCMTrace.trace(pageInfo(), clickItem ? "job_recresume_item_click" : "job_recresume_page_show");
        }
    }

    /**
     * 上报统计
     */
    private void traceClickToDownload() {
        // Maps the recommendation type to one of three download-click events, then always sends
        // one more download-click event.
        if ("1".equals(recommendType)) {
            ZCMTrace.trace(pageInfo(), "job_recresume_down_click");
        } else if ("2".equals(recommendType)) {
            ZCMTrace.trace(pageInfo(), "job_recresume_down_click1");
        } else {
            ZCMTrace.trace(pageInfo(), "job_recresume_down_click2");
        }
        ZCMTrace.trace(pageInfo(), "zcm_msg_intention_talent_list_download_click");
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            try {
                // The button's tag holds the item's index in mArrayList. A missing or non-numeric
                // tag, or an index out of range, throws and is caught below, and the tap then does
                // nothing.
                int tag = Integer.valueOf(view.getTag().toString());
                clickToDownloadResumeVo = mArrayList.get(tag);
                if (clickToDownloadResumeVo == null) {
                    return;
                }
                // For downloaded resumes this places a call through SecrectCallManager with the
                // phone, resume id, source and whether protectphone equals 1. Other resumes get
                // only an alert.
                if (clickToDownloadResumeVo.isDownloadedResume) {
                    SecrectCallManager.getInstance(getContext(), 8).exeCall(clickToDownloadResumeVo.phone, clickToDownloadResumeVo.resumeID, clickToDownloadResumeVo.protectphone == 1, clickToDownloadResumeVo.source);
                } else {
                    IMAlertUtil.createAlert(getActivity(), "", "支付流程优化中，请到网页版进行相关购买与充值！", "我知道了", "", null, null, null).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resumeDownloadWebView != null) {
            // The web view is taken out of its parent before it is destroyed.
            ViewGroup parent = (ViewGroup) resumeDownloadWebView.getParent();
            if (parent != null) {
                parent.removeView(resumeDownloadWebView);
            }
            resumeDownloadWebView.destroy();
        }
    }

    /**
     * 是否显示权限申请对话框
     */
    boolean isShowGuidePermissionDialog = true;

    /**
     * 检查是否有位置权限
     */
    private void checkLocationPermission() {
        // The first check asks for location. On denial it queues the explanation dialog, and when
        // that dialog closes it inserts the permission row, whether the user went to settings
        // (null view) or cancelled. Later checks insert the row only when location is still not
        // granted.
        if (isShowGuidePermissionDialog) {
            ZCMPermissions.with(getActivity())
                    .permission(Permission.Group.LOCATION)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission() {
                            isShowGuidePermissionDialog = false;
                        }

                        @Override
                        public void noPermission(List<PermissionState> deniedList) {
                            isShowGuidePermissionDialog = false;
                            String permissionlist = ZCMPermissionTextUtils.getPermissionStr(deniedList);
                            ZCMTrace.traceDev("dev_zcm_permission_dialog_show_location", "resumerecommend");
                            PermissionAllowDialog.enqueueApply(getContext(), new PermissionAllowDialog.IPrivacyOption() {
                                @Override
                                public void onCommit(View view) {
                                    if (view == null) {
                                        ZCMTrace.traceDev("dev_zcm_permission_dialog_gosetting_location", "resumerecommend");
                                        ZCMPermissions.gotoPermissionSettings(getContext());
                                    } else {
                                        ZCMTrace.traceDev("dev_zcm_permission_dialog_cancel_location", "resumerecommend");
                                    }
                                    addPermisssionListView();
                                }
                            }, permissionlist);
                        }
                    });
        } else {
            if (!ZCMPermissions.isHasPermission(getContext(), Permission.Group.LOCATION)) {
                addPermisssionListView();
            }
        }
    }

    /**
     * 插入一个权限列表
     */
    private void addPermisssionListView() {
        // Inserts a row of layout type 1 at the top only when the list has items and its first
        // item is not already of that type, so the row is never stacked twice at the top.
        if (mAdapter != null && mArrayList != null && mArrayList.size() > 0) {
            int layoutType = mArrayList.get(0).getLayoutType();
            if (layoutType != 1) {
                JobResumeListItemVo itemVo = new JobResumeListItemVo();
                itemVo.setLayoutType(1);
                mArrayList.add(0, itemVo);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The exposure calculator is resumed and paused together with the fragment.
        mCalculator.onResume();
        addSubscription(RxBus.getInstance().toObservableOnMain("dismiss_all_transview")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        // Removes only the first layout-type-2 row it finds, then returns. The
                        // guard on mJobResumeListItemVo skips the search when no offer row was
                        // ever inserted.
                        if (mArrayList != null && mJobResumeListItemVo != null) {
                            for (int i = 0; i < mArrayList.size(); i++) {
                                if (mArrayList.get(i).getLayoutType() == 2) {
                                    mArrayList.remove(i);
                                    mAdapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                    }
                }));
    }

    @Override
    public void onPause() {
        super.onPause();
        mCalculator.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onPageUserVisible();
        }
    }

    @Override
    public void onPageUserVisible() {
        ZCMTrace.trace(pageInfo(), "zcm_msg_intention_recommend_show");
        // The check needs refreshListView, so it does nothing before onCreateView has run.
        if (refreshListView != null) {
            // 没有记录到新消息时不刷新
            if (!MainMsgUpdateManger.getInstance().hasRecdCount(230)) {
                return;
            }

            // After a 300 ms delay the record for 230 is cleared, and the list is put into its
            // refreshing state only if a count was still there. The earlier check returns right
            // away when there is none.
            refreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 清除记录的新消息数，若有则主动刷新
                    if (MainMsgUpdateManger.getInstance().cleanRecdCountIfExist(230) > 0) {
                        refreshListView.setRefreshing();
                    }
                }
            }, 300);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.td(TAG, "index:" + lastShowenFilterIndex + "isShow:" + resumefilter.isPopWindowShow());
        // When the configuration changes while a filter popup is open, the popup is reopened at
        // the tab last clicked. The index stays -1 after a filter has been picked, so nothing is
        // reopened then.
        if (lastShowenFilterIndex >= 0 && resumefilter.isPopWindowShow()) {
            resumefilter.ReopenWithDelayTime(lastShowenFilterIndex);
        }
    }

    @Override
    public void onClick(int clickItemPosition) {
        // Saves which filter tab opened the popup, so onConfigurationChanged can reopen that tab.
        lastShowenFilterIndex = clickItemPosition;
    }

    //筛选bar的显示与隐藏的控制
    @Override
    public void onScrollUp() {
        Logger.dn("onscrollchange", "onScrollUp");
        // Scrolling up hides the filter bar and scrolling down shows it again. The visibility
        // checks skip calls that would change nothing.
        if (resumefilter != null && resumefilter.getVisibility() == View.VISIBLE) {
            resumefilter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollDown() {
        Logger.dn("onscrollchange", "onScrollDown");
        if (resumefilter != null && resumefilter.getVisibility() == View.GONE) {
            resumefilter.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onScrolled(int mOffset) {
        if (mCalculator != null) {
            // Passes scroll offsets to the exposure calculator, which decides which items have
            // left the visible area.
            mCalculator.onScrolled(mOffset);
        }
    }

    /**
     * Holds -1 when no popup tab is recorded, otherwise the index of the tab last clicked.
     */
    private int lastShowenFilterIndex = -1;

    public void initCloseEvent() {
        addSubscription(RxBus.getInstance()
                .toObservableOnMain("intent_recommend_close_message")
                .subscribe(new Action1<Event>() {
                    @Override
                    public void call(Event event) {
                        // Each close event closes the filter popup if it is open, and does nothing
                        // otherwise.
                        onTabChanged();
                    }
                }));
    }

    public void onTabChanged() {
        if (resumefilter != null && resumefilter.isPopWindowShow()) {
            resumefilter.onPressBack();
        }
    }
}
