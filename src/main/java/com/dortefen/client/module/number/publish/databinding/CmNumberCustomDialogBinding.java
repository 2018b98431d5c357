/*
 * Holds typed, final references to the twelve required views of the cm_number_custom_dialog
 * layout. These are a title row, an icon, a message, three buttons and four separator views.
 * Either inflate overload inflates the layout and passes its root to bind, and bind also accepts a
 * view already inflated from it. bind looks up the twelve IDs in a fixed order beneath the root.
 * It returns a holder built through the private constructor, or throws with the name of the first
 * ID it could not find. getRoot returns the FrameLayout at the top of the layout, and no other
 * state is kept.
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

/**
 * 自定义dialog
 */
public final class CmNumberCustomDialogBinding implements ViewBinding {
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
   * Private, so the only path to an instance is bind after every lookup has succeeded.
   */
  private CmNumberCustomDialogBinding(@NonNull FrameLayout rootView,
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
  public static CmNumberCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. parent is passed only so the root's layout
    // params fit it, and the add happens below. Calling with attachToParent true and a null parent
    // fails at parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.cm_number_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberCustomDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so a break leaves it holding the ID whose view was null.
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
      // The found view is cast to Button on assignment, so a view with this ID of another class
      // throws ClassCastException instead of reaching the missing-ID path.
      Button imAlertNegative = rootView.findViewById(id);
      if (imAlertNegative == null) {
        break missingId;
      }

      id = R.id.im_alert_negative_line;
      // The four line fields are typed as plain View, so any view class with these IDs passes.
      // Only absence stops bind here.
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

      // The root of the layout must be a FrameLayout for this cast to succeed.
      return new CmNumberCustomDialogBinding((FrameLayout) rootView, background, imAlertIcon,
          imAlertMessage, imAlertNegative, imAlertNegativeLine, imAlertNeutral, imAlertNeutralLine,
          imAlertPositive, imAlertPositiveLine, imAlertSingleLine, imAlertTitle, imAlertTitleLayout);
    }
    // For example, if im_alert_neutral_line is missing, five lookups succeed before it. The
    // message then names that ID in the form package:id/im_alert_neutral_line, and the remaining
    // five views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
