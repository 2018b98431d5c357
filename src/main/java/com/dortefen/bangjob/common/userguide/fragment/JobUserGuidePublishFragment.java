/*
 * Implements the job-publish step of a new-user guide: the user picks a job name, and the fragment
 * either opens the full publish screen or shows a summary sheet. Company details from the "stepvo"
 * argument become companyData, which later fills the publish form and gates the quick path.
 * Category tags load through GuideViewModel into horizontal chips, typed text produces suggestions
 * from JobNameMatchHelper, and a SelectJobDialog offers further choices. Suggestion and dialog
 * choices go through handleUserChoice, while a tag chip goes straight to getCategoryInfoRequest. A
 * publish result from onActivityResult, the sheet's listener or an RxBus event ends in
 * refreshStep, which advances JobUserGuideActivity.
 */
package com.dortefen.bangjob.common.userguide.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.userguide.activity.JobUserGuideActivity;
import com.dortefen.bangjob.common.userguide.vo.JobUserGuideStepVo;
import com.dortefen.bangjob.common.view.actionsheet.SelectJobDialog;
import com.dortefen.bangjob.common.view.adapter.SearchJobAdapter;
import com.dortefen.bangjob.job.authentication.adapter.FlowLayoutManager;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.ViewModelHelper;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobNameFilterVO;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTagRespVo;
import com.dortefen.client.framework.service.job.JobTypeDataService;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;
import com.dortefen.client.module.job.publish.application.JobPublishModuleInterface;
import com.dortefen.client.module.job.publish.common.JobNameMatchHelper;
import com.dortefen.client.module.job.publish.view.widgets.JobOverviewBottomSheet;
import com.dortefen.client.module.job.publish.vo.JobPublishStrategyRespVo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the click listener for the root, clear icon, search box and "other" link through
 * setOnClickListener(this), so onClick dispatches on the view id.
 */
public class JobUserGuidePublishFragment extends RxFragment {

    /**
     * Format handed to JobNameMatchHelper for the entry that publishes exactly the typed text; the
     * type-2 handlers strip this prefix and the curly quotes back out, so the characters here and
     * in those replace calls must stay in step.
     */
    public static final String TEMPLATE = "发布“%s”";
    private static final String TAG = "JobUserGuidePublishFragment";
    private IMRelativeLayout mRoot;
    private EditText mSearchTitle;
    private RecyclerView mSuggestContainer;
    private ImageView mIvClear;
    private SearchJobAdapter mAdapter;

    private TextWatcher textWatcher;
    private Subscription searchSubscription;

    /**
     * Sampling window in milliseconds applied to each text change before suggestions are computed.
     */
    private static final int TIME_INTERVAL = 500;

    /**
     * Request code passed to the overview sheet; onActivityResult reacts only to RESULT_OK with
     * this code.
     */
    public static final int USERGUIDE_PUBLISH = 0;

    private LoadingHelper loadingHelper;
    private RecyclerView mTagContainer;
    private BaseRecyclerAdapter<JobTagRespVo> mTagAdapter;
    /**
     * Holds the most recent tag response; it is cleared and refilled on every response, so it
     * never mixes two lists.
     */
    private List<JobTagRespVo> respTagData = new ArrayList<>();
    /**
     * Stays null when there are no arguments or stepvo has no company; handleUserChoice then skips
     * the category lookup and opens the publish screen with only the job name.
     */
    private JobPublishStrategyRespVo companyData;
    /**
     * Position of the chip whose category request is pending, or -1 when none; set on chip click
     * and reset when the overview sheet is dismissed.
     */
    private int mSelectedIndex = -1;
    private GuideViewModel guideViewModel;
    private SelectJobDialog selectJobDialog;
    private JobUserGuideStepVo stepVo;
    private String mSource;

