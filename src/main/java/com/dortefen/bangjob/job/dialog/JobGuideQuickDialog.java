/*
 * Shows a bottom-sheet offer for buying a quick-order package: the constructor inflates the
 * layout, forces the sheet fully expanded, binds views, fills them from the buy data and wires
 * click handlers. The buy button requires the agreement toggle to be ticked, then submits an order
 * task whose result is handed to the pay SDK manager; the outcome is reported through
 * OnButtonClickListener and ends with dismissal. Closing the dialog may instead open a second,
 * "sleep" dialog at most once per calendar day per user, tracked by a timestamp in shared
 * preferences. Trace events mark show, close, more-package and buy clicks.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.common.pay.Pay58SDKManagerCallBack;
import com.dortefen.bangjob.common.pay.Pay58SDKResult;
import com.dortefen.bangjob.job.adapter.JobQuickOrderAdapter;
import com.dortefen.bangjob.job.model.vo.JobQuickBuyOrderVo;
import com.dortefen.bangjob.job.model.vo.JobQuickBuyVo;
import com.dortefen.bangjob.job.task.JobQuickBuyOrderTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

/**
 * 开启推拉送待引导弹框
 */
public class JobGuideQuickDialog extends RxBottomSheetDialog {

    private IMImageView closeImg;
    private IMTextView titleTv;
    private IMTextView subtitleTv;
    private IMTextView categoryTv;
    private IMTextView pullTitleTv;
    private IMTextView pullNumTv;
    private IMTextView positionTitleTv;
    private IMTextView positionNumTv;
    private RecyclerView orderRecycler;
    private IMTextView moreTv;
    private IMTextView buyTv;
    private IMTextView selectTv;
    private IMTextView privacyTv;
    private IMTextView questionTv;

    private JobQuickOrderAdapter jobQuickOrderAdapter;
    /**
     * Mirrors the selected state of selectTv; starts true, so the agreement toggle is ticked when
     * the dialog opens and buying is allowed until the user unticks it.
     */
    private boolean btnSelect = true;


    private Activity mContext;
    private JobQuickBuyVo mJobQuickBuy;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Not used here directly; passed through unchanged to the second-level dialog opened by
     * showJobQuickSleepDialog.
     */
    private JobQuickShowSleepDialog.OnButtonClickListener onCloseClickListener;
    private PageInfo pageInfo;


    /**
     * Runs setup in a fixed order: content view first, because setPeekHeight and setRadiusBg look
     * up the bottom-sheet container that setContentView creates, then views, data, then listeners.
     * A null jobQuickBuy dismisses after setup, so no show trace is sent.
     */
    public JobGuideQuickDialog(PageInfo pageInfo, Activity activity, JobQuickBuyVo jobQuickBuy, OnButtonClickListener listener, JobQuickShowSleepDialog.OnButtonClickListener onCloseClickListener) {
        super(activity);

        this.pageInfo = pageInfo;

        this.mJobQuickBuy = jobQuickBuy;
        this.mContext = activity;
        this.onButtonClickListener = listener;
        this.onCloseClickListener = onCloseClickListener;
        View vDialogView = View.inflate(mContext, R.layout.dialog_job_guide_quick_show, null);

        setContentView(vDialogView);
        setPeekHeight(vDialogView);

        setRadiusBg();
        initView();
        initData();
        initListener();

        if (jobQuickBuy == null) {
            dismiss();
            return;
        }
        //推拉送引导弹窗露出
        ZCMTrace.trace(pageInfo, "bjob_fastPullOn_buy_page_show", "" + jobQuickBuy.from);
    }

