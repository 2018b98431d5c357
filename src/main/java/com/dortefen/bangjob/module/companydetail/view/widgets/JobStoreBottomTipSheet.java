/*
 * Shows a bottom sheet with a title, an optional tip and one action button, with texts taken from
 * a Bundle. onCreate inflates the layout, opens the sheet at full screen height, turns off hiding
 * by drag and fills the texts, in that order. The action button and the close icon report to
 * WmdaAgent, call the matching OnBtnClick method and then dismiss the sheet.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * 门店的提示弹窗
 */
public class JobStoreBottomTipSheet extends RxBottomSheetDialog implements View.OnClickListener
{

    /**
     * Callbacks: selClick for the action button, cancelClick for the close icon.
     */
    public interface OnBtnClick
    {

        void selClick();

        void cancelClick();
    }

    /**
     * Read for the keys "title", "subTitle" and "button"; when null, the layout texts stay and
     * selClick is never fired.
     */
    private final Bundle mBundle;
    private Context mContext;
    private TextView titleTextView;
    private TextView selTextView;
    private TextView tipTextView;
    private ImageView imageViewClose;
    private OnBtnClick mListener;

    public JobStoreBottomTipSheet(Context context, Bundle bundle)
    {
        super(context);
        this.mContext = context;
        this.mBundle = bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View v = View.inflate(context, R.layout.cm_comp_dtl_store_bootom_tip_sheet, null);
        setContentView(v);
        // Needs the content attached by setContentView first, since it works on the content view's
        // parent.
        setPeekHeight(v);
        Window w = getWindow();
        if (w != null) {
            w.setLayout(-1, -1); // 宽高
            w.setGravity(Gravity.BOTTOM); // 底部显示
        }

        // 取消拖拽
        cancelDrag();
        initView();
    }

    protected void setPeekHeight(View contentView)
    {
        try {
            View parent = (View) contentView.getParent();
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
            contentView.measure(0, 0);
            // Full screen height as the peek height plus STATE_EXPANDED opens the sheet fully.
            behavior.setPeekHeight(mContext.getResources().getDisplayMetrics().heightPixels);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            parent.setLayoutParams(params);
        } catch (Exception ex) {
            this.dismiss();
        }
    }

    /**
     * 取消拖拽
     */
    private void cancelDrag()
    {
        FrameLayout bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // Dragging down can no longer hide the sheet; if the container is not found nothing
            // changes.
            bottomSheetBehavior.setHideable(false);
        }
    }

    private void initView()
    {
        titleTextView = findViewById(R.id.tv_store_sheet_title);
        imageViewClose = findViewById(R.id.iv_store_sheet_close);
        tipTextView = findViewById(R.id.tv_store_sheet_tip);
        selTextView = findViewById(R.id.tv_store_sheet_sel);

        selTextView.setOnClickListener(this);
        imageViewClose.setOnClickListener(this);

        // Listeners are wired before the texts so both buttons work even when the bundle is null.
        if (mBundle != null) {
            String title = mBundle.getString("title");
            String tip = mBundle.getString("subTitle");
            String btn = mBundle.getString("button");
            if (!TextUtils.isEmpty(title)) {
                titleTextView.setText(title);
            }
            // An empty subTitle hides the tip row, while an empty title or button keeps the
            // layout's own text.
            if (!TextUtils.isEmpty(tip)) {
                tipTextView.setText(tip);
            } else {
                tipTextView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(btn)) {
                selTextView.setText(btn);
            }

        }

    }

    public JobStoreBottomTipSheet setListener(OnBtnClick listener)
    {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v)
    {
        WmdaAgent.onViewClick(v);
        int id = v.getId();
        if (id == R.id.tv_store_sheet_sel) {
            // selClick needs a bundle as well as a listener, but the sheet is dismissed either
            // way.
            if (mListener != null && mBundle != null) {
                mListener.selClick();
            }
            dismiss();
        } else if (id == R.id.iv_store_sheet_close) {
            if (mListener != null) {
                mListener.cancelClick();
            }
            dismiss();
        }
    }

}
