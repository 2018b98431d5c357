/*
 * Bottom-sheet dialog offering to take a photo or pick one from the album. onCreate inflates the
 * content, forces the sheet fully expanded at screen height, stops it from being hidden and then
 * wires the two buttons. Each tap reports a trace code to the optional handler, calls the optional
 * PicASItemOnClick listener and dismisses the dialog.
 */
package com.dortefen.jobb.information.view.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.view.widgets.base.RxBottomSheetDialog;
import com.dortefen.wmda.autobury.WmdaAgent;

// 底部选择图片sheet
public class JobCompanyBottomPictureSheet extends RxBottomSheetDialog implements View.OnClickListener {
    private Context mContext;
    private TextView cameraButton;
    private TextView albumButton;
    private TextView tipTextView;
    private PicASItemOnClick mListener;
    private JobPicturesActionSheetHandler mHandler;

    public JobCompanyBottomPictureSheet(Context context, JobPicturesActionSheetHandler handler) {
        super(context);
        this.mContext = context;
        mHandler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.zpb_information_comp_dtl_bootom_pictures_action_sheet, null);
        // setContentView must come before setPeekHeight, because the sheet's behavior is read from
        // the parent the dialog wraps the view in, which exists only after this call.
        setContentView(view);

        // 展开 sheet 并设置弹出高度
        setPeekHeight(view);

        Window window = getWindow();
        if (window != null) {
            // set all screen
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
        }

        cancelDrag();

        initView();
    }

    protected void setPeekHeight(View view) {
        // Any failure while reading the behavior or casting the parent's layout params dismisses
        // the dialog instead of leaving a half-configured sheet on screen.
        try {
            View parent = (View) view.getParent();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            view.measure(0, 0);
            // 使弹窗弹出全屏
            behavior.setPeekHeight(mContext.getResources().getDisplayMetrics().heightPixels);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            // 使弹窗靠顶部水平居中
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            parent.setLayoutParams(params);
        } catch (Exception e) {
            dismiss();
        }
    }

    private void cancelDrag() {
        View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        // Color 0 is fully transparent, so only the inflated layout's own background shows; with
        // hideable off, dragging the sheet down cannot hide it.
        bottomSheet.setBackgroundColor(0);
        BottomSheetBehavior.from(bottomSheet).setHideable(false);
    }

    private void initView() {
        // These lookups run after setContentView, so they find the buttons in the inflated layout.
        cameraButton = (TextView) findViewById(R.id.pic_actionsheet_camera);
        albumButton = (TextView) findViewById(R.id.pic_actionsheet_album);
        tipTextView = (TextView) findViewById(R.id.job_pictures_actionsheet_tip);

        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
    }

    /**
     * Returns the dialog for chaining; the listener is read only at click time, so it may be set
     * before or after the dialog is shown.
     */
    public JobCompanyBottomPictureSheet setListener(PicASItemOnClick listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int id = v.getId();
        // Album and camera taps follow the same order: trace code to the handler, callback to the
        // listener, then dismiss; either collaborator may be null.
        if (id == R.id.pic_actionsheet_album) {
            if (mHandler != null) {
                mHandler.trace(JobPicturesActionSheetHandler.TRACE_BJOB_QYZL_TPSCSCXC_CLICK);
            }
            if (mListener != null) {
                mListener.albumClick();
            }
            dismiss();

        } else if (id == R.id.pic_actionsheet_camera) {
            if (mHandler != null) {
                mHandler.trace(JobPicturesActionSheetHandler.TRACE_BJOB_QYZL_TPSCSCPZ_CLICK);
            }
            if (mListener != null) {
                mListener.cameraClick();
            }
            dismiss();
        }
    }

    public interface PicASItemOnClick {
        void albumClick();

        void cameraClick();

        void cancelClick();
    }

    /**
     * Receives one of the TRACE_ codes below; this dialog sends 1 for an album tap and 2 for a
     * camera tap.
     */
    public abstract static class JobPicturesActionSheetHandler {
        public static final int TRACE_BJOB_QYZL_TPSCSC_SHOW = 0;
        public static final int TRACE_BJOB_QYZL_TPSCSCXC_CLICK = 1;
        public static final int TRACE_BJOB_QYZL_TPSCSCPZ_CLICK = 2;


        public abstract void trace(int trace);
    }
}
