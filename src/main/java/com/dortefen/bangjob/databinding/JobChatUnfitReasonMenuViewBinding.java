/*
 * Binds the job_chat_unfit_reason_menu_view layout, rooted at a RelativeLayout, to a holder. The
 * holder exposes a confirm Button, a RecyclerView, a title RelativeLayout, a title text and a
 * plain View. inflate builds the tree and calls bind. bind finds the five views by id in a fixed
 * order, stops at the first one absent and throws with its resource name.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobChatUnfitReasonMenuViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final RelativeLayout rvTitleContent;

    /**
     * Typed as plain View, so bind needs no cast for it and any view class under that id is
     * accepted.
     */
    @NonNull
    public final View shadowArea;

    @NonNull
    public final IMTextView tvTitle;

    private JobChatUnfitReasonMenuViewBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnConfirm, @NonNull RecyclerView recycleView,
            @NonNull RelativeLayout rvTitleContent, @NonNull View shadowArea,
            @NonNull IMTextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.recycleView = recycleView;
        this.rvTitleContent = rvTitleContent;
        this.shadowArea = shadowArea;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobChatUnfitReasonMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobChatUnfitReasonMenuViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the inflated root as the return value, so bind
        // always receives this layout's root even when a parent is given.
        View root = inflater.inflate(R.layout.job_chat_unfit_reason_menu_view, parent, false);
        // parent is only touched here; it must be non-null if attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobChatUnfitReasonMenuViewBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // The lookup order decides which id is reported when several are absent: with both
        // btn_confirm and tv_title gone, btn_confirm is the one named.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = (Button) rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.recycle_view;
            RecyclerView recycleView = (RecyclerView) rootView.findViewById(id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.rv_title_content;
            RelativeLayout rvTitleContent = (RelativeLayout) rootView.findViewById(id);
            if (rvTitleContent == null) {
                break missingId;
            }

            id = R.id.shadow_area;
            // No cast, unlike the other lookups, since the field is a plain View.
            View shadowArea = rootView.findViewById(id);
            if (shadowArea == null) {
                break missingId;
            }

            id = R.id.tv_title;
            IMTextView tvTitle = (IMTextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting rootView to RelativeLayout can still throw ClassCastException if the root of
            // the tree is some other type.
            return new JobChatUnfitReasonMenuViewBinding((RelativeLayout) rootView, btnConfirm,
                    recycleView, rvTitleContent, shadowArea, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
