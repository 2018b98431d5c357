/*
 * Shows a bottom sheet that offers a one-tap "quick pull on" for one job and tells the caller how
 * it ended. The constructor sets the layout, populates the views from a JobQuickUseVo, attaches
 * click handling and records a show event. Close, cancel and the top button dismiss at once and
 * report onFailure; the top button may also open a route. The use button keeps the sheet open
 * behind a loading indicator while JobQuickShelvesUpTask runs. The task's result picks onShelves
 * or onFailure, shows a toast, then dismisses the sheet.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobQuickUseVo;
import com.dortefen.bangjob.job.task.JobQuickShelvesUpTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

public class JobGuideQuickUseDialog extends RxBottomSheetDialog implements View.OnClickListener {

    private IMTextView titleTv;
    private IMTextView categoryTv;
    private IMTextView pullNumTv;
    private IMTextView pullTitleTv;
    private IMTextView positionNumTv;
    private IMTextView positionTitleTv;

    private IMTextView topButton;
    private IMTextView cancelButton;
    private IMTextView shelvesButton;

    private IMImageView closeImg;

    /**
     * Caller-supplied source code, sent as the label string of every trace event and passed to the
     * shelves task.
     */
    private int mFrom;
    private String mJobId;
    private Activity mContext;

    /**
     * Supplies all display texts and the top-button route; show() rejects null, so it is null only
     * when the constructor is called directly.
     */
    private JobQuickUseVo mJobQuickUse;

    /**
     * Close, cancel and top clicks call this without checking it, so those paths need a non-null
     * listener; the task callbacks do check it.
     */
    private OnButtonClickListener onButtonClickListener;

    public JobGuideQuickUseDialog(Activity context, String jobId, int from, JobQuickUseVo jobQuickUseVo, OnButtonClickListener l) {
        super(context);
        this.mFrom = from;
        this.mJobId = jobId;
        mJobQuickUse = jobQuickUseVo;
        this.mContext = context;
        this.onButtonClickListener = l;
        // The content view must be set first, because setRadiusBg and initView look up views
        // inside it.
        setContentView(R.layout.dialog_job_guide_quick_use);
        setRadiusBg();
        initView();
        initData();
        initListener();
        ZCMTrace.trace(pageInfo(), "bjob_fastPullOn_use_page_show", "" + mFrom);
    }

    /**
     * Finds the sheet container through the delegate and makes its background transparent, so only
     * the layout's own background is drawn. setHideable(false) stops the user from dragging the
     * sheet away; only the buttons close it.
     */
    public void setRadiusBg() {
        FrameLayout bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setHideable(false);
        }
    }

    public void initView() {
        closeImg = findViewById(R.id.job_guide_quick_use_close_img);
        titleTv = findViewById(R.id.job_guide_quick_use_title);
        categoryTv = findViewById(R.id.job_guide_quick_use_category);

        pullTitleTv = findViewById(R.id.job_guide_quick_use_pull_title);
        pullNumTv = findViewById(R.id.job_guide_quick_use_pull_num);

        positionTitleTv = findViewById(R.id.job_guide_quick_use_position_title);
        positionNumTv = findViewById(R.id.job_guide_quick_use_position_num);

        topButton = findViewById(R.id.job_guide_quick_use_top_button);
        cancelButton = findViewById(R.id.job_guide_quick_use_cancel_button);
        shelvesButton = findViewById(R.id.job_guide_quick_use_shelves_button);

    }

    /**
     * Each view is hidden when its text is empty. The title/number pairs are shown only when both
     * halves have text: a pull title with an empty pull number hides both views.
     */
    public void initData() {
        if (mJobQuickUse == null) {
            dismiss();
            return;
        }
        if (TextUtils.isEmpty(mJobQuickUse.getTitle())) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(mJobQuickUse.getTitle());
        }

        if (TextUtils.isEmpty(mJobQuickUse.getCategoryTitle())) {
            categoryTv.setVisibility(View.GONE);
        } else {
            categoryTv.setVisibility(View.VISIBLE);
            categoryTv.setText(mJobQuickUse.getCategoryTitle());
        }

        if (TextUtils.isEmpty(mJobQuickUse.getRemPullOnTitle()) || TextUtils.isEmpty(mJobQuickUse.getRemPullOnNum())) {
            pullTitleTv.setVisibility(View.GONE);
            pullNumTv.setVisibility(View.GONE);
        } else {
            pullTitleTv.setVisibility(View.VISIBLE);
            pullNumTv.setVisibility(View.VISIBLE);
            pullTitleTv.setText(mJobQuickUse.getRemPullOnTitle());
            pullNumTv.setText(mJobQuickUse.getRemPullOnNum());
        }

        if (TextUtils.isEmpty(mJobQuickUse.getRemPositionTitle()) || TextUtils.isEmpty(mJobQuickUse.getRemPositionNum())) {
            positionTitleTv.setVisibility(View.GONE);
            positionNumTv.setVisibility(View.GONE);
        } else {
            positionTitleTv.setVisibility(View.VISIBLE);
            positionNumTv.setVisibility(View.VISIBLE);
            positionTitleTv.setText(mJobQuickUse.getRemPositionTitle());
            positionNumTv.setText(mJobQuickUse.getRemPositionNum());
        }

        // Cancel and top are mutually exclusive. If cancel text exists, cancel is shown and top is
        // hidden even when top text is set. Only when cancel text is empty does top appear, and
        // then only if its own text is non-empty.
        if (TextUtils.isEmpty(mJobQuickUse.getCancelButtonText())) {
            cancelButton.setVisibility(View.GONE);

            if (TextUtils.isEmpty(mJobQuickUse.getTopButtonText())) {
                topButton.setVisibility(View.GONE);
            } else {
                topButton.setVisibility(View.VISIBLE);
                topButton.setText(mJobQuickUse.getTopButtonText());
            }

        } else {
            topButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(mJobQuickUse.getCancelButtonText());
        }

        if (TextUtils.isEmpty(mJobQuickUse.getUseButtonText())) {
            shelvesButton.setVisibility(View.GONE);
        } else {
            shelvesButton.setVisibility(View.VISIBLE);
            shelvesButton.setText(mJobQuickUse.getUseButtonText());
        }
    }

    public void initListener() {
        closeImg.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        topButton.setOnClickListener(this);
        shelvesButton.setOnClickListener(this);
    }

    /**
     * Every branch except the use button dismisses immediately and reports onFailure, so the
     * caller treats any non-use exit as "not done".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.job_guide_quick_use_close_img:
                dismiss();
                onButtonClickListener.onFailure();
                ZCMTrace.trace(pageInfo(), "bjob_fastPullOn_use_page_close_click", "" + mFrom);
                break;
            case R.id.job_guide_quick_use_cancel_button:
                dismiss();
                onButtonClickListener.onFailure();
                ZCMTrace.trace(pageInfo(), "bjob_fastPullOn_use_page_cancel_click", "" + mFrom);
                break;
            case R.id.job_guide_quick_use_top_button:
                ZCMTrace.trace(pageInfo(), "bjob_fastPullOn_use_page_top_click", "" + mFrom);
                dismiss();
                // The sheet is dismissed and the failure reported before routing. A missing route
                // therefore still closes the sheet; it just skips navigation.
                onButtonClickListener.onFailure();
                if (mJobQuickUse == null || mContext == null || TextUtils.isEmpty(mJobQuickUse.getTopButtonRoute()))
                    return;

                RouterManager.getInstance().handRouter(mContext, mJobQuickUse.getTopButtonRoute(), RouterType.MANAGER_LIST);
                break;
            // The sheet is not dismissed here; the task callbacks close it once the request
            // finishes.
            case R.id.job_guide_quick_use_shelves_button:
                showLoading();
                loadQuickShelvesTask();
                ZCMTrace.trace(pageInfo(), "bjob_fastPullOn_use_page_use_click", "" + mFrom);
                break;
            default:
                break;
        }
    }

    /**
     * The subscription is registered through addSubscription, which ties it to the dialog. Both
     * onNext and onError clear the loading indicator and always dismiss, so the sheet never stays
     * open after a reply.
     */
    public void loadQuickShelvesTask() {
        JobQuickShelvesUpTask task = new JobQuickShelvesUpTask(mJobId, mFrom);
        addSubscription(task.exeForObservable().subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 wrapper) {
                super.onNext(wrapper);
                closeLoading();
                if (onButtonClickListener != null) {
                    // Only a non-null wrapper with resultcode 0 counts as success. Any other code,
                    // or a null wrapper, takes the failure branch.
                    if (wrapper != null && wrapper.resultcode == 0) {
                        onButtonClickListener.onShelves();
                        IMCustomToast.makeText(mContext, "极速上架成功,开启刷新效果更佳", IMCustomToast.TYPE_SUCCESS).show();
                    } else {
                        onButtonClickListener.onFailure();
                        IMCustomToast.makeText(mContext, "极速上架失败,请稍后重试", IMCustomToast.TYPE_FAIL).show();
                    }
                }
                // Dismissal happens even when no listener is set. In that case no toast appears
                // either, since both toasts sit inside the listener check.
                dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                closeLoading();
                if (onButtonClickListener != null) {
                    IMCustomToast.makeText(mContext, "极速上架失败,请稍后重试", IMCustomToast.TYPE_FAIL).show();
                    onButtonClickListener.onFailure();
                }
                dismiss();
            }
        }));
    }

    public interface OnButtonClickListener {
        void onShelves();

        void onFailure();
    }

    /**
     * Does nothing when the VO or activity is null. setCancelable(false) stops back presses and
     * outside taps from closing the sheet, leaving the buttons as the only way out.
     */
    public static void show(Activity context, String jobId, int from, JobQuickUseVo vo, OnButtonClickListener l) {
        if (vo != null && context != null) {
            JobGuideQuickUseDialog dialog = new JobGuideQuickUseDialog(context, jobId, from, vo, l);
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
