/*
 * Binds R.layout.job_resume_flag_menu_view, exposing a close button, a plain View, a RecyclerView
 * and a title text view under the root LinearLayout. inflate builds the tree and calls bind, which
 * resolves the four ids in order and either returns a complete binding or throws naming the first
 * missing id. The RecyclerView is only located here; this class sets no adapter or layout manager
 * on it.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobResumeFlagMenuViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IMImageButton btnClose;

    /**
     * Typed as plain View, so any view class under dismiss_view passes the lookup.
     */
    @NonNull
    public final View dismissView;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final IMTextView tvTitle;

    private JobResumeFlagMenuViewBinding(@NonNull LinearLayout rootView,
            @NonNull IMImageButton btnClose, @NonNull View dismissView,
            @NonNull RecyclerView recycleView, @NonNull IMTextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.dismissView = dismissView;
        this.recycleView = recycleView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobResumeFlagMenuViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobResumeFlagMenuViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false so the inflater returns the menu root; when attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.job_resume_flag_menu_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobResumeFlagMenuViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_close;
            IMImageButton btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.dismiss_view;
            View dismissView = rootView.findViewById(id);
            if (dismissView == null) {
                break missingId;
            }

            id = R.id.recycle_view;
            RecyclerView recycleView = rootView.findViewById(id);
            if (recycleView == null) {
                break missingId;
            }

            // Last lookup; the binding is built only if this one also succeeds.
            id = R.id.tv_title;
            IMTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout,
            // even after all four lookups succeeded.
            return new JobResumeFlagMenuViewBinding((LinearLayout) rootView, btnClose, dismissView,
                    recycleView, tvTitle);
        }
        // id holds whichever lookup failed, turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
