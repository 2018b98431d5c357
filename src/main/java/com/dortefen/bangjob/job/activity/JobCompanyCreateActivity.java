/*
 * Lets a user create company information, a name and an address, and optionally go on to publish a
 * job from the same screen. onCreate binds the views, reads the launch extras into fromPage and
 * currentState, and pre-fills the address from the stored user info. Name suggestions are then
 * loaded and shown in a list, and each field opens a picker activity whose result is written back
 * into the view or into jobAreaVo. The bottom button validates the fields and submits
 * SetCompanyInfo. On success it either navigates onward or, when publish params were passed in,
 * switches currentState to 2 and submits the job through mProxy, whose reply is handled in
 * onResponse.
 */
package com.dortefen.bangjob.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding.view.RxView;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.SetCompanyInfo;
import com.dortefen.bangjob.job.proxy.JobPublishProxy;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoCheckResultVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.PubInfoVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;
import com.dortefen.client.module.job.publish.common.JobPublishSuccessHelper;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 公司创建页
 */
@Route(path = "/bangjob/create_act")
public class JobCompanyCreateActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {
    private IMHeadBar imHeadBar;

    /**
     * Taken from the JobUserInfo singleton in initData, or a fresh instance if that returns null;
     * it seeds jobAreaVo, and its createqy flag is set to "1" after a successful create.
     */
    private JobUserInfo jobUserInfo = null;
    /**
     * Holds the address actually submitted and validated, not the text shown. It is built from the
     * user info in initData and replaced wholesale by each result of the area picker.
     */
    private JobAreaVo jobAreaVo = null;

    private View companyNameLayout;
    private View companyNameArrow;
    private View companyAddressLayout;

    private IMTextView tvCompanyName;
    private IMTextView tvCompanyAddress;
    private IMTextView btnLookJobs;

    private View nameErrorTipVG;
    private IMImageView nameErrorIV;
    private IMTextView nameErrorTV;

    private View addressErrorTipVG;
    private IMImageView addressErrorIV;
    private IMTextView addressErrorTV;

    private RecyclerView mSugguestRecyclerView;
    private BaseRecyclerAdapter<String> mAdapter;

    /**
     * Job publish parameters passed in by the launcher; if they are null, publishJobEvent does
     * nothing.
     */
    private RequestParams publishParams;
    private JobPublishProxy mProxy;

