package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.actionsheets.BaseActionSheet;

/**
 * Sheet asking where a picture comes from: the camera or the album, or cancel. The handler traces
 * the showing and the choice; the listener is told the choice.
 */
public class JobPicturesActionSheet extends BaseActionSheet {

    private final JobPicturesActionSheetHandler mHandler;
    private PicASItemOnClick mListener;

    public JobPicturesActionSheet(Context context, JobPicturesActionSheetHandler handler) {
        super(context);
        mHandler = handler;
    }

    @Override
    public JobPicturesActionSheet builder() {
        // mContext, mDisplay and mDialog come from BaseActionSheet; builder must run before show,
        // as it sets the dialog's content.
        View view = LayoutInflater.from(mContext).inflate(R.layout.im_pictures_action_sheet, null);
        // At least the display's width, so the sheet spans the screen.
        view.setMinimumWidth(mDisplay.getWidth());
        view.findViewById(R.id.pic_actionsheet_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera traces 2 and the album 1; cancel traces nothing.
                trace(JobPicturesActionSheetHandler.TRACE_BJOB_QYZL_TPSCSCPZ_CLICK);
                // Dismissed before the listener runs, so the listener sees the sheet already
                // closed.
                dismiss();
                if (mListener != null) {
                    mListener.cameraClick();
                }
            }
        });
        view.findViewById(R.id.pic_actionsheet_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trace(JobPicturesActionSheetHandler.TRACE_BJOB_QYZL_TPSCSCXC_CLICK);
                dismiss();
                if (mListener != null) {
                    mListener.albumClick();
                }
            }
        });
        view.findViewById(R.id.pic_actionsheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.cancelClick();
                }
            }
        });
        mDialog.setContentView(view);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Traced after showing, so a show that throws is not counted.
        trace(JobPicturesActionSheetHandler.TRACE_BJOB_QYZL_TPSCSC_SHOW);
    }

    private void trace(int which) {
        // With no handler, nothing is traced.
        if (mHandler != null) {
            mHandler.trace(which);
        }
    }

    public JobPicturesActionSheet setListener(PicASItemOnClick listener) {
        mListener = listener;
        return this;
    }

    public interface PicASItemOnClick {
        void albumClick();

        void cameraClick();

        void cancelClick();
    }

    /**
     * Traces the sheet: 0 when shown, 1 for the album, 2 for the camera.
     */
    public abstract static class JobPicturesActionSheetHandler {
        public static final int TRACE_BJOB_QYZL_TPSCSC_SHOW = 0;
        public static final int TRACE_BJOB_QYZL_TPSCSCXC_CLICK = 1;
        public static final int TRACE_BJOB_QYZL_TPSCSCPZ_CLICK = 2;

        public abstract void trace(int which);
    }
}
