/*
 * Shows the employer's job postings as a paged card list and turns taps on each card into actions
 * such as viewing details or résumés, republishing, editing, shelving and promotion. Every load
 * goes through GetJobCateringListTask into GetListSubscriber, which fills the adapter, updates
 * RecyclerLoadMoreHelper and picks the list, error or empty layout. Reloads are triggered from
 * many places: a local broadcast, several RxBus topics, ShelfViewModel live data, returning
 * activities and later resumes. The pieces depend on lifecycle order: onAttach stores the host,
 * onCreate registers the receiver, and onCreateView builds the views, starts the first load and
 * subscribes to events.
 */
package com.dortefen.bangjob.job.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.business.BusinessProductHelper;
import com.dortefen.bangjob.business.activity.BusinessProductWebActivity;
import com.dortefen.bangjob.common.rx.task.job.GetJobCateringListTask;
import com.dortefen.bangjob.job.activity.JobAuthenticationActivity;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.activity.JobResumeListActivity;
import com.dortefen.bangjob.job.adapter.JobManageCateringListAdapter;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.interfaces.IJobManagerListener;
import com.dortefen.bangjob.job.model.vo.JobJobManagerVo;
import com.dortefen.bangjob.job.task.GetAuthForCompany;
import com.dortefen.bangjob.job.task.SuperJobCardTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.ViewModelHelper;
import com.dortefen.client.framework.base.loadrecyclerview.RecyclerLoadMoreHelper;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.module.job.detail.helper.JobShelfDialogHelper;
import com.dortefen.client.module.job.detail.helper.JobShelfOffHelper;
import com.dortefen.client.module.job.detail.helper.ShelfViewModel;
import com.dortefen.client.module.job.detail.task.JobPositionRecoverTask;
import com.dortefen.client.module.job.detail.task.JobShelfUpTask;
import com.dortefen.client.module.job.detail.view.activity.GanjiPositionDetailActivity;
import com.dortefen.client.module.job.detail.view.dialog.OnButtonClickListener;
import com.dortefen.client.module.job.detail.view.dialog.SingleUpShelveGuideDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class JobCateringJobFragment extends RxFragment {
    /**
     * 职位管理有关数据与界面
     */
    private JobMainInterfaceActivity activity;
    private Button mBtnPublish;
    private RecyclerView mRecyclerView;
    private RelativeLayout mNoDataLayout;
    private RelativeLayout mErrorLayout;
    private IMTextView mTvTips;
    private JobManageCateringListAdapter mJobManagementListAdapter;
    /**
     * Assigned only when a first-page result arrives; pages added by load-more go straight to the
     * adapter.
     */
    private ArrayList<JobJobManagerListVo> mDataArr;
    /**
     * The card that was tapped most recently, recorded before each action runs; alert types 1 and
     * 4 read its job id when the user confirms.
     */
    private JobJobManagerListVo currentItem;
    private JobStatusChangeReceiver mJobStatusReceiver;
    /**
     * Holds only the "job_status_change" action, which onCreate adds before the receiver is
     * registered.
     */
    private IntentFilter filter = new IntentFilter();
    /**
     * Starts false, so the first onResume skips a reload, because onCreateView has already
     * requested page 1; every later resume refreshes.
     */
    private boolean isNeedRefresh;
    private RecyclerLoadMoreHelper mViewHelper;
    private JobManagementFragment mJobManagementFragment;
    private OnJobChildOperationListener mOnJobChildOperationListener;
    private ShelfViewModel shelfViewModel;

    /**
     * Fetched lazily and cached, so the live-data observers and the shelf actions from clicks and
     * alerts all use the same view model.
     */
    private ShelfViewModel getVM() {
        if (shelfViewModel == null) {
            shelfViewModel = ViewModelHelper.getVM(this, ShelfViewModel.class);
        }
        return shelfViewModel;
    }

    /**
     * Request code for the authentication screen, which goAuthentication opens through the parent
     * fragment; onActivityResult refreshes only when both this code and the screen's RESULT_CODE
     * match.
     */
    public static final int AUTHENTICATION_REQUEST_CODE = 291;
    private final static String TAG = "JobCateringJobFragment";
    /**
     * The last page number loaded. Refreshes reset it to 1, and it goes up only when a later page
     * actually arrives.
     */
    private int  currentPage = 1;
    /**
     * Page size used as the end-of-list test: a page with fewer than this many items means there
     * are no more pages.
     */
    private static final int COUNT = 30;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast is guarded, so a different host leaves activity null instead of throwing.
        if (activity instanceof JobMainInterfaceActivity) {
            this.activity = (JobMainInterfaceActivity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver follows the fragment's own lifetime, not the view's. It is registered here
        // and unregistered in onDestroy, so broadcasts can arrive while no view exists.
        mJobStatusReceiver = new JobStatusChangeReceiver();
        filter.addAction("job_status_change");
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mJobStatusReceiver, filter);

    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mJobStatusReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_job_catering, container, false);
        initView(rootView, container);
        onObserveVM();
        ZCMTrace.trace(pageInfo(), "zcm_manage_gj_canyin_page_show");
        return rootView;
    }

    private void onObserveVM() {
        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed; each onCreateView adds them again.
        getVM().getShelfLiveData().observe(getViewLifecycleOwner(), onShelf -> {
            if (onShelf != null && onShelf) {
                refreshListData();
            }
        });

        getVM().getOffShelfLiveData().observe(getViewLifecycleOwner(), result -> {
            if (result != null) {
                // A zero result code refreshes the list and asks the parent to reload its
                // navigation; the other codes below each go to their own handler, and any unlisted
                // code does nothing.
                if (result.resultcode == 0) {
                    refreshListData();
                    if (mJobManagementFragment != null) {
                        mJobManagementFragment.getJobNavigation();
                    }
                } else if (-3 == result.resultcode) {

                    // The payload is converted to text and parsed as JSON, and a web page opens
                    // only for a non-empty "url" field. A parse failure is only printed.
                    if (result.result != null) {
                        try {
                            JSONObject json = new JSONObject(result.result.toString());
                            String url = json.optString("url");

                            if (!TextUtils.isEmpty(url)) {
                                CommonWebViewActivity.startActivity(activity, url);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (-4 == result.resultcode || -15 == result.resultcode) {
                    JobShelfOffHelper.downShelfUrlReport(result, pageInfo(), getIMActivity());
                } else if (-14 == result.resultcode) {
                    JobShelfOffHelper.downShelfLimitReport(result, getIMActivity());
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Jumps back to the top when the tab becomes visible, but only once the views exist and
        // the parent reports expanded; with no parent set, getExpanded counts as true.
        if (isVisibleToUser && mRecyclerView!=null && getExpanded()) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    private void initView(View rootView, ViewGroup container) {

        mRecyclerView = rootView.findViewById(R.id.management_job_recycler_view);
        mNoDataLayout = rootView.findViewById(R.id.layout_no_data);
        mErrorLayout = rootView.findViewById(R.id.layout_error);
        mTvTips = rootView.findViewById(R.id.tv_new_tips);
        mBtnPublish = rootView.findViewById(R.id.new_btn);

        // The publish button does nothing until setJobManagementFragment has supplied a parent.
        mBtnPublish.setOnClickListener(view -> {
            //点击跳转招聘页
            if (mJobManagementFragment != null) {
                mJobManagementFragment.doHiringAction();
                ZCMTrace.trace(pageInfo(),"bjob_gl_guide_click");
            }
        });

        //设置职位列表
        LinearLayoutManager mManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mManager);
        mJobManagementListAdapter = new JobManageCateringListAdapter(pageInfo(), mActivity);
        mRecyclerView.setAdapter(mJobManagementListAdapter);
        // Load-more always asks with -1 for both status and class, the same filters every refresh
        // in this file uses.
        mViewHelper = new RecyclerLoadMoreHelper(mRecyclerView, mJobManagementListAdapter, () -> getMoreJobList(-1, -1));
        mViewHelper.moreViewHolder.setTextNoneMore("没有更多结果啦~");
        mJobManagementListAdapter.setJobManagerListener(new IJobManagerListener() {
            @Override
            public void onItemClick(int type, JobJobManagerListVo data, JobJobManagerListVo.OptButton button, View view) {
                //点击列表Item的View，type表示对应的操作类型
                onJobItemClick(type, data, button, view);
            }
        });
        // The busy state is shown before the first request and cleared by GetListSubscriber on
        // success or on error.
        setOnBusy(true);

        // The first page is requested before the RxBus subscriptions below are registered, so an
        // event sent during this call is not seen.
        initList();

        refreshJobListEvent();
        doInitRxEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        ZCMTrace.trace(pageInfo(), "bjob_jobmanage_show");
        // On the second and later resumes this reloads page 1 and the parent's navigation, so
        // changes made on other screens show up.
        if (isNeedRefresh) {
            refreshListData();
            if (mJobManagementFragment != null) {
                mJobManagementFragment.getJobNavigation();
            }
        } else {
            isNeedRefresh = true;
        }
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // Same effect as refreshJobList(-1, -1): resets the page counter and requests page 1 with
        // no filters.
        currentPage = 1;
        regetJobList(-1, -1, 1);
    }

    /**
     * Defaults to true when there is no parent, so setUserVisibleHint will still scroll to the
     * top.
     */
    private boolean getExpanded(){
        if (mJobManagementFragment != null){
            return mJobManagementFragment.getExpanded();
        }
        return true;
    }

    /**
     * 刷新列表
     */
    public void setOnRefresh() {
        refreshListData();
    }

    /**
     * 加载更多
     */
    public void getMoreJobList(int jobStatus, int jobClass) {
        // The next page is requested, and the page number is advanced only when that page
        // arrives, so a failed load-more asks for the same page on the next attempt.
        addSubscription(new GetJobCateringListTask(pageInfo(), jobStatus, jobClass, currentPage + 1).exeForObservable().subscribe(new GetListSubscriber(false)));
    }

    /**
     * 刷新列表
     */
    private void refreshListData() {
        refreshJobList(-1, -1);
    }

    /**
     * 刷新列表，带入参
     */
    private void refreshJobList(int jobStatus, int jobClass) {
        // A refresh always restarts from page 1, which discards any load-more progress.
        currentPage = 1;
        regetJobList(jobStatus, jobClass, currentPage);
    }

    /**
     *  刷新列表通知
     */
    private void pullDownToRefresh() {
        refreshListData();
    }

    /**
     * 获取职位列表
     */
    private void regetJobList(int jobStatus, int jobClass, int cPage) {
        // Every request sent from here uses a first-page subscriber, so its result replaces the
        // adapter's data instead of being appended.
        addSubscription(new GetJobCateringListTask(pageInfo(), jobStatus, jobClass, cPage).exeForObservable().subscribe(new GetListSubscriber(true)));
    }

    /**
     * 获取职位状态变更广播
     */
    private class JobStatusChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Refreshes only when the extra is present and greater than zero; a missing extra
            // falls back to -1, and it and zero are both ignored.
            if (intent.hasExtra("key_job_status") && intent.getIntExtra("key_job_status", -1) > 0) {
                refreshListData();
            }
        }
    }

    /**
     * 该方法主要处理在Activity中重新刷新列表
     */
    private void refreshJobListEvent() {
        // A SimpleEvent refreshes the list and the parent's navigation, while an EmptyEvent
        // refreshes only the list. Both are dropped when isFastClick reports a rapid repeat, and
        // any other event type is ignored.
        addSubscription(RxBus.getInstance().toObservableOnMain("job_list_refresh").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (event instanceof SimpleEvent && !AndroidUtil.isFastClick()) {
                    refreshListData();
                    if (mJobManagementFragment != null) {
                        mJobManagementFragment.getJobNavigation();
                    }
                } else if (event instanceof EmptyEvent && !AndroidUtil.isFastClick()) {
                    refreshListData();
                }
            }
        }));
        // A job edit always triggers a refresh, with no fast-repeat check.
        addSubscription(RxBus.getInstance().toObservableOnMain("notify_job_modify_success").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                //职位修改后刷新列表
                refreshListData();
            }
        }));
    }

    /**
     * The three list-update topics all lead to refreshListData through pullDownToRefresh; the
     * shelf-payment topic also shows an alert.
     */
    private void doInitRxEvent() {
        initSetJingpinSuccess();
        initUpdateCurrentLsitData();
        initNormalPublishSuccess();
        initShelfRxBus();
    }

    /**
     * 初始化rxBus后处理上架逻辑
     */
    private void initShelfRxBus() {
        Logger.td(TAG, "initShelfRxBus: ");
        // Subscribes with a bare Action1, so only onNext is handled for this topic.
        addSubscription(RxBus.getInstance().toObservableOnMain("bjob:buyShelfResourcePaySuccess").subscribe(new Action1<Event>() {
            @Override
            public void call(Event event) {
                payShlelfResourcePaySuccess();
            }
        }));
    }

    /**
     * 支付成功
     */
    private void payShlelfResourcePaySuccess() {
        // Reloads now and then shows a type-0 alert, whose OK button runs initList and loads page
        // 1 a second time.
        Logger.td(TAG, "payShlelfResourcePaySuccess: ");
        refreshListData();
        initializeAlert(mActivity, "正在上架中，上架结果请等待系统消息通知，避免重复购买上架", getResources().getString(R.string.ok), null, 0);
    }
    private void initSetJingpinSuccess() {
        addSubscription(RxBus.getInstance().toObservableOnMain("set_jingpin_sucess_notify").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                pullDownToRefresh();
            }
        }));
    }

    private void initNormalPublishSuccess() {
        addSubscription(RxBus.getInstance().toObservableOnMain("normal_publish_sucess_notify").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                pullDownToRefresh();
            }
        }));
    }

    private void initUpdateCurrentLsitData() {
        addSubscription(RxBus.getInstance().toObservableOnMain("update_current_lsit_data").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                pullDownToRefresh();
            }
        }));
    }

    /**
     * The type chooses what OK does: 0 reloads page 1, and 1 and 4 put currentItem on shelves,
     * with 4 also sending a trace. Any other type just closes the dialog. A null or empty
     * negativeMsg hides the negative button.
     */
    private void initializeAlert(Context context, String title, String positiveMsg, String negativeMsg, final int type) {
        IMAlert.Builder mBuilder = new IMAlert.Builder(context);
        mBuilder.setEditable(false);
        mBuilder.setTitle(title);
        mBuilder.setPositiveButton(positiveMsg, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View dialog, int which) {
                switch (type) {
                    case 0:
                        //刷新列表
                        initList();
                        break;
                    case 1:
                        //执行上架操作
                        getVM().putJobOnShelves((BaseActivity) getIMActivity(), currentItem.getJobId(),null);

                        break;
                    case 4:
                        //执行上架操作
                        getVM().putJobOnShelves((BaseActivity) getIMActivity(), currentItem.getJobId(),null);
                        ZCMTrace.trace(pageInfo(), "bjob_ztd_onshelf_onclick", "1");
                        break;
                    default:
                        break;
                }
            }
        });
        if (TextUtils.isEmpty(negativeMsg)) {
            // With no negative text the negative button is hidden, which leaves a single-button
            // alert such as the payment notice.
            mBuilder.setIsShowNegativeButton(View.GONE);
        } else {
            mBuilder.setNegativeButton(negativeMsg, new IMAlert.IOnClickListener() {
                @Override
                public void onClick(View dialog, int which) {
                }
            });
        }
        IMAlert mAlert = mBuilder.create();
        mAlert.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Dismisses on the first back press only, so a held key does not fire again.
                // Returning false also lets the default key handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        mAlert.show();
    }

    public void setJobManagementFragment(JobManagementFragment mJobManagementFragment) {
        this.mJobManagementFragment = mJobManagementFragment;
    }

    public void setOnJobChildOperationListener(OnJobChildOperationListener mOnJobChildOperationListener) {
        this.mOnJobChildOperationListener = mOnJobChildOperationListener;
    }

    /**
     * The subscribers check this before touching views, because results can arrive after the host
     * finishes or the fragment is detached.
     */
    private boolean isDestroy() {
        return mActivity == null || mActivity.isFinishing() || !isAdded();
    }

    /**
     * One instance per request. isFirstPage chooses between replacing the list (refresh) and
     * appending to it (load-more).
     */
    private class GetListSubscriber extends SimpleSubscriber<JobJobManagerVo> {
        private boolean isFirstPage;

        public GetListSubscriber(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        @Override
        public void onNext(final JobJobManagerVo data) {
            //刷新完成
            if (isDestroy()) {
                if (mOnJobChildOperationListener != null) {
                    mOnJobChildOperationListener.onRefreshComplete();
                }
                return;
            }
            setOnBusy(false);
            ArrayList<JobJobManagerListVo> resultData = data.getArr();
            if (isFirstPage) {
                ZCMTrace.trace(pageInfo(), "bjob_jobdata_success");
                mDataArr = resultData;
                mJobManagementListAdapter.setData(mDataArr);
                // When page 1 comes back empty, the company authentication status is queried to
                // decide which empty view to show; a non-empty page shows the list straight away.
                if (mJobManagementListAdapter.getData()!=null&&!mJobManagementListAdapter.getData().isEmpty()){
                    resetNoDataView(false,null, data);
                }else {
                    new GetAuthForCompany().exeForObservable().subscribe(new SimpleSubscriber<GetAuthForCompany.AuthInfo>() {
                        @Override
                        public void onNext(GetAuthForCompany.AuthInfo authInfo) {
                            super.onNext(authInfo);
                            // Only an explicit "not authenticated" answer shows the error layout
                            // with the server message. A null answer, an authenticated company or
                            // a failed query all show the "no jobs" prompt.
                            if (authInfo != null && !authInfo.entauth) {
                                resetNoDataView(true, authInfo.msg, data);
                            } else {
                                resetNoDataView(false, null, data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            resetNoDataView(false, null, data);
                        }
                    });
                }
                if (mOnJobChildOperationListener != null) {
                    mOnJobChildOperationListener.onRefreshComplete();
                }
            } else {
                // The page counter moves only here. For example, after page 1 a load-more asks for
                // page 2, and only when page 2 arrives does currentPage become 2.
                currentPage++;
                mJobManagementListAdapter.addData(resultData);
            }
            // For example, 30 items give true and the helper keeps offering load-more; 12 items or
            // a null list give false, and the "no more" text is shown.
            boolean hasMore = resultData != null && resultData.size() >= COUNT;
            mViewHelper.onSucceed(resultData, isFirstPage, hasMore);
            mJobManagementListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // The listener is notified before the destroy check, so the parent's refresh ends even
            // after detachment.
            if (mOnJobChildOperationListener != null) {
                mOnJobChildOperationListener.onRefreshComplete();
            }
            if (isDestroy()) {
                return;
            }
            setOnBusy(false);
            showErrormsg(e);
            if (mViewHelper != null) {
                mViewHelper.onFailed();
            }
            // If the adapter still holds earlier data the list stays visible; otherwise the error
            // layout appears with the default network message, because msg is null.
            resetNoDataView(true,null, null);
        }
    }

    /**
     * Checks in order: if the adapter has any data, only the list shows; otherwise isAuth picks
     * the error layout (msg, or a default network message when msg is empty) or the "no jobs"
     * prompt with the publish button. The result argument is not read.
     */
    private void resetNoDataView(boolean isAuth,String msg,JobJobManagerVo result) {
        if (mJobManagementListAdapter.getData() != null && mJobManagementListAdapter.getData().size() != 0) {
            mErrorLayout.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            ZCMTrace.trace(pageInfo(),"zcm_manage_gj_canyin_card_show");
        } else {
            if (isAuth) {
                //网络错误视图显示
                mErrorLayout.setVisibility(View.VISIBLE);
                mNoDataLayout.setVisibility(View.GONE);
                TextView mErrorTipsView = mErrorLayout.findViewById(R.id.layout_error_msg_tv);
                if (mErrorTipsView != null) {
                    mErrorTipsView.setText(TextUtils.isEmpty(msg)?"网络异常，刷新一下吧～": msg);
                }
            } else {
                //显示无职位
                mBtnPublish.setText("立即发布");
                String emptyTips = "还没有职位";
                mTvTips.setText(Html.fromHtml(emptyTips));

                ZCMTrace.trace(pageInfo(),"bjob_gl_guide_show");
                mErrorLayout.setVisibility(View.GONE);
                mNoDataLayout.setVisibility(View.VISIBLE);
            }
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the résumé list refreshes whatever the result code is; the authentication
        // screen refreshes only on its RESULT_CODE.
        if (requestCode == JobMainInterfaceActivity.REQUEST_CODE_MANAGMENT_RESUME_LIST) {
            //从简历列表返回后刷新列表
            refreshListData();
        } else if (requestCode == AUTHENTICATION_REQUEST_CODE && resultCode == JobAuthenticationActivity.RESULT_CODE) {
            refreshListData();
        }
    }

    /**
     * 列表item单击事件回调
     */
    private void onJobItemClick(int optCode, JobJobManagerListVo data, JobJobManagerListVo.OptButton button, View view) {
        // Recorded first so that any alert raised later for this card can still reach its job id.
        currentItem = data;
        // Codes 0, 5 and 8 all open the detail page. Any code not matched below falls through to
        // routing the button's url as a web page, and nothing happens when the button is null.
        if (optCode == 0 || optCode == 5 || optCode == 8) {
            startView(data);
            return;
        } else if (optCode == 22) {
            //查看简历
            clickResume(data);
            return;
        } else if (optCode == 3) {
            //置顶
            getToTopIsGuideAuth(data, button);
            return;
        } else if (optCode == 4) {
            //重新发布
            setOnBusy(true);
            // Republishing shows the server's message as a toast when there is one and then always
            // reloads the list; a failure only clears the busy state.
            addSubscription(new JobPositionRecoverTask(data.getJobId()).exeForObservable().subscribe(new SimpleSubscriber<Wrapper02>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    setOnBusy(false);
                }

                @Override
                public void onNext(Wrapper02 resultVo) {
                    setOnBusy(false);
                    if (resultVo != null && !TextUtils.isEmpty(resultVo.resultmsg)) {
                        IMCustomToast.show(getIMActivity(), resultVo.resultmsg);
                    }
                    refreshListData();
                }
            }));
            return;
        } else if (optCode == 6) {
            //修改
            JobPublishService jobPublishService = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);
            if (jobPublishService != null) {
                jobPublishService.openJobModifyAct((BaseActivity) getContext(), data, false,-1);
            }
            return;
        } else if (optCode == 1){
            //卡片加强
            superJobCard(data);
            return;
        } else if (optCode == 13){
            //上架
            ZCMTrace.trace(pageInfo(),"zcm_position_mgr_list_shelf_click", "2");
            // The "2" (on shelf) and "4" (off shelf) source strings passed to the view model match
            // the trace arguments; the outcome comes back through the live data observed in
            // onObserveVM.
            getVM().putJobOnShelves((BaseActivity)getIMActivity(),data.getJobId(),"2");
            return;
        } else if (optCode == 12){
            //下架
            ZCMTrace.trace(pageInfo(),"zcm_position_mgr_list_shelf_click", "4");
            getVM().gotoOffShelf((BaseActivity) getIMActivity(),data.getJobId(),"4", String.valueOf(data.getJobClass()));
            return;
        }

        if (button != null) {
            RouterManager.getInstance().handRouter(getIMActivity(), button.url, RouterType.WEB);
        }
    }

    /**
     * 进入详情页面
     */
    private void startView(JobJobManagerListVo data) {
        ZCMTrace.trace(pageInfo(), "bjob_manage_job_card_click");
        //跳转至职位详情页
        GanjiPositionDetailActivity.openGanjibDetail(mActivity, data.getJobId(), data,12003);
    }

    /**
     * 查看简历，点击事件
     */
    private void clickResume(JobJobManagerListVo item) {
        Intent intent = new Intent(mActivity, JobResumeListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("vo",item);
        intent.putExtras(bundle);
        if (mJobManagementFragment != null) {
            // The résumé list is opened through the parent fragment with the shared request code;
            // nothing opens when no parent is set.
            mJobManagementFragment.startActivityForResult(intent,JobMainInterfaceActivity.REQUEST_CODE_MANAGMENT_RESUME_LIST);
        }
    }

    /**
     *
     * 卡片加强功能
     */
    private void superJobCard(JobJobManagerListVo itemVo){
        // A result type of 0 only shows msgTitle as a failure toast. Any other type copies the
        // result into a GuideVo for the guide dialog, where firstPoint and secondPoint fill the
        // head fields and headTitle fills cardTitle. Only the dialog's positive button reloads the
        // list.
        setOnBusy(true);
        addSubscription(new SuperJobCardTask(itemVo.getJobId()).exeForObservable().subscribe(new SimpleSubscriber<JobShelfUpTask.JobShelfUpResult>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setOnBusy(false);
                IMCustomToast.showFail(getActivity(), "操作失败");
            }

            @Override
            public void onNext(JobShelfUpTask.JobShelfUpResult result) {
                super.onNext(result);
                setOnBusy(false);
                if (result.type == 0) {
                    //0只提示，其余弹出引导弹窗
                    IMCustomToast.showFail(mActivity, result.msgTitle);
                } else {
                    SingleUpShelveGuideDialog.GuideVo guideVo = new SingleUpShelveGuideDialog.GuideVo();

                    guideVo.headTitle = result.firstPoint;
                    guideVo.headContent = result.secondPoint;
                    guideVo.guideImg = result.guideImg;
                    guideVo.cardTitle = result.headTitle;

                    guideVo.guidType = result.guidType;
                    guideVo.type = result.type;
                    guideVo.isShelf = result.isShelf;
                    guideVo.showType = result.showType;
                    guideVo.infoId = result.infoId;
                    guideVo.msgTitle = result.msgTitle;
                    guideVo.msgContent = result.msgContent;
                    guideVo.source = result.source;
                    guideVo.linkOne = result.linkOne;
                    guideVo.linkTwo = result.linkTwo;
                    guideVo.packageList = result.packageList;
                    JobShelfUpTask.JobShelfUpResult.BtnInfo button = result.button;
                    if (button != null) {
                        guideVo.btnMsg = button.buttonName;
                        guideVo.targetUrl = button.targetUrl;
                    }
                    JobShelfDialogHelper.show(mActivity, guideVo, result, 1, new OnButtonClickListener() {
                        @Override
                        public void onClickPositive() {
                            refreshListData();
                        }

                        @Override
                        public void onClickCancel() {
                        }
                    });
                }
            }
        }));
    }

    /**
     * 置顶
     */
    public void getToTopIsGuideAuth(final JobJobManagerListVo vo, final JobJobManagerListVo.OptButton button) {
        //置顶能力认证
        if (null == activity) {
            return;
        }
        // The top action goes ahead only when the authentication guide decides not to show a
        // dialog; an error from the guide check does nothing.
        JobAuthGuide.getIsAuthGuideDialog(activity, 8, new JobAuthGuideShowListener() {
            @Override
            public void showJobAuthGuide(JobGuideAuthVo jobGuideAuthVo, boolean isDialogShow) {
                if (!isDialogShow) {
                    doToTopAction(vo, button);
                }
            }

            @Override
            public void showError() {

            }
        });
    }

    /**
     * 置顶操作
     */
    private void doToTopAction(final JobJobManagerListVo vo, JobJobManagerListVo.OptButton button) {
        ZCMTrace.trace(pageInfo(), "bjob_manage_totop_click", vo.getBsGraySrouce(), String.valueOf(2));
        if (vo == null) {
            return;
        }
        // Promotion opens only when the card supplied a button; its title and url are passed with
        // type 2 to the business product web page.
        if (button != null) {

            JobPromotionVo jobPromotionVo = new JobPromotionVo();
            jobPromotionVo.setTitle(button.title);
            jobPromotionVo.setTargetUrl(button.url);
            jobPromotionVo.setType(2);

            BusinessProductWebActivity.start(getIMActivity(), jobPromotionVo);
        }
    }

    /**
     * OK leads to authentication through goAuthentication, and the cancel button only closes the
     * alert.
     */
    private void recommendVerifyDialog(Context mContext, String msg) {
        IMAlert.Builder mBuilder = new IMAlert.Builder(mContext);
        mBuilder.setTitle(msg);
        mBuilder.setEditable(false);
        mBuilder.setPositiveButton("去认证", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View dialog, int which) {
                //跳转认证
                goAuthentication();
            }
        });

        mBuilder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View dialog, int which) {

            }
        });
        IMAlert mAlert = mBuilder.create();
        mAlert.show();
    }

    /**
     * The screen is started through the parent fragment with AUTHENTICATION_REQUEST_CODE, which is
     * the code onActivityResult checks; nothing opens without a parent.
     */
    private void goAuthentication() {
        Intent intent = new Intent(mActivity, JobAuthenticationActivity.class);
        if (mJobManagementFragment != null) {
            mJobManagementFragment.startActivityForResult(intent, AUTHENTICATION_REQUEST_CODE);
        }
    }

    private void jumpBsPage(String title, String url, int blackTopbar, String source, String projectName) {
        // Packs the page details into a JobPromotionVo and lets BusinessProductHelper open it with
        // this fragment's context.
        JobPromotionVo jobPromotionVo = new JobPromotionVo(blackTopbar, url, source, title, projectName);
        BusinessProductHelper.openPage(getContext(), jobPromotionVo);
    }
}
