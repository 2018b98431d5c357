/*
 * Binds the cm_framework_suggest_item_bg layout, a LinearLayout root holding a single text view,
 * tv_content. Both inflate overloads end in bind, which finds tv_content and throws a
 * NullPointerException naming tvContent when the layout lacks it.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.framework.R;

/**
 * CmFrameworkSuggestItemBgBinding binding wrapper for {@link com.dortefen.client.framework.R.layout#cm_framework_suggest_item_bg}
 */
public final class CmFrameworkSuggestItemBgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    private CmFrameworkSuggestItemBgBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmFrameworkSuggestItemBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmFrameworkSuggestItemBgBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done by addView below when
        // attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.cm_framework_suggest_item_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmFrameworkSuggestItemBgBinding bind(@NonNull View rootView) {
        String missingId;
        missingId:
        {
            missingId = "tvContent";
            TextView tvContent = rootView.findViewById(R.id.tv_content);
            if (tvContent == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new CmFrameworkSuggestItemBgBinding((LinearLayout) rootView, tvContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
