/*
 * Inflates the cateing set layout, or wraps an existing one, and resolves ten required children
 * into final typed fields. These are a head bar with its left button and text, a banner, two
 * icons, a main title, a description, a button text and a bottom layout. Both inflate overloads
 * funnel into bind, so every construction path checks the same ids in the same order. bind returns
 * an instance only after all ten lookups succeed. Otherwise it throws a NullPointerException
 * naming the first id, in lookup order, that found nothing.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.banner.Banner;
import com.dortefen.bangjob.R;

/**
 * Instances carry no state beyond the references taken in bind, so callers can keep one binding
 * and read its fields repeatedly without new lookups.
 */
public final class ActivityCateingSetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Banner cateingSetBanner;

    @NonNull
    public final LinearLayout cateingSetBottomLayout;

    @NonNull
    public final IMTextView cateingSetBtn;

    @NonNull
    public final IMTextView cateingSetDescribe;

    @NonNull
    public final RelativeLayout cateingSetHeadbar;

    @NonNull
    public final IMImageView cateingSetIcon;

    @NonNull
    public final IMImageView cateingSetIconReal;

    @NonNull
    public final IMTextView cateingSetMainTitle;

    @NonNull
    public final Button headBarLeftButton;

    @NonNull
    public final IMTextView headBarTextView;

    /**
     * Private, so only bind can build an instance, and only after every reference has been
     * checked. Its argument order must match the call in bind, because several parameters share a
     * type and a swap would still compile.
     */
    private ActivityCateingSetBinding(@NonNull RelativeLayout rootView,
            @NonNull Banner cateingSetBanner, @NonNull LinearLayout cateingSetBottomLayout,
            @NonNull IMTextView cateingSetBtn, @NonNull IMTextView cateingSetDescribe,
            @NonNull RelativeLayout cateingSetHeadbar, @NonNull IMImageView cateingSetIcon,
            @NonNull IMImageView cateingSetIconReal, @NonNull IMTextView cateingSetMainTitle,
            @NonNull Button headBarLeftButton, @NonNull IMTextView headBarTextView) {
        this.rootView = rootView;
        this.cateingSetBanner = cateingSetBanner;
        this.cateingSetBottomLayout = cateingSetBottomLayout;
        this.cateingSetBtn = cateingSetBtn;
        this.cateingSetDescribe = cateingSetDescribe;
        this.cateingSetHeadbar = cateingSetHeadbar;
        this.cateingSetIcon = cateingSetIcon;
        this.cateingSetIconReal = cateingSetIconReal;
        this.cateingSetMainTitle = cateingSetMainTitle;
        this.headBarLeftButton = headBarLeftButton;
        this.headBarTextView = headBarTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCateingSetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to derive layout params from, so the
        // root's layout_ attributes are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCateingSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still gives the root layout params sized for that parent,
        // while attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.activity_cateing_set, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCateingSetBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step assigns id before its lookup, so when a break leaves the block, id still holds
        // the resource whose lookup just failed. For example, if the banner is found but the
        // bottom layout is not, the message names cateing_set_bottom_layout and the remaining
        // eight ids are never checked.
        missingId: {
            id = R.id.cateing_set_banner;
            Banner cateingSetBanner = rootView.findViewById(id);
            if (cateingSetBanner == null) {
                break missingId;
            }

            id = R.id.cateing_set_bottom_layout;
            LinearLayout cateingSetBottomLayout = rootView.findViewById(id);
            if (cateingSetBottomLayout == null) {
                break missingId;
            }

            id = R.id.cateing_set_btn;
            IMTextView cateingSetBtn = rootView.findViewById(id);
            if (cateingSetBtn == null) {
                break missingId;
            }

            id = R.id.cateing_set_describe;
            IMTextView cateingSetDescribe = rootView.findViewById(id);
            if (cateingSetDescribe == null) {
                break missingId;
            }

            id = R.id.cateing_set_headbar;
            RelativeLayout cateingSetHeadbar = rootView.findViewById(id);
            if (cateingSetHeadbar == null) {
                break missingId;
            }

            id = R.id.cateing_set_icon;
            IMImageView cateingSetIcon = rootView.findViewById(id);
            if (cateingSetIcon == null) {
                break missingId;
            }

            id = R.id.cateing_set_icon_real;
            IMImageView cateingSetIconReal = rootView.findViewById(id);
            if (cateingSetIconReal == null) {
                break missingId;
            }

            id = R.id.cateing_set_main_title;
            IMTextView cateingSetMainTitle = rootView.findViewById(id);
            if (cateingSetMainTitle == null) {
                break missingId;
            }

            // The head bar button and text are searched from the root like every other child, so
            // they may sit at any depth under it, inside the head bar layout or elsewhere.
            id = R.id.head_bar_left_button;
            Button headBarLeftButton = rootView.findViewById(id);
            if (headBarLeftButton == null) {
                break missingId;
            }

            id = R.id.head_bar_text_view;
            IMTextView headBarTextView = rootView.findViewById(id);
            if (headBarTextView == null) {
                break missingId;
            }

            // Runs only after all ten lookups succeed. The cast requires the layout's outermost
            // element to be a RelativeLayout.
            return new ActivityCateingSetBinding((RelativeLayout) rootView, cateingSetBanner,
                    cateingSetBottomLayout, cateingSetBtn, cateingSetDescribe, cateingSetHeadbar,
                    cateingSetIcon, cateingSetIconReal, cateingSetMainTitle, headBarLeftButton,
                    headBarTextView);
        }
        // Only one id is ever reported, even when several views are absent, because the block
        // stops at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
