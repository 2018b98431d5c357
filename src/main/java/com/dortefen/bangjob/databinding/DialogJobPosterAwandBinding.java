/*
 * Binds the dialog_job_poster_awand layout, rooted at an IMLinearLayout, to a background
 * container, a negative image, a positive button and a message container. The inflate overloads
 * build the tree and defer to bind. bind resolves each ID in turn and creates the instance only
 * when all four views exist. The first absent ID causes a NullPointerException that names it.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class DialogJobPosterAwandBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    /**
     * Found by R.id.background inside the root. Because findViewById also checks the root itself,
     * this field and rootView are the same object if the root carries that ID.
     */
    @NonNull
    public final IMLinearLayout background;

    /**
     * The negative action is a plain ImageView while the positive one is an IMButton, so the two
     * lookups require different view classes.
     */
    @NonNull
    public final ImageView imAlertNegative;

    @NonNull
    public final IMButton imAlertPositive;

    @NonNull
    public final LinearLayout layoutMsg;

    /**
     * Private, so every instance is built by bind from views already confirmed non-null.
     */
    private DialogJobPosterAwandBinding(@NonNull IMLinearLayout rootView,
                                        @NonNull IMLinearLayout background,
                                        @NonNull ImageView imAlertNegative,
                                        @NonNull IMButton imAlertPositive,
                                        @NonNull LinearLayout layoutMsg) {
        this.rootView = rootView;
        this.background = background;
        this.imAlertNegative = imAlertNegative;
        this.imAlertPositive = imAlertPositive;
        this.layoutMsg = layoutMsg;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogJobPosterAwandBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogJobPosterAwandBinding inflate(@NonNull final LayoutInflater inflater,
                                                      final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root that bind casts.
        // Attaching, when asked for, happens through addView and needs a non-null parent.
        final View root = inflater.inflate(R.layout.dialog_job_poster_awand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Checks background, im_alert_negative, im_alert_positive and layout_msg, in that order. For
     * instance, with im_alert_positive absent, the first two pass and the exception names
     * imAlertPositive without ever looking up layout_msg.
     */
    @NonNull
    public static DialogJobPosterAwandBinding bind(@NonNull final View rootView) {
        String missingId = null;

        final IMLinearLayout background = rootView.findViewById(R.id.background);
        if (background == null) {
            missingId = "background";
        } else {
            final ImageView imAlertNegative = rootView.findViewById(R.id.im_alert_negative);
            if (imAlertNegative == null) {
                missingId = "imAlertNegative";
            } else {
                final IMButton imAlertPositive = rootView.findViewById(R.id.im_alert_positive);
                if (imAlertPositive == null) {
                    missingId = "imAlertPositive";
                } else {
                    final LinearLayout layoutMsg = rootView.findViewById(R.id.layout_msg);
                    if (layoutMsg == null) {
                        missingId = "layoutMsg";
                    } else {
                        // The root must be an IMLinearLayout. The cast is attempted only after
                        // every child lookup succeeds.
                        return new DialogJobPosterAwandBinding((IMLinearLayout) rootView, background,
                                imAlertNegative, imAlertPositive, layoutMsg);
                    }
                }
            }
        }
        // missingId is assigned on each failing branch, so the message always ends with the first
        // missing field name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
