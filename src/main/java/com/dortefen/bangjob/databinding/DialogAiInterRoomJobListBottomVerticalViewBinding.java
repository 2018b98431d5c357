/*
 * Binds a dialog's bottom bar: three IMTextView actions held as negative, neutral and positive,
 * under an IMFrameLayout root. inflate creates the tree from its layout resource and hands it to
 * bind. bind checks the three actions in that order, stops at the first absent one with a
 * NullPointerException naming it, and otherwise builds the binding.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogAiInterRoomJobListBottomVerticalViewBinding implements ViewBinding {
  /**
   * Typed as IMFrameLayout, so the layout's top element must be that class for the cast in bind to
   * pass.
   */
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final IMTextView imAlertNegative;

  @NonNull
  public final IMTextView imAlertNeutral;

  @NonNull
  public final IMTextView imAlertPositive;

  private DialogAiInterRoomJobListBottomVerticalViewBinding(@NonNull IMFrameLayout rootView,
      @NonNull IMTextView imAlertNegative, @NonNull IMTextView imAlertNeutral,
      @NonNull IMTextView imAlertPositive) {
    this.rootView = rootView;
    this.imAlertNegative = imAlertNegative;
    this.imAlertNeutral = imAlertNeutral;
    this.imAlertPositive = imAlertPositive;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiInterRoomJobListBottomVerticalViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the bar comes back with no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiInterRoomJobListBottomVerticalViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's type matters here, for choosing layout params; the view is added to it
    // solely when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ai_inter_room_job_list_bottom_vertical_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiInterRoomJobListBottomVerticalViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the field name of that view.
    int id;
    String missingName;
    // The lookup order is negative, neutral, then positive. Example: with only the neutral view
    // missing, the first lookup succeeds and the second fails, and the message names
    // imAlertNeutral.
    missingId: {
      id = R.id.im_alert_negative;
      missingName = "imAlertNegative";
      IMTextView imAlertNegative = rootView.findViewById(id);
      if (imAlertNegative == null) {
        break missingId;
      }

      id = R.id.im_alert_neutral;
      missingName = "imAlertNeutral";
      IMTextView imAlertNeutral = rootView.findViewById(id);
      if (imAlertNeutral == null) {
        break missingId;
      }

      id = R.id.im_alert_positive;
      missingName = "imAlertPositive";
      IMTextView imAlertPositive = rootView.findViewById(id);
      if (imAlertPositive == null) {
        break missingId;
      }

      // All three actions exist at this point, so the constructor receives no null child and every
      // public field is non-null.
      return new DialogAiInterRoomJobListBottomVerticalViewBinding((IMFrameLayout) rootView,
          imAlertNegative, imAlertNeutral, imAlertPositive);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
