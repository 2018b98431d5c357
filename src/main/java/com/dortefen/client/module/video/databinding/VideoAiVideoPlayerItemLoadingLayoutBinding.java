/*
 * Binds the item loading layout to its IMFrameLayout root and two children, an IMImageView found
 * by R.id.loading_image and an IMTextView found by R.id.text. Both inflate overloads inflate the
 * layout and finish in bind, which checks the children in that order, throws a
 * NullPointerException naming the first missing field, and only then casts the root and builds the
 * binding.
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
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;

public final class VideoAiVideoPlayerItemLoadingLayoutBinding implements ViewBinding {
    @NonNull
    private final IMFrameLayout rootView;

    @NonNull
    public final IMImageView loadingImage;

    @NonNull
    public final IMTextView text;

    private VideoAiVideoPlayerItemLoadingLayoutBinding(@NonNull IMFrameLayout rootView,
            @NonNull IMImageView loadingImage, @NonNull IMTextView text) {
        this.rootView = rootView;
        this.loadingImage = loadingImage;
        this.text = text;
    }

    @Override
    @NonNull
    public IMFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoAiVideoPlayerItemLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoAiVideoPlayerItemLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The one-argument overload passes a null parent and false, so the root comes back
        // detached; with attachToParent true, parent must be non-null because addView is called on
        // it.
        View root = inflater.inflate(R.layout.video_ai_video_player_item_loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoAiVideoPlayerItemLoadingLayoutBinding bind(@NonNull View rootView) {
        String missingId;
        int id;

        id = R.id.loading_image;
        IMImageView loadingImage = rootView.findViewById(id);
        if (loadingImage == null) {
            missingId = "loadingImage";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.text;
        IMTextView text = rootView.findViewById(id);
        if (text == null) {
            missingId = "text";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast runs last, so a root that is not an IMFrameLayout fails with
        // ClassCastException only after both children were found.
        return new VideoAiVideoPlayerItemLoadingLayoutBinding((IMFrameLayout) rootView, loadingImage, text);
    }
}