    /**
     * Last overview sheet built; publish-success paths dismiss it if it is still showing before
     * advancing the step.
     */
    private JobOverviewBottomSheet actionSheet;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The job choice dialog opens as soon as the view exists, so the first thing the user sees
        // is the list of choices; the same dialog instance is reused by the "other" link.
        selectAnotherJob();
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read under the keys "stepvo" and "source"; mSource is attached to every
        // trace event, and company data is built only when a bundle is present.
        Bundle bundle = getArguments();
        if (bundle != null) {
            stepVo = (JobUserGuideStepVo) bundle.getSerializable("stepvo");
            mSource = bundle.getString("source");
            initCompanyData();
        }
    }

    /**
     * Copies the guide's company fields into a JobPublishStrategyRespVo; sqId and sqName go into
     * the circle fields, which the category check later requires to be non-empty.
     */
    private void initCompanyData() {
        if (stepVo != null && stepVo.company != null) {
            JobUserGuideStepVo.Company company = stepVo.company;
            companyData = new JobPublishStrategyRespVo();
            companyData.setName(company.name);
            companyData.setCityid(company.cityId);
            companyData.setCityname(company.cityName);
            companyData.setAddress(company.address);
            companyData.setAddressid(company.addressId);
            companyData.setLocalid(company.localId);
            companyData.setLocalName(company.localName);
            companyData.setCircleid(company.sqId);
            companyData.setCircleName(company.sqName);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run first because the later steps use the views and the loadingHelper it
        // creates; getTagsFromServer also relies on companyData, already built in onCreate.
        View view = inflater.inflate(R.layout.job_userguide_publish_fragment, container, false);
        initView(view);
        getTagsFromServer();
        initSearchEvent();
        initSuggestContainer();
        initRxEvent();
        ZCMTrace.trace(pageInfo(),"behavior_guide_publish_page_create",mSource);
        return view;
    }

    @Override
    public void onDestroy() {
        // Dropping the watcher and cancelling a pending sampled search keeps a late suggestion
        // result from updating views of a fragment being destroyed.
        if (mSearchTitle != null) {
            mSearchTitle.removeTextChangedListener(textWatcher);
        }
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initRxEvent() {
        // Publish success can also arrive as a bus event; addSubscription ties it to the fragment,
        // and the sheet is dismissed first so the next step is not covered by it.
        addSubscription(RxBus.getInstance().toObservableOnMain("user_guide_publish_success").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (actionSheet != null && actionSheet.isShowing()) {
                    actionSheet.dismiss();
                }
                // Only a SimpleEvent with an attached String job id advances the step; other
                // events just close the sheet.
                if (event instanceof SimpleEvent) {
                    SimpleEvent simpleEvent = (SimpleEvent) event;
                    if (simpleEvent.getAttachObj() != null) {
                        String jobId = (String) simpleEvent.getAttachObj();
                        refreshStep(jobId);
                    }
                }
            }
        }));
    }

    private void initSuggestContainer() {
        mSuggestContainer.setLayoutManager(new LinearLayoutManager(getIMActivity()));
        mAdapter = new SearchJobAdapter(pageInfo(), getIMActivity());
        mAdapter.setOnItemClickListener((view, pos, data) -> {
            // The tapped item is looked up again by position in the adapter's current list.
            JobNameFilterVO jobNameFilterVO = mAdapter.getData().get(pos);
            Logger.d(getTag(), "===>" + jobNameFilterVO.jobName);

            // Type 2 is the entry built from TEMPLATE, so its display text carries the publish
            // prefix and quotes; for example typing cook shows the prefix with cook in quotes, and
            // the replaces turn it back into cook before validation.
            if (jobNameFilterVO.type == 2) {
                String jobName = jobNameFilterVO.jobName;
                if (jobName.startsWith("发布")) {
                    jobName = jobName.replace("发布", "").replace("“", "").replace("”", "");
                }
                jobNameFilterVO.jobName = jobName;
            }

            handleUserChoice(jobNameFilterVO);

            // After any choice the list is emptied and hidden so stale suggestions are not shown
            // again.
            mAdapter.setData(new ArrayList<>());
            mAdapter.notifyDataSetChanged();
            mSuggestContainer.setVisibility(View.GONE);
        });
        mSuggestContainer.setAdapter(mAdapter);
    }

    /**
     * Routes a chosen entry by type: 2 is the typed name and is validated first, 3 carries a JSON
     * JobPublishVO in data, and other types either open the publish screen directly when there is
     * no company or request the category details for the company's city.
     */
    private void handleUserChoice(JobNameFilterVO jobNameFilterVO) {
        if (jobNameFilterVO.type == 2) {
            clickInputTextPosition(jobNameFilterVO);
        } else if (jobNameFilterVO.type == 3) {
            beforGoBack(jobNameFilterVO.type, jobNameFilterVO.data);
        } else if (companyData == null) {
            toPublish(jobNameFilterVO.jobName);
        } else {
            setOnBusy(true);
            getCategoryInfoRequest(jobNameFilterVO.cateID, jobNameFilterVO.jobName, companyData.getCityidInt());
        }
        ZCMTrace.trace(pageInfo(),"behavior_guide_publish_search_item_clk", mSource);
    }

    private void initSearchEvent() {
        mSearchTitle.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Pressing search with exactly one suggestion acts as choosing it; otherwise the
                // keyboard is just hidden and the suggestions stay open. The sampled list may lag
                // the typed text, so the suggestions are taken from the text now.
                ArrayList<JobNameFilterVO> current = JobNameMatchHelper.getInstance()
                        .transformFromCharSequenceToList(TEMPLATE, mSearchTitle.getText().toString());
                if (current.size() == 1) {
                    clickInputTextPosition(current.get(0));
                } else {
                    hideIMSoftKeyboard();
                }
            }
            // Returning false leaves the action unconsumed, so the default editor action handling
            // still runs after ours.
            return false;
        });

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon and list visibility react at once to emptiness, before the
                // sampled suggestions arrive.
                String input = s.toString();
                if (TextUtils.isEmpty(input)) {
                    mSuggestContainer.setVisibility(View.GONE);
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }
                // Each text change builds its own one-shot stream, so sample(500 ms) samples only
                // that single emission and does not throttle across keystrokes; the previous
                // change's stream is cancelled so only the latest text can update the list.
                if (searchSubscription != null) {
                    searchSubscription.unsubscribe();
                }
                // sample with a time window emits on RxJava's computation scheduler, so the map
                // below runs off the main thread and observeOn brings the result back to it; the
                // single value surfaces at the next sample tick, up to 500 ms later.
                searchSubscription = Observable.create(emitter -> emitter.onNext(input))
                        .sample(TIME_INTERVAL, TimeUnit.MILLISECONDS)
                        .map(source -> {
                            ArrayList<JobNameFilterVO> jobNameFilterVOList = JobNameMatchHelper.getInstance()
                                    .transformFromCharSequenceToList(TEMPLATE, input);

                            return jobNameFilterVOList;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<ArrayList<JobNameFilterVO>>() {
                            @Override
                            public void onNext(ArrayList<JobNameFilterVO> jobNameFilterVOS) {
                                // An empty match list leaves the previous suggestions on screen;
                                // only the cursor and icon state are refreshed.
                                if (jobNameFilterVOS != null && jobNameFilterVOS.size() > 0) {
                                    setAdapterData(jobNameFilterVOS, input);
                                }
                                // Keeps the cursor at the end of the text that produced this
                                // result.
                                mSearchTitle.setSelection(input.length());
                                if (TextUtils.isEmpty(input)) {
                                    mSuggestContainer.setVisibility(View.GONE);
                                    mIvClear.setVisibility(View.GONE);
                                } else {
                                    mIvClear.setVisibility(View.VISIBLE);
                                }
                            }
                        });
            }
        };
        mSearchTitle.addTextChangedListener(textWatcher);
    }

    /**
     * Shows the list, swaps in the matches, highlights the input inside them and sizes the list:
     * six or more matches give 264 dp, fewer give 126 dp, so three matches yield a 126 dp list.
     */
    private void setAdapterData(List<JobNameFilterVO> jobNameFilterVOList, String input) {
        if (!jobNameFilterVOList.isEmpty()) {
            if (mSuggestContainer.getVisibility() != View.VISIBLE) {
                mSuggestContainer.setVisibility(View.VISIBLE);
            }
            if (mAdapter != null) {
                mAdapter.setData(jobNameFilterVOList);
                mAdapter.notifyDataSetChanged();
                mAdapter.setHightlight(input);
                ViewGroup.LayoutParams layoutParams = mSuggestContainer.getLayoutParams();
                layoutParams.height = (jobNameFilterVOList.size() >= 6) ? DensityUtil.dip2px(getContext(), 264) : DensityUtil.dip2px(getContext(), 126);
                mSuggestContainer.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Binds the views and wires the tag chips and loading state; it must run before any method
     * that touches mSuggestContainer, mTagContainer or loadingHelper.
     */
    private void initView(View view) {
        mRoot = view.findViewById(R.id.cl_root);
        mSearchTitle = view.findViewById(R.id.et_userguide_jobsearch_title);
        mSearchTitle.setOnClickListener(this);
        mSearchTitle.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ZCMTrace.trace(pageInfo(),"zcmxk_kuaisufabu_djzwmcsrl_click");
            }
        });
        mSuggestContainer = view.findViewById(R.id.rv_userguide_suggest_container);
        mTagContainer = view.findViewById(R.id.userguide_jobpublish_tag);
        mIvClear = view.findViewById(R.id.iv_userguide_item_des_icon);
        mRoot.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        // Chips flow horizontally and the list never scrolls vertically.
        mTagContainer.setLayoutManager(new FlowLayoutManager() {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mTagContainer.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every chip gets a 10 dp gap on its right and bottom, including the last one in a
                // row.
                outRect.right = ScreenUtils.dp2px(getContext(), 10);
                outRect.bottom = ScreenUtils.dp2px(getContext(), 10);
            }
        });

        mTagAdapter = new BaseRecyclerAdapter<JobTagRespVo>(pageInfo(), getContext()) {
            @Override
            public BaseViewHolder<JobTagRespVo> onCreateViewHolder(ViewGroup parent, int viewType) {
                View inflate = mInflater.inflate(R.layout.cm_jobpublish_layout_job_tag_item, parent, false);
                return new TagViewHolder(inflate);
            }

            class TagViewHolder extends BaseViewHolder<JobTagRespVo> {

                TextView tagContent;

                public TagViewHolder(View itemView) {
                    super(itemView);
                    tagContent = itemView.findViewById(R.id.layout_tag_content);
                }

                @Override
                public void onBind(JobTagRespVo jobTagRespVo, int pos) {
                    // Chip state is drawn from isEnable: an enabled chip is selected and shown in
                    // the accent color, others in gray.
                    tagContent.setText(jobTagRespVo.getValue());
                    tagContent.setSelected(jobTagRespVo.isEnable());
                    if (jobTagRespVo.isEnable()) {
                        tagContent.setTextColor(Color.parseColor("#ff704f"));
                    } else {
                        tagContent.setTextColor(Color.parseColor("#555555"));
                    }
                    // Clicking keeps a single selection by clearing every tag's enable flag before
                    // setting the clicked one, records the position, and requests category info
                    // for that tag's typeid in the company's city; pos is the position captured
                    // when this holder was bound.
                    itemView.setOnClickListener(view -> {
                        JobTagRespVo data = mData.get(pos);
                        if (data != null) {
                            for (JobTagRespVo tag : mTagAdapter.getData()) {
                                tag.setEnable(false);
                            }
                            data.setEnable(true);
                            mSelectedIndex = pos;
                            getCategoryInfoRequest(data.getTypeid(), data.getName(), companyData.getCityidInt());
                        }
                        // Rebinds all chips so the previously selected one loses its highlight.
                        mTagAdapter.notifyDataSetChanged();
                        ZCMTrace.trace(pageInfo(),"behavior_guide_publish_category_clk", mSource);
                    });
                }
            }
        };

        mTagContainer.setAdapter(mTagAdapter);

        view.findViewById(R.id.txt_other).setOnClickListener(this);

        // When the failed or no-data layout is inflated, tapping it reloads the tags.
        loadingHelper = new LoadingHelper(getContext(), view.findViewById(R.id.layout_loading), new LoadingHelper.DefaultInflateListener() {
            @Override
            public void onFailedOrNoneDataLayoutInflate(LoadingHelper helper, View contentView, int errorType) {
                contentView.setOnClickListener(view -> getTagsFromServer());
            }
        });
        loadingHelper.setNoneDataLayoutId(R.layout.cm_jobpublish_ist_nodata_item);
    }

    private void getTagsFromServer() {
        // The observer is bound to the view lifecycle; a null list means the load failed. The
        // request itself is made only when the company has a non-empty name, otherwise no tags are
        // requested.
        getGuideViewModel().getLiveData().observe(getViewLifecycleOwner(), list -> {
            if (list != null) {
                handleServerResp(list);
            } else {
                loadingHelper.onFailed();
            }
        });
        if (companyData != null && !StringUtils.isEmpty(companyData.getName())) {
            getGuideViewModel().getCateByName(companyData.getName());
        }
    }

    /**
     * Created lazily and kept, so the tag request and the choice dialog share the same view model
     * instance.
     */
    public GuideViewModel getGuideViewModel() {
        if (guideViewModel == null) {
            guideViewModel = ViewModelHelper.getVM(this, GuideViewModel.class);
        }
        return guideViewModel;
    }

    /**
     * An empty list shows the no-data layout; otherwise each tag gets its job description attached
     * before the chips are shown.
     */
    private void handleServerResp(List<JobTagRespVo> jobTagRespVos) {
        respTagData.clear();
        respTagData.addAll(jobTagRespVos);
        if (jobTagRespVos == null || jobTagRespVos.isEmpty()) {
            loadingHelper.onNoneData();
        } else {
            loadingHelper.onSucceed();
            initRespData(jobTagRespVos);
            mTagAdapter.setData(jobTagRespVos);
            mTagAdapter.notifyDataSetChanged();
        }
    }

    private void initRespData(List<JobTagRespVo> jobTagRespVos) {
        // Looks up JobTypeDataService from Docker and, when it is available, sets each tag's
        // request field to the job description stored under that tag's typeid; if no service is
        // returned the tags are left unchanged.
        if (!Docker.hasService(JobTypeDataService.class)) {
            Docker.registerService(JobTypeDataService.class, null);
        }
        JobTypeDataService typeDataService = Docker.getService(JobTypeDataService.class);
        for (JobTagRespVo jobTagRespVo : jobTagRespVos) {
            String typeid = jobTagRespVo.getTypeid();
            if (typeDataService != null) {
                jobTagRespVo.setRequest(typeDataService.getJobDescription(typeid));
            }
        }
    }

    /**
     * Handles clicks for all views registered with this fragment, first reporting the click to
     * WmdaAgent and the base class.
     */
    @Override
    public void onClick(View v) {

        WmdaAgent.onViewClick(v);

        super.onClick(v);
        if (v.getId() == R.id.cl_root) {
            // Tapping the background closes an open suggestion list and empties it.
            if (mSuggestContainer.getVisibility() == View.VISIBLE) {
                mAdapter.setData(new ArrayList<>());
                mAdapter.notifyDataSetChanged();
                mSuggestContainer.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.iv_userguide_item_des_icon) {
            // Clearing the text fires the watcher, which hides the list and the clear icon.
            mSearchTitle.setText("");
        } else if (v.getId() == R.id.et_userguide_jobsearch_title) {
            ZCMTrace.trace(pageInfo(),"zcmxk_kuaisufabu_djzwmcsrl_click");
        } else if (v.getId() == R.id.txt_other) {
            ZCMTrace.trace(pageInfo(),"behavior_guide_otherposition_clk", mSource);
            selectAnotherJob();
        }

    }

    /**
     * checkJobName returns an error message, null or empty meaning the name is valid; a valid name
     * goes on as a type-2 publish, otherwise the message is toasted. Any exception is printed and
     * the choice is dropped.
     */
    private void clickInputTextPosition(JobNameFilterVO jobNameFilterVO) {
        try {
            String errorMsg = JobPublishParamsCheckUtils.checkJobName(jobNameFilterVO.jobName);
            if (StringUtils.isNullOrEmpty(errorMsg)) {
                beforGoBack(jobNameFilterVO.type, jobNameFilterVO.jobName);
            } else {
                IMCustomToast.showFail(getContext(), errorMsg);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard only when the input method is active and the search box exists, using its
     * window token.
     */
    public void hideIMSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            if (mSearchTitle != null) {
                inputMethodManager.hideSoftInputFromWindow(mSearchTitle.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with USERGUIDE_PUBLISH is handled; the published job id comes
        // from the "jobId" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == USERGUIDE_PUBLISH) {
            if (actionSheet != null && actionSheet.isShowing()) {
                actionSheet.dismiss();
            }
            String jobId = data.getStringExtra("jobId");
            LogProxy.e(TAG,"--onActivityResult--jobId：" + jobId);
            refreshStep(jobId);
        }
    }

    /**
     * The step advances only when the host is JobUserGuideActivity; the job id is stored before
     * getCurStep so the step logic can use it.
     */
    private void refreshStep(String jobId) {
        FragmentActivity activity = (FragmentActivity) getIMActivity();
        if (activity instanceof JobUserGuideActivity) {
            JobUserGuideActivity jobUserGuideActivity = (JobUserGuideActivity) activity;
            jobUserGuideActivity.setmPublishJobId(jobId);
            jobUserGuideActivity.getCurStep();
        }
    }

    /**
     * Asks JobPublishService for the category defaults of a name and city; if the service is not
     * available nothing is requested. A failed request falls back to the publish screen with just
     * the job name.
     */
    private void getCategoryInfoRequest(String postTid, String jobName, int cityId) {
        setOnBusy(true);
        JobPublishService jobPublishService = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);
        if (jobPublishService != null) {
            addSubscription(jobPublishService.requestCategotyInfoFromServer(postTid, cityId, jobName)
                    .subscribe(new Subscriber<JobPublishVO>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            setOnBusy(false);
                            toPublish(jobName);
                        }

                        @Override
                        public void onNext(JobPublishVO jobPublishVO) {
                            setOnBusy(false);
                            // Any missing company field or missing salary or job content sends the
                            // user to the full publish form instead of the quick sheet.
                            if (jobPublishVO == null
                                    || companyData == null
                                    || TextUtils.isEmpty(companyData.getCityid())
                                    || TextUtils.isEmpty(companyData.getAddressid())
                                    || TextUtils.isEmpty(companyData.getCircleid())
                                    || TextUtils.isEmpty(jobPublishVO.salaryId)
                                    || TextUtils.isEmpty(jobPublishVO.jobContent)) {
                                toPublish(jobName);
                            } else {
                                //根据城市、地址、商圈、工资、工作内容是否为空，判断用户是否补全信息
                                handleCategotyInfoResponse(jobPublishVO, companyData);
                            }
                        }
                    }));
        }
    }

    /**
     * Builds the overview sheet from the category details and company data, with USERGUIDE_PUBLISH
     * as its request code and tapping outside closing it.
     */
    private void handleCategotyInfoResponse(JobPublishVO jobPublishVO, JobPublishStrategyRespVo companyData) {

        actionSheet = new JobOverviewBottomSheet.Builder((RxActivity) getIMActivity())
                .setData(jobPublishVO)
                .setCompanyData(companyData)
                .setSource(mSource)
                .setRequestCode(USERGUIDE_PUBLISH)
                .setCancelOutside(true)
                .build();

        // A publish done inside the sheet reports the job id here, which advances the guide like
        // the other success paths.
        actionSheet.setOnUserGuidePublishListener(jobId -> {
            LogProxy.e(TAG,"--OnPublishSuccess--jobId：" + jobId);
            refreshStep(jobId);
        });

        actionSheet.show();

        // Dismissing the sheet resets mSelectedIndex to -1 and clears the enable flag of the
        // recorded chip when its index lies between 1 and itemCount minus 2.
        actionSheet.setOnDismissListener(dialog -> {
            if (mSelectedIndex > 0 && mSelectedIndex < mTagAdapter.getItemCount() - 1) {
                mTagAdapter.getItemData(mSelectedIndex).setEnable(false);
            }
            mSelectedIndex = -1;
        });

    }

    /**
     * For type 2 fills a new JobPublishVO with the job name and the company's city, address,
     * location, circle and name, with education and experience set to 1. For type 3 it parses data
     * as JSON, falling back to an empty VO with templateType 0 when parsing throws. Other types
     * pass an empty VO on.
     */
    private void beforGoBack(int type, String data) {
        JobPublishVO jobPublishVO = new JobPublishVO();
        if (type == 2) {
            jobPublishVO.templateType = 0;
            jobPublishVO.jobName = data;
            if (companyData != null) {
                jobPublishVO.address = companyData.getAddress();
                jobPublishVO.cityId = companyData.getCityidInt();
                jobPublishVO.cityStr = companyData.getCityname();
                jobPublishVO.address = companyData.getAddress();
                jobPublishVO.addressId = companyData.getAddressid();
                jobPublishVO.latitude = companyData.getLatD();
                jobPublishVO.longitude = companyData.getLonD();
                jobPublishVO.dispLocalId = companyData.getLocalidInt();
                jobPublishVO.dispLocalStr = companyData.getLocalName();
                jobPublishVO.circleId = companyData.getCircleidInt();
                jobPublishVO.circleStr = companyData.getCircleName();
                jobPublishVO.eduId = 1;
                jobPublishVO.experienceId = 1;
                jobPublishVO.companyName = companyData.getName();
            }
        } else if (type == 3) {
            try {
                jobPublishVO = JsonUtils.getDataFromJson(data, JobPublishVO.class);
            } catch (Exception e) {
                jobPublishVO = new JobPublishVO();
                jobPublishVO.templateType = 0;
            }
        }
        goBack(jobPublishVO, type);
    }

    /**
     * Opens the publish screen with only the job name filled in, as a type-2 publish.
     */
    private void toPublish(String jobName) {
        JobPublishVO jobPublishVO = new JobPublishVO();
        jobPublishVO.templateType = 0;
        jobPublishVO.jobName = jobName;
        goBack(jobPublishVO, 2);
    }

    /**
     * Type 1 shows the overview sheet for this VO; every other type opens the job publish module
     * for a result, tagged with the "new_user_guide" source.
     */
    private void goBack(JobPublishVO jobPublishVO, int type) {
        Logger.dn("dev", "type===" + type);
        if (type == 1) {
            handleCategotyInfoResponse(jobPublishVO, companyData);
        } else {
            new JobPublishModuleInterface().openJobPublishForResult(getIMActivity(), type, true, "new_user_guide", jobPublishVO, 0);
        }
    }

    /**
     * The dialog is created once and reused; its callback strips the publish prefix and quotes the
     * same way as the suggestion list, then copies the choice into a new JobNameFilterVO.
     */
    private void selectAnotherJob() {
        if (selectJobDialog == null) {
            selectJobDialog = new SelectJobDialog(pageInfo(), (RxActivity) getIMActivity(), mSource, getGuideViewModel(), vo -> {
                String jobName = vo.jobName;
                if (jobName.startsWith("发布")) {
                    jobName = jobName.replace("发布", "").replace("“", "").replace("”", "");
                }
                JobNameFilterVO jobNameFilterVO = new JobNameFilterVO();
                jobNameFilterVO.jobName = jobName;
                jobNameFilterVO.cateID = vo.cateID;
                jobNameFilterVO.type = vo.type;
                jobNameFilterVO.tCategoryName = vo.tCategoryName;
                jobNameFilterVO.sCategoryName = vo.sCategoryName;

                // The watcher is detached while the chosen name is written, so setting the text
                // does not start a suggestion search and reopen the list; it is attached again
                // before the choice is handled.
                mSearchTitle.removeTextChangedListener(textWatcher);
                mSearchTitle.setText(jobName);
                mIvClear.setVisibility(View.VISIBLE);
                mSearchTitle.addTextChangedListener(textWatcher);
                handleUserChoice(jobNameFilterVO);
            });
        }
        selectJobDialog.show();
    }
}
