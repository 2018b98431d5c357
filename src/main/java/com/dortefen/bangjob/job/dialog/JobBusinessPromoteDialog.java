/*
 * Shows a bottom sheet listing business items given by the caller, plus a "more" entry that routes
 * to the info object's URL. The static show filters out null arguments. The constructor then sets
 * the content, sets up the sheet and binds the list, data and listeners in that order. An item tap
 * forwards its position to the BusinessPromoteListener. Close dismisses the sheet, while "more"
 * routes without closing it. Both record a trace.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.other.BusinessPromoteListener;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.adapter.JobPromoteNewDialogAdapter;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.BusinessInfoVO;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务推广弹窗
 */
public class JobBusinessPromoteDialog extends RxBottomSheetDialog {

    private Activity mContext;
    private BusinessInfoVO mInfoVO;
    private List<BusinessInfoVO.BizItem> mBizItems = new ArrayList<>();
    private IMImageView closeImg;
    private LinearLayout more;
    private RecyclerView recycler;

    private JobPromoteNewDialogAdapter jobQuickOrderAdapter;

    private BusinessPromoteListener onButtonClickListener;

    public JobBusinessPromoteDialog(Activity activity, BusinessInfoVO vo, List<BusinessInfoVO.BizItem> bizItems, BusinessPromoteListener listener) {
        super(activity);
        mInfoVO = vo;
        mBizItems = bizItems;
        mContext = activity;
        onButtonClickListener = listener;
        View view = View.inflate(activity, R.layout.dialog_job_business_promote_show, null);
        setContentView(view);
        // bizItems must be non-null here, which show() ensures by returning early on null.
        if (mBizItems.isEmpty() || mInfoVO == null) {
            dismiss();
        }
        cancelDrag();
        initView();
        initData();
        initListener();
    }

    /**
     * Ninety percent of the screen height. For example, a 2000px screen gives 1800.
     */
    private int getDialogHeight() {
        return (int) (ScreenUtils.getScreenHeight(context) * 0.9);
    }

    private void cancelDrag() {
        View parent = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (parent != null) {
            parent.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            behavior.setHideable(false);
            // With that peek height the sheet opens nearly full height. Being non-hideable, it
            // cannot be dragged away.
            behavior.setPeekHeight(getDialogHeight());
        }
    }

    public void initView() {
        closeImg = findViewById(R.id.job_business_promote_close);
        more = findViewById(R.id.job_business_more);
        recycler = findViewById(R.id.job_business_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        jobQuickOrderAdapter = new JobPromoteNewDialogAdapter(PageInfo.get(mContext), mContext);
        recycler.setAdapter(jobQuickOrderAdapter);
        jobQuickOrderAdapter.setOnItemClickListener(new JobPromoteNewDialogAdapter.OnItemClickListener() {
            @Override
            public void onClick(BusinessInfoVO.BizItem item, int position) {
                // The listener is called without a null check, so a non-null listener is required
                // whenever items can be tapped.
                onButtonClickListener.onItemClick(position);
            }
        });
    }

    public void initData() {
        // The adapter receives the same list object that was passed to the constructor.
        jobQuickOrderAdapter.setData(mBizItems);
    }

    public void initListener() {
        closeImg.setOnClickListener(view -> {
            dismiss();
            ZCMTrace.trace(pageInfo(), "zcm_business_product_select_float_close_button_click");
        });
        more.setOnClickListener(view -> {
            // Routes with the MANAGER_LIST type. The sheet stays open behind the opened page.
            RouterManager.getInstance().handRouter(mContext, mInfoVO.moreProductUrl, RouterType.MANAGER_LIST);
            ZCMTrace.trace(pageInfo(), "zcm_zwgl_selectproduct_morechoice_click");
        });
    }


    /**
     * 初始化dialog
     */
    public static void show(Activity context, BusinessInfoVO vo, List<BusinessInfoVO.BizItem> expandBizs, BusinessPromoteListener listener) {
        // A null vo is rejected here, so no sheet is shown without an info object.
        if (expandBizs == null || context == null || vo == null) {
            return;
        }
        JobBusinessPromoteDialog businessPromotion = new JobBusinessPromoteDialog(context, vo, expandBizs, listener);
        // Non-cancelable, so back presses and outside taps do not close it; the close image does.
        businessPromotion.setCancelable(false);
        businessPromotion.show();
    }

    public interface OnButtonClickListener {

        void onItemClickListener();
        void onCloseClickListener();
    }
}
