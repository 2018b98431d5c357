/*
 * Wraps the cm_jobstore_common_actionsheet_activity layout, whose FrameLayout root is the only
 * view this binding exposes. inflate creates and optionally attaches the tree, then bind wraps the
 * root.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreCommonActionsheetActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CmJobstoreCommonActionsheetActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreCommonActionsheetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreCommonActionsheetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobstore_common_actionsheet_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreCommonActionsheetActivityBinding bind(@NonNull View rootView) {
    // With no child views to look up, the null root check is the only validation here; a non-null
    // root that is not a FrameLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CmJobstoreCommonActionsheetActivityBinding((FrameLayout) rootView);
  }
}
