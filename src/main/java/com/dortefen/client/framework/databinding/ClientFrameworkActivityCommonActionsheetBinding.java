/*
 * Binds the layout client_framework_activity_common_actionsheet, whose only referenced view is its
 * IMFrameLayout root, so no children are looked up. Both inflate methods end in bind, which
 * rejects a null root and then casts it.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.client.framework.R;

public final class ClientFrameworkActivityCommonActionsheetBinding implements ViewBinding {
  @NonNull
  private final IMFrameLayout rootView;

  private ClientFrameworkActivityCommonActionsheetBinding(@NonNull IMFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkActivityCommonActionsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkActivityCommonActionsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; the attach is done next and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.client_framework_activity_common_actionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkActivityCommonActionsheetBinding bind(@NonNull View rootView) {
    // A null rootView would pass the cast without error and be stored, because no child lookup
    // dereferences it first, so this explicit check is the only thing that rejects it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ClientFrameworkActivityCommonActionsheetBinding((IMFrameLayout) rootView);
  }
}
