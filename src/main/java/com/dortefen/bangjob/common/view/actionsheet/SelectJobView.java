/*
 * Builds a two-pane job-category picker with a keyword search box, and hands the chosen job to the
 * owning SelectJobDialog. update loads level-1 categories through getJobVoList. That method
 * answers from JobCache when it can; otherwise it runs JobGetJobTypeTask, caches the parsed list
 * and passes it to handleJobClassResp. Level-1 results fill the left list through insertHots and
 * level-2 results fill the right list. A click on a right item or a search result goes through
 * onSelectJob, which strips the publish wrapper, checks the name and forwards it to the dialog.
 * selectedParentId and selectedChildId are shared with the view holders to colour the current
 * choice, and each Rx subscription is registered with the host RxActivity.
 */
package com.dortefen.bangjob.common.view.actionsheet;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.InputTools;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.view.adapter.SearchJobAdapter;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseListAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.constant.JobClassVo;
import com.dortefen.client.framework.constant.JobNameFilterVO;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.common.JobNameMatchHelper;
import com.dortefen.client.module.job.publish.task.JobGetJobTypeTask;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements OnClickListener so one onClick handles both the search field and its clear button.
 */
public class SelectJobView extends LinearLayout implements View.OnClickListener{

    /**
     * Sampling period in milliseconds for search text: at most one keyword per 500 ms window
     * reaches the matcher.
     */
    private static final int TIME_INTERVAL = 500;

    /**
     * Category id passed to getJobVoList when loading the level-1 list; it is also the JobCache
     * key for that list.
     */
    private static final String CLASS1_TYPE_ID = "9224";
    /**
     * Id of the synthetic hot entry that insertHots puts at the front of the left list; it is not
     * taken from the server response.
     */
    private static final String HOT_ID = "-1";
    /**
     * Id of the highlighted left entry, compared by LeftViewHolder; empty until update, insertHots
     * or a click sets it.
     */
    private String selectedParentId = "";
    /**
     * Id of the highlighted right entry, compared by RightViewHolder; a left click resets it to
     * empty.
     */
    private String selectedChildId = "";
    private IMListView mLeftList;
    private IMListView mRightList;

    /**
     * Container of the two category lists; hidden while search results show and made visible again
     * by showNormalList.
     */
    private ViewGroup listLayoutVG;

    private BaseListAdapter<JobClassVo> mLeftAdapter;
    private BaseListAdapter<JobClassVo> mRightAdapter;

    private RxActivity mContext;
    private TextView selectedJobView;
    private IMEditText localNameET;

    private RecyclerView searchLV;
    private PageInfo pageInfo;
    private SearchJobAdapter searchAdapter;
    private  View localNameClean;
    /**
     * Hot jobs given by addJobClassVos; when non-empty they fill the right list each time the hot
     * entry is shown or clicked.
     */
    private List<JobClassVo> hotClassVos;
    private final SelectJobDialog selectJobDialog;
    private String mSource;

    /**
     * Fields are set before initView because the adapters built there take pageInfo and mContext,
     * and the listeners read mSource.
     */
    public SelectJobView(RxActivity context, PageInfo pageInfo, String source, SelectJobDialog selectJobDialog) {
        super(context);
        this.mContext = context;
        this.pageInfo = pageInfo;
        this.mSource = source;
        this.selectJobDialog = selectJobDialog;
        initView();
    }

    /**
     * Restores a previous choice when one is given, then loads the level-1 list; with null the ids
     * keep their values. Example: a vo with parent P and id C marks P on the left and C on the
     * right once the rows are bound.
     */
    public void update(JobClassVo jobClassVo) {
        if(jobClassVo != null) {
            selectedParentId = jobClassVo.getParented();
            selectedChildId = jobClassVo.getId();
            selectedJobView.setText(String.format("已选：%s", jobClassVo.getJobTypeContent()));
        }
        getJobVoList(CLASS1_TYPE_ID,"get_job_class_list_data1");
    }
    /**
     * Can run before or after the level-1 list arrives: if the left adapter is still empty, the
     * right list gets the hot jobs now, and the hot entry is added when handleJobClassResp calls
     * insertHots with the real list.
     */
    public void addJobClassVos( List<JobClassVo>  classVos) {
        Logger.d("View", String.format("classVos:%s", classVos));
        this.hotClassVos = classVos;
        // This reuses the adapter's current list, which may be the cached instance from JobCache;
        // insertHots adds the hot entry to a copy, so the cache keeps only the level-1 entries.
        List<JobClassVo> localData = mLeftAdapter.getData();
        insertHots(localData);
    }

