/*
 * Binds the top loading layout, whose IMFrameLayout root holds one required IMImageView found by
 * R.id.loading_image. Both inflate overloads inflate the layout without attaching through the
 * inflater and end in bind, which throws a NullPointerException naming loadingImage when that
 * child is absent and otherwise casts the root and returns the binding.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.client.module.video.R;

public final class VideoAiVideoPlayerItemLoadingTopLayoutBinding implements ViewBinding {
    @NonNull
    private final IMFrameLayout rootView;

    @NonNull
    public final IMImageView loadingImage;

    private VideoAiVideoPlayerItemLoadingTopLayoutBinding(@NonNull IMFrameLayout rootView,
            @NonNull IMImageView loadingImage) {
        this.rootView = rootView;
        this.loadingImage = loadingImage;
    }

    @Override
    @NonNull
    public IMFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoAiVideoPlayerItemLoadingTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoAiVideoPlayerItemLoadingTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_ai_video_player_item_loading_top_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoAiVideoPlayerItemLoadingTopLayoutBinding bind(@NonNull View rootView) {
        String missingId;
        int id;

        // The item loading layout binding looks up the same id name; findViewById searches only
        // the tree under the given root, so the two bindings never pick up each other's views.
        id = R.id.loading_image;
        IMImageView loadingImage = rootView.findViewById(id);
        if (loadingImage == null) {
            missingId = "loadingImage";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Casting here means a root of any class other than IMFrameLayout fails with
        // ClassCastException, even when loadingImage was found.
        return new VideoAiVideoPlayerItemLoadingTopLayoutBinding((IMFrameLayout) rootView, loadingImage);
    }
}