    /**
     * Launch source from the "from" extra, -1 if absent. 1 changes how the publish reply is
     * handled in onResponse; 3 relabels the screen and jumps to another publish page after the
     * company is created.
     */
    private int fromPage = -1;
    /**
     * -1 means a standalone create; 1 means create then publish, set when "params" is present; 2
     * means the company already exists and only the publish remains, so onClick skips re-creating
     * it.
     */
    private int currentState = -1;//1,用来判断是在职位发布的创建公司，还是单独的创建公司

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData relabels imHeadBar and btnLookJobs
        // and fills tvCompanyName through initCompanyName.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_comp_company_create_act);
        initView();
        initData();
        initRxEvent();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Passing "params" is what enables the create-then-publish flow; without it, a
            // successful create only updates the user flag.
            if (intent.hasExtra("params")) {
                publishParams = (RequestParams) intent.getSerializableExtra("params");
                currentState = 1;
            }
            if (intent.hasExtra("from")) {
                fromPage = intent.getIntExtra("from", -1);
                if (fromPage == 1) {
                    ZCMTrace.trace(pageInfo(), "bjob_pub_no_companyinfo_page", "107");
                } else {
                    ZCMTrace.trace(pageInfo(), "bjob_pub_no_companyinfo_page", "108");
                    // Only fromPage 3 changes the labels; for example from=2 keeps the title and
                    // the "创建资料并发布" button text set in initView.
                    if (fromPage == 3) {
                        imHeadBar.setTitle("创建公司/店铺资料");
                        btnLookJobs.setText("下一步");
                    }
                }
            }
        }
        // Replies to mProxy.doSubmit come back through this activity's proxy callback handler into
        // onResponse.
        mProxy = new JobPublishProxy(getProxyCallbackHandler(), this);
        jobUserInfo = JobUserInfo.getInstance();
        if (null == jobUserInfo) {
            jobUserInfo = new JobUserInfo();
        }

        // The company name is cleared before initCompanyName reads it back, so the name field
        // starts from this cleared value rather than a stored one.
        jobUserInfo.setCompanyname("");
        jobAreaVo = new JobAreaVo();
        jobAreaVo.setAddress(jobUserInfo.getAddress());
        jobAreaVo.setCityId(jobUserInfo.getCityid());
        jobAreaVo.setBussId(jobUserInfo.getSqid());
        jobAreaVo.setDispLocalId(jobUserInfo.getLocalid());

        jobAreaVo.setCityName(jobUserInfo.getCityname());
        jobAreaVo.setBussName(jobUserInfo.getSqname());
        jobAreaVo.setDispLocalName(jobUserInfo.getLocalname());

        initCompanyName();
        initCompanyAddress();
    }

    private void initView() {
        imHeadBar = findViewById(R.id.headbar);
        imHeadBar.setOnBackClickListener(this);
        companyNameLayout = findViewById(R.id.ll_company_name);
        companyNameArrow = findViewById(R.id.iv_company_name_arrow);
        companyAddressLayout = findViewById(R.id.ll_company_address);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvCompanyAddress = findViewById(R.id.tv_company_address);
        btnLookJobs = findViewById(R.id.look_jobs);
        // The activity itself handles the click; see onClick, which branches on currentState.
        btnLookJobs.setOnClickListener(this);
        btnLookJobs.setText("创建资料并发布");

        nameErrorTipVG = findViewById(R.id.name_error_layout);
        nameErrorIV = findViewById(R.id.name_error_iv);
        nameErrorTV = findViewById(R.id.name_error_tv);

        addressErrorTipVG = findViewById(R.id.address_error_layout);
        addressErrorIV = findViewById(R.id.address_error_iv);
        addressErrorTV = findViewById(R.id.address_error_tv);

        mSugguestRecyclerView = findViewById(R.id.recommend_list);

        // Starts with both error tips hidden and the normal text colour; modifyComapnyInfoError is
        // what turns them on.
        setErrorViewInit();
    }

    /**
     * 初始化公司名称推荐列表
     */
    private void initSuggest() {
        // The list is hidden until getRecommandCompanyNameByPhone returns at least two names, so a
        // single result never shows it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mSugguestRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new BaseRecyclerAdapter<String>(pageInfo(), this) {

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = getInflater().inflate(R.layout.cm_jobpublish_suggest_item_bg, parent, false);
                return new MyViewHolder(view);
            }
        };
        mSugguestRecyclerView.setAdapter(mAdapter);

        mSugguestRecyclerView.setVisibility(View.GONE);

        getRecommandCompanyNameByPhone();
    }

    class MyViewHolder extends BaseViewHolder<String> {

        TextView mTextView;

        MyViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void onBind(final String item, int position) {
            mTextView.setText(item);
            // Tapping a suggestion fills the name field and hides the list through
            // onUserChoiceCompName.
            mTextView.setOnClickListener(view -> {
                onUserChoiceCompName(item);
                ZCMTrace.trace(pageInfo(), "cmp_page_recommend_item_select", "old");
            });
        }
    }

    /**
     * Resets both fields to the no-error look; it is called before a submit and again on a
     * successful response, so stale server errors do not linger.
     */
    private void setErrorViewInit() {
        nameErrorTipVG.setVisibility(View.GONE);
        nameErrorIV.setVisibility(View.GONE);
        tvCompanyName.setTextColor(getResources().getColor(R.color.selector_text_color005));
        addressErrorTipVG.setVisibility(View.GONE);
        addressErrorIV.setVisibility(View.GONE);
        tvCompanyAddress.setTextColor(getResources().getColor(R.color.selector_text_color005));
    }

    private void getRecommandCompanyNameByPhone() {
        addSubscription(Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class).getRecommendCompanyNameByPhone()
                .subscribe(new SimpleSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> list) {
                        super.onNext(list);
                        ZCMTrace.trace(pageInfo(), "cmp_page_recommend_show", "old");
                        // A null or empty list leaves the field untouched. Exactly one name is
                        // filled in automatically and traced as a selection, and two or more are
                        // offered in the list.
                        if (list != null && list.size() > 0) {
                            if (list.size() == 1) {
                                ZCMTrace.trace(pageInfo(), "cmp_page_recommend_item_select", "old");
                                onUserChoiceCompName(list.get(0));
                            } else {
                                showSuggest(list);
                            }
                        }
                    }
                }));
    }

    private void initRxEvent() {
        initCompanyNameEvent();
        companyAddressLayout.setOnClickListener(view -> companyAddressClickEvent());
    }

    /**
     * 点击item，跳转参数选择页面
     */
    private void initCompanyNameEvent() {
        // Each tap first hides the suggestion list, then opens the name picker; flatMap keeps
        // every launched picker's result, so the last one returned wins.
        addSubscription(RxView.clicks(companyNameLayout)
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mSugguestRecyclerView != null) {
                            mSugguestRecyclerView.setVisibility(View.GONE);
                        }
                    }
                })
                .flatMap(new Func1<Void, Observable<String>>() {
                    @Override
                    public Observable<String> call(Void aVoid) {
                        Intent intent = new Intent(JobCompanyCreateActivity.this, JobCompanyNameSelectActivity.class);
                        // The current name is passed only when it is non-empty, so the picker can
                        // start from it.
                        String companyName = tvCompanyName.getText().toString();
                        if (!TextUtils.isEmpty(companyName)) {
                            intent.putExtra("name", companyName);
                        }
                        // Only results that pass the intentIsNull filter reach the map, which
                        // reads the chosen name from the "value" extra.
                        return startActivityForObservable(intent).filter(intentIsNull).map(result -> result.getStringExtra("value"));
                    }
                })
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String name) {
                        Logger.td("JobPersonalCreateActivity", "[initCompanyNameEvent]onNext");
                        tvCompanyName.setText(name);
                    }
                }));
    }

    /**
     * 点击item，跳转参数选择页面
     */
    private void companyAddressClickEvent() {
        // Called per tap, so each tap adds its own subscription wrapping one picker launch.
        addSubscription(Observable.just(0)
                .flatMap(new Func1<Integer, Observable<String>>() {
                    @Override
                    public Observable<String> call(Integer integer) {
                        Intent intent = new Intent(JobCompanyCreateActivity.this, JobAreaSelectorWithMapActivity.class);
                        // The layout id is sent as the "from" value, and the current jobAreaVo is
                        // passed so the picker can start from the current selection.
                        intent.putExtra("from", R.layout.job_company_detail);
                        intent.putExtra("vo", jobAreaVo);
                        intent.putExtra("JobAreaSelectorWithMapActivity.param_is_need_address_log", true);
                        return startActivityForObservable(intent).filter(intentIsNull)
                                .map(result -> {
                                    JobAreaVo vo = (JobAreaVo) result.getSerializableExtra("resultVo");
                                    // The side effect here matters: replacing jobAreaVo is what
                                    // makes the new address, ids and coordinates used by
                                    // checkWorkPlace and the submit, while only the address string
                                    // goes on to the view.
                                    jobAreaVo = vo;
                                    return vo.getAddress();
                                });
                    }
                })
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String address) {
                        tvCompanyAddress.setText(address);
                    }
                }));
    }

    /**
     * 校验公司名称
     */
    private boolean checkContact() {
        String companyName = tvCompanyName.getText().toString();
        // A non-empty return is treated as the error message; an empty or null one means the name
        // is accepted.
        String errCompanyName = JobPublishParamsCheckUtils.checkNewCompanyName(companyName);
        if (!TextUtils.isEmpty(errCompanyName)) {
            showMsg(errCompanyName);
            return false;
        }

        return true;
    }

    /**
     * 校验公司地址
     */
    private boolean checkWorkPlace() {
        // Validates the address held in jobAreaVo, not the text in tvCompanyAddress.
        String companyAddress = jobAreaVo.address;
        String errCompanyAddress = JobPublishParamsCheckUtils.checkCompanyPlace(companyAddress);
        if (!TextUtils.isEmpty(errCompanyAddress)) {
            showMsg(errCompanyAddress);
            return false;
        }

        return true;
    }

    /**
     * 初始化公司地址
     */
    private void initCompanyAddress() {
        // jobAreaVo.address was copied from this same user address in initData, so a non-empty
        // value here is shown as is; an empty one leaves the view untouched.
        String comAddress = jobUserInfo.getAddress();
        if (!TextUtils.isEmpty(comAddress)) {
            comAddress = jobAreaVo.address;
        }

        if (!TextUtils.isEmpty(comAddress)) {
            tvCompanyAddress.setText(comAddress);
        }
    }

    /**
     * 初始化公司名字
     */
    private void initCompanyName() {
        String comName = "";
        // Falls back to "" so the emptiness check below is the only branch decision: a name locks
        // the field and hides its arrow, otherwise suggestions are loaded.
        if (jobUserInfo != null && jobUserInfo.getCompanyname() != null) {
            comName = jobUserInfo.getCompanyname();
        }

        if (!TextUtils.isEmpty(comName)) {
            tvCompanyName.setText(comName);
            tvCompanyName.setEnabled(false);
            companyNameLayout.setEnabled(false);
            companyNameArrow.setVisibility(View.GONE);
        } else {
            initSuggest();
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // State -1 and 1 both create the company; in state 2 the company already exists, so a
        // retry after a failed publish only resubmits the job. Any other value does nothing.
        if (id == R.id.look_jobs) {
            if (currentState == -1) {
                createCompanyEvent();
            } else if (currentState == 2) {//创建完公司信息，发布职位
                publishJobEvent();
            } else if (currentState == 1) {//做为创建公司使用
                createCompanyEvent();
            }
        }

    }

    @Override
    protected void onResponse(ProxyEntity entity) {
        int code = entity.getErrorCode();
        String action = entity.getAction();
        // The busy indicator is cleared before any branch, including the early returns.
        setOnBusy(false);
        // Failures of any action other than submit only show the returned data as a toast; a
        // failed submit falls through to its own handling below.
        if (code != 0 && !"action_do_submit".equals(action)) {
            IMCustomToast.makeText(this, entity.getData().toString(), IMCustomToast.TYPE_FAIL).show();
            return;
        }
        if ("action_do_submit".equals(action)) {
            if (code == 0) {
                // A success code with non-JSON data is reported as a server data error rather than
                // parsed.
                if (null != entity.getData() && entity.getData() instanceof JSONObject) {
                    JSONObject rootData = (JSONObject) entity.getData();
                    JobComNameContactVo comNameContactVo = JobComNameContactVo.parse(rootData);
                    // When launched with from=1, the job publish screen is told to close and this
                    // screen always finishes. When canClose is 1, handleCompanyRelateResult
                    // decides whether success or failure is shown.
                    if (fromPage == 1) {
                        RxBus.getInstance().postEvent(new EmptyEvent("JobPublishActivity_finish"));

                        JobUserInfo userInfo = JobUserInfo.getInstance();
                        String id = "";

                        if (comNameContactVo.getCanClose() == 1) {
                            if (Docker.getGlobalVisitor().handleCompanyRelateResult(this, comNameContactVo
                                    , 2)) {
                                if (userInfo != null)
                                    id = userInfo.getCreateqy();
                                ZCMTrace.trace(pageInfo(), "bbjob_pub_guide_show_radar_pub_success", id);
                                showMsg("发布成功", IMCustomToast.TYPE_SUCCESS);
                            } else {
                                showMsg("发布失败", IMCustomToast.TYPE_ALERT);
                            }
                        } else {
                            if (userInfo != null)
                                id = userInfo.getCreateqy();
                            ZCMTrace.trace(pageInfo(), "bbjob_pub_guide_show_radar_pub_success", id);
                            showMsg("发布成功", IMCustomToast.TYPE_SUCCESS);
                        }
                        // Reached in every from=1 success path, including when
                        // handleCompanyRelateResult returned false.
                        finish();
                    } else {
                        // For other sources the screen closes and opens the publish success page
                        // only if handleCompanyRelateResult returns true; otherwise it stays open.
                        if (Docker.getGlobalVisitor().handleCompanyRelateResult(this, comNameContactVo
                                , 2)) {
                            RxBus.getInstance().postEvent(new EmptyEvent("JobPublishActivity_finish"));
                            JobPublishSuccessHelper.startPublishSuccess(PubInfoVo.from(rootData));
                            finish();
                        }
                    }
                } else {
                    showMsg(ResultCode.getServerDataError());
                }
            } else {
                // State 2 means the company was created but this publish failed, which is traced
                // separately.
                if (currentState == 2)
                    ZCMTrace.trace(pageInfo(), "bjob_create_company_suc_pub_fail");
                // from=1 shows a fixed retry message instead of the server's text.
                if (fromPage == 1) {
                    showMsg("职位发布失败，请重新发布", IMCustomToast.TYPE_FAIL);
                    return;
                }
                IMCustomToast.makeText(this, entity.getData().toString(), IMCustomToast.TYPE_FAIL).show();
            }
        }
    }

    /**
     * 创建公司信息事件
     */
    public void createCompanyEvent() {
        // The address is checked before the name, and the short-circuit means only the first
        // failing field's message is shown.
        if (!checkWorkPlace() || !checkContact()) {
            return;
        }
        setErrorViewInit();

        // Coordinates are concatenated into strings; the ids and address all come from jobAreaVo,
        // while only the name comes from the view.
        addSubscription(submitForObservableWithBusy(new SetCompanyInfo(tvCompanyName.getText().toString(), jobAreaVo.getLongitude() + "", jobAreaVo.getLatitude() + ""
                , jobAreaVo.getCityId(), jobAreaVo.getDispLocalId(), jobAreaVo.getBussId(), jobAreaVo.getAddress(), pageInfo())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>() {

                    @Override
                    public void onNext(Object response) {
                        // A null response is treated as success; any non-null object is handed to
                        // modifyComapnyInfoError.
                        if (response == null) {
                            setErrorViewInit();
                            // 创建公司成功
                            if (fromPage == 3) {
                                ARouter.getInstance().build("/jobpublish/pt_publish_activity").navigation();
                                finish();
                                return;
                            }
                            // For example, launched with params: currentState goes from 1 to 2 and
                            // the job is submitted at once, so a later button tap only retries the
                            // publish.
                            if (currentState == 1) {
                                currentState = 2;//创建完公司信息，直接发布职位
                                publishJobEvent();
                            }

                            JobUserInfo userInfo = JobUserInfo.getInstance();
                            if (userInfo != null)
                                userInfo.setCreateqy("1");
                            //通知用户信息已更新
                            Docker.getGlobalVisitor().sendNotify2DUApi("job_user_info_update", "");
                        } else {
                            modifyComapnyInfoError(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // ErrorResult carries a message to show; any other throwable gets the
                        // generic error prompt.
                        if (e instanceof ErrorResult) {
                            showMsg(((ErrorResult) e).getMsg());
                        } else {
                            showErrormsg();
                        }
                    }
                }));
    }

    /**
     * 错误信息提示
     */
    private void modifyComapnyInfoError(Object response) {
        // Only a JobCompanyInfoCheckResultVo is displayed; any other non-null response is ignored.
        // Each field with a non-empty message gets its tip shown, its text turned red and its
        // message set.
        if (response instanceof JobCompanyInfoCheckResultVo) {
            JobCompanyInfoCheckResultVo checkResultVo = (JobCompanyInfoCheckResultVo) response;
            showMsg(checkResultVo.resultmsg, IMCustomToast.TYPE_ALERT);

            //设置错误信息
            if (!TextUtils.isEmpty(checkResultVo.getEnterprisename())) {//名称错误
                nameErrorTipVG.setVisibility(View.VISIBLE);
                nameErrorIV.setVisibility(View.VISIBLE);
                tvCompanyName.setTextColor(getResources().getColor(R.color.color_ff3838));
                nameErrorTV.setText(checkResultVo.getEnterprisename());
            }
            if (!TextUtils.isEmpty(checkResultVo.getAddress())) {//地址错误
                addressErrorTipVG.setVisibility(View.VISIBLE);
                addressErrorIV.setVisibility(View.VISIBLE);
                tvCompanyAddress.setTextColor(getResources().getColor(R.color.color_ff3838));
                addressErrorTV.setText(checkResultVo.getAddress());
            }
        }
    }

    /**
     * 发布职位
     */
    public void publishJobEvent() {
        // Standalone launches have no params, so this is a no-op for them.
        if (publishParams == null) {
            return;
        }
        // The result returns asynchronously through onResponse, which handles the
        // "action_do_submit" action.
        mProxy.doSubmit(publishParams.params(), "109");
    }

    @Override
    public void onBackClick(View v) {
        ZCMTrace.trace(pageInfo(), "cmp_page_recommend_skip", "old");
        finish();
    }

    /**
     * 用户选择智能提示公司名称结果,点击item后将公司名称自动填充公司名称输入框
     */
    private void onUserChoiceCompName(String companyName) {
        // Empty names are ignored so an empty suggestion cannot clear the field.
        if (TextUtils.isEmpty(companyName)) {
            return;
        }

        if (tvCompanyName != null) {
            tvCompanyName.setText(companyName);
        }
        if (mSugguestRecyclerView != null) {
            mSugguestRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 展示智能提示
     *
     * @param list_info 展示智能提示的list
     */
    private void showSuggest(List<String> list_info) {
        // An empty list keeps the suggestion list hidden instead of showing an empty view.
        if (list_info == null || list_info.isEmpty()) {
            return;
        }
        mSugguestRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.setData(list_info);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Launching without extras gives currentState -1 and fromPage -1, a standalone create whose
     * caller waits for a result.
     */
    public static void startActivity(Activity activity, int reqCode) {
        Intent intent = new Intent(activity, JobCompanyCreateActivity.class);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * Passing params sets currentState to 1 in initData, so a successful create is followed by
     * publishing the job.
     */
    public static void startActivity(Activity activity, RequestParams params, int from) {
        Intent intent = new Intent(activity, JobCompanyCreateActivity.class);
        intent.putExtra("params", params);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the proxy created in initData; the null check covers a destroy before initData
        // ran.
        if (mProxy != null)
            mProxy.destroy();
    }


}
