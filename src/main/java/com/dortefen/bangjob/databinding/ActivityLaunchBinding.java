/*
 * Binds the activity_launch layout, an IMFrameLayout root holding one OpNewLaunchView. inflate
 * creates the tree and calls bind, which finds that single view by ID or throws naming it, so a
 * built instance always holds both references.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.operations.OpNewLaunchView;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final OpNewLaunchView operationLaunchView;

  private ActivityLaunchBinding(@NonNull IMFrameLayout rootView,
      @NonNull OpNewLaunchView operationLaunchView) {
    this.rootView = rootView;
    this.operationLaunchView = operationLaunchView;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false only informs layout parameters. Attachment
    // happens in the check below.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.operation_launch_view;
      missingId = "operationLaunchView";
      // A view found under this ID that is not an OpNewLaunchView throws ClassCastException here
      // instead of taking the missing-view path.
      OpNewLaunchView operationLaunchView = rootView.findViewById(id);
      if (operationLaunchView == null) {
        break missingId;
      }

      // The cast requires the root itself to be an IMFrameLayout.
      return new ActivityLaunchBinding((IMFrameLayout) rootView, operationLaunchView);
    }
    // The only possible message is "Missing required view with ID: operationLaunchView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
