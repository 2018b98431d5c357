/*
 * Shows a paged, filterable list of resumes, keeps a bottom banner with the remaining invite
 * count, and keeps an authentication guide banner. onCreateView runs initData (first search plus
 * requests for district and filter options), then initView, the bus subscriptions and initFilter,
 * in that order. Four filter panels (area, intended job, age, more) write their choices into the
 * shared mFilterVo, reset the page to 1 and call searchResumeList. Each answer waits for a font
 * download and then goes to loadSearchResumeList, which replaces or extends mArrayList. Filter
 * options arrive later through onActionCallBack, and bus events update invite state and scroll to
 * a resume.
 */
package com.dortefen.bangjob.job.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMExFilterComponent;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangbang.uicomponents.v2.adapter.BaseFilterDoubleListView;
import com.dortefen.bangbang.uicomponents.v2.adapter.BaseMutliFilterListData;
import com.dortefen.bangbang.uicomponents.v2.adapter.DoubleListSelectedData;
import com.dortefen.bangbang.uicomponents.v2.adapter.FilterDoubleListViewData;
import com.dortefen.bangbang.uicomponents.v2.adapter.IFilterDoubleListerListener;
import com.dortefen.bangbang.uicomponents.v2.adapter.IMutliFilterListener;
import com.dortefen.bangbang.uicomponents.v2.adapter.MutliFilterData;
import com.dortefen.bangbang.uicomponents.v2.custom.BaseMutliFilterView;
import com.dortefen.bangbang.uicomponents.v2.custom.JobLayerTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.bus.event.PositionEvent;
import com.dortefen.bangjob.common.rx.task.job.GetSearchResumeList;
import com.dortefen.bangjob.common.rx.task.job.SearchResumeListResponse;
import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.bangjob.job.adapter.JobResumeFilterAdapter;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.dialog.JobGuideAuthDialog;
import com.dortefen.bangjob.job.interfaces.IJobSearchInfoInterface;
import com.dortefen.bangjob.job.jobaction.action.GetDistrictAction;
import com.dortefen.bangjob.job.jobaction.action.GetMoreFilterAction;
import com.dortefen.bangjob.job.jobaction.action.InviteResumeAction;
import com.dortefen.bangjob.job.model.vo.JobMoreFilterVo;
import com.dortefen.bangjob.job.model.vo.JobSearchFilterVo;
import com.dortefen.bangjob.job.model.vo.JobSearchResumeConditionVo;
import com.dortefen.bangjob.job.model.vo.LocalInfos;
import com.dortefen.bangjob.job.model.vo.TreeMetaData;
import com.dortefen.bangjob.job.utils.JobDataUtil;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.mvp.RxActionFragment;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.ExposureBaseItem;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.utils.exposure.JobInfoCollectionManager;
import com.dortefen.client.framework.utils.exposure.calculator.SingleListViewItemActiveCalculator;
import com.dortefen.client.framework.utils.exposure.scroll.ListViewItemPositionGetter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 简历筛选列表Fragment
 */
public class JobResumeFilterFragment extends RxActionFragment implements IJobSearchInfoInterface<JobSearchResumeConditionVo>,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<IMListView> {
    public static final String TAG = "JobResumeFilterFragment";
    /**
     * Rows shown by the list, and the same instance the adapter reads. It is cleared only when a
     * page-1 answer is loaded and appended to otherwise. Row clicks and invite events index into
     * it directly.
     */
    private ArrayList<JobResumeListItemVo> mArrayList = new ArrayList<>();
    private IMExFilterComponent mFilterComponent;
    /**
     * Holds every search parameter, and is handed to the adapter too. Every filter callback writes
     * here, sets p (page number) back to 1 and searches again.
     */
    JobSearchFilterVo mFilterVo = new JobSearchFilterVo();
    private IMLinearLayout mNullTipsView;
    private IMLinearLayout errorLayout;
    private JobLayerTextView jobLayerTextView;
    private PullToRefreshListView mResumeListView;
    private JobResumeFilterAdapter mJobResumeFilterAdapter;

