/*
 * Binds the dialog_ai_reply_publish_job layout to twelve typed, final view references, with an
 * IMFrameLayout as root. Either inflate overload inflates the layout and passes its root to bind.
 * bind resolves the twelve IDs in alphabetical order of field names and throws a
 * NullPointerException naming the first one it cannot find; otherwise it constructs the binding.
 * Because construction happens only after every lookup succeeds, callers can use any field without
 * a null check. Nothing is shared across instances, and each binding is tied to the one root
 * handed to bind.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class DialogAiReplyPublishJobBinding implements ViewBinding {

    /**
     * Exposed only through getRoot, which returns it as IMFrameLayout rather than as a plain View.
     */
    private final IMFrameLayout rootView;

    @NonNull
    public final IMLinearLayout background;

    @NonNull
    public final IMImageView imAlertIcon;

    @NonNull
    public final IMTextView imAlertMessage;

    @NonNull
    public final IMButton imAlertNegative;

    /**
     * The three IMView fields are checked in bind just like the buttons, so the layout must
     * contain each of them for bind to succeed.
     */
    @NonNull
    public final IMView imAlertNegativeLine;

    @NonNull
    public final IMButton imAlertNeutral;

    @NonNull
    public final IMView imAlertNeutralLine;

    @NonNull
    public final IMButton imAlertPositive;

    @NonNull
    public final IMView imAlertSingleLine;

    @NonNull
    public final IMTextView imAlertTitle;

    @NonNull
    public final IMLinearLayout imAlertTitleLayout;

    @NonNull
    public final IMLinearLayout positiveCancelLayout;

    /**
     * Reached only from bind; its arguments have all passed the null checks there.
     */
    private DialogAiReplyPublishJobBinding(
            @NonNull IMFrameLayout rootView,
            @NonNull IMLinearLayout background,
            @NonNull IMImageView imAlertIcon,
            @NonNull IMTextView imAlertMessage,
            @NonNull IMButton imAlertNegative,
            @NonNull IMView imAlertNegativeLine,
            @NonNull IMButton imAlertNeutral,
            @NonNull IMView imAlertNeutralLine,
            @NonNull IMButton imAlertPositive,
            @NonNull IMView imAlertSingleLine,
            @NonNull IMTextView imAlertTitle,
            @NonNull IMLinearLayout imAlertTitleLayout,
            @NonNull IMLinearLayout positiveCancelLayout) {
        this.rootView = rootView;
        this.background = background;
        this.imAlertIcon = imAlertIcon;
        this.imAlertMessage = imAlertMessage;
        this.imAlertNegative = imAlertNegative;
        this.imAlertNegativeLine = imAlertNegativeLine;
        this.imAlertNeutral = imAlertNeutral;
        this.imAlertNeutralLine = imAlertNeutralLine;
        this.imAlertPositive = imAlertPositive;
        this.imAlertSingleLine = imAlertSingleLine;
        this.imAlertTitle = imAlertTitle;
        this.imAlertTitleLayout = imAlertTitleLayout;
        this.positiveCancelLayout = positiveCancelLayout;
    }

    @NonNull
    @Override
    public IMFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAiReplyPublishJobBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root carries no layout params from the inflater.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAiReplyPublishJobBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind needs;
        // attachment, if requested, is done separately below.
        View root = inflater.inflate(R.layout.dialog_ai_reply_publish_job, parent, false);
        // Requires a non-null parent when attachToParent is true; a null parent makes addView
        // throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAiReplyPublishJobBinding bind(@NonNull View rootView) {
        // Each lookup records the field name so a missing view can be reported by name.
        int id;
        // Updated before each lookup so that, on a break, it names exactly the view that was not
        // found.
        String missingId;
        // Breaking out of this label skips the return and lands on the throw. Lookups stop at the
        // first null, so when im_alert_icon and positive_cancel_layout are both missing, only
        // imAlertIcon appears in the message.
        missingId: {
            id = R.id.background;
            missingId = "background";
            // findViewById covers rootView itself and all its descendants; if a view has this ID
            // but is not an IMLinearLayout, the implied generic cast throws ClassCastException
            // first.
            IMLinearLayout background = rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }

            id = R.id.im_alert_icon;
            missingId = "imAlertIcon";
            IMImageView imAlertIcon = rootView.findViewById(id);
            if (imAlertIcon == null) {
                break missingId;
            }

            id = R.id.im_alert_message;
            missingId = "imAlertMessage";
            IMTextView imAlertMessage = rootView.findViewById(id);
            if (imAlertMessage == null) {
                break missingId;
            }

            id = R.id.im_alert_negative;
            missingId = "imAlertNegative";
            IMButton imAlertNegative = rootView.findViewById(id);
            if (imAlertNegative == null) {
                break missingId;
            }

            id = R.id.im_alert_negative_line;
            missingId = "imAlertNegativeLine";
            // Accepts any view whose class is IMView or a subclass of it.
            IMView imAlertNegativeLine = rootView.findViewById(id);
            if (imAlertNegativeLine == null) {
                break missingId;
            }

            id = R.id.im_alert_neutral;
            missingId = "imAlertNeutral";
            IMButton imAlertNeutral = rootView.findViewById(id);
            if (imAlertNeutral == null) {
                break missingId;
            }

            id = R.id.im_alert_neutral_line;
            missingId = "imAlertNeutralLine";
            IMView imAlertNeutralLine = rootView.findViewById(id);
            if (imAlertNeutralLine == null) {
                break missingId;
            }

            id = R.id.im_alert_positive;
            missingId = "imAlertPositive";
            IMButton imAlertPositive = rootView.findViewById(id);
            if (imAlertPositive == null) {
                break missingId;
            }

            id = R.id.im_alert_single_line;
            missingId = "imAlertSingleLine";
            IMView imAlertSingleLine = rootView.findViewById(id);
            if (imAlertSingleLine == null) {
                break missingId;
            }

            id = R.id.im_alert_title;
            missingId = "imAlertTitle";
            IMTextView imAlertTitle = rootView.findViewById(id);
            if (imAlertTitle == null) {
                break missingId;
            }

            id = R.id.im_alert_title_layout;
            missingId = "imAlertTitleLayout";
            IMLinearLayout imAlertTitleLayout = rootView.findViewById(id);
            if (imAlertTitleLayout == null) {
                break missingId;
            }

            id = R.id.positive_cancel_layout;
            missingId = "positiveCancelLayout";
            IMLinearLayout positiveCancelLayout = rootView.findViewById(id);
            if (positiveCancelLayout == null) {
                break missingId;
            }

            // Casting rootView requires the layout's root element to be an IMFrameLayout; another
            // root class throws ClassCastException only after all twelve lookups pass.
            return new DialogAiReplyPublishJobBinding((IMFrameLayout) rootView, background,
                    imAlertIcon, imAlertMessage, imAlertNegative, imAlertNegativeLine,
                    imAlertNeutral, imAlertNeutralLine, imAlertPositive, imAlertSingleLine,
                    imAlertTitle, imAlertTitleLayout, positiveCancelLayout);
        }
        // missingId is assigned before every break, so the message always names a field, e.g.
        // "Missing required view with ID: imAlertNeutral" when im_alert_neutral is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
