/*
 * Binds the two child views of the ganji_invite_job_list_layout layout, a text view and an image
 * view under an IMLinearLayout root. inflate builds the tree and calls bind, which looks up both
 * children by ID and builds the binding only if both exist; otherwise it throws a
 * NullPointerException with the missing field's name.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class GanjiInviteJobListLayoutBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView ganjiInviteName;

  @NonNull
  public final IMImageView ganjiInviteSelected;

  private GanjiInviteJobListLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView ganjiInviteName, @NonNull IMImageView ganjiInviteSelected) {
    this.rootView = rootView;
    this.ganjiInviteName = ganjiInviteName;
    this.ganjiInviteSelected = ganjiInviteSelected;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiInviteJobListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiInviteJobListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ganji_invite_job_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiInviteJobListLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // If ganji_invite_name is absent, the break fires at once and the message ends with
    // ganjiInviteName, without checking ganji_invite_selected.
    missingId: {
      missingId = "ganjiInviteName";
      IMTextView ganjiInviteName = rootView.findViewById(R.id.ganji_invite_name);
      if (ganjiInviteName == null) {
        break missingId;
      }

      missingId = "ganjiInviteSelected";
      IMImageView ganjiInviteSelected = rootView.findViewById(R.id.ganji_invite_selected);
      if (ganjiInviteSelected == null) {
        break missingId;
      }

      // Fails with ClassCastException if the given view is not an IMLinearLayout.
      return new GanjiInviteJobListLayoutBinding((IMLinearLayout) rootView, ganjiInviteName,
          ganjiInviteSelected);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
