/*
 * Gives typed access to the views of the cm_number_horizontal_dialog layout: a FrameLayout root
 * and twelve children, namely three LinearLayouts, an ImageView, two TextViews, three Buttons and
 * three plain Views. Callers usually go through inflate, which builds the layout detached, adds it
 * to a parent only on request and passes it to bind; bind can also be called directly on an
 * existing root. bind finds every child by id before it constructs the binding, so a returned
 * instance never holds a null field.
 */
package com.dortefen.client.module.number.publish.databinding;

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

import com.dortefen.client.module.number.publish.R;

public final class CmNumberHorizontalDialogBinding implements ViewBinding {
  /**
   * Same object as the root passed to bind, cast to FrameLayout; getRoot returns it.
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

  /**
   * This field and the other two line fields are plain Views, so only View methods apply to them
   * without a cast.
   */
  @NonNull
  public final View imAlertNegativeLine;

  @NonNull
  public final Button imAlertNeutral;

  @NonNull
  public final View imAlertNeutralLine;

  @NonNull
  public final Button imAlertPositive;

  @NonNull
  public final View imAlertSingleLine;

  @NonNull
  public final TextView imAlertTitle;

  @NonNull
  public final LinearLayout imAlertTitleLayout;

  @NonNull
  public final LinearLayout positiveCancelLayout;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private CmNumberHorizontalDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout background, @NonNull ImageView imAlertIcon,
      @NonNull TextView imAlertMessage, @NonNull Button imAlertNegative,
      @NonNull View imAlertNegativeLine, @NonNull Button imAlertNeutral,
      @NonNull View imAlertNeutralLine, @NonNull Button imAlertPositive,
      @NonNull View imAlertSingleLine, @NonNull TextView imAlertTitle,
      @NonNull LinearLayout imAlertTitleLayout, @NonNull LinearLayout positiveCancelLayout) {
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberHorizontalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberHorizontalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView separately means attachToParent true
    // needs a non-null parent; with false, parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.cm_number_horizontal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberHorizontalDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup searches the whole tree under rootView, and the return at the end of the block
    // runs only after all twelve succeed, so a partly filled binding is never built.
    missingId: {
      id = R.id.background;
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

      // Lookups run in this fixed order, so when several views are absent the error names the
      // earliest; for example, if im_alert_neutral and im_alert_title are both missing, the five
      // finds before im_alert_neutral succeed and the exception names im_alert_neutral.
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

      id = R.id.positive_cancel_layout;
      LinearLayout positiveCancelLayout = rootView.findViewById(id);
      if (positiveCancelLayout == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-view error.
      return new CmNumberHorizontalDialogBinding((FrameLayout) rootView, background, imAlertIcon,
          imAlertMessage, imAlertNegative, imAlertNegativeLine, imAlertNeutral, imAlertNeutralLine,
          imAlertPositive, imAlertSingleLine, imAlertTitle, imAlertTitleLayout,
          positiveCancelLayout);
    }
    // getResourceName turns the int id into its full resource name in the package:type/entry form,
    // so the message reads as a name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