    /**
     * Sets the peek height to the full screen height in pixels and the state to expanded, so the
     * sheet opens at full size instead of partly collapsed; the container is pinned to the top and
     * centered horizontally. Any exception, such as a parent without a bottom-sheet behavior or
     * without CoordinatorLayout params, dismisses the dialog.
     */
    protected void setPeekHeight(View contentView) {

        try {
            View parent = ((View) contentView.getParent());
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);

            contentView.measure(0, 0);
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();

            int height = dm.heightPixels;

            behavior.setPeekHeight(height);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            parent.setLayoutParams(params);
        } catch (Exception e) {
            dismiss();
        }
    }


    /**
     * Makes the sheet container transparent so only the inflated layout's own background is
     * visible, and turns off hiding so dragging down cannot hide the sheet.
     */
    public void setRadiusBg() {
        View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            // 是否隐藏
            behavior.setHideable(false);
        }
    }

    public void initView() {

        closeImg = (IMImageView) findViewById(R.id.job_guide_quick_close_img);
        titleTv = (IMTextView) findViewById(R.id.job_guide_quick_title_tv);
        subtitleTv = (IMTextView) findViewById(R.id.job_guide_quick_subtitle_tv);
        categoryTv = (IMTextView) findViewById(R.id.job_guide_quick_category_tv);
        pullTitleTv = (IMTextView) findViewById(R.id.job_guide_quick_pull_title_tv);
        pullNumTv = (IMTextView) findViewById(R.id.job_guide_quick_pull_num_tv);
        positionTitleTv = (IMTextView) findViewById(R.id.job_guide_quick_position_title_tv);
        positionNumTv = (IMTextView) findViewById(R.id.job_guide_quick_position_num_tv);
        buyTv = (IMTextView) findViewById(R.id.job_guide_quick_buy_tv);
        moreTv = (IMTextView) findViewById(R.id.job_guide_quick_more_tv);

        selectTv = (IMTextView) findViewById(R.id.job_guide_quick_select_tv);
        privacyTv = (IMTextView) findViewById(R.id.job_guide_quick_privacy_tv);
        questionTv = (IMTextView) findViewById(R.id.job_guide_quick_question_tv);

        // Orders are stacked vertically in a list backed by the adapter; the adapter later
        // supplies the selected ids used by getQuickOrderTask.
        orderRecycler = findViewById(R.id.job_guide_quick_order_recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        orderRecycler.setLayoutManager(mLayoutManager);

        jobQuickOrderAdapter = new JobQuickOrderAdapter(pageInfo, mContext);
        orderRecycler.setAdapter(jobQuickOrderAdapter);
    }

    /**
     * Each optional text is shown only when non-empty. The buy data is also stored as JSON in the
     * per-user preferences under JOB_QUICK_BUY_VO before any view is filled.
     */
    public void initData() {

        if (mJobQuickBuy == null) {
            dismiss();
            return;
        }

        selectTv.setSelected(btnSelect);
        SpManager.getUserSp().setString(JobSharedKey.JOB_QUICK_BUY_VO, JsonUtils.toJson(mJobQuickBuy));

        if (TextUtils.isEmpty(mJobQuickBuy.title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(mJobQuickBuy.title);
        }

        if (TextUtils.isEmpty(mJobQuickBuy.subtitle)) {
            subtitleTv.setVisibility(View.GONE);
        } else {
            subtitleTv.setVisibility(View.VISIBLE);
            subtitleTv.setText(mJobQuickBuy.subtitle);
        }

        if (TextUtils.isEmpty(mJobQuickBuy.categoryTitle)) {
            categoryTv.setVisibility(View.GONE);
        } else {
            categoryTv.setVisibility(View.VISIBLE);
            categoryTv.setText(mJobQuickBuy.categoryTitle);
        }

        // The title and number are shown or hidden as a pair: if either string is empty, both
        // views are hidden.
        if (TextUtils.isEmpty(mJobQuickBuy.remPullOnTitle)
                || TextUtils.isEmpty(mJobQuickBuy.remPullOnNum)) {
            pullTitleTv.setVisibility(View.GONE);
            pullNumTv.setVisibility(View.GONE);
        } else {
            pullTitleTv.setVisibility(View.VISIBLE);
            pullNumTv.setVisibility(View.VISIBLE);
            pullTitleTv.setText(mJobQuickBuy.remPullOnTitle);
            pullNumTv.setText(mJobQuickBuy.remPullOnNum);
        }

        if (TextUtils.isEmpty(mJobQuickBuy.remPositionTitle)
                || TextUtils.isEmpty(mJobQuickBuy.remPositionNum)) {
            positionTitleTv.setVisibility(View.GONE);
            positionNumTv.setVisibility(View.GONE);
        } else {
            positionTitleTv.setVisibility(View.VISIBLE);
            positionNumTv.setVisibility(View.VISIBLE);
            positionTitleTv.setText(mJobQuickBuy.remPositionTitle);
            positionNumTv.setText(mJobQuickBuy.remPositionNum);
        }

        if (mJobQuickBuy.orderList.isEmpty()) {
            orderRecycler.setVisibility(View.GONE);
        } else {
            orderRecycler.setVisibility(View.VISIBLE);
            jobQuickOrderAdapter.setData(mJobQuickBuy.orderList);
            jobQuickOrderAdapter.notifyDataSetChanged();
        }

        // With fewer than three orders the list wraps its content; for example, two orders give a
        // list exactly two rows tall, while three or more keep the height given in the layout.
        if (mJobQuickBuy.orderList.size() < 3) {
            ViewGroup.LayoutParams layoutParams = orderRecycler.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            orderRecycler.setLayoutParams(layoutParams);
        }

        if (TextUtils.isEmpty(mJobQuickBuy.morePackageText)) {
            moreTv.setVisibility(View.GONE);
        } else {
            moreTv.setVisibility(View.VISIBLE);
            moreTv.setText(mJobQuickBuy.morePackageText);
        }

        if (TextUtils.isEmpty(mJobQuickBuy.buyButtonText)) {
            buyTv.setVisibility(View.GONE);
        } else {
            buyTv.setVisibility(View.VISIBLE);
            buyTv.setText(mJobQuickBuy.buyButtonText);
        }
    }

    /**
     * Every click handler re-checks mJobQuickBuy and mContext for null before using them, and
     * every route opens with the MANAGER_LIST router type.
     */
    public void initListener() {

        //捕获到用户关闭弹窗时，判断用户是否可弹出第二层引导弹窗
        closeImg.setOnClickListener(view -> {

            // The key combines a fixed prefix with the user id, so each account keeps its own
            // timestamp; 0 means the second dialog was never shown.
            long quickSleepTime = SpManager.getSP().getLong(JobSharedKey.JOB_QUICK_SLEEP_DIALOG_SHOW + User.getInstance().getUid(), 0);

            boolean isShow = true;
            // Example: a timestamp from earlier today makes isShow false; one from yesterday, or
            // no timestamp at all, leaves it true.
            if (0 != quickSleepTime) {
                if (DateUtil.isToday(quickSleepTime)) {
                    isShow = false;
                } else {
                    isShow = true;
                }
            }

            //1，来源于自有包开启后
            //2，当天未弹出过第二层引导弹窗
            if (null != mJobQuickBuy && 1 == mJobQuickBuy.from && isShow) {
                showJobQuickSleepDialog();
            } else if (null != onButtonClickListener) {
                onButtonClickListener.orderFailed();
            }

            if (null != mJobQuickBuy) {
                //推拉送引导弹窗关闭
                ZCMTrace.trace(pageInfo, "bjob_fastPullOn_buy_close_click", "" + mJobQuickBuy.from);
            }


            dismiss();
        });

        // Tracks and routes to the more-package page, then dismisses; with an empty route the
        // click does nothing and the dialog stays.
        moreTv.setOnClickListener(view -> {
            if (null != mJobQuickBuy && null != mContext && !TextUtils.isEmpty(mJobQuickBuy.morePackageRoute)) {
                //推拉送引导弹窗更多买券点击
                ZCMTrace.trace(pageInfo, "bjob_fastPullOn_buy_morePackage_click", "" + mJobQuickBuy.from);
                RouterManager.getInstance().handRouter(mContext, mJobQuickBuy.morePackageRoute, RouterType.MANAGER_LIST);
                dismiss();
            }
        });

        // An unticked agreement blocks the purchase and shows alertMsg if one exists; the
        // fast-click guard then drops repeated taps so only one order task is started.
        buyTv.setOnClickListener(view -> {
            if (!btnSelect) {
                if (null != mJobQuickBuy && !TextUtils.isEmpty(mJobQuickBuy.alertMsg)) {
                    showMsg(mJobQuickBuy.alertMsg);
                }
                return;
            }

            if (AndroidUtil.isFastClick()) {
                return;
            }

            getQuickOrderTask();
        });

        privacyTv.setOnClickListener(view -> {
            if (null != mJobQuickBuy && null != mContext && !TextUtils.isEmpty(mJobQuickBuy.privacyRoute)) {
                RouterManager.getInstance().handRouter(mContext, mJobQuickBuy.privacyRoute, RouterType.MANAGER_LIST);
            }
        });

        questionTv.setOnClickListener(view -> {
            if (null != mJobQuickBuy && null != mContext && !TextUtils.isEmpty(mJobQuickBuy.questionRoute)) {
                RouterManager.getInstance().handRouter(mContext, mJobQuickBuy.questionRoute, RouterType.MANAGER_LIST);
            }
        });


        // Sets the view to the opposite of btnSelect and reads the result back, keeping the flag
        // and the view state equal after each tap.
        selectTv.setOnClickListener(view -> {
            selectTv.setSelected(!btnSelect);
            btnSelect = selectTv.isSelected();
        });
    }


    //弹出第二层引导弹窗时，缓存下当前时间，用于控制当天不再弹出
    public void showJobQuickSleepDialog() {

        if (null == mJobQuickBuy || null == mContext) {
            return;
        }
        SpManager.getSP().setLong(JobSharedKey.JOB_QUICK_SLEEP_DIALOG_SHOW + User.getInstance().getUid(), System.currentTimeMillis());

        mJobQuickBuy.stayData.from = mJobQuickBuy.from;
        JobQuickShowSleepDialog.show(mContext, mJobQuickBuy.stayData, onCloseClickListener);
    }

    /**
     * Gives up silently when the adapter returns no ids or the job id is empty; the trace event is
     * sent only once these checks pass.
     */
    public void getQuickOrderTask() {
        if (null == jobQuickOrderAdapter) {
            return;
        }
        String idStr = jobQuickOrderAdapter.getIdStr();
        if (TextUtils.isEmpty(idStr) || null == mJobQuickBuy || TextUtils.isEmpty(mJobQuickBuy.jobId)) {
            return;
        }

        //推拉送引导弹窗购买点击
        ZCMTrace.trace(pageInfo, "bjob_fastPullOn_buy_click", "" + mJobQuickBuy.from);

        // The task runs with a busy indicator, and its subscription is registered with the dialog
        // through addSubscription.
        addSubscription(submitForObservableWithBusy(new JobQuickBuyOrderTask(idStr, mJobQuickBuy.from, mJobQuickBuy.jobId)).subscribe(new SimpleSubscriber<JobQuickBuyOrderVo>() {
            @Override
            public void onNext(JobQuickBuyOrderVo orderVo) {
                super.onNext(orderVo);

                // A missing order payload ends the handler without notifying the listener and
                // without dismissing.
                if (null == orderVo || null == orderVo.order) {
                    return;
                }
                Pay58SDKManager.getInstance().pay58(mContext, orderVo.order, new Pay58SDKManagerCallBack() {
                    @Override
                    public void resuleCallBack(Pay58SDKResult pay58SDKResult) {
                        // 0 表示支付成功
                        if (pay58SDKResult.resultCode == 0) {
                            if (null == orderVo || null == mContext || TextUtils.isEmpty(orderVo.pollingUrl)) {
                                return;
                            }
                            RouterManager.getInstance().handRouter(mContext, orderVo.pollingUrl, RouterType.MANAGER_LIST);
                            if (null != onButtonClickListener) {
                                onButtonClickListener.orderSuccess();
                            }
                        } else {
                            if (null != onButtonClickListener) {
                                onButtonClickListener.orderFailed();
                            }
                        }
                        dismiss();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An ErrorResult carries its own message for the user; any other throwable shows
                // the generic error message. In both cases orderFailed is reported and the dialog
                // closes.
                if (e instanceof ErrorResult) {
                    ErrorResult mErrorResult = (ErrorResult) e;
                    showMsg(mErrorResult.getMsg());
                } else {
                    showErrorMsg();
                }

                if (null != onButtonClickListener) {
                    onButtonClickListener.orderFailed();
                }

                dismiss();
            }
        }));
    }


    /**
     * Callbacks to the caller: orderSuccess after a successful payment that has a polling route,
     * orderFailed after a payment failure, a task error, or a close that does not open the second
     * dialog.
     */
    public interface OnButtonClickListener {
        void orderFailed();

        void orderSuccess();
    }

    /**
     * Skips creation on null data or activity. Non-cancelable, so back press and outside taps do
     * not close the dialog; only the close button or an order flow does.
     */
    public static void show(PageInfo pageInfo, Activity mContext, JobQuickBuyVo jobQuickBuy, OnButtonClickListener listener, JobQuickShowSleepDialog.OnButtonClickListener onCloseClickListener) {
        if (null == jobQuickBuy || null == mContext) {
            return;
        }
        JobGuideQuickDialog jobGuideQuickDialog = new JobGuideQuickDialog(pageInfo, mContext, jobQuickBuy, listener, onCloseClickListener);
        jobGuideQuickDialog.setCancelable(false);
        jobGuideQuickDialog.show();
    }
}
