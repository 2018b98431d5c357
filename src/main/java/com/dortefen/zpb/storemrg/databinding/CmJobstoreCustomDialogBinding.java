/*
 * Wraps the custom dialog layout, whose root is a FrameLayout, and exposes its title row, icon,
 * message, three buttons and their divider views as fields. Both inflate overloads end in bind,
 * which also accepts a view tree the caller already has. bind looks up each child by ID and calls
 * the constructor only after every lookup has succeeded. If a view is absent, bind throws an
 * exception that names it, so a binding it returns never holds a null field.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

/**
 * 自定义Dialog
 */

public final class CmJobstoreCustomDialogBinding implements ViewBinding {
  /**
   * This is the view passed to bind. getRoot returns it and narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView imAlertIcon;

  @NonNull
  public final TextView imAlertMessage;

  @NonNull
  public final Button imAlertNegative;

  @NonNull
  public final View imAlertNegativeLine;

  @NonNull
  public final Button imAlertNeutral;

  @NonNull
  public final View imAlertNeutralLine;

  @NonNull
  public final Button imAlertPositive;

  @NonNull
  public final View imAlertPositiveLine;

  @NonNull
  public final View imAlertSingleLine;

  @NonNull
  public final TextView imAlertTitle;

  @NonNull
  public final LinearLayout imAlertTitleLayout;

  /**
   * Private, so instances come only from bind, which checks every view for null before calling it.
   */
  private CmJobstoreCustomDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout background, @NonNull ImageView imAlertIcon,
      @NonNull TextView imAlertMessage, @NonNull Button imAlertNegative,
      @NonNull View imAlertNegativeLine, @NonNull Button imAlertNeutral,
      @NonNull View imAlertNeutralLine, @NonNull Button imAlertPositive,
      @NonNull View imAlertPositiveLine, @NonNull View imAlertSingleLine,
      @NonNull TextView imAlertTitle, @NonNull LinearLayout imAlertTitleLayout) {
    this.rootView = rootView;
    this.background = background;
    this.imAlertIcon = imAlertIcon;
    this.imAlertMessage = imAlertMessage;
    this.imAlertNegative = imAlertNegative;
    this.imAlertNegativeLine = imAlertNegativeLine;
    this.imAlertNeutral = imAlertNeutral;
    this.imAlertNeutralLine = imAlertNeutralLine;
    this.imAlertPositive = imAlertPositive;
    this.imAlertPositiveLine = imAlertPositiveLine;
    this.imAlertSingleLine = imAlertSingleLine;
    this.imAlertTitle = imAlertTitle;
    this.imAlertTitleLayout = imAlertTitleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the returned root is the layout's own top view
   * rather than parent. A non-null parent still lets the inflater build layout params that suit
   * its type.
   */
  @NonNull
  public static CmJobstoreCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobstore_custom_dialog, parent, false);
    // Attaching happens here, by hand, after inflation. When attachToParent is true, parent must
    // be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreCustomDialogBinding bind(@NonNull View rootView) {
    // Set before each findViewById call, so after a break it still holds the ID of the view that
    // was not found.
    int id;
    // Labelled block used as an early exit: the first null lookup jumps to the error path and
    // skips the remaining lookups and the constructor.
    missingId: {
      id = R.id.background;
      // findViewById searches the root and its descendants. Its result is cast to the declared
      // type, so a view with this ID but an incompatible class throws ClassCastException instead
      // of returning null.
      LinearLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.im_alert_icon;
      ImageView imAlertIcon = rootView.findViewById(id);
      if (imAlertIcon == null) {
        break missingId;
      }

      id = R.id.im_alert_message;
      TextView imAlertMessage = rootView.findViewById(id);
      if (imAlertMessage == null) {
        break missingId;
      }

      id = R.id.im_alert_negative;
      Button imAlertNegative = rootView.findViewById(id);
      if (imAlertNegative == null) {
        break missingId;
      }

      id = R.id.im_alert_negative_line;
      View imAlertNegativeLine = rootView.findViewById(id);
      if (imAlertNegativeLine == null) {
        break missingId;
      }

      id = R.id.im_alert_neutral;
      Button imAlertNeutral = rootView.findViewById(id);
      if (imAlertNeutral == null) {
        break missingId;
      }

      id = R.id.im_alert_neutral_line;
      View imAlertNeutralLine = rootView.findViewById(id);
      if (imAlertNeutralLine == null) {
        break missingId;
      }

      id = R.id.im_alert_positive;
      Button imAlertPositive = rootView.findViewById(id);
      if (imAlertPositive == null) {
        break missingId;
      }

      id = R.id.im_alert_positive_line;
      View imAlertPositiveLine = rootView.findViewById(id);
      if (imAlertPositiveLine == null) {
        break missingId;
      }

      id = R.id.im_alert_single_line;
      View imAlertSingleLine = rootView.findViewById(id);
      if (imAlertSingleLine == null) {
        break missingId;
      }

      id = R.id.im_alert_title;
      TextView imAlertTitle = rootView.findViewById(id);
      if (imAlertTitle == null) {
        break missingId;
      }

      id = R.id.im_alert_title_layout;
      LinearLayout imAlertTitleLayout = rootView.findViewById(id);
      if (imAlertTitleLayout == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a FrameLayout; any other root type throws here,
      // even after all twelve children were found.
      return new CmJobstoreCustomDialogBinding((FrameLayout) rootView, background, imAlertIcon,
          imAlertMessage, imAlertNegative, imAlertNegativeLine, imAlertNeutral, imAlertNeutralLine,
          imAlertPositive, imAlertPositiveLine, imAlertSingleLine, imAlertTitle, imAlertTitleLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, a layout
    // without the title view reports the im_alert_title ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
