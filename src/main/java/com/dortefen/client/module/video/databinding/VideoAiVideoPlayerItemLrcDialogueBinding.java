/*
 * Binds the video_ai_video_player_item_lrc_dialogue layout: an IMLinearLayout root with a Fresco
 * SimpleDraweeView found by R.id.img_avatar and an IMTextView found by R.id.txt_ai. Either inflate
 * overload ends in bind, which checks imgAvatar before txtAi, throws a NullPointerException naming
 * the first one missing, and otherwise casts the root and builds the binding.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;

public final class VideoAiVideoPlayerItemLrcDialogueBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    /**
     * The findViewById result is cast to SimpleDraweeView on assignment in bind, so a view of
     * another class at img_avatar fails with ClassCastException before the null check.
     */
    @NonNull
    public final SimpleDraweeView imgAvatar;

    @NonNull
    public final IMTextView txtAi;

    private VideoAiVideoPlayerItemLrcDialogueBinding(@NonNull IMLinearLayout rootView,
            @NonNull SimpleDraweeView imgAvatar, @NonNull IMTextView txtAi) {
        this.rootView = rootView;
        this.imgAvatar = imgAvatar;
        this.txtAi = txtAi;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoAiVideoPlayerItemLrcDialogueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoAiVideoPlayerItemLrcDialogueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params here; attaching happens through addView
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.video_ai_video_player_item_lrc_dialogue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoAiVideoPlayerItemLrcDialogueBinding bind(@NonNull View rootView) {
        String missingId;
        int id;

        id = R.id.img_avatar;
        SimpleDraweeView imgAvatar = rootView.findViewById(id);
        if (imgAvatar == null) {
            missingId = "imgAvatar";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.txt_ai;
        IMTextView txtAi = rootView.findViewById(id);
        if (txtAi == null) {
            missingId = "txtAi";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only when both children exist; the root must be an IMLinearLayout or this cast
        // throws ClassCastException.
        return new VideoAiVideoPlayerItemLrcDialogueBinding((IMLinearLayout) rootView, imgAvatar, txtAi);
    }
}
