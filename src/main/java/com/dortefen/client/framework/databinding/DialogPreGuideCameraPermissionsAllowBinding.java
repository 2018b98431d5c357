/*
 * Binds the dialog_pre_guide_camera_permissions_allow layout: a RelativeLayout root with a
 * negative and a positive text button and a plain View between them. Callers inflate through
 * either overload or pass an existing root to bind. Both paths look up the three children by id
 * and build the binding only when all of them exist.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.framework.R;

/**
 * DialogPreGuideCameraPermissionsAllowBinding binding wrapper for {@link com.dortefen.client.framework.R.layout#dialog_pre_guide_camera_permissions_allow}
 */
public final class DialogPreGuideCameraPermissionsAllowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView imAlertNegative;

    @NonNull
    public final TextView imAlertPositive;

    /**
     * Typed as View rather than a widget, so any view type under that id satisfies the lookup.
     */
    @NonNull
    public final View imAlertSecondLine;

    private DialogPreGuideCameraPermissionsAllowBinding(@NonNull RelativeLayout rootView,
                                                        @NonNull TextView imAlertNegative, @NonNull TextView imAlertPositive,
                                                        @NonNull View imAlertSecondLine) {
        this.rootView = rootView;
        this.imAlertNegative = imAlertNegative;
        this.imAlertPositive = imAlertPositive;
        this.imAlertSecondLine = imAlertSecondLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPreGuideCameraPermissionsAllowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPreGuideCameraPermissionsAllowBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false. When attachToParent is true the root is added with
        // addView afterward, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.dialog_pre_guide_camera_permissions_allow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the three ids in this order: negative, positive, then the line view, setting
     * missingId before each lookup. Example: if im_alert_positive is absent, the first lookup
     * succeeds, missingId becomes imAlertPositive, and the break skips the rest so the throw
     * reports that name. The root must be a RelativeLayout for the cast in the return.
     */
    @NonNull
    public static DialogPreGuideCameraPermissionsAllowBinding bind(@NonNull View rootView) {
        String missingId;
        missingId:
        {
            missingId = "imAlertNegative";
            TextView imAlertNegative = rootView.findViewById(R.id.im_alert_negative);
            if (imAlertNegative == null) {
                break missingId;
            }

            missingId = "imAlertPositive";
            TextView imAlertPositive = rootView.findViewById(R.id.im_alert_positive);
            if (imAlertPositive == null) {
                break missingId;
            }

            missingId = "imAlertSecondLine";
            View imAlertSecondLine = rootView.findViewById(R.id.im_alert_second_line);
            if (imAlertSecondLine == null) {
                break missingId;
            }

            return new DialogPreGuideCameraPermissionsAllowBinding((RelativeLayout) rootView,
                    imAlertNegative, imAlertPositive, imAlertSecondLine);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
