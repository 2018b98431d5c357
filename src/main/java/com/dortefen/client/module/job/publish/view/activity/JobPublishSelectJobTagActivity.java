/*
 * Android screen that loads job tags for the company name passed in the intent, lets the user keep
 * one tag active, and opens an overview bottom sheet built from that tag's category info. onCreate
 * reads the extras, builds the views and loading helper, fetches tags, fills in a missing address
 * id and listens for bus events. Tag results go through handleServerResp, initRespData,
 * initTagData and addTags; taps come back through onTagChange, which updates mData, repaints via
 * updateTagEnable and requests category info. mSelectedIndex holds the active tag and is reset
 * when the sheet is dismissed. An add-tag bus event puts the new tag first and rebuilds the list.
 */
package com.dortefen.client.module.job.publish.view.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.expandablecellview.callback.OnTagChangeListener;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakUpdateViewGroup;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTagRespVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.service.ModuleLocationMapService;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.service.job.JobTypeDataService;
import com.dortefen.client.framework.utils.WeakCache;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.common.JobPublishManager;
import com.dortefen.client.module.job.publish.task.JobGetCateByEntnameTask;
import com.dortefen.client.module.job.publish.view.widgets.JobOverviewBottomSheet;
import com.dortefen.client.module.job.publish.view.widgets.JobPublishStepTitle;
import com.dortefen.client.module.job.publish.vo.JobPublishStrategyRespVo;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 此界面用于处理选择全职类型， 用于后面岗位发布的。
 */
@Route(path = "/jobpublish/select_job_tag_act")
public class JobPublishSelectJobTagActivity extends RxActivity implements View.OnClickListener, OnTagChangeListener<View> {
    /**
     * Latest tag list in display order; each tag's position here becomes its index key in mData
     * and its view tag in the container.
     */
    private List<JobTagRespVo> respTagData;
    /**
     * Tags keyed by index; the same index is stored on each tag view, so onTagChange and
     * updateTagEnable can map a view back to its data.
     */
    private SparseArray<JobTagRespVo> mData;
    private IMAutoBreakUpdateViewGroup mTagContainer;
    private JobPublishStrategyRespVo companyData;
    private JobPublishStepTitle mHeader;// 公用头部标签
    private LoadingHelper loadingHelper;    // 负责处理页面重新加载
    private View tv_add_tag;

    //上个active的索引。单选
    private int mSelectedIndex = -1;
    //标识是从哪里过来的
    private int fromWhere = -1;
    /**
     * Intent int extra read into fromWhere; when it is absent the value stays -1.
     */
    public static final String KEY_FROM_WHERE = "key_from_where";

