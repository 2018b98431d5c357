/*
 * Wraps the cm_number_fragment_position_v1_select layout, whose root is a PositionMultiLevelView
 * that serves as both getRoot and positionRecycleView. inflate builds the view detached,
 * optionally adds it to parent, and always finishes in bind.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.newcategory.PositionMultiLevelView;

public final class CmNumberFragmentPositionV1SelectBinding implements ViewBinding {
  @NonNull
  private final PositionMultiLevelView rootView;

  @NonNull
  public final PositionMultiLevelView positionRecycleView;

  private CmNumberFragmentPositionV1SelectBinding(@NonNull PositionMultiLevelView rootView,
      @NonNull PositionMultiLevelView positionRecycleView) {
    this.rootView = rootView;
    this.positionRecycleView = positionRecycleView;
  }

  @Override
  @NonNull
  public PositionMultiLevelView getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberFragmentPositionV1SelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberFragmentPositionV1SelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_number_fragment_position_v1_select, parent, false);
    // attachToParent true requires a non-null parent; the one-argument inflate passes null with
    // false, so it returns an unattached view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberFragmentPositionV1SelectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is any other view type, so bind accepts
    // only a view inflated from this layout or one of that class.
    PositionMultiLevelView positionRecycleView = (PositionMultiLevelView) rootView;

    return new CmNumberFragmentPositionV1SelectBinding((PositionMultiLevelView) rootView,
        positionRecycleView);
  }
}
