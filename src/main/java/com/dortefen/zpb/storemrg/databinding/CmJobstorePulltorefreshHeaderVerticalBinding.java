/*
 * Binds the cm_jobstore_pulltorefresh_header_vertical layout, but its root is the caller's parent
 * container rather than a view created from the layout. inflate adds the layout's views straight
 * into parent and then runs bind on parent itself, so bind searches the whole parent subtree for
 * eight ids. Because the root's type is whatever the caller supplied, it is held and returned as a
 * plain View with no cast. There is no parameterless inflate, since without a parent the views
 * would have nowhere to go.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstorePulltorefreshHeaderVerticalBinding implements ViewBinding {
    /**
     * Equal to the parent passed to inflate, or to whatever view the caller passed to bind
     * directly.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout flInner;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ImageView ivAnimation;

    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final ImageView pullToRefreshImage;

    @NonNull
    public final TextView pullToRefreshText;

    @NonNull
    public final TextView pullToRefreshTextLeft;

    @NonNull
    public final LinearLayout refreshContent;

    private CmJobstorePulltorefreshHeaderVerticalBinding(@NonNull View rootView,
            @NonNull RelativeLayout flInner, @NonNull LinearLayout header,
            @NonNull ImageView ivAnimation, @NonNull ProgressBar progressbar,
            @NonNull ImageView pullToRefreshImage, @NonNull TextView pullToRefreshText,
            @NonNull TextView pullToRefreshTextLeft, @NonNull LinearLayout refreshContent) {
        this.rootView = rootView;
        this.flInner = flInner;
        this.header = header;
        this.ivAnimation = ivAnimation;
        this.progressbar = progressbar;
        this.pullToRefreshImage = pullToRefreshImage;
        this.pullToRefreshText = pullToRefreshText;
        this.pullToRefreshTextLeft = pullToRefreshTextLeft;
        this.refreshContent = refreshContent;
    }

    /**
     * Returns View rather than a layout subclass, because the root's concrete type depends on the
     * caller.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CmJobstorePulltorefreshHeaderVerticalBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Enforces the @NonNull at run time, throwing NullPointerException with the message
        // "parent" before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent because parent is non-null.
        // Its return value is ignored, since bind works on parent directly.
        inflater.inflate(R.layout.cm_jobstore_pulltorefresh_header_vertical, parent);
        // findViewById returns the first matching view anywhere under parent, so the lookups cover
        // parent's existing children as well as the ones just added.
        return bind(parent);
    }

    /**
     * Accepts any View as root. The lookups stop at the first of the eight ids not found, in the
     * order fl_inner, header, iv_animation, progressbar, pull_to_refresh_image,
     * pull_to_refresh_text, pull_to_refresh_text_left, refresh_content.
     */
    @NonNull
    public static CmJobstorePulltorefreshHeaderVerticalBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.fl_inner;
            RelativeLayout flInner = rootView.findViewById(id);
            if (flInner == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayout header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.iv_animation;
            ImageView ivAnimation = rootView.findViewById(id);
            if (ivAnimation == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = rootView.findViewById(id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_image;
            ImageView pullToRefreshImage = rootView.findViewById(id);
            if (pullToRefreshImage == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_text;
            TextView pullToRefreshText = rootView.findViewById(id);
            if (pullToRefreshText == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_text_left;
            TextView pullToRefreshTextLeft = rootView.findViewById(id);
            if (pullToRefreshTextLeft == null) {
                break missingId;
            }

            id = R.id.refresh_content;
            LinearLayout refreshContent = rootView.findViewById(id);
            if (refreshContent == null) {
                break missingId;
            }

            // rootView is passed through unchanged, so getRoot returns exactly the view given to
            // bind.
            return new CmJobstorePulltorefreshHeaderVerticalBinding(rootView, flInner, header,
                    ivAnimation, progressbar, pullToRefreshImage, pullToRefreshText,
                    pullToRefreshTextLeft, refreshContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
