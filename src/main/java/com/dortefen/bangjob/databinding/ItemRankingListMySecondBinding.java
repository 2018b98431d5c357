/*
 * Binds a second ranking-list item layout that uses the same thirteen view ids as
 * ItemRankingListMyFirstBinding but inflates R.layout.item_ranking_list_my_second. inflate creates
 * that layout and passes its root to bind, or a caller hands bind a view it inflated itself. bind
 * resolves each id in field order and constructs the binding only when none is missing, else it
 * throws at the first gap. The result is an immutable set of view references plus the root.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class ItemRankingListMySecondBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot. It comes from a cast in bind, so the layout's top element
     * has to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public view below is assigned once from bind's lookups and cannot be null, since bind
     * refuses to build an instance while any lookup came back empty.
     */
    @NonNull
    public final SimpleDraweeView imgItemRankingListMy;

    @NonNull
    public final ImageView imgItemRankingListMyIcon;

    @NonNull
    public final TextView indexItemRankingListMy;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llFirstItemRankingListMy;

    @NonNull
    public final LinearLayout llItemRankingListMy;

    @NonNull
    public final TextView tvItemRankingListBrowser;

    @NonNull
    public final TextView tvItemRankingListBussiness;

    @NonNull
    public final TextView tvItemRankingListContent;

    @NonNull
    public final TextView tvItemRankingListDesc;

    @NonNull
    public final TextView tvItemRankingListInteresting;

    @NonNull
    public final TextView tvItemRankingListResume;

    @NonNull
    public final TextView tvItemRankingListTitle;

    /**
     * Plain assignment with no checks of its own. Because most parameters are TextViews, the
     * compiler cannot catch a reordered argument in bind's call.
     */
    private ItemRankingListMySecondBinding(@NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView imgItemRankingListMy, @NonNull ImageView imgItemRankingListMyIcon,
            @NonNull TextView indexItemRankingListMy, @NonNull LinearLayout llContainer,
            @NonNull LinearLayout llFirstItemRankingListMy, @NonNull LinearLayout llItemRankingListMy,
            @NonNull TextView tvItemRankingListBrowser, @NonNull TextView tvItemRankingListBussiness,
            @NonNull TextView tvItemRankingListContent, @NonNull TextView tvItemRankingListDesc,
            @NonNull TextView tvItemRankingListInteresting, @NonNull TextView tvItemRankingListResume,
            @NonNull TextView tvItemRankingListTitle) {
        this.rootView = rootView;
        this.imgItemRankingListMy = imgItemRankingListMy;
        this.imgItemRankingListMyIcon = imgItemRankingListMyIcon;
        this.indexItemRankingListMy = indexItemRankingListMy;
        this.llContainer = llContainer;
        this.llFirstItemRankingListMy = llFirstItemRankingListMy;
        this.llItemRankingListMy = llItemRankingListMy;
        this.tvItemRankingListBrowser = tvItemRankingListBrowser;
        this.tvItemRankingListBussiness = tvItemRankingListBussiness;
        this.tvItemRankingListContent = tvItemRankingListContent;
        this.tvItemRankingListDesc = tvItemRankingListDesc;
        this.tvItemRankingListInteresting = tvItemRankingListInteresting;
        this.tvItemRankingListResume = tvItemRankingListResume;
        this.tvItemRankingListTitle = tvItemRankingListTitle;
    }

    /**
     * Declared to return LinearLayout, which narrows the ViewBinding contract so no cast is needed
     * by callers.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the layout with no parent, so root layout attributes go unused and the returned root
     * is not attached anywhere.
     */
    @NonNull
    public static ItemRankingListMySecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, because the method calls addView on it.
     * With false, the parent only shapes the root's layout params.
     */
    @NonNull
    public static ItemRankingListMySecondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the item's own root, not the parent.
        // The manual addView below does the attaching.
        View root = inflater.inflate(R.layout.item_ranking_list_my_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any attach has already happened, so if bind throws, the half-bound view remains in the
        // parent.
        return bind(root);
    }

    /**
     * Works on any view whose own subtree contains all thirteen ids, because findViewById also
     * checks the view itself and all its descendants.
     */
    @NonNull
    public static ItemRankingListMySecondBinding bind(@NonNull View rootView) {
        // The first view that is not found ends the block; its field name goes into the exception.
        int id;
        // Holds the field name for the current lookup and is what the exception reports after a
        // break.
        String missingName;
        // Each null result breaks out of this block to the one throw that follows it. A full run
        // instead returns from inside the block.
        missingId: {
            id = R.id.img_item_ranking_list_my;
            missingName = "imgItemRankingListMy";
            SimpleDraweeView imgItemRankingListMy = rootView.findViewById(id);
            if (imgItemRankingListMy == null) {
                break missingId;
            }

            id = R.id.img_item_ranking_list_my_icon;
            missingName = "imgItemRankingListMyIcon";
            ImageView imgItemRankingListMyIcon = rootView.findViewById(id);
            if (imgItemRankingListMyIcon == null) {
                break missingId;
            }

            // The id carries a double underscore in the layout XML, and this reference must match
            // it exactly.
            id = R.id.index__item_ranking_list_my;
            missingName = "indexItemRankingListMy";
            TextView indexItemRankingListMy = rootView.findViewById(id);
            if (indexItemRankingListMy == null) {
                break missingId;
            }

            id = R.id.ll_container;
            missingName = "llContainer";
            LinearLayout llContainer = rootView.findViewById(id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.ll_first_item_ranking_list_my;
            missingName = "llFirstItemRankingListMy";
            LinearLayout llFirstItemRankingListMy = rootView.findViewById(id);
            if (llFirstItemRankingListMy == null) {
                break missingId;
            }

            id = R.id.ll_item_ranking_list_my;
            missingName = "llItemRankingListMy";
            LinearLayout llItemRankingListMy = rootView.findViewById(id);
            if (llItemRankingListMy == null) {
                break missingId;
            }

            id = R.id.tv_item_ranking_list_browser;
            missingName = "tvItemRankingListBrowser";
            TextView tvItemRankingListBrowser = rootView.findViewById(id);
            if (tvItemRankingListBrowser == null) {
                break missingId;
            }

            id = R.id.tv_item_ranking_list_bussiness;
            missingName = "tvItemRankingListBussiness";
            TextView tvItemRankingListBussiness = rootView.findViewById(id);
            if (tvItemRankingListBussiness == null) {
                break missingId;
            }

            id = R.id.tv_item_ranking_list_content;
            missingName = "tvItemRankingListContent";
            TextView tvItemRankingListContent = rootView.findViewById(id);
            if (tvItemRankingListContent == null) {
                break missingId;
            }

            id = R.id.tv_item_ranking_list_desc;
            missingName = "tvItemRankingListDesc";
            TextView tvItemRankingListDesc = rootView.findViewById(id);
            if (tvItemRankingListDesc == null) {
                break missingId;
            }

            id = R.id.tv_item_ranking_list_interesting;
            missingName = "tvItemRankingListInteresting";
            TextView tvItemRankingListInteresting = rootView.findViewById(id);
            if (tvItemRankingListInteresting == null) {
                break missingId;
            }

            id = R.id.tv_item_ranking_list_resume;
            missingName = "tvItemRankingListResume";
            TextView tvItemRankingListResume = rootView.findViewById(id);
            if (tvItemRankingListResume == null) {
                break missingId;
            }

            id = R.id.tv_item_ranking_list_title;
            missingName = "tvItemRankingListTitle";
            TextView tvItemRankingListTitle = rootView.findViewById(id);
            if (tvItemRankingListTitle == null) {
                break missingId;
            }

            // Only runs after all thirteen lookups found a view. The argument order mirrors the
            // constructor's parameter list.
            return new ItemRankingListMySecondBinding((LinearLayout) rootView, imgItemRankingListMy,
                imgItemRankingListMyIcon, indexItemRankingListMy, llContainer,
                llFirstItemRankingListMy, llItemRankingListMy, tvItemRankingListBrowser,
                tvItemRankingListBussiness, tvItemRankingListContent, tvItemRankingListDesc,
                tvItemRankingListInteresting, tvItemRankingListResume, tvItemRankingListTitle);
        }
        // For example, if only R.id.tv_item_ranking_list_title is absent, the first twelve checks
        // pass and the message ends with "tvItemRankingListTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
