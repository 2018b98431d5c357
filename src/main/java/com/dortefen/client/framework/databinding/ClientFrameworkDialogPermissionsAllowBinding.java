/*
 * Binds the permissions-allow dialog layout, built from plain Android widgets, to five child views
 * under a RelativeLayout root. inflate creates the tree from
 * R.layout.client_framework_dialog_permissions_allow and passes it to bind. bind resolves a
 * container, a message text, the negative and positive buttons, and a plain View. The constructor
 * is private and called only from bind after all five lookups succeed, so every field of an
 * instance is non-null.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.framework.R;

public final class ClientFrameworkDialogPermissionsAllowBinding implements ViewBinding {
  /**
   * Root handed back by getRoot. bind casts its argument to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout imAlertLaunch;

  @NonNull
  public final TextView imAlertMessageLaunch;

  @NonNull
  public final Button imAlertNegative;

  @NonNull
  public final Button imAlertPositive;

  /**
   * Typed as plain View, so any view type under im_alert_second_line is accepted, unlike the other
   * fields.
   */
  @NonNull
  public final View imAlertSecondLine;

  private ClientFrameworkDialogPermissionsAllowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout imAlertLaunch, @NonNull TextView imAlertMessageLaunch,
      @NonNull Button imAlertNegative, @NonNull Button imAlertPositive,
      @NonNull View imAlertSecondLine) {
    this.rootView = rootView;
    this.imAlertLaunch = imAlertLaunch;
    this.imAlertMessageLaunch = imAlertMessageLaunch;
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
  public static ClientFrameworkDialogPermissionsAllowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkDialogPermissionsAllowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. It happens through addView afterward, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.client_framework_dialog_permissions_allow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkDialogPermissionsAllowBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups follow field order and stop at the first missing view. Example: a layout that has
    // the container and message text but lacks im_alert_negative throws "Missing required view
    // with ID: imAlertNegative" without searching for the positive button or the line view. A view
    // found under an ID but of another widget type, such as a TextView where a Button is expected,
    // throws ClassCastException on assignment instead.
    missingView: {
      missingId = "imAlertLaunch";
      LinearLayout imAlertLaunch = rootView.findViewById(R.id.im_alert_launch);
      if (imAlertLaunch == null) {
        break missingView;
      }

      missingId = "imAlertMessageLaunch";
      TextView imAlertMessageLaunch = rootView.findViewById(R.id.im_alert_message_launch);
      if (imAlertMessageLaunch == null) {
        break missingView;
      }

      missingId = "imAlertNegative";
      Button imAlertNegative = rootView.findViewById(R.id.im_alert_negative);
      if (imAlertNegative == null) {
        break missingView;
      }

      missingId = "imAlertPositive";
      Button imAlertPositive = rootView.findViewById(R.id.im_alert_positive);
      if (imAlertPositive == null) {
        break missingView;
      }

      missingId = "imAlertSecondLine";
      View imAlertSecondLine = rootView.findViewById(R.id.im_alert_second_line);
      if (imAlertSecondLine == null) {
        break missingView;
      }

      // All five views were found, so the constructor receives only non-null references.
      return new ClientFrameworkDialogPermissionsAllowBinding((RelativeLayout) rootView,
          imAlertLaunch, imAlertMessageLaunch, imAlertNegative, imAlertPositive,
          imAlertSecondLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
