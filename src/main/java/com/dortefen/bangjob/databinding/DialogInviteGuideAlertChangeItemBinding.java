/*
 * Binds the dialog_invite_guide_alert_change_item layout, an IMLinearLayout root with one text
 * view, to a typed field. Either inflate overload creates the view tree and hands it to bind,
 * which resolves the text view by ID and throws if it is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogInviteGuideAlertChangeItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; its type comes from the cast in bind.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView jobInviteChangeItemContent;

  private DialogInviteGuideAlertChangeItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView jobInviteChangeItemContent) {
    this.rootView = rootView;
    this.jobInviteChangeItemContent = jobInviteChangeItemContent;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteGuideAlertChangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteGuideAlertChangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; with attachToParent true the
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_invite_guide_alert_change_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required ID, the exception can only ever name jobInviteChangeItemContent.
   */
  @NonNull
  public static DialogInviteGuideAlertChangeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    String missingId;
    missingId: {
      missingId = "jobInviteChangeItemContent";
      IMTextView jobInviteChangeItemContent = rootView.findViewById(R.id.job_invite_change_item_content);
      if (jobInviteChangeItemContent == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root passed in is not an IMLinearLayout.
      return new DialogInviteGuideAlertChangeItemBinding((IMLinearLayout) rootView,
          jobInviteChangeItemContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
