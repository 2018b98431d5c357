/*
 * Collects the views of the dialog_operation_vidoe_player layout into one holder: an
 * IMRelativeLayout root and six children, among them an IMCustomerVideoView and two plain Views.
 * inflate creates the layout and hands it to bind. bind checks every child by ID before building
 * the holder, so code using the fields never sees a null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.v2.custom.IMCustomerVideoView;
import com.dortefen.bangjob.R;

public final class DialogOperationVidoePlayerBinding implements ViewBinding {
    @NonNull
    private final IMRelativeLayout rootView;

    /**
     * Declared as plain View, so no narrower cast is applied at lookup and any view type under
     * animator_view is accepted; preview below works the same way.
     */
    @NonNull
    public final View animatorView;

    @NonNull
    public final IMImageView closeView;

    @NonNull
    public final View preview;

    @NonNull
    public final IMImageView tipImageView;

    @NonNull
    public final IMCustomerVideoView videoView;

    @NonNull
    public final IMImageView voiceView;

    private DialogOperationVidoePlayerBinding(@NonNull IMRelativeLayout rootView,
            @NonNull View animatorView, @NonNull IMImageView closeView, @NonNull View preview,
            @NonNull IMImageView tipImageView, @NonNull IMCustomerVideoView videoView,
            @NonNull IMImageView voiceView) {
        this.rootView = rootView;
        this.animatorView = animatorView;
        this.closeView = closeView;
        this.preview = preview;
        this.tipImageView = tipImageView;
        this.videoView = videoView;
        this.voiceView = voiceView;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOperationVidoePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root inflated without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOperationVidoePlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only; passing false keeps the return value the layout
        // root so that bind can be applied to it.
        View root = inflater.inflate(R.layout.dialog_operation_vidoe_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOperationVidoePlayerBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            missingId = "animatorView";
            View animatorView = rootView.findViewById(R.id.animator_view);
            if (animatorView == null) {
                break missingId;
            }

            missingId = "closeView";
            // Some IDs here are camelCase while animator_view uses underscores; lookup goes by the
            // R.id constant as written, not by the field name.
            IMImageView closeView = rootView.findViewById(R.id.closeView);
            if (closeView == null) {
                break missingId;
            }

            missingId = "preview";
            View preview = rootView.findViewById(R.id.preview);
            if (preview == null) {
                break missingId;
            }

            missingId = "tipImageView";
            IMImageView tipImageView = rootView.findViewById(R.id.tipImageView);
            if (tipImageView == null) {
                break missingId;
            }

            missingId = "videoView";
            // The result is cast to IMCustomerVideoView here, so a different view type under this
            // ID throws ClassCastException instead of reaching the null check.
            IMCustomerVideoView videoView = rootView.findViewById(R.id.videoView);
            if (videoView == null) {
                break missingId;
            }

            missingId = "voiceView";
            IMImageView voiceView = rootView.findViewById(R.id.voiceView);
            if (voiceView == null) {
                break missingId;
            }

            return new DialogOperationVidoePlayerBinding((IMRelativeLayout) rootView, animatorView,
                    closeView, preview, tipImageView, videoView, voiceView);
        }
        // The message carries the field name set last, for example "voiceView" when only voiceView
        // is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
