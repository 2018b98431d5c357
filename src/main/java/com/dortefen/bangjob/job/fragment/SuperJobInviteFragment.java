/*
 * Shows candidate invites for the employer's jobs and hosts a child JobInviteListFragment, which
 * loads and displays the list. onCreateView binds the views, builds four filter dropdowns (sort,
 * sex, experience, education) and creates the list fragment. It then starts three requests: filter
 * options, rotating search-hint text and a top banner. Picking a job in the header dropdown or an
 * option in a filter tab updates the matching current* fields and calls refreshListDataEvent. That
 * call sends the names and ids to the list fragment, with the page reset to 1. The filter views
 * are built over the lists inside filtervo, and getFilterData refills those lists from the server.
 */
package com.dortefen.bangjob.job.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.filtercomponent.IIMExFilterSelectListener;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMExFilterComponent;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMFilterListView;
import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;
import com.dortefen.bangbang.uicomponents.textbanner.TextBanner;
import com.dortefen.bangbang.uicomponents.textbanner.adapter.SimpleTextBannerAdapter;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangbang.uicomponents.utils.StatusBarHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.InviteSearchHintTask;
import com.dortefen.bangjob.constant.CurrentConstant;
import com.dortefen.bangjob.job.activity.JobResumeSearchActivity;
import com.dortefen.bangjob.job.adapter.JobInviteJobListAdapter;
import com.dortefen.bangjob.job.interfaces.IJobInviteInterface;
import com.dortefen.bangjob.job.model.vo.JobInviteFilterVo;
import com.dortefen.bangjob.job.model.vo.JobInviteJobListVO;
import com.dortefen.bangjob.job.model.vo.NewOperationVo;
import com.dortefen.bangjob.job.model.vo.SearchHint;
import com.dortefen.bangjob.job.task.NewOperationTask;
import com.dortefen.bangjob.job.task.SuperJobInviteListOptionTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.CollectionUtils;
import com.dortefen.client.framework.utils.OpenSystemBrowserUtils;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.List;

public class SuperJobInviteFragment extends RxFragment implements View.OnClickListener,IJobInviteInterface {

    /**
     * Passed as the last argument of most trace calls so the events carry this page's tag.
     */
    public static final String SUPER_CHAT_PAGE = "superChat";

    private LinearLayout headRoot;
    private View statusBar;
    private LinearLayout headerTitleLayout;
    private IMTextView headerTitle;
    private IMImageView headerTitleIcon;
    private LinearLayout jobFilterLayout;
    private IMTextView tvPublishBtn;
    private IMListView jobFilterList;

    private View transpaarent;
    private IMImageView ivSearchResume;
    private RelativeLayout filterContainer;

    private IMExFilterComponent inviteFilter;

    private IMFilterListView jobSortList;
    private IMFilterListView jobSexList;
    private IMFilterListView jobExperienceList;
    private IMFilterListView jobEducationList;
    private FrameLayout fragemtnListContainer;

    private IMImageView inviteCompanyQualification;
    private LinearLayout llTalentNewSearch;   //头部搜索入口
    private TextBanner tbTalent;

    private JobInviteJobListAdapter mJobInviteJobListAdapter;

    /**
     * Set to -1 every time the filter panel is closed through onPressBack, whether by a header
     * click, closeFilter or a filter selection.
     */
    private int lastShowenFilterIndex = -1;

    /**
     * Starts from JobInviteFilterVo.defalutVo() in initFilter, and the four filter views are
     * constructed over its lists; getFilterData clears it and copies in the server's options.
     */
    private JobInviteFilterVo filtervo;

    /**
     * titleArr, optionNameArr and mViewArray run in parallel: index i in each is the same tab, in
     * the order sort, sex, experience, education. onFilterChange recovers a tab's index with
     * mViewArray.indexOf.
     */
    private ArrayList<String> titleArr;
    private ArrayList<String> optionNameArr;
    private ArrayList<View> mViewArray;

    private JobInviteListFragment listFragment;

    /**
     * 顶部banner数据
     */
    private List<NewOperationVo.Result.BannerNearby> superBannerVo = new ArrayList<>();

    /**
     * Reset to 1 on every job or filter change before the list is reloaded; nothing in this class
     * increments it.
     */
    private int currentPage = 1;

