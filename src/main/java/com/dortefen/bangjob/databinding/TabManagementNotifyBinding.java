/*
 * Binds a notify tab layout that is inflated straight into a caller-given parent and exposes its
 * one AdapterViewFlipper. inflate adds the layout's views to the parent and then calls bind on
 * that same parent. The binding's root is therefore the parent itself, and the flipper is looked
 * up anywhere in the parent's subtree.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class TabManagementNotifyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AdapterViewFlipper flipperView;

  private TabManagementNotifyBinding(@NonNull View rootView,
      @NonNull AdapterViewFlipper flipperView) {
    this.rootView = rootView;
    this.flipperView = flipperView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabManagementNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // NullPointerException naming it, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.tab_management_notify, parent);
    return bind(parent);
  }

  @NonNull
  public static TabManagementNotifyBinding bind(@NonNull View rootView) {
    // Each failed lookup records the binding field name of the missing view and breaks out.
    int id;
    String missingId;
    missingId: {
      id = R.id.flipper_view;
      AdapterViewFlipper flipperView = rootView.findViewById(id);
      if (flipperView == null) {
        missingId = "flipperView";
        break missingId;
      }

      return new TabManagementNotifyBinding(rootView, flipperView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