    // 用于邀聊
    private int clickPosition = -1;
    /**
     * Stays -1 until the first search answer arrives; setInviteNum then becomes true, and from
     * then on initLayerView reads the count from JobCache instead of this field.
     */
    private int showInviteNum = -1;
    private boolean setInviteNum = false;
    //filter数据
    BaseFilterDoubleListView<TreeMetaData> localListView;//地区
    BaseFilterDoubleListView<TreeMetaData> jobListView;//意向职位
    BaseMutliFilterView ageListView;//年龄
    BaseMutliFilterView moreListView;//更多
    private ArrayList<String> titleArr;
    private ArrayList<View> mViewArray;
    private String mTempLocalName;
    private String mTempCateName;
    /**
     * Tab index of the filter panel last opened, or -1 once a panel is closed by a selection or
     * filterClose; onConfigurationChanged uses it to reopen the panel.
     */
    private int lastShowenFilterIndex = -1;
    //认证引导提示
    private IMLinearLayout mAuthContainer;
    private IMTextView mAuthTitle;
    private IMTextView mAuthSubTitle;
    /**
     * Tracks which list rows enter and leave view, fed from the scroll listener and paused and
     * resumed with the fragment.
     */
    private SingleListViewItemActiveCalculator mCalculator;
    /**
     * Last state from onScrollStateChanged; it is passed to the calculator on every onScroll call.
     */
    private int mScrollState;
    /**
     * Counts searches; each request captures its own value so that only the newest answer is
     * applied.
     */
    private int mSearchSeq;
    /**
     * Latest guide data from getIsGuideAuth, stored even when the banner is hidden; the banner
     * click passes it to the authentication dialog.
     */
    private JobGuideAuthVo mJobGuideAuthVo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.job_fragment_resume_filter, container, false);
        initData();
        initView(rootView);
        initBusEvent();
        //filter筛选项加载
        initFilter();

        return rootView;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Page 1 makes loadSearchResumeList clear the list instead of appending to it.
        mFilterVo.p = 1;
        searchResumeList(true);

        // Asks for the district tree of the host's current city; the answer comes back in
        // onActionCallBack as "get_local_info".
        execNewAction(new GetDistrictAction((RxActivity) getIMActivity(), getSelectCityId(), getSelectCityName()));
        // The answer comes back in onActionCallBack as "get_more_filter_info" and fills the job,
        // age and more panels.
        execNewAction(new GetMoreFilterAction((RxActivity) getIMActivity()));

        getIsGuideAuth();
    }

    /**
     * 初始化View
     *
     * @param root
     */
    private void initView(View root) {
        //筛选View
        mResumeListView = (PullToRefreshListView) root.findViewById(R.id.fragment_resumeprof);
        mNullTipsView = (IMLinearLayout) root.findViewById(R.id.fragment_resume_list_zero_tip);
        errorLayout = (IMLinearLayout) root.findViewById(R.id.job_search_error_layout);

        mAuthContainer = (IMLinearLayout) root.findViewById(R.id.fragment_resumefilter_auth_container);
        mAuthTitle = (IMTextView) root.findViewById(R.id.fragment_resumefilter_title);
        mAuthSubTitle = (IMTextView) root.findViewById(R.id.fragment_resumefilter_subtitle);

        jobLayerTextView = (JobLayerTextView) root.findViewById(R.id.job_layer_view);
        // Empty text, and hidden a few lines below, until a search answer makes the layer visible.
        jobLayerTextView.setText("");
        //filter筛选栏
        mFilterComponent = (IMExFilterComponent) root.findViewById(R.id.fragment_resumefilter);
        // Handles the invite button on each row. The row index is read from the view's tag, so a
        // missing or non-numeric tag, or an index outside mArrayList, is caught and only printed.
        mJobResumeFilterAdapter = new JobResumeFilterAdapter(getIMActivity(), mArrayList, pageInfo(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCMTrace.trace(pageInfo(), "resumeinvite_invite_button_click");
                try {
                    clickPosition = Integer.valueOf(v.getTag().toString());
                    JobResumeListItemVo data = mArrayList.get(clickPosition);
                    // The invite action runs for every click that resolves a row; the trace below
                    // is narrower.
                    execNewAction(new InviteResumeAction((RxActivity) getIMActivity(), clickPosition,
                            data, 1));
                    // The extra trace fires only for the resume_invite button, and only on a
                    // resume not yet invited.
                    if (v.getId() == R.id.resume_invite && mFilterVo != null && data != null && !data.isInvited) {
                        ZCMTrace.trace(pageInfo(), "bjob_zxgt_search_click",
                                data.resumeID, data.applyjobid + "", data.ruserId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Gives the adapter the same filter object, so later filter changes are visible to it
        // without passing it again.
        mJobResumeFilterAdapter.setFilterVo(mFilterVo);
        mResumeListView.setAdapter(mJobResumeFilterAdapter);
        mResumeListView.setOnItemClickListener(this);
        // Only pulling at the list end is enabled, which is the next-page branch in onRefresh.
        mResumeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mResumeListView.setOnRefreshListener(this);
        
        // Each item that leaves the visible area is handed to JobInfoCollectionManager; items
        // entering view are ignored.
        mCalculator = new SingleListViewItemActiveCalculator(new SingleListViewItemActiveCalculator.OnScrollStatusListener() {
            @Override
            public void onSelectExitPosition(ExposureBaseItem active, int position) {
                JobInfoCollectionManager.getInstance().put(active);
            }

            @Override
            public void onSelectEnterPosition(ExposureBaseItem active, int position) {
            }
        }, mJobResumeFilterAdapter, new ListViewItemPositionGetter(mResumeListView.getMListView()));
        
        // Keeps the latest scroll state and forwards every scroll to the exposure calculator.
        mResumeListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mCalculator.onScrolled(mScrollState);
            }
        });

        // Both views go to this fragment's onClick: the banner opens the authentication dialog and
        // the error layout retries the search.
        mAuthContainer.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        errorLayout.setVisibility(View.GONE);
        // Fills the layer text before any answer exists, so the count is still -1 at this point;
        // the layer is hidden straight after.
        initLayerView();

        jobLayerTextView.setVisibility(View.GONE);

        // Remembers the opened tab for onConfigurationChanged and sends one trace per tab. Indexes
        // 0–3 follow the mViewArray order: area, job, age, more.
        mFilterComponent.setOnTabClickListener(new IMExFilterComponent.OnButtonClickListener() {
            @Override
            public void onClick(int postion) {
                lastShowenFilterIndex = postion;
                switch (postion) {
                    case 0:
                        ZCMTrace.trace(pageInfo(), "bjob_fjqzz_sjllb_area_click");
                        break;
                    case 1:
                        ZCMTrace.trace(pageInfo(), "bjob_fjqzz_sjllb_job_click");
                        break;
                    case 2:
                        ZCMTrace.trace(pageInfo(), "bjob_fjqzz_sjllb_age_click");
                        break;
                    case 3:
                        ZCMTrace.trace(pageInfo(), "bjob_fjqzz_sjllb_more_click");
                        break;
                }

            }
        });
        mNullTipsView.setOnClickListener(null);
    }


    /**
     * 初始化bus事件
     */
    private void initBusEvent() {
        //认证引导刷新事件
        initAuthGuide();

        //邀聊成功事件
        initInviteSuccessUpdate();
        //邀聊后，列表定位到对应简历
        initPositionChangeEvent();
    }

    /**
     * 初始化filter数据
     */
    private void initFilter() {
        // Titles and panel views are paired by index in setValue, so both lists must be filled in
        // the same order.
        titleArr = new ArrayList<>();
        mViewArray = new ArrayList<>();
        //地区区域
        localListView = new BaseFilterDoubleListView<>(getActivity());
        // Rows display TreeMetaData.name, and id is the field used for filtering.
        localListView.setDisplayField("name");
        localListView.setFilterField("id");
        // Area panel: callback fires on the final pick. It closes the panel, uses the second-level
        // item if one was chosen and the first-level item otherwise, puts its name on tab 0, and
        // searches page 1 with that id as localid.
        localListView.setListener(new IFilterDoubleListerListener<TreeMetaData>() {
            @Override
            public void firstListOnclick(DoubleListSelectedData<TreeMetaData> data, int position) {
                Logger.td(TAG, "" + data.getFirstData().toString() + "   position=" + position);
            }

            @Override
            public void callback(DoubleListSelectedData<TreeMetaData> data) {
                if (data.getSecondData() == null) {
                    Logger.td(TAG, "" + data.getFirstData().toString() + "" + "   最后点击的数据");
                } else
                    Logger.td(TAG, "" + data.getSecondData().toString() + "" + "   最后点击的数据");
                mFilterComponent.onPressBack();
                lastShowenFilterIndex = -1;

                TreeMetaData treeMetaData;
                if (data.getSecondData() == null) {
                    treeMetaData = data.getFirstData();
                } else {
                    treeMetaData = data.getSecondData();
                }

                mFilterComponent.setTitle(treeMetaData.name, 0);

                mFilterVo.localid = treeMetaData.id;
                mFilterVo.localName = treeMetaData.name;
                mFilterVo.p = 1;
                searchResumeList(true);
            }
        });

        //意向职位分类
        jobListView = new BaseFilterDoubleListView<>(getActivity());
        jobListView.setDisplayField("name");
        jobListView.setFilterField("id");
        // Job panel: the chosen item (second level if present) always supplies cateid and
        // cateName, but the tab title differs when that item is named "不限".
        jobListView.setListener(new IFilterDoubleListerListener<TreeMetaData>() {
            @Override
            public void firstListOnclick(DoubleListSelectedData<TreeMetaData> data, int position) {
                Logger.td(TAG, "" + data.getFirstData().toString() + "   position=" + position);
            }

            @Override
            public void callback(DoubleListSelectedData<TreeMetaData> data) {
                if (data.getSecondData() == null) {
                    Logger.td(TAG, "" + data.getFirstData().toString() + "" + "   最后点击的数据");
                } else
                    Logger.td(TAG, "" + data.getSecondData().toString() + "" + "   最后点击的数据");
                mFilterComponent.onPressBack();
                lastShowenFilterIndex = -1;

                if (data.getSecondData() == null) {
                    TreeMetaData first = data.getFirstData();
                    // A first-level "不限" gets its title from JobMoreFilterVo.filterName using its
                    // pid as the key, instead of its own name.
                    if ("不限".equals(first.name)) {
                        mFilterComponent.setTitle(JobMoreFilterVo.filterName.get(first.pid), 1);
                    } else {
                        mFilterComponent.setTitle(first.name, 1);
                    }
                    mFilterVo.cateid = data.getFirstData().id;
                    mFilterVo.cateName = data.getFirstData().name;
                } else {
                    TreeMetaData secend = data.getSecondData();
                    // A second-level "不限" shows its parent's name. For example, "不限" under
                    // first-level "Sales" titles tab 1 "Sales", while cateid is still the id of
                    // the "不限" item.
                    if ("不限".equals(secend.name)) {
                        mFilterComponent.setTitle(data.getFirstData().name, 1);
                    } else {
                        mFilterComponent.setTitle(secend.name, 1);
                    }
                    mFilterVo.cateid = data.getSecondData().id;
                    mFilterVo.cateName = data.getSecondData().name;
                }
                mFilterVo.p = 1;
                searchResumeList(true);
            }
        });

        //更多区域
        moreListView = new BaseMutliFilterView(getIMActivity());
        // Tab index 3 is passed so any title change lands on the more tab; the selections are
        // applied before the page-1 search.
        moreListView.setListener(new IMutliFilterListener() {
            @Override
            public void onConfirmClick(List<MutliFilterData> selectDatas) {
                ZCMTrace.trace(pageInfo(), "bjob_fjqzz_sjllb_more_ok_click");
                Logger.td(TAG, "onConfirmClick: " + selectDatas);
                onMutliFilterChange(3, selectDatas);
                mFilterVo.p = 1;
                searchResumeList(true);
            }
        });

        //年龄区域
        ageListView = new BaseMutliFilterView(getIMActivity());
        // Same flow as the more panel with tab index 2; the age group carries cate id "3", so
        // getMoreParams sets age and renames this tab.
        ageListView.setListener(new IMutliFilterListener() {
            @Override
            public void onConfirmClick(List<MutliFilterData> selectDatas) {
                ZCMTrace.trace(pageInfo(), "bjob_fjqzz_sjllb_age_ok_click");
                onMutliFilterChange(2, selectDatas);
                mFilterVo.p = 1;
                searchResumeList(true);
            }
        });

        //放入一个数组中
        mViewArray.add(localListView);
        mViewArray.add(jobListView);
        mViewArray.add(ageListView);
        mViewArray.add(moreListView);

        //初始化筛选栏标题
        if (TextUtils.isEmpty(mTempLocalName))
            titleArr.add("区域");
        else {
            // A pending area title is used once and then cleared, so later rebuilds fall back to
            // the default.
            titleArr.add(mTempLocalName);
            mTempLocalName = null;
        }

        // mTempCateName is set by startSearch when it runs before the filter component exists; it
        // is used once here as the job tab title and then cleared.
        if (TextUtils.isEmpty(mTempCateName))
            titleArr.add(JobMoreFilterVo.filterName.get("0"));
        else {
            titleArr.add(mTempCateName);
            mTempCateName = null;
        }
        // The age tab's default title comes from filterName key "3", the same key as the age group
        // in getMoreParams and in onActionCallBack.
        titleArr.add(JobMoreFilterVo.filterName.get("3"));
        titleArr.add("更多");
        mFilterComponent.setValue(titleArr, mViewArray);

    }

    /**
     * 更多三个filter的变化
     *
     * @param index
     * @param selectDatas
     */
    private void onMutliFilterChange(int index, List<MutliFilterData> selectDatas) {
        // Closes the open panel first; then each group's selection is written into mFilterVo in
        // turn.
        mFilterComponent.onPressBack();
        lastShowenFilterIndex = -1;
        for (MutliFilterData data : selectDatas)
            getMoreParams(index, data);
    }

    /**
     * 从筛选器选择的数据，获取拼接API需要的数据
     */
    private void getMoreParams(int index, MutliFilterData data) {
        // Only the first selected label in a group is applied; the break after the switch ends the
        // loop. A group with nothing selected leaves mFilterVo unchanged.
        for (MutliFilterData.LabelInfo info : data.getTList()) {
            if (info.isSelect) {
                //经验--cateid:1，学历--cateid:2，年龄--cateid:3，更新时间--cateid:4，性别--cateid:5
                switch (data.getCateId()) {
                    case "1":
                        mFilterVo.exper = info.id;
                        mFilterVo.experName = info.name;
                        break;
                    case "2":
                        mFilterVo.edu = info.id;
                        mFilterVo.eduName = info.name;
                        break;
                    case "3":
                        // An age id of "-1" restores the default age title; any other age label
                        // puts its name on the tab. The other groups never change a title.
                        if ("-1".equals(info.id)) {
                            mFilterComponent.setTitle(JobMoreFilterVo.filterName.get("3"), index);
                        } else {
                            mFilterComponent.setTitle(info.name, index);
                        }
                        mFilterVo.age = info.id;
                        mFilterVo.ageName = info.name;
                        break;
                    case "4":
                        mFilterVo.updatetime = info.id;
                        mFilterVo.updateTimeName = info.name;
                        break;
                    case "5":
                        mFilterVo.gender = info.id;
                        mFilterVo.genderName = info.name;
                        break;
                }
                break;
            }
        }
    }


    @Override
    public String getSelectCityId() {
        // Delegates to the host activity when it implements the same interface; otherwise city id
        // "1" is the fallback.
        if (getIMActivity() instanceof IJobSearchInfoInterface) {
            IJobSearchInfoInterface l = (IJobSearchInfoInterface) getIMActivity();
            return l.getSelectCityId();
        }

        return "1";
    }

    @Override
    public String getSelectCityName() {
        // Same delegation as getSelectCityId, with a fixed city name as the fallback.
        if (getIMActivity() instanceof IJobSearchInfoInterface) {
            IJobSearchInfoInterface l = (IJobSearchInfoInterface) getIMActivity();
            return l.getSelectCityName();
        }

        return "北京";
    }

    @Override
    public String getKeyWord() {
        // With no suitable host the keyword is empty, so searchResumeList then posts no keyword
        // event.
        if (getIMActivity() instanceof IJobSearchInfoInterface) {
            IJobSearchInfoInterface mListener = (IJobSearchInfoInterface) getIMActivity();
            return mListener.getKeyWord();
        }
        return "";
    }


    @Override
    public void setKeyWord(String keyword) {
        // Without a suitable host this does nothing, since the fragment stores no keyword of its
        // own.
        if (getIMActivity() instanceof IJobSearchInfoInterface) {
            IJobSearchInfoInterface l = (IJobSearchInfoInterface) getIMActivity();
            l.setKeyWord(keyword);
        }
    }

    @Override
    public void startSearch(JobSearchResumeConditionVo data) {
        // Entry point for a search started from outside. cateid changes only when a category is
        // given, and a null condition just repeats the search at page 1.
        if (data != null) {
            if (!TextUtils.isEmpty(data.getCateId()))
                mFilterVo.cateid = String.valueOf(data.getCateId());
            // If the filter bar is not built yet, only the category title is saved, for initFilter
            // to use later.
            if (mFilterComponent != null) {
                if (!TextUtils.isEmpty(data.getLocalName()))
                    mFilterComponent.setTitle(data.getLocalName(), 0);
                if (!TextUtils.isEmpty(data.getCateName()))
                    mFilterComponent.setTitle(data.getCateName(), 1);
            } else {
                //防止过早调用，filter为空
                mTempCateName = data.getCateName();
            }
        }

        mFilterVo.p = 1;
        // The search runs only after initView has assigned the list; an earlier call still sets p
        // to 1, and initData later searches with the updated mFilterVo.
        if (mResumeListView != null) {
            setOnBusy(true);
            searchResumeList(true);
        }
    }

    @Override
    public void onCityChange(String localId, String localDir) {
        // The district tree is requested for the host's current city, not from the parameters; the
        // area panel is emptied until that answer arrives.
        execNewAction(new GetDistrictAction((RxActivity) getIMActivity(), getSelectCityId(), getSelectCityName()));
        localListView.clear();
        mFilterVo.localid = localId;
        mFilterComponent.setTitle("区域", 0);
        mFilterVo.p = 1;
        searchResumeList(true);
    }


    /**
     * action调用回调通知
     *
     * @param action 标志字符串
     * @param intent 数据
     */
    @Override
    protected void onActionCallBack(String action, Intent intent) {
        // Dispatches on the action string sent back by the actions started in initData and
        // onCityChange.
        super.onActionCallBack(action, intent);
        switch (action) {
            case "get_local_info":
                // The district tree comes back under "district_info_key" as two levels,
                // first-level items and their second-level lists.
                LocalInfos localInfos = (LocalInfos) intent.getSerializableExtra("district_info_key");

                //地区数据
                FilterDoubleListViewData<TreeMetaData> localLists = new FilterDoubleListViewData<>();
                localLists.setFirstListData(localInfos.mFirstTreeData);
                localLists.setSecondDataList(localInfos.mSecendTreeData);
                localListView.setListsData(localLists);
                break;
            case "get_more_filter_info":
                JobMoreFilterVo jobMoreFilterVo = (JobMoreFilterVo) intent.getSerializableExtra("filter_info_key");

                //意向职位数据
                FilterDoubleListViewData<TreeMetaData> jobListsData = new FilterDoubleListViewData<>();
                // The job category tree fills the job panel the same way the districts fill the
                // area panel.
                jobListsData.setFirstListData(jobMoreFilterVo.cateList.mFirstTreeData);
                jobListsData.setSecondDataList(jobMoreFilterVo.cateList.mSecendTreeData);
                jobListView.setListsData(jobListsData);

                //年龄数据
                List<MutliFilterData> infoArr = new ArrayList();
                // The age panel shows only the group stored under key "3".
                infoArr.add(jobMoreFilterVo.mListMap.get("3"));
                BaseMutliFilterListData mutliFilterListData = new BaseMutliFilterListData(infoArr);
                ageListView.setFilterData(mutliFilterListData);

                //更多数据
                List<MutliFilterData> moreInfoArr = new ArrayList();
                // The more panel shows every other group: all values are added, then the age group
                // object is removed.
                moreInfoArr.addAll(jobMoreFilterVo.mListMap.values());
                moreInfoArr.remove(jobMoreFilterVo.mListMap.get("3"));

                BaseMutliFilterListData mutliMoreFilterListData = new BaseMutliFilterListData(moreInfoArr);
                moreListView.setFilterData(mutliMoreFilterListData);

                break;
        }
    }

    /**
     * 初始化认证引导刷新事件监听
     */
    private void initAuthGuide() {
        // When "REFRESH_AUTH_LIST" is posted, the guide check runs again, so the banner shows or
        // hides again.
        Subscription subscription = RxBus.getInstance().toObservableOnMain("REFRESH_AUTH_LIST").subscribe(new Action1<Event>() {
            @Override
            public void call(Event event) {
                getIsGuideAuth();
            }
        });
        addSubscription(subscription);
    }

    /**
     * 邀聊成功后更新列表数据
     */
    private void initInviteSuccessUpdate() {
        Subscription subscription = RxBus.getInstance().toObservableOnMain("resume_detial_update").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                // The event must be a PositionEvent whose position indexes mArrayList and whose
                // attachment carries the updated row; a null attachment is ignored.
                PositionEvent positionEvent = (PositionEvent) event;
                int position = positionEvent.getPosition();
                JobResumeListItemVo data = (JobResumeListItemVo) positionEvent.getAttachObj();
                if (data == null)
                    return;

                updateSuccessData(position, data);
            }
        });
        addSubscription(subscription);
    }

    /**
     * 邀聊职位更新后，列表定位到对应简历
     */
    private void initPositionChangeEvent() {
        Subscription subscription = RxBus.getInstance().toObservableOnMain("invite_position_update").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                // Only a SimpleEvent whose attachment is a String resume id is handled; it is
                // compared against each row's resumeID converted to a String.
                if (event instanceof SimpleEvent){

                    Object attachObj = ((SimpleEvent) event).getAttachObj();
                    if (attachObj!=null&&attachObj instanceof String){
                        final String resumeid = (String) attachObj;
                        if (mArrayList!=null){
                            int size = mArrayList.size();
                            for (int i=0;i<size;i++){
                                JobResumeListItemVo data = mArrayList.get(i);
                                if (data!=null){
                                    if (resumeid.equals(String.valueOf(data.resumeID))){
                                        final int finalIndex=i;
                                        // Scrolls to the first matching row after 200 ms. The +1
                                        // matches onItemClick, where list position 0 is not a data
                                        // row.
                                        getProxyCallbackHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mResumeListView.getRefreshableView().setSelection(finalIndex +1);
                                            }
                                        },200);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * 判断是否引导用户认证
     * type 6：简历筛选页
     */
    public void getIsGuideAuth(){
        // Type 6 marks this resume filter page in the guide request.
        JobAuthGuide.getIsAuthGuide((RxActivity) getIMActivity(),6, new JobAuthGuideShowListener() {
            @Override
            public void showJobAuthGuide(JobGuideAuthVo data,boolean isShow) {
                mJobGuideAuthVo=data;
                // When shown, the banner title and subtitle come from the data's title and
                // confirmbutton fields; on error the banner keeps its current state.
                if (isShow){
                    ZCMTrace.trace(pageInfo(), "auth_guide_topTip_show", "6");
                    mAuthContainer.setVisibility(View.VISIBLE);
                    mAuthTitle.setText(data.title);
                    mAuthSubTitle.setText(data.confirmbutton);
                }else {
                    mAuthContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void showError() {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List position 0 is not a data row, so positions are shifted by one: tapping position 3
        // opens mArrayList index 2 and sets clickPosition to 2.
        if (position < 1) {
            return;
        }
        ZCMTrace.trace(pageInfo(), "resumeinvite_cellclick");
        final JobResumeListItemVo jobResumeListItemVo = mArrayList.get(clickPosition = position - 1);

        if (jobResumeListItemVo == null)
            return;
        // Marked read before the detail screen opens; the notifyDataSetChanged at the end redraws
        // the row.
        jobResumeListItemVo.isRead = true;
        Intent intent = new Intent(getIMActivity(), JobResumeDetailActivity.class);
        intent.putExtra("fromReport", "110");
        intent.putExtra("from", 1);
        intent.putExtra("position", clickPosition);
        //invite从筛选页邀聊，1：筛选页
        intent.putExtra("fromExt", 1);

        // The whole list and an action key go through the JobDataUtil singleton rather than the
        // intent; the intent carries only the row index and source flags.
        JobDataUtil.getInstance().data = mArrayList;
        JobDataUtil.getInstance().action = "resumeview_filter_invite_data";
        startActivityForResult(intent, 0);

        mJobResumeFilterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase<IMListView> refreshView) {
        // A header refresh reloads page 1; otherwise p is increased before the request, e.g. from
        // 2 to 3, and the new rows are appended. Neither path shows the busy dialog.
        if (refreshView.isHeaderShown()) {
            mFilterVo.p = 1;
            searchResumeList(false);
        } else {
            mFilterVo.p++;
            searchResumeList(false);
        }
    }

    /**
     * 请求数据
     *
     * @param isDialog 是否显示dialog
     */
    private void searchResumeList(boolean isDialog) {
        if (isDialog)
            setOnBusy(true);

        // The keyword is read from the host on every request, and the page size is always 30.
        mFilterVo.keyword = getKeyWord();
        mFilterVo.ps = 30;

        // An empty localid defaults to the current city id, which covers the first search and any
        // path that never set an area.
        if (TextUtils.isEmpty(mFilterVo.localid))
            mFilterVo.localid = getSelectCityId();
        if (!TextUtils.isEmpty(getKeyWord())) {
            // A non-empty keyword is broadcast to the bus on every search, including page loads.
            RxBus.getInstance().postEvent(new SimpleEvent<>("update_reseach_keys", getKeyWord()));
        }
        Logger.td(TAG, "searchResumeList mFilterVo:" + mFilterVo.toString());
        // Every new search is added as a subscription and none is cancelled, so two requests can
        // overlap. Only the answer to the latest request is applied; older answers are ignored.
        // The page rule in loadSearchResumeList uses mFilterVo.p as it stands when the list is built.
        final int seq = ++mSearchSeq;
        addSubscription(submitForObservable(new GetSearchResumeList(mFilterVo))
                .subscribe(new SimpleSubscriber<SearchResumeListResponse>() {
                    @Override
                    public void onNext(final SearchResumeListResponse searchResumeListResponse) {
                        if (seq != mSearchSeq)
                            return;
                        // The busy state ends as soon as the answer arrives, but rows appear only
                        // after the font download callback; the sequence is checked again there
                        // because a newer search may start during the download.
                        setOnBusy(false);
                        //字体下载完成后再加载列表
                        Docker.getGlobalVisitor().getFontManager().downloadFont(searchResumeListResponse.fontBean, new IFontManager.IFontDownloadCallback() {
                            @Override
                            public void onFontDownloadCompleted(boolean isUpdate) {
                                if (seq != mSearchSeq)
                                    return;
                                loadSearchResumeList(searchResumeListResponse);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (seq != mSearchSeq)
                            return;
                        // After an error, only the error layout stays visible; tapping it calls
                        // searchResumeList(true), which reuses the current p.
                        showErrormsg(e);
                        setOnBusy(false);
                        mNullTipsView.setVisibility(View.GONE);
                        mResumeListView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                }));
    }

    private void loadSearchResumeList(SearchResumeListResponse searchResumeListResponse){
        JobInfoCollectionManager.getInstance().setup(searchResumeListResponse.traceLog);
        // Page 1 replaces the rows and any other page appends them: page 2 with 30 rows on top of
        // 30 gives 60.
        if (mFilterVo.p == 1)
            mArrayList.clear();

        // The remaining invite count is stored both here and in JobCache; setInviteNum makes
        // initLayerView read the cached value from now on.
        showInviteNum = searchResumeListResponse.leftnum;
        setInviteNum = true;
        JobCache.getInstance().mInvitenum = showInviteNum;

        mArrayList.addAll(searchResumeListResponse.resumeListItemVos);
        mJobResumeFilterAdapter.notifyDataSetChanged();
        // Ends the pull state started by onRefresh.
        mResumeListView.onRefreshComplete();

        // An empty result shows the empty-list tip instead of the list.
        if (mArrayList.size() == 0) {
            mNullTipsView.setVisibility(View.VISIBLE);
            mResumeListView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        } else {
            mNullTipsView.setVisibility(View.GONE);
            mResumeListView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
        // The layer is made visible here, but initLayerView hides it again if the user has closed
        // it.
        jobLayerTextView.setVisibility(View.VISIBLE);
        initLayerView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Handles the two views registered in initView; other ids go only to the base class.
        switch (v.getId()) {
            case R.id.fragment_resumefilter_auth_container:
                ZCMTrace.trace(pageInfo(), "auth_guide_tipTip_click", "6");
                JobGuideAuthDialog.startAuthenticate(getIMActivity(), mJobGuideAuthVo);
                break;
            case R.id.job_search_error_layout:
                searchResumeList(true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the layer on return, since the cached invite count may have changed while the
        // page was hidden.
        initLayerView();
        Logger.e(TAG, "页面可见！！！！！");

        mCalculator.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.e(TAG, "页面不可见了！！！！！");
        mCalculator.onPause();
    }

    /**
     * 浮层初始化数据
     */
    private void initLayerView() {
        // Once the user has closed the layer it stays hidden, and no text or trace is produced.
        if (jobLayerTextView.isCickToClose()) {
            jobLayerTextView.setVisibility(View.GONE);
            return;
        }
        ZCMTrace.trace(pageInfo(), "bjob_fjqzz_sjllb_bottom_show");
        // Before the first answer the count stays at -1; afterwards it is read from JobCache.
        if(setInviteNum){
            showInviteNum=JobCache.getInstance().mInvitenum;
        }
        jobLayerTextView.setText(Html.fromHtml("您今天还可在线沟通<font color = '#F67514'>" + showInviteNum + "</font>位求职者"));
    }

    /**
     * Copies only the invite flag and the two phone fields into the row at position, then redraws
     * the list and the remaining-count layer.
     */
    private void updateSuccessData(int position, JobResumeListItemVo data) {
        mArrayList.get(position).isInvited = data.isInvited;
        mArrayList.get(position).phone = data.phone;
        mArrayList.get(position).protectphone = data.protectphone;
        mJobResumeFilterAdapter.notifyDataSetChanged();
        initLayerView();
    }

    /**
     * 关闭可能是打开的filter框
     */
    public void filterClose() {

        // Does nothing before initView has assigned the filter component.
        if (mFilterComponent != null) {
            mFilterComponent.onPressBack();
            lastShowenFilterIndex = -1;
        }
    }

    /**
     * 配置变化时，重新打开之前显示的筛选框
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.td("devlog", mTag + " onConfigurationChanged");
        // Reopens the panel only when a tab index is recorded and its popup is still showing.
        if (lastShowenFilterIndex >= 0 && mFilterComponent.isPopWindowShow()) {
            mFilterComponent.ReopenWithDelayTime(lastShowenFilterIndex);
        }
    }
}
