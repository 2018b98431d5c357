/*
 * Lets the user type a job name, shows matching suggestions, and turns the chosen one into a
 * JobPublishVO. That result is either posted on the event bus or passed to the job publish flow.
 * onCreate first fetches the shared JobPublishManager from WeakCache by the intent key, then reads
 * its tags, then wires the search field, suggestion list and listeners. Every choice goes through
 * handleUserChoice, which branches on the suggestion's type and ends in goBack. goBack always
 * finishes the screen, and a bus close event can also finish it.
 */
package com.dortefen.client.module.job.publish.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobNameFilterVO;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTagRespVo;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;
import com.dortefen.client.framework.utils.WeakCache;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.application.JobPublishModuleInterface;
import com.dortefen.client.module.job.publish.common.JobNameMatchHelper;
import com.dortefen.client.module.job.publish.common.JobPublishManager;
import com.dortefen.client.module.job.publish.view.adapter.JobPublishSuggestionAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

@Route(path = "/jobpublish/select_job_add_tag_act")
public class JobPublishAddTagActivity extends RxActivity {
    private ConstraintLayout mRoot;
    private EditText mSearchTitle;
    private TextView mTitleRightBtn;
    private RecyclerView mSuggestContainer;

    private JobPublishSuggestionAdapter.OnItemClickListener mItemClickListener;

    private JobPublishSuggestionAdapter mAdapter;

    /**
     * Tags from the publish manager, each keyed by its position in the manager's list.
     */
    private SparseArray<JobTagRespVo> mData;

