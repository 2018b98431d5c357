package com.dortefen.client.module.video.commonview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.dortefen.client.framework.protoconfig.module.video.callback.VideoGuideClickListener;
import com.dortefen.client.module.video.databinding.VideoGuideActionsheetBinding;

/**
 * The sheet that asks where a company video comes from (video_guide_actionsheet): shooting one or
 * picking a local one; closing it otherwise is a cancel. Each choice closes the sheet and goes to
 * the listener.
 */
public class PublishVideoGuideDialog extends Dialog {

    private final VideoGuideClickListener mListener;
    /**
     * Lets the dismiss listener tell a choice from a cancel.
     */
    private boolean mChosen;

    private PublishVideoGuideDialog(Context context, VideoGuideClickListener listener) {
        super(context);
        this.mListener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        VideoGuideActionsheetBinding binding = VideoGuideActionsheetBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.shootView.setOnClickListener(v -> choose(true));
        binding.localView.setOnClickListener(v -> choose(false));
        // Any close without a choice (back key, outside tap) is reported as a cancel.
        setOnDismissListener(d -> {
            if (!mChosen && mListener != null) {
                mListener.cancelClick();
            }
        });
        Window window = getWindow();
        if (window != null) {
            // Places the sheet at the bottom, full width, as tall as its content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void choose(boolean shoot) {
        // Set before dismiss() so the dismiss listener does not also report a cancel.
        mChosen = true;
        // The sheet is closed before the listener runs.
        dismiss();
        if (mListener == null) {
            return;
        }
        if (shoot) {
            mListener.shootClick();
        } else {
            mListener.localClick();
        }
    }

    public static void show(Context context, VideoGuideClickListener listener) {
        // A null context shows nothing and calls no listener.
        if (context == null) {
            return;
        }
        new PublishVideoGuideDialog(context, listener).show();
    }
}