    /**
     * The hot entry is inserted only when hot jobs exist, the list is non-empty and its first item
     * is not already the hot entry, so repeated calls do not add it twice. Inserting it also makes
     * it the selected parent, overriding any parent set by update, and the right list is replaced
     * with a copy of hotClassVos. Without hot jobs the list is shown as given.
     */
    private void insertHots(List<JobClassVo> localData) {
        if(hotClassVos != null && hotClassVos.size()>0){
            if(localData.size() >0 && !HOT_ID.equals(localData.get(0).getId())) {
                JobClassVo hair = new JobClassVo();
                hair.setJobTypeContent("热门");
                hair.setId(HOT_ID);
                selectedParentId = HOT_ID;
                localData = new ArrayList<>(localData);
                localData.add(0,hair);
            }
            mLeftAdapter.setData(localData);
            mLeftAdapter.notifyDataSetChanged();

            ArrayList<JobClassVo> datas = new ArrayList<>(hotClassVos);
            mRightAdapter.setData(datas);
            mRightAdapter.notifyDataSetChanged();
        }else {

            mLeftAdapter.setData(localData);
            mLeftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dispatches on the action tag: data1 results go to the left list via insertHots, and data2
     * results replace the right list. On failure only a toast with err appears and both lists keep
     * their content. It is called synchronously on a cache hit, or later from the subscriber
     * callbacks.
     */
    private void handleJobClassResp(boolean success, ArrayList<JobClassVo> jobClassVos,final String action,String err) {

        if (success) {
            if (action.equals("get_job_class_list_data1")) {
                //第一次添加数据 insertHots
                Logger.d("View", String.format("handleJobClassResp:%s", jobClassVos));
                insertHots(jobClassVos);
            } else if (action.equals("get_job_class_list_data2")) {
                mRightAdapter.setData(jobClassVos);
                mRightAdapter.notifyDataSetChanged();
            }

        } else {
            IMCustomToast.showFail(getContext(),err);
        }
    }

    /**
     * A null or empty cid uses the fixed key job_class_key for both lookup and store, so all such
     * requests share one cache slot. A cache hit answers at once and skips the network task.
     */
    private void getJobVoList(final String cid,final String action) {
        if (cid!= null && !"".equals(cid)) {
            if (JobCache.getInstance().getJobClass(cid) != null) {
                handleJobClassResp(true, JobCache.getInstance().getJobClass(cid), action,"");
                return;
            }
        } else {
            if (JobCache.getInstance().getJobClass("job_class_key") != null) {
                handleJobClassResp(true, JobCache.getInstance().getJobClass("job_class_key"), action,"");
                return;
            }
        }
        // On a miss the task result is parsed, cached under the same key and passed on; the
        // subscription is handed to the activity at the end.
        JobGetJobTypeTask task = new JobGetJobTypeTask(cid);
        Subscription s = task.exeForObservable().subscribe(new SimpleSubscriber<JSONArray>() {
            @Override
            public void onNext(JSONArray array) {
                super.onNext(array);
                if (array != null) {
                    ArrayList<JobClassVo> jobClassVos = new ArrayList<JobClassVo>();
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            JSONObject tempobj = array.getJSONObject(i);
                            JobClassVo vo = new JobClassVo();
                            vo.setId(tempobj.optString("id"));
                            vo.setJobTypeContent(tempobj.optString("jobtypecontent"));
                            vo.setParented(tempobj.optString("parented"));
                            // Level-1 items are marked as having children and level-2 items as
                            // leaves; the flag comes from the action, not from the response.
                            if (action.equals("get_job_class_list_data1")) {
                                vo.setHasChild(true);
                            } else {
                                vo.setHasChild(false);
                            }
                            jobClassVos.add(vo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // The parsed list is stored even when it is empty, under the same key the
                    // lookup above used.
                    if (cid != null && !"".equals(cid)) {
                        JobCache.getInstance().setJobClass(cid, jobClassVos);
                    } else {
                        JobCache.getInstance().setJobClass("job_class_key", jobClassVos);
                    }
                    handleJobClassResp(true, jobClassVos, action,"");
                }else{
                    // A null array is reported as a server-data error and nothing is cached.
                    handleJobClassResp(false, null, action,ResultCode.getError(ResultCode.FAIL_SERVER_DATA));
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The message of an ErrorResult is preferred; any other throwable, or an empty
                // message, falls back to the generic server-data error text.
                String err = "";
                if (e instanceof ErrorResult) {
                    err = (((ErrorResult) e).getMsg());
                }
                if (TextUtils.isEmpty(err)) {
                    err = ResultCode.getError(ResultCode.FAIL_SERVER_DATA);
                }
                handleJobClassResp(false, null, action,err);
            }
        });
        mContext.addSubscription(s);
    }


    /**
     * Inflates the layout into this view and wires both lists, the search field and the search
     * adapter; initTextChangedEvent runs last because it needs localNameET and searchAdapter
     * already assigned.
     */
    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.common_select_job_view, this);
        mLeftList = (IMListView) findViewById(R.id.job_district_selector_list);
        mRightList = (IMListView) findViewById(R.id.job_area_selector_list);
        selectedJobView = (TextView) findViewById(R.id.selected_city);
        mRightList.setVisibility(VISIBLE);
        mLeftAdapter = new BaseListAdapter<JobClassVo>(pageInfo,mContext) {
            @Override public BaseViewHolder<JobClassVo> onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.item_select_area, parent, false);
                return  new LeftViewHolder(view);
            }
        };

        mLeftList.setAdapter(mLeftAdapter);
        // Clicking the hot entry shows hot jobs from memory with no request. Any other entry first
        // empties the right list so stale children are not shown, then loads its children by its
        // id.
        mLeftList.setOnItemClickListener((parent, view, position, id) -> {
            JobClassVo jobClassVo = mLeftAdapter.getData().get(position);
            if(HOT_ID.equals(jobClassVo.getId())){
                selectedParentId = HOT_ID;
                selectedChildId = "";
                mLeftAdapter.notifyDataSetChanged();
                ArrayList<JobClassVo> datas = new ArrayList<>(hotClassVos);
                mRightAdapter.setData(datas);
                mRightAdapter.notifyDataSetChanged();
                return;
            }
            selectedParentId = jobClassVo.getId();
            selectedChildId = "";
            // Rebinding lets LeftViewHolder repaint the highlight for the new selectedParentId.
            mLeftAdapter.notifyDataSetChanged();
            mRightAdapter.setData(new ArrayList<JobClassVo>());
            mRightAdapter.notifyDataSetChanged();
            getJobVoList(String.valueOf(selectedParentId), "get_job_class_list_data2");
        });

        mRightAdapter = new BaseListAdapter<JobClassVo>(pageInfo,mContext) {
            @Override public BaseViewHolder<JobClassVo> onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.item_select_area, parent, false);
                return new RightViewHolder(view);
            }
        };
        mRightList.setAdapter(mRightAdapter);
        // Builds a filter vo from the clicked category, with its id as cateID and its text as
        // jobName, and sends it through the same check as a search result.
        mRightList.setOnItemClickListener((parent, view, position, id) -> {
            JobClassVo jobClassVo = mRightAdapter.getData().get(position);
            ZCMTrace.trace(pageInfo, "behavior_guide_positionchoose_clk", mSource);
            JobNameFilterVO jobNameFilterVO = new JobNameFilterVO();
            jobNameFilterVO.cateID = jobClassVo.getId();
            jobNameFilterVO.jobName = jobClassVo.getJobTypeContent();
            onSelectJob(jobNameFilterVO);
        });

        listLayoutVG = (ViewGroup) findViewById(R.id.bottom_layout);

        localNameET = (IMEditText) findViewById(R.id.job_local_name_txt);
        localNameET.setHint("请输入职位关键字");
        localNameET.setOnClickListener(this);
        // Gaining focus switches to search mode just as a click does; losing focus changes
        // nothing, so only showNormalList brings the lists back.
        localNameET.setOnFocusChangeListener((view, b) -> {
            if (b) {
                localNameClean.setVisibility(View.VISIBLE);
                searchLV.setVisibility(View.VISIBLE);
                listLayoutVG.setVisibility(View.GONE);
                ZCMTrace.trace(pageInfo, "behavior_guide_positionchoose_search", mSource);
            }
        });


        localNameClean = findViewById(R.id.job_local_name_clean);
        localNameClean.setOnClickListener(this);

        searchLV = (RecyclerView) findViewById(R.id.search_locaion_list);
        searchLV.setLayoutManager(new LinearLayoutManager(mContext));

        searchAdapter = new SearchJobAdapter(pageInfo,mContext);
        searchLV.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener((view,position, item) -> {
            ZCMTrace.trace(pageInfo, "behavior_guide_positionchoose_resultclk", mSource);
            onSelectJob(searchAdapter.getItemData(position));
        });
        initTextChangedEvent();
    }

    /**
     * Leaves search mode: clears the text, drops focus, hides the keyboard and shows the lists
     * again. Clearing the text also sends an empty value through the text-change stream.
     */
    protected void showNormalList() {
        localNameClean.setVisibility(View.GONE);
        localNameET.setText("");
        localNameET.setFocusable(true);
        localNameET.clearFocus();
        searchLV.setVisibility(View.GONE);
        listLayoutVG.setVisibility(View.VISIBLE);
        InputTools.hideKeyboard(localNameET);
    }

    /**
     * sample emits only the latest text of each 500 ms window, so fast typing gives one lookup per
     * window and a window with no change emits nothing. The map runs on the sampling scheduler and
     * passes the trimmed text with the publish format string to JobNameMatchHelper; observeOn
     * brings the result back to the main thread for the adapter.
     */
    private void initTextChangedEvent() {
        Subscription stringObserver = RxTextView.textChanges(localNameET)
                .sample(TIME_INTERVAL, TimeUnit.MILLISECONDS)
                .map(charSequence -> {
                    String preValue = charSequence.toString().trim();

                    ArrayList<JobNameFilterVO> jobNameFilterVOS = JobNameMatchHelper.getInstance().transformFromCharSequenceToList("发布“%s”",preValue);
                    return  jobNameFilterVOS;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ArrayList<JobNameFilterVO>>() {
                    @Override
                    public void onNext(ArrayList<JobNameFilterVO> jobNameFilterVOS) {
                        if(jobNameFilterVOS!= null ) {
                            searchAdapter.setData(jobNameFilterVOS);
                            // The highlight uses the raw current text, not the trimmed value that
                            // was matched, and that text may be newer than the sampled one.
                            String keyword = localNameET.getText().toString();
                            searchAdapter.setHightlight(keyword);
                        }
                    }
                });

        mContext.addSubscription(stringObserver);
    }

    /**
     * Names built from the publish format in initTextChangedEvent start with the prefix; replace
     * removes every occurrence of the prefix and both curly quotes, not only the leading ones.
     * Example: 发布“司机” becomes 司机. If checkJobName returns a message, a toast shows and nothing is
     * sent; otherwise the original vo, with its unstripped jobName, goes to the dialog.
     */
    private void onSelectJob(JobNameFilterVO jobNameFilterVO) {
        String jobName = jobNameFilterVO.jobName;
        if (jobName.startsWith("发布")) {
            jobName = jobName.replace("发布", "")
                    .replace("“", "")
                    .replace("”", "");
        }
        String messageText = JobPublishParamsCheckUtils.checkJobName(jobName);
        if (!StringUtils.isNullOrEmpty(messageText)) {
            IMCustomToast.showFail(getContext(),messageText);
            return;
        }

        selectJobDialog.selectJobVo(jobNameFilterVO);
    }

    /**
     * A click on the field repeats the focus handler's switch to search mode, which covers taps
     * while the field already has focus; the clear button returns to the lists.
     */
    @Override
    public void onClick(View view) {
        WmdaAgent.onViewClick(view);
        int i = view.getId();
        if (i == R.id.job_local_name_txt) {
            localNameClean.setVisibility(View.VISIBLE);
            searchLV.setVisibility(View.VISIBLE);
            listLayoutVG.setVisibility(View.GONE);
            ZCMTrace.trace(pageInfo, "behavior_guide_positionchoose_search", mSource);
        } else if (i == R.id.job_local_name_clean) {
            showNormalList();
        }
    }

    /**
     * Colours the row whose id equals selectedChildId and sets the default colour on every other
     * row, so a rebound row never keeps an earlier item's colour.
     */
    private class RightViewHolder extends BaseViewHolder<JobClassVo> {
        private final TextView mTitle;


        public RightViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.selector_item_title);
        }

        @Override
        public void onBind(JobClassVo bean, int position) {
            mTitle.setText(bean.getJobTypeContent());
            if(bean.getId().equals(selectedChildId)) {
                mTitle.setTextColor(Color.parseColor("#FF552E"));
            }else{
                mTitle.setTextColor(Color.parseColor("#FF333333"));
            }

        }
    }

    /**
     * Shows the hot icon only on the HOT_ID entry and clears it on other rows. The selected parent
     * gets the highlight colour; other rows get the default colour and a cleared background.
     */
    private class LeftViewHolder extends BaseViewHolder<JobClassVo> {
        private final TextView mTitle;


        public LeftViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.selector_item_title);
        }

        @Override
        public void onBind(JobClassVo bean, int position) {
            mTitle.setText(bean.getJobTypeContent());
            if(HOT_ID.equals(bean.getId())){
                mTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_hot_job,0);
            }else{
                mTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
            }
            if(bean.getId().equals(selectedParentId)) {
                mTitle.setTextColor(Color.parseColor("#FF552E"));
            }else{
                mTitle.setBackgroundColor(0);
                mTitle.setTextColor(Color.parseColor("#FF333333"));
            }

        }
    }

}
