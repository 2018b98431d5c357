/*
 * Gives typed access to layout dialog_pre_guide_location_permissions_allow, whose RelativeLayout
 * root holds two TextViews and one plain View. The inflate overloads delegate to bind, which
 * resolves the three views by ID in field order. It then either builds the binding or throws an
 * exception naming the first missing view.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.module.companydetail.R;

public final class DialogPreGuideLocationPermissionsAllowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView imAlertNegative;

  @NonNull
  public final TextView imAlertPositive;

  /**
   * Typed as a plain View, so any view class carrying im_alert_second_line satisfies the lookup.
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
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreGuideLocationPermissionsAllowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, so inflate returns the layout root
    // itself rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.dialog_pre_guide_location_permissions_allow, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreGuideLocationPermissionsAllowBinding bind(@NonNull View rootView) {
    String missingId;
    // Each null lookup records the field name and exits the block. For example, a layout lacking
    // im_alert_positive but holding the other two views produces "Missing required view with ID:
    // imAlertPositive".
    missingId: {
      TextView imAlertNegative = rootView.findViewById(R.id.im_alert_negative);
      if (imAlertNegative == null) {
        missingId = "imAlertNegative";
        break missingId;
      }

      TextView imAlertPositive = rootView.findViewById(R.id.im_alert_positive);
      if (imAlertPositive == null) {
        missingId = "imAlertPositive";
        break missingId;
      }

      View imAlertSecondLine = rootView.findViewById(R.id.im_alert_second_line);
      if (imAlertSecondLine == null) {
        missingId = "imAlertSecondLine";
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new DialogPreGuideLocationPermissionsAllowBinding((RelativeLayout) rootView,
          imAlertNegative, imAlertPositive, imAlertSecondLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
