/*
 * Binds the listview_empty_temp_ranking_list tree: a RelativeLayout root with an image, an
 * AppCompat text view, two RelativeLayouts and an IMButton. Either inflate overload inflates the
 * resource and hands the root to bind, which is the only path to the private constructor. bind
 * finds five children in a fixed order and throws, naming the first one absent. A returned binding
 * therefore always holds five non-null views and a root already cast to RelativeLayout.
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

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangjob.R;

public final class ListviewEmptyTempRankingListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView actimgRankingListNodata;

    @NonNull
    public final AppCompatTextView acttvRankingListNodata;

    @NonNull
    public final RelativeLayout llRankingListEmptyContainer;

    /**
     * The one child whose id is not shared with ListviewEmptyErrorRankingListBinding. It must be
     * an IMButton, or bind throws ClassCastException.
     */
    @NonNull
    public final IMButton rankingListEmptyBtn;

    @NonNull
    public final RelativeLayout rlItemRanking;

    private ListviewEmptyTempRankingListBinding(@NonNull RelativeLayout rootView,
                                                @NonNull ImageView actimgRankingListNodata,
                                                @NonNull AppCompatTextView acttvRankingListNodata,
                                                @NonNull RelativeLayout llRankingListEmptyContainer,
                                                @NonNull IMButton rankingListEmptyBtn,
                                                @NonNull RelativeLayout rlItemRanking) {
        this.rootView = rootView;
        this.actimgRankingListNodata = actimgRankingListNodata;
        this.acttvRankingListNodata = acttvRankingListNodata;
        this.llRankingListEmptyContainer = llRankingListEmptyContainer;
        this.rankingListEmptyBtn = rankingListEmptyBtn;
        this.rlItemRanking = rlItemRanking;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewEmptyTempRankingListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so no container is touched and
        // the root is returned detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewEmptyTempRankingListBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false whatever attachToParent is. Passing true would make
        // inflate return parent, and bind would then run its lookups and its cast on the wrong
        // view.
        View root = inflater.inflate(R.layout.listview_empty_temp_ranking_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewEmptyTempRankingListBinding bind(@NonNull View rootView) {

        int id;
        String missingId;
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

            // Checked fourth, after the container. If both the button and rl_item_ranking are
            // missing, the message names rankingListEmptyBtn, because the block exits at the first
            // failed check.
            id = R.id.ranking_list_empty_btn;
            missingId = "rankingListEmptyBtn";
            IMButton rankingListEmptyBtn = rootView.findViewById(id);
            if (rankingListEmptyBtn == null) {
                break missingId;
            }

            id = R.id.rl_item_ranking;
            missingId = "rlItemRanking";
            RelativeLayout rlItemRanking = rootView.findViewById(id);
            if (rlItemRanking == null) {
                break missingId;
            }

            return new ListviewEmptyTempRankingListBinding((RelativeLayout) rootView,
                    actimgRankingListNodata, acttvRankingListNodata, llRankingListEmptyContainer,
                    rankingListEmptyBtn, rlItemRanking);
        }
        // Reached only by a break from the block above. A successful pass returns before this
        // line, so missingId is always set when the throw runs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
