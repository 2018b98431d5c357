/*
 * Binds the listview_empty_error_ranking_list tree: a RelativeLayout root with an image, an
 * AppCompat text view and two nested RelativeLayouts. Both inflate overloads inflate the layout
 * and delegate to bind. bind finds the four children in order and calls the private constructor
 * only when all of them exist; otherwise it throws with the first missing field name. The same
 * four ids are also bound by ListviewEmptyTempRankingListBinding, which adds a button.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class ListviewEmptyErrorRankingListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as ImageView, so any ImageView subclass under actimg_ranking_list_nodata, including
     * AppCompat ones, satisfies the lookup.
     */
    @NonNull
    public final ImageView actimgRankingListNodata;

    @NonNull
    public final AppCompatTextView acttvRankingListNodata;

    /**
     * Bound as RelativeLayout. Any other view class under ll_ranking_list_empty_container fails in
     * bind with ClassCastException.
     */
    @NonNull
    public final RelativeLayout llRankingListEmptyContainer;

    @NonNull
    public final RelativeLayout rlItemRanking;

    private ListviewEmptyErrorRankingListBinding(@NonNull RelativeLayout rootView,
                                                 @NonNull ImageView actimgRankingListNodata,
                                                 @NonNull AppCompatTextView acttvRankingListNodata,
                                                 @NonNull RelativeLayout llRankingListEmptyContainer,
                                                 @NonNull RelativeLayout rlItemRanking) {
        this.rootView = rootView;
        this.actimgRankingListNodata = actimgRankingListNodata;
        this.acttvRankingListNodata = acttvRankingListNodata;
        this.llRankingListEmptyContainer = llRankingListEmptyContainer;
        this.rlItemRanking = rlItemRanking;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewEmptyErrorRankingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewEmptyErrorRankingListBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listview_empty_error_ranking_list, parent, false);
        // Attaching needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewEmptyErrorRankingListBinding bind(@NonNull View rootView) {

        int id;
        String missingId;
        // The first failing lookup decides the message. With only rl_item_ranking absent, the
        // first three lookups pass, the fourth breaks, and the exception reads Missing required
        // view with ID: rlItemRanking.
        missingId:
        {
            id = R.id.actimg_ranking_list_nodata;
            missingId = "actimgRankingListNodata";
            ImageView actimgRankingListNodata = rootView.findViewById(id);
            if (actimgRankingListNodata == null) {
                break missingId;
            }

            id = R.id.acttv_ranking_list_nodata;
            missingId = "acttvRankingListNodata";
            AppCompatTextView acttvRankingListNodata = rootView.findViewById(id);
            if (acttvRankingListNodata == null) {
                break missingId;
            }

            id = R.id.ll_ranking_list_empty_container;
            missingId = "llRankingListEmptyContainer";
            RelativeLayout llRankingListEmptyContainer = rootView.findViewById(id);
            if (llRankingListEmptyContainer == null) {
                break missingId;
            }

            id = R.id.rl_item_ranking;
            missingId = "rlItemRanking";
            RelativeLayout rlItemRanking = rootView.findViewById(id);
            if (rlItemRanking == null) {
                break missingId;
            }

            return new ListviewEmptyErrorRankingListBinding((RelativeLayout) rootView,
                    actimgRankingListNodata, acttvRankingListNodata, llRankingListEmptyContainer,
                    rlItemRanking);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
