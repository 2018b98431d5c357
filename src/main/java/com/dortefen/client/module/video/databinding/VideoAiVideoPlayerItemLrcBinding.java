/*
 * Binds the video_ai_video_player_item_lrc layout: an IMLinearLayout root with a LinearLayout
 * found by R.id.layout_dialogue and a TextView found by R.id.txt_title. Inflation from either
 * overload ends in bind, which checks layoutDialogue before txtTitle and throws a
 * NullPointerException naming the first one missing.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.client.module.video.R;

public final class VideoAiVideoPlayerItemLrcBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    /**
     * Typed as LinearLayout, so any subclass placed at that id is accepted, but callers see only
     * LinearLayout members without a further cast.
     */
    @NonNull
    public final LinearLayout layoutDialogue;

    @NonNull
    public final TextView txtTitle;

    private VideoAiVideoPlayerItemLrcBinding(@NonNull IMLinearLayout rootView,
            @NonNull LinearLayout layoutDialogue, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.layoutDialogue = layoutDialogue;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoAiVideoPlayerItemLrcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoAiVideoPlayerItemLrcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater derive the root's layout
        // params from the layout's attributes, which addView below then applies.
        View root = inflater.inflate(R.layout.video_ai_video_player_item_lrc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoAiVideoPlayerItemLrcBinding bind(@NonNull View rootView) {
        String missingId;
        int id;

        id = R.id.layout_dialogue;
        LinearLayout layoutDialogue = rootView.findViewById(id);
        if (layoutDialogue == null) {
            missingId = "layoutDialogue";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.txt_title;
        TextView txtTitle = rootView.findViewById(id);
        if (txtTitle == null) {
            missingId = "txtTitle";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast comes after both lookups, so a non-IMLinearLayout root fails with
        // ClassCastException only once both children exist.
        return new VideoAiVideoPlayerItemLrcBinding((IMLinearLayout) rootView, layoutDialogue, txtTitle);
    }
}