    /**
     * Default ids are sent as they are to getInviteData until the user picks an option. The empty
     * currentJobId matches the id of the synthetic all-jobs entry that updateJobList puts first.
     */
    private String currentSort = "0";
    private String currentSex = "-1";
    private String currentExperience = "-1";
    private String currentEducation = "0";
    private String currentJobId = "";

    /**
     *筛选条件名字
     */
    private String currentSortName = "";
    private String currentSexName = "";
    private String currentExperienceName = "";
    private String currentEducationName = "";
    private String currentJobName = "";

    /**
     * Dropdown entries. Index 0 is always the all-jobs entry with id "", so a clicked position
     * maps straight into this list.
     */
    private List<JobInviteJobListVO> jobListData;

    private View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initView must bind the views before initListener uses them.
        // initFilter creates the filter views and listFragment, so it must come before lazyLoad,
        // whose filter callback calls updateData on those views. It must also come before
        // loadSuperJobBanner, whose callbacks call listFragment.
        mRootView = inflater.inflate(R.layout.activity_super_job_invite_layout, container, false);
        initView();
        initListener();
        initFilter();
        lazyLoad();
        loadSuperJobBanner();
        ZCMTrace.trace(pageInfo(), "zcm_nearby_super_chat_job_page");
        return mRootView;
    }

    /**
     * 初始化界面
     */
    private void initView() {
        headRoot = mRootView.findViewById(R.id.layout_head_root);
        statusBar = mRootView.findViewById(R.id.status_bar);
        headerTitleLayout = mRootView.findViewById(R.id.header_title_layout);
        headerTitle = mRootView.findViewById(R.id.header_title);
        headerTitleIcon = mRootView.findViewById(R.id.header_title_icon);
        jobFilterLayout = mRootView.findViewById(R.id.job_filter_layout);
        tvPublishBtn = mRootView.findViewById(R.id.tv_publish_btn);
        jobFilterList = mRootView.findViewById(R.id.job_filter_list);

        transpaarent = mRootView.findViewById(R.id.transpaarent);
        ivSearchResume = mRootView.findViewById(R.id.search_resume);
        filterContainer = mRootView.findViewById(R.id.job_filter_container);
        inviteFilter = mRootView.findViewById(R.id.invite_filter);
        fragemtnListContainer = mRootView.findViewById(R.id.invite_fragment_list_container);

        inviteCompanyQualification = mRootView.findViewById(R.id.invite_company_qualification);
        llTalentNewSearch = mRootView.findViewById(R.id.ll_talent_new_search);
        tbTalent = mRootView.findViewById(R.id.tb_talent);

        // The old search icon is hidden and the talent search entry is shown instead; onClick
        // sends both ids to the same resume-search branch.
        ivSearchResume.setVisibility(View.GONE);
        llTalentNewSearch.setVisibility(View.VISIBLE);
        llTalentNewSearch.setOnClickListener(this);
        mRootView.findViewById(R.id.tv_talent).setOnClickListener(this);

        initStatusBar();
    }


    /**
     * 初始化statusbar
     */
    private void initStatusBar() {
        // The header grows by the status bar height. For example, a 72px status bar with dp2px(48)
        // returning 144px at density 3 gives a 216px header. The job dropdown is padded by the
        // same 72px so it starts below the status bar.
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(getIMActivity());
        statusBar.getLayoutParams().height = statusBarHeight;
        headRoot.getLayoutParams().height = (ScreenUtils.dp2px(48) + statusBarHeight);
        jobFilterLayout.setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * 监听器
     */
    private void initListener() {
        // jobListData is created here rather than at its declaration; it must exist before
        // updateJobList clears it.
        jobListData = new ArrayList<>();
        tvPublishBtn.setOnClickListener(this);
        headerTitleLayout.setOnClickListener(this);
        ivSearchResume.setOnClickListener(this);
        inviteCompanyQualification.setOnClickListener(this);
    }

    /**
     * 所有数据刷新
     */
    private void lazyLoad() {
        getFilterData();
        getSearchHintWord();
    }

    /**
     * 获取超级职位banner 列表
     */
    private void loadSuperJobBanner() {
        // Banner request. A null response, result or gjAreaBanner leaves superBannerVo as it was.
        // An empty list clears it, and a non-empty list replaces its contents only when the two
        // collections differ. In every case the same list instance is then handed to listFragment.
        addSubscription(new NewOperationTask("gj_area_banner").exeForObservable().subscribe(new SimpleSubscriber<NewOperationVo>() {
            @Override
            public void onNext(NewOperationVo bannerVo) {
                super.onNext(bannerVo);
                if (bannerVo != null && bannerVo.result != null && bannerVo.result.gjAreaBanner != null){
                    ArrayList<NewOperationVo.Result.BannerNearby> tempBannerVo = bannerVo.result.gjAreaBanner;
                    if (!tempBannerVo.isEmpty()){
                        if (!CollectionUtils.isEqualCollection(superBannerVo, tempBannerVo)){
                            superBannerVo.clear();
                            superBannerVo.addAll(tempBannerVo);
                        }
                    }else {
                        superBannerVo.clear();
                    }
                }
                listFragment.setGjBannerVo(superBannerVo);
            }

            @Override
            public void onError(Throwable e) {
                // On failure any earlier banner data is dropped and the emptied list is still
                // pushed, so the list fragment stops showing stale banners.
                super.onError(e);
                superBannerVo.clear();
                listFragment.setGjBannerVo(superBannerVo);
            }
        }));
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        super.onClick(v);
        int id = v.getId();
        // The header toggles the job dropdown only while the arrow icon is visible, which
        // updateJobList allows only when the server returned two or more jobs. The arrow is
        // rotated 180 while the dropdown is open and 0 when it is closed.
        if (id == R.id.header_title_layout) {//职位切换
            inviteFilter.onPressBack();
            lastShowenFilterIndex = -1;
            if (headerTitleIcon.getVisibility() == View.VISIBLE) {
                jobFilterLayout.setVisibility(jobFilterLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (jobFilterLayout.getVisibility() == View.VISIBLE) {
                    headerTitleIcon.setRotation(180);
                } else {
                    headerTitleIcon.setRotation(0);
                }
            }
        } else if (id == R.id.search_resume || id == R.id.ll_talent_new_search) {//简历搜索
            // Any open filter panel or job dropdown is closed before the search screen starts, so
            // they are not still open on return.
            closeFilter();
            if (getIMActivity() != null) {
                JobResumeSearchActivity.startSearchActivity(getIMActivity());
            }
            ZCMTrace.trace(pageInfo(), "bjob_search_resume_page_show", "8");
            ZCMTrace.trace(pageInfo(),"click_resume_search",SUPER_CHAT_PAGE);
        } else if (id == R.id.invite_company_qualification) {//企业资质查询
            ZCMTrace.trace(pageInfo(),"zcm_nearby_header_company_b_click",SUPER_CHAT_PAGE);
            OpenSystemBrowserUtils.openSystemBrowser(getContext(), CurrentConstant.USER_QUALIFY_SEARCH);
        }else if (id == R.id.tv_talent){//切换到人才资源
            ZCMTrace.trace(pageInfo(), "zcm_ganji_region_more_resume_click");
            switchToTalent();
        }else if(id == R.id.tv_publish_btn){//发布职位
            // The publish button does not open a screen itself; it posts a
            // "main_show_publish_select" event on RxBus for whichever subscriber handles it.
            SimpleEvent simpleEvent = new SimpleEvent("main_show_publish_select", "");
            RxBus.getInstance().postEvent(simpleEvent);
        }
    }


    /**
     * 切换到人才资源
     */
    public void switchToTalent(){
        // The filters are always closed first. The switch is delegated only when the parent is a
        // JobInviteConFragment; a null parent fails the instanceof test as well.
        closeFilter();
        if (getParentFragment()!=null && getParentFragment() instanceof JobInviteConFragment){
            ((JobInviteConFragment) getParentFragment()).switchTalent(JobInviteConFragment.TalentShow.NORMAL);
        }
    }

    /**
     * 关闭筛选框
     */
    private void closeFilter() {
        // Unlike the header-click branch, which toggles, this always leaves the job dropdown
        // hidden and the arrow reset.
        inviteFilter.onPressBack();
        lastShowenFilterIndex = -1;
        if (headerTitleIcon.getVisibility() == View.VISIBLE) {
            headerTitleIcon.setRotation(0);
            jobFilterLayout.setVisibility(View.GONE);
        }
    }

    private void onBackClick(){
        getIMActivity().finish();
    }

    /**
     * 职位下拉更新
     */
    @Override
    public void updateJobList(List<JobInviteJobListVO> jobList) {
        // Rebuilds the job dropdown. With 0 jobs the title becomes all jobs and the id is left as
        // it was. With 1 job the title shows that job but currentJobId and currentJobName are
        // untouched. In both cases there is no dropdown, and the method returns before the item
        // click listener is set. From 2 jobs on, the dropdown holds the all-jobs entry plus every
        // job.
        jobListData.clear();

        JobInviteJobListVO  jobVo = new JobInviteJobListVO();
        jobVo.setJobId("");
        jobVo.setJobName("全部职位");
        jobListData.add(jobVo);

        // jobList must be non-null, because size() is called on it directly.
        if(jobList.size() == 0){
            headerTitle.setText("全部职位");
            currentJobName = "全部职位";
            headerTitleIcon.setVisibility(View.GONE);
            jobFilterLayout.setVisibility(View.GONE);
            return;
        }else if (jobList.size() == 1) {
            headerTitle.setText(jobList.get(0).getJobName());
            headerTitleIcon.setVisibility(View.GONE);
            jobFilterLayout.setVisibility(View.GONE);
            return;
        } else {
            headerTitleIcon.setVisibility(View.VISIBLE);
            jobFilterLayout.setVisibility(View.GONE);
            jobListData.addAll(jobList);
            mJobInviteJobListAdapter = new JobInviteJobListAdapter(getIMActivity(), jobListData);
            jobFilterList.setAdapter(mJobInviteJobListAdapter);

            // The current job is kept across reloads when its id is still among the jobs.
            // Otherwise the header and currentJobId fall back to all jobs.
            boolean isFind = false;
            // Each job's id must be non-null, since equals is called on it. For example, if
            // currentJobId is "42" and the reloaded jobs include id "42", that job stays selected
            // and keeps its title.
            for (int i = 0; i < jobList.size(); i++) {
                if(jobList.get(i).getJobId().equals(currentJobId)){
                    mJobInviteJobListAdapter.setIsSelectedJobId(currentJobId);
                    headerTitle.setText(jobList.get(i).getJobName());
                    isFind = true;
                    break;
                }
            }
            if (!isFind){
                headerTitle.setText("全部职位");
                currentJobName = "全部职位";
                currentJobId = "";
            }
            // Caps the dropdown at seven visible rows once there are more than 7 entries, counting
            // the all-jobs entry. The first row is measured with UNSPECIFIED specs (0, 0) and
            // taken as every row's height. For example, 120px rows with a 2px divider give (120 +
            // 2) * 7 = 854px. With 7 or fewer entries the height is left unchanged.
            if (jobListData.size()> 7){
                View  listItem = mJobInviteJobListAdapter.getView(0,null,jobFilterList);
                listItem.measure(0, 0);
                int dividerHeight = jobFilterList.getDividerHeight();
                int totalHeight = (listItem.getMeasuredHeight() + dividerHeight) * 7;
                ViewGroup.LayoutParams layoutParams = jobFilterList.getLayoutParams();
                layoutParams.height = totalHeight;
            }
        }
        // The position indexes jobListData, the same list the adapter was built over. Choosing
        // position 0 therefore sets currentJobId to "" and reloads all jobs.
        jobFilterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WmdaAgent.onItemClick(parent, view, position, id);

                headerTitle.setText(jobListData.get(position).getJobName());
                headerTitleIcon.setRotation(0);
                jobFilterLayout.setVisibility(View.GONE);
                currentJobId = jobListData.get(position).getJobId();
                currentJobName = jobListData.get(position).getJobName();
                mJobInviteJobListAdapter.setIsSelectedJobId(currentJobId);
                currentPage = 1;
                ZCMTrace.trace(pageInfo(), "click_jobid",currentJobId,SUPER_CHAT_PAGE);
                refreshListDataEvent();
            }
        });

    }

    /**
     * Filter names are sent before the ids and page so the list fragment already has the labels
     * when it loads. Nothing happens if listFragment has not been created yet.
     */
    public void refreshListDataEvent() {
        if (listFragment != null ) {
            listFragment.setInviteFilterData(currentSortName, currentSexName, currentExperienceName, currentEducationName,currentJobName);
            listFragment.getInviteData(currentSort, currentSex, currentExperience, currentEducation, currentJobId,currentPage);
        }
    }


    private void initFilter() {

        // The four blocks add their title, option name and view in the same order, which keeps the
        // three parallel lists aligned. Each init*FilterList appends its view to mViewArray. The
        // education default name is a literal, while the other three come from string resources.
        titleArr = new ArrayList<>();
        optionNameArr = new ArrayList<>();
        mViewArray = new ArrayList<View>();

        filtervo = JobInviteFilterVo.defalutVo();

        //推荐
        titleArr.add("推荐");
        optionNameArr.add("推荐");
        currentSortName = getResources().getString(R.string.recommend_sort);
        initSortFilterList();

        //性别
        titleArr.add("性别");
        optionNameArr.add("性别");
        currentSexName = getResources().getString(R.string.filter_sex);
        initSexFilterList();

        //经验
        titleArr.add("经验");
        optionNameArr.add("经验");
        currentExperienceName = getResources().getString(R.string.filter_experience);
        initExperienceFilterList();

        //学历
        titleArr.add("学历");
        optionNameArr.add("学历");
        currentEducationName = "学历不限";
        initEducationFilterList();

        inviteFilter.setValue(optionNameArr, titleArr, mViewArray);

        selectFragment();
    }

    /**
     * 加载列表界面
     */
    private void selectFragment() {
        // The list fragment is created and committed only once. Its first query is configured with
        // the default filters before the transaction is committed. commitAllowingStateLoss keeps
        // the commit from throwing if the state has already been saved. onStateChange runs on
        // every call, not only the first.
        FragmentManager fm = getChildFragmentManager();
        fragemtnListContainer.setVisibility(View.VISIBLE);
        filterContainer.setVisibility(View.VISIBLE);
        if (listFragment == null) {
            listFragment = new JobInviteListFragment();
            listFragment.setInviteFilterData(currentSortName, currentSexName, currentExperienceName, currentEducationName,currentJobName);
            listFragment.getInviteData(currentSort, currentSex, currentExperience, currentEducation, currentJobId,currentPage);
            fm.beginTransaction().replace(R.id.invite_fragment_list_container, listFragment, "fragment_invite_list").commitAllowingStateLoss();
        }
        listFragment.onStateChange("fragment_invite_list");
    }

    /**
     * 获取人才资源轮播文案
     */
    private void getSearchHintWord() {
        // The rotating hint is set only for a non-null response with non-empty data; on error or
        // empty data the banner keeps whatever it had.
        addSubscription(new InviteSearchHintTask().exeForObservable().subscribe(new SimpleSubscriber<SearchHint>() {
            @Override
            public void onNext(SearchHint searchHint) {
                super.onNext(searchHint);
                if (searchHint != null && searchHint.data != null && !searchHint.data.isEmpty()) {
                    setSearchBanner(searchHint);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    /**
     * banner列表
     */
    private void setSearchBanner(SearchHint response) {
        SimpleTextBannerAdapter adapter = new SimpleTextBannerAdapter(getIMActivity(), R.layout.item_talnet_text_banner, response.data);
        tbTalent.setAdapter(adapter);
    }

    /**
     * 获取筛选列表数据
     */
    public void getFilterData() {
        // On failure the job dropdown arrow and panel are hidden, which also stops the header from
        // toggling. On success filtervo is cleared, and then only the categories the server
        // returned non-empty are copied in and pushed to their view with updateData. A category
        // that comes back empty is not pushed, so its view keeps its last data. The response and
        // all four of its lists must be non-null.
        addSubscription(submitForObservable(new SuperJobInviteListOptionTask()).subscribe(new SimpleSubscriber<JobInviteFilterVo>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                headerTitleIcon.setVisibility(View.GONE);
                jobFilterLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNext(JobInviteFilterVo jobInviteFilterVo) {
                super.onNext(jobInviteFilterVo);

                filtervo.clear();
                if(jobInviteFilterVo.fliterExperiencrArr.size() > 0){
                    filtervo.fliterExperiencrArr.addAll(jobInviteFilterVo.fliterExperiencrArr);
                    jobExperienceList.updateData(filtervo.fliterExperiencrArr);
                }
                if(jobInviteFilterVo.fliterSortArr.size() > 0){
                    filtervo.fliterSortArr.addAll(jobInviteFilterVo.fliterSortArr);
                    jobSortList.updateData(filtervo.fliterSortArr);
                }
                if(jobInviteFilterVo.fliterSexArr.size() > 0){
                    filtervo.fliterSexArr.addAll(jobInviteFilterVo.fliterSexArr);
                    jobSexList.updateData(filtervo.fliterSexArr);
                }
                if (jobInviteFilterVo.fliterEducationArr.size() > 0){
                    filtervo.fliterEducationArr.addAll(jobInviteFilterVo.fliterEducationArr);
                    jobEducationList.updateData(filtervo.fliterEducationArr);
                }
            }
        }));
    }

    /**
     * The listener passes the view itself to onFilterChange, which compares it with the four
     * fields to tell which tab fired. The sex, experience and education builders below follow the
     * same pattern.
     */
    private void initSortFilterList(){
        jobSortList = new IMFilterListView<>(getIMActivity(),filtervo.fliterSortArr);
        jobSortList.setOnSelectListener(new IIMExFilterSelectListener() {
            @Override
            public void getValue(Object value) {
                onFilterChange(jobSortList,value);
            }
        });
        mViewArray.add(jobSortList);
    }

    private void initSexFilterList(){
        jobSexList = new IMFilterListView<>(getIMActivity(),filtervo.fliterSexArr);
        jobSexList.setOnSelectListener(new IIMExFilterSelectListener() {
            @Override
            public void getValue(Object value) {
                onFilterChange(jobSexList,value);
            }
        });
        mViewArray.add(jobSexList);
    }

    private void initExperienceFilterList(){
        jobExperienceList = new IMFilterListView<>(getIMActivity(),filtervo.fliterExperiencrArr);
        jobExperienceList.setOnSelectListener(new IIMExFilterSelectListener() {
            @Override
            public void getValue(Object value) {
                onFilterChange(jobExperienceList,value);
            }
        });
        mViewArray.add(jobExperienceList);
    }

    private void initEducationFilterList(){
        jobEducationList = new IMFilterListView<>(getIMActivity(), filtervo.fliterEducationArr);
        jobEducationList.setOnSelectListener(new IIMExFilterSelectListener() {
            @Override
            public void getValue(Object value) {onFilterChange(jobEducationList, value);
            }
        });
        mViewArray.add(jobEducationList);
    }

    /**
     * 过滤选择事件
     */
    public void onFilterChange(IMFilterListView list, Object value) {
        // The panel is closed before the input is checked, so even a rejected selection closes it.
        // A null value, or a value that is not a BaseFilterEntity, returns without changing any
        // filter.
        inviteFilter.onPressBack();
        lastShowenFilterIndex = -1;
        if (value == null ||
                (!(value instanceof BaseFilterEntity) && list != null)) {
            return;
        }
        // selectedIndex is the tab position used to retitle that tab. For example, choosing a sex
        // option with id "1" yields index 1, sets currentSex to "1", resets the page to 1 and
        // reloads the list.
        int selectedIndex = mViewArray.indexOf(list);
        BaseFilterEntity option = (BaseFilterEntity) value;
        if (list == null) {
            return;
        } else if (list.equals(jobSortList)) {
            inviteFilter.setTitle(option.getmName(), selectedIndex, "推荐排序");
            currentSort = option.getmId();
            currentSortName = option.getmName();
            ZCMTrace.trace(pageInfo(), "filter_recommend", currentSort,SUPER_CHAT_PAGE);
        }else if (list.equals(jobSexList)) {
            inviteFilter.setTitle(option.getmName(), selectedIndex, "性别不限");
            currentSex = option.getmId();
            currentSexName = option.getmName();
            ZCMTrace.trace(pageInfo(), "filter_sex", currentSex,SUPER_CHAT_PAGE);
        } else if (list.equals(jobExperienceList)) {
            inviteFilter.setTitle(option.getmName(), selectedIndex, "经验不限");
            currentExperience = option.getmId();
            currentExperienceName = option.getmName();
            ZCMTrace.trace(pageInfo(), "filter_experience", currentExperience,SUPER_CHAT_PAGE);
        } else if (list.equals(jobEducationList)) {
            inviteFilter.setTitle(option.getmName(), selectedIndex, "学历不限");
            currentEducation = option.getmId();
            currentEducationName = option.getmName();
            ZCMTrace.trace(pageInfo(), "filter_education", currentEducation,SUPER_CHAT_PAGE);
            // Education selections emit two trace events; the other tabs emit one.
            ZCMTrace.trace(pageInfo(), "zcm_resume_nearby_education_filter_item_click", currentEducation,SUPER_CHAT_PAGE);
        }
        currentPage = 1;
        refreshListDataEvent();
    }

    @Override
    public void updateExpireatcoin() {

    }

    @Override
    public void onStop() {
        super.onStop();
        // The search-hint banner rotates only between onStart and onStop, so it does not keep
        // cycling while the fragment is not visible.
        tbTalent.stopAutoPlay();
    }

    @Override
    public void onStart() {
        super.onStart();
        tbTalent.startAutoPlay();
    }
}
