/*
 * Binds the layout_scroll_switcher_item tree: a LinearLayout root holding two RelativeLayouts, a
 * Fresco SimpleDraweeView and two TextViews. inflate builds the views from the layout resource and
 * calls bind. bind finds the five children in a fixed order and stops at the first missing one
 * with an exception naming it. Otherwise it casts the root and creates the binding through the
 * private constructor.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class LayoutScrollSwitcherItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout contentArea;

    /**
     * Typed as SimpleDraweeView, so the view under user_case_icon must be of that class. A plain
     * ImageView there makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final SimpleDraweeView userCaseIcon;

    @NonNull
    public final RelativeLayout userCaseRl1;

    @NonNull
    public final TextView userCaseText;

    @NonNull
    public final TextView userCaseTitle;

    private LayoutScrollSwitcherItemBinding(@NonNull LinearLayout rootView,
                                            @NonNull RelativeLayout contentArea, @NonNull SimpleDraweeView userCaseIcon,
                                            @NonNull RelativeLayout userCaseRl1, @NonNull TextView userCaseText,
                                            @NonNull TextView userCaseTitle) {
        this.rootView = rootView;
        this.contentArea = contentArea;
        this.userCaseIcon = userCaseIcon;
        this.userCaseRl1 = userCaseRl1;
        this.userCaseText = userCaseText;
        this.userCaseTitle = userCaseTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutScrollSwitcherItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutScrollSwitcherItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The third inflater argument stays false even when attachToParent is true. Attaching
        // inside inflate would return parent, and bind would then search the parent instead of
        // this item's root.
        View root = inflater.inflate(R.layout.layout_scroll_switcher_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutScrollSwitcherItemBinding bind(@NonNull View rootView) {

        int id;
        String missingId;
        // Lookups run in the order contentArea, userCaseIcon, userCaseRl1, userCaseText,
        // userCaseTitle. id and missingId are updated just before each one, so on a break they
        // describe the failing child. For example, if user_case_rl1 and user_case_text are both
        // missing, the message names userCaseRl1.
        missingId:
        {
            id = R.id.content_area;
            missingId = "contentArea";
            RelativeLayout contentArea = rootView.findViewById(id);
            if (contentArea == null) {
                break missingId;
            }

            id = R.id.user_case_icon;
            missingId = "userCaseIcon";
            SimpleDraweeView userCaseIcon = rootView.findViewById(id);
            if (userCaseIcon == null) {
                break missingId;
            }

            id = R.id.user_case_rl1;
            missingId = "userCaseRl1";
            RelativeLayout userCaseRl1 = rootView.findViewById(id);
            if (userCaseRl1 == null) {
                break missingId;
            }

            id = R.id.user_case_text;
            missingId = "userCaseText";
            TextView userCaseText = rootView.findViewById(id);
            if (userCaseText == null) {
                break missingId;
            }

            id = R.id.user_case_title;
            missingId = "userCaseTitle";
            TextView userCaseTitle = rootView.findViewById(id);
            if (userCaseTitle == null) {
                break missingId;
            }

            return new LayoutScrollSwitcherItemBinding((LinearLayout) rootView, contentArea, userCaseIcon,
                    userCaseRl1, userCaseText, userCaseTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
