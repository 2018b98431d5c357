/*
 * Binds the privacy management layout, whose root is a ConstraintLayout, to its header bar and its
 * RecyclerView. Both inflate overloads inflate that layout and pass the root to bind. bind looks
 * up the two ids in turn and throws a NullPointerException naming the first one that is missing;
 * the private constructor only stores the results.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;

public final class ActivityPrivacyManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IMHeadBar imHeader;

  @NonNull
  public final RecyclerView rvContent;

  private ActivityPrivacyManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull IMHeadBar imHeader, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.imHeader = imHeader;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the optional parent only supplies layout params. With
    // attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_privacy_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.im_header;
      IMHeadBar imHeader = rootView.findViewById(id);
      if (imHeader == null) {
        break missingId;
      }

      // Reached only once the header has been found; if both views are absent, the header's id is
      // the one reported.
      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException after both lookups have succeeded.
      return new ActivityPrivacyManageBinding((ConstraintLayout) rootView, imHeader, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
