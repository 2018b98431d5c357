/*
 * Shows a two-button confirmation bottom sheet whose title, message and button labels come from a
 * JobStoreConfirmDialogVo. onCreate inflates the layout, makes the sheet open fully expanded at
 * the top of a full-screen window, stops it from being hidden by dragging, and then fills in the
 * texts. In onClick the confirm button calls the OnBtnClick listener, while the close icon and the
 * cancel button only dismiss. isDel chooses which trace events the confirm and cancel clicks
 * record.
 */
package com.dortefen.zpb.storemrg.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.bean.JobStoreConfirmDialogVo;
import com.dortefen.zpb.storemrg.utils.trace.TraceHelper;

public class JobStoreListBottomDelSheet extends JobStoreRxBottomSheetDialog implements View.OnClickListener{
    private Context mContext;
    private TextView cancelTextView;
    private TextView delTextView;
    private TextView titleTextView;
    private TextView tipTextView;
    private ImageView imageViewClose;
    private OnBtnClick mListener;
    private final JobStoreConfirmDialogVo mDialogVo;
    private boolean isDel;

    public JobStoreListBottomDelSheet(Context context,JobStoreConfirmDialogVo dialogVo,boolean isDel) {
        super(context);
        this.mContext = context;
        this.mDialogVo = dialogVo;
        this.isDel = isDel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setContentView then wraps it in the sheet container that
        // setPeekHeight reaches through getParent, so this order matters.
        View rootView = View.inflate(mContext, R.layout.cm_jobstore_storelist_bootom_del_sheet,null);
        setContentView(rootView);
        setPeekHeight(rootView);
        Window window = getWindow();
        if (null != window){
            // -1 is MATCH_PARENT, so the window fills the screen.
            window.setLayout(-1,-1);
            window.setGravity(Gravity.BOTTOM);
        }
        cancelDrag();
        initView();
    }

    /**
     * 置顶
     * @param bottomSheet
     */
    protected void setPeekHeight(View bottomSheet) {
        try {
            // A peek height equal to the screen height plus STATE_EXPANDED opens the sheet fully
            // instead of partly, and top gravity pins the container to the top of the coordinator.
            View parent = (View) bottomSheet.getParent();
            BottomSheetBehavior bottomSheetBehaviors = BottomSheetBehavior.from(parent);
            bottomSheet.measure(0,0);
            bottomSheetBehaviors.setPeekHeight(mContext.getResources().getDisplayMetrics().heightPixels);
            bottomSheetBehaviors.setState(BottomSheetBehavior.STATE_EXPANDED);
            CoordinatorLayout.LayoutParams layoutParams =
                    (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            layoutParams.gravity = Gravity.TOP |Gravity.CENTER_HORIZONTAL;
            parent.setLayoutParams(layoutParams);
        } catch (Exception e) {
            // BottomSheetBehavior.from throws when the parent has no bottom sheet behavior, and
            // the cast fails on other layout params; in either case the sheet is dismissed.
            dismiss();
        }

    }

    private void cancelDrag(){
        // design_bottom_sheet is the material sheet container. Making it transparent lets the
        // inflated layout supply the visible background, and setHideable(false) stops a downward
        // drag from hiding the sheet.
        View bottomSheetInternal = this.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (null != bottomSheetInternal){
            bottomSheetInternal.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheetInternal);
            behavior.setHideable(false);
        }
    }

    private void initView(){
        titleTextView = (TextView)this.findViewById(R.id.tv_store_sheet_title);
        imageViewClose = (ImageView)this.findViewById(R.id.iv_store_sheet_close);
        tipTextView = (TextView)this.findViewById(R.id.tv_store_sheet_tip);
        cancelTextView = (TextView)this.findViewById(R.id.tv_store_sheet_cancel);
        delTextView = (TextView)this.findViewById(R.id.tv_store_sheet_del);
        cancelTextView.setOnClickListener(this);
        delTextView.setOnClickListener(this);
        imageViewClose.setOnClickListener(this);
        // Without a vo the layout's own texts stay, and with one, an empty title or button label
        // also keeps the layout default.
        if (null != mDialogVo){
            if (!TextUtils.isEmpty(mDialogVo.title)){
                titleTextView.setText(mDialogVo.title);
            }
            // first is always shown and second is added on its own line only when non-empty; for
            // example, first A and second B show A, a line break, then B.
            StringBuilder builder = new StringBuilder(mDialogVo.first);
            if (!TextUtils.isEmpty(mDialogVo.second)){
                builder.append("\n").append(mDialogVo.second);
            }
            tipTextView.setText(builder.toString());

            if (!TextUtils.isEmpty(mDialogVo.leftButton)){
                cancelTextView.setText(mDialogVo.leftButton);
            }

            if (!TextUtils.isEmpty(mDialogVo.rightButton)){
                delTextView.setText(mDialogVo.rightButton);
            }
        }

    }

    /**
     * Returns this so the listener can be set in the same expression that creates the sheet.
     */
    public JobStoreListBottomDelSheet setListener(OnBtnClick listener){
        this.mListener = listener;
        return this;
    }


    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int id = v.getId();
        if (id == R.id.tv_store_sheet_del) {
            // The confirm trace is recorded only when a listener is set, but the sheet dismisses
            // either way.
            if (null != mListener) {
                mListener.delClick();
                if (isDel) {
                    TraceHelper.trace(mContext,
                            "b_store_management_delete_popup_yes_click",
                            "zp_b_store_management",
                            "click",
                            null);
                } else {
                    TraceHelper.trace(mContext,
                            "b_store_claim_popup_yes_click",
                            "zp_b_store_information",
                            "click",
                            null);
                }

            }
            dismiss();
        } else if (id == R.id.iv_store_sheet_close) {
            // The close icon dismisses without recording a trace.
            dismiss();
        } else if (id == R.id.tv_store_sheet_cancel) {
            dismiss();
            // isDel picks the store management delete event or the store claim close event for the
            // cancel click.
            if (isDel) {
                TraceHelper.trace(mContext,
                        "b_store_management_delete_popup_no_click",
                        "zp_b_store_management",
                        "click",
                        null);
            } else {
                TraceHelper.trace(mContext,
                        "b_store_claim_popup_close_click",
                        "zp_b_store_information",
                        "click",
                        null);
            }
        }

    }

    public interface OnBtnClick {
        void delClick();
    }
}
