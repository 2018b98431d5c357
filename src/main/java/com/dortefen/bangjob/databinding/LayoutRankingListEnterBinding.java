/*
 * Wraps the layout_ranking_list_enter tree, a RelativeLayout root with one required TextView
 * child, tvItemRankingListTitle. Callers can inflate it through either inflate overload or bind an
 * existing view. All paths end in bind, which finds the child by id before constructing the
 * object.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class LayoutRankingListEnterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvItemRankingListTitle;

    /**
     * Private, so every instance comes from bind and its child reference has already been checked
     * for null.
     */
    private LayoutRankingListEnterBinding(@NonNull RelativeLayout rootView,
                                          @NonNull TextView tvItemRankingListTitle) {
        this.rootView = rootView;
        this.tvItemRankingListTitle = tvItemRankingListTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRankingListEnterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRankingListEnterBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_ranking_list_enter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRankingListEnterBinding bind(@NonNull View rootView) {

        int id;
        String missingId;
        // With only one child, the labeled block has a single exit: if the title view is absent,
        // missingId already holds tvItemRankingListTitle when the break reaches the throw below.
        missingId:
        {
            id = R.id.tv_item_ranking_list_title;
            missingId = "tvItemRankingListTitle";
            TextView tvItemRankingListTitle = rootView.findViewById(id);
            if (tvItemRankingListTitle == null) {
                break missingId;
            }

            return new LayoutRankingListEnterBinding((RelativeLayout) rootView,
                    tvItemRankingListTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
