/*
 * Wraps the action-sheet activity layout, whose root is a FrameLayout with no child views bound.
 * Callers inflate or bind it and then reach the view tree only through getRoot.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberPublishCommonActionsheetActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CmNumberPublishCommonActionsheetActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishCommonActionsheetActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishCommonActionsheetActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot is forced to false, so the inflater takes the root's
    // layout params from the parent without adding it. The root is added by hand below only when
    // asked, so attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.cm_number_publish_common_actionsheet_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishCommonActionsheetActivityBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root is rejected here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CmNumberPublishCommonActionsheetActivityBinding((FrameLayout) rootView);
  }
}
