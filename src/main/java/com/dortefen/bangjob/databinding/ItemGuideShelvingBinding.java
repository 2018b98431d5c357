/*
 * Binds the item_guide_shelving layout, whose root is a FrameLayout, to a single required text
 * child. inflate builds the tree and bind looks up tv_content, throwing a NullPointerException
 * with its resource name if it is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class ItemGuideShelvingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The root itself cast to FrameLayout, so flParent and getRoot() are the same view.
     */
    @NonNull
    public final FrameLayout flParent;

    @NonNull
    public final TextView tvContent;

    private ItemGuideShelvingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flParent,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.flParent = flParent;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGuideShelvingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGuideShelvingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_guide_shelving, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, since the root is added to it
            // here before binding.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGuideShelvingBinding bind(@NonNull View rootView) {
        // A root of any other class throws ClassCastException here, before the tv_content check.
        FrameLayout flParent = (FrameLayout) rootView;

        int id = R.id.tv_content;
        TextView tvContent = rootView.findViewById(id);
        // Only one id is required, so the check is inline instead of using a labelled block.
        if (tvContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemGuideShelvingBinding((FrameLayout) rootView, flParent, tvContent);
    }
}
