/*
 * Binds the three views of the dialog_pre_guide_location_permissions_allow layout under a
 * RelativeLayout root: two text views and one plain View. inflate builds the tree and hands its
 * top view to bind, which looks each view up by ID in order and throws naming the first missing
 * one, so every field of a returned binding is set.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.publish.R;

public final class DialogPreGuideLocationPermissionsAllowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView imAlertNegative;

  @NonNull
  public final TextView imAlertPositive;

  /**
   * Held as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View imAlertSecondLine;

  private DialogPreGuideLocationPermissionsAllowBinding(@NonNull RelativeLayout rootView,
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
  public static DialogPreGuideLocationPermissionsAllowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreGuideLocationPermissionsAllowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root rather than parent, which the
    // RelativeLayout cast in bind relies on; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_pre_guide_location_permissions_allow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreGuideLocationPermissionsAllowBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missing;
    // Each break skips the constructor and goes to the throw; if only im_alert_second_line is
    // absent, the first two lookups pass and the message ends with imAlertSecondLine.
    missingId: {
      missing = "imAlertNegative";
      TextView imAlertNegative = rootView.findViewById(R.id.im_alert_negative);
      if (imAlertNegative == null) {
        break missingId;
      }

      missing = "imAlertPositive";
      TextView imAlertPositive = rootView.findViewById(R.id.im_alert_positive);
      if (imAlertPositive == null) {
        break missingId;
      }

      missing = "imAlertSecondLine";
      View imAlertSecondLine = rootView.findViewById(R.id.im_alert_second_line);
      if (imAlertSecondLine == null) {
        break missingId;
      }

      return new DialogPreGuideLocationPermissionsAllowBinding((RelativeLayout) rootView,
          imAlertNegative, imAlertPositive, imAlertSecondLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}
