/*
 * Binds the normal player item layout: an IMRelativeLayout root with five required children, typed
 * as AIScrollLinearLayout, AIFloatLayout, RelativeLayout, AIWPlayerVideoView and plain View. Both
 * inflate overloads inflate the layout and end in bind. bind looks the children up in field order,
 * throws a NullPointerException naming the first absent field, and then casts the root and passes
 * all five to the private constructor. A returned binding therefore has every field set, and its
 * references never change.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.recorder.commonview.AIWPlayerVideoView;
import com.dortefen.client.module.video.view.widget.AIFloatLayout;
import com.dortefen.client.module.video.view.widget.AIScrollLinearLayout;

public final class VideoAiVideoPlayerItemNormalLayoutBinding implements ViewBinding {
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final AIScrollLinearLayout dialogueView;

    @NonNull
    public final AIFloatLayout layout;

    @NonNull
    public final RelativeLayout layoutDrag;

    @NonNull
    public final AIWPlayerVideoView videoPlayer;

    /**
     * Typed as plain View, so any view class at R.id.videoPlayerOverLay passes; for this child
     * only the null check in bind can fail.
     */
    @NonNull
    public final View videoPlayerOverLay;

    private VideoAiVideoPlayerItemNormalLayoutBinding(@NonNull IMRelativeLayout rootView,
            @NonNull AIScrollLinearLayout dialogueView, @NonNull AIFloatLayout layout,
            @NonNull RelativeLayout layoutDrag, @NonNull AIWPlayerVideoView videoPlayer,
            @NonNull View videoPlayerOverLay) {
        this.rootView = rootView;
        this.dialogueView = dialogueView;
        this.layout = layout;
        this.layoutDrag = layoutDrag;
        this.videoPlayer = videoPlayer;
        this.videoPlayerOverLay = videoPlayerOverLay;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoAiVideoPlayerItemNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only to build the root's layout params, and attaching
     * is done separately by addView. When attachToParent is true, parent must be non-null, and
     * bind runs after addView, so a missing child throws with the root already attached.
     */
    @NonNull
    public static VideoAiVideoPlayerItemNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_ai_video_player_item_normal_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and all its descendants; each generic result is cast to the
     * local's type on assignment, so a view of the wrong class at an id fails with
     * ClassCastException before its null check. Lookups stop at the first missing id: with layout
     * absent, the message ends in layout even if videoPlayer is missing too.
     */
    @NonNull
    public static VideoAiVideoPlayerItemNormalLayoutBinding bind(@NonNull View rootView) {
        String missingId;
        int id;

        id = R.id.dialogue_view;
        AIScrollLinearLayout dialogueView = rootView.findViewById(id);
        if (dialogueView == null) {
            missingId = "dialogueView";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.layout;
        AIFloatLayout layout = rootView.findViewById(id);
        if (layout == null) {
            missingId = "layout";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.layout_drag;
        RelativeLayout layoutDrag = rootView.findViewById(id);
        if (layoutDrag == null) {
            missingId = "layoutDrag";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // This id and videoPlayerOverLay below are camelCase, unlike dialogue_view, layout and
        // layout_drag above; each R constant takes its id's spelling, so renaming an id in the
        // layout means changing it here as well.
        id = R.id.videoPlayer;
        AIWPlayerVideoView videoPlayer = rootView.findViewById(id);
        if (videoPlayer == null) {
            missingId = "videoPlayer";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.videoPlayerOverLay;
        View videoPlayerOverLay = rootView.findViewById(id);
        if (videoPlayerOverLay == null) {
            missingId = "videoPlayerOverLay";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast runs only after all five lookups succeed, so a root that is not an
        // IMRelativeLayout reports a missing child first, if any, and otherwise fails here with
        // ClassCastException.
        return new VideoAiVideoPlayerItemNormalLayoutBinding((IMRelativeLayout) rootView, dialogueView, layout,
                layoutDrag, videoPlayer, videoPlayerOverLay);
    }
}