    private TextWatcher textWatcher;
    /**
     * Shared publish state handed over by cache key. It stays null when the key is missing, empty
     * or no longer cached.
     */
    private JobPublishManager publishManager = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobpublish_select_add_tag_act);
        getIntentData();
        initView();
        initData();
        initSearchView();
        initSuggestContainer();
        bindListener();
        registerRecever();
        ZCMTrace.trace(pageInfo(), "bjob_pub_guide_show_add_job_tag_page");
    }

    private void getIntentData() {
        if (getIntent() != null) {
            String key = getIntent().getStringExtra("key_cache_key");
            if (!StringUtils.isNullOrEmpty(key)){
                publishManager = (JobPublishManager) WeakCache.get(key);
            }
        }
        // finish() only schedules the close, so onCreate still runs the remaining init steps. The
        // null check on publishManager in initData keeps that step from reading a missing manager.
        if (publishManager == null){
            IMCustomToast.makeText(this, "参数错误", IMCustomToast.TYPE_SUCCESS).show();
            finish();
        }
    }

    private void initView() {
        mRoot = findViewById(R.id.cl_root);
        mSearchTitle = findViewById(R.id.et_job_search_title);
        mTitleRightBtn = findViewById(R.id.tv_job_search_title_right_btn);
        mSuggestContainer = findViewById(R.id.rv_suggest_container);
    }

    private void bindListener() {
        mTitleRightBtn.setOnClickListener(this::onClick);
        mRoot.setOnClickListener(this::onClick);
    }

    private void initData() {
        if (mData == null) {
            mData = new SparseArray<>();
        }

        if (publishManager != null){
            List<JobTagRespVo> listData = publishManager.getTagVos();
            if (listData == null){
                listData = new ArrayList<>();
            }
            Logger.d(getTag(), listData.size()+"");
            if (!listData.isEmpty()) {
                JobTagRespVo temp;
                // Each tag gets its list position as index, plus the shared item layout and the
                // enabled flag, and is stored under that index. For example, the third tag is
                // stored under key 2.
                for (int i = 0; i < listData.size(); i++) {
                    temp = listData.get(i);
                    temp.setIndex(i);
                    temp.setLayoutID(R.layout.cm_jobpublish_layout_job_select_tag_item);
                    temp.setEnable(true);
                    mData.append(temp.getIndex(), temp);
                }
            }
        }
    }

    private void initSearchView() {
        if (mSearchTitle != null) {
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the field hides the suggestions. Non-empty text does not show them
                    // here; setAdapterData shows them when matches arrive.
                    if (TextUtils.isEmpty(s.toString())) {
                        mSuggestContainer.setVisibility(View.GONE);
                    }
                }
            };
            mSearchTitle.addTextChangedListener(textWatcher);

            // getRecommendJob takes the field and an editor action listener and returns a stream
            // of suggestion lists. addSubscription ties that stream to this activity.
            addSubscription(JobNameMatchHelper.getInstance().getRecommendJob(mSearchTitle, new TextView.OnEditorActionListener() {//搜索联想
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // The sampled list may lag the typed text, so the matches are taken from
                        // the text now.
                        ArrayList<JobNameFilterVO> current = JobNameMatchHelper.getInstance().transformFromCharSequenceToList(mSearchTitle.getText().toString());
                        // Exactly one match counts as the user's choice. Zero or several matches
                        // only hide the keyboard, so the user picks from the list.
                        if (current.size() == 1) {
                            handleUserChoice(current.get(0));
                        } else {//键盘搜索点击
                            // 隐藏软键盘
                            hideIMSoftKeyboard();
                        }
                    }
                    // Returning false leaves the default handling of the editor action in place.
                    return false;
                }
            }).subscribe(new SimpleSubscriber<ArrayList<JobNameFilterVO>>() {
                @Override
                public void onNext(ArrayList<JobNameFilterVO> jobNameFilterVOList) {
                    super.onNext(jobNameFilterVOList);
                    // A null or empty emission leaves the list as it was, but the cursor is still
                    // moved to the end of the text.
                    if (jobNameFilterVOList != null && jobNameFilterVOList.size() > 0) {
                        setAdapterData(jobNameFilterVOList);
                    }
                    String contentStr = mSearchTitle.getText().toString();
                    mSearchTitle.setSelection(contentStr.length());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }));
        }
    }

    @Override
    protected void onDestroy() {
        if (mSearchTitle != null) {
            // This detaches the watcher added in initSearchView before the activity is torn down.
            mSearchTitle.removeTextChangedListener(textWatcher);
        }
        super.onDestroy();
    }

    private void setAdapterData(List<JobNameFilterVO> listData) {
        if (!listData.isEmpty()) {
            if (mSuggestContainer.getVisibility() != View.VISIBLE) {
                mSuggestContainer.setVisibility(View.VISIBLE);
            }
            // The data and height only change once initSuggestContainer has created the adapter.
            // The visibility change above happens either way.
            if (mAdapter != null) {
                mAdapter.refreshData(listData);
                ViewGroup.LayoutParams params = mSuggestContainer.getLayoutParams();
                // The height is 42dp per row below six rows, so 3 matches give 126dp. Six or more
                // matches get a fixed 264dp, and the rest scroll.
                if (listData.size() >= 6) {
                    params.height = DensityUtil.dip2px(this, 264);
                } else {
                    params.height = DensityUtil.dip2px(this, 42 * listData.size());
                }
                mSuggestContainer.setLayoutParams(params);
            }
        }
    }

    private void initSuggestContainer() {
        if (mSuggestContainer != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            linearLayoutManager.setReverseLayout(false);
            mSuggestContainer.setLayoutManager(linearLayoutManager);
            mAdapter = new JobPublishSuggestionAdapter();
            if (mItemClickListener == null) {
                mItemClickListener = new JobPublishSuggestionAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        // A click whose position yields no item is ignored.
                        JobNameFilterVO jobNameFilterVO = mAdapter.getItemByPosition(position);
                        if (jobNameFilterVO == null) {
                            return;
                        }
                        Logger.d(getTag(), "===>" +jobNameFilterVO.jobName);
                        handleUserChoice(jobNameFilterVO);
                        // The list is cleared and hidden after every choice. This matters when the
                        // screen stays open, for example after a failed name check.
                        mAdapter.refreshData(null);
                        mSuggestContainer.setVisibility(View.GONE);
                    }
                };
            }
            mAdapter.setItemClickListener(mItemClickListener);
            mSuggestContainer.setAdapter(mAdapter);
        }
    }

    /**
     * 选择联想列表一项
     */
    private void clickInputTextPosition(JobNameFilterVO info) {
        try {
            // An empty check result means the name is accepted. Otherwise the returned message is
            // shown as a failure toast and the screen stays open.
            String filterResult = JobPublishParamsCheckUtils.checkJobName(info.jobName);
            if (StringUtils.isNullOrEmpty(filterResult)) {
                beforGoBack(info.type, info.jobName);
            } else {
                IMCustomToast.makeText(this, filterResult, IMCustomToast.TYPE_FAIL).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For type 3, the string is JSON for a whole JobPublishVO; if parsing throws, a blank one with
     * templateType 0 is used instead. For type 2, the string is the job name itself. Any other
     * type sends an empty JobPublishVO.
     */
    private void beforGoBack(int type, String data) {
        JobPublishVO jobPublishVO = new JobPublishVO();
        switch (type) {
            case 3:
                try {
                    jobPublishVO = JsonUtils.getDataFromJson(data, JobPublishVO.class);

                } catch (Exception e) {
                    jobPublishVO = new JobPublishVO();
                    jobPublishVO.templateType = 0;
                }
                break;
            case 2:
                jobPublishVO.templateType = 0;
                jobPublishVO.jobName = data;
                break;
            default:
                break;
        }
        goBack(jobPublishVO, type);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_job_search_title_right_btn) {
            ZCMTrace.trace(pageInfo(), "bjob_pub_guide_add_tag_cancel_btn_click");
            Finish();
        } else if (v.getId() == R.id.cl_root) {
            // Tapping the background dismisses an open suggestion list and clears its data.
            if (mSuggestContainer.getVisibility() == View.VISIBLE) {
                mAdapter.refreshData(null);
                mSuggestContainer.setVisibility(View.GONE);
            }
        }
    }

    private void Finish() {
        finish();
    }

    private void handleUserChoice(JobNameFilterVO bizResultData) {
        // Type 2 passes the name check first. Type 3 carries its JobPublishVO as JSON in the data
        // field. Every other type needs the server category request.
        if (bizResultData.type == 2) {
            clickInputTextPosition(bizResultData);
        } else if (bizResultData.type == 3) {
            beforGoBack(bizResultData.type, bizResultData.data);
        } else {
            // Busy mode is switched on before the request. The subscriber switches it off on
            // completion, on error, and when the response is handled.
            setOnBusy(true);
            getCategoryInfoRequest(bizResultData);
        }
        ZCMTrace.trace(pageInfo(), "bjob_pub_guide_add_tag_item_click");
    }

    private void getCategoryInfoRequest(JobNameFilterVO filterVO) {
        // The city id defaults to 1. It is replaced only by a nonzero city id from an accurate
        // location record, so a record with city id 0 still yields 1.
        int cityId = 1;
        CFLocationBaseService cfLocationBaseProvider = Docker.getService(CFLocationBaseService.class);
        if (cfLocationBaseProvider != null && cfLocationBaseProvider.hasWuBaAccurateRecord()) {
            CFWubaLocationBaseModel cfWubaLocationBaseModel = cfLocationBaseProvider.getLastRecord().get58LocationModel();
            int wubaCityId = 0;
            if (cfWubaLocationBaseModel != null) {
                wubaCityId = cfWubaLocationBaseModel.getCityIDInt();
            }
            cityId = wubaCityId == 0 ? 1 : wubaCityId;
        }
        JobPublishService jobPublishService = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);
        if (jobPublishService != null){
            // The request sends the suggestion's category id, the resolved city id and the
            // suggestion's job name.
            addSubscription(jobPublishService.requestCategotyInfoFromServer(filterVO.cateID, cityId, filterVO.jobName)
                    .subscribe(new Subscriber<JobPublishVO>() {
                        @Override
                        public void onCompleted() {
                            setOnBusy(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            setOnBusy(false);
                        }

                        @Override
                        public void onNext(JobPublishVO jobPublishVO) {
                            // Each response is handed on with the suggestion's original type, so
                            // goBack picks the route by the type the user chose.
                            handleCategotyInfoResponse(jobPublishVO, filterVO.type);
                        }
                    }));
        }
    }

    private void goBack(JobPublishVO jobPublishVO, int type) {
        Logger.dn("jpd", "type===" +type);
        // Type 1 can only arrive here through the server request path. It posts the result as an
        // add-tag event for a listening screen. All other types open the publish flow with this
        // type and the JobPublishVO.
        if (type == 1){
            RxBus.getInstance().postEvent(new SimpleEvent<>("action_add_tag_success", jobPublishVO));
        } else {
            JobPublishModuleInterface jobPublishModuleInterface = new JobPublishModuleInterface();
            jobPublishModuleInterface.openJobPublish(this, type, true, "new_publish_guide", jobPublishVO);
        }
        // The screen finishes on both routes, so each handled choice closes it.
        finish();
    }

    private void handleCategotyInfoResponse(JobPublishVO jobPublishVO, int type) {
        setOnBusy(false);
        goBack(jobPublishVO, type);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through Finish and consumes the event, so the default back handling
        // never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void registerRecever(){
        // A flow-wide close event also finishes this screen; the subscription is added through
        // addSubscription.
        addSubscription(RxBus.getInstance().toObservableOnMain("action_process_close").subscribe(new SimpleSubscriber<Object>(){
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                Logger.d("JobPublishStrategyCloseReceiver", "JobPublishAddTagActivity--JobPublishStrategy close");
                // The call is qualified with the outer instance, so it reaches the activity's
                // Finish and not anything on the subscriber.
                JobPublishAddTagActivity.this.Finish();
            }
        }));
    }
}
