/*
 * Exposes the dialog_job_position_selection layout as fields for a close image, a loading frame, a
 * RecyclerView and a title. The two inflate methods build the tree from that layout and hand its
 * root to bind. bind finds the four IDs one after another and constructs the instance only when
 * all exist. Otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class DialogJobPositionSelectionBinding implements ViewBinding {
    /**
     * Typed as a plain RelativeLayout, so any RelativeLayout or subclass at the layout's root
     * passes the cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final FrameLayout layoutLoading;

    /**
     * Only located here. The binding sets no adapter or layout manager, so the caller must
     * configure the RecyclerView before it shows items.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    /**
     * Private, so bind is the only path to an instance, and it passes only views already checked
     * non-null.
     */
    private DialogJobPositionSelectionBinding(@NonNull RelativeLayout rootView,
                                              @NonNull ImageView imgClose,
                                              @NonNull FrameLayout layoutLoading,
                                              @NonNull RecyclerView recyclerView,
                                              @NonNull TextView title) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.layoutLoading = layoutLoading;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogJobPositionSelectionBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogJobPositionSelectionBinding inflate(@NonNull final LayoutInflater inflater,
                                                            final ViewGroup parent, final boolean attachToParent) {
        // Passing false makes inflate return the layout root instead of parent. When
        // attachToParent is true, parent must be non-null for the addView that follows.
        final View root = inflater.inflate(R.layout.dialog_job_position_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Lookups run in the order img_close, layout_loading, recycler_view, title. If both
     * layout_loading and title are absent, the message names only layoutLoading, because the
     * search stops there.
     */
    @NonNull
    public static DialogJobPositionSelectionBinding bind(@NonNull final View rootView) {
        String missingId = null;

        final ImageView imgClose = rootView.findViewById(R.id.img_close);
        if (imgClose == null) {
            missingId = "imgClose";
        } else {
            final FrameLayout layoutLoading = rootView.findViewById(R.id.layout_loading);
            if (layoutLoading == null) {
                missingId = "layoutLoading";
            } else {
                final RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
                if (recyclerView == null) {
                    missingId = "recyclerView";
                } else {
                    final TextView title = rootView.findViewById(R.id.title);
                    if (title == null) {
                        missingId = "title";
                    } else {
                        // The cast runs after all four children are found. A root that is not a
                        // RelativeLayout then throws ClassCastException.
                        return new DialogJobPositionSelectionBinding((RelativeLayout) rootView, imgClose,
                                layoutLoading, recyclerView, title);
                    }
                }
            }
        }
        // Every failing branch sets missingId, so the concatenation always has a field-style name
        // to append.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
