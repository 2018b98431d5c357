/*
 * A bottom-sheet dialog that offers camera and album choices for a picture. onCreate inflates the
 * content, opens the sheet at full screen height, stops it from being swiped away and wires the
 * two buttons. Each tap reports a trace code to the optional JobPicturesActionSheetHandler, calls
 * the matching PicASItemOnClick method if a listener was set, and then dismisses the dialog.
 * setListener returns the dialog so the call can be chained after construction.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.client.framework.base.RxBottomSheetDialog;

/**
 * Function : 底部选择弹出框
 */

public class JobCompanyBottomPictureSheet extends RxBottomSheetDialog implements View.OnClickListener {

    private Context mContext;
    private IMTextView cameraButton;
    private IMTextView albumButton;
    private IMTextView tipTextView;
    private PicASItemOnClick mListener;
    private JobPicturesActionSheetHandler mHandler;

    public JobCompanyBottomPictureSheet(Context context, JobPicturesActionSheetHandler actionSheetHandler) {
        super(context);
        mContext = context;

        mHandler = actionSheetHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(context, R.layout.cm_comp_dtl_bootom_pictures_action_sheet, null);
        setContentView(view);
        setPeekHeight(view);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
        }

        cancelDrag();
        initView();
    }

    /**
     * Must run after setContentView, because the behaviour is taken from the content view's parent
     * sheet container. Peek height is set to the full screen height and the state to expanded, so
     * the sheet opens fully, and the container is pinned top-centre. Any exception, such as a
     * parent without a BottomSheetBehavior, dismisses the dialog rather than leaving a
     * half-configured sheet.
     */
    protected void setPeekHeight(final View view) {
        try {
            final View parent = (View) view.getParent();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            view.measure(0, 0);
            behavior.setPeekHeight(mContext.getResources().getDisplayMetrics().heightPixels);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            parent.setLayoutParams(params);
        } catch (Exception e) {
            dismiss();
        }
    }


    /**
     * Looks up the design library's sheet container and makes its background transparent, so only
     * the inflated layout's own background shows; setHideable(false) keeps a downward drag from
     * hiding the sheet.
     */
    private void cancelDrag() {
        View view = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
            behavior.setHideable(false);
        }
    }

    private void initView() {
        cameraButton = (IMTextView) findViewById(R.id.pic_actionsheet_camera);
        albumButton = (IMTextView) findViewById(R.id.pic_actionsheet_album);
        tipTextView = (IMTextView) findViewById(R.id.job_pictures_actionsheet_tip);
        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
    }

    public JobCompanyBottomPictureSheet setListener(PicASItemOnClick listener) {
        mListener = listener;
        return this;
    }

    /**
     * Tracking hook: the int constants are the type codes passed to trace.
     */
    public abstract static class JobPicturesActionSheetHandler {

        public static final int TRACE_BJOB_QYZL_TPSCSC_SHOW = 0;
        public static final int TRACE_BJOB_QYZL_TPSCSCXC_CLICK = 1;
        public static final int TRACE_BJOB_QYZL_TPSCSCPZ_CLICK = 2;

        public abstract void trace(int type);
    }

    /**
     * 选择监听
     */
    public interface PicASItemOnClick {
        void albumClick();

        void cameraClick();

        void cancelClick();
    }

    /**
     * Both branches trace, then notify the listener, then dismiss, so the listener runs while the
     * dialog is still showing; taps on any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pic_actionsheet_album) {
            if (mHandler != null) {
                mHandler.trace(JobPicturesActionSheetHandler.TRACE_BJOB_QYZL_TPSCSCXC_CLICK);
            }

            if (mListener != null) {
                mListener.albumClick();
            }

            dismiss();
        } else if (v.getId() == R.id.pic_actionsheet_camera) {
            if (mHandler != null) {
                mHandler.trace(JobPicturesActionSheetHandler.TRACE_BJOB_QYZL_TPSCSCPZ_CLICK);
            }

            if (mListener != null) {
                mListener.cameraClick();
            }

            dismiss();
        }
    }
}