    /**
     * Intent serializable extra carrying the JobPublishStrategyRespVo that supplies the company
     * name, city id and address fields.
     */
    public static final String KEY_JOB_COMPANY_RESP = "key_job_company_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobpublish_select_job_tag_act);
        // Must run before initView, which reads fromWhere for the header, and before
        // getTagsFromServer and checkAddressID, which both need companyData.
        getIntentData();
        // Creates loadingHelper, which the fetch callbacks below depend on.
        initView();
        getTagsFromServer();
        checkAddressID();
        registerRecever();
        ZCMTrace.trace(pageInfo(), "bjob_pub_guide_show_job_tag_page");
    }

    /**
     * If the extras are missing, companyData stays null, so no tags are fetched and the address
     * check does nothing.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            companyData = (JobPublishStrategyRespVo) getIntent().getSerializableExtra(KEY_JOB_COMPANY_RESP);
            fromWhere = getIntent().getIntExtra(KEY_FROM_WHERE, -1);
        }
    }

    // 从服务器根据公司名称获取标签列表
    private void getTagsFromServer() {
        // Without a company name no request is made, and the loading helper gets neither success
        // nor failure.
        if (companyData != null && !StringUtils.isEmpty(companyData.getName())) {
            JobGetCateByEntnameTask cateByEntnameTask = new JobGetCateByEntnameTask(companyData.getName());
            addSubscription(cateByEntnameTask.exeForObservable().subscribe(new SimpleSubscriber<List<JobTagRespVo>>() {

                @Override
                public void onNext(List<JobTagRespVo> respVos) {
                    super.onNext(respVos);
                    handleServerResp(respVos);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Shows the failed layout; initView gave that layout a click listener that
                    // calls this method again, so a tap retries.
                    loadingHelper.onFailed();
                }
            }));
        }
    }

    // 检查地址Id
    private void checkAddressID() {
        if (companyData != null) {
            // Creates a work address only when there is no address id yet but both local id and
            // circle id are positive: for example id "", local 12, circle 5 sends a request, while
            // local 0 falls through to the else branch, which blanks the address.
            if (TextUtils.isEmpty(companyData.getAddressid()) && companyData.getLocalidInt() > 0
                    && companyData.getCircleidInt() > 0) {
                ModuleLocationMapService locateMapService = Docker.getModuleGlobalManager().getModuleApi(ModuleLocationMapService.class);
                if (locateMapService != null) {
                    addSubscription(locateMapService.addJobWorkress(parseAreaVo(companyData)).subscribe(new SimpleSubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            super.onNext(aLong);
                            if (companyData != null) {
                                // The server-assigned id is stored as a string and is carried with
                                // companyData into the bottom sheet.
                                companyData.setAddressid(String.valueOf(aLong));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (companyData != null) {
                                // On failure both id and address are cleared, so later steps see
                                // no address at all instead of a half-filled one.
                                companyData.setAddressid("");
                                companyData.setAddress("");
                            }
                        }
                    }));
                }

            } else if (TextUtils.isEmpty(companyData.getAddressid())) {
                //如果有其中一个为 -1 或者 “” 那么传""
                companyData.setAddressid("");
                companyData.setAddress("");
            }
        }
    }

    /**
     * Copies city id, local id (as dispLocalId), circle id (as bussId), address text and
     * coordinates into the request object.
     */
    private JobAreaVo parseAreaVo(JobPublishStrategyRespVo companyAddress) {
        JobAreaVo addressBean = new JobAreaVo();
        addressBean.setCityId(companyAddress.getCityidInt());
        addressBean.setDispLocalId(companyAddress.getLocalidInt());
        addressBean.setBussId(companyAddress.getCircleidInt());
        addressBean.setAddress(companyAddress.getAddress());
        addressBean.setLatitude(companyAddress.getLatD());
        addressBean.setLongitude(companyAddress.getLonD());
        return addressBean;
    }

    /**
     * 从服务获取数据
     */
    private void getCategoryInfoRequest(final String jobTypeId, String jobName, int cityId) {
        // Busy state is set before the request; both onNext and onError clear it.
        setOnBusy(true);
        JobPublishService service = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);
        if (service != null) {
            // The service takes cityId before jobName, unlike this method's own parameter order.
            addSubscription(service.requestCategotyInfoFromServer(jobTypeId, cityId, jobName).subscribe(new Subscriber<JobPublishVO>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    setOnBusy(false);
                }

                @Override
                public void onNext(JobPublishVO publishVO) {
                    setOnBusy(false);
                    // Uses the companyData field, including any address id filled in by
                    // checkAddressID.
                    handleCategotyInfoResponse(publishVO, companyData);
                }
            }));
        }
    }

    /**
     * 处理返回的数据，进入岗位编辑界面
     */
    private void handleCategotyInfoResponse(JobPublishVO publishVO, JobPublishStrategyRespVo companyData) {
        // The sheet gets the category response and company data and can be dismissed by tapping
        // outside it.
        JobOverviewBottomSheet fragment = new JobOverviewBottomSheet.Builder(this)
                .setData(publishVO)
                .setCompanyData(companyData)
                .setCancelOutside(true)
                .build();
        fragment.show();
        // On dismissal the active tag is turned off and the index reset, so the next tap starts
        // with nothing selected.
        fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeLastSelectTag();
                mSelectedIndex = -1;
            }
        });
    }

    /**
     * 处理服务返回的数据
     */
    private void handleServerResp(List<JobTagRespVo> datas) {
        // Clears and then refills from datas, so datas must be a different list from respTagData;
        // the add-tag handler meets this by building a new list.
        if (respTagData == null) {
            respTagData = new ArrayList<>();
        } else {
            respTagData.clear();
        }
        if (datas != null) {
            respTagData.addAll(datas);
        }
        // A null or empty result shows the failed layout and leaves the container as it was.
        if (datas == null || datas.isEmpty()) {
            loadingHelper.onFailed();
        } else {
            loadingHelper.onSucceed();
            // Descriptions are filled first, then indexes and the map are built, then views are
            // inflated from the map.
            initRespData(datas);
            initTagData();
            addTags();
        }
    }

    // 补充职位描述信息
    private void initRespData(List<JobTagRespVo> datas) {
        // Makes sure a JobTypeDataService registration exists before getService is called.
        if (!Docker.hasService(JobTypeDataService.class)) {
            Docker.registerService(JobTypeDataService.class, null);
        }
        JobTypeDataService service = Docker.getService(JobTypeDataService.class);
        for (JobTagRespVo vo : datas) {
            String typeid = vo.getTypeid();
            if (service != null) {
                // Each tag's request field gets the description found for its type id; with no
                // service the tags keep their own value.
                vo.setRequest(service.getJobDescription(typeid));
            }
        }
    }

    private void initTagData() {
        if (mData == null) {
            mData = new SparseArray<>();
        }

        // Index equals list position, so in the add-tag case the new tag gets index 0.
        for (int i = 0; i < respTagData.size(); i++) {
            JobTagRespVo respVo = respTagData.get(i);
            respVo.setIndex(i);
            // Tags not flagged notInit (server tags) always start deselected; the added tag is
            // flagged and created enabled, so it stays selected.
            if (!respVo.isNotInit()) { //不是我们自己添加方式
                respVo.setEnable(false);
            }
            respVo.setLayoutID(R.layout.cm_jobpublish_layout_job_tag_item);
            // Key equals index, so rebuilding with the same positions replaces the earlier
            // entries.
            mData.append(respVo.getIndex(), respVo);
        }
    }

    private void initView() {
        mHeader = findViewById(R.id.st_title);
        mHeader.setRightText(getResources().getString(R.string.cm_jobpublish_title_exit));
        mHeader.setRightClickListener(this);
        // Without an origin the header shows 2 steps at step 0; otherwise it shows 3 steps at step
        // 1.
        if (fromWhere == -1) {
            mHeader.setIndexCount(2, 0);
        } else {
            mHeader.setIndexCount(3, 1);
        }

        mTagContainer = findViewById(R.id.cm_jobpublish_tag_container);
        tv_add_tag = findViewById(R.id.tv_add_tag);
        tv_add_tag.setOnClickListener(this);
        loadingHelper = new LoadingHelper(this, (ViewGroup) findViewById(R.id.layout_loading), new LoadingHelper.DefaultInflateListener() {
            @Override
            public void onFailedOrNoneDataLayoutInflate(LoadingHelper loadingHelper, View inflateView, int layoutId) {
                // Tapping the failed or no-data layout fetches the tags again.
                inflateView.setOnClickListener(v -> getTagsFromServer());
            }
        });
        loadingHelper.setNoneDataLayoutId(R.layout.cm_jobpublish_ist_nodata_item);
    }

    private void addTags() {
        if (mTagContainer != null && mData != null) {
            // The container reports taps to onTagChange with the index given in addViewWithTag.
            mTagContainer.setTagChangeListenter(this);
            for (int i = 0; i < mData.size(); i++) {
                JobTagRespVo tagVo = mData.valueAt(i);
                // Each tag view is inflated from the layout id set in initTagData, with no parent.
                View childView = LayoutInflater.from(mTagContainer.getContext()).inflate(tagVo.getLayoutID(), null);
                TextView content = childView.findViewById(R.id.layout_tag_content);
                // Tags with an empty value keep the inflated default text but are still added with
                // their index.
                if (content != null && !TextUtils.isEmpty(tagVo.getValue())) {
                    content.setText(tagVo.getValue());
                    // Selected state and text colour follow the enable flag: highlight colour when
                    // enabled, default grey otherwise.
                    content.setSelected(tagVo.isEnable());
                    if (tagVo.isEnable()) {
                        content.setTextColor(Color.parseColor("#ff704f"));
                    } else {
                        content.setTextColor(Color.parseColor("#555555"));
                    }
                }
                mTagContainer.addViewWithTag(childView, tagVo.getIndex());
            }
        }
    }

    /**
     * Repaints one tag after its enable flag changes: selected state goes on the passed view and
     * the colour on its inner text view.
     */
    private void checkTagSelect(JobTagRespVo data, View content) {
        if (content != null && data != null) {
            content.setSelected(data.isEnable());
            TextView tv = content.findViewById(R.id.layout_tag_content);
            if (tv != null) {
                if (data.isEnable()) {
                    tv.setTextColor(Color.parseColor("#ff704f"));
                } else {
                    tv.setTextColor(Color.parseColor("#555555"));
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen is left through the right title button or the close bus
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Repeated fast clicks are ignored.
        if (AndroidUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_bottom) {
            ZCMTrace.trace(pageInfo(), "bjob_pub_guide_job_tag_next_btn_click");
        } else if (id == R.id.tv_add_tag) {
            ZCMTrace.trace(pageInfo(), "bjob_pub_guide_job_tag_add_btn_click");
            // Opens the add-tag screen with a JobPublishManager passed through WeakCache; its
            // result arrives here as the action_add_tag_success bus event.
            ARouter.getInstance().build("/jobpublish/select_job_add_tag_act")
                    .withString("key_cache_key", WeakCache.put(new JobPublishManager()))
                    .navigation();
        } else if (id == R.id.tv_right_title) {  //直接跳入管理界面
            // Records in the shared JobCache which path the main screen should take, then reports
            // and closes.
            JobCache.getInstance().mainAcitivtySkipPath = "tanlent";
            reoprtSuccessData();
            Finish();
        }

    }


    private void reoprtSuccessData() {
        ZCMTrace.trace(pageInfo(), "bjob_pub_guide_job_tag_skip_btn_click");
        ZCMTrace.trace(pageInfo(), "bjob_pub_guide_show_s_b_skipbtn");
    }

    /**
     * Returns the first tag whose name equals the argument, or null; respTagData must already hold
     * loaded tags.
     */
    public JobTagRespVo getSelectValueById(String name) {
        for (JobTagRespVo tagView : respTagData) {
            if (tagView.getName().equals(name)) {
                return tagView;
            }
        }
        return null;
    }

    /**
     * 标签选中回调
     */
    @Override
    public void onTagChange(View view, int operation) {
        // 2 表示选中操作
        if (operation == 2) {
            ZCMTrace.trace(pageInfo(), "bjob_pub_guide_job_tag_tag_click");
            // The view tag is the index set in addTags, which is also the key into mData.
            int position = (Integer) view.getTag();
            if (position >= 0) {
                JobTagRespVo tagData = mData.get(position);
                if (tagData != null) {
                    // Selecting an inactive tag first turns off the previous one. Example: tag 2
                    // active, tap tag 4; tag 2 is disabled, tag 4 is toggled on, and
                    // mSelectedIndex becomes 4.
                    if (!tagData.isEnable()) {
                        closeLastSelectTag();
                    }
                    tagData.changeEnable();
                    updateTagEnable(position);
                    // 进入编辑界面 生成默认的择业信息数据
                    mSelectedIndex = position;
                    // Category info is requested with the tag's type id, its name and the company
                    // city id.
                    getCategoryInfoRequest(tagData.getTypeid(), tagData.getName(), companyData.getCityidInt());
                }
            }
        }
    }

    /**
     * 关闭上一次选中的标签
     */
    private void closeLastSelectTag() {
        // Does nothing when no tag is active.
        if (mSelectedIndex != -1) {
            JobTagRespVo deleteBfrVo = mData.get(mSelectedIndex);
            deleteBfrVo.setEnable(false);
            updateTagEnable(mSelectedIndex);
        }
    }

    /**
     * 更新标签
     */
    private void updateTagEnable(int position) {
        // Finds the container view for this index and repaints it from its data.
        View updateView = mTagContainer.getUpdateView(position);
        checkTagSelect(mData.get(position), updateView);
    }

    private void Finish() {
        finish();
    }


    /**
     * Listens for two bus events: the close event finishes this screen, and the add-tag event
     * rebuilds the list with the new tag first.
     */
    private void registerRecever() {
        Subscription mSubscription = RxBus.getInstance().toObservableOnMain("action_process_close")
                .subscribe(new SimpleSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        Finish();
                    }
                });

        addSubscription(RxBus.getInstance().toObservableOnMain("action_add_tag_success")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        if (event instanceof SimpleEvent) {
                            SimpleEvent mEvent = (SimpleEvent) event;
                            // The attached object is cast to JobPublishVO, which carries the new
                            // tag's name and type id.
                            JobPublishVO vo = (JobPublishVO) mEvent.getAttachObj();
                            //清空之前布局
                            mTagContainer.removeAllViews();

                            //记录岗位
                            List<JobTagRespVo> respVoList = new ArrayList<>();
                            // The new tag is enabled and flagged notInit so initTagData leaves it
                            // selected.
                            JobTagRespVo tagRespVo = new JobTagRespVo();
                            tagRespVo.setEnable(true);
                            tagRespVo.setName(vo.jobName);
                            tagRespVo.setTypeid(String.valueOf(vo.jobTypeId));
                            tagRespVo.setNotInit(true);
                            respVoList.add(tagRespVo);

                            if (respTagData != null) {
                                respVoList.addAll(respTagData);
                            }
                            //默认选中第一个
                            mSelectedIndex = 0;
                            // mSelectedIndex 0 matches the index the prepended tag gets in
                            // initTagData, so closeLastSelectTag can turn it off later.
                            handleServerResp(respVoList);
                            // The sheet opens straight from the event's data, without a new
                            // category request; dismissing it resets the selection.
                            handleCategotyInfoResponse(vo, companyData);
                        }
                    }
                }));
        // The close-event subscription is added here, after the add-tag one.
        addSubscription(mSubscription);
    }
}
