/*
 * Binds header_fragment_management_card, whose root is a CardView holding a
 * TabManagementHeaderNotifyView and a RecyclerView. The inflate overloads create that root and
 * pass it to bind. bind requires both children and returns a binding whose getRoot yields the
 * CardView itself. Nothing here configures the views it finds; it only locates and stores them.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.view.TabManagementHeaderNotifyView;

public final class HeaderFragmentManagementCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Typed as TabManagementHeaderNotifyView, so the view under layout_notify must be that class
     * or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TabManagementHeaderNotifyView layoutNotify;

    @NonNull
    public final RecyclerView scoreRecyclerView;

    private HeaderFragmentManagementCardBinding(@NonNull CardView rootView,
            @NonNull TabManagementHeaderNotifyView layoutNotify,
            @NonNull RecyclerView scoreRecyclerView) {
        this.rootView = rootView;
        this.layoutNotify = layoutNotify;
        this.scoreRecyclerView = scoreRecyclerView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderFragmentManagementCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies LayoutParams while inflating; the card is added to it only when
     * attachToParent is true, and that case needs a non-null parent.
     */
    @NonNull
    public static HeaderFragmentManagementCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_fragment_management_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is layout_notify, then score_recycler_view; the first null result stops the
     * search and its field name becomes the exception message.
     */
    @NonNull
    public static HeaderFragmentManagementCardBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        missingId: {
            missingId = "layoutNotify";
            TabManagementHeaderNotifyView layoutNotify = rootView.findViewById(R.id.layout_notify);
            if (layoutNotify == null) {
                break missingId;
            }

            missingId = "scoreRecyclerView";
            RecyclerView scoreRecyclerView = rootView.findViewById(R.id.score_recycler_view);
            if (scoreRecyclerView == null) {
                break missingId;
            }

            // Requires the layout root to be a CardView; a root of another class passes both
            // lookups and then fails here with ClassCastException.
            return new HeaderFragmentManagementCardBinding((CardView) rootView, layoutNotify,
                    scoreRecyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
