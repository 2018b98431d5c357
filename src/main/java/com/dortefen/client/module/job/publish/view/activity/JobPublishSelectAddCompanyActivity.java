/*
 * Lets a user enter a company name and pick its address as one step of job publishing, then
 * creates the company through JobPublishManager. onCreate reads a strategy object and an entry
 * source from the intent, looks up the views and starts two background tasks: one fetches
 * recommended names by phone, the other fetches data for the retention dialog. Each change to the
 * name field feeds a switchMap search whose results decide whether the suggestion list shows, and
 * picking a suggestion writes the name back and hides the list. The address comes back from an
 * area picker through onActivityResult. The next button submits only when a name, an address text
 * and that picked address object are all present.
 */
package com.dortefen.client.module.job.publish.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.service.resource.CFCmnResService;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.common.JobPublishManager;
import com.dortefen.client.module.job.publish.task.ComRecommendByPhoneTask;
import com.dortefen.client.module.job.publish.task.GetSearchComList;
import com.dortefen.client.module.job.publish.task.NewUserRetentionDialogTask;
import com.dortefen.client.module.job.publish.view.dialog.UserRetentionDialog;
import com.dortefen.client.module.job.publish.view.widgets.JobCompanyInfoView;
import com.dortefen.client.module.job.publish.view.widgets.JobPublishStepTitle;
import com.dortefen.client.module.job.publish.vo.JobNewUserRetentionVo;
import com.dortefen.client.module.job.publish.vo.JobPublishStrategyRespVo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * The back key is swallowed in onKeyDown, so the screen closes only through the header's right
 * button, a successful create, or the close event on the bus.
 */
@Route(path = "/jobpublish/select_job_add_company_act")
public class JobPublishSelectAddCompanyActivity extends RxActivity implements View.OnClickListener{
    /**
     * Finish passes this code with an empty Intent to setResult, and only when whereFrom is 1.
     */
    public static final int RESULT_CODE = 20;

    public static final String EXTRA_TYPE = "extra_type";

    private IMHeadBar headBar;
    private JobPublishStepTitle mHeader;
    private View mSuggestTopMargin;
    private ConstraintLayout mViewRoot;
    private IMLinearLayout mLayoutGift;
    private IMTextView mTxtGift;


    private JobCompanyInfoView mCompInfoView;
    private RecyclerView mSugguestRecyclerView;
    private BaseRecyclerAdapter<String> mAdapter;

    /**
     * Null until the area picker first returns OK with a result, and the next button refuses to
     * submit while it is null. Its coordinates and its city, local and business ids are all sent
     * by createCompany.
     */
    private JobAreaVo mCompanyAddressData;

    /**
     * Defaults to -1 when the intent lacks the extra, and is then handled like any value other
     * than 1 or 2.
     */
    private int whereFrom;//进入来源，1和2时埋点与跳转不同


    private JobPublishManager publishManager = null;

    private final int CODE_REQUEST_AREA_SELECT = 1000;//工作地点选择
    /**
     * The name last set by onUserChoiceCompName. The search subscriber compares results against it
     * so that a chosen name does not reopen the list for itself.
     */
    private String userChoiceValue;
    private TextView subContentTV;
    private TextView btn_bottom;


    /**
     * Stays -1 until initView asks the shared resource service. It is set as the name field's icon
     * each time a non-empty key is searched.
     */
    private int  deleteIconResID = -1;//删除icon的resourceID
    /**
     * True while the list holds phone-based recommendations, so that row taps are traced as
     * recommendation selects. It is cleared once search results replace them.
     */
    private boolean isIACRecommend = false;
    /**
     * Set once any recommendation arrives and never cleared. doNext reads it to trace a skip.
     */
    private boolean hasIACRecommend = false;
    /**
     * Null until the retention task emits. If the user exits before then, the screen closes
     * without the dialog.
     */
    private JobNewUserRetentionVo mJobNewUserRetentionVo; // 挽留弹框的实体类

