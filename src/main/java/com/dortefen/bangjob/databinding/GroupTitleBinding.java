/*
 * Binds the group_title layout, which exposes no child views, so the binding carries only its
 * IMRelativeLayout root. inflate builds the root and bind wraps it without any ID lookups.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;

public final class GroupTitleBinding implements ViewBinding {
    @NonNull
    private final IMRelativeLayout rootView;

    private GroupTitleBinding(@NonNull IMRelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupTitleBinding bind(@NonNull View rootView) {
        // With no child views to look up, bind has only two checks: this null test, which throws
        // NullPointerException naming rootView, and the cast below, which throws
        // ClassCastException for a root of any other type.
        if (rootView == null) {
          throw new NullPointerException("rootView");
        }

        return new GroupTitleBinding((IMRelativeLayout) rootView);
    }
}
