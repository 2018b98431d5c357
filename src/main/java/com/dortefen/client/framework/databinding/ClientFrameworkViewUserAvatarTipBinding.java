/*
 * Holds typed references to the views of the client_framework_view_user_avatar_tip layout: a
 * ConstraintLayout root with two vertical guidelines, six image views and four text views. Callers
 * either inflate the layout through one of the two inflate overloads or hand an already inflated
 * root to bind. Both paths end in bind, which looks up every child by id and only then calls the
 * private constructor. Because the fields are final and filled once, a returned binding has no
 * null view. A layout without one of the ids fails in bind with a NullPointerException naming the
 * first missing field.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.framework.R;

/**
 * ClientFrameworkViewUserAvatarTipBinding binding wrapper for {@link com.dortefen.client.framework.R.layout#client_framework_view_user_avatar_tip}
 */
public final class ClientFrameworkViewUserAvatarTipBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the passed view to ConstraintLayout, so the layout's top
     * element must be one or the cast throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideLineVLeft;

    @NonNull
    public final Guideline guideLineVRight;

    @NonNull
    public final ImageView ivIconDisable;

    @NonNull
    public final ImageView ivIconFake;

    @NonNull
    public final ImageView ivIconMisty;

    @NonNull
    public final ImageView ivIconShelter;

    @NonNull
    public final ImageView ivRightIcon;

    @NonNull
    public final ImageView ivWrongIcon;

    @NonNull
    public final TextView tvIconDesFake;

    @NonNull
    public final TextView tvRightDes;

    @NonNull
    public final TextView tvRightTitle;

    @NonNull
    public final TextView tvWrongTitle;

    /**
     * Only bind calls this, and only after it has found every view, so each argument is non-null.
     */
    private ClientFrameworkViewUserAvatarTipBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull Guideline guideLineVLeft, @NonNull Guideline guideLineVRight,
                                                    @NonNull ImageView ivIconDisable, @NonNull ImageView ivIconFake,
                                                    @NonNull ImageView ivIconMisty, @NonNull ImageView ivIconShelter,
                                                    @NonNull ImageView ivRightIcon, @NonNull ImageView ivWrongIcon,
                                                    @NonNull TextView tvIconDesFake, @NonNull TextView tvRightDes,
                                                    @NonNull TextView tvRightTitle, @NonNull TextView tvWrongTitle) {
        this.rootView = rootView;
        this.guideLineVLeft = guideLineVLeft;
        this.guideLineVRight = guideLineVRight;
        this.ivIconDisable = ivIconDisable;
        this.ivIconFake = ivIconFake;
        this.ivIconMisty = ivIconMisty;
        this.ivIconShelter = ivIconShelter;
        this.ivRightIcon = ivRightIcon;
        this.ivWrongIcon = ivWrongIcon;
        this.tvIconDesFake = tvIconDesFake;
        this.tvRightDes = tvRightDes;
        this.tvRightTitle = tvRightTitle;
        this.tvWrongTitle = tvWrongTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the root gets no layout params from a
     * container; the caller adds it where it is needed.
     */
    @NonNull
    public static ClientFrameworkViewUserAvatarTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false and, when attachToParent is true, adds the root with
     * addView afterward, so parent must then be non-null. Passing parent still lets the inflater
     * build layout params of the parent's type for the root.
     */
    @NonNull
    public static ClientFrameworkViewUserAvatarTipBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.client_framework_view_user_avatar_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the twelve child views in a fixed order inside the labeled block. Before each
     * lookup it records the field name in missingId, so a null result can break out carrying that
     * name. The block returns a binding only when all twelve are found. Example: if every id up to
     * iv_wrong_icon resolves but tv_icon_des_fake does not, missingId is tvIconDesFake when the
     * break runs, and the message reads Missing required view with ID: tvIconDesFake. Only the
     * first missing view in this order is reported.
     */
    @NonNull
    public static ClientFrameworkViewUserAvatarTipBinding bind(@NonNull View rootView) {
        String missingId;
        // Labeled block: a break jumps straight to the throw below and skips the constructor call.
        missingId:
        {
            missingId = "guideLineVLeft";
            Guideline guideLineVLeft = rootView.findViewById(R.id.guide_line_v_left);
            if (guideLineVLeft == null) {
                break missingId;
            }

            missingId = "guideLineVRight";
            Guideline guideLineVRight = rootView.findViewById(R.id.guide_line_v_right);
            if (guideLineVRight == null) {
                break missingId;
            }

            missingId = "ivIconDisable";
            ImageView ivIconDisable = rootView.findViewById(R.id.iv_icon_disable);
            if (ivIconDisable == null) {
                break missingId;
            }

            missingId = "ivIconFake";
            ImageView ivIconFake = rootView.findViewById(R.id.iv_icon_fake);
            if (ivIconFake == null) {
                break missingId;
            }

            missingId = "ivIconMisty";
            ImageView ivIconMisty = rootView.findViewById(R.id.iv_icon_misty);
            if (ivIconMisty == null) {
                break missingId;
            }

            missingId = "ivIconShelter";
            ImageView ivIconShelter = rootView.findViewById(R.id.iv_icon_shelter);
            if (ivIconShelter == null) {
                break missingId;
            }

            missingId = "ivRightIcon";
            ImageView ivRightIcon = rootView.findViewById(R.id.iv_right_icon);
            if (ivRightIcon == null) {
                break missingId;
            }

            missingId = "ivWrongIcon";
            ImageView ivWrongIcon = rootView.findViewById(R.id.iv_wrong_icon);
            if (ivWrongIcon == null) {
                break missingId;
            }

            missingId = "tvIconDesFake";
            TextView tvIconDesFake = rootView.findViewById(R.id.tv_icon_des_fake);
            if (tvIconDesFake == null) {
                break missingId;
            }

            missingId = "tvRightDes";
            TextView tvRightDes = rootView.findViewById(R.id.tv_right_des);
            if (tvRightDes == null) {
                break missingId;
            }

            missingId = "tvRightTitle";
            TextView tvRightTitle = rootView.findViewById(R.id.tv_right_title);
            if (tvRightTitle == null) {
                break missingId;
            }

            missingId = "tvWrongTitle";
            TextView tvWrongTitle = rootView.findViewById(R.id.tv_wrong_title);
            if (tvWrongTitle == null) {
                break missingId;
            }

            return new ClientFrameworkViewUserAvatarTipBinding((ConstraintLayout) rootView,
                    guideLineVLeft, guideLineVRight, ivIconDisable, ivIconFake,
                    ivIconMisty, ivIconShelter, ivRightIcon, ivWrongIcon,
                    tvIconDesFake, tvRightDes, tvRightTitle, tvWrongTitle);
        }
        // Reached only through a break, so missingId holds the name of the lookup that returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