    private JobPublishStrategyRespVo extraVo;
    /**
     * Stays false when the intent carries no strategy object. It picks the gift banner, the button
     * label and the value on the experiment traces.
     */
    private boolean extraIsShowGift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobpublish_select_add_comp_act);
        if (getIntent() != null) {
            // The strategy object may carry a prefilled name and the gift flag. It stays null if
            // the extra is absent.
            extraVo = (JobPublishStrategyRespVo) getIntent().getSerializableExtra("key_job_company_name");
            if (extraVo != null) {
                extraIsShowGift = extraVo.isShowgift();
            }
            whereFrom = getIntent().getIntExtra("PUBLISH_SELECT_ADD_COMPANY_WHERE_FROM", -1);
        }

        if (publishManager == null) {
            publishManager = new JobPublishManager();
        }

        // Source 1 is traced as "2" and every other source as "1". showSuggest uses the same
        // mapping.
        ZCMTrace.trace(pageInfo(), "bjob_pub_guide_show_comp_create_page", whereFrom == 1 ?  "2" : "1");
        if (whereFrom == 2) {
            // ab实验埋点
            ZCMTrace.trace(pageInfo(), "bjob_pub_guide_show_comp_create_page_ab", extraIsShowGift ?  "1" : "0");
        }
        // initView must come first, because the later steps and both subscriptions use the views
        // it looks up. Through updateView it also starts the recommendation and retention tasks.
        initView();
        initCompanyInfo();
        initSuggest();
        initRxEvent();
        bindListener();
        registerRecever();
        // A prefilled name is applied last, after the search stream is subscribed. This also
        // records it as userChoiceValue and hides the list.
        if (extraVo != null && !TextUtils.isEmpty(extraVo.getName())) {
            onUserChoiceCompName(extraVo.getName());
        }
    }


    private void bindListener(){
        if(mCompInfoView != null){
            mCompInfoView.setCompAddressClickListener(this);
        }
    }

    private void initView() {
        headBar = (IMHeadBar) findViewById(R.id.head_bar);
        // The step title below takes the header's place, and its right-hand text acts as the exit
        // button.
        headBar.setVisibility(View.GONE);

        mHeader = (JobPublishStepTitle) findViewById(R.id.st_title);
        mHeader.setRightText(getResources().getString(R.string.cm_jobpublish_title_exit));
        mHeader.setRightClickListener(this);

        mViewRoot = (ConstraintLayout) findViewById(R.id.cl_root);
        subContentTV = (TextView) findViewById(R.id.tv_title_des);
        mHeader.setIndexCount(3,0);

        mCompInfoView = (JobCompanyInfoView) findViewById(R.id.view_comp_info_container);
        mCompInfoView.getCompAddressInfoView().setValueHint(R.string.cm_jobpublish_job_componey_place_hint);
        mCompInfoView.setCompNameValueHint(R.string.cm_jobpublish_job_componey_name_hint);

        mSugguestRecyclerView = (RecyclerView) findViewById(R.id.rv_comp_suggest);
        mSuggestTopMargin = findViewById(R.id.v_suggest_dialog_top_margin);

        mLayoutGift = (IMLinearLayout) findViewById(R.id.layout_gift);
        mTxtGift = (IMTextView) findViewById(R.id.txt_gift_des);
        // The gift line is built as HTML so that the inserted phrase is drawn in its own font
        // color.
        mTxtGift.setText(Html.fromHtml(String.format("<html>填信息，领价值<font color='#ff704f'>%s</font>福利</html>",
                "50元招人礼包、职位免费发布")));

        btn_bottom = (TextView) findViewById(R.id.btn_bottom);
        btn_bottom.setOnClickListener(this);

        mViewRoot.setOnClickListener(this);
        // The icon id comes from the shared resource service. It is used as the name field's
        // delete icon once a search key is typed.
        deleteIconResID = Docker.getService(CFCmnResService.class).getShareRes(105);
        updateView();
    }

    /**
     * 刷新布局
     */
    private void updateView() {
        // The gift flag decides both whether the banner shows and which label the bottom button
        // gets.
        if (extraIsShowGift) {
            mLayoutGift.setVisibility(View.VISIBLE);
            btn_bottom.setText("领取礼包，去发布职位");
        } else {
            mLayoutGift.setVisibility(View.GONE);
            btn_bottom.setText("下一步");
        }

        // The listener only handles gaining focus, and it writes a null name back as an empty
        // string.
        mCompInfoView.getmCompNameInfoView().clearEditViewFocus();
        mCompInfoView.getmCompNameInfoView().setOnEditFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String valueStr = mCompInfoView.getmCompNameInfoView().getValueStr();
                if (TextUtils.isEmpty(valueStr)) {
                    valueStr = "";
                }
                // 获得焦点时重新写入当前名称
                mCompInfoView.getmCompNameInfoView().setValue(valueStr);
            }
        });
        // Both tasks start here, so they run each time updateView runs; onCreate causes one call
        // through initView.
        getRecommandCompanyNameByPhone();
        loadNewUserRetentionData();
    }

    /**
     * 拉取新用户挽留弹框的数据
     */
    private void loadNewUserRetentionData() {
        // The result is only stored here. showUserRetentionDialog reads it later, when the exit
        // text is clicked.
        addSubscription(submitForObservableWithBusy(new NewUserRetentionDialogTask())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JobNewUserRetentionVo>() {
                    @Override
                    public void onNext(JobNewUserRetentionVo jobNewUserRetentionVo) {
                        super.onNext(jobNewUserRetentionVo);
                        mJobNewUserRetentionVo = jobNewUserRetentionVo;
                    }
                }));
    }

    /**
     * 获取推荐的公司信息
     */
    private void getRecommandCompanyNameByPhone() {
        // Branches on how many names come back. With one name, it is filled in directly. With two
        // or more, the suggestion list opens and row taps are traced as recommendations. With
        // none, the name field is clicked after a delay.
        addSubscription(submitForObservableWithBusy(new ComRecommendByPhoneTask())
                .subscribe(new SimpleSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> data) {
                        super.onNext(data);
                        if (data != null && data.size() > 0) {//有数据
                            isIACRecommend = true;
                            hasIACRecommend = true;
                            ZCMTrace.trace(pageInfo(), "cmp_page_recommend_show", "new");
                            if (data.size() == 1) {//有1条，直接往输入框填入
                                onUserChoiceCompName(data.get(0));
                                ZCMTrace.trace(pageInfo(), "cmp_page_recommend_item_select", "new");
                            } else {//大于１条，显示
                                showSuggest(data);
                            }
                        } else {
                            // The click on the name's edit text is posted through the view's
                            // handler and runs 500 ms later.
                            mCompInfoView.postDelayed(() -> mCompInfoView.getmCompNameInfoView().getEditTextView().performClick(), 500);
                        }
                    }
                }));
    }

    private void initCompanyInfo() {
        mCompInfoView.setAddressTitle(getResources().getString(R.string.cm_jobpublish_job_componey_place));
        mCompInfoView.setCompIconClickListener(this);

    }


    private void initSuggest() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mSugguestRecyclerView.setLayoutManager(layoutManager);
        // Only view creation is overridden here. Each row is a SugguestViewHolder, whose click
        // goes to onUserChoiceCompName.
        mAdapter = new BaseRecyclerAdapter<String>(pageInfo(), this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.cm_jobpublish_suggest_item_bg, parent, false);
                return new SugguestViewHolder(view);
            }
        };
        mSugguestRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Empty names are ignored. userChoiceValue is updated only when the info view exists, but the
     * trace and hideSuggest run either way.
     */
    private void onUserChoiceCompName(String value) {
        if(TextUtils.isEmpty(value))
            return;
        if (mCompInfoView != null) {
            mCompInfoView.setCompName(value);
            userChoiceValue = value;
        }
        ZCMTrace.trace(pageInfo(), "bjob_pub_guide_comp_item_click");
        hideSuggest();
    }

    private void initRxEvent() {
        initViewSearchEvent();
    }


    private void initViewSearchEvent() {
        if(mCompInfoView != null) {
            // Each key from the name field becomes a search request. switchMap drops the earlier
            // request, so its results cannot arrive after newer ones.
            Subscription subscription = mCompInfoView.input()
                    .switchMap(new Func1<String, Observable<? extends List<String>>>() {
                        @Override
                        public Observable<? extends List<String>> call(String key) {
                            // An empty key returns an empty list at once without a request, and
                            // the subscriber turns that into a hidden list.
                            if (TextUtils.isEmpty(key)) {
                                return Observable.just(new ArrayList<String>());
                            } else {
                                mCompInfoView.setCompNameValueIcon(deleteIconResID);
                                return submitForObservable(new GetSearchComList(key));
                            }
                        }
                    })
                    .retry()
                    .subscribe(compSearchSubscriber);

            // Registered with the activity so that the search stream's lifetime follows the
            // screen.
            addSubscription(subscription);
        }
    }
    /**
     * Assigned when the activity is constructed, before onCreate subscribes it. It hides the list
     * when: results are empty; the single result equals the chosen name; or the field is empty. If
     * the field equals the chosen name, the list is left as it is. In every other case the results
     * are shown as plain search results. Example: the user chose "A", then typed "AB", and the
     * results are ["AB","ABC"], so the list shows both names and isIACRecommend is cleared.
     */
    private SimpleSubscriber<List<String>> compSearchSubscriber = new SimpleSubscriber<List<String>>() {
        @Override
        public void onNext(List<String> list) {
            super.onNext(list);
            Logger.d(JobPublishSelectAddCompanyActivity.this.getTag(), "onNext:" + list);
            if (list == null || list.isEmpty()) {
                hideSuggest();
                // 名称为空时隐藏图标
                if(TextUtils.isEmpty(mCompInfoView.getCompNameValue()))
                    mCompInfoView.setCompNameValueIconVisibility(View.INVISIBLE);

            } else {
                // Example: the user chose "X" and the search for "X" returns only ["X"], so the
                // list stays hidden instead of offering the same name.
                if(!TextUtils.isEmpty(userChoiceValue) && list.size() == 1 && list.get(0).equals(userChoiceValue)) {//结果只有用户已选的名称
                    hideSuggest();
                }else {
                    if(TextUtils.isEmpty(mCompInfoView.getCompNameValue() ) ) {
                        hideSuggest();
                        mCompInfoView.setCompNameValueIconVisibility(View.INVISIBLE);
                    } else {
                        // Leaving early keeps whatever list is on screen unchanged.
                        if(!TextUtils.isEmpty(userChoiceValue) && userChoiceValue.equals(mCompInfoView.getCompNameValue())){//用户已选择该名称
                            return;
                        } else {
                            isIACRecommend = false;
                            showSuggest(list);
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks that come too soon after the last one are dropped before the dispatch on view id.
        if(AndroidUtil.isFastClick()){
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.tv_right_title){
            // The right-hand header text is the exit path, and it may go through the retention
            // dialog first.
            showUserRetentionDialog();

        } else if (viewId == R.id.btn_bottom) {//点击了下一步
            final int where = whereFrom;

            String compName = mCompInfoView.getCompNameValue();
            String compAddress = mCompInfoView.getCompAddress();

            // All three values are required. A typed address without a picked address object still
            // fails this check.
            if(mCompanyAddressData == null || StringUtils.isNullOrEmpty(compName) || StringUtils.isNullOrEmpty(compAddress)){
                IMCustomToast.makeText(this, "请输入公司名称与地址", IMCustomToast.TYPE_SUCCESS).show();
                return;
            }
            if (whereFrom == 2) {
                // ab实验埋点
                ZCMTrace.trace(pageInfo(), "bjob_pub_guide_comp_next_btn_click_ab", extraIsShowGift ? "1" : "0");
            }
            createCompany(compName, compAddress);

        } else if(viewId == R.id.tv_item_value){
            // The picked address comes back through onActivityResult under
            // CODE_REQUEST_AREA_SELECT.
            Docker.getGlobalVisitor().openAreaSelectorWithMapAct(this, CODE_REQUEST_AREA_SELECT);

        }else if(viewId == R.id.cl_root) {
            // A tap on the background closes an open suggestion list.
            if(mSugguestRecyclerView.getVisibility() == View.VISIBLE)
                hideSuggest();
        }
        else if(viewId == R.id.iv_item_des_icon){
            // Clears the name and hides its delete icon.
            mCompInfoView.setCompName("");
            mCompInfoView.setCompNameValueIconVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示新用户挽留弹框
     */
    private void showUserRetentionDialog() {
        // The dialog shows only when the data arrived and its isShow flag is set. Its callback
        // then runs the same doNext as the else branch.
        if (mJobNewUserRetentionVo != null && mJobNewUserRetentionVo.isShow) {
            UserRetentionDialog.show(mContext, mJobNewUserRetentionVo, () -> doNext());
        } else {
            doNext();
        }
    }

    private void doNext() {
        if (hasIACRecommend) {
            ZCMTrace.trace(pageInfo(), "cmp_page_recommend_skip", "new");
        }
        // Records a skip path on the JobCache singleton before the screen closes.
        JobCache.getInstance().mainAcitivtySkipPath = "tanlent";
        Finish();
        // finish() does not tear the activity down at once, so these traces still run after
        // Finish.
        reoprtSuccessData();
    }

    private void reoprtSuccessData() {
        if (whereFrom == 2) {
            ZCMTrace.trace(pageInfo(), "bjob_pub_guide_comp_skip_btn_click_ab", extraIsShowGift ? "1" : "0");
        }
        ZCMTrace.trace(pageInfo(), "bjob_pub_guide_comp_skip_btn_click");
        ZCMTrace.trace(pageInfo(), "bjob_pub_guide_show_s_b_skipbtn");
    }

    private void createCompany(String companyName,String address) {
        // Busy is cleared in both onNext and onError. The coordinates are sent to the manager as
        // strings.
        setOnBusy(true);
        addSubscription(
                publishManager.submitCompany(companyName, address, String.valueOf(mCompanyAddressData.getLongitude()), String.valueOf(mCompanyAddressData.getLatitude()),
                        mCompanyAddressData.getCityId(), mCompanyAddressData.getDispLocalId(), mCompanyAddressData.getBussId(), pageInfo())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Object>(){
                            @Override
                            public void onNext(Object o) {
                                setOnBusy(false);
                                Logger.d("create Company:" + o);
                                // A null emission counts as success, and any non-null one shows
                                // the error toast.
                                if (o == null) {
                                    // Source 1 just closes, with a result. Every other source
                                    // passes the new company on to the tag selection route before
                                    // closing.
                                    if (whereFrom == 1) {
                                        Finish();
                                    } else {
                                        JobPublishStrategyRespVo data = new JobPublishStrategyRespVo();
                                        data.setName(companyName);
                                        data.setAddress(address);
                                        data.setCityid(mCompanyAddressData.getCityId());
                                        data.setCityname(mCompanyAddressData.getCityName());
                                        data.setLocalid(mCompanyAddressData.getDispLocalId());
                                        data.setLocalName(mCompanyAddressData.getDispLocalName());
                                        data.setCircleid(mCompanyAddressData.getBussId());
                                        data.setCircleName(mCompanyAddressData.getBussName());
                                        data.setLat(String.valueOf(mCompanyAddressData.getLatitude()));
                                        data.setLon(String.valueOf(mCompanyAddressData.getLongitude()));
                                        // The company handed on carries the picked address's city,
                                        // local and business ids and names, and is marked
                                        // complete.
                                        data.setUncomplete(false);
                                        ARouter.getInstance().build("/jobpublish/select_job_tag_act")
                                                .withSerializable("key_job_company_name", data)
                                                .navigation();
                                        Finish();
                                    }
                                } else {
                                    IMCustomToast.makeText(JobPublishSelectAddCompanyActivity.this, "创建公司出错", IMCustomToast.TYPE_ALERT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                // Busy is cleared before the base handler runs. A server
                                // ErrorResult shows its own message; any other error shows a
                                // generic one.
                                setOnBusy(false);
                                super.onError(error);
                                if(error instanceof ErrorResult){
                                    showMsg(((ErrorResult) error).getMsg());
                                }else {
                                    showErrormsg();
                                }
                            }
                }));
    }

    private void hideSuggest() {
        mSugguestRecyclerView.setVisibility(View.GONE);
        mSuggestTopMargin.setVisibility(View.GONE);
    }


    private void showSuggest(List<String> sugguest) {
        // An empty or null list leaves the current list and its visibility as they were.
        if (sugguest == null || sugguest.isEmpty()) {
            return;
        } else {
            // Same source mapping as in onCreate: source 1 is traced as "2", others as "1".
            String from = whereFrom == 1 ? "2" : "1";
            ZCMTrace.trace(pageInfo(), "bjob_pub_guide_show_comp_recom_create_page", from);
            mSuggestTopMargin.setVisibility(View.VISIBLE);
            mSugguestRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setData(sugguest);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the area request is handled; a cancel keeps the previous address.
        if (resultCode == RESULT_OK && requestCode == CODE_REQUEST_AREA_SELECT){//地址选择的result
            workspaceResult(data);

        }
    }


    private void workspaceResult(Intent data){
        if (data == null)
            return;
        // mCompanyAddressData is replaced only when the result carries a resultVo, and the shown
        // address text follows it.
        if (data.getSerializableExtra("resultVo") != null) {
            mCompanyAddressData = (JobAreaVo) data.getSerializableExtra("resultVo");
            mCompInfoView.setCompAddress(mCompanyAddressData.getAddress());
        }

    }




    /**
     * Every exit path closes through here, so the result code is set only when the source is 1.
     */
    private void Finish() {
        if (this.whereFrom == 1) {
            setResult(RESULT_CODE, new Intent());
        }
        finish();
    }

    private void registerRecever() {
        // The close event is delivered on the main thread and shuts this screen from anywhere that
        // posts it.
        addSubscription(RxBus.getInstance().toObservableOnMain("action_process_close")
                .subscribe(new SimpleSubscriber<Object>() {
                    @Override
                    public void onNext(Object content) {
                        super.onNext(content);
                        Logger.d("JobPublishStrategyCloseReceiver", "JobPublishSelectAddCompanyActivity--JobPublishStrategy close");
                        Finish();
                    }
                }));
    }

    /**
     * 提示推荐公司名称
     */
    class SugguestViewHolder extends BaseViewHolder<String> {
        /**
         * Filled once in the constructor and reused by each bind.
         */
        public TextView mTextView;

        public SugguestViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_content);

        }

        @Override
        public void onBind(final String data, int position) {
            mTextView.setText(data);
            // The listener is replaced on each bind and captures that row's name. It traces a
            // recommendation select only while isIACRecommend is true.
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isIACRecommend){
                        ZCMTrace.trace(pageInfo(), "cmp_page_recommend_item_select", "new");
                    }
                    onUserChoiceCompName(data);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Returning true consumes the back key, so the system back action never reaches the
        // activity.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
