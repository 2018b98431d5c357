/*
 * Shows a full-height bottom sheet that cannot be hidden, with a title, an optional tip and a
 * select button, filled from a Bundle's "title", "subTitle" and "button" strings. onCreate
 * inflates the layout, forces the sheet open at screen height, blocks hiding, then binds the
 * views. Taps on select or close go to an OnBtnClick set through setListener, and then the sheet
 * dismisses itself.
 */
package com.dortefen.client.module.job.detail.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.wmda.autobury.WmdaAgent;

public class StoreBottomTipSheet extends RxBottomSheetDialog implements View.OnClickListener {
    private TextView titleTextView;

    private ImageView imageViewClose;

    private TextView tipTextView;

    private TextView selTextView;

    private OnBtnClick mListener;
    private Context mContext;
    /**
     * May be null; the layout's default texts then stay, and select clicks are not forwarded.
     */
    private final Bundle mBundle;

    public StoreBottomTipSheet(@NonNull Context context, Bundle mBundle) {
        super(context);
        this.mContext = context;
        this.mBundle = mBundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.cm_jobdetail_bootom_tip_sheet, null);
        setContentView(view);

        // Needs the view already attached by setContentView, because it works on the view's parent
        // sheet container.
        setPeekHeight(view);

        // The window fills the screen and sits at the bottom, so the sheet can open to full
        // height.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
        }

        // 下滑不能取消dialog
        cancelDrag();
        initView();
    }

    /**
     * 设置展开高度
     */
    protected void setPeekHeight(View contentView) {
        // The peek height is set to the full screen height, so even the collapsed state shows the
        // whole sheet. Any exception, such as a parent that is not inside a CoordinatorLayout,
        // dismisses the sheet instead of showing it half set up.
        try {
            final View parent = (View) contentView.getParent();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            int screenheight = mContext.getResources().getDisplayMetrics().heightPixels;
            contentView.measure(0, 0);
            behavior.setPeekHeight(screenheight);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);  //为了防止弹出后默认的折叠状态
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            // Pins the sheet container to the top, centered horizontally.
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            parent.setLayoutParams(params);
        } catch (Exception e) {
            dismiss();
        }
    }

    private void cancelDrag() {
        // Returns quietly if the material sheet container is missing. The transparent background
        // lets the layout's own background show.
        View bottomSheet = getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) return;
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        BottomSheetBehavior.from(bottomSheet).setHideable(false);
    }

    private void initView() {
        titleTextView = (TextView) findViewById(R.id.tv_store_sheet_title);
        imageViewClose = (ImageView) findViewById(R.id.iv_store_sheet_close);
        tipTextView = (TextView) findViewById(R.id.tv_store_sheet_tip);
        selTextView = (TextView) findViewById(R.id.tv_store_sheet_sel);

        selTextView.setOnClickListener(this);
        imageViewClose.setOnClickListener(this);

        // An empty title or button keeps the layout's text, while an empty subtitle hides the tip
        // row.
        if (mBundle != null) {
            String title = mBundle.getString("title");
            String subTitle = mBundle.getString("subTitle");
            String button = mBundle.getString("button");
            if (!TextUtils.isEmpty(title)) {
                titleTextView.setText(title);
            }
            if (!TextUtils.isEmpty(subTitle)) {
                tipTextView.setText(subTitle);
            } else {
                tipTextView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(button)) {
                selTextView.setText(button);
            }
        }
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public StoreBottomTipSheet setListener(OnBtnClick mListener) {
        this.mListener = mListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int id = v.getId();
        // Select is forwarded only when both a listener and a Bundle exist, but both buttons
        // dismiss the sheet either way.
        if (id == R.id.tv_store_sheet_sel) {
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

    public interface OnBtnClick {
        void selClick();

        void cancelClick();
    }
}
